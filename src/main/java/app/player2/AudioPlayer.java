/*
 * Plays a playlist of AudioInfo items through one Android MediaPlayer and passes its events to
 * typed listener lists. prepareAt clamps an index, resets the player and starts asynchronous
 * preparation with loading set. The inner PlayerEventListener then clears loading in onPrepared,
 * stores the duration and calls play. play, stop2 and seekTo refuse while loading or when there is
 * no current item, checking once outside and again inside a lock on this object. After stop2, the
 * next play re-prepares the current item from the start instead of resuming, and release2 must be
 * the last call because it nulls the player.
 */
package app.player2;

import android.content.Context;
import android.media.MediaPlayer;

import com.lu.media.AudioInfo;

import app.player.callback.CompletionListener;
import app.player.callback.PreparedListener;
import app.player.callback.ProgressListener;
import app.player.callback.SeekListener;
import app.player.callback.StartListener;
import app.player.callback.StopListener;
import app.player.callback.TagListener;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

/**
 * 音乐播放器
 */
public class AudioPlayer {

    public final Context context;
    public final List<AudioInfo> playlist;
    public AudioInfo currentAudio;
    public MediaPlayer player;
    /**
     * Declared volatile so the unlocked first checks in play, stop2 and seekTo see values written
     * inside the lock or by the prepare callback.
     */
    public volatile boolean loading;
    /**
     * seekTo sets this from the player's state before seeking, and onSeekComplete reads and clears
     * it to decide whether to resume.
     */
    public boolean wasPlaying = false;
    /**
     * Set by stop2; play then prepares the player again, and onPrepared starts it.
     */
    private boolean stopped = false;

    /**
     * One object handles the completion, prepared, seek-complete and error events of the player.
     */
    public final PlayerEventListener listener;

    public final List<StopListener> stopListeners;
    public final List<ProgressListener> progressListeners;
    public final List<StartListener> startListeners;
    public final List<SeekListener> seekListeners;
    public final List<CompletionListener> completionListeners;
    public final List<PreparedListener> preparedListeners;
    public final List<TagListener> tagListeners;

    /**
     * Stays -1 until the first prepareAt. After that it holds the clamped index of the last item
     * prepared, even when that preparation failed.
     */
    public int currentIndex = -1;

    public AudioPlayer(Context context){
        this.context = context;
        playlist = new ArrayList<>();
        listener = new PlayerEventListener();
        stopListeners = new ArrayList<>();
        progressListeners = new ArrayList<>();
        startListeners = new ArrayList<>();
        seekListeners = new ArrayList<>();
        completionListeners = new ArrayList<>();
        preparedListeners = new ArrayList<>();
        tagListeners = new ArrayList<>();
        // Called last because initPlayer registers listener, which must already exist.
        initPlayer();
    }

    public final void initPlayer(){
        player = new MediaPlayer();
        player.setOnCompletionListener(listener);
        player.setOnPreparedListener(listener);
        player.setOnSeekCompleteListener(listener);
        player.setOnErrorListener(listener);
    }

    public void addProgressListener(ProgressListener listener){
        progressListeners.add(listener);
    }

    public void removeProgressListener(ProgressListener listener){
        progressListeners.remove(listener);
    }

    public void addStopListener(StopListener listener){
        stopListeners.add(listener);
    }

    public void removeStopListener(StopListener listener){
        stopListeners.remove(listener);
    }

    public void addStartListener(StartListener listener){
        startListeners.add(listener);
    }

    public void removeStartListener(StartListener listener){
        startListeners.remove(listener);
    }

    public void addSeekListener(SeekListener listener){
        seekListeners.add(listener);
    }

    public void addCompletionListener(CompletionListener listener){
        completionListeners.add(listener);
    }

    public void addPreparedListener(PreparedListener listener){
        preparedListeners.add(listener);
    }

    public void removePreparedListener(PreparedListener listener){
        preparedListeners.remove(listener);
    }

    public void addTagListener(TagListener tagListener){
        tagListeners.add(tagListener);
    }

    /**
     * Only appends, and nothing is prepared until playIndex or prepareAt runs.
     */
    public void addAudio(AudioInfo audio){
        playlist.add(audio);
    }

    /** 根据下标预加载音频 */
    public void playIndex(int index){
        prepareAt(index, true);
    }

    /** 播放 */
    public boolean play(){
        // The unlocked pre-check is repeated inside the lock because prepareAt or onPrepared may
        // change loading and currentAudio between the two checks.
        if (!loading && currentAudio != null){
            synchronized (this) {
                if (!loading && currentAudio != null) {
                    if (stopped) {
                        // A stopped player is prepared again; onPrepared then starts playback.
                        prepareAt(currentIndex, true);
                        return true;
                    }
                    for (StartListener l : startListeners) {
                        // Each start listener sees currentAudio with progress set to the player's
                        // current position in milliseconds.
                        currentAudio.progress = player.getCurrentPosition(); // 播放位置
                        l.onStart(currentAudio);
                    }
                    player.start();
                    return true;
                }
            }
        }
        return false;
    }

    /** 暂停 */
    public boolean pause2(){
        // isPlaying is false while paused, stopped or preparing, so a second pause2 returns false.
        if (player.isPlaying()){
            synchronized (this) {
                if (player.isPlaying()) {
                    if (currentAudio != null) {
                        for (ProgressListener l : progressListeners) {
                            // Listeners get a new AudioInfo built from currentAudio and the
                            // position just before pausing.
                            l.onProgress(new AudioInfo(currentAudio, player.getCurrentPosition()));
                        }
                    }
                    player.pause();
                    return true;
                }
            }
        }
        return false;
    }

    /** 停止 */
    public boolean stop2(){
        if (!loading && currentAudio != null){
            synchronized (this) {
                if (!loading && currentAudio != null) {
                    // 保存当前进度
                    int progress = player.getCurrentPosition();
                    for (StopListener l : stopListeners) {
                        l.onStop(new AudioInfo(currentAudio, progress));
                    }
                    // After MediaPlayer.stop the player must be prepared again before it can
                    // start, which is why stopped is recorded.
                    player.stop();
                    stopped = true;
                    return true;
                }
            }
        }
        return false;
    }

    /** 拖动到指定位置 */
    public boolean seekTo(int progress){
        if (loading || currentAudio == null){
            return false;
        }
        synchronized (this) {
            if (loading || currentAudio == null) {
                return false;
            }
            wasPlaying = player.isPlaying();
            // Clamp example: with a duration of 180000 ms, 200000 becomes 180000 and -50 becomes
            // 0.
            progress = Math.max(0, progress);
            progress = Math.min(player.getDuration(), progress);

            // Captured before the seek, so progress listeners get the position that was left
            // rather than the target.
            int prev = player.getCurrentPosition();

            player.seekTo(progress);

            // Listeners hear only about seeks made during playback, and onSeekComplete restarts
            // play when wasPlaying is true.
            if (wasPlaying) {
                for (ProgressListener l : progressListeners) {
                    l.onProgress(new AudioInfo(currentAudio, prev));
                }
            }
            return true;
        }
    }

    /** 重置 */
    public void reset(){
        synchronized (this) {
            // The position is read before reset, because a reset player has none, and stop
            // listeners get that last position.
            int progress = player.getCurrentPosition();
            if (currentAudio != null) {
                for (StopListener l : stopListeners) {
                    l.onStop(new AudioInfo(currentAudio, progress));
                }
            }
            // Only the player state and the loading and stopped flags are cleared, while
            // currentAudio and currentIndex stay as they are.
            player.reset();
            loading = false;
            stopped = false;
        }
    }

    /**
     * Returns the duration stored by onPrepared, or 0 with no current item, without querying the
     * player.
     */
    public int getDuration2(){
        if (currentAudio == null){
            return 0;
        }
        return currentAudio.duration;
    }

    public int getCurrentPosition2() {
        try {
            // Any exception yields 0, including a call in a state where the position is undefined
            // or after release2 has nulled the player.
            return player.getCurrentPosition();
        } catch (Exception e){
            return 0;
        }
    }

    public void clearPlaylist(){
        // currentAudio and currentIndex are untouched, so the item already loaded stays loaded.
        playlist.clear();
    }

    public void release2(){
        player.release();
        // Later calls that dereference player throw NullPointerException, except
        // getCurrentPosition2, which returns 0.
        player = null;
        startListeners.clear();
        stopListeners.clear();
        progressListeners.clear();
        seekListeners.clear();
        completionListeners.clear();
        preparedListeners.clear();
        tagListeners.clear();
    }

    /** 加载时 */
    public final void prepareAt(int index, boolean updateIndex){
        // Clamp example: with three items, 5 becomes 2 and -1 becomes 0. With an empty list the
        // result is -1, and playlist.get then throws into the RuntimeException branch.
        index = Math.max(0, index);
        index = Math.min(playlist.size()-1, index);
        currentIndex = index;

        // The outgoing item's position is reported only if it was playing.
        if (currentAudio != null && player.isPlaying()){
            // 通知进度
            for (ProgressListener l : progressListeners){
                l.onProgress(new AudioInfo(currentAudio, player.getCurrentPosition()));
            }
        }


        // reset returns the player to the Idle state, the only state in which setDataSource is
        // allowed.
        player.reset();
        try {
            synchronized (this) {
                loading = true;
                stopped = false;
                currentIndex = index;
                currentAudio = playlist.get(index);
                // The new item always starts from 0, and any stored position is not resumed here.
                currentAudio.progress = 0;
                player.setDataSource(context, currentAudio.uri);
                // prepareAsync returns at once. onPrepared later clears loading and starts
                // playback, and until then play, stop2 and seekTo return false.
                player.prepareAsync();
            }
        } catch (IOException e){
            // currentIndex already points at the failed item; currentAudio is cleared so play,
            // stop2 and seekTo refuse until another item is prepared.
            loading = false;
            currentAudio = null;
        } catch (RuntimeException e){
            // loading is cleared before rethrowing, so a failed prepare doesn't leave later calls
            // refused.
            loading = false;
            throw e;
        }
    }

    public class PlayerEventListener implements MediaPlayer.OnCompletionListener,
            MediaPlayer.OnPreparedListener,
            MediaPlayer.OnSeekCompleteListener,
            MediaPlayer.OnErrorListener {

        @Override
        public boolean onError(MediaPlayer mp, int what, int extra) {
            // Returning false tells MediaPlayer the error was not handled, so it then calls
            // onCompletion.
            return false;
        }

        @Override
        public void onSeekComplete(MediaPlayer mp) {
            // Resumes only when seekTo found the player playing. The flag is cleared first, so a
            // later seek while paused won't restart playback.
            if (wasPlaying){
                wasPlaying = false;
                play();
            }
            for (SeekListener l : seekListeners){
                l.onSeek(new AudioInfo(currentAudio, player.getCurrentPosition()));
            }
        }

        @Override
        public void onPrepared(MediaPlayer mp) {
            // 准备
            synchronized (AudioPlayer.this) {
                loading = false;
                currentAudio.duration = mp.getDuration();
            }
            for (PreparedListener l : preparedListeners){
                l.onPrepared(new AudioInfo(currentAudio, currentAudio.duration));
            }
            // play sees loading as false here, so preparation leads straight into playback,
            // including the re-prepare after stop2.
            play();
        }

        @Override
        public void onCompletion(MediaPlayer mp) {
            // 播放结束
            if (currentAudio != null){
                for (CompletionListener l : completionListeners){
                    l.onCompletion(new AudioInfo(currentAudio, currentAudio.duration));
                }
            }
        }
    }
}
