/*
 * Injected presenter exposing favoriteManager for the activity's favorite toggle; on construction
 * it passes context and webService to setRequiredManagers.
 */
package com.miretra.octane.main.map.gas

import android.content.Context
import com.miretra.octane.main.base.BasePresenter
import com.miretra.octane.managers.FavoriteManager
import com.miretra.octane.network.WebService
import javax.inject.Inject

class GasMapPresenter @Inject constructor(
    context: Context,
    val favoriteManager: FavoriteManager,
    webService: WebService
) :
    BasePresenter() {

    init {
        setRequiredManagers(context, webService)
    }

}
