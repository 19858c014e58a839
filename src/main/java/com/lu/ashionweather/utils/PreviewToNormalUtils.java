/*
 * Shows a dialog that asks the user to leave preview mode; its links open privacy and agreement
 * pages in PrivacyActivity. Agreeing sets up StartPermission, stores IS_SHOW_NORMAL as true,
 * starts StartActivity and records a Umeng event tagged with the screen set through setFromType.
 * Callers set the text, outside-touch behavior, origin and dismiss listener, then call
 * showDialog(), and call onDestroy() to release the shared dialog.
 */
package com.lu.ashionweather.utils;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.view.View;

import com.lu.ashionweather.AppConstant;
import com.lu.ashionweather.MyApplication;
import com.lu.ashionweather.activity.StartActivity;
import com.lu.ashionweather.dialog.PreviewToNormalDialog;
import com.lu.autoupdate.utils.SharedPreferenceUtils;
import com.lu.autoupdate.utils.UmengUtils;
import com.lu.figerflyads.permission.activity.PrivacyActivity;

public class PreviewToNormalUtils {

    /**
     * The dialog and the permission helper are static. All instances share them; the dialog keeps
     * the Context of the instance that first created it.
     */
    static PreviewToNormalDialog previewToNormalDialog;
    private Context mContext;
    static StartPermission startPermission;

    private String tvContent;
    private boolean isCanceledOnTouchOutside;

    public PreviewToNormalUtils(Context context) {
        mContext = context;
        // Outside touches cancel the dialog unless the caller turns this off before showDialog().
        isCanceledOnTouchOutside = true;
        // -1 matches no case in addUmeng(), so an unset origin reports the default position.
        mFromType = -1;
    }

    public void setTvContent(String content) {
        tvContent = content;
    }

    public void setCanceledOnTouchOutside(boolean canceledOnTouchOutside) {
        isCanceledOnTouchOutside = canceledOnTouchOutside;
    }

    /**
     * Click listeners, text and outside-touch behavior are applied again on each call, so the most
     * recent caller's Context and settings take over the shared dialog.
     */
    public void showDialog() {
        if (previewToNormalDialog == null) {
            previewToNormalDialog = new PreviewToNormalDialog(mContext);
        }
        previewToNormalDialog.setTvContent(tvContent);

        previewToNormalDialog.setAgreemengDialogClick(new PreviewToNormalDialog.AgreemengDialogClick() {
            @Override
            public void onAgreementClick(View view) {
                PrivacyActivity.startPage(mContext, "",
                        "https://www.weather-vendor.example/page_ashionweather/protocol/weather_app_protocol.jsp?appName="
                        + Utils.getApplicationName(MyApplication.getContextObject()));
            }

            @Override
            public void onServiceAgreementClick(View view) {
                PrivacyActivity.startPage(mContext, "",
                        "https://www.weather-vendor.example/page_ashionweather/protocol/weather_service_protocol.jsp?appName="
                        + Utils.getApplicationName(MyApplication.getContextObject()));
            }

            @Override
            public void onPartnersInfoClick(View view) {
                PrivacyActivity.startPage(mContext, "",
                        "https://www.weather-vendor.example/page_ashionweather/protocol/partners_info.html");
            }

            @Override
            public void onAgreeClick(View view) {
                // The cast requires mContext to be an Activity when "agree" is clicked. A new
                // StartPermission is made each time for the current Activity.
                startPermission = new StartPermission((Activity) mContext);
                // Permission and privacy setup runs before the preference is saved and
                // StartActivity is launched.
                startPermission.agreePrivacy();
                SharedPreferenceUtils.saveBoolean(mContext, AppConstant.StaticVariable.IS_SHOW_NORMAL, true);
                Intent intent = new Intent(mContext, StartActivity.class);
                mContext.startActivity(intent);
                addUmeng();
            }

            @Override
            public void onDisAgreeClick(View view) {
                // Dismissing fires the dismiss listener registered below, so disagreeing also
                // reaches mDialogListener.
                previewToNormalDialog.dismiss();
            }
        });
        previewToNormalDialog.setCanceledOnTouchOutside(isCanceledOnTouchOutside);
        previewToNormalDialog.show();
        // Registered after show(), so it covers later dismissals only; it forwards each one to
        // whichever DialogListener was last set on this instance.
        previewToNormalDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialogInterface) {
                if (mDialogListener != null) {
                    mDialogListener.onDismiss();
                }
            }
        });
    }

    /**
     * Because the field is static, this releases the dialog for every instance. Dismissing a
     * showing dialog also fires its dismiss listener.
     */
    public void onDestroy() {
        // The shared dialog is dismissed if it is showing and then released.
        if (previewToNormalDialog != null) {
            if (previewToNormalDialog.isShowing()) {
                previewToNormalDialog.dismiss();
            }
            previewToNormalDialog = null;
        }
    }

    private int mFromType;

    public void setFromType(int fromType) {
        mFromType = fromType;
    }

    private DialogListener mDialogListener;

    public void setDialogListener(DialogListener dialogListener) {
        mDialogListener = dialogListener;
    }

    /**
     * Maps the origin code to a position label. Example: setFromType(4) reports "屏幕底部按钮"; any
     * other code, including -1, keeps "分钟级雷达".
     */
    private void addUmeng() {
        String position = "分钟级雷达";
        switch (mFromType) {
            case 6:
                position = "添加定位城市";
                break;
            case 5:
                position = "设置_开关";
                break;
            case 4:
                position = "屏幕底部按钮";
                break;
            case 3:
                position = "24小时";
                break;
        }
        // The event is sent only from the agree path in showDialog().
        UmengUtils.onEvent(MyApplication.getContextObject(), "Basic_FullMode_Quantity", "Position", position);
    }

    public interface DialogListener {
        void onDismiss();
    }
}
