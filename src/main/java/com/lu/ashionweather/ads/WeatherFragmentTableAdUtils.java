/*
 * Decides how the weather screen shows the ad configured under "menu_weather". loadAds fetches the
 * entity and then takes one of two paths. If a big image URL exists and today's date is not yet
 * stored under the small image URL, it builds a BottomTableAdDialog with the big image and records
 * today. Otherwise, or once that dialog is dismissed, the small image is loaded into the given
 * ImageView. The listeners read the entity field when they fire, and changeAdStatus hides the view
 * for VIP users.
 */
package com.lu.ashionweather.ads;

import android.app.Activity;
import android.content.DialogInterface;
import android.graphics.Bitmap;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import com.lu.imgloader.ImageLoade;
import com.lu.ashionweather.MyApplication;
import com.lu.ashionweather.bean.UserInfo;
import com.lu.ashionweather.utils.DateUtils;
import com.lu.ashionweather.utils.StartWebActivityUtils;
import com.lu.autoupdate.utils.SharedPreferenceUtils;
import com.lu.autoupdate.utils.UmengUtils;
import com.lu.utils.DeviceUtil;
import com.lu.bean.BottomTableAdEntity;
import com.lu.recommendapp.view.BottomTableAdDialog;
import com.nostra13.universalimageloader.core.assist.FailReason;
import com.nostra13.universalimageloader.core.listener.ImageLoadingListener;

import java.util.Date;
import java.util.HashMap;

public class WeatherFragmentTableAdUtils {
    private ImageView smallAdImageView;
    private Activity activity;
    /**
     * Doubles as the shared-preference key for the per-day check, so it must be assigned before
     * isShowSmallAd or setShowSmallAd runs; it starts as an empty string.
     */
    private String samllAdUrl = "";
    private BottomTableAdEntity entity;

    public WeatherFragmentTableAdUtils(Activity activity, ImageView smallAdImageView) {
        this.activity = activity;
        this.smallAdImageView = smallAdImageView;
    }

    /**
     * 修改广告的状态
     */
    public void changeAdStatus() {
        // Hides the view only when every condition holds; nothing here ever makes it visible
        // again.
        if(UserInfo.IS_VIP && smallAdImageView != null && smallAdImageView.getVisibility() == View.VISIBLE && entity != null && entity.isAdv()) {
            smallAdImageView.setVisibility(View.GONE);
        }
    }

    /**
     * 加载广告
     */
    public void loadAds() {
        // The entity is re-fetched on every call and stored only when usable. Listeners set earlier
        // read this field when they fire, so they see the latest usable entity.
        BottomTableAdEntity newEntity = getWeatherTableAdEntity();
        // A missing entity or image entity leaves the previous entity, URL and listeners
        // untouched.
        if(newEntity == null || newEntity.getImageEntity() == null) {
            return;
        }
        entity = newEntity;
        // Assigned before isShowSmallAd because that check uses this value as its key.
        samllAdUrl = entity.getImageEntity().getImgSmall();
        String bigImagAdUrl = entity.getImageEntity().getImgBig();
        // Example: with a non-empty big URL and no date stored for the small URL, the dialog path
        // runs and today is saved. A second call the same day finds that date and goes straight to
        // the small image. An empty big URL always takes the small-image path.
        if(!TextUtils.isEmpty(bigImagAdUrl) && !isShowSmallAd()) {
            initBottomTableAdDialog();
            setShowSmallAd();
        } else {
            loadAdSmallImageView();
        }
    }

    /**
     * 今天是否已经看过大图
     */
    private boolean isShowSmallAd() {
        String timer = SharedPreferenceUtils.getString(MyApplication.getContextObject(), samllAdUrl, "");
        String currentTimer = DateUtils.formatDateyyyyMMdd(new Date());
        // True only when the stored value equals today's formatted date; a missing key yields the
        // "" default and so compares false.
        if(currentTimer.equals(timer)) {
            return true;
        } else {
            return false;
        }
    }

    /**
     * 看过了
     */
    private void setShowSmallAd() {
        // Overwrites any earlier date for this URL, so the dialog path opens again on a later day.
        SharedPreferenceUtils.saveString(MyApplication.getContextObject(), samllAdUrl, DateUtils.formatDateyyyyMMdd(new Date()));
    }

    /**
     * 加载图片
     */
    private void loadAdSmallImageView() {
        // The view becomes visible only in onLoadingComplete; a failed or cancelled load leaves
        // its visibility as it was.
        ImageLoade.getInstance().displayImage(samllAdUrl, smallAdImageView, new ImageLoadingListener() {
            @Override
            public void onLoadingStarted(String s, View view) {

            }

            @Override
            public void onLoadingFailed(String s, View view, FailReason failReason) {

            }

            @Override
            public void onLoadingComplete(String s, View view, Bitmap bitmap) {
                smallAdImageView.setVisibility(View.VISIBLE);
                HashMap<String, String> map = new HashMap<String, String>();
                map.put("包名", MyApplication.getContextObject().getPackageName());
                map.put("IMEI", DeviceUtil.getIMEI(MyApplication.getContextObject()));
                // The title entry is added only for a non-empty title; package name and IMEI are
                // always sent.
                if(!TextUtils.isEmpty(entity.getTitle())) {
                    map.put("天气模块侧边广告位3", entity.getTitle());
                }
                UmengUtils.addUmengCountListener(MyApplication.getContextObject(), "home_right_side_show_003", map);
            }

            @Override
            public void onLoadingCancelled(String s, View view) {

            }
        });
        // Replaces any earlier click listener; the handler reads entity at click time and passes
        // the VIP flag on to the web page.
        smallAdImageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                StartWebActivityUtils.startWebActivity(MyApplication.getContextObject(), entity.getUrl(), entity.getTitle(), entity.getTitle(), "", UserInfo.IS_VIP, true);
                HashMap<String, String> map = new HashMap<String, String>();
                map.put("包名", MyApplication.getContextObject().getPackageName());
                map.put("IMEI", DeviceUtil.getIMEI(MyApplication.getContextObject()));
                if(!TextUtils.isEmpty(entity.getTitle())) {
                    map.put("天气模块侧边广告位3", entity.getTitle());
                }
                UmengUtils.addUmengCountListener(MyApplication.getContextObject(), "home_right_side_click_003", map);
            }
        });
    }

    /**
     * 弹出大图Dialog
     */
    private void initBottomTableAdDialog() {
        final BottomTableAdDialog alertUtils = new BottomTableAdDialog(activity);
        alertUtils.loadAd(entity.getImageEntity().getImgBig(), "weather_weather");
        //消失以后加载小图
        alertUtils.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
                if(alertUtils.isShowing()) {
                    alertUtils.dismiss();
                }
                // The small image is loaded only after the dialog closes, so the dialog path
                // defers it rather than skipping it.
                loadAdSmallImageView();
            }
        });
        //点击事件
        alertUtils.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Opens the ad URL from the dialog; no Umeng event is sent on this path.
                StartWebActivityUtils.startWebActivity(MyApplication.getContextObject(), entity.getUrl(), entity.getTitle(), entity.getTitle(), "");
            }
        });
    }

    /**
     * 获取天气模块的广告配置
     */
    private BottomTableAdEntity getWeatherTableAdEntity() {
        return BottomTableAdUtils.getBottomTableAdEntity("menu_weather");
    }
}
