/*
 * Listener object that ignores each id; the card adapter's default long-press handler.
 */
package pro.mynotes.ui.adapters

internal object CardPositionNoop : (Int) -> Unit {
    override fun invoke(position: Int) {
    }
}
