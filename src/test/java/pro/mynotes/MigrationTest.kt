/*
 * Seeds the legacy SQLite table my_notes_pro, starts the app with onboarding done, and checks that
 * the splash's migration fills the Room-backed notes list on HomeFragment. oldStore writes rows
 * with plain SQL, and shownNotes reads back the note and date text of each laid-out row, so both
 * tests compare what the user sees. Holding a Room transaction open lets the first test catch the
 * splash while the migration is still running.
 */
package pro.mynotes

import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import pro.mynotes.data.NoteDatabaseHelper
import pro.mynotes.data.dao.DatabaseHolder
import pro.mynotes.ui.fragments.HomeFragment
import pro.mynotes.ui.fragments.SplashFragment
import java.text.SimpleDateFormat
import java.util.Date

/** Notes in the old store reach the Room list through the splash's migration work. */
class MigrationTest : AppTest() {

    private fun oldStore(vararg notes: Pair<String, String?>) {
        val db = NoteDatabaseHelper(app).writableDatabase
        // A null time is bound as SQL NULL, the case that oldNoteWithoutTimeIsDatedNow covers.
        for ((text, time) in notes) db.execSQL("INSERT INTO my_notes_pro(NOTE, TIME) VALUES (?, ?)", arrayOf(text, time))
        db.close()
    }

    private fun shownNotes(controller: org.robolectric.android.controller.ActivityController<*>): List<Pair<String, String>> {
        val list = controller.get().findViewById<RecyclerView>(R.id.notes_rv)
        // Only rows the RecyclerView has laid out are its children, which here covers every note.
        return (0 until list.childCount).map { list.getChildAt(it) }.map {
            it.findViewById<TextView>(R.id.note_desc).text.toString() to it.findViewById<TextView>(R.id.note_time_txt).text.toString()
        }
    }

    @Test
    fun splashMigratesOldNotesShowingItsRowWhileRunningThenOpensTheList() {
        oldStore("Buy milk" to "2021-03-05 10:00:00", "Call Ann" to "2020-11-20 08:30:00")
        prefs.setOnboardingDone(true)
        // An open transaction on the Room database holds the worker's inserts, so the work stays RUNNING.
        val room = DatabaseHolder::Companion.get().getInstance(app).database.openHelper.writableDatabase
        room.beginTransaction()
        val controller = launch()
        val splash = screen(controller) as SplashFragment
        val row = splash.requireView().findViewById<View>(R.id.migration_ll)
        // The migration row shows while the inserts are held back, and the splash does not hand
        // over yet.
        await("migration running") { idle(10); row.visibility == View.VISIBLE }
        assertTrue(screen(controller) is SplashFragment)
        room.endTransaction()
        await("home") { screen(controller) is HomeFragment }
        assertEquals(View.GONE, row.visibility)
        assertTrue(prefs.isDataMigrated())
        await("list") { shownNotes(controller).size == 2 }
        // Dates show as short month and day, so each stored timestamp becomes text such as "Mar
        // 5", and the later note comes first.
        assertEquals(listOf("Buy milk" to "Mar 5", "Call Ann" to "Nov 20"), shownNotes(controller))
    }

    @Test
    fun oldNoteWithoutTimeIsDatedNow() {
        oldStore("No date" to null)
        prefs.setOnboardingDone(true)
        val controller = launch()
        await("list") { idle(10); screen(controller) is HomeFragment && shownNotes(controller).isNotEmpty() }
        assertEquals(listOf("No date" to SimpleDateFormat("MMM d").format(Date())), shownNotes(controller))
    }
}
