/*
 * Checks HomeFragment's bottom bar. Notes shows first, and each icon tap makes its fragment the
 * only, resumed child of fragment_container. After every step all four icons' colour filters are
 * compared: the chosen icon must carry colorPrimary and the rest dark_grey, both with SRC_IN.
 */
package pro.mynotes

import android.graphics.PorterDuff
import android.graphics.PorterDuffColorFilter
import android.widget.ImageView
import androidx.core.content.ContextCompat
import org.junit.Assert.assertEquals
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Test
import pro.mynotes.ui.fragments.SettingsFragment
import pro.mynotes.ui.fragments.cards.CardsFragment
import pro.mynotes.ui.fragments.notes.MyNotesFragment
import pro.mynotes.ui.fragments.passwords.PasswordsFragment

/** The bottom icons swap HomeFragment's content and tint only the chosen icon. */
class HomeTabsTest : AppTest() {

    @Test
    fun notesFirstThenEachIconShowsItsTabAndIsTheOnlyOneTinted() {
        val controller = launchHome()
        val home = screen(controller)!!
        val icons = listOf(R.id.sticky_note_img, R.id.password_img, R.id.cards_img, R.id.settings_img)
        fun filter(color: Int) = PorterDuffColorFilter(ContextCompat.getColor(app, color), PorterDuff.Mode.SRC_IN)

        fun assertTab(chosen: Int, tab: Class<*>) {
            val container = home.requireView().findViewById<android.view.ViewGroup>(R.id.fragment_container)
            val content = home.childFragmentManager.findFragmentById(R.id.fragment_container)!!
            assertEquals(tab, content.javaClass)
            assertTrue(content.isResumed)
            // The tab's view must sit directly in the container, and a child count of 1 shows no
            // earlier tab is left behind.
            assertSame(container, content.requireView().parent)
            assertEquals(1, container.childCount)
            for (icon in icons) {
                // PorterDuffColorFilter compares by colour and mode, so a freshly built filter can
                // be compared with the icon's.
                val expected = filter(if (icon == chosen) R.color.colorPrimary else R.color.dark_grey)
                assertEquals(expected, home.requireView().findViewById<ImageView>(icon).colorFilter)
            }
        }

        assertTab(R.id.sticky_note_img, MyNotesFragment::class.java)
        // Ending on notes again checks that a tab can be returned to after the others.
        for ((icon, tab) in listOf(
            R.id.password_img to PasswordsFragment::class.java,
            R.id.cards_img to CardsFragment::class.java,
            R.id.settings_img to SettingsFragment::class.java,
            R.id.sticky_note_img to MyNotesFragment::class.java,
        )) {
            home.requireView().findViewById<ImageView>(icon).performClick()
            idle()
            assertTab(icon, tab)
        }
    }
}
