/*
 * Shows a list of service sites in a RecyclerView with one row view holder per site, and turns row
 * taps and directions taps into calls on the supplied IServiceMapCallbacks.
 * addServiceSitesToTheList replaces the whole list and redraws every row. Row and button taps
 * arrive as adapter positions and are mapped back to sites through displayableItems. Each row
 * holder reports directions taps to this adapter through IServiceMapCallback, and the adapter
 * forwards the matching site.
 */
package com.miretra.octane.main.map.service.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.miretra.octane.R
import com.miretra.octane.network.data.ServiceSites

class ServiceMapAdapter(
    private val listener: IServiceMapCallbacks
) : RecyclerView.Adapter<RecyclerView.ViewHolder>(), ServiceMapRowViewHolder.IServiceMapCallback {

    companion object {
        const val VIEW_SERVICE_SITE_ROW = 1;
    }

    /**
     * Owned by the adapter and filled only by copying, so later changes to a caller's list do not
     * alter the rows.
     */
    private var displayableItems: MutableList<ServiceSites.ServiceSite> = mutableListOf();

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val inflater = LayoutInflater.from(parent.context)
        // Both branches inflate the same layout and build the same holder, so every viewType
        // yields an identical row.
        val viewHolder: ServiceMapRowViewHolder = if (viewType == VIEW_SERVICE_SITE_ROW) {
            val view = inflater.inflate(R.layout.item_service_station_info, parent, false)
            ServiceMapRowViewHolder(view, this)
        } else {
            val view = inflater.inflate(R.layout.item_service_station_info, parent, false)
            ServiceMapRowViewHolder(view, this)
        }

        viewHolder.itemView.setOnClickListener {
            // A holder has no position during some layout changes, and indexing the list with
            // NO_POSITION (-1) would throw.
            if (viewHolder.adapterPosition != RecyclerView.NO_POSITION) handleOnItemClick(viewHolder.adapterPosition, displayableItems)
        }

        return viewHolder
    }

    override fun onBindViewHolder(baseHolder: RecyclerView.ViewHolder, position: Int) {
        val item = displayableItems[position]
        val serviceSiteVH = baseHolder as ServiceMapRowViewHolder
        serviceSiteVH.setupView(item)
    }

    override fun getItemCount(): Int {
        return displayableItems.size
    }


    /**
     * Find the queried [ServiceSites.ServiceSite] in the adapter list.
     * @param item query value
     * @return position if found, -1 otherwise
     */
    fun getServiceSitePosition(item: ServiceSites.ServiceSite): Int {
        // Matching uses the site's equals, so when equal entries repeat, the first one's position
        // is returned.
        return displayableItems.indexOf(item)
    }

    fun addServiceSitesToTheList(sites: List<ServiceSites.ServiceSite>) {
        // The list is cleared and refilled before notifyDataSetChanged, so passing an empty list
        // leaves no rows.
        displayableItems.clear()
        for (site in sites) {
            displayableItems.add(site)
        }
        notifyDataSetChanged()
    }

    private fun handleOnItemClick(adapterPosition: Int, displayableItems: List<ServiceSites.ServiceSite>) {
        val serviceSite = displayableItems[adapterPosition]
        listener.serviceRowClicked(serviceSite)
    }

    interface IServiceMapCallbacks {

        fun serviceRowClicked(serviceSite: ServiceSites.ServiceSite)

        fun getServiceDirectionsClicked(serviceSite: ServiceSites.ServiceSite)
    }

    /**
     * The position comes from the row holder, which has already excluded NO_POSITION.
     */
    override fun getDirectionsClicked(position: Int) {
        val serviceSite = displayableItems[position]
        listener.getServiceDirectionsClicked(serviceSite)
    }

}
