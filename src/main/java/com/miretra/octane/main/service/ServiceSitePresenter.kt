/*
 * Presenter for the service site screen; its init passes the injected context and web service to
 * BasePresenter through setRequiredManagers.
 */
package com.miretra.octane.main.service

import android.content.Context
import com.miretra.octane.main.base.BasePresenter
import com.miretra.octane.network.WebService
import javax.inject.Inject

class ServiceSitePresenter @Inject constructor(context: Context, webService: WebService) : BasePresenter() {

    init {
        setRequiredManagers(context, webService)
    }
}
