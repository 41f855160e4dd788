// Stands in for the accessors the removed kotlin-android-extensions plugin generated for layout activity_filter.
package kotlinx.android.synthetic.main.activity_filter

import android.app.Activity
import android.widget.LinearLayout
import android.widget.RadioButton
import android.widget.RadioGroup
import android.widget.SeekBar
import android.widget.TextView
import androidx.appcompat.widget.Toolbar
import com.miretra.octane.R

/**
 * The plugin's accessors cached each view per activity; each of these calls findViewById again on
 * every read.
 */
val Activity.toolbar: Toolbar get() = findViewById(R.id.toolbar)
val Activity.textview_toolbar_title: TextView get() = findViewById(R.id.textview_toolbar_title)
val Activity.linearlayout_type_filter: LinearLayout get() = findViewById(R.id.linearlayout_type_filter)
val Activity.textview_filter_type_title: TextView get() = findViewById(R.id.textview_filter_type_title)
val Activity.textview_filter_type: TextView get() = findViewById(R.id.textview_filter_type)
val Activity.linearlayout_brand_filter: LinearLayout get() = findViewById(R.id.linearlayout_brand_filter)
val Activity.textview_filter_brand: TextView get() = findViewById(R.id.textview_filter_brand)
val Activity.linearlayout_filter_sort: RadioGroup get() = findViewById(R.id.linearlayout_filter_sort)
val Activity.radio_distance: RadioButton get() = findViewById(R.id.radio_distance)
val Activity.radio_price: RadioButton get() = findViewById(R.id.radio_price)
val Activity.textview_distance_filter: TextView get() = findViewById(R.id.textview_distance_filter)
val Activity.seekbar_distance: SeekBar get() = findViewById(R.id.seekbar_distance)
