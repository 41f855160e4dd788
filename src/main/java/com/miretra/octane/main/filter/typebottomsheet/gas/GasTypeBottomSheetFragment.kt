/*
 * Shows a cancelable bottom sheet that lists fuel types, marks the preselected one and reports the
 * tapped type to the host. showBottomSheetDialog reuses a sheet already added under TAG or creates
 * and shows a new one. initViews builds the adapter before initData asks the presenter, which may
 * answer later from a network request through updateDataSource. A tap sends the item's text to the
 * listener captured in onAttach and dismisses the sheet.
 */
package com.miretra.octane.main.filter.typebottomsheet.gas

import android.content.Context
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

/**
 * Show options to filter.
 */
class GasTypeBottomSheetFragment : BaseMVPBottomSheetDialogFragment<GasTypeBottomSheetPresenter>(), IGasTypeBottomSheetView,
        FilterTypeRecyclerViewAdapter.OnItemClickListener {
    private lateinit var adapter : FilterTypeRecyclerViewAdapter
    private var listener: GasTypeBottomSheetListener? = null
    /**
     * Used when the system recreates the fragment without newInstance, so the current filter value
     * stays preselected.
     */
    private var selectedType: String = FilterManager.filterGasType

    companion object {
        private val TAG = GasTypeBottomSheetFragment::class.java.canonicalName

        /**
         * Instantiate a new filter bottom sheet dialog fragment
         */
        private fun newInstance(preselectedType: String): GasTypeBottomSheetFragment {
            val gasTypeBottomSheetFragment = GasTypeBottomSheetFragment()
            gasTypeBottomSheetFragment.selectedType = preselectedType
            gasTypeBottomSheetFragment.isCancelable = true
            return gasTypeBottomSheetFragment
        }

        /**
         * Show the bottom sheet for filtering options.
         *
         * @param fragmentManager FragmentManager to show the dialog
         * @param preselectedType The type preselected by the user
         */
        fun showBottomSheetDialog(fragmentManager: FragmentManager, preselectedType: String): GasTypeBottomSheetFragment {
            // If a sheet with this tag exists, it is returned unchanged and the new
            // preselectedType is ignored, which avoids showing two sheets.
            var fragment: GasTypeBottomSheetFragment? =
                    fragmentManager.findFragmentByTag(TAG) as GasTypeBottomSheetFragment?

            if (null == fragment) {
                fragment = newInstance(preselectedType)
                fragment.showCommitAllowingStateLoss(fragmentManager, TAG)
            }
            return fragment
        }
    }

    override fun updateDataSource(fuelTypes: List<String>) {
        // Can run after an asynchronous fetch, and needs the adapter from initViews; before that
        // the lateinit access throws.
        adapter.updateDataSource(fuelTypes)
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)

        // Results go only to a host implementing the listener; otherwise taps simply close the
        // sheet.
        if (context is GasTypeBottomSheetListener) {
            listener = context
        }
    }

    override fun onDetach() {
        super.onDetach()

        // Cleared so that no reference to the detached host remains.
        listener = null
    }

    override fun initViews() {
        // selectedType lets the adapter highlight the preselected fuel type.
        adapter = FilterTypeRecyclerViewAdapter(this, FilterBottomSheetType.FILTER_GAS_TYPE, selectedType)

        requireView().findViewById<RecyclerView>(R.id.recyclerview_gas_type).initRecyclerView(
            rvLayoutManager = LinearLayoutManager(context),
            rvAdapter = adapter
        )
    }

    override fun initData() {
        mPresenter.fetchFuelTypes()
    }

    override fun getLayoutId(): Int {
        return R.layout.bottomsheet_type_filter
    }

    override fun showLoadingView() {
        showProgress(WEXDialogManager.ProgressType.WHITE_PROGRESS)
    }

    override fun hideLoadingView() {
        hideProgress()
    }

    /**
     * @param position, position of the item clicked on the view
     */
    override fun onItemClicked(position: Int) {
        // Reads the tapped item's text before dismissing, and with no listener the choice is
        // dropped.
        listener?.onGasTypeChanged(adapter.getItem(position).text)
        dismissAllowingStateLoss()
    }

    /* Interface */

    /**
     * Interface to return the result
     */
    interface GasTypeBottomSheetListener {
        /**
         * Called when the user changed the option
         *
         * @param type, the option selected by the user
         */
        fun onGasTypeChanged(type: String)
    }
}
