/*
 * Shows a cancelable bottom sheet that lists charge types, marks the preselected one and reports
 * the tapped type back to the host. The companion's showBottomSheetDialog either reuses an
 * instance already added under TAG or creates and shows a new one. initViews builds the adapter,
 * and initData asks the presenter, which pushes the list back through updateDataSource. A tap
 * forwards the item's text to the listener captured in onAttach, then dismisses the sheet.
 */
package com.miretra.octane.main.filter.typebottomsheet.chargeType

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
class ChargeTypeBottomSheetFragment
    : BaseMVPBottomSheetDialogFragment<ChargeTypeBottomSheetPresenter>(), IChargeTypeBottomSheetView,
        FilterTypeRecyclerViewAdapter.OnItemClickListener {
    private lateinit var adapter : FilterTypeRecyclerViewAdapter
    private var listener: ChargeTypeBottomSheetListener? = null
    // Defaults to the current filter value because a system-recreated fragment goes through the
    // no-argument constructor, which skips newInstance.
    private var selectedType: String = FilterManager.filterChargeType

    companion object {
        /**
         * Tag the sheet is added under, so that showBottomSheetDialog can find a sheet that is
         * already showing.
         */
        private val TAG = ChargeTypeBottomSheetFragment::class.java.canonicalName

        /**
         * Instantiate a new filter bottom sheet dialog fragment
         */
        private fun newInstance(preselectedType: String): ChargeTypeBottomSheetFragment {
            val chargeTypeBottomSheetFragment = ChargeTypeBottomSheetFragment()
            chargeTypeBottomSheetFragment.selectedType = preselectedType
            chargeTypeBottomSheetFragment.isCancelable = true
            return chargeTypeBottomSheetFragment
        }

        /**
         * Show the bottom sheet for filtering options.
         *
         * @param fragmentManager FragmentManager to show the dialog
         * @param preselectedType The type preselected by the user
         */
        fun showBottomSheetDialog(fragmentManager: FragmentManager, preselectedType: String): ChargeTypeBottomSheetFragment {
            // An instance already in the fragment manager is returned as is, without applying
            // preselectedType, so repeated calls do not stack sheets.
            var fragment: ChargeTypeBottomSheetFragment? =
                    fragmentManager.findFragmentByTag(TAG) as ChargeTypeBottomSheetFragment?

            if (null == fragment) {
                fragment = ChargeTypeBottomSheetFragment.newInstance(preselectedType)
                fragment.showCommitAllowingStateLoss(fragmentManager, TAG)
            }
            return fragment
        }
    }

    override fun updateDataSource(chargeTypes: List<String>) {
        // Needs initViews to have created the adapter first; otherwise the lateinit access throws
        // UninitializedPropertyAccessException.
        adapter.updateDataSource(chargeTypes)
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)

        // Only a host that implements the listener receives results; otherwise a tap just
        // dismisses.
        if (context is ChargeTypeBottomSheetListener) {
            listener = context
        }
    }

    override fun onDetach() {
        super.onDetach()

        // Cleared so that the sheet keeps no reference to a detached host.
        listener = null
    }

    override fun initViews() {
        adapter = FilterTypeRecyclerViewAdapter(this, FilterBottomSheetType.FILTER_CHARGE_TYPE, selectedType)

        requireView().findViewById<RecyclerView>(R.id.recyclerview_gas_type).initRecyclerView(
            rvLayoutManager = LinearLayoutManager(context),
            rvAdapter = adapter
        )
    }

    override fun initData() {
        mPresenter.fetchChargeTypes()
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
        // The text is read before dismissing, and with no listener only the dismiss happens.
        listener?.onChargeTypeChanged(adapter.getItem(position).text)
        dismissAllowingStateLoss()
    }

    /**
     * Interface to return the result
     */
    interface ChargeTypeBottomSheetListener {
        /**
         * Called when the user changed the option
         *
         * @param type, the option selected by the user
         */
        fun onChargeTypeChanged(type: String)
    }
}
