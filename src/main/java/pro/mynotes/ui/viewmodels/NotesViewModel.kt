/*
 * Keeps the note list and a write-result value for screens. Insert, update and delete launch in
 * viewModelScope on its default main dispatcher. Only loadNotes switches to IO. Every result
 * reaches observers through postValue. Delete reloads the list by itself, while insert and update
 * leave the list unchanged until loadNotes is called again.
 */
package pro.mynotes.ui.viewmodels

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import pro.mynotes.data.model.NoteEntity
import pro.mynotes.data.repository.NoteRepository

class NotesViewModel(private val notesRepository: NoteRepository) : ViewModel() {
    private var notesData = MutableLiveData<List<NoteEntity>>()
    val notes: LiveData<List<NoteEntity>> = notesData
    private val insertedId = MutableLiveData<Long>()

    fun insertNote(noteEntity: NoteEntity) {
        viewModelScope.launch {
            val id = notesRepository.insertNote(noteEntity)
            insertedId.postValue(id)
        }
    }

    fun updateNote(noteEntity: NoteEntity) {
        viewModelScope.launch {
            notesRepository.updateNote(noteEntity)
            // Posts the fixed value 1L, not an id from the repository. An update therefore signals
            // completion through the same LiveData that insertNote uses for new ids.
            insertedId.postValue(1L)

        }
    }

    fun deleteNote(id: Int) {
        viewModelScope.launch {
            notesRepository.deleteNoteById(id)
            // short pause before reloading the list
            delay(50)
            // loadNotes starts its own IO coroutine, so this returns before the reloaded list is
            // posted.
            loadNotes()
        }
    }

    fun loadNotes() {
        viewModelScope.launch(Dispatchers.IO) {
            notesData.postValue(notesRepository.getAllNotes())
        }
    }

    fun getInsertedId() = insertedId
}
