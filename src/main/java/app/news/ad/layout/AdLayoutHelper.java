/*
 * Adjusts the bottom bar of a native ad's layout. It narrows the ad title, then gives the bottom
 * layout a fixed height and full width, places it below the view with id iv_ad, and pulls it up
 * with a negative top margin.
 */
package app.news.ad.layout;

import android.content.Context;
import android.widget.RelativeLayout;

import com.lu.figerflyads.bean.NativeAdsInfo;
import com.lu.news.R;

import app.util.DeviceUtils;

/**
 * 广告布局调较助手，对广告布局中的一些细节做调较
 */

public class AdLayoutHelper {

	// 控制广告下载条的位置
	public static void applyBottomLayout(NativeAdsInfo mNativeAdsInfo,
			Context context) {
		// The context, the ad info and its title, description and delete views must all exist
		// before anything changes. The bottom layout itself is checked only at the end, so the
		// title width still applies when the bottom layout is missing.
		if (context == null || mNativeAdsInfo == null
				|| mNativeAdsInfo.getTitleView() == null
				|| mNativeAdsInfo.getDescriptionView() == null
				|| mNativeAdsInfo.getDelteView() == null) {
			return;
		}
		RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(
				RelativeLayout.LayoutParams.WRAP_CONTENT, (int) context.getResources()
				.getDimension(R.dimen.ad_bottom_height));
		layoutParams.width = RelativeLayout.LayoutParams.MATCH_PARENT;
		layoutParams.addRule(RelativeLayout.BELOW, R.id.iv_ad);
		mNativeAdsInfo.getTitleView().setMaxWidth(
				(int) context.getResources().getDimension(
						R.dimen.ad_title_max_width_has_down));
		// Margins are left 0, top -10dp (which moves the bar up toward the view above), right 15dp
		// and bottom 0.
		layoutParams.setMargins(
				0,
				DeviceUtils.dipToPxWithDensity(context, -10),
				DeviceUtils.dipToPxWithDensity(context,
						15), 0);
		if (mNativeAdsInfo.getBottomLayout() != null) {
			mNativeAdsInfo.getBottomLayout().setLayoutParams(layoutParams);
		}
	}

	// Bodies stripped at build time; each call throws a NullPointerException
	public void unreachable() {
		throw null;
	}

	public void stripped() {
		throw null;
	}

	public void unavailable() {
		throw null;
	}
}
