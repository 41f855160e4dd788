/*
 * Shows a cancelable bottom sheet of service types, using the same layout as the brand sheet, and
 * reports the tapped type to its host. showBottomSheetDialog reuses a sheet already found under
 * TAG. initViews builds the adapter marking the preselected type, and initData asks the presenter
 * for the list. The presenter answers through updateDataSource and the loading hooks. A tap passes
 * the item text to the host listener, when the host implements it, and dismisses the sheet.
 */
package com.miretra.octane.main.filter.typebottomsheet.servicetype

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

class ServiceTypeBottomSheetFragment : BaseMVPBottomSheetDialogFragment<ServiceTypeBottomSheetPresenter>(),
    IServiceTypeBottomSheetView,
    FilterTypeRecyclerViewAdapter.OnItemClickListener {

    interface ServiceTypeBottomSheetListener {
        fun onServiceTypeChanged(type: String)
    }

    companion object {
        private val TAG: String = ServiceTypeBottomSheetFragment::class.java.canonicalName

        private fun newInstance(preselectedType: String): ServiceTypeBottomSheetFragment {
            val instance = ServiceTypeBottomSheetFragment()
            instance.selectedType = preselectedType
            instance.isCancelable = true
            return instance
        }

        fun showBottomSheetDialog(
            fragmentManager: FragmentManager,
            preselectedType: String
        ): ServiceTypeBottomSheetFragment {
            // An existing sheet under TAG is returned unchanged, so preselectedType is ignored and
            // no second sheet is shown.
            var instance = fragmentManager.findFragmentByTag(TAG) as ServiceTypeBottomSheetFragment?
            if (instance == null) {
                instance = newInstance(preselectedType)
                instance.showCommitAllowingStateLoss(fragmentManager, TAG)
            }
            return instance
        }

    }

    private lateinit var adapter: FilterTypeRecyclerViewAdapter
    private var listener: ServiceTypeBottomSheetListener? = null
    /**
     * Starts from FilterManager.filterGasType and is replaced by newInstance. As a plain field it
     * reverts to that default if the system recreates the fragment.
     */
    private var selectedType: String = FilterManager.filterGasType

    /**
     * Relies on initViews having initialised the lateinit adapter.
     */
    override fun updateDataSource(serviceTypes: List<String>) {
        adapter.updateDataSource(serviceTypes)
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // Hosts that don't implement the listener get no callback; the tap still dismisses the
        // sheet.
        if (context is ServiceTypeBottomSheetListener) {
            listener = context
        }
    }

    override fun onDetach() {
        super.onDetach()
        // Cleared so the detached host isn't referenced.
        listener = null
    }

    override fun initViews() {
        adapter = FilterTypeRecyclerViewAdapter(
            this,
            FilterBottomSheetType.FILTER_SERVICE_TYPE,
            selectedType
        )
        requireView().findViewById<RecyclerView>(R.id.recyclerview_gas_type).let {
            it.initRecyclerView(LinearLayoutManager(context), adapter)
        }
    }

    override fun initData() {
        mPresenter.fetchServiceTypes()
    }

    override fun showLoadingView() {
        showProgress(WEXDialogManager.ProgressType.WHITE_PROGRESS)
    }

    override fun hideLoadingView() {
        hideProgress()
    }

    override fun getLayoutId(): Int =
        R.layout.bottomsheet_type_filter

    override fun onItemClicked(position: Int) {
        // Reports the text of the tapped item, then closes the sheet even when no listener is set.
        listener?.onServiceTypeChanged(adapter.getItem(position).text)
        dismissAllowingStateLoss()
    }
}
