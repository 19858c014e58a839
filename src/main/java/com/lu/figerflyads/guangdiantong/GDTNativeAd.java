/*
 * Loads one native self-rendered ad through the SDK's NativeUnifiedAD, picks a usable item and
 * draws it into the layout held by adsInfo, or into an interstitial dialog when skipHide is set.
 * loadAd first tries an ad object already held in adParameter.reforceAdBean or the in-memory
 * AdResponseCache; otherwise it requests 1 or 3 items, and onADLoaded passes the list to
 * processAdList, which calls renderAd. renderAd prepares the views, wraps the ad root in a
 * NativeAdContainer through bindRootView, binds video or images, texts, app info and the button,
 * sets the event listener and ends in notifyLoaded. The caller learns the outcome only through
 * loader.onSuccess or loader.onFailure, and the fields adData, isLoadFailed and shakeTip are
 * shared by the load, render and SDK callback paths.
 */
package com.lu.figerflyads.guangdiantong;

import android.app.Activity;
import android.content.Context;
import android.os.Build;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.lifecycle.Lifecycle;

import com.lu.base.BaseApplication;
import com.lu.figerflyads.R;
import com.lu.figerflyads.base.BaseAd;
import com.lu.figerflyads.bean.AdParameter;
import com.lu.figerflyads.bean.MediaInfo;
import com.lu.figerflyads.bean.NativeAdsInfo;
import com.lu.figerflyads.permission.activity.AdPermissionsActivity;
import com.lu.figerflyads.permission.activity.PrivacyActivity;
import com.lu.figerflyads.view.roll.VerticalRollingTextView;
import com.qq.e.ads.cfg.VideoOption;
import com.qq.e.ads.nativ.MediaView;
import com.qq.e.ads.nativ.NativeADEventListener;
import com.qq.e.ads.nativ.NativeADMediaListener;
import com.qq.e.ads.nativ.NativeADUnifiedListener;
import com.qq.e.ads.nativ.NativeUnifiedAD;
import com.qq.e.ads.nativ.NativeUnifiedADAppMiitInfo;
import com.qq.e.ads.nativ.NativeUnifiedADData;
import com.qq.e.ads.nativ.widget.NativeAdContainer;
import com.qq.e.comm.util.AdError;

import java.lang.ref.SoftReference;
import java.util.ArrayList;
import java.util.List;

import androidx.lifecycle.OnLifecycleEvent;

import app.util.ViewUtils;
import app.util.DeviceUtils;
import app.util.Logger;
import app.util.CrashHandler;
import app.stat.AnalyticsUtil;
import app.ads.callback.ResultCallback;
import ads.banner.TableScreenAdLoader;
import ads.tencent.display.AdReporter;
import ads.control.AdResponseCache;
import ads.control.ModuleDisplayControl;
import ads.control.SelfRenderAdReporter;
import ads.control.AdHelper;
import ad.tablescreen.TableScreenAdDialog;

/**
 * Typed on NativeUnifiedADData, so the loader's onSuccess receives the SDK ad object itself,
 * either rendered or handed over unrendered.
 */
public class GDTNativeAd extends BaseAd<NativeUnifiedADData> {

    /**
     * Host view that showRootView clears and fills with the ad root. When it is null, the ad root
     * stays in its current parent and is rewrapped in place or only made visible.
     */
    public ViewGroup mRootView;
    /**
     * Set true by onNoAD and reset before each new request. onADLoaded checks it so a late success
     * after a failure is dropped.
     */
    public boolean isLoadFailed;
    /**
     * Ad object being rendered, written by tryLoadFromCache and by each iteration of
     * processAdList. destroy, the resume hook and bindVideoCover read this field rather than a
     * parameter.
     */
    public NativeUnifiedADData adData;
    /**
     * Layout key of the dialog, read in notifyLoaded after the dialog is shown and appended to the
     * position id in dialog-mode show and click reports. Until then it is null.
     */
    public String shakeTip;
    /**
     * 是否已有可用的自渲染广告对象
     *
     * @return
     */
    public final boolean isReforceAdReady() {
        // The result is true only when the held object is a NativeUnifiedADData that still reports
        // isValid. A missing bean, an object of another type or an expired ad all give false.
        if (adParameter != null && adParameter.reforceAdBean != null) {
            Object object = adParameter.reforceAdBean.objectAd;
            if (object != null && object instanceof NativeUnifiedADData) {
                NativeUnifiedADData adData = (NativeUnifiedADData) object;
                if (adData.isValid()) {
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * 是否尝试加载到缓存的广告对象
     *
     * @return 是否使用缓存对象
     */
    public boolean tryLoadFromCache() {
        //已有可用的自渲染广告对象时直接展示
        if (isReforceAdReady()) {
            // A held object wins over the cache. Either way no network request is made, and the
            // loader hears the result from renderAd.
            adData = (NativeUnifiedADData) adParameter.reforceAdBean.objectAd;
            renderAd(adData);
            return true;
        }
        //请求广告内存缓存中获取
        if (adParameter != null && adParameter.isUseAdCache) {
            // Video-capable big-image slots poll the video-capable pool, and every other slot
            // polls the general pool, both keyed by GDTposId. For example, isLoadVideo true,
            // isNewListAd false and NATIVE_BIG_IMG uses pollNativeUnifiedAd.
            if (adParameter.isLoadVideo && isListAdAllowed(adParameter) && adParameter.locationType == AdParameter.Location_Type.NATIVE_BIG_IMG) {
                adData = AdResponseCache.getInstance().pollNativeUnifiedAd(adParameter.GDTposId);
            } else {
                adData = AdResponseCache.getInstance().pollNonSpecialNativeAd(adParameter.GDTposId);
            }
            // A null result from the cache falls through to false, and loadAd then issues a
            // network request.
            if (adData != null) {
                renderAd(adData);
                return true;
            }
        }
        return false;
    }

    public static boolean isListAdAllowed(AdParameter adParameter) {
        // The result is allowed when there is no parameter, when the slot is not a new list ad, or
        // when the API level is above KITKAT (19). A new list ad on API 19 gives false, and on API
        // 21 it gives true.
        return null == adParameter || false == adParameter.isNewListAd || Build.VERSION.SDK_INT > Build.VERSION_CODES.KITKAT;
    }
    /**
     * 广点通广告自渲染
     *
     * @param activityRef
     * @param mediaInfo
     * @param adParameter
     * @param nativeAdsInfo
     * @param loader        广告是否展示的回调
     * @param mRootView     广告填充view
     */
    public GDTNativeAd(SoftReference<Activity> activityRef, MediaInfo mediaInfo, AdParameter adParameter, NativeAdsInfo nativeAdsInfo, ResultCallback<NativeUnifiedADData> loader, ViewGroup mRootView) {
        // mRootView may be null, and the rendering paths then work on the existing parent of the
        // ad root.
        super(activityRef, mediaInfo, adParameter, nativeAdsInfo, loader);
        this.mRootView = mRootView;
    }
    /**
     * 解除容器
     */
    public static void unwrapContainer(NativeAdsInfo mAdInfo, ViewGroup mRootView) {
        // Reverses wrapInContainer. It peels off the NativeAdContainer and its inner FrameLayout
        // and makes the original content the root of adsInfo again. A null info, a null root or a
        // root that is not a container leaves everything unchanged, and any exception ends the
        // method silently.
        if (mAdInfo == null) {
            return;
        }
        try {
            ViewGroup rootViewAfterCreate = mAdInfo.getRootViewRelativeLayout();
            if (rootViewAfterCreate == null) {
                return;
            }
            if (rootViewAfterCreate instanceof NativeAdContainer) {
                ViewGroup relativeLayout = null;
                // With a host view, the host is just emptied. Without one, the container's own
                // parent is remembered so the content can be swapped into the same place below.
                if (mRootView == null) {
                    relativeLayout = (ViewGroup) rootViewAfterCreate.getParent();
                } else {
                    mRootView.removeAllViews();
                }
                // The layout built by wrapInContainer is expected: the container's child 0 is the
                // FrameLayout, and its child 0 is the original content.
                ViewGroup content = (ViewGroup) rootViewAfterCreate.getChildAt(0);
                View contentNew = content.getChildAt(0);
                content.removeView(contentNew);
                rootViewAfterCreate.removeView(content);
                // Clickability is restored here because bindRootView turned it off before
                // wrapping.
                mAdInfo.setRootViewRelativeLayout((ViewGroup) contentNew);
                mAdInfo.getRootViewRelativeLayout().setClickable(true);
                if (relativeLayout != null) {
                    relativeLayout.removeView(rootViewAfterCreate);
                    relativeLayout.addView(mAdInfo.getRootViewRelativeLayout());
                }
            }
        } catch (Exception e) {
        }
    }
    /**
     * 包裹在容器中
     *
     * @param data
     * @param viewParent
     * @return
     */
    public final NativeAdContainer wrapInContainer(NativeUnifiedADData data, ViewGroup viewParent) {
        // Android lets a view have only one parent, so the layout must be detached before it is
        // added to the new FrameLayout. Otherwise addView would throw.
        ViewParent oldParent = viewParent.getParent();
        if (oldParent != null) {
            Logger.info("广点通信息流 广告 addNativeAdContainer 方法 viewParent 不为null");
            ((ViewGroup) oldParent).removeView(viewParent);
        } else {
            Logger.info("广点通信息流 广告 addNativeAdContainer 方法 viewParent = null");
        }
        // The resulting nesting is NativeAdContainer, then FrameLayout, then the original layout.
        // The FrameLayout is passed to bindAdToView as the default clickable area.
        FrameLayout frameLayout = new FrameLayout(activityRef.get());
        frameLayout.addView(viewParent);
        NativeAdContainer container = new NativeAdContainer(activityRef.get());
        container.addView(frameLayout);
        // adsInfo is pointed at the container afterwards, so later bindRootView calls see a
        // NativeAdContainer and only rebind, and showRootView attaches the container.
        bindAdToView(data, container, frameLayout);
        //重新设置
        adsInfo.setRootViewRelativeLayout(container);
        return container;
    }

    /**
     * 设置根viewGroup
     *
     * @param data
     */
    public final void bindRootView(NativeUnifiedADData data) {
        // Makes sure the ad root sits inside a NativeAdContainer with the SDK bound to it. A
        // missing info or root ends the method without binding anything.
        if (adsInfo == null) {
            return;
        }
        ViewGroup viewGroup = adsInfo.getRootViewRelativeLayout();
        if (viewGroup == null) {
            return;
        }
        // A root that is already wrapped, for example from an earlier render into the same layout,
        // is only rebound, with its first child as the click area.
        if (viewGroup instanceof NativeAdContainer) {
            Logger.info("广点通信息流 广告 当前广告外部 是NativeAdContainer 不需要在加入");
            bindAdToView(data, (NativeAdContainer) viewGroup, viewGroup.getChildAt(0));
            return;
        }
        viewGroup.setVisibility(View.VISIBLE);
        // The root and the check button are made unclickable so clicks go only to the views
        // registered with the SDK. bindAdToView may turn the button back on.
        viewGroup.setClickable(false);
        AdHelper.setCheckButtonClickable(adsInfo, false);
        // There are three cases. With a host view the root is only wrapped, and showRootView later
        // places the container into the host. With a parent the container replaces the root at
        // that spot. With neither, the root is only wrapped.
        if (mRootView != null) {
            Logger.info("广点通信息流 广告 mRootView 不为空，加入NativeAdContainer 容器");
            wrapInContainer(data, viewGroup);
        } else {
            //移除添加
            ViewGroup parent = (ViewGroup) viewGroup.getParent();
            if (parent != null) {
                Logger.info("广点通信息流 广告 mRootView =null，getRootViewRelativeLayout 的 parentView 不为null 加入NativeAdContainer 容器");
                parent.removeView(viewGroup);
                parent.addView(wrapInContainer(data, viewGroup));
            } else {
                Logger.info("广点通信息流 广告 mRootView =null，getRootViewRelativeLayout 的 parentView = null 加入NativeAdContainer 容器");
                wrapInContainer(data, viewGroup);
            }
        }
    }

    public void loadAd() {
        /** 广告容错校验*/
        if (!AdHelper.isActivityAlive(activityRef)) {
            // Nothing happens when the activity is gone, and the loader is not called in that
            // case.
            return;
        }

        // Set before the cache path because renderAd reads it to choose dialog mode.
        skipHide = adParameter.showType == AdParameter.Ad_Show_Type.TABLE_SPLASH_AD;
        //已有可用广告时直接展示
        if (tryLoadFromCache()) {
            return;
        }
        // Cleared so a failure from an earlier request cannot suppress this request's success.
        isLoadFailed = false;
        NativeUnifiedAD nativeUnifiedAD = new NativeUnifiedAD(activityRef.get(), adParameter.GDTposId, new NativeADUnifiedListener() {
            @Override
            public void onADLoaded(List<NativeUnifiedADData> ads) {
                /** 广告容错校验*/
                if (!AdHelper.isActivityAlive(activityRef) || adParameter == null) {
                    // The activity is checked again because the SDK answers asynchronously,
                    // possibly after the page has closed.
                    return;
                }
                // A success callback that arrives after onNoAD is dropped. This keeps the loader
                // from getting both onFailure() and onSuccess() for one request.
                if (isLoadFailed) {
                    Logger.info("广告加载失败后又回调加载成功，当前广告回调有问题");
                    return;
                }
                /** 广告是否关闭的校验 */
                if (AdHelper.isAdViewClosed(mRootView)) {
                    Logger.info("广告加载成功，用户已点击关闭广告");
                    return;
                }
                //处理各场景的广告对象选取
                processAdList(ads);
            }

            @Override
            public void onNoAD(AdError error) {
                //广点通回调展示有问题取消展示
                isLoadFailed = true;
                /** 广告容错校验*/
                if (adParameter == null) {
                    return;
                }
                //上报
                reportLoadFailure(error == null ? "错误对象为null" : (error.getErrorCode() + ".." + error.getErrorMsg()));
                if (null != loader) {
                    loader.onFailure();
                }
            }
        });
        //列表广告请求3条，否则1条
        nativeUnifiedAD.loadData(adParameter.isLoadListAd ? 3 : 1);
    }
    /**
     * @param data      广点通广告数据
     * @param viewGroup 最内层视图
     * @param rootView
     */
    public final void bindAdToView(NativeUnifiedADData data, NativeAdContainer viewGroup, View rootView) {
        Logger.info("广点通信息流 广告 bindAdToView start方法执行了.....");
        // If the activity is gone the SDK is not bound, and the ad view stays unbound.
        if (!AdHelper.isActivityAlive(activityRef)) {
            return;
        }
        List<View> clickableViews = new ArrayList<>(1);
        // In part-click mode only the click prompt and the CTA text are clickable. Otherwise it is
        // the whole dialog ad root in dialog mode, or rootView. In dialog mode without a dialog
        // root the list stays empty.
        if (ModuleDisplayControl.getInstance().isPartClickOn()) {
            AdHelper.setCheckButtonClickable(adsInfo, true);
            //检查按钮
            clickableViews.add(adsInfo.getViewClickPrompt());
            //立即查看
            clickableViews.add(adsInfo.getCheckOrDownTextView());
            ViewUtils.setVisibilityIfChanged(adsInfo.getViewClickPrompt(), View.VISIBLE);
        } else {
            //不可点击
            AdHelper.setCheckButtonClickable(adsInfo, false);
            if (skipHide) {//插屏dialog中的容器
                if (adsInfo.getDialog() != null && adsInfo.getDialog().getAdRoot() != null) {
                    clickableViews.add(adsInfo.getDialog().getAdRoot());
                }
            } else {//rootview中的容器
                //互动广告点击范围定义
                clickableViews.add(rootView);
            }
        }
        FrameLayout.LayoutParams fl;
        // The SDK's ad-tag box is 16x6 dp for text-only, side and text-list slots and 24x8 dp
        // otherwise. At density 3 these are 48x18 px and 72x24 px.
        if (adParameter.locationType == AdParameter.Location_Type.TEXT_ONLY || adParameter.locationType == AdParameter.Location_Type.SIDE_AD || AdParameter.Location_Type.TEXT_LIST_TEXT_ONLY == adParameter.locationType) {
            int width = DeviceUtils.dipToPxWithDensity(BaseApplication.getAppContext(), 16);
            int height = DeviceUtils.dipToPxWithDensity(BaseApplication.getAppContext(), 6);
            fl = new FrameLayout.LayoutParams(width, height);
        } else {
            int width = DeviceUtils.dipToPxWithDensity(BaseApplication.getAppContext(), 24);
            int height = DeviceUtils.dipToPxWithDensity(BaseApplication.getAppContext(), 8);
            fl = new FrameLayout.LayoutParams(width, height);
        }
        // The tag position and margins come from the slot parameters, so each slot places the tag
        // itself.
        fl.gravity = adParameter.adTagGravity;
        fl.leftMargin = adParameter.adTagLeftMargin;
        fl.topMargin = adParameter.adTagTopMargin;
        fl.rightMargin = adParameter.adTagRightMargin;
        fl.bottomMargin = adParameter.adTagBottomMargin;
        data.bindAdToView(activityRef.get(), viewGroup, fl, clickableViews);

        //查看/下载文本设置
        String text = data.getCTAText();
        // The CTA view is bound only when the SDK supplies non-empty text and the layout has the
        // view, and this turns the check button clickable in either mode. In renderAd,
        // bindDownloadButton runs later and sets the same view's text again.
        if (!TextUtils.isEmpty(text) && adsInfo.getCheckOrDownTextView() != null) {
            //设置可点击或不可点击
            AdHelper.setCheckButtonClickable(adsInfo, true);
            //确实有文本
            List<View> clickableCTAViews = new ArrayList<View>(1);
            clickableCTAViews.add(adsInfo.getCheckOrDownTextView());
            adsInfo.getCheckOrDownTextView().setText(text);
            data.bindCTAViews(clickableCTAViews);
        }
        Logger.info("广点通信息流 广告 bindAdToView end方法执行了.....");
    }

    /**
     * 处理各场景的广告对象选取
     *
     * @param ads:广告数据
     */
    public final void processAdList(List<NativeUnifiedADData> ads) {
        // A null or empty list counts as a failed load, so it is reported and the loader gets
        // onFailure.
        if (ads == null || ads.size() == 0) {
            reportLoadFailure("广告集合为空");
            if (null != loader) {
                loader.onFailure();
            }
            return;
        }
        int size = ads.size();
        // Walks the list in order and renders the first usable item. An item is skipped if it is
        // null, no longer valid, or has neither a description nor a title. An unusable item at the
        // last index ends the request with loader.onFailure(), the callback that starts the
        // countdown with nothing shown.
        for (int i = 0; i < size; i++) {
            // The field is overwritten on each pass, so after a loop that finds nothing it holds
            // the last item.
            adData = ads.get(i);
            if (adData == null
                    || !adData.isValid()
                    || (TextUtils.isEmpty(adData.getDesc()) && TextUtils.isEmpty(adData.getTitle()))) {
                if (i == size - 1) {
                    //集合中全部是无效集合、那么直接开始倒计时
                    if (null != loader) {
                        loader.onFailure();
                    }
                    return;
                }
                continue;
            }
            //跳过受限的应用类广告
            if (adData.isAppAd() && AdHelper.isVideoAdHidden()) {
                if (i == size - 1) {
                    if (null != loader) {
                        loader.onFailure();
                    }
                    return;
                } else {
                    continue;
                }
            }
            // In bidding mode the first usable item goes straight to onSuccess. It is not
            // rendered, not cached and not recorded as the held object.
            if (adParameter.isBiding) {
                if (loader != null) {
                    loader.onSuccess(adData);
                }
                return;
            }
            //剩余广告放入缓存
            if (adParameter.isLoadListAd) {
                // This removes the chosen item from the SDK list and caches every remaining item
                // for the same position id. With 3 items and the first chosen, 2 go to the cache
                // for a later tryLoadFromCache.
                ads.remove(adData);
                AdResponseCache.getInstance().cacheNativeUnifiedAds(adParameter.GDTposId, ads);
            }
            //标记自渲染引用
            setReforceAdInfo(adData, adParameter.GDTposId);
            //开始渲染
            renderAd(adData);
            break;
        }

    }
    public void renderAd(final NativeUnifiedADData adData) {
        try {
            if (!AdHelper.isActivityAlive(activityRef)) {
                return;
            }
            //插屏广告虚拟对话框。
            if (skipHide) {
                // When the dialog may not show now for this activity, the ad is handed over
                // through onSuccess unrendered and no dialog is built.
                if (!TableScreenAdLoader.canShowImmediately(adParameter, activityRef.get().getLocalClassName())) {
                    if (null != loader) {
                        loader.onSuccess(adData);
                    }
                    return;
                }
                //弹窗参数
                boolean isVerticalVideo = adData.getPictureWidth() > 0 && adData.getPictureWidth() < adData.getPictureHeight();
                // In dialog mode adsInfo is replaced by the dialog's layout, so every later step
                // draws into the dialog.
                adsInfo = TableScreenAdDialog.loadNativeAd(activityRef.get(), adParameter.locationName, mediaInfo, isVerticalVideo, "gdt_");
                // The dialog text is the longer of description and title.
                String text = AdHelper.pickLongestText(adData.getDesc(), adData.getTitle());
                //弹窗广告外观定义
                adsInfo.getDialog().applyAdTagLayout(adParameter, text, adParameter.isShowShake);
                // The held object is cleared once it is used in a dialog, so isReforceAdReady is
                // false afterwards and a click with clickIsReload triggers a fresh load.
                adParameter.reforceAdBean.objectAd = null;
            }
            // Without a layout to draw into, the ad is returned through onSuccess unrendered.
            if (adsInfo == null) {
                if (null != loader) {
                    loader.onSuccess(adData);
                }
                return;
            }
            // 移除空白占位的view
            removeEmptyView(adsInfo, mRootView);
            //广点通之外的文本、查看立即view、广告角标、底部描述等bind
            bindAdsExceptGdt(adsInfo, mRootView);
            //防止文字出现两次
            removeDuplicateTagViews(adsInfo);
            // bindRootView further down must run before showRootView, because it replaces the
            // adsInfo root with the NativeAdContainer that showRootView then attaches or shows.
            if (!skipHide) {
                //非插屏大图广告重新设置一下大图区域的高度。
                resetBigImgHeight();
            }
            //隐藏文字广告下的图片
            hideBannerImage();
            //去除竖版布局
            hideVerticalViews();
            //显示广点通布局相关的view
            setDeleteViewVisibility(View.VISIBLE);
            //隐藏广告角标布局
            setAdTagLayoutVisibility(View.GONE);
            //隐藏其他角标
            hideOtherAdTag();
            //设置rootview.然后在设置细节事件
            bindRootView(adData);
            //显示root
            showRootView();
            // Pattern type 2 in a big-image slot goes through video binding. If there is no video
            // container, rendering stops here after onFailure() and notifyLoaded is never reached.
            if (adData.getAdPatternType() == 2 && adParameter.locationType == AdParameter.Location_Type.NATIVE_BIG_IMG) {
                // When the video cannot be bound, the loader has already received onFailure, so
                // the rest of the render is skipped.
                if (!bindNativeBigImg(adData)) {
                    return;
                }
            } else {
                /**
                 * 渲染 广告相关的素材图片
                 * 1.竖版广告处理
                 * 2.img_url 使用
                 * 3、多图素材广告使用。
                 * */
                bindImages(adData);
            }
            //文字设置广告
            bindTexts(adData);
            //应用下载类广告信息
            bindAppInfo(adData);
            //查看、下载按钮文字
            bindDownloadButton(adData);
            //设置事件
            setEventListener(adData);
            //广告回调
            notifyLoaded(adData);
        } catch (Exception e) {
            // Any exception during rendering falls back to onFailure(), the same path as a failed
            // load.
            if (null != loader) {
                loader.onFailure();
            }
            // The event name carries the exception message, so each distinct message is logged as
            // its own event.
            AnalyticsUtil.onEvent(BaseApplication.getAppContext(), "广点通广告设置界面异常" + e.getMessage());
            // Only the log line waits for initialization, while the loader callback and the event
            // are sent regardless.
            if (BaseApplication.isInitialized()) {
                Logger.info("广点通信息流 广告 设置出现异常了。。。。。。。。。。。。。。" + CrashHandler.getStackTraceText(e));
            }
        }
    }


    public final void showRootView() {
        // With a host view, the host is emptied and given the current root, which is normally the
        // NativeAdContainer from bindRootView. Without a host, the root is only made visible where
        // it already sits.
        if (mRootView != null && adsInfo != null) {
            mRootView.removeAllViews();
            mRootView.addView(adsInfo.getRootViewRelativeLayout());
        } else if (adsInfo != null && adsInfo.getRootViewRelativeLayout() != null) {
            adsInfo.getRootViewRelativeLayout().setVisibility(View.VISIBLE);
        }
    }
    public final void reportClick(NativeUnifiedADData adData) {
        /*广告库上报*/
        if (skipHide) {
            // Dialog clicks go to two reporters, and the self-render one is keyed as position id,
            // underscore, shakeTip.
            SelfRenderAdReporter.reportSelfRenderClick(adParameter.GDTposId + "_" + shakeTip);

            AdReporter.reportScreenAdClick("插屏自渲染", mediaInfo, adParameter, adParameter.GDTposId);
        } else {
            // In feed mode the click is reported with the ad title, or an empty string when no ad
            // is given.
            String title = adData == null ? "" : adData.getTitle();
            AdReporter.reportAdClick(mediaInfo, adParameter, title);
        }
    }
    /**
     * 广告加载失败的日志和上报
     */
    public final void reportLoadFailure(String msg) {
        // Logging waits for initialization, but reporting happens whenever the parameter exists.
        if (BaseApplication.isInitialized()) {
            if (skipHide) {
                Logger.info("广点通插屏(信息流) 广告加载失败" + msg);
            } else {
                Logger.info("广点通信息流 广告加载失败" + msg);
            }
        }
        //上报
        if (adParameter != null) {
            if (skipHide) {
                AdReporter.reportScreenAdLoadFailed(msg, "插屏自渲染", adParameter.GDTposId, adParameter.locationName);
            } else {
                AdReporter.reportAdLoadFailed(msg, adParameter);
            }
        }
    }
    /**
     * 隐藏
     */
    public final void hideImageViews() {
        // This hides the second and third image views and the video container, so a single-image
        // ad shows nothing from an earlier multi-image or video render. Each view is optional in
        // the layout.
        if (adsInfo.getSecondImageView() != null) {
            adsInfo.getSecondImageView().setVisibility(View.GONE);
        }
        if (adsInfo.getThreadImageView() != null) {
            adsInfo.getThreadImageView().setVisibility(View.GONE);
        }
        if (adsInfo.getContainerFrameLayout() != null) {
            adsInfo.getContainerFrameLayout().setVisibility(View.GONE);
        }
    }

    public final void bindVideoView(NativeUnifiedADData adData) {
        // The method returns quietly without a live activity or a video container.
        // bindNativeBigImg checks for the container before calling.
        if (!AdHelper.isActivityAlive(activityRef)) {
            return;
        }
        if ((adsInfo == null) || (adsInfo.getContainerFrameLayout() == null)) {
            return;
        }
        adsInfo.getContainerFrameLayout().setVisibility(View.VISIBLE);
        // The static first image gives way to the video. The layout is assumed to have a first
        // image view here.
        adsInfo.getFirstImageView().setVisibility(View.GONE);
        MediaView mediaView;
        // A MediaView left as the only child is reused. Anything else is cleared and replaced by a
        // full-size MediaView, so repeated renders do not stack players.
        if (adsInfo.getContainerFrameLayout().getChildCount() == 1 && adsInfo.getContainerFrameLayout().getChildAt(0) instanceof MediaView) {
            mediaView = (MediaView) adsInfo.getContainerFrameLayout().getChildAt(0);
        } else {
            adsInfo.getContainerFrameLayout().removeAllViews();
            mediaView = new MediaView(activityRef.get());
            FrameLayout.LayoutParams mVideoParams = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
            adsInfo.getContainerFrameLayout().addView(mediaView, mVideoParams);
        }
        VideoOption.Builder builder = new VideoOption.Builder();
        //设置自动播放
        String policy = AdHelper.getVideoAutoplayPolicy();
        if ("wifi".equals(policy)) {
            builder.setAutoPlayPolicy(VideoOption.AutoPlayPolicy.WIFI);
        } else if ("always".equals(policy)) {
            builder.setAutoPlayPolicy(VideoOption.AutoPlayPolicy.ALWAYS);
        } else {
            builder.setAutoPlayPolicy(VideoOption.AutoPlayPolicy.NEVER);
        }
        //设置自动播放静音
        builder.setAutoPlayMuted(true);
        // Playback is muted when it starts on its own. Of all the media callbacks only
        // onVideoError acts.
        adData.bindMediaView(mediaView, builder.build(), new NativeADMediaListener() {
            @Override
            public void onVideoInit() {

            }

            @Override
            public void onVideoLoading() {

            }

            @Override
            public void onVideoReady() {

            }

            @Override
            public void onVideoLoaded(int videoDuration) {

            }

            @Override
            public void onVideoStart() {

            }

            @Override
            public void onVideoPause() {

            }

            @Override
            public void onVideoResume() {

            }

            @Override
            public void onVideoCompleted() {

            }

            @Override
            public void onVideoError(AdError adError) {
                // A playback error is only reported. The loader is not told, because onSuccess has
                // normally already been sent.
                reportLoadFailure("视频播放报错");
            }

            @Override
            public void onVideoStop() {

            }

            @Override
            public void onVideoClicked() {


            }
        });
        //设置视频封面
        bindVideoCover(adData);
    }

    public final void loadImage(Context context, String url, ImageView iv) {
        // The context argument is ignored, and the image goes through the base loader with a fixed
        // label.
        loadImage(url, iv, "广点通信息流广告");
    }

    /**
     * bind 图片广告
     */
    public final void bindImages(final NativeUnifiedADData adData) {
        // Pattern types 1, 2 and 4 take the single getImgUrl image, and type 3 reads getImgList.
        // Any other type binds no image here.
        int adPatternType = adData.getAdPatternType();
        //图片广告 imgurl
        boolean hasVertical = false;
        String imgUrl = "";
        // This is only a log of the portrait check for feed big-image slots.
        if (BaseApplication.isInitialized() && !skipHide && adParameter.locationType == AdParameter.Location_Type.NATIVE_BIG_IMG) {
            Logger.info("广点通广告 " + " 是否是竖版图片素材 " + (adData.getPictureWidth() > 0 && adData.getPictureHeight() > adData.getPictureWidth()));
        }
        //竖版广告处理
        if (adData.getPictureWidth() > 0 && adData.getPictureHeight() > adData.getPictureWidth()) {
            // For a portrait picture the dialog is resized. In a feed layout the first image keeps
            // its height and gets a proportional width, so height 300 px with 720x1280 gives
            // 300*720/1280 = 168 px after integer division.
            if (skipHide) {//插屏广告
                updateDialogSize(adData.getPictureWidth(), adData.getPictureHeight());
            } else {
                View mVerticalView = adsInfo.getVerticalView();
                ViewGroup.LayoutParams lp = adsInfo.getFirstImageView().getLayoutParams();
                // The width change is applied only with a vertical view and FrameLayout params.
                // hasVertical then triggers showFirstImage below.
                if (mVerticalView != null && lp instanceof FrameLayout.LayoutParams) {
                    int height = lp.height;
                    int mTargetWidth = (height * adData.getPictureWidth()) / adData.getPictureHeight();
                    lp.width = mTargetWidth;
                    layoutLeftAligned(mVerticalView, lp);
                    hasVertical = true;
                }
            }
        }
        // bindDialogImage only acts in dialog mode, so in feed mode this branch just loads the
        // first image and hides the others.
        if (adPatternType == 4 || adPatternType == 1 || adPatternType == 2) {
            imgUrl = adData.getImgUrl();
            loadImage(BaseApplication.getAppContext(), imgUrl, adsInfo.getFirstImageView());
            bindDialogImage(adData.getImgUrl(), false);
            hideImageViews();
        } else if (adPatternType == 3) {//三图
            List<String> imgList = adData.getImgList();
            if (imgList != null && imgList.size() > 0) {
                imgUrl = imgList.get(0);
                // All three views are filled only with at least 3 URLs and a second image view.
                // Without a second view, or with 1 or 2 URLs, only the first image is used.
                if (imgList.size() > 2) {
                    loadImage(BaseApplication.getAppContext(), imgList.get(0), adsInfo.getFirstImageView());
                    if (adsInfo.getSecondImageView() != null) {
                        loadImage(BaseApplication.getAppContext(), imgList.get(1), adsInfo.getSecondImageView());
                        // The third view is assumed to exist whenever the second one does.
                        loadImage(BaseApplication.getAppContext(), imgList.get(2), adsInfo.getThreadImageView());
                    } else {
                        bindDialogImage(imgList.get(0), false);
                        hideImageViews();
                    }
                } else {
                    loadImage(BaseApplication.getAppContext(), imgList.get(0), adsInfo.getFirstImageView());
                    bindDialogImage(imgList.get(0), false);
                    hideImageViews();
                }
            } else {
                // An empty or missing list hides the extra views and leaves the first image unset.
                hideImageViews();
            }
        }
        if (hasVertical) {
            // The portrait layout from above is shown with the URL picked by the pattern branch,
            // which may be empty for unhandled types.
            showFirstImage(imgUrl, false);
        }
    }

    public final boolean bindNativeBigImg(NativeUnifiedADData adData) {
        // Returns false after onFailure() when the layout has no video container. renderAd then
        // stops.
        if (adsInfo.getContainerFrameLayout() != null) {
            /*
             * 绑定广告中视频
             * */
            bindVideoView(adData);
            return true;
        } else {
            if (null != loader) {
                loader.onFailure();
            }
            return false;
        }
    }
    public final void bindVideoCover(NativeUnifiedADData adData) {
        //设置视频封面
        String coverUrl = adData.getImgUrl();
        //兼容imgurl为空的情况
        if (TextUtils.isEmpty(coverUrl)) {
            List<String> imgList = this.adData.getImgList();
            if (imgList != null && imgList.size() > 0) coverUrl = imgList.get(0);
        }
        if (BaseApplication.isInitialized()) {
            Logger.info("广点通视频广告模糊背景图片：" + coverUrl);
            if (!skipHide) {
                Logger.info("广点通广告 " + " 是否是竖版视频素材 " + (this.adData.getPictureWidth() > 0 && this.adData.getPictureHeight() > this.adData.getPictureWidth()));
            }
        }
        //广点通视频封面的竖版逻辑
        if (this.adData.getPictureWidth() > 0 && this.adData.getPictureHeight() > this.adData.getPictureWidth()) {
            // For portrait video the dialog is resized. In a feed layout the container keeps its
            // height and gets a proportional width plus 1 dp, so height 400 px with 720x1280 gives
            // 225 px plus dpToPx(1).
            if (skipHide) {//插屏广告
                updateDialogSize(this.adData.getPictureWidth(), this.adData.getPictureHeight());
            } else {
                ViewGroup.LayoutParams lp = adsInfo.getContainerFrameLayout().getLayoutParams();
                int height = lp.height;
                int mTargetWidth = (height * this.adData.getPictureWidth()) / this.adData.getPictureHeight();
                lp.width = mTargetWidth + DeviceUtils.dpToPx(1);

                View mVerticalView = adsInfo.getVerticalView();
                if (mVerticalView != null && lp instanceof FrameLayout.LayoutParams) {
                    layoutLeftAligned(mVerticalView, lp);
                }
                showFirstImage(coverUrl, true);
            }
        }
        // In dialog mode the cover also fills the dialog background image. Passing true lets the
        // first image show it when the dialog has no such view.
        bindDialogImage(coverUrl, true);
    }

    public final void setEventListener(final NativeUnifiedADData adData) {
        //设置事件
        adData.setNativeAdEventListener(new NativeADEventListener() {
            @Override
            public void onADExposed() {
                // Exposure reporting runs once per instance because reportExposure guards it with
                // isLoaded.
                reportExposure(adData);
            }

            @Override
            public void onADStatusChanged() {
            }

            @Override
            public void onADError(AdError error) {
            }

            @Override
            public void onADClicked() {
                // When no valid held ad remains, as after a dialog render, and clickIsReload is
                // set, a click starts a brand new loadAd on this instance.
                if (!isReforceAdReady()) {
                    if (adParameter != null && adParameter.clickIsReload) {
                        loadAd();
                    }
                }
                // A showing dialog is marked ready. It is dismissed on click unless the ad is an
                // app ad, which leaves it open.
                if (adsInfo != null && adsInfo.getDialog() != null && adsInfo.getDialog().isShowing()) {
                    markReady();
                    if (!adData.isAppAd()) {
                        adsInfo.getDialog().dismiss();
                    }
                }
                //开屏过渡
                performClick();
                // The click is reported last, after any reload and dismissal have started.
                reportClick(adData);
            }
        });
    }

    public final void notifyLoaded(NativeUnifiedADData adData) {
        // onSuccess comes first, before the dialog is shown.
        if (null != loader) {
            loader.onSuccess(adData);
        }
        if (skipHide) {
            // The shake flag is passed to the dialog and then cleared, so only the first show of
            // this parameter shakes. adParamListener receives the changed parameter.
            adsInfo.getDialog().setShowShake(adParameter.isShowShake);
            adsInfo.getDialog().show();
            //获取 viewkey
            shakeTip = adsInfo.getDialog().getLayoutKey();
            adParameter.isShowShake = false;
            if (null != adParamListener) {
                adParamListener.onData(adParameter);
            }
        }
    }
    public final void bindDownloadButton(NativeUnifiedADData adData) {
        if (adsInfo.getCheckOrDownTextView() != null) {
            String content = BaseApplication.getAppContext().getResources().getString(R.string.ad_check_immediately);
            // isDownLoadAd is reset on every bind, so a reused parameter reflects only the current
            // ad. The fixed text here replaces any CTA text set in bindAdToView.
            adParameter.isDownLoadAd = false;
            if (adData.isAppAd()) {
                content = BaseApplication.getAppContext().getResources().getString(R.string.ad_download_immediately);
                adParameter.isDownLoadAd = true;
            }
            adsInfo.getCheckOrDownTextView().setText(content);
        }
    }

    public final void bindDialogImage(String imgUrl, boolean isVisibleFirstView) {
        // Only dialog mode does anything. An empty URL falls back to the ad_bg drawable, and the
        // dialog's blurred image is preferred over the first image, which is used only when
        // isVisibleFirstView is true.
        if (skipHide) {
            if (adsInfo.getDialog() != null && adsInfo.getDialog().getBlueImage() != null) {
                adsInfo.getDialog().getBlueImage().setVisibility(View.VISIBLE);
                if (TextUtils.isEmpty(imgUrl)) {
                    adsInfo.getDialog().getBlueImage().setBackgroundResource(R.drawable.ad_bg);
                } else {
                    loadGlideImage(imgUrl, adsInfo.getDialog().getBlueImage());
                }
            } else if (isVisibleFirstView && adsInfo.getFirstImageView() != null) {
                adsInfo.getFirstImageView().setVisibility(View.VISIBLE);
                if (TextUtils.isEmpty(imgUrl)) {
                    adsInfo.getFirstImageView().setBackgroundResource(R.drawable.ad_bg);
                } else {
                    loadGlideImage(imgUrl, adsInfo.getFirstImageView());
                }
            }
        }
    }
    public final void bindAppInfo(final NativeUnifiedADData adData) {
        try{
            // The app info panel shows only for app ads that carry compliance info. Otherwise it
            // is hidden, and any exception leaves the panel as far as it got.
            if (adsInfo.getAppMessageRootView() != null) {
                final NativeUnifiedADAppMiitInfo appMiit = adData.getAppMiitInfo();
                if (appMiit != null && adData.isAppAd()) {
                    adsInfo.getAppMessageRootView().setVisibility(View.VISIBLE);
                    //开发者设置
                    adsInfo.getCompany().setText(appMiit.getAuthorName());
                    //版本设置
                    String strVersionName = appMiit.getVersionName();
                    if (!TextUtils.isEmpty(strVersionName)) {
                        // A bare version gets a "V" prefix, so "1.2.0" becomes "V1.2.0". "v3"
                        // stays as is, and an empty or null name is set unchanged.
                        if (!strVersionName.startsWith("v") && !strVersionName.startsWith("V")) {
                            strVersionName = "V" + strVersionName;
                        }
                    }
                    adsInfo.getAppVersion().setText(strVersionName);
                    //标题设置
                    if (adsInfo.getTitleView() != null) {
                        adsInfo.getTitleView().setText(appMiit.getAppName());
                    }
                    if (adsInfo.getVerticalTitle() != null) {
                        adsInfo.getVerticalTitle().setText(appMiit.getAppName());
                    }
                    if (BaseApplication.isInitialized()) {
                        Logger.info("广点通下载类广告 名称：" + appMiit.getAppName() + "版本号：" + strVersionName + " 开发者：" + appMiit.getAuthorName());
                    }
                    //隐私设置
                    adsInfo.getPrivacyView().setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // Each of these pages marks isSecondViewRefresh before it opens, with
                            // the page contents taken from the app info.
                            adParameter.isSecondViewRefresh = true;
                            PrivacyActivity.startPage(activityRef.get(), appMiit.getAppName(), appMiit.getPrivacyAgreement());
                        }
                    });
                    //权限设置
                    adsInfo.getPermissionView().setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            adParameter.isSecondViewRefresh = true;
                            AdPermissionsActivity.startWithUrl(activityRef.get(), appMiit.getAppName(), appMiit.getPermissionsUrl());
                        }
                    });
                    //功能介绍设置
                    if (TextUtils.isEmpty(appMiit.getDescriptionUrl())) {
                        // The function description entry is hidden when there is no description
                        // URL, so it never opens an empty page.
                        adsInfo.getFunctionDescView().setVisibility(View.GONE);
                    } else {
                        adsInfo.getFunctionDescView().setVisibility(View.VISIBLE);
                        adsInfo.getFunctionDescView().setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                adParameter.isSecondViewRefresh = true;
                                PrivacyActivity.startPage(activityRef.get(), appMiit.getAppName(), appMiit.getDescriptionUrl());
                            }
                        });
                    }
                } else {
                    adsInfo.getAppMessageRootView().setVisibility(View.GONE);
                }
            }
        }catch (Exception e){}
    }
    public final void bindTexts(NativeUnifiedADData adData) {
        // Text-only slots fill only the description, with the longer of description and title. A
        // rolling text view gets it through its rollingText field instead of setText.
        if (adParameter.locationType == AdParameter.Location_Type.TEXT_ONLY) {
            if (adsInfo.getDescriptionView() != null) {
                if (adsInfo.getDescriptionView() instanceof VerticalRollingTextView) {
                    String text = AdHelper.pickLongestText(adData.getDesc(), adData.getTitle());
                    ((VerticalRollingTextView) adsInfo.getDescriptionView()).rollingText = text;
                } else {
                    adsInfo.getDescriptionView().setText(AdHelper.pickLongestText(adData.getDesc(), adData.getTitle()));
                }
            }
        } else {
            // Other slots put the shorter text in the title views and the longer one in the
            // description views, in both normal and vertical layouts.
            String title = AdHelper.pickShortestText(adData.getTitle(), adData.getDesc());
            if (adsInfo.getTitleView() != null) {
                adsInfo.getTitleView().setText(title);
            }
            if (adsInfo.getVerticalTitle() != null) {
                adsInfo.getVerticalTitle().setText(title);
            }
            String text = AdHelper.pickLongestText(adData.getDesc(), adData.getTitle());
            if (adsInfo.getDescriptionView() != null) {
                adsInfo.getDescriptionView().setText(text);
            }
            if (adsInfo.getVerticalDes() != null) {
                adsInfo.getVerticalDes().setText(text);
            }
            // The icon is loaded only when a URL exists, into whichever of the two icon views the
            // layout has.
            if (!TextUtils.isEmpty(adData.getIconUrl())) {
                if (adsInfo.getAdLogoIcon() != null) {
                    loadImageSimple(adsInfo.getAdLogoIcon(), adData.getIconUrl());
                }
                if (adsInfo.getVerticalIcon() != null) {
                    loadImageSimple(adsInfo.getVerticalIcon(), adData.getIconUrl());
                }
            }
        }
    }
    public final void reportExposure(NativeUnifiedADData adData) {
        // isLoaded makes the exposure report happen once per instance, and later onADExposed calls
        // are ignored.
        if (adParameter != null && !isLoaded) {
            isLoaded = true;
            Logger.info("广点通信息流广告可见 上报");
            if (skipHide) {
                // Dialog exposures go to two reporters, with the same position id and shakeTip key
                // as dialog clicks.
                SelfRenderAdReporter.reportSelfRenderShow(adParameter.GDTposId + "_" + shakeTip);

                AdReporter.reportScreenAdShow("插屏自渲染", mediaInfo, adParameter.locationName, adParameter.GDTposId);
            } else {
                String title = adData == null ? "" : adData.getTitle();
                AdReporter.reportAdShow(mediaInfo, adParameter, title);
            }
        }
    }
    @Override
    public void destroy() {
        // Errors from the ad object are swallowed so super.destroy still runs.
        try {
            if (adData != null) {
                adData.destroy();
            }
        } catch (Exception e) {
        }
        super.destroy();
    }
    /**
     * 响应生命周期
     * 广点通广告 -承接广告生命周期 在展示的时候 resume
     */
    @OnLifecycleEvent(Lifecycle.Event.ON_RESUME)
    public void gdtNativeAdsResume() {
        // The held ad object is resumed on ON_RESUME when this object observes a lifecycle, and
        // any exception is ignored.
        try {
            if (adData != null) {
                adData.resume();
            }
        } catch (Exception e) {
        }
    }
    @Override
    public void onResume() {
        super.onResume();
        // When the activity resumes while this ad is displayed and its dialog is still open, the
        // dialog is dismissed.
        if (isDisplayed() && adsInfo != null && (adsInfo.getDialog() != null) && adsInfo.getDialog().isShowing()) {
            adsInfo.getDialog().dismiss();
        }
    }
}
