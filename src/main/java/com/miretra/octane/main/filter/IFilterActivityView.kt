/*
 * Contract for the filter screen's view, adding nothing beyond BaseView.
 */
package com.miretra.octane.main.filter

import com.miretra.octane.main.base.BaseView

interface IFilterActivityView : BaseView {

}
