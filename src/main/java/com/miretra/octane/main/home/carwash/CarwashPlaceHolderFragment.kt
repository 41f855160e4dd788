/*
 * Hosts a two-tab pager under a header bar with search, filter, clear and list/map toggle buttons.
 * initViews builds the tabs first, then the header. Selecting a tab moves the pager, records
 * currentTab and decides which of the two left toggle buttons is visible. Each tab keeps its own
 * list-or-map mode in tabModeSelection: a toggle click first flips that mode, then switchToUIMode
 * acts on it. The search string lives in PreferenceManager; returning from search reloads it into
 * the title, and the clear button nulls it and refreshes the pages.
 */
package com.miretra.octane.main.home.carwash

import android.content.Intent
import android.view.View

import com.google.android.material.tabs.TabLayout
import com.miretra.octane.R
import com.miretra.octane.ext.showView
import com.miretra.octane.main.base.BaseMVPFragment
import com.miretra.octane.main.filter.FilterActivity
import com.miretra.octane.main.home.carwashplaceholder.ICarwashPlaceHolderFragmentView
import com.miretra.octane.main.home.carwash.carwashgas.CarwashGasFragment
import com.miretra.octane.main.home.carwashplaceholder.adapter.CarwashAdapter
import com.miretra.octane.main.search.SearchActivity
import com.miretra.octane.managers.PreferenceManager
import com.miretra.octane.utils.Constants
import kotlinx.android.synthetic.main.fragment_carwash_place_holder.view.*

class CarwashPlaceHolderFragment : BaseMVPFragment<CarwashPlaceHolderPresenter>(), ICarwashPlaceHolderFragmentView {

    // Tab indices double as pager positions and as tabModeSelection keys, because setupTabBar adds
    // the tabs in this order.
    private var carwashAndGasTab = 0
    private val carwashOnlyTab = 1

    // These two values are only compared with each other, to tell list mode from map mode.
    private val carwashListMode = 1
    private val carwashMapMode = 2

    // currentUIMode is reloaded from tabModeSelection on each switch. currentTab changes only
    // through the tab listener, so it stays on the first tab until a tab is selected.
    private var currentUIMode = carwashListMode
    private var currentTab = carwashAndGasTab
    // Maps pager position to mode. setupTabBar seeds both keys, and switchToUIMode's !! depends on
    // that seeding.
    private val tabModeSelection = hashMapOf<Int, Int>()

    companion object {
        fun newInstance(): CarwashPlaceHolderFragment {
            return CarwashPlaceHolderFragment()
        }

        /**
         * Get the tag used for this [CarwashPlaceHolderFragment]
         *
         * @return The tag
         */
        fun getTAG(): String {
            return TAG
        }

        /**
         * Initially set to this class's canonical name.
         */
        private val TAG = CarwashPlaceHolderFragment::class.java.canonicalName
    }

    // setupTabBar seeds tabModeSelection, which the header's toggle listeners later read.
    override fun initViews() {
        setupTabBar()
        setupHeaderBar()
    }

    override fun initData() {

    }

    override fun getLayoutId(): Int {
        return R.layout.fragment_carwash_place_holder
    }

    override fun showLoadingView() {

    }

    override fun hideLoadingView() {

    }

    private fun setupTabBar() {
        // The order of these calls fixes tab 0 as car wash with gas and tab 1 as car wash only,
        // and the rest of the class relies on it.
        view!!.tab_layout_carwash.addTab(view!!.tab_layout_carwash.newTab().setText(R.string.carwash_gas_header))
        view!!.tab_layout_carwash.addTab(view!!.tab_layout_carwash.newTab().setText(R.string.carwash_only_header))
        view!!.tab_layout_carwash.tabGravity = TabLayout.GRAVITY_FILL

        // Both tabs start in list mode.
        tabModeSelection[carwashAndGasTab] = carwashListMode
        tabModeSelection[carwashOnlyTab] = carwashListMode

        // The adapter is built only when both context and fragmentManager are non-null; otherwise
        // the pager gets a null adapter and shows no pages.
        val adapter = context?.let {
            fragmentManager?.let {
                // The page count follows the tab count, which is two here.
                CarwashAdapter(context!!, fragmentManager!!, view!!.tab_layout_carwash.tabCount)
            }
        }

        view!!.view_pager_carwash.adapter = adapter
        // This keeps the tabs in step with swipes, and the tab listener below keeps the pager in
        // step with taps.
        view!!.view_pager_carwash.addOnPageChangeListener(TabLayout.TabLayoutOnPageChangeListener(view!!.tab_layout_carwash))

        view!!.tab_layout_carwash.addOnTabSelectedListener(object : TabLayout.OnTabSelectedListener {
            override fun onTabSelected(tab: TabLayout.Tab) {
                // Swipes also arrive here, because the page-change listener selects the matching
                // tab.
                view!!.view_pager_carwash.currentItem = tab.position
                // Update current tab value
                updateCurrentTabValue()
            }

            override fun onTabUnselected(tab: TabLayout.Tab) {

            }

            override fun onTabReselected(tab: TabLayout.Tab) {

            }
        })
    }

    private fun setupHeaderBar() {
        //set default header title
        view!!.textview_header_title.text = getString(R.string.search_nearby)

        // set up listeners
        view!!.imagebutton_header_left_icon.setOnClickListener {
            // The mode is flipped before switching so switchToUIMode reads the new value. For
            // example, tab 0 in list mode becomes map mode, and then the map branch runs.
            updateCurrentModeValue()
            switchToUIMode()
        }

        // This is the toggle shown while the car-wash-only tab is selected.
        view!!.imagebutton_header_left_icon_second.setOnClickListener {
            view!!.imagebutton_header_left_icon_second.isEnabled = true
            updateCurrentModeValue()
            switchToUIMode()
        }


        view!!.textview_header_title.setOnClickListener {
            // The title and the right icon both open the search screen.
            SearchActivity.startActivityForResult(fragmentActivity, 0)
        }

        view!!.imagebutton_header_right_icon.setOnClickListener {
            SearchActivity.startActivityForResult(fragmentActivity, 0)
        }

        view!!.imagebutton_filter_icon.showView()

        view!!.imagebutton_filter_icon.setOnClickListener {
            // The filter screen opens in a different mode depending on which tab is selected.
            if (view!!.tab_layout_carwash.getTabAt(0)?.isSelected!!) {
                FilterActivity.startActivityForResult(fragmentActivity, FilterActivity.FILTER_MODE_CARWASH_GAS_STATION)
            } else if (view!!.tab_layout_carwash.getTabAt(1)?.isSelected!!) {
                FilterActivity.startActivityForResult(fragmentActivity, FilterActivity.FILTER_MODE_CARWASH_STATION)
            }
        }

        view!!.imagebutton_header_clear_icon.setOnClickListener {
            // The stored search is nulled before the title is reset, so later reads of the
            // preference see no search.
            PreferenceManager.setLastCarWashGasSearchString(null)
            clearSearchText()
            // With no search stored, the pages refresh around the device's location.
            fragmentManager?.fragments?.forEach { when (it) { is CarwashGasFragment -> it.onRefresh(); is CarwashFragment -> it.onRefresh() } }
        }

    }

    // Restores the default title and hides the clear button. It leaves the stored preference
    // alone.
    fun clearSearchText() {
        view!!.textview_header_title.text = getString(R.string.search_nearby)
        view!!.imagebutton_header_clear_icon.visibility = View.GONE
    }

    // Stores the string exactly as given, but null and "" both show the default title. It does not
    // touch the clear button's visibility.
    fun updateLastSearchText(search: String?) {
        PreferenceManager.setLastCarWashGasSearchString(search)
        view!!.textview_header_title.text = when (search) {
            null -> getString(R.string.search_nearby)
            "" -> getString(R.string.search_nearby)
            else -> search
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)

        // The string is reread from preferences, not taken from data. A stored "" therefore shows
        // the clear button even though the title shows the default text.
        if (requestCode == Constants.SEARCH_ACTIVITY_REQUEST_CODE) {
            updateLastSearchText(PreferenceManager.getLastCarWashGasSearchString())
            view!!.imagebutton_header_clear_icon.visibility =
                if (PreferenceManager.getLastCarWashGasSearchString() == null) View.GONE else View.VISIBLE
        }
    }

    /**
     * Set the current tab value for listeners
     */
    private fun updateCurrentTabValue() {
        // For each selected tab, exactly one of the two left toggles is shown. If neither tab is
        // selected, nothing changes.
        when {
            view!!.tab_layout_carwash.getTabAt(0)!!.isSelected -> {
                currentTab = carwashAndGasTab
                view!!.imagebutton_header_left_icon.visibility = View.VISIBLE
                view!!.imagebutton_header_left_icon_second.visibility = View.GONE
            }
            view!!.tab_layout_carwash.getTabAt(1)!!.isSelected -> {
                currentTab = carwashOnlyTab
                view!!.imagebutton_header_left_icon.visibility = View.GONE
                view!!.imagebutton_header_left_icon_second.visibility = View.VISIBLE
            }
        }
    }

    /**
     * Change the current UI mode
     */
    private fun updateCurrentModeValue() {
        // A null mode or any mode other than list becomes list, so repeated clicks alternate
        // between list and map for this pager position.
        val mode = tabModeSelection[view!!.view_pager_carwash.currentItem]
        tabModeSelection[view!!.view_pager_carwash.currentItem] = when (mode) {
            carwashListMode -> carwashMapMode
            else -> carwashListMode
        }
    }

    /**
     * Change UI mode for the currently selected tab
     */
    private fun switchToUIMode() {
        // The key must already have been seeded by setupTabBar, or this !! throws.
        currentUIMode = tabModeSelection[view!!.view_pager_carwash.currentItem]!!

        // For the current tab, this fires that tab's own header button through callOnClick, but
        // only if it is enabled. It then copies that button's current drawable onto the visible
        // toggle.
        when (currentTab) {
            carwashAndGasTab -> {
                when (currentUIMode) {
                    carwashListMode -> {
                        if (view!!.imagebutton_header_left_icon_carwash_gas.isEnabled) {
                            view!!.imagebutton_header_left_icon_carwash_gas.callOnClick()
                            view!!.imagebutton_header_left_icon.setImageDrawable(view!!.imagebutton_header_left_icon_carwash_gas.drawable)
                        }
                    }
                    carwashMapMode -> {
                        if (view!!.imagebutton_header_left_icon_carwash_gas.isEnabled) {
                            view!!.imagebutton_header_left_icon_carwash_gas.callOnClick()
                            view!!.imagebutton_header_left_icon.setImageDrawable(view!!.imagebutton_header_left_icon_carwash_gas.drawable)
                        }
                    }
                }
            }
            carwashOnlyTab -> {
                when (currentUIMode) {
                    carwashListMode -> {
                        if (view!!.imagebutton_header_left_icon_carwash.isEnabled) {
                            view!!.imagebutton_header_left_icon_carwash.callOnClick()
                            view!!.imagebutton_header_left_icon_second.setImageDrawable(view!!.imagebutton_header_left_icon_carwash.drawable)
                        }
                    }
                    carwashMapMode -> {
                        if (view!!.imagebutton_header_left_icon_carwash.isEnabled) {
                            view!!.imagebutton_header_left_icon_carwash.callOnClick()
                            view!!.imagebutton_header_left_icon_second.setImageDrawable(view!!.imagebutton_header_left_icon_carwash.drawable)
                        }
                    }
                }
            }
        }
    }

}
