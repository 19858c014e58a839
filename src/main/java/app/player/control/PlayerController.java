/*
 * Singleton that carries out notification control actions on the announcer player. handleAction
 * discards empty or too-frequent actions, runs the action directly while the announcer is active,
 * and otherwise loads listening history first. The history path takes the first record still on
 * sale, has PlayQueue restore that album and track, then switches the source type to 2 and either
 * restores the saved position or runs the action. The resumePending flag is shared with
 * AnnouncerManager: it is set here when playback is left paused or seeked waiting to resume, and
 * AnnouncerManager's play, stop and direct-seek calls clear it.
 */
package app.player.control;

import android.content.Context;

import com.lu.ashionweather.audio.amListen.bean.HistoryBean;
import com.lu.ashionweather.audio.db.bean.TrackRecordBean;
import com.lu.ashionweather.xima.presenter.AmListenHistoryPresenter;

import java.lang.reflect.Method;
import java.util.List;

import app.util.NetworkUtils;
import app.stat.AnalyticsUtil;
import app.stat.PrefsUtil;
import app.core.weather.audio.AlbumTipHelper;
import app.audio.data.RecordRepository;
import app.audio.listen.HistoryView;
import app.audio.notification.AudioNotificationHelper;
import app.player.AnnouncerManager;
import app.request.PlayQueue;
import com.lu.ashionweather.utils.WeatherUtils;

public class PlayerController {
    private static PlayerController sInstance;

    /**
     * Set only in HistoryLoadCallback.onSuccess, just before its callback reads it in
     * resumePlayback.
     */
    private PlayQueue playerManager;
    /**
     * Chooses, in the history path, between leaving playback paused with a pending resume and
     * simply seeking; handleAction resets it to false.
     */
    private boolean shouldResume = false;
    private boolean resumePending = false;

    /**
     * Receives the history loaded for one action and keeps that action and context for the resume
     * step.
     */
    public class HistoryLoadCallback implements HistoryView {
        final String action;
        final Context context;

        HistoryLoadCallback(Context context, String action) {
            this.action = action;
            this.context = context;
        }

        @Override
        public void hideLoading() {
        }

        private void resumePlayback() {
            AnnouncerManager announcerManager = AnnouncerManager.getInstance();
            // A live announcer stream of source type 1 is left alone; history is not restored over
            // it.
            if ("PLAYING".equals(announcerManager.getStatus()) && 1 == announcerManager.getSourceType()) {
                return;
            }
            announcerManager.setSourceType(context, 2);
            int currentIndex = playerManager.getCurrentIndex();
            // The play/pause toggle resumes the last track at its saved position; every other
            // action runs normally against the restored queue.
            if ("INTENT_ACTION_STATUS".equals(action)) {
                int albumId = PlayQueue.getInstance().getAlbumId();
                // A non-positive album id means nothing could be restored, so the notification is
                // cancelled instead.
                if (albumId <= 0) {
                    showEmpty();
                    return;
                }
                TrackRecordBean trackRecord = RecordRepository.getInstance(context).getTrack(albumId, PlayQueue.getInstance().getCurrentTrack().getId());
                if (trackRecord != null) {
                    // A saved time at or beyond the duration counts as finished and restarts from
                    // 0; e.g. spendTime 95000 of 300000 resumes near 85000, while 8000 gives 0 and
                    // skips the seek.
                    int min = trackRecord.spendTime >= trackRecord.duration ? 0 : (int) trackRecord.spendTime;
                    announcerManager.playAt(context, currentIndex);
                    PlayerController.this.resumePending = false;
                    // The back-off and seek apply only when the manager's current item is not
                    // already the recorded track; otherwise playback is at most paused.
                    if (!announcerManager.isCurrentTrack(trackRecord.albumId, trackRecord.trackId)) {
                        // resume ten seconds before the recorded position
                        int max = Math.max(0, min - 10000);
                        if (max != 0) {
                            if (PlayerController.this.shouldResume) {
                                announcerManager.seekWithNext(context, max);
                                PlayerController.this.resumePending = true;
                            } else {
                                announcerManager.seekToPositionDirect(context, max);
                            }
                        } else if (PlayerController.this.shouldResume) {
                            announcerManager.pause(context);
                            PlayerController.this.resumePending = true;
                        }
                    } else if (PlayerController.this.shouldResume) {
                        announcerManager.pause(context);
                        PlayerController.this.resumePending = true;
                    }
                }
                return;
            }
            announcerManager.setSourceType(context, 2);
            PlayerController.this.runAction(context, this.action, currentIndex);
        }

        @Override
        public void showEmpty() {
            AudioNotificationHelper.cancelNotification(this.context);
        }

        /**
         * Skips entries flagged noLongerSold; returns null when the list is empty or every entry
         * is flagged.
         */
        private HistoryBean findFirstAvailable(List<HistoryBean> records) {
            for (int i = 0; i < records.size(); i++) {
                if (!records.get(i).noLongerSold) {
                    return records.get(i);
                }
            }
            return null;
        }

        @Override
        public void onSuccess(List<HistoryBean> records) {
            // Without a context nothing can be played, so this is treated like empty history.
            if (this.context == null) {
                showEmpty();
                return;
            }
            HistoryBean record = findFirstAvailable(records);
            if (record == null) {
                showEmpty();
                return;
            }
            playerManager = PlayQueue.getInstance();
            // The resume runs in PlayQueue's completion callback, after the album and track are
            // loaded, because resumePlayback reads the queue's current index and track.
            playerManager.requestLastPlayed(record.albumId, record.trackId, record.asc, record.simpleAlbum, () -> resumePlayback());
        }

        @Override
        public void showEmpty2() {
            showEmpty();
        }
    }

    public static PlayerController getInstance() {
        if (sInstance != null) {
            return sInstance;
        }
        synchronized (PlayerController.class) {
            if (sInstance != null) {
                return sInstance;
            }
            sInstance = new PlayerController();
            return sInstance;
        }
    }

    // collapses the notification shade through the hidden status bar service
    private void collapseStatusBar(Context context) {
        try {
            Object systemService = context.getSystemService("statusbar");
            Method method = systemService.getClass().getMethod("collapsePanels");
            method.invoke(systemService);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void runAction(Context context, String action, int index) {
        AnnouncerManager announcerManager = AnnouncerManager.getInstance();
        // Each branch logs an analytics event before its command. Close, pause and opening the
        // detail screen skip the network check, while the playing and seeking actions do nothing
        // when offline.
        switch (action) {
            case "INTENT_ACTION_CLOSE":
                AnalyticsUtil.onEventWithKeyValue(context, AlbumTipHelper.CLOSE_EVENT_ID, AlbumTipHelper.CLOSE_EVENT_KEY, AlbumTipHelper.CLOSE_EVENT_VALUE);
                announcerManager.close(context);
                return;
            case "INTENT_ACTION_STATUS":
                // The toggle follows the manager's status: PLAYING pauses, PAUSE restarts, and
                // STOP does nothing.
                if ("PLAYING".equals(announcerManager.getStatus())) {
                    AnalyticsUtil.onEventWithKeyValue(context, AlbumTipHelper.CONTROL_EVENT_ID, AlbumTipHelper.CONTROL_EVENT_KEY, AlbumTipHelper.CONTROL_PAUSE);
                    announcerManager.pause(context);
                    return;
                } else if ("PAUSE".equals(announcerManager.getStatus())) {
                    if (!NetworkUtils.isNetworkAvailable(context)) {
                        return;
                    }
                    AnalyticsUtil.onEventWithKeyValue(context, AlbumTipHelper.CONTROL_EVENT_ID, AlbumTipHelper.CONTROL_EVENT_KEY, AlbumTipHelper.CONTROL_PLAY);
                    announcerManager.playFromStart(context);
                    return;
                } else {
                    return;
                }
            case "INTENT_ACTION_BEFORE":
                if (!NetworkUtils.isNetworkAvailable(context)) {
                    return;
                }
                AnalyticsUtil.onEventWithKeyValue(context, AlbumTipHelper.CONTROL_EVENT_ID, AlbumTipHelper.CONTROL_EVENT_KEY, AlbumTipHelper.CONTROL_PREVIOUS);
                // The index is -1 from handleAction or the queue's current index from the history
                // path.
                announcerManager.startPlayback(context, index);
                return;
            case "INTENT_ACTION_FORWARD_15s":
                if (!NetworkUtils.isNetworkAvailable(context)) {
                    return;
                }
                AnalyticsUtil.onEventWithKeyValue(context, AlbumTipHelper.CONTROL_EVENT_ID, AlbumTipHelper.CONTROL_EVENT_KEY, AlbumTipHelper.CONTROL_FORWARD_15S);
                announcerManager.fastForward(context, 15);
                return;
            case "INTENT_ACTION_BACK_15s":
                if (!NetworkUtils.isNetworkAvailable(context)) {
                    return;
                }
                AnalyticsUtil.onEventWithKeyValue(context, AlbumTipHelper.CONTROL_EVENT_ID, AlbumTipHelper.CONTROL_EVENT_KEY, AlbumTipHelper.CONTROL_BACK_15S);
                announcerManager.rewind(context, 15);
                return;
            case "INTENT_ACTION_OPEN_MAIN_TAB":
                collapseStatusBar(context);
                AnnouncerManager.getInstance().openDetail(context, true);
                return;
            case "INTENT_ACTION_NEXT":
                if (!NetworkUtils.isNetworkAvailable(context)) {
                    return;
                }
                AnalyticsUtil.onEventWithKeyValue(context, AlbumTipHelper.CONTROL_EVENT_ID, AlbumTipHelper.CONTROL_EVENT_KEY, AlbumTipHelper.CONTROL_NEXT);
                announcerManager.playIndex(context, index);
                return;
            default:
                return;
        }
    }

    private void loadHistoryAndPlay(Context context, String action) {
        // A new presenter is built for each call, and the results arrive later through the
        // callback.
        new AmListenHistoryPresenter(new HistoryLoadCallback(context, action), null).loadRecords();
    }

    public boolean getResumePending() {
        return this.resumePending;
    }

    public void handleAction(Context context, String action) {
        if (action == null || action.isEmpty()) {
            return;
        }
        // Discards the action when the interval check reports that under 1000 ms have passed.
        if (!WeatherUtils.checkIntervalElapsed(1000L)) {
            return;
        }
        AnnouncerManager announcerManager = AnnouncerManager.getInstance();
        // A stopped player has nothing to act on, so any action other than close first restores
        // the last listened track from history.
        if (!"INTENT_ACTION_CLOSE".equals(action) && "STOP".equals(announcerManager.getStatus())) {
            loadHistoryAndPlay(context, action);
            return;
        }
        // Direct actions never set up a pending resume.
        this.shouldResume = false;
        runAction(context, action, -1);
    }

    public void setResumePending(boolean pending) {
        this.resumePending = pending;
    }

    public void setNeedRecovery(Context context, boolean flag) {
        // Persists the flag under "SP_NEED_RECOVERY" in preferences.
        PrefsUtil.putBooleanCommit(context, "SP_NEED_RECOVERY", flag);
    }
}
