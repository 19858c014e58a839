/*
 * Manages the trial period for a non-default background as a DialogChain step. isShow finds the
 * active background and decides the case. A valid VIP clears the trial record. A first use starts
 * the trial and shows a notice. An expired trial either reverts silently, or shows a buy dialog or
 * a reward-video offer, each of which sets its own dismiss behaviour. Otherwise intercept passes
 * straight to the next step.
 */
package com.lu.ashionweather.dialog;

import com.lu.utils.LanguageUtils;
import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.util.TypedValue;
import android.view.Gravity;
import android.widget.LinearLayout;

import com.lu.ashionweather.MyApplication;
import com.lu.ashionweather.R;
import com.lu.ashionweather.associator.AssociatorManager;
import com.lu.ashionweather.background.BackgroundEntity;
import com.lu.ashionweather.background.BackgroundManager;
import com.lu.ashionweather.bean.UserInfo;
import com.lu.ashionweather.newDynamicbackground.WeatherScenesPresenter;
import com.lu.ashionweather.utils.BackgroundUtils;
import com.lu.autoupdate.utils.SharedPreferenceUtils;
import com.lu.autoupdate.utils.UmengUtils;
import com.lu.dialog.MemberDialog;
import com.lu.readmode.ReadModeResource;
import com.lu.readmode.ReadModeUtils;
import com.lu.recommendapp.utils.NoAdvertisementByFreeDialogUtils;
import com.lu.utils.DeviceUtil;
import com.lu.view.dialogChain.DialogChain;

import java.util.List;

public class BackgroundMemberDialog extends MemberDialog {
    /**
     * Emptied when the try-end content is set up, and set to the expired background's name only
     * when that dialog's buy button is tapped. It is public static, so it can be read outside the
     * dialog.
     */
    public static String mCurrentName;
    /**
     * Set by the watch-video button. The dismiss listener uses it to choose between reverting the
     * background and clearing the chain.
     */
    private boolean isWatchVideo;

    public BackgroundMemberDialog(Context context) {
        super(context, R.style.custom_share_dialog_style);
    }

    @Override
    public void intercept(DialogChain chain) {
        super.intercept(chain);
        // The conditions are checked left to right, so isShow and its side effects run before
        // isShowedDialog is checked. These side effects are the analytics event, the saved start
        // time and the dialog content.
        if (LanguageUtils.isChinaContainsTWUser() && isShow() && !chain.isShowedDialog) {
            show();
        } else {
            chain.process();
        }
    }

    private boolean isShow() {
        if (!AssociatorManager.getInstance().isShow()) {
            return false;
        }

        String currentBgTypeName = getCurrentBgTypeName();

        // A valid VIP removes the stored trial start for the current background, and no dialog is
        // shown.
        if (UserInfo.IS_VALID_VIP()) {
            BackgroundUtils.removeBackgroundStartTime(currentBgTypeName);
            return false;
        } else {
            if (WeatherScenesPresenter.DefaultScenesName.equals(currentBgTypeName)) {
                return false;
            }
            UmengUtils.onEvent(MyApplication.getContextObject(), "Background_3DayFreeTrial");
            // A start time of 0 or less means no trial is recorded yet. The trial starts now and
            // the try notice is prepared.
            if (BackgroundUtils.getBackgroundStartTime(currentBgTypeName) <= 0l) {//进行试用
                if (AssociatorManager.getInstance().isShow()) {
                    setTryData();
                }
                BackgroundUtils.saveBackgroundStartTime(currentBgTypeName);
                return AssociatorManager.getInstance().isShow();
            }
            // The trial has ended once the remaining days reach 0 or below.
            if (BackgroundUtils.getSurplusDaysForBackground(currentBgTypeName) <= 0) {//剩余天数
                // If the chain has already shown a dialog, the background goes back to the default
                // without any prompt.
                if (getChain() != null && getChain().isShowedDialog) {//已经弹过整个dialog链路的，不再弹
                    BackgroundManager.toChangeBackground(WeatherScenesPresenter.DefaultScenesName);
                    return false;
                }
                if (AssociatorManager.getInstance().isShow()) {
                    setTryEnd(currentBgTypeName);
                } else {
                    showRewardAd(currentBgTypeName);
                }
                return true;
            }
            return false;
        }
    }

    private String getCurrentBgTypeName() {
        // The first entry whose state is 1 gives the name. A null list, no match or an exception
        // during the loop leaves the default scene name.
        List<BackgroundEntity> backgroundEntityList = SharedPreferenceUtils.getDataList(MyApplication.getContext(), "spWeatherBackground", BackgroundEntity.class);
        String currentBgTypeName = WeatherScenesPresenter.DefaultScenesName;
        try {
            if (backgroundEntityList != null) {
                for (int i = 0; i < backgroundEntityList.size(); i++) {
                    if (backgroundEntityList.get(i).getState() == 1) {
                        currentBgTypeName = backgroundEntityList.get(i).getName();
                        break;
                    }
                }
            }
        } catch (Exception e) {
        }
        return currentBgTypeName;
    }

    private void setTryData() {
        init(null,
                v -> BackgroundUtils.toOpenMember(mContext, "老用户使用会员背景升级弹框点击"));
        setData(MyApplication.getContextObject().getResources().getString(R.string.member_dialog_title_tips),
                MyApplication.getContextObject().getResources().getString(R.string.member_dialog_content_try),
                MyApplication.getContextObject().getResources().getString(R.string.member_dialog_buy),
                MyApplication.getContextObject().getResources().getString(R.string.got_it)
        );
    }

    private void setTryEnd(String currentBgTypeName) {
        // Cleared first, so the name is set only if the user actually taps buy.
        mCurrentName = "";
        setData(MyApplication.getContextObject().getResources().getString(R.string.member_dialog_title),
                null,
                MyApplication.getContextObject().getResources().getString(R.string.member_dialog_buy),
                MyApplication.getContextObject().getResources().getString(R.string.member_dialog_cancel)
        );
        init(null,
                v -> {
                    mCurrentName = currentBgTypeName;
                    BackgroundUtils.toOpenMember(mContext, "背景试用3天结束弹框点击");
                });
        setContentSpannedString(mContext.getResources().getString(R.string.member_dialog_content_try_end_first), currentBgTypeName,
                mContext.getResources().getString(R.string.member_dialog_content_try_end_sencond));
        // Any dismissal, including one after tapping buy, restores the default background and then
        // advances the chain.
        setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
                BackgroundManager.toChangeBackground(WeatherScenesPresenter.DefaultScenesName);
                if (getChain() != null) {
                    getChain().process();
                }
            }
        });
    }

    private void showRewardAd(String currentBgTypeName) {
        // replace swaps every "3" character in the message for "7".
        setData(null,
                MyApplication.getContext().getString(R.string.watch_reword_video_for_background_hide_vip_again).replace("3", "7"),
                MyApplication.getContext().getString(R.string.watch_video),
                MyApplication.getContext().getString(R.string.cancel));
        // Restyles cancel as a full-width 40dp button with white text at the submit button's size,
        // with 32dp of space above the content and below the button.
        tv_content.setPadding(0, DeviceUtil.dip2px(32), 0, 0);
        tv_cancel.setTextSize(TypedValue.COMPLEX_UNIT_PX, tv_submit.getTextSize());
        tv_cancel.setTextColor(mContext.getResources().getColor(R.color.white));
        ReadModeUtils.setBackgroundResource(ReadModeResource.BUTTON_BACKGROUND_4_DEFAULT_SELECTOR, tv_cancel);
        tv_cancel.setGravity(Gravity.CENTER);
        LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) tv_cancel.getLayoutParams();
        params.width = LinearLayout.LayoutParams.MATCH_PARENT;
        params.height = DeviceUtil.dip2px(40);
        params.setMargins(0, 0, 0, DeviceUtil.dip2px(32));
        // Saving a new start time before opening the video flow restarts the trial period for this
        // background. The cast requires mContext to be an Activity.
        init(null, v -> {
            isWatchVideo = true;
            BackgroundUtils.saveBackgroundStartTime(currentBgTypeName);
            NoAdvertisementByFreeDialogUtils.toUseBackgroundForWatchVideo((Activity) mContext);
        });
        setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
                // Without a video, the default background returns and the chain continues. After a
                // video, the remaining interceptors are cleared, so no more chain dialogs appear.
                if (!isWatchVideo) {
                    BackgroundManager.toChangeBackground(WeatherScenesPresenter.DefaultScenesName);
                    getChain().process();
                } else {
                    getChain().clearAllInterceptors();
                }
            }
        });
    }
}
