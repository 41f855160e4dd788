/*
 * Drives a search list with two kinds of content. The first is an initial list of a
 * current-location row, a favorites row and recent addresses; the second is a list of autocomplete
 * predictions. addRecentSearchToDataSource and addAutoCompleteResultsToTheDataSource each clear
 * displayableItems, refill it with SearchRowDetail entries tagged by view type, then redraw. That
 * tag picks the holder class at creation, the cast and setupView call at bind time, and the
 * ISearchCallbacks method a tap fires. Where the row has one, the tap passes on its prediction or
 * recent address.
 */
package com.miretra.octane.main.home.more.adapter

import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import com.miretra.octane.R
import com.miretra.octane.google.AutocompleteResults
import com.miretra.octane.google.GooglePrediction
import com.miretra.octane.main.search.adapter.SearchAutoCompleteViewHolder
import com.miretra.octane.main.search.adapter.SearchRowCurrentLocation
import com.miretra.octane.main.search.adapter.SearchRowDetail
import com.miretra.octane.main.search.adapter.SearchRowFavorites
import com.miretra.octane.main.search.adapter.SearchRowRecentSearch
import com.miretra.octane.realm.model.RealmAddress

class SearchRecyclerViewAdapter(val listener: ISearchCallbacks): RecyclerView.Adapter<RecyclerView.ViewHolder>(){

    /**
     * Row order here is display order; positions from the RecyclerView index directly into this
     * list.
     */
    private var displayableItems: MutableList<SearchRowDetail> = mutableListOf()

    companion object {

        // The SEARCH_MODE codes share the values 1 and 2 with the view types below, but they are a
        // separate set and are not stored in SearchRowDetail.
        const val SEARCH_MODE_INITIAL = 1
        const val SEARCH_MODE_AUTOCOMPLETE = 2

        // View type codes stored in SearchRowDetail.viewType. Each maps to one holder class in
        // onCreateViewHolder and one callback in handleOnItemClick.
        const val VIEW_CURRENT_LOCATION = 1
        const val VIEW_MY_FAVORITES = 2
        const val VIEW_RECENT_SEARCH = 3
        const val VIEW_ADDRESS_AUTO_COMPLETE = 4
    }

    interface ISearchCallbacks {

        fun currentLocationRowClicked()
        fun myFavoritesRowClicked()
        fun recentSearchRowClicked(recentSearch: RealmAddress)
        fun searchAutoCompleteRowClicked(prediction: GooglePrediction?)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {

        val inflater = LayoutInflater.from(parent.context)
        lateinit var baseHolder: RecyclerView.ViewHolder

        // All four types share one layout but need different holder classes; any other type gets a
        // SearchRowCurrentLocation holder.
        when (viewType) {

            VIEW_CURRENT_LOCATION -> {
                val itemView = inflater.inflate(R.layout.item_search_row, parent, false)
                baseHolder = SearchRowCurrentLocation(itemView)
            }

            VIEW_MY_FAVORITES -> {
                val itemView = inflater.inflate(R.layout.item_search_row, parent, false)
                baseHolder = SearchRowFavorites(itemView)
            }

            VIEW_RECENT_SEARCH -> {
                val itemView = inflater.inflate(R.layout.item_search_row, parent, false)
                baseHolder = SearchRowRecentSearch(itemView)
            }

            VIEW_ADDRESS_AUTO_COMPLETE -> {
                val itemView = inflater.inflate(R.layout.item_search_row, parent, false)
                baseHolder = SearchAutoCompleteViewHolder(itemView)
            }

            else -> {
                val itemView = inflater.inflate(R.layout.item_search_row, parent, false)
                baseHolder = SearchRowCurrentLocation(itemView)
            }
        }

        baseHolder.itemView.setOnClickListener {

            // The position is read when tapped, not captured at creation, since the holder may
            // later be bound to another row; NO_POSITION taps are skipped.
            if (baseHolder.adapterPosition != RecyclerView.NO_POSITION) handleOnItemClick(baseHolder.adapterPosition, displayableItems)
        }

        return baseHolder
    }

    override fun onBindViewHolder(baseHolder: RecyclerView.ViewHolder, position: Int) {

        val searchRowDetail = displayableItems[position]
        val viewType: Int = getItemViewType(position)

        // Each cast relies on the holder having been created for this same view type, which holds
        // because RecyclerView asks getItemViewType for both steps.
        when (viewType) {

            VIEW_CURRENT_LOCATION -> {
                val searchRowCurrentLocation = baseHolder as SearchRowCurrentLocation
                searchRowCurrentLocation.setupView(searchRowDetail)
            }

            VIEW_MY_FAVORITES -> {
                val searchRowMyFavorites = baseHolder as SearchRowFavorites
                searchRowMyFavorites.setupView(searchRowDetail)
            }

            VIEW_RECENT_SEARCH -> {
                val searchRowRecentSearch = baseHolder as SearchRowRecentSearch
                searchRowRecentSearch.setupView(searchRowDetail)
            }

            VIEW_ADDRESS_AUTO_COMPLETE -> {
                val searchAutoCompleteViewHolder = baseHolder as SearchAutoCompleteViewHolder
                searchAutoCompleteViewHolder.setupView(searchRowDetail)
            }
        }
    }

    override fun getItemCount(): Int {

        return displayableItems.count()
    }

    override fun getItemViewType(position: Int): Int {

        val searchRowDetail = displayableItems[position]
        return searchRowDetail.viewType
    }

    /**
     * A null result still clears the list and leaves it empty. Otherwise there is one autocomplete
     * row per prediction, in the given order. For example, three predictions give rows 0 to 2 and
     * no location or favorites rows.
     */
    fun addAutoCompleteResultsToTheDataSource(autocompleteResults: AutocompleteResults?) {

        displayableItems.clear()
        if (autocompleteResults != null) {

            for (prediction in autocompleteResults.predictions) {
                val searchRowDetail = SearchRowDetail(VIEW_ADDRESS_AUTO_COMPLETE)
                searchRowDetail.prediction = prediction
                displayableItems.add(searchRowDetail)
            }
        }

        notifyDataSetChanged()
    }

    /**
     * The two fixed rows always come first, so recent searches start at position 2; an empty list
     * still shows those two rows.
     */
    fun addRecentSearchToDataSource(recentSearches: List<RealmAddress>) {

        displayableItems.clear()

        val searchRowCurrentLocation = SearchRowDetail(VIEW_CURRENT_LOCATION)
        displayableItems.add(searchRowCurrentLocation)

        val searchRowMyFavorites = SearchRowDetail(VIEW_MY_FAVORITES)
        displayableItems.add(searchRowMyFavorites)

        for (recentSearch in recentSearches) {
            val searchRowDetail = SearchRowDetail(VIEW_RECENT_SEARCH)
            searchRowDetail.recentSearch = recentSearch
            displayableItems.add(searchRowDetail)
        }

        notifyDataSetChanged()
    }

    fun handleOnItemClick(position: Int, displayableItems: MutableList<SearchRowDetail>) {

        when (displayableItems[position].viewType) {

            VIEW_ADDRESS_AUTO_COMPLETE -> {
                val searchRowDetail = displayableItems[position]
                // The prediction is passed on as it is and may be null, which the callback's
                // nullable parameter allows.
                listener.searchAutoCompleteRowClicked(searchRowDetail.prediction)
            }

            VIEW_CURRENT_LOCATION -> listener.currentLocationRowClicked()

            VIEW_MY_FAVORITES -> listener.myFavoritesRowClicked()

            VIEW_RECENT_SEARCH -> {
                val recentSearch = displayableItems[position].recentSearch
                // A recent-search row with no address attached fires no callback.
                if (recentSearch != null) {
                    listener.recentSearchRowClicked(recentSearch)
                }
            }
        }
    }
}
