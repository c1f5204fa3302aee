/*
 * Robolectric run that starts HomeActivity, plays a tap list from the taps system property, then
 * prints the VPN status and the visible texts of the screen and of any showing dialog, and writes
 * a PNG of both. Each tap looks in the showing dialog first and falls back to the activity. settle
 * lets the main looper run for a fixed wall-clock time after start and after every tap.
 */
package world.letsgo.booster.android.lite

import android.app.Dialog
import android.graphics.Bitmap
import android.graphics.Canvas
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import app.vpn.control.VpnManager

import java.io.File

import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowDialog

import world.letsgo.booster.android.lite.pages.home.HomeActivity

/**
 * The README's start command, kept out of the test run: starts HomeActivity, taps in turn the
 * views whose ids -Dtaps names (comma-separated; the showing dialog's first), each followed by
 * -Dsettle milliseconds (4000) of running, prints what the screen shows and writes a screenshot
 * to target/screen.png.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class AppStart {

    private fun settle() {
        // The settle property is read on each call, defaulting to 4000 milliseconds.
        val end = System.currentTimeMillis() + java.lang.Long.getLong("settle", 4000L)
        idleUntil { System.currentTimeMillis() > end }
    }

    /**
     * Only the most recent dialog is checked, and only while it is showing.
     */
    private fun shownDialog(): Dialog? = ShadowDialog.getLatestDialog()?.takeIf { it.isShowing }

    private fun texts(view: View): List<String> = when {
        // An invisible or gone view hides its whole subtree; blank texts are dropped, and the
        // order is depth-first by child index.
        view.visibility != View.VISIBLE -> emptyList()
        view is TextView -> listOf(view.text.toString()).filter { it.isNotBlank() }
        view is ViewGroup -> (0 until view.childCount).flatMap { texts(view.getChildAt(it)) }
        else -> emptyList()
    }

    @Test
    fun start() {
        val activity = Robolectric.buildActivity(HomeActivity::class.java).setup().get()
        settle()
        // Example: -Dtaps=" a, ,b" taps a and then b; no property means no taps.
        for (name in System.getProperty("taps", "").split(',').map { it.trim() }.filter { it.isNotEmpty() }) {
            // Ids are looked up by resource name in the app's own package.
            val id = activity.resources.getIdentifier(name, "id", activity.packageName)
            println("tap $name")
            (shownDialog()?.findViewById(id) ?: activity.findViewById<View>(id)).performClick()
            settle()
        }
        println("VPN: ${VpnManager.instance().vpnState()}")
        println("Screen: ${texts(activity.window.decorView).joinToString(" | ")}")
        shownDialog()?.let { println("Dialog: ${texts(it.window!!.decorView).joinToString(" | ")}") }

        val root = activity.window.decorView
        val bitmap = Bitmap.createBitmap(root.width, root.height, Bitmap.Config.ARGB_8888)
        val canvas = Canvas(bitmap)
        root.draw(canvas)
        // A dialog's window is centred on the screen.
        shownDialog()?.window?.decorView?.let {
            // Example: an 800 by 600 dialog on a 1080 by 1920 screen is drawn from (140, 660).
            canvas.translate((root.width - it.width) / 2f, (root.height - it.height) / 2f)
            it.draw(canvas)
        }
        // PNG is lossless, so the quality argument has no effect; the path is relative to the
        // working directory.
        File("target/screen.png").outputStream().use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
        println("Screenshot: target/screen.png")
    }
}
