/*
 * Shows the "More" tab. It sets up a header, a list of option rows and a version line, then fills
 * the list with rows. initViews builds the adapter in setupUI and initData uses it, so initViews
 * must run first. MoreRecyclerViewAdapter calls back into the four row handlers. Each handler logs
 * a Firebase Analytics event and then opens a screen or the share chooser.
 */
package com.miretra.octane.main.home.more

import android.content.Intent
import android.widget.ImageButton
import android.widget.TextView

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.miretra.octane.R
import com.miretra.octane.ext.hideView
import com.miretra.octane.ext.initRecyclerView
import com.miretra.octane.main.base.BaseMVPFragment
import com.miretra.octane.main.home.more.adapter.MoreRecyclerViewAdapter
import com.miretra.octane.main.more.fleetcode.FleetCodeManageActivity
import com.miretra.octane.main.more.privacypolicy.PrivacyPolicyActivity
import com.miretra.octane.main.more.terms.TermsActivity
import com.miretra.octane.utils.WEXUtils

/**
 * The more fragment
 *
 * @constructor Create empty More fragment
 */
class MoreFragment : BaseMVPFragment<MoreFragmentPresenter>(), IMoreFragmentView, MoreRecyclerViewAdapter.IMoreListCallbacks {

    /**
     * Created in setupUI. Reading it before that throws UninitializedPropertyAccessException.
     */
    private lateinit var adapter : MoreRecyclerViewAdapter

    /**
     * Layout resource of this fragment
     *
     * @return : Int
     */
    override fun getLayoutId(): Int {
        return R.layout.fragment_more
    }

    /**
     * Init Views
     *
     */
    override fun initViews() {
        setupUI()
    }

    /**
     * Setup UI
     *
     */
    private fun setupUI() {
        // Every view!! here needs the fragment's view to be inflated already, or it throws.
        view!!.findViewById<TextView>(R.id.textview_header_title).text = getString(R.string.menu_more)
        view!!.findViewById<TextView>(R.id.textview_header_title).setTextColor(WEXUtils.getColor(fragmentActivity, R.color.text_black))
        // Both header icon buttons are hidden, so the header shows only the title.
        view!!.findViewById<ImageButton>(R.id.imagebutton_header_left_icon).hideView()
        view!!.findViewById<ImageButton>(R.id.imagebutton_header_right_icon).hideView()

        val layoutManager = LinearLayoutManager(fragmentActivity)
        layoutManager.orientation = LinearLayoutManager.VERTICAL
        adapter = MoreRecyclerViewAdapter(fragmentActivity, this)
        view!!.findViewById<RecyclerView>(R.id.recyclerview_more).initRecyclerView(layoutManager, adapter)

        // Version name and version code fill the two slots of the version_str format, in that
        // order.
        view!!.findViewById<TextView>(R.id.textview_version_number).text = String.format(getString(R.string.version_str), WEXUtils.getVersionName(fragmentActivity), WEXUtils.getVersionCode(fragmentActivity))
    }

    /**
     * Init Data
     *
     */
    override fun initData() {
        // Adds the option rows, whose clicks come back to the handlers below.
        adapter.addMoreOptions()
    }

    override fun hideLoadingView() {
    }

    override fun showLoadingView() {
    }

    /**
     * On General Error
     *
     * @param error
     */
    override fun onGeneralError(error: Throwable) {

    }

    /**
     * Each row handler logs its event with no parameters before it acts.
     */
    override fun enterFleetCodeRowClicked() {
        mFirebaseAnalytics.logEvent("Fleet_Code", null)
        FleetCodeManageActivity.startActivity(fragmentActivity)
    }

    override fun termsAndConditionsRowClicked() {
        mFirebaseAnalytics.logEvent("View_Terms_And_Conditions", null)
        TermsActivity.startActivity(fragmentActivity)
    }

    override fun shareRowClicked() {
        mFirebaseAnalytics.logEvent("Sharing_App", null)
        handleShare()
    }

    override fun privacyPolicyRowClicked() {
        mFirebaseAnalytics.logEvent("Privacy_Policy", null)
        PrivacyPolicyActivity.startActivity(fragmentActivity)
    }

    /**
     * Handle Share
     *
     */
    private fun handleShare() {

        val sendIntent = Intent()
        // ACTION_SEND with text/plain lets any app that accepts plain text receive the message.
        sendIntent.action = Intent.ACTION_SEND
        sendIntent.type = "text/plain"
        // The share_body text takes the app link as its one format argument.
        val message = String.format(getString(R.string.share_body), "https://maps.example/site-locator-rest/connect-app.html")
        sendIntent.putExtra(Intent.EXTRA_SUBJECT, "FuelConnect")
        sendIntent.putExtra(Intent.EXTRA_TEXT, message)
        // A chooser is shown each time instead of a remembered default app.
        startActivity(Intent.createChooser(sendIntent, "Sharing Option"))
    }

    companion object {

        /**
         * The tag for the fragment
         */
        val TAG = MoreFragment::class.java.canonicalName

        /**
         * New instance
         *
         * @return the More fragment
         */
        fun newInstance(): MoreFragment {
            return MoreFragment()
        }
    }
}
