/*
 * Big-picture native ad card for the news list. The constructor looks up every view the ad binder
 * needs, and setData picks the placeholder drawable by channel before the base class binds.
 * createParameter chooses the ad slot from the isFromNews, isPreloaded and channel flags.
 * createNativeInfo hands all looked-up views to the ad info, including the video container, the
 * app-detail row and the vertical-screen views. refreshContent narrows the title unless the action
 * text is the live-room label.
 */
package app.ad.card;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.lu.view.practicalRecyclerview.AbstractAdapter;
import com.lu.view.practicalRecyclerview.ItemType;
import ads.control.AdPositionFactory;
import ads.control.NativeAdViewBinder;
import app.news.config.NewsUtils;
import app.stat.AppTypeChecker;

import com.lu.base.BaseApplication;
import com.lu.figerflyads.bean.AdParameter;
import com.lu.figerflyads.bean.NativeAdsInfo;
import com.lu.news.R;

/**
 * news list big picture ad
 */

public class NewsBigPicAd extends NativeAdCard {
    public View appMessageRoot;
    public TextView companyText;
    public TextView versionText;
    public View privacyView;
    public View functionDescView;
    public View permissionView;

    public View verticalView; // ad view for vertical screen
    public TextView verticalTitle;
    public TextView verticalDes;
    public ImageView verticalIcon;
    public View verticalLayer;
    public ImageView blueImage;

    public FrameLayout videoContainer;

    public NewsBigPicAd(ViewGroup parent, AbstractAdapter adapter, Activity activity, String channel, boolean isFromNews, boolean isPreloaded) {
        super(parent, R.layout.ad_news_list_big_pic, adapter, activity, channel, isFromNews, isPreloaded);

        // imageFirst, imageFourth, progressBar, mediaView and subtitleView3 are inherited fields;
        // they must be set here because createNativeInfo reads them.
        imageFirst = (ImageView) findView(R.id.iv_ad);
        videoContainer = (FrameLayout) findView(R.id.fl_video);
        imageFourth = (ImageView) findView(R.id.iv_logo);
        progressBar = (ProgressBar) findView(R.id.progress_ad);
        appMessageRoot = findView(R.id.rl_ad_app_message);
        companyText = (TextView) findView(R.id.tv_company);
        versionText = (TextView) findView(R.id.tv_version);
        privacyView = findView(R.id.tv_app_privacy);
        functionDescView = findView(R.id.tv_app_function_des);
        permissionView = findView(R.id.tv_app_permission);
        mediaView = findView(R.id.ll_click_prompt);

        verticalView = findView(R.id.rl_vertical);
        verticalTitle = (TextView) findView(R.id.title_vertical);
        verticalDes = (TextView) findView(R.id.des_vertical);
        verticalIcon = (ImageView) findView(R.id.icon_vertical);
        verticalLayer = findView(R.id.iv_vertical_layer);
        blueImage = (ImageView) findView(R.id.iv_pic_blue);

        subtitleView3 = (TextView) findView(R.id.tv_adTag_other);
    }

    @Override
    public void setData(ItemType item) {
        // Outside the news tab, and unless this is a weather-banner build, the plain placeholder
        // is used. Assigned before super.setData, so keep it ahead of that call.
        if (!"from_table_news".equals(channelName) && !AppTypeChecker.isWeatherBanner()) {
            defaultIconId = R.drawable.loading_uc_news_big_default;
        } else {
            defaultIconId = R.drawable.loading_uc_news_big_default_weather_news;
        }
        super.setData(item);
        // Runs after the base binding, so it acts on verticalDes as the base class left it.
        NewsUtils.applyUcTextSize(verticalDes);
        // The close button is forced visible after binding, whatever the base class set.
        closeButton.setVisibility(View.VISIBLE);
    }

    @Override
    public AdParameter createParameter() {
        // isFromNews is checked first and wins: isFromNews=true with channel from_table_news still
        // gives the second-page slot. Otherwise a preloaded card or the news tab gets the news-tab
        // slot, and any other channel gets the weather-bottom slot.
        if(isFromNews){
            return AdPositionFactory.createSecondPageBigListAd(source);
        }
        if (isPreloaded || "from_table_news".equals(channelName)) {
            return AdPositionFactory.createNewsTabBigAd(source);
        } else {
            return AdPositionFactory.createWeatherBottomNewsBigAd(source);
        }
    }

    @Override
    public NativeAdsInfo createNativeInfo() {
        // The binder gets the title, content, first image and logo; the second and third image
        // slots are null because this card shows one picture. The other views are attached one by
        // one to the returned info.
        NativeAdsInfo nativeAdsInfo = new NativeAdViewBinder(container, titleView, contentView, imageFirst, null, null, imageFourth).getAdsInfo();
        nativeAdsInfo.setContainerFrameLayout(videoContainer);
        nativeAdsInfo.setCheckOrDownTextView(downText);
        nativeAdsInfo.setAdTagLayout(adTagLayout);
        nativeAdsInfo.setAdTagView(adMarkView);
        nativeAdsInfo.setProgressBar(progressBar);

        nativeAdsInfo.setAppMessageRootView(appMessageRoot);
        nativeAdsInfo.setCompany(companyText);
        nativeAdsInfo.setAppVersion(versionText);
        nativeAdsInfo.setPrivacyView(privacyView);
        nativeAdsInfo.setFunctionDescView(functionDescView);
        nativeAdsInfo.setPermissionView(permissionView);

        // The close button is registered as the delete view and mediaView as the click-prompt
        // view.
        nativeAdsInfo.setDelteView(closeButton);
        nativeAdsInfo.setViewClickPrompt(mediaView);

        nativeAdsInfo.setVerticalView(verticalView);
        nativeAdsInfo.setVerticalTitle(verticalTitle);
        nativeAdsInfo.setVerticalDes(verticalDes);
        nativeAdsInfo.setVerticalIcon(verticalIcon);
        nativeAdsInfo.setVerticalLayer(verticalLayer);
        nativeAdsInfo.setBlueImage(blueImage);
        nativeAdsInfo.setOtherAdTagTextView(subtitleView3);
        return nativeAdsInfo;
    }

    @Override
    public void refreshContent() {
        // Compares the action button text with the live-room string from the ads library. For any
        // other text, including an empty one, the title width is capped to leave room for the
        // button; when they match, the width is left unchanged.
        String emphasisText = downText.getText().toString();
        if (!BaseApplication.getAppContext().getResources().getString(com.lu.figerflyads.R.string.enter_living_room).equals(emphasisText)) {
            int maxWidth = (int) activity.getResources().getDimension(R.dimen.ad_title_max_width_has_down);
            titleView.setMaxWidth(maxWidth);
        }
    }

    @Override
    public String getSource() {
        // Fixed label for this card kind.
        return "新闻列表一张大图广告";
    }
}
