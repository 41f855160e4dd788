/*
 * Shows a list of gas stations in a RecyclerView, one FavoriteStationViewHolder per row built from
 * the gas site row layout, and reports taps to an IFavoriteListCallback. The caller fills the list
 * through addFavoriteGasStationToDatasource, which replaces everything and redraws. A tap reads
 * the holder's current position, looks up that station and hands it to the listener.
 */
package com.miretra.octane.main.home.more.adapter

import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import com.miretra.octane.R
import com.miretra.octane.main.favorite.adapter.FavoriteStationViewHolder
import com.miretra.octane.network.data.GasStation

class FavoriteRVAdapter(val listener: IFavoriteListCallback) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * Row order is display order, and both binding and clicks index straight into this list.
     */
    private var displayableItems: MutableList<GasStation> = mutableListOf()

    interface IFavoriteListCallback {

        fun favoriteRowClicked(gasStation: GasStation)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {

        val inflater = LayoutInflater.from(parent.context)

        val itemView = inflater.inflate(R.layout.item_gas_site_row, parent, false)
        val baseHolder = FavoriteStationViewHolder(itemView)

        baseHolder.itemView.setOnClickListener {
            // The position is read when tapped rather than when created, because a recycled holder
            // may be showing another row by then; NO_POSITION taps are dropped.
            if (baseHolder.adapterPosition != RecyclerView.NO_POSITION) handleOnItemClick(baseHolder.adapterPosition)
        }
        return baseHolder
    }

    override fun onBindViewHolder(baseHolder: RecyclerView.ViewHolder, position: Int) {

        val gasStation = displayableItems[position]
        (baseHolder as FavoriteStationViewHolder).setupView(gasStation)
    }

    override fun getItemCount(): Int = displayableItems.count()

    fun addFavoriteGasStationToDatasource(gasStations: List<GasStation>) {

        // Clearing first makes this a full replace, so an empty list leaves no rows.
        displayableItems.clear()

        for (gasStation in gasStations) {
            displayableItems.add(gasStation)
        }

        notifyDataSetChanged()
    }

    fun handleOnItemClick(position: Int) {

        val gasStation = displayableItems[position]
        listener.favoriteRowClicked(gasStation)
    }
}
