/*
 * Binds a recent search row: it shows the stored address's predictionString with the recent icon.
 * A row without a recentSearch skips binding, so a recycled holder keeps its earlier text and
 * icon.
 */
package com.miretra.octane.main.search.adapter

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.miretra.octane.R
import com.miretra.octane.ext.applyDrawable

class SearchRowRecentSearch(view: View) : RecyclerView.ViewHolder(view) {
    fun setupView(searchRowDetail: SearchRowDetail) {
        searchRowDetail.recentSearch?.let {
            with(itemView) {
                findViewById<TextView>(R.id.textview_search_row_text).text = it.predictionString
                findViewById<ImageView>(R.id.imageview_search_item_icon).setImageDrawable(context.applyDrawable(R.drawable.ic_recent))
            }
        }
    }
}
