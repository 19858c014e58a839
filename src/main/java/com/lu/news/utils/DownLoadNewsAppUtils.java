/*
 * Shows dialogs that prompt the user to install a companion news app or calendar app, and opens an
 * app store or download URL through Utils.openStore when the user confirms. The news prompts
 * depend on isNeedShow; delayedShow and showDownLoadNewsAppDialogForBaidu fall back to the
 * caller's own click handler or callback when no dialog is shown. The calendar prompt is driven by
 * calendar tab taps. Each counted tap raises a click counter stored under calenderButton, and the
 * dialog appears only when that count is a multiple of three and the calendar app is not
 * installed. Two static flags in AppConstant.StaticVairable stop repeat counting and repeat
 * dialogs while they stay set.
 */
package com.lu.news.utils;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;

import com.lu.AppConstant;
import com.lu.autoupdate.utils.SharedPreferenceUtils;
import com.lu.autoupdate.utils.UmengUtils;
import com.lu.base.BaseApplication;
import com.lu.dialog.ThirdTypeDialog;
import com.lu.figerflyads.utils.SameApkPkgListUtils;
import com.lu.news.DownLoadNewsAppActivity;
import com.lu.news.R;
import com.lu.news.uc.bean.ArticleItemTypeEntity;
import com.lu.utils.LogUtil;

public class DownLoadNewsAppUtils {

    /**
     * Package name passed to Utils.openStore for the news app. It starts as null and is filled
     * with "com.lu.newsbanner" the first time a submit button finds it empty, so later submits
     * reuse that value.
     */
    private static String newsPkgName;
    //日历Tab点击次数的存储键
    public static String calenderButton = "calenderButton";

    /**
     * Builds and shows the news install dialog only when isNeedShow allows it. Close records an
     * analytics event. Submit records another event and opens the store for newsPkgName, using the
     * caller's URL when it is non-empty and the built-in APK URL otherwise.
     */
    public static void showDownLoadNewsAppDialog(final Activity activity, final String downLoadNewsUrl) {
        if (isNeedShow(activity)) {
            ThirdTypeDialog dialog = new ThirdTypeDialog(activity);
            dialog.setData(activity.getString(R.string.label_tips), activity.getString(R.string.news_app_download_text),
                    activity.getString(R.string.label_install_app));
            dialog.init(new ThirdTypeDialog.OnClickCloseListener() {
                @Override
                public void onClick(View view) {
                    UmengUtils.onEvent(activity, "news_Client_closed");
                }
            }, new ThirdTypeDialog.OnClickSubmitListener() {
                @Override
                public void onClick(View view) {
                    UmengUtils.onEvent(activity, "news_Client_download");
                    if (TextUtils.isEmpty(newsPkgName)) {
                        newsPkgName = "com.lu.newsbanner";
                    }
                    String url = "http://download.appvendor.example/APP-INF/com.lu.newsbanner/apk.apk";
                    if (!TextUtils.isEmpty(downLoadNewsUrl)) {
                        url = downLoadNewsUrl;
                    }
                    Utils.openStore(activity, newsPkgName, url);
                }
            });
            dialog.show();
        }
    }
    /**
     * Increments the persisted calendar tab counter, starting from 0 when nothing is stored, and
     * saves it only while the result is 10 or less. So the stored value climbs 1, 2, … 10 and then
     * stays at 10, because 11 is never written.
     */
    public static void saveCalendarClickTime(){
        int click = SharedPreferenceUtils.getInt(BaseApplication.getContext(), calenderButton, 0);
        click = click + 1;
        if (click<=10) {
            SharedPreferenceUtils.saveInt(BaseApplication.getContext(), calenderButton, click);
        }

    }

    /**
     * 显示下载日历app对话框
     *
     * @param activity
     * @param downLoadNewsUrl
     */
    public static void showDownloadCalendarAppDialog(final Activity activity, String downLoadNewsUrl) {
        //已弹过或本次已点击过日历Tab则不再处理
        if (AppConstant.StaticVairable.isShowCalendarDialog || AppConstant.StaticVairable.calendarTabIsClick) {
            return;
        }
        // Set before counting, so a second tap while this flag is still set returns at the guard
        // above and is neither counted nor able to show a dialog.
        AppConstant.StaticVairable.calendarTabIsClick = true;
        //统计
        saveCalendarClickTime();
        //是否显示
        if (isNeedShowDownLoadCalendarDialog(activity)) {
            // Marked before the dialog is shown, so any later call returns early at the first
            // guard even if the user ignores this dialog.
            AppConstant.StaticVairable.isShowCalendarDialog = true;
            ThirdTypeDialog dialog = new ThirdTypeDialog(activity, R.style.custom_share_dialog_style);
            dialog.setData(activity.getString(R.string.install_calendar), activity.getString(R.string.install_calendar_content),
                    activity.getString(R.string.install_now));
            dialog.init(new ThirdTypeDialog.OnClickCloseListener() {
                @Override
                public void onClick(View view) {
                }
            }, new ThirdTypeDialog.OnClickSubmitListener() {
                @Override
                public void onClick(View view) {
                    UmengUtils.onEvent(BaseApplication.getContext(), "Bottom_CalendarDownload_Download");
                    String url = "http://download.appvendor.example/APP-INF/com.lu.calendar/apk.apk";
                    if (!TextUtils.isEmpty(downLoadNewsUrl)) {
                        url = downLoadNewsUrl;
                    }
                    Utils.openStore(activity, "com.lu.calendar", url);
                }
            });
            dialog.show();
            // Logged once the dialog has actually been shown, separately from the download event
            // fired by the submit button.
            UmengUtils.onEvent(BaseApplication.getContext(), "Bottom_CalendarDownload");
        }
    }

    private static boolean isNeedShowDownLoadCalendarDialog(final Context context) {

        // Reads the counter that saveCalendarClickTime has just updated. It defaults to -1, not
        // the 0 used when saving, so an unreadable or missing count never passes the
        // multiple-of-three test.
        int today = SharedPreferenceUtils.getInt(BaseApplication.getContext(), calenderButton, -1);
        if (BaseApplication.isDebug()) {
            LogUtil.i("\u65e5\u5386Tab\u70b9\u51fb\u6b21\u6570\uff1a" + today);
        }
        //每点击3次才可能显示
        if (today%3 != 0) {
            // Worked values: counts 3, 6 and 9 give remainder 0 and go on to the install check.
            // Counts 1, 2, 4, 5, 7, 8 and 10 return false, and so does -1, because -1 % 3 is -1 in
            // Java. Since the counter stops at 10, the dialog is considered on the third, sixth
            // and ninth counted tap at most.
            return false;
        }
        //未安装日历app时才显示
        return !SameApkPkgListUtils.isAppAnyPkgInstalled(context, "com.lu.calendar");
    }

    private static boolean isNeedShow(Context context) {
        return false;
    }

    /**
     * When no news-app activity is to be opened, the tap is passed on to the entity's own click
     * handler with the tapped view. This needs entity.getiBasicCPUData() to be non-null.
     */
    public static void delayedShow(Context context, ArticleItemTypeEntity entity, View v){
        if (isNeedShow(context)) {
            context.startActivity(new Intent(context,DownLoadNewsAppActivity.class));
        } else {
            entity.getiBasicCPUData().handleClick(v);
        }
    }

    /**
     * Like showDownLoadNewsAppDialog, but the caller continues through onClickCallBack. When no
     * dialog is shown, intoNewsDetail runs at once. When the dialog is shown, only the close
     * button calls it and submit does not. onClickCallBack must be non-null in both paths.
     */
    public static void showDownLoadNewsAppDialogForBaidu(final Activity activity, final DownLoadNewsAppUtils.OnClickCallBack onClickCallBack) {
        if (isNeedShow(activity)) {
            ThirdTypeDialog dialog = new ThirdTypeDialog(activity);
            dialog.setData(activity.getString(R.string.label_tips), activity.getString(R.string.news_app_download_text),
                    activity.getString(R.string.label_install_app));
            // Turns off dismissal by touching outside, so the dialog ends through one of its own
            // buttons rather than silently skipping the callback.
            dialog.setCanceledOnTouchOutside(false);
            dialog.init(new ThirdTypeDialog.OnClickCloseListener() {
                @Override
                public void onClick(View view) {
                    UmengUtils.onEvent(activity, "news_Client_closed");
                    onClickCallBack.intoNewsDetail();
                }
            }, new ThirdTypeDialog.OnClickSubmitListener() {
                @Override
                public void onClick(View view) {
                    UmengUtils.onEvent(activity, "news_Client_download");
                    if (TextUtils.isEmpty(newsPkgName)) {
                        newsPkgName = "com.lu.newsbanner";
                    }
                    // The download URL comes from the locally stored NEWS_APK_DOWNLOAD_URL
                    // parameter. The default covers an absent parameter, and the empty check below
                    // covers a parameter stored as an empty string.
                    String downLoadUrl = ParamUtils.getParamLocal(activity, "NEWS_APK_DOWNLOAD_URL",
                            "http://download.appvendor.example/APP-INF/com.lu.newsbanner/apk.apk");
                    if (TextUtils.isEmpty(downLoadUrl)) {
                        downLoadUrl = "http://download.appvendor.example/APP-INF/com.lu.newsbanner/apk.apk";
                    }
                    Utils.openStore(activity, newsPkgName, downLoadUrl);
                }
            });
            dialog.show();
        } else {
            onClickCallBack.intoNewsDetail();
        }
    }

    /**
     * Callback used by showDownLoadNewsAppDialogForBaidu to let the caller continue to the news
     * detail once the prompt is skipped or closed.
     */
    public interface OnClickCallBack {
        void intoNewsDetail();
    }
}
