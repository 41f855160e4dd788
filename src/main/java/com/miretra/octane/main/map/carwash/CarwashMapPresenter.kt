/*
 * Presenter for the carwash map screen; it hands the injected context and web service to its base
 * class and adds nothing else.
 */
package com.miretra.octane.main.map.carwash

import android.content.Context
import com.miretra.octane.main.base.BasePresenter
import com.miretra.octane.network.WebService
import javax.inject.Inject

class CarwashMapPresenter @Inject constructor(
    context: Context,
    webService: WebService
) : BasePresenter() {

    init {
        setRequiredManagers(context, webService)
    }
}
