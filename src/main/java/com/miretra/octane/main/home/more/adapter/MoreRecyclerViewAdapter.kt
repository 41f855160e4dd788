/*
 * Builds a fixed menu of four rows (fleet code, share, terms and conditions, privacy policy) and
 * turns a tap on one into the matching IMoreListCallbacks call. addMoreOptions must run before any
 * rows appear. It reads each title from the Context's string resources and stores it with a view
 * type constant in a MoreRowDetail. getItemViewType returns that stored type, and the same type
 * picks the icon in MoreRowViewHolder and the callback in handleOnItemClick. Every type inflates
 * the same row layout into a MoreRowViewHolder.
 */
package com.miretra.octane.main.home.more.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import com.miretra.octane.R

class MoreRecyclerViewAdapter(private val context: Context, private val listener: IMoreListCallbacks): RecyclerView.Adapter<RecyclerView.ViewHolder>(){

    /**
     * Starts empty, so the list shows nothing until addMoreOptions fills it.
     */
    private var displayableItems: MutableList<MoreRowDetail> = mutableListOf()

    interface IMoreListCallbacks {

        fun enterFleetCodeRowClicked()
        fun shareRowClicked()
        fun termsAndConditionsRowClicked()
        fun privacyPolicyRowClicked()
    }

    /**
     * Row type codes, used as RecyclerView view types and by MoreRowViewHolder to pick an icon; 0,
     * the MoreRowDetail default, matches none of them.
     */
    companion object {
        const val VIEW_ENTER_FLEET_CODE = 1
        const val VIEW_SHARE = 2
        const val  VIEW_TERMS_AND_CONDITIONS = 3
        const val VIEW_PRIVACY_POLICY = 4
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {

        val inflater = LayoutInflater.from(parent.context)
        lateinit var baseHolder: RecyclerView.ViewHolder

        // Every branch creates the same holder type, so a type that matches no constant still gets
        // an ordinary row through else.
        when (viewType) {

            VIEW_ENTER_FLEET_CODE -> {
                val itemView = inflater.inflate(R.layout.item_more_row, parent, false)
                baseHolder = MoreRowViewHolder(itemView)
            }

            VIEW_SHARE -> {
                val itemView = inflater.inflate(R.layout.item_more_row, parent, false)
                baseHolder = MoreRowViewHolder(itemView)
            }

            VIEW_TERMS_AND_CONDITIONS -> {
                val itemView = inflater.inflate(R.layout.item_more_row, parent, false)
                baseHolder = MoreRowViewHolder(itemView)
            }

            VIEW_PRIVACY_POLICY -> {
                val itemView = inflater.inflate(R.layout.item_more_row, parent, false)
                baseHolder = MoreRowViewHolder(itemView)
            }

            else -> {
                val itemView = inflater.inflate(R.layout.item_more_row, parent, false)
                baseHolder = MoreRowViewHolder(itemView)
            }
        }

        baseHolder.itemView.setOnClickListener {

            // The position is looked up at tap time because recycled holders are rebound to other
            // rows; taps while the position is NO_POSITION are ignored.
            if (baseHolder.adapterPosition != RecyclerView.NO_POSITION) handleOnItemClick(baseHolder.adapterPosition, displayableItems)
        }

        return baseHolder
    }

    override fun onBindViewHolder(baseHolder: RecyclerView.ViewHolder, position: Int) {

        val moreRowDetail = displayableItems[position]
        // Comes from the row's own stored viewType, the same value RecyclerView used when it
        // created this holder, so the casts below match.
        val viewType: Int = getItemViewType(position)

        when (viewType) {

            VIEW_ENTER_FLEET_CODE -> {
                val moreRowViewHolder = baseHolder as MoreRowViewHolder
                moreRowViewHolder.setupView(moreRowDetail)
            }

            VIEW_SHARE -> {
                val moreRowViewHolder = baseHolder as MoreRowViewHolder
                moreRowViewHolder.setupView(moreRowDetail)
            }

            VIEW_TERMS_AND_CONDITIONS -> {
                val moreRowViewHolder = baseHolder as MoreRowViewHolder
                moreRowViewHolder.setupView(moreRowDetail)
            }

            VIEW_PRIVACY_POLICY -> {
                val moreRowViewHolder = baseHolder as MoreRowViewHolder
                moreRowViewHolder.setupView(moreRowDetail)
            }

        }
    }

    override fun getItemCount(): Int {

        return displayableItems.count()
    }

    override fun getItemViewType(position: Int): Int {

        val moreRowDetail = displayableItems.get(position)
        return moreRowDetail.viewType
    }

    /**
     * Rebuilds the menu in a fixed order: fleet code at position 0, share at 1, terms at 2 and
     * privacy at 3. Because it clears first, calling it again gives the same four rows, not eight.
     */
    fun addMoreOptions(){

        displayableItems.clear()

        val enterFleetCode = context.getString(R.string.promo_code_menu)
        val moreRowEnterFleetCode = MoreRowDetail(VIEW_ENTER_FLEET_CODE, enterFleetCode)
        displayableItems.add(moreRowEnterFleetCode)

        val share = context.getString(R.string.share)
        val moreRowShare = MoreRowDetail(VIEW_SHARE, share)
        displayableItems.add(moreRowShare)

        val termsAndConditions = context.getString(R.string.terms_and_conditions)
        val moreRowTermsAndConditions = MoreRowDetail(VIEW_TERMS_AND_CONDITIONS, termsAndConditions)
        displayableItems.add(moreRowTermsAndConditions)

        val privacyPolicy = context.getString(R.string.privacy_policy)
        val moreRowPrivacyPolicy = MoreRowDetail(VIEW_PRIVACY_POLICY, privacyPolicy)
        displayableItems.add(moreRowPrivacyPolicy)

        notifyDataSetChanged()
    }

    /**
     * The list passed in is the adapter's own displayableItems. For example, a tap at position 1
     * reads VIEW_SHARE and calls shareRowClicked; a type outside the four constants fires nothing.
     */
    private fun handleOnItemClick(position: Int, displayableItems: MutableList<MoreRowDetail>) {

        when (displayableItems[position].viewType) {

            VIEW_ENTER_FLEET_CODE -> listener.enterFleetCodeRowClicked()
            VIEW_SHARE -> listener.shareRowClicked()
            VIEW_TERMS_AND_CONDITIONS -> listener.termsAndConditionsRowClicked()
            VIEW_PRIVACY_POLICY -> listener.privacyPolicyRowClicked()
        }
    }
}
