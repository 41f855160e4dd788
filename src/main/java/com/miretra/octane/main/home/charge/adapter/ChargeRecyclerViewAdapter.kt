/*
 * Feeds a RecyclerView of charge stations from one list of ChargeRowDetail entries, where each
 * entry's viewType picks the holder: a station row, a header row or a trailing pagination loading
 * row. Callers replace the list with addChargeStationsToTheList, append a page with
 * addMoreChargeStationsToTheList and show the loading row with addPaginationLoadingView, and each
 * change redraws the whole list. Clicks on station rows go to the IChargeListCallbacks listener.
 */
package com.miretra.octane.main.home.charge.adapter

import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import com.miretra.octane.R
import com.miretra.octane.main.home.common.PaginationViewHolder
import com.miretra.octane.network.data.ChargeStation

class ChargeRecyclerViewAdapter (private val listener: IChargeListCallbacks) :
    RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * These values are stored in each ChargeRowDetail and returned by getItemViewType, so they
     * must stay distinct.
     */
    companion object {
        const val VIEW_CHARGE_SITE_ROW = 1
        const val VIEW_CHARGE_LIST_HEADER = 2
        const val VIEW_PAGINATION_LOADING_VIEW = 3
    }

    private var displayableItems: MutableList<ChargeRowDetail> = arrayListOf()

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val inflater = LayoutInflater.from(parent.context)
        var result: RecyclerView.ViewHolder

        when (viewType) {
            VIEW_CHARGE_LIST_HEADER -> {
                val view = inflater.inflate(R.layout.item_charge_list_header,parent,false)
                result = ChargeHeaderViewHolder(view)
            }
            VIEW_CHARGE_SITE_ROW -> {
                val view = inflater.inflate(R.layout.item_charge_site_row, parent, false)
                result = ChargeRowViewHolder(view)
            }
            VIEW_PAGINATION_LOADING_VIEW -> {
                val view = inflater.inflate(R.layout.item_pagination_loading_row, parent, false)
                result = PaginationViewHolder(view)
            }
            else -> {
                val view = inflater.inflate(R.layout.item_charge_site_row, parent, false)
                result = ChargeRowViewHolder(view)
            }
        }
        // The position is read at click time because recycled holders move between positions, and
        // NO_POSITION means the holder is detached or its item was removed, so the click is
        // dropped.
        result.itemView.setOnClickListener { if (result.adapterPosition != RecyclerView.NO_POSITION) handleOnItemClick(result.adapterPosition, displayableItems) }
        return result
    }

    override fun onBindViewHolder(baseHolder: RecyclerView.ViewHolder, position: Int) {
        val rd = displayableItems[position]

        // The pagination holder needs no binding, so only station rows and the header are set up.
        when(getItemViewType(position)) {
            VIEW_CHARGE_SITE_ROW -> {
                (baseHolder as ChargeRowViewHolder).setupView(rd)
            }
            VIEW_CHARGE_LIST_HEADER -> {
                (baseHolder as ChargeHeaderViewHolder).setupView()
            }
        }
    }

    override fun getItemCount(): Int {
        return displayableItems.size
    }

    override fun getItemViewType(position: Int): Int {
        return displayableItems[position].viewType
    }

    /**
     * Add a new list of stations to the list
     */
    fun addChargeStationsToTheList(stations: List<ChargeStation>){
        // Replaces rather than appends, so any trailing loading row is dropped with the old
        // stations.
        displayableItems.clear()

        stations.forEach {
            val chargeRowDetail = ChargeRowDetail(VIEW_CHARGE_SITE_ROW, it)
            displayableItems.add(chargeRowDetail)
        }

        notifyDataSetChanged()
    }

    /**
     * Add more Charge Station to the List
     */
    fun addMoreChargeStationsToTheList(stations: List<ChargeStation>){
        // Reads the last item, so the list must not be empty; removing the loading row first keeps
        // new stations after the old ones, e.g. [A, B, loading] plus [C] becomes [A, B, C].
        if(displayableItems[displayableItems.size - 1].viewType == VIEW_PAGINATION_LOADING_VIEW){
            displayableItems.removeAt(displayableItems.size - 1)
        }

        stations.forEach {
            val chargeRowDetail = ChargeRowDetail(VIEW_CHARGE_SITE_ROW, it)
            displayableItems.add(chargeRowDetail)
        }

        notifyDataSetChanged()
    }

    /**
     * Add Pagination View at the end of the List
     */
    fun addPaginationLoadingView(){
        // Check if the last item is Pagination or not
        if(displayableItems[displayableItems.size - 1].viewType == VIEW_PAGINATION_LOADING_VIEW){
            return
        }

        // Reached only when no loading row ends the list, so at most one exists; the check above
        // also expects a non-empty list.
        val chargeRowDetail = ChargeRowDetail(VIEW_PAGINATION_LOADING_VIEW, null)
        displayableItems.add(chargeRowDetail)
        notifyDataSetChanged()
    }

    private fun handleOnItemClick(position: Int, displayableItems: List<ChargeRowDetail>) {
        // Header and loading rows carry no station, so only station rows with a non-null station
        // reach the listener.
        if (displayableItems[position].viewType == VIEW_CHARGE_SITE_ROW) {
            displayableItems[position].chargeStation?.let {
                listener.chargeRowClicked(it)
            }
        }
    }

    /**
     * Callbacks for this adapter
     */
    interface IChargeListCallbacks {
        fun chargeRowClicked(chargeStation: ChargeStation)
    }
}
