/*
 * Drives weather voice announcements from one toggle entry point. togglePlayback picks a route:
 * VoiceController when the audio tab is hidden, a restart at index 0 when PlayerController has a
 * resume pending, or otherwise an action chosen by AnnouncerManager's status string. isPlaying and
 * playOrResume read that same status, and showConfirmDialog builds a separate EditDialog wired to
 * two caller listeners.
 */
package app.weather.ui;

import com.lu.ashionweather.R;
import com.lu.ashionweather.utils.BottomTabUtils;
import com.lu.ashionweather.utils.WeatherUtils;

import android.app.Activity;
import android.content.Context;
import android.widget.Toast;

import com.lu.base.BaseApplication;

import app.player.AnnouncerManager;
import app.player.control.PlayerController;
import app.util.NetworkUtils;
import app.stat.PrefsUtil;
import app.update.dialog.EditDialog;
import app.util.DeviceUtils;
import app.util.ToastWrapper;
import com.jeremyliao.liveeventbus.LiveEventBus;

/**
 * 语音播报的播放控制辅助类。
 */
public class AudioPlaybackHelper {

    /**
     * 当前是否正在播放。
     */
    public static boolean isPlaying() {
        // This compares against the status string, so any other status, including null, counts as
        // not playing.
        return "PLAYING".equals(AnnouncerManager.getInstance().getStatus());
    }

    /**
     * 根据当前播放状态切换播放。
     */
    public static void togglePlayback(Context context, boolean showVoiceTabTip) {
        // Any exception here is swallowed, including the NullPointerException a switch on a null
        // status throws, so the call then does nothing further.
        try {
            if (!BottomTabUtils.getInstance().isShowAudioTab()) {
                // Without the audio tab, the initial-play flag is cleared and the toggle is handed
                // to VoiceController with the caller's tip flag.
                AnnouncerManager.getInstance().setInitialPlayFlag(false);
                VoiceController.getInstance().toggle(showVoiceTabTip);
                return;
            }
            if (PlayerController.getInstance().getResumePending()) {
                // A pending resume restarts with source type 1 from index 0, ignoring the current
                // status and skipping the click report.
                AnnouncerManager.getInstance().setSourceType(
                        BaseApplication.getAppContext(), 1);
                AnnouncerManager.getInstance().playAt(BaseApplication.getAppContext(), 0);
                return;
            }
            AnnouncerManager announcer = AnnouncerManager.getInstance();
            String status = AnnouncerManager.getInstance().getStatus();
            // This is reached only on the status path, so clicks are reported only there and only
            // when the tip flag is set.
            if (showVoiceTabTip) {
                WeatherUtils.reportVoiceClick();
            }
            switch (status) {
                case "PAUSE":
                    // PAUSE and STOP both need a network; without one, a toast is shown and
                    // nothing plays.
                    if (!NetworkUtils.isNetworkAvailable(context)) {
                        ToastWrapper.makeTextRes(context, 2131820975, Toast.LENGTH_SHORT).show();
                    } else {
                        announcer.playFromStart(context);
                    }
                    break;
                case "STOP":
                    if (!NetworkUtils.isNetworkAvailable(context)) {
                        ToastWrapper.makeTextRes(context, 2131820975, Toast.LENGTH_SHORT).show();
                    } else {
                        // 首次打开语音时切到语音页
                        if (PrefsUtil.getBoolean(context, "SP_FIRST_OPEN_AUDIO", true)) {
                            // On the first STOP toggle, the tab switch is requested and the flag
                            // is committed to false, but playback does not start; later STOP
                            // toggles play from index 0.
                            LiveEventBus.get("REQUEST_SELECT_TAB", String.class)
                                    .post("VOICE_TAB_NAME");
                            PrefsUtil.putBooleanCommit(context, "SP_FIRST_OPEN_AUDIO", false);
                        } else {
                            AnnouncerManager.getInstance().setSourceType(context, 1);
                            AnnouncerManager.getInstance().playAt(context, 0);
                        }
                    }
                    break;
                case "PLAYING":
                    // Toggling while playing closes the announcer, and statuses other than these
                    // three fall to default and do nothing.
                    announcer.close(context);
                    break;
                default:
            }
        } catch (Exception e) {
            // ignore
        }
    }

    /**
     * 未在播放时开始播放。
     */
    public static void playOrResume(Context context) {
        // The guard keeps this from reaching the PLAYING branch, which would stop playback;
        // passing false suppresses the click report.
        if (!isPlaying()) {
            togglePlayback(context, false);
        }
    }


    /**
     * 显示确认对话框。
     */
    public static void showConfirmDialog(Activity activity,
                                         EditDialog.LeftListener leftListener,
                                         EditDialog.RightListener rightListener) {
        // The title height is 32dp converted to pixels, both listeners are attached unchanged, and
        // the dialog is shown at once.
        EditDialog dialog = new EditDialog(activity);
        String title = activity.getString(R.string.use_dialect_free_expire_content);
        String content = activity.getString(2131820913);
        int titleHeight = DeviceUtils.dpToPx(32.0F);
        dialog.setTitleHeight(titleHeight);
        dialog.setTexts("", title, content, null, activity.getString(2131821120));
        dialog.setLeftListener(leftListener);
        dialog.setRightListener(rightListener);
        dialog.show();
    }
}
