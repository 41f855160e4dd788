/*
 * Fills one service-site row with the name, address, city and state, a directions button labelled
 * with the distance, a brand logo fetched over the network, and an optional service-type strip. A
 * directions tap is reported by adapter position to the IServiceMapCallback given at construction.
 * setupView runs again each time the holder is recycled, so it clears the logo first and stores
 * the new Glide request in logoTarget. The request callbacks post back to the main thread and act
 * only while their target is still the stored one.
 */
package com.miretra.octane.main.map.service.adapter

import android.graphics.drawable.Drawable
import android.os.Handler
import android.os.Looper
import android.view.View
import android.widget.Button
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.bumptech.glide.load.DataSource
import com.bumptech.glide.load.engine.GlideException
import com.bumptech.glide.load.model.GlideUrl
import com.bumptech.glide.request.FutureTarget
import com.bumptech.glide.request.RequestListener
import com.bumptech.glide.request.target.Target
import com.miretra.octane.R
import com.miretra.octane.ext.applyDrawable
import com.miretra.octane.ext.hideView
import com.miretra.octane.ext.showView
import com.miretra.octane.network.data.ServiceSites
import com.miretra.octane.utils.BrandUtils

class ServiceMapRowViewHolder(
    view: View,
    val listener: IServiceMapCallback
) :
    RecyclerView.ViewHolder(view) {

    init {
        // Wired once when the holder is created rather than in setupView, and the position is read
        // at tap time, so it follows the row's current place.
        itemView.findViewById<Button>(R.id.button_get_directions).setOnClickListener {
            if (adapterPosition != RecyclerView.NO_POSITION) listener.getDirectionsClicked(adapterPosition)
        }
    }

    interface IServiceMapCallback {
        fun getDirectionsClicked(position: Int)
    }

    /**
     * The logo load of the site bound last. The result of an earlier load no longer belongs to
     * this row and is dropped.
     */
    private var logoTarget: FutureTarget<Drawable>? = null

    fun setupView(serviceStation: ServiceSites.ServiceSite) {
        itemView.findViewById<TextView>(R.id.textview_service_station_name).text = serviceStation.name
        itemView.findViewById<TextView>(R.id.textview_street_address).text = serviceStation.address
        itemView.findViewById<TextView>(R.id.textview_city).text = serviceStation.city
        itemView.findViewById<TextView>(R.id.textview_state).text = serviceStation.state
        // Handling Distance
        val getDirectionsButton = itemView.findViewById<Button>(R.id.button_get_directions)
        // The get_directions string resource is used as a format pattern, with distanceStr as its
        // argument.
        getDirectionsButton.text = String.format(itemView.context.getString(R.string.get_directions), serviceStation.distanceStr)

        // Clearing first keeps a recycled row from showing the previous site's logo while the new
        // one loads.
        itemView.findViewById<ImageView>(R.id.imageview_service_station_logo).setImageDrawable(null)
        val url =
            GlideUrl("https://logos.example/image-service/logo/${serviceStation.brand.replace(" ", "_").replace("'", "")}.png?size=75x75")
        // submit() is not tied to the ImageView, so Glide never sets the image itself. The
        // returned FutureTarget is the same object passed to the callbacks, which lets them
        // compare identity with logoTarget.
        logoTarget = Glide.with(itemView.context)
            .load(url)
            .listener(object : RequestListener<Drawable> {
                override fun onLoadFailed(
                    e: GlideException?,
                    model: Any?,
                    target: Target<Drawable>,
                    isFirstResource: Boolean
                ): Boolean {
                    // Posting to the main looper keeps the view changes on the main thread,
                    // whichever thread runs the callback.
                    Handler(Looper.getMainLooper()).post{
                        if (target !== logoTarget) return@post
                        itemView.findViewById<ImageView>(R.id.imageview_service_station_logo).setImageDrawable(null)
                        // A failed load hides the logo view instead of leaving an empty gap.
                        itemView.findViewById<ImageView>(R.id.imageview_service_station_logo).hideView()
                    }
                    return false // return false if the event is not handled, in turn showing the `error` Drawable.
                }

                override fun onResourceReady(
                    resource: Drawable,
                    model: Any,
                    target: Target<Drawable>?,
                    dataSource: DataSource,
                    isFirstResource: Boolean
                ): Boolean {
                    Handler(Looper.getMainLooper()).post{
                        if (target !== logoTarget) return@post
                        // The view is shown again because a failed load for an earlier site may
                        // have hidden it on this recycled row.
                        itemView.findViewById<ImageView>(R.id.imageview_service_station_logo).showView()
                        itemView.findViewById<ImageView>(R.id.imageview_service_station_logo).setImageDrawable(resource)
                    }
                    return true // the resource is set on the logo view manually above
                }
            })
            .submit()
        // Hide the phone number
        itemView.findViewById<TextView>(R.id.textview_phone_number).hideView()

        val serviceType = serviceStation.serviceType
        // A null, empty or whitespace-only type hides the strip. Any other value chooses the icon
        // through BrandUtils and is shown as text.
        if (!serviceType.isNullOrBlank()) {
            itemView.findViewById<LinearLayout>(R.id.linearlayout_service_type).showView()
            itemView.findViewById<ImageView>(R.id.imageview_service_type_icon)
                .setImageDrawable(itemView.context.applyDrawable(BrandUtils.getServiceTypeIcon(serviceType)))
            itemView.findViewById<TextView>(R.id.textview_service_types).text = serviceType
        } else {
            itemView.findViewById<LinearLayout>(R.id.linearlayout_service_type).hideView()
        }
    }

}
