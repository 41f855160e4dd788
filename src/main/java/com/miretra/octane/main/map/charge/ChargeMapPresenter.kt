/*
 * Presenter for the charge map that only hands the injected context and web service to
 * BasePresenter through setRequiredManagers when it is constructed.
 */
package com.miretra.octane.main.map.charge

import android.content.Context
import com.miretra.octane.main.base.BasePresenter
import com.miretra.octane.network.WebService
import javax.inject.Inject

class ChargeMapPresenter @Inject constructor(
    context: Context,
    webService: WebService
) : BasePresenter() {
    init {
        setRequiredManagers(context, webService)
    }
}
