/*
 * Backs the abstract database with three tables, my_notes, my_cards and my_passwords, and hands
 * out one DAO object per table kind. On open, RoomOpenHelper drives the delegate built in
 * createOpenHelper. The delegate creates the tables in a fresh file and checks the on-disk schema
 * against the expected column sets. It also forwards create, open and destructive-migration events
 * to any registered callbacks. onOpen also stores the database handle and starts the invalidation
 * tracker, which watches the same three tables. DAOs are built lazily and cached in volatile
 * fields, each bound to this database; clearAllTables empties all three tables inside one
 * transaction.
 */
package pro.mynotes.data;

import androidx.room.DatabaseConfiguration;
import androidx.room.InvalidationTracker;
import androidx.room.RoomDatabase;
import androidx.room.RoomOpenHelper;
import androidx.room.util.DBUtil;
import androidx.room.util.TableInfo;
import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;

import java.util.HashMap;
import java.util.HashSet;

import pro.mynotes.data.dao.CardDao;
import pro.mynotes.data.dao.CardDaoImpl;
import pro.mynotes.data.dao.NoteDao;
import pro.mynotes.data.dao.NoteDaoImpl;
import pro.mynotes.data.dao.PasswordDao;
import pro.mynotes.data.dao.PasswordDaoImpl;

/**
 * A table added in one of createAllTables, onValidateSchema, createInvalidationTracker or
 * clearAllTables needs the same name in the others, or the step that lacks it skips that table.
 */
public final class AppDatabase_Impl extends AppDatabase {
    /**
     * Volatile so that a DAO written inside the synchronized block of its getter is seen fully
     * built by threads reading it on the unlocked fast path.
     */
    private volatile NoteDao noteDao;
    private volatile CardDao cardDao;
    private volatile PasswordDao passwordDao;

    @Override
    protected SupportSQLiteOpenHelper createOpenHelper(DatabaseConfiguration configuration) {
        // Delegate version 1 is the schema version. The first string passed after the delegate is
        // the identity hash that createAllTables stores in room_master_table, and RoomOpenHelper
        // compares the stored value with it when the file opens, so the two copies must stay
        // equal.
        RoomOpenHelper _openCallback = new RoomOpenHelper(configuration, new RoomOpenHelper.Delegate(1) {

            @Override
            public void createAllTables(SupportSQLiteDatabase _db) {
                // These statements must stay in step with the expected columns checked in onValidateSchema below;
                // a change to a column's type, nullability or key makes that check fail.
                _db.execSQL("CREATE TABLE IF NOT EXISTS `my_notes` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `note` TEXT NOT NULL, `timeInMills` INTEGER NOT NULL, `isDelete` INTEGER NOT NULL)");
                _db.execSQL("CREATE TABLE IF NOT EXISTS `my_cards` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `name` TEXT NOT NULL, `nameOnCard` TEXT NOT NULL, `cardNumber` TEXT NOT NULL, `expiryDate` TEXT NOT NULL, `cvv` TEXT NOT NULL, `cardColor` TEXT NOT NULL, `timeInMills` INTEGER NOT NULL, `isActive` INTEGER NOT NULL, `isDelete` INTEGER NOT NULL)");
                _db.execSQL("CREATE TABLE IF NOT EXISTS `my_passwords` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `name` TEXT NOT NULL, `userName` TEXT NOT NULL, `password` TEXT NOT NULL, `timeInMills` INTEGER NOT NULL, `url` TEXT, `cardColor` TEXT)");
                _db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
                // Row id 42 holds the identity hash; INSERT OR REPLACE overwrites that row rather
                // than failing if it already exists.
                _db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '185d37272e1ffd567851404f88fb9129')");
            }

            @Override
            public void dropAllTables(SupportSQLiteDatabase _db) {
                // Drops only the three data tables, then tells callbacks that a destructive
                // migration happened; room_master_table is left in place.
                _db.execSQL("DROP TABLE IF EXISTS `my_notes`");
                _db.execSQL("DROP TABLE IF EXISTS `my_cards`");
                _db.execSQL("DROP TABLE IF EXISTS `my_passwords`");
                // mCallbacks may be null, in which case no callback is notified.
                if (AppDatabase_Impl.this.mCallbacks != null) {
                    int _size = AppDatabase_Impl.this.mCallbacks.size();
                    for (int _i = 0; _i < _size; _i++) {
                        ((RoomDatabase.Callback) AppDatabase_Impl.this.mCallbacks.get(_i)).onDestructiveMigration(_db);
                    }
                }
            }

            // Notifies each registered callback, in list order, that the database was just
            // created.
            @Override
            protected void onCreate(SupportSQLiteDatabase _db) {
                if (AppDatabase_Impl.this.mCallbacks != null) {
                    int _size = AppDatabase_Impl.this.mCallbacks.size();
                    for (int _i = 0; _i < _size; _i++) {
                        ((RoomDatabase.Callback) AppDatabase_Impl.this.mCallbacks.get(_i)).onCreate(_db);
                    }
                }
            }

            @Override
            public void onOpen(SupportSQLiteDatabase _db) {
                // mDatabase is set before the invalidation tracker and the callbacks run, so each of them sees this _db.
                AppDatabase_Impl.this.mDatabase = _db;
                AppDatabase_Impl.this.internalInitInvalidationTracker(_db);
                if (AppDatabase_Impl.this.mCallbacks != null) {
                    int _size = AppDatabase_Impl.this.mCallbacks.size();
                    for (int _i = 0; _i < _size; _i++) {
                        ((RoomDatabase.Callback) AppDatabase_Impl.this.mCallbacks.get(_i)).onOpen(_db);
                    }
                }
            }

            @Override
            public void onPreMigrate(SupportSQLiteDatabase _db) {
            }

            // Runs once migration steps are done; DBUtil.dropFtsSyncTriggers removes
            // full-text-search sync triggers from the file.
            @Override
            public void onPostMigrate(SupportSQLiteDatabase _db) {
                DBUtil.dropFtsSyncTriggers(_db);
            }

            // Checks that the tables on disk match the expected schema.
            @Override
            protected RoomOpenHelper.ValidationResult onValidateSchema(SupportSQLiteDatabase _db) {
                // Each Column takes name, SQL type, not-null flag, primary-key position (0 for
                // none), default value and a last flag that is 1 for every column here. For id,
                // true and 1 mean NOT NULL and first key column, matching the CREATE TABLE
                // statement.
                HashMap<String, TableInfo.Column> _columnsNotes = new HashMap<>(4);
                _columnsNotes.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, 1));
                _columnsNotes.put("note", new TableInfo.Column("note", "TEXT", true, 0, null, 1));
                _columnsNotes.put("timeInMills", new TableInfo.Column("timeInMills", "INTEGER", true, 0, null, 1));
                _columnsNotes.put("isDelete", new TableInfo.Column("isDelete", "INTEGER", true, 0, null, 1));
                HashSet<TableInfo.ForeignKey> _foreignKeysNotes = new HashSet<>(0);
                HashSet<TableInfo.Index> _indicesNotes = new HashSet<>(0);
                TableInfo expectedNotes = new TableInfo("my_notes", _columnsNotes, _foreignKeysNotes, _indicesNotes);
                TableInfo existingNotes = TableInfo.read(_db, "my_notes");
                // Stops at the first table that differs: a mismatch in my_notes returns failure
                // without reading my_cards or my_passwords, and the message carries both the
                // expected and the found layout.
                if (!expectedNotes.equals(existingNotes)) {
                    return new RoomOpenHelper.ValidationResult(false, "my_notes(pro.mynotes.data.model.NoteEntity).\n Expected:\n" + expectedNotes + "\n Found:\n" + existingNotes);
                }
                HashMap<String, TableInfo.Column> _columnsCards = new HashMap<>(10);
                _columnsCards.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, 1));
                _columnsCards.put("name", new TableInfo.Column("name", "TEXT", true, 0, null, 1));
                _columnsCards.put("nameOnCard", new TableInfo.Column("nameOnCard", "TEXT", true, 0, null, 1));
                _columnsCards.put("cardNumber", new TableInfo.Column("cardNumber", "TEXT", true, 0, null, 1));
                _columnsCards.put("expiryDate", new TableInfo.Column("expiryDate", "TEXT", true, 0, null, 1));
                _columnsCards.put("cvv", new TableInfo.Column("cvv", "TEXT", true, 0, null, 1));
                _columnsCards.put("cardColor", new TableInfo.Column("cardColor", "TEXT", true, 0, null, 1));
                _columnsCards.put("timeInMills", new TableInfo.Column("timeInMills", "INTEGER", true, 0, null, 1));
                _columnsCards.put("isActive", new TableInfo.Column("isActive", "INTEGER", true, 0, null, 1));
                _columnsCards.put("isDelete", new TableInfo.Column("isDelete", "INTEGER", true, 0, null, 1));
                HashSet<TableInfo.ForeignKey> _foreignKeysCards = new HashSet<>(0);
                HashSet<TableInfo.Index> _indicesCards = new HashSet<>(0);
                TableInfo expectedCards = new TableInfo("my_cards", _columnsCards, _foreignKeysCards, _indicesCards);
                TableInfo existingCards = TableInfo.read(_db, "my_cards");
                if (!expectedCards.equals(existingCards)) {
                    return new RoomOpenHelper.ValidationResult(false, "my_cards(pro.mynotes.data.model.CardEntity).\n Expected:\n" + expectedCards + "\n Found:\n" + existingCards);
                }
                HashMap<String, TableInfo.Column> _columnsPasswords = new HashMap<>(7);
                _columnsPasswords.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, 1));
                _columnsPasswords.put("name", new TableInfo.Column("name", "TEXT", true, 0, null, 1));
                _columnsPasswords.put("userName", new TableInfo.Column("userName", "TEXT", true, 0, null, 1));
                _columnsPasswords.put("password", new TableInfo.Column("password", "TEXT", true, 0, null, 1));
                _columnsPasswords.put("timeInMills", new TableInfo.Column("timeInMills", "INTEGER", true, 0, null, 1));
                // url and cardColor pass false for not-null because their CREATE TABLE columns
                // lack NOT NULL; changing either side alone makes validation fail.
                _columnsPasswords.put("url", new TableInfo.Column("url", "TEXT", false, 0, null, 1));
                _columnsPasswords.put("cardColor", new TableInfo.Column("cardColor", "TEXT", false, 0, null, 1));
                HashSet<TableInfo.ForeignKey> _foreignKeysPasswords = new HashSet<>(0);
                HashSet<TableInfo.Index> _indicesPasswords = new HashSet<>(0);
                TableInfo expectedPasswords = new TableInfo("my_passwords", _columnsPasswords, _foreignKeysPasswords, _indicesPasswords);
                TableInfo existingPasswords = TableInfo.read(_db, "my_passwords");
                // Reached only after my_notes and my_cards have matched, so success here means all
                // three tables agree with the expected layout.
                if (expectedPasswords.equals(existingPasswords)) {
                    return new RoomOpenHelper.ValidationResult(true, null);
                }
                return new RoomOpenHelper.ValidationResult(false, "my_passwords(pro.mynotes.data.model.Password).\n Expected:\n" + expectedPasswords + "\n Found:\n" + existingPasswords);
            }
        }, "185d37272e1ffd567851404f88fb9129", "a456d65a55d5d86b9f41dd1a0e1846f8");
        // The open helper takes configuration.name, so whoever built the configuration chooses the
        // database file, and the factory held there picks the SQLite implementation.
        SupportSQLiteOpenHelper.Configuration.Builder builder = SupportSQLiteOpenHelper.Configuration.builder(configuration.context);
        builder.name(configuration.name);
        builder.callback(_openCallback);
        return configuration.sqliteOpenHelperFactory.create(builder.build());
    }

    @Override
    protected InvalidationTracker createInvalidationTracker() {
        // The two empty maps mean no shadow tables and no views are tracked; only the three listed
        // tables report changes to observers.
        return new InvalidationTracker(this, new HashMap(0), new HashMap(0), "my_notes", "my_cards", "my_passwords");
    }

    @Override
    public void clearAllTables() {
        // Rejects a call on the main thread unless the database was configured to allow
        // main-thread queries.
        super.assertNotMainThread();
        final SupportSQLiteDatabase _db = super.getOpenHelper().getWritableDatabase();
        try {
            // All three deletes share one transaction. If any statement throws,
            // setTransactionSuccessful is skipped and endTransaction in finally rolls back,
            // leaving every table as it was.
            super.beginTransaction();
            _db.execSQL("DELETE FROM `my_notes`");
            _db.execSQL("DELETE FROM `my_cards`");
            _db.execSQL("DELETE FROM `my_passwords`");
            super.setTransactionSuccessful();
        } finally {
            super.endTransaction();
        }
    }

    @Override
    public CardDao cardDao() {
        CardDao cardDao2;
        // This is the fast path without locking once the DAO exists. The check is repeated inside
        // the lock, so two threads racing here still create only one CardDaoImpl.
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
        NoteDao noteDao2;
        // Same lazy, locked creation as cardDao; the local copy is read while the lock is still
        // held.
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
        PasswordDao passwordDao2;
        // Same pattern; every caller after the first receives the same PasswordDaoImpl bound to
        // this database.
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
