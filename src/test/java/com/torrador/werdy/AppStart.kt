package com.torrador.werdy

import android.app.Activity
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Canvas
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.startup.InitializationProvider
import com.torrador.werdy.ui.activity.SplashActivity
import org.junit.Test
import org.junit.runner.JUnitCore
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import java.io.File
import java.io.FileOutputStream
import java.time.Duration
import kotlin.system.exitProcess

/**
 * Starts the app under Robolectric, its Android host here (README, "Start"). It does the host's part
 * only: Robolectric creates KhatmaApp from the manifest; this starts the provider the manifest
 * declares for WorkManager (Robolectric runs no providers), launches SplashActivity as the launcher
 * does, runs the main looper through the app's delays in real time, and opens each activity the app
 * starts. For each screen it prints the activity and its texts and saves a PNG under target/screens.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
class AppStart {

    private var screens = 0

    @Test
    fun start() {
        Robolectric.setupContentProvider(InitializationProvider::class.java, "com.torrador.werdy.androidx-startup")
        println("First start")
        val intro = follow(launch())
        while (find(intro, "Done") == null) {
            find(intro, "Next")!!.performClick()
            show(intro)
        }
        println("Tapping Done")
        find(intro, "Done")!!.performClick()
        follow(intro)
        println("Second start")
        follow(launch())
    }

    private fun launch(): Activity {
        val intent = Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
        return show(Robolectric.buildActivity(SplashActivity::class.java, intent).setup().get())
    }

    /** Runs the looper until the given activity starts another, and opens that one. */
    @Suppress("UNCHECKED_CAST")
    private fun follow(from: Activity): Activity {
        var next: Intent? = null
        for (i in 1..100) {
            run(100)
            next = shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity ?: continue
            break
        }
        checkNotNull(next) { "${from.javaClass.simpleName} started no activity" }
        val type = Class.forName(next.component!!.className) as Class<Activity>
        return show(Robolectric.buildActivity(type, next).setup().get())
    }

    private fun show(activity: Activity): Activity {
        run(1000)
        val root = activity.window.decorView
        println("== ${activity.javaClass.name}")
        texts(root).forEach { println("   $it") }
        val bitmap = Bitmap.createBitmap(root.width, root.height, Bitmap.Config.ARGB_8888)
        root.draw(Canvas(bitmap))
        val file = File("target/screens/${++screens}-${activity.javaClass.simpleName}.png")
        file.parentFile.mkdirs()
        FileOutputStream(file).use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
        println("   saved $file")
        return activity
    }

    private fun texts(view: View): List<String> = when {
        !view.isShown -> emptyList()
        view is TextView -> listOf(view.text.toString()).filter { it.isNotBlank() }
        view is ViewGroup -> (0 until view.childCount).flatMap { texts(view.getChildAt(it)) }
        else -> emptyList()
    }

    private fun find(activity: Activity, text: String): View? {
        val found = ArrayList<View>()
        activity.window.decorView.findViewsWithText(found, text, View.FIND_VIEWS_WITH_TEXT)
        return found.firstOrNull()
    }

    /** The app's own delays pass in real time, so its background threads keep pace with them. */
    private fun run(millis: Long) {
        repeat((millis / 50).toInt()) {
            Thread.sleep(50)
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50))
        }
    }

    companion object {
        @JvmStatic
        fun main(args: Array<String>) {
            val result = JUnitCore.runClasses(AppStart::class.java)
            result.failures.forEach { println(it.trace) }
            exitProcess(if (result.wasSuccessful()) 0 else 1)
        }
    }
}
