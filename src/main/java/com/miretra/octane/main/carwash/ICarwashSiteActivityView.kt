/*
 * Empty view contract over BaseView, implemented by CarwashSiteActivity.
 */
package com.miretra.octane.main.carwash

import com.miretra.octane.main.base.BaseView

interface ICarwashSiteActivityView : BaseView
{
}
