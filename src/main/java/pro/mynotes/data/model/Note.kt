package pro.mynotes.data.model

/**
 * A row of the old note store (NoteDatabaseHelper); time is SQLite's "yyyy-MM-dd HH:mm:ss" text.
 */
class Note(var id: Int = 0, var note: String? = null, var time: String? = null)
