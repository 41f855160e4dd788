/*
 * Binds one charge station to a row: a horizontal list of its connectors, the operator logo, the
 * name, the address and a directions button labelled with the distance. The click listener is set
 * once per holder and reports the current adapter position, while setupView runs again on every
 * bind.
 */
package com.miretra.octane.main.map.charge.adapter

import android.view.View
import android.widget.Button
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.bumptech.glide.load.model.GlideUrl
import com.miretra.octane.R
import com.miretra.octane.ext.initRecyclerView
import com.miretra.octane.main.charge.adapter.ChargeSiteDetailsAdapter
import com.miretra.octane.network.data.ChargeStation
import com.miretra.octane.utils.WEXUtils

class ChargeMapRowViewHolder(view: View, val listener: IChargeMapCallback) : RecyclerView.ViewHolder(view) {

    init {
        // adapterPosition is NO_POSITION while the row is being removed or is not yet laid out, so
        // such clicks are dropped instead of indexing the list.
        itemView.findViewById<Button>(R.id.button_get_directions).setOnClickListener { if (adapterPosition != RecyclerView.NO_POSITION) listener.getDirectionsClicked(adapterPosition) }
    }

    fun setupView(chargeStation: ChargeStation) {
        // A new layout manager and details adapter are created on every bind, so a recycled row
        // never keeps the previous station's connectors.
        val layoutManager = LinearLayoutManager(itemView.context, RecyclerView.HORIZONTAL, false)
        val detailsAdapter = ChargeSiteDetailsAdapter()
        val detailRecyclerView = itemView.findViewById<RecyclerView>(R.id.recyclerview_charge_plug_detail)
        detailRecyclerView.initRecyclerView(layoutManager, detailsAdapter)

        // A null or empty operatorLogo gives Glide a null model, and the error drawable covers that
        // as well as failed loads.
        val logo = chargeStation.operatorLogo?.takeIf { it.isNotEmpty() }?.let { GlideUrl(it).toString() }

        Glide.with(itemView.context)
            .load(logo)
            .error(R.drawable.ic_charge_default_icon)
            .into(itemView.findViewById<ImageView>(R.id.imageview_charge_logo))

        // Both branches set the background because holders are recycled; without the else branch,
        // a row could keep the special operator background from an earlier station.
        if (chargeStation.operator == "ChargePoint") {
            itemView.findViewById<ImageView>(R.id.imageview_charge_logo).setBackgroundResource(R.drawable.ic_chargepoint_background)
        } else {
            itemView.findViewById<ImageView>(R.id.imageview_charge_logo).setBackgroundColor(itemView.resources.getColor(R.color.transparent))
        }

        detailsAdapter.addChargeConnector(chargeStation)
        itemView.findViewById<TextView>(R.id.textview_charge_name_one).text = WEXUtils.toTitleCase(chargeStation.name)
        itemView.findViewById<TextView>(R.id.textview_charge_station_address).text = chargeStation.displayAddress()

        val getDirectionsButton = itemView.findViewById<Button>(R.id.button_get_directions)

        val directions = itemView.context.getString(R.string.get_directions)
        // The get_directions string holds a format placeholder, which receives the station's
        // distanceStr.
        getDirectionsButton.text = String.format(directions, chargeStation.distanceStr)
    }

    interface IChargeMapCallback {
        fun getDirectionsClicked(position: Int)
    }

}
