/*
 * Shows charge stations as list rows and rebuilds the whole list whenever a new one arrives. A
 * row's directions click arrives as a position and is turned back into its ChargeStation for the
 * IChargeMapCallbacks listener. Every row is built with the same ChargeMapRowViewHolder and bound
 * through its setupView.
 */
package com.miretra.octane.main.map.charge.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.miretra.octane.R
import com.miretra.octane.network.data.ChargeStation

class ChargeMapAdapter(private val listener: IChargeMapCallbacks) : RecyclerView.Adapter<RecyclerView.ViewHolder>(),
    ChargeMapRowViewHolder.IChargeMapCallback {

    private val displayableItems = mutableListOf<ChargeStation>()

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder =
        ChargeMapRowViewHolder(
            LayoutInflater.from(parent.context).inflate(R.layout.item_charge_station_info, parent, false), this
        )

    /**
     * Finds the station using equals and returns -1 when it is not in the list.
     */
    fun getChargeStationPosition(item: ChargeStation): Int{
        return displayableItems.indexOf(item)
    }

    override fun onBindViewHolder(baseHolder: RecyclerView.ViewHolder, position: Int) {
        val chargeSite = displayableItems[position]
        (baseHolder as ChargeMapRowViewHolder).setupView(chargeSite)
    }

    override fun getItemCount(): Int = displayableItems.size

    /**
     * Replaces the whole list and redraws every row, so callers always pass the complete set of
     * stations.
     */
    fun addChargeStationsToMapList(sites: List<ChargeStation>) {
        displayableItems.clear()

        for (chargeStation in sites){
            displayableItems.add(chargeStation)
        }

        notifyDataSetChanged()
    }

    /**
     * The position comes from the holder's adapterPosition, which the holder has already checked
     * against NO_POSITION.
     */
    override fun getDirectionsClicked(position: Int) {
        val chargeStation = displayableItems[position]
        listener.getDirectionsClicked(chargeStation)
    }

    interface IChargeMapCallbacks {
        fun getDirectionsClicked(chargeSite: ChargeStation)
    }

    companion object {
        const val VIEW_CHARGE_SITE_ROW = 1
    }

}
