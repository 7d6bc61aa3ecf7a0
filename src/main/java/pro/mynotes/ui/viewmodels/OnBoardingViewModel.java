/*
 * Holds an observable completion flag that stays null until a value is set.
 */
package pro.mynotes.ui.viewmodels;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

public final class OnBoardingViewModel extends ViewModel {

    private final MutableLiveData<Boolean> completed = new MutableLiveData<>();

    public final MutableLiveData<Boolean> getCompleted() {
        return this.completed;
    }

}
