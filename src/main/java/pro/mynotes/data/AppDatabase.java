package pro.mynotes.data;

import androidx.room.l;

import pro.mynotes.data.dao.CardDao;
import pro.mynotes.data.dao.NoteDao;
import pro.mynotes.data.dao.PasswordDao;

/**
 * AppDatabase_Impl creates each DAO lazily, once per database instance.
 */
public abstract class AppDatabase extends l {
    public abstract CardDao cardDao();

    public abstract NoteDao noteDao();

    public abstract PasswordDao passwordDao();
}
