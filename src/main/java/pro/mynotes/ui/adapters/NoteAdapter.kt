/*
 * Shows notes in a RecyclerView, searchable by their text, with each row showing the note and a
 * short date. setNotes fills allNotes and filteredNotes; the Filter builds matches from allNotes
 * on its worker, and publishResults installs them as filteredNotes. Counting, binding and both
 * gestures read filteredNotes by adapter position. A confirmed single tap passes the note to the
 * note listener, and a long press passes its id to the position listener.
 */
package pro.mynotes.ui.adapters

import android.annotation.SuppressLint
import android.view.GestureDetector
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.widget.Filter
import android.widget.Filterable
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import pro.mynotes.R
import pro.mynotes.data.model.NoteEntity
import java.text.ParseException
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

class NoteAdapter : RecyclerView.Adapter<NoteAdapter.NoteViewHolder>(), Filterable {

    private var allNotes: ArrayList<NoteEntity> = ArrayList()
    /**
     * The displayed list; any position from RecyclerView or a gesture indexes this, not allNotes.
     */
    private var filteredNotes: ArrayList<NoteEntity> = ArrayList()
    private var onNoteClick: (NoteEntity) -> Unit = NoteClickNoop
    /**
     * Given the note's id on long press; a no-op until setOnPositionClickListener is called.
     */
    private var onPositionClick: (Int) -> Unit = NotePositionNoop

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): NoteViewHolder {
        val layoutInflater = LayoutInflater.from(parent.context)
        val view = layoutInflater.inflate(R.layout.note_row, parent, false)
        return NoteViewHolder(view)
    }

    @SuppressLint("NotifyDataSetChanged")
    fun setNotes(notes: List<NoteEntity>){
        // Both lists are refilled from the argument, so any earlier filter result is dropped and
        // every note shows.
        allNotes.clear()
        allNotes.addAll(notes)
        filteredNotes.clear()
        filteredNotes.addAll(notes)
        notifyDataSetChanged()
    }

    fun setOnNoteClickListener(listener: (NoteEntity) -> Unit) {
        onNoteClick = listener
    }

    fun setOnPositionClickListener(listener: (Int) -> Unit) {
        onPositionClick = listener
    }

    override fun getItemCount(): Int = filteredNotes.size

    override fun getFilter(): Filter = object : Filter() {
        override fun performFiltering(constraint: CharSequence?): FilterResults {
            // Using the same default locale for query and text keeps matching case-insensitive; a
            // null constraint becomes the text "null".
            val sequence = constraint.toString().lowercase(Locale.getDefault())
            // Kept local: this runs on the filter's thread, and only publishResults, on the main
            // thread, changes the shown list.
            // An empty query reuses the allNotes list object itself.
            val matches = if (sequence.isEmpty()) {
                allNotes
            } else {
                val resultList = ArrayList<NoteEntity>()
                for (row in allNotes) {
                    // case-insensitive match on the note text
                    if (row.note.lowercase(Locale.getDefault()).contains(sequence)) {
                        resultList.add(row)
                    }
                }

                resultList
            }

            val filteredResults = FilterResults()
            filteredResults.values = matches
            return filteredResults
        }

        @SuppressLint("NotifyDataSetChanged")
        override fun publishResults(constraint: CharSequence?, results: FilterResults?) {
            // The cast holds because performFiltering always stores an ArrayList; the list is
            // adopted as is, not copied.
            filteredNotes = results?.values as ArrayList<NoteEntity>

            notifyDataSetChanged()
        }
    }

    override fun onBindViewHolder(holder: NoteViewHolder, position: Int) {
        holder.bind(filteredNotes[position])
    }

    inner class NoteViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        private val descView: TextView = itemView.findViewById(R.id.note_desc)
        private val timeView: TextView = itemView.findViewById(R.id.note_time_txt)

        init {
            val simpleListener = object : GestureDetector.SimpleOnGestureListener() {
                override fun onSingleTapConfirmed(event: MotionEvent): Boolean {
                    // Fires only once the double-tap timeout passes without a second tap, so a
                    // double tap reaches neither listener.
                    onNoteClick(filteredNotes[adapterPosition])
                    return super.onSingleTapConfirmed(event)
                }

                override fun onLongPress(e: MotionEvent) {
                    onPositionClick(filteredNotes[adapterPosition].id)
                }
            }

            val detector = GestureDetector(itemView.context, simpleListener)
            itemView.setOnTouchListener(object : View.OnTouchListener {
                override fun onTouch(v: View, event: MotionEvent): Boolean {
                    // Returning true keeps the whole gesture, from ACTION_DOWN on, flowing to the
                    // detector, which needs it to spot taps and long presses.
                    detector.onTouchEvent(event)
                    return true
                }
            })
        }

        private fun formatDate(date: Date): String {
            val simpleDateFormat: SimpleDateFormat

            try {
                // The pattern gives the abbreviated month name and the day of month without a
                // leading zero, using the default locale.
                simpleDateFormat = SimpleDateFormat("MMM d")
                return simpleDateFormat.format(date)
            } catch (e: ParseException) {
                e.printStackTrace()
            }
            return ""
        }

        fun bind(note: NoteEntity) {
            // This method populates the view
            descView.text = note.note
            val date = Date()
            // timeInMills is taken as milliseconds since the epoch, the unit Date.time uses.
            date.time = note.timeInMills
            timeView.text = formatDate(date)
        }

    }

}
