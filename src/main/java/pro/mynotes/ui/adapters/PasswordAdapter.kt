/*
 * Lists saved password entries in a RecyclerView through a generated view binding and filters them
 * by entry name. setPasswords loads allPasswords and filteredPasswords; the Filter searches
 * allPasswords, and publishResults makes its result the new filteredPasswords. Item count, binding
 * and gestures all index filteredPasswords. A confirmed single tap sends the entry to the click
 * listener, and a long press sends its id to onPositionClick.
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
import androidx.recyclerview.widget.RecyclerView
import pro.mynotes.binding.PasswordRowItemBinding as PasswordRowItemLayoutBinding
import pro.mynotes.data.model.Password
import java.util.Locale

class PasswordAdapter : RecyclerView.Adapter<PasswordAdapter.PasswordViewHolder>(), Filterable {

    private var allPasswords: ArrayList<Password> = ArrayList()
    private var filteredPasswords: ArrayList<Password> = ArrayList()
    private var onPasswordClick: (Password) -> Unit = PasswordClickNoop
    /**
     * Receives the entry's id on long press; starts as a no-op.
     */
    private var onPositionClick: (Int) -> Unit = PasswordPositionNoop

    /**
     * Keeps the binding so bind writes straight to its views without findViewById lookups.
     */
    inner class PasswordViewHolder(private val binding: PasswordRowItemLayoutBinding) : RecyclerView.ViewHolder(binding.root) {

        init {
            val simpleListener = object : GestureDetector.SimpleOnGestureListener() {
                override fun onSingleTapConfirmed(event: MotionEvent): Boolean {
                    // Confirmed only after the double-tap timeout, so it never fires for the first
                    // tap of a double tap.
                    onPasswordClick(filteredPasswords[adapterPosition])
                    return super.onSingleTapConfirmed(event)
                }

                override fun onLongPress(e: MotionEvent) {
                    onPositionClick(filteredPasswords[adapterPosition].id)
                }
            }

            val detector = GestureDetector(itemView.context, simpleListener)
            binding.root.setOnTouchListener(object : View.OnTouchListener {
                override fun onTouch(v: View, event: MotionEvent): Boolean {
                    // Returning true takes every event from ACTION_DOWN on, which the detector
                    // needs to recognise taps and long presses.
                    detector.onTouchEvent(event)
                    return true
                }
            })

        }
        fun bind(password: Password) {
            // This method populates the view
            binding.name.text = password.name
            binding.username.text = password.userName

            binding.link.text = password.url
        }

    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): PasswordViewHolder {
        val binding =
            PasswordRowItemLayoutBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return PasswordViewHolder(binding)
    }

    fun setOnPasswordClickListener(listener: (Password) -> Unit) {
        onPasswordClick = listener
    }

    @SuppressLint("NotifyDataSetChanged")
    fun setPasswords(passwords: List<Password>) {
        // The same entries go into both lists, so the full set shows until a filter result is
        // published.
        allPasswords.clear()
        allPasswords.addAll(passwords)
        filteredPasswords.clear()
        filteredPasswords.addAll(passwords)
        notifyDataSetChanged()
    }

    override fun getItemCount(): Int {
        return filteredPasswords.size
    }

    override fun getFilter(): Filter = object : Filter() {
        override fun performFiltering(constraint: CharSequence?): FilterResults {
            // One default locale for query and names keeps matching case-insensitive; a null
            // constraint becomes the text "null".
            val sequence = constraint.toString().lowercase(Locale.getDefault())
            // Kept local: this runs on the filter's thread, and only publishResults, on the main
            // thread, changes the shown list.
            // An empty query reuses the allPasswords list object itself.
            val matches = if (sequence.isEmpty()) {
                allPasswords
            } else {
                val resultList = ArrayList<Password>()
                for (row in allPasswords) {
                    // case-insensitive match on the entry name
                    if (row.name.lowercase(Locale.getDefault()).contains(sequence)) {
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
            filteredPasswords = results?.values as ArrayList<Password>

            notifyDataSetChanged()
        }
    }

    override fun onBindViewHolder(holder: PasswordViewHolder, position: Int) {
        holder.bind(filteredPasswords[position])
    }
}
