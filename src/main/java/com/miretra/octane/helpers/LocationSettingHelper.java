package com.miretra.octane.helpers;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.IntentSender;

import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.GoogleApiAvailability;
import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.common.api.ResultCallback;
import com.google.android.gms.common.api.Status;
import com.google.android.gms.location.LocationRequest;
import com.google.android.gms.location.LocationServices;
import com.google.android.gms.location.LocationSettingsRequest;
import com.google.android.gms.location.LocationSettingsResult;
import com.google.android.gms.location.LocationSettingsStatusCodes;
import com.google.firebase.crashlytics.FirebaseCrashlytics;
import com.tbruyelle.rxpermissions2.RxPermissions;
import com.miretra.octane.R;
import com.miretra.octane.app.WEXConnectApplication;
import com.miretra.octane.main.spash.SplashActivity;
import com.miretra.octane.main.ui.WEXDialogManager;
import com.miretra.octane.network.Subscriber;
import com.miretra.octane.utils.Constants;

import io.reactivex.Observable;
import io.reactivex.subjects.PublishSubject;

import java.util.concurrent.TimeUnit;

/**
 * Drives location access for one activity. It asks for fine location permission, then checks the
 * device location settings. Success is reported as true on the subject that checkLocationSettings
 * returns.
 */
public class LocationSettingHelper {
    private static final int LOCATION_REQUEST_DISPLACEMENT_METER = 25;
    private static final long LOCATION_REQUEST_INTERVAL_MS = TimeUnit.SECONDS.toMillis(10);

    /**
     * Only ever emits true and never completes or errors here. As a PublishSubject it delivers
     * only to observers already subscribed, so an emission made before subscribing is lost.
     */
    private PublishSubject<Boolean> mSubject;
    /**
     * Once set, a second cancel of the settings prompt finishes the activity instead of showing
     * the rationale again.
     */
    private boolean mLocationRequestRationaleShown;
    private Activity mActivity;

    public LocationSettingHelper(Activity activity) {
        mActivity = activity;
        mSubject = PublishSubject.create();
    }

    /**
     * The settings check runs only after a grant. A denial shows the rationale. An error is only
     * recorded, so the subject emits nothing in that case.
     */
    private void checkLocationPermissionThenCheckSetting() {
        RxPermissions rxPermissions = new RxPermissions(mActivity);
        rxPermissions.request(Manifest.permission.ACCESS_FINE_LOCATION)
                .subscribeWith(new Subscriber<Boolean>() {
                    @Override public void onError(Throwable e) {
                        FirebaseCrashlytics.getInstance().recordException(e);
                    }

                    @Override public void onNext(Boolean isGranted) {
                        if (isGranted) {
                            checkSetting();
                        } else {
                            showLocationRequestRationale();
                        }
                    }
                });
    }

    private void checkSetting() {
        Context context = WEXConnectApplication.getContext();
        GoogleApiAvailability googleApiAvailability = GoogleApiAvailability.getInstance();
        int errorCode = googleApiAvailability.isGooglePlayServicesAvailable(context);
        if (ConnectionResult.SUCCESS == errorCode) {
            //Make sure services are available
            GoogleApiClient googleApiClient = new GoogleApiClient.Builder(context)
                    .addApi(LocationServices.API)
                    .build();
            googleApiClient.connect();
            //Constructing task: Setting location request objects, priorities etc
            LocationRequest locationRequest1 = new LocationRequest()
                    .setFastestInterval(LOCATION_REQUEST_INTERVAL_MS)
                    .setInterval(LOCATION_REQUEST_INTERVAL_MS)
                    .setSmallestDisplacement(LOCATION_REQUEST_DISPLACEMENT_METER)
                    .setPriority(LocationRequest.PRIORITY_BALANCED_POWER_ACCURACY);
            LocationRequest locationRequest2 = new LocationRequest()
                    .setFastestInterval(LOCATION_REQUEST_INTERVAL_MS)
                    .setInterval(LOCATION_REQUEST_INTERVAL_MS)
                    .setSmallestDisplacement(LOCATION_REQUEST_DISPLACEMENT_METER)
                    .setPriority(LocationRequest.PRIORITY_HIGH_ACCURACY);
            // Both requests go into one check, so the settings must satisfy the high accuracy
            // request as well as the balanced one.
            LocationSettingsRequest.Builder builder = new LocationSettingsRequest.Builder()
                    .addLocationRequest(locationRequest1)
                    .addLocationRequest(locationRequest2)
                    .setAlwaysShow(true);
            // Only a SplashActivity receives the result. For any other activity the check is never
            // started and the subject never emits.
            ResultCallback resultCallback = getResultCallback();
            if (resultCallback != null) {
                //Starting the Task
                LocationServices.SettingsApi
                        .checkLocationSettings(googleApiClient, builder.build())
                        .setResultCallback(resultCallback);
            }
        } else if (googleApiAvailability.isUserResolvableError(errorCode)) {
            //Play Services not installed or outdated, let the user resolve it
            Dialog errorDialog = googleApiAvailability.getErrorDialog(mActivity, errorCode, Constants.REQUEST_CHECK_SETTINGS);
            errorDialog.show();
        } else {
            //Play Services unavailable and not resolvable, exit this activity
            mActivity.finish();
        }
    }

    /**
     * The cast requires SplashActivity to implement ResultCallback. Every other activity gets
     * null.
     */
    private ResultCallback getResultCallback() {
        if (mActivity instanceof SplashActivity) {
            return (SplashActivity) mActivity;
        }
        return null;
    }

    /**
     * SUCCESS emits true. RESOLUTION_REQUIRED opens the system prompt under REQUEST_CHECK_SETTINGS.
     * Other status codes emit nothing.
     */
    public void handleOnResult(LocationSettingsResult result) {
        Status status = result.getStatus();
        switch (status.getStatusCode()) {
            case LocationSettingsStatusCodes.RESOLUTION_REQUIRED:
                // If the prompt cannot be started, the exception is dropped and nothing is
                // emitted.
                try {
                    // Ask to turn on GPS automatically
                    status.startResolutionForResult(mActivity, Constants.REQUEST_CHECK_SETTINGS);
                } catch (IntentSender.SendIntentException e) {
                    //Keep Calm and Carry On
                }
                break;
            case LocationSettingsStatusCodes.SUCCESS:
                //You had the power all along, FOOL
                mSubject.onNext(true);
                break;
            case LocationSettingsStatusCodes.SETTINGS_CHANGE_UNAVAILABLE:
                //Failure due to SETTINGS,Android Settings wrong ner nothing you can do about it
                break;
        }
    }

    /**
     * Only REQUEST_CHECK_SETTINGS is handled. OK emits true. The first cancel shows the rationale and a
     * later cancel finishes the activity. Other result codes are ignored.
     */
    public void handleOnActivityResult(int requestCode, int resultCode) {
        switch (requestCode) {
            case Constants.REQUEST_CHECK_SETTINGS:
                switch (resultCode) {
                    case Activity.RESULT_OK:
                        //All required changes were successfully made
                        mSubject.onNext(true);
                        break;
                    case Activity.RESULT_CANCELED:
                        //The user was asked to change settings, but chose not to
                        if (!mLocationRequestRationaleShown) {
                            showLocationRequestRationale();
                        } else {
                            mActivity.finish();
                        }
                        break;
                    default:
                        break;
                }
                break;
        }
    }

    /**
     * The flag is set right after the dialog is requested, so the next cancel in
     * handleOnActivityResult finishes the activity.
     */
    private void showLocationRequestRationale() {
        WEXDialogManager.INSTANCE.showAlertDialogFragment(mActivity,
                mActivity.getString(R.string.loc_services_required_title),
                mActivity.getString(R.string.location_settings_check_message),
                mActivity.getString(R.string.okay), "", (dialogInterface, i) -> {
                    if (DialogInterface.BUTTON_POSITIVE == i) {
                        //Since proceeding means you've been asked for Location Services, bolt!!
                        mActivity.finish();
                    }
        });
        mLocationRequestRationaleShown = true;
    }

    //**************Location Selection related Code****************

    /**
     * Checks for availability of location services and asks
     * for permissions if needed
     */
    public Observable<Boolean> checkLocationSettings() {
        // True is only emitted from later callbacks, so subscribing to the returned subject right
        // away is enough to receive it.
        checkLocationPermissionThenCheckSetting();
        return mSubject;
    }

    /**
     * Lets the caller tell whether anyone still listens before acting on a result.
     */
    public boolean hasObservers() {
        return mSubject.hasObservers();
    }
}
