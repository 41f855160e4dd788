/*
 * View contract for the service site screen; it adds nothing to BaseView.
 */
package com.miretra.octane.main.service

import com.miretra.octane.main.base.BaseView

interface IServiceSiteActivityView : BaseView{
}
