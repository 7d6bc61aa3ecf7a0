package pro.mynotes.managers

import android.content.Context
import androidx.work.CoroutineWorker
import androidx.work.WorkerParameters
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject
import pro.mynotes.data.NoteDatabaseHelper
import pro.mynotes.data.model.NoteEntity
import pro.mynotes.data.repository.NoteRepository
import pro.mynotes.util.DateUtils
import java.util.Date

/**
 * Migration worker for migrating the user's notes from the old note store to the new database
 */
class MigrationWorker(
    private val appContext: Context,
    workerParameters: WorkerParameters
) : CoroutineWorker(
    appContext,
    workerParameters
), KoinComponent {

    // Largely injected components
    private val noteRepository: NoteRepository by inject()
    private val preferences: PreferencesManager by inject()


    private val noteStore = NoteDatabaseHelper(appContext)

    override suspend fun doWork(): Result {
        try {
            migrate()
        } catch (exception: Exception) {
            // Failures are ignored; the work still reports success
        }
        return Result.success()
    }

    suspend fun migrate() {
        // If the old store is empty, nothing is inserted but the migrated flag is still set below.
        val notes = noteStore.allNotes

        notes.forEach {
            val content = it.note ?: ""
            // A note with no time, or one that parseDate yields null for, is dated with the current
            // time.
            val date = it.time?.let(DateUtils::parseDate)?.time
                ?: Date().time
            val note = NoteEntity(
                note = content,
                timeInMills = date
            )
            noteRepository.insertNote(note)
        }

        // Reached only after every insert has returned; an exception above leaves the flag unset.
        preferences.setDataMigrated(true)
    }
}
