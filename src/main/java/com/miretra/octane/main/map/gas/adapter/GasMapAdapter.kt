/*
 * Feeds gas stations into a RecyclerView as GasMapRowViewHolder rows. Each row reports button taps
 * by adapter position, and this adapter turns that position back into the GasStation for the
 * IGasMapCallbacks listener. The list is replaced wholesale, and a favorite tap rebinds its row so
 * the icon is redrawn.
 */
package com.miretra.octane.main.map.gas.adapter

import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import com.miretra.octane.R
import com.miretra.octane.network.data.GasStation

class GasMapAdapter(private val listener: IGasMapCallbacks) :
    RecyclerView.Adapter<RecyclerView.ViewHolder>(), GasMapRowViewHolder.IFavoriteButtonCallback {

    private var displayableItems: MutableList<GasStation> = mutableListOf()

    companion object {
        const val VIEW_GAS_SITE_ROW = 1
    }

    interface IGasMapCallbacks {

        fun favoriteClicked(gasSite: GasStation)
        fun getDirectionsClicked(gasSite: GasStation)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return GasMapRowViewHolder(
            LayoutInflater.from(parent.context).inflate(
                R.layout.item_gas_station_info,
                parent,
                false
            ), this
        )
    }

    /**
     * Returns -1 when no equal station is in the list, since indexOf compares with equals.
     */
    fun getGasStationPosion(item: GasStation): Int {
        return displayableItems.indexOf(item)
    }

    override fun onBindViewHolder(baseHolder: RecyclerView.ViewHolder, position: Int) {

        val item = displayableItems[position]

        (baseHolder as GasMapRowViewHolder).setupView(item)
    }

    override fun getItemCount(): Int {
        return displayableItems.size
    }

    /**
     * Clears before adding, so each call replaces the shown stations rather than appending, and an
     * empty list empties the view.
     */
    fun addGasStationsToMapList(sites: List<GasStation>) {

        displayableItems.clear()
        sites.forEach { gasSite ->

            displayableItems.add(gasSite)
        }

        notifyDataSetChanged()
    }

    // region favorite button listener

    override fun favoriteButtonClicked(position: Int) {

        val item = displayableItems[position]
        listener.favoriteClicked(item)

        // Rebinding runs setupView again, which rereads FavoriteManager to choose the on or off
        // icon.
        notifyItemChanged(position)
    }

    override fun getDirectionsClicked(position: Int) {

        val item = displayableItems[position]
        listener.getDirectionsClicked(item)
    }

    // endregion
}
