/*
 * Fills a list with a charging station's EVSE entries, one row per entry, each bound by
 * ChargeSiteDetailViewHolder. addChargeConnector replaces all rows with the station's evses and
 * refreshes the whole list, and each bind hands the full list to the holder, which picks out its
 * own entry.
 */
package com.miretra.octane.main.charge.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.miretra.octane.R
import com.miretra.octane.network.data.ChargeStation
import com.miretra.octane.network.data.EvseInfo

class ChargeSiteDetailsAdapter : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    private var chargeStation: ChargeStation? = null
    private var displayableItems: MutableList<EvseInfo> = ArrayList()

    companion object {
        const val VIEW_CHARGE_CONNECTOR = 1
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val view = LayoutInflater.from(parent.context)
            .inflate(R.layout.item_charge_plug_detail, parent, false)
        return ChargeSiteDetailViewHolder(view)
    }

    /**
     * Uses equals, so it returns the first matching index, or -1 when the entry is absent.
     */
    fun getChargeConnectorPosition(item : EvseInfo) : Int {
        return displayableItems.indexOf(item)
    }

    override fun onBindViewHolder(baseHolder: RecyclerView.ViewHolder, position: Int) {
        val viewHolder = baseHolder as ChargeSiteDetailViewHolder
        viewHolder.setupView(displayableItems)
    }


    override fun getItemCount(): Int {
        return displayableItems.size
    }

    fun addChargeConnector(station : ChargeStation) {
        // Clearing first means a repeated call replaces the rows instead of appending to them.
        displayableItems.clear()

        chargeStation = station

        station.evses.forEach {
            displayableItems.add(it)
        }
        notifyDataSetChanged()
    }
}
