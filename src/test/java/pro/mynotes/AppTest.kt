/*
 * Base for the app's Robolectric tests. Before each test it creates androidx.startup's provider so
 * that WorkManager is initialised. After each test it clears the process-wide state left behind:
 * Koin, the cached database, the static WorkManager and AppInitializer instances, and the night
 * mode. Without that clean-up the next test's App would meet the previous test's singletons.
 * Helpers launch MainActivity, run the main looper until a condition holds, touch views as a
 * finger would and find the current navigation destination.
 */
package pro.mynotes

import android.os.Looper
import android.os.SystemClock
import android.view.MotionEvent
import android.view.View
import androidx.appcompat.app.AppCompatDelegate
import androidx.fragment.app.Fragment
import androidx.startup.AppInitializer
import androidx.startup.InitializationProvider
import androidx.work.impl.WorkManagerImpl
import org.junit.After
import org.junit.Before
import org.junit.runner.RunWith
import org.koin.core.context.stopKoin
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import pro.mynotes.data.dao.DatabaseHolder
import pro.mynotes.managers.PreferencesManager
import pro.mynotes.ui.MainActivity
import pro.mynotes.ui.fragments.HomeFragment
import java.util.concurrent.TimeUnit

/**
 * Runs the app as a process would: Robolectric creates App, the manifest's start-up provider
 * initialises WorkManager, and each test ends the process's singletons.
 */
@RunWith(RobolectricTestRunner::class)
abstract class AppTest {
    protected val app: App get() = RuntimeEnvironment.getApplication() as App
    /**
     * A new PreferencesManager on every read; tests use it to set values before launching.
     */
    protected val prefs: PreferencesManager get() = PreferencesManager(app)

    @Before
    fun installProviders() {
        // Creates the provider under this authority; its start-up run is what initialises
        // WorkManager for the test's App.
        Robolectric.setupContentProvider(InitializationProvider::class.java, "pro.mynotes.androidx-startup")
    }

    @After
    fun endProcess() {
        // The next test's App.onCreate calls startKoin again, which Koin refuses while a context
        // is still running.
        stopKoin()
        // Closes and drops the cached database so the next test does not reuse this test's
        // instance.
        DatabaseHolder.getInstance()?.database?.close()
        DatabaseHolder.setInstance(null)
        // Clears WorkManager's private singletons by reflection, so the next start-up run builds
        // an instance for the new Application.
        for (name in listOf("sDelegatedInstance", "sDefaultInstance")) {
            WorkManagerImpl::class.java.getDeclaredField(name).apply { isAccessible = true }.set(null, null)
        }
        // AppInitializer caches itself the same way and would otherwise skip the next test's
        // initialisation.
        AppInitializer::class.java.getDeclaredField("sInstance").apply { isAccessible = true }.set(null, null)
        // App.onCreate sets the night mode process-wide, so it is put back to the default.
        AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_FOLLOW_SYSTEM)
    }

    protected fun launch(): ActivityController<MainActivity> =
        Robolectric.buildActivity(MainActivity::class.java).setup()

    /** Skips migration and onboarding, so the start lands on home after the splash's 2 s. */
    protected fun launchHome(): ActivityController<MainActivity> {
        prefs.setDataMigrated(true)
        prefs.setOnboardingDone(true)
        val controller = launch()
        await("home") { screen(controller) is HomeFragment }
        return controller
    }

    /**
     * Moves the paused main looper's clock forward by ms and runs whatever falls due; 0 runs only
     * what is already due.
     */
    protected fun idle(ms: Long = 0) = shadowOf(Looper.getMainLooper()).idleFor(ms, TimeUnit.MILLISECONDS)

    /**
     * Runs the main looper until the condition holds; Room and WorkManager work on their own threads,
     * so the looper's clock moves on with the real one.
     */
    protected fun await(what: String, condition: () -> Boolean) {
        // Polls every 10 ms of looper time plus about 10 ms of real time, and fails with the named
        // condition after 10 s of real time.
        val end = System.currentTimeMillis() + 10_000
        while (true) {
            idle(10)
            if (condition()) return
            check(System.currentTimeMillis() < end) { "timed out waiting for $what" }
            Thread.sleep(10)
        }
    }

    /**
     * A finger on the view as a user's: down, held for holdMs, up (which presses, then clicks), and
     * past the double-tap timeout, after which a single tap is confirmed.
     */
    protected fun touch(view: View, holdMs: Long = 0) {
        val t = SystemClock.uptimeMillis()
        // Both events land at (5, 5) in the view's own coordinates and share the down time t; the
        // up is stamped t + holdMs, so the view sees a press that lasted holdMs.
        view.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 5f, 5f, 0))
        idle(holdMs)
        view.dispatchTouchEvent(MotionEvent.obtain(t, t + holdMs, MotionEvent.ACTION_UP, 5f, 5f, 0))
        idle(400)
    }

    /** The screen the navigation graph shows. */
    protected fun screen(controller: ActivityController<MainActivity>): Fragment? =
        controller.get().supportFragmentManager.primaryNavigationFragment
            ?.childFragmentManager?.primaryNavigationFragment
}
