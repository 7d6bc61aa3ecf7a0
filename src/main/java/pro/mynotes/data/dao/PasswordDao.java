/*
 * Declares password storage: a suspending insert that yields the new row id, a suspending update,
 * and a blocking read of all entries.
 */
package pro.mynotes.data.dao;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

import java.util.List;

import pro.mynotes.data.model.Password;

public interface PasswordDao {

    Object insert(Password entity, Continuation<? super Long> completion);

    List<Password> getAll();

    Object update(Password password, Continuation<? super Unit> completion);
}
