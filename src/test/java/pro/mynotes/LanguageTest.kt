/*
 * Checks the language dialog reached from the settings tab. The helpers reopen settings from home
 * each time, find fragments by tag, and click a radio followed by OK or Cancel. A choice is
 * checked three ways: the code saved in both locale.xml and my_notes_prefs, whether the activity
 * was recreated, and the settings title as drawn in that language.
 */
package pro.mynotes

import android.view.View
import android.widget.RadioButton
import android.widget.TextView
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.android.controller.ActivityController
import pro.mynotes.ui.MainActivity
import pro.mynotes.ui.dialogs.LanguageFragment
import pro.mynotes.ui.fragments.HomeFragment
import java.util.Locale

/** The language dialog, opened from settings. */
class LanguageTest : AppTest() {

    /**
     * Reads home from the controller on every call, so it also works on the activity that replaced
     * the old one after a recreation.
     */
    private fun settings(c: ActivityController<MainActivity>) = (screen(c) as HomeFragment).let { home ->
        home.requireView().findViewById<View>(R.id.settings_img).performClick()
        idle()
        home.childFragmentManager.findFragmentByTag("SettingsFragment")!!
    }

    private fun dialog(c: ActivityController<MainActivity>): View {
        val settings = settings(c)
        settings.requireView().findViewById<View>(R.id.language).performClick()
        idle()
        // The dialog is a child of settings, tagged with its class's canonical name.
        return settings.childFragmentManager.findFragmentByTag(LanguageFragment::class.java.canonicalName)!!.requireView()
    }

    private fun choose(c: ActivityController<MainActivity>, radio: Int, button: Int = R.id.btnOk) {
        val d = dialog(c)
        d.findViewById<View>(radio).performClick()
        d.findViewById<View>(button).performClick()
        idle()
    }

    /**
     * Mode 0 is MODE_PRIVATE; null means the key was never written.
     */
    private fun saved(file: String, key: String) = app.getSharedPreferences(file, 0).getString(key, null)

    private fun title(c: ActivityController<MainActivity>) =
        settings(c).requireView().findViewById<TextView>(R.id.settings_tv).text.toString()

    @Test
    fun okWithGermanSavesItAndRecreatesInGerman() {
        val c = launchHome()
        val before = c.get()
        assertTrue(dialog(c).findViewById<RadioButton>(R.id.radioEnglish).isChecked)
        choose(c, R.id.radioGerman)
        assertEquals("de", saved("locale.xml", "language_key"))
        assertEquals("de", saved("my_notes_prefs", "selected_language"))
        // OK destroyed the old activity, recreating the screen in the new language.
        assertTrue(before.isDestroyed)
        assertEquals("Einstellungen", title(c))
    }

    @Test
    fun cancelOnlyCloses() {
        val c = launchHome()
        val before = c.get()
        choose(c, R.id.radioArabic, R.id.btnCancel)
        val settings = settings(c)
        assertNull(settings.childFragmentManager.findFragmentByTag(LanguageFragment::class.java.canonicalName))
        // It is still the same activity, so Cancel did not recreate it.
        assertSame(before, c.get())
        assertNull(saved("locale.xml", "language_key"))
        assertNull(saved("my_notes_prefs", "selected_language"))
        assertEquals("Settings", title(c))
    }

    @Test
    fun eachRadioSavesItsCodeShowsItsLanguageAndIsPreselectedAfterwards() {
        val c = launchHome()
        // English comes last, so every step switches away from a different language and the loop
        // ends on the default.
        for ((radio, code, shown) in listOf(Triple(R.id.radioArabic, "ar", "الإعدادات"),
                Triple(R.id.radioSpanish, "es", "Ajustes"), Triple(R.id.radioIndo, "in", "Pengaturan"),
                Triple(R.id.radioGerman, "de", "Einstellungen"), Triple(R.id.radioEnglish, "en", "Settings"))) {
            choose(c, radio)
            assertEquals(code, saved("locale.xml", "language_key"))
            assertEquals(code, saved("my_notes_prefs", "selected_language"))
            assertEquals(shown, title(c))
            // The code is the assertion message, so a failure names the language.
            assertTrue(code, dialog(c).findViewById<RadioButton>(radio).isChecked)
        }
    }

    @Test
    fun chosenLanguageIsKeptAcrossRestart() {
        choose(launchHome(), R.id.radioSpanish)
        Locale.setDefault(Locale.ENGLISH) // a new process starts in the device's language
        // With the default locale back on English, Spanish can only return from what was saved.
        val c = launch()
        await("home") { screen(c) is HomeFragment }
        assertEquals("Ajustes", title(c))
        assertTrue(dialog(c).findViewById<RadioButton>(R.id.radioSpanish).isChecked)
    }
}
