package com.torrador.werdy

import android.app.Activity
import android.app.Application
import android.content.Context
import android.content.Intent
import android.os.Looper
import android.view.View
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView
import androidx.startup.InitializationProvider
import androidx.work.impl.WorkManagerImpl
import com.torrador.werdy.db.manager.CharactersDatabase
import com.torrador.werdy.db.manager.DatabaseCopier
import com.torrador.werdy.db.manager.QuranDatabase
import com.torrador.werdy.db.manager.UserDatabase
import com.torrador.werdy.ui.activity.IntroActivity
import com.torrador.werdy.ui.activity.MainActivity
import com.torrador.werdy.ui.activity.SplashActivity
import com.torrador.werdy.ui.fragments.createkhatma.AddKhatmaFragment
import com.torrador.werdy.utils.Constants
import io.reactivex.plugins.RxJavaPlugins
import io.reactivex.schedulers.Schedulers
import org.junit.After
import org.junit.Before
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import java.time.Duration

/**
 * The host's part for the tests: Robolectric creates KhatmaApp from the manifest; this starts the
 * provider the manifest declares for WorkManager (Robolectric runs none), runs the app's io work in
 * line, and gives each test fresh databases. Each test class runs in its own JVM (pom.xml).
 */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
abstract class AppHost {

    val app: Application get() = RuntimeEnvironment.getApplication()

    @Before
    fun startHost() {
        RxJavaPlugins.setIoSchedulerHandler { Schedulers.trampoline() }
        Robolectric.setupContentProvider(InitializationProvider::class.java, "com.torrador.werdy.androidx-startup")
    }

    @After
    fun stopHost() {
        idle()
        RxJavaPlugins.reset()
        WorkManagerImpl.setDelegate(null)
        // The databases are process-wide singletons; the next test has its own files.
        for ((type, field) in listOf(QuranDatabase::class.java to "QURAN_INSTANCE",
                UserDatabase::class.java to "USER_INSTANCE", CharactersDatabase::class.java to "characterInstance")) {
            type.getDeclaredField(field).apply { isAccessible = true }.set(null, null)
        }
        // ViewModelProviders.of keeps the factory, with the Application it was made for, in a static.
        androidx.lifecycle.ViewModelProvider.AndroidViewModelFactory::class.java.getDeclaredField("sInstance")
            .apply { isAccessible = true }.set(null, null)
    }

    /** The state a first start leaves: the shipped databases copied, as SplashActivity has them. */
    fun installDatabases() {
        val copier = DatabaseCopier.getInstance(app)
        // DatabaseCopier copies once per process; later tests in the class get the same copy made.
        val copy = DatabaseCopier::class.java.getDeclaredMethod("copyAttachedDatabase", Context::class.java, String::class.java)
        copy.isAccessible = true
        copy.invoke(copier, app, Constants.DB_QURAN)
        copy.invoke(copier, app, Constants.DB_Characters)
    }

    fun idle(millis: Long = 0) = shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis))

    fun launchSplash(): SplashActivity {
        val intent = Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
        return Robolectric.buildActivity(SplashActivity::class.java, intent).setup().get()
    }

    /** The activity the app started last, launched with the app's intent. */
    @Suppress("UNCHECKED_CAST")
    fun <T : Activity> next(type: Class<T>): T {
        val intent = checkNotNull(shadowOf(app).nextStartedActivity) { "no activity started" }
        check(intent.component!!.className == type.name) { "started ${intent.component}" }
        return Robolectric.buildActivity(type, intent).setup().get()
    }

    /** A first start through the intro: the built-in khatmat, then the home list. */
    fun startToMain(): MainActivity {
        launchSplash()
        idle(3000)
        val intro = next(IntroActivity::class.java)
        intro.onDonePressed(null)
        val main = next(MainActivity::class.java)
        idle()
        return main
    }

    fun MainActivity.current(): Fragment =
        supportFragmentManager.findFragmentById(R.id.nav_host_fragment)!!.childFragmentManager.primaryNavigationFragment!!

    /** The view of row [i] of a shown list, scrolled into view and laid out. */
    fun RecyclerView.row(i: Int): View {
        scrollToPosition(i)
        idle(100)
        return findViewHolderForAdapterPosition(i)!!.itemView
    }

    /** Taps row [i] of a shown list and lets what it starts run. */
    fun RecyclerView.tap(i: Int) {
        row(i).performClick()
        idle(1000)
    }

    /** Taps the last, "add", row of the khatma list, which opens the new-khatma form. */
    fun MainActivity.openAddKhatma(): AddKhatmaFragment {
        val list = findViewById<RecyclerView>(R.id.khatma_list_recyclerview)
        list.row(list.adapter!!.itemCount - 1).performClick()
        idle()
        return supportFragmentManager.findFragmentByTag("AddKhatmaFragment") as AddKhatmaFragment
    }
}
