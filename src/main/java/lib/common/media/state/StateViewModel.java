package lib.common.media.state;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

/**
 * Shared by the audio page and its announcer tab: the page reports when it comes back (resumedState
 * true, the tab may resume) and when it is hidden (hiddenState true, the tab must pause).
 */
public class StateViewModel extends ViewModel {
    public final MutableLiveData<Boolean> resumedState = new MutableLiveData<>();
    public final MutableLiveData<Boolean> hiddenState = new MutableLiveData<>();

    public void onResumeChange(boolean resumed) {
        resumedState.setValue(resumed);
    }

    public void onHiddenChange(boolean hidden) {
        hiddenState.setValue(hidden);
    }
}
