/*
 * Builds the header row of the charge station list as one styled line: three bold,
 * whitespace-separated segments taken from string resources, with the middle segment in gray and
 * the last segment filled in from the stored charge filter distance.
 */
package com.miretra.octane.main.home.charge.adapter

import android.view.View
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.miretra.octane.R
import com.miretra.octane.managers.PreferenceManager
import com.miretra.octane.utils.WexSpannableStringBuilder

class ChargeHeaderViewHolder(view: View) : RecyclerView.ViewHolder(view) {


    fun setupView() {
        itemView.context?.let { context ->
            val rangeStr = WexSpannableStringBuilder(context, "")
            // Segments are appended in reading order: all_stations first, then within, then the
            // distance.
            rangeStr.appendTextWithWhitespaceSeparator(
                context.getString(R.string.all_stations).toUpperCase(),
                R.color.text_black,
                WexSpannableStringBuilder.Style.ROBOTO_BOLD
            )
            rangeStr.appendTextWithWhitespaceSeparator(
                context.getString(R.string.within).toUpperCase(),
                R.color.text_gray,
                WexSpannableStringBuilder.Style.ROBOTO_BOLD
            )
            // The distance is read from PreferenceManager on every bind, so a changed filter shows
            // up the next time the header is bound.
            rangeStr.appendTextWithWhitespaceSeparator(
                context.getString(R.string.x_miles,
                    PreferenceManager.getFilterChargeDistance()
                ).toUpperCase(),
                R.color.text_black,
                WexSpannableStringBuilder.Style.ROBOTO_BOLD
            )
            itemView.findViewById<TextView>(R.id.textview_charge_list_header_text).setText(rangeStr.build())
        }
    }
}
