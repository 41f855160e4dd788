/*
 * Presenter for the home screen; at construction it passes the context and web service to the base
 * presenter's setRequiredManagers.
 */
package com.miretra.octane.main.home

import android.content.Context
import com.miretra.octane.main.base.BasePresenter
import com.miretra.octane.network.WebService
import javax.inject.Inject

class HomePresenter @Inject constructor(context: Context, private val webService: WebService) : BasePresenter() {

    init {
        setRequiredManagers(context, webService)
    }
}
