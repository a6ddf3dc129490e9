/*
 * Runs the app from its launcher activity and reports what appears, without asserting anything.
 * start reads its options from system properties, then loops for the given seconds. Each pass
 * idles the main looper and launches every intent the app queued through a controller of its own.
 * It also reports each activity the first time it is seen resumed and not finishing. controllers
 * keeps every activity built, and shown makes each one report once, numbering screenshots in the
 * order screens appeared. Dialog fragments still open at the end are printed with their texts.
 */
package com.app.superFastVpnLite.start

import android.app.Activity
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Canvas
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import backend.StubBackend
import com.app.superFastVpnLite.R
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.annotation.GraphicsMode
import java.io.File
import java.time.Duration

/**
 * The start command (see README): plays the host's part. It starts the stub backend and points the app at it
 * (api.base.url / countries.base.url). Robolectric creates the application from the manifest;
 * this launches the launcher activity with the launcher intent, runs the main looper for -Dstart.seconds seconds,
 * launches each activity that the app starts, and for each resumed activity prints its class and the texts it shows
 * and saves a screenshot under target/screens. It asserts nothing.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class AppStart {

    @Test
    fun start() {
        // Defaults to 10 s; a value that is not a number throws here.
        val seconds = System.getProperty("start.seconds", "10").toLong()
        // The stub backend stands for the app's servers; -Dstart.backend=off leaves it stopped (the
        // app then reaches a closed port, as with no backend).
        val base = if (System.getProperty("start.backend", "on") == "off") "http://127.0.0.1:1/" else StubBackend.start(0)
        System.setProperty("api.base.url", base)
        System.setProperty("countries.base.url", base)
        val app = RuntimeEnvironment.getApplication()
        // Falls back to a bare MAIN/LAUNCHER intent for the package if the package manager returns
        // none; launch then resolves its class.
        val launcher = app.packageManager.getLaunchIntentForPackage(app.packageName)
            ?: Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER).setPackage(app.packageName)
        val controllers = mutableListOf<ActivityController<out Activity>>()
        val shown = mutableSetOf<Activity>()
        controllers += launch(launcher)
        // -Dstart.acceptTerms=true: the user accepts the terms on a first launch.
        if (System.getProperty("start.acceptTerms") == "true") {
            // The click happens only if the control is shown, so a launch whose terms were already
            // accepted is left alone.
            controllers[0].get().findViewById<View>(R.id.btn_get_premium)?.takeIf { it.isShown }?.performClick()
        }
        val looper = shadowOf(Looper.getMainLooper())
        // The run length is wall-clock time; each pass adds 100 ms of looper time and a 20 ms real
        // sleep for background threads.
        val end = System.currentTimeMillis() + seconds * 1000
        while (System.currentTimeMillis() < end) {
            looper.idleFor(Duration.ofMillis(100))
            Thread.sleep(20)
            // Drains every queued start, since one pass can start more than one activity.
            while (true) {
                val next = shadowOf(app).nextStartedActivity ?: break
                controllers += launch(next)
            }
            for (c in controllers) {
                val activity = c.get()
                // An activity is reported only once, the first time it is resumed and not
                // finishing.
                if (activity !in shown && !activity.isFinishing && (activity as LifecycleOwner).lifecycle.currentState == Lifecycle.State.RESUMED) {
                    shown += activity
                    report(activity, shown.size)
                }
            }
        }
        // The dialogs still showing at the end (they have windows of their own).
        for (c in controllers) {
            (c.get() as? FragmentActivity)?.supportFragmentManager?.fragments?.filterIsInstance<DialogFragment>()?.forEach { d ->
                println("start: dialog ${d.javaClass.name} on ${c.get().javaClass.name}")
                d.dialog?.window?.decorView?.let { v -> texts(v).forEach { println("start:   text: $it") } }
            }
        }
    }

    private fun launch(intent: Intent): ActivityController<out Activity> {
        // Explicit intents name their class. Implicit ones, such as the fallback launcher intent,
        // are resolved through the package manager, and the !! throws if nothing matches.
        val name = intent.component?.className
            ?: RuntimeEnvironment.getApplication().packageManager
                .resolveActivity(intent, 0)!!.activityInfo.name
        @Suppress("UNCHECKED_CAST")
        val type = Class.forName(name) as Class<out Activity>
        println("start: launching $name")
        // setup() brings the activity to resumed, so the next loop pass can report it.
        return Robolectric.buildActivity(type, intent).setup()
    }

    private fun report(activity: Activity, index: Int) {
        val root = activity.window.decorView
        println("start: resumed ${activity.javaClass.name}")
        texts(root).forEach { println("start:   text: $it") }
        // A decor view with zero size has not been laid out and gets no screenshot.
        if (root.width > 0 && root.height > 0) {
            val bitmap = Bitmap.createBitmap(root.width, root.height, Bitmap.Config.ARGB_8888)
            root.draw(Canvas(bitmap))
            // The two-digit index orders the files as screens appeared, e.g. index 1 for
            // HomeActivity gives 01-HomeActivity.png.
            val file = File("target/screens/%02d-%s.png".format(index, activity.javaClass.simpleName))
            file.parentFile.mkdirs()
            // The quality argument of 100 has no effect for PNG, which is lossless.
            file.outputStream().use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
            println("start:   screenshot: $file")
        }
    }

    /**
     * Collects the non-blank texts of visible TextViews in tree order; a view that is not visible
     * hides its whole subtree. An EditText is a TextView, so typed text is included too.
     */
    private fun texts(view: View): List<String> = when {
        view.visibility != View.VISIBLE -> emptyList()
        view is TextView -> listOfNotNull(view.text?.toString()?.takeIf { it.isNotBlank() })
        view is ViewGroup -> (0 until view.childCount).flatMap { texts(view.getChildAt(it)) }
        else -> emptyList()
    }
}
