/*
 * Fetches one Sogou feed ad and renders it into the text and image views of a NativeAdsInfo, or
 * reuses a cached AdView from adParameter.reforceAdBean instead of fetching. loadAd either shows
 * the cached view or requests a new one. A usable result is registered with the AdListener, cached
 * and passed to setAdValueToView. That method swaps the container, wires the click and touch
 * handlers, fills the views by template type, records the impression, reports and notifies the
 * load listener. The root layout's tag carries the current AdView so the click handler can reach
 * it.
 */
package com.lu.figerflyads.sogou;

import android.app.Activity;
import android.graphics.Bitmap;
import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.lu.autoupdate.utils.BaiduCountUtils;
import com.lu.autoupdate.utils.UmengUtils;
import com.lu.utils.DeviceUtil;
import com.lu.figerflyads.adService.AdService;
import com.lu.figerflyads.base.BaseLoadAd;
import com.lu.figerflyads.bean.AdParameter;
import com.lu.figerflyads.bean.MediaInfo;
import com.lu.figerflyads.bean.NativeAdsInfo;
import com.lu.figerflyads.guangdiantong.GDTLoadNativeAd;
import com.lu.figerflyads.listener.OnLoadAdListener;
import com.lu.figerflyads.utils.Utils;
import com.lu.view.CircleImageView;
import com.sogou.feedads.AdListener;
import com.sogou.feedads.AdOuterListener;
import com.sogou.feedads.AdRequest;
import com.sogou.feedads.AdView;
import com.squareup.picasso.Picasso;

import java.util.HashMap;
import java.util.Map;

public class SogouLoadNativeAd extends BaseLoadAd<AdView> {

    /**
     * Root layout handed to the shared container-removal helper before each render.
     */
    private ViewGroup mRootView;

    /**
     * Receives each fetched AdView and the root layout's touch events; destroy clears it.
     */
    private AdListener adListener;

    public SogouLoadNativeAd(Activity activity, AdParameter adParameter, MediaInfo mediaInfo,
                             NativeAdsInfo nativeAdsInfo, OnLoadAdListener<AdView> onLoadAdListener, ViewGroup mRootView) {
        super(activity, mediaInfo, adParameter, nativeAdsInfo, onLoadAdListener);
        this.mRootView = mRootView;

        adListener = new AdListener();
    }

    @Override
    public void loadAd() {

        // adParameter is checked before the cache test because that test reads it; when a cached
        // AdView exists, it is rendered there and no request is sent.
        if (activity != null && adParameter != null && !isLoadAdFromCacheSuccess()) {
            // Template id from getType: 102 three images, 103 big image, 104 banner, 101 for any
            // other type; the same id picks the renderer in setAdValueToView.
            int mediaId = getType(adParameter.type);
            // Index 0 is the width and index 1 the height sent with the template.
            int[] imageWHs = SogouAdTypeUtils.getImageWH(adParameter.adImageSize);
            int imageW = imageWHs[0];
            int imageH = imageWHs[1];
            final AdView adView = new AdView(activity);
            final AdRequest adRequest = new AdRequest(activity.getApplicationContext());
            // 设置 广告位和媒体的id号
            adRequest.setPid(adParameter.sogouPid);
            adRequest.setMid(adParameter.sogouMid);

            // 添加广告模板及图片宽高
            adRequest.addTemplates(mediaId, imageW, imageH);

            adView.getAd(adRequest, new AdOuterListener() {

                // 获取搜狗广告成功
                @Override
                public void onGetAdSucc() {
                    // A callback that arrives after activity has been cleared is ignored.
                    if (activity != null) {
                        // 成功获取的广告数据并不总是可用，必须检查必备字段，缺失时重新拉取
                        if (TextUtils.isEmpty(adView.getTitle()) && TextUtils.isEmpty(adView.getClient())) {
                            // Requests again when both the title and the client text are empty;
                            // the new call goes through the cache check first.
                            loadAd();
                        } else {
                            if (adListener != null) {
                                // The view is registered with AdListener before rendering, so the
                                // touch forwarding set up in initListener reaches an ad the
                                // listener already knows.
                                adListener.registerListener(adView);
                                saveAdDataToCache(adView);
                                setAdValueToView(adView);
                            }
                        }
                    }
                }

                // 获取搜狗广告失败
                @Override
                public void onGetAdFailed() {
                    if (activity != null) {
                        if (onLoadAdListener != null) {
                            onLoadAdListener.loadFailed();
                        } else {
                            // With no load listener to fall back on, the empty ad slot is hidden
                            // instead.
                            if (nativeAdsInfo.getRootViewRelativeLayout() != null) {
                                nativeAdsInfo.getRootViewRelativeLayout().setVisibility(View.GONE);
                            }
                        }

                        errorReport();
                    }
                }
            });
        }
    }

    @Override
    protected boolean isLoadAdFromCacheSuccess() {
        boolean isLoadSuccess = false;
        if (isCanLoadFromCache()) {
            // isCanLoadFromCache has already confirmed that objectAd is an AdView, so the cast
            // cannot fail.
            AdView adView = (AdView) adParameter.reforceAdBean.objectAd;
            isLoadSuccess = true;
            setAdValueToView(adView);
        }
        return isLoadSuccess;
    }

    private boolean isCanLoadFromCache() {
        return adParameter.reforceAdBean != null && adParameter.reforceAdBean.objectAd != null
                && adParameter.reforceAdBean.objectAd instanceof AdView;
    }

    private void setAdValueToView(final AdView adView) {
        if (nativeAdsInfo != null && adView != null) {
            // 移除原有的广告容器
            GDTLoadNativeAd.removeNativeAdContainer(nativeAdsInfo, mRootView);

            if (nativeAdsInfo.getRootViewRelativeLayout() != null) {
                // The tag is set before the click listener is installed, and it is the only way
                // onClick finds the ad to forward the click to.
                nativeAdsInfo.getRootViewRelativeLayout().setTag(adView);
            }

            initListener();

            // Uses the same mapping as the request in loadAd, so the renderer matches the
            // requested template; the big-image type shares the small-image renderer.
            switch (getType(adParameter.type)) {
                case 101:
                    loadSmallOrBigImg(adView, nativeAdsInfo);
                    break;
                case 102:
                    loadThreeImag(adView, nativeAdsInfo);
                    break;
                case 103:

                    loadSmallOrBigImg(adView, nativeAdsInfo);

                    break;
                case 104:
                    loadBanner(adView, nativeAdsInfo);
                    break;

                default:
                    break;
            }

            // The impression is recorded against the root layout after the views are filled and
            // before the layout is made visible and reported.
            adView.onAdImpression(nativeAdsInfo.getRootViewRelativeLayout());

            if (nativeAdsInfo.getRootViewRelativeLayout() != null) {
                nativeAdsInfo.getRootViewRelativeLayout().setVisibility(View.VISIBLE);
            }

            showReport(nativeAdsInfo, adView);

            if (onLoadAdListener != null) {
                // Load success fires on every render, cached or fetched, and only after the
                // reports.
                onLoadAdListener.loadSuccess(adView);
            }
        }
    }

    private void initListener() {
        // Passes false for the check/download text views; the whole root layout handles clicks
        // below.
        Utils.setCheckOrDownTextViewClickable(nativeAdsInfo, false);
        // 添加点击监听事件
        if (nativeAdsInfo.getRootViewRelativeLayout() != null) {
            nativeAdsInfo.getRootViewRelativeLayout().setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View view) {
                    Object objAdView = view.getTag();
                    if (objAdView != null) {
                        AdView adView = (AdView) objAdView;
                        adView.onAdClick(view);
                        clickReport(nativeAdsInfo, adView);
                        // A fresh ad is fetched after a click only when clickIsReload is set and
                        // the current ad did not come from the cache.
                        if (!isCanLoadFromCache() && adParameter.clickIsReload) {
                            loadAd();
                        }
                    }
                }
            });

            nativeAdsInfo.getRootViewRelativeLayout().setOnTouchListener(new View.OnTouchListener() {

                @Override
                public boolean onTouch(View view, MotionEvent motionEvent) {
                    if (adListener != null) {
                        adListener.onTouch(view, motionEvent);
                    }
                    // Returning false leaves the event unconsumed, so the click listener above
                    // still receives the tap.
                    return false;
                }
            });
        }
    }

    private void loadSmallOrBigImg(AdView adView, NativeAdsInfo nativeAdsInfo) {
        // In TEXT_ONLY layouts the title goes to the description view, or, when that view or the
        // title is missing, the client name goes to the title view; the image shows the default
        // resource without the circle effect.
        if (adParameter.locationType == AdParameter.Location_Type.TEXT_ONLY) {
            if (nativeAdsInfo.getDescriptionView() != null && !TextUtils.isEmpty(adView.getTitle())) {
                nativeAdsInfo.getDescriptionView().setText(adView.getTitle());
            } else if (nativeAdsInfo.getTitleView() != null && !TextUtils.isEmpty(adView.getClient())) {
                nativeAdsInfo.getTitleView().setText(adView.getClient());
            }
            if (nativeAdsInfo.getFirstImageView() != null) {
                if (nativeAdsInfo.getFirstImageView() instanceof CircleImageView) {
                    CircleImageView iv = (CircleImageView) nativeAdsInfo.getFirstImageView();
                    iv.setIsShowCircleImag(false);
                }
                if (adParameter.ivDefaultId != 0) {
                    nativeAdsInfo.getFirstImageView().setImageResource(adParameter.ivDefaultId);
                }
            }
        } else {

            if (nativeAdsInfo.getDescriptionView() != null) {
                if (!TextUtils.isEmpty(adView.getTitle())) {
                    nativeAdsInfo.getDescriptionView().setText(adView.getTitle());
                } else {
                    nativeAdsInfo.getDescriptionView().setText(adView.getClient());
                }
            }

            if (nativeAdsInfo.getTitleView() != null) {
                nativeAdsInfo.getTitleView().setText(adView.getClient());
            }

            // Without a description view, the title view shows the ad title in place of the client
            // name; if the title is empty, the client text stays.
            if (nativeAdsInfo.getDescriptionView() == null && nativeAdsInfo.getTitleView() != null && !TextUtils.isEmpty(adView.getTitle())) {
                nativeAdsInfo.getTitleView().setText(adView.getTitle());
            }

            // Indexes imglist directly, so the SDK must return at least one image entry.
            if (activity != null && nativeAdsInfo.getFirstImageView() != null && !TextUtils.isEmpty(adView.getImglist()[0])) {
                loadImage(adView.getImglist()[0], nativeAdsInfo.getFirstImageView());
            }
            // Unused second and third image views are hidden so that leftovers from a three-image
            // ad do not show.
            if (nativeAdsInfo.getSecondImageView() != null) {
                nativeAdsInfo.getSecondImageView().setVisibility(View.GONE);
            }

            if (nativeAdsInfo.getThreadImageView() != null) {
                nativeAdsInfo.getThreadImageView().setVisibility(View.GONE);
            }
        }
    }

    private void loadThreeImag(AdView adView, NativeAdsInfo nativeAdsInfo) {
        if (nativeAdsInfo.getDescriptionView() != null) {
            nativeAdsInfo.getDescriptionView().setText(adView.getTitle());
        }

        if (nativeAdsInfo.getTitleView() != null) {
            nativeAdsInfo.getTitleView().setText(adView.getClient());
        }

        if (activity != null && nativeAdsInfo.getFirstImageView() != null && !TextUtils.isEmpty(adView.getImglist()[0])) {
            loadImage(adView.getImglist()[0], nativeAdsInfo.getFirstImageView());
        }

        // If either extra image is missing, both are hidden, which avoids a two-image layout; this
        // path needs at least three entries in imglist.
        if (TextUtils.isEmpty(adView.getImglist()[1]) || TextUtils.isEmpty(adView.getImglist()[2])) {

            if (nativeAdsInfo.getSecondImageView() != null) {
                nativeAdsInfo.getSecondImageView().setVisibility(View.GONE);
            }

            if (nativeAdsInfo.getThreadImageView() != null) {
                nativeAdsInfo.getThreadImageView().setVisibility(View.GONE);
            }
        } else {
            if (activity != null && nativeAdsInfo.getSecondImageView() != null && !TextUtils.isEmpty(adView.getImglist()[1])) {
                loadImage(adView.getImglist()[1], nativeAdsInfo.getSecondImageView());
            }

            if (activity != null && nativeAdsInfo.getThreadImageView() != null && !TextUtils.isEmpty(adView.getImglist()[2])) {
                loadImage(adView.getImglist()[2], nativeAdsInfo.getThreadImageView());
            }
        }
    }

    private void loadBanner(AdView adView, NativeAdsInfo nativeAdsInfo) {
        // Banners fill only the first image view; the text views are left as they are.
        if (activity != null && nativeAdsInfo.getFirstImageView() != null && !TextUtils.isEmpty(adView.getImglist()[0])) {
            loadImage(adView.getImglist()[0], nativeAdsInfo.getFirstImageView());
        }
    }

    /**
     * 加载图片
     */
    private void loadImage(String url, ImageView imageView) {
        // Circle display is switched on for fetched images, the reverse of the TEXT_ONLY path,
        // which turns it off.
        if (activity != null && imageView != null && !TextUtils.isEmpty(url)) {
            if (imageView instanceof CircleImageView) {
                CircleImageView iv = (CircleImageView) imageView;
                iv.setIsShowCircleImag(true);
            }

            if (adParameter != null && adParameter.ivDefaultId != 0) {
                int defaultRes = adParameter.ivDefaultId;
                // RGB_565 uses 2 bytes per pixel instead of 4 for ARGB_8888; fit() and
                // centerCrop() scale the bitmap to the view's measured size and crop the overflow.
                // The default resource serves as both placeholder and error image.
                Picasso.get().load(url).config(Bitmap.Config.RGB_565).placeholder(defaultRes)
                        .error(defaultRes).fit().centerCrop().into(imageView);
            } else {
                Picasso.get().load(url).config(Bitmap.Config.RGB_565).fit().centerCrop()
                        .into(imageView);
            }
        }
    }

    @Override
    public void destroy() {
        super.destroy();
        // With the listener null, a later fetch success skips registering and rendering, and
        // touches are no longer forwarded.
        adListener = null;
    }

    /**
     * Maps the ad type to a template id; a null type throws NullPointerException at the switch.
     */
    private static int getType(SogouAdTypeUtils.SogouAdType sogouAdType) {
        int type = 101;

        switch (sogouAdType) {
            case THREE_IMG_TPL_ID:
                type = 102;
                break;

            case BIG_IMG_TPL_ID:
                type = 103;
                break;

            case BANNER_TPL_ID:
                type = 104;
                break;

            default:
                break;
        }

        return type;
    }

    private void showReport(NativeAdsInfo nativeAdsInfo, AdView adView) {
        if (activity != null) {

            Map<String, String> maps = getBaseUmMaps(nativeAdsInfo);
            UmengUtils.addUmengCountListener(activity.getApplicationContext(), "NativeAdClick_sougou_show", maps);
            // 传递广告标题
            if (adView != null && adParameter != null && !TextUtils.isEmpty(adParameter.uMengShowId)
                    && !TextUtils.isEmpty(adParameter.uMengShowKey)) {
                // The same map, now holding the title under the configured key, goes to a second,
                // app-defined event; both the id and the key must be set.
                maps.put(adParameter.uMengShowKey, adView.getTitle());
                UmengUtils.addUmengCountListener(activity, adParameter.uMengShowId, maps);
            }

            BaiduCountUtils.addEventCountListener(activity.getApplicationContext(), "NativeAdShow_Sougou", "搜狗展示",
                    getBaseBaiduMaps(activity, nativeAdsInfo));
            Utils.addNativeAdUmCountPopularShow(activity.getApplicationContext());
            // Impression tracking URLs are called only when isReportBeiYeShow is set, whereas
            // clicks always report when mediaInfo exists.
            if (mediaInfo != null && adParameter.isReportBeiYeShow) {
                AdService.reportToUrls(mediaInfo.getImptk(), activity.getApplicationContext());
            }
        }
    }

    private void clickReport(NativeAdsInfo nativeAdsInfo, AdView adView) {
        if (activity != null) {
            // Click counters follow showReport, using the click event ids and the click-time
            // id/key pair.
            Map<String, String> maps = getBaseUmMaps(nativeAdsInfo);
            UmengUtils.addUmengCountListener(activity.getApplicationContext(), "NativeAdClick_sougou_click", maps);

            // 传递广告标题
            if (adView != null && adParameter != null && !TextUtils.isEmpty(adParameter.uMengClickId)
                    && !TextUtils.isEmpty(adParameter.uMengClickKey)) {
                maps.put(adParameter.uMengClickKey, adView.getTitle());
                UmengUtils.addUmengCountListener(activity, adParameter.uMengClickId, maps);
            }

            BaiduCountUtils.addEventCountListener(activity.getApplicationContext(), "NativeAdClick_Sougou", "搜狗点击",
                    getBaseBaiduMaps(activity, nativeAdsInfo));
            Utils.addNativeAdUmCountPopularClick(activity.getApplicationContext());
            if (mediaInfo != null) {
                AdService.reportToUrls(mediaInfo.getClicktk(), activity.getApplicationContext());
            }
        }
    }

    private void errorReport() {
        if (activity != null) {
            Map<String, String> maps = getBaseBaiduMaps(activity, nativeAdsInfo);
            // The failure carries a fixed unknown-reason text under the inherited error key, since
            // the SDK callback gives no cause.
            maps.put(error, "未知原因");
            BaiduCountUtils.addEventCountListener(activity.getApplicationContext(), "NativeAdLoadFailed_Sougou", "搜狗失败",
                    maps);
        }
    }

    private Map<String, String> getBaseUmMaps(NativeAdsInfo nativeAdsInfo) {
        // Holds the package name, the device IMEI and, when not empty, the page name; callers must
        // have checked activity for null.
        Map<String, String> map = new HashMap<String, String>(5);
        map.put("包名", activity.getPackageName());
        map.put("IMEI", DeviceUtil.getIMEI(activity.getApplicationContext()));

        if (nativeAdsInfo != null && !TextUtils.isEmpty(nativeAdsInfo.getPageName())) {
            map.put("sogo_ad_location", nativeAdsInfo.getPageName());
        }

        return map;
    }
}
