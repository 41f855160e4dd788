/*
 * Fills one favorite-list row from a GasStation: title-cased name, address and city, the raw
 * state, a formatted price, relative last-updated text, distance, a brand logo and the favorite
 * button. setupView runs on each bind and sets every view each time, including colors and
 * visibility, so a reused row never keeps values from an earlier station. The nested callback
 * interface passes a clicked row's position to whatever handles favorite toggling.
 */
package com.miretra.octane.main.favorite.adapter

import android.view.View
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

class FavoriteStationViewHolder(view: View) : RecyclerView.ViewHolder(view) {
    fun setupView(gasStation: GasStation) {
        //Gas Station Name
        itemView.findViewById<TextView>(R.id.textview_gas_station_name).text = WEXUtils.toTitleCase(gasStation.name)

        //Gas Station Address
        itemView.findViewById<TextView>(R.id.textview_gas_station_address).text = WEXUtils.toTitleCase(gasStation.address)

        //Gas Station City
        itemView.findViewById<TextView>(R.id.textview_city).text = WEXUtils.toTitleCase(gasStation.city)

        //Gas Station State
        itemView.findViewById<TextView>(R.id.textview_state).text = gasStation.state

        //Gas Price
        itemView.findViewById<TextView>(R.id.textview_gas_price).text = WEXUtils.getCurrencyWithUnit(gasStation.displayPPG)

        //Last Updated
        itemView.findViewById<TextView>(R.id.textview_last_updated).apply {
            showView()
            this.text = WEXUtils.calculateDaysAgoFromTimestamp(gasStation.transactionTime)
            // Price and last-updated text turn green together only for an excellent price;
            // otherwise they fall back to separate black color resources.
            if (gasStation.excellentPrice) {
                itemView.findViewById<TextView>(R.id.textview_last_updated).setTextColor(WEXUtils.getColor(itemView.context, R.color.green))
                itemView.findViewById<TextView>(R.id.textview_gas_price).setTextColor(WEXUtils.getColor(itemView.context, R.color.green))
            } else {
                itemView.findViewById<TextView>(R.id.textview_last_updated).setTextColor(WEXUtils.getColor(itemView.context, R.color.black))
                itemView.findViewById<TextView>(R.id.textview_gas_price).setTextColor(WEXUtils.getColor(itemView.context, R.color.text_black))
            }
        }

        //Distance
        itemView.findViewById<TextView>(R.id.textview_distance).text = gasStation.distanceStr

        //gas station icon
        val brand = gasStation.brand
        // The logo file name is the brand with underscores dropped, so SHELL_OIL becomes SHELLOIL;
        // a null brand is concatenated as the text null. A failed load shows the generic pump
        // icon.
        val url = GlideUrl("https://logos.example/image-service/logo/" + brand?.replace("_", "") + ".png?size=75x75")
        Glide.with(itemView.context)
            .load(url)
            .error(R.drawable.ic_gas_generic)
            .into(itemView.findViewById<ImageView>(R.id.imageview_gas_station_icon))

        // The button is visible only for stations that FavoriteManager reports as favorite; hidden
        // buttons are still reset to the off icon.
        if(FavoriteManager.isFavorite(gasStation)){
            itemView.findViewById<ImageButton>(R.id.button_gas_favorite).showView()
            itemView.findViewById<ImageButton>(R.id.button_gas_favorite).setImageResource(R.drawable.ic_favorite_on)
        }
        else{
            itemView.findViewById<ImageButton>(R.id.button_gas_favorite).hideView()
            itemView.findViewById<ImageButton>(R.id.button_gas_favorite).setImageResource(R.drawable.ic_favorite_off)
        }
    }

    /**
     * Implemented by whatever handles the favorite button; it receives the row position rather
     * than the station.
     */
    interface IFavoriteButtonCallback {
        fun favoriteButtonClicked(position: Int)
    }
}
