/*
 * Creates the service map presenter through injection and passes the injected context and web
 * service to setRequiredManagers of BasePresenter when it is built.
 */
package com.miretra.octane.main.map.service

import android.content.Context
import com.miretra.octane.main.base.BasePresenter
import com.miretra.octane.network.WebService
import javax.inject.Inject

class ServiceMapPresenter @Inject constructor(context: Context, webService: WebService) :
    BasePresenter() {

    init {
        setRequiredManagers(context, webService)
    }
}
