/*
 * Forwards saved-password reads and writes to PasswordDao in suspend-call form. insertPassword
 * relays the DAO's result unchanged, while updatePassword turns a finished update into Unit and
 * passes only the suspension marker through.
 */
package pro.mynotes.data.repository;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.IntrinsicsKt;
import kotlin.jvm.internal.Intrinsics;

import java.util.List;

import pro.mynotes.data.dao.PasswordDao;
import pro.mynotes.data.model.Password;

public final class PasswordRepository {
    private final PasswordDao passwordDao;

    public PasswordRepository(PasswordDao passwordDao) {
        Intrinsics.checkNotNullParameter(passwordDao, "passwordDao");
        this.passwordDao = passwordDao;
    }

    public Object getAllPasswords(Continuation<? super List<Password>> continuation) {
        return passwordDao.getAll();
    }

    /**
     * The continuation goes straight to the DAO, which resumes the caller with the Long result
     * when the insert suspends.
     */
    public Object insertPassword(Password password, Continuation<? super Long> continuation) {
        PasswordDao passwordDao = this.passwordDao;
        Object insert = passwordDao.insert(password, continuation);
        return insert;
    }

    public Object updatePassword(Password password, Continuation<? super Unit> continuation) {
        Object update = this.passwordDao.update(password, continuation);
        // Hand the suspension marker back to the caller; otherwise finish with Unit
        if (update == IntrinsicsKt.getCOROUTINE_SUSPENDED()) {
            return update;
        }
        return Unit.INSTANCE;
    }
}
