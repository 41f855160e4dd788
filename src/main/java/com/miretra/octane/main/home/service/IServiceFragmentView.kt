/*
 * Declares the calls through which the service screen's view receives search text, map sites, a
 * first page of sites, further pages and a pagination loading row.
 */
package com.miretra.octane.main.home.service

import com.miretra.octane.main.base.BaseView
import com.miretra.octane.network.data.ServiceSites

interface IServiceFragmentView : BaseView {
    fun updateLastSearchText(search: String)
    fun addMapServiiceStationsToDataSource(stations: List<ServiceSites.ServiceSite>)
    fun addInitialServiceStationsToDataSource(sites: List<ServiceSites.ServiceSite>)
    fun addMoreServiceStationsToDataSource(sites: List<ServiceSites.ServiceSite>)
    fun addPaginationLoadingView()
}
