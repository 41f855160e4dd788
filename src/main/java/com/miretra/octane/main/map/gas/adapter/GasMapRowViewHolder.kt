/*
 * Binds one gas station row. Name, street and city are title-cased, and the directions button
 * shows the station's distance. Glide loads a brand logo with a generic fallback, and the favorite
 * icon and discount label show the current state. Button clicks are wired once per holder and
 * forwarded by adapter position to IFavoriteButtonCallback, which maps the position back to a
 * station.
 */
package com.miretra.octane.main.map.gas.adapter

import android.view.View
import android.widget.Button
import android.widget.ImageButton
import android.widget.ImageView
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.bumptech.glide.Glide
import com.bumptech.glide.load.model.GlideUrl
import com.miretra.octane.R
import com.miretra.octane.ext.hideView
import com.miretra.octane.ext.showView
import com.miretra.octane.managers.FavoriteManager
import com.miretra.octane.network.data.GasStation
import com.miretra.octane.utils.WEXUtils

class GasMapRowViewHolder(
    view: View,
    val listener: IFavoriteButtonCallback
) : RecyclerView.ViewHolder(view) {

    interface IFavoriteButtonCallback {

        fun favoriteButtonClicked(position: Int)
        fun getDirectionsClicked(position: Int)
    }

    /**
     * Listeners are attached once here rather than in setupView, so a recycled holder keeps a
     * single listener per button and reports whatever position it holds at click time.
     */
    init {

        itemView.findViewById<ImageButton>(R.id.button_gas_favorite).setOnClickListener {

            // NO_POSITION means the holder is not currently bound to an adapter position, so the
            // tap is dropped instead of indexing the list.
            if (adapterPosition != RecyclerView.NO_POSITION) listener.favoriteButtonClicked(adapterPosition)
        }

        itemView.findViewById<Button>(R.id.button_get_directions).setOnClickListener {

            if (adapterPosition != RecyclerView.NO_POSITION) listener.getDirectionsClicked(adapterPosition)
        }


    }

    fun setupView(gasStation: GasStation) {

        // Gas station name
        itemView.findViewById<TextView>(R.id.textview_gas_station_name).text =
            WEXUtils.toTitleCase(gasStation.name)

        // Street address
        itemView.findViewById<TextView>(R.id.textview_street_address).text =
            WEXUtils.toTitleCase(gasStation.address)

        // Gas station city
        itemView.findViewById<TextView>(R.id.textview_city).text =
            WEXUtils.toTitleCase(gasStation.city)

        // Gas station state
        itemView.findViewById<TextView>(R.id.textview_state).text = gasStation.state

        // Gas directions
        val directionsButton = itemView.findViewById<Button>(R.id.button_get_directions)
        // String.format fills distanceStr into this resource's format specifier, if it has one.
        val directionsString = itemView.context.getString(R.string.get_directions)

        directionsButton.text =
            String.format(directionsString, gasStation.distanceStr)

        val brand = gasStation.brand
        // Spaces in the brand become underscores to form the logo file name, and if the load fails
        // ic_gas_generic is shown instead.
        val imgURL = "https://logos.example/image-service/logo/${brand?.replace(
            " ",
            "_"
        )}.png?size=75x75"
        val url = GlideUrl(imgURL)

        Glide.with(itemView.context).load(url).error(R.drawable.ic_gas_generic)
            .into(itemView.findViewById<ImageView>(R.id.imageview_gas_station_logo))

        // Both branches set an icon because a recycled row may still show the previous station's
        // icon.
        if (FavoriteManager.isFavorite(gasStation)) {

            itemView.findViewById<ImageButton>(R.id.button_gas_favorite)
                .setImageResource(R.drawable.ic_favorite_on)
        } else {

            itemView.findViewById<ImageButton>(R.id.button_gas_favorite)
                .setImageResource(R.drawable.ic_favorite_off)
        }

        // Compared with true so a null edge flag hides the discount label just as false does.
        if (gasStation.edge == true) {

            itemView.findViewById<TextView>(R.id.textview_gas_station_edge_discount).showView()

            itemView.findViewById<TextView>(R.id.textview_gas_station_edge_discount).text =
                gasStation.edgeDiscountStr
        } else {

            itemView.findViewById<TextView>(R.id.textview_gas_station_edge_discount).hideView()
        }
    }
}
