/*
 * Checks the passwords tab of HomeFragment: the list, adding an entry through PasswordEditFragment
 * with all four fields required, and editing an entry in place. On first use, home stores two
 * entries through the Koin PasswordDao, then launches the app and opens the tab. editor finds the
 * edit fragment beside the current screen and is null once it closes; save fills the fields in
 * order and taps the add button.
 */
package pro.mynotes

import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.textfield.TextInputLayout
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Test
import org.koin.core.context.GlobalContext
import org.robolectric.annotation.Config
import pro.mynotes.data.dao.PasswordDao
import pro.mynotes.data.model.Password
import pro.mynotes.ui.fragments.passwords.PasswordEditFragment

/** The passwords tab lists entries, adds one only with all four fields, and edits in place. */
@Config(qualifiers = "h1000dp")
class PasswordsTest : AppTest() {
    private val dao get() = GlobalContext.get().get<PasswordDao>()
    private fun stored() = runBlocking(Dispatchers.IO) { dao.all }
    private val home by lazy {
        runBlocking {
            dao.insert(Password(0, "Bank", "ann", "pw1", 1, "bank.com"))
            dao.insert(Password(0, "Mail", "bob", "pw2", 2, "mail.com"))
        }
        launchHome().also { it.get().findViewById<View>(R.id.password_img).performClick(); idle() }
    }
    private val list get() = home.get().findViewById<RecyclerView>(R.id.password_rv)
    private fun rows() = (0 until list.childCount).map { i ->
        listOf(R.id.name, R.id.username, R.id.link).map { list.getChildAt(i).findViewById<TextView>(it).text.toString() }
    }
    /**
     * This is read on each use, so it turns null as soon as the edit fragment is gone.
     */
    private val editor get() = screen(home)!!.parentFragmentManager.fragments.firstOrNull { it is PasswordEditFragment }?.view
    private val fields = listOf(R.id.website_name_edt, R.id.username, R.id.password_edt, R.id.url_edt)
    private fun field(id: Int) = editor!!.findViewById<TextInputLayout>(id).editText!!
    private fun save(vararg values: String) {
        fields.zip(values).forEach { (id, v) -> field(id).setText(v) }
        editor!!.findViewById<View>(R.id.add_btn).performClick()
    }

    @Test
    fun listShowsEntriesAndAddNeedsAllFourFields() {
        await("rows") { rows().size == 2 }
        // Mail, inserted second, is listed before Bank.
        assertEquals(listOf(listOf("Mail", "bob", "mail.com"), listOf("Bank", "ann", "bank.com")), rows())
        home.get().findViewById<View>(R.id.add_fab).performClick()
        idle()
        for (missing in 0..3) {
            // Each pass blanks one field; for example, missing = 2 saves "x", "x", "", "x". None
            // of these saves may add a row.
            save(*Array(4) { if (it == missing) "" else "x" })
            idle(300)
            assertEquals(2, stored().size)
        }
        save("Shop", "cy", "pw3", "shop.com")
        await("saved and closed") { editor == null && rows().size == 3 }
        assertEquals(listOf("Shop", "cy", "shop.com"), rows()[0])
        // The new entry also comes first in the DAO, and its password is stored even though rows()
        // never reads it.
        assertEquals("pw3", stored()[0].password)
    }

    @Test
    fun tapEditsTheEntryKeepingItsId() {
        await("rows") { rows().size == 2 }
        val id = stored()[1].id
        touch(list.getChildAt(1))
        // A tap fills all four fields, password included, and relabels the button as update.
        assertEquals(listOf("Bank", "ann", "pw1", "bank.com"), fields.map { field(it).text.toString() })
        assertEquals(app.getString(R.string.update), editor!!.findViewById<TextView>(R.id.add_btn).text)
        save("Bank", "anna", "pw9", "bank.com")
        await("updated") { editor == null && rows()[0] == listOf("Bank", "anna", "bank.com") }
        // The edited entry moves to the front and keeps its id, while the count stays 2.
        assertEquals(listOf(2, id, "anna", "pw9"), stored().let { listOf(it.size, it[0].id, it[0].userName, it[0].password) })
    }
}
