/*
 * Lets the user edit search filters for one of five station categories, picked by an integer mode
 * passed in the launching intent. The screen has a distance seekbar and, depending on the mode,
 * type and brand pickers shown as bottom sheets plus a distance/price sort choice. Working values
 * are copied from FilterManager into fields when the instance is created. They are changed by the
 * bottom-sheet listener callbacks and the seekbar, and written back to FilterManager only when the
 * done menu item is tapped, which also logs analytics events and returns RESULT_OK. initViews must
 * set filterMode before setupUI and initData branch on it.
 */
package com.miretra.octane.main.filter

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.Menu
import android.view.MenuItem
import android.widget.SeekBar
import com.miretra.octane.R
import com.miretra.octane.ext.hideView
import com.miretra.octane.ext.showView
import com.miretra.octane.main.base.BaseMVPActivity
import com.miretra.octane.main.filter.typebottomsheet.brand.GasBrandBottomSheetFragment
import com.miretra.octane.main.filter.typebottomsheet.chargeType.ChargeTypeBottomSheetFragment
import com.miretra.octane.main.filter.typebottomsheet.gas.GasTypeBottomSheetFragment
import com.miretra.octane.main.filter.typebottomsheet.servicebrand.ServiceBrandBottomSheetFragment
import com.miretra.octane.main.filter.typebottomsheet.servicetype.ServiceTypeBottomSheetFragment
import com.miretra.octane.managers.FilterManager
import com.miretra.octane.managers.PreferenceManager
import com.miretra.octane.utils.Constants
import com.miretra.octane.utils.WEXUtils
import kotlinx.android.synthetic.main.activity_filter.*

class FilterActivity : BaseMVPActivity<FilterPresenter>(), IFilterActivityView,
    GasTypeBottomSheetFragment.GasTypeBottomSheetListener,
    GasBrandBottomSheetFragment.GasBrandBottomSheetListener,
    ServiceTypeBottomSheetFragment.ServiceTypeBottomSheetListener,
    ServiceBrandBottomSheetFragment.ServiceBrandBottomSheetListener,
    ChargeTypeBottomSheetFragment.ChargeTypeBottomSheetListener {

    override fun getLayoutId(): Int = R.layout.activity_filter

    // Seekbar upper bound, giving three steps 0..2 that map to 5, 10 and 25 miles.
    val distanceMaxRange = 2
    private var distance = 0
    // Working radius in miles: loaded per mode in initViews, changed by the seekbar, saved per
    // mode on done.
    private var currentFilterDistance = 0
    // These snapshots are taken from FilterManager when the activity instance is constructed;
    // edits stay local until handleDoneButtonClicked persists them.
    private var currentGasType = FilterManager.filterGasType
    private var currentGasBrand = FilterManager.filterGasBrand
    private var currentGasSortOption = FilterManager.filterGasSortOption

    private var currentServiceType = FilterManager.filterServiceType
    private var currentServiceBrand = FilterManager.filterServiceBrand

    // Nothing in this class reassigns this, so carwash mode saves back the value read at creation.
    private var currentCarwashType = FilterManager.filterCarwashType

    private var currentChargeType = FilterManager.filterChargeType

    // Starts as gas mode and is overwritten in initViews from the intent extra.
    private var filterMode: Int = 1

    companion object {
        const val FILTER_MODE_GAS_STATION = 1
        const val FILTER_MODE_SERVICE_STATION = 2
        const val FILTER_MODE_CARWASH_STATION = 3
        const val FILTER_MODE_CARWASH_GAS_STATION = 4
        const val FILTER_MODE_CHARGE_STATION = 5

        /**
         * Each mode is launched with its own request code from Constants; a value outside 1..5
         * matches no branch and starts nothing.
         */
        fun startActivityForResult(activity: Activity, filterMode: Int) {
            val intent = Intent(activity, FilterActivity::class.java)
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
            intent.putExtra("intent_extra_filter_mode", filterMode)
            when (filterMode) {
                FILTER_MODE_GAS_STATION -> activity.startActivityForResult(
                    intent,
                    Constants.FILTER_GAS_ACTIVITY_REQUEST_CODE
                )
                FILTER_MODE_SERVICE_STATION -> activity.startActivityForResult(
                    intent,
                    Constants.FILTER_SERVICE_ACTIVITY_REQUEST_CODE
                )
                FILTER_MODE_CARWASH_STATION -> activity.startActivityForResult(
                    intent,
                    Constants.FILTER_CARWASH_ACTIVITY_REQUEST_CODE
                )
                FILTER_MODE_CARWASH_GAS_STATION -> activity.startActivityForResult(
                    intent,
                    Constants.FILTER_CARWASH_GAS_ACTIVITY_REQUEST_CODE
                )
                FILTER_MODE_CHARGE_STATION -> activity.startActivityForResult(
                    intent,
                    Constants.FILTER_CHARGE_ACTIVITY_REQUEST_CODE
                )
            }
        }
    }

    override fun initViews() {

        // A null intent or a missing extra both fall back to gas mode.
        filterMode = intent?.getIntExtra("intent_extra_filter_mode", FILTER_MODE_GAS_STATION)?: FILTER_MODE_GAS_STATION

        // A mode outside 1..5 matches nothing here, leaving currentFilterDistance at 0.
        when(filterMode) {
            FILTER_MODE_GAS_STATION -> currentFilterDistance = FilterManager.filterGasSortDistance
            FILTER_MODE_SERVICE_STATION -> currentFilterDistance = FilterManager.filterServiceDistance
            FILTER_MODE_CARWASH_STATION -> currentFilterDistance = FilterManager.filterCarwashDistance
            FILTER_MODE_CARWASH_GAS_STATION -> currentFilterDistance = FilterManager.filterCarwashGasDistance
            FILTER_MODE_CHARGE_STATION -> currentFilterDistance = FilterManager.filterChargeDistance
        }

        setupUI()
    }

    private fun setupUI() {
        setupHeaderBar()
        updateFilterDistanceText()
        setupFilterScreenUI()
        // The seekbar is set up last; its starting progress is assigned before the listener is
        // attached, so that assignment does not run onProgressChanged.
        setupDistanceSeekbar()
    }

    private fun setupFilterScreenUI() {
        when (filterMode) {
            FILTER_MODE_CHARGE_STATION -> {

                //default initialise with 'All Stations' which will be
                //overwritten by the saved charge type
                textview_filter_type.setText(R.string.all_stations)
                // Replaces the placeholder text set just above with the saved charge type.
                textview_filter_type.text = FilterManager.filterChargeType

                textview_filter_type_title.text = getString(R.string.charge_type)

                linearlayout_type_filter.setOnClickListener {
                    ChargeTypeBottomSheetFragment.showBottomSheetDialog(
                        supportFragmentManager,
                        currentChargeType
                    )
                }

                //Hide other filter options
                linearlayout_brand_filter.hideView()
                linearlayout_filter_sort.hideView()
            }
            // Carwash mode shows only the distance control; the type text is filled but its row is
            // hidden.
            FILTER_MODE_CARWASH_STATION -> {
                textview_filter_type.text = FilterManager.filterCarwashType
                linearlayout_type_filter.hideView()

                //Hide other filter options
                linearlayout_brand_filter.hideView()
                linearlayout_filter_sort.hideView()
            }
            FILTER_MODE_CARWASH_GAS_STATION -> {
                textview_filter_type.text = FilterManager.filterCarwashType

                //Hide other filter options
                linearlayout_type_filter.hideView()
                linearlayout_brand_filter.hideView()
                linearlayout_filter_sort.hideView()
            }
            // Service mode shows type and brand pickers, each opened with the current selection so
            // the sheet can mark it.
            FILTER_MODE_SERVICE_STATION -> {
                textview_filter_brand.text = FilterManager.filterServiceBrand
                textview_filter_type.text = FilterManager.filterServiceType

                textview_filter_type_title.text = getString(R.string.service_type)

                linearlayout_type_filter.setOnClickListener {
                    ServiceTypeBottomSheetFragment.showBottomSheetDialog(
                        supportFragmentManager,
                        currentServiceType
                    )
                }
                linearlayout_brand_filter.setOnClickListener {
                    ServiceBrandBottomSheetFragment.showBottomSheetDialog(
                        supportFragmentManager,
                        currentServiceBrand
                    )
                }

                //Hide other filter options
                linearlayout_filter_sort.hideView()
            }
            // Gas mode is the only mode that shows the sort row, since the layout state is
            // otherwise hidden by the other branches.
            FILTER_MODE_GAS_STATION -> {
                textview_filter_brand.text = getBrandDisplayText()
                textview_filter_type.text = FilterManager.filterGasType

                textview_filter_type_title.text = getString(R.string.fuel_type)

                //get sort option
                if (currentGasSortOption.compareTo("Distance", true) == 0) {
                    radio_distance.isChecked = true
                } else {
                    radio_price.isChecked = true
                }
                linearlayout_type_filter.setOnClickListener {
                    GasTypeBottomSheetFragment.showBottomSheetDialog(
                        supportFragmentManager,
                        currentGasType
                    )
                }
                linearlayout_brand_filter.setOnClickListener {
                    GasBrandBottomSheetFragment.showBottomSheetDialog(
                        supportFragmentManager,
                        currentGasBrand
                    )
                }
                linearlayout_filter_sort.showView()
            }
        }
    }

    private fun setupDistanceSeekbar() {
        // A stored radius other than 5, 10 or 25 leaves progress at its layout value, while the
        // text still shows the stored number until the bar is moved.
        when (currentFilterDistance) {
            5 -> {
                seekbar_distance.progress = 0
            }
            10 -> {
                seekbar_distance.progress = 1
            }
            25 -> {
                seekbar_distance.progress = 2
            }
        }

        seekbar_distance.max = distanceMaxRange
        seekbar_distance.setPadding(0, 0, 0, 0)
        seekbar_distance.setOnSeekBarChangeListener(object :
            SeekBar.OnSeekBarChangeListener {
            override fun onProgressChanged(seekBar: SeekBar, progress: Int, fromUser: Boolean) {
                // Maps the step back to miles, e.g. progress 1 gives 10; this is the inverse of
                // the table in the when above.
                when (progress) {
                    0 -> {
                        currentFilterDistance = 5
                    }
                    1 -> {
                        currentFilterDistance = 10
                    }
                    2 -> {
                        currentFilterDistance = 25
                    }
                }
                updateFilterDistanceText()
            }

            override fun onStartTrackingTouch(seekBar: SeekBar) {
            }

            override fun onStopTrackingTouch(seekBar: SeekBar) {
            }

        })
    }

    private fun updateFilterDistanceText() {
        // Fills the x_mi string resource with the current radius, e.g. 25.
        textview_distance_filter.text = String.format(getString(R.string.x_mi), currentFilterDistance)
    }

    // Bottom-sheet callbacks only update the working value and its label; nothing is persisted
    // until done is tapped.
    override fun onGasTypeChanged(type: String) {
        currentGasType = type
        textview_filter_type.text = type
    }

    // The brand label is rebuilt through getBrandDisplayText rather than set directly.
    override fun onGasBrandSelected(selectedBrand: String) {
        currentGasBrand = selectedBrand
        textview_filter_brand.text = getBrandDisplayText()
    }

    override fun onServiceTypeChanged(type: String) {
        currentServiceType = type
        textview_filter_type.text = type
    }

    override fun onServiceBrandSelected(selectedBrand: String) {
        currentServiceBrand = selectedBrand
        textview_filter_brand.text = selectedBrand
    }

    override fun onChargeTypeChanged(type: String) {
        currentChargeType = type
        textview_filter_type.text = type
    }

    // Reads filterMode, so it relies on initViews having run; carwash modes fetch nothing because
    // they offer no type or brand pickers.
    override fun initData() {
        when(filterMode) {
            FILTER_MODE_GAS_STATION -> {
                mPresenter.fetchFuelBrands()
                mPresenter.fetchFuelTypes()
            }
            FILTER_MODE_SERVICE_STATION -> {
                mPresenter.fetchServiceBrands()
                mPresenter.fetchServiceTypes()
            }
            FILTER_MODE_CHARGE_STATION -> {
                mPresenter.fetchChargeTypes()
            }
        }

    }

    // The toolbar becomes the support action bar before WEXUtils configures it.
    private fun setupHeaderBar() {
        textview_toolbar_title.text = getString(R.string.filters)

        setSupportActionBar(toolbar)
        supportActionBar?.apply {
            WEXUtils.setupToolbar(this)
        }
    }

    // Inflates the done action that triggers saving in onOptionsItemSelected.
    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        menuInflater.inflate(R.menu.menu_done, menu)
        return true
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        when (item.itemId) {
            // Home closes without saving and without setting a result.
            android.R.id.home -> {
                finish()
            }
            // Filters are saved before RESULT_OK is set, so the caller sees the new values once it
            // receives the result.
            R.id.action_menu_done -> {
                handleDoneButtonClicked()
                setResult(RESULT_OK)
                finish()
            }
            else -> {
                //do nothing
            }
        }
        // Reports every item as handled, including ones that matched no branch.
        return true
    }

    // Writes the working values for the current mode into FilterManager, then logs one analytics
    // event per saved setting, with values sent as strings.
    private fun handleDoneButtonClicked() {
        when(filterMode) {
            FILTER_MODE_GAS_STATION -> {
                FilterManager.updateSelectedGasType(currentGasType)
                FilterManager.updatedSelectedGasBrand(currentGasBrand)

                // Stores "Distance" or "Price"; the load side in setupFilterScreenUI compares
                // against "Distance" case-insensitively.
                when {
                    radio_distance.isChecked -> {
                        FilterManager.updateFilterSortOption("Distance")
                    }
                    else -> {
                        FilterManager.updateFilterSortOption("Price")
                    }
                }
                FilterManager.updateGasFilterDistance(currentFilterDistance)

                // The sort value is read back from FilterManager after the update above rather
                // than from the radio buttons.
                val sortByBundle = Bundle()
                sortByBundle.putString("Sort_By", FilterManager.filterGasSortOption)
                mFirebaseAnalytics.logEvent("Gas_Filter_Sort_By", sortByBundle)

                val distanceBundle = Bundle()
                // Distance is logged as a string, e.g. "10".
                distanceBundle.putString("Distance", currentFilterDistance.toString())
                mFirebaseAnalytics.logEvent("Gas_Filter_Radius", distanceBundle)

                val brandBundle = Bundle()
                brandBundle.putString("Brand", currentGasBrand)
                mFirebaseAnalytics.logEvent("Gas_Filter_Brand", brandBundle)

                val typeBundle = Bundle()
                typeBundle.putString("Type", currentGasType)
                mFirebaseAnalytics.logEvent("Gas_Filter_Fuel_Type", typeBundle)
            }
            FILTER_MODE_SERVICE_STATION -> {
                FilterManager.updateSelectedServiceType(currentServiceType)
                FilterManager.updateSelectedServiceBrand(currentServiceBrand)
                FilterManager.updateServiceFilterDistance(currentFilterDistance)

                val distanceBundle = Bundle()
                distanceBundle.putString("Distance", currentFilterDistance.toString())
                mFirebaseAnalytics.logEvent("Filter_Service_Radius", distanceBundle)

                val brandBundle = Bundle()
                brandBundle.putString("Brand", currentServiceBrand)
                mFirebaseAnalytics.logEvent("Filter_Service_Brand", brandBundle)

                val typeBundle = Bundle()
                typeBundle.putString("Type", currentServiceType)
                mFirebaseAnalytics.logEvent("Filter_Service_Type", typeBundle)
            }
            // Carwash saves type and distance, but logs no analytics events.
            FILTER_MODE_CARWASH_STATION -> {
                FilterManager.updateSelectedCarwashType(currentCarwashType)
                FilterManager.updateCarwashFilterDistance(currentFilterDistance)
            }
            // Carwash-with-gas mode saves only the distance.
            FILTER_MODE_CARWASH_GAS_STATION -> {
                FilterManager.updateCarwashGasFilterDistance(currentFilterDistance)
            }
            // Charge mode saves distance and type and logs both; it has no brand setting.
            FILTER_MODE_CHARGE_STATION -> {
                FilterManager.updateChargeFilterDistance(currentFilterDistance)
                FilterManager.updateSelectedChargeType(currentChargeType)

                val distanceBundle = Bundle()
                distanceBundle.putString("Distance", currentFilterDistance.toString())
                mFirebaseAnalytics.logEvent("Filter_EvSites_Radius", distanceBundle)

                val typeBundle = Bundle()
                typeBundle.putString("Type", currentChargeType)
                mFirebaseAnalytics.logEvent("Filter_EvSites_Type", typeBundle)
            }
        }
    }

    // Loading and error callbacks from the presenter have no effect on this screen.
    override fun showLoadingView() {
    }

    override fun hideLoadingView() {
    }

    override fun onGeneralError(error: Throwable) {
    }

    // Reads the comma-separated brand list from PreferenceManager and sorts it. When there are
    // more than two entries it shows the first two sorted names plus a count, e.g. "D,A,C,B" sorts
    // to A,B,C,D and becomes "A,B + 2 more". With two or fewer entries it returns the stored
    // string as is, unsorted.
    private fun getBrandDisplayText(): String {
        val brands = PreferenceManager.getFilterGasBrand().split(",").sorted()
        return when {
            brands.size > 2 -> {
                brands[0] + "," + brands[1] + " + " + (brands.size-2) + " more"
            }
            else -> {
                PreferenceManager.getFilterGasBrand()
            }
        }
    }
}
