package pro.mynotes.data.repository;

import h.c0.c.h_2;
import h.v;
import h.z.d_2;

import java.util.List;

import pro.mynotes.data.dao.PasswordDao;
import pro.mynotes.data.model.Password;

public final class PasswordRepository {
    private final PasswordDao passwordDao;

    public PasswordRepository(PasswordDao passwordDao) {
        h_2.e(passwordDao, "passwordDao");
        this.passwordDao = passwordDao;
    }

    /**
     * The DAO result is returned as is and the continuation is not handed on, so this call never
     * suspends here.
     */
    public Object getAllPasswords(d_2<? super List<Password>> continuation) {
        return passwordDao.getAll();
    }

    /**
     * The DAO result, possibly the suspension marker, is passed through unchanged as the new row
     * id.
     */
    public Object insertPassword(Password password, d_2<? super Long> continuation) {
        PasswordDao passwordDao = this.passwordDao;
        Object insert = passwordDao.insert(password, continuation);
        return insert;
    }

    /**
     * Completes with Unit once the DAO update has finished.
     */
    public Object deletePassword(Password password, d_2<? super v> continuation) {
        Object update = this.passwordDao.update(password, continuation);
        // Hand the suspension marker back to the caller; otherwise finish with Unit
        if (update == h.z.i.b.c()) {
            return update;
        }
        return v.a;
    }
}
