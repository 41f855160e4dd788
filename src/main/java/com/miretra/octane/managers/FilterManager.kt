package com.miretra.octane.managers

import com.miretra.octane.network.data.ServiceBrands

/**
 * FilterManager contains all the lists to be selected from the Filter page
 * and gives access to the selected filter values kept in the preference manager
 */
object FilterManager {

    /**
     * Option lists for the Filter page. The selected values are read from PreferenceManager
     * through the getters below, not from these lists.
     */
    var gasTypes: MutableList<String> = ArrayList()
    var gasBrands: MutableList<String> = ArrayList()
    var serviceTypes: MutableList<String> = ArrayList()
    var serviceBrands: MutableList<String> = ArrayList()
    var chargeTypes: MutableList<String> = ArrayList()

    /**
     * Each getter reads PreferenceManager on every access; nothing is cached here.
     */
    val filterGasType: String
        get() = PreferenceManager.getFilterGasType()

    val filterGasBrand: String
        get() = PreferenceManager.getFilterGasBrand()

    val filterGasSortOption: String
        get() = PreferenceManager.getFilterGasSortOption()

    val filterGasSortDistance: Int
        get() = PreferenceManager.getFilterGasDistance()

    val filterServiceType: String
        get() = PreferenceManager.getFilterServiceType()

    val filterServiceBrand: String
        get() = PreferenceManager.getFilterServiceBrand()

    val filterServiceDistance: Int
        get() = PreferenceManager.getFilterServiceDistance()

    val filterCarwashType: String
        get() = PreferenceManager.getFilterCarwashType()

    val filterCarwashDistance: Int
        get() = PreferenceManager.getFilterCarwashDistance()

    val filterCarwashGasDistance: Int
        get() = PreferenceManager.getFilterCarwashGasDistance()

    val filterChargeDistance: Int
        get() = PreferenceManager.getFilterChargeDistance()

    val filterChargeType: String
        get() = PreferenceManager.getFilterChargeType()

    /**
     * updateFilterGasTypes()
     *  Replaces the gas types shown in the Gas Filter list
     */
    fun updateFilterGasTypes(types: List<String>) {
        gasTypes.clear()
        gasTypes.addAll(types)
    }

    /**
     * updateFilterGasBrands()
     *  Replaces the brands shown in the Gas Filter list, led by the default brand filter
     */
    fun updateFilterGasBrands(brands: List<String>) {
        gasBrands.clear()
        // The default option always sits at index 0, ahead of the given brands.
        gasBrands.add(PreferenceManager.DEFAULT_GAS_BRAND_FILTER)
        gasBrands.addAll(brands)
    }

    /**
     * updateFilterServiceTypes()
     *  Replaces the service types shown in the filter, led by the default type and without car wash
     */
    fun updateFilterServiceTypes(types: List<String>) {
        serviceTypes.clear()
        serviceTypes.add(PreferenceManager.DEFAULT_SERVICE_TYPE_FILTER)
        serviceTypes.addAll(types)
        // Removes only the first matching car wash entry; car wash is filtered separately through
        // filterCarwashType.
        serviceTypes.remove(PreferenceManager.CONSTANT_CARWASH_STRING)
    }

    /**
     * updateFilterServiceBrands()
     *  Replaces the service brands shown in the filter, led by the default brand filter
     */
    fun updateFilterServiceBrands(brands: List<ServiceBrands.ServiceBrand>) {
        this.serviceBrands.clear()
        this.serviceBrands.add(PreferenceManager.DEFAULT_SERVICE_BRAND_FILTER)
        for (serviceBrand in brands) {
            // Only the brand name is kept; other ServiceBrand fields are dropped.
            this.serviceBrands.add(serviceBrand.brand)
        }
    }

    /**
     * maps the given connector types to display names, AC types first and DC fast types after
     */
    fun updateFilterChargeTypes(types: List<String>) {
        // Two passes fix the order: the default first, then every J1772 label, then the DC fast
        // labels in input order. Example: ["CHADEMO", "IEC_62196_T1"] gives [default, "AC -
        // J1772", "DC Fast - CHAdeMO"].
        FilterManager.chargeTypes.clear()
        FilterManager.chargeTypes.add(PreferenceManager.DEFAULT_CHARGE_TYPE_FILTER)
        for (type in types) {
            // Unrecognised connector codes add no label, and a repeated code adds a repeated
            // label.
            if (type == "IEC_62196_T1") {
                FilterManager.chargeTypes.add("AC - J1772")
            }
        }
        for (type in types) {
            if (type == "CHADEMO") {
                FilterManager.chargeTypes.add("DC Fast - CHAdeMO")
                // This only skips the combo check, which cannot match once the type is CHADEMO.
                continue
            }
            if (type == "IEC_62196_T1_COMBO") {
                FilterManager.chargeTypes.add("DC Fast - Combo")
            }
        }
    }

    /**
     * updateSelectedGasType(type)
     *  Update the Gas Filter type to preference manager
     */
    fun updateSelectedGasType(type: String) {
        PreferenceManager.setFilterGasType(type)
    }

    /**
     * updatedSelectedGasBrand(brand)
     *  Update the Gas Filter brand to preference manager
     */
    fun updatedSelectedGasBrand(brand: String) {
        PreferenceManager.setFilterGasBrand(brand)
    }

    /**
     * updateFilterSortOption(sortOption)
     *  Update the Filter Gas distance sort option to preference manager
     */
    fun updateFilterSortOption(sortOption: String) {
        PreferenceManager.setFilterGasSortOption(sortOption)
    }

    /**
     * updateGasFilterDistance(distance)
     *  Update the Gas Filter distance to preference manager
     */
    fun updateGasFilterDistance(distance: Int) {
        PreferenceManager.setGasFilterDistance(distance)
    }

    /**
     * updateSelectedServiceType(type)
     *  Update the Filter tab services type to preference manager
     */
    fun updateSelectedServiceType(type: String) {
        PreferenceManager.setFilterServiceType(type)
    }

    /**
     * updateSelectedServiceBrand(brand)
     *  Update the Filter tab service brand to preference manager
     */
    fun updateSelectedServiceBrand(brand: String) {
        PreferenceManager.setFilterServiceBrand(brand)
    }

    /**
     * updateServiceFilterDistance(distance)
     *  Update the Filter tab services distance to preference manager
     */
    fun updateServiceFilterDistance(distance: Int) {
        PreferenceManager.setServiceFilterDistance(distance)
    }


    /**
     * updateSelectedCarwashType(type)
     *  Update the Filter tab Car wash type to preference manager
     */
    fun updateSelectedCarwashType(type: String) {
        PreferenceManager.setFilterCarwashType(type)
    }

    /**
     * updateCarwashFilterDistance(distance)
     *  Update the Filter tab car wash distance to preference manager
     */
    fun updateCarwashFilterDistance(distance: Int) {
        PreferenceManager.setCarwashFilterDistance(distance)
    }

    /**
     * updateCarwashGasFilterDistance(distance)
     *  Update the Filter tab car wash gas station distance to preference manager
     */
    fun updateCarwashGasFilterDistance(distance: Int) {
        PreferenceManager.setCarwashGasFilterDistance(distance)
    }

    /**
     * updateChargeFilterDistance(distance)
     *  Update the Filter tab charge station distance to preference manager
     */
    fun updateChargeFilterDistance(distance: Int) {
        PreferenceManager.setChargeFilterDistance(distance)
    }

    fun updateSelectedChargeType(type: String) {
        // Read back through filterChargeType.
        PreferenceManager.setFilterChargeType(type)
    }
}
