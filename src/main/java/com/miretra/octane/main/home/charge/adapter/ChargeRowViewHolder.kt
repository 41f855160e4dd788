/*
 * Binds one charge station into a list row: name, address, distance, operator logo and icon
 * background, a status badge and a power type label. The badge shows the highest-ranked status
 * found among the station's EVSEs, checked in a fixed order, and the power type label comes from
 * the connectors of the first EVSE. Most views are set again on every bind, so a recycled holder
 * does not show the previous station's values.
 */
package com.miretra.octane.main.home.charge.adapter

import android.text.Spanned
import android.view.View
import android.widget.ImageView
import android.widget.TextView

import androidx.core.text.HtmlCompat
import androidx.recyclerview.widget.RecyclerView

import com.bumptech.glide.Glide
import com.bumptech.glide.load.model.GlideUrl
import com.miretra.octane.R
import com.miretra.octane.network.data.ChargeStation
import com.miretra.octane.utils.WEXUtils

class ChargeRowViewHolder(view: View) : RecyclerView.ViewHolder(view) {

    /**
     * Parsed once per holder from an HTML string resource in compact mode, so rebinding a DC row
     * reuses the same styled text.
     */
    val dcString: Spanned = HtmlCompat.fromHtml(itemView.context.getString(R.string.charge_dc_fast_type), HtmlCompat.FROM_HTML_MODE_COMPACT)

    fun setupView(rd: ChargeRowDetail) {
        // A row detail without a station leaves every view as it was.
        rd.chargeStation?.let { station ->
            // Main Content
            itemView.findViewById<TextView>(R.id.textview_charge_station_name_one).text = WEXUtils.toTitleCase(station.name)
            itemView.findViewById<TextView>(R.id.textview_charge_station_address).text = station.displayAddress()
            itemView.findViewById<TextView>(R.id.textview_distance).text = station.distanceStr
            // Without a logo Glide gets a null model and shows the default icon, so a recycled
            // row never keeps the previous station's logo.
            val glideUrl = station.operatorLogo?.takeIf { it.isNotEmpty() }?.let { GlideUrl(it).toString() }
            Glide.with(itemView.context)
                .load(glideUrl).error(R.drawable.ic_charge_default_icon)
                .into(itemView.findViewById(R.id.imageview_charge_station_icon) as ImageView)
            // Both branches set the icon background, so a recycled row loses the special
            // background when bound to another operator; the match is an exact, case-sensitive
            // string comparison.
            if (station.operator == "ChargePoint") {
                itemView.findViewById<ImageView>(R.id.imageview_charge_station_icon)
                    .setBackgroundResource(R.drawable.ic_chargepoint_background)
            } else {
                itemView.findViewById<ImageView>(R.id.imageview_charge_station_icon)
                    .setBackgroundColor(itemView.resources.getColor(R.color.transparent))
            }

            //Status of the station
            val evses = station.evses
            // Each lookup scans the whole EVSE list for its own status, so only which statuses
            // occur matters, not the order of the EVSEs.
            val availableStatus = evses.find {
                it.status == "AVAILABLE"
            }
            val chargeStatus = evses.find {
                it.status == "CHARGING"
            }
            val unknown = evses.find {
                it.status == "UNKNOWN"
            }
            val reserved = evses.find {
                it.status == "RESERVED"
            }
            val planned = evses.find {
                it.status == "PLANNED"
            }
            val outOfOrder = evses.find {
                it.status == "OUTOFORDER"
            }
            val blocked = evses.find {
                it.status == "BLOCKED"
            }
            val inoperative = evses.find {
                it.status == "INOPERATIVE"
            }
            val removed = evses.find {
                it.status == "REMOVED"
            }

            // The checks run in rank order: EVSEs in CHARGING, OUTOFORDER and AVAILABLE show
            // available, and CHARGING with UNKNOWN shows in use. UNKNOWN and RESERVED share a gray
            // text badge, while PLANNED, OUTOFORDER, BLOCKED, INOPERATIVE and REMOVED share the
            // out-of-order badge.
            if (availableStatus != null) {
                itemView.findViewById<TextView>(R.id.charge_status_textview)
                    .setBackgroundResource(R.drawable.ic_charge_available_background)
                itemView.findViewById<TextView>(R.id.charge_status_textview)
                    .setTextColor(itemView.context.resources.getColor(R.color.white))
                itemView.findViewById<TextView>(R.id.charge_status_textview)
                    .setText(R.string.charge_status_available)
            } else if (chargeStatus != null) {
                itemView.findViewById<TextView>(R.id.charge_status_textview)
                    .setBackgroundResource(R.drawable.ic_charge_inuse_background)
                itemView.findViewById<TextView>(R.id.charge_status_textview)
                    .setTextColor(itemView.context.resources.getColor(R.color.white))
                itemView.findViewById<TextView>(R.id.charge_status_textview)
                    .setText(R.string.charge_status_inuse)
            } else if (unknown != null || reserved != null) {
                itemView.findViewById<TextView>(R.id.charge_status_textview)
                    .setBackgroundResource(R.color.transparent)
                itemView.findViewById<TextView>(R.id.charge_status_textview)
                    .setTextColor(itemView.context.resources.getColor(R.color.text_medium_gray))
                itemView.findViewById<TextView>(R.id.charge_status_textview)
                    .setText(R.string.charge_status_unknown_short)
            } else if (planned != null || outOfOrder != null || blocked != null || inoperative != null || removed != null) {
                itemView.findViewById<TextView>(R.id.charge_status_textview)
                    .setBackgroundResource(R.drawable.ic_outoforder_background)
                itemView.findViewById<TextView>(R.id.charge_status_textview)
                    .setTextColor(itemView.context.resources.getColor(R.color.white))
                itemView.findViewById<TextView>(R.id.charge_status_textview)
                    .setText(R.string.charge_status_outoforder)
            } else {
                // Reached when there are no EVSEs or none has one of the nine listed statuses (the
                // match is exact, so a lower-case status also lands here), and the badge is then
                // emptied.
                itemView.findViewById<TextView>(R.id.charge_status_textview)
                    .setBackgroundResource(R.color.transparent)
                itemView.findViewById<TextView>(R.id.charge_status_textview).text = ""
            }

            // Expects at least one EVSE, since the list is indexed directly.
            val firstEvse = station.evses[0]
            // Every connector writes to the same label, so the last connector decides it:
            // connectors [DC, AC] show the AC text and [AC, DC] show the DC text. Only the exact
            // value "DC" counts as DC, and any other power type gets the AC label.
            firstEvse.connectorInfo.forEach { connector ->
                if (connector.powerType == "DC") {
                    itemView.findViewById<TextView>(R.id.charge_type_textview).text = dcString
                    itemView.findViewById<TextView>(R.id.charge_type_textview).setTextColor(itemView.context.resources.getColor(R.color.charge_dark_text))
                } else {
                    itemView.findViewById<TextView>(R.id.charge_type_textview).setText(R.string.charge_ac_type)
                    itemView.findViewById<TextView>(R.id.charge_type_textview).setTextColor(itemView.context.resources.getColor(R.color.text_medium_gray))
                }
            }
        }
    }
}
