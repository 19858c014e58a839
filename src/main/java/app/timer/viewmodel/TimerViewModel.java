package app.timer.viewmodel;

import androidx.lifecycle.LiveData;

import k.p.b0_2;
import k.p.q;

/**
 * 倒计时ViewModel
 */

public class TimerViewModel extends b0_2 {

    public final q<Boolean> trigger = new q<>();

    public LiveData<Boolean> getTrigger(){
        return trigger;
    }

    /**
     * Always sets true, so observers react to the call rather than the value.
     */
    public void triggerEvent(){

        trigger.setValue(true);
    }
}
