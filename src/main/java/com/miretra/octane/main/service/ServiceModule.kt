/*
 * Dagger binding so a request for IServiceSiteActivityView receives the ServiceSiteActivity
 * instance.
 */
package com.miretra.octane.main.service

import dagger.Binds
import dagger.Module

@Module
abstract class ServiceModule {

    @Binds
    internal abstract fun bindServiceSiteActivity(serviceSiteActivity: ServiceSiteActivity): IServiceSiteActivityView
}
