/*
 * Gives the gas site screen its favoriteManager and passes context and webService on to
 * BasePresenter. isFavorite only delegates to favoriteManager, which the activity also calls
 * directly.
 */
package com.miretra.octane.main.gas

import android.content.Context
import com.miretra.octane.main.base.BasePresenter
import com.miretra.octane.managers.FavoriteManager
import com.miretra.octane.network.WebService
import com.miretra.octane.network.data.GasStation
import javax.inject.Inject

class GasSitePresenter @Inject constructor(context: Context, val favoriteManager: FavoriteManager, webService: WebService) : BasePresenter(){

    init {
        setRequiredManagers(context, webService)
    }

    fun isFavorite(gasStation: GasStation): Boolean{
        return favoriteManager.isFavorite(gasStation)
    }
}
