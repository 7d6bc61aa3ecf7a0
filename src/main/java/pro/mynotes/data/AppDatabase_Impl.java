package pro.mynotes.data;

import androidx.room.i_2;
import androidx.room.l;
import androidx.room.n;

import java.util.HashMap;
import java.util.HashSet;

import pro.mynotes.data.dao.CardDao;
import pro.mynotes.data.dao.CardDaoImpl;
import pro.mynotes.data.dao.NoteDao;
import pro.mynotes.data.dao.NoteDaoImpl;
import pro.mynotes.data.dao.PasswordDao;
import pro.mynotes.data.dao.PasswordDaoImpl;

public final class AppDatabase_Impl extends AppDatabase {
    /**
     * volatile is needed for the unlocked first read in each DAO accessor to see a fully
     * constructed DAO.
     */
    private volatile NoteDao noteDao;
    private volatile CardDao cardDao;
    private volatile PasswordDao passwordDao;

    @Override
    protected d.p.a.c f(androidx.room.c configuration) {
        n _openCallback = new n(configuration, new n.a(1) {

            @Override
            public void a(d.p.a.b _db) {
                // These statements must stay in step with the expected columns checked in g below;
                // a change to a column's type, nullability or key makes that check fail.
                _db.s("CREATE TABLE IF NOT EXISTS `my_notes` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `note` TEXT NOT NULL, `timeInMills` INTEGER NOT NULL, `isDelete` INTEGER NOT NULL)");
                _db.s("CREATE TABLE IF NOT EXISTS `my_cards` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `name` TEXT NOT NULL, `nameOnCard` TEXT NOT NULL, `cardNumber` TEXT NOT NULL, `expiryDate` TEXT NOT NULL, `cvv` TEXT NOT NULL, `cardColor` TEXT NOT NULL, `timeInMills` INTEGER NOT NULL, `isActive` INTEGER NOT NULL, `isDelete` INTEGER NOT NULL)");
                // url and cardColor are the only nullable columns here, and the check below marks
                // only them as not required.
                _db.s("CREATE TABLE IF NOT EXISTS `my_passwords` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `name` TEXT NOT NULL, `userName` TEXT NOT NULL, `password` TEXT NOT NULL, `timeInMills` INTEGER NOT NULL, `url` TEXT, `cardColor` TEXT)");
                _db.s("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
                // This string is repeated as the first hash argument after the callback below;
                // keep the two equal.
                _db.s("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '185d37272e1ffd567851404f88fb9129')");
            }

            @Override
            public void b(d.p.a.b _db) {
                // Drops every table, so all stored notes, cards and passwords are lost.
                _db.s("DROP TABLE IF EXISTS `my_notes`");
                _db.s("DROP TABLE IF EXISTS `my_cards`");
                _db.s("DROP TABLE IF EXISTS `my_passwords`");
                // h may be null, in which case no entry is notified.
                if (AppDatabase_Impl.this.h != null) {
                    int _size = AppDatabase_Impl.this.h.size();
                    for (int _i = 0; _i < _size; _i++) {
                        ((l.b) AppDatabase_Impl.this.h.get(_i)).b(_db);
                    }
                }
            }

            @Override
            protected void c(d.p.a.b _db) {
                if (AppDatabase_Impl.this.h != null) {
                    int _size = AppDatabase_Impl.this.h.size();
                    for (int _i = 0; _i < _size; _i++) {
                        ((l.b) AppDatabase_Impl.this.h.get(_i)).a(_db);
                    }
                }
            }

            @Override
            public void d(d.p.a.b _db) {
                // a_4 is set before p and the h entries run, so each of them sees this _db.
                AppDatabase_Impl.this.a_4 = _db;
                AppDatabase_Impl.this.p(_db);
                if (AppDatabase_Impl.this.h != null) {
                    int _size = AppDatabase_Impl.this.h.size();
                    for (int _i = 0; _i < _size; _i++) {
                        ((l.b) AppDatabase_Impl.this.h.get(_i)).c(_db);
                    }
                }
            }

            @Override
            public void e(d.p.a.b _db) {
            }

            @Override
            public void f(d.p.a.b _db) {
                androidx.room.w.c.a(_db);
            }

            // Checks that the tables on disk match the expected schema.
            @Override
            protected n.b g(d.p.a.b _db) {
                // The initial capacity equals the column count: 4 here, 10 and 7 below. id is the
                // only column with 1 in the fourth argument, matching its PRIMARY KEY.
                HashMap<String, androidx.room.w.f_2.a> _columnsNotes = new HashMap<>(4);
                _columnsNotes.put("id", new androidx.room.w.f_2.a("id", "INTEGER", true, 1, null, 1));
                _columnsNotes.put("note", new androidx.room.w.f_2.a("note", "TEXT", true, 0, null, 1));
                _columnsNotes.put("timeInMills", new androidx.room.w.f_2.a("timeInMills", "INTEGER", true, 0, null, 1));
                _columnsNotes.put("isDelete", new androidx.room.w.f_2.a("isDelete", "INTEGER", true, 0, null, 1));
                HashSet<androidx.room.w.f_2.b> _foreignKeysNotes = new HashSet<>(0);
                HashSet<androidx.room.w.f_2.d_2> _indicesNotes = new HashSet<>(0);
                androidx.room.w.f_2 expectedNotes = new androidx.room.w.f_2("my_notes", _columnsNotes, _foreignKeysNotes, _indicesNotes);
                androidx.room.w.f_2 existingNotes = androidx.room.w.f_2.a(_db, "my_notes");
                // Returns at the first table that differs, so later tables go unchecked; the
                // message names the table, its entity class and both schemas.
                if (!expectedNotes.equals(existingNotes)) {
                    return new n.b(false, "my_notes(pro.mynotes.data.model.NoteEntity).\n Expected:\n" + expectedNotes + "\n Found:\n" + existingNotes);
                }
                HashMap<String, androidx.room.w.f_2.a> _columnsCards = new HashMap<>(10);
                _columnsCards.put("id", new androidx.room.w.f_2.a("id", "INTEGER", true, 1, null, 1));
                _columnsCards.put("name", new androidx.room.w.f_2.a("name", "TEXT", true, 0, null, 1));
                _columnsCards.put("nameOnCard", new androidx.room.w.f_2.a("nameOnCard", "TEXT", true, 0, null, 1));
                _columnsCards.put("cardNumber", new androidx.room.w.f_2.a("cardNumber", "TEXT", true, 0, null, 1));
                _columnsCards.put("expiryDate", new androidx.room.w.f_2.a("expiryDate", "TEXT", true, 0, null, 1));
                _columnsCards.put("cvv", new androidx.room.w.f_2.a("cvv", "TEXT", true, 0, null, 1));
                _columnsCards.put("cardColor", new androidx.room.w.f_2.a("cardColor", "TEXT", true, 0, null, 1));
                _columnsCards.put("timeInMills", new androidx.room.w.f_2.a("timeInMills", "INTEGER", true, 0, null, 1));
                _columnsCards.put("isActive", new androidx.room.w.f_2.a("isActive", "INTEGER", true, 0, null, 1));
                _columnsCards.put("isDelete", new androidx.room.w.f_2.a("isDelete", "INTEGER", true, 0, null, 1));
                HashSet<androidx.room.w.f_2.b> _foreignKeysCards = new HashSet<>(0);
                HashSet<androidx.room.w.f_2.d_2> _indicesCards = new HashSet<>(0);
                androidx.room.w.f_2 expectedCards = new androidx.room.w.f_2("my_cards", _columnsCards, _foreignKeysCards, _indicesCards);
                androidx.room.w.f_2 existingCards = androidx.room.w.f_2.a(_db, "my_cards");
                if (!expectedCards.equals(existingCards)) {
                    return new n.b(false, "my_cards(pro.mynotes.data.model.CardEntity).\n Expected:\n" + expectedCards + "\n Found:\n" + existingCards);
                }
                HashMap<String, androidx.room.w.f_2.a> _columnsPasswords = new HashMap<>(7);
                _columnsPasswords.put("id", new androidx.room.w.f_2.a("id", "INTEGER", true, 1, null, 1));
                _columnsPasswords.put("name", new androidx.room.w.f_2.a("name", "TEXT", true, 0, null, 1));
                _columnsPasswords.put("userName", new androidx.room.w.f_2.a("userName", "TEXT", true, 0, null, 1));
                _columnsPasswords.put("password", new androidx.room.w.f_2.a("password", "TEXT", true, 0, null, 1));
                _columnsPasswords.put("timeInMills", new androidx.room.w.f_2.a("timeInMills", "INTEGER", true, 0, null, 1));
                _columnsPasswords.put("url", new androidx.room.w.f_2.a("url", "TEXT", false, 0, null, 1));
                _columnsPasswords.put("cardColor", new androidx.room.w.f_2.a("cardColor", "TEXT", false, 0, null, 1));
                HashSet<androidx.room.w.f_2.b> _foreignKeysPasswords = new HashSet<>(0);
                HashSet<androidx.room.w.f_2.d_2> _indicesPasswords = new HashSet<>(0);
                androidx.room.w.f_2 expectedPasswords = new androidx.room.w.f_2("my_passwords", _columnsPasswords, _foreignKeysPasswords, _indicesPasswords);
                androidx.room.w.f_2 existingPasswords = androidx.room.w.f_2.a(_db, "my_passwords");
                // Reached only after notes and cards matched, so success needs all three tables to
                // be equal.
                if (expectedPasswords.equals(existingPasswords)) {
                    return new n.b(true, null);
                }
                return new n.b(false, "my_passwords(pro.mynotes.data.model.Password).\n Expected:\n" + expectedPasswords + "\n Found:\n" + existingPasswords);
            }
        }, "185d37272e1ffd567851404f88fb9129", "a456d65a55d5d86b9f41dd1a0e1846f8");
        d.p.a.c.b.a builder = d.p.a.c.b.a(configuration.b);
        builder.c(configuration.c);
        builder.b(_openCallback);
        return configuration.a.a(builder.a());
    }

    @Override
    protected i_2 e() {
        // Names all three tables; keep this list in step with the CREATE statements.
        return new i_2(this, new HashMap(0), new HashMap(0), "my_notes", "my_cards", "my_passwords");
    }

    @Override
    public CardDao cardDao() {
        // Double-checked lazy init. The second null check inside the lock stops two threads from
        // each creating a DAO, and later calls skip the lock.
        CardDao cardDao2;
        if (this.cardDao != null) {
            return this.cardDao;
        }
        synchronized (this) {
            if (this.cardDao == null) {
                this.cardDao = new CardDaoImpl(this);
            }
            cardDao2 = this.cardDao;
        }
        return cardDao2;
    }

    @Override
    public NoteDao noteDao() {
        // Same double-checked lazy init as cardDao().
        NoteDao noteDao2;
        if (this.noteDao != null) {
            return this.noteDao;
        }
        synchronized (this) {
            if (this.noteDao == null) {
                this.noteDao = new NoteDaoImpl(this);
            }
            noteDao2 = this.noteDao;
        }
        return noteDao2;
    }

    @Override
    public PasswordDao passwordDao() {
        // Same double-checked lazy init as cardDao().
        PasswordDao passwordDao2;
        if (this.passwordDao != null) {
            return this.passwordDao;
        }
        synchronized (this) {
            if (this.passwordDao == null) {
                this.passwordDao = new PasswordDaoImpl(this);
            }
            passwordDao2 = this.passwordDao;
        }
        return passwordDao2;
    }
}
