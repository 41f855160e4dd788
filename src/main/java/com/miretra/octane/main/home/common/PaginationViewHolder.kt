/*
 * A RecyclerView holder that adds no binding and only wraps the view it is given.
 */
package com.miretra.octane.main.home.common

import android.view.View
import androidx.recyclerview.widget.RecyclerView

class PaginationViewHolder(view: View) : RecyclerView.ViewHolder(view)
