/*
 * Holds the playback screen's search keyword and playing flag as LiveData; both writers use
 * postValue, so any thread may call them.
 */
package app.audio.viewmodel;

import androidx.lifecycle.LiveData;

import androidx.lifecycle.ViewModel;
import androidx.lifecycle.MutableLiveData;

public class PlaybackViewModel extends ViewModel {

    public final MutableLiveData<String> keyword = new MutableLiveData<>();
    public final MutableLiveData<Boolean> playing = new MutableLiveData<>();

    public LiveData<Boolean> getPlaying() {
        return playing;
    }

    public void setPlaying(boolean playing) {
        this.playing.postValue(playing);
    }

    public void clearKeyword() {
        keyword.postValue("");
    }
}
