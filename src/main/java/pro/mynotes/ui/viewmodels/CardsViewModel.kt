/*
 * Runs card reads and writes on the IO dispatcher inside viewModelScope and publishes results with
 * postValue, which works off the main thread. The card list has no value until loadCards runs. Add
 * and update only post true to operationDone and do not refresh the list.
 */
package pro.mynotes.ui.viewmodels

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import pro.mynotes.data.model.CardEntity
import pro.mynotes.data.repository.CardRepository

class CardsViewModel(private val cardRepository: CardRepository) : ViewModel() {
    private val cards = MutableLiveData<List<CardEntity>>()
    private val operationDone = MutableLiveData<Boolean>()

    fun addCard(cardEntity: CardEntity) {
        viewModelScope.launch(Dispatchers.IO){
            cardRepository.insertCard(cardEntity)
            operationDone.postValue(true)
        }

    }

    fun getCards(): LiveData<List<CardEntity>> {
        return cards
    }

    fun loadCards() {
        viewModelScope.launch(Dispatchers.IO) {
            cards.postValue(cardRepository.getAllCards())
        }
    }

    /**
     * Returned as MutableLiveData, so an observer can reset the flag; this class only ever posts
     * true.
     */
    fun getOperationDone(): MutableLiveData<Boolean> = operationDone

    fun updateCard(cardEntity: CardEntity) {
        viewModelScope.launch(Dispatchers.IO){
            cardRepository.updateCard(cardEntity)
            operationDone.postValue(true)
        }
    }
}
