/*
 * Empty view contract for the gas site screen; everything comes from BaseView.
 */
package com.miretra.octane.main.gas

import com.miretra.octane.main.base.BaseView

interface IGasSiteActivityView : BaseView {

}
