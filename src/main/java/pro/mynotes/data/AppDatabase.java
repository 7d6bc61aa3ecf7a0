/*
 * Declares the database type with three DAO accessors, for cards, notes and passwords, that a
 * subclass must supply.
 */
package pro.mynotes.data;

import androidx.room.RoomDatabase;

import pro.mynotes.data.dao.CardDao;
import pro.mynotes.data.dao.NoteDao;
import pro.mynotes.data.dao.PasswordDao;

public abstract class AppDatabase extends RoomDatabase {
    public abstract CardDao cardDao();

    public abstract NoteDao noteDao();

    public abstract PasswordDao passwordDao();
}
