/*
 * Base for list rows that show a native ad. The constructor finds the close button, routes its
 * clicks to the subclass, and subscribes to the activity's ad-status and VIP-status events so the
 * subclass can hide the ad. setData asks the subclass for ad parameters on every bind but builds
 * the view bundle only while it is null, so one bundle serves all binds of a holder. loadAd passes
 * both to LoadAdUtils, shows or hides the row from the result and forwards it to an optional
 * listener.
 */
package com.lu.news.ads.adapter;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.Observer;

import com.jeremyliao.liveeventbus.LiveEventBus;
import com.lu.figerflyads.bean.AdParameter;
import com.lu.figerflyads.bean.MediaInfo;
import com.lu.figerflyads.bean.NativeAdsInfo;
import com.lu.figerflyads.listener.OnLoadAdListener;
import com.lu.figerflyads.utils.AdHideUtils;
import com.lu.news.R;
import com.lu.news.adapter.BaseVHStyle;
import com.lu.news.ads.utils.LoadAdUtils;
import com.lu.view.practicalRecyclerview.ItemType;

public abstract class BaseAdVHStyle extends BaseVHStyle{
     protected NativeAdsInfo nativeAdsInfo;
     protected ImageView close;
     protected ViewGroup rootView;
     protected AdParameter adParameter;
     protected String appName;
     protected Activity activity;
     private OnLoadAdListener onLoadAdListener;
     public BaseAdVHStyle(ViewGroup viewGroup,int layoutId,Activity activity,String appName) {
         super(viewGroup, layoutId);
         this.activity = activity;
         this.appName = appName;
         // If the layout lacks this id, close stays null and no click handler is set.
         close = (ImageView) findView(R.id.iv_close);
         // Runs after activity is assigned, because the subscriptions need it.
         registerHideAdNotification();
         if(close!=null){
             close.setOnClickListener(new View.OnClickListener() {
                 @Override
                 public void onClick(View v) {
                     clickCloseButton();
                 }
             });
         }

     }

     @Override
     public void setData(ItemType item) {
         // Fetched on every bind, while the bundle below wraps this holder's views and is kept
         // after the first bind.
         adParameter = getAdParameter();
         if(nativeAdsInfo==null){
             nativeAdsInfo = getNativeAdsInfo();
         }
     }

    /**
     * 广告关闭按钮的点击行为
     */
    protected abstract void clickCloseButton();

    //region 监听隐藏广告通知数据
    private void registerHideAdNotification() {
        // Subscriptions are bound to the FragmentActivity's lifecycle; with any other Activity, or
        // none, no event can hide this row.
        if(activity!=null && activity instanceof FragmentActivity){
            LiveEventBus.get("KEY_AD_STATUS", String.class).observe((FragmentActivity) activity, new Observer<String>() {
                @Override
                public void onChanged(String key) {
                    if ("AD_HIDE".equals(key)) {
                        hideAd();
                    }
                }
            });
            LiveEventBus.get("KEY_VIP_STATSU", String.class).observe((FragmentActivity) activity, new Observer<String>() {
                @Override
                public void onChanged(String key) {
                    // A VIP change hides the ad only if the hide setting now covers all native
                    // ads.
                    if ("VIP_CHANGE".equals(key) && AdHideUtils.getInstance().isHideAllNativeAd()) {
                        hideAd();
                    }
                }
            });
        }
    }

    protected abstract void hideAd();
     //endregion
    protected void loadAd(){
         LoadAdUtils.load(activity, null, adParameter, nativeAdsInfo, new OnLoadAdListener<MediaInfo>() {
             @Override
             public void loadFailed() {
                 rootView.setVisibility(View.GONE);
                 nativeAdsInfo.getRootViewRelativeLayout().setVisibility(View.GONE);
                 if (adParameter != null && adParameter.reforceAdBean != null) {
                     // Marks the bean after a failure; the subclasses read isLowestEcpm on bind to
                     // skip loading.
                     adParameter.reforceAdBean.isLowestEcpm = true;
                 }

                 if (onLoadAdListener != null) {
                     onLoadAdListener.loadFailed();
                 }
             }

             @Override
             public void loadSuccess(MediaInfo loadedAd) {
                 rootView.setVisibility(View.VISIBLE);
                 nativeAdsInfo.getRootViewRelativeLayout().setVisibility(View.VISIBLE);
                 if (onLoadAdListener != null) {
                     // The listener gets null rather than the loaded MediaInfo.
                     onLoadAdListener.loadSuccess(null);
                 }
             }
         },getPageName());
     }

     public void setOnLoadAdListener(OnLoadAdListener onLoadAdListener) {
         this.onLoadAdListener = onLoadAdListener;
     }

     protected abstract NativeAdsInfo getNativeAdsInfo();

     protected abstract AdParameter getAdParameter();

     protected abstract String getPageName();
}
