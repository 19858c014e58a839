/*
 * Inflates one large native-ad layout and offers it two ways: as a view to place in a carousel,
 * and as a NativeAdsInfo that binds the layout's child views to ad slots. The constructor looks up
 * each child view once. getNativeAdsInfo then hands those same view references to the ad library,
 * so every returned info and getItemView point into one view tree.
 */
package com.lu.ashionweather.ads.weatherpager;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.lu.ashionweather.R;
import com.lu.figerflyads.bean.NativeAdsInfo;
import com.lu.figerflyads.utils.NativeAdsInfoHelp;

public class CarouselAdItem {

    private View itemView;
    private RelativeLayout nativeAdsRootView;
    private FrameLayout flVideo;
    private TextView tvDesc;
    private ImageView ivCenter;
    private ImageView logoView;
    private TextView downView;
    private View adTagLayout;
    private TextView adTagView;
    private ImageView close;

    private View appMessageRootView;
    private View privacyView;
    private View functionDescView;
    private View permissionView;
    private TextView appCompanyView;
    private TextView appViersionView;

    public CarouselAdItem(Context context) {
        // The layout is inflated with no parent and attachToRoot false, so the root's XML layout
        // attributes are not applied here and the caller must add itemView to a container itself.
        itemView = LayoutInflater.from(context).inflate(R.layout.ad_weather_first_big, null, false);

        nativeAdsRootView = itemView.findViewById(R.id.ll_native_ads_root);
        flVideo = itemView.findViewById(R.id.fl_video);
        tvDesc = itemView.findViewById(R.id.tv_describtion);
        ivCenter = itemView.findViewById(R.id.iv_pic);
        logoView = itemView.findViewById(R.id.iv_logo);
        downView = itemView.findViewById(R.id.tv_check);
        adTagLayout = itemView.findViewById(R.id.ll_ad_tag);
        adTagView = itemView.findViewById(R.id.native_ads_word_mark_tv);
        close = itemView.findViewById(R.id.iv_delte_own);

        appMessageRootView = itemView.findViewById(R.id.rl_ad_app_message);
        appCompanyView = itemView.findViewById(R.id.tv_company);
        appViersionView = itemView.findViewById(R.id.tv_version);
        privacyView = itemView.findViewById(R.id.tv_app_privacy);
        functionDescView = itemView.findViewById(R.id.tv_app_function_des);
        permissionView = itemView.findViewById(R.id.tv_app_permission);

    }

    /**
     * Each call builds a new NativeAdsInfo, but all of them point at the views found once in the
     * constructor, so infos from one item share and overwrite the same widgets.
     */
    public NativeAdsInfo getNativeAdsInfo() {
        // NativeAdsInfoHelp fills the root, description, centre image and logo slots. The three
        // null arguments leave those slots unset, and the setters below attach the remaining
        // views.
        NativeAdsInfo nativeAdsInfo = new NativeAdsInfoHelp(
                nativeAdsRootView,
                null,
                tvDesc,
                ivCenter,
                null,
                null,
                logoView).getNativeAdsInfo();

        nativeAdsInfo.setContainerFrameLayout(flVideo);
        nativeAdsInfo.setCheckOrDownTextView(downView);
        nativeAdsInfo.setAdTagLayout(adTagLayout);
        nativeAdsInfo.setAdTagView(adTagView);
        nativeAdsInfo.setDelteView(close);

        nativeAdsInfo.setAppMessageRootView(appMessageRootView);
        nativeAdsInfo.setCompany(appCompanyView);
        nativeAdsInfo.setAppVersion(appViersionView);
        nativeAdsInfo.setPrivacyView(privacyView);
        nativeAdsInfo.setFunctionDescView(functionDescView);
        nativeAdsInfo.setPermissionView(permissionView);

        return nativeAdsInfo;
    }

    public View getItemView() {
        return itemView;
    }
}
