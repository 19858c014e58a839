package app.audio.viewmodel;

import androidx.lifecycle.LiveData;

import k.p.b0_2;
import k.p.q;

public class PlaybackViewModel extends b0_2 {

    public final q<String> keyword = new q<>();
    public final q<Boolean> playing = new q<>();

    public LiveData<Boolean> getPlaying() {
        return playing;
    }

    /**
     * Posts rather than sets, so a read right after this call may still return the previous value.
     */
    public void setPlaying(boolean playing) {
        this.playing.postValue(playing);
    }

    public void clearKeyword() {
        keyword.postValue("");
    }
}
