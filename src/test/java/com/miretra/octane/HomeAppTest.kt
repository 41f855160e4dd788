package com.miretra.octane

import androidx.recyclerview.widget.RecyclerView
import com.miretra.octane.main.home.HomeActivity
import com.miretra.octane.main.spash.SplashActivity
import org.robolectric.Robolectric

/** Tests that begin where the user does after start-up: on the home screen, its gas list loaded. */
abstract class HomeAppTest : AppTest() {

    protected fun openHome(): HomeActivity {
        val splash = Robolectric.buildActivity(SplashActivity::class.java).setup().get()
        waitUntil { splash.isFinishing }
        val home = follow(splash, HomeActivity::class.java)
        waitUntil { (home.findViewById<RecyclerView>(R.id.recyclerview_gas).adapter?.itemCount ?: 0) > 0 }
        return home
    }
}
