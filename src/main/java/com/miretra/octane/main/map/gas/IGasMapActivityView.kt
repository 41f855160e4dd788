/*
 * Marker view contract for the gas map, adding nothing to BaseView.
 */
package com.miretra.octane.main.map.gas

import com.miretra.octane.main.base.BaseView

interface IGasMapActivityView : BaseView {
}
