/*
 * Builds a non-cancelable exit-confirmation dialog that can carry a native big-image ad above its
 * exit and cancel buttons. The constructor sizes the dialog from cached screen dimensions,
 * inflates and wires the views and, when ads are allowed, runs a first ad load that only records
 * success or failure in needAd. A later show() uses that flag to choose between a real ad load
 * (whose callback then calls showDialog), a hand-back through ExitCallback.onFallback, or the
 * plain dialog. showDialog lays out, themes and scales the views once the window exists, and
 * registers a configuration listener that dismiss() unregisters.
 */
package ad.tablescreen;

import android.app.Activity;
import android.app.Dialog;
import android.content.ComponentCallbacks;
import android.content.res.Configuration;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.lu.base.BaseApplication;
import com.lu.figerflyads.R;
import com.lu.figerflyads.bean.AdParameter;
import com.lu.figerflyads.bean.MediaInfo;
import com.lu.figerflyads.bean.NativeAdsInfo;
import com.lu.textsize.TextSizeManager;

import app.config.AppState;
import ads.banner.AdDisplayController;
import app.ads.callback.ResultCallback;
import ads.control.AdPositionFactory;
import ads.control.NativeAdsFactory;
import ads.control.VpnAdState;
import app.stat.AnalyticsUtil;
import app.stat.AppTypeChecker;
import app.readmode.theme.ReadModeTheme;
import app.readmode.theme.ThemeHelper;
import app.util.DeviceUtils;
import app.util.Logger;
import app.util.ViewUtils;

public class ExitAdDialog extends Dialog {
    public Activity activity;

    public RelativeLayout adContainer;// 展示广告的区域
    public View dialogView, maskView;
    public TextView sureExitView, exitAppView, cancelView;

    public ConstraintLayout rootLayout;
    //广告参数封装
    public AdParameter adParameter;

    public NativeAdsInfo nativeAds;//广告数据
    /**
     * needAd becomes true only when a probe load in loadAd succeeds while nativeAds is still null,
     * and show() clears it after use. adDisabled holds the weather-app check and is passed
     * inverted to every shouldBlockAdsWith call.
     */
    public boolean needAd,adDisabled ;//是否需要展示广告
    public boolean adHidden;//展示广告时是否隐藏广告补位布局
    public ExitCallback exitListener;

    public boolean showAd;
    /**
     * Registered by showDialog and removed by dismiss. It compares the current screen width with
     * the one cached by computeWidth, so a width change while the dialog is showing closes it
     * instead of laying it out again.
     */
    public final ComponentCallbacks configListener = new ComponentCallbacks() {
        @Override
        public void onConfigurationChanged(Configuration newConfig) {
            int width = DeviceUtils.getScreenWidth(BaseApplication.getAppContext());
            if (width != screenWidth) {
                //显示广告时 如果屏幕宽度发生了变化 直接取消弹框
                if (adContainer.getChildCount() > 0) {
                    adHidden = true;
                }
                Logger.info("app 退出弹框广告 屏幕宽度发生变化 需要隐藏弹框");
                dismiss();
            }
        }

        @Override
        public void onLowMemory() {
        }
    };

    public int screenWidth;
    public int screenHeight;

    public int dialogWidth;
    public float screenRatio;

    /**
     * adDisabled must be set before setupDialog, because its ad-block check reads it. dialogWidth
     * must exist before onCreate uses it for the content view.
     */
    public ExitAdDialog(@NonNull Activity activity, boolean showAd) {
        super(activity, R.style.table_screen_ad_dialog_style);
        this.activity = activity;

        this.showAd = showAd;

        adDisabled = AppTypeChecker.isWeather();

        computeWidth();

        setupDialog();
    }

    public interface ExitCallback {
        void onExit();
        void onFallback();
    }

    /**
     * Guarded by isShowing so the callbacks are unregistered only after showDialog has registered
     * them. Any exception from dismissing or unregistering is swallowed, so a repeated or late
     * call does nothing visible.
     */
    @Override
    public void dismiss() {
        try {
            //是否在弹框
            if (this.isShowing()) {
                super.dismiss();
                getContext().unregisterComponentCallbacks(configListener);
            }
        } catch (Exception e) {

        }
    }


    /**
     * Scales text from screenRatio and screenHeight, so computeWidth must have run first. The ad
     * description views are scaled only once nativeAds exists.
     */
    public final void updateTextSize() {
        TextSizeManager.applyScaledTextSizeHigh(screenRatio, screenHeight, exitAppView, cancelView);
        TextSizeManager.applyScaledTextSizeTop(screenRatio, screenHeight, sureExitView);
        if (nativeAds != null) {
            TextSizeManager.applyScaledTextSizeTop(screenRatio, screenHeight, nativeAds.getDescriptionView(), nativeAds.getVerticalDes());
        }
    }

    /**
     * The ratio is height over width, e.g. 2340/1080 ≈ 2.167. Screens matched by isSmallRatio get
     * a fixed scaled width of 330; all others take the full width less the padding on both sides.
     */
    public final void computeWidth() {
        screenWidth = AppState.screenWidth;
        screenHeight = AppState.screenHeight;
        screenRatio = screenHeight * 1.0f / screenWidth;
        if (DeviceUtils.isSmallRatio(screenRatio)) {
            dialogWidth = DeviceUtils.getCachedScaledPx(screenRatio, screenHeight, 330f);
        } else {
            dialogWidth = screenWidth - getHorizontalPadding() * 2;
        }

    }

    public final int getHorizontalPadding() {
        // Padding is width/24, scaled by how far the ratio falls below 16:9. At 1080x1920 it is
        // 45*(1+0)=45px; at 1080x2340 it is 45*(1+1.778-2.167)≈27px. Taller screens shrink it,
        // hence the 15dp floor.
        int padding = (int) (screenWidth * 1.0f / 24 * (1f + (16f / 9f - screenHeight * 1f / screenWidth)));
        int minPadding = DeviceUtils.dipToPxWithDensity(getContext(), 15);
        return padding < minPadding ? minPadding : padding;
    }

    public final void setupDialog() {
        bindViews(LayoutInflater.from(getContext()).inflate(R.layout.dialog_app_exit, null));
        bindClicks();
        // Preloads only when showAd is set and shouldBlockAdsWith returns false for the inverted
        // weather flag.
        if (!VpnAdState.getInstance().shouldBlockAdsWith(!adDisabled) && showAd) {
            loadAd();
        }
    }

    public final void bindClicks() {
        exitAppView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                AnalyticsUtil.onEvent(BaseApplication.getAppContext(), "Home_ExitPopup_Exit");
                if (exitListener != null) {
                    exitListener.onExit();
                }
            }
        });
        cancelView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                AnalyticsUtil.onEvent(BaseApplication.getAppContext(), "Home_ExitPopup_Cancel");
                dismiss();
            }
        });
    }

    public final void bindViews(View view) {
        if (view != null) {
            dialogView = view;
            rootLayout = view.findViewById(R.id.con_out);

            adContainer = view.findViewById(R.id.rlv_ad);

            maskView = view.findViewById(com.lu.autoupdate.R.id.viewLayer);

            sureExitView = view.findViewById(R.id.tv_sure_exit);
            exitAppView = view.findViewById(R.id.tv_exit_app);
            cancelView = view.findViewById(R.id.tv_cancel);

        }
    }

    /**
     * 加载app退出广告
     */
    public final void loadAd() {
        // Created once and reused by every later load.
        if (adParameter == null) {
            adParameter = AdPositionFactory.createAppExitBigAd();
        }

        //展示一个个上一次广告关闭的再下一个
        if (needAd) {
            nativeAds = NativeAdsFactory.createAppExitAd(activity, "app退出大图广告");
            resizeAdLayouts();
        }

        // nativeAds is passed in two argument slots and is still null during the probe load.
        AdDisplayController adController = new AdDisplayController(activity, adContainer, adParameter, nativeAds, nativeAds, "app退出大图广告");
        adController.setAdListener(new ResultCallback<MediaInfo>() {
            @Override
            public void onFailure() {
                // The dialog is shown only if an ad object exists. Otherwise onFailure clears needAd
                // and onSuccess sets it.
                if (nativeAds != null) {
                    showDialog();
                } else {
                    needAd = false;
                    Logger.info("app 退出弹框广告请求失败了");
                }
            }

            @Override
            public void onSuccess(MediaInfo mediaInfo) {
                if (nativeAds != null) {
                    showDialog();
                } else {
                    needAd = true;
                    Logger.info("app 退出弹框广告请求成功了");
                }
            }
        });
        adController.startLoad();
    }

    /**
     * Requires nativeAds to be non-null. The media, picture, video and click-prompt views share a
     * 16:9 box at dialogWidth, e.g. 990px wide gives 990*9/16=556.875, truncated to 556px tall.
     * The blue picture is 5dp taller.
     */
    public final void resizeAdLayouts() {
        computeWidth();
        View rootView = nativeAds.getRootViewRelativeLayout();

        FrameLayout picContent = rootView.findViewById(R.id.fl_iv_video_content);
        RelativeLayout.LayoutParams layout1 = (RelativeLayout.LayoutParams) picContent.getLayoutParams();
        layout1.width = dialogWidth;
        layout1.height = (int) (layout1.width * 9.0f / 16);

        FrameLayout.LayoutParams layout2 = (FrameLayout.LayoutParams) rootView.findViewById(R.id.iv_pic).getLayoutParams();
        layout2.width = layout1.width;
        layout2.height = layout1.height;

        FrameLayout.LayoutParams layout3 = (FrameLayout.LayoutParams) rootView.findViewById(R.id.fl_video).getLayoutParams();
        layout3.width = layout1.width;
        layout3.height = layout1.height;

        FrameLayout.LayoutParams layout4 = (FrameLayout.LayoutParams) rootView.findViewById(R.id.ll_click_prompt).getLayoutParams();
        layout4.width = layout1.width;
        layout4.height = layout1.height;

        FrameLayout.LayoutParams layout5 = (FrameLayout.LayoutParams) rootView.findViewById(R.id.iv_pic_blue).getLayoutParams();
        layout5.width = layout1.width;
        layout5.height = layout1.height + DeviceUtils.dpToPx(5);

        RelativeLayout.LayoutParams layout6 = (RelativeLayout.LayoutParams) nativeAds.getDescriptionView().getLayoutParams();
        layout6.topMargin = DeviceUtils.getCachedScaledPx(screenRatio, screenHeight, 8);
        layout6.leftMargin = DeviceUtils.getCachedScaledPx(screenRatio, screenHeight, 12);
        // The description margins mirror each other: bottom equals top and right equals left.
        layout6.bottomMargin = layout6.topMargin;
        layout6.rightMargin = layout6.leftMargin;

    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Not cancelable, so the back key and outside touches do not close it. It closes through
        // the cancel button, configListener or a direct dismiss() call.
        setCancelable(false);
        // The content width is dialogWidth as computed at construction; applyWidth re-syncs it on
        // every showDialog.
        setContentView(dialogView, new ViewGroup.LayoutParams(dialogWidth, ViewGroup.LayoutParams.WRAP_CONTENT));
    }

    /**
     * 广告开关
     */
    public boolean adEnabled = true;

    public void setAdEnabled(boolean open) {
        this.adEnabled = open;
    }

    /**
     * Recomputes the sizes and applies dialogWidth to both the content view and the window. It
     * runs from populateDialog, after super.show.
     */
    public final void applyWidth() {
        computeWidth();

        ViewGroup.LayoutParams layoutParams = dialogView.getLayoutParams();
        layoutParams.width = dialogWidth;
        dialogView.setLayoutParams(layoutParams);

        Window window = getWindow();
        WindowManager.LayoutParams attributes = window.getAttributes();
        attributes.width = dialogWidth;
        window.setAttributes(attributes);
    }

    public void setExitListener(ExitCallback exitListener) {
        this.exitListener = exitListener;
    }

    /**
     * The exit and cancel buttons get identical scaled sizes. The chained assignment gives
     * exitAppView equal right and top margins.
     */
    public final void adjustButtons() {
        ConstraintLayout.LayoutParams lp;
        lp = (ConstraintLayout.LayoutParams) sureExitView.getLayoutParams();
        lp.topMargin = DeviceUtils.getCachedScaledPx(screenRatio, screenHeight, 13);



        lp = (ConstraintLayout.LayoutParams)  exitAppView.getLayoutParams();
        lp.height = DeviceUtils.getCachedScaledPx(screenRatio, screenHeight, 40);
        lp.width = DeviceUtils.getCachedScaledPx(screenRatio, screenHeight, 137);
        lp.rightMargin = lp.topMargin=DeviceUtils.getCachedScaledPx(screenRatio, screenHeight, 16);

        ConstraintLayout.LayoutParams lp2 = (ConstraintLayout.LayoutParams)  cancelView.getLayoutParams();
        lp2.height = lp.height;
        lp2.width = lp.width;

        lp = (ConstraintLayout.LayoutParams)  dialogView.findViewById(R.id.view_padding).getLayoutParams();
        lp.height = DeviceUtils.getCachedScaledPx(screenRatio, screenHeight, 8);
    }

    @Override
    public void show() {

        if (dialogView == null) {
            exitListener.onFallback();
            return;
        }
        // With ads enabled, the dialog is never shown directly here. It appears only through
        // loadAd's callback once nativeAds exists; otherwise onFallback runs.
        if (adEnabled) {
            if (needAd && !VpnAdState.getInstance().shouldBlockAdsWith(!adDisabled)) {
                loadAd();
                // needAd is cleared only after loadAd has read it, so that call builds nativeAds
                // and its callback shows the dialog. Once nativeAds exists, both callbacks only
                // show the dialog, so nothing sets needAd again.
                needAd = false;
            } else {
                if (exitListener != null) {
                    exitListener.onFallback();
                }
            }
        } else if (needAd) {
            // Here too needAd is still true inside loadAd, so nativeAds is built and the load's
            // callback shows the dialog.
            loadAd();//需要广告 但是广告开关是关闭的 静默加载下一次广告就可以了
            needAd = false;
        } else {
            showDialog();
        }
    }

    /**
     * Runs after super.show so that the window exists. The order is width, theme, button geometry,
     * then text sizes.
     */
    public final void populateDialog() {
        applyWidth();
        applyStyles();
        adjustButtons();
        updateTextSize();
        // adContainer is hidden once adHidden has been set by a width change or while ads are
        // blocked.
        ViewUtils.setVisibilityIfChanged(adContainer, (adHidden || VpnAdState.getInstance().shouldBlockAdsWith(!adDisabled)) ? View.GONE : View.VISIBLE);
        AnalyticsUtil.onEvent(BaseApplication.getAppContext(), "Home_ExitPopup");

    }
    public final void showDialog(){
        super.show();
        populateDialog();
        // Registered after showing, so that dismiss(), which unregisters only while the dialog is
        // showing, stays paired with it.
        getContext().registerComponentCallbacks(configListener);
    }

    public final void applyStyles() {
        ThemeHelper.applyBackground(ReadModeTheme.dialogBg,rootLayout);
        ViewUtils.setVisibilityIfChanged(maskView, View.VISIBLE);
        ThemeHelper.applyBackground(ReadModeTheme.bgTransparent, maskView);
        // The description view gets the title color only when an ad object exists; otherwise null
        // is passed in its place.
        ThemeHelper.applyTextColor(ReadModeTheme.titleColor, sureExitView, nativeAds != null ? nativeAds.getDescriptionView() : null);

        ThemeHelper.applyTextColor(ReadModeTheme.accentColor, cancelView);

        // Weather banner builds replace both button backgrounds with the rounded 0099ff drawables.
        if(AppTypeChecker.isWeatherBanner()) {
            ThemeHelper.applyBackground(R.drawable.bg_corner_10dp_0099ff, exitAppView);
            ThemeHelper.applyBackground(R.drawable.bg_corner_stroke_10dp_0099ff, cancelView);
        }
    }
}
