/*
 * Large-picture ad row for video lists, built on VideoBigPicAd. setData skips items that are
 * dismissed, blocked or already failed. Otherwise it picks title colours, the close icon and a
 * default image resource from the channel name, and bindAdParams fills the ad parameter and calls
 * AdFactory.createAd with this holder's views. The callbacks compare the holder's current item
 * with the item that started the load. A result that arrives after the holder was rebound only
 * marks the old item's bean and leaves the views alone.
 */
package app.ads.news.bigpic;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.lu.figerflyads.bean.AdParameter;
import com.lu.figerflyads.bean.MediaInfo;
import com.lu.figerflyads.bean.NativeAdsInfo;
import com.lu.news.quickvideo.bean.VideoInfoEntity;
import com.lu.news.R;

import app.ad.feed.AdFactory;
import app.ads.callback.ResultCallback;
import ads.control.AdPositionFactory;
import ads.control.VpnAdState;
import com.lu.view.practicalRecyclerview.ItemType;
import app.readmode.theme.ReadModeTheme;
import app.readmode.theme.ThemeHelper;
import app.stat.AppTypeChecker;

/**
 * 视频模块-视频大图广告
 */

public class VideoListLargeAd extends VideoBigPicAd {

    /**
     * Label passed as the last argument to AdFactory.createAd in bindAdParams.
     */
    public String adPosition = "视频列表大图广告";

    public View appMessageView;
    public TextView companyText;
    public TextView versionText;

    public View privacyView;
    public View functionDescView;
    public View permissionView;

    public View clickPromptView;

    public View verticalView;
    public TextView verticalTitle;
    public TextView verticalDescription;
    public ImageView verticalIcon;
    public View verticalLayer;
    public ImageView blueImage;

    public VideoListLargeAd(ViewGroup parent, Activity activity, String sourceTag, boolean isFromList) {
        // The views below are looked up in the layout set up by the super constructor and are
        // gathered into the binding by createNativeInfo.
        super(parent, activity, sourceTag, isFromList);
        appMessageView = findView(R.id.rl_ad_app_message);
        companyText = findView(R.id.tv_company);
        versionText = findView(R.id.tv_version);
        privacyView = findView(R.id.tv_app_privacy);
        functionDescView = findView(R.id.tv_app_function_des);
        permissionView = findView(R.id.tv_app_permission);
        clickPromptView = findView(R.id.ll_click_prompt);
        verticalView = findView(R.id.rl_vertical);
        verticalTitle = findView(R.id.title_vertical);
        verticalDescription = findView(R.id.des_vertical);
        verticalIcon = findView(R.id.icon_vertical);
        verticalLayer = findView(R.id.iv_vertical_layer);
        blueImage = findView(R.id.iv_pic_blue);
    }

    @Override
    public void setData(ItemType listItem) {
        super.setData(listItem);
        // The checks below run after super.setData, which has just set the item and copied its
        // bean into adParameter, so all three tests refer to the current item.
        rootLayout.setVisibility(View.GONE);
        //已经被置为无效时不再展示广告
        if (videoInfo.getDuration() == 1 || VpnAdState.getInstance().shouldBlockAds()
                || (adParameter.reforceAdBean != null && adParameter.reforceAdBean.isLowestEcpm)) {
            nativeInfo.getRootViewRelativeLayout().setVisibility(View.GONE);
            return;
        }

        // The weather-styled and calendar branches both use the weather-news default image and the
        // framed background. The flash-over and final branches use the plain default image and a
        // fixed close icon, and flash-over also sets the title and download text colour.
        if ("from_table_news".equals(channelName)
                || "FROM_MINIVIDEO_RECOMMEND_WEATHER".equals(channelName)
                || AppTypeChecker.isWeatherBanner()) {
            ThemeHelper.applyTextColor(ReadModeTheme.pickerSelectedColor, titleView);
            ThemeHelper.setImage(closeButton, ReadModeTheme.adCloseIcon);
            ThemeHelper.applyTextColor(R.color.color_ffffff, contentText);
            // spacing holds a drawable resource id that bindAdParams passes on as ivDefaultId.
            spacing = R.drawable.loading_uc_news_big_default_weather_news;
            applyFrameBackground();
        } else if ("from_table_calendar".equals(channelName)) {
            ThemeHelper.applyTextColor(R.color.color_ffffff, contentText);
            ThemeHelper.applyTextColor(R.color.color_999999, titleView);
            spacing = R.drawable.loading_uc_news_big_default_weather_news;
            applyFrameBackground();
        } else if ("from_flash_over".equals(channelName)) {
            ThemeHelper.applyTextColor(R.color.color_333333, titleView, downloadText);
            spacing = R.drawable.loading_uc_news_big_default;
            closeButton.setImageResource(R.drawable.ad_uc_close_day);
        } else {
            spacing = R.drawable.loading_uc_news_big_default;
            closeButton.setImageResource(R.drawable.ad_uc_close_weather_page);
        }

        // Must follow the branches above, because they set the spacing that bindAdParams reads.
        bindAdParams();
    }

    /**
     * Branches are tried in order, so isFromList wins over the channel. For example, with
     * isFromList true and channel from_table_weather, the news-list position is used and no
     * locationName is set. VideoAdBase calls this only on the first bind, so the channel at that
     * moment fixes the position for the holder. The news-tab branch passes channelName where the
     * others pass sourceTag.
     */
    @Override
    public AdParameter createParameter() {
        AdParameter bean;
        if (isFromList) {
            bean = AdPositionFactory.createNewsListBigNewsLibAd(sourceTag);
        } else if ("from_table_weather".equals(channelName)) {
            bean = AdPositionFactory.createWeatherBottomNewsBigAd(sourceTag);
            bean.locationName = "天气底部视频列表 大图广告位";
        } else if ("from_table_news".equals(channelName)) {
            bean = AdPositionFactory.createNewsTabBigAd(channelName);
        } else {
            bean = AdPositionFactory.createVideoNewsListBigAd(sourceTag);
        }
        // Applied to the bean from every branch.
        bean.adTagRightMargin = 0;
        return bean;
    }

    @Override
    public NativeAdsInfo createNativeInfo() {
        // Gathers the views from both constructors into one binding, which bindAdParams hands to
        // AdFactory.createAd. The close view is registered in it too.
        NativeAdsInfo bean = new NativeAdsInfo(rootLayout, titleView, contentText, adImage);
        bean.setContainerFrameLayout(containerLayout);
        bean.setCheckOrDownTextView(downloadText);
        bean.setLogoView(logoImage);
        bean.setAdTagLayout(tagLayout);
        bean.setAppMessageRootView(appMessageView);
        bean.setCompany(companyText);
        bean.setAppVersion(versionText);

        bean.setPrivacyView(privacyView);
        bean.setFunctionDescView(functionDescView);
        bean.setPermissionView(permissionView);
        bean.setAdTagView(tagText);
        bean.setDelteView(closeButton);
        bean.setViewClickPrompt(clickPromptView);

        bean.setVerticalView(verticalView);
        bean.setVerticalTitle(verticalTitle);
        bean.setVerticalDes(verticalDescription);
        bean.setVerticalIcon(verticalIcon);
        bean.setVerticalLayer(verticalLayer);
        bean.setBlueImage(blueImage);
        return bean;
    }

    public final void applyFrameBackground() {
        if (adImage != null) {
            adImage.setBackgroundResource(R.drawable.bg_pic_frame_color_e8);
        }
    }

    public final void bindAdParams() {
        if (nativeInfo.getContainerFrameLayout() != null) {
            nativeInfo.getContainerFrameLayout().setVisibility(View.GONE);
        }
        // Zero side distance and the default image chosen in setData are written on each load, and
        // the bean is taken again from the current item.
        adParameter.sidesDistance = 0;
        adParameter.ivDefaultId = spacing;
        adParameter.reforceAdBean = videoInfo.getReforceAdBean();
        // loadItem pins the item this load belongs to; by the time a callback runs, videoInfo may
        // point to another item.
        final VideoInfoEntity loadItem = videoInfo;
        AdFactory.createAd(activity, null, adParameter, nativeInfo, new ResultCallback<MediaInfo>() {
            @Override
            public void onSuccess(MediaInfo t) {
                // Example: a holder bound to item A and rebound to B before A's ad returns does
                // not show A's ad in B's row.
                if (videoInfo != loadItem)
                    return;
                if (rootLayout != null)
                    rootLayout.setVisibility(View.VISIBLE);
                if (nativeInfo.getRootViewRelativeLayout() != null) {
                    nativeInfo.getRootViewRelativeLayout().setVisibility(View.VISIBLE);
                }
            }

            @Override
            public void onFailure() {
                // As in the small ad, onFailure hides the row and flags the item's bean, so later
                // binds of the item skip loading.
                if (loadItem.getReforceAdBean() != null)
                    loadItem.getReforceAdBean().isLowestEcpm = true;
                // The flag above is set before this check, so a failure still marks item A after
                // the holder has moved on to item B.
                if (videoInfo != loadItem)
                    return;
                if (rootLayout != null)
                    rootLayout.setVisibility(View.GONE);
                if (nativeInfo.getRootViewRelativeLayout() != null) {
                    nativeInfo.getRootViewRelativeLayout().setVisibility(View.GONE);
                }
            }
        }, adPosition);
    }
}
