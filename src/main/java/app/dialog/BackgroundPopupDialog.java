/*
 * Decides, as one step of a TaskChain, whether to announce a new weather background scene, then
 * hands control to the next step. execute asks getPopupMode for a mode. For mode 2 it stores the
 * check time, and fetchBackgroundScenes asks the server for scenes. The first returned scene is
 * compared with the locally active scene, the season key and two stored markers: the last checked
 * scene tag and the INTO_BACKGROUND_CHOOSE flag. Each branch either posts showNewBackgroundPopup
 * to the main looper or calls closeWithoutPopup, which posts runNext on the chain.
 */
package app.dialog;

import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;
import android.view.View;

import com.lu.ashionweather.MyApplication;
import com.lu.ashionweather.R;
import com.lu.ashionweather.background.BackgroundChooseActivity;
import com.lu.ashionweather.background.BackgroundEntity;
import com.lu.ashionweather.bean.UserInfo;
import com.lu.ashionweather.net.FingerFlyApiServiceHelper;
import com.lu.base.BaseApplication;
import com.lu.bean.NumberOfStartEntity;

import java.util.List;

import app.alert.chain.TaskChain;
import network.callback.CallbackAdapters;
import app.update.dialog.MemberDialog;
import app.stat.AnalyticsUtil;
import app.stat.PrefsUtil;
import app.util.DeviceInfoCache;
import app.util.LocaleUtils;
import app.util.StartCounter;
import app.weather.background.ui.WeatherBackgroundPrefs;
import weather.background.scenes.WeatherBackgroundManager;
import app.weather.ui.DateUtils;

public class BackgroundPopupDialog extends MemberDialog {
    /**
     * FLAG_ACTIVITY_NEW_TASK lets startActivity work when context is not an Activity. The
     * analytics event is sent after the launch call.
     */
    private void openChooseActivity(View view) {
        Intent intent = new Intent(context, BackgroundChooseActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
        AnalyticsUtil.onEvent(MyApplication.getAppContext2(), "NewBackground_Popup_Use");
    }

    public BackgroundPopupDialog(Context context) {
        super(context, R.style.custom_share_dialog_style);
    }

    /**
     * Scans the list stored under spWeatherBackground and returns the first entry whose state is
     * 1. An empty list, or a list with no such entry, gives null.
     */
    public final BackgroundEntity getCurrentBackground() {
        List parsePropertyString = PrefsUtil.getList(BaseApplication.getAppContext(), "spWeatherBackground", BackgroundEntity.class);
        for (int i = 0; i < parsePropertyString.size(); i++) {
            if (((BackgroundEntity) parsePropertyString.get(i)).getState() == 1) {
                return (BackgroundEntity) parsePropertyString.get(i);
            }
        }
        return null;
    }
    
    public final void fetchBackgroundScenes() {
        FingerFlyApiServiceHelper.get().weatherScenes(new CallbackAdapters.ResultListener<List<BackgroundEntity>>() {
            @Override
            public void success(List<BackgroundEntity> list) {
                try {
                    // A null or empty list skips every branch and reaches fail, which closes
                    // without a popup.
                    if (list != null && !list.isEmpty()) {
                        BackgroundEntity backgroundEntity = list.get(0);
                        BackgroundEntity currentBackground = BackgroundPopupDialog.this.getCurrentBackground();
                        // Only the first scene is considered, and if it matches the active scene's
                        // tag there is nothing new to show. A null tag on the new scene throws
                        // here, and the catch turns that into a close.
                        if (currentBackground != null && backgroundEntity != null && backgroundEntity.getScenesTag().equals(currentBackground.getScenesTag())) {
                            BackgroundPopupDialog.closeWithoutPopup(BackgroundPopupDialog.this);
                            return;
                        } else if (backgroundEntity == null || WeatherBackgroundManager.seasonKey == null || WeatherBackgroundManager.seasonKey.equals(backgroundEntity.getScenesTag()) || !"visible".equals(backgroundEntity.getAndroid_visible())) {
                            BackgroundPopupDialog.closeWithoutPopup(BackgroundPopupDialog.this);
                            return;
                        } else if (backgroundEntity.getAndroid_visible_time() <= DeviceInfoCache.getInstance().getFirstInstallTime()) {
                            // Scene published before install: offer it only once
                            if (!PrefsUtil.getBoolean(MyApplication.getAppContext2(), "INTO_BACKGROUND_CHOOSE", false)) {
                                // The flag is committed after the popup is shown, so any later run
                                // that reaches this branch closes instead.
                                new Handler(Looper.getMainLooper()).post(() -> {
                                    BackgroundPopupDialog.this.showNewBackgroundPopup(backgroundEntity.getName());
                                    WeatherBackgroundPrefs.saveLastCheckedId(backgroundEntity.getScenesTag());
                                    PrefsUtil.putBooleanCommit(MyApplication.getAppContext2(), "INTO_BACKGROUND_CHOOSE", true);
                                });
                                return;
                            }
                            BackgroundPopupDialog.closeWithoutPopup(BackgroundPopupDialog.this);
                            return;
                        } else if (!WeatherBackgroundPrefs.getLastCheckedId().equals(backgroundEntity.getScenesTag())) {
                            new Handler(Looper.getMainLooper()).post(() -> {
                                BackgroundPopupDialog.this.showNewBackgroundPopup(backgroundEntity.getName());
                                WeatherBackgroundPrefs.saveLastCheckedId(backgroundEntity.getScenesTag());
                            });
                            return;
                        } else {
                            BackgroundPopupDialog.closeWithoutPopup(BackgroundPopupDialog.this);
                            return;
                        }
                    }
                    fail("");
                } catch (Exception e) {
                    fail("");
                }
            }

            @Override
            public void fail(String str) {
                // Every path that does not show the popup ends in a close, so the chain is not
                // left waiting on this step.
                BackgroundPopupDialog.closeWithoutPopup(BackgroundPopupDialog.this);
            }
        });
    }

    public final void postClose() {
        // Posting keeps runNext on the main thread whichever thread calls postClose.
        new Handler(Looper.getMainLooper()).post(() -> BackgroundPopupDialog.this.runCloseCallback());
    }

    private void runCloseCallback() {
        // With no chain attached, closing does nothing further.
        if (getChain() != null) {
            getChain().runNext();
        }
    }

    public final void showNewBackgroundPopup(String backgroundName) {
        // The first listener slot is null and the second opens the chooser; the scene name fills
        // the middle text.
        updateTexts(context.getResources().getString(2131821799), null, context.getResources().getString(2131821800), context.getResources().getString(R.string.cancel));
        setListeners(null, view -> openChooseActivity(view));
        setTexts(context.getResources().getString(2131821796), backgroundName, context.getResources().getString(2131821797));
        AnalyticsUtil.onEvent(MyApplication.getAppContext2(), "NewBackground_Popup");
        show();
    }

    public static void closeWithoutPopup(BackgroundPopupDialog backgroundPopupDialog) {
        backgroundPopupDialog.postClose();
    }

    @Override
    public void execute(TaskChain taskChain) {
        // Runs before getPopupMode, which reads getChain().
        super.execute(taskChain);
        int popupMode = getPopupMode();
        if (1 == popupMode) {
            show();
        } else if (2 == popupMode) {
            // The time is stored before the request, so the gate in getPopupMode applies even when
            // the request fails.
            PrefsUtil.putLongCommit(BaseApplication.getAppContext(), WeatherBackgroundPrefs.lastCheckTimeKey, System.currentTimeMillis());
            fetchBackgroundScenes();
        } else {
            // Mode 0 shows nothing and moves straight to the next step.
            taskChain.runNext();
        }
    }

    public final int getPopupMode() {
        if (!LocaleUtils.isChinese()) {
            return 0;
        }
        NumberOfStartEntity entity = StartCounter.getInstance().getEntity();
        // Returns 0 for a missing start record, a day count of 3 or less, a valid VIP, no chain, a
        // chain already showing something, or when isMoreThanDayBefor is false for the stored
        // check time. Example: day 4, no VIP, an idle chain and a passing time check give 2.
        if (entity == null || entity.getDayNumber() <= 3 || UserInfo.IS_VALID_VIP() || getChain() == null || getChain().showing || !DateUtils.isMoreThanDayBefor(PrefsUtil.getLong(BaseApplication.getAppContext(), WeatherBackgroundPrefs.lastCheckTimeKey, 0L))) {
            return 0;
        }
        return 2;
    }
}
