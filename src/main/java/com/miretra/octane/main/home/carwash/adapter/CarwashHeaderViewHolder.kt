/*
 * Renders the carwash list header as one styled line: the saved carwash type filter, the
 * R.string.within word and the saved distance formatted with R.string.x_miles. Each part is
 * upper-cased and appended in that order in bold, with the middle word in gray and the other two
 * in black. The values come from PreferenceManager on every bind, so a changed filter shows once
 * the row is rebound.
 */
package com.miretra.octane.main.home.carwash.adapter

import android.view.View
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.miretra.octane.R
import com.miretra.octane.managers.PreferenceManager
import com.miretra.octane.utils.WexSpannableStringBuilder

class CarwashHeaderViewHolder(view: View) : RecyclerView.ViewHolder(view) {

    fun setupView() {
        // Nothing is set when the item view has no context.
        itemView.context?.let { context ->
            val setFilterTo = WexSpannableStringBuilder(context, "")
            setFilterTo.appendTextWithWhitespaceSeparator(
                PreferenceManager.getFilterCarwashType().uppercase(),
                R.color.text_black, WexSpannableStringBuilder.Style.ROBOTO_BOLD
            )
            setFilterTo.appendTextWithWhitespaceSeparator(
                context.getString(
                    R.string.within
                ).uppercase(), R.color.text_gray, WexSpannableStringBuilder.Style.ROBOTO_BOLD
            )
            setFilterTo.appendTextWithWhitespaceSeparator(
                context.getString(
                    R.string.x_miles,
                    PreferenceManager.getFilterCarwashDistance()
                ).uppercase(), R.color.text_black, WexSpannableStringBuilder.Style.ROBOTO_BOLD
            )
            itemView.findViewById<TextView>(R.id.textview_carwash_list_header_text).text =
                setFilterTo.build()
        }
    }
}
