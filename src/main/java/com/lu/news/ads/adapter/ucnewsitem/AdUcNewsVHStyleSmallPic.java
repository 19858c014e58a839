/*
 * Single small picture ad item for the news list, built from ad_news_list_samll_pic. Its layout is
 * adjusted by the description's line count: UcRelateSuggestionUtils.setSmallAdlayoutStyle runs on
 * every description text change and whenever the download view is shown or hidden. getAdParameter
 * chooses between the second-page and default small-picture configuration. setData sets the
 * placeholder first and forces the close button visible after the base bind.
 */
package com.lu.news.ads.adapter.ucnewsitem;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import com.lu.autoupdate.utils.ApplicationUtils;
import com.lu.figerflyads.bean.AdParameter;
import com.lu.figerflyads.bean.NativeAdsInfo;
import com.lu.figerflyads.utils.AdParameterUtils;
import com.lu.figerflyads.utils.NativeAdsInfoHelp;
import com.lu.news.R;
import com.lu.news.uc.utils.UcRelateSuggestionUtils;
import com.lu.news.utils.BaseTextWatcher;
import com.lu.view.practicalRecyclerview.AbstractAdapter;
import com.lu.view.practicalRecyclerview.ItemType;

/**
 * 一张小图 广告模式
 *
 * 显示方案： a) 广告图片 广告LOGO 广告标题 广告描述信息 点击后跳转图标（或者应用名称） b) 模式 广告图片 广告LOGO 广告标题
 * 广告描述信息 点击后跳转图标（或者应用名称）
 */
public class AdUcNewsVHStyleSmallPic extends BaseAdUcNewsVHStyleReforce {

	/** 下载按钮所在的布局 **/
	private RelativeLayout bottomLayout;


	/**
	 * bottomLayout holds the download button and is handed to NativeAdsInfo so the layout utility
	 * can rearrange it.
	 */
	public AdUcNewsVHStyleSmallPic(ViewGroup parent, AbstractAdapter adapter, Activity activity
		, String appName, boolean isFromSecondPage, boolean isShortCutStart) {
		super(parent, R.layout.ad_news_list_samll_pic, adapter, activity, appName,
				isFromSecondPage,isShortCutStart);
		ivCenter = (ImageView) findView(R.id.iv_ad);
		logoView = (ImageView) findView(R.id.iv_logo);
		bottomLayout = (RelativeLayout) findView(R.id.rl_bottom);
		progressBar = (ProgressBar) findView(R.id.progress_ad);

		// Any change to the description re-runs the line-count layout, so new ad text is laid out
		// without a separate call.
		content.addTextChangedListener(new BaseTextWatcher() {
			@Override
			public void onTextChanged(CharSequence s, int start, int before, int count) {
				setStyleForLineCount();
			}
		});
	}

	/**
	 * Unlike the big-picture style, there is no shortcut or news-tab branch: only isFromSecondPage
	 * decides.
	 */
	@Override
	protected AdParameter getAdParameter() {
		AdParameter adParameter;
		if (this.isFromSecondPage) {
			adParameter = AdParameterUtils.getWeatherSecondPageSmallAdParameter(appName);
		} else {
			adParameter = AdParameterUtils.getAdUcNewsVhStyleSmallPicAdParameter(appName);
		}
		return adParameter;
	}

	@Override
	protected NativeAdsInfo getNativeAdsInfo() {
		// Only one picture, so the second and third image slots are null.
		NativeAdsInfoHelp adsInfoHelp =  new NativeAdsInfoHelp(rootView, tvTitle, content, ivCenter,
				null, null, logoView);
		NativeAdsInfo adsInfo = adsInfoHelp.getNativeAdsInfo();

		adsInfo.setBottomLayout(bottomLayout);
		adsInfo.setCheckOrDownTextView(downView);
		adsInfo.setDelteView(close);
		adsInfo.setAdTagLayout(adTagLayout);
		adsInfo.setAdTagView(adTagView);
		adsInfo.setProgressBar(progressBar);

		return adsInfo;
	}

	/**
	 * Showing and hiding the download view both run the same line-count layout instead of setting
	 * title widths directly.
	 */
	@Override
	protected void showDownView() {
		setStyleForLineCount();
	}

	@Override
	protected void hideDownView() {
		setStyleForLineCount();
	}

	/**
	 * 按描述文字的行数调整小图广告的布局
	 */
	private void setStyleForLineCount() {
		// Reads the shared nativeAdsInfo, which is created on the first bind.
		UcRelateSuggestionUtils.setSmallAdlayoutStyle(nativeAdsInfo, activity);
	}

	@Override
	public void setData(ItemType itemType) {
		// Chosen before super.setData so the base bind uses the right small placeholder.
		if ("from_table_news".equals(fromTag) || ApplicationUtils.isWeatherBanner()) {
			ivDefaultId = R.drawable.loading_uc_news_small_default_weather_news;
		} else {
			ivDefaultId = R.drawable.loading_uc_news_small_default;
		}
		super.setData(itemType);
		close.setVisibility(View.VISIBLE);
	}

	@Override
	protected String getPageName() {
		return "新闻列表一张小图广告";
	}
}
