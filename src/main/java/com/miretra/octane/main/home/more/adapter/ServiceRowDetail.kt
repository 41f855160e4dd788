/*
 * Pairs a view type code with an optional service site.
 */
package com.miretra.octane.main.home.more.adapter

import com.miretra.octane.network.data.ServiceSites

class ServiceRowDetail (val viewType: Int = 0, val serviceSite: ServiceSites.ServiceSite?)
