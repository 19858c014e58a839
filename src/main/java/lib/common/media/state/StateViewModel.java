package lib.common.media.state;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

/**
 * Shared by the audio page and its announcer tab: the page reports when it comes back (authState
 * true, the tab may resume) and when it is hidden (recordState true, the tab must pause).
 */
public class StateViewModel extends ViewModel {
    public final MutableLiveData<Boolean> authState = new MutableLiveData<>();
    public final MutableLiveData<Boolean> recordState = new MutableLiveData<>();

    public void onResumeChange(boolean resumed) {
        authState.setValue(resumed);
    }

    public void onHiddenChange(boolean hidden) {
        recordState.setValue(hidden);
    }
}
