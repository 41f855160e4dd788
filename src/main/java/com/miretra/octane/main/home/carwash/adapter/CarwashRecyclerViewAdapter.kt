/*
 * Feeds a RecyclerView of carwash stations from CarwashRowDetail rows, whose viewType picks a
 * station row, a header row or a pagination loading row. Callers replace the station rows with
 * addCarwashStationsToTheList or addMoreCarwashStationsToTheList, and may append one loading row
 * with addPaginationLoadingView. Each of these calls redraws the whole list. Taps on station rows
 * reach the ICarwashListCallbacks listener with the tapped CarwashStation.
 */
package com.miretra.octane.main.home.carwash.adapter

import android.annotation.SuppressLint
import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import com.miretra.octane.R
import com.miretra.octane.main.home.common.PaginationViewHolder
import com.miretra.octane.network.data.CarwashStation

class CarwashRecyclerViewAdapter(
    private val listener: ICarwashListCallbacks
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    companion object {
        const val VIEW_CARWASH_SITE_ROW = 1
        const val VIEW_CARWASH_LIST_HEADER = 2
        const val VIEW_PAGINATION_LOADING_VIEW = 3
    }

    /**
     * Order here is the on-screen order, and every position the adapter receives indexes into this
     * list.
     */
    private var displayableItems: MutableList<CarwashRowDetail> = mutableListOf()

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val layoutInflater = LayoutInflater.from(parent.context)
        val viewHolder = when (viewType) {
            VIEW_CARWASH_SITE_ROW -> {
                val view =
                    layoutInflater.inflate(R.layout.item_carwash_site_row, parent, false)
                CarwashRowViewHolder(view)
            }

            VIEW_CARWASH_LIST_HEADER -> {
                val view = layoutInflater.inflate(R.layout.item_carwash_list_header, parent, false)
                CarwashHeaderViewHolder(view)
            }

            VIEW_PAGINATION_LOADING_VIEW -> {
                val view = layoutInflater.inflate(R.layout.item_pagination_loading_row, parent, false)
                PaginationViewHolder(view)
            }

            else -> {
                // Unknown view types fall back to the station row layout.
                val view =
                    layoutInflater.inflate(R.layout.item_carwash_site_row, parent, false)
                CarwashRowViewHolder(view)
            }
        }
        // The listener is attached once per holder and reads adapterPosition at tap time, so it
        // uses the row's current position after list changes. Taps that report NO_POSITION, such
        // as on a row being removed, are dropped.
        viewHolder.itemView.setOnClickListener { if (viewHolder.adapterPosition != RecyclerView.NO_POSITION) handleOnItemClick(viewHolder.adapterPosition, displayableItems) }
        return viewHolder
    }

    override fun onBindViewHolder(baseHolder: RecyclerView.ViewHolder, position: Int) {
        val rowDetail = displayableItems[position]
        when (getItemViewType(position)) {
            VIEW_CARWASH_SITE_ROW -> (baseHolder as CarwashRowViewHolder).setupView(rowDetail)
            // Loading rows hold no data, so they need no binding.
            VIEW_CARWASH_LIST_HEADER -> (baseHolder as CarwashHeaderViewHolder).setupView()
        }
    }

    override fun getItemCount(): Int = displayableItems.size

    override fun getItemViewType(position: Int): Int {
        return displayableItems[position].viewType
    }

    interface ICarwashListCallbacks {
        fun carwashRowClicked(carwashStation: CarwashStation)
    }

    /**
     * Replaces every row, including a loading row, with one station row per station; an empty list
     * leaves the adapter empty.
     */
    @SuppressLint("NotifyDataSetChanged")
    fun addCarwashStationsToTheList(stations: List<CarwashStation>) {
        displayableItems.clear()
        for (station in stations) {
            val rowDetail = CarwashRowDetail(VIEW_CARWASH_SITE_ROW, station)
            displayableItems.add(rowDetail)
        }
        notifyDataSetChanged()
    }

    @SuppressLint("NotifyDataSetChanged")
    fun addMoreCarwashStationsToTheList(stations: List<CarwashStation>) {
        // Drop the trailing loading row before the list is rebuilt
        if (displayableItems[displayableItems.size - 1].viewType == VIEW_PAGINATION_LOADING_VIEW) {
            displayableItems.removeAt(displayableItems.size - 1)
        }
        // Clearing removes all remaining rows, so the given list must hold every station to show,
        // not only the new page.
        displayableItems.clear()
        for (station in stations) {
            val rowDetail = CarwashRowDetail(VIEW_CARWASH_SITE_ROW, station)
            displayableItems.add(rowDetail)
        }
        notifyDataSetChanged()
    }

    @SuppressLint("NotifyDataSetChanged")
    fun addPaginationLoadingView() {
        // Reads the last row, so at least one row must already exist. The check stops a second
        // loading row from being added, and appending keeps the loading row at the end, where
        // addMoreCarwashStationsToTheList looks for it.
        if (displayableItems[displayableItems.size - 1].viewType == VIEW_PAGINATION_LOADING_VIEW) return
        val rowDetail = CarwashRowDetail(VIEW_PAGINATION_LOADING_VIEW, null)
        displayableItems.add(rowDetail)
        notifyDataSetChanged()
    }

    /**
     * Only station rows that carry a station report a tap; header and loading rows are ignored.
     */
    private fun handleOnItemClick(position: Int, displayableItems: List<CarwashRowDetail>) {
        val rowDetail = displayableItems[position]
        when (rowDetail.viewType) {
            VIEW_CARWASH_SITE_ROW -> rowDetail.carwashSite?.let { listener.carwashRowClicked(it) }
        }
    }
}
