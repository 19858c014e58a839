/*
 * Single large picture ad item for the news list. The constructor collects the image, video, logo,
 * progress, app-info and vertical-layout views from ad_news_list_big_pic. getNativeAdsInfo hands
 * all of these to one NativeAdsInfo. getAdParameter picks the ad configuration from where the list
 * came from. showDownView and hideDownView switch the title width between its two dimensions.
 * setData picks the placeholder drawable before the base bind and then forces the close button
 * visible.
 */
package com.lu.news.ads.adapter.ucnewsitem;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.lu.autoupdate.utils.ApplicationUtils;
import com.lu.base.BaseApplication;
import com.lu.figerflyads.bean.AdParameter;
import com.lu.figerflyads.bean.NativeAdsInfo;
import com.lu.figerflyads.utils.AdParameterUtils;
import com.lu.figerflyads.utils.NativeAdsInfoHelp;
import com.lu.news.R;
import com.lu.news.utils.Utils;
import com.lu.view.practicalRecyclerview.AbstractAdapter;
import com.lu.view.practicalRecyclerview.ItemType;

/**
 * 一张大图 广告模式
 * a) 视频
 * 广告图片
 * 广告LOGO
 * 广告标题
 * 广告描述信息
 * 点击后跳转图标（或者应用名称）
 * b) 模式
 * 广告图片
 * 广告LOGO
 * 广告标题
 * 广告描述信息
 * 点击后跳转图标（或者应用名称）
 */
public class AdUcNewsVHStyleBigPic extends BaseAdUcNewsVHStyleReforce {

	/** 广告视频的容器 **/
	private FrameLayout videoFrameLayout;
	/**
	 * App detail block (company, version, privacy, function description, permission) that is
	 * passed to NativeAdsInfo.
	 */
	private View appMessageRootView;
	private TextView appCompanyView;
	private TextView appViersionView;
	private View privacyView;
	private View functionDescView;
	private View permissionView;

	/**
	 * Views of the vertical presentation, registered on NativeAdsInfo together with the layer and
	 * blur image below.
	 */
	private View verticalView;
	private TextView verticalTitle;
	private TextView verticalDes;
	private ImageView verticalIcon;

	private View verticalLayer;
	private ImageView blueImage;
	/**
	 * 构造方法
	 * @param parent 父view
	 * @param adapter 适配器
	 * @param isFromSecondPage 是否从第二页获取的数据
	 */
	public AdUcNewsVHStyleBigPic(ViewGroup parent, AbstractAdapter adapter, Activity activity
			, String appName, boolean isFromSecondPage, boolean isShortCutStart) {
		// ivCenter is looked up again here with the same iv_ad id used by the quick-video base.
		super(parent, R.layout.ad_news_list_big_pic, adapter, activity, appName, isFromSecondPage,
				isShortCutStart);
		ivCenter = (ImageView) findView(R.id.iv_ad);
		videoFrameLayout = (FrameLayout) findView(R.id.fl_video);
		logoView = (ImageView) findView(R.id.iv_logo);
		progressBar = (ProgressBar) findView(R.id.progress_ad);
		appMessageRootView = (View)findView(R.id.rl_ad_app_message);
		appCompanyView = (TextView)findView(R.id.tv_company);
		appViersionView = (TextView)findView(R.id.tv_version);
		privacyView = (View)findView(R.id.tv_app_privacy);
		functionDescView = (View)findView(R.id.tv_app_function_des);
		permissionView = (View)findView(R.id.tv_app_permission);

		viewClickPrompt = (View)findView(R.id.ll_click_prompt);
		verticalView = (View)findView(R.id.rl_vertical);
		verticalTitle = (TextView)findView(R.id.title_vertical);
		verticalDes = (TextView)findView(R.id.des_vertical);
		verticalIcon = (ImageView)findView(R.id.icon_vertical);

		verticalLayer = (View)findView(R.id.iv_vertical_layer);
		blueImage = (ImageView)findView(R.id.iv_pic_blue);
	}

	/**
	 * The branches are checked in order, so isFromSecondPage wins. For example, isFromSecondPage
	 * true with isShortCutStart true still yields the second-page parameter. Either a shortcut
	 * start or the "from_table_news" tag selects the weather-news parameter.
	 */
	@Override
	protected AdParameter getAdParameter() {
		AdParameter adParameter;
		if (this.isFromSecondPage) {
			adParameter = AdParameterUtils.getWeatherSecondPageNewsListBigAdParameter(appName);
		} else if (isShortCutStart
				|| "from_table_news".equals(fromTag)) {
			adParameter = AdParameterUtils.getWeatherNewsAdUcNewsVhStyleBigPicAdParameter(appName);
		}else {
			adParameter = AdParameterUtils.getAdUcNewsVhStyleBigPicAdParameter(appName);
		}
		return adParameter;
	}

	@Override
	protected NativeAdsInfo getNativeAdsInfo() {
		// The second and third image slots are null because this style shows one picture.
		NativeAdsInfoHelp adsInfoHelp =  new NativeAdsInfoHelp(rootView, tvTitle, content,
				ivCenter, null, null, logoView);
		NativeAdsInfo adsInfo = adsInfoHelp.getNativeAdsInfo();
		adsInfo.setContainerFrameLayout(videoFrameLayout);
		adsInfo.setCheckOrDownTextView(downView);
		adsInfo.setAdTagLayout(adTagLayout);
		adsInfo.setAdTagView(adTagView);
		adsInfo.setProgressBar(progressBar);
		adsInfo.setAppMessageRootView(appMessageRootView);
		adsInfo.setCompany(appCompanyView);
		adsInfo.setAppVersion(appViersionView);
		adsInfo.setPrivacyView(privacyView);
		adsInfo.setFunctionDescView(functionDescView);
		adsInfo.setPermissionView(permissionView);
		// The close view from the base class doubles as the delete view of the ad.
		adsInfo.setDelteView(close);
		adsInfo.setViewClickPrompt(viewClickPrompt);

		adsInfo.setVerticalView(verticalView);
		adsInfo.setVerticalTitle(verticalTitle);
		adsInfo.setVerticalDes(verticalDes);
		adsInfo.setVerticalIcon(verticalIcon);

		adsInfo.setVerticalLayer(verticalLayer);
		adsInfo.setBlueImage(blueImage);

		return adsInfo;
	}

	@Override
	protected void showDownView() {
		// When the label reads "enter living room" the title width is left unchanged. Any other
		// label narrows it to ad_title_max_width_has_down.
		String downString = downView.getText().toString();
		if (!BaseApplication.getContext().getResources().getString(com.lu.figerflyads.R.string.enter_living_room).equals(downString)) {
			int maxWidth = (int) activity.getResources().getDimension(R.dimen.ad_title_max_width_has_down);
			tvTitle.setMaxWidth(maxWidth);
		}
	}

	@Override
	protected void hideDownView() {
		// Restores the wider no-download title width.
		int maxWidth = (int) activity.getResources().getDimension(R.dimen.ad_title_max_width_no_down);
		tvTitle.setMaxWidth(maxWidth);
	}

	@Override
	public void setData(ItemType itemType) {
		// ivDefaultId is set before super.setData so the base bind already sees the placeholder.
		// The weather variant is used for the news tab or a weather banner.
		if ("from_table_news".equals(fromTag) || ApplicationUtils.isWeatherBanner()) {
			ivDefaultId = R.drawable.loading_uc_news_big_default_weather_news;
		} else {
			ivDefaultId = R.drawable.loading_uc_news_big_default;
		}
		super.setData(itemType);
		// Applied after the base bind, so the text size is set on the bound description.
		Utils.setTextSize(verticalDes);
		// 强制显示关闭按钮
		close.setVisibility(View.VISIBLE);

	}

	@Override
	protected String getPageName() {
		return "新闻列表一张大图广告";
	}

}
