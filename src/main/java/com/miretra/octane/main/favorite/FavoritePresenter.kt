/*
 * Presenter for the favorites screen. Its init passes the context and web service to
 * BasePresenter, and favorites are read synchronously from FavoriteManager.
 */
package com.miretra.octane.main.favorite

import android.content.Context
import com.miretra.octane.main.base.BasePresenter
import com.miretra.octane.managers.FavoriteManager
import com.miretra.octane.network.WebService
import com.miretra.octane.network.data.GasStation
import javax.inject.Inject

class FavoritePresenter @Inject constructor(
        context: Context,
        webService: WebService,
        val favoriteManager: FavoriteManager,
        private val iView: IFavoriteActivityView
) : BasePresenter() {

    init {
        setRequiredManagers(context, webService)
    }

    /**
     * Returns the manager's list as it is, and the activity binds it directly.
     */
    fun fetchFavoriteStations(): MutableList<GasStation> {
        return favoriteManager.fetchAllFavoriteGasStations()
    }
}
