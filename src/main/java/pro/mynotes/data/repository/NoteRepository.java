/*
 * Forwards note reads and writes to NoteDao in suspend-call form. Each write takes the caller's
 * Continuation and returns either the coroutine suspension marker or the finished result. Update
 * and delete turn a finished DAO result into Unit, while insert passes the DAO's result through
 * unchanged.
 */
package pro.mynotes.data.repository;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.IntrinsicsKt;
import kotlin.jvm.internal.Intrinsics;

import java.util.List;

import pro.mynotes.data.dao.NoteDao;
import pro.mynotes.data.model.NoteEntity;

public final class NoteRepository {
    private final NoteDao notesDao;

    public NoteRepository(NoteDao notesDao) {
        Intrinsics.checkNotNullParameter(notesDao, "notesDao");
        this.notesDao = notesDao;
    }

    public Object deleteNoteById(int id, Continuation<? super Unit> continuation) {
        Object deleteById = this.notesDao.deleteById(id, continuation);
        // Hand the suspension marker back to the caller; otherwise finish with Unit
        if (deleteById == IntrinsicsKt.getCOROUTINE_SUSPENDED()) {
            return deleteById;
        }
        return Unit.INSTANCE;
    }

    public Object getAllNotes(Continuation<? super List<NoteEntity>> continuation) {
        return notesDao.getAll();
    }

    public Object insertNote(NoteEntity noteEntity, Continuation<? super Long> continuation) {
        NoteDao noteDao = this.notesDao;
        Object insert = noteDao.insert(noteEntity, continuation);
        return insert;
    }

    public Object updateNote(NoteEntity noteEntity, Continuation<? super Unit> continuation) {
        Object update = this.notesDao.update(noteEntity, continuation);
        // Uses the same mapping as deleteNoteById: the marker passes through and any other result
        // becomes Unit.
        if (update == IntrinsicsKt.getCOROUTINE_SUSPENDED()) {
            return update;
        }
        return Unit.INSTANCE;
    }
}
