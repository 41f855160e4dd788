/*
 * Screen that lists the user's saved gas stations. initViews sets up the toolbar and a vertical
 * list backed by FavoriteRVAdapter, and initData asks the presenter for the stored favorites, then
 * switches between the list and an empty-state layout. Tapping a row opens GasSiteActivity for
 * that station. The adapter is lateinit, so initData needs initViews to have run first whenever
 * favorites exist.
 */
package com.miretra.octane.main.favorite

import android.app.Activity
import android.content.Intent
import android.view.MenuItem
import android.widget.LinearLayout
import android.widget.TextView
import androidx.appcompat.widget.Toolbar
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.miretra.octane.R
import com.miretra.octane.ext.hideView
import com.miretra.octane.ext.initRecyclerView
import com.miretra.octane.ext.showView
import com.miretra.octane.main.base.BaseMVPActivity
import com.miretra.octane.main.gas.GasSiteActivity
import com.miretra.octane.main.home.more.adapter.FavoriteRVAdapter
import com.miretra.octane.network.data.GasStation
import com.miretra.octane.utils.WEXUtils

class FavoriteActivity : BaseMVPActivity<FavoritePresenter>(), FavoriteRVAdapter.IFavoriteListCallback, IFavoriteActivityView {

    private lateinit var adapter: FavoriteRVAdapter

    companion object {
        fun startActivity(activity: Activity) {
            val intent = Intent(activity, FavoriteActivity::class.java)
            // If this screen is already in the task, the activities above it are closed and it is
            // brought forward.
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
            activity.startActivity(intent)
        }
    }

    override fun initViews() {
        setupHeaderBar()
        setupUI()
    }

    private fun setupUI() {
        val linearLayoutManager = LinearLayoutManager(this)
        linearLayoutManager.orientation = LinearLayoutManager.VERTICAL

        adapter = FavoriteRVAdapter(this)

        findViewById<RecyclerView>(R.id.recyclerview_favorite_list).initRecyclerView(linearLayoutManager, adapter)
    }

    override fun getLayoutId(): Int {
        return R.layout.activity_favorite_list
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        // Only the toolbar's up arrow closes the screen, but true is returned for every item, so
        // none reach the superclass.
        if (item.itemId == android.R.id.home) {
            finish()
        }
        return true
    }

    private fun setupHeaderBar() {
        findViewById<TextView>(R.id.textview_toolbar_title).text = getString(R.string.my_favorites)
        setSupportActionBar(findViewById<Toolbar>(R.id.toolbar))

        // The toolbar is styled only when an action bar was actually set.
        supportActionBar?.let { WEXUtils.setupToolbar(it) }
    }

    override fun showLoadingView() {
    }

    override fun hideLoadingView() {
    }

    override fun onGeneralError(error: Throwable) {
    }

    override fun favoriteRowClicked(gasStation: GasStation) {
        GasSiteActivity.startActivity(this, gasStation)
    }

    override fun initData() {
        val listResponse = mPresenter.fetchFavoriteStations()

        // A null list and an empty list both show the no-favorites layout and hide the list.
        if(listResponse.isNullOrEmpty()){
            findViewById<RecyclerView>(R.id.recyclerview_favorite_list).hideView()
            findViewById<LinearLayout>(R.id.linearlayout_no_favorites).showView()
        } else {
            findViewById<RecyclerView>(R.id.recyclerview_favorite_list).showView()
            findViewById<LinearLayout>(R.id.linearlayout_no_favorites).hideView()

            // The adapter is filled only in the non-empty case, after the list is made visible.
            adapter.addFavoriteGasStationToDatasource(listResponse)
        }
    }
}
