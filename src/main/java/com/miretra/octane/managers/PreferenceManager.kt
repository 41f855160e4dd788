/*
 * Persists user settings in one private SharedPreferences file: the access token, fleet code and
 * type, per-category search filters for fuel, service, car wash and charging, the last search
 * strings, connector types and whether the EV dialog has shown. Each setting has its own key
 * constant and a getter/setter pair, and getters fall back to a default constant, null or an empty
 * string when the key is absent. Filter, token and fleet setters write synchronously with commit
 * and report success, while the search-string, connector and dialog setters queue the write with
 * apply and return nothing.
 */
package com.miretra.octane.managers

import android.content.Context
import android.content.SharedPreferences
import com.miretra.octane.app.WEXConnectApplication

object PreferenceManager {
    /**
     * Key names are the strings stored in the file, so renaming one makes previously saved values
     * unreadable under the new key.
     */
    private const val AUTH_ACCESS_TOKEN = "auth_access_token"
    /**
     * Opened with MODE_PRIVATE in the sharedPreferences initializer below; changing this name
     * starts from an empty file.
     */
    private const val SHARED_PREFERENCES_NAME = "wexconnect_preferences"

    private const val FLEET_CODE = "fleet_code"
    private const val FLEET_CODE_TYPE = "fleet_code_type"
    val DEFAULT_FLEET_CODE_COKE = "fleet_code_coke"
    val DEFAULT_FLEET_CODE_EDGE = "fleet_code_edge"
    val DEFAULT_FLEET_CODE_EV = "fleet_code_ev"

    private const val FILTER_GAS_DISTANCE = "filter_gas_distance"
    private const val FILTER_GAS_BRAND = "filter_gas_brand"
    private const val FILTER_GAS_SORT_OPTION = "filter_gas_sort_option"
    private const val FILTER_GAS_TYPE_OPTION = "filter_gas_type_option"
    /**
     * Distance defaults of 5 apply per category: each category reads its own key, so setting the
     * gas distance to 10 leaves getFilterServiceDistance at 5 until it is set itself.
     */
    val DEFAULT_GAS_DISTANCE_FILTER = 5
    val DEFAULT_GAS_SORT_OPTION = "Distance"
    val DEFAULT_GAS_BRAND_FILTER = "All Brands"
    val DEFAULT_GAS_TYPE_FILTER = "Unleaded Regular"

    private const val FILTER_SERVICE_DISTANCE = "filter_service_distance"
    private const val FILTER_SERVICE_BRAND = "filter_service_brand"
    private const val FILTER_SERVICE_TYPE = "filter_service_type"
    val DEFAULT_SERVICE_TYPE_FILTER = "All Service Types"
    val DEFAULT_SERVICE_BRAND_FILTER = "All Brands"
    val DEFAULT_SERVICE_DISTANCE_FILTER = 5

    private const val FILTER_CARWASH_DISTANCE = "filter_carwash_distance"
    private const val FILTER_CARWASH_TYPE = "filter_carwash_type"
    private const val FILTER_CARWASH_GAS_DISTANCE = "filter_carwash_gas_distance"
    val CONSTANT_CARWASH_STRING = "Car Wash"
    /**
     * Same value as CONSTANT_CARWASH_STRING, so an unset car wash type reads back as that string.
     */
    val DEFAULT_CARWASH_TYPE_FILTER = CONSTANT_CARWASH_STRING
    val DEFAULT_CARWASH_DISTANCE_FILTER = 5
    val DEFAULT_CARWASH_GAS_DISTANCE_FILTER = 5
    
    val LAST_FUEL_SEARCH_STRING = "LAST_FUEL_SEARCH_STRING"
    val LAST_SERVICE_SEARCH_STRING = "LAST_SERVICE_SEARCH_STRING"
    val LAST_CARWASH_GAS_SEARCH_STRING = "LAST_CARWASH_GAS_SEARCH_STRING"
    val LAST_CHARGE_SEARCH_STRING = "LAST_CHARGE_SEARCH_STRING"

    private const val FILTER_CHARGE_DISTANCE = "filter_charge_distance"
    val DEFAULT_CHARGE_DISTANCE_FILTER = 5
    val DEFAULT_CHARGE_TYPE_FILTER = "All Connectors"
    private const val FILTER_CHARGE_TYPE = "filter_charge_type"
    private const val CONNECTOR_TYPE_LIST = "connector_type_list"
    /**
     * Public const so callers can refer to the key; the stored Boolean is read by
     * getEvDialogHasShown.
     */
    const val DISPLAY_EV_DIALOG = "display_ev_dialog_key"

    /**
     * Initialized when the object is first accessed, using the application's context, so that
     * context has to be available before any method here runs.
     */
    private val sharedPreferences: SharedPreferences = WEXConnectApplication.getContext().getSharedPreferences(
        SHARED_PREFERENCES_NAME,
        Context.MODE_PRIVATE
    )

    /**
     * Returns an empty string rather than null when no token is stored, so callers check for empty
     * to detect a missing token.
     */
    fun getAccessToken(): String
            = sharedPreferences.getString(AUTH_ACCESS_TOKEN, "") ?: ""

    /**
     * commit writes to disk on the calling thread and returns true only if the write succeeded.
     */
    fun setAccessToken(token: String): Boolean
            = sharedPreferences.edit().putString(AUTH_ACCESS_TOKEN, token).commit()

    /**
     * Reading a key with a different typed getter than it was written with throws
     * ClassCastException, so the distance keys must stay Int.
     */
    fun setGasFilterDistance(distance: Int): Boolean
            = sharedPreferences.edit().putInt(FILTER_GAS_DISTANCE, distance).commit()
    fun getFilterGasDistance(): Int
            = sharedPreferences.getInt(FILTER_GAS_DISTANCE, DEFAULT_GAS_DISTANCE_FILTER)

    fun setFilterGasBrand(brand: String): Boolean
            = sharedPreferences.edit().putString(FILTER_GAS_BRAND, brand).commit()
    /**
     * The elvis fallback repeats the default so the non-null return type holds even though the
     * platform getString result is nullable.
     */
    fun getFilterGasBrand(): String
            = sharedPreferences.getString(FILTER_GAS_BRAND, DEFAULT_GAS_BRAND_FILTER) ?: DEFAULT_GAS_BRAND_FILTER

    fun setFilterGasSortOption(option: String): Boolean
            = sharedPreferences.edit().putString(FILTER_GAS_SORT_OPTION, option).commit()
    fun getFilterGasSortOption(): String
            = sharedPreferences.getString(FILTER_GAS_SORT_OPTION, DEFAULT_GAS_SORT_OPTION) ?: DEFAULT_GAS_SORT_OPTION

    fun setFilterGasType(gasType: String): Boolean
            = sharedPreferences.edit().putString(FILTER_GAS_TYPE_OPTION, gasType).commit()
    fun getFilterGasType(): String
            = sharedPreferences.getString(FILTER_GAS_TYPE_OPTION, DEFAULT_GAS_TYPE_FILTER) ?: DEFAULT_GAS_TYPE_FILTER


    fun setServiceFilterDistance(distance: Int): Boolean
            = sharedPreferences.edit().putInt(FILTER_SERVICE_DISTANCE, distance).commit()

    fun getFilterServiceDistance(): Int
            = sharedPreferences.getInt(FILTER_SERVICE_DISTANCE, DEFAULT_SERVICE_DISTANCE_FILTER)

    fun setFilterServiceBrand(brand: String): Boolean
            = sharedPreferences.edit().putString(FILTER_SERVICE_BRAND, brand).commit()
    fun getFilterServiceBrand(): String
            = sharedPreferences.getString(FILTER_SERVICE_BRAND, DEFAULT_SERVICE_BRAND_FILTER) ?: DEFAULT_SERVICE_BRAND_FILTER

    fun setFilterServiceType(option: String): Boolean
            = sharedPreferences.edit().putString(FILTER_SERVICE_TYPE, option).commit()
    fun getFilterServiceType(): String
            = sharedPreferences.getString(FILTER_SERVICE_TYPE, DEFAULT_SERVICE_TYPE_FILTER) ?: DEFAULT_SERVICE_TYPE_FILTER

    fun setCarwashFilterDistance(distance: Int): Boolean
            = sharedPreferences.edit().putInt(FILTER_CARWASH_DISTANCE, distance).commit()
    fun getFilterCarwashDistance(): Int
            = sharedPreferences.getInt(FILTER_CARWASH_DISTANCE, DEFAULT_CARWASH_DISTANCE_FILTER)

    fun setCarwashGasFilterDistance(distance: Int): Boolean
            = sharedPreferences.edit().putInt(FILTER_CARWASH_GAS_DISTANCE, distance).commit()
    fun getFilterCarwashGasDistance(): Int
            = sharedPreferences.getInt(FILTER_CARWASH_GAS_DISTANCE, DEFAULT_CARWASH_GAS_DISTANCE_FILTER)

    fun setFilterCarwashType(option: String): Boolean
            = sharedPreferences.edit().putString(FILTER_CARWASH_TYPE, option).commit()
    fun getFilterCarwashType(): String
            = sharedPreferences.getString(FILTER_CARWASH_TYPE, DEFAULT_CARWASH_TYPE_FILTER) ?: DEFAULT_CARWASH_TYPE_FILTER

    fun setChargeFilterDistance(distance: Int): Boolean
            = sharedPreferences.edit().putInt(FILTER_CHARGE_DISTANCE, distance).commit()
    fun getFilterChargeDistance(): Int
            = sharedPreferences.getInt(FILTER_CHARGE_DISTANCE, DEFAULT_CHARGE_DISTANCE_FILTER)

    fun setFilterChargeType(option: String): Boolean
            = sharedPreferences.edit().putString(FILTER_CHARGE_TYPE, option).commit()
    fun getFilterChargeType(): String
            = sharedPreferences.getString(FILTER_CHARGE_TYPE, DEFAULT_CHARGE_TYPE_FILTER) ?: DEFAULT_CHARGE_TYPE_FILTER


    /**
     * Defaults to null, not an empty string, so callers can tell a never-saved search from one
     * saved as empty.
     */
    fun getLastFuelSearchString(): String?
            = sharedPreferences.getString(LAST_FUEL_SEARCH_STRING, null)

    /**
     * apply updates memory at once and writes to disk in the background, returning Unit; passing
     * null removes the key, so the getter returns null again.
     */
    fun setLastFuelSearchString(value: String?)
            = sharedPreferences.edit().putString(LAST_FUEL_SEARCH_STRING, value).apply()

    fun getLastServiceSearchString(): String?
            = sharedPreferences.getString(LAST_SERVICE_SEARCH_STRING, null)

    fun setLastServiceSearchString(value: String?)
            = sharedPreferences.edit().putString(LAST_SERVICE_SEARCH_STRING, value).apply()

    fun getLastCarWashGasSearchString(): String?
            = sharedPreferences.getString(LAST_CARWASH_GAS_SEARCH_STRING, null)

    fun setLastCarWashGasSearchString(value: String?)
            = sharedPreferences.edit().putString(LAST_CARWASH_GAS_SEARCH_STRING, value).apply()

    fun getLastChargeSearchString(): String?
            = sharedPreferences.getString(LAST_CHARGE_SEARCH_STRING, null)

    fun setLastChargeSearchString(value: String?)
            = sharedPreferences.edit().putString(LAST_CHARGE_SEARCH_STRING, value).apply()


    /**
     * Both fleet values read back as an empty string when unset.
     */
    fun setFleetCode(code: String): Boolean = sharedPreferences.edit().putString(FLEET_CODE, code).commit()
    fun getFleetCode(): String = sharedPreferences.getString(FLEET_CODE, "") ?: ""

    fun setFleetCodeType(type: String): Boolean = sharedPreferences.edit().putString(FLEET_CODE_TYPE, type).commit()
    fun getFleetCodeType(): String = sharedPreferences.getString(FLEET_CODE_TYPE, "") ?: ""

    /**
     * Stored as one string, in whatever format the caller uses; null removes it.
     */
    fun setConnectorTypes(value: String?) {
        sharedPreferences.edit().putString(CONNECTOR_TYPE_LIST, value).apply()
    }

    fun getConnectorTypes(): String? = sharedPreferences.getString(CONNECTOR_TYPE_LIST, null)

    fun setEvDialogHasShown(status: Boolean) {
        sharedPreferences.edit().putBoolean(DISPLAY_EV_DIALOG, status).apply()
    }

    /**
     * Returns false until setEvDialogHasShown(true) has been applied.
     */
    fun getEvDialogHasShown(): Boolean = sharedPreferences.getBoolean(DISPLAY_EV_DIALOG, false)
}
