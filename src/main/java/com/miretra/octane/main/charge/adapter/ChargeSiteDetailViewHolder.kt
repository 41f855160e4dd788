/*
 * Binds one row of the charge site detail list: a strip of connector icons, the joined connector
 * names and power ratings, an AC/DC type label and a status badge. setupView gets the whole EVSE
 * list from ChargeSiteDetailsAdapter and picks its own entry by adapterPosition. Icons go through
 * a fresh RecyAdapter on a nested horizontal list, while names and icons both come from
 * ConnectorUtil lookups keyed by connector type. Views are recycled, so every label an entry can
 * change is set again on each bind, and the status label is shown before a status may hide it.
 */
package com.miretra.octane.main.charge.adapter

import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.miretra.octane.R
import com.miretra.octane.ext.hideView
import com.miretra.octane.ext.initRecyclerView
import com.miretra.octane.ext.showView
import com.miretra.octane.network.data.EvseInfo
import com.miretra.octane.utils.ConnectorUtil

/**
 * setupView indexes evses by adapterPosition, so it expects a bound holder whose position is a
 * valid index; a position of -1 would throw.
 */
class ChargeSiteDetailViewHolder(view: View) : RecyclerView.ViewHolder(view) {


    fun setupView(evses : List<EvseInfo>) {

        // A new layout manager and RecyAdapter are created on every bind, so a recycled row never
        // keeps the icon adapter of its previous entry.
        val chargeLinearLayoutManager = LinearLayoutManager(itemView.context, RecyclerView.HORIZONTAL, false)
        val adapter = RecyAdapter()
        val recyclerView = itemView.findViewById<RecyclerView>(R.id.charge_station_logo_list)
        recyclerView.initRecyclerView(chargeLinearLayoutManager, adapter)
        // Each row shows the icons of its own entry.
        adapter.addConnectors(evses[adapterPosition].connectorInfo)

        val chargePlugList = mutableListOf<String>()
        val kilowattsList = mutableListOf<String>()
        for (charge in evses) {

            // Clearing at the top of each pass keeps the joined text to one entry's connectors
            // instead of letting them pile up across passes.
            chargePlugList.clear()
            kilowattsList.clear()

            val evse = evses[adapterPosition]
            for (connector in evse.connectorInfo) {
                val id = ConnectorUtil.getNameIdBasedOnConnector(connector.connectorType)
                // A type with no name id still takes a slot as an empty string, so names ["A",
                // null] render as "A / ".
                chargePlugList.add(id?:"")

                kilowattsList.add(connector.kilowatts)

                // The type label is rewritten for each connector, so the last one wins: an AC
                // connector followed by a DC connector shows the DC label. Only an exact "DC"
                // selects it; any other value, null included, shows AC.
                if (connector.powerType == "DC") {
                    itemView.findViewById<TextView>(R.id.textview_charge_plug_type).setText(R.string.charge_dc_type)
                    itemView.findViewById<TextView>(R.id.textview_charge_plug_type).setTextColor(itemView.context.resources.getColor(R.color.charge_dark_text))
                } else {
                    itemView.findViewById<TextView>(R.id.textview_charge_plug_type).setText(R.string.charge_ac_type)
                    itemView.findViewById<TextView>(R.id.textview_charge_plug_type).setTextColor(itemView.context.resources.getColor(R.color.text_medium_gray))
                }

            }

            // Joined in connector order. For example, names ["A", "B"] give "A / B", and kilowatts
            // ["7.7 kW", "50.0 kW"] give "7.7 kW / 50.0 kW".
            itemView.findViewById<TextView>(R.id.textview_charge_plug_name).setText(chargePlugList.joinToString(" / "))
            itemView.findViewById<TextView>(R.id.textview_charge_plug_speed).setText(kilowattsList.joinToString(" / "))

            val status = evses[adapterPosition].status

            // Matches exact upper-case strings. Any status not listed below, or null, hides the
            // status label; a listed one shows it again on a recycled row.
            itemView.findViewById<TextView>(R.id.textview_charge_status).showView()
            when (status) {

                "CHARGING" -> {
                    // Every badge sets white text; only the background and the label differ.
                    itemView.findViewById<TextView>(R.id.textview_charge_status).setBackgroundResource(R.drawable.ic_charge_inuse_background)
                    itemView.findViewById<TextView>(R.id.textview_charge_status).setTextColor(itemView.findViewById<TextView>(R.id.textview_charge_status).resources.getColor(R.color.white))
                    itemView.findViewById<TextView>(R.id.textview_charge_status).setText(R.string.charge_status_inuse)
                }

                "AVAILABLE" -> {
                    itemView.findViewById<TextView>(R.id.textview_charge_status).setBackgroundResource(R.drawable.ic_charge_available_background)
                    itemView.findViewById<TextView>(R.id.textview_charge_status).setTextColor(itemView.findViewById<TextView>(R.id.textview_charge_status).resources.getColor(R.color.white))
                    itemView.findViewById<TextView>(R.id.textview_charge_status).setText(R.string.charge_status_available)
                }

                "BLOCKED",
                "INOPERATIVE",
                "OUTOFORDER",
                "REMOVED" -> {
                    // These four states share the out-of-order badge.
                    itemView.findViewById<TextView>(R.id.textview_charge_status).setBackgroundResource(R.drawable.ic_outoforder_background)
                    itemView.findViewById<TextView>(R.id.textview_charge_status).setTextColor(itemView.findViewById<TextView>(R.id.textview_charge_status).resources.getColor(R.color.white))
                    itemView.findViewById<TextView>(R.id.textview_charge_status).setText(R.string.charge_status_outoforder)
                }

                "PLANNED",
                "RESERVED",
                "UNKNOWN" -> {
                    // PLANNED and RESERVED are grouped with UNKNOWN and share its short label.
                    itemView.findViewById<TextView>(R.id.textview_charge_status).setBackgroundResource(R.drawable.ic_charge_unknown_background)
                    itemView.findViewById<TextView>(R.id.textview_charge_status).setTextColor(itemView.findViewById<TextView>(R.id.textview_charge_status).resources.getColor(R.color.white))
                    itemView.findViewById<TextView>(R.id.textview_charge_status).setText(R.string.charge_status_unknown_short)
                }
                else -> itemView.findViewById<TextView>(R.id.textview_charge_status).hideView()
            }
        }
    }

}
