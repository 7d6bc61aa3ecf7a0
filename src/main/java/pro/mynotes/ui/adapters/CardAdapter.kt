/*
 * Shows card entries in a RecyclerView and lets a search query narrow them by the name printed on
 * each card. setCards loads allCards and filteredCards; the Filter builds matches from allCards on
 * its worker, and publishResults makes them the new filteredCards. Item count, binding and both
 * gestures index filteredCards, so every position refers to the filtered list. A confirmed single
 * tap passes the whole entity to the card listener, and a long press passes its id to the position
 * listener.
 */
package pro.mynotes.ui.adapters

import android.annotation.SuppressLint
import android.graphics.Color
import android.view.GestureDetector
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.widget.Filter
import android.widget.Filterable
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.textview.MaterialTextView
import pro.mynotes.R
import pro.mynotes.data.model.CardEntity
import java.util.Locale

class CardAdapter : RecyclerView.Adapter<CardAdapter.CardViewHolder>(), Filterable {

    private var allCards: ArrayList<CardEntity> = ArrayList()
    /**
     * The list on screen; getItemCount, onBindViewHolder and the gesture handlers read it by
     * adapter position, never allCards.
     */
    private var filteredCards: ArrayList<CardEntity> = ArrayList()
    /**
     * Starts as a do-nothing listener, so taps before setOnCardClickListener have no effect.
     */
    private var onCardClick: (CardEntity) -> Unit = CardClickNoop
    /**
     * Receives the entity's id on long press, not its position; a no-op until
     * setOnPositionClickListener is called.
     */
    private var onPositionClick: (Int) -> Unit = CardPositionNoop

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): CardViewHolder {
        val layoutInflater = LayoutInflater.from(parent.context)
        val view = layoutInflater.inflate(R.layout.card_row_item_layout, parent, false)
        return CardViewHolder(view)
    }

    @SuppressLint("NotifyDataSetChanged")
    fun setCards(cards: List<CardEntity>){
        // Both lists get the same entries, so any earlier filter result is dropped and the full
        // set shows until a filter is published.
        allCards.clear()
        allCards.addAll(cards)
        filteredCards.clear()
        filteredCards.addAll(cards)
        notifyDataSetChanged()
    }

    fun setOnCardClickListener(listener: (CardEntity) -> Unit) {
        onCardClick = listener
    }

    fun setOnPositionClickListener(listener: (Int) -> Unit) {
        onPositionClick = listener
    }

    override fun getItemCount(): Int = filteredCards.size

    override fun getFilter(): Filter = object : Filter() {
        override fun performFiltering(constraint: CharSequence?): FilterResults {
            // Lowercasing query and names with the same default locale keeps matching
            // case-insensitive; a null constraint turns into the text "null" here.
            val sequence = constraint.toString().lowercase(Locale.getDefault())
            // Kept local: this runs on the filter's thread, and only publishResults, on the main
            // thread, changes the shown list.
            // An empty query reuses the allCards list object itself rather than a copy.
            val matches = if (sequence.isEmpty()) {
                allCards
            } else {
                val resultList = ArrayList<CardEntity>()
                for (row in allCards) {
                    // case-insensitive match on the name printed on the card
                    if (row.nameOnCard.lowercase(Locale.getDefault()).contains(sequence)) {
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
            // adopted as is, not copied, so after an empty query this field and allCards are one
            // object.
            filteredCards = results?.values as ArrayList<CardEntity>

            notifyDataSetChanged()
        }
    }

    override fun onBindViewHolder(holder: CardViewHolder, position: Int) {
        holder.bind(filteredCards[position])
    }

    inner class CardViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        private val nameView: MaterialTextView = itemView.findViewById(R.id.card_name_tv)
        private val numberView: MaterialTextView = itemView.findViewById(R.id.card_number)
        private val nameOnCardView: MaterialTextView = itemView.findViewById(R.id.name_on_card)
        private val expiryView: MaterialTextView = itemView.findViewById(R.id.expiry_date)
        private val containerView: ConstraintLayout = itemView.findViewById(R.id.card_container)

        init {
            val simpleListener = object : GestureDetector.SimpleOnGestureListener() {
                override fun onSingleTapConfirmed(event: MotionEvent): Boolean {
                    // Runs only after the double-tap timeout passes with no second tap, so a
                    // double tap fires neither listener.
                    onCardClick(filteredCards[adapterPosition])
                    return super.onSingleTapConfirmed(event)
                }

                override fun onLongPress(e: MotionEvent) {
                    onPositionClick(filteredCards[adapterPosition].id)
                }
            }

            val detector = GestureDetector(itemView.context, simpleListener)
            itemView.setOnTouchListener(object : View.OnTouchListener {
                override fun onTouch(v: View, event: MotionEvent): Boolean {
                    // Returning true claims the whole touch stream from ACTION_DOWN on, which the
                    // detector needs to recognise taps and long presses.
                    detector.onTouchEvent(event)
                    return true
                }
            })
        }

        fun bind(cardEntity: CardEntity) {
            // This method populates the view
            val color = cardEntity.cardColor
            // A missing or empty color is written back into the entity itself, so the default
            // stays on it after this row is bound.
            if(color.isNullOrEmpty()) cardEntity.cardColor = "2196F3"
            try{
                // parseColor needs the leading '#'; a value it rejects throws, and the empty catch
                // leaves the background as it already was.
                containerView.setBackgroundColor(Color.parseColor("#${cardEntity.cardColor}"))
            }
            catch (e: Exception){

            }

            nameView.text = cardEntity.name
            nameOnCardView.text = cardEntity.nameOnCard
            expiryView.text = cardEntity.expiryDate

            // show the card number in groups of four digits
            val stringBuilder = StringBuilder()
            // Steps through the number four characters at a time, taking min(i + 4, length) so the
            // last group may be shorter: "1234567890" becomes "1234 5678 90 " with a trailing
            // space, and an empty number gives empty text.
            var i = 0
            while (i < cardEntity.cardNumber.length) {
                stringBuilder.append(
                    cardEntity
                        .cardNumber
                        .substring(i,
                            Math.min(i + 4, cardEntity.cardNumber.length))
                ).append(" ")

                i += 4
            }

            numberView.text = stringBuilder.toString()
        }

    }

}
