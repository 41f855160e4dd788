/*
 * Screen where the user types a fleet code, which is lowercased and handed to the presenter. The
 * presenter reports the outcome back through updateFleetCodeUI as a FleetCodeStatus. A mode field
 * switches between an entry layout and a layout that shows the code stored in PreferenceManager.
 * The one button's click handler reads that field at click time. On success the screen returns
 * RESULT_OK with an "added" extra after a one-second delay, which FleetCodeManageActivity checks
 * in onActivityResult. Failures hide the keyboard and show a snackbar.
 */
package com.miretra.octane.main.more.fleetcode

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Handler
import android.os.Looper
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.inputmethod.InputMethodManager
import android.widget.Button
import android.widget.TextView
import androidx.appcompat.widget.Toolbar
import com.google.android.material.textfield.TextInputEditText
import com.google.android.material.textfield.TextInputLayout
import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.miretra.octane.R
import com.miretra.octane.ext.hideView
import com.miretra.octane.ext.showView
import com.miretra.octane.main.base.BaseMVPActivity
import com.miretra.octane.managers.PreferenceManager
import com.miretra.octane.utils.Utils
import com.miretra.octane.utils.WEXUtils

class FleetCodeActivity : BaseMVPActivity<FleetCodePresenter>(),
    IFleetCodeActivityView {

    /**
     * Read by the button listener on every click, so changing this field is enough to change what
     * the button does. setupUI sets its starting value from the stored preference.
     */
    private var currentUIMode = FleetCodeUIMode.ENTERCODE

    /**
     * Outcomes passed to updateFleetCodeUI. ERROR_EXISTS is the duplicate-code case and gets its
     * own message and Crashlytics log line.
     */
    enum class FleetCodeStatus {
        ACTIVATED, REMOVED, ERROR, ERROR_EXISTS
    }

    enum class FleetCodeUIMode {
        ENTERCODE, REMOVECODE
    }

    override fun getLayoutId(): Int = R.layout.activity_fleet_code

    /**
     * The Up arrow acts like back, so the screen finishes without calling setResult and the caller
     * receives RESULT_CANCELED.
     */
    override fun onSupportNavigateUp(): Boolean {
        onBackPressed()
        return true
    }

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
    }

    override fun initData() {
        //not hooked up
    }

    /**
     * The code is compared with exact lowercase literals. This matches because the click handler
     * lowercases the input before sending it. Codes not listed still finish successfully; they
     * just log no extra analytics event.
     */
    override fun updateFleetCodeUI(codeStatus: FleetCodeStatus, code: String) {
        when (codeStatus) {
            FleetCodeStatus.ACTIVATED -> {
                when (code) {
                    "ev22",
                    "wexev" -> {
                        mFirebaseAnalytics.logEvent("Fleet_Code_Successful_EV", null)
                    }
                    "edge20" -> mFirebaseAnalytics.logEvent("Fleet_Code_Successful_Edge",
                        null)
                    "825714" -> {
                        mFirebaseAnalytics.logEvent("Fleet_Code_Successful_Coke", null)
                    }
                }
                // Finishing is delayed by 1000 ms. The result intent carries added=true, which the
                // manage screen requires before it reloads its list and shows the activated
                // snackbar.
                Handler(Looper.getMainLooper()).postDelayed({
                    val returnIntent = Intent()
                    returnIntent.putExtra("added", true)
                    setResult(Activity.RESULT_OK, returnIntent)
                    finish()
                }, 1000)

            }
            // After a removal the screen switches back to entry mode, so the next click submits a
            // new code.
            FleetCodeStatus.REMOVED -> {
                currentUIMode = FleetCodeUIMode.ENTERCODE
                updateUIBasedOnMode(currentUIMode)
                mFirebaseAnalytics.logEvent("Fleet_Code_Removed", null)

            }
            // The soft keyboard is dismissed before the snackbar is shown on the root view.
            FleetCodeStatus.ERROR -> {
                (this.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager)
                    .hideSoftInputFromWindow(window.decorView.rootView.windowToken, 0)
                Utils.showSnackBar(window.decorView.rootView,
                    getString(R.string.incorrect_code_try_again))
                mFirebaseAnalytics.logEvent("Fleet_Code_Failure", null)
                FirebaseCrashlytics.getInstance()
                    .log("FleetCode: FleetCodeActivity - updateFleetCodeUI(Incorrect Code)")
            }
            // Same steps as ERROR, but with the duplicate-code message and log line.
            FleetCodeStatus.ERROR_EXISTS -> {
                (this.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager)
                    .hideSoftInputFromWindow(window.decorView.rootView.windowToken, 0)
                Utils.showSnackBar(window.decorView.rootView,
                    getString(R.string.incorrect_code_duplicate_code))
                mFirebaseAnalytics.logEvent("Fleet_Code_Failure", null)
                FirebaseCrashlytics.getInstance()
                    .log("FleetCode: FleetCodeActivity - updateFleetCodeUI(Duplicate Code)")
            }
        }
    }

    private fun setupHeaderBar() {
        findViewById<TextView>(R.id.textview_toolbar_title).text = getString(R.string.fleet_code)
        setSupportActionBar(findViewById<Toolbar>(R.id.toolbar))
        supportActionBar?.let {
            WEXUtils.setupToolbar(it)
        }
    }

    /**
     * A stored code that is null, empty or only whitespace means entry mode; any other value is
     * shown in remove mode. The click listener is attached only once, here; later mode changes
     * rely on currentUIMode.
     */
    private fun setupUI() {
        if (PreferenceManager.getFleetCode().isNullOrBlank()) {
            currentUIMode = FleetCodeUIMode.ENTERCODE
        } else {
            currentUIMode = FleetCodeUIMode.REMOVECODE
        }
        updateUIBasedOnMode(currentUIMode)
        handleFleetCodeButtonClick()
    }

    /**
     * Both modes set the same four views: input visibility, title text, current-code label and
     * button text. REMOVECODE rereads the preference on each call, so the label shows the value
     * stored at that moment.
     */
    private fun updateUIBasedOnMode(uiMode: FleetCodeUIMode) {
        when (uiMode) {
            FleetCodeUIMode.ENTERCODE -> {
                findViewById<TextInputLayout>(R.id.textinputlayout_fleet_code).showView()
                findViewById<TextView>(R.id.textview_fleet_code_title).text = getString(R.string.enter_promo_code)
                findViewById<TextView>(R.id.textview_your_current_fleet_code).hideView()
                findViewById<Button>(R.id.button_fleet_code).text = getString(R.string.enter_code)
            }
            FleetCodeUIMode.REMOVECODE -> {
                findViewById<TextInputLayout>(R.id.textinputlayout_fleet_code).hideView()
                findViewById<TextView>(R.id.textview_fleet_code_title).text = getString(R.string.your_current_fleet_code)
                findViewById<TextView>(R.id.textview_your_current_fleet_code).text = PreferenceManager.getFleetCode()
                findViewById<TextView>(R.id.textview_your_current_fleet_code).showView()
                findViewById<Button>(R.id.button_fleet_code).text = getString(R.string.remove_fleet_code)
            }
        }
    }

    private fun handleFleetCodeButtonClick() {
        findViewById<Button>(R.id.button_fleet_code).setOnClickListener {
            when (this.currentUIMode) {
                FleetCodeUIMode.ENTERCODE -> {
                    val code = findViewById<TextInputEditText>(R.id.textintputedittext_fleet_code).editableText.toString()
                    // Blank input is ignored and no feedback is shown. Otherwise the text is only
                    // lowercased: "EV22" is sent as "ev22", and surrounding spaces are kept.
                    if (!code.isBlank()) {
                        mPresenter.addFleetCode(code.toLowerCase())
                    }
                }
                FleetCodeUIMode.REMOVECODE -> {
                    throw NotImplementedError()
                }
            }
        }
    }

    companion object {
        /**
         * CLEAR_TOP reuses an existing instance in the task and clears the activities above it.
         * Because the screen is started without a request code, no result reaches the caller.
         */
        fun startActivity(activity: Activity) {
            val intent = Intent(activity, FleetCodeActivity::class.java)
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
            activity.startActivity(intent)
        }
    }

    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        val inflater: MenuInflater = menuInflater
        inflater.inflate(R.menu.menu_close_promo, menu)
        return true
    }

    /**
     * Every menu item, including the close item from menu_close_promo, goes back without a result.
     */
    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        onBackPressed()
        return true
    }

}
