/*
 * Feeds one filter bottom sheet's string options into a RecyclerView. updateDataSource turns the
 * strings into display items, choosing an icon lookup by filterType, and redraws the list. Rows
 * are bound through FilterTypeViewHolder, which shows a checkmark when a row's title matches the
 * value passed to it. Fuel-brand sheets track several choices in selectedValues; every other type
 * marks the single selectedValue fixed at construction. Clicks reach the listener as a row
 * position, which the caller maps back to an item with getItem.
 */
package com.miretra.octane.main.filter.typebottomsheet.adapter

import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import com.miretra.octane.R
import com.miretra.octane.utils.BrandUtils

class FilterTypeRecyclerViewAdapter(
    private val listener: OnItemClickListener,
    val filterType: FilterBottomSheetType,
    val selectedValue: String

) : RecyclerView.Adapter<FilterTypeViewHolder>() {

    val displayItems = mutableListOf<FilterDisplayItem>()
    /**
     * Holds item texts rather than positions, so selections survive updateDataSource replacing the
     * rows; only the fuel-brand branch of onBindViewHolder reads it.
     */
    val selectedValues = mutableListOf<String>()

    fun updateDataSource(newDataSource: List<String>) {
        displayItems.clear()
        when (filterType) {
            FilterBottomSheetType.FILTER_GAS_BRAND -> {
                newDataSource.forEach { brandString ->
                    val drawableId = BrandUtils.getIconIdBasedOnBrand(brandString)
                    val item = FilterDisplayItem(text = brandString, drawableResId = drawableId)
                    displayItems.add(item)
                }
            }
            FilterBottomSheetType.FILTER_SERVICE_BRAND -> {
                newDataSource.forEach { brandString ->
                    val drawableId = BrandUtils.getServiceIconByBrand(brandString)
                    val item = FilterDisplayItem(text = brandString, drawableResId = drawableId)
                    displayItems.add(item)
                }
            }
            FilterBottomSheetType.FILTER_SERVICE_TYPE -> {
                newDataSource.forEach { brandString ->
                    val drawableId = BrandUtils.getServiceTypeIcon(brandString)
                    val item = FilterDisplayItem(text = brandString, drawableResId = drawableId)
                    displayItems.add(item)
                }
            }
            else -> {
                // Fuel-type and charge-type rows get a null icon, so the view holder hides their
                // icon view.
                newDataSource.forEach {
                    val item = FilterDisplayItem(text = it, drawableResId = null)
                    displayItems.add(item)
                }
            }
        }

        // No record is kept of which rows changed, so every row is rebound, including its
        // checkmark.
        notifyDataSetChanged()
    }

    fun addSelection(displayItem: FilterDisplayItem) {
        // Adding a value already present does nothing, so the list never holds duplicates.
        if (!selectedValues.contains(displayItem.text)) {
            selectedValues.add(displayItem.text)
        }
    }

    fun removeSelection(displayItem: FilterDisplayItem) {
        selectedValues.remove(displayItem.text)
    }

    fun removeAllSelections() {
        selectedValues.clear()
    }

    fun getItem(position: Int) = displayItems[position]

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): FilterTypeViewHolder {
        return FilterTypeViewHolder(
            LayoutInflater.from(parent.context)
                .inflate(R.layout.item_filter_type_row, parent, false), listener
        )
    }

    override fun onBindViewHolder(holder: FilterTypeViewHolder, position: Int) {
        val displayItem = getItem(position)

        when (filterType) {
            FilterBottomSheetType.FILTER_GAS_BRAND -> {
                // Stored values are trimmed before comparison, so a stored " Acme" matches the row
                // "Acme". A row with no match gets "", which never equals a non-empty title, so
                // its checkmark stays hidden.
                var selected = selectedValues.firstOrNull {
                    it.trim() == displayItem.text
                }?.trim()

                if (selected == null) {
                    selected = ""
                }

                // With nothing selected, the first row stands for all brands
                if (selectedValues.size == 0 && position == 0) {
                    selected = "All Brands"
                }
                holder.setupView(
                    title = displayItem.text,
                    selectedItem = selected,
                    drawableResId = displayItem.drawableResId
                )
            }
            else -> {
                // Single-choice sheets compare every row with the selectedValue given at
                // construction; since it is a val, showing a different selection takes a new
                // adapter.
                holder.setupView(
                    title = displayItem.text,
                    selectedItem = selectedValue,
                    drawableResId = displayItem.drawableResId
                )
            }
        }
    }

    override fun getItemCount() = displayItems.size

    interface OnItemClickListener {
        fun onItemClicked(position: Int)
    }
}
