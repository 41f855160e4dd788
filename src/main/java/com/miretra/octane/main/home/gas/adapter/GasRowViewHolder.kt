/*
 * Fills one station row from a GasRowDetail: title-cased name, address and city, a formatted
 * price, a days-ago text, the brand logo through Glide, the favorite icon and the edge discount
 * display. Nothing is touched when the row has no station. Several views are set more than once
 * per bind, with later steps overriding earlier ones: the last-updated view is shown and then
 * hidden when there is no price, and the price text is replaced on edge sites.
 * IFavoriteButtonCallback is the interface the adapter implements to redraw a row by position.
 */
package com.miretra.octane.main.home.gas.adapter

import android.graphics.Paint
import android.util.Log
import android.view.View
import android.widget.ImageButton
import android.widget.ImageView
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.bumptech.glide.Glide
import com.bumptech.glide.load.model.GlideUrl
import com.miretra.octane.R
import com.miretra.octane.ext.hideView
import com.miretra.octane.ext.showView
import com.miretra.octane.main.home.more.adapter.GasRowDetail
import com.miretra.octane.managers.FavoriteManager
import com.miretra.octane.utils.WEXUtils

class GasRowViewHolder(view: View, val listener: IFavoriteButtonCallback): RecyclerView.ViewHolder(view) {

  /**
   * When gasSite is null the recycled view keeps whatever it showed before.
   */
  fun setupView(rd: GasRowDetail) {
    rd.gasSite?.let { gsr ->
      itemView.findViewById<TextView>(R.id.textview_gas_station_name).text = WEXUtils.toTitleCase(gsr.name)
      itemView.findViewById<TextView>(R.id.textview_gas_station_address).text = WEXUtils.toTitleCase(gsr.address)
      itemView.findViewById<TextView>(R.id.textview_city).text = WEXUtils.toTitleCase(gsr.city)
      itemView.findViewById<TextView>(R.id.textview_state).text = gsr.state
      itemView.findViewById<TextView>(R.id.textview_gas_price).text = WEXUtils.getCurrencyWithUnit(gsr.displayPPG)
      itemView.findViewById<TextView>(R.id.textview_last_updated).showView()

      // Both branches set the same days-ago text; they differ only in colors, with an excellent
      // price turning the price green.
      if(gsr.excellentPrice) {
        itemView.findViewById<TextView>(R.id.textview_last_updated).text = WEXUtils.calculateDaysAgoFromTimestamp(gsr.transactionTime)
        itemView.findViewById<TextView>(R.id.textview_gas_price).setTextColor(WEXUtils.getColor(itemView.context, R.color.green))
      } else {
        itemView.findViewById<TextView>(R.id.textview_last_updated).text = WEXUtils.calculateDaysAgoFromTimestamp(gsr.transactionTime)
        itemView.findViewById<TextView>(R.id.textview_last_updated).setTextColor(WEXUtils.getColor(itemView.context, R.color.black))
        itemView.findViewById<TextView>(R.id.textview_gas_price).setTextColor(WEXUtils.getColor(itemView.context, R.color.text_black))
      }

      // Overrides the earlier showView, so a missing price per gallon also hides the last-updated
      // line.
      if(gsr.displayPPG == null) itemView.findViewById<TextView>(R.id.textview_last_updated).hideView() else itemView.findViewById<TextView>(R.id.textview_last_updated).showView()

      itemView.findViewById<TextView>(R.id.textview_distance).text = gsr.distanceStr
      // Spaces in the brand become underscores for the logo file name, so "Big Fuel" asks for
      // Big_Fuel.png; a null brand is written into the URL as "null" by the string template.
      val logoName = gsr.brand?.replace(" ", "_")
      val imageUrl = GlideUrl("https://images.example/image-service/logo/${logoName}.png?size=75x75")
      // Logs every bound logo URL at info level.
      Log.i("GAS", "ROW: ${imageUrl.toStringUrl()}")
      // Shows the generic gas drawable when the logo fails to load.
      Glide
          .with(itemView.context)
          .load(imageUrl)
          .error(R.drawable.ic_gas_generic)
          .into(itemView.findViewById<ImageView>(R.id.imageview_gas_station_icon))

      // The favorite button is visible only for favorites; for others it is hidden and set to the
      // off icon.
      if (FavoriteManager.isFavorite(gsr)) {
        itemView.findViewById<ImageButton>(R.id.button_gas_favorite).showView()
        itemView.findViewById<ImageButton>(R.id.button_gas_favorite).setImageResource(R.drawable.ic_favorite_on)
      } else {
        itemView.findViewById<ImageButton>(R.id.button_gas_favorite).hideView()
        itemView.findViewById<ImageButton>(R.id.button_gas_favorite).setImageResource(R.drawable.ic_favorite_off)
      }

      // Edge sites show the discounted price as the main price, with the regular price struck
      // through beside it; this overwrites the price text set above.
      if (gsr.edge) {
        itemView.findViewById<TextView>(R.id.textview_gas_station_edge_discount).showView()
        itemView.findViewById<TextView>(R.id.textview_gas_station_edge_discount).text = gsr.edgeDiscountStr
        itemView.findViewById<TextView>(R.id.textview_gas_price).text = WEXUtils.getCurrencyWithUnit(gsr.displayEdgeDiscount)
        itemView.findViewById<TextView>(R.id.textview_gas_price_strike_through).showView()
        itemView.findViewById<TextView>(R.id.textview_gas_price_strike_through).text = WEXUtils.getCurrencyWithUnit(gsr.displayPPG)
        itemView.findViewById<TextView>(R.id.textview_gas_price_strike_through).setTextColor(WEXUtils.getColor(itemView.context, R.color.text_black))
        // OR adds the strike flag and keeps the other paint flags; the flag stays set across
        // rebinds, and the view is hidden on non-edge rows.
        itemView.findViewById<TextView>(R.id.textview_gas_price_strike_through).paintFlags = itemView.findViewById<TextView>(R.id.textview_gas_price_strike_through).paintFlags or Paint.STRIKE_THRU_TEXT_FLAG
      } else {
        itemView.findViewById<TextView>(R.id.textview_gas_station_edge_discount).hideView()
        itemView.findViewById<TextView>(R.id.textview_gas_price).text = WEXUtils.getCurrencyWithUnit(gsr.displayPPG)
        itemView.findViewById<TextView>(R.id.textview_gas_price_strike_through).hideView()
      }
    }
  }

  /**
   * Implemented by GasRecyclerViewAdapter, which redraws the row at the given position.
   */
  interface IFavoriteButtonCallback {
    fun favoriteButtonClicked(position: Int)
  }

}
