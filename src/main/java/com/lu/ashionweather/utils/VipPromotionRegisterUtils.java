/*
 * Binds one ImageView to the VIP promotion image for a given screen location. registerSetImageView
 * shows the image at once when VipPromotionData already holds data. Otherwise it hides the view
 * and observes the promotion bus channel for the owner's lifecycle. Location HOME_ICON picks the
 * home icon URL and any other value picks the drawer page URL. Clicking the image opens the login
 * flow with a label chosen by location, then calls the optional extra listener.
 */
package com.lu.ashionweather.utils;

import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.Observer;

import com.jeremyliao.liveeventbus.LiveEventBus;
import com.lu.ashionweather.associator.login.LoginUtils;
import com.lu.ashionweather.bean.VipPromotionBean;
import com.lu.imgloader.LoadeImageProxy;
import com.lu.utils.LogUtil;

public class VipPromotionRegisterUtils {

    /**
     * Location values are compared with equals in setImageView, and anything other than HOME_ICON
     * is handled as the drawer page.
     */
    public static String HOME_ICON = "homeIcon";
    public static String DRAWER_PAGE = "drawerPage";

    private String location;
    private ImageView imageView;
    private LifecycleOwner lifecycleOwner;
    /**
     * The click lambda reads this field when the click happens, so it may be set before or after
     * the image is bound.
     */
    private View.OnClickListener clickListener;

    public VipPromotionRegisterUtils(String location) {
        this.location = location;
    }

    public void setClickListener(View.OnClickListener clickListener) {
        this.clickListener = clickListener;
    }

    public void registerSetImageView(LifecycleOwner lifecycleOwner, ImageView imageView) {
        this.lifecycleOwner = lifecycleOwner;
        this.imageView = imageView;
        if (VipPromotionData.getInstance().data != null) {
            //有数据就直接设置
            LogUtil.i("会员促销 请求成功 设置图片");
            setImageView(VipPromotionData.getInstance().data);
        } else {
            // The view stays hidden until the bus message arrives, and also afterwards if the data
            // has no image URL for this location.
            imageView.setVisibility(View.GONE);
            register();
        }
    }

    private void register() {
        // The observer is tied to the lifecycle owner, and on each message it re-reads the shared
        // data instead of using the posted Boolean.
        LiveEventBus.get(VipPromotionData.VIP_PROMOTION_MESSAGE, Boolean.class).observe(lifecycleOwner, new Observer<Boolean>() {
            @Override
            public void onChanged(Boolean aBoolean) {
                //监听到了数据就设置
                LogUtil.i("会员促销 监听到请求成功 设置图片");
                setImageView(VipPromotionData.getInstance().data);
            }
        });
    }

    private void setImageView(VipPromotionBean data) {
        if (data != null && imageView != null) {
            if (VipPromotionRegisterUtils.HOME_ICON.equals(location)) {
                //首页
                loadImgUrl(data.getHomeIconUrl());
            } else {
                //侧边
                loadImgUrl(data.getDrawerPageVipUrl());
            }
            imageView.setOnClickListener(v -> {
                String button = "";
                if (VipPromotionRegisterUtils.HOME_ICON.equals(location)) {
                    button = "首页右侧边促销";
                } else {
                    button = "负一屏促销";
                }
                LoginUtils.toLogin(imageView.getContext(), lifecycleOwner, button);

                if (clickListener != null) {
                    clickListener.onClick(v);
                }
            });
        }
    }

    private void loadImgUrl(String url) {
        // An empty URL leaves visibility untouched, so a view hidden earlier stays hidden.
        if (!TextUtils.isEmpty(url)) {
            imageView.setVisibility(View.VISIBLE);
            LoadeImageProxy.obtain().loadImage(url, imageView);
        }
    }

}
