/*
 * Hosts the home screen: a five-page pager whose pages change only in code, driven by a bottom
 * navigation bar and by deep link paths. setupUI, called from initViews, fills the pager, installs
 * the navigation listener and then reads the launching intent, in that order, so a deep link is
 * applied after the listener exists. Page indices 0 to 4 follow the order fragments are added in
 * setupViewPager, and every tab switch relies on that numbering. Results from started activities
 * come back here and are passed on to fragments held by the fragment manager.
 */
package com.miretra.octane.main.home

import android.app.Activity
import android.content.Intent
import android.util.Log
import android.view.View
import com.google.android.gms.common.api.ResultCallback
import com.google.android.gms.location.LocationSettingsResult
import com.google.android.material.bottomnavigation.BottomNavigationView
import com.miretra.octane.R
import com.miretra.octane.helpers.LocationSettingHelper
import com.miretra.octane.main.base.BaseMVPActivity
import com.miretra.octane.main.home.adapter.BottomBarAdapter
import com.miretra.octane.main.home.adapter.HomeRecyclerViewAdapter
import com.miretra.octane.main.home.adapter.HomeRowDetail
import com.miretra.octane.main.home.adapter.NoSwipePager
import com.miretra.octane.main.home.carwash.CarwashFragment
import com.miretra.octane.main.home.carwash.CarwashPlaceHolderFragment
import com.miretra.octane.main.home.carwash.carwashgas.CarwashGasFragment
import com.miretra.octane.main.home.charge.ChargeFragment
import com.miretra.octane.main.home.gas.GasFragment
import com.miretra.octane.main.home.more.MoreFragment
import com.miretra.octane.main.home.service.ServiceFragment
import com.miretra.octane.main.ui.WEXDialogManager
import com.miretra.octane.managers.PreferenceManager
import com.miretra.octane.utils.Constants

/**
 * Serves as the home view, the callback target for the home list adapter and the receiver of
 * location settings results.
 */
class HomeActivity : BaseMVPActivity<HomePresenter>(), IHomeActivityView, HomeRecyclerViewAdapter.IHomeRVCallbacks, ResultCallback<LocationSettingsResult> {

    /**
     * Built once per activity instance; exposed through locationSettingHelper and given every
     * location settings result in onResult.
     */
    private val mLocationSettingHelper = LocationSettingHelper(this)

    companion object {
        // With FLAG_ACTIVITY_CLEAR_TOP, if a home activity is already in the task, the activities
        // above it are cleared rather than stacking a second copy on top.
        fun startActivity(activity: Activity) {
            val intent = Intent(activity, HomeActivity::class.java)
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
            activity.startActivity(intent)
        }
    }

    override fun changeTextLabel(text: String) {

    }

    override fun getLayoutId(): Int {
        return R.layout.activity_home
    }

    override fun initViews() {
        setupUI()
    }

    override fun initData() {

    }

    override fun showLoadingView() {

    }

    override fun hideLoadingView() {

    }

    override fun onGeneralError(error: Throwable) {

    }

    override val locationSettingHelper: LocationSettingHelper
        get() = mLocationSettingHelper

    override fun onResult(result: LocationSettingsResult) {
        locationSettingHelper.handleOnResult(result)
    }

    fun setupUI() {
        setupViewPager()
        handleNavigationBottomBarClick()
        parseIntent(intent)
    }

    private fun handleNavigationBottomBarClick() {

        // Each item moves the pager to its fixed index (gas 0, charge 1, service 2, carwash 3,
        // more 4) and returns true so the bar shows it selected; an unknown item id falls through
        // to false and the selection is refused.
        findViewById<BottomNavigationView>(R.id.bottomnavigationview_home).setOnNavigationItemSelectedListener {
            when (it.itemId) {
                R.id.menu_navigation_charge -> {
                    findViewById<NoSwipePager>(R.id.viewpager).setCurrentItem(1)
                    mFirebaseAnalytics.logEvent("View_Charge_Screen",null)
                    // The notice shows only until the stored flag is set; showFirstChargeMessage
                    // sets it, so later visits to this tab skip the dialog.
                    if (!PreferenceManager.getEvDialogHasShown()) {
                        showFirstChargeMessage()
                    }
                    return@setOnNavigationItemSelectedListener true
                }


                R.id.menu_navigation_gas -> {
                    findViewById<NoSwipePager>(R.id.viewpager).setCurrentItem(0)
                    mFirebaseAnalytics.logEvent("View_Gas_Screen",null)
                    return@setOnNavigationItemSelectedListener true
                }
                R.id.menu_navigation_more -> {
                    mFirebaseAnalytics.logEvent("View_More_options",null)
                    findViewById<NoSwipePager>(R.id.viewpager).setCurrentItem(4)
                    return@setOnNavigationItemSelectedListener true
                }
                R.id.menu_navigation_service -> {
                    mFirebaseAnalytics.logEvent("View_Service_Screen",null)
                    findViewById<NoSwipePager>(R.id.viewpager).setCurrentItem(2)
                    return@setOnNavigationItemSelectedListener true
                }
                R.id.menu_navigation_carwash -> {
                    findViewById<NoSwipePager>(R.id.viewpager).setCurrentItem(3)
                    return@setOnNavigationItemSelectedListener true
                }
            }
            false
        }
    }


    /**
     * Non-OK results are dropped for every code listed here, and unknown codes get only the base
     * handling.
     */
    override fun onActivityResult(requestCode: Int, resultCode:Int, data: Intent?){

        super.onActivityResult(requestCode, resultCode, data)

       when (requestCode){


            // A search result goes to every fragment currently attached, so each tab decides
            // whether it applies.
            Constants.SEARCH_ACTIVITY_REQUEST_CODE -> {
             if (resultCode==Activity.RESULT_OK) {
                 for (fragment in supportFragmentManager.fragments) {
                     fragment.onActivityResult(requestCode, resultCode, data) }}
            }

            // Filter results go only to fragments of the matching type; if none is attached, the
            // result is ignored.
            Constants.FILTER_GAS_ACTIVITY_REQUEST_CODE ->{
                if (resultCode==Activity.RESULT_OK){
                for (fragment in supportFragmentManager.fragments){
                    if (fragment is GasFragment) {
                        fragment.onActivityResult(requestCode, resultCode, data)
                    }
                }
                }
            }

            Constants.FILTER_SERVICE_ACTIVITY_REQUEST_CODE -> {
                if (resultCode == Activity.RESULT_OK){
                for (fragment in supportFragmentManager.fragments) {
                 if (fragment is ServiceFragment) {
                    fragment.onActivityResult(requestCode, resultCode, data)
                }
                }
                }
            }

           Constants.FILTER_CARWASH_ACTIVITY_REQUEST_CODE -> {
               if (resultCode == Activity.RESULT_OK){
                   for (fragment in supportFragmentManager.fragments) {
                       if (fragment is CarwashFragment) {
                           fragment.onActivityResult(requestCode, resultCode, data)
                       }
                   }
               }
           }

            Constants.FILTER_CARWASH_GAS_ACTIVITY_REQUEST_CODE -> {
                if (resultCode == Activity.RESULT_OK){
                    for (fragment in supportFragmentManager.fragments) {
                        if (fragment is CarwashGasFragment) {
                            fragment.onActivityResult(requestCode, resultCode, data)
                        }
                    }
                }
            }

            Constants.FILTER_CHARGE_ACTIVITY_REQUEST_CODE -> {
                if (resultCode == Activity.RESULT_OK) {
                    for (fragment in supportFragmentManager.fragments) {
                        if (fragment is ChargeFragment) {
                            fragment.onActivityResult(requestCode, resultCode, data)
                        }
                    }
                }
            }

        }

    }

    /**
     * Swiping is turned off, so only the bar and deep links change pages. The add order defines
     * the indices used elsewhere, so reordering here means updating every setCurrentItem call.
     */
    private fun setupViewPager() {
        findViewById<NoSwipePager>(R.id.viewpager).setPagingEnabled(false)
        val adapter = BottomBarAdapter(supportFragmentManager)
        adapter.addFragments(getGasFragment())

        adapter.addFragments(getChargeFragment())

        adapter.addFragments(getServiceFragment())
        adapter.addFragments(getCarwashFragment())
        adapter.addFragments(getMoreFragment())

        // A limit of 4 with five pages keeps every page alive once created, so switching tabs does
        // not rebuild fragments.
        findViewById<NoSwipePager>(R.id.viewpager).offscreenPageLimit = 4
        findViewById<NoSwipePager>(R.id.viewpager).adapter = adapter
    }


    /**
     * Reuses the fragment the manager already holds under this tag, as after the activity is
     * recreated, and creates a new one otherwise; the other get…Fragment methods follow the same
     * pattern.
     */
    private fun getMoreFragment(): MoreFragment {
        val moreFragment = supportFragmentManager.findFragmentByTag(MoreFragment.TAG) as MoreFragment?
        if (moreFragment != null) {
            return moreFragment
        }
        return MoreFragment.newInstance()
    }

    private fun getGasFragment(): GasFragment {
        val gasFragment = supportFragmentManager.findFragmentByTag(GasFragment.TAG) as GasFragment?
        if (gasFragment != null) {
            return gasFragment
        }
        return GasFragment.newInstance()
    }

    private fun getChargeFragment(): ChargeFragment {
        val chargeFragment = supportFragmentManager.findFragmentByTag(ChargeFragment.TAG) as ChargeFragment?
        if (chargeFragment != null) {
            return chargeFragment
        }
        return ChargeFragment.newInstance()
    }

    private fun getServiceFragment(): ServiceFragment {
        val serviceFragment = supportFragmentManager.findFragmentByTag(ServiceFragment.TAG) as ServiceFragment?
        if (serviceFragment != null) {
            return serviceFragment
        }
        return ServiceFragment.newInstance()
    }

    private fun getCarwashFragment(): CarwashPlaceHolderFragment {
        val carwashFragment = supportFragmentManager.findFragmentByTag(CarwashPlaceHolderFragment.getTAG()) as CarwashPlaceHolderFragment?
        if (carwashFragment != null) {
            return carwashFragment
        }
        return CarwashPlaceHolderFragment.newInstance()
    }


    // Opens the tab named by the deep link path, if any
    private fun parseIntent(intent: Intent?) {
        val TAG = "DEEPLINKING"
        // A missing intent, URI or path becomes the text "null", which matches no case, so the tab
        // stays as it is and only the log line runs; a path of "/service", for example, selects
        // the service item and page 2.
        val ref = intent?.data?.encodedPath.toString()

        when (ref) {
            "/gas" -> {
                // setSelectedItemId also goes through the listener installed earlier, which moves
                // the pager and logs the visit; the explicit setCurrentItem sets the page on its
                // own as well.
                findViewById<BottomNavigationView>(R.id.bottomnavigationview_home).setSelectedItemId(R.id.menu_navigation_gas)
                findViewById<NoSwipePager>(R.id.viewpager).setCurrentItem(0)
            }
            "/charge" -> {
                findViewById<BottomNavigationView>(R.id.bottomnavigationview_home).setSelectedItemId(R.id.menu_navigation_charge)
                findViewById<NoSwipePager>(R.id.viewpager).setCurrentItem(1)
            }
            "/service" -> {
                findViewById<BottomNavigationView>(R.id.bottomnavigationview_home).setSelectedItemId(R.id.menu_navigation_service)
                findViewById<NoSwipePager>(R.id.viewpager).setCurrentItem(2)
            }
            "/more" -> {
                findViewById<BottomNavigationView>(R.id.bottomnavigationview_home).setSelectedItemId(R.id.menu_navigation_more)
                findViewById<NoSwipePager>(R.id.viewpager).setCurrentItem(4)
            }
        }
        Log.d(TAG, "DeepLinking intent: $ref")
    }


    override fun handleOnItemClick(view: View, position: Int, displayableItems: MutableList<HomeRowDetail>) {

    }

    override fun onResume() {
        // The saved fuel search text is cleared every time the screen returns to the foreground,
        // before the base class resumes.
        PreferenceManager.setLastFuelSearchString("")
        super.onResume()
    }

    private fun showFirstChargeMessage() {

        // The flag is set right after the dialog is requested, not on dismissal, so leaving with
        // the dialog open still counts as shown.
        WEXDialogManager.showAlertDialogFragment(this, getString(R.string.ev_dialog_title), getString(R.string.ev_dialog_message), getString(R.string.ok), null)
        PreferenceManager.setEvDialogHasShown(true)

    }


}
