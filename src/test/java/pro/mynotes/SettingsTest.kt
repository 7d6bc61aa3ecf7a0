/*
 * Exercises the settings tab that HomeFragment holds as a child fragment tagged
 * "SettingsFragment": its version label, the app-lock and dark-mode switches with what they store
 * in prefs, and the contact and rate links. Robolectric's shadow application catches started
 * intents instead of running them. settings opens the tab anew on each call, so a second call
 * shows what the switches read back from prefs.
 */
package pro.mynotes

import android.content.Intent
import android.content.pm.ActivityInfo
import android.content.pm.ResolveInfo
import android.content.res.Configuration
import android.net.Uri
import android.view.View
import android.widget.TextView
import androidx.appcompat.app.AppCompatDelegate
import androidx.appcompat.widget.SwitchCompat
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import pro.mynotes.ui.MainActivity
import pro.mynotes.ui.fragments.HomeFragment

/** The settings tab. */
class SettingsTest : AppTest() {

    private fun settings(c: ActivityController<MainActivity>): View {
        val home = screen(c) as HomeFragment
        home.requireView().findViewById<View>(R.id.settings_img).performClick()
        idle()
        // The !! fails the test when the tab has added no fragment under that tag.
        return home.childFragmentManager.findFragmentByTag("SettingsFragment")!!.requireView()
    }

    @Test
    fun switchesAreKeptAndDarkModeApplies() {
        val c = launchHome()
        var v = settings(c)
        assertEquals("v 1.9", v.findViewById<TextView>(R.id.version_tv).text.toString())
        v.findViewById<SwitchCompat>(R.id.lock_switch).performClick()
        v.findViewById<SwitchCompat>(R.id.dark_mode_switch).performClick()
        idle()
        assertTrue(prefs.isAppLockEnabled() && prefs.isDarkModeEnabled())
        // Dark mode changes AppCompatDelegate's process-wide night mode, not just the stored flag.
        assertEquals(AppCompatDelegate.MODE_NIGHT_YES, AppCompatDelegate.getDefaultNightMode())
        v = settings(c)
        assertTrue(v.findViewById<SwitchCompat>(R.id.lock_switch).isChecked)
        assertTrue(v.findViewById<SwitchCompat>(R.id.dark_mode_switch).isChecked)
        v.findViewById<SwitchCompat>(R.id.dark_mode_switch).performClick()
        // There is no idle before this check, so turning dark mode off must take effect within the
        // click itself.
        assertEquals(AppCompatDelegate.MODE_NIGHT_NO, AppCompatDelegate.getDefaultNightMode())
    }

    @Test
    fun savedDarkModeAppliesWhenTheAppStartsAgain() {
        prefs.setDarkModeEnabled(true)
        endProcess() // a new process: App starts again, then its start-up provider
        app.onCreate()
        installProviders()
        // Start-up sets night mode before any activity exists, and the activity launched next has
        // the night flag in its configuration.
        assertEquals(AppCompatDelegate.MODE_NIGHT_YES, AppCompatDelegate.getDefaultNightMode())
        val uiMode = launchHome().get().resources.configuration.uiMode
        assertEquals(Configuration.UI_MODE_NIGHT_YES, uiMode and Configuration.UI_MODE_NIGHT_MASK)
    }

    @Test
    fun contactUsOffersWhatsAppChat() {
        settings(launchHome()).findViewById<View>(R.id.contact_us).performClick()
        val chooser = shadowOf(app).nextStartedActivity
        assertEquals(Intent.ACTION_CHOOSER, chooser.action)
        // The chooser wraps the real intent: SENDTO on an smsto: URI, limited to the WhatsApp
        // package.
        val chat = chooser.getParcelableExtra<Intent>(Intent.EXTRA_INTENT)!!
        assertEquals(Intent.ACTION_SENDTO, chat.action)
        assertEquals("smsto", chat.data!!.scheme)
        assertEquals("com.whatsapp", chat.`package`)
    }

    @Test
    fun rateUsOpensTheStoreAppOrElseTheStorePage() {
        val v = settings(launchHome())
        // With activity checks on, starting an intent that nothing resolves throws. The first
        // pass, with only the web page resolvable, therefore needs a fallback, and the second
        // pass, with both resolvable, needs the market intent to be chosen.
        shadowOf(app).checkActivities(true)
        val market = Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=pro.mynotes"))
        val web = Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=pro.mynotes"))
        for (intent in listOf(web, market)) {
            shadowOf(app.packageManager).addResolveInfoForIntent(intent, ResolveInfo().apply {
                activityInfo = ActivityInfo().apply { packageName = intent.scheme; name = "Viewer" }
            })
            v.findViewById<View>(R.id.rate_us).performClick()
            assertEquals(intent.data, shadowOf(app).nextStartedActivity.data)
            // Each click starts exactly one activity.
            assertNull(shadowOf(app).nextStartedActivity)
        }
    }
}
