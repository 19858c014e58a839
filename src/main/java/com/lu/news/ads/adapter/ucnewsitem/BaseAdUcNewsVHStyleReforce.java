/*
 * Abstract ad row that decides on each bind whether its ad may show, styles it by entry point and
 * then calls loadAd. The constructor looks up the shared views and watches downView's text, so any
 * text change reveals the button and calls showDownView. setData first hides both the row and the
 * ad container, and only the loadAd path can show them again. hideAd and the close button set
 * is_wemedia on the article, so later binds of the same item skip the ad through the check in
 * setData.
 */
package com.lu.news.ads.adapter.ucnewsitem;

import android.app.Activity;
import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.lu.autoupdate.utils.ApplicationUtils;
import com.lu.figerflyads.utils.AdHideUtils;
import com.lu.figerflyads.utils.ControlDisplay;
import com.lu.news.NewsLibReadModeResource;
import com.lu.news.R;
import com.lu.news.utils.BaseTextWatcher;
import com.lu.news.utils.Utils;
import com.lu.readmode.ReadModeResource;
import com.lu.readmode.ReadModeUtils;
import com.lu.utils.ViewUtils;
import com.lu.view.practicalRecyclerview.AbstractAdapter;
import com.lu.view.practicalRecyclerview.ItemType;

public abstract class BaseAdUcNewsVHStyleReforce extends BaseAdUcNewsVHStyle {

    protected TextView content;
    protected ProgressBar progressBar;
    protected ImageView logoView;
    protected View viewClickPrompt;//点击提示

    protected boolean isShortCutStart = false;//是否为快捷启动进入
    protected boolean isFromSecondPage = false;//是否来自第二页

    protected View adTagLayout;
    protected TextView adTagView;


    /**
     * Not assigned here; subclasses that have image slots set them, and addImageViewBroad skips
     * any left null.
     */
    protected ImageView ivCenter;
    protected ImageView ivCenter2;
    protected ImageView ivCenter3;

    public BaseAdUcNewsVHStyleReforce(ViewGroup parent, int layoutId, AbstractAdapter mAdapter, Activity mActivity, String fromTag, boolean isFromSecondPage, boolean isShortCutStart) {
        super(parent, layoutId, mActivity, fromTag);
        // mAdapter, rootView and ivLine are inherited fields filled here for the parent's use.
        this.mAdapter = mAdapter;
        this.isFromSecondPage = isFromSecondPage;
        this.isShortCutStart = isShortCutStart;

        ivLine = (ImageView) findView(R.id.ivLine);
        rootView = (ViewGroup) findView(R.id.ad_rl_view);
        content = (TextView) findView(R.id.tv_content);
        tvTitle = (TextView) findView(R.id.tv_title);
        downView = (TextView) findView(R.id.tv_down);
        adTagLayout = (View) findView(R.id.ll_ad_tag);
        adTagView = (TextView) findView(R.id.native_ads_word_mark_tv);

        // Subclasses only need to set the button text; the watcher makes the button visible and
        // calls the subclass hook.
        downView.addTextChangedListener(new BaseTextWatcher() {
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // 文案变化时显示下载按钮
                downView.setVisibility(View.VISIBLE);
                showDownView();
            }
        });
    }

    @Override
    public void setData(ItemType itemType) {
        // Must run first: it sets item and articleItemTypeEntity, which the lines below read.
        super.setData(itemType);
        // 默认按照没有数据隐藏处理
        rootView.setVisibility(View.GONE);
        nativeAdsInfo.getRootViewRelativeLayout().setVisibility(View.GONE);
        // Copied before the check below, which reads isLowestEcpm from this bean.
        adParameter.reforceAdBean = articleItemTypeEntity.getReforceAdBean();
        adParameter.ivDefaultId = ivDefaultId;
        // 判断当前自媒体内容是否存广告或者广告是否需要隐藏，如果需要隐藏都隐藏，
        // 判断是否是低ecpm广告
        if (item.is_wemedia || AdHideUtils.getInstance().isHideAllNativeAd()
                || (ControlDisplay.getInstance().isPartClick() && viewClickPrompt == null)
                || (adParameter.reforceAdBean != null && adParameter.reforceAdBean.isLowestEcpm)) {
            // 隐藏广告
            nativeAdsInfo.getRootViewRelativeLayout().setVisibility(View.GONE);
        } else {

            // Styling runs before loadAd, so the ad is filled into already-colored views.
            setWeatherNewsView();
            Utils.setTextSize(content);
            loadAd();
        }
    }

    /**
     * 根据入口setWeatherNewsView
     */
    protected void setWeatherNewsView() {
        // Three cases: the news tab or weather banner follows the read mode, the calendar tab uses
        // fixed day colors, and every other entry point gets the weather-page style.
        if ("from_table_news".equals(fromTag) || ApplicationUtils.isWeatherBanner()) {
            ReadModeUtils.setBackgroundResource(NewsLibReadModeResource.BACKGROUND_e8_3e_c1, ivLine);
            ReadModeUtils.setTextColor(ReadModeResource.READ_MODE_TEXT_COLOR_99, tvTitle);
            ReadModeUtils.setTextColor(ReadModeResource.READ_MODE_TEXT_COLOR, content);
            ReadModeUtils.setImageResource(close, ReadModeResource.READ_MODE_AD_COSLE);
            addImageViewBroad();
        } else if ("from_table_calendar".equals(fromTag)) {
            ReadModeUtils.setTextColor(R.color.color_333333, content);
            ReadModeUtils.setTextColor(R.color.color_999999, tvTitle);
            ReadModeUtils.setBackgroundResource(R.color.color_e8e8e8, ivLine);
            ReadModeUtils.setImageResource(R.drawable.ad_uc_close_day, close);
            addImageViewBroad();
        } else {
            // Weather-page style: white content, title in #7fffffff (white at about half alpha),
            // no image frame.
            ivLine.setBackgroundResource(R.color.color_bbe0ff_33);
            content.setTextColor(Color.WHITE);
            tvTitle.setTextColor(Color.parseColor("#7fffffff"));
            close.setImageResource(R.drawable.ad_uc_close_weather_page);
        }
    }

    /**
     * 为广告图片添加描边
     */
    private void addImageViewBroad() {
        // Each image slot is framed only if the subclass assigned it.
        if (ivCenter != null) {
            ivCenter.setBackgroundResource(R.drawable.bg_pic_frame_color_e8);
        }
        if (ivCenter2 != null) {
            ivCenter2.setBackgroundResource(R.drawable.bg_pic_frame_color_e8);
        }
        if (ivCenter3 != null) {
            ivCenter3.setBackgroundResource(R.drawable.bg_pic_frame_color_e8);
        }
    }

    /**
     * 显示下载按钮
     */
    protected abstract void showDownView();

    /**
     * 隐藏下载按钮
     */
    protected abstract void hideDownView();

    // 隐藏广告并标记该条数据不再展示广告
    @Override
    protected void hideAd() {
        // Setting this flag makes the first condition in setData hide the ad on every later bind
        // of this item.
        if (item != null) {
            item.is_wemedia = true;
        }

        // Unlike clickCloseButton, the flag above is set even when nativeAdsInfo is null.
        if (nativeAdsInfo != null && nativeAdsInfo.getRootViewRelativeLayout() != null) {
            nativeAdsInfo.getRootViewRelativeLayout().setVisibility(View.GONE);
        }
    }

    @Override
    protected void clickCloseButton() {
        // The close button acts only when both the ad info and the article exist; otherwise the
        // tap changes nothing.
        if (nativeAdsInfo != null && item != null) {
            item.is_wemedia = true;
            ViewUtils.setVisibility(nativeAdsInfo.getRootViewRelativeLayout(), View.GONE);
        }
    }
}
