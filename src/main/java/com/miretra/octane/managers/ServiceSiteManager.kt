/*
 * Holds two separate in-memory lists of service sites; the add methods either replace one list's
 * contents or extend it.
 */
package com.miretra.octane.managers

import com.miretra.octane.network.data.ServiceSites

object ServiceSiteManager {
    var serviceSites = mutableListOf<ServiceSites.ServiceSite>()
    var mapServiceSites = mutableListOf<ServiceSites.ServiceSite>()

    fun addInitialServiceSites(sites: List<ServiceSites.ServiceSite>) {
        serviceSites.clear()
        serviceSites.addAll(sites)
    }

    fun addMapServiceSites(sites: List<ServiceSites.ServiceSite>) {
        mapServiceSites.clear()
        mapServiceSites.addAll(sites)
    }

    /**
     * Appends without clearing or removing duplicates.
     */
    fun addMoreServiceSites(sites: List<ServiceSites.ServiceSite>) {
        serviceSites.addAll(sites)
    }
}
