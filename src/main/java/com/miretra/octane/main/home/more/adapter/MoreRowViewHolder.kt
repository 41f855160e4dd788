/*
 * Binds one menu row. It writes the MoreRowDetail title into the title TextView, then uses the
 * MoreRecyclerViewAdapter type constants to choose a drawable by the row's view type and sets it
 * on the icon ImageView. Each of the four known types has its own icon resource.
 */
package com.miretra.octane.main.home.more.adapter

import android.view.View
import android.widget.ImageView
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.miretra.octane.R
import com.miretra.octane.ext.applyDrawable

class MoreRowViewHolder(view: View): RecyclerView.ViewHolder(view){

    fun setupView(rd: MoreRowDetail){

        // The title is set on every row, including one whose type matches no branch below.
        itemView.findViewById<TextView>(R.id.textview_more_row_title).text = rd.rowTitle

        // A type outside the four constants leaves the icon view unchanged, so a recycled view
        // would keep whatever icon it showed before.
        when (rd.viewType) {

            MoreRecyclerViewAdapter.VIEW_ENTER_FLEET_CODE ->{

                val imageViewIcon = itemView.findViewById<ImageView>(R.id.imageview_more_row_icon)
                val ic = itemView.context.applyDrawable(R.drawable.ic_fleet_code)
                imageViewIcon.setImageDrawable(ic)
            }

            MoreRecyclerViewAdapter.VIEW_SHARE ->{

                val imageViewIcon = itemView.findViewById<ImageView>(R.id.imageview_more_row_icon)
                val ic = itemView.context.applyDrawable(R.drawable.ic_share_icon)
                imageViewIcon.setImageDrawable(ic)
            }

            MoreRecyclerViewAdapter.VIEW_TERMS_AND_CONDITIONS ->{

                val imageViewIcon = itemView.findViewById<ImageView>(R.id.imageview_more_row_icon)
                val ic = itemView.context.applyDrawable(R.drawable.ic_terms_and_conditions_icon)
                imageViewIcon.setImageDrawable(ic)
            }

            MoreRecyclerViewAdapter.VIEW_PRIVACY_POLICY ->{

                val imageViewIcon = itemView.findViewById<ImageView>(R.id.imageview_more_row_icon)
                val ic = itemView.context.applyDrawable(R.drawable.ic_privacy_icon)
                imageViewIcon.setImageDrawable(ic)
            }

        }
    }
}
