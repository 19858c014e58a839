/*
 * Binds a big-picture ad row in the quick-video list. setData first hides the row, then skips
 * loading when the item's duration is 1, all native ads are hidden, or this item's ad bean was
 * marked lowest eCPM. Otherwise it styles the title, content and close icon, picks a placeholder
 * image by fromTag, then loads. getNativeAdsInfo hands every found view, including the app-info
 * and vertical landing views, to the ad bundle, and getAdParameter chooses the parameter set from
 * the shortcut flag and fromTag. Both load callbacks compare the current item with the one
 * captured at load time, so a late result does not change a row rebound to another item.
 */
package com.lu.news.ads.adapter.quickvideoitem;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.lu.autoupdate.utils.ApplicationUtils;
import com.lu.figerflyads.bean.AdParameter;
import com.lu.figerflyads.bean.MediaInfo;
import com.lu.figerflyads.bean.NativeAdsInfo;
import com.lu.figerflyads.listener.OnLoadAdListener;
import com.lu.figerflyads.utils.AdHideUtils;
import com.lu.figerflyads.utils.AdParameterUtils;
import com.lu.news.R;
import com.lu.news.ads.utils.LoadAdUtils;
import com.lu.news.quickvideo.bean.VideoInfoEntity;
import com.lu.readmode.ReadModeResource;
import com.lu.readmode.ReadModeUtils;
import com.lu.view.practicalRecyclerview.ItemType;

public class AdQuickVideoVHStyleBigPic extends BaseQuickVideoAdVHStyleBigPic {
    private View appMessageRootView;
    private TextView appCompanyView;
    private TextView appViersionView;
    private View privacyView;
    private View functionDescView;
    private View permissionView;
    private View viewClickPrompt;

    /*纵向落地页*/
    private View verticalView;
    private TextView verticalTitle;
    private TextView verticalDes;
    private ImageView verticalIcon;
    private View verticalLayer;
    private ImageView blueImage;

    private String pageNames = "视频列表大图广告";
    public AdQuickVideoVHStyleBigPic(ViewGroup viewGroup, Activity activity, String appName,boolean isShortCutStart) {
        super(viewGroup, activity, appName,isShortCutStart);

        appMessageRootView = findView(R.id.rl_ad_app_message);
        appCompanyView = findView(R.id.tv_company);
        appViersionView = findView(R.id.tv_version);
        privacyView = findView(R.id.tv_app_privacy);
        functionDescView = findView(R.id.tv_app_function_des);
        permissionView = findView(R.id.tv_app_permission);
        viewClickPrompt = findView(R.id.ll_click_prompt);

        /*纵向落地页*/
        verticalView = findView(R.id.rl_vertical);
        verticalTitle = findView(R.id.title_vertical);
        verticalDes = findView(R.id.des_vertical);
        verticalIcon = findView(R.id.icon_vertical);
        verticalLayer = findView(R.id.iv_vertical_layer);
        blueImage = findView(R.id.iv_pic_blue);
    }

    @Override
    public void setData(ItemType type) {
        super.setData(type);
        // Hidden at the start of every bind so a recycled row stays blank until this item's load
        // succeeds.
        rootView.setVisibility(View.GONE);
        // Any of these conditions also hides the bundle's root and returns before styling or
        // loading; the third reads the flag that a failed load sets on this item's bean.
        if(item.getDuration() == 1 || AdHideUtils.getInstance().isHideAllNativeAd() || (item.getReforceAdBean()!=null&&item.getReforceAdBean().isLowestEcpm)){
            nativeAdsInfo.getRootViewRelativeLayout().setVisibility(View.GONE);
            return;
        }

        // News-tab, the recommend-weather tag or a weather banner get the weather placeholder and
        // a framed picture. Calendar gets the same placeholder with fixed colors.
        // "from_flash_over" and every other tag get the plain placeholder, each with its own close
        // icon.
        if("from_table_news".equals(fromTag) || "FROM_MINIVIDEO_RECOMMEND_WEATHER".equals(fromTag) || ApplicationUtils.isWeatherBanner()) {
            ReadModeUtils.setTextColor(ReadModeResource.READ_MODE_TEXT_COLOR_99, tvTitle);
            ReadModeUtils.setImageResource(closeView, ReadModeResource.READ_MODE_AD_COSLE);
            ReadModeUtils.setTextColor(R.color.color_ffffff, content);
            ivDefaultId = R.drawable.loading_uc_news_big_default_weather_news;
            addImageViewBroad();
        }else if("from_table_calendar".equals(fromTag)) {
            ReadModeUtils.setTextColor(R.color.color_ffffff, content);
            ReadModeUtils.setTextColor(R.color.color_999999, tvTitle);
            ivDefaultId = R.drawable.loading_uc_news_big_default_weather_news;
            addImageViewBroad();
        }else if("from_flash_over".equals(fromTag)){
            ReadModeUtils.setTextColor(R.color.color_333333, tvTitle,downView);
            ivDefaultId = R.drawable.loading_uc_news_big_default;
            closeView.setImageResource(R.drawable.ad_uc_close_day);
        }else{
            ivDefaultId = R.drawable.loading_uc_news_big_default;
            closeView.setImageResource(R.drawable.ad_uc_close_weather_page);
        }
        loadAd();

    }

    private void loadAd() {
        // The video container is hidden before each load when the bundle has one.
        if(nativeAdsInfo.getContainerFrameLayout()!=null){
            nativeAdsInfo.getContainerFrameLayout().setVisibility(View.GONE);
        }
        // These writes go onto the parameters used by the load below, carrying this bind's
        // placeholder and this item's bean.
        adParameter.sidesDistance = 0;
        adParameter.ivDefaultId = ivDefaultId;
        adParameter.reforceAdBean = item.getReforceAdBean();
        // The parameters are reused by the next bind, so the callbacks keep the item loaded for;
        // once the row is rebound they only flag that item.
        final VideoInfoEntity loadItem = item;
        LoadAdUtils.load(activity, null, adParameter, nativeAdsInfo, new OnLoadAdListener<MediaInfo>() {
            @Override
            public void loadFailed() {
                // The failure is recorded on the bean of the item this load was for, even after a
                // rebind, so that item skips loading when shown again.
                if (loadItem.getReforceAdBean() != null) {
                    loadItem.getReforceAdBean().isLowestEcpm = true;
                }
                if (item != loadItem) {
                    return;
                }
                if (rootView != null) {
                    rootView.setVisibility(View.GONE);
                }
                if (nativeAdsInfo.getRootViewRelativeLayout()!=null) {
                    nativeAdsInfo.getRootViewRelativeLayout().setVisibility(View.GONE);
                }
            }

            @Override
            public void loadSuccess(MediaInfo loadedAd) {
                if (item != loadItem) {
                    return;
                }
                if (rootView != null) {
                    rootView.setVisibility(View.VISIBLE);
                }
                if (nativeAdsInfo.getRootViewRelativeLayout()!=null) {
                    nativeAdsInfo.getRootViewRelativeLayout().setVisibility(View.VISIBLE);
                }
            }
        }, pageNames);
    }

    @Override
    public NativeAdsInfo getNativeAdsInfo() {
        // The base setData calls this only while nativeAdsInfo is null, so one bundle wraps this
        // holder's views for all binds.
        NativeAdsInfo nativeAdsInfo = new NativeAdsInfo(rootView,tvTitle,content,ivCenter);
        nativeAdsInfo.setContainerFrameLayout(videoFragment);
        nativeAdsInfo.setCheckOrDownTextView(downView);
        nativeAdsInfo.setLogoView(adLogo);
        nativeAdsInfo.setAdTagLayout(adTagLayout);

        nativeAdsInfo.setAppMessageRootView(appMessageRootView);
        nativeAdsInfo.setCompany(appCompanyView);
        nativeAdsInfo.setAppVersion(appViersionView);
        nativeAdsInfo.setPrivacyView(privacyView);
        nativeAdsInfo.setFunctionDescView(functionDescView);
        nativeAdsInfo.setPermissionView(permissionView);
        nativeAdsInfo.setAdTagView(adTagView);
        nativeAdsInfo.setDelteView(closeView);
        nativeAdsInfo.setViewClickPrompt(viewClickPrompt);

        nativeAdsInfo.setVerticalView(verticalView);
        nativeAdsInfo.setVerticalTitle(verticalTitle);
        nativeAdsInfo.setVerticalDes(verticalDes);
        nativeAdsInfo.setVerticalIcon(verticalIcon);
        nativeAdsInfo.setVerticalLayer(verticalLayer);
        nativeAdsInfo.setBlueImage(blueImage);
        return nativeAdsInfo;

    }

    @Override
    public AdParameter getAdParameter() {
        AdParameter adParam;
        // The shortcut flag takes priority over fromTag. Weather gets the news-style set with its
        // location name overwritten, and news-tab is keyed by fromTag instead of appName.
        if (isShortCutStart) {
            adParam = AdParameterUtils.getAdQuickVideoStyleBigPicAdParameter_ShortCut(appName);
        }else {
            if("from_table_weather".equals(fromTag)){
                adParam = AdParameterUtils.getAdUcNewsVhStyleBigPicAdParameter(appName);
                adParam.locationName = "天气底部视频列表 大图广告位";
            }
            else if("from_table_news".equals(fromTag)){
                adParam = AdParameterUtils.getWeatherNewsAdUcNewsVhStyleBigPicAdParameter(fromTag);
            }else {
                adParam = AdParameterUtils.getAdQuickVideoStyleBigPicAdParameter(appName);
            }
        }
        // Applied to whichever set was chosen above.
        adParam.adTagRightMargin = 0;
        return adParam;
    }
    private void addImageViewBroad(){
        if(ivCenter!=null){
            ivCenter.setBackgroundResource(R.drawable.bg_pic_frame_color_e8);
        }
    }
}
