/*
 * Backs password screens with a list and a completion flag. Each method launches one coroutine in
 * viewModelScope, so pending work is cancelled when the ViewModel is cleared. addPassword and
 * updatePassword write through the repository and then post true. The shown list changes only
 * after loadPasswords is called again.
 */
package pro.mynotes.ui.viewmodels

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import pro.mynotes.data.model.Password
import pro.mynotes.data.repository.PasswordRepository

/**
 * Both fields are posted from IO coroutines; getPasswords stays without a value until
 * loadPasswords runs.
 */
class PasswordViewModel(private val passwordRepository: PasswordRepository) : ViewModel() {
    private val passwords = MutableLiveData<List<Password>>()
    private val operationDone = MutableLiveData<Boolean>()

    fun addPassword(password: Password) {
        viewModelScope.launch(Dispatchers.IO) {
            passwordRepository.insertPassword(password)
            operationDone.postValue(true)
        }
    }

    fun getPasswords(): LiveData<List<Password>> {
        return passwords
    }

    /**
     * Returned as MutableLiveData, so callers can also write the flag, for example to clear it
     * after handling.
     */
    fun getOperationDone(): MutableLiveData<Boolean> = operationDone

    fun loadPasswords() {
        viewModelScope.launch(Dispatchers.IO) {
            passwords.postValue(passwordRepository.getAllPasswords())
        }
    }

    fun updatePassword(password: Password) {
        viewModelScope.launch(Dispatchers.IO) {
            passwordRepository.updatePassword(password)
            operationDone.postValue(true)
        }
    }
}
