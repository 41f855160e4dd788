/*
 * Runs the splash sequence for an ISplashActivityView. checkMinimumSupportedVersion reads a Remote
 * Config value and hands it to the view, which then calls back into fetchVersionStatus and
 * checkLocationSettings. The location settings check leads to getLatestLocation whether it
 * succeeds or fails. That step stores a received location in LocationManager and sends the view
 * home, and it sends the view home on error too. Each Rx chain is registered through the base
 * class's subscribe and delivered on the main thread.
 */
package com.miretra.octane.main.spash

import android.content.Context
import com.google.firebase.ktx.Firebase
import com.google.firebase.remoteconfig.ktx.get
import com.google.firebase.remoteconfig.ktx.remoteConfig
import com.google.firebase.remoteconfig.ktx.remoteConfigSettings
import com.miretra.octane.R
import com.miretra.octane.main.base.BasePresenter
import com.miretra.octane.managers.LocationManager
import com.miretra.octane.managers.LocationManager.LocationInfo
import com.miretra.octane.network.ConfigurationService
import com.miretra.octane.network.Subscriber
import com.miretra.octane.network.WebService
import com.miretra.octane.network.data.VersionStatus
import io.reactivex.android.schedulers.AndroidSchedulers
import javax.inject.Inject

class SplashPresenter @Inject
constructor(context: Context, private val iView: ISplashActivityView, private val locationManager: LocationManager, private val webService: WebService) : BasePresenter() {

    init {
        setRequiredManagers(context, webService)
    }

    fun checkMinimumSupportedVersion(activity: SplashActivity) {
        val mFirebaseRemoteConfig = Firebase.remoteConfig

        val configSettings = remoteConfigSettings {
            // 21600 seconds is six hours: fetchAndActivate uses cached values younger than this
            // instead of fetching again.
            minimumFetchIntervalInSeconds = 21600
        }

        mFirebaseRemoteConfig.setConfigSettingsAsync(configSettings)
        // Neither async setter is awaited before fetchAndActivate. The XML defaults supply the key
        // when the fetched config has no value for it.
        mFirebaseRemoteConfig.setDefaultsAsync(R.xml.remote_config_defaults)

        // The listener is scoped to the activity, so Firebase drops it when the activity stops
        // before the fetch completes.
        mFirebaseRemoteConfig.fetchAndActivate().addOnCompleteListener(activity) { task ->
            if (task.isSuccessful) {
                val newVersion = mFirebaseRemoteConfig["minimum_supported_version_android"].asString()
                iView.checkAppVersion(newVersion)
            }
        }
    }

    fun fetchVersionStatus(versionNumber: String) {
        // The returned status and any error are ignored, because both callbacks are empty.
        subscribe(ConfigurationService.getVersionStatus("wexConnect", "android", versionNumber)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(object: Subscriber<VersionStatus>() {
                    override fun onNext(versionStatus: VersionStatus) {

                    }

                    override fun onError(e: Throwable) {

                    }
                })
        )
    }

    fun checkLocationSettings() {
        subscribe(iView.getLocationSettingHelper().checkLocationSettings()
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(object : Subscriber<Boolean>() {
                    // The Boolean is not inspected: ready or not, the flow moves on to fetching
                    // the location.
                    override fun onNext(isLocationReady: Boolean) {
                        getLatestLocation()
                    }

                    // An error goes on to fetch the location too, which then opens home.
                    override fun onError(e: Throwable) {
                        getLatestLocation()
                    }
                }))
    }

    fun getLatestLocation() {
        subscribe(locationManager.fetchRxLatestLocation()
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(object: Subscriber<LocationInfo>() {
                    // The location is stored before navigating, so it is already set when home
                    // starts.
                    override fun onNext(t: LocationInfo) {
                        locationManager.setLocation(t.location)
                        iView.goToHomeActivity()
                    }

                    override fun onError(e: Throwable) {
                        iView.goToHomeActivity()
                    }
                })
        )
    }

}
