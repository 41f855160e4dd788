/*
 * Keeps the gas brand selection and mirrors each change into the adapter. brandList holds the
 * chosen items. It is filled first from the saved comma-separated value, then by taps through
 * addSelectedBrand, which keeps All Brands apart from named brands. Brands come from
 * FilterManager's cache or, when that is empty, from the web service, and a fetched list is cached
 * before it goes to the view.
 */
package com.miretra.octane.main.filter.typebottomsheet.brand

import com.miretra.octane.main.base.BasePresenter
import com.miretra.octane.main.filter.typebottomsheet.adapter.FilterDisplayItem
import com.miretra.octane.main.filter.typebottomsheet.adapter.FilterTypeRecyclerViewAdapter
import com.miretra.octane.managers.FilterManager
import com.miretra.octane.network.Subscriber
import com.miretra.octane.network.WebService
import com.miretra.octane.network.data.FuelBrands
import io.reactivex.android.schedulers.AndroidSchedulers
import javax.inject.Inject

class GasBrandBottomSheetPresenter @Inject constructor(val iView: IGasBrandBottomSheetView,
                                                       val webService: WebService): BasePresenter() {
    private val brandList: MutableList<FilterDisplayItem> = mutableListOf()
    /**
     * Joins the trimmed texts with the default ", " separator; for example, items "Shell" and "
     * BP" give "Shell, BP".
     */
    fun getSelectedBrands(): String {
        return brandList.joinToString{
            brand -> brand.text.trim()
        }
    }

    fun populateSelectedBrands(adapter: FilterTypeRecyclerViewAdapter) {
        // The saved value is comma-separated, and each part is trimmed before matching. Blank parts
        // are skipped; others with no matching row still go into selectedValues.
        val selectedBrands = adapter.selectedValue.split(",").filter { it.isNotBlank() }
        for (selectedBrand in selectedBrands) {
            val brand: FilterDisplayItem? = adapter.displayItems.find { item ->
                selectedBrand.trim() == item.text
            }
            // The trimmed name is recorded even when no row matches. A name repeated in the saved
            // value is toggled twice by addSelectedBrand, so it ends up out of brandList.
            adapter.selectedValues.add(selectedBrand.trim())

            brand?.let {
                addSelectedBrand(brand, adapter)
            }
        }

        // Nothing preselected: fall back to the "All Brands" entry
        if (adapter.selectedValues.size == 0){
            adapter.selectedValues.add("All Brands")
            val brand: FilterDisplayItem? = adapter.displayItems.find { item ->
                "All Brands" == item.text
            }
            brand?.let {
                // Unlike the loop above, this adds to brandList only and makes no
                // adapter.addSelection call.
                brandList.add(it)
            }
        }
        adapter.notifyDataSetChanged()
    }

    /**
     * Picking All Brands clears every other choice. Picking any other brand first drops All
     * Brands, then toggles that brand by FilterDisplayItem equality. For example, with [All
     * Brands], tapping Shell leaves [Shell] and returns "Shell"; tapping Shell again empties
     * brandList and returns "All Brands", though the list itself stays empty.
     */
    fun addSelectedBrand(brand: FilterDisplayItem, adapter: FilterTypeRecyclerViewAdapter): String {
        if (brand.text != "All Brands") {
            val defaultBrand = brandList.find { item ->
                item.text == "All Brands"
            }
            defaultBrand?.let {
                brandList.remove(it)
                adapter.removeSelection(it)
            }

            if (brandList.contains(brand)) {
                brandList.remove(brand)
                adapter.removeSelection(brand)
            } else {
                brandList.add(brand)
                adapter.addSelection(brand)
            }
        } else {
            brandList.clear()
            brandList.add(brand)

            adapter.removeAllSelections()
            adapter.addSelection(brand)
        }

        if (brandList.isEmpty()) {
            return "All Brands"
        }
        return brandList.joinToString { item -> item.text }
    }

    fun fetchFuelBrands() {
        val brands = FilterManager.gasBrands
        if (brands == null || brands.isEmpty()) {
            // Runs only when FilterManager holds no brands. Results arrive on the main thread, are
            // cached, then passed to the view; on error only the loading view is hidden and no
            // brands are supplied.
            subscribe(webService.fetchFuelBrands()
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribeWith(object : Subscriber<FuelBrands>() {
                        override fun onNext(fuelBrands: FuelBrands) {
                            iView.hideLoadingView()
                            FilterManager.updateFilterGasBrands(fuelBrands.data)
                            iView.updateDataSource(fuelBrands.data)
                        }

                        override fun onError(e: Throwable) {
                            iView.hideLoadingView()
                        }
                    }))
        } else {
            iView.updateDataSource(brands)
        }
    }
}
