// Stands in for the accessors the removed kotlin-android-extensions plugin generated for layout activity_charge_map.
package kotlinx.android.synthetic.main.activity_charge_map

import android.app.Activity
import androidx.recyclerview.widget.RecyclerView
import com.miretra.octane.R

val Activity.recyclerview_charge_map: RecyclerView get() = findViewById(R.id.recyclerview_charge_map)
