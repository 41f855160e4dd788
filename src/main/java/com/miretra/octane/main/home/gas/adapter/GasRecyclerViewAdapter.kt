/*
 * Keeps a flat list of GasRowDetail rows, each tagged with a view type (site row, header or
 * pagination loader), and that tag decides which holder is created and how it is bound.
 * addGasStationsToTheList replaces the whole list and tells the listener once if any station is an
 * edge site. addMoreGasStationsToTheList appends a page after dropping a trailing loader row, and
 * addPaginationLoadingView appends that loader. Clicks on site rows go to IGasListCallbacks, and
 * every list change ends with notifyDataSetChanged.
 */
package com.miretra.octane.main.home.gas.adapter

import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import com.miretra.octane.R
import com.miretra.octane.main.home.common.PaginationViewHolder
import com.miretra.octane.main.home.more.adapter.GasRowDetail
import com.miretra.octane.network.data.GasStation

class GasRecyclerViewAdapter(private val listener: IGasListCallbacks) : RecyclerView.Adapter<RecyclerView.ViewHolder>(),
    GasRowViewHolder.IFavoriteButtonCallback {

  /**
   * These values are stored in each GasRowDetail and returned as is by getItemViewType.
   */
  companion object {
    const val VIEW_GAS_SITE_ROW = 1
    const val VIEW_GAS_LIST_HEADER = 2
    const val VIEW_PAGINATION_LOADING_VIEW = 3
  }

  private var displayableItems: MutableList<GasRowDetail> = mutableListOf()
  /**
   * Set while scanning a freshly loaded list and cleared again by handleEdgeSiteReturned once the
   * listener has been told.
   */
  private var edgeSiteReturned = false

  /**
   * position indexes displayableItems; only rows that hold a station are redrawn, so header and
   * loader rows are ignored.
   */
  override fun favoriteButtonClicked(position: Int) {
    displayableItems[position].gasSite?.apply {
      notifyItemChanged(position)
    }
  }

  override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
    val inflater = LayoutInflater.from(parent.context)
    // An unknown view type falls back to the site row layout and holder.
    val holder = when (viewType) {
      VIEW_GAS_LIST_HEADER -> {
        val view = inflater.inflate(R.layout.item_gas_list_header, parent, false)
        GasHeaderViewHolder(view)
      }
      VIEW_PAGINATION_LOADING_VIEW -> {
        val view = inflater.inflate(R.layout.item_pagination_loading_row, parent, false)
        PaginationViewHolder(view)
      }
      VIEW_GAS_SITE_ROW -> {
        val view = inflater.inflate(R.layout.item_gas_site_row, parent, false)
        GasRowViewHolder(view, this)
      }
      else -> {
        val view = inflater.inflate(R.layout.item_gas_site_row, parent, false)
        GasRowViewHolder(view, this)
      }
    }

    // The listener is attached once per holder and reads adapterPosition at click time, so a
    // recycled or moved holder reports its current row; NO_POSITION during layout changes is
    // skipped.
    holder.itemView.setOnClickListener {
      if (holder.adapterPosition != RecyclerView.NO_POSITION) handleOnItemClick(holder.adapterPosition, displayableItems)
    }

    return holder
  }

  override fun onBindViewHolder(baseHolder: RecyclerView.ViewHolder, position: Int) {
    val row = displayableItems[position]

    // Loader rows have nothing to bind, so only site rows and the header are filled.
    when (getItemViewType(position)) {
      VIEW_GAS_SITE_ROW -> {
        val holder = baseHolder as GasRowViewHolder
        holder.setupView(row)
      }
      VIEW_GAS_LIST_HEADER -> {
        val holder = baseHolder as GasHeaderViewHolder
        holder.setupView()
      }
    }
  }

  override fun getItemCount(): Int = displayableItems.size

  override fun getItemViewType(position: Int): Int {
    return displayableItems[position].viewType
  }

  fun addGasStationsToTheList(stations: MutableList<GasStation>) {
    // Reset first so a previous list cannot trigger the callback; for example, three stations with
    // only the second marked edge give exactly one edgeSiteReturned call.
    edgeSiteReturned = false
    this.displayableItems.clear()
    stations.forEach {
      val gasRow = GasRowDetail(VIEW_GAS_SITE_ROW, it)
      displayableItems.add(gasRow)
      if (it.edge) edgeSiteReturned = true
    }

    if (edgeSiteReturned) handleEdgeSiteReturned()

    this.notifyDataSetChanged()
  }

  /**
   * Reads the last row, so the list must already hold at least one row.
   */
  fun addMoreGasStationsToTheList(stations: MutableList<GasStation>) {
    // Drop the trailing loading row before appending the next page
    if (displayableItems[displayableItems.size - 1].viewType == VIEW_PAGINATION_LOADING_VIEW) {
      this.displayableItems.removeAt(displayableItems.size - 1)
    }

    stations.forEach {
      val gasRow = GasRowDetail(VIEW_GAS_SITE_ROW, it)
      displayableItems.add(gasRow)
    }

    this.notifyDataSetChanged()
  }

  fun addPaginationLoadingView() {
    // Keeps at most one loader row at the end, so repeated calls add nothing; the list must not be
    // empty.
    if (displayableItems[displayableItems.size - 1].viewType == VIEW_PAGINATION_LOADING_VIEW) return
    val paginationRow = GasRowDetail(VIEW_PAGINATION_LOADING_VIEW, null)
    this.displayableItems.add(paginationRow)
    this.notifyDataSetChanged()
  }

  /**
   * Header and loader clicks, and site rows without a station, are ignored.
   */
  private fun handleOnItemClick(position: Int, displayableItems: MutableList<GasRowDetail>) {
    val row = displayableItems[position]
    if (row.viewType == VIEW_GAS_SITE_ROW) {
      row.gasSite?.apply {
        listener.gasRowClicked(this)
      }
    }
  }

  /**
   * Clearing the flag after the call means the listener hears at most once per list load.
   */
  private fun handleEdgeSiteReturned() {
    if (edgeSiteReturned) {
      listener.edgeSiteReturned()
      edgeSiteReturned = false
    }
  }

  interface IGasListCallbacks {
    fun gasRowClicked(gasSite: GasStation)
    fun edgeSiteReturned()
  }

}
