/*
 * Keeps one Room database file named my_notes. The companion's synchronized getInstance builds the
 * database on its first call with a Context. Later calls return that database and ignore their
 * Context, unless setInstance has replaced the holder.
 */
package pro.mynotes.data.dao;

import android.content.Context;

import androidx.room.Room;
import androidx.room.RoomDatabase;

import pro.mynotes.data.AppDatabase;

public final class DatabaseHolder {

    public static final Companion Companion = new Companion();

    private final AppDatabase database;

    /**
     * Null until the companion builds it; the static getter is unsynchronized and returns null
     * before that.
     */
    private static DatabaseHolder instance;

    public static final DatabaseHolder getInstance() {
        return instance;
    }

    public static final void setInstance(DatabaseHolder instance) {
        DatabaseHolder.instance = instance;
    }

    private DatabaseHolder(Context mCtx) {
        RoomDatabase.Builder builder = Room.databaseBuilder(mCtx, AppDatabase.class, "my_notes");
        // TRUNCATE empties the rollback journal after each commit instead of deleting it, and
        // rules out write-ahead logging.
        RoomDatabase.JournalMode journalMode = RoomDatabase.JournalMode.TRUNCATE;
        builder.setJournalMode(journalMode);
        RoomDatabase roomDatabase = builder.build();

        this.database = (AppDatabase) roomDatabase;
    }

    public final AppDatabase getDatabase() {
        return database;
    }

    public static final class Companion {
        private Companion() {
        }

        /**
         * This function initialize Room database
         */
        public final synchronized DatabaseHolder getInstance(Context mCtx) {
            if (DatabaseHolder.getInstance() == null) {
                DatabaseHolder.setInstance(new DatabaseHolder(mCtx));
            }
            return DatabaseHolder.getInstance();
        }
    }
}
