/*
 * Presenter for the charge site screen; on construction it only hands its injected context and web
 * service to BasePresenter.
 */
package com.miretra.octane.main.charge

import android.content.Context
import com.miretra.octane.main.base.BasePresenter
import com.miretra.octane.network.WebService
import javax.inject.Inject

/**
 * Charge Site Presenter
 */
class ChargeSitePresenter @Inject constructor(
        context: Context,
        webService: WebService) : BasePresenter() {

    init {
        setRequiredManagers(context, webService)
    }

}
