/*
 * Reminds users without a valid VIP about a member-only weather background, as one step in a task
 * chain of dialogs. execute shows it only for a Chinese locale, when shouldShow returns true and
 * the chain is not already showing a dialog. shouldShow both decides and configures one of three
 * variants through the MemberDialog text and listener setters: a first-use upgrade prompt that
 * also starts the trial timer, a trial-ended prompt, or an option to keep using the background by
 * watching an ad. Both trial-end variants install dismiss listeners that switch back to the season
 * background unless the user acted.
 */
package app.dialog;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;

import com.lu.ashionweather.MyApplication;
import com.lu.ashionweather.R;
import com.lu.ashionweather.background.BackgroundEntity;
import com.lu.ashionweather.bean.UserInfo;
import com.lu.base.BaseApplication;

import java.util.List;

import app.alert.chain.TaskChain;
import app.stat.AnalyticsUtil;
import app.membership.MembershipManager;
import app.readmode.theme.ReadModeTheme;
import app.readmode.theme.ThemeHelper;
import app.stat.PrefsUtil;
import app.update.dialog.MemberDialog;
import app.util.DeviceUtils;
import app.util.LocaleUtils;
import com.lu.ashionweather.utils.BackgroundUtils;
import app.weather.background.ui.WeatherBackgroundPrefs;
import app.ad.banner.WeatherAdHelper;
import weather.background.scenes.WeatherBackgroundManager;

public class BackgroundUpgradeDialog extends MemberDialog {
    /**
     * Static, so it is shared by all instances. It is cleared when the trial-ended prompt is
     * configured and set to the background name when that prompt's upgrade button is tapped.
     */
    public static String currentName;

    /**
     * Set by the continue-use button, so the dismiss listener keeps the background and clears the
     * chain instead of reverting.
     */
    public boolean isClick;
    public BackgroundUpgradeDialog(Context context) {
        super(context, R.style.NightMode_Theme_Dialog_Alert);
    }

    private void onVipUpgradeClick(View v) {
        BackgroundUtils.toOpenMember(context,"老用户使用会员背景升级弹框点击");
    }


    private void onBackgroundClick(String name, View v) {
        currentName = name;
        BackgroundUtils.toOpenMember(context,"背景试用3天结束弹框点击");
    }


    /**
     * Restarts the trial clock for this background and starts the ad flow. context must be an
     * Activity, because it is cast to one here.
     */
    private void onAfterUseClick(String name,View v) {
        isClick = true;
        BackgroundUtils.saveBackgroundStartTime(name);
        WeatherAdHelper.watchBackground((Activity) context);
    }

    /**
     * First-use variant. No dismiss listener is set here, so advancing the chain on close is left
     * to the MemberDialog behaviour.
     */
    public final void showVipUpgradeDialog() {
        setListeners(null, this::onVipUpgradeClick);
        updateTexts(MyApplication.getAppContext2().getResources().getString(R.string.background_membership_dialog_title),
                MyApplication.getAppContext2().getResources().getString(R.string.background_vip_ungrade),
                MyApplication.getAppContext2().getResources().getString(R.string.upgrade), MyApplication.getAppContext2().getResources().getString(R.string.i_konw));
    }

    public final void showFreeTrialEnded(String name) {
        currentName = "";
        updateTexts(MyApplication.getAppContext2().getResources().getString(R.string.background_trial), null, MyApplication.getAppContext2().getResources().getString(R.string.upgrade),MyApplication.getAppContext2().getResources().getString(R.string.cancle));
        setListeners(null, v -> onBackgroundClick(name, v));
        setTexts(context.getResources().getString(R.string.please),name, context.getResources().getString(R.string.background_and_try_function));
        setOnDismissListener(new OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
                WeatherBackgroundPrefs.selectBackground(WeatherBackgroundManager.seasonName);
                if (getChain() != null) getChain().runNext();
            }
        });
    }

    public final void showUpgradeOption(String name) {
        // Every "3" in the background message is replaced by "7".
        updateTexts(null, BaseApplication.getAppContext().getString(R.string.background_message).replace("3", "7"),
                BaseApplication.getAppContext().getString(R.string.membership_description), BaseApplication.getAppContext().getString(R.string.continueUse));

        // Restyles the submit button as a full-width, centered white-text button with a bottom
        // margin, reusing the cancel button's text size.
        contentView.setPadding(0, DeviceUtils.getScaledPx(aspectRatio, screenHeight, 32), 0, 0);
        submitButton.setTextSize(TypedValue.COMPLEX_UNIT_PX, cancelButton.getTextSize());
        submitButton.setTextColor(context.getResources().getColor(com.lu.ashionweather.R.color.white));
        ThemeHelper.setBackground(ReadModeTheme.videoCancelBg, submitButton);
        submitButton.setGravity(Gravity.CENTER);
        LinearLayout.LayoutParams submitButtonParames = (LinearLayout.LayoutParams) submitButton.getLayoutParams();
        submitButtonParames.width = LinearLayout.LayoutParams.MATCH_PARENT;
        submitButtonParames.height = DeviceUtils.getScaledPx(aspectRatio, screenHeight, 40);
        submitButtonParames.setMargins(0, 0, 0, DeviceUtils.getScaledPx(aspectRatio, screenHeight, 32));
        setListeners(null, v -> onAfterUseClick(name,v));
        setOnDismissListener(new OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
                // Closing without tapping reverts to the season background and moves on; after the
                // tap the whole chain is cleared, so no further queued dialogs run.
                if (!isClick) {
                    WeatherBackgroundPrefs.selectBackground(WeatherBackgroundManager.seasonName);
                    getChain().runNext();
                } else {
                    getChain().clear();
                }
            }
        });
    }

    @Override
    public void execute(TaskChain chain) {
        super.execute(chain);
        // shouldShow runs before the chain.showing check, so its side effects (analytics event,
        // saving the start time) happen even when the dialog is not shown.
        if (LocaleUtils.isChinese() && shouldShow() && !chain.showing) {
            show();
        } else {
            chain.runNext();
        }
    }

    /**
     * Returns the name of the first stored background whose state is 1. A missing list, no match
     * or an exception falls back to the season background name.
     */
    public final String currentBackgroundName() {
        List<BackgroundEntity> list = PrefsUtil.getList(BaseApplication.getAppContext(), "spWeatherBackground", BackgroundEntity.class);
        try {
            if (list != null) {
                for (int i = 0; i < list.size(); i++) {
                    if (list.get(i).getState() == 1) {
                        return list.get(i).getName();
                    }
                }
            }
        } catch (Exception e) {

        }
        return WeatherBackgroundManager.seasonName;
    }

    public final boolean shouldShow() {
        if(!MembershipManager.getInstance().shouldShowMember()){
            return false;
        }
        // Membership not offered, a valid VIP (whose trial record is also cleared), or the default
        // season background all end here without a dialog.
        String name = currentBackgroundName();
        if (UserInfo.IS_VALID_VIP()) {
            BackgroundUtils.removeBackgroundStartTime(name);
            return false;
        }
        if (WeatherBackgroundManager.seasonName.equals(name)) {
            return false;
        }
        AnalyticsUtil.onEvent(MyApplication.getAppContext2(), "Background_3DayFreeTrial");

        // A start time of 0 or less means the trial has not started: the upgrade prompt is
        // configured and the trial clock starts now.
        if (BackgroundUtils.getBackgroundStartTime(name) <= 0) {
            if(MembershipManager.getInstance().shouldShowMember()){
            showVipUpgradeDialog();}
            BackgroundUtils.saveBackgroundStartTime(name);
            return MembershipManager.getInstance().shouldShowMember();
        }
        if (BackgroundUtils.getSurplusDaysForBackground(name) <= 0) {
            // If another dialog is already showing, the expired background is reverted silently
            // instead of prompting.
            if (getChain() != null && getChain().showing) {
                WeatherBackgroundPrefs.selectBackground(WeatherBackgroundManager.seasonName);
                return false;
            }
            if(MembershipManager.getInstance().shouldShowMember()){
            // shouldShowMember was true at the top of this method, so the continue-use variant is
            // chosen only if it has since changed to false.
            showFreeTrialEnded(name);}else { showUpgradeOption(name);}
            return true;
        }
        // The trial is still running, so nothing is shown.
        return false;
    }
}
