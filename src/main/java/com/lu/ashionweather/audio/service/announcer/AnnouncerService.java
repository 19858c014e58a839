/*
 * Runs announcer playback over two sources, chosen by AnnouncerManager's source type: type 1 plays
 * the default announcer list from AnnouncerRepository, with weather and URL items, and type 2
 * plays album tracks paged through PlayQueue. Base-class callbacks such as playStart, playPause
 * and playEnd save play records, show notifications and log analytics. Two background loops
 * started from playStart post progress every second and save the position every two seconds while
 * isPlaying holds. A sleep timer set through onCustomCommand either counts down wall-clock seconds
 * in CountdownRunnable or counts played items in batches. The timer fields are shared with those
 * loops under lock.
 */
package com.lu.ashionweather.audio.service.announcer;

import com.lu.ashionweather.xima.utils.XiMaUtils;

import android.content.Intent;
import android.os.SystemClock;
import android.text.TextUtils;

import com.lu.ashionweather.audio.db.bean.AlbumRecordBean;
import com.lu.ashionweather.audio.db.bean.TrackRecordBean;
import com.lu.ashionweather.audio.service.announcer.base.AbsAnnouncerService;
import com.lu.ashionweather.audio.service.announcer.base.ProgressBean;
import com.lu.ashionweather.audio.service.announcer.forecast.ForecastAnnouncerInfo;
import com.lu.ashionweather.audio.service.announcer.track.TrackInfo;
import com.lu.ashionweather.xima.net.bean.AlbumPlayRecord;
import com.lu.ashionweather.xima.net.bean.ExposureRecord;
import com.lu.ashionweather.xima.net.bean.Track;
import com.lu.base.BaseApplication;

import java.util.ArrayList;
import java.util.List;

import app.stat.AnalyticsUtil;
import app.stat.ThreadPoolHelper;
import app.core.weather.audio.AlbumTipHelper;
import app.announcer.AnnouncerItem;
import app.announcer.AnnouncerRepository;
import app.audio.notification.AudioNotificationHelper;
import app.player.control.PlayerController;
import app.player.control.api.PlaybackSource;
import app.player.control.api.PlayerControl;
import app.player.control.api.Playlist;
import app.player.AnnouncerManager;
import app.voice.forecast.ExpiryPopupChecker;
import app.voice.forecast.ForecastAnnouncer;
import app.voice.track.TrackAudioPlayer;
import app.audio.data.RecordRepository;
import app.request.PlayQueue;
import app.request.XiMaClient;
import com.lu.ashionweather.xima.net.parameter.AlbumBrowseRecordParameter;
import com.lu.ashionweather.xima.net.parameter.AlbumExposureParameter;

public class AnnouncerService extends AbsAnnouncerService {

    /**
     * Decides which default-list items isIndexSkipped passes over. It is built in onCreate and is
     * null before then.
     */
    public ExpiryPopupChecker selector;

    public RecordSaverRunnable recordSaver;

    public ProgressRunnable progressUpdater;

    public CountdownRunnable countdownTimer;

    /**
     * Guards the timer fields below, which command handling, the playback callbacks and the
     * countdown and progress loops share across threads.
     */
    public final Object lock = new Object();

    /**
     * True while a sleep timer is set. It is cleared by resetTimer, by the countdown reaching zero
     * or by a count batch finishing.
     */
    public boolean timerActive;

    /**
     * Wall-clock millisecond at which the countdown ends, or 0 when no countdown is running.
     */
    public long timerEndTime;

    /**
     * In countdown mode, the requested seconds. In count mode, the seconds left in the batch when
     * it was last computed; ProgressRunnable also requires it to be nonzero before posting a
     * budget.
     */
    public int timerSeconds;

    /**
     * 4353 drives the CountdownRunnable loop, 4354 drives the item-count mode, and 0 means no
     * timer.
     */
    public int timerType;

    /**
     * Items the count timer still allows; each batch recompute subtracts playedCount from it.
     */
    public int trackCountLimit;

    /**
     * Items in the current batch, capped by both the items left in the source and the count still
     * allowed.
     */
    public int batchSize;

    /**
     * Items finished in the current batch, raised by playPause up to batchSize and reset to 0 on
     * each recompute.
     */
    public int playedCount;

    /**
     * Duration in whole seconds of each batch item, in play order; ProgressRunnable sums the
     * entries from playedCount onward.
     */
    public final List<Integer> pendingDurations = new ArrayList<>();

    /**
     * Last item announced by playStart; playEnd reads it instead of rebuilding the item
     * each time.
     */
    public AnnouncerItem currentItem2;

    /**
     * Only the default list consults the expiry check; album tracks are never skipped.
     */
    @Override
    public boolean isIndexSkipped(int index) {
        if (AnnouncerManager.getInstance().getSourceType() == 1) {
            List<AnnouncerItem> items = AnnouncerRepository.getInstance().getAnnouncerList();
            return selector.shouldShowExpiryPopup(items.get(index), index);
        }
        return false;
    }

    /**
     * Dispatches the next or previous lookup by source type. A result of -1 means no index was
     * found; for albums it can also mean a page load has started.
     */
    @Override
    public int findActionIndex(int currentIndex, String action) {
        int type = AnnouncerManager.getInstance().getSourceType();
        switch (type) {
            case 1:
                return findDefaultNextIndex(currentIndex, action);
            case 2:
                return findAlbumNextIndex(currentIndex, action);
            default:
                return -1;
        }
    }

    /**
     * Maps an item type to its playback source; unknown types give null.
     */
    public PlaybackSource createAnnouncerInfo(String type, AnnouncerItem item) {
        switch (type) {
            case "ANNOUNCER_TYPE_WEATHER":
                return new ForecastAnnouncerInfo();
            case "ANNOUNCER_TYPE_URL":
                return new TrackInfo(item.getPlayUrl());
            default:
                return null;
        }
    }

    /**
     * Uses the same type strings as createAnnouncerInfo, so a weather item gets a forecast player
     * and a URL item gets a track player.
     */
    @Override
    public PlayerControl createPlayer(String type) {
        switch (type) {
            case "ANNOUNCER_TYPE_WEATHER":
                return new ForecastAnnouncer(this);
            case "ANNOUNCER_TYPE_URL":
                return new TrackAudioPlayer(this);
            default:
                return null;
        }
    }

    /**
     * Rebuilt from the live repository or queue on each call. It returns null for an unknown
     * source type or for an empty album queue.
     */
    @Override
    public Playlist getProvider() {
        int sourceType = AnnouncerManager.getInstance().getSourceType();
        switch (sourceType) {
            case 1:
                return buildDefaultPlaylist();
            case 2:
                return buildAlbumPlaylist();
            default:
                return null;
        }
    }

    @Override
    public void onCreate() {
        super.onCreate();
        selector = new ExpiryPopupChecker(this);
        // The runnables are created here and playStart uses them, so it must not run before
        // onCreate.
        recordSaver = new RecordSaverRunnable();
        progressUpdater = new ProgressRunnable();
        countdownTimer = new CountdownRunnable();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        RecordRepository.getInstance(this).close();
    }

    /**
     * For album playback the index is mirrored into PlayQueue, because buildCurrentTrack and
     * applySelectAction read the current track from there.
     */
    @Override
    public void setCurrentIndex(int index) {
        super.setCurrentIndex(index);
        int type = AnnouncerManager.getInstance().getSourceType();
        if (type == 2) {
            PlayQueue.getInstance().setCurrentIndex(index);
        }
    }

    @Override
    public void setPlaying(boolean playing) {
        super.setPlaying(playing);
    }

    @Override
    public void playStart(PlaybackSource source, int index) {
        super.playStart(source, index);
        // Each loop exits once isPlaying turns false, so a later start relaunches it; the running
        // flag keeps a second copy from starting while one is still alive.
        if (!RecordSaverRunnable.isRunning(recordSaver)) {
            ThreadPoolHelper.getExecutor().execute(recordSaver);
        }
        if (!ProgressRunnable.isRunning(progressUpdater)) {
            ThreadPoolHelper.getExecutor().execute(progressUpdater);
        }
        // In count mode each new item recomputes the batch from the current index, folding
        // finished items out of trackCountLimit.
        synchronized (lock) {
            if (timerActive && timerType == 4354) {
                startTimerByType();
            }
        }

        AnnouncerManager manager = AnnouncerManager.getInstance();
        AnnouncerItem item = null;
        int sourceType = manager.getSourceType();
        switch (sourceType) {
            // Default list: only this index is marked checked, a view is reported and no recovery
            // is requested.
            case 1:
                item = selectTrackItem(index);
                PlayerController.getInstance().setNeedRecovery(this, false);
                reportPlayView(item);
                break;
            // Album: the item is built from the queue's current track and recovery is requested.
            case 2:
                item = buildCurrentTrack();
                PlayerController.getInstance().setNeedRecovery(this, true);
                break;
            default:
                break;
        }

        // A null item leaves both currentItem2 and the posted playlist item unchanged.
        if (item != null) {
            currentItem2 = item;
            manager.postPlaylist(item);
        }

        // Album URL tracks write an album history entry and a track position entry at start, but
        // only while the position has not passed the duration.
        if (2 == manager.getSourceType()
                && item != null && "ANNOUNCER_TYPE_URL".equals(item.getType())) {
            if (source.getCurrentPosition() <= source.getCurrentDuration()) {
                RecordRepository repository = RecordRepository.getInstance(this);
                repository.addAlbumRecord(new AlbumRecordBean(
                        item.getDisplayAlbumTitle(), Integer.parseInt(item.getAlbumId()),
                        item.getTrackId(), System.currentTimeMillis(), item.getEnabledFlag()));
                repository.addTrackRecord(new TrackRecordBean(
                        item.getTrackTitle(), Integer.parseInt(item.getAlbumId()),
                        item.getTrackId(), source.getCurrentPosition(), source.getCurrentDuration()));
            }
        }

        if (item != null) {
            AudioNotificationHelper.showNotification(BaseApplication.getAppContext(), item, true);
        }
    }

    /**
     * Only the count timer reacts here: each call counts one finished item. Example: with
     * batchSize 2 and playedCount 1, the count becomes 2, which clears the timer and deactivates
     * the service.
     */
    @Override
    public void playPause(PlaybackSource source, int index) {
        synchronized (lock) {
            if (timerActive) {
                if (timerType == 4354) {
                    // Math.min keeps the count from passing batchSize even if calls outnumber the
                    // batch items.
                    playedCount = Math.min(batchSize, playedCount + 1);
                    if (playedCount == batchSize) {
                        // 按集数定时：本批播完后清空定时状态并停止
                        timerActive = false;
                        timerSeconds = 0;
                        timerType = 0;
                        trackCountLimit = 0;
                        batchSize = 0;
                        playedCount = 0;
                        pendingDurations.clear();
                        AnnouncerManager.getInstance().postDuration(0);
                        AnnouncerManager.getInstance().postBuffer(0);

                        // Progress is posted with the position equal to the duration.
                        notifyProgress(getCurrentDuration());

                        this.setActive(false);
                    }
                }
            }
        }
    }

    @Override
    public void playEnd(PlaybackSource source, int index) {
        super.playEnd(source, index);
        AnnouncerItem item = currentItem2;

        // For album tracks, each pause or end writes a track record. Reaching the duration writes
        // the duration as the position and returns, which skips the shared notification code
        // below.
        if (2 == AnnouncerManager.getInstance().getSourceType()) {
            if (item != null && "ANNOUNCER_TYPE_URL".equals(item.getType())) {
                if (source.getCurrentPosition() >= source.getCurrentDuration()) {
                    // If playback was not stopped, the notification is shown with false, after
                    // logging the tip event when no audio is active. If it was stopped, the album
                    // queue is cleared instead.
                    if (!"STOP".equals(AnnouncerManager.getInstance().getStatus())) {
                        if (!AudioNotificationHelper.isAudioActive) {
                            AnalyticsUtil.onEventWithKeyValue(this,
                                    AlbumTipHelper.EVENT_NAME, AlbumTipHelper.EVENT_KEY, AlbumTipHelper.EVENT_VALUE);
                        }

                        AudioNotificationHelper.showNotification(this, item, false);
                    } else {
                        PlayQueue.getInstance().clearInstance();
                    }

                    // The duration is stored as the position, marking the track as fully played.
                    RecordRepository.getInstance(this).addTrackRecord(new TrackRecordBean(
                            item.getTrackTitle(), Integer.parseInt(item.getAlbumId()),
                            item.getTrackId(), source.getCurrentDuration(),
                            source.getCurrentDuration()));
                    return;
                }
                RecordRepository.getInstance(this).addTrackRecord(new TrackRecordBean(
                        item.getTrackTitle(), Integer.parseInt(item.getAlbumId()),
                        item.getTrackId(), source.getCurrentPosition(), source.getCurrentDuration()));
            }
        }

        // Shared ending for the default list and for album tracks that ended before their
        // duration.
        if (!"STOP".equals(AnnouncerManager.getInstance().getStatus())) {
            if (!AudioNotificationHelper.isAudioActive) {
                AnalyticsUtil.onEventWithKeyValue(this,
                        AlbumTipHelper.EVENT_NAME, AlbumTipHelper.EVENT_KEY, AlbumTipHelper.EVENT_VALUE);
            }

            if (item != null) {
                AudioNotificationHelper.showNotification(this, item, false);
            }
        } else {
            PlayQueue.getInstance().clearInstance();
        }
    }

    @Override
    public void playCurrent() {
        super.playCurrent();
    }

    /**
     * Progress is posted right after seeking rather than waiting up to a second for
     * ProgressRunnable's next tick; the base result is returned unchanged.
     */
    @Override
    public boolean seekTo(int position) {
        boolean result = super.seekTo(position);
        AnnouncerManager manager = AnnouncerManager.getInstance();
        manager.postProgressBean(new ProgressBean(getCurrentPosition(), getCurrentDuration()));
        return result;
    }

    @Override
    public int getCurrentPosition() {
        return super.getCurrentPosition();
    }

    /**
     * For the default list, every item is unchecked and the repository notified before the base
     * reset runs.
     */
    @Override
    public void stopAndReset() {
        if ("Default".equals(currentProviderId)) {
            List<AnnouncerItem> items = AnnouncerRepository.getInstance().getAnnouncerList();
            for (int i = 0; i < items.size(); i++) {
                items.get(i).setChecked(false);
            }
            AnnouncerRepository.getInstance().notifyCurrent();
        }
        super.stopAndReset();
    }

    /**
     * Unlike stopAndReset, the base stop runs first. Then the list is unchecked, the notification
     * cancelled, a null playlist posted and any timer reset; the buffer is posted as 0 here
     * because resetTimer posts only the duration.
     */
    @Override
    public void stopPlayback() {
        super.stopPlayback();
        if ("Default".equals(currentProviderId)) {
            List<AnnouncerItem> items = AnnouncerRepository.getInstance().getAnnouncerList();
            for (int i = 0; i < items.size(); i++) {
                items.get(i).setChecked(false);
            }
            AnnouncerRepository.getInstance().notifyCurrent();
        }
        AudioNotificationHelper.cancelNotification(this);
        AnnouncerManager.getInstance().postPlaylist(null);
        if (timerActive) {
            resetTimer();
            AnnouncerManager.getInstance().postBuffer(0);
        }
    }

    /**
     * 4351 pauses only a playing URL track, 4607 sets a sleep timer from TIMER_STYLE and
     * TIMER_VALUE, and 4863 cancels it. A missing extra reads as -1 and leaves the timer
     * untouched. computeBatch takes lock again inside this block, which works because Java
     * monitors are reentrant.
     */
    @Override
    public void onCustomCommand(int what, Intent intent) {
        if (what == 4351) {
            if (isPlaying()) {
                pausePlayer();
            }
        } else if (what == 4607) {
            int type = intent.getIntExtra("TIMER_STYLE", -1);
            int data = intent.getIntExtra("TIMER_VALUE", -1);
            if (type != -1 && data != -1) {
                synchronized (lock) {
                    timerActive = true;
                    timerType = type;
                    switch (type) {
                        case 4353:
                            timerSeconds = data;
                            startCountdown();
                            break;
                        case 4354:
                            trackCountLimit = data;
                            startTimerByType();
                            break;
                    }
                }
            }
        } else if (what == 4863) {
            resetTimer();
        }
    }

    /**
     * Steps from currentIndex in the action's direction and returns the first closable item. It
     * returns -1 once a step leaves the list or when currentIndex starts out of range. Example:
     * four items, currentIndex 1 and ADD, with item 2 not closable and item 3 closable, gives 3;
     * if item 3 were not closable, the next step reaches 4 and the result is -1.
     */
    public final int findDefaultNextIndex(int currentIndex, String action) {
        List<AnnouncerItem> list = AnnouncerRepository.getInstance().getAnnouncerList();
        if (currentIndex >= 0 && currentIndex < list.size()) {
            for (int index = currentIndex;
                    index >= 0 && index < list.size();) {
                switch (action) {
                    case "SELECT_ACTION_SUB":
                        index -= 1;
                        break;
                    case "SELECT_ACTION_ADD":
                        // Moving forward from the first item also reports browse and exposure
                        // records for the second item, before checking whether it is closable.
                        if (index == 0) {
                            if (index + 1 < list.size()) {
                                recordPlay(list.get(index + 1));
                            }
                        }
                        index += 1;
                        break;
                    default:
                        break;
                }
                if (index < 0 || index >= list.size()) {
                    break;
                }
                if (list.get(index).isClosable()) {
                    return index;
                }
            }
        }
        return -1;
    }

    /**
     * Returns the neighbouring track when it lies inside the loaded page. Otherwise it asks
     * PlayQueue for the next page on ADD or the previous one on SUB, returns -1 and leaves the
     * switch to applySelectAction. Example: 20 tracks, currentIndex 19 and ADD step to 20, which
     * is out of range, so a forward load starts.
     */
    public final int findAlbumNextIndex(int currentIndex, String action) {
        PlayQueue queue = PlayQueue.getInstance();
        List<Track> tracks = queue.getTracks();
        for (int index = currentIndex;
                index >= 0 && index < tracks.size();) {
            switch (action) {
                case "SELECT_ACTION_SUB":
                    index -= 1;
                    break;
                case "SELECT_ACTION_ADD":
                    index += 1;
                    break;
                default:
                    break;
            }
            if (index >= 0 && index < tracks.size()) {
                return index;
            }
        }

        queue.loadPage(action.equals("SELECT_ACTION_ADD"), () -> applySelectAction(queue, action));
        return -1;
    }

    /**
     * Runs after the page load and plays one step from the queue's current index as it is read at
     * that moment.
     */
    private void applySelectAction(PlayQueue queue, String action) {
        int tempIndex = queue.getCurrentIndex();
        switch (action) {
            case "SELECT_ACTION_SUB":
                playIndex(--tempIndex);
                break;
            case "SELECT_ACTION_ADD":
                playIndex(++tempIndex);
                break;
            default:
                break;
        }
    }

    /**
     * Leaves only the given index checked in the shared list, as a side effect. An out-of-range
     * index unchecks every item and returns null. saveTrackRecord and the countdown call this too,
     * so they reset the checked marks as well.
     */
    public final AnnouncerItem selectTrackItem(int index) {
        List<AnnouncerItem> list = AnnouncerRepository.getInstance().getAnnouncerList();
        AnnouncerItem target = null;
        for (int i = 0; i < list.size(); i++) {
            list.get(i).setChecked(i == index);
            if (i == index) {
                target = list.get(i);
            }
        }
        return target;
    }

    /**
     * Wraps the queue's current track, with the queue's liked flag, in a new URL-type item on
     * every call. It returns null when the current index is past the loaded tracks.
     */
    public final AnnouncerItem buildCurrentTrack() {
        PlayQueue queue = PlayQueue.getInstance();
        int currentIndex = queue.getCurrentIndex();
        if (queue.getTracks().size() > currentIndex) {
            AnnouncerItem item = new AnnouncerItem(queue.getTracks().get(currentIndex), queue.getLiked());
            item.setType("ANNOUNCER_TYPE_URL");
            return item;
        }
        return null;
    }

    /**
     * The playlist id is the first track's album id as text, and each source uses getPlayUrl64; a
     * null or empty queue gives null.
     */
    public final Playlist buildAlbumPlaylist() {
        PlayQueue queue = PlayQueue.getInstance();
        List<Track> tracks = queue.getTracks();
        if (tracks == null || tracks.isEmpty()) {
            return null;
        }

        String playlistId = tracks.get(0).getSubordinatedAlbum().getId() + "";
        List<PlaybackSource> sources = new ArrayList<>();
        for (Track track : tracks) {
            sources.add(new TrackInfo(track.getPlayUrl64()));
        }
        return new Playlist(playlistId, sources);
    }

    /**
     * Adding one source per item, null included for unknown types, keeps playlist indices equal to
     * announcer list indices, which selectTrackItem and isIndexSkipped index by. "Default" is the
     * id that stopAndReset and stopPlayback compare currentProviderId with.
     */
    public final Playlist buildDefaultPlaylist() {
        List<AnnouncerItem> items = AnnouncerRepository.getInstance().getAnnouncerList();
        List<PlaybackSource> sources = new ArrayList<>();
        for (AnnouncerItem item : items) {
            sources.add(createAnnouncerInfo(item.getType(), item));
        }
        return new Playlist("Default", sources);
    }

    /**
     * Writes a position only for a URL item; weather items and a missing item write nothing. The
     * duration comes from the item, and the album id must parse as an int, or Integer.parseInt
     * throws.
     */
    public final void saveTrackRecord(int progress) {
        AnnouncerItem item = null;
        int sourceType = AnnouncerManager.getInstance().getSourceType();
        switch (sourceType) {
            case 1:
                item = selectTrackItem(currentIndex);
                break;
            case 2:
                item = buildCurrentTrack();
                break;
            default:
                break;
        }
        if (item != null && "ANNOUNCER_TYPE_URL".equals(item.getType())) {
            TrackRecordBean bean = new TrackRecordBean(item.getTrackTitle(),
                    Integer.parseInt(item.getAlbumId()), item.getTrackId(),
                    progress, item.getDuration());
            RecordRepository.getInstance(this).addTrackRecord(bean);
        }
    }

    /**
     * The default list recomputes the count batch at once from item durations; the album source
     * does so only after PlayQueue loads the durations.
     */
    public final void startTimerByType() {
        int sourceType = AnnouncerManager.getInstance().getSourceType();
        switch (sourceType) {
            case 1:
                computeBatch();
                break;
            case 2:
                requestTracks();
                break;
            default:
                break;
        }
    }

    /**
     * Sends a browse record and an exposure record, both stamped with the same millisecond time
     * and with null callbacks. The album id is parsed as an int for the first and as a long for
     * the second.
     */
    public final void recordPlay(AnnouncerItem info) {
        long millis = System.currentTimeMillis();
        int albumId = Integer.parseInt(info.getAlbumId());
        int trackId = info.getTrackId();

        AlbumPlayRecord record = new AlbumPlayRecord(albumId, trackId, millis);
        final String deviceId = XiMaUtils.getDeviceId(this);
        final AlbumBrowseRecordParameter request = new AlbumBrowseRecordParameter(deviceId, millis, record);
        XiMaClient.getInstance().postAlbumBrowseRecords(request, null);

        XiMaClient.getInstance().postAlbumExposureRecords((new AlbumExposureParameter(
                XiMaUtils.getDeviceId(BaseApplication.getAppContext()), millis,
                new ExposureRecord(Long.parseLong(info.getAlbumId()), info.getTrackId(), millis, 0.0, 3, 1))
        ), null);
    }

    /**
     * Titles containing the fixed marker string are replaced by just that string, so all such
     * albums report under one value. Null or empty titles are sent as they are.
     */
    public final void reportPlayView(AnnouncerItem info) {
        if (info != null) {
            String albumTitle = info.getDisplayAlbumTitle();
            if (TextUtils.isEmpty(albumTitle) == false && albumTitle.contains("天气预报")) {
                albumTitle = "天气预报";
            }
            AnalyticsUtil.onEventWithKeyValue(this, "Voice_AudioPlays",
                    "Views", albumTitle);
        }
    }

    /**
     * Requests durations for the items the count timer still allows; onBatchLoaded finishes the
     * recompute when they arrive.
     */
    public final void requestTracks() {
        PlayQueue.getInstance().loadDurations(trackCountLimit - playedCount, this::onBatchLoaded);
    }

    /**
     * Gives the album batch size: the smaller of the tracks left after the current order number
     * and the count still allowed. Example: 50 tracks in all, order number 48 and 5 allowed give
     * min(2, 5) = 2.
     */
    private int findMinSecond(PlayQueue queue) {
        return Math.min(queue.getPageInfo().totalCount - queue.getCurrentTrack().getOrderNum(),
                trackCountLimit - playedCount);
    }

    /**
     * Example: six items, currentIndex 3, trackCountLimit 4 and playedCount 0 give batchSize
     * min(3, 4) = 3, summing items 3 to 5. With durations of 60000, 90000 and 30000 ms and a
     * position of 20000 ms, the timer reads 180 - 20 = 160 seconds.
     */
    public final void computeBatch() {
        synchronized (lock) {
            List<AnnouncerItem> items = AnnouncerRepository.getInstance().getAnnouncerList();
            batchSize = Math.min(items.size() - currentIndex, trackCountLimit - playedCount);
            pendingDurations.clear();
            int timerSeconds = 0;
            int second;
            for (int i = currentIndex; i < (currentIndex + batchSize); i++) {
                // Durations are milliseconds, truncated to whole seconds per item before summing.
                second = items.get(i).getDuration() / 1000;
                timerSeconds += second;
                pendingDurations.add(second);
            }
            trackCountLimit -= playedCount;
            playedCount = 0;
            // The elapsed part of the current item is subtracted, so the total counts only time
            // still to play.
            this.timerSeconds = timerSeconds - getCurrentPosition() / 1000;
        }
        // This reads the field just set under the lock, since the local sum is out of scope here.
        AnnouncerManager.getInstance().postDuration(timerSeconds);
    }

    /**
     * Resets the end time on every call, so a new value also retargets a loop already running; a
     * new loop starts only when none is running. Example: timerSeconds 600 puts the end 600000 ms
     * after now.
     */
    public final void startCountdown() {
        timerEndTime = System.currentTimeMillis() + timerSeconds * 1000;
        if (!countdownTimer.running) {
            ThreadPoolHelper.getExecutor().execute(countdownTimer);
        }
    }

    /**
     * Clears all timer state and posts zero remaining time; callers post the buffer themselves. A
     * running CountdownRunnable sees timerActive false at its next check and exits.
     */
    public final void resetTimer() {
        synchronized (lock) {
            timerActive = false;
            timerEndTime = 0;
            timerSeconds = 0;
            timerType = 0;
            trackCountLimit = 0;
            batchSize = 0;
            playedCount = 0;

            pendingDurations.clear();
            AnnouncerManager.getInstance().postDuration(0);
        }
    }

    public final void notifyProgress(int currentPos) {
        AnnouncerManager.getInstance().postProgressBean(new ProgressBean(currentPos, getCurrentDuration()));
    }

    /**
     * Only a URL track player is paused; any other current player is left alone.
     */
    public final void pausePlayer() {
        PlayerControl control = getCurrentPlayer();
        if (control instanceof TrackAudioPlayer) {
            control.pause();
        }
    }

    /**
     * Saves the track position every two seconds while playing and ends when playback stops;
     * running lets playStart avoid starting a second loop.
     */
    public class RecordSaverRunnable implements Runnable {

        public boolean running;

        @Override
        public void run() {
            running = true;
            // Each pass saves the live position, though saveTrackRecord writes only for URL items.
            while (isPlaying()) {
                AnnouncerService service = AnnouncerService.this;
                invokeSaveTrackRecord(service, service.getCurrentPosition());
                SystemClock.sleep(2000);
            }
            running = false;
        }

        public static boolean isRunning(RecordSaverRunnable runnable) {
            return runnable.running;
        }
    }

    /**
     * Once a second, while a countdown is active, posts the whole seconds left until timerEndTime,
     * clamped at 0. At zero it clears the countdown fields, pauses playback, saves the current
     * item's full duration as its progress, posts progress and a zero buffer, and exits.
     */
    public class CountdownRunnable implements Runnable {

        public boolean running;

        @Override
        public void run() {
            running = true;
            while (isTimerActive(AnnouncerService.this)
                    && getTimerType(AnnouncerService.this) == 4353) {
                synchronized (getLock(AnnouncerService.this)) {
                    // startCountdown reads this flag to decide whether to launch another loop.
                    running = true;
                    long curTime = System.currentTimeMillis();
                    // Example: an end time 89500 ms away gives 89 seconds, because the division
                    // truncates.
                    int second = (int) ((getTimerEndTime(AnnouncerService.this) - curTime) / 1000);
                    second = Math.max(second, 0);
                    AnnouncerManager.getInstance().postDuration(second);
                    if (second <= 0) {
                        setTimerActive(AnnouncerService.this, false);
                        setTimerSeconds(AnnouncerService.this, 0);
                        setTimerEndTime(AnnouncerService.this, 0);
                        running = false;
                        runTimerEnd(AnnouncerService.this);
                        int type2 = AnnouncerManager.getInstance().getSourceType();
                        AnnouncerItem info = null;
                        switch (type2) {
                            case 1:
                                int currentIndex = getCurrentIndex(AnnouncerService.this);
                                info = selectTrackAt(AnnouncerService.this, currentIndex);
                                break;
                            case 2:
                                info = buildCurrentItem(AnnouncerService.this);
                                break;
                        }
                        if (info != null) {
                            invokeSaveTrackRecord(AnnouncerService.this, info.getDuration());
                        }
                        int curPos = getCurrentPosition();
                        invokeNotifyProgress(AnnouncerService.this, curPos);
                        AnnouncerManager.getInstance().postBuffer(0);
                        break;
                    }
                }
                SystemClock.sleep(1000);
            }
            running = false;
        }
    }

    /**
     * Posts position and duration every second while playing, and in count mode also the remaining
     * batch time. Example: pendingDurations of 60, 90 and 30, playedCount 1, batchSize 3 and a
     * position of 20000 ms post 90 + 30 - 20 = 100 seconds.
     */
    public class ProgressRunnable implements Runnable {

        public boolean running;

        @Override
        public void run() {
            running = true;
            while (isPlaying()) {
                AnnouncerManager manager = AnnouncerManager.getInstance();
                int position = getCurrentPosition();
                manager.postProgressBean(new ProgressBean(position, getCurrentDuration()));

                // 实时更新计时器板的值
                synchronized (getLock(AnnouncerService.this)) {
                    if (isTimerActive(AnnouncerService.this)
                            && getTimerSeconds(AnnouncerService.this) != 0
                            && getTimerType(AnnouncerService.this) == 4354) {
                        int budget = 0;
                        for (int i = getPlayedCount(AnnouncerService.this);
                             i < getBatchSize(AnnouncerService.this); i++) {
                            // getPendingDurations returns a raw List, so each entry needs the
                            // Integer cast.
                            budget += (Integer) getPendingDurations(AnnouncerService.this).get(i);
                        }
                        manager.postDuration(budget - position / 1000);
                    }
                }

                SystemClock.sleep(1000);
            }
            running = false;
        }

        public static boolean isRunning(ProgressRunnable runnable) {
            return runnable.running;
        }
    }

    /**
     * Static accessors through which the nested runnables reach the service's fields and methods;
     * each setter returns the value it stores.
     */
    public static Object getLock(AnnouncerService service) {
        return service.lock;
    }

    public static boolean isTimerActive(AnnouncerService service) {
        return service.timerActive;
    }

    public static boolean setTimerActive(AnnouncerService service, boolean active) {
        service.timerActive = active;
        return active;
    }

    public static int getTimerSeconds(AnnouncerService service) {
        return service.timerSeconds;
    }

    public static int setTimerSeconds(AnnouncerService service, int second) {
        service.timerSeconds = second;
        return second;
    }

    public static long getTimerEndTime(AnnouncerService service) {
        return service.timerEndTime;
    }

    public static long setTimerEndTime(AnnouncerService service, long time) {
        service.timerEndTime = time;
        return time;
    }

    public static int getCurrentIndex(AnnouncerService service) {
        return service.currentIndex;
    }

    public static AnnouncerItem selectTrackAt(AnnouncerService service, int index) {
        return service.selectTrackItem(index);
    }

    public static AnnouncerItem buildCurrentItem(AnnouncerService service) {
        return service.buildCurrentTrack();
    }

    public static void invokeSaveTrackRecord(AnnouncerService service, int curPos) {
        service.saveTrackRecord(curPos);
    }

    public static int getTimerType(AnnouncerService service) {
        return service.timerType;
    }

    /**
     * Timer end uses the service's pause rather than pausePlayer, which only pauses URL players.
     */
    public static void runTimerEnd(AnnouncerService service) {
        service.pause();
    }

    public static void invokeNotifyProgress(AnnouncerService service, int curPos) {
        service.notifyProgress(curPos);
    }

    public static int getPlayedCount(AnnouncerService service) {
        return service.playedCount;
    }

    public static int getBatchSize(AnnouncerService service) {
        return service.batchSize;
    }

    public static List getPendingDurations(AnnouncerService service) {
        return service.pendingDurations;
    }

    /**
     * Album counterpart of computeBatch: the batch size comes from findMinSecond and the timer
     * from the loaded durations, summed as seconds. A null queue leaves the timer state unchanged.
     * findMinSecond reads trackCountLimit before playedCount is subtracted, matching the min in
     * computeBatch.
     */
    private void onBatchLoaded(List<Integer> durations) {
        synchronized (lock) {
            PlayQueue queue = PlayQueue.getInstance();
            if (queue == null) {
                return;
            }
            batchSize = findMinSecond(queue);
            trackCountLimit -= playedCount;
            playedCount = 0;
            pendingDurations.clear();
            pendingDurations.addAll(durations);
            int sum = 0;
            for (Integer second : durations) {
                sum += second;
            }
            timerSeconds = sum - getCurrentPosition() / 1000;
        }
        AnnouncerManager.getInstance().postDuration(timerSeconds);
    }
}
