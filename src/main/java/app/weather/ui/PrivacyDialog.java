/*
 * Wraps one static privacy-consent dialog that is reused across calls: callers set title,
 * position, cancelability and a dismiss callback, then call show(), which rewires content and
 * listeners every time. Agreeing runs StartupHelper.acceptPrivacyAgreement, sets
 * AppState.isShowNormalKey to true, starts StartActivity and logs the position to analytics. The
 * link handlers open policy pages through PrivacyActivity, and disagreeing only dismisses. The
 * StartupHelper is also kept statically and rebuilt when the calling activity changes.
 */
package app.weather.ui;

import com.lu.ashionweather.utils.WeatherUtils;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.view.View;

import app.stat.PrefsUtil;
import app.stat.AnalyticsUtil;
import app.config.AppState;

import com.lu.ashionweather.MyApplication;
import com.lu.ashionweather.activity.StartActivity;
import com.lu.figerflyads.permission.activity.PrivacyActivity;

public class PrivacyDialog {
    /**
     * Settings read by show() and its listener; set them through the setters before calling
     * show().
     */
    public Context context;
    public int position;
    public String title;
    public boolean cancelable;
    public DismissCallback dismissListener;
    /**
     * Forwarded from the dialog's dismiss listener, however the dialog closes.
     */
    public static interface DismissCallback{
        public void onDismiss();
    }

    /**
     * Defaults: closes on outside touch, and position -1, which recordPosition logs under its
     * default label.
     */
    public PrivacyDialog(Context context) {
        this.context = context;
        this.cancelable = true;
        position = -1;
    }

    /**
     * Maps positions 6, 4, 3 and 5 to fixed labels and every other value to the default label,
     * then sends it as the Position value of the Basic_FullMode_Quantity event.
     */
    public final void recordPosition(){
       String name = "分钟级雷达";
       switch (position){
           case 6:
               name = "添加定位城市";
               break;
           case 4:
               name = "屏幕底部按钮";
               break;
           case 3:
               name = "24小时";
               break;
           case 5:
               name = "设置_开关";
               break;
       }
        AnalyticsUtil.onEventWithKeyValue(MyApplication.getAppContext2(), "Basic_FullMode_Quantity","Position",name);
    }

    /**
     * Dialog shared by all wrappers; show() creates it once and reuses it afterwards.
     */
    public static app.dialog.PrivacyDialog sharedDialog;

    /**
     * Kept together with sharedHelperActivity, the activity it was built for.
     */
    public static StartupHelper sharedHelper;

    private static Activity sharedHelperActivity;

    /**
     * Drops the shared reference only while the dialog is hidden, so a visible dialog keeps being
     * reused.
     */
    public void clearSharedDialog() {
        if (sharedDialog != null && !sharedDialog.isShowing()) {
            sharedDialog = null;
        }
    }

    public void setCancelable(boolean cancelable) {
        this.cancelable = cancelable;
    }

    public void setDismissListener(DismissCallback dismissListener) {
        this.dismissListener = dismissListener;
    }

    public void setPosition(int position) {
        this.position = position;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    /**
     * The agree path casts context to Activity, so show() needs an Activity context.
     */
    public void show(){
        if (sharedDialog==null){
            sharedDialog = new app.dialog.PrivacyDialog(context);
        }
        sharedDialog.setContent(title);
        sharedDialog.setListener(new app.dialog.PrivacyDialog.PrivacyListener() {
            @Override
            public void onAgree(View v) {
                // Identity check on the activity: a helper built for an earlier activity is
                // replaced.
                if (sharedHelper==null || sharedHelperActivity!=context) {
                    sharedHelper = new StartupHelper((Activity)context);
                    sharedHelperActivity = (Activity)context;
                }
                sharedHelper.acceptPrivacyAgreement();
                // Sets the flag before StartActivity is launched.
                PrefsUtil.putBooleanCommit(context, AppState.isShowNormalKey, true);
                Intent intent = new Intent(context,StartActivity.class);
                context.startActivity(intent);
                recordPosition();
            }

            @Override
            public void onThirdPartyClick(View v) {
                PrivacyActivity.startPage(context,"","https://www.vendor.example/page_app/protocol/partners_info.html");
            }

            @Override
            public void onServiceClick(View v) {
                PrivacyActivity.startPage(context,"","https://www.vendor.example/page_app/protocol/weather_service_protocol.jsp?appName="+ WeatherUtils.getAppLabel(MyApplication.getAppContext2()));

            }

            @Override
            public void onDisagree(View v) {
                // Disagreeing only closes the dialog; the dismiss listener below still runs.
                sharedDialog.dismiss();
            }

            @Override
            public void onPrivacyClick(View v) {
                PrivacyActivity.startPage(context,"","https://www.vendor.example/page_app/protocol/weather_app_protocol.jsp?appName="+WeatherUtils.getAppLabel(MyApplication.getAppContext2()));
            }
        });
        sharedDialog.setCanceledOnTouchOutside(cancelable);
        sharedDialog.show();
        // Registered after show(); it forwards each dismissal to dismissListener when one is set.
        sharedDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
                if (dismissListener!=null)
                    dismissListener.onDismiss();
            }
        });
    }
}
