/*
 * Lists saved fleet codes in a RecyclerView through the presenter and lets the user add or delete
 * them. Adding opens FleetCodeActivity for result with request code 1000. A RESULT_OK carrying
 * added=true reloads the list; a cancel while the list is empty closes this screen too. Deleting
 * goes from the adapter's DeleteCodeListener to the presenter, which calls doCodeRefresh back
 * here. The list is reloaded on every onResume: the adapter is created on the first load and
 * updated on later ones.
 */
package com.miretra.octane.main.more.fleetcode

import android.app.Activity
import android.content.Intent
import android.os.Handler
import android.os.Looper
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.widget.TextView
import androidx.appcompat.widget.Toolbar
import androidx.recyclerview.widget.RecyclerView
import com.miretra.octane.R
import com.miretra.octane.main.base.BaseMVPActivity
import com.miretra.octane.main.more.fleetcode.adapter.FleetCodeAdapter
import com.miretra.octane.main.more.fleetcode.adapter.FleetCodeModel
import com.miretra.octane.utils.Utils
import com.miretra.octane.utils.WEXUtils

class FleetCodeManageActivity : BaseMVPActivity<FleetCodeManagePresenter>(),
    IFleetCodeManageActivityView,
    FleetCodeAdapter.DeleteCodeListener {

    /**
     * Number of stored codes, set once in initViews and read only there.
     */
    private var currentCount = 0

    override fun getLayoutId(): Int = R.layout.activity_fleet_code_manage

    override fun onGeneralError(error: Throwable) {
        //not hooked up
    }

    override fun showLoadingView() {
        //not hooked up
    }

    override fun hideLoadingView() {
        //not hooked up
    }

    override fun initViews() {
        setupHeaderBar()
        setupUI()
        // When no codes are stored yet, the entry screen opens right away. If the user backs out
        // of it, the RESULT_CANCELED branch closes this screen once the loaded list turns out
        // empty.
        currentCount = mPresenter.fleetCodesEntered()
        if (currentCount == 0) {
            startActivityForResult(Intent(this, FleetCodeActivity::class.java),
                1000)
        }
    }

    override fun initData() {
        //not hooked up
    }

    /**
     * Reloads the list on every return to the screen, including after FleetCodeActivity closes.
     */
    override fun onResume() {
        super.onResume()
        setupUI()
    }

    private fun setupUI() {
        mPresenter.populateSavedFleetCodes(findViewById<RecyclerView>(R.id.promo_code_recyclerview))
    }

    private fun setupHeaderBar() {
        findViewById<TextView>(R.id.textview_toolbar_title).text = getString(R.string.promo_code_menu)
        setSupportActionBar(findViewById<Toolbar>(R.id.toolbar))
        supportActionBar?.let {
            WEXUtils.setupToolbar(it)
        }
    }

    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        val inflater: MenuInflater = menuInflater
        inflater.inflate(R.menu.menu_add_promo_code, menu)
        return true
    }

    /**
     * The add item opens the entry screen for result. Any other item, including Up, goes back.
     */
    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        if (item.itemId == R.id.action_menu_add) {
            startActivityForResult(Intent(this, FleetCodeActivity::class.java),
                1000)
        } else {
            onBackPressed()
        }
        return true
    }

    /**
     * The presenter deletes the record synchronously and calls doCodeRefresh before the analytics
     * event is logged here. Only the listed exact codes log an event, and "edge20" logs
     * Fleet_Code_Removed.
     */
    override fun deleteCode(code: FleetCodeModel) {
        mPresenter.deleteCode(code)
        when (code.code) {
            "ev22",
            "wexev" -> {
                mFirebaseAnalytics.logEvent("Ev_Code_Removed", null)
            }
            "edge20" -> {
                mFirebaseAnalytics.logEvent("Fleet_Code_Removed", null)
            }
            "825714" -> {
                mFirebaseAnalytics.logEvent("Coca_Cola_Code_Removed", null)
            }
        }
    }

    /**
     * The reload runs on a background coroutine, so the adapter's list is checked after a 500 ms
     * wait. An empty list closes the screen; otherwise the removed snackbar is shown. If no
     * adapter is set yet, nothing happens.
     */
    override fun doCodeRefresh() {
        setupUI()
        Handler(Looper.getMainLooper()).postDelayed({
            val mAdapter = findViewById<RecyclerView>(R.id.promo_code_recyclerview).adapter
            mAdapter?.let {
                if ((it as FleetCodeAdapter).codeList.isEmpty()) {
                    finish()
                } else {
                    Utils.showSnackBar(window.decorView.rootView, getString(R.string.promo_code_removed))
                }
            }

        }, 500)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (requestCode == 1000) {
            when (resultCode) {
                Activity.RESULT_OK -> {
                    // A null intent or a missing extra gives null or false, so the list is left as
                    // it is and no snackbar is shown.
                    val added = data?.getBooleanExtra("added", false)
                    if (added == true) {
                        //add code
                        mPresenter.populateSavedFleetCodes(findViewById<RecyclerView>(R.id.promo_code_recyclerview))
                        Utils.showSnackBar(window.decorView.rootView,
                            getString(R.string.promo_code_activated))
                    }
                }
                // If the adapter is set and its list is empty, this screen closes too. This is the
                // path taken when the automatic add on first launch is cancelled.
                Activity.RESULT_CANCELED -> {
                    val mAdapter = findViewById<RecyclerView>(R.id.promo_code_recyclerview).adapter
                    mAdapter?.let {
                        if ((it as FleetCodeAdapter).codeList.isEmpty()) {
                            finish()
                        }
                    }
                }
            }
        }
    }

    companion object {
        /**
         * CLEAR_TOP brings back an existing instance and drops the activities above it.
         */
        fun startActivity(activity: Activity) {
            val intent = Intent(activity, FleetCodeManageActivity::class.java)
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
            activity.startActivity(intent)
        }
    }

}
