/*
 * Drives the notes screen of HomeFragment through its views and checks each result both on screen
 * and in the Room table, read through the NoteDao that Koin holds. home launches lazily on first
 * view access, so notes seeded before that are already stored when the screen first loads. stored
 * reads all rows on the IO dispatcher, while rows and shown read only the RecyclerView children
 * that are laid out.
 */
package pro.mynotes

import android.view.View
import android.widget.EditText
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.recyclerview.widget.RecyclerView
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Test
import org.koin.core.context.GlobalContext
import org.robolectric.shadows.ShadowDialog
import pro.mynotes.data.dao.NoteDao
import pro.mynotes.data.model.NoteEntity
import java.text.SimpleDateFormat
import java.util.Date

/** The notes list and its search; adding, editing and deleting notes. */
class NotesTest : AppTest() {
    private val dao get() = GlobalContext.get().get<NoteDao>()
    private val home by lazy { launchHome() }
    private fun <T : View> v(id: Int): T = home.get().findViewById(id)
    private fun stored() = runBlocking(Dispatchers.IO) { dao.all }
    private fun rows() = v<RecyclerView>(R.id.notes_rv).let { rv -> (0 until rv.childCount).map(rv::getChildAt) }
    private fun shown() = rows().map { it.findViewById<TextView>(R.id.note_desc).text.toString() }
    /**
     * The editor counts as open while note_edt is anywhere in the activity.
     */
    private fun editing() = home.get().findViewById<View>(R.id.note_edt) != null
    private fun seed(vararg notes: Pair<String, Long>) =
        runBlocking { for ((n, day) in notes) dao.insert(NoteEntity(0, n, day * 86_400_000)) }

    private fun save(text: String) {
        v<EditText>(R.id.note_edt).setText(text)
        v<View>(R.id.add_btn).performClick()
    }

    @Test
    fun listShowsNotesNewestFirstAndSearchFiltersByText() {
        seed("Buy Milk" to 19_000, "Call Bob" to 19_700, "milk the cow" to 19_300)
        await("rows") { rows().size == 3 }
        // Order follows time, not insertion: day 19_700 comes first, then 19_300, then 19_000.
        assertEquals(listOf("Call Bob", "milk the cow", "Buy Milk"), shown())
        val date = SimpleDateFormat("MMM d").format(Date(19_700L * 86_400_000))
        assertEquals(date, rows()[0].findViewById<TextView>(R.id.note_time_txt).text)
        assertEquals("You saved 3 notes", v<TextView>(R.id.saved_notes_count_tv).text)
        v<View>(R.id.search_img).performClick()
        v<EditText>(R.id.search_notes_edt).setText("MILK")
        assertEquals(View.VISIBLE, v<View>(R.id.search_notes_edt).visibility)
        // Search ignores case and matches inside the text, so "MILK" keeps both milk notes, still
        // newest first, and drops "Call Bob".
        await("filtered") { shown() == listOf("milk the cow", "Buy Milk") }
        v<EditText>(R.id.search_notes_edt).setText("")
        await("all again") { shown().size == 3 }
    }

    @Test
    fun addSavesOnlyANoteOfTwoOrMoreCharacters() {
        await("empty label") { v<View>(R.id.no_notes_tv).visibility == View.VISIBLE }
        v<View>(R.id.add_fab).performClick()
        idle()
        save("a")
        idle(500)
        // A one-character note is refused: the editor stays open and nothing is stored.
        assertEquals(true to 0, editing() to stored().size)
        save("ab")
        await("saved and closed") { !editing() && shown() == listOf("ab") }
        assertEquals(View.GONE, v<View>(R.id.no_notes_tv).visibility)
    }

    @Test
    fun tapEditsTheNoteKeepingItsId() {
        seed("first" to 1, "second" to 2)
        await("rows") { rows().size == 2 }
        // stored() lists newest first, as the screen does, so index 1 is "first", the row tapped
        // next.
        val id = stored()[1].id
        touch(rows()[1])
        assertEquals(app.getString(R.string.edit_note), v<TextView>(R.id.note_title_tv).text)
        assertEquals("first", v<TextView>(R.id.note_edt).text.toString())
        save("first, changed")
        // The edited note jumps to the top, so saving renews its time, while the count and the id
        // stay the same.
        await("updated") { !editing() && shown() == listOf("first, changed", "second") }
        assertEquals(listOf(2, id), stored().let { listOf(it.size, it[0].id) })
    }

    @Test
    fun longPressAsksAndDeletes() {
        seed("keep" to 1, "drop" to 2)
        await("rows") { rows().size == 2 }
        // rows()[0] is "drop", the newer of the two notes.
        touch(rows()[0], 1000)
        // The positive button of the confirm dialog carries the delete label.
        val delete = (ShadowDialog.getLatestDialog() as AlertDialog).getButton(AlertDialog.BUTTON_POSITIVE)
        assertEquals(app.getString(R.string.delete), delete.text)
        delete.performClick()
        await("deleted") { shown() == listOf("keep") }
        assertEquals(listOf("keep"), stored().map { it.note })
    }
}
