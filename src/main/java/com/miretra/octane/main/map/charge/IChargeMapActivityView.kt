/*
 * View contract for the charge map screen; it adds nothing to BaseView.
 */
package com.miretra.octane.main.map.charge

import com.miretra.octane.main.base.BaseView

interface IChargeMapActivityView: BaseView {
}
