/*
 * Loads charging sites around the device location for a paged list and for a map, and hands them
 * to IChargeFragmentView. Every request goes through BasePresenter.subscribe and delivers on the
 * main thread. Each result is written to ChargeStationsManager before the view gets it. A call to
 * fetchInitialChargeSites must come first: its response sets nextPageNumber and hasMoreDataToLoad,
 * which fetchMoreChargeStations reads and advances, while isLoadingInProgress stops page loads
 * from overlapping. The connector filter comes from getFilterType; for the default charge type it
 * uses connectorList, which fetchChargeTypes fills from Firebase Remote Config.
 */
package com.miretra.octane.main.home.charge

import android.content.Context
import android.location.Location
import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.google.firebase.ktx.Firebase
import com.google.firebase.remoteconfig.ktx.get
import com.google.firebase.remoteconfig.ktx.remoteConfig
import com.google.firebase.remoteconfig.ktx.remoteConfigSettings
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.miretra.octane.R
import com.miretra.octane.main.base.BasePresenter
import com.miretra.octane.managers.ChargeStationsManager
import com.miretra.octane.managers.FilterManager
import com.miretra.octane.managers.LocationManager
import com.miretra.octane.managers.PreferenceManager
import com.miretra.octane.network.Subscriber
import com.miretra.octane.network.WebService
import com.miretra.octane.network.data.ChargeSites
import com.miretra.octane.network.data.ChargeStation
import io.reactivex.android.schedulers.AndroidSchedulers
import java.lang.reflect.ParameterizedType
import javax.inject.Inject

class ChargeFragmentPresenter @Inject constructor(
    context: Context,
    private val iView: IChargeFragmentView,
    private val locationManager: LocationManager,
    val webService: WebService
) : BasePresenter() {
    /**
     * Serves both as the size of each list request and as the threshold for treating a response as
     * a full page.
     */
    private val defaultPageSize: Int = 10
    private val filterToday = "0"
    /**
     * The zero-based page the next fetchMoreChargeStations call asks for.
     */
    var nextPageNumber: Int = 0
    /**
     * fetchMoreChargeStations does nothing while this is false.
     */
    var hasMoreDataToLoad: Boolean = false
    /**
     * Set before each request and cleared in both onNext and onError, so a failed load does not
     * block later paging.
     */
    var isLoadingInProgress: Boolean = false
    /**
     * Stays null until fetchChargeTypes succeeds; while null, getFilterType returns null for the
     * default charge type.
     */
    var connectorList: List<String>? = null

    init {
        setRequiredManagers(context, webService)
    }

    fun fetchLatestLocationAndChargeSites() {
        subscribe(
            locationManager.fetchRxLatestLocation()
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(object : Subscriber<LocationManager.LocationInfo>() {
                    override fun onNext(t: LocationManager.LocationInfo) {
                        // The location is stored first because fetchInitialChargeSites reads it
                        // back from locationManager.
                        locationManager.setLocation(t.location)
                        fetchInitialChargeSites()
                    }

                    override fun onError(e: Throwable) {
                        // On failure it falls back to whatever location was stored earlier; if
                        // there is none, fetchInitialChargeSites returns without sending a
                        // request.
                        fetchInitialChargeSites()
                        FirebaseCrashlytics.getInstance().recordException(e)
                    }
                })
        )
    }

    /**
     * Map load: one request of 100 sites from page 0, stored in the map cache rather than the list
     * cache. The list's paging is left as it is.
     */
    fun fetchAllChargeSites() {
        val location = locationManager.getLocation()
            ?: return //No known location to search around

        iView.showLoadingView()
        isLoadingInProgress = true
        subscribe(
            webService.fetchChargeSites(
                "",
                getFilterType(),
                location.latitude,
                location.longitude,
                "0",
                "100",
                FilterManager.filterChargeDistance
            )
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(object : Subscriber<ChargeSites>() {
                    override fun onNext(chargeSites: ChargeSites) {
                        isLoadingInProgress = false
                        iView.hideLoadingView()
                        // The view is given the manager's whole map collection, not just this
                        // response.
                        ChargeStationsManager.addAllMapChargeStations(chargeSites.data)
                        iView.addMapChargeStationsToDataSource(ChargeStationsManager.mapChargeStations)
                    }

                    override fun onError(e: Throwable) {
                        isLoadingInProgress = false
                        iView.hideLoadingView()
                        iView.onGeneralError(e)
                        FirebaseCrashlytics.getInstance().recordException(e)
                    }
                })
        )
    }

    fun fetchInitialChargeSites() {
        val location = locationManager.getLocation()
            ?: return //No known location to search around
        // Restarts paging, so a filter or location change begins again at the first page.
        nextPageNumber = 0

        iView.showLoadingView()
        isLoadingInProgress = true
        subscribe(
            webService.fetchChargeSites(
                "",
                getFilterType(),
                location.latitude,
                location.longitude,
                nextPageNumber.toString(),
                defaultPageSize.toString(),
                FilterManager.filterChargeDistance
            )
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(object : Subscriber<ChargeSites>() {
                    override fun onNext(chargeSites: ChargeSites) {
                        isLoadingInProgress = false
                        iView.hideLoadingView()
                        ChargeStationsManager.addAllChargeStations(chargeSites.data)
                        // This must run before the next fetchMoreChargeStations call, since it
                        // decides whether paging continues.
                        updatePaginationStatus(chargeSites.data)
                        iView.addInitialChargeStationsToDataSource(ChargeStationsManager.chargeStations)
                    }

                    override fun onError(e: Throwable) {
                        isLoadingInProgress = false
                        iView.hideLoadingView()
                        iView.onGeneralError(e)
                        FirebaseCrashlytics.getInstance().recordException(e)
                    }
                })
        )
    }

    /**
     * Example with a page size of 10: 10 or more sites give nextPageNumber 1 and more to load; 7
     * sites, an empty list or null stop paging.
     */
    private fun updatePaginationStatus(chargeSites: List<ChargeStation>?) {
        if (!chargeSites.isNullOrEmpty() && chargeSites.size >= defaultPageSize) {
            nextPageNumber = 1
            hasMoreDataToLoad = true
        } else {
            hasMoreDataToLoad = false
        }
    }

    fun fetchMoreChargeStations() {
        // This guard skips scroll-triggered calls that arrive while a page is loading or after the
        // last page.
        if (!hasMoreDataToLoad || isLoadingInProgress)
            return
        val location = locationManager.getLocation()
            ?: return //No known location to search around

        isLoadingInProgress = true
        // Shows a footer loader in the list rather than the full loading view.
        iView.addPaginationLoadingView()

        subscribe(
            webService.fetchChargeSites(
                "",
                getFilterType(),
                location.latitude,
                location.longitude,
                nextPageNumber.toString(),
                defaultPageSize.toString(),
                FilterManager.filterChargeDistance
            )
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(object : Subscriber<ChargeSites>() {
                    override fun onNext(chargeSites: ChargeSites) {
                        isLoadingInProgress = false
                        iView.hideLoadingView()
                        ChargeStationsManager.updateAllChargeStations(chargeSites.data)
                        // Only the new page goes to the view; the manager has already merged it
                        // into its stored list.
                        iView.addMoreChargeStationsToDataSource(chargeSites.data)

                        // Example with totalResults 25 and a page size of 10: page 1 loads and 25
                        // >= 10, so the next page is 2; page 2 loads and 25 >= 20, so it is 3;
                        // page 3 loads and 25 >= 30 fails, which stops paging.
                        if (chargeSites.totalResults >= defaultPageSize * nextPageNumber) {
                            nextPageNumber++
                            hasMoreDataToLoad = true
                        } else {
                            hasMoreDataToLoad = false
                        }
                    }

                    override fun onError(e: Throwable) {
                        isLoadingInProgress = false
                        iView.hideLoadingView()
                        iView.onGeneralError(e)
                        FirebaseCrashlytics.getInstance().recordException(e)
                    }
                })
        )
    }

    private fun getFilterType(): List<String>? {
        return when {
            // The default charge type is compared ignoring case and means "use the connector list
            // from remote config". Any other label maps to a single connector code.
            FilterManager.filterChargeType.equals(
                PreferenceManager.DEFAULT_CHARGE_TYPE_FILTER,
                ignoreCase = true
            ) -> connectorList

            else -> when (FilterManager.filterChargeType) {
                "AC - J1772" -> {
                    listOf("IEC_62196_T1")
                }
                "DC Fast - CHAdeMO" -> {
                    listOf("CHADEMO")
                }
                "DC Fast - Combo" -> {
                    listOf("IEC_62196_T1_COMBO")
                }
                else -> {
                    // An unrecognised label sends no connector filter.
                    null
                }
            }
        }
    }

    /**
     * Nothing is fetched while FilterManager.chargeTypes already holds values.
     */
    fun fetchChargeTypes(fragment: ChargeFragment) {
        val connectorTypes = FilterManager.chargeTypes

        if (connectorTypes.isNullOrEmpty()) {
            val remoteConfig = Firebase.remoteConfig
            val configSettings = remoteConfigSettings {
                // 21600 seconds is six hours; within that window fetchAndActivate uses the cached
                // config.
                minimumFetchIntervalInSeconds = 21600
            }

            remoteConfig.setConfigSettingsAsync(configSettings)
            // Set here too, as the splash does, for a start that does not pass the splash (a deep
            // link into HomeActivity).
            remoteConfig.setDefaultsAsync(R.xml.remote_config_defaults)
            remoteConfig.fetchAndActivate()
                .addOnCompleteListener(fragment.requireActivity()) { task ->
                    if (!task.isSuccessful)
                        // On failure, connectorList keeps its previous value.
                        return@addOnCompleteListener

                    val json = remoteConfig["available_connector_types"].asString()

                    val listType: ParameterizedType =
                        Types.newParameterizedType(List::class.java, String::class.java)
                    val adapter: JsonAdapter<List<String>> = Moshi.Builder().build().adapter(listType)

                    // The parsed list replaces the one used for default-type requests from the
                    // next request on; pages already loaded are not fetched again.
                    connectorList = adapter.fromJson(json)
                    // This is stored in the list's toString form, such as "[A, B]", not as JSON.
                    PreferenceManager.setConnectorTypes(connectorList.toString())
                }
        }
    }
}
