/*
 * Stores Password rows in the my_passwords table of a Room database. Insert and update adapters
 * bind seven columns in SQL order, with the timestamp at position 5 between text fields. Both run
 * inside a transaction through CoroutinesRoom. getAll reads synchronously and rebuilds each row as
 * a Password, newest timeInMills first. Absent text is written as SQL NULL, and there are no flag
 * columns.
 */
package pro.mynotes.data.dao;

import android.database.Cursor;

import androidx.room.CoroutinesRoom;
import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

import pro.mynotes.data.model.Password;

public final class PasswordDaoImpl implements PasswordDao {
    /**
     * Shared by both adapters and every method; all statements and transactions go through it.
     */
    private final RoomDatabase __db;

    /**
     * Reused for each insert; binds seven placeholders from one Password.
     */
    private final EntityInsertionAdapter<Password> __insertionAdapterOfPassword;

    /**
     * Reused for each update; binds the seven values, then the id again for the WHERE clause.
     */
    private final EntityDeletionOrUpdateAdapter<Password> __updateAdapterOfPassword;

    public PasswordDaoImpl(RoomDatabase __db) {
        this.__db = __db;
        this.__insertionAdapterOfPassword = new EntityInsertionAdapter<Password>(__db) {
            @Override
            public String createQuery() {
                // ABORT makes a constraint clash, such as an existing id, throw and roll back
                // insert's transaction. nullif(?, 0) turns an id of 0 into NULL so the database
                // assigns the key.
                return "INSERT OR ABORT INTO `my_passwords` (`id`,`name`,`userName`,`password`,`timeInMills`,`url`,`cardColor`) VALUES (nullif(?, 0),?,?,?,?,?,?)";
            }

            @Override
            public void bind(SupportSQLiteStatement statement, Password value) {
                // Order must match the column list: 1 is id, 2 name, 3 userName, 4 password, 5
                // timeInMills, 6 url, 7 cardColor.
                statement.bindLong(1, (long)value.getId());
                // Each nullable text field is bound with bindNull when absent, and getAll later
                // reads such a column back as null.
                if (value.getName() == null) {
                    statement.bindNull(2);
                } else {
                    statement.bindString(2, value.getName());
                }
                if (value.getUserName() == null) {
                    statement.bindNull(3);
                } else {
                    statement.bindString(3, value.getUserName());
                }
                if (value.getPassword() == null) {
                    statement.bindNull(4);
                } else {
                    statement.bindString(4, value.getPassword());
                }
                // timeInMills is bound directly as a long; getAll sorts on it, so it decides where
                // the entry appears.
                statement.bindLong(5, value.getTimeInMills());
                if (value.getUrl() == null) {
                    statement.bindNull(6);
                } else {
                    statement.bindString(6, value.getUrl());
                }
                if (value.getCardColor() == null) {
                    statement.bindNull(7);
                } else {
                    statement.bindString(7, value.getCardColor());
                }
            }
        };
        this.__updateAdapterOfPassword = new EntityDeletionOrUpdateAdapter<Password>(__db) {
            @Override
            public String createQuery() {
                // On a uniqueness conflict, OR REPLACE makes SQLite delete the clashing row
                // instead of failing. The row is found by id and its id is rewritten to the same
                // value, so its key does not change.
                return "UPDATE OR REPLACE `my_passwords` SET `id` = ?,`name` = ?,`userName` = ?,`password` = ?,`timeInMills` = ?,`url` = ?,`cardColor` = ? WHERE `id` = ?";
            }

            @Override
            public void bind(SupportSQLiteStatement statement, Password value) {
                statement.bindLong(1, (long)value.getId());
                if (value.getName() == null) {
                    statement.bindNull(2);
                } else {
                    statement.bindString(2, value.getName());
                }
                if (value.getUserName() == null) {
                    statement.bindNull(3);
                } else {
                    statement.bindString(3, value.getUserName());
                }
                if (value.getPassword() == null) {
                    statement.bindNull(4);
                } else {
                    statement.bindString(4, value.getPassword());
                }
                statement.bindLong(5, value.getTimeInMills());
                if (value.getUrl() == null) {
                    statement.bindNull(6);
                } else {
                    statement.bindString(6, value.getUrl());
                }
                if (value.getCardColor() == null) {
                    statement.bindNull(7);
                } else {
                    statement.bindString(7, value.getCardColor());
                }
                // Position 8 is the WHERE id; an id that matches no row leaves the table unchanged
                // and does not throw.
                statement.bindLong(8, (long)value.getId());
            }
        };
        // The delete statement is created but never kept or used.
        new SharedSQLiteStatement(__db) {
            @Override
            public String createQuery() {
                return "DELETE FROM my_passwords WHERE id = ?";
            }
        };
    }

    @Override
    public Object insert(final Password entity, Continuation<? super Long> completion) {
        // The true flag routes the callable through Room's transaction executor. The Object
        // returned follows Kotlin's suspend convention: either the suspension marker or the new
        // id.
        return CoroutinesRoom.execute(__db, true, new Callable<Long>() {
            @Override
            public Long call() throws Exception {
                __db.beginTransaction();
                try {
                    // The returned row id becomes the coroutine's Long. If the insert throws,
                    // setTransactionSuccessful is skipped and endTransaction rolls back.
                    long _result = __insertionAdapterOfPassword.insertAndReturnId(entity);
                    __db.setTransactionSuccessful();
                    return _result;
                } finally {
                    __db.endTransaction();
                }
            }
        }, completion);
    }

    @Override
    public List<Password> getAll() {
        // Returns all rows, newest first by timeInMills; equal times have no set order.
        final String _sql = "SELECT `my_passwords`.`id` AS `id`, `my_passwords`.`name` AS `name`, `my_passwords`.`userName` AS `userName`, `my_passwords`.`password` AS `password`, `my_passwords`.`timeInMills` AS `timeInMills`, `my_passwords`.`url` AS `url`, `my_passwords`.`cardColor` AS `cardColor` from my_passwords ORDER BY timeInMills DESC";
        // There are no bind arguments, hence 0; the pooled query object is released in finally.
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
        // This read blocks its thread. Room throws here inside a suspending transaction, and it
        // refuses the query on the main thread for a database built as in DatabaseHolder.
        __db.assertNotSuspendingTransaction();
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
            // Column indexes are looked up once by alias before the loop; a missing column throws.
            final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
            final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
            final int _cursorIndexOfUserName = CursorUtil.getColumnIndexOrThrow(_cursor, "userName");
            final int _cursorIndexOfPassword = CursorUtil.getColumnIndexOrThrow(_cursor, "password");
            final int _cursorIndexOfTimeInMills = CursorUtil.getColumnIndexOrThrow(_cursor, "timeInMills");
            final int _cursorIndexOfUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "url");
            final int _cursorIndexOfCardColor = CursorUtil.getColumnIndexOrThrow(_cursor, "cardColor");
            // Sized by the row count, so no rows gives an empty list.
            final List<Password> _result = new ArrayList<Password>(_cursor.getCount());
            while(_cursor.moveToNext()) {
                final Password _item;
                final int _tmpId = _cursor.getInt(_cursorIndexOfId);
                final String _tmpName = _cursor.getString(_cursorIndexOfName);
                final String _tmpUserName = _cursor.getString(_cursorIndexOfUserName);
                // getString returns null for a NULL column, so text left absent at insert comes
                // back as null.
                final String _tmpPassword = _cursor.getString(_cursorIndexOfPassword);
                final long _tmpTimeInMills = _cursor.getLong(_cursorIndexOfTimeInMills);
                final String _tmpUrl = _cursor.getString(_cursorIndexOfUrl);
                final String _tmpCardColor = _cursor.getString(_cursorIndexOfCardColor);
                _item = new Password(_tmpId, _tmpName, _tmpUserName, _tmpPassword, _tmpTimeInMills, _tmpUrl, _tmpCardColor);
                _result.add(_item);
            }
            return _result;
        } finally {
            // Runs even when mapping throws, closing the cursor and returning the query to the
            // pool.
            _cursor.close();
            _statement.release();
        }
    }



    @Override
    public Object update(final Password entity, Continuation<? super Unit> completion) {
        return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
            @Override
            public Unit call() throws Exception {
                __db.beginTransaction();
                try {
                    // The count of changed rows is discarded, so updating a missing id is silent.
                    // An exception skips setTransactionSuccessful, and the change rolls back.
                    __updateAdapterOfPassword.handle(entity);
                    __db.setTransactionSuccessful();
                    return Unit.INSTANCE;
                } finally {
                    __db.endTransaction();
                }
            }
        }, completion);
    }
}
