/*
 * Sets the layout manager and then the adapter in one call.
 */
package com.miretra.octane.ext

import androidx.recyclerview.widget.RecyclerView

fun RecyclerView.initRecyclerView(
    rvLayoutManager: RecyclerView.LayoutManager,
    rvAdapter: RecyclerView.Adapter<*>
) {
    layoutManager = rvLayoutManager
    adapter = rvAdapter
}
