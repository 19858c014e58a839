/*
 * Holds a dismiss signal: requestDismiss sets true through setValue, which must run on the main
 * thread, and observers of getDismiss react to it.
 */
package com.lu.ashionweather.audio.timer.state;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

public class BottomTimerListViewModel extends ViewModel {

    private final MutableLiveData<Boolean> dismiss = new MutableLiveData<>();

    public void requestDismiss() {
        dismiss.setValue(true);
    }

    public LiveData<Boolean> getDismiss() {
        return dismiss;
    }
}
