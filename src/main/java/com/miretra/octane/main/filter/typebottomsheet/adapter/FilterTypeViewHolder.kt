/*
 * Draws one filter row: its name, an optional brand icon and a checkmark when the row matches the
 * selected item.
 */
package com.miretra.octane.main.filter.typebottomsheet.adapter

import android.view.View
import android.widget.ImageView
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.bumptech.glide.Glide
import com.bumptech.glide.load.model.GlideUrl
import com.miretra.octane.R
import com.miretra.octane.ext.applyDrawable
import com.miretra.octane.ext.hideView
import com.miretra.octane.ext.showView

/**
 * Clicks report adapterPosition. A click while the list is being changed has none
 * (RecyclerView.NO_POSITION) and is ignored.
 */
class FilterTypeViewHolder(view: View, listener: FilterTypeRecyclerViewAdapter.OnItemClickListener) :
    RecyclerView.ViewHolder(view) {

    init {
        with(itemView) {
            setOnClickListener { if (adapterPosition != RecyclerView.NO_POSITION) listener.onItemClicked(adapterPosition) }
        }
        // The checkmark starts hidden, and setupView sets it again on every bind, because a
        // recycled row would otherwise keep its previous state.
        itemView.findViewById<ImageView>(R.id.imageview_filter_checkmark).hideView()
    }

    fun setupView(title: String, drawableResId: Int?, selectedItem: String) {
        // With a resource id, the local drawable shows at once, and Glide then loads a remote logo
        // into the same view, falling back to ic_gas_generic if loading fails. With null, the icon
        // view is hidden.
        drawableResId?.let {
            itemView.findViewById<ImageView>(R.id.imageview_filter_icon).showView()
            itemView.findViewById<ImageView>(R.id.imageview_filter_icon)
                .setImageDrawable(itemView.context.applyDrawable(it))
            val url = buildString {
                append("https://logos.example/image-service/logo/")
                // The title becomes the logo file name: spaces turn into underscores and
                // apostrophes are dropped, so "Lake's End Fuel" becomes "Lakes_End_Fuel".
                append(title.replace(" ", "_").replace("\'", ""))
                append(".png?size=75x75")
            }
            val glideUrl: GlideUrl = GlideUrl(url)
            Glide
                .with(itemView.context)
                .load(glideUrl)
                .error(R.drawable.ic_gas_generic)
                .into(itemView.findViewById<ImageView>(R.id.imageview_filter_icon))
        } ?: itemView.findViewById<ImageView>(R.id.imageview_filter_icon).hideView()

        // The match ignores case, so "all brands" matches "All Brands"; an empty selectedItem
        // leaves every non-empty title unchecked.
        if (title.equals(selectedItem, ignoreCase = true)) {
            itemView.findViewById<ImageView>(R.id.imageview_filter_checkmark).showView()
        } else {
            itemView.findViewById<ImageView>(R.id.imageview_filter_checkmark).hideView()
        }

        itemView.findViewById<TextView>(R.id.textview_filter_name).text = title
    }
}
