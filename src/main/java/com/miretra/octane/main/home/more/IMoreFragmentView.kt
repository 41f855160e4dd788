/*
 * Marks the More screen's view contract, adding nothing to BaseView.
 */
package com.miretra.octane.main.home.more

import com.miretra.octane.main.base.BaseView

interface IMoreFragmentView : BaseView
