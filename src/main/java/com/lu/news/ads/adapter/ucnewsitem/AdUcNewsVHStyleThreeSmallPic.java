/*
 * Three picture ad item for the news list, built from ad_news_list_three_samll_pic. All three
 * image views go into one NativeAdsInfo along with the download label, ad tag, progress bar and
 * close view. getAdParameter picks the second-page or default three-picture configuration. The
 * title width follows whether the download view is shown.
 */
package com.lu.news.ads.adapter.ucnewsitem;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;

import com.lu.autoupdate.utils.ApplicationUtils;
import com.lu.figerflyads.bean.AdParameter;
import com.lu.figerflyads.bean.NativeAdsInfo;
import com.lu.figerflyads.utils.AdParameterUtils;
import com.lu.figerflyads.utils.NativeAdsInfoHelp;
import com.lu.news.R;
import com.lu.view.practicalRecyclerview.AbstractAdapter;
import com.lu.view.practicalRecyclerview.ItemType;

/**
 * 三张小图 广告模式
 *
 */
public class AdUcNewsVHStyleThreeSmallPic extends BaseAdUcNewsVHStyleReforce {


	public AdUcNewsVHStyleThreeSmallPic(ViewGroup parent, AbstractAdapter adapter, Activity activity
			, String appName, boolean isFromSecondPage, boolean isShortCutStart) {
		super(parent, R.layout.ad_news_list_three_samll_pic, adapter, activity, appName, isFromSecondPage,
				isShortCutStart);
		// ivCenter2 and ivCenter3 are inherited fields that only this style fills.
		ivCenter = (ImageView) findView(R.id.iv_ad_1);
		ivCenter2 = (ImageView) findView(R.id.iv_ad_2);
		ivCenter3 = (ImageView) findView(R.id.iv_ad_3);
		logoView = (ImageView) findView(R.id.iv_logo);
		progressBar = (ProgressBar) findView(R.id.progress_ad);
	}

	/**
	 * Same two-way choice as the small-picture style: isFromSecondPage alone selects the
	 * second-page parameter.
	 */
	@Override
	protected AdParameter getAdParameter() {
		AdParameter adParameter;
		if (this.isFromSecondPage) {
			adParameter = AdParameterUtils.getWeatherSecondPageThreeSmallAdParameter(appName);
		} else {
			adParameter = AdParameterUtils.getAdUcNewsVhStyleThreeSmallPicAdParameter(appName);
		}
		return adParameter;
	}

	@Override
	protected NativeAdsInfo getNativeAdsInfo() {
		// The logo is passed in the last slot, as in the other styles.
		NativeAdsInfoHelp adsInfoHelp =  new NativeAdsInfoHelp(rootView, tvTitle, content, ivCenter, ivCenter2, ivCenter3, logoView);
		NativeAdsInfo adsInfo = adsInfoHelp.getNativeAdsInfo();
		adsInfo.setCheckOrDownTextView(downView);
		adsInfo.setAdTagLayout(adTagLayout);
		adsInfo.setAdTagView(adTagView);
		adsInfo.setProgressBar(progressBar);
		adsInfo.setDelteView(close);
		return adsInfo;
	}

	/**
	 * Always narrows the title, with no check of the label text as in the big-picture style.
	 */
	@Override
	protected void showDownView() {
		int maxWidth = (int) activity.getResources().getDimension(R.dimen.ad_title_max_width_has_down);
		tvTitle.setMaxWidth(maxWidth);
	}

	@Override
	protected void hideDownView() {
		// The no-download width gives the title more room when no button is shown.
		int maxWidth = (int) activity.getResources().getDimension(R.dimen.ad_title_max_width_no_down);
		tvTitle.setMaxWidth(maxWidth);
	}


	@Override
	public void setData(ItemType itemType) {
		// Reuses the small-picture placeholders, with the weather variant for the news tab or a
		// weather banner.
		if ("from_table_news".equals(fromTag) || ApplicationUtils.isWeatherBanner()) {
			ivDefaultId = R.drawable.loading_uc_news_small_default_weather_news;
		} else {
			ivDefaultId = R.drawable.loading_uc_news_small_default;
		}
		super.setData(itemType);
		// 强制显示关闭按钮
		close.setVisibility(View.VISIBLE);
	}

	@Override
	public String getPageName() {
		return "新闻列表有三张图的广告";
	}
}
