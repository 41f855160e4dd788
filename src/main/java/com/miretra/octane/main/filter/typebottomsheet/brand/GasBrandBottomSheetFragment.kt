/*
 * Shows a bottom sheet of fuel brands where the user picks several brands or the single All Brands
 * entry. The fragment builds the adapter, has the presenter load brands and mark the saved choice,
 * and sends each row tap to the presenter. The done button saves the presenter's joined selection,
 * tells the host and closes the sheet.
 */
package com.miretra.octane.main.filter.typebottomsheet.brand

import android.content.Context
import android.os.Bundle
import android.view.View
import android.widget.TextView
import androidx.fragment.app.FragmentManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.miretra.octane.R
import com.miretra.octane.ext.initRecyclerView
import com.miretra.octane.main.base.BaseMVPBottomSheetDialogFragment
import com.miretra.octane.main.filter.typebottomsheet.adapter.FilterBottomSheetType
import com.miretra.octane.main.filter.typebottomsheet.adapter.FilterTypeRecyclerViewAdapter
import com.miretra.octane.main.ui.WEXDialogManager
import com.miretra.octane.managers.FilterManager

class GasBrandBottomSheetFragment : BaseMVPBottomSheetDialogFragment<GasBrandBottomSheetPresenter>(), IGasBrandBottomSheetView,
        FilterTypeRecyclerViewAdapter.OnItemClickListener{

    companion object {
        private val TAG = GasBrandBottomSheetFragment::class.java.canonicalName
        private fun newInstance(preselectedBrand: String): GasBrandBottomSheetFragment {
            val fragment = GasBrandBottomSheetFragment()
            fragment.preselectedBrand = preselectedBrand
            fragment.isCancelable = true
            return fragment
        }

        /**
         * A sheet already registered under TAG is returned unchanged, so a preselectedBrand passed
         * while one is showing is ignored; a new sheet is made and shown only when none exists.
         */
        fun showBottomSheetDialog(fragmentManager: FragmentManager, preselectedBrand: String): GasBrandBottomSheetFragment {
            var bottomSheetDialogFragment: GasBrandBottomSheetFragment?
            bottomSheetDialogFragment = fragmentManager.findFragmentByTag(TAG) as GasBrandBottomSheetFragment?
            if (bottomSheetDialogFragment == null) {
                bottomSheetDialogFragment = newInstance(preselectedBrand)
                bottomSheetDialogFragment.showCommitAllowingStateLoss(fragmentManager, TAG)
            }
            return bottomSheetDialogFragment
        }
    }

    private lateinit var adapter: FilterTypeRecyclerViewAdapter
    /**
     * Defaults to FilterManager's saved brand; newInstance overwrites it, but a fragment rebuilt
     * by the system through the no-arg constructor keeps this default.
     */
    private var preselectedBrand: String = FilterManager.filterGasBrand
    private var listener: GasBrandBottomSheetListener? = null

    interface GasBrandBottomSheetListener {
        fun onGasBrandSelected(selectedBrand: String)
    }

    override fun getLayoutId(): Int {
        return R.layout.bottomsheet_type_filter_multi_brand
    }

    override fun updateDataSource(fuelBrands: List<String>) {
        adapter.apply {
            updateDataSource(fuelBrands)
        }
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // Only a host that implements the interface is kept; otherwise listener stays null and the
        // done button skips the callback.
        if (context is GasBrandBottomSheetListener) {
            listener = context
        }
    }

    override fun onDetach() {
        super.onDetach()
        // Cleared so the fragment holds no reference to a host it has left.
        listener = null
    }

    override fun initViews() {
        // adapter is lateinit, so this must run before initData, updateDataSource or onItemClicked
        // use it.
        adapter = FilterTypeRecyclerViewAdapter(this, FilterBottomSheetType.FILTER_GAS_BRAND, preselectedBrand)

        requireView().findViewById<RecyclerView>(R.id.recyclerview_gas_type).initRecyclerView(
                LinearLayoutManager(context),
                adapter)
    }

    override fun initData() {
        // Brands are fetched first so that cached ones reach the adapter before the saved
        // selection is matched against its displayItems.
        mPresenter.fetchFuelBrands()
        mPresenter.populateSelectedBrands(adapter)
    }

    override fun showLoadingView() {
        showProgress(WEXDialogManager.ProgressType.WHITE_PROGRESS)
    }

    override fun hideLoadingView() {
        hideProgress()
    }

    override fun onItemClicked(position: Int) {
        val itemClicked = adapter.getItem(position)
        mPresenter.addSelectedBrand(itemClicked, adapter)
        // One tap can change several rows, by dropping All Brands or clearing everything for it,
        // so every row is redrawn.
        adapter.notifyDataSetChanged()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        requireView().findViewById<TextView>(R.id.done_button).setOnClickListener {
            // The same joined string is saved globally and sent to the listener, and the sheet
            // closes even when no listener is attached.
            FilterManager.updatedSelectedGasBrand(mPresenter.getSelectedBrands())
            listener?.onGasBrandSelected(mPresenter.getSelectedBrands())
            dismissAllowingStateLoss()
        }
    }
}
