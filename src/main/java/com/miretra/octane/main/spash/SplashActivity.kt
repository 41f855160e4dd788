/*
 * Splash screen that asks the presenter for a remote minimum version and compares it with the
 * installed version name. If the installed version is older, it shows a dialog linking to the
 * store. Otherwise it has the presenter start the version status request and the location settings
 * check, and both the success and error paths of that check end in goToHomeActivity. Play services
 * settings results and activity results both go to one LocationSettingHelper. On startup it also
 * creates a notification channel and requests an FCM token.
 */
package com.miretra.octane.main.spash

import android.app.Activity
import android.app.NotificationChannel
import android.app.NotificationManager
import android.content.DialogInterface
import android.content.Intent
import android.net.Uri
import android.os.Build
import android.util.Log
import com.google.android.gms.common.api.ResultCallback
import com.google.android.gms.location.LocationSettingsResult
import com.google.android.gms.tasks.OnCompleteListener
import com.google.firebase.messaging.FirebaseMessaging
import com.miretra.octane.R
import com.miretra.octane.helpers.LocationSettingHelper
import com.miretra.octane.main.base.BaseMVPActivity
import com.miretra.octane.main.home.HomeActivity
import com.miretra.octane.main.ui.WEXDialogManager
import com.miretra.octane.utils.WEXUtils

class SplashActivity : BaseMVPActivity<SplashPresenter>(), ISplashActivityView, ResultCallback<LocationSettingsResult> {

    /**
     * Built once with this activity and shared: the presenter reaches it via
     * getLocationSettingHelper, and both onResult and onActivityResult forward to this same
     * instance.
     */
    private val locationSettingHelper = LocationSettingHelper(this)

    companion object {
        // FLAG_ACTIVITY_CLEAR_TOP brings an existing SplashActivity in the task forward and closes
        // the activities above it, instead of stacking a second copy.
        fun startActivity(activity: Activity) {
            val intent = Intent(activity, SplashActivity::class.java)
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
            activity.startActivity(intent)
        }
    }

    override fun getLayoutId(): Int {
        return R.layout.activity_splash_screen
    }

    override fun initViews() {
    }

    override fun initData() {

        // Asynchronous. checkAppVersion runs later, and only if the remote config fetch succeeds;
        // it starts the version status and location flow when the version is supported.
        mPresenter.checkMinimumSupportedVersion(this)

        //create notification channel for api level >= 26
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            val channelId = getString(R.string.notification_channel_id)
            val channelName = getString(R.string.notification_channel_name)
            getSystemService(NotificationManager::class.java)?.createNotificationChannel(NotificationChannel(channelId, channelName, NotificationManager.IMPORTANCE_DEFAULT))
        }

        // Only a failed token request is handled, by logging a warning; a successful token is not
        // read here.
        FirebaseMessaging.getInstance().getToken().addOnCompleteListener(OnCompleteListener { task ->

            if (!task.isSuccessful) {
                Log.w("Fetching FCM registration token failed", task.exception)
                return@OnCompleteListener
            }
        })
    }

    /**
     * This screen shows no loading indicator or error message, so these BaseView callbacks do
     * nothing.
     */
    override fun showLoadingView() {
    }

    override fun hideLoadingView() {
    }

    override fun onGeneralError(error: Throwable) {

    }

    override fun getLocationSettingHelper(): LocationSettingHelper {
        return locationSettingHelper
    }

    override fun onResult(result: LocationSettingsResult) {
        locationSettingHelper.handleOnResult(result)
    }

    /**
     * The answer to the location settings prompt (request 104) goes back to the helper that asked.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        locationSettingHelper.handleOnActivityResult(requestCode, resultCode)
    }

    /**
     * finish removes the splash screen, so Back from home does not return here.
     */
    override fun goToHomeActivity() {
        HomeActivity.startActivity(this)
        finish()
    }

    override fun checkAppVersion(minimumVersion: String) {
        val pInfo = packageManager.getPackageInfo(packageName, 0)
        val versionName = pInfo.versionName
        // Everything after the first space is dropped. For example, "2.3.1 (45)" becomes "2.3.1".
        // The parts are compared as numbers, a missing one as 0, so "2.10" is newer than "2.9".
        val installed = versionName.replaceAfter(" ", "").trim().split(".").map { it.toIntOrNull() ?: 0 }
        val minimum = minimumVersion.trim().split(".").map { it.toIntOrNull() ?: 0 }
        // The first nonzero part difference decides, or 0 if all parts match. Installed "3.0.1"
        // against minimum "3" gives [3,0,1] and [3], with differences 0, 0, 1, so the result is 1
        // and the flow goes on. Equal versions give 0 and also go on.
        val difference = (0 until maxOf(installed.size, minimum.size))
                .map { installed.getOrElse(it) { 0 } - minimum.getOrElse(it) { 0 } }.firstOrNull { it != 0 } ?: 0
        // When the installed version is older, only the dialog is shown, so neither the version
        // status request nor the location flow starts and home is never opened from here.
        if (difference < 0) {
            WEXDialogManager.showAlertDialogFragment(this, getString(R.string.minimum_version_supported_title), getString(R.string.minimum_version_supported_message),
                    getString(R.string.minimun_version_supported_button), "") { _, which ->
                if (DialogInterface.BUTTON_POSITIVE == which) {
                    startActivity(Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=com.miretra.octane")))
                }
            }
        } else {
            // The version status request reports the value from WEXUtils, not the parsed
            // versionName above. Only the location chain leads on to home.
            mPresenter.fetchVersionStatus(WEXUtils.getVersionName(this))
            mPresenter.checkLocationSettings()
        }
    }

}
