// Stands in for the accessors the removed kotlin-android-extensions plugin generated for layout fragment_carwash_place_holder.
package kotlinx.android.synthetic.main.fragment_carwash_place_holder.view

import android.view.View
import android.widget.ImageButton
import android.widget.TextView
import androidx.viewpager.widget.ViewPager
import com.google.android.material.tabs.TabLayout
import com.miretra.octane.R

/**
 * Each getter throws NullPointerException when the view lacks the id, unlike
 * kotlin-android-extensions accessors, whose platform-typed result is simply null.
 */
val View.imagebutton_header_left_icon: ImageButton get() = findViewById(R.id.imagebutton_header_left_icon)
val View.imagebutton_header_left_icon_second: ImageButton get() = findViewById(R.id.imagebutton_header_left_icon_second)
val View.textview_header_title: TextView get() = findViewById(R.id.textview_header_title)
val View.imagebutton_header_clear_icon: ImageButton get() = findViewById(R.id.imagebutton_header_clear_icon)
val View.imagebutton_filter_icon: ImageButton get() = findViewById(R.id.imagebutton_filter_icon)
val View.imagebutton_header_right_icon: ImageButton get() = findViewById(R.id.imagebutton_header_right_icon)
val View.tab_layout_carwash: TabLayout get() = findViewById(R.id.tab_layout_carwash)
val View.view_pager_carwash: ViewPager get() = findViewById(R.id.view_pager_carwash)
val View.imagebutton_header_left_icon_carwash_gas: ImageButton get() = findViewById(R.id.imagebutton_header_left_icon_carwash_gas)
val View.imagebutton_header_left_icon_carwash: ImageButton get() = findViewById(R.id.imagebutton_header_left_icon_carwash)
