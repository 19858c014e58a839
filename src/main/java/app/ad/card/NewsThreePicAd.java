/*
 * Three-picture native ad card for the news list. The constructor looks up three image views, the
 * logo and the progress bar. setData chooses the small placeholder drawable by channel before the
 * base binding, then shows the close button. createParameter picks a second-page or news-list
 * three-image slot from isFromNews, and createNativeInfo passes all three images to the binder.
 */
package app.ad.card;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;

import com.lu.view.practicalRecyclerview.AbstractAdapter;
import com.lu.view.practicalRecyclerview.ItemType;
import ads.control.AdPositionFactory;
import ads.control.NativeAdViewBinder;
import app.stat.AppTypeChecker;

import com.lu.figerflyads.bean.AdParameter;
import com.lu.figerflyads.bean.NativeAdsInfo;
import com.lu.news.R;

/**
 * news list 3 picture ad.
 */

public class NewsThreePicAd extends NativeAdCard {
    public NewsThreePicAd(ViewGroup parent, AbstractAdapter adapter, Activity activity, String channel,boolean isFromNews, boolean isPreloaded) {
        super(parent, R.layout.ad_news_list_three_samll_pic, adapter, activity, channel, isFromNews, isPreloaded);

        imageFirst = (ImageView) findView(R.id.iv_ad_1);
        imageSecond = (ImageView) findView(R.id.iv_ad_2);
        imageThird = (ImageView) findView(R.id.iv_ad_3);
        imageFourth = (ImageView) findView(R.id.iv_logo);
        progressBar = (ProgressBar) findView(R.id.progress_ad);

    }

    @Override
    public void setData(ItemType item) {
        // Same channel rule and same small placeholders as the small-picture card; it must stay
        // ahead of super.setData like the other cards.
        if (!"from_table_news".equals(channelName) && !AppTypeChecker.isWeatherBanner()) {
            defaultIconId = R.drawable.loading_uc_news_small_default;
        } else {
            defaultIconId = R.drawable.loading_uc_news_small_default_weather_news;
        }
        super.setData(item);
        closeButton.setVisibility(View.VISIBLE);
    }

    @Override
    public AdParameter createParameter() {
        if(isFromNews){
            return AdPositionFactory.createSecondPageThreeSmallAd(source);
        }
        return AdPositionFactory.createNewsThreeImgAd(source);
    }

    @Override
    public NativeAdsInfo createNativeInfo() {
        // All three image slots are filled here, unlike the one-picture cards, which pass null for
        // the second and third.
        NativeAdsInfo nativeAdsInfo = new NativeAdViewBinder(container, titleView, contentView, imageFirst, imageSecond, imageThird, imageFourth).getAdsInfo();
        nativeAdsInfo.setCheckOrDownTextView(downText);
        nativeAdsInfo.setAdTagLayout(adTagLayout);
        nativeAdsInfo.setAdTagView(adMarkView);
        nativeAdsInfo.setProgressBar(progressBar);
        nativeAdsInfo.setDelteView(closeButton);
        return nativeAdsInfo;
    }

    @Override
    public void refreshContent() {
        // Unlike the big-picture card, the action text is not checked: the title is always capped
        // to the width that leaves room for the button.
        int maxWidth = (int) activity.getResources().getDimension(R.dimen.ad_title_max_width_has_down);
        titleView.setMaxWidth(maxWidth);
    }

    @Override
    public String getSource() {
        return "新闻列表有三张图的广告";
    }
}
