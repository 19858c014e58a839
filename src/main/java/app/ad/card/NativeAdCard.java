/*
 * Base class for feed ad cards. The constructor looks up the shared card views and makes every
 * text change on the download label show that label and call the subclass's refreshContent().
 * setData() hides the container and the ad root, copies the reforce bean and default icon id into
 * adParameter, and then either themes and loads the ad or leaves it hidden. Closing or hiding an
 * ad sets the item's is_wemedia flag, which setData() reads, so a later bind of the same item
 * stays hidden. applyTheme() picks colours by source string and uses applyFrameBackground() for
 * the framed image views.
 */
package app.ad.card;

import android.app.Activity;
import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.lu.news.R;

import ads.control.ModuleDisplayControl;
import ads.control.VpnAdState;
import com.lu.view.practicalRecyclerview.AbstractAdapter;
import com.lu.view.practicalRecyclerview.ItemType;
import app.news.config.EmptyTextWatcher;
import app.news.config.NewsUtils;
import app.readmode.ReadModeColors;
import app.readmode.theme.ReadModeTheme;
import app.readmode.theme.ThemeHelper;
import app.stat.AppTypeChecker;
import app.util.ViewUtils;

/**
 * 抽象信息流卡片：统一处理关闭状态和广告初始化。
 */
public abstract class NativeAdCard extends NewsArticleAd {
    public View adTagLayout;
    /**
     * The image slots are not looked up here. They stay null unless a subclass assigns them, which
     * is why applyFrameBackground() checks each one for null.
     */
    public ImageView imageFirst;
    public ImageView imageSecond;
    public ImageView imageThird;
    public ImageView imageFourth;
    public boolean isFromNews;
    public boolean isPreloaded;

    /**
     * setData() reads this field: when part-click mode is on, a null mediaView stops the ad from
     * loading.
     */
    public View mediaView;
    public TextView contentView;
    public TextView subtitleView3;
    public ProgressBar progressBar;
    public TextView adMarkView;
    public TextView downText;
    /**
     * Copied into adParameter.ivDefaultId on every setData(). It is 0 unless a subclass sets it
     * before binding.
     */
    public int defaultIconId;


    public NativeAdCard(ViewGroup rootView, int layoutResId, AbstractAdapter adapter, Activity activity
            , String sourceTag, boolean fromNews, boolean isPreloaded) {
        super(rootView, layoutResId, activity, sourceTag);
        this.helper = adapter;
        this.isFromNews = fromNews;
        this.isPreloaded = isPreloaded;
        this.dividerView = findView(R.id.ivLine);
        this.container = findView(R.id.ad_rl_view);
        this.contentView = findView(R.id.tv_content);
        this.titleView = findView(R.id.tv_title);
        this.downText = findView(R.id.tv_down);
        this.adTagLayout = findView(R.id.ll_ad_tag);
        this.adMarkView = findView(R.id.native_ads_word_mark_tv);
        // Any text change forces the label visible and reruns refreshContent(), so the card
        // content follows whatever text the ad writes into this label.
        downText.addTextChangedListener(new EmptyTextWatcher() {
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                downText.setVisibility(View.VISIBLE);
                refreshContent();
            }
        });
    }

    @Override
    public void setData(ItemType listItem) {
        super.setData(listItem);
        // Both views are hidden before the checks run, so a recycled card does not keep showing
        // the previous item's ad when loading is skipped or still pending.
        container.setVisibility(View.GONE);
        nativeAdsInfo.getRootViewRelativeLayout().setVisibility(View.GONE);
        adParameter.reforceAdBean = articleEntity.getReforceAdBean();
        adParameter.ivDefaultId = defaultIconId;
        // Loads only when the item was not closed (is_wemedia false), shouldBlockAds() returns false,
        // part-click is off or a mediaView exists, and the reforce bean is absent or not marked
        // lowest eCPM.
        if(!articleItem.is_wemedia
                && !(VpnAdState.getInstance().shouldBlockAds())
                && (!(ModuleDisplayControl.getInstance().isPartClickOn())
                || mediaView != null)
                && (adParameter.reforceAdBean == null || !adParameter.reforceAdBean.isLowestEcpm)){
            applyTheme();
            NewsUtils.applyUcTextSize(contentView);
            loadAd();
        } else {
            nativeAdsInfo.getRootViewRelativeLayout().setVisibility(View.GONE);
        }
    }

    @Override
    public void onClose() {
        if(nativeAdsInfo != null && articleItem != null){
            // The close is recorded on the item's data, not only on the view, so the next
            // setData() for this item skips loading.
            articleItem.is_wemedia = true;
            ViewUtils.setVisibilityIfChanged(nativeAdsInfo.getRootViewRelativeLayout(), View.GONE);
        }
    }

    @Override
    public void hideAd() {
        if(articleItem != null){
            // Unlike onClose(), this marks the item even when nativeAdsInfo is null, and it checks
            // the root view for null before hiding it.
            articleItem.is_wemedia = true;
        }
        if(nativeAdsInfo != null && nativeAdsInfo.getRootViewRelativeLayout() != null){
            nativeAdsInfo.getRootViewRelativeLayout().setVisibility(View.GONE);
        }
    }

    /**
     * Called from the download-label watcher each time that label's text changes.
     */
    public abstract void refreshContent();

    public void applyTheme(){
        // Themed colours for the news tab and weather banner, fixed light colours for the calendar
        // tab, and a white-on-dark style for every other source.
        if("from_table_news".equals(source) || AppTypeChecker.isWeatherBanner()){
            ThemeHelper.applyBackgroundColor(ReadModeColors.cardColor, dividerView);
            ThemeHelper.applyTextColor(ReadModeTheme.pickerSelectedColor, titleView, subtitleView3);
            ThemeHelper.applyTextColor(ReadModeTheme.titleColor, contentView);
            ThemeHelper.applyIconDrawable(closeButton, ReadModeTheme.adCloseIcon);
            applyFrameBackground();
        } else if("from_table_calendar".equals(source)){
            ThemeHelper.applyTextColor(R.color.color_333333, contentView);
            ThemeHelper.applyTextColor(R.color.color_999999, titleView, subtitleView3);
            ThemeHelper.applyBackgroundColor(R.color.color_e8e8e8, dividerView);
            ThemeHelper.applyIconResource(R.drawable.ad_uc_close_day, closeButton);
            applyFrameBackground();
        } else {
            // This branch sets resources directly instead of going through ThemeHelper. It leaves
            // subtitleView3 and the image frames unchanged.
            dividerView.setBackgroundResource(R.color.color_bbe0ff_33);
            contentView.setTextColor(Color.WHITE);
            // #7fffffff is white with alpha 0x7f, which is 127 of 255, or about half opacity.
            titleView.setTextColor(Color.parseColor("#7fffffff"));
            closeButton.setImageResource(R.drawable.ad_uc_close_weather_page);
        }
    }

    /**
     * Only the first three image slots get the frame; imageFourth is not touched here.
     */
    public final void applyFrameBackground() {
        if(imageFirst != null) imageFirst.setBackgroundResource(R.drawable.bg_pic_frame_color_e8);
        if(imageSecond != null) imageSecond.setBackgroundResource(R.drawable.bg_pic_frame_color_e8);
        if(imageThird != null) imageThird.setBackgroundResource(R.drawable.bg_pic_frame_color_e8);
    }
}
