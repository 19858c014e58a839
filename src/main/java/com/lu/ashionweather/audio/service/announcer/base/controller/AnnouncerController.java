/*
 * Process-wide singleton that drives AnnouncerService. Each control method may update the locally
 * tracked serviceStatus, then sends an Intent through startForegroundService. The Intent carries a
 * numeric CODE extra and, where needed, index, seek or timer extras. The request* methods post
 * values with postValue, so they can be called from any thread, and the matching getters expose
 * them as LiveData for observers. A forever observer on the play-status LiveData switches
 * serviceStatus between PLAYING and PAUSE unless it is STOP, and refreshes the app widget. release
 * stops the service, releases the repository and clears the singleton, so the next get builds a
 * fresh controller.
 */
package com.lu.ashionweather.audio.service.announcer.base.controller;

import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;

import androidx.core.content.ContextCompat;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.Observer;

import com.lu.ashionweather.AppConstant;
import com.lu.ashionweather.audio.AudioPlayDetailActivity;
import com.lu.ashionweather.audio.repo.AnnouncerRepo;
import com.lu.ashionweather.audio.repo.AnnouncerRepoItem;
import com.lu.ashionweather.audio.service.announcer.AnnouncerRecovery;
import com.lu.ashionweather.audio.service.announcer.AnnouncerService;
import com.lu.ashionweather.audio.service.announcer.base.ProgressBean;
import com.lu.ashionweather.utils.BottomTabUtils;
import com.lu.ashionweather.xima.net.TracksHolder;

import java.util.List;

public class AnnouncerController {
    private static AnnouncerController instance;
    /**
     * Play/pause flag posted through requestStatusChanged; the controller itself observes it to
     * keep serviceStatus and the widget in step.
     */
    private final MutableLiveData<Boolean> announcerStatusChanged = new MutableLiveData<>();
    private final MutableLiveData<String> announcerStarted = new MutableLiveData<>();
    private final MutableLiveData<Integer> announcerIndexChanged = new MutableLiveData<>();
    private final MutableLiveData<AnnouncerRepoItem> announcerCurrentItem = new MutableLiveData<>();
    private final MutableLiveData<ProgressBean> progressStatus = new MutableLiveData<>();

    //是否由widget发起播放
    private boolean fromWidget = false;
    //连续播放url
    private boolean isContinuePlayUrl = true;

    /**
     * Values for sourceDataType; the album-list value picks a different detail-screen launch in
     * requestStartActivityIfPlay.
     */
    public static final int SOURCE_DATA_RECOMMEND_TYPE = 1;
    public static final int SOURCE_DATA_ALBUM_LIST_TYPE = 2;


    /**
     * Sleep-timer values, fed through requestRemainTime and requestTimePosition and read through
     * their getters.
     */
    private final MutableLiveData<Integer> remainTime = new MutableLiveData<>();
    private final MutableLiveData<Integer> timerPosition = new MutableLiveData<>();

    /**
     * postValue hands the value to the main thread; if several posts arrive before it runs,
     * observers see only the last one.
     */
    public void requestTimePosition(int position) {
        timerPosition.postValue(position);
    }

    public LiveData<Integer> getTimerPosition() {
        return timerPosition;
    }

    public void requestRemainTime(Integer remainTime) {
        this.remainTime.postValue(remainTime);
    }

    public LiveData<Integer> getTimerRemain() {
        return remainTime;
    }

    private final AnnouncerRepo repo;
    /**
     * Holds "STOP", "PLAYING" or "PAUSE". Control methods set it before the service has acted, and
     * playStatusObserver adjusts it afterwards.
     */
    private String serviceStatus = "STOP";
    /**
     * Kept so that removeObserver can detach the same instance that was registered.
     */
    private Observer<Boolean> playStatusObserver;

    /**
     * observeForever must run on the main thread, so the registration is posted to the main looper
     * when construction happens elsewhere. Until that post runs, no observer is attached.
     */
    private AnnouncerController() {
        repo = AnnouncerRepo.get();
        if (Looper.myLooper() == Looper.getMainLooper()) {
            addPlayStatusObserver();
        } else {
            new Handler(Looper.getMainLooper()).post(new Runnable() {
                @Override
                public void run() {
                    addPlayStatusObserver();
                }
            });
        }
    }

    private void addPlayStatusObserver() {
        // STOP is sticky here: a status post while stopped leaves STOP in place, so only play,
        // widgetPlay, before, next or pause move away from it. A null value counts as not playing.
        // The widget is refreshed on every post, including while stopped.
        playStatusObserver = playing -> {
            if (!"STOP".equals(serviceStatus)) {
                if (null != playing && playing) {
                    serviceStatus = "PLAYING";
                } else {
                    serviceStatus = "PAUSE";
                }
            }
            onPlayStatusChange();
        };
        announcerStatusChanged.observeForever(playStatusObserver);
    }

    private void onPlayStatusChange() {
        // Widget refresh is skipped when no widget helper is set.
        if (AppConstant.StaticVariable.appWidgetUtils != null) {
            AppConstant.StaticVariable.appWidgetUtils.updateWidget();
        }
    }

    /**
     * Lazy creation; the second null check inside the lock stops two threads that both saw null
     * from each building an instance.
     */
    public static AnnouncerController get() {
        if (instance == null) {
            synchronized (AnnouncerController.class) {
                if (instance == null) {
                    instance = new AnnouncerController();
                }
            }
        }
        return instance;
    }

    /**
     * Lets callers check for an instance without creating one as get would.
     */
    public static boolean isInit() {
        return instance != null;
    }

    /**
     * get() creates an instance if none exists, then stop sends CODE 3 only when the status is not
     * already STOP. Removing the observer before clearing instance keeps the old controller from
     * reacting to later posts.
     */
    public static void release(Context context) {
        synchronized (AnnouncerController.class) {
            get().stop(context);
            AnnouncerRepo.release();
            if (instance != null) {
                instance.removeObserver();
                instance = null;
            }
        }
    }

    private void removeObserver() {
        announcerStatusChanged.removeObserver(playStatusObserver);
    }

    /**
     * Sends no CODE extra and leaves serviceStatus unchanged; any exception from launching the
     * service is swallowed.
     */
    public void start(Context context) {
        try {
            Intent intent = new Intent(context, AnnouncerService.class);
            ContextCompat.startForegroundService(context, intent);
        } catch (Exception ignore) {
        }
    }

    /**
     * Does nothing when already STOP, so repeated calls send one intent. The status becomes STOP
     * before the launch, so it stays STOP even if the launch throws.
     */
    public void stop(Context context) {
        try {
            if (!"STOP".equals(serviceStatus)) {
                serviceStatus = "STOP";
                Intent intent = new Intent(context, AnnouncerService.class);
                intent.putExtra("CODE", 3);
                ContextCompat.startForegroundService(context, intent);
            }
        } catch (Exception ignore) {
        }
    }

    /**
     * Clears the recovery play flag, marks PLAYING before the service confirms, resets fromWidget
     * to false and continue-play to true, then sends CODE 1 without an index.
     */
    public void play(Context context) {
        try {
            AnnouncerRecovery.get().setNeedPlayFlag(false);
            serviceStatus = "PLAYING";
            setFromWidget(false);
            setContinuePlayUrl(true);
            Intent intent = new Intent(context, AnnouncerService.class);
            intent.putExtra("CODE", 1);
            ContextCompat.startForegroundService(context, intent);
        } catch (Exception ignore) {
        }
    }

    /**
     * Same as play(Context), but also sends ANNOUNCER_PLAY_INDEX for the service to start from.
     */
    public void play(Context context, int index) {
        try {
            AnnouncerRecovery.get().setNeedPlayFlag(false);
            serviceStatus = "PLAYING";
            setFromWidget(false);
            setContinuePlayUrl(true);
            Intent intent = new Intent(context, AnnouncerService.class);
            intent.putExtra("CODE", 1);
            intent.putExtra("ANNOUNCER_PLAY_INDEX", index);
            ContextCompat.startForegroundService(context, intent);
        } catch (Exception ignore) {
        }
    }

    /**
     * Unlike play, sets fromWidget to true and leaves isContinuePlayUrl at its last value. The
     * index extra is added only when index >= 0, so -1 sends CODE 1 with no index.
     */
    public void widgetPlay(Context context, int index) {
        try {
            AnnouncerRecovery.get().setNeedPlayFlag(false);
            serviceStatus = "PLAYING";
            setFromWidget(true);
            Intent intent = new Intent(context, AnnouncerService.class);
            intent.putExtra("CODE", 1);
            if (index >= 0) {
                intent.putExtra("ANNOUNCER_PLAY_INDEX", index);
            }
            ContextCompat.startForegroundService(context, intent);
        } catch (Exception ignore) {
        }
    }

    public boolean isFromWidget() {
        return fromWidget;
    }

    public void setFromWidget(boolean fromWidget) {
        this.fromWidget = fromWidget;
    }

    public boolean isContinuePlayUrl() {
        return isContinuePlayUrl;
    }

    public void setContinuePlayUrl(boolean continuePlayUrl) {
        this.isContinuePlayUrl = continuePlayUrl;
    }

    /**
     * CODE 16; serviceStatus is left as it is.
     */
    public void notifyDataChanged(Context context) {
        try {
            Intent intent = new Intent(context, AnnouncerService.class);
            intent.putExtra("CODE", 16);
            ContextCompat.startForegroundService(context, intent);
        } catch (Exception ignore) {
        }
    }

    /**
     * CODE 2. Unlike play, it leaves the recovery play flag untouched.
     */
    public void pause(Context context) {
        try {
            serviceStatus = "PAUSE";
            Intent intent = new Intent(context, AnnouncerService.class);
            intent.putExtra("CODE", 2);
            ContextCompat.startForegroundService(context, intent);
        } catch (Exception ignore) {
        }
    }

    /**
     * CODE 4351 without changing serviceStatus; any pause happens only through a later status
     * post.
     */
    public void pauseIfTrackAnnouncer(Context context) {
        try {
            Intent intent = new Intent(context, AnnouncerService.class);
            intent.putExtra("CODE", 4351);
            ContextCompat.startForegroundService(context, intent);
        } catch (Exception ignore) {
        }
    }

    /**
     * CODE 9. Unlike stop, it sends even when already STOP, and it also clears the recovery play
     * flag.
     */
    public void reset(Context context) {
        try {
            AnnouncerRecovery.get().setNeedPlayFlag(false);
            serviceStatus = "STOP";
            Intent intent = new Intent(context, AnnouncerService.class);
            intent.putExtra("CODE", 9);
            ContextCompat.startForegroundService(context, intent);
        } catch (Exception ignore) {
        }
    }

    /**
     * -1 is passed as the index and is still sent as an extra.
     */
    public void before(Context context) {
        before(context, -1);
    }

    public void before(Context context, int index) {
        try {
            AnnouncerRecovery.get().setNeedPlayFlag(false);
            serviceStatus = "PLAYING";
            Intent intent = new Intent(context, AnnouncerService.class);
            // CODE 5 with the index always attached, -1 included; serviceStatus is set to PLAYING
            // up front.
            intent.putExtra("CODE", 5);
            intent.putExtra("ANNOUNCER_PLAY_INDEX", index);
            ContextCompat.startForegroundService(context, intent);
        } catch (Exception ignore) {
        }
    }

    /**
     * -1 is passed as the index and is still sent as an extra.
     */
    public void next(Context context) {
        next(context, -1);
    }

    public void next(Context context, int index) {
        try {
            AnnouncerRecovery.get().setNeedPlayFlag(false);
            serviceStatus = "PLAYING";
            Intent intent = new Intent(context, AnnouncerService.class);
            // CODE 6 with the index always attached, -1 included.
            intent.putExtra("CODE", 6);
            intent.putExtra("ANNOUNCER_PLAY_INDEX", index);
            ContextCompat.startForegroundService(context, intent);
        } catch (Exception ignore) {
        }
    }

    /**
     * CODE 4607; timer style and value are passed through unchanged for the service to interpret.
     */
    public void setTimer(Context context, int timer_style, int timer_value) {
        try {
            Intent intent = new Intent(context, AnnouncerService.class);
            intent.putExtra("CODE", 4607);
            intent.putExtra("TIMER_STYLE", timer_style);
            intent.putExtra("TIMER_VALUE", timer_value);
            ContextCompat.startForegroundService(context, intent);
        } catch (Exception ignore) {
        }
    }

    /**
     * CODE 4863 with no extras.
     */
    public void closeTimer(Context context) {
        try {
            Intent intent = new Intent(context, AnnouncerService.class);
            intent.putExtra("CODE", 4863);
            ContextCompat.startForegroundService(context, intent);
        } catch (Exception ignore) {
        }
    }


    public String getServiceStatus() {
        return serviceStatus;
    }

    /**
     * Stays 0, which matches neither constant, until setSourceDataType runs; 0 takes the non-album
     * branches below.
     */
    private int sourceDataType;

    /**
     * Opens the detail screen only when the status is not STOP. The album-list type passes
     * TracksHolder's album, and any other type opens it with null. Returns false when stopped or
     * when the launch throws.
     */
    public boolean requestStartActivityIfPlay(Context context) {
        try {
            if (!serviceStatus.equals("STOP")) {
                if (SOURCE_DATA_ALBUM_LIST_TYPE == sourceDataType) {
                    AudioPlayDetailActivity.startWithStyle(context, TracksHolder.getInstance().getSimpleAlbum(), SOURCE_DATA_ALBUM_LIST_TYPE);
                } else {
                    AudioPlayDetailActivity.start(context, null);
                }
                return true;
            }
        } catch (Exception ignore) {
        }
        return false;
    }

    /**
     * isFromHistory matters only for non-album-list types, where true opens the album-list style
     * with a null album.
     */
    public boolean requestStartActivityIfPlay(Context context, boolean isFromHistory) {
        try {
            if (!serviceStatus.equals("STOP")) {
                if (SOURCE_DATA_ALBUM_LIST_TYPE == sourceDataType) {
                    AudioPlayDetailActivity.startWithStyle(context, TracksHolder.getInstance().getSimpleAlbum(), SOURCE_DATA_ALBUM_LIST_TYPE);
                } else {
                    if (isFromHistory) {
                        AudioPlayDetailActivity.startWithStyle(context, null, SOURCE_DATA_ALBUM_LIST_TYPE);
                    } else {
                        AudioPlayDetailActivity.start(context, null);
                    }
                }
                return true;
            }
        } catch (Exception ignore) {
        }
        return false;
    }

    // SEEK_STYLE: 2 = absolute position, 1 = relative offset
    public void seekTo(Context context, int milliseconds) {
        // Unlike most senders here, there is no try/catch, so a failed service launch throws to
        // the caller.
        AnnouncerRecovery.get().setNeedPlayFlag(false);
        Intent intent = new Intent(context, AnnouncerService.class);
        intent.putExtra("CODE", 17);
        intent.putExtra("SEEK_POSITION", milliseconds);
        intent.putExtra("SEEK_STYLE", 2);
        ContextCompat.startForegroundService(context, intent);
    }
    // 这个方法需要外部处理好currentPosition和duration

    public void seekToThenPause(Context context, int milliseconds) {
        // SEEK_NEXT_ACTION 2 asks the service for an action after the seek; the recovery play flag
        // is not cleared.
        Intent intent = new Intent(context, AnnouncerService.class);
        intent.putExtra("CODE", 17);
        intent.putExtra("SEEK_POSITION", milliseconds);
        intent.putExtra("SEEK_STYLE", 2);
        intent.putExtra("SEEK_NEXT_ACTION", 2);
        ContextCompat.startForegroundService(context, intent);
    }

    /**
     * milliseconds is an offset, negative for backward; seekTo sends an absolute position instead.
     */
    public void seekRelative(Context context, int milliseconds) {
        Intent intent = new Intent(context, AnnouncerService.class);
        intent.putExtra("CODE", 17);
        intent.putExtra("SEEK_POSITION", milliseconds);
        intent.putExtra("SEEK_STYLE", 1);
        ContextCompat.startForegroundService(context, intent);
    }

    public void setFraction(Context context, float fraction) {
        // The fraction is clamped to 0..1, so 1.5 becomes 1.0 and -0.2 becomes 0.
        float f = Math.min(1.0f, Math.max(0f, fraction));
        AnnouncerRepoItem track = getCurrentItem().getValue();
        // With no current item the duration is 0, so every fraction seeks to 0. For example,
        // duration 200000 and fraction 0.25 seek to 50000.
        int duration = null == track ? 0 : track.getDuration();
        int milliseconds = (int) (duration * f);
        seekTo(context, milliseconds);
    }

    public void back(Context context, int timeInSeconds) {
        // 10 seconds becomes -10000; values beyond about 2147483 seconds overflow int.
        seekRelative(context, -timeInSeconds * 1000);
    }

    public void forward(Context context, int timeInSeconds) {
        seekRelative(context, timeInSeconds * 1000);
    }

    /**
     * Because of postValue, this can lag behind a requestCurrentItem until the main thread runs
     * the post.
     */
    public AnnouncerRepoItem getCurrentAnnouncerItem() {
        return announcerCurrentItem.getValue();
    }

    /**
     * The album id is stored as a string and parsed here; a null item or an unparsable id yields
     * false. For example, "123" with albumIdSource 123 and a matching trackId gives true.
     */
    public boolean isSameTrack(int albumIdSource, int trackId) {
        boolean result = false;
        try {
            AnnouncerRepoItem data = getCurrentAnnouncerItem();
            if (data == null) return false;
            int albumId = Integer.parseInt(data.getAlbumId());
            int id = data.getTrackId();
            result = albumId == albumIdSource && id == trackId;
        } catch (Exception ignore) {
        }
        return result;
    }

    /**
     * Each request* method below posts to its LiveData and is safe to call off the main thread.
     */
    public void requestAnnouncerStart(String key) {
        announcerStarted.postValue(key);
    }

    public void requestAnnouncerIndexChange(int index) {
        announcerIndexChanged.postValue(index);
    }

    public void requestStatusChanged(boolean isPlaying) {
        announcerStatusChanged.postValue(isPlaying);
    }

    public void requestCurrentItem(AnnouncerRepoItem item) {
        announcerCurrentItem.postValue(item);
    }

    public void requestProgress(ProgressBean progressBean) {
        progressStatus.postValue(progressBean);
    }

    public LiveData<Integer> getAnnouncerIndexChange() {
        return announcerIndexChanged;
    }

    public LiveData<Boolean> getAnnouncerStatusChanged() {
        return announcerStatusChanged;
    }

    public LiveData<String> getAnnouncerStarted() {
        return announcerStarted;
    }

    public LiveData<AnnouncerRepoItem> getCurrentItem() {
        return announcerCurrentItem;
    }

    /**
     * Returns the mutable type, so holders can also post progress directly.
     */
    public MutableLiveData<ProgressBean> getProgressStatus() {
        return progressStatus;
    }


    /**
     * Delegates to the repository each call.
     */
    public List<AnnouncerRepoItem> getAllData() {
        return repo.getList();
    }

    /**
     * The repository request runs only for the recommend type while the audio tab is shown. The
     * service is told about a data change for every type.
     */
    public void setSourceDataType(Context context, int dataType) {
        this.sourceDataType = dataType;
        if (SOURCE_DATA_RECOMMEND_TYPE == dataType) {
            if (BottomTabUtils.getInstance().isShowAudioTab()) {
                repo.requestDataIfOnlyDefault();
            }
        }
        notifyDataChanged(context);
    }

    public int getSourceDataType() {
        return sourceDataType;
    }
}
