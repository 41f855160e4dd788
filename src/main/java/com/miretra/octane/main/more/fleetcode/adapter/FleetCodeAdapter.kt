/*
 * RecyclerView adapter that shows each FleetCodeModel in codeList as a row with a category label,
 * the code in upper case and a remove icon. Taps on the icon go back to the owner through
 * DeleteCodeListener, which decides what deletion means. The adapter never changes codeList
 * itself.
 */
package com.miretra.octane.main.more.fleetcode.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.recyclerview.widget.RecyclerView
import com.miretra.octane.R
import com.miretra.octane.managers.PreferenceManager
import java.util.Locale

class FleetCodeAdapter(var codeList: List<FleetCodeModel>, var deleteCodeListener: DeleteCodeListener) : RecyclerView.Adapter<FleetCodeAdapter.FleetCodeViewHolder>() {

    interface DeleteCodeListener {
        fun deleteCode(code: FleetCodeModel)
    }
    class FleetCodeViewHolder(vw: View) : RecyclerView.ViewHolder(vw) {
        val category_text_view: AppCompatTextView = vw.findViewById(R.id.text_view_promo_category)
        val code_text_view: AppCompatTextView = vw.findViewById(R.id.text_view_promo_code)
        val remove_image_view: AppCompatImageView = vw.findViewById(R.id.image_view_remove_code)
        }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): FleetCodeViewHolder {
        // attachToRoot is false because RecyclerView attaches the row to the list itself.
        val ll = LayoutInflater.from(parent.context).inflate(R.layout.item_fleet_code, parent, false)
        return FleetCodeViewHolder(ll)
    }

    override fun onBindViewHolder(holder: FleetCodeViewHolder, position: Int) {
        val fleetCode: FleetCodeModel = codeList[position]
        // A codeType that matches none of the three constants sets no category text, so the label
        // stays as the row last had it.
        when(fleetCode.codeType) {
            PreferenceManager.DEFAULT_FLEET_CODE_COKE -> {
                holder.category_text_view.text = "COCA-COLA-CODE"
            }
            PreferenceManager.DEFAULT_FLEET_CODE_EDGE -> {
                holder.category_text_view.text = "EDGE CODE"
            }
            PreferenceManager.DEFAULT_FLEET_CODE_EV -> {
                holder.category_text_view.text = "FLEET CODE"
            }
        }
        holder.code_text_view.text = fleetCode.code.uppercase(Locale.getDefault())
        // The click handler captures the model bound here, so the listener receives that item
        // rather than a position.
        holder.remove_image_view.setOnClickListener {
            deleteCodeListener.deleteCode(fleetCode)
        }
    }

    override fun getItemCount(): Int {
        return codeList.size
    }
}
