/*
 * Listener object that ignores each id; the note adapter's default long-press handler.
 */
package pro.mynotes.ui.adapters

internal object NotePositionNoop : (Int) -> Unit {
    override fun invoke(position: Int) {
    }
}
