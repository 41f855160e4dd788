// Stands in for the accessors the removed kotlin-android-extensions plugin generated for layout fragment_charge.
package kotlinx.android.synthetic.main.fragment_charge

import android.widget.FrameLayout
import android.widget.ImageButton
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.miretra.octane.R

/**
 * These getters look the view up on every call and throw NullPointerException while the fragment
 * has no view, whereas kotlin-android-extensions caches found views and gives null then.
 */
val Fragment.textview_header_title_charge: TextView get() = view!!.findViewById(R.id.textview_header_title_charge)
val Fragment.imagebutton_header_left_icon_charge: ImageButton get() = view!!.findViewById(R.id.imagebutton_header_left_icon_charge)
val Fragment.imagebutton_header_clear_icon_charge: ImageButton get() = view!!.findViewById(R.id.imagebutton_header_clear_icon_charge)
val Fragment.imagebutton_filter_icon_charge: ImageButton get() = view!!.findViewById(R.id.imagebutton_filter_icon_charge)
val Fragment.imagebutton_header_right_icon_charge: ImageButton get() = view!!.findViewById(R.id.imagebutton_header_right_icon_charge)
val Fragment.textview_charge_list_header_text: TextView get() = view!!.findViewById(R.id.textview_charge_list_header_text)
val Fragment.swiperefreshlayout_home: SwipeRefreshLayout get() = view!!.findViewById(R.id.swiperefreshlayout_home)
val Fragment.recyclerview_charge: RecyclerView get() = view!!.findViewById(R.id.recyclerview_charge)
val Fragment.linearlayout_no_results: LinearLayout get() = view!!.findViewById(R.id.linearlayout_no_results)
val Fragment.imageview_no_results: ImageView get() = view!!.findViewById(R.id.imageview_no_results)
val Fragment.text_view_no_charging_stations: TextView get() = view!!.findViewById(R.id.text_view_no_charging_stations)
val Fragment.linearlayout_no_connection: LinearLayout get() = view!!.findViewById(R.id.linearlayout_no_connection)
val Fragment.shimmerframelayout_charge_fragment: FrameLayout get() = view!!.findViewById(R.id.shimmerframelayout_charge_fragment)
val Fragment.relativelayout_charge_map: RelativeLayout get() = view!!.findViewById(R.id.relativelayout_charge_map)
val Fragment.recyclerview_charge_map: RecyclerView get() = view!!.findViewById(R.id.recyclerview_charge_map)
