/*
 * Drives the fleet-code flow from the home screen and checks a code at each place it lands. The
 * More tab's first row opens the manage screen, which starts the entry screen for a result. The
 * entered code is then checked in the manage list, in the next fuel-sites request and, after
 * removal, in the Realm store. A second test feeds the entry screen a repeat, an unknown and an
 * empty code and expects only the first valid code to be stored. submit drains the main looper
 * after each tap so the snackbar or finish it causes is visible to the next assertion.
 */
package com.miretra.octane

import android.app.Activity
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.textfield.TextInputEditText
import com.miretra.octane.main.home.gas.GasFragment
import com.miretra.octane.main.more.fleetcode.FleetCodeActivity
import com.miretra.octane.main.more.fleetcode.FleetCodeManageActivity
import com.miretra.octane.main.more.fleetcode.adapter.FleetCodeAdapter
import com.miretra.octane.realm.model.RealmFleetCode
import io.realm.Realm
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import java.time.Duration

class FleetCodeTest : HomeAppTest() {

    @Test
    fun enteredCodeIsListedSentToSiteLocatorAndRemoved() {
        val home = openHome()
        home.findViewById<View>(R.id.menu_navigation_more).performClick()
        // Position 0 of the More list is the fleet-code row, and its tap starts the manage screen
        // that follow then returns.
        home.findViewById<RecyclerView>(R.id.recyclerview_more).findViewHolderForAdapterPosition(0)!!.itemView.performClick()
        val manage = follow(home, FleetCodeManageActivity::class.java)
        // The manage screen starts the entry screen for a result by itself, but Robolectric does
        // not build it, so the test builds the entry activity from the captured intent.
        val entry = shadowOf(manage).nextStartedActivityForResult
        assertEquals(1000, entry.requestCode)
        val enter = Robolectric.buildActivity(FleetCodeActivity::class.java, entry.intent).setup().get()

        submit(enter, "EDGE20")
        // One second of main-looper time lets a delayed finish after a successful submit run
        // before isFinishing is checked.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
        assertTrue(enter.isFinishing)
        // Hands the entry screen's result code and intent back to the manage screen by hand, which
        // is what puts the new code in its list.
        shadowOf(manage).receiveResult(entry.intent, shadowOf(enter).resultCode, shadowOf(enter).resultIntent)
        val list = manage.findViewById<RecyclerView>(R.id.promo_code_recyclerview)
        waitUntil { list.findViewHolderForAdapterPosition(0) != null }
        assertEquals("EDGE20", list.findViewHolderForAdapterPosition(0)!!.itemView.findViewById<TextView>(R.id.text_view_promo_code).text)

        // A pull to refresh on the gas list asks the site locator again, now with the code.
        home.supportFragmentManager.fragments.filterIsInstance<GasFragment>().single().onRefresh()
        // The code was typed as EDGE20 but is expected in the query as edge20, so it reaches the
        // fuel-sites request lower-cased.
        waitUntil { server.requests().last { it.contains("/fuel-sites") }.contains("fleetCode=edge20") }

        list.findViewHolderForAdapterPosition(0)!!.itemView.findViewById<View>(R.id.image_view_remove_code).performClick()
        // Removing the only code empties the adapter's list, and the manage screen is then
        // expected to close itself, hence the 500 ms idle before isFinishing.
        waitUntil { (list.adapter as FleetCodeAdapter).codeList.isEmpty() }
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500))
        assertTrue(manage.isFinishing)
        // Removal must reach Realm as well as the adapter, leaving no stored codes.
        assertEquals(0, Realm.getDefaultInstance().where(RealmFleetCode::class.java).findAll().size)
    }

    @Test
    fun duplicateUnknownAndEmptyCodesAreNotAdded() {
        val enter = Robolectric.buildActivity(FleetCodeActivity::class.java).setup().get()
        submit(enter, "ev22")
        submit(enter, "ev22")
        // Exactly one snackbar is expected after the repeat, so the first ev22 is accepted without
        // a message and only the second is refused as a duplicate.
        assertEquals(listOf(enter.getString(R.string.incorrect_code_duplicate_code)), snackbars(enter))
        submit(enter, "nocode")
        assertTrue(enter.getString(R.string.incorrect_code_try_again) in snackbars(enter))
        submit(enter, "")
        // The empty submit adds nothing and nocode was refused, so Realm holds just the first
        // code.
        assertEquals(listOf("ev22"), Realm.getDefaultInstance().where(RealmFleetCode::class.java).findAll().map { it.code })
    }

    private fun submit(enter: FleetCodeActivity, code: String) {
        enter.findViewById<TextInputEditText>(R.id.textintputedittext_fleet_code).setText(code)
        enter.findViewById<View>(R.id.button_fleet_code).performClick()
        shadowOf(Looper.getMainLooper()).idle()
    }

    /** The texts of the snackbars on the screen. */
    private fun snackbars(activity: Activity): List<String> {
        val texts = mutableListOf<String>()
        fun walk(view: View) {
            // Any view with the Material snackbar text id anywhere in the window is collected,
            // including earlier snackbars still attached, which is why the later check tests
            // membership rather than the whole list.
            if (view is TextView && view.id == com.google.android.material.R.id.snackbar_text) texts.add(view.text.toString())
            if (view is ViewGroup) for (i in 0 until view.childCount) walk(view.getChildAt(i))
        }
        walk(activity.window.decorView)
        return texts
    }
}
