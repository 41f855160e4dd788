/*
 * Presenter for the car-wash detail screen; its init hands the injected Context and WebService to
 * the base class through setRequiredManagers and adds no other logic.
 */
package com.miretra.octane.main.carwash

import android.content.Context
import com.miretra.octane.main.base.BasePresenter
import com.miretra.octane.network.WebService
import javax.inject.Inject

class CarwashSitePresenter @Inject constructor(context: Context, webService: WebService) :
    BasePresenter()
{

    init
    {
        setRequiredManagers(context, webService)
    }
}
