/*
 * Listener object that ignores each note; the note adapter's default tap handler.
 */
package pro.mynotes.ui.adapters

import pro.mynotes.data.model.NoteEntity

internal object NoteClickNoop : (NoteEntity) -> Unit {
    override fun invoke(note: NoteEntity) {
    }
}
