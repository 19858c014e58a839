/*
 * Small-picture native ad card for the news list. The constructor looks up the image, logo, bottom
 * row and progress views, and recomputes the bottom layout whenever the content text changes.
 * setData picks the placeholder by channel before the base binding. createParameter picks the
 * second-page or news-list slot, and createNativeInfo registers the views, including the bottom
 * row, with the ad info. refreshAd passes the inherited nativeAdsInfo and the activity to the
 * layout helper.
 */
package app.ad.card;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import com.lu.view.practicalRecyclerview.AbstractAdapter;
import com.lu.view.practicalRecyclerview.ItemType;
import ads.control.AdPositionFactory;
import ads.control.NativeAdViewBinder;
import app.news.ad.layout.AdLayoutHelper;
import app.news.config.EmptyTextWatcher;
import app.stat.AppTypeChecker;

import com.lu.figerflyads.bean.AdParameter;
import com.lu.figerflyads.bean.NativeAdsInfo;
import com.lu.news.R;

/**
 * news list small picture ad.
 */
public class NewsSmallPicAd extends NativeAdCard {
    public RelativeLayout bottomLayout;

    public NewsSmallPicAd(ViewGroup parent, AbstractAdapter adapter, Activity activity, String channel, boolean isFromNews, boolean isPreloaded) {
        super(parent, R.layout.ad_news_list_samll_pic, adapter, activity, channel, isFromNews, isPreloaded);

        imageFirst = (ImageView) findView(R.id.iv_ad);
        imageFourth = (ImageView) findView(R.id.iv_logo);
        bottomLayout = (RelativeLayout) findView(R.id.rl_bottom);
        progressBar = (ProgressBar) findView(R.id.progress_ad);

        // Registered once per holder. onTextChanged fires on each change to contentView, so the
        // bottom layout is recomputed every time the ad text is rebound, not only from
        // refreshContent.
        contentView.addTextChangedListener(new EmptyTextWatcher() {
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                refreshAd();
            }
        });
    }

    @Override
    public void setData(ItemType item) {
        // Same channel rule as the big-picture card, using the small placeholder drawables.
        // Assigned before super.setData.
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
        // isFromNews alone decides the slot; unlike the big-picture card, the channel and
        // isPreloaded are not consulted.
        if(isFromNews){
            return AdPositionFactory.createSecondPageSmallAd(source);
        }
        return  AdPositionFactory.createNewsListSmallAd(source);
    }

    @Override
    public NativeAdsInfo createNativeInfo() {
        // Only one picture, so the second and third image slots of the binder are null;
        // bottomLayout is registered on the ad info alongside the usual views.
        NativeAdsInfo nativeAdsInfo = new NativeAdViewBinder(container, titleView, contentView, imageFirst, null, null, imageFourth).getAdsInfo();
        nativeAdsInfo.setBottomLayout(bottomLayout);
        nativeAdsInfo.setCheckOrDownTextView(downText);
        nativeAdsInfo.setDelteView(closeButton);
        nativeAdsInfo.setAdTagLayout(adTagLayout);
        nativeAdsInfo.setAdTagView(adMarkView);
        nativeAdsInfo.setProgressBar(progressBar);
        return nativeAdsInfo;
    }

    @Override
    public void refreshContent() {
        refreshAd();
    }

    /**
     * Shared by the text watcher and refreshContent. The helper receives the ad info and the activity, not
     * bottomLayout.
     */
    public final void refreshAd() {
        AdLayoutHelper.applyBottomLayout(nativeAdsInfo, activity);
    }

    @Override
    public String getSource() {
        // Fixed label for this card kind.
        return "新闻列表一张小图广告";
    }
}
