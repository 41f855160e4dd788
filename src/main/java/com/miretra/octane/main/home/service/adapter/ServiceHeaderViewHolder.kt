/*
 * Builds the list header from the stored service filters as one styled line: the service type in
 * black, the localized "within" word in gray and the distance in black, all uppercased and bold.
 * The text is assembled in a WexSpannableStringBuilder and set on the header TextView. Preferences
 * are read on each setupView call, so binding the header again reflects changed filters.
 */
package com.miretra.octane.main.home.service.adapter

import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.miretra.octane.R
import com.miretra.octane.managers.PreferenceManager
import com.miretra.octane.utils.WexSpannableStringBuilder

class ServiceHeaderViewHolder(view: View) : RecyclerView.ViewHolder(view) {

    fun setupView() {
        val filterSpannableBuilder = WexSpannableStringBuilder(itemView.context, "")

        // Filter Service Type
        filterSpannableBuilder.appendTextWithWhitespaceSeparator(
            PreferenceManager.getFilterServiceType().toUpperCase(),
            R.color.text_black,
            WexSpannableStringBuilder.Style.ROBOTO_BOLD
        )

        // "Within" text
        filterSpannableBuilder.appendTextWithWhitespaceSeparator(
            itemView.context
                .getString(R.string.within)
                .toUpperCase(),
            R.color.text_gray,
            WexSpannableStringBuilder.Style.ROBOTO_BOLD
        )

        // Filter Distance
        filterSpannableBuilder.appendTextWithWhitespaceSeparator(
            itemView.context
                .getString(R.string.x_miles, PreferenceManager.getFilterServiceDistance())
                .toUpperCase(),
            R.color.text_black,
            WexSpannableStringBuilder.Style.ROBOTO_BOLD
        )

        itemView.findViewById<TextView>(R.id.textview_service_header_text).text =
            filterSpannableBuilder.build()
    }
}
