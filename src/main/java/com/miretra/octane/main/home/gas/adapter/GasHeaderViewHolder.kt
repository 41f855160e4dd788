/*
 * Builds the gas list header text from the saved filter preferences: the fuel type, the "within"
 * string and the distance, each uppercased, colored and set in bold, then appended in that order
 * into one spannable for the header TextView. The text is rebuilt on every bind, so a changed
 * filter shows after the adapter rebinds the header.
 */
package com.miretra.octane.main.home.gas.adapter

import android.view.View
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.miretra.octane.R
import com.miretra.octane.managers.PreferenceManager
import com.miretra.octane.utils.WexSpannableStringBuilder

class GasHeaderViewHolder(view: View) : RecyclerView.ViewHolder(view) {

	fun setupView() {
		// Does nothing when the item view has no context.
		itemView.context?.let {
			val ssb = WexSpannableStringBuilder(it, "")
			ssb.appendTextWithWhitespaceSeparator(PreferenceManager.getFilterGasType().toUpperCase(), R.color.text_black, WexSpannableStringBuilder.Style.ROBOTO_BOLD)
			ssb.appendTextWithWhitespaceSeparator(itemView.context.getString(R.string.within).toUpperCase(), R.color.text_gray, WexSpannableStringBuilder.Style.ROBOTO_BOLD)
			ssb.appendTextWithWhitespaceSeparator(itemView.context.getString(R.string.x_miles, PreferenceManager.getFilterGasDistance()).toUpperCase(), R.color.text_black, WexSpannableStringBuilder.Style.ROBOTO_BOLD)
			val headerTextview = itemView.findViewById<TextView>(R.id.textview_gas_list_header_text)
			headerTextview.text = ssb.build()
		}
	}

}
