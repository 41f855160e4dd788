/*
 * Dagger module that supplies FavoriteActivity wherever an IFavoriteActivityView is injected,
 * including FavoritePresenter.
 */
package com.miretra.octane.main.favorite

import dagger.Binds
import dagger.Module

@Module
abstract class FavoriteModule {

    @Binds
    internal abstract fun bindFavoriteListActivity(favoriteActivity: FavoriteActivity): IFavoriteActivityView
}
