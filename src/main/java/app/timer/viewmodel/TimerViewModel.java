/*
 * Holds a Boolean LiveData. triggerEvent sets it to true, and observers get it as read-only
 * LiveData through getTrigger.
 */
package app.timer.viewmodel;

import androidx.lifecycle.LiveData;

import androidx.lifecycle.ViewModel;
import androidx.lifecycle.MutableLiveData;

/**
 * 倒计时ViewModel
 */

public class TimerViewModel extends ViewModel {

    public final MutableLiveData<Boolean> trigger = new MutableLiveData<>();

    public LiveData<Boolean> getTrigger(){
        return trigger;
    }

    public void triggerEvent(){

        trigger.setValue(true);
    }
}
