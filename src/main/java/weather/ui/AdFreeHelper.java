/*
 * Static helpers for the ad-free flow. One loads a reward video and, once it completes, stores the
 * start time, sets a global flag, broadcasts an ad-hide event and closes the screen. Another shows
 * a thank-you dialog whose left button closes the activity and whose right button only dismisses
 * the dialog, logging each choice. The dialog path also calls AdHelper.hidePartAdForever as soon
 * as the dialog is shown.
 */
package weather.ui;

import android.app.Activity;
import android.view.View;

import com.lu.ashionweather.utils.FastClickUtil;
import com.lu.base.BaseApplication;

import ad.helper.AdHelper;
import ads.banner.AdDisplayController;
import ads.common.AdState;
import ads.control.AdPositionFactory;
import app.ads.callback.VideoAdListener;
import app.stat.AnalyticsUtil;
import app.stat.PrefsUtil;
import app.update.dialog.EditDialog;
import com.jeremyliao.liveeventbus.LiveEventBus;

/**
 * 广告隐藏工具
 *
 */
public class AdFreeHelper {

    /**
     * 激励广告-week
     */
    public static void showRewardAd(Activity activity) {
        AdDisplayController.loadAd(activity, AdPositionFactory.createNoAdRewardAd("爱尚天气"), new VideoAdListener() {
            @Override
            public void onVideoComplete() {
                // The begin time is stored first, then the flag is set and AD_HIDE posted; the
                // activity is finished last, after everything is recorded.
                PrefsUtil.putLongCommit(BaseApplication.getAppContext(), "NO_AD_FOR_WEEK_BEGIN_TIME", System.currentTimeMillis());
                AdState.installed = true;
                LiveEventBus.get("KEY_AD_STATUS").post("AD_HIDE");
                activity.finish();
            }

            // Errors are ignored: nothing is stored and the activity stays open.
            @Override
            public void onVideoError() {

            }
        });
    }

    public static void finishActivity(Activity activity) {
        activity.finish();
    }

    /**
     * 弹出感谢信
     */
    public static void showThankYouDialog(Activity activity, String from) {
        // When from equals FEEDBACK, the right label is swapped for another string. A null from
        // keeps the default, because equals is called on the constant.
        String leftText = activity.getResources().getString(2131820984);
        String rightText = activity.getResources().getString(2131821279);
        if ("FEEDBACK".equals(from)) {
            rightText = activity.getResources().getString(2131822142);
        }
        EditDialog dialog = new EditDialog(activity);
        dialog.setTexts(activity.getResources().getString(2131821709),
                activity.getResources().getString(2131821710),
                rightText, "",
                leftText);


        dialog.setLeftListener(new EditDialog.LeftListener() {
            @Override
            public void onClick(View v) {

                // The fast-click check guards each button, so a quick double tap does not finish
                // the activity or log the event twice.
                if (FastClickUtil.isFastDoubleClick()) {
                    return;
                }
                // The left button closes the whole activity, not only the dialog.
                activity.finish();

                AnalyticsUtil.onEventWithKeyValue(BaseApplication.getAppContext(), "Ad_free_ThankYouLetter_Popup", "Click", "回到首页");

            }
        });
        dialog.setRightListener(new EditDialog.RightListener() {
            @Override
            public void onClick(View v) {
                if (FastClickUtil.isFastDoubleClick()) {
                    return;
                }
                dialog.dismiss();

                AnalyticsUtil.onEventWithKeyValue(BaseApplication.getAppContext(), "Ad_free_ThankYouLetter_Popup", "Click", "关闭弹框");
            }

            @Override
            public void onConfirm(View v, String str) {

            }
        });
        dialog.show();
        // This runs right after show, whichever button the user picks later.
        AdHelper.hidePartAdForever();
    }


}
