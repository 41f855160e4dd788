/*
 * Binds the fixed current-location row. Its text and icon come only from resources, so the
 * SearchRowDetail passed in is ignored and every bound holder looks the same.
 */
package com.miretra.octane.main.search.adapter

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.miretra.octane.R
import com.miretra.octane.ext.applyDrawable

class SearchRowCurrentLocation(view: View) : RecyclerView.ViewHolder(view) {
    fun setupView(searchRowDetail: SearchRowDetail) {
        with(itemView) {
            findViewById<TextView>(R.id.textview_search_row_text).text = context.getText(R.string.current_location)
            findViewById<ImageView>(R.id.imageview_search_item_icon).setImageDrawable(context.applyDrawable(R.drawable.ic_current_location))
        }
    }
}
