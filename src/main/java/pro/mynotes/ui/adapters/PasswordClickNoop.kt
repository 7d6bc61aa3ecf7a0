/*
 * Listener object that ignores each entry; the password adapter's default tap handler.
 */
package pro.mynotes.ui.adapters

import pro.mynotes.data.model.Password

internal object PasswordClickNoop : (Password) -> Unit {
    override fun invoke(password: Password) {
    }
}
