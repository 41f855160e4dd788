/*
 * Marker view contract for the charge site screen, adding nothing beyond BaseView.
 */
package com.miretra.octane.main.charge

import com.miretra.octane.main.base.BaseView

interface IChargeSiteActivityView : BaseView {

}
