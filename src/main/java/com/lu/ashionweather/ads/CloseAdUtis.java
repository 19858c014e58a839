/*
 * Decides when to offer the close-splash-ad dialog and tracks how the user answers it, using
 * values kept in shared preferences. isShowCloseSplashDialog counts splash skips and returns true
 * on every sixth one, unless the membership entry is hidden or the user cancelled twice in a row.
 * showCloseSplashDialog then shows the dialog, records the show, and ends the splash through the
 * listener on either button. A cancel is written back into the same "shows_cancels" string that
 * isContinueCancel reads, so both methods depend on that format. showCloseDialog shows the same
 * dialog for an ad view without any counting.
 */
package com.lu.ashionweather.ads;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.view.View;

import com.lu.AppConstant;
import com.lu.ashionweather.MyApplication;
import com.lu.ashionweather.associator.AssociatorManager;
import com.lu.autoupdate.utils.SharedPreferenceUtils;
import com.lu.autoupdate.utils.UmengUtils;
import com.lu.base.BaseApplication;
import com.lu.figerflyads.listener.SpLashAdInteractionListener;
import com.lu.recommendapp.utils.NoAdvertisementByFreeDialogUtils;

public class CloseAdUtis {
    /**
     * Preference key for the running number of counted splash skips; isShowCloseSplashDialog
     * raises it and clearCloseSplashCount sets it back to 0.
     */
    public static final String SPLASH_AD_SKIP_COUNT = "SPLASH_AD_SKIP_COUNT";
    /**
     * Preference key for how many times the six-skip threshold was reached, stopped at 5; its
     * parity decides whether the open-membership option appears.
     */
    public static final String SPLASH_AD_SHOW_COUNT = "SPLASH_AD_SHOW_COUNT";
    private static boolean isHide;
    /**
     * Public and static, so one listener is shared by the whole process; showCloseDialog clears it
     * before showing its dialog.
     */
    public static OnAdViewGoneListener onAdViewGoneListener;

    /**
     * Shows the close-ad dialog for the given ad view with the open-membership option off; both
     * buttons do nothing here and no counters change.
     */
    public static void showCloseDialog(Activity ActivityContxt, View adView, String switchParam) {
        onAdViewGoneListener = null;
        NoAdvertisementByFreeDialogUtils.showCloseAdDialog(ActivityContxt, AppConstant.StaticVairable.isVipLogOut, false, adView, new NoAdvertisementByFreeDialogUtils.DialogClickListener() {
            @Override
            public void cancel() {

            }

            @Override
            public void sure() {

            }
        });
    }

    public static void showCloseSplashDialog(Activity ActivityContxt, SpLashAdInteractionListener spLashAdInteractionListener) {
        isHide = true;
        // An exception from reading preferences or showing the dialog is caught below and not
        // rethrown, so the caller gets no error.
        try {
            boolean isVipLogOut = AppConstant.StaticVairable.isVipLogOut;
            // Parity of the stored show count picks the option first, then a logged-out membership
            // forces it off.
            boolean isShowOpenVip = isShowOpenVip(MyApplication.getContext());
            if (isVipLogOut) {
                isShowOpenVip = false;
            }
            // Counts this dialog as a show in the show/cancel string before it appears; on the
            // very first show the string is still empty and nothing is written.
            setclickSkipTag(true);
            NoAdvertisementByFreeDialogUtils.showCloseAdDialog(ActivityContxt, isVipLogOut, isShowOpenVip, null, new NoAdvertisementByFreeDialogUtils.DialogClickListener() {

                @Override
                public void cancel() {
                    // Records the cancel; two shows each followed by a cancel leave "2_2", which
                    // makes isContinueCancel true and stops later prompts.
                    CloseAdUtis.setclickSkipTag(false);
                    UmengUtils.onEvent(ActivityContxt, "IncentiveVideo_StartInterface_Cancel");
                    if (spLashAdInteractionListener != null) {
                        // Both buttons end the splash the same way; only the logged event name
                        // differs.
                        spLashAdInteractionListener.onAdTimeOver();
                    }
                }

                @Override
                public void sure() {
                    UmengUtils.onEvent(ActivityContxt, "IncentiveVideo_StartInterface_LookVideo");
                    if (spLashAdInteractionListener != null) {
                        spLashAdInteractionListener.onAdTimeOver();
                    }
                }
            });
            NoAdvertisementByFreeDialogUtils.spLashAdInteractionListener = spLashAdInteractionListener;
        } catch (Exception e) {
        }
    }

    /**
     * Preference key for the string "S_C", where S counts dialog shows and C counts cancels, both
     * kept by setclickSkipTag.
     */
    private static final String SHOW_CANCEL = "splash_dialog_show_cancle";

    public static boolean isShowCloseSplashDialog(Context context) {
        //会员入口不显示时不提示
        boolean isShow = AssociatorManager.getInstance().isShow();
        if (!isShow) {
            return false;
        }
        //判断2次取消就不提示
        if (isContinueCancel()) {
            return false;
        }
        // The skip count rises on every call that passes the two checks above, whether or not this
        // call returns true.
        int skipCountCache = SharedPreferenceUtils.getInt(context, SPLASH_AD_SKIP_COUNT, 0);
        skipCountCache++;
        SharedPreferenceUtils.saveInt(context, SPLASH_AD_SKIP_COUNT, skipCountCache);
        int targetSkipCount = 6;
        // True on the 6th, 12th, 18th counted skip; for example a stored 5 becomes 6, and 6 % 6 ==
        // 0.
        if (skipCountCache % targetSkipCount == 0) {
            int showCount = SharedPreferenceUtils.getInt(context, SPLASH_AD_SHOW_COUNT, 0);
            // Increments 0→1 up to 4→5, then stays at 5.
            if (showCount < 5) {//展示次数最多记到5
                SharedPreferenceUtils.saveInt(context, SPLASH_AD_SHOW_COUNT, ++showCount);
            }
            return true;
        }
        return false;
    }

    public static boolean isShowOpenVip(Context context) {
        int showCount = SharedPreferenceUtils.getInt(context, SPLASH_AD_SHOW_COUNT, -1);
        // With nothing stored, the default -1 gives -1 % 2 == -1 in Java, so false; after that 0,
        // 2 and 4 give true, while 1, 3 and 5 give false. Because the count stops at 5, the result
        // stays false once 5 is reached.
        if (showCount % 2 == 0) {
            return true;
        }
        return false;
    }

    public static void clearCloseSplashCount(Context context) {
        // Resets only the skip count; the show count and the show/cancel string keep their values.
        SharedPreferenceUtils.saveInt(context, SPLASH_AD_SKIP_COUNT, 0);
    }

    private static void adCloseAddUMCount(String clazzName) {
        UmengUtils.onEvent(MyApplication.getContextObject(), "CloseAd_close", "关闭广告位置", clazzName);
    }

    private static void adCloseBuyAddUMCount(String clazzName) {
        UmengUtils.onEvent(MyApplication.getContextObject(), "CloseAd_buy", "关闭广告购买会员位置", clazzName);
    }

    /**
     * isCancel is true when a show is recorded and false when a cancel is recorded. Trace: empty +
     * show leaves it empty; empty + cancel gives "1_1"; "1_1" + show gives "2_1"; "2_1" + cancel
     * gives "2_2". A cancel where S - C is not 1, such as after "3_1", restarts at "1_1".
     */
    private static void setclickSkipTag(boolean isCancel) {
        String cancelString = SharedPreferenceUtils.getString(BaseApplication.getContext(), SHOW_CANCEL, "");
        if (TextUtils.isEmpty(cancelString)) {
            if (isCancel) {
                return;
            }
            SharedPreferenceUtils.saveString(BaseApplication.getContext(), SHOW_CANCEL, "1_1");
            return;
        }
        // Expects two integers joined by '_', as this method writes them.
        String[] counts = cancelString.split("_");
        int showCount = Integer.parseInt(counts[0]);
        int cancelCount = Integer.parseInt(counts[1]);
        if (isCancel) {
            cancelString = (showCount + 1) + "_" + cancelCount;
            SharedPreferenceUtils.saveString(BaseApplication.getContext(), SHOW_CANCEL, cancelString);
            return;
        }
        if (showCount - cancelCount == 1) {
            cancelString = showCount + "_" + (cancelCount + 1);
            SharedPreferenceUtils.saveString(BaseApplication.getContext(), SHOW_CANCEL, cancelString);

        } else {
            SharedPreferenceUtils.saveString(BaseApplication.getContext(), SHOW_CANCEL, "1_1");
            return;
        }
    }

    //是否连续2次取消
    public static boolean isContinueCancel() {
        // Only the last character is checked: "2_2" gives "2" and true, "1_1" gives "1" and false,
        // and an empty string gives false.
        String splash_show = SharedPreferenceUtils.getString(BaseApplication.getContext(), SHOW_CANCEL, "");
        if (!TextUtils.isEmpty(splash_show)) {
            String splash_click = splash_show.substring(splash_show.length() - 1);
            if ("2".endsWith(splash_click)) {
                return true;
            } else {
                return false;
            }
        }
        return false;
    }

}
