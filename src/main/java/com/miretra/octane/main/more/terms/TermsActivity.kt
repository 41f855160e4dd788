/*
 * Screen that shows the terms of use. It fetches the web page with Jsoup on an IO coroutine,
 * strips site chrome and appends a support email paragraph. It then loads the result into a
 * WebView. The fetch runs in lifecycleScope, tied to the activity's lifecycle. The finished HTML
 * reaches the main thread through WebView.post before any WebView call is made.
 */
package com.miretra.octane.main.more.terms

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.webkit.WebSettings
import android.webkit.WebView
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.lifecycleScope
import com.miretra.octane.R
import com.miretra.octane.network.WEXRetrofit
import com.miretra.octane.utils.WEXUtils
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import org.jsoup.Jsoup
import org.jsoup.nodes.Document
import java.io.IOException

class TermsActivity : AppCompatActivity() {

    companion object {
        fun startActivity(activity:Activity) {
            val intent = Intent(activity, TermsActivity::class.java)
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
            activity.startActivity(intent)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_terms)

        setupHeaderBar()

        findViewById<WebView>(R.id.webview).visibility = View.VISIBLE

// Network access must stay off the main thread, so fetching and parsing run on Dispatchers.IO.
lifecycleScope.launch(Dispatchers.IO) {
    // using Jsoup library
    // get all the content of the URL page
    // in the form of Document
    // Offline, or on a server error or timeout, the page stays empty.
    val doc: Document = try {
        Jsoup.connect(WEXRetrofit.baseUrl("https://www.fleetapp.example/terms-of-use/")).get()
    } catch (e: IOException) {
        return@launch
    }

    // strip the hero banner, cookie notice, header and footer
    doc.getElementsByClass("wex-hero wex-hero--short").remove()
    // getElementById returns null when the page has no such element, hence the ?. here. The class
    // and tag removals simply do nothing when nothing matches.
    doc.getElementById("cookie-notice")?.remove()
    doc.getElementsByTag("header").remove()
    doc.getElementsByTag("footer").remove()
    doc.append("<p style=\"padding-left:10px; margin-left:10px;padding-right:10px; margin-right:10px\">" + getString(R.string.terms_of_use_email) + " <a href=\"mailto:support@fleetapp.example\">support@fleetapp.example</a><br></p>")

    doc.body()

    // A WebView may only be touched on the UI thread, and post queues this block there.
    findViewById<WebView>(R.id.webview).post {
        val webSettings: WebSettings = findViewById<WebView>(R.id.webview).settings
        webSettings.javaScriptEnabled=true
        // Giving the real page URL as base lets relative links, styles and images in the trimmed
        // HTML resolve against the site.
        findViewById<WebView>(R.id.webview).loadDataWithBaseURL("https://www.fleetapp.example/terms-of-use/", doc.toString(),"text/html", "utf-8", "");

    }
}
    }

     private fun setupHeaderBar() {
        findViewById<TextView>(R.id.textview_toolbar_title).text = getString(R.string.terms_and_conditions)
        setSupportActionBar(findViewById(R.id.toolbar))
        supportActionBar?.let { WEXUtils.setupToolbar(it) }
    }

    override fun onSupportNavigateUp(): Boolean {
        onBackPressed()
        return true
    }
}
