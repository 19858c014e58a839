/*
 * Shows a small icon-and-title native ad in the top right of the weather home page, with a close
 * button. bindView builds the NativeAdsInfo from the layout on the first call only, sizes the
 * views, requests the ad and wires the close button. The outer layout becomes visible only when
 * the request succeeds, and a tap on close hides it again. updateLayout sizes the glass container,
 * the title text and the icon from itemScale, paddingEnd and the current text size setting. It can
 * be called again after that setting changes.
 */
package app.home.ads;

import android.app.Activity;
import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.lu.ashionweather.R;
import com.lu.ashionweather.utils.FastClickUtil;
import com.lu.figerflyads.bean.AdParameter;
import com.lu.figerflyads.bean.MediaInfo;
import com.lu.figerflyads.bean.NativeAdsInfo;
import com.lu.textsize.TextSizeManager;

import app.ads.callback.ResultCallback;
import ads.control.AdPositionFactory;
import com.lu.textsize.TextSizeUtils;
import app.util.DeviceUtils;
import app.util.Logger;
import ad.helper.AdDisplayHelper;

public class SideBannerAd extends BaseNativeAdCard {
    public NativeAdsInfo nativeAdsInfo;
    public String pageName = "天气首页右顶部广告位";
    /**
     * The outer layout that the success callback shows and the close button hides.
     */
    public View adLayout;
    /**
     * Set inside buildNativeAdsInfo, so updateLayout depends on that method having run.
     */
    public View glassContainer;

    public SideBannerAd(Activity activity, float itemScale, int paddingStart, int paddingEnd) {
        super(activity, itemScale, paddingStart, paddingEnd);
    }

    public void updateLayout() {
        // Before the first bindView there is no info, so nothing is sized.
        if (nativeAdsInfo == null) {
            return;
        }
        glassContainer.getLayoutParams().height = DeviceUtils.getCachedScaledPx(itemScale, paddingEnd, 28.0F);
        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) nativeAdsInfo.getFirstImageView().getLayoutParams();

        // Each text size step raises both the title and the icon by 2: 14 and 16 for small and
        // middle, 16 and 18 for large, 18 and 20 for max. Any other value leaves the sizes as they
        // are.
        switch (TextSizeManager.textSizeType) {
            case SMALL:
            case MIDDLE:
                TextSizeUtils.applyTextSize(DeviceUtils.getScaledDp(itemScale, paddingEnd, 14), nativeAdsInfo.getTitleView());
                // Width and height get the same value, so the icon stays square.
                layoutParams.height = layoutParams.width = DeviceUtils.getCachedScaledPx(itemScale, paddingEnd, 16.0F);
                break;
            case LARGE:
                TextSizeUtils.applyTextSize(DeviceUtils.getScaledDp(itemScale, paddingEnd, 16), nativeAdsInfo.getTitleView());
                layoutParams.height = layoutParams.width = DeviceUtils.getCachedScaledPx(itemScale, paddingEnd, 18.0F);
                break;
            case MAX:
                TextSizeUtils.applyTextSize(DeviceUtils.getScaledDp(itemScale, paddingEnd, 18), nativeAdsInfo.getTitleView());
                layoutParams.height = layoutParams.width = DeviceUtils.getCachedScaledPx(itemScale, paddingEnd, 20.0F);
                break;
            default:
                // No action needed for default case
                break;
        }
        // Assigning the params again makes the view pick up the changed size.
        nativeAdsInfo.getFirstImageView().setLayoutParams(layoutParams);
    }


    public void bindView(View adLayout) {
        this.adLayout = adLayout;
        AdParameter adParameter = AdPositionFactory.createHomeRightTopIconAd();
        adParameter.uMengClickId = "home_right_side_click_001";
        adParameter.uMengClickKey = "天气模块侧边广告位1";

        // The info is built only on the first call; later calls keep the views found then, while
        // adLayout is replaced.
        if (nativeAdsInfo == null) {
            nativeAdsInfo = buildNativeAdsInfo(pageName, adLayout);
        }
        // Sizing needs both nativeAdsInfo and glassContainer, and the step above provides both.
        updateLayout();

        loadSideAd(adParameter);
        bindCloseButton();
    }

    public final NativeAdsInfo buildNativeAdsInfo(String pageName, View adLayout) {
        NativeAdsInfo nativeAdsInfo = new NativeAdsInfo();
        // The glass container comes from the outer layout; every other view comes from the native
        // container inside it.
        glassContainer = adLayout.findViewById(R.id.view_glass_container);
        ViewGroup nativeAdContainer = (ViewGroup) adLayout.findViewById(R.id.native_ad_container);
        nativeAdsInfo.setRootViewRelativeLayout(nativeAdContainer);
        nativeAdsInfo.setFirstImageView((ImageView) nativeAdContainer.findViewById(R.id.media_view));
        nativeAdsInfo.setTitleView((TextView) nativeAdContainer.findViewById(R.id.ad_headline));
        nativeAdsInfo.setPageName(pageName);
        nativeAdsInfo.setLogoView((ImageView) nativeAdContainer.findViewById(R.id.ad_app_icon));
        nativeAdsInfo.setAdTagView((TextView) nativeAdContainer.findViewById(R.id.text_ad_tag));
        nativeAdsInfo.setDelteView(nativeAdContainer.findViewById(com.lu.ashionweather.R.id.iv_close));
        LinearLayout adTagLayout = (LinearLayout) nativeAdContainer.findViewById(R.id.ll_ad_tag);
        // The tag layout is centred and given a transparent background before the helper fills it.
        adTagLayout.setGravity(Gravity.CENTER);
        adTagLayout.setBackgroundColor(Color.TRANSPARENT);
        nativeAdsInfo.setAdTagLayout(adTagLayout);
        return nativeAdsInfo;
    }

    public final void loadSideAd(AdParameter adParameter) {
        Logger.info("天气界面广告 开始加载侧边广告");
        new AdDisplayHelper().showNativeAd(activity, adParameter, nativeAdsInfo, null, new ResultCallback<MediaInfo>() {
            @Override
            public void onFailure() {
                Logger.info( "天气界面广告 侧边广告请求失败");
            }

            @Override
            public void onSuccess(MediaInfo value) {
                Logger.info( "天气界面广告 侧边广告请求成功");
                // Only success shows the layout; a failure is only logged and leaves visibility
                // unchanged.
                adLayout.setVisibility(View.VISIBLE);
            }
        }, null, pageName);
    }

    public final void bindCloseButton() {
        nativeAdsInfo.getDelteView().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Repeated taps in quick succession are ignored.
                if (FastClickUtil.isFastDoubleClick()) {
                    return;
                }
                // Only hides the outer layout; a later bindView with a successful load shows it
                // again.
                adLayout.setVisibility(View.GONE);
            }
        });
    }

}
