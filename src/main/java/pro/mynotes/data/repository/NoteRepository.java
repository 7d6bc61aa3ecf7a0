package pro.mynotes.data.repository;

import h.c0.c.h_2;
import h.v;
import h.z.d_2;

import java.util.List;

import pro.mynotes.data.dao.NoteDao;
import pro.mynotes.data.model.NoteEntity;

public final class NoteRepository {
    private final NoteDao notesDao;

    public NoteRepository(NoteDao notesDao) {
        h_2.e(notesDao, "notesDao");
        this.notesDao = notesDao;
    }

    /**
     * Completes with Unit once the DAO delete has finished, or stays suspended while the DAO does.
     */
    public Object deleteNoteById(int id, d_2<? super v> continuation) {
        Object deleteById = this.notesDao.deleteById(id, continuation);
        // Hand the suspension marker back to the caller; otherwise finish with Unit
        if (deleteById == h.z.i.b.c()) {
            return deleteById;
        }
        return v.a;
    }

    /**
     * The DAO result is returned as is and the continuation is not handed on, so this call never
     * suspends here.
     */
    public Object getAllNotes(d_2<? super List<NoteEntity>> continuation) {
        return notesDao.getAll();
    }

    /**
     * The DAO result, possibly the suspension marker, is passed straight through as the new row
     * id.
     */
    public Object insertNote(NoteEntity noteEntity, d_2<? super Long> continuation) {
        NoteDao noteDao = this.notesDao;
        Object insert = noteDao.insert(noteEntity, continuation);
        return insert;
    }

    public Object deleteNote(NoteEntity noteEntity, d_2<? super v> continuation) {
        Object update = this.notesDao.update(noteEntity, continuation);
        // As in deleteNoteById, the DAO marker must be returned unchanged so the caller stays
        // suspended until the update ends.
        if (update == h.z.i.b.c()) {
            return update;
        }
        return v.a;
    }
}
