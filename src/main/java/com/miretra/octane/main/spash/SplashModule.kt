/*
 * Dagger binding that supplies SplashActivity wherever ISplashActivityView is injected, such as
 * into SplashPresenter.
 */
package com.miretra.octane.main.spash

import dagger.Binds
import dagger.Module

@Module
abstract class SplashModule {
    @Binds
    internal abstract fun bindSplashActivity(splashActivity: SplashActivity): ISplashActivityView
}
