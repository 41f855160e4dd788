package com.miretra.octane.main.search

import dagger.Binds
import dagger.Module

// Binds the view for `SearchActivity`
@Module
abstract class SearchModule
{
    // Lets Dagger supply SearchActivity wherever ISearchActivityView is injected.
    @Binds
    internal abstract fun bindGasSiteActivity(homeActivity: SearchActivity): ISearchActivityView
}
