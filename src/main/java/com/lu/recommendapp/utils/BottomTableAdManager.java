/*
 * Places a small ad image view into a host layout and, at most once per day for a given tag, first
 * shows a larger ad dialog. showAd is the entry point. It builds the small view from screen
 * metrics and dp values computed in the constructor. It then either loads the small image at once,
 * or opens the dialog path and loads the small image only when the dialog is dismissed. Clicks on
 * either view open WebActivity with the ad URL, plus share settings when setShareData enabled
 * sharing. setMarginTB and setSmallAdImageWH take effect only if called before showAd.
 */
package com.lu.recommendapp.utils;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;

import com.lu.autoupdate.utils.SharedPreferenceUtils;
import com.lu.autoupdate.utils.UmengUtils;
import com.lu.bean.BottomTableAdEntity;
import com.lu.recommendapp.activity.WebActivity;
import com.lu.recommendapp.view.AdSmallMobileImageView;
import com.lu.recommendapp.view.BottomTableAdDialog;
import com.lu.utils.DateUtils;
import com.lu.utils.DeviceUtil;

public class BottomTableAdManager {

    private Activity activity;
    private ViewGroup rootView;
    private AdSmallMobileImageView mobileImageView;
    private BottomTableAdEntity bottomTableAdEntity;


    /**
     * Screen size in pixels, handed to the small view as the area it is placed in.
     */
    private int screenW, screenH;
    /**
     * Vertical coordinate for the small view, 240 dp converted to pixels by dip2px.
     */
    private int smallAdImageLocationH;
    private int smallAdImageLocationW;

    /**
     * Top and bottom margins in pixels, 45 dp and 50 dp by default, until setMarginTB replaces
     * them.
     */
    private int marginT, marginB;

    private int smallAdImageW, smallAdImageH;

    /**
     * The tag is the SharedPreferences key holding the date the dialog last showed, and it also
     * picks the analytics label; an empty tag disables the dialog.
     */
    private String tag;

    /**
     * Share settings stay unset until setShareData; with isShare false, startWebActivity sends
     * none of them.
     */
    private boolean isShare;
    private String wx_app_key_id;
    private String wx_app_key_secret;
    private String wb_app_key_id;
    private String wb_app_key_secret;
    private String qz_app_key_id;
    private String qz_app_key_secret;
    private String appName;
    private int appLogo;

    public BottomTableAdManager(Activity activity, ViewGroup rootView, BottomTableAdEntity bottomTableAdEntity, String tag) {
        this.activity = activity;
        this.rootView = rootView;
        screenW = DeviceUtil.getScreenWidth(activity.getApplicationContext());
        screenH = DeviceUtil.getScreenHeight(activity.getApplicationContext());
        smallAdImageLocationH = DeviceUtil.dip2px(activity.getApplicationContext(), 240);
        smallAdImageW = DeviceUtil.dip2px(activity.getApplicationContext(), 44);
        marginT = DeviceUtil.dip2px(activity.getApplicationContext(), 45);
        marginB = DeviceUtil.dip2px(activity.getApplicationContext(), 50);
        this.bottomTableAdEntity = bottomTableAdEntity;
        this.tag = tag;
    }


    public View showAd() {
        // No entity, no image entity or an empty small image URL returns null without adding
        // anything to rootView.
        if (null != bottomTableAdEntity && null != bottomTableAdEntity.getImageEntity() && !TextUtils.isEmpty(bottomTableAdEntity.getImageEntity().getImgSmall())) {
            // The small view is added to rootView before any image loads, so it already exists
            // when the dialog's dismiss listener loads into it.
            initMobileImageView();
            // The dialog path needs a non-empty big image URL and no record of a dialog for today;
            // otherwise the small image loads immediately.
            if (!TextUtils.isEmpty(bottomTableAdEntity.getImageEntity().getImgBig()) && !isShowBottomTableAdDialog()) {
                // Today's date is stored before the dialog is built, so a second showAd on the
                // same day with this tag takes the small-image path.
                setShowDialog();
                initBottomTableAdDialog();
            } else {
                mobileImageView.loadAd(bottomTableAdEntity.getImageEntity().getImgSmall(), tag);
            }
        } else {
            return null;
        }

        return mobileImageView;
    }

    private void initBottomTableAdDialog() {
        final BottomTableAdDialog alertUtils = new BottomTableAdDialog(activity);
        alertUtils.loadAd(bottomTableAdEntity.getImageEntity().getImgBig(), tag);
        alertUtils.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
                if (alertUtils.isShowing()) {
                    alertUtils.dismiss();
                }
                // The small image loads only here on the dialog path, so the small view stays
                // empty while the dialog is up.
                mobileImageView.loadAd(bottomTableAdEntity.getImageEntity().getImgSmall(), tag);
            }
        });
        alertUtils.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startWebActivity();
                addAlertClickUmstatistics();
            }
        });
    }

    private void initMobileImageView() {
        mobileImageView = new AdSmallMobileImageView(activity.getApplicationContext(), bottomTableAdEntity);
        mobileImageView.setAreaSize(screenW, screenH);
        mobileImageView.setVerticalMargins(marginT, marginB);
        mobileImageView.setImageWH(smallAdImageW);
        mobileImageView.setPosition(screenW, smallAdImageLocationH);
        // Small-view clicks open the page but, unlike dialog clicks, send no analytics event.
        mobileImageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startWebActivity();
            }
        });
        rootView.addView(mobileImageView);
    }

    /**
     * 当天是否已弹出过BottomTableAdDialog
     */
    private boolean isShowBottomTableAdDialog() {
        // A missing activity or empty tag counts as already shown, because there is no key to
        // record the date under.
        if (null != activity && !TextUtils.isEmpty(tag)) {
            String dateStr = SharedPreferenceUtils.getString(activity.getApplicationContext(), tag, "");
            // The stored yyyy-MM-dd string is compared with today's; a missing key falls back to
            // the default, which never matches a date.
            return DateUtils.getDateFormatName("yyyy-MM-dd").equals(dateStr);
        } else {
            return true;
        }
    }

    private void setShowDialog() {
        if (null != activity && !TextUtils.isEmpty(tag)) {
            SharedPreferenceUtils.saveString(activity.getApplicationContext(), tag, DateUtils.getDateFormatName("yyyy-MM-dd"));
        }
    }

    /**
     * Pixel values, read by initMobileImageView, so they affect only a later showAd.
     */
    public void setMarginTB(int marginT, int marginB) {
        this.marginT = marginT;
        this.marginB = marginB;
    }


    public void setSmallAdImageWH(int smallAdImageW, int smallAdImageH) {
        this.smallAdImageW = smallAdImageW;
        this.smallAdImageH = smallAdImageH;
    }

    private void startWebActivity() {
        Intent intent = new Intent(activity, WebActivity.class);
        intent.putExtra("URL", bottomTableAdEntity.getUrl());
        intent.putExtra("Title", bottomTableAdEntity.getTitle());
        // Share extras are sent only when sharing is on; shreTitle reuses the ad title.
        if (isShare) {
            intent.putExtra("isShare", isShare);
            intent.putExtra("appName", appName);
            intent.putExtra("applogo", appLogo);
            intent.putExtra("shreTitle", bottomTableAdEntity.getTitle());
            intent.putExtra("wXAppKeyId", wx_app_key_id);
            intent.putExtra("wXAppKeySecret", wx_app_key_secret);
            intent.putExtra("wBAppKeyId", wb_app_key_id);
            intent.putExtra("wBAppKeySecret", wb_app_key_secret);
            intent.putExtra("qZAppKeyId", qz_app_key_id);
            intent.putExtra("qZAppKeySecret", qz_app_key_secret);
        }
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        activity.startActivity(intent);
    }


    public void setShareData(boolean isShare, String wx_app_key_id, String wx_app_key_secret, String wb_app_key_id, String wb_app_key_secret, String qz_app_key_id, String qz_app_key_secret, String appName, int appLogo) {
        this.isShare = isShare;
        this.wx_app_key_id = wx_app_key_id;
        this.wx_app_key_secret = wx_app_key_secret;
        this.wb_app_key_id = wb_app_key_id;
        this.wb_app_key_secret = wb_app_key_secret;
        this.qz_app_key_id = qz_app_key_id;
        this.qz_app_key_secret = qz_app_key_secret;
        this.appName = appName;
        this.appLogo = appLogo;
    }


    private void addAlertClickUmstatistics() {
        // Only these two tags produce a click event; any other tag sends nothing.
        if ("weather_news".equals(tag)) {
            UmengUtils.onEvent(activity.getApplicationContext(), "window_click", "底部导航栏广告", "资讯");
        } else if ("weather_set".equals(tag)) {
            UmengUtils.onEvent(activity.getApplicationContext(), "window_click", "底部导航栏广告", "设置");
        }
    }
}
