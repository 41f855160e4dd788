package com.miretra.octane.main.home.adapter

import android.view.View

/**
 * Holds the row-click callback of the home screen.
 */
class HomeRecyclerViewAdapter {

    interface IHomeRVCallbacks {
        fun handleOnItemClick(view: View, position: Int, displayableItems: MutableList<HomeRowDetail>)
    }
}
