/*
 * Screen that shows the privacy notice by loading a fixed web page into a WebView under a toolbar
 * with back navigation. startActivity is the entry point. onCreate inflates the shared terms
 * layout, sets the title and action bar, then turns on JavaScript and loads the page. The
 * toolbar's up action is routed to back.
 */
package com.miretra.octane.main.more.privacypolicy

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.webkit.WebSettings
import android.webkit.WebView
import android.widget.ScrollView
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import com.miretra.octane.R
import com.miretra.octane.utils.WEXUtils

class PrivacyPolicyActivity : AppCompatActivity() {

    companion object {
        fun startActivity(activity:Activity) {
            val intent = Intent(activity, PrivacyPolicyActivity::class.java)
            // If this screen is already in the task, CLEAR_TOP closes the activities above it
            // instead of stacking another copy.
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
            activity.startActivity(intent)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_terms)

        setupHeaderBar()

        val webSettings: WebSettings = findViewById<WebView>(R.id.webview_privacy_policy).settings
        webSettings.javaScriptEnabled=true
        findViewById<ScrollView>(R.id.scrollview_privacy_policy).visibility = View.VISIBLE
        findViewById<WebView>(R.id.webview_privacy_policy).loadUrl("https://www.fleetapp.example/privacy-notice/")

    }

    private fun setupHeaderBar() {
        findViewById<TextView>(R.id.textview_toolbar_title).text = getString(R.string.privacy_policy)
        setSupportActionBar(findViewById(R.id.toolbar))
        supportActionBar?.let { WEXUtils.setupToolbar(it) }
    }

    override fun onSupportNavigateUp(): Boolean {
        onBackPressed()
        return true
    }
}
