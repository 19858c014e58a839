/*
 * Routes notification button actions to AnnouncerController. When the player service is stopped,
 * it first rebuilds the last listened playlist from history before acting. parseAction(Context,
 * String) filters clicks, then either dispatches straight to the live player or starts recovery,
 * which loads history through AmListenHistoryPresenter with a Callback. The Callback takes the
 * first history entry still on sale and has TracksHolder reload that album. Its completion
 * runnable then either restores the saved progress for a play/pause action or dispatches the
 * action with the reloaded position. The singleton's seekThenPause and needPlayFlag carry state
 * across these asynchronous steps.
 */
package com.lu.ashionweather.audio.service.announcer;

import android.content.Context;

import com.lu.ashionweather.audio.BuryPoint;
import app.audio.listen.HistoryView;
import com.lu.ashionweather.audio.amListen.bean.HistoryBean;
import com.lu.ashionweather.audio.db.AudioDbManager;
import com.lu.ashionweather.audio.db.bean.TrackRecordBean;
import com.lu.ashionweather.audio.notification.AudioNotificationHelper;
import com.lu.ashionweather.audio.service.announcer.base.controller.AnnouncerController;
import com.lu.ashionweather.utils.Utils;
import com.lu.ashionweather.xima.net.TracksHolder;
import com.lu.ashionweather.xima.presenter.AmListenHistoryPresenter;
import com.lu.autoupdate.utils.SharedPreferenceUtils;
import com.lu.autoupdate.utils.UmengUtils;
import app.util.NetworkUtils;

import java.lang.reflect.Method;
import java.util.List;

public class AnnouncerRecovery {
    /**
     * The INTENT_ACTION_* values below are the strings matched in the private parseAction switch;
     * any other string falls to default and does nothing.
     */
    public static final String INTENT_FILTER_ACTION = "ashionweather.audio.notification";
    public static final String INTENT_KEY_ACTION = "INTENT_KEY_ACTION";
    public static final String SP_NEED_RECOVERY = "SP_NEED_RECOVERY";
    public static final String INTENT_ACTION_STATUS = "INTENT_ACTION_STATUS";
    public static final String INTENT_ACTION_NEXT = "INTENT_ACTION_NEXT";
    public static final String INTENT_ACTION_BEFORE = "INTENT_ACTION_BEFORE";
    public static final String INTENT_ACTION_CLOSE = "INTENT_ACTION_CLOSE";
    public static final String INTENT_ACTION_FORWARD_15s = "INTENT_ACTION_FORWARD_15s";
    public static final String INTENT_ACTION_BACK_15s = "INTENT_ACTION_BACK_15s";
    public static final String INTENT_ACTION_OPEN_MAIN_TAB = "INTENT_ACTION_OPEN_MAIN_TAB";

    /**
     * Filled only inside Callback.onSuccess, so it is null until a recovery has loaded history.
     */
    private TracksHolder tracksHolder;

    /**
     * Captures the context and triggering action at creation, so the asynchronous completion acts
     * on the click that started recovery.
     */
    private class Callback implements HistoryView {
        private final String action;
        private final Context context;

        public Callback(Context context, String action) {
            this.action = action;
            this.context = context;
        }

        @Override
        public void onSuccess(List<HistoryBean> beanList) {
            // Without a context nothing can be played, so recovery is abandoned and the
            // notification is dismissed through showEmpty.
            if (context == null) {
                showEmpty();
                return;
            }
            HistoryBean targetHistoryBean = getTargetHistoryBean(beanList);
            if (targetHistoryBean == null) {
                showEmpty();
                return;
            }
            // 点击消息通知时 ，查找上一次的数据，找到关闭之前所听列表
            tracksHolder = TracksHolder.getInstance();
            // The runnable runs after the holder has reloaded the album around the recorded track;
            // getPosition and getCurrentTrack below depend on that reload.
            tracksHolder.getLastPlayTracks(targetHistoryBean.albumId,
                    targetHistoryBean.trackId,
                    targetHistoryBean.asc,
                    targetHistoryBean.simpleAlbum,
                    () -> {
                        // 播放记录
                        AnnouncerController controller = AnnouncerController.get();
                        // Source type 1 is resolved in RecordAudioPlayer through AnnouncerRepo,
                        // and type 2 through TracksHolder; a type-1 source that is already playing
                        // is left alone.
                        if ("PLAYING".equals(controller.getServiceStatus())
                                && 1 == controller.getSourceDataType()) {
                            //防止重复播放
                            return;
                        }
                        // Switching to type 2 before play means RecordAudioPlayer.onStart looks
                        // the track up in TracksHolder.
                        controller.setSourceDataType(context, 2);

                        int position = tracksHolder.getPosition();
                        // The play/pause button restores saved progress instead of toggling; every
                        // other action goes to parseAction with the reloaded position.
                        if (INTENT_ACTION_STATUS.equals(action)) {
                            int currentAlbumId = TracksHolder.getInstance().getAlbumId();
                            // An album id of 0 or below means nothing was loaded, so the
                            // notification is cancelled.
                            if (currentAlbumId > 0) {
                                AudioDbManager dbManager = AudioDbManager.get(context);
                                TrackRecordBean trackRecordBean = dbManager.getAlbumTrack(currentAlbumId,
                                        TracksHolder.getInstance().getCurrentTrack().getId());
                                if (trackRecordBean != null) {
                                    // A finished track restarts from 0. For example, spendTime
                                    // 300000 with duration 240000 gives 0, and spendTime 95000
                                    // with duration 240000 gives 95000.
                                    int progress = trackRecordBean.spendTime >= trackRecordBean.duration ?
                                            0 : (int) trackRecordBean.spendTime;
                                    controller.play(context, position);
                                    // Cleared after play and set to true only where the code
                                    // pauses, so needPlayFlag() tells callers the restored track
                                    // is waiting, paused.
                                    needPlayFlag = false;
                                    // If the controller is already on the recorded track, no seek
                                    // happens. Otherwise playback seeks to 10 s before the saved
                                    // point, e.g. 95000 becomes 85000.
                                    if (controller.isSameTrack(trackRecordBean.albumId, trackRecordBean.trackId)) {
                                        if (seekThenPause) {
                                            controller.pause(context);
                                            needPlayFlag = true;
                                        }
                                    } else {
                                        progress = Math.max(0, progress - 10 * 1000);
                                        // A result of 0, e.g. 7000 - 10000 clamped by max, skips
                                        // the seek and at most pauses.
                                        if (progress != 0) {
                                            if (seekThenPause) {
                                                controller.seekToThenPause(context, progress);
                                                needPlayFlag = true;
                                            } else {
                                                controller.seekTo(context, progress);
                                            }
                                        } else {
                                            if (seekThenPause) {
                                                controller.pause(context);
                                                needPlayFlag = true;
                                            }
                                        }
                                    }
                                }
                            } else {
                                showEmpty();
                            }
                        } else {
                            controller.setSourceDataType(context, 2);
                            // The position lets next and before step relative to the reloaded
                            // track.
                            parseAction(context, action, position);
                        }
                    });
        }

        @Override
        public void showEmpty2() {

        }

        @Override
        public void hideLoading() {

        }

        /**
         * Cancelling the notification is the only reaction to an empty result; showEmpty2 and
         * hideLoading do nothing here.
         */
        @Override
        public void showEmpty() {
            AudioNotificationHelper.cancelNotification(context);
        }

        /**
         * Returns the first entry whose noLongerSold is false, or null for an empty list or when
         * every entry is off sale.
         */
        private HistoryBean getTargetHistoryBean(List<HistoryBean> beanList) {
            for (int i = 0; i < beanList.size(); i++) {
                if (!beanList.get(i).noLongerSold) {
                    return beanList.get(i);
                }
            }
            return null;
        }
    }

    private static AnnouncerRecovery instance;

    private AnnouncerRecovery() {
    }

    /**
     * Lazily creates the single instance; the class lock keeps two threads that both pass the
     * first null check from each creating one.
     */
    public static AnnouncerRecovery get() {
        if (instance == null) {
            synchronized (AnnouncerRecovery.class) {
                if (instance == null) {
                    instance = new AnnouncerRecovery();
                }
            }
        }
        return instance;
    }

    /**
     * True only between recoveryThenPause and the next parseAction(Context, String), which resets
     * it to false.
     */
    private boolean seekThenPause = false;

    private boolean needPlayFlag = false;

    public void setNeedPlayFlag(boolean flag) {
        needPlayFlag = flag;
    }

    public boolean needPlayFlag() {
        return needPlayFlag;
    }

    public void setNeedRecovery(Context context, boolean needRecovery) {
        SharedPreferenceUtils.saveBoolean(context, SP_NEED_RECOVERY, needRecovery);
    }

    public boolean needRecovery(Context context) {
        // Defaults to true when nothing has been saved.
        return SharedPreferenceUtils.getBoolean(context, SP_NEED_RECOVERY, true);
    }

    public void parseAction(Context context, String action) {
        // Ignores null or empty actions and clicks that Utils.isNormalClick(1000) rejects.
        if (action == null || action.isEmpty() || !Utils.isNormalClick(1000)) {
            return;
        }
        AnnouncerController controller = AnnouncerController.get();
        // Close is always handled directly, as is any service status other than "STOP". Only a
        // stopped service triggers recovery. Position -1 means no reloaded position is known.
        if (INTENT_ACTION_CLOSE.equals(action)
                || !"STOP".equals(controller.getServiceStatus())
        ) {
            seekThenPause = false;
            parseAction(context, action, -1);
        } else {
            seekThenPause = false;
            recovery(context, action);
        }
    }

    /**
     * Runs the same recovery as the play/pause button but leaves the restored track paused.
     */
    public void recoveryThenPause(Context context) {
        seekThenPause = true;
        recovery(context, INTENT_ACTION_STATUS);
    }

    private void recovery(Context context, String action) {
        // A new presenter and Callback are built on every recovery; results arrive through
        // Callback.onSuccess.
        AmListenHistoryPresenter amListenHistoryPresenter = new AmListenHistoryPresenter(new Callback(context, action), null);
        amListenHistoryPresenter.loadRecords();
    }

    /**
     * Play/pause acts only from "PLAYING" or "PAUSE"; other statuses do nothing. Network-dependent
     * actions return before logging the analytics event when offline, while close and open-tab
     * skip the network check.
     */
    private void parseAction(Context context, String action, int position) {
        AnnouncerController controller = AnnouncerController.get();
        switch (action) {
            case INTENT_ACTION_STATUS:
                // 通知图标播放暂停
                if ("PLAYING".equals(controller.getServiceStatus())) {
                    UmengUtils.onEvent(context, BuryPoint.AUDIO_NOTIFICATION_CONTROLLER, BuryPoint.AUDIO_NOTIFICATION_CONTROLLER_KEY, BuryPoint.AUDIO_NOTIFICATION_PAUSE);
                    controller.pause(context);
                } else if ("PAUSE".equals(controller.getServiceStatus())) {
                    if (!NetworkUtils.isNetworkAvailable(context)) return;
                    UmengUtils.onEvent(context, BuryPoint.AUDIO_NOTIFICATION_CONTROLLER, BuryPoint.AUDIO_NOTIFICATION_CONTROLLER_KEY, BuryPoint.AUDIO_NOTIFICATION_PLAY);
                    controller.play(context);
                }
                break;
            case INTENT_ACTION_NEXT:
                // 下一首
                if (!NetworkUtils.isNetworkAvailable(context)) return;
                UmengUtils.onEvent(context, BuryPoint.AUDIO_NOTIFICATION_CONTROLLER, BuryPoint.AUDIO_NOTIFICATION_CONTROLLER_KEY, BuryPoint.AUDIO_NOTIFICATION_NEXT);
                controller.next(context, position);
                break;
            case INTENT_ACTION_BEFORE:
                // 上一首
                if (!NetworkUtils.isNetworkAvailable(context)) return;
                UmengUtils.onEvent(context, BuryPoint.AUDIO_NOTIFICATION_CONTROLLER, BuryPoint.AUDIO_NOTIFICATION_CONTROLLER_KEY, BuryPoint.AUDIO_NOTIFICATION_BEFORE);
                controller.before(context, position);
                break;
            case INTENT_ACTION_CLOSE:
                // 关闭通知
                UmengUtils.onEvent(context, BuryPoint.AUDIO_NOTIFICATION, BuryPoint.AUDIO_NOTIFICATION_KEY, BuryPoint.AUDIO_NOTIFICATION_VALUE_CLOSE);
                controller.stop(context);
                break;
            case INTENT_ACTION_FORWARD_15s:
                // 快进
                if (!NetworkUtils.isNetworkAvailable(context)) return;
                UmengUtils.onEvent(context, BuryPoint.AUDIO_NOTIFICATION_CONTROLLER, BuryPoint.AUDIO_NOTIFICATION_CONTROLLER_KEY, BuryPoint.AUDIO_NOTIFICATION_FORWARD_15S);
                controller.forward(context, 15);
                break;
            case INTENT_ACTION_BACK_15s:
                // 后退
                if (!NetworkUtils.isNetworkAvailable(context)) return;
                UmengUtils.onEvent(context, BuryPoint.AUDIO_NOTIFICATION_CONTROLLER, BuryPoint.AUDIO_NOTIFICATION_CONTROLLER_KEY, BuryPoint.AUDIO_NOTIFICATION_BACK_15S);
                controller.back(context, 15);
                break;
            case INTENT_ACTION_OPEN_MAIN_TAB:
                // Collapses the notification shade, then asks the controller to open the activity
                // when something is playing.
                collapseStatusBar(context);
                AnnouncerController.get().requestStartActivityIfPlay(context, true);
                break;
            default:
                break;
        }
    }

    /**
     * 收起状态栏
     */
    private void collapseStatusBar(Context context) {
        try {
            // Calls collapsePanels on the "statusbar" service by reflection. Any failure,
            // including a missing service or method, is caught and printed, leaving the shade
            // open.
            Object statusBarManager = context.getSystemService("statusbar");
            Method collapseStatusBar = statusBarManager.getClass().getMethod("collapsePanels");
            collapseStatusBar.invoke(statusBarManager);
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }
}
