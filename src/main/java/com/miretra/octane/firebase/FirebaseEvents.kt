/*
 * Collects the string names of tracked user actions, such as screen and map or list views, filter
 * choices, directions requests, and code entries and removals, along with four parameter keys
 * (PARAM_*) used to qualify filter and sort events. Being const vals, the values are inlined
 * wherever they are used. The string value, not the Kotlin name, is the event's identity, so
 * renaming a constant leaves the event unchanged but editing its value turns it into a different
 * event.
 */
package com.miretra.octane.firebase

object FirebaseEvents {

    /**
     * Values mostly use underscore-joined words, but their casing varies (Gas_Map_view against
     * View_Gas_Screen), so callers and reports must match each value exactly.
     */
    const val EDGE_SITE_RETURNED = "Edge_Site_Returned"
    const val VIEW_TERMS_AND_CONDITIONS = "View_Terms_And_Conditions"
    const val VIEW_PRIVACY_POLICY = "Privacy_Policy"
    const val SHARING_APP = "Sharing_App"
    const val COCA_COLA_REMOVED = "Coca_Cola_Code_Removed"
    const val EV_CODE_REMOVED = "Ev_Code_Removed"
    const val FLEET_CODE_REMOVED = "Fleet_Code_Removed"

    const val EDGE_SITE_DETAILS = "Edge_Site_Details"
    const val DIRECTIOIN_EVSITE = "EvSites_Get_Directions"
    const val EVSITE_LIST_CHARGEPOINT_SELECTED = "EvSites_List_ChargePoint_selected"
    const val EVSITE_LIST_GENERIC_SELECTED = "EvSites_List_Generic_selected"
    const val EVSITE_SEARCH = "Search_EvSites"
    const val FILTER_EVSITE_TYPE = "Filter_EvSites_Type"
    const val FILTER_EVSITE_RADIUS = "Filter_EvSites_Radius"

    const val EVSITE_LIST_VIEW = "EvSites_List_View"
    const val EVSITE_MAP_VIEW = "EvSites_Map_View"

    /**
     * There is one success event for each code type and a single failure event shared by all of
     * them.
     */
    const val FLEET_CODE_SUCCESSFUL_EDGE = "Fleet_Code_Successful_Edge"
    const val FLEET_CODE_SUCCESSFUL_COKE = "Fleet_Code_Successful_Coke"
    const val FLEET_CODE_SUCCESSFUL_EV = "Fleet_Code_Successful_EV"
    const val FLEET_CODE_FAILURE = "Fleet_Code_Failure"

    const val FAVORITE_GAS_STATION = "Favorite_Gas_Station"
    const val FILTER_FUEL_TYPE = "Gas_Filter_Fuel_Type"
    const val FILTER_FUEL_DISTANCE = "Gas_Filter_Radius"
    const val FILTER_FUEL_BRAND = "Gas_Filter_Brand"
    const val FILTER_FUEL_SORT_BY = "Gas_Filter_Sort_By"
    const val FILTER_SERVICE_TYPE = "Filter_Service_Type"
    const val FILTER_SERVICE_RADIUS = "Filter_Service_Radius"
    const val FILTER_SERVICE_BRAND = "Filter_Service_Brand"
    const val DIRECTIONS_GAS = "Gas_Get_directions"
    const val DIRECTIONS_SERVICE = "Service_Get_Directions"

    const val VIEW_GAS_MAP = "Gas_Map_view"
    const val VIEW_GAS_LIST = "Gas_List_view"
    const val VIEW_GAS_FAVORITES = "Gas_Fuel_Filter_by_favorites"

    const val VIEW_SERVICE_MAP = "Service_Map_view"
    const val VIEW_SERVICE_LIST = "Service_List_view"

    const val VIEW_FLEET_CODE = "Fleet_Code"

    /**
     * These are keys for parameters rather than event names, and their names follow the filter
     * dimensions listed above.
     */
    const val PARAM_TYPE = "Type"
    const val PARAM_DISTANCE = "Distance"
    const val PARAM_SORT_BY = "Sort_By"
    const val PARAM_BRAND = "Brand"

    const val VIEW_MORE_OPTIONS = "View_More_options"
    const val VIEW_CHARGE_SCREEN = "View_Charge_Screen"

    const val VIEW_GAS_SCREEN = "View_Gas_Screen"
    const val VIEW_SERVICE_SCREEN = "View_Service_Screen"
}
