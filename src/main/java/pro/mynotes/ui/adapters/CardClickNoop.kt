/*
 * Listener object that ignores each card; the card adapter's default tap handler.
 */
package pro.mynotes.ui.adapters

import pro.mynotes.data.model.CardEntity

internal object CardClickNoop : (CardEntity) -> Unit {
    override fun invoke(cardEntity: CardEntity) {
    }
}
