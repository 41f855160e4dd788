/*
 * Binds one carwash station to a row's text views and its directions button, and forwards button
 * taps to the adapter as the row's current position. The click listener is set once per holder,
 * while setupView runs again on every rebind.
 */
package com.miretra.octane.main.map.carwash.adapter

import android.view.View
import android.widget.Button
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.miretra.octane.R
import com.miretra.octane.network.data.CarwashStation
import com.miretra.octane.utils.WEXUtils

class CarwashMapRowViewHolder(view: View, val listener: ICarwashMapCallback) : RecyclerView.ViewHolder(view) {

    init {
        itemView.findViewById<Button>(R.id.button_get_directions).setOnClickListener {
            // The current adapterPosition is used so a recycled holder reports the row it shows
            // now; taps at NO_POSITION are dropped.
            if (adapterPosition != RecyclerView.NO_POSITION) listener.getDirectionsClicked(adapterPosition)
        }
    }

    fun setupView(carwashStation: CarwashStation) {
        itemView.findViewById<TextView>(R.id.textview_carwash_station_name).text = WEXUtils.toTitleCase(carwashStation.name)
        itemView.findViewById<TextView>(R.id.textview_street_address).text = WEXUtils.toTitleCase(carwashStation.address)
        itemView.findViewById<TextView>(R.id.textview_city).text = WEXUtils.toTitleCase(carwashStation.city)
        itemView.findViewById<TextView>(R.id.textview_state).text = carwashStation.state

        val button = itemView.findViewById<Button>(R.id.button_get_directions)
        // The get_directions string acts as a format pattern, with the station's distance string
        // filled in.
        val directionsText = String.format(itemView.context.getString(R.string.get_directions), carwashStation.distanceStr)
        button.text = directionsText
    }

    //Region: Communication interfaces
    interface ICarwashMapCallback {
        fun getDirectionsClicked(position: Int)
    }
    //Endregion
}
