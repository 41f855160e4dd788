/*
 * Covers the rows of the More tab and the terms screen when it cannot connect. Rows 0 to 3 open
 * the fleet codes, a share chooser, the terms and the privacy notice. The terms WebView is checked
 * for the content it loaded, and the privacy WebView for its loaded URL and visibility. The second
 * test points the app at a server that has already stopped and checks that the failed terms fetch
 * sends no exception to the default handler.
 */
package com.miretra.octane

import android.content.Intent
import android.view.View
import android.webkit.WebView
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.RecyclerView
import com.miretra.octane.main.home.HomeActivity
import com.miretra.octane.main.more.fleetcode.FleetCodeManageActivity
import com.miretra.octane.main.more.privacypolicy.PrivacyPolicyActivity
import com.miretra.octane.main.more.terms.TermsActivity
import kotlinx.coroutines.Job
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import standin.SiteServer

class MoreTest : HomeAppTest() {

    @Test
    fun rowsOpenFleetCodesShareTermsAndPrivacy() {
        val home = openHome()
        home.findViewById<View>(R.id.menu_navigation_more).performClick()

        tapRow(home, 0)
        // Only the started component is checked; the manage screen itself is not built.
        assertEquals(FleetCodeManageActivity::class.java.name, shadowOf(home).nextStartedActivity.component!!.className)

        tapRow(home, 1)
        val chooser = shadowOf(home).nextStartedActivity
        assertEquals(Intent.ACTION_CHOOSER, chooser.action)
        // The chooser wraps the share intent in EXTRA_INTENT, and that intent's text is share_body
        // formatted with the connect page address.
        val share = chooser.getParcelableExtra(Intent.EXTRA_INTENT, Intent::class.java)!!
        assertEquals(home.getString(R.string.share_body, "https://maps.example/site-locator-rest/connect-app.html"),
            share.getStringExtra(Intent.EXTRA_TEXT))

        tapRow(home, 2)
        val terms = follow(home, TermsActivity::class.java)
        val termsView = shadowOf(terms.findViewById<WebView>(R.id.webview))
        waitUntil { termsView.lastLoadDataWithBaseURL != null }
        assertTrue(termsView.lastLoadDataWithBaseURL.data.contains("Octane Terms of Use"))
        // The loaded terms contain the document title but not the cookie-notice markup, so that
        // part is gone before display.
        assertFalse(termsView.lastLoadDataWithBaseURL.data.contains("cookie-notice"))

        tapRow(home, 3)
        val privacy = follow(home, PrivacyPolicyActivity::class.java)
        assertEquals("https://www.fleetapp.example/privacy-notice/",
            shadowOf(privacy.findViewById<WebView>(R.id.webview_privacy_policy)).lastLoadedUrl)
        assertTrue(privacy.findViewById<View>(R.id.webview_privacy_policy).isShown)
    }

    @Test
    fun termsWithoutAConnectionLeaveTheAppRunning() {
        val crashes = mutableListOf<Throwable>()
        val handler = Thread.getDefaultUncaughtExceptionHandler()
        Thread.setDefaultUncaughtExceptionHandler { _, e -> crashes.add(e) }
        // Starting and then stopping the server gives a base URL with nothing listening there, so
        // requests to it fail to connect.
        System.setProperty("octane.server", SiteServer.start().apply { stop() }.baseUrl())
        try {
            val terms = Robolectric.buildActivity(TermsActivity::class.java).setup().get()
            // Coroutines launched in the activity's lifecycleScope are children of its Job, so
            // once no child is active the terms fetch has ended.
            val fetch = terms.lifecycleScope.coroutineContext[Job]!!
            waitUntil { fetch.children.none { it.isActive } }
            assertEquals(emptyList<Throwable>(), crashes)
        } finally {
            // Restoring the previous handler in finally keeps the capture from carrying into other
            // tests, even when an assertion fails.
            Thread.setDefaultUncaughtExceptionHandler(handler)
        }
    }

    private fun tapRow(home: HomeActivity, position: Int) {
        val rows = home.findViewById<RecyclerView>(R.id.recyclerview_more)
        // The rows are filled after the tab switch, so each one is waited for before it is tapped.
        waitUntil { rows.findViewHolderForAdapterPosition(position) != null }
        rows.findViewHolderForAdapterPosition(position)!!.itemView.performClick()
    }
}
