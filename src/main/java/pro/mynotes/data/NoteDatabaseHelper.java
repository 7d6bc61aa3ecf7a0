/*
 * Manages a plain SQLite file, MY_NOTES_DB, holding one table, my_notes_pro, whose rows have an
 * auto-numbered id, note text and a creation timestamp; it reads them back as Note objects or as a
 * row count.
 */
package pro.mynotes.data;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import java.util.ArrayList;
import java.util.List;

import pro.mynotes.data.model.Note;

public final class NoteDatabaseHelper extends SQLiteOpenHelper {
    public NoteDatabaseHelper(Context context) {
        super(context, "MY_NOTES_DB", null, 1);
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        db.execSQL("CREATE TABLE my_notes_pro(ID INTEGER PRIMARY KEY AUTOINCREMENT,NOTE TEXT NOT NULL,TIME DATETIME DEFAULT CURRENT_TIMESTAMP)");
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int p1, int p2) {
        // Any version change drops the table and recreates it empty, so stored notes are lost on
        // upgrade.
        db.execSQL("DROP TABLE IF EXISTS my_notes_pro");
        onCreate(db);
    }

    public final List<Note> getAllNotes() {
        List<Note> noteList = new ArrayList<>();
        SQLiteDatabase db = getWritableDatabase();
        // TIME defaults to CURRENT_TIMESTAMP text in yyyy-MM-dd HH:mm:ss form, which sorts as text
        // in time order, so the newest notes come first. An empty table skips the loop and returns
        // an empty list.
        Cursor cursor = db.rawQuery("SELECT * FROM my_notes_pro ORDER BY TIME DESC", null);
        if (cursor.moveToFirst()) {
            do {
                Note note = new Note(0, null, null);
                note.setId(cursor.getInt(cursor.getColumnIndex("ID")));
                note.setNote(cursor.getString(cursor.getColumnIndex("NOTE")));
                note.setTime(cursor.getString(cursor.getColumnIndex("TIME")));
                noteList.add(note);
            } while (cursor.moveToNext());
        }
        cursor.close();
        db.close();
        return noteList;
    }

    public final int getNotesCount() {
        Cursor cursor = getReadableDatabase().rawQuery("SELECT * FROM my_notes_pro", null);
        int count = cursor.getCount();
        cursor.close();
        return count;
    }
}
