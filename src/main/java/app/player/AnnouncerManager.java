/*
 * Singleton front end for the announcer audio service. Each control method records the requested
 * state in a local status string, then sends AnnouncerService a foreground-service Intent whose
 * "CODE" extra names the command, plus index, seek or timer extras where needed. Data comes back
 * through the post* methods, which push values into LiveData that other code reads through the
 * getters. The manager also watches its own playing LiveData on the main thread to move status
 * between PLAYING and PAUSE and refresh widgets, and sourceType selects between the announcer
 * repository list (1) and the PlayQueue album (2).
 */
package app.player;

import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;

import androidx.core.content.ContextCompat;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.Observer;

import com.lu.ashionweather.audio.AudioPlayDetailActivity;
import com.lu.ashionweather.audio.service.announcer.AnnouncerService;
import com.lu.ashionweather.audio.service.announcer.base.ProgressBean;

import java.util.List;

import app.config.AppState;
import app.announcer.AnnouncerItem;
import app.announcer.AnnouncerRepository;
import app.player.control.PlayerController;
import app.request.PlayQueue;
import com.lu.ashionweather.utils.BottomTabUtils;
import app.weather.ui.WidgetUpdater;

public class AnnouncerManager {
    private static AnnouncerManager instance = null;

    private final MutableLiveData<Boolean> playingLiveData;
    private final MutableLiveData<String> statusLiveData;
    private final MutableLiveData<Integer> progressLiveData;
    private final MutableLiveData<AnnouncerItem> playlistLiveData;
    private final MutableLiveData<ProgressBean> progressBeanLiveData;
    private Observer<Boolean> sourceObserver;
    /**
     * Holds only "STOP", "PLAYING" or "PAUSE" and starts at STOP; control methods set it before
     * the service acts, so it reflects the last request, not a confirmed player state.
     */
    private String status;
    /**
     * True only after playFromIndex; playFromStart and playAt reset it to false. It is read back
     * through getInitialPlayFlag.
     */
    private boolean initialPlayFlag = false;
    /**
     * Starts true and is forced back to true by playFromStart and playAt, so a setAutoNext(false)
     * lasts only until the next such call.
     */
    private boolean autoNext = true;
    private final MutableLiveData<Integer> durationLiveData;
    private final MutableLiveData<Integer> bufferLiveData;
    private final AnnouncerRepository repository;

    /**
     * 1 means the announcer repository list and 2 the PlayQueue album; openDetail here and
     * PlaybackTracker branch on this value.
     */
    private int sourceType;

    public AnnouncerManager() {
        playingLiveData = new MutableLiveData<>();
        statusLiveData = new MutableLiveData<>();
        progressLiveData = new MutableLiveData<>();
        playlistLiveData = new MutableLiveData<>();
        status = "STOP";
        progressBeanLiveData = new MutableLiveData<>();
        durationLiveData = new MutableLiveData<>();
        bufferLiveData = new MutableLiveData<>();
        repository = AnnouncerRepository.getInstance();

        // LiveData.observeForever must run on the main thread, so a construction on another thread
        // posts the registration to the main looper instead of calling it directly.
        if (Looper.myLooper() == Looper.getMainLooper()) {
            observePlayingState();
        } else {
            new Handler(Looper.getMainLooper()).post(new Runnable() {
                @Override
                public void run() {
                    AnnouncerManager.this.observePlayingState();
                }
            });
        }
    }

    /**
     * Double-checked lazy creation; the first call on any thread builds the instance and registers
     * the playing observer.
     */
    public static AnnouncerManager getInstance() {
        if (instance == null) {
            synchronized (AnnouncerManager.class) {
                if (instance == null) {
                    instance = new AnnouncerManager();
                }
            }
        }
        return instance;
    }

    /**
     * Lets callers test for an existing instance without getInstance creating one and registering
     * its observer.
     */
    public static boolean isInstanceCreated() {
        return instance != null;
    }

    /**
     * STOP is sticky: once stop or close set it, playing events leave status alone until a play
     * method sets PLAYING. A null value counts as not playing, so PAUSE plus true gives PLAYING,
     * and PLAYING plus null gives PAUSE. The widget refresh runs in every case.
     */
    private void onPlayingChanged(Boolean playing) {
        if (!"STOP".equals(status)) {
            if (playing != null && playing.booleanValue()) {
                status = "PLAYING";
            } else {
                status = "PAUSE";
            }
        }
        notifyListener();
    }

    public void playIndex(Context context, int index) {
        try {
            // Clearing the pending flag abandons any resume that PlayerController set up from
            // listening history, since the user has now chosen what to play.
            PlayerController.getInstance().setResumePending(false);
            status = "PLAYING";
            Intent intent = new Intent(context, AnnouncerService.class);
            intent.putExtra("CODE", 6);
            intent.putExtra("ANNOUNCER_PLAY_INDEX", index);
            ContextCompat.startForegroundService(context, intent);
        } catch (Exception e) {
        }
    }

    /**
     * Sends a command without touching status, so the service can refresh after a source change;
     * setSourceType calls this every time.
     */
    public void requestRefresh(Context context) {
        try {
            Intent intent = new Intent(context, AnnouncerService.class);
            intent.putExtra("CODE", 16);
            ContextCompat.startForegroundService(context, intent);
        } catch (Exception e) {
        }
    }

    private void notifyListener() {
        // The settings store may not exist yet; in that case the widget update is skipped
        // silently.
        WidgetUpdater store = AppState.settingsStore;
        if (store != null) {
            store.postWidgetUpdate();
        }
    }

    public void pause(Context context) {
        try {
            // Unlike the play and stop paths, this does not clear PlayerController's resume flag,
            // so PlayerController can pause and then mark a resume as pending.
            status = "PAUSE";
            Intent intent = new Intent(context, AnnouncerService.class);
            intent.putExtra("CODE", 2);
            ContextCompat.startForegroundService(context, intent);
        } catch (Exception e) {
        }
    }

    public void refreshNotification(Context context) {
        try {
            Intent intent = new Intent(context, AnnouncerService.class);
            intent.putExtra("CODE", 4351);
            ContextCompat.startForegroundService(context, intent);
        } catch (Exception e) {
        }
    }

    /**
     * Shares command code 1 with playAt and playFromIndex; this variant sends no index and
     * restores both flags to their defaults.
     */
    public void playFromStart(Context context) {
        try {
            PlayerController.getInstance().setResumePending(false);
            status = "PLAYING";
            setInitialPlayFlag(false);
            setAutoNext(true);
            Intent intent = new Intent(context, AnnouncerService.class);
            intent.putExtra("CODE", 1);
            ContextCompat.startForegroundService(context, intent);
        } catch (Exception e) {
        }
    }

    public void playAt(Context context, int index) {
        try {
            PlayerController.getInstance().setResumePending(false);
            status = "PLAYING";
            setInitialPlayFlag(false);
            setAutoNext(true);
            Intent intent = new Intent(context, AnnouncerService.class);
            intent.putExtra("CODE", 1);
            intent.putExtra("ANNOUNCER_PLAY_INDEX", index);
            ContextCompat.startForegroundService(context, intent);
        } catch (Exception e) {
        }
    }

    /**
     * The post* methods use postValue, so they may be called off the main thread; observers see
     * the value later on the main thread, and only the last of several quick posts may be
     * delivered.
     */
    public void postProgress(int progress) {
        this.progressLiveData.postValue(progress);
    }

    public void postStatus(String status) {
        this.statusLiveData.postValue(status);
    }

    public void postPlaylist(AnnouncerItem playlist) {
        this.playlistLiveData.postValue(playlist);
    }

    public void postProgressBean(ProgressBean progressBean) {
        this.progressBeanLiveData.postValue(progressBean);
    }

    public void postDuration(Integer duration) {
        this.durationLiveData.postValue(duration);
    }

    /**
     * Returns false without launching anything while status is STOP, or if the launch throws.
     * Source type 2 opens the detail screen on the PlayQueue album; otherwise no album is passed,
     * and isDefaultStyle picks the styled or plain entry point.
     */
    public boolean openDetail(Context context, boolean isDefaultStyle) {
        try {
            if (!status.equals("STOP")) {
                if (2 == sourceType) {
                    AudioPlayDetailActivity.startWithStyle(context, PlayQueue.getInstance().getAlbum(), 2);
                } else if (isDefaultStyle) {
                    AudioPlayDetailActivity.startWithStyle(context, null, 2);
                } else {
                    AudioPlayDetailActivity.start(context, null);
                }
                return true;
            }
        } catch (Exception e) {
        }
        return false;
    }

    public void postPlaying(boolean playing) {
        this.playingLiveData.postValue(Boolean.valueOf(playing));
    }

    public void postBuffer(int buffer) {
        this.bufferLiveData.postValue(Integer.valueOf(buffer));
    }

    /**
     * Always sends the command, even when status is already STOP; compare close, which sends only
     * once.
     */
    public void stop(Context context) {
        try {
            PlayerController.getInstance().setResumePending(false);
            status = "STOP";
            Intent intent = new Intent(context, AnnouncerService.class);
            intent.putExtra("CODE", 9);
            ContextCompat.startForegroundService(context, intent);
        } catch (Exception e) {
        }
    }

    /**
     * The value is passed through as a signed millisecond amount with seek style 1;
     * fastForward(ctx, 15) sends 15000 and rewind(ctx, 15) sends -15000.
     */
    public void seekToPosition(Context context, int position) {
        Intent intent = new Intent(context, AnnouncerService.class);
        intent.putExtra("CODE", 17);
        intent.putExtra("SEEK_POSITION", position);
        intent.putExtra("SEEK_STYLE", 1);
        ContextCompat.startForegroundService(context, intent);
    }

    /**
     * Seek style 2 carries a target position, as computed by seekByFraction or restored from
     * history by PlayerController, and abandons any pending resume first.
     */
    public void seekToPositionDirect(Context context, int offset) {
        PlayerController.getInstance().setResumePending(false);
        Intent intent = new Intent(context, AnnouncerService.class);
        intent.putExtra("CODE", 17);
        intent.putExtra("SEEK_POSITION", offset);
        intent.putExtra("SEEK_STYLE", 2);
        ContextCompat.startForegroundService(context, intent);
    }

    /**
     * Same as seekToPositionDirect plus a follow-up action extra, but it leaves the resume flag
     * alone, because PlayerController sets it to true right after this call.
     */
    public void seekWithNext(Context context, int offset) {
        Intent intent = new Intent(context, AnnouncerService.class);
        intent.putExtra("CODE", 17);
        intent.putExtra("SEEK_POSITION", offset);
        intent.putExtra("SEEK_STYLE", 2);
        intent.putExtra("SEEK_NEXT_ACTION", 2);
        ContextCompat.startForegroundService(context, intent);
    }

    public void setAutoNext(boolean autoNext) {
        this.autoNext = autoNext;
    }

    public void seekByFraction(Context context, float ratio) {
        // Out-of-range ratios are clamped, so 1.7 seeks to the end and -0.2 to the start.
        float clamped = Math.min(1.0F, Math.max(0.0F, ratio));

        AnnouncerItem current = playlistLiveData.getValue();
        int totalDuration;
        // With no current item the duration is 0, so every ratio seeks to position 0.
        totalDuration = (current == null ? 0 : current.getDuration());

        // The result is in the units of getDuration and truncated toward zero; for example, a
        // duration of 200000 at ratio 0.25 gives 50000.
        int target = (int) ((float) totalDuration * clamped);
        seekToPositionDirect(context, target);
    }

    public void setInitialPlayFlag(boolean initialPlayFlag) {
        this.initialPlayFlag = initialPlayFlag;
    }

    public void setSourceType(Context context, int sourceType) {
        this.sourceType = sourceType;
        // The repository refresh applies only to source type 1 while the audio tab is shown; the
        // service refresh below runs for every type.
        if (1 == sourceType && BottomTabUtils.getInstance().isShowAudioTab()) {
            repository.refreshIfNeeded();
        }
        requestRefresh(context);
    }

    public void setTimer(Context context, int timerStyle, int timerValue) {
        try {
            Intent intent = new Intent(context, AnnouncerService.class);
            intent.putExtra("CODE", 4607);
            intent.putExtra("TIMER_STYLE", timerStyle);
            intent.putExtra("TIMER_VALUE", timerValue);
            ContextCompat.startForegroundService(context, intent);
        } catch (Exception e) {
        }
    }

    public void cancelTimer(Context context) {
        try {
            Intent intent = new Intent(context, AnnouncerService.class);
            intent.putExtra("CODE", 4863);
            ContextCompat.startForegroundService(context, intent);
        } catch (Exception e) {
        }
    }

    public void close(Context context) {
        try {
            // The guard makes repeated close calls send a single command; close does not clear the
            // resume flag, unlike stop.
            if (!"STOP".equals(status)) {
                status = "STOP";
                Intent intent = new Intent(context, AnnouncerService.class);
                intent.putExtra("CODE", 3);
                ContextCompat.startForegroundService(context, intent);
            }
        } catch (Exception e) {
        }
    }

    /**
     * Marks the start as an initial play and keeps the current autoNext value.
     */
    public void playFromIndex(Context context, int index) {
        try {
            PlayerController.getInstance().setResumePending(false);
            status = "PLAYING";
            setInitialPlayFlag(true);
            Intent intent = new Intent(context, AnnouncerService.class);
            intent.putExtra("CODE", 1);
            // A negative index sends no index extra at all, leaving the choice of item to the
            // service; startPlayback instead always sends the index, even -1.
            if (index >= 0) {
                intent.putExtra("ANNOUNCER_PLAY_INDEX", index);
            }
            ContextCompat.startForegroundService(context, intent);
        } catch (Exception e) {
        }
    }

    private void observePlayingState() {
        // The observer is kept in a field so the same instance stays registered; it is never
        // removed here, so it lives as long as the singleton.
        sourceObserver = this::onPlayingChanged;
        playingLiveData.observeForever(sourceObserver);
    }

    public void rewind(Context context, int seconds) {
        // Seconds become a negative millisecond offset, e.g. 15 gives -15000.
        seekToPosition(context, -seconds * 1000);
    }

    public void resume(Context context) {
        startPlayback(context, -1);
    }

    /**
     * Command code 5, used for the previous-item action and for resume with index -1.
     */
    public void startPlayback(Context context, int index) {
        try {
            PlayerController.getInstance().setResumePending(false);
            status = "PLAYING";
            Intent intent = new Intent(context, AnnouncerService.class);
            intent.putExtra("CODE", 5);
            intent.putExtra("ANNOUNCER_PLAY_INDEX", index);
            ContextCompat.startForegroundService(context, intent);
        } catch (Exception e) {
        }
    }

    public void requestStatusInfo(Context context) {
        try {
            Intent intent = new Intent(context, AnnouncerService.class);
            intent.putExtra("CODE", 4863);
            ContextCompat.startForegroundService(context, intent);
        } catch (Exception e) {
        }
    }

    public void fastForward(Context context, int seconds) {
        seekToPosition(context, seconds * 1000);
    }

    public List<AnnouncerItem> getPlaylists() {
        return repository.getAnnouncerList();
    }

    public LiveData<Integer> getProgressLiveData() {
        return progressLiveData;
    }

    public LiveData<String> getStatusLiveData() {
        return statusLiveData;
    }

    public LiveData<Boolean> getPlayingLiveData() {
        return playingLiveData;
    }

    public AnnouncerItem getCurrentItem() {
        return playlistLiveData.getValue();
    }

    public LiveData<AnnouncerItem> getPlaylistLiveData() {
        return playlistLiveData;
    }

    public MutableLiveData<ProgressBean> getProgressBeanLiveData() {
        return progressBeanLiveData;
    }

    public String getStatus() {
        return status;
    }

    public int getSourceType() {
        return sourceType;
    }

    public LiveData<Integer> getBufferLiveData() {
        return bufferLiveData;
    }

    public LiveData<Integer> getDurationLiveData() {
        return durationLiveData;
    }

    public boolean getAutoNext() {
        return autoNext;
    }

    public boolean getInitialPlayFlag() {
        return initialPlayFlag;
    }

    public boolean isCurrentTrack(int albumId, int trackId) {
        try {
            AnnouncerItem currentItem = getCurrentItem();
            if (currentItem == null) {
                return false;
            }
            // The album id is held as a string, so a null or non-numeric value throws while
            // parsing and the catch reports false; a match needs both the album and the track id.
            return Integer.parseInt(currentItem.getAlbumId()) == albumId
                    && currentItem.getTrackId() == trackId;
        } catch (Exception e) {
            return false;
        }
    }

    public void play(Context context) {
        playIndex(context, -1);
    }
}
