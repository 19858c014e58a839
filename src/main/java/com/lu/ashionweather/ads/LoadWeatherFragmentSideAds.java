/*
 * Shows promotional content in three side slots of a weather page: a top slot with image and
 * title, a smaller middle image slot, and a dress-suggestion button. loadAd first asks BannerAd
 * for a network ad in the top and middle slots, and if that load fails it falls back to an entity
 * from BottomTableAdUtils under a fixed key. The dress button only ever uses such an entity.
 * Load-success flags and the side1Ad, side2Ad and dressAd entities are shared with changeAdStatus,
 * which reapplies visibility when VIP status changes. setMarginTop re-spaces the neighbouring
 * alarm and AQI panels whenever the top slot's visibility changes.
 */
package com.lu.ashionweather.ads;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.lu.imgloader.ImageLoade;
import com.lu.ashionweather.AppConstant;
import com.lu.ashionweather.MyApplication;
import com.lu.ashionweather.R;
import com.lu.ashionweather.activity.MainActivity;
import com.lu.ashionweather.activity.lifeindex.SuggestionDressActivity;
import com.lu.ashionweather.bean.UserInfo;
import com.lu.ashionweather.utils.DateUtils;
import com.lu.ashionweather.utils.StartWebActivityUtils;
import com.lu.ashionweather.utils.Utils;
import com.lu.autoupdate.utils.SharedPreferenceUtils;
import com.lu.autoupdate.utils.UmengUtils;
import com.lu.utils.DeviceUtil;
import com.lu.figerflyads.adService.AdService;
import com.lu.figerflyads.bean.AdParameter;
import com.lu.figerflyads.bean.MediaInfo;
import com.lu.figerflyads.bean.NativeAdsInfo;
import com.lu.figerflyads.listener.OnClickListener;
import com.lu.figerflyads.listener.OnLoadAdListener;
import com.lu.figerflyads.sogou.SogouAdsManager;
import com.lu.figerflyads.utils.AdParameterUtils;
import com.lu.bean.BottomTableAdEntity;
import com.lu.textsize.TextSizeManager;
import com.lu.textsize.TextSizeUtils;
import com.lu.view.CircleImageView;
import com.nostra13.universalimageloader.core.listener.SimpleImageLoadingListener;

import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;

public class LoadWeatherFragmentSideAds {

	private LinearLayout adLayout;
	private RelativeLayout adLayout_1;
	private ImageView adImageView;
	private TextView adTextView;
	/**
	 * Set true by setShowTopAdView; changeAdStatus only re-shows the top slot for a non-VIP user
	 * once this is true.
	 */
	private boolean side1AdIsLoadSuccess;

	private RelativeLayout secondSmallAdViewLayout;
	private ImageView secondSmallAdView;
	private boolean side2AdIsLoadSuccess;

	/**
	 * Assigned only by the fallback loaders, so they stay null while the network ads succeed, and
	 * changeAdStatus then skips those slots.
	 */
	private BottomTableAdEntity side1Ad;
	private BottomTableAdEntity side2Ad;

	/**
	 * SharedPreferences key holding the time the middle slot's red dot was last dismissed; a
	 * never-saved key reads as 0.
	 */
	private final String KEY_MIDDLE_READ_HOT = "KEY_MIDDLE_READ_HOT";

	private final View middleRedHot;

	private ImageView dressView;
	private View iconRedHot;
	private BottomTableAdEntity dressAd;
	/**
	 * Set true only when the dress entity's image finishes loading; until then a tap on the dress
	 * button opens SuggestionDressActivity instead of the ad.
	 */
	private boolean dressAdIsLoadSuccess;

	private View alarmsDetailLayout;
	private View adWrapAdLayout;
	private View aqiDetailLayout;
	private View noNetView;

	private Activity activity;

	/**
	 * Stays -1 until setPosition is called; it is compared with
	 * AppConstant.StaticVariable.defaultCityIndex to decide whether this page may show the middle
	 * red dot.
	 */
	private int position = -1;

	private SogouAdsManager sogouAdsManager;

	public LoadWeatherFragmentSideAds(View contentView, Activity activity) {

		this.activity = activity;

		// The instanceof check also fails for null, so the activity != null test adds nothing; any
		// other activity type leaves sogouAdsManager null.
		if (activity != null && activity instanceof MainActivity) {
			sogouAdsManager = ((MainActivity) activity).getSogouAdsManager();
		}

		alarmsDetailLayout = contentView.findViewById(R.id.alarmsDetailLayout);
		adWrapAdLayout = contentView.findViewById(R.id.adWrapAdLayout);
		aqiDetailLayout = contentView.findViewById(R.id.aqiDetailLayout);
		noNetView = contentView.findViewById(R.id.no_net_hit);

		adLayout = (LinearLayout) contentView.findViewById(R.id.rl_ad_side);
		adLayout_1 = (RelativeLayout) contentView.findViewById(R.id.rl_side1);
		adImageView = (ImageView) contentView
				.findViewById(R.id.ad_iv_side);
		adTextView = (TextView) contentView.findViewById(R.id.ad_tv_side);

		secondSmallAdViewLayout = (RelativeLayout) contentView
				.findViewById(R.id.ll_iv_small_ad2);
		secondSmallAdView = (ImageView) contentView
				.findViewById(R.id.iv_small_ad2);
		middleRedHot = contentView.findViewById(R.id.icon_redHot_small_ad2);

		dressView = (ImageView) contentView.findViewById(R.id.btn_garb);
		iconRedHot = contentView.findViewById(R.id.icon_redHot_garb);
	}

	public void setPosition(int position) {
		this.position = position;
	}

	/**
	 * Only slots whose entity reports isAdv() are touched. VIP hides them; a non-VIP user sees a
	 * slot again only if it had loaded. For the dress slot, VIP restores the built-in icon, and
	 * non-VIP reloads the entity on every call.
	 */
	public void changeAdStatus() {
		if (adLayout != null && side1Ad != null && side1Ad.isAdv()) {

			if (UserInfo.IS_VIP) {
				adLayout.setVisibility(View.GONE);
			} else if (side1AdIsLoadSuccess) {
				adLayout.setVisibility(View.VISIBLE);
			}
			// The top slot's visibility may have changed, so the alarm and AQI panels are
			// re-spaced.
			setMarginTop();
		}

		if (secondSmallAdView != null && side2Ad != null && side2Ad.isAdv()) {
			if (UserInfo.IS_VIP) {
				secondSmallAdView.setVisibility(View.GONE);
				middleRedHot.setVisibility(View.GONE);
			} else if (side2AdIsLoadSuccess) {
				secondSmallAdView.setVisibility(View.VISIBLE);
			}
		}

		if (dressView != null && dressAd != null && dressAd.isAdv()) {
			if (UserInfo.IS_VIP) {
				dressView.setImageResource(R.drawable.icon_garb);
			} else {
				loadDressSideAd();
			}
		}
	}

	public void loadAd() {
		// All three loads and the dress click listener hang off this single null check, so a
		// layout without the middle image view gets none of them.
		if (secondSmallAdView != null) {
			loadTopAdFromBeiye();
			loadMiddleAdFromBeiye();
			loadDressSideAd();
			initListener();
		}
	}

	private void loadTopAdFromBeiye() {
		// With ads hidden the top slot is collapsed, and its neighbours' margins are recomputed to
		// close the gap.
		if (UserInfo.IS_HIDE_ADS) {
			if (adLayout != null) {
				adLayout.setVisibility(View.GONE);
				setMarginTop();
			}
		} else {
			String pageName = "天气首页右顶部广告位";

			AdParameter topAdParameter = AdParameterUtils
					.getWeatherRightTopAdParamter();
			topAdParameter.uMengClickId = "home_right_side_click_001";
			topAdParameter.uMengClickKey = "天气模块侧边广告位1";
			// Reporting is turned off in the parameter; the success callback below passes the
			// media info to reportBeiYe instead.
			topAdParameter.isReportBeiYeShow = false;

			NativeAdsInfo nativeAdInfo = new NativeAdsInfo();
			nativeAdInfo.setFirstImageView(adImageView);
			nativeAdInfo.setRootViewRelativeLayout(adLayout_1);
			nativeAdInfo.setTitleView(adTextView);
			nativeAdInfo.setPageName(pageName);

			BannerAd bannerAd = new BannerAd();
			bannerAd.load(activity, topAdParameter,
					nativeAdInfo, null,
					new OnLoadAdListener<MediaInfo>() {

						@Override
						public void loadSuccess(MediaInfo mediaInfo) {
							setShowTopAdView();
							reportBeiYe(mediaInfo);
						}

						@Override
						public void loadFailed() {
							// A failed network load falls back to the entity stored under
							// "weather_side_ad_1".
							loadTopAd();
						}
					},
					new OnClickListener<MediaInfo>() {

						@Override
						public void onClick(MediaInfo mediaInfo) {

							addTopAdClickUmengCount(mediaInfo);
						}
					}, pageName);
			// The title size follows the global text-size setting: SMALL and MIDDLE both get 12,
			// LARGE gets 14, MAX gets 16.
			switch (TextSizeManager.textSizeType) {
			case SMALL:
			case MIDDLE:
				TextSizeUtils.setTextSize_12(nativeAdInfo.getTitleView());
				break;
			case LARGE:
				TextSizeUtils.setTextSize_14(nativeAdInfo.getTitleView());
				break;
			case MAX:
				TextSizeUtils.setTextSize_16(nativeAdInfo.getTitleView());
				break;

			default:
				break;
			}
		}
	}

	private void loadMiddleAdFromBeiye() {
		if (UserInfo.IS_HIDE_ADS) {
			if (secondSmallAdView != null) {
				secondSmallAdView.setVisibility(View.GONE);
				middleRedHot.setVisibility(View.GONE);
			}
		} else {
			String pageName = "天气首页右中部广告位";

			AdParameter middleAdParameter = AdParameterUtils
					.getWeatherRightMiddleAdParamter();
			middleAdParameter.uMengClickId = "home_right_side_click_002";
			middleAdParameter.uMengClickKey = "天气模块侧边广告位2";
			middleAdParameter.isReportBeiYeShow = false;

			NativeAdsInfo nativeAdInfo = new NativeAdsInfo();
			nativeAdInfo.setFirstImageView(secondSmallAdView);
			nativeAdInfo.setRootViewRelativeLayout(secondSmallAdViewLayout);
			nativeAdInfo.setPageName(pageName);

			BannerAd bannerAd = new BannerAd();
			bannerAd.load(activity, middleAdParameter,
					nativeAdInfo, null,
					new OnLoadAdListener<MediaInfo>() {

						@Override
						public void loadSuccess(MediaInfo mediaInfo) {
							showMiddleAdView();
							reportBeiYe(mediaInfo);
						}

						@Override
						public void loadFailed() {
							loadMiddleAd();
						}
					},
					new OnClickListener<MediaInfo>() {

						@Override
						public void onClick(MediaInfo mediaInfo) {
							// A click on the network ad dismisses the red dot before counting the
							// click, the same order the fallback click handler uses.
							setMiddleRedHotIsVisisble(false);
							addMiddleAdClickUmengCount(mediaInfo);
						}
					}, pageName);
		}
	}

	/**
	 * With true, the dot is shown 700 ms later, and only if this page's position matches the
	 * default city, the dot is not already visible, and DateUtils.isBeforeToday accepts the stored
	 * dismissal time. With false, a visible dot is hidden and the current time is saved, which
	 * feeds that same date check next time.
	 */
	private void setMiddleRedHotIsVisisble(boolean isComeIn) {
		if (isComeIn) {
			if (AppConstant.StaticVariable.defaultCityIndex == position
					&& middleRedHot.getVisibility() != View.VISIBLE) {

				if (DateUtils.isBeforeToday(new Date(SharedPreferenceUtils.
						getLong(MyApplication.getContextObject(),
						KEY_MIDDLE_READ_HOT, 0L)))) {
					// The Handler is created on the calling thread, so this must run on a thread
					// with a Looper, as the UI callbacks here do.
					new Handler().postDelayed(new Runnable() {

						@Override
						public void run() {
							middleRedHot.setVisibility(View.VISIBLE);
						}
					}, 700L);

				}
			}
		} else {
			if (middleRedHot.getVisibility() == View.VISIBLE) {
				middleRedHot.setVisibility(View.GONE);
				SharedPreferenceUtils.saveLong(MyApplication.getContextObject(),
						KEY_MIDDLE_READ_HOT, System.currentTimeMillis());
			}

		}
	}

	private void loadTopAd() {
		if (adImageView != null) {
			// setIsShowCircleImag(false) is called before the fallback image is loaded into the
			// view.
			if (adImageView instanceof CircleImageView) {
				((CircleImageView) adImageView).setIsShowCircleImag(false);
			}
			// 侧边顶部广告第一位
			side1Ad = BottomTableAdUtils
					.getBottomTableAdEntity("weather_side_ad_1");
			if (side1Ad != null) {
				adTextView.setText(side1Ad.getTitle());
				ImageLoade.getInstance().displayImage(
						side1Ad.getImageEntity().getImgSmall(), adImageView,
						new SimpleImageLoadingListener() {
							@Override
							public void onLoadingComplete(String imageUri,
									View view, final Bitmap loadedImage) {
								setShowTopAdView();
							}
						});

				// The click opens the entity's URL with its title, then counts with a null media
				// info, so the counter takes side1Ad's title.
				adLayout.setOnClickListener(new View.OnClickListener() {

					@Override
					public void onClick(View v) {
						StartWebActivityUtils.startWebActivity(MyApplication
								.getContextObject(), side1Ad.getUrl(),
								side1Ad.getTitle(), side1Ad.getTitle(), "",
								UserInfo.IS_VIP, true);
						addTopAdClickUmengCount(null);
					}
				});
			}
		}
	}

	/**
	 * The title is the text of the first Word whose type is 1. For example, words [type 2 "A",
	 * type 1 "B", type 1 "C"] give "B". A media info with no such word falls back to a fixed
	 * label, and a null media info uses side1Ad's title, or an empty string if none.
	 */
	private void addTopAdClickUmengCount(MediaInfo mediaInfo) {
		String title = "";
		if (mediaInfo != null) {
			ArrayList<MediaInfo.Word> word = mediaInfo.getWord();
			if (word != null) {
				for (MediaInfo.Word w : word) {
					if (w.getType() == 1) {
						title = w.getText();
						break;
					}
				}
			}
			if (TextUtils.isEmpty(title)) {
				title = "直客开屏广告";
			}
		} else {
			if (side1Ad != null) {
				title = side1Ad.getTitle();
			}
		}
		addUmengCount("天气模块侧边广告位1", title, "home_right_side_click_001");
	}

	/**
	 * Reached from both the network success callback and the fallback image callback. The show
	 * event is tagged with side1Ad's title if the fallback entity exists, otherwise with the page
	 * name.
	 */
	private void setShowTopAdView() {
		adLayout.setVisibility(View.VISIBLE);
		side1AdIsLoadSuccess = true;
		addUmengCount("天气模块侧边广告位1", side1Ad != null ? side1Ad.getTitle()
				: "天气首页右顶部广告位", "home_right_side_show_001");
		setMarginTop();
	}

	private void loadMiddleAd() {
		if (secondSmallAdView != null) {
			if (secondSmallAdView instanceof CircleImageView) {
				((CircleImageView) secondSmallAdView).setIsShowCircleImag(false);
			}

			// 侧边中部广告第二位
			side2Ad = BottomTableAdUtils
					.getBottomTableAdEntity("weather_side_ad_2");
			// Unlike the top slot, the fallback sets no title and puts the click handler on the
			// image itself rather than on its layout.
			if (side2Ad != null) {
				ImageLoade.getInstance().displayImage(
						side2Ad.getImageEntity().getImgSmall(),
						secondSmallAdView, new SimpleImageLoadingListener() {
							@Override
							public void onLoadingComplete(String imageUri,
									View view, Bitmap loadedImage) {
								showMiddleAdView();
							}
						});
				secondSmallAdView.setOnClickListener(new View.OnClickListener() {

					@Override
					public void onClick(View v) {

						StartWebActivityUtils.startWebActivity(MyApplication
								.getContextObject(), side2Ad.getUrl(), side2Ad
								.getTitle(), side2Ad.getTitle(), "",
								UserInfo.IS_VIP, true);
						addMiddleAdClickUmengCount(null);
						setMiddleRedHotIsVisisble(false);
					}
				});
			}
		}
	}

	/**
	 * Same title rules as addTopAdClickUmengCount, but the fallback title comes from side2Ad and
	 * the event id is the middle slot's.
	 */
	private void addMiddleAdClickUmengCount(MediaInfo mediaInfo) {
		String title = "";
		if (mediaInfo != null) {
			ArrayList<MediaInfo.Word> word = mediaInfo.getWord();
			if (word != null) {
				for (MediaInfo.Word w : word) {
					if (w.getType() == 1) {
						title = w.getText();
						break;
					}
				}
			}
			if (TextUtils.isEmpty(title)) {
				title = "直客开屏广告";
			}
		} else {
			if (side2Ad != null) {
				title = side2Ad.getTitle();
			}
		}
		addUmengCount("天气模块侧边广告位2", title, "home_right_side_click_002");
	}

	private void showMiddleAdView() {
		secondSmallAdView.setVisibility(View.VISIBLE);
		// The dot check runs on every successful show, including the fallback path, so a reload
		// can bring the dot back after a day passes.
		setMiddleRedHotIsVisisble(true);
		side2AdIsLoadSuccess = true;
		addUmengCount("天气模块侧边广告位2", side2Ad != null ? side2Ad.getTitle()
				: "天气首页右中部广告位", "home_right_side_show_002");
	}

	/**
	 * Only a non-null imptk list is sent, through AdService.reportToUrls with the application
	 * context; a null media info, list or activity sends nothing.
	 */
	private void reportBeiYe(MediaInfo mediaInfo) {
		if (mediaInfo != null) {
			ArrayList<String> imptk = mediaInfo.getImptk();
			if (imptk != null) {
				if (activity != null) {
					AdService.reportToUrls(imptk,
							activity.getApplicationContext());
				}
			}
		}
	}

	private void loadDressSideAd() {
		// 穿衣侧边广告位
		dressAd = BottomTableAdUtils
				.getBottomTableAdEntity("weather_side_ad_dress");
		// The flag is set only in the image callback, so a missing or failed image keeps the
		// button opening the suggestion screen. A successful load also hides the dress red dot.
		if (dressAd != null) {
			ImageLoade.getInstance().displayImage(
					dressAd.getImageEntity().getImgSmall(), dressView,
					new SimpleImageLoadingListener() {
						@Override
						public void onLoadingComplete(String imageUri,
								View view, Bitmap loadedImage) {
							dressAdIsLoadSuccess = true;
							iconRedHot.setVisibility(View.GONE);
							addUmengCount("天气模块侧边穿衣指数广告位",
									dressAd.getTitle(), "home_RightDressAD_show");
						}
					});
		}
	}

	private void initListener() {
		if (dressView != null) {
			dressView.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					// Any VIP user whose entity reports isAdv() goes to the suggestion screen
					// instead of the ad URL; everyone else opens the URL and a click is counted.
					if (dressAd != null && dressAdIsLoadSuccess) {
						if (UserInfo.IS_VIP && dressAd.isAdv()) {
							startSuggestionDressActivity();
						} else {
							StartWebActivityUtils.startWebActivity(activity, dressAd.getUrl(),
									dressAd.getTitle(), dressAd.getTitle(), "",
									UserInfo.IS_VIP, true);

							addUmengCount("天气模块侧边穿衣指数广告位",
									dressAd.getTitle(), "home_RightDressAD_click");
						}
					} else {
						startSuggestionDressActivity();
					}
				}
			});
		}
	}

	/**
	 * Each event carries the package name, IMEI and channel. The page-title-to-ad-title pair is
	 * added only when adTitle is non-empty, so an event with an empty title is still sent, just
	 * without that pair.
	 */
	private void addUmengCount(String pageTitle, String adTitle,
			String umengActionId) {
		HashMap<String, String> map = new HashMap<String, String>();
		map.put("包名", MyApplication.getContextObject().getPackageName());
		map.put("IMEI", DeviceUtil.getIMEI(MyApplication.getContextObject()));
		map.put("UM_Channel",
				DeviceUtil.getChannelName(MyApplication.getContextObject()));
		if (!TextUtils.isEmpty(adTitle)) {
			map.put(pageTitle, adTitle);
		}
		UmengUtils.addUmengCountListener(MyApplication.getContextObject(),
				umengActionId, map);
	}

	private void startSuggestionDressActivity() {
		if (activity != null) {
			UmengUtils.addUmengCountListener(
					activity.getApplicationContext(), "Dressing");
			iconRedHot.setVisibility(View.GONE);
			Intent intent = new Intent(activity, SuggestionDressActivity.class);
			// FLAG_ACTIVITY_NEW_TASK is set even though the start goes through an Activity
			// context.
			intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
			activity.startActivity(intent);
		}
	}

	// 设置侧边广告容器marginTop值
	private void setMarginTop() {
		// Only alarmsDetailLayout is null-checked; the AQI layout, side ad layout, banner wrapper
		// and no-network view are dereferenced directly.
		if (alarmsDetailLayout != null) {
			ViewGroup.MarginLayoutParams alarmsDetailLayoutParams = (ViewGroup.MarginLayoutParams) alarmsDetailLayout
					.getLayoutParams();
			ViewGroup.MarginLayoutParams aqiDetailLayoutParams = (ViewGroup.MarginLayoutParams) aqiDetailLayout
					.getLayoutParams();
			ViewGroup.MarginLayoutParams sideAdLayoutParams = (ViewGroup.MarginLayoutParams) adLayout
					.getLayoutParams();

			boolean isShowBanner = adWrapAdLayout.getVisibility() == View.VISIBLE;
			boolean isShowAdLayout = adLayout.getVisibility() == View.VISIBLE;
			boolean isShownoNetView = noNetView.getVisibility() == View.VISIBLE;
			boolean isShownoAlarms = alarmsDetailLayout.getVisibility() == View.VISIBLE;

			// If the banner, the top slot or the no-network hint is showing, both panels get 8dp.
			// The top slot itself gets 8dp only when it is shown together with the banner or the
			// hint; otherwise it keeps its previous margin.
			if (isShowBanner || isShowAdLayout || isShownoNetView) {
				if (isShowAdLayout && (isShowBanner || isShownoNetView)) {
					sideAdLayoutParams.topMargin = Utils.dip2px(
							MyApplication.getContextObject(), 8.0F);
				}
				alarmsDetailLayoutParams.topMargin = Utils.dip2px(
						MyApplication.getContextObject(), 8.0F);
				aqiDetailLayoutParams.topMargin = Utils.dip2px(
						MyApplication.getContextObject(), 8.0F);
			} else {
				// With nothing above them, whichever panel comes first takes 16dp. For example,
				// visible alarms get 16 and AQI gets 8; hidden alarms leave AQI at 16 and the
				// alarms margin unchanged.
				if (isShownoAlarms) {
					alarmsDetailLayoutParams.topMargin = Utils.dip2px(
							MyApplication.getContextObject(), 16.0F);
					aqiDetailLayoutParams.topMargin = Utils.dip2px(
							MyApplication.getContextObject(), 8.0F);
				} else {
					aqiDetailLayoutParams.topMargin = Utils.dip2px(
							MyApplication.getContextObject(), 16.0F);
				}
			}
		}
	}
}
