/*
 * Binds one service site to a list row: name, address, distance, city, state, a service-type icon
 * and a brand logo that Glide fetches from a URL built from the brand name. The logo request is
 * submitted as a FutureTarget kept in logoTarget. Binding again clears the previous request, and
 * both listener callbacks post to the main looper and ignore any result whose target is no longer
 * logoTarget, so a recycled row only shows the logo of the site it currently holds. A failed load
 * hides the logo view and a successful one shows it with the image.
 */
package com.miretra.octane.main.home.service.adapter

import android.graphics.drawable.Drawable
import android.os.Handler
import android.os.Looper
import android.view.View
import android.widget.ImageView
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
import com.miretra.octane.ext.invisibleView
import com.miretra.octane.ext.showView
import com.miretra.octane.network.data.ServiceSites
import com.miretra.octane.utils.BrandUtils

class ServiceRowViewHolder(view: View) : RecyclerView.ViewHolder(view) {

    /**
     * The logo load of the site bound last. It is cleared when the row is bound again, and the
     * result of an earlier load no longer belongs to this row and is dropped.
     */
    private var logoTarget: FutureTarget<Drawable>? = null

    fun setupView(serviceSite: ServiceSites.ServiceSite?) {
        // A null site leaves the row exactly as it was last bound.
        serviceSite?.let { serviceRow ->
            itemView.findViewById<TextView>(R.id.textview_service_station_name).text = serviceRow.name
            itemView.findViewById<TextView>(R.id.textview_service_station_address).text = serviceRow.address
            itemView.findViewById<TextView>(R.id.textview_distance).text = serviceRow.distanceStr
            itemView.findViewById<TextView>(R.id.textview_city).text = serviceRow.city
            itemView.findViewById<TextView>(R.id.textview_state).text = serviceRow.state

            itemView.findViewById<ImageView>(R.id.imageview_service_type_icon).setImageDrawable(
                itemView.context.getDrawable(BrandUtils.getServiceTypeIcon(serviceRow.serviceType))
            )

            // The old logo is cleared before the new load starts, so a recycled row shows no image
            // while it waits.
            itemView.findViewById<ImageView>(R.id.imageview_service_site_logo).setImageDrawable(null)

            // spaces in the brand name become underscores and single apostrophes are dropped
            // to build the logo url
            val url = GlideUrl(
                "https://images.example/image-service/logo/${serviceRow.brand.replace(
                    " ",
                    "_"
                ).replace("'", "")}.png?size=75x75"
            )

            // Clearing the previous target cancels that site's load; on the first bind logoTarget
            // is null, which Glide accepts.
            Glide.with(itemView.context).clear(logoTarget)
            // A brand such as "Main St Tire's" ends up as Main_St_Tires.png in the URL. submit()
            // loads into a FutureTarget that is not tied to the ImageView, so views are changed
            // only inside the posted blocks below.
            logoTarget = Glide.with(itemView.context).load(url).listener(
                object : RequestListener<Drawable> {
                    override fun onLoadFailed(
                        e: GlideException?,
                        model: Any?,
                        target: Target<Drawable>,
                        isFirstResource: Boolean
                    ): Boolean {
                        Handler(Looper.getMainLooper()).post {
                            // The target passed in is the FutureTarget returned by submit, so it
                            // matches logoTarget only when no later bind has replaced it.
                            if (target !== logoTarget) return@post
                            itemView.findViewById<ImageView>(R.id.imageview_service_site_logo).invisibleView()
                            itemView.findViewById<ImageView>(R.id.imageview_service_site_logo)
                                .setImageDrawable(null)
                        }
                        // Returning false leaves Glide's own failure handling of the target in
                        // place.
                        return false
                    }

                    override fun onResourceReady(
                        resource: Drawable,
                        model: Any,
                        target: Target<Drawable>?,
                        dataSource: DataSource,
                        isFirstResource: Boolean
                    ): Boolean {
                        Handler(Looper.getMainLooper()).post {
                            if (target !== logoTarget) return@post
                            itemView.findViewById<ImageView>(R.id.imageview_service_site_logo).showView()
                            itemView.findViewById<ImageView>(R.id.imageview_service_site_logo)
                                .setImageDrawable(resource)
                        }

                        // Returning true tells Glide the listener has handled the resource, so the
                        // target is not given it as well.
                        return true
                    }
                }
            ).submit()
        }
    }
}
