/*
 * Base class for ad units whose result type is T, delivered through a ResultCallback. It holds the
 * host activity through a soft reference, the media and ad parameters, and the NativeAdsInfo view
 * holder. Subclasses use its helpers to load and blur images, resize and show or hide views in the
 * holder, and pass the holder to each vendor's static container helpers. When the activity is a
 * LifecycleOwner, the instance observes it: ON_PAUSE moves state from ready (1) to displayed (2),
 * and ON_DESTROY runs destroy. After destroy, most fields are null, so helpers that use adsInfo or
 * adParameter without a null check will throw.
 */
package com.lu.figerflyads.base;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.RenderEffect;
import android.graphics.Shader;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.lifecycle.Lifecycle;

import com.alimm.tanx.core.ad.view.TanxAdView;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.target.Target;
import com.bumptech.glide.request.transition.Transition;
import com.hihonor.adsdk.picturetextad.PictureTextAdRootView;
import com.huawei.hms.ads.nativead.NativeView;
import com.lu.base.BaseApplication;
import com.lu.figerflyads.R;
import com.lu.figerflyads.bean.AdParameter;
import com.lu.figerflyads.bean.MediaInfo;
import com.lu.figerflyads.bean.NativeAdsInfo;
import com.lu.figerflyads.guangdiantong.GDTNativeAd;
import com.lu.figerflyads.honor.HonorNativeAd;
import com.lu.figerflyads.huawei.HuaweiNativeAd;
import com.lu.figerflyads.tanx.TanxFeedAd;
import com.lu.figerflyads.view.EmptyView;
import com.lu.view.CircleImageView;
import com.qq.e.ads.nativ.widget.NativeAdContainer;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.lang.ref.SoftReference;
import java.util.HashMap;
import java.util.Map;

import androidx.lifecycle.LifecycleObserver;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.OnLifecycleEvent;

import app.util.DeviceInfoCache;
import app.util.ViewUtils;
import app.util.DeviceUtils;
import app.util.Logger;
import app.util.MapUtils;
import app.util.CrashHandler;
import app.helper.BitmapUtils;
import ads.loader.BitmapPrepareTask;
import app.ads.callback.ResultCallback;
import app.ads.callback.ClickListener;
import app.ads.callback.DataCallback;
import app.ads.callback.SplashAdListener;
import app.image.ImageLoaderProxy;

/**
 * 广告创建的基类
 */
public abstract class BaseAd<T> implements LifecycleObserver {
    public MediaInfo mediaInfo;
    public NativeAdsInfo adsInfo;
    public AdParameter adParameter;
    public ClickListener clickListener;
    public DataCallback<AdParameter> adParamListener;
    public SplashAdListener adStateListener;
    /**
     * Cleared in destroy, so activityRef.get() can return null from then on.
     */
    public SoftReference<Activity> activityRef;
    /**
     * Set to null in destroy.
     */
    public ResultCallback<T> loader;
    /**
     * 0 until markReady sets 1; markDisplayed moves 1 to 2; isDisplayed checks for 2.
     */
    public int state;
    public long startTime;
    public LifecycleOwner lifecycleOwner;
    /**
     * When true, hideVerticalViews does nothing.
     */
    public boolean skipHide;
    /**
     * When true, destroy clears mediaInfo; when false, mediaInfo keeps its value after destroy.
     */
    public boolean keepInfo = true;
    public boolean isLoaded;

    public BaseAd(SoftReference<Activity> activityRef, MediaInfo mediaInfo, AdParameter adParameter, NativeAdsInfo adsInfo, ResultCallback<T> loader) {
        this.activityRef = activityRef;
        this.adParameter = adParameter;
        this.mediaInfo = mediaInfo;
        this.adsInfo = adsInfo;
        this.loader = loader;
        // Only a LifecycleOwner drives the lifecycle callbacks below. For any other activity,
        // destroy and onPause must be called by hand.
        if (activityRef.get() instanceof LifecycleOwner) {
            lifecycleOwner = (LifecycleOwner) activityRef.get();
            lifecycleOwner.getLifecycle().addObserver(this);
        }
    }

    /**
     * Returns an empty map unless the info has a non-empty page name, which is stored under the
     * single key "toutiao_ad_location".
     */
    public static Map<String, String> buildAdLocationMap(Context context, NativeAdsInfo nativeAdsInfo) {
        HashMap<String, String> map = MapUtils.createHashMap(5);
        if (nativeAdsInfo != null && !TextUtils.isEmpty(nativeAdsInfo.getPageName())) {
            map.put("toutiao_ad_location", nativeAdsInfo.getPageName());
        }

        return map;
    }

    /**
     * 查找广告内容的根布局组
     */
    public static ViewGroup findAdContentGroup(ViewGroup group) {
        // 广点通广告容器
        if (group != null && group instanceof NativeAdContainer) {
            // GDT container: the content is two levels down, the first child of the first child.
            // If that inner group has no children, the result is null. The casts throw if those
            // children are not ViewGroups.
            ViewGroup viewGroup = (ViewGroup) group.getChildAt(0);
            if (viewGroup != null) {
                return (ViewGroup) viewGroup.getChildAt(0);
            }
        } else if (group != null && group instanceof TanxAdView) {//阿里广告容器
            // Tanx, Huawei and Honor containers wrap the content one level deep, so their first
            // child is returned.
            ViewGroup viewGroup = (ViewGroup) group.getChildAt(0);
            if (viewGroup != null) {
                return viewGroup;
            }
        } else if (group != null && group instanceof NativeView) {//华为广告容器
            ViewGroup viewGroup = (ViewGroup) group.getChildAt(0);
            if (viewGroup != null) {
                return viewGroup;
            }
        } else if (group != null && group instanceof PictureTextAdRootView) {//荣耀广告容器
            ViewGroup viewGroup = (ViewGroup) group.getChildAt(0);
            if (viewGroup != null) {
                return viewGroup;
            }
        }
        // Used for any other group, for a wrapper with no child, and for a null group (which
        // returns null).
        return group;
    }

    /**
     * Static bridge that takes a raw BaseAd, so the anonymous Glide target in loadGlideImage can
     * reach setImageBitmapAsync.
     */
    public static void applyBitmap(BaseAd ad, Bitmap bitmap, final ImageView startImg) {
        ad.setImageBitmapAsync(bitmap, startImg);
    }


    /**
     * Runs BitmapPrepareTask on the io scheduler and sets its result on the main thread. A null
     * view or bitmap does nothing, and errors from the task or from subscribing are dropped, so
     * the view keeps its old image.
     */
    public final void setImageBitmapAsync(final Bitmap bitmap, final ImageView startImg) {
        if (startImg == null || bitmap == null) {
            return;
        }

        try {
            Observable.fromCallable(new BitmapPrepareTask(this, bitmap))
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(newBitmap -> {
                        startImg.setImageBitmap(newBitmap);
                    }, throwable -> {
                    });
        } catch (Exception e) {
        }
    }

    /**
     * Blurs through BitmapUtils, using the activity as context, and returns the same bitmap
     * reference it was given. The result is whatever blurBitmap did to that object.
     */
    private Bitmap prepareBitmap(Bitmap regularBitmap) throws Exception {
        BitmapUtils.blurBitmap(activityRef.get(), regularBitmap);
        return regularBitmap;
    }

    /**
     * Any Throwable is rethrown unchanged through sneakyThrow, so callers see the original
     * exception type, not a wrapper.
     */
    public Bitmap prepareBitmapSafely(Bitmap regularBitmap) {
        try {
            prepareBitmap(regularBitmap);
            return regularBitmap;
        } catch (Throwable e) {
            throw sneakyThrow(e);
        }
    }

    /**
     * 不声明地重新抛出受检异常
     */
    @SuppressWarnings("unchecked")
    private static <E extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws E {
        // The cast to E is erased, so the original throwable is thrown as is. The RuntimeException
        // return type only lets callers write "throw sneakyThrow(e)"; the method never returns.
        throw (E) thrown;
    }

    /**
     * Needs a non-null adParameter, so it throws after destroy. Logging happens only once
     * BaseApplication is initialized.
     */
    public void loadImage(String url, ImageView imageView, String tag) {
        if (!TextUtils.isEmpty(url) && imageView != null) {
            if (BaseApplication.isInitialized()) {
                Logger.info(tag + " 图片：" + url);
            }

            // Circle images use ivDefaultId as both placeholder and error image, even when it is
            // 0. Other images get placeholders only when ivDefaultId is non-zero.
            if (imageView instanceof CircleImageView) {
                ((CircleImageView) imageView).setIsShowCircleImag(true);
                ImageLoaderProxy.getInstance().displayCircle(url, imageView, adParameter.ivDefaultId, adParameter.ivDefaultId);
            } else {
                if (adParameter.ivDefaultId != 0) {
                    ImageLoaderProxy.getInstance().displayCenterCropWithPlaceholder(url, imageView, adParameter.ivDefaultId, adParameter.ivDefaultId);
                } else {
                    ImageLoaderProxy.getInstance().displayCenterCrop(url, imageView);
                }
            }

            // The view is made visible only on this path, that is, for a non-empty url and a
            // non-null view.
            imageView.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Loads with no placeholder and, like loadImage, shows the view only when the url is
     * non-empty.
     */
    public void loadImageSimple(ImageView imageView, String imgUrl) {
        if (!TextUtils.isEmpty(imgUrl) && imageView != null) {
            ImageLoaderProxy.getInstance().displayImage(imgUrl, imageView);

            imageView.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Exceptions thrown while starting either request are dropped.
     */
    public void loadGlideImage(final String imgUrl, final ImageView imageView) {
        try {
            if (!TextUtils.isEmpty(imgUrl) && imageView != null) {
                // On API 31 and above, the drawable is loaded straight into the view, and the blur
                // is a RenderEffect added when the resource is ready.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
                    Glide.with(activityRef.get()).load(imgUrl).listener(new RequestListener<Drawable>() {
                        @Override
                        public boolean onLoadFailed(GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {
                            return false;
                        }

                        @Override
                        public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target,
                                                       DataSource dataSource, boolean isFirstResource) {
                            blurView(imageView);
                            // Returning false lets Glide still put the resource into the target;
                            // returning true would leave the view empty.
                            return false;
                        }
                    }).into(imageView);
                } else {
                    // Below API 31, RenderEffect is not available. The bitmap is handed to
                    // setImageBitmapAsync, whose task runs off the main thread.
                    Glide.with(activityRef.get()).asBitmap().load(imgUrl).into(new SimpleTarget<Bitmap>() {

                        @Override
                        public void onResourceReady(Bitmap bitmap, Transition<? super Bitmap> transition) {
                            applyBitmap(BaseAd.this, bitmap, imageView);
                        }
                    });
                }


            }
        } catch (Exception e) {

        }
    }

    /**
     * Runs the Tanx, Huawei and Honor helpers in that order on the same holder and container,
     * leaving out the GDT helper.
     */
    public void bindAdsExceptGdt(NativeAdsInfo adsInfo, ViewGroup containerGroup) {
        TanxFeedAd.unwrapRootView(adsInfo, containerGroup);

        HuaweiNativeAd.unwrapNativeView(adsInfo, containerGroup);

        HonorNativeAd.replaceRootLayout(adsInfo, containerGroup);
    }

    /**
     * Same as bindAllAds without the Huawei helper; GDT, Tanx and Honor run in that order.
     */
    public void bindAdsExceptHuawei(NativeAdsInfo adsInfo, ViewGroup containerGroup) {
        GDTNativeAd.unwrapContainer(adsInfo, containerGroup);
        TanxFeedAd.unwrapRootView(adsInfo, containerGroup);
        HonorNativeAd.replaceRootLayout(adsInfo, containerGroup);
    }

    /**
     * Same as bindAllAds without the Tanx helper.
     */
    public void bindAdsExceptTanx(NativeAdsInfo adsInfo, ViewGroup containerGroup) {
        GDTNativeAd.unwrapContainer(adsInfo, containerGroup);
        HuaweiNativeAd.unwrapNativeView(adsInfo, containerGroup);
        HonorNativeAd.replaceRootLayout(adsInfo, containerGroup);
    }

    /**
     * With a null container it searches the holder's root layout; otherwise it searches the
     * container. The found view is removed from its own parent, which need not be the group that
     * was searched. Any exception, including one from a null adsInfo, is dropped.
     */
    public void removeEmptyView(NativeAdsInfo adsInfo, ViewGroup containerGroup) {
        try {
            View emptyView = null;
            ViewGroup emptyParent = null;
            if (containerGroup == null) {
                emptyView = EmptyView.findEmptyView(adsInfo.getRootViewRelativeLayout());
                if (emptyView != null) {
                    emptyParent = (ViewGroup) emptyView.getParent();
                    if (emptyParent != null) {
                        emptyParent.removeView(emptyView);
                    }
                }
            } else {
                emptyView = EmptyView.findEmptyView(containerGroup);
                if (emptyView != null) {
                    emptyParent = (ViewGroup) emptyView.getParent();
                    if (emptyParent != null) {
                        emptyParent.removeView(emptyView);
                    }
                }
            }
        } catch (Exception e) {

        }
    }

    /**
     * Runs all four vendor helpers in the order GDT, Tanx, Huawei, Honor.
     */
    public void bindAllAds(NativeAdsInfo adsInfo, ViewGroup containerGroup) {
        GDTNativeAd.unwrapContainer(adsInfo, containerGroup);

        TanxFeedAd.unwrapRootView(adsInfo, containerGroup);

        HuaweiNativeAd.unwrapNativeView(adsInfo, containerGroup);

        HonorNativeAd.replaceRootLayout(adsInfo, containerGroup);
    }

    /**
     * 存在多个标记为fingerfly的子View时，移除未标记的子View
     */
    public void removeDuplicateTagViews(NativeAdsInfo adsInfo) {
        // The root must resolve to a non-null group. The loop then walks down chains of
        // single-child ViewGroups to the first level with zero or several children, or stops at a
        // lone non-group child. For example, root → A (one child) → B (three children) examines B.
        ViewGroup adContentGroup = findAdContentGroup(adsInfo.getRootViewRelativeLayout());
        int childCount = adContentGroup.getChildCount();
        while (childCount == 1) {
            View child = adContentGroup.getChildAt(0);
            if (child instanceof ViewGroup) {
                adContentGroup = (ViewGroup) child;
                childCount = adContentGroup.getChildCount();
            } else {
                break;
            }
        }
        // Counts the children whose tag equals the string "fingerfly".
        int tagCount = 0;
        for (int i = 0; i < childCount; i++) {
            View child = adContentGroup.getChildAt(i);
            Object tag = child.getTag();
            if (tag != null && "fingerfly".equals(tag)) {
                tagCount += 1;
            }
        }

        // Runs only when two or more children are tagged; with one tagged child nothing is
        // removed. The loop goes backwards so each removal does not shift children not yet
        // visited. Example: [tagged, plain, tagged] gives a count of 2, and only the plain child
        // is removed.
        if (tagCount > 1) {
            for (int i = childCount - 1; i >= 0; i--) {
                View child = adContentGroup.getChildAt(i);
                Object tag = child.getTag();
                if (tag == null || !"fingerfly".equals(tag)) {
                    adContentGroup.removeView(child);
                }
            }
        }
    }

    public void clearHuaweiContainer() {
        // The container is cleared and hidden only when the string from getAndroidId contains
        // "huawei".
        String aid = DeviceInfoCache.getInstance().getAndroidId(BaseApplication.getAppContext());
        if (!TextUtils.isEmpty(aid)) {
            if (aid.contains("huawei")) {
                if (adsInfo != null && adsInfo.getContainerFrameLayout() != null) {
                    adsInfo.getContainerFrameLayout().removeAllViews();
                    adsInfo.getContainerFrameLayout().setVisibility(View.GONE);
                }
            }
        }
    }

    /**
     * 设置大图广告图片高度自适应
     */
    public void resetBigImgHeight() {
        try {
            if (adParameter != null && adParameter.isResetBigImgHeight) {
                if (AdParameter.Location_Type.NATIVE_BIG_IMG.equals(adParameter.locationType) && adParameter.sidesDistance >= 0) {
                    if (adsInfo != null) {
                        // The image spans the screen width minus sidesDistance, with a 16:9 height
                        // from integer division. Example: 1080 − 60 = 1020 wide, and 1020 × 9 / 16
                        // = 573 high.
                        int imageWidth = DeviceUtils.getScreenWidth(BaseApplication.getAppContext()) - adParameter.sidesDistance;
                        int imageHeight = imageWidth * 9 / 16;
                        // Null views are skipped by setViewSize, which also sets their left and
                        // right margins to 0.
                        setViewSize(adsInfo.getFirstImageView(), imageWidth, imageHeight);
                        setViewSize(adsInfo.getContainerFrameLayout(), imageWidth, imageHeight);
                        setViewSize(adsInfo.getBlueImage(), imageWidth, imageHeight);
                        setViewSize(adsInfo.getVerticalLayer(), imageWidth, imageHeight);
                        setViewSize(adsInfo.getViewClickPrompt(), imageWidth, imageHeight);
                    }
                }
            }
        } catch (Exception e) {
            // Exceptions are logged only once the app is initialized; otherwise they are dropped.
            if (BaseApplication.isInitialized()) {
                Logger.info("设置大图广告 高度 异常。。。。。" + CrashHandler.getStackTraceText(e));
            }
        }
    }

    public void matchContainerWidth() {
        if (adsInfo.getContainerFrameLayout() != null) {
            // The params object is changed in place and not set again, so the new width shows at
            // the view's next layout pass.
            ViewGroup.LayoutParams containerParams = adsInfo.getContainerFrameLayout().getLayoutParams();
            containerParams.width = FrameLayout.LayoutParams.MATCH_PARENT;
        }
    }

    public void performClick() {
        if (clickListener != null) {
            clickListener.onClick();
        }
    }

    /**
     * Skipped when the object is null or there is no reforceAdBean. adParameter itself must be
     * non-null.
     */
    public void setReforceAdInfo(Object object, String adId) {
        if (object != null && adParameter.reforceAdBean != null) {
            adParameter.reforceAdBean.objectAd = object;
            adParameter.reforceAdBean.mediaInfo = mediaInfo;
            adParameter.reforceAdBean.adId = adId;
        }
    }

    /**
     * adsInfo must be non-null; only the dialog is null-checked.
     */
    public void updateDialogProgress(float factor) {
        if (adsInfo.getDialog() != null) {
            adsInfo.getDialog().setWidthRatio(factor);
        }
    }

    public void updateDialogSize(int width, int height) {
        if (adsInfo.getDialog() != null) {
            adsInfo.getDialog().setRatioSize(width, height);
        }
    }

    /**
     * type is a View visibility constant such as View.GONE.
     */
    public void setAdTagLayoutVisibility(int type) {
        if (this.adsInfo != null && this.adsInfo.getAdTagLayout() != null) {
            this.adsInfo.getAdTagLayout().setVisibility(type);
        }
    }

    public void setAdTagViewVisibility(int type) {
        if (adsInfo != null && adsInfo.getAdTagView() != null) {
            adsInfo.getAdTagView().setVisibility(type);
        }
    }

    public void setDeleteViewVisibility(int type) {
        if (adsInfo != null && adsInfo.getDelteView() != null) {
            adsInfo.getDelteView().setVisibility(type);
        }
    }

    /**
     * 模糊视图
     */
    public void blurView(ImageView imageView) {
        try {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S && imageView != null) {

                // Blur radius is 25 px on both axes, and CLAMP repeats edge pixels. Below API 31
                // this does nothing; that path blurs the bitmap in prepareBitmap instead.
                RenderEffect effect = RenderEffect.createBlurEffect(25f, 25f, Shader.TileMode.CLAMP);
                imageView.setRenderEffect(effect);
            }
        } catch (Exception e) {
        }
    }

    /**
     * 布局左对齐
     *
     * @param verticalLayout 目前只处理FrameLayout的LayoutParams
     */
    public void layoutLeftAligned(View view, ViewGroup.LayoutParams verticalLayout) {
        // Throws ClassCastException if either params object is not a FrameLayout.LayoutParams.
        // Both are changed in place, not set again.
        FrameLayout.LayoutParams fLayoutParams = (FrameLayout.LayoutParams) verticalLayout;
        fLayoutParams.gravity = Gravity.LEFT;
        fLayoutParams.leftMargin = DeviceUtils.dpToPx(20);
        fLayoutParams.rightMargin = DeviceUtils.dpToPx(20);
        view.setVisibility(View.VISIBLE);
        FrameLayout.LayoutParams textLayout = (FrameLayout.LayoutParams) view.getLayoutParams();
        textLayout.gravity = Gravity.CENTER_VERTICAL | Gravity.LEFT;
        // Starts the text after the left-aligned view and its two margins. Example: a width of 100
        // px with 20 dp = 60 px gives 100 + 60 + 60 = 220 px.
        textLayout.leftMargin = fLayoutParams.width + fLayoutParams.leftMargin + fLayoutParams.rightMargin;
        textLayout.rightMargin = fLayoutParams.leftMargin;
    }

    /**
     * A null view is ignored. Views whose params have margins also lose their left and right
     * margins, so the given width is used as is.
     */
    public void setViewSize(View view, int viewWidth, int viewHeight) {
        if (view == null)
            return;
        ViewGroup.LayoutParams layoutParams = view.getLayoutParams();
        layoutParams.height = viewHeight;
        layoutParams.width = viewWidth;
        if (layoutParams instanceof ViewGroup.MarginLayoutParams) {
            ((ViewGroup.MarginLayoutParams) layoutParams).leftMargin = 0;
            ((ViewGroup.MarginLayoutParams) layoutParams).rightMargin = 0;
        }
        view.setLayoutParams(layoutParams);
    }

    /**
     * True only after markReady and then markDisplayed have both run.
     */
    public boolean isDisplayed() {
        return state == 2;
    }

    /**
     * Does nothing in this class.
     */
    @OnLifecycleEvent(Lifecycle.Event.ON_RESUME)
    public void onResume() {

    }

    /**
     * 显示主图，无地址时显示默认背景
     */
    public void showFirstImage(String url, boolean hideAll) {
        // adsInfo must be non-null; the two image views may be null.
        ImageView mImageMain = adsInfo.getFirstImageView();
        ImageView blueImage = adsInfo.getBlueImage();
        if (hideAll) {
            ViewUtils.setVisibilityIfChanged(mImageMain, View.GONE);
        }

        // Picks blueImage whenever it exists or hideAll is false; otherwise it falls back to the
        // main image. So with hideAll false and no blueImage, nothing is shown. With hideAll true
        // and no blueImage, the main image just hidden is made visible again.
        mImageMain = blueImage != null || !hideAll ? blueImage : mImageMain;
        if (mImageMain != null) {
            mImageMain.setVisibility(View.VISIBLE);
            if (!TextUtils.isEmpty(url)) {
                // On API 31+ the loaded image is blurred.
                loadGlideImage(url, mImageMain);
                showVerticalLayer();
            } else {
                // With no url, a default background is shown and the vertical layer is left alone.
                mImageMain.setImageResource(R.drawable.ad_default_blue_bg);
            }
        }
    }

    public final void showVerticalLayer() {
        if (adsInfo.getVerticalLayer() != null) {
            adsInfo.getVerticalLayer().setVisibility(View.VISIBLE);
        }
    }

    /**
     * 隐藏竖版布局相关视图
     */
    public void hideVerticalViews() {
        // adsInfo must be non-null unless skipHide is true.
        if (!skipHide) {
            View mHorizontalLayer = adsInfo.getVerticalView();
            View mVerticalLayer = adsInfo.getVerticalLayer();
            ImageView blueImage = adsInfo.getBlueImage();
            ImageView mVerticalIcon = adsInfo.getVerticalIcon();
            ViewUtils.setVisibilityIfChanged(mHorizontalLayer, View.GONE);
            ViewUtils.setVisibilityIfChanged(blueImage, View.GONE);
            ViewUtils.setVisibilityIfChanged(mVerticalLayer, View.GONE);
            ViewUtils.setVisibilityIfChanged(mVerticalIcon, View.GONE);
        }
    }

    /**
     * 隐藏应用宣传导流视图
     */
    public void hideAppMessageRoot() {
        if (adsInfo != null && adsInfo.getAppMessageRootView() != null) {
            adsInfo.getAppMessageRootView().setVisibility(View.GONE);
        }
    }

    /**
     * 隐藏banner图片
     */
    public void hideBannerImage() {
        if (adsInfo != null && adsInfo.getBannerImage() != null) {
            adsInfo.getBannerImage().setVisibility(View.GONE);
        }
    }

    /**
     * 隐藏其他广告标签
     */
    public void hideOtherAdTag() {
        if (adsInfo != null && adsInfo.getOtherAdTagTextView() != null) {
            adsInfo.getOtherAdTagTextView().setVisibility(View.GONE);
        }
    }

    /**
     * Reuses a view found by findEmptyView. Otherwise it creates one with the activity and the
     * searched group and adds it as that group's last child. A null container means the holder's
     * root layout is used.
     */
    public EmptyView getOrCreateEmptyView(NativeAdsInfo adsInfo, ViewGroup containerGroup) {
        EmptyView emptyView;
        if (containerGroup == null) {
            emptyView = EmptyView.findEmptyView(adsInfo.getRootViewRelativeLayout());
            if (emptyView == null) {
                emptyView = new EmptyView(activityRef.get(), adsInfo.getRootViewRelativeLayout());
                adsInfo.getRootViewRelativeLayout().addView(emptyView);
            }
        } else {
            emptyView = EmptyView.findEmptyView(containerGroup);
            if (emptyView == null) {
                emptyView = new EmptyView(activityRef.get(), containerGroup);
                containerGroup.addView(emptyView);
            }
        }
        return emptyView;
    }

    /**
     * 格式化数值为明文显示
     */
    public String formatCountdown(long totalCountdown, long countdown) {
        String countText = "";
        // Elapsed time is total minus remaining, in milliseconds, cut to whole seconds. Example:
        // 90000 − 5000 = 85 s gives "1分25秒", and 30 s gives "30秒". If countdown is greater than
        // total, the value is negative and falls in the seconds branch.
        int seconds = (int) ((totalCountdown - countdown) / 1000);
        if (seconds < 60) {
            countText = seconds + "秒";
        } else {
            int mins = seconds / 60;
            seconds = seconds % 60;
            countText = mins + "分" + seconds + "秒";
        }

        return countText;
    }

    public void setClickListener(ClickListener clickListener) {
        this.clickListener = clickListener;
    }

    public void setAdParamListener(DataCallback<AdParameter> listener) {
        this.adParamListener = listener;
    }

    public void setAdStateListener(SplashAdListener adStateListener) {
        this.adStateListener = adStateListener;
    }

    /**
     * Also runs on ON_DESTROY when the host is a LifecycleOwner. Afterwards adsInfo and
     * adParameter are null, so helpers that use them without a check throw.
     */
    @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
    public void destroy() {
        if (activityRef != null) {
            activityRef.clear();
        }
        loader = null;

        if (keepInfo) {
            mediaInfo = null;
        }
        adParameter = null;

        adsInfo = null;
        if (lifecycleOwner != null) {
            // Stops further lifecycle callbacks to this instance.
            lifecycleOwner.getLifecycle().removeObserver(this);
        }
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_PAUSE)
    public void onPause() {
        // An ad that is ready when the host pauses counts as displayed; an ad still at state 0
        // stays unchanged.
        markDisplayed();
    }

    public void markReady() {
        // Sets state to 1 unconditionally, so calling it after display turns a displayed ad back
        // into a ready one.
        state = 1;
    }

    public final void markDisplayed() {
        // Only ready ads move to displayed.
        if (state == 1) {
            state = 2;
        }
    }
}
