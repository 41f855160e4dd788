package com.miretra.octane

import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Rect
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.miretra.octane.main.home.HomeActivity
import org.junit.Test
import org.robolectric.Robolectric
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import java.io.File

/**
 * Starts the app as a user opens it on a phone (see README, "Start"): the stand-in server runs,
 * location is granted with a fix in Portland (AppTest), the manifest's launcher activity starts and
 * the app runs until its home screen has loaded. Prints the screen's texts and writes
 * target/home-screen.png. Not a test: run it with -Dtest=StartApp.
 */
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w411dp-h891dp")
class StartApp : AppTest() {

    @Test
    fun start() {
        val launch = app.packageManager.getLaunchIntentForPackage(app.packageName)!!
        val launcher = Robolectric.buildActivity(Class.forName(launch.component!!.className).asSubclass(android.app.Activity::class.java), launch).setup().get()
        waitUntil { launcher.isFinishing }
        val home = follow(launcher, HomeActivity::class.java)
        waitUntil { (home.findViewById<RecyclerView>(R.id.recyclerview_gas).adapter?.itemCount ?: 0) > 0 }

        val screen = home.window.decorView
        println("Home screen:")
        visibleTexts(screen).forEach { println("  $it") }
        val bitmap = Bitmap.createBitmap(screen.width, screen.height, Bitmap.Config.ARGB_8888)
        screen.draw(Canvas(bitmap))
        File("target/home-screen.png").outputStream().use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
        println("Screenshot: " + File("target/home-screen.png").absolutePath)
    }

    /** The texts of the shown TextViews, top to bottom, then left to right. */
    private fun visibleTexts(root: View): List<String> {
        val found = mutableListOf<Triple<Int, Int, String>>()
        fun walk(view: View) {
            if (!view.isShown || !view.getGlobalVisibleRect(Rect())) return
            if (view is TextView && view.text.isNotBlank()) {
                val at = IntArray(2).also { view.getLocationOnScreen(it) }
                found.add(Triple(at[1], at[0], view.text.toString()))
            }
            if (view is ViewGroup) for (i in 0 until view.childCount) walk(view.getChildAt(i))
        }
        walk(root)
        return found.sortedWith(compareBy({ it.first }, { it.second })).map { it.third }
    }
}
