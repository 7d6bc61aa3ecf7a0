/*
 * Stores CardEntity rows in the my_cards table of a Room database. The constructor builds an
 * insert adapter and an update adapter whose bind methods fill placeholders in the same column
 * order as their SQL. insert and update run those adapters inside a transaction through
 * CoroutinesRoom. getAll runs a plain query on the calling thread and maps each row back into a
 * CardEntity, newest timeInMills first. Booleans are written as 1 or 0, and absent text as SQL
 * NULL, in both directions.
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

import pro.mynotes.data.model.CardEntity;

public final class CardDaoImpl implements CardDao {
    /**
     * Every statement, transaction and query here runs against this database; the adapters below
     * are tied to it once, at construction.
     */
    private final RoomDatabase __db;

    /**
     * Reused for every insert; binds ten placeholders from one CardEntity.
     */
    private final EntityInsertionAdapter<CardEntity> __insertionAdapterOfCardEntity;

    /**
     * Reused for every update; binds the ten column values, then the id again for the WHERE
     * clause.
     */
    private final EntityDeletionOrUpdateAdapter<CardEntity> __updateAdapterOfCardEntity;

    public CardDaoImpl(RoomDatabase __db) {
        this.__db = __db;
        this.__insertionAdapterOfCardEntity = new EntityInsertionAdapter<CardEntity>(__db) {
            @Override
            public String createQuery() {
                // OR ABORT makes a constraint clash, such as an id that already exists, throw, so
                // insert's transaction is never marked successful and rolls back. nullif(?, 0)
                // sends an id of 0 as NULL, leaving the key for the database to assign; any other
                // id is stored as given.
                return "INSERT OR ABORT INTO `my_cards` (`id`,`name`,`nameOnCard`,`cardNumber`,`expiryDate`,`cvv`,`cardColor`,`timeInMills`,`isActive`,`isDelete`) VALUES (nullif(?, 0),?,?,?,?,?,?,?,?,?)";
            }

            @Override
            public void bind(SupportSQLiteStatement statement, CardEntity value) {
                // Positions must follow the column list above: 1 is id, 2 to 7 the text fields, 8
                // the timestamp, 9 and 10 the flags.
                statement.bindLong(1, (long)value.getId());
                // Absent text is bound with bindNull, and getAll later reads such a column back as
                // null.
                if (value.getName() == null) {
                    statement.bindNull(2);
                } else {
                    statement.bindString(2, value.getName());
                }
                if (value.getNameOnCard() == null) {
                    statement.bindNull(3);
                } else {
                    statement.bindString(3, value.getNameOnCard());
                }
                if (value.getCardNumber() == null) {
                    statement.bindNull(4);
                } else {
                    statement.bindString(4, value.getCardNumber());
                }
                if (value.getExpiryDate() == null) {
                    statement.bindNull(5);
                } else {
                    statement.bindString(5, value.getExpiryDate());
                }
                if (value.getCvv() == null) {
                    statement.bindNull(6);
                } else {
                    statement.bindString(6, value.getCvv());
                }
                if (value.getCardColor() == null) {
                    statement.bindNull(7);
                } else {
                    statement.bindString(7, value.getCardColor());
                }
                statement.bindLong(8, value.getTimeInMills());
                int _tmp;
                // Flags are stored as 1 for true and 0 for false; getAll maps any nonzero value
                // back to true.
                _tmp = value.isActive() ? 1 : 0;
                statement.bindLong(9, (long)_tmp);
                int _tmp_1;
                _tmp_1 = value.isDelete() ? 1 : 0;
                statement.bindLong(10, (long)_tmp_1);
            }
        };
        this.__updateAdapterOfCardEntity = new EntityDeletionOrUpdateAdapter<CardEntity>(__db) {
            @Override
            public String createQuery() {
                // The row is found by id and every column is rewritten. Placeholders 1 and 11 both
                // get the entity's id, so the key does not move. On a uniqueness conflict, OR
                // REPLACE makes SQLite delete the clashing row instead of failing. An id with no
                // row changes nothing and raises no error.
                return "UPDATE OR REPLACE `my_cards` SET `id` = ?,`name` = ?,`nameOnCard` = ?,`cardNumber` = ?,`expiryDate` = ?,`cvv` = ?,`cardColor` = ?,`timeInMills` = ?,`isActive` = ?,`isDelete` = ? WHERE `id` = ?";
            }

            @Override
            public void bind(SupportSQLiteStatement statement, CardEntity value) {
                statement.bindLong(1, (long)value.getId());
                if (value.getName() == null) {
                    statement.bindNull(2);
                } else {
                    statement.bindString(2, value.getName());
                }
                if (value.getNameOnCard() == null) {
                    statement.bindNull(3);
                } else {
                    statement.bindString(3, value.getNameOnCard());
                }
                if (value.getCardNumber() == null) {
                    statement.bindNull(4);
                } else {
                    statement.bindString(4, value.getCardNumber());
                }
                if (value.getExpiryDate() == null) {
                    statement.bindNull(5);
                } else {
                    statement.bindString(5, value.getExpiryDate());
                }
                if (value.getCvv() == null) {
                    statement.bindNull(6);
                } else {
                    statement.bindString(6, value.getCvv());
                }
                if (value.getCardColor() == null) {
                    statement.bindNull(7);
                } else {
                    statement.bindString(7, value.getCardColor());
                }
                statement.bindLong(8, value.getTimeInMills());
                int _tmp;
                _tmp = value.isActive() ? 1 : 0;
                statement.bindLong(9, (long)_tmp);
                int _tmp_1;
                _tmp_1 = value.isDelete() ? 1 : 0;
                statement.bindLong(10, (long)_tmp_1);
                // Position 11 is the WHERE id, taken from the same entity, so an update only
                // targets the row that already carries this id.
                statement.bindLong(11, (long)value.getId());
            }
        };
        // The delete statement is created but never kept or used.
        new SharedSQLiteStatement(__db) {
            @Override
            public String createQuery() {
                return "DELETE FROM my_cards WHERE id = ?";
            }
        };
    }

    @Override
    public Object update(final CardEntity entity, Continuation<? super Unit> completion) {
        // The true flag routes the callable through Room's transaction executor. The Object
        // returned follows Kotlin's suspend convention: either the suspension marker or the
        // finished Unit.
        return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
            @Override
            public Unit call() throws Exception {
                // setTransactionSuccessful is reached only if handle returns. If handle throws,
                // endTransaction in finally rolls the change back and the exception reaches the
                // caller.
                __db.beginTransaction();
                try {
                    // The count of changed rows is dropped, so updating a missing id is silent.
                    __updateAdapterOfCardEntity.handle(entity);
                    __db.setTransactionSuccessful();
                    return Unit.INSTANCE;
                } finally {
                    __db.endTransaction();
                }
            }
        }, completion);
    }

    @Override
    public List<CardEntity> getAll() {
        // Newest first by timeInMills, with no set order for equal times. There is no WHERE
        // clause, so rows flagged by isDelete or isActive are included too.
        final String _sql = "SELECT `my_cards`.`id` AS `id`, `my_cards`.`name` AS `name`, `my_cards`.`nameOnCard` AS `nameOnCard`, `my_cards`.`cardNumber` AS `cardNumber`, `my_cards`.`expiryDate` AS `expiryDate`, `my_cards`.`cvv` AS `cvv`, `my_cards`.`cardColor` AS `cardColor`, `my_cards`.`timeInMills` AS `timeInMills`, `my_cards`.`isActive` AS `isActive`, `my_cards`.`isDelete` AS `isDelete` from my_cards ORDER BY timeInMills DESC";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
        // This read blocks its thread. Room throws here inside a suspending transaction, and it
        // refuses the query on the main thread for a database built as in DatabaseHolder.
        __db.assertNotSuspendingTransaction();
        // false skips copying the cursor into memory, and null passes no cancellation signal.
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
            final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
            final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
            final int _cursorIndexOfNameOnCard = CursorUtil.getColumnIndexOrThrow(_cursor, "nameOnCard");
            final int _cursorIndexOfCardNumber = CursorUtil.getColumnIndexOrThrow(_cursor, "cardNumber");
            final int _cursorIndexOfExpiryDate = CursorUtil.getColumnIndexOrThrow(_cursor, "expiryDate");
            final int _cursorIndexOfCvv = CursorUtil.getColumnIndexOrThrow(_cursor, "cvv");
            final int _cursorIndexOfCardColor = CursorUtil.getColumnIndexOrThrow(_cursor, "cardColor");
            final int _cursorIndexOfTimeInMills = CursorUtil.getColumnIndexOrThrow(_cursor, "timeInMills");
            final int _cursorIndexOfIsActive = CursorUtil.getColumnIndexOrThrow(_cursor, "isActive");
            final int _cursorIndexOfIsDelete = CursorUtil.getColumnIndexOrThrow(_cursor, "isDelete");
            // Sized from the row count, so an empty table gives an empty list, not null.
            final List<CardEntity> _result = new ArrayList<CardEntity>(_cursor.getCount());
            while(_cursor.moveToNext()) {
                final CardEntity _item;
                // Each row is copied into fresh locals and a new CardEntity. getString returns
                // null for a NULL column, which matches how the binds wrote absent text.
                final int _tmpId = _cursor.getInt(_cursorIndexOfId);
                final String _tmpName = _cursor.getString(_cursorIndexOfName);
                final String _tmpNameOnCard = _cursor.getString(_cursorIndexOfNameOnCard);
                final String _tmpCardNumber = _cursor.getString(_cursorIndexOfCardNumber);
                final String _tmpExpiryDate = _cursor.getString(_cursorIndexOfExpiryDate);
                final String _tmpCvv = _cursor.getString(_cursorIndexOfCvv);
                final String _tmpCardColor = _cursor.getString(_cursorIndexOfCardColor);
                final long _tmpTimeInMills = _cursor.getLong(_cursorIndexOfTimeInMills);
                // Any nonzero value reads as true, matching the 1 or 0 the bind methods write.
                final boolean _tmpIsActive = _cursor.getInt(_cursorIndexOfIsActive) != 0;
                final boolean _tmpIsDelete = _cursor.getInt(_cursorIndexOfIsDelete) != 0;
                _item = new CardEntity(_tmpId, _tmpName, _tmpNameOnCard, _tmpCardNumber, _tmpExpiryDate, _tmpCvv, _tmpCardColor, _tmpTimeInMills, _tmpIsActive, _tmpIsDelete);
                _result.add(_item);
            }
            return _result;
        } finally {
            // Runs even if mapping throws, closing the cursor and returning the pooled query.
            _cursor.close();
            _statement.release();
        }
    }

    @Override
    public Object insert(final CardEntity entity, Continuation<? super Long> completion) {
        return CoroutinesRoom.execute(__db, true, new Callable<Long>() {
            @Override
            public Long call() throws Exception {
                __db.beginTransaction();
                try {
                    // The new row id becomes the caller's Long result. If the insert throws,
                    // setTransactionSuccessful is skipped and endTransaction rolls back.
                    long _result = __insertionAdapterOfCardEntity.insertAndReturnId(entity);
                    __db.setTransactionSuccessful();
                    return _result;
                } finally {
                    __db.endTransaction();
                }
            }
        }, completion);
    }
}
