/*
 * Turns the app's search parameters into calls on the Retrofit services from WEXRetrofit and
 * returns the resulting Rx streams as they are. The single instance is created lazily, and its
 * constructor fills mWEXRetrofit through dependency injection, so the field is set before any
 * fetch method runs. The site searches first normalize their filter strings, sending an empty
 * string for a filter equal to its stored default. The fuel and charge searches also choose a
 * fleet code by querying RealmFleetCode rows in the default Realm. That Realm work runs on the
 * calling thread when the method is called, before any stream exists.
 */
package com.miretra.octane.network;

import com.miretra.octane.app.WEXConnectApplication;
import com.miretra.octane.managers.PreferenceManager;
import com.miretra.octane.network.data.CarwashSites;
import com.miretra.octane.network.data.CarwashStation;
import com.miretra.octane.network.data.ChargeSites;
import com.miretra.octane.network.data.ChargeTypes;
import com.miretra.octane.network.data.FuelBrands;
import com.miretra.octane.network.data.FuelSites;
import com.miretra.octane.network.data.FuelTypes;
import com.miretra.octane.network.data.ServiceBrands;
import com.miretra.octane.network.data.ServiceSites;
import com.miretra.octane.network.data.ServiceTypes;
import com.miretra.octane.realm.model.RealmFleetCode;

import io.reactivex.Completable;
import io.reactivex.Observable;
import io.realm.Realm;
import io.realm.RealmResults;

import java.util.List;

import javax.inject.Inject;

public class WebService {

    @Inject
    WEXRetrofit mWEXRetrofit;

    private static WebService mInstance;

    private WebService() {
        WEXConnectApplication.getsInstance().getComponent().inject(this);
    }

    public static WebService getInstance() {
        if (mInstance == null) {
            mInstance = new WebService();
        }
        return mInstance;
    }

    public Observable<FuelSites> fetchFuelSites(String brand, String date, String fuelType, double latitude, double longitude,
                                                   String pageNumber, String pageSize, int distance, String sortBy) {
        // A brand equal to the default filter, ignoring case, is sent as an empty string; a null
        // brand throws NullPointerException here.
        if (brand.compareToIgnoreCase(PreferenceManager.INSTANCE.getDEFAULT_GAS_BRAND_FILTER()) == 0) {
            brand = "";
        }

        // This strips the space after each comma, so "A, B, C" is sent as "A,B,C".
        brand = brand.replace(", ", ",");

        String fleetCode;

        // The preference is read on every call but is used only when no stored code contains
        // "edge20".
        fleetCode = PreferenceManager.INSTANCE.getFleetCode();

        String fleetCodeToUse;
        Realm realm = Realm.getDefaultInstance();
        realm.beginTransaction();
        // Realm's contains matches substrings case-sensitively by default, so a stored code such
        // as "xedge20" also selects "edge20", while "EDGE20" does not.
        RealmResults<RealmFleetCode> fleetCodes = realm.where(RealmFleetCode.class).contains("code", "edge20").findAll();
        realm.commitTransaction();

        // The size is checked before realm.close below, because the results can no longer be read
        // once the Realm is closed.
        if (fleetCodes != null && fleetCodes.size() > 0)
            fleetCodeToUse = "edge20";
        else
            fleetCodeToUse = fleetCode;
        realm.close();


        return mWEXRetrofit.getRxAPIService().fuelSites(brand, date, fuelType, latitude, longitude, pageNumber, pageSize,
                distance, sortBy, fleetCodeToUse);
    }

    public Observable<FuelTypes> fetchFuelTypes() {
        return mWEXRetrofit.getRxAPIService().fuelTypes();
    }

    public Observable<FuelBrands> fetchFuelBrands() {
        return mWEXRetrofit.getRxAPIService().fuelBrands();
    }

    public Observable<ServiceTypes> fetchServiceTypes() {
        return mWEXRetrofit.getRxAPIService().serviceTypes();
    }

    public Observable<ServiceBrands> fetchServiceBrands() {
        return mWEXRetrofit.getRxAPIService().serviceBrands();
    }

    public Completable fetchSendFeedback(String email, String name, String phone, String subject,
                                         String message, String appVersion, String phoneModel) {
        // Feedback goes to the configuration service rather than the site locator, and the
        // Completable signals only completion or error.
        return mWEXRetrofit.getRxApiConfigurationService().feedback(email, name, phone, subject, message, appVersion, phoneModel);
    }

    public Observable<ServiceSites> fetchServiceSites(double lat, double lng, String pageNumber, String pageSize, int distance,
                                                      String brandFilterArgument, String typeFilterArgument) {
        // Each filter is normalized on its own, so a default brand with a specific type sends
        // brand "" and leaves the type unchanged.
        if (brandFilterArgument.compareToIgnoreCase(PreferenceManager.INSTANCE.getDEFAULT_SERVICE_BRAND_FILTER()) == 0) {
            brandFilterArgument = "";
        }
        if (typeFilterArgument.compareToIgnoreCase(PreferenceManager.INSTANCE.getDEFAULT_SERVICE_TYPE_FILTER()) == 0) {
            typeFilterArgument = "";
        }

        return mWEXRetrofit.getRxAPIService().serviceSites(lat, lng, pageNumber, pageSize, distance,
                brandFilterArgument, typeFilterArgument);
     }

     public Observable<CarwashSites> fetchCarwashSites(double lat, double lng, String pageNumber, String pageSize, int distance,
                                                      String brandFilterArgument, String typeFilterArgument) {
        // Carwash searches compare against the service defaults; there are no separate carwash
        // defaults.
        if (brandFilterArgument.compareToIgnoreCase(PreferenceManager.INSTANCE.getDEFAULT_SERVICE_BRAND_FILTER()) == 0) {
            brandFilterArgument = "";
        }
        if (typeFilterArgument.compareToIgnoreCase(PreferenceManager.INSTANCE.getDEFAULT_SERVICE_TYPE_FILTER()) == 0) {
            typeFilterArgument = "";
        }

        return mWEXRetrofit.getRxAPIService().carwashSites(lat, lng, pageNumber, pageSize, distance,
                brandFilterArgument, typeFilterArgument);
     }

    /**
     * This uses the same normalization as fetchCarwashSites, but the service returns a bare list
     * instead of a wrapper object.
     */
    public Observable<List<CarwashStation>> fetchCarwashGasSites(double lat, double lng, String pageNumber, String pageSize, int distance,
                                                       String brandFilterArgument, String typeFilterArgument) {
        if (brandFilterArgument.compareToIgnoreCase(PreferenceManager.INSTANCE.getDEFAULT_SERVICE_BRAND_FILTER()) == 0) {
            brandFilterArgument = "";
        }
        if (typeFilterArgument.compareToIgnoreCase(PreferenceManager.INSTANCE.getDEFAULT_SERVICE_TYPE_FILTER()) == 0) {
            typeFilterArgument = "";
        }

        return mWEXRetrofit.getRxAPIService().carwashGasSites(lat, lng, pageNumber, pageSize, distance,
                brandFilterArgument, typeFilterArgument);
    }


    public Observable<ChargeSites> fetchChargeSites(String brandFilterArgument, List<String> connectorTypeArgument, double lat, double lng,
                                                      String pageNumber, String pageSize, int distance) {
        // The charge search compares the brand with the gas brand default, not with a service
        // default.
        if (brandFilterArgument.compareToIgnoreCase(PreferenceManager.INSTANCE.getDEFAULT_GAS_BRAND_FILTER()) == 0) {
            brandFilterArgument = "";
        }

        // The fleet code stays empty when no stored code contains "ev22" or "wexev", and the empty
        // string is then sent to the service.
        String fleetCode = "";

        Realm realm = Realm.getDefaultInstance();
        realm.beginTransaction();
        RealmResults<RealmFleetCode> fleetCodesEV22 = realm.where(RealmFleetCode.class).contains("code", "ev22").findAll();
        RealmResults<RealmFleetCode> fleetCodesWEXEV = realm.where(RealmFleetCode.class).contains("code", "wexev").findAll();
        realm.commitTransaction();

        // "wexev" takes precedence over "ev22"
        if (fleetCodesEV22 != null && fleetCodesEV22.size() > 0)
            fleetCode = "ev22";
        // The precedence comes only from this test running second; swapping the two blocks would
        // reverse it.
        if (fleetCodesWEXEV != null && fleetCodesWEXEV.size() > 0)
            fleetCode = "wexev";
        realm.close();

        return mWEXRetrofit.getRxAPIService().chargeSites(brandFilterArgument, connectorTypeArgument, lat, lng,
                pageNumber, pageSize, distance, fleetCode);
    }

    public Observable<ChargeTypes> fetchChargeTypes() {
        return mWEXRetrofit.getRxAPIService().chargeTypes();
    }
}
