/*
 * Callbacks the presenter uses to close the search screen, save the search text and show
 * autocomplete results.
 */
package com.miretra.octane.main.search

import com.miretra.octane.google.AutocompleteResults
import com.miretra.octane.main.base.BaseView

interface ISearchActivityView : BaseView {
    fun handleSearchLocationUpdated()
    fun handleSearchStringUpdated(searchString: String?)
    fun updateAutoCompleteResultsDataSource(autocompleteResults: AutocompleteResults)
}
