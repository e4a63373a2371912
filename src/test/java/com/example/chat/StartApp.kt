/*
 * Starts the app the way a launcher would and records where it lands. The manifest's launcher
 * activity is resolved and built through Robolectric, and after each one settles, any activity
 * that finishes itself is replaced by the one it started. The last activity's visible texts are
 * printed and its decor view is drawn into a PNG. The test starts its own BackendStandIn, sets the
 * base URL properties from it, and stops it at the end.
 */
package com.example.chat

import android.app.Activity
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Canvas
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import backend.BackendStandIn
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import java.io.File
import java.time.Duration

/**
 * The start command (not part of the normal test run: the name matches none of surefire's default
 * includes): `mvn -B -ntp test -Dtest=StartApp`. It starts the backend stand-in, lets Robolectric
 * create the manifest's Application, launches the manifest's launcher activity and follows the
 * activities it starts, then prints the visible texts of the screen in front and writes its
 * screenshot to target/start-screen.png.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h760dp-xxhdpi")
class StartApp {

    @Test
    fun start() {
        val backend = BackendStandIn().start(0)
        // The API base URL gets a trailing slash, as Retrofit requires, and the stream URL gets
        // none.
        System.setProperty("chat.api.baseUrl", backend.baseUrl() + "/")
        System.setProperty("chat.stream.baseUrl", backend.baseUrl())
        println("Backend stand-in on ${backend.baseUrl()}")

        val app = RuntimeEnvironment.getApplication()
        println("Application: ${app.javaClass.name}")
        // An implicit MAIN and LAUNCHER intent limited to this package. resolveActivity finds the
        // activity the manifest declares for it, and that class is then set on the intent
        // explicitly.
        val launch = Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER).setPackage(app.packageName)
        var intent: Intent? = app.packageManager.resolveActivity(launch, 0)!!.activityInfo
            .let { launch.setClassName(it.packageName, it.name) }
        var activity: Activity? = null
        // Follows the chain: a finishing activity hands over the intent it started, and one that
        // stays open ends the loop as the screen in front.
        while (intent != null) {
            println("Activity: ${intent.component!!.className}")
            @Suppress("UNCHECKED_CAST")
            val cls = Class.forName(intent.component!!.className) as Class<Activity>
            activity = Robolectric.buildActivity(cls, intent).setup().get()
            // Lets requests and delayed UI steps finish before checking whether the activity moved
            // on.
            settle()
            intent = if (activity.isFinishing) shadowOf(activity).nextStartedActivity else null
        }

        val decor = activity!!.window.decorView
        println("Visible texts:")
        visibleTexts(decor).forEach { println("  $it") }
        // The bitmap takes the decor's laid-out size, which comes from the 360 by 760 dp screen at
        // xxhdpi set in Config, at three pixels per dp.
        val bitmap = Bitmap.createBitmap(decor.width, decor.height, Bitmap.Config.ARGB_8888)
        // Cross-fades start timing at their first drawn frame, so a first frame starts them and
        // the one half a second later is the picture.
        decor.draw(Canvas(bitmap))
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500))
        // eraseColor(0) clears the first frame to transparent so none of it shows under the
        // second.
        bitmap.eraseColor(0)
        decor.draw(Canvas(bitmap))
        val png = File("target/start-screen.png")
        // PNG is lossless, so the quality value 100 has no effect.
        png.outputStream().use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
        println("Screenshot: ${png.absolutePath}")
        backend.stop()
    }

    /**
     * Lets two seconds pass on the main looper's clock (animations, image fades) while background
     * work (requests, image loads) comes back to it.
     */
    private fun settle() {
        // 40 rounds of 50 ms make the two seconds, and each real sleep lets background threads
        // post their results back in between.
        repeat(40) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50))
            Thread.sleep(50)
        }
    }

    /**
     * A depth-first walk in child order. isShown drops views that are hidden themselves or sit
     * under a hidden parent, and blank texts are skipped.
     */
    private fun visibleTexts(view: View): List<String> = when {
        !view.isShown -> emptyList()
        view is TextView -> listOf(view.text.toString()).filter { it.isNotBlank() }
        view is ViewGroup -> (0 until view.childCount).flatMap { visibleTexts(view.getChildAt(it)) }
        else -> emptyList()
    }
}
