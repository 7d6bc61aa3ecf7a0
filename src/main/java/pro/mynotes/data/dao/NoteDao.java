/*
 * Declares note storage: a suspending insert that yields the new row id, suspending update and
 * delete by id, and a blocking read of all notes.
 */
package pro.mynotes.data.dao;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

import java.util.List;

import pro.mynotes.data.model.NoteEntity;

public interface NoteDao {

    Object deleteById(int id, Continuation<? super Unit> completion);

    Object insert(NoteEntity entity, Continuation<? super Long> completion);

    List<NoteEntity> getAll();

    Object update(NoteEntity entity, Continuation<? super Unit> completion);

}
