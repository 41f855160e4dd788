/*
 * Lets the user pick a search location from the device location, a recent search or an address
 * autocomplete list, or open the favorites screen. Typing in the search field runs a throttled
 * autocomplete query through SearchPresenter, and the results come back into the list adapter
 * through updateAutoCompleteResultsDataSource. Choosing a row saves the display string under the
 * four search-string preferences and hands the choice to the presenter. The presenter then calls
 * handleSearchLocationUpdated, which returns RESULT_OK and finishes. setupUI needs mPresenter
 * ready, and it builds the adapter before attaching the text watcher that writes into it.
 */
package com.miretra.octane.main.search

import android.app.Activity
import android.content.Intent
import android.text.Editable
import android.text.TextUtils
import android.text.TextWatcher
import android.widget.EditText
import android.widget.ImageButton
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.miretra.octane.R
import com.miretra.octane.ext.initRecyclerView
import com.miretra.octane.google.AutocompleteResults
import com.miretra.octane.google.GooglePrediction
import com.miretra.octane.main.base.BaseMVPActivity
import com.miretra.octane.main.favorite.FavoriteActivity
import com.miretra.octane.main.home.more.adapter.SearchRecyclerViewAdapter
import com.miretra.octane.managers.PreferenceManager
import com.miretra.octane.realm.model.RealmAddress
import com.miretra.octane.utils.Constants

class SearchActivity : BaseMVPActivity<SearchPresenter>(),
    SearchRecyclerViewAdapter.ISearchCallbacks,
    ISearchActivityView {

    override fun getLayoutId(): Int {
        return R.layout.activity_search
    }

    private lateinit var adapter: SearchRecyclerViewAdapter
    /**
     * Time of the last autocomplete query in milliseconds. Both the immediate path and the
     * trailing path write it, and it stays 0 until the first query.
     */
    private var lastAutoCompleteQueryTime: Long = 0

    /**
     * Queries the text as it stands once the gap has passed, so the last keystrokes are never
     * dropped.
     */
    private val trailingAutoCompleteQuery = Runnable {
        // Reads the field when the runnable fires, not when it was posted, so it sends the latest
        // text.
        mPresenter.fetchAddressAutoComplete(findViewById<EditText>(R.id.edittext_search).text.toString())
        lastAutoCompleteQueryTime = System.currentTimeMillis()
    }

    override fun initData() {
        // no op
    }

    override fun initViews() {
        setupUI()
    }

    override fun showLoadingView() {
        // no op
    }

    override fun hideLoadingView() {
        // no op
    }

    override fun onGeneralError(error: Throwable) {
        // no op
    }

    private fun setupUI() {
        val linearLayoutManager = LinearLayoutManager(this)
        linearLayoutManager.orientation = LinearLayoutManager.VERTICAL

        // The adapter must exist before the text watcher is attached below, since afterTextChanged
        // writes into it.
        adapter = SearchRecyclerViewAdapter(this)
        val recyclerView: RecyclerView = findViewById(R.id.recyclerview_search)
        recyclerView.initRecyclerView(linearLayoutManager, adapter)
        // Fills the list with recent searches before anything is typed; the same call restores
        // them when the text gets shorter than two characters.
        adapter.addRecentSearchToDataSource(mPresenter.fetchRecentSearch())

        val backButton: ImageButton = findViewById(R.id.imagebutton_back)
        backButton.setOnClickListener {
            onBackPressed()
        }

        val editText: EditText = findViewById(R.id.edittext_search)
        editText.addTextChangedListener(AddressTextWatcher())
    }

    override fun currentLocationRowClicked() {
        // The tabs title the device location "search nearby", so the searched place's name goes.
        handleSearchStringUpdated(null)
        mPresenter.fetchCurrentLocation()
    }

    override fun myFavoritesRowClicked() {
        mFirebaseAnalytics.logEvent("Gas_Fuel_Filter_by_favorites", null)
        FavoriteActivity.startActivity(this)
    }

    /**
     * Uses the coordinates stored with the recent search, so no place lookup is made before the
     * screen closes.
     */
    override fun recentSearchRowClicked(recentSearch: RealmAddress) {
        handleSearchStringUpdated(recentSearch.predictionString)
        mPresenter.updateUserSelectedLocation(recentSearch.latitude, recentSearch.longitude)
    }

    /**
     * The prediction may be null; the presenter then requests place details with a null reference.
     */
    override fun searchAutoCompleteRowClicked(prediction: GooglePrediction?) {
        mPresenter.fetchAddressFromPrediction(prediction)
    }

    private inner class AddressTextWatcher : TextWatcher {
        override fun beforeTextChanged(charSequence: CharSequence, start: Int, count: Int, after: Int) {
            // no op
        }

        override fun onTextChanged(charSequence: CharSequence, start: Int, before: Int, count: Int) {
            // no op
        }

        @Synchronized
        override fun afterTextChanged(editable: Editable) {
            // Cancels any pending trailing query first, so at most one is ever waiting, and text
            // cut below two characters drops it.
            findViewById<EditText>(R.id.edittext_search).removeCallbacks(trailingAutoCompleteQuery)
            // Under two characters, such as "a", shows the recent searches instead of querying.
            if (TextUtils.isEmpty(editable.toString()) || editable.toString().length < 2) {
                adapter.addRecentSearchToDataSource(mPresenter.fetchRecentSearch())
                return
            }

            // Throttle autocomplete queries while the user is typing
            val currentTime = System.currentTimeMillis()
            // Queries at once when more than 300 ms have passed since the last query, else 300 ms
            // after the last keystroke. For example, typing at t, t+150 and t+350 ms queries at
            // t and t+350, and typing only at t and t+150 queries at t and t+450. The first
            // keystroke always qualifies because the stored time starts at 0.
            if (currentTime - lastAutoCompleteQueryTime > DEFAULT_AUTOCOMPLETE_DELAY) {
                mPresenter.fetchAddressAutoComplete(editable.toString())
                lastAutoCompleteQueryTime = System.currentTimeMillis()
            } else {
                // Posts through the field's handler, so the trailing query runs on the main
                // thread; the next keystroke removes it again before it fires.
                findViewById<EditText>(R.id.edittext_search).postDelayed(trailingAutoCompleteQuery, DEFAULT_AUTOCOMPLETE_DELAY.toLong())
            }
        }
    }

    override fun handleSearchLocationUpdated() {
        // The caller learns of the new location only through this result code; the presenter also
        // calls this after a failed location fetch.
        setResult(Activity.RESULT_OK)
        finish()
    }

    override fun handleSearchStringUpdated(searchString: String?) {
        // The same string goes to the fuel, service, car wash and charge keys, and it is null when
        // the device location is chosen.
        PreferenceManager.setLastFuelSearchString(searchString)
        PreferenceManager.setLastServiceSearchString(searchString)
        PreferenceManager.setLastCarWashGasSearchString(searchString)
        PreferenceManager.setLastChargeSearchString(searchString)
    }

    override fun updateAutoCompleteResultsDataSource(autocompleteResults: AutocompleteResults) {
        adapter.addAutoCompleteResultsToTheDataSource(autocompleteResults)
    }

    companion object {
        /**
         * Milliseconds, used both as the throttle gap and as the trailing delay.
         */
        private const val DEFAULT_AUTOCOMPLETE_DELAY = 300

        /**
         * The result comes back to the caller's onActivityResult under
         * Constants.SEARCH_ACTIVITY_REQUEST_CODE. CLEAR_TOP closes the activities above an
         * existing SearchActivity in the task.
         */
        fun startActivityForResult(activity: Activity, searchMode: Int) {
            val intent = Intent(activity, SearchActivity::class.java)
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
            intent.putExtra("intent_extra_search_mode", searchMode)
            activity.startActivityForResult(intent, Constants.SEARCH_ACTIVITY_REQUEST_CODE)
        }
    }
}
