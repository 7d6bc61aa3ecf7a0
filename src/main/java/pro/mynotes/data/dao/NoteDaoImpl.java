/*
 * Stores NoteEntity rows in the my_notes table, with four columns and a delete by id. Insert and
 * update use adapters whose bind methods fill placeholders in SQL column order. deleteById binds
 * the id into one shared delete statement. All three write paths run in a transaction through
 * CoroutinesRoom, while getAll reads synchronously, newest timeInMills first.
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

import pro.mynotes.data.model.NoteEntity;

public final class NoteDaoImpl implements NoteDao {
    private final RoomDatabase __db;

    private final EntityInsertionAdapter<NoteEntity> __insertionAdapterOfNoteEntity;

    private final EntityDeletionOrUpdateAdapter<NoteEntity> __updateAdapterOfNoteEntity;

    /**
     * Pooled DELETE by id; each use must acquire, bind, execute and release it, as deleteById
     * does.
     */
    private final SharedSQLiteStatement __preparedStmtOfDeleteNote;

    public NoteDaoImpl(RoomDatabase __db) {
        this.__db = __db;
        this.__insertionAdapterOfNoteEntity = new EntityInsertionAdapter<NoteEntity>(__db) {
            @Override
            public String createQuery() {
                // A constraint clash, such as an existing id, aborts and throws, rolling back
                // insert's transaction. nullif(?, 0) sends an id of 0 as NULL so the database
                // assigns the key.
                return "INSERT OR ABORT INTO `my_notes` (`id`,`note`,`timeInMills`,`isDelete`) VALUES (nullif(?, 0),?,?,?)";
            }

            @Override
            public void bind(SupportSQLiteStatement statement, NoteEntity value) {
                // Positions follow the column list: 1 is id, 2 the note text or NULL, 3 the
                // timestamp, 4 the flag as 1 or 0.
                statement.bindLong(1, (long)value.getId());
                if (value.getNote() == null) {
                    statement.bindNull(2);
                } else {
                    statement.bindString(2, value.getNote());
                }
                statement.bindLong(3, value.getTimeInMills());
                final int _tmp;
                _tmp = value.isDelete() ? 1 : 0;
                statement.bindLong(4, (long)_tmp);
            }
        };
        this.__updateAdapterOfNoteEntity = new EntityDeletionOrUpdateAdapter<NoteEntity>(__db) {
            @Override
            public String createQuery() {
                // Placeholders 1 and 5 both get the entity's id, so the row keeps its key. An id
                // with no row updates nothing and raises no error.
                return "UPDATE OR REPLACE `my_notes` SET `id` = ?,`note` = ?,`timeInMills` = ?,`isDelete` = ? WHERE `id` = ?";
            }

            @Override
            public void bind(SupportSQLiteStatement statement, NoteEntity value) {
                statement.bindLong(1, (long)value.getId());
                if (value.getNote() == null) {
                    statement.bindNull(2);
                } else {
                    statement.bindString(2, value.getNote());
                }
                statement.bindLong(3, value.getTimeInMills());
                final int _tmp;
                _tmp = value.isDelete() ? 1 : 0;
                statement.bindLong(4, (long)_tmp);
                statement.bindLong(5, (long)value.getId());
            }
        };
        this.__preparedStmtOfDeleteNote = new SharedSQLiteStatement(__db) {
            @Override
            public String createQuery() {
                return "DELETE FROM my_notes WHERE id = ?";
            }
        };
    }

    @Override
    public Object deleteById(final int id, Continuation<? super Unit> completion) {
        return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
            @Override
            public Unit call() throws Exception {
                // The shared statement is acquired and bound before the transaction opens. release
                // comes last in finally, so the statement goes back to the pool after the
                // transaction ends, whether the delete succeeded or threw.
                final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteNote.acquire();
                _stmt.bindLong(1, (long)id);
                __db.beginTransaction();
                try {
                    // Deleting an id that has no row affects zero rows and is not an error.
                    _stmt.executeUpdateDelete();
                    __db.setTransactionSuccessful();
                    return Unit.INSTANCE;
                } finally {
                    __db.endTransaction();
                    __preparedStmtOfDeleteNote.release(_stmt);
                }
            }
        }, completion);
    }

    @Override
    public Object insert(final NoteEntity entity, Continuation<? super Long> completion) {
        return CoroutinesRoom.execute(__db, true, new Callable<Long>() {
            @Override
            public Long call() throws Exception {
                __db.beginTransaction();
                try {
                    // The new row id is returned to the caller. On a constraint failure, the throw
                    // skips setTransactionSuccessful, so endTransaction rolls back.
                    long _result = __insertionAdapterOfNoteEntity.insertAndReturnId(entity);
                    __db.setTransactionSuccessful();
                    return _result;
                } finally {
                    __db.endTransaction();
                }
            }
        }, completion);
    }

    @Override
    public Object update(final NoteEntity entity, Continuation<? super Unit> completion) {
        return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
            @Override
            public Unit call() throws Exception {
                __db.beginTransaction();
                try {
                    // The number of rows changed is not reported back.
                    __updateAdapterOfNoteEntity.handle(entity);
                    __db.setTransactionSuccessful();
                    return Unit.INSTANCE;
                } finally {
                    __db.endTransaction();
                }
            }
        }, completion);
    }

    @Override
    public List<NoteEntity> getAll() {
        // Newest first, with no filter on isDelete, so rows flagged as deleted come back along
        // with the rest.
        final String _sql = "SELECT `my_notes`.`id` AS `id`, `my_notes`.`note` AS `note`, `my_notes`.`timeInMills` AS `timeInMills`, `my_notes`.`isDelete` AS `isDelete` from my_notes ORDER BY timeInMills DESC";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
        // Blocking read: Room throws here inside a suspending transaction, and it refuses the
        // query on the main thread for a database built as in DatabaseHolder.
        __db.assertNotSuspendingTransaction();
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
            final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
            final int _cursorIndexOfNote = CursorUtil.getColumnIndexOrThrow(_cursor, "note");
            final int _cursorIndexOfTimeInMills = CursorUtil.getColumnIndexOrThrow(_cursor, "timeInMills");
            final int _cursorIndexOfIsDelete = CursorUtil.getColumnIndexOrThrow(_cursor, "isDelete");
            // Sized by row count; an empty table yields an empty list.
            final List<NoteEntity> _result = new ArrayList<NoteEntity>(_cursor.getCount());
            while(_cursor.moveToNext()) {
                final NoteEntity _item;
                final int _tmpId = _cursor.getInt(_cursorIndexOfId);
                final String _tmpNote = _cursor.getString(_cursorIndexOfNote);
                final long _tmpTimeInMills = _cursor.getLong(_cursorIndexOfTimeInMills);
                // Nonzero reads as true, matching the 1 or 0 the bind methods write.
                final boolean _tmpIsDelete = _cursor.getInt(_cursorIndexOfIsDelete) != 0;
                _item = new NoteEntity(_tmpId, _tmpNote, _tmpTimeInMills, _tmpIsDelete);
                _result.add(_item);
            }
            return _result;
        } finally {
            // Runs even if mapping throws, so the cursor is closed and the pooled query is
            // returned.
            _cursor.close();
            _statement.release();
        }
    }
}
