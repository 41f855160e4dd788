/*
 * Lists carwash stations as rows and turns row taps and directions-button taps into station
 * callbacks for the owner. The caller replaces the whole list through addCarwashStationsToMapList.
 * Row holders report only positions, which the adapter maps back to stations in displayableItems
 * before calling ICarwashMapCallbacks.
 */
package com.miretra.octane.main.map.carwash.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.miretra.octane.R
import com.miretra.octane.network.data.CarwashStation

class CarwashMapAdapter(private val listener: ICarwashMapCallbacks) : RecyclerView.Adapter<RecyclerView.ViewHolder>(),
    CarwashMapRowViewHolder.ICarwashMapCallback {

    companion object {
        const val VIEW_CARWASH_SITE_ROW = 1
    }

    /**
     * Backing list in display order; adapter positions index straight into it, so it is only
     * replaced whole and then followed by a full refresh.
     */
    private val displayableItems = mutableListOf<CarwashStation>()

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val layoutInflater = LayoutInflater.from(parent.context)

        // Both branches build the same row holder, so every view type gets the carwash row layout.
        val viewHolder =
            when (viewType) {
                VIEW_CARWASH_SITE_ROW -> {
                    val view = layoutInflater.inflate(R.layout.item_carwash_station_info, parent, false)
                    CarwashMapRowViewHolder(view, this)
                }
                else -> {
                    val view = layoutInflater.inflate(R.layout.item_carwash_station_info, parent, false)
                    CarwashMapRowViewHolder(view, this)
                }
            }

        viewHolder.itemView.setOnClickListener {
            // The position is read at click time rather than bound once, and NO_POSITION is
            // skipped so a tap during a data change or removal cannot index a stale row.
            if (viewHolder.adapterPosition != RecyclerView.NO_POSITION) handleOnItemClick(viewHolder.adapterPosition, displayableItems)
        }

        return viewHolder
    }

    /**
     * Uses equals-based indexOf, so it returns the first matching row, or -1 when the station is
     * not listed.
     */
    fun getCarwashStationPosition(item: CarwashStation): Int { return displayableItems.indexOf(item) }

    override fun onBindViewHolder(baseHolder: RecyclerView.ViewHolder, position: Int) {
        val item = displayableItems[position]

        (baseHolder as CarwashMapRowViewHolder).setupView(item)
    }

    override fun getItemCount() = displayableItems.size

    //Region: Adapter Click listener callbacks

    private fun handleOnItemClick(position: Int, displayableItems: MutableList<CarwashStation>) {
        val item = displayableItems[position]
        listener.carwashRowClicked(item)
    }

    fun addCarwashStationsToMapList(sites: List<CarwashStation>) {
        displayableItems.clear()

        sites.forEach { site ->
            displayableItems.add(site)
        }

        // A full refresh is needed because every row may have changed; with an empty input the
        // list simply shows no rows.
        notifyDataSetChanged()
    }

    override fun getDirectionsClicked(position: Int) {
        val carwashSite = displayableItems[position]
        listener.getDirectionsClicked(carwashSite)
    }

    //Endregion

    //Region: Communication interfaces
    interface ICarwashMapCallbacks {
        fun carwashRowClicked(carwashSite: CarwashStation)
        fun getDirectionsClicked(carwashSite: CarwashStation)
    }
    //Endregion
}
