/*
 * Base view holder for ad items in the quick video list. The constructor looks up the views shared
 * by every style from the layout id a subclass passes, wires the close button and subscribes to
 * the "KEY_AD_STATUS" event channel. setData binds a VideoInfoEntity and, on the first bind only,
 * builds the NativeAdsInfo and AdParameter through the two abstract factory methods. Both the
 * close button and an "AD_HIDE" event mark the item with duration 1 and hide the ad's root layout.
 */
package com.lu.news.ads.adapter.quickvideoitem;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.Observer;

import com.jeremyliao.liveeventbus.LiveEventBus;
import com.lu.figerflyads.bean.AdParameter;
import com.lu.figerflyads.bean.NativeAdsInfo;
import com.lu.news.NewsLibReadModeResource;
import com.lu.news.R;
import com.lu.news.adapter.BaseVHStyle;
import com.lu.news.quickvideo.bean.VideoInfoEntity;
import com.lu.news.utils.Utils;
import com.lu.readmode.ReadModeUtils;
import com.lu.utils.ViewUtils;
import com.lu.view.practicalRecyclerview.ItemType;

/**
 * <p>视频列表中广告条目的基类
 */
public abstract class BaseQuickVideoAdVHStyle extends BaseVHStyle {
	protected RelativeLayout rootView;
	protected Activity activity;
	protected NativeAdsInfo nativeAdsInfo;
	protected VideoInfoEntity item;
	protected TextView content;
	/** 下载应用的文字/跳转直播间 **/
	protected TextView downView;
	/** 广告图片 **/
	protected ImageView ivCenter;

	/** 广告视频 **/
	protected FrameLayout videoFragment;
	protected AdParameter adParameter;

	/** 应用名称 **/
	protected String appName;

	/** 是否从快捷方式启动 **/
	protected boolean isShortCutStart;
	/**广告标示行的layout**/
	protected View adTagLayout;
	/***广告标示行内的文字**/
	protected TextView adTagView;
	/**
	 * 关闭按钮
	 */
	protected ImageView closeView;

	/**
	 * item and nativeAdsInfo are assigned only in setData, so the close listener set up here
	 * relies on the holder having been bound before the click.
	 */
	public BaseQuickVideoAdVHStyle(ViewGroup parent, int layoutId, Activity activity, String appName, boolean isShortCutStart) {
		super(parent, layoutId);
		this.activity = activity;
		this.appName = appName;
		this.isShortCutStart = isShortCutStart;
		rootView = (RelativeLayout) findView(R.id.ad_rl_view);
		content = (TextView) findView(R.id.tv_content);
		tvTitle = (TextView) findView(R.id.tv_title);
		ivCenter = (ImageView) findView(R.id.iv_ad);
		downView = (TextView) findView(R.id.tv_down);
		ivLine = (ImageView) findView(R.id.ivLine);
		// Must run after this.activity is assigned above, because registration reads it.
		registerHideAdNotification();
		
		this.adTagLayout = (View)findView(R.id.ll_ad_tag);
		this.adTagView = (TextView)findView(R.id.native_ads_word_mark_tv);	
		
		this.closeView = (ImageView)findView(R.id.iv_close);
		
		closeView.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Same marking as hideAd: the item stays in the list, and only the bound ad's root
				// layout is set to GONE.
				item.setDuration(1);
				ViewUtils.setVisibility(nativeAdsInfo.getRootViewRelativeLayout(),ViewGroup.GONE);
				
			}
		});
		
	}

	@Override
	public void setData(ItemType itemType) {
		this.item = (VideoInfoEntity) itemType;
		tvTitle.setTag("uc_list");
		// The ad views and parameters are created once per holder and reused on every rebind; only
		// reforceAdBean below is refreshed for each item.
		if (nativeAdsInfo == null) {
			nativeAdsInfo = getNativeAdsInfo();
			this.adParameter = getAdParameter();
		}
		// 视频容器先隐藏，显示广告图片
		if (nativeAdsInfo.getContainerFrameLayout() != null) {
			 nativeAdsInfo.getContainerFrameLayout().setVisibility(View.GONE);
			if(nativeAdsInfo.getFirstImageView()!=null){
				nativeAdsInfo.getFirstImageView().setVisibility(View.VISIBLE);
			}
		}

		adParameter.reforceAdBean = item.getReforceAdBean();
		
		// Each bind starts with the root layout hidden.
		rootView.setVisibility(View.GONE);
		ReadModeUtils.setTextColor(NewsLibReadModeResource.BASE_QUICK_VIDEO_AD_TITLE, tvTitle);
		ReadModeUtils.setTextColor(NewsLibReadModeResource.TEXT_COLOR_ff_e0_ff, content);

		Utils.setTextSize(content);
	}

	/**
	 * Called from setData only while nativeAdsInfo is null, right after getNativeAdsInfo, so
	 * fields set in the constructors can be read.
	 */
	protected abstract AdParameter getAdParameter();

	protected abstract NativeAdsInfo getNativeAdsInfo();

	/**
	 * 注册隐藏广告的通知
	 */
	private void registerHideAdNotification() {
		// Each holder adds its own observer bound to the activity's lifecycle, so one "AD_HIDE"
		// event hides every holder created for that activity. With a null or non-FragmentActivity,
		// no hide event is received.
		if (activity != null && activity instanceof FragmentActivity) {
			LiveEventBus.get("KEY_AD_STATUS", String.class)
					.observe((FragmentActivity) activity, new Observer<String>() {
				@Override
				public void onChanged(String status) {
					if ("AD_HIDE".equals(status)) {
						hideAd();
					}
				}
			});
		}
	}

	/**
	 * The null checks cover an event that arrives before the holder has been bound.
	 */
	private void hideAd() {
		if (item != null) {
			item.setDuration(1);
		}

		if(nativeAdsInfo != null && nativeAdsInfo.getRootViewRelativeLayout() != null) {
			nativeAdsInfo.getRootViewRelativeLayout().setVisibility(View.GONE);
		}

	}
}
