/*
 * Starts banner or native ad production through ProduceAdUtils and wires an optional close button.
 * Each ad unit id is read from local parameters through ParamUtils. The layout-id overload keeps
 * the layout it looks up in a field, so it loads at most once per instance, while the other two
 * overloads load on every call.
 */
package com.lu.weather.ads;

import android.app.Activity;
import androidx.fragment.app.Fragment;
import android.view.View;
import android.widget.LinearLayout;

import com.lu.figerflyads.bean.NativeAdsInfo;
import com.lu.utils.LanguageUtils;
import com.lu.figerflyads.utils.ProduceAdUtils;
import com.lu.weather.utils.ParamUtils;

public class BannerAd {
	
	/**
	 * Set by the layout-id overload; while it is non-null, further calls to that overload do
	 * nothing.
	 */
	private LinearLayout adLayout;

	public void load(Activity context, NativeAdsInfo nativeAdsInfo) {
		// In the native variant the ad info object is passed instead of a layout, and the second
		// id comes from the native key rather than the position key that the banner overloads use.
		ProduceAdUtils produceAdUtils = new ProduceAdUtils(context, nativeAdsInfo,
				ParamUtils.getParamLocal(context, "ADID_BANNER_BAIDU"),
				ParamUtils.getParamLocal(context, "ADID_NATIVE_BANNER_BAIDU"),
				ParamUtils.getParamLocal(context, "ADID_NATIVE_BANNER_GOOGLE"),
				ParamUtils.getParamLocal(context, "ADID_BANNER_GDT_APPID"),
				ParamUtils.getParamLocal(context, "ADID_BANNER_GDT_POSID"),100);
		produceAdUtils.productNativeAds();
	}

	public void load(Activity context, int layoutId) {
		if (adLayout == null && context != null) {
			// The found view must be a LinearLayout or this cast throws; if no view is found,
			// adLayout stays null and a later call tries again.
			adLayout = (LinearLayout) context.findViewById(layoutId);
			ProduceAdUtils produceAdUtils = new ProduceAdUtils(
					context, adLayout,
					ParamUtils.getParamLocal(context, "ADID_BANNER_BAIDU"),
					ParamUtils.getParamLocal(context, "ADID_BANNER_POS_BAIDU"),
					ParamUtils.getParamLocal(context, "ADID_NATIVE_BANNER_GOOGLE"),
					ParamUtils.getParamLocal(context, "ADID_BANNER_GDT_APPID"),
					ParamUtils.getParamLocal(context, "ADID_BANNER_GDT_POSID"),100);
			produceAdUtils.productAds();
		}
	}
	
	public void load(Fragment fragment, LinearLayout layout) {
		if (fragment != null) {
			// getActivity() serves as the context, so the fragment must be attached.
			ProduceAdUtils produceAdUtils = new ProduceAdUtils(fragment.getActivity(), layout,
					ParamUtils.getParamLocal(fragment.getActivity(), "ADID_BANNER_BAIDU"),
					ParamUtils.getParamLocal(fragment.getActivity(), "ADID_BANNER_POS_BAIDU"),
					ParamUtils.getParamLocal(fragment.getActivity(), "ADID_NATIVE_BANNER_GOOGLE"),
					ParamUtils.getParamLocal(fragment.getActivity(), "ADID_BANNER_GDT_APPID"),
					ParamUtils.getParamLocal(fragment.getActivity(), "ADID_BANNER_GDT_POSID"),100);
			produceAdUtils.productAds();
		}
	}
	
	/**
	 * 关闭广告
	 */
	public void closeAds(final View adWrapAdLayout, final View adLayout, View closeAdsView) {
		//只有中国大陆用户才显示
		if (LanguageUtils.isChinaMainlandUser() && closeAdsView != null) {
			closeAdsView.setVisibility(View.VISIBLE);
			closeAdsView.setOnClickListener(new View.OnClickListener() {
				
				@Override
				public void onClick(View v) {
					// Hides the wrapper only while the ad layout itself is visible, and
					// adWrapAdLayout must be non-null when the click happens.
					if (adLayout != null && adLayout.getVisibility() == View.VISIBLE) {
						adWrapAdLayout.setVisibility(View.GONE);
					}
					
				}
			});
		}
	}
	
}
