/*
 * Binds one station row. Name, address and city are title-cased through WEXUtils, while distance
 * and state are shown as given. The brand logo is loaded with Glide and falls back to the
 * ic_car_wash drawable when the load fails.
 */
package com.miretra.octane.main.home.carwash.adapter

import android.view.View
import android.widget.ImageView
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.bumptech.glide.Glide
import com.bumptech.glide.load.model.GlideUrl
import com.miretra.octane.R
import com.miretra.octane.utils.WEXUtils

class CarwashRowViewHolder(view: View) : RecyclerView.ViewHolder(view) {

    fun setupView(rd: CarwashRowDetail) {
        // A row without a station keeps whatever it showed before.
        rd.carwashSite?.let { rowData ->
            itemView.findViewById<TextView>(R.id.textview_carwash_station_name).text =
                WEXUtils.toTitleCase(rowData.name)
            itemView.findViewById<TextView>(R.id.textview_carwash_station_address).text =
                WEXUtils.toTitleCase(rowData.address)
            itemView.findViewById<TextView>(R.id.textview_distance).text = rowData.distanceStr
            itemView.findViewById<TextView>(R.id.textview_city).text =
                WEXUtils.toTitleCase(rowData.city)
            itemView.findViewById<TextView>(R.id.textview_state).text = rowData.state

            // Cleared first so a recycled row does not show the previous station's logo while the
            // new one loads.
            itemView.findViewById<ImageView>(R.id.imageview_carwash_station_icon)
                .setImageDrawable(null)

            // Spaces in the brand become underscores and apostrophes are removed, so "Blue Sky's
            // Wash" asks for Blue_Skys_Wash.png at 75x75.
            val imageEndpoint =
                "https://images.example/image-service/logo/${rowData.brand.replace(" ", "_").replace("'", "")}.png?size=75x75"

            val glideUrl = GlideUrl(
                imageEndpoint
            )
            Glide.with(itemView.context)
                .load(glideUrl)
                .error(R.drawable.ic_car_wash)
                .into(itemView.findViewById<ImageView>(R.id.imageview_carwash_station_icon))
        }
    }
}
