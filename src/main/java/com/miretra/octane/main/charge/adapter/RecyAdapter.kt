/*
 * Shows a horizontal row of connector icons. addConnectors maps each connector type to a drawable
 * resource id through ConnectorUtil and redraws the whole list, and each cell sets its id on one
 * ImageView.
 */
package com.miretra.octane.main.charge.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.recyclerview.widget.RecyclerView
import com.miretra.octane.R
import com.miretra.octane.network.data.ConnectorInfo
import com.miretra.octane.utils.ConnectorUtil

class RecyAdapter : RecyclerView.Adapter<RecyAdapter.CustomViewHolder>() {

    /**
     * Drawable resource ids, one per connector in input order; duplicate types give duplicate
     * icons.
     */
    private var displayableItems: MutableList<Int> = mutableListOf()

    inner class CustomViewHolder(parent: View) : RecyclerView.ViewHolder(parent) {
        val img: ImageView

        init {
            img = parent.findViewById(R.id.imageview_charge_plug_one_logo)
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): CustomViewHolder {
        // inflate the item layout
        val v = LayoutInflater.from(parent.context).inflate(R.layout.item_charge_plug_icon, parent, false)
        return CustomViewHolder(v) // pass the view to View Holder
    }

    // binds the list items to a view
    override fun onBindViewHolder(holder: CustomViewHolder, position: Int) {
        // Position indexes straight into the id list, which getItemCount keeps in range.
        holder.img.setImageResource(displayableItems[position])
    }

    // return the number of the items in the list
    override fun getItemCount(): Int {
        return displayableItems.size
    }

    fun addConnectors(connectors: List<ConnectorInfo>) {
        // Replaces the previous icons; an empty connector list leaves the row with no icons.
        displayableItems.clear()
        connectors.forEach() {
            displayableItems.add(ConnectorUtil.getIconIdBasedOnConnector(it.connectorType))
        }

        notifyDataSetChanged()
    }

}
