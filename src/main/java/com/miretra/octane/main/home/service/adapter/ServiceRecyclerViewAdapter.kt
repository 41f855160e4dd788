/*
 * Shows service sites as rows in a RecyclerView, with an optional loading row at the end while
 * another page is fetched. All rows live in displayableItems as ServiceRowDetail entries whose
 * viewType picks the holder and layout. addInitialServiceStationsToList replaces the whole list,
 * addMoreServiceStationsToTheList drops a trailing loading row and appends the new sites, and
 * addPaginationLoadingView appends a loading row. Clicks on site rows pass the row's site to the
 * listener, while clicks on the loading row do nothing.
 */
package com.miretra.octane.main.home.service.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.miretra.octane.R
import com.miretra.octane.main.home.common.PaginationViewHolder
import com.miretra.octane.main.home.more.adapter.ServiceRowDetail
import com.miretra.octane.network.data.ServiceSites

class ServiceRecyclerViewAdapter(private val listener: IServiceRowCallbacks) :
    RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * Backs the item count, view types, binding and click lookup; loading rows carry a null
     * serviceSite.
     */
    private var displayableItems = mutableListOf<ServiceRowDetail>()

    interface IServiceRowCallbacks {
        fun serviceRowClicked(serviceSite: ServiceSites.ServiceSite)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val inflater = LayoutInflater.from(parent.context)
        // Any unknown view type falls back to the site row layout and holder.
        val holder = when (viewType) {
            VIEW_SERVICE_SITE_ROW -> {
                val view = inflater.inflate(R.layout.item_service_site_row, parent, false)
                ServiceRowViewHolder(view)
            }
            VIEW_PAGINATION_LOADING_VIEW -> {
                val view = inflater.inflate(R.layout.item_pagination_loading_row, parent, false)
                PaginationViewHolder(view)
            }
            else -> {
                val view = inflater.inflate(R.layout.item_service_site_row, parent, false)
                ServiceRowViewHolder(view)
            }
        }

        // The listener is set once per holder and reads adapterPosition at click time, so it stays
        // right after rows shift; NO_POSITION is skipped for holders no longer in the data.
        holder.itemView.setOnClickListener {
            if (holder.adapterPosition != RecyclerView.NO_POSITION) handleOnItemClick(holder.adapterPosition, displayableItems)
        }

        return holder
    }

    override fun onBindViewHolder(baseHolder: RecyclerView.ViewHolder, position: Int) {

        val rowDetail = displayableItems[position]
        // Loading rows need no binding, so only site rows are set up here.
        when (getItemViewType(position)) {
            VIEW_SERVICE_SITE_ROW -> (baseHolder as ServiceRowViewHolder).setupView(rowDetail.serviceSite)
        }
    }

    override fun getItemCount(): Int {
        return displayableItems.size
    }

    override fun getItemViewType(position: Int): Int {
        return displayableItems[position].viewType
    }

    fun addInitialServiceStationsToList(sites: List<ServiceSites.ServiceSite>) {
        displayableItems.clear()
        for (serviceSite in sites) {
            val serviceRowItem = ServiceRowDetail(
                viewType = VIEW_SERVICE_SITE_ROW,
                serviceSite = serviceSite
            )
            displayableItems.add(serviceRowItem)
        }
        notifyDataSetChanged()
    }

    fun addMoreServiceStationsToTheList(sites: List<ServiceSites.ServiceSite>) {
        // Check if the last item in the list contains the loading view and removes it
        if (displayableItems[displayableItems.size - 1].viewType == VIEW_PAGINATION_LOADING_VIEW) {
            displayableItems.removeAt(displayableItems.size - 1)
        }
        // Add more items to the list
        for (serviceSite in sites) {
            val serviceRowItem = ServiceRowDetail(
                viewType = VIEW_SERVICE_SITE_ROW,
                serviceSite = serviceSite
            )
            displayableItems.add(serviceRowItem)
        }
        notifyDataSetChanged()
    }

    fun addPaginationLoadingView() {
        val paginationLoadingView = ServiceRowDetail(
            viewType = VIEW_PAGINATION_LOADING_VIEW,
            serviceSite = null
        )
        // The loading row always goes at the end, where addMoreServiceStationsToTheList looks for
        // it.
        displayableItems.add(paginationLoadingView)
        notifyDataSetChanged()
    }

    /**
     * Resolves the clicked row by position and forwards only site rows that have a site.
     */
    fun handleOnItemClick(position: Int, displayableItems: List<ServiceRowDetail>) {
        val clickedItem = displayableItems[position]
        when (clickedItem.viewType) {
            VIEW_SERVICE_SITE_ROW -> {
                if (clickedItem.serviceSite != null) {
                    listener.serviceRowClicked(serviceSite = clickedItem.serviceSite)
                }
            }
            VIEW_PAGINATION_LOADING_VIEW -> Unit
        }
    }

    companion object {
        /**
         * These are the values stored in ServiceRowDetail.viewType and returned by
         * getItemViewType.
         */
        const val VIEW_SERVICE_SITE_ROW = 1
        const val VIEW_PAGINATION_LOADING_VIEW = 3
    }
}
