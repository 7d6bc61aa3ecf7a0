/*
 * Drives the cards tab through MainActivity and checks both what the list shows and what CardDao
 * stores. home is launched once per test on first use. The tab is opened, then CardEditFragment's
 * five fields are filled in the order of fields and add is pressed. Rows are read from the
 * RecyclerView's attached children, and the stored list comes straight from the DAO. The
 * tall-screen qualifier gives the list room to lay out every row.
 */
package pro.mynotes

import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.view.View
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.textfield.TextInputLayout
import com.skydoves.colorpickerview.ColorPickerView
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Test
import org.koin.core.context.GlobalContext
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowDialog
import pro.mynotes.data.dao.CardDao
import pro.mynotes.data.model.CardEntity
import pro.mynotes.ui.fragments.cards.CardEditFragment

/** The cards tab lists cards, adds one only with name, number and expiry, colours it, and edits in place. */
@Config(qualifiers = "h1000dp")
class CardsTest : AppTest() {
    private val dao get() = GlobalContext.get().get<CardDao>()
    /**
     * The read runs on Dispatchers.IO rather than the test's main thread, where Room rejects
     * queries.
     */
    private fun stored() = runBlocking(Dispatchers.IO) { dao.all }
    /**
     * lazy, so the first helper that touches home launches it and later calls reuse that activity.
     */
    private val home by lazy { launchHome() }
    private fun <T : View> v(id: Int): T = home.get().findViewById(id)
    private fun tab() = v<View>(R.id.cards_img).performClick().also { idle() }
    private fun rows() = v<RecyclerView>(R.id.card_rv).let { rv -> (0 until rv.childCount).map(rv::getChildAt) }
    /**
     * Turns each row into its name, number, name-on-card and expiry texts, followed by the
     * container's colour int.
     */
    private fun shown() = rows().map { row ->
        listOf(R.id.card_name_tv, R.id.card_number, R.id.name_on_card, R.id.expiry_date).map { row.findViewById<TextView>(it).text.toString() } +
            (row.findViewById<View>(R.id.card_container).background as ColorDrawable).color
    }
    /**
     * The editor sits beside home in the nav host's fragment manager; this is null once the editor
     * has closed.
     */
    private val editor get() = screen(home)!!.parentFragmentManager.fragments.firstOrNull { it is CardEditFragment }?.view
    private val fields = listOf(R.id.card_name_edt, R.id.card_number_edt, R.id.expiry_date_edt, R.id.name_outline_edt, R.id.cvv_edit)
    private fun field(id: Int) = editor!!.findViewById<TextInputLayout>(id).editText!!
    private fun save(vararg values: String) {
        // zip pairs the values with fields in order, so passing fewer values leaves the remaining
        // fields untouched.
        fields.zip(values).forEach { (id, v) -> field(id).setText(v) }
        editor!!.findViewById<View>(R.id.add_card_btn).performClick()
    }

    @Test
    fun addNeedsNameNumberAndExpiryAndTakesThePickedColour() {
        tab()
        await("empty label") { v<View>(R.id.no_cards_tv).visibility == View.VISIBLE }
        v<View>(R.id.add_fab).performClick()
        idle()
        for (missing in 0..2) {
            // With missing = 0 the values are "", "1", "1", "", "". Each pass blanks one of name,
            // number and expiry plus the two optional fields, and nothing may be stored.
            save(*Array(5) { if (it == missing || it > 2) "" else "1" })
            idle(300)
            assertEquals(0, stored().size)
        }
        editor!!.findViewById<View>(R.id.select_color_btn).performClick()
        idle()
        val dialog = ShadowDialog.getLatestDialog() as AlertDialog
        // Red picked here is stored as "FFFF0000", Color.RED's ARGB hex without '#'.
        dialog.findViewById<ColorPickerView>(R.id.colorPickerView)!!.selectByHsvColor(Color.RED)
        val confirm = dialog.getButton(AlertDialog.BUTTON_POSITIVE)
        assertEquals(app.getString(R.string.confirm), confirm.text)
        confirm.performClick()
        idle()
        save("Visa", "4111222233334444", "01/30", "", "")
        await("saved and closed") { editor == null && rows().size == 1 }
        assertEquals("FFFF0000", stored()[0].cardColor)
        // The number shows in groups of four with a trailing space, and the empty name on card
        // shows as empty.
        assertEquals(listOf("Visa", "4111 2222 3333 4444 ", "", "01/30", Color.RED), shown()[0])
        assertEquals(View.GONE, v<View>(R.id.no_cards_tv).visibility)
    }

    @Test
    fun listShowsCardsAndTapEditsOneKeepingItsIdAndColour() {
        runBlocking {
            // The ids are 0, so the DAO assigns them; the last field is timeInMills, 2 for Visa
            // and 1 for Amex.
            dao.insert(CardEntity(0, "Visa", "ANN", "4111222233334444", "01/30", "123", "FF4CAF50", 2))
            dao.insert(CardEntity(0, "Amex", "BO", "378282246310005", "02/29", "", "", 1))
        }
        tab()
        await("rows") { rows().size == 2 }
        // Amex is row 1 and Visa is stored()[0], so both the list and dao.all put the larger
        // timeInMills first. The 15-digit number groups as 4-4-4-3, and the empty cardColor shows
        // as 0xFF2196F3.
        assertEquals(listOf("Amex", "3782 8224 6310 005 ", "BO", "02/29", 0xFF2196F3.toInt()), shown()[1])
        val id = stored()[0].id
        touch(rows()[0])
        // The editor opens filled with the card's values, including the raw, ungrouped number.
        assertEquals(listOf("Visa", "4111222233334444", "01/30", "ANN", "123"), fields.map { field(it).text.toString() })
        save("Visa Gold", "4111222233334444", "03/31", "ANN", "")
        await("updated") { editor == null && shown()[0][0] == "Visa Gold" }
        // There are still two cards, with the same id, the new expiry and the old colour: the edit
        // updated the row in place instead of inserting one.
        assertEquals(listOf(2, id, "03/31", "FF4CAF50"), stored().let { listOf(it.size, it[0].id, it[0].expiryDate, it[0].cardColor) })
    }
}
