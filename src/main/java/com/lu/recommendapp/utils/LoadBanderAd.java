/*
 * Builds and starts banner ads for a container, and opens web pages in WebActivity. loadAd picks
 * one of two paths by LanguageUtils.isChinaContainsTWUser. The private load builds an AdLoader
 * from info taken from the container itself. The main path builds one from two banner ad infos
 * plus an AdParameter for the given position, wires a close button and then calls loader().
 */
package com.lu.recommendapp.utils;

import com.lu.utils.LanguageUtils;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.LinearLayout;

import com.lu.figerflyads.admanager.AdLoader;
import com.lu.figerflyads.bean.AdParameter;
import com.lu.figerflyads.bean.NativeAdsInfo;
import com.lu.figerflyads.utils.AdParameterUtils;
import com.lu.figerflyads.utils.NativeAdsInfoUtils;
import com.lu.figerflyads.utils.Utils;
import com.lu.recommendapp.activity.WebActivity;

public class LoadBanderAd {
	/**
	 * Users outside the China/Taiwan check get their banner through a loader of their own and this returns
	 * null, so callers must handle a null loader.
	 */
	public static AdLoader loadAd(final Activity activity,String adPosition,final LinearLayout adContainer, final String location) {
		if (!LanguageUtils.isChinaContainsTWUser()) {
			load(activity,adContainer,location);
			return null;
		}
		// Both infos are requested with an empty string as the second argument; only the first one
		// is null-checked below, before its close view is used.
		NativeAdsInfo sougouAdInfo = NativeAdsInfoUtils.getSouGouBannerAdsInfo(activity, "", location);
		NativeAdsInfo baiduAdInfo = NativeAdsInfoUtils.getBaiduBannerAdsInfo(activity, "", location);
		AdParameter adParameter = AdParameterUtils.getBannerAdParameter(adPosition);
		AdLoader adLoader = new AdLoader(activity, adContainer, adParameter, sougouAdInfo, baiduAdInfo, location);
		// The close view hides the whole container and tags it through
		// Utils.setClickCloseAdViewTag; with no info or no close view, the banner gets no close
		// handler.
		if (sougouAdInfo!=null && sougouAdInfo.getDelteView() !=null) {
			sougouAdInfo.getDelteView().setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					adContainer.setVisibility(View.GONE);
					Utils.setClickCloseAdViewTag(adContainer);
				}
			});
		}
		// loader() runs only after the close listener is attached, so the loader returned to the
		// caller has already been started.
		adLoader.loader();
		return adLoader;
	}
	
	private static void load(final Activity activity,final LinearLayout adContainer,final String location){
		NativeAdsInfo nativeAdsInfo = NativeAdsInfoUtils.getNativeAdsInfoForRootView(adContainer, location);
		AdParameter parameter = AdParameterUtils.getEnBannerAdParameter();
		// The same info fills both ad-info slots and the container slot is null; the container is
		// known here only through the info built from it.
		AdLoader adManager = new AdLoader(activity, null, parameter,nativeAdsInfo, nativeAdsInfo, location);
		adManager.setDataAd(null);
	}

	/**
	 * A null context is ignored. FLAG_ACTIVITY_NEW_TASK lets this start from a non-Activity
	 * context. WebActivity receives the URL, title and deeplink under the keys "URL", "Title" and
	 * "deeplink_url", with sharing switched off.
	 */
	public static void startWebActivity(Context context, String _url, String title, String deeplinkUrl) {
		if (context != null) {
			Intent intent = new Intent(context, WebActivity.class);
			intent.putExtra("URL", _url);
			intent.putExtra("Title", title);
			intent.putExtra("deeplink_url", deeplinkUrl);
			intent.putExtra("isShare", false);
			intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
			context.startActivity(intent);
		}
	}
}
