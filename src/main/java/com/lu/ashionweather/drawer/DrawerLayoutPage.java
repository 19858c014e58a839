/*
 * Builds and runs the left drawer that opens over the home screen. The drawer is sized to a
 * fraction of the screen width and its swipe-to-open edge is widened. On the first open, its
 * content is inflated off the main thread, then rows, text and a native feed ad are scaled to the
 * space left. A DrawerListener calls refreshSidebarContent when an opening begins: the first time
 * it inflates, and later it refreshes only what the *NeedsUpdate flags mark. Clicks open other
 * screens or start positioning, then post delayed handler messages that close the drawer; the host
 * activity's lifecycle events resume positioning or release resources.
 */
package com.lu.ashionweather.drawer;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Point;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.Display;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.asynclayoutinflater.view.AsyncLayoutInflater;
import androidx.core.view.GravityCompat;
import androidx.customview.widget.ViewDragHelper;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleObserver;
import androidx.lifecycle.Observer;
import androidx.lifecycle.OnLifecycleEvent;

import com.lu.ashionweather.MyApplication;
import com.lu.ashionweather.R;
import com.lu.ashionweather.activity.setting.SetActivity;
import com.lu.ashionweather.activity.setting.WidgetSkinActivity;
import com.lu.ashionweather.background.BackgroundChooseActivity;
import com.lu.ashionweather.background.BackgroundEntity;
import com.lu.ashionweather.city.ManageCityActivity;
import com.lu.ashionweather.utils.FastClickUtil;
import com.lu.ashionweather.widgetskin.bean.SkinInfo;
import com.lu.ashionweather.widgetskin.bean.SkinSpInfo;
import com.lu.base.BaseApplication;
import com.lu.figerflyads.bean.AdParameter;
import com.lu.figerflyads.bean.MediaInfo;
import com.lu.figerflyads.bean.NativeAdsInfo;
import com.lu.textsize.TextSizeManager;

import java.lang.reflect.Field;
import java.util.List;

import com.jeremyliao.liveeventbus.LiveEventBus;
import com.lu.textsize.TextSizeUtils;
import app.util.ViewUtils;
import app.util.DeviceUtils;
import app.util.Logger;
import weather.background.scenes.WeatherBackgroundManager;
import app.stat.PrefsUtil;
import app.stat.ThreadPoolHelper;
import app.stat.AnalyticsUtil;
import app.weather.common.ThemeColors;
import ad.helper.SplashAdHelper;
import com.lu.ashionweather.utils.WeatherUtils;
import app.weather.ui.VoiceController;
import app.membership.MembershipManager;
import app.login.dialog.LoginLauncher;
import app.widget.skin.WidgetSkinManager;
import app.citylimit.CityLimitDialog;
import app.ui.location.ConfirmDialogHelper;
import app.ui.location.CityLocator;
import app.ads.callback.ResultCallback;
import app.receiver.ScreenListener;
import app.receiver.ConfigEvents;
import app.readmode.theme.ReadModeTheme;
import app.readmode.theme.ThemeHelper;
import ads.banner.AdDisplayController;
import ads.control.VpnAdState;
import ads.control.AdPositionFactory;
import ads.control.ModuleDisplayControl;
import ads.control.NativeAdsFactory;
import app.util.NetworkUtils;
import com.lu.recommendapp.utils.statusbar.StatusBarUtil;

/**
 * 负一屏容器,用于聚合一屏中所有的view
 */
public class DrawerLayoutPage implements View.OnClickListener, LifecycleObserver {
    /**
     * Host screen: it is also the lifecycle owner this page observes and the owner of the
     * LiveEventBus subscription, so those end with it.
     */
    public FragmentActivity activity;
    public DrawerLayout drawerLayout;
    public RelativeLayout manageCityLayout;
    public RelativeLayout skinLayout;
    /**
     * Non-null once inflation has been requested, which stops a second inflation; onDestroy clears
     * it so a late inflate result is dropped.
     */
    public AsyncLayoutInflater layoutInflater;
    /**
     * Set when the user starts dragging the drawer open, so the settling that follows does not
     * refresh the content a second time; cleared on idle and on open.
     */
    public boolean draggingStarted;
    /**
     * Found directly in the DrawerLayout by initDrawerWidth, not in the inflated layout; the
     * inflated root is added to it, so a child count above zero means inflation has finished.
     */
    public RelativeLayout drawerContent;
    /**
     * These view fields stay null until the async inflate callback runs bindViews, so code that
     * reads them must run after that or check for null.
     */
    public TextView manageCityText;
    public TextView skinText;
    public RelativeLayout topLayout;
    /**
     * Passed to CityLocator and set to consume every touch, so while it is shown the rows beneath
     * it get no input.
     */
    public RelativeLayout touchBlocker;
    public ImageView closeButton;
    public TextView titleText;
    public ImageView loginIcon;
    public TextView cityText;
    public TextView loginText;
    public ImageView skinIcon;
    public RelativeLayout adContainer;
    public RelativeLayout accountLayout;
    public TextView weatherText;
    public RelativeLayout backgroundLayout;
    public TextView subtitleText;
    public RelativeLayout settingsLayout;
    public ImageView settingsIcon;
    public ImageView backgroundIcon;
    public ImageView manageCityIcon;
    public TextView settingsText;
    public TextView locationNameText;
    public TextView exitText;
    public RelativeLayout locationLayout;
    public LinearLayout contentLayout;

    /**
     * Built lazily by showExitDialog unless set from outside through setExitDialog.
     */
    public ConfirmDialogHelper exitDialog;
    /**
     * Drawer width as a share of screen width; it also sets the drag-edge width and the ad width.
     * Example: 1080 px wide gives an 810 px drawer.
     */
    public float widthRatio = 0.75F;
    /**
     * False until refreshOnOpen first runs; after that, only the items flagged for update are
     * reloaded.
     */
    public boolean initialized = false;
    public boolean skinNeedsUpdate;
    public boolean locationNeedsUpdate;
    /**
     * Set by the screen listener given to CityLocator; onResume reads it to restart locating and
     * then clears it.
     */
    public boolean needRefreshOnResume;
    /**
     * Set only by the close button before closing, so onDrawerClosed can choose its analytics
     * label; cleared on the next open.
     */
    public boolean closedByButton;
    /**
     * Analytics value sent on the next open, then reset to the default, so setPositionName affects
     * a single open only.
     */
    public String positionName = "首页右滑";
    public int screenWidth;
    public int screenHeight;
    public float density;
    /**
     * 45 dp, used both as the close button's square size and as the least slack wanted above and
     * below the content.
     */
    public int edgeMargin = DeviceUtils.dpToPx(45.0F);
    public boolean cityNameNeedsUpdate;
    public CityLocator positionHelper;
    /**
     * Messages: 1 closes the drawer, 2 posts a tab-selection request on the event bus, and 3 sends
     * msg.obj to setLocationText. Delayed messages are removed in onDestroy.
     */
    public Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 1: {
                    closeSidebar();
                    break;
                }
                case 2: {
                    LiveEventBus.get("REQUEST_SELECT_TAB", String.class).post("SET_TAB_NAME");
                    break;
                }
                case 3: {
                    setLocationText(msg.obj);
                    break;
                }
            }

        }
    };
    /**
     * Built once on the first ad load, then reused and changed on each later load.
     */
    public AdParameter adParameter;
    /**
     * Measured height of contentLayout; it stays 0 until scheduleLayoutUpdate's posted task runs,
     * and refreshOnOpen will not load an ad while it is 0.
     */
    public int contentHeight;
    /**
     * Chosen by hasEnoughSpaceForBigAd on each load; computeContentHeight uses it to pick its row
     * count.
     */
    public boolean bigImageAdMode;
    public NativeAdsInfo nativeAdsInfo;
    public int adImageWidth;
    public int adImageHeight;
    public int adTotalHeight;
    /**
     * Set to true as soon as a load starts, not when it succeeds, so measuring and opening do not
     * start a second load; it is reset on failure and on a VIP status change.
     */
    public boolean adLoaded = false;
    /**
     * Left and right padding of contentLayout, set in applyAdMargins; computeAdSize subtracts it
     * twice, so it must be set before an ad is sized.
     */
    public int sidePadding;
    // 抽屉状态：0 关闭，1 打开
    public int drawerState;

    /**
     * Order matters: screen metrics must be stored before initDrawerWidth, which uses screenWidth;
     * the drag-edge change and the listener then act on the sized drawer.
     */
    public DrawerLayoutPage(FragmentActivity activity, DrawerLayout drawerLayout, float screenDensity, int screenWidth, int screenHeight) {

        this.activity = activity;
        this.drawerLayout = drawerLayout;
        this.density = screenDensity;
        this.screenWidth = screenWidth;
        this.screenHeight = screenHeight;
        // Registering as an observer makes the annotated onResume and onDestroy run with the
        // activity.
        activity.getLifecycle().addObserver(this);
        drawerLayout.setDrawerLockMode(DrawerLayout.LOCK_MODE_UNLOCKED);
        drawerLayout.setScrimColor(activity.getResources().getColor(R.color.trans_00));
        initDrawerWidth();
        adjustDragEdge(activity, drawerLayout, widthRatio);
        registerDrawerListener();
    }


    /**
     * Returns the name of the first saved background whose state is 1. If the list is null, has no
     * such entry, or throws while being read, the season name from WeatherBackgroundManager is
     * used.
     */
    public static String getCurrentBackgroundName() {
        List<BackgroundEntity> backgroundList = PrefsUtil.getList(BaseApplication.getAppContext(), "spWeatherBackground", BackgroundEntity.class);

        if (backgroundList != null) {
            try {
                for (int i = 0; i < backgroundList.size(); i++) {
                    if (backgroundList.get(i).getState() == 1) {
                        return backgroundList.get(i).getName();
                    }
                }
            } catch (Exception e) {

            }
        }

        return WeatherBackgroundManager.seasonName;
    }


    /**
     * Runs after an ad loads: it applies the current text size set and theme colors to the ad's
     * description, title, tag and close views. It does nothing while no ad info exists.
     */
    public final void applyAdTextStyle() {
        if (nativeAdsInfo != null) {
            //描述
            TextSizeManager.applyTextSizeSet2(nativeAdsInfo.getDescriptionView());
            //描述
            ThemeHelper.applyTextColor(ReadModeTheme.titleColor, nativeAdsInfo.getDescriptionView());
            //标题 推广 查看
            ThemeHelper.applyTextColor(ReadModeTheme.pickerSelectedColor, nativeAdsInfo.getTitleView(), nativeAdsInfo.getOtherAdTagTextView());
            //关闭按钮
            ThemeHelper.applyImage((ImageView) nativeAdsInfo.getDelteView(), ReadModeTheme.adCloseIcon);
        }
    }

    /**
     * The locator is built once and bound to touchBlocker, but its callbacks are set again on
     * every call. Both outcomes release it, success also closes the drawer, and the screen
     * listener marks whether onResume should locate again.
     */
    public final void startPositioning() {
        if (positionHelper == null) {

            positionHelper = new CityLocator(activity, touchBlocker);
        }
        positionHelper.setCallback(new CityLocator.LocateCallback() {
            @Override
            public void onFailure() {
                positionHelper.release();
            }

            @Override
            public void onSuccess() {
                positionHelper.release();
                closeSidebar();
            }
        });
        positionHelper.setPendingCity(new ScreenListener() {
            @Override
            public void onScreenOn() {
                needRefreshOnResume = true;
            }

            @Override
            public void onScreenOff() {
                needRefreshOnResume = false;
            }
        });
        positionHelper.locate();
    }


    /**
     * Only the first call starts inflating. The callback adds the root to drawerContent before
     * bindViews, and bindViews must come before setClickListeners, which uses the fields bindViews
     * fills in.
     */
    public final void initLayoutLoader() {

        if (layoutInflater == null) {

            layoutInflater = new AsyncLayoutInflater(activity);
            layoutInflater.inflate(R.layout.container_drawer_view, null, new AsyncLayoutInflater.OnInflateFinishedListener() {
                @Override
                public void onInflateFinished(View layoutRootView, int layoutResId, ViewGroup parent) {

                    // After onDestroy the inflater field is null, so a result that arrives later
                    // is ignored and no views are bound.
                    if (layoutInflater != null) {

                        drawerContent.addView(layoutRootView);
                        bindViews(layoutRootView);
                        setClickListeners();
                        refreshOnOpen();
                    }
                }
            });
        }

    }

    /**
     * 计算广告图片的宽高
     */
    public final void computeAdSize() {
        // Usable width is the drawer width less both side paddings, and heights follow 16:9.
        // Example: 1080 × 0.75 = 810, less 2 × 40 = 730. Normal screens get 730 × 410 plus 55
        // scaled units for the text below. Small-ratio screens get a half-width image of 365 × 205
        // with no extra text height.
        float avaiableSize = this.screenWidth * this.widthRatio - this.sidePadding * 2;
        if (DeviceUtils.isSmallRatio(this.density)) {

            float max = avaiableSize / 2.0F;
            this.adImageHeight = (int) ((9.0F * max) / 16.0F);
            this.adImageWidth = (int) max;
            this.adTotalHeight = this.adImageHeight;
        } else {

            this.adImageHeight = (int) ((9.0F * avaiableSize) / 16.0F);
            this.adImageWidth = (int) avaiableSize;
            this.adTotalHeight = this.adImageHeight + DeviceUtils.getCachedScaledPx(
                    this.density, this.screenHeight, 55.0F);
        }
    }

    /**
     * 测算调节，高度是否超出
     */
    public final void adjustLowerItems() {
        // Compares the measured content height with the estimate from computeContentHeight. If
        // half the difference is under edgeMargin, twice the shortfall is spread over the six
        // rows. Example: edgeMargin 135, measured 1800, estimate 1700 gives half 50, shortfall 85
        // and shrink 170 / 6 = 28. Heights are set absolutely, so calling it again does not shrink
        // rows further.
        int avaiableSize = computeContentHeight();
        int diff = this.contentHeight - avaiableSize;
        int adTopDiff = diff / 2;
        if (adTopDiff < this.edgeMargin) {
            int shrink = (this.edgeMargin - adTopDiff) * 2 / 6;
            setViewsHeight(shrink, this.accountLayout,
                    this.locationLayout, this.manageCityLayout,
                    this.backgroundLayout, this.skinLayout,
                    this.settingsLayout);
        }
    }


    /**
     * SMALL and MIDDLE share the smallest tier, and each tier up adds 2 to every size. Secondary
     * texts (views2) use 12/14/16 and main labels 16/18/20. The ad description sits between them,
     * and the subtitle box is resized with the text. Any other size type leaves everything as it
     * is.
     */
    public final void applyTextSizes() {
        TextView[] views = {this.loginText, this.titleText,
                this.manageCityText, this.skinText, this.weatherText,
                this.settingsText, this.exitText};
        TextView[] views2 = {this.subtitleText, this.cityText,
                this.locationNameText};
        switch (TextSizeManager.textSizeType) {
            case SMALL:
            case MIDDLE: {
                TextSizeUtils.setTextSize(DeviceUtils.getScaledDp(this.density, this.screenHeight, 12), views2);
                TextSizeUtils.setTextSize(DeviceUtils.getScaledDp(this.density, this.screenHeight, 16), views);
                if (this.nativeAdsInfo != null) {
                    TextSizeUtils.setTextSize(DeviceUtils.getScaledDp(this.density, this.screenHeight, 14),
                            this.nativeAdsInfo.getDescriptionView());
                }
                setSubtitleSize(DeviceUtils.getCachedScaledPx(this.density, this.screenHeight, 40.0F),
                        DeviceUtils.getCachedScaledPx(this.density, this.screenHeight, 23.0F));
                break;
            }
            case LARGE: {
                TextSizeUtils.setTextSize(DeviceUtils.getScaledDp(this.density, this.screenHeight, 14), views2);
                TextSizeUtils.setTextSize(DeviceUtils.getScaledDp(this.density, this.screenHeight, 18), views);
                if (this.nativeAdsInfo != null) {
                    TextSizeUtils.setTextSize(DeviceUtils.getScaledDp(this.density, this.screenHeight, 16),
                            this.nativeAdsInfo.getDescriptionView());
                }
                setSubtitleSize(DeviceUtils.getCachedScaledPx(this.density, this.screenHeight, 44.0F),
                        DeviceUtils.getCachedScaledPx(this.density, this.screenHeight, 27.0F));
                break;
            }
            case MAX: {
                TextSizeUtils.setTextSize(DeviceUtils.getScaledDp(this.density, this.screenHeight, 16), views2);
                TextSizeUtils.setTextSize(DeviceUtils.getScaledDp(this.density, this.screenHeight, 20), views);
                if (this.nativeAdsInfo != null) {
                    TextSizeUtils.setTextSize(DeviceUtils.getScaledDp(this.density, this.screenHeight, 18),
                            this.nativeAdsInfo.getDescriptionView());
                }
                setSubtitleSize(DeviceUtils.getCachedScaledPx(this.density, this.screenHeight, 48.0F),
                        DeviceUtils.getCachedScaledPx(this.density, this.screenHeight, 31.0F));
                break;
            }
        }
    }


    /**
     * Posting to the view queue defers the read until after layout, so getHeight returns the
     * measured height instead of 0. The row adjustment and the first ad load both depend on that
     * value.
     */
    public final void scheduleLayoutUpdate() {
        this.contentLayout.post(new Runnable() {
            @Override
            public void run() {
                DrawerLayoutPage page = DrawerLayoutPage.this;
                page.contentHeight = page.contentLayout.getHeight();
                page.adjustLowerItems();
                if (!page.adLoaded) {
                    page.loadAd();
                }
            }
        });
    }

    /**
     * A child in drawerContent means inflation has finished and the views are bound, so only a
     * refresh is needed; otherwise inflation is started.
     */
    public final void refreshSidebarContent() {
        if (this.drawerContent != null && this.drawerContent.getChildCount() > 0) {
            this.refreshOnOpen();
        } else {
            this.initLayoutLoader();
        }

    }


    /**
     * Estimates the content height from fixed scaled sizes, not from real view heights. Big-ad
     * mode counts 7 rows of 60 and 6 gaps of 8 (468 units), plus the image height and one gap when
     * the ad is visible. Otherwise it counts 8 rows and 7 gaps (536 units), plus 68 for a visible
     * small ad.
     */
    public final int computeContentHeight() {
        int scaledDp = 0;
        if (this.bigImageAdMode) {

            int listHeight = DeviceUtils.getCachedScaledPx(this.density, this.screenHeight, 60.0F) * 7
                    + DeviceUtils.getCachedScaledPx(this.density, this.screenHeight, 8.0F) * 6;
            if (this.adContainer != null && this.adContainer.getVisibility() == View.VISIBLE) {

                int adHeight = this.adImageHeight + DeviceUtils.getCachedScaledPx(this.density, this.screenHeight, 8.0F);
                scaledDp = listHeight + adHeight;
            } else {

                scaledDp = listHeight;
            }
        } else {

            int listHeight = DeviceUtils.getCachedScaledPx(this.density, this.screenHeight, 60.0F) * 8
                    + DeviceUtils.getCachedScaledPx(this.density, this.screenHeight, 8.0F) * 7;
            if (this.adContainer != null && this.adContainer.getVisibility() == View.VISIBLE) {

                int adHeight = DeviceUtils.getCachedScaledPx(this.density, this.screenHeight, 68.0F);
                scaledDp = listHeight + adHeight;
            } else {
                scaledDp = listHeight;
            }
        }
        return scaledDp;
    }

    /**
     * Runs once, from the inflate callback. A read-mode change re-themes the drawer and a
     * text-size change resizes the text.
     */
    public final void setClickListeners() {
        this.accountLayout.setOnClickListener(this);
        this.locationLayout.setOnClickListener(this);
        this.manageCityLayout.setOnClickListener(this);
        this.backgroundLayout.setOnClickListener(this);
        this.skinLayout.setOnClickListener(this);
        this.settingsLayout.setOnClickListener(this);
        this.exitText.setOnClickListener(this);
        this.closeButton.setOnClickListener(this);
        new ConfigEvents(this.activity).observe(new ConfigEvents.ReadModeListener() {
                                                    @Override
                                                    public void onReadModeChanged() {
                                                        bindAdAndTexts();
                                                    }
                                                },
                new ConfigEvents.TextSizeListener() {
                    @Override
                    public void onTextSizeChanged() {
                        applyTextSizes();
                    }
                });

        // Tied to the activity's lifecycle. If ads are not blocked, adLoaded is cleared so the
        // next open loads one again; otherwise the ad container is hidden.
        LiveEventBus.get("KEY_VIP_STATSU", String.class).observe(this.activity, new Observer<String>() {
            @Override
            public void onChanged(String status) {
                if (!VpnAdState.getInstance().shouldBlockAds()) {
                    adLoaded = false;
                    return;
                }
                ViewUtils.setVisibilityIfChanged(adContainer, View.GONE);
            }
        });
    }


    /**
     * Every view is looked up before any layout or theme is applied. applyAdMargins sets
     * sidePadding before scheduleLayoutUpdate can start loadAd, which sizes the ad from that
     * padding.
     */
    public final void bindViews(View convertView) {
        this.topLayout = (RelativeLayout) convertView.findViewById(R.id.drawer_top_layout);
        this.contentLayout = (LinearLayout) convertView.findViewById(R.id.drawer_click_layout);
        // A clickable view consumes the taps that land on it; onDrawerOpened sets this again.
        this.contentLayout.setClickable(true);

        this.accountLayout = (RelativeLayout) convertView.findViewById(R.id.account_layout);
        this.loginText = (TextView) convertView.findViewById(R.id.login_text);
        this.loginIcon = (ImageView) convertView.findViewById(R.id.login_icon);
        // The first row reads as the member center when membership is to be shown, and as login
        // otherwise.
        if (MembershipManager.getInstance().shouldShowMember()) {
            this.loginText.setText(R.string.name_member_center);
        } else {
            this.loginText.setText(R.string.name_login);
        }

        this.locationLayout = (RelativeLayout) convertView.findViewById(R.id.location_layout);
        this.titleText = (TextView) convertView.findViewById(R.id.title_text);
        this.subtitleText = (TextView) convertView
                .findViewById(R.id.subtitle_text);

        this.manageCityLayout = (RelativeLayout) convertView
                .findViewById(R.id.manage_city_layout);
        this.manageCityText = (TextView) convertView
                .findViewById(R.id.manage_city_text);
        this.manageCityIcon = (ImageView) convertView
                .findViewById(R.id.manage_city_icon);

        this.backgroundLayout = (RelativeLayout) convertView
                .findViewById(R.id.background_layout);
        this.skinText = (TextView) convertView.findViewById(R.id.skin_text);
        this.cityText = (TextView) convertView.findViewById(R.id.city_text);
        this.skinIcon = (ImageView) convertView.findViewById(R.id.skin_icon);


        this.skinLayout = (RelativeLayout) convertView
                .findViewById(R.id.skin_layout);
        this.weatherText = (TextView) convertView
                .findViewById(R.id.weather_text);
        this.locationNameText = (TextView) convertView
                .findViewById(R.id.location_text);
        this.backgroundIcon = (ImageView) convertView.findViewById(R.id.background_icon);

        this.settingsLayout = (RelativeLayout) convertView
                .findViewById(R.id.settings_layout);
        this.settingsText = (TextView) convertView
                .findViewById(R.id.settings_text);
        this.settingsIcon = (ImageView) convertView
                .findViewById(R.id.settings_icon);

        this.exitText = (TextView) convertView.findViewById(R.id.exit_text);
        this.closeButton = (ImageView) convertView.findViewById(R.id.drawer_close);
        this.adContainer = (RelativeLayout) convertView.findViewById(R.id.ad_container);

        this.touchBlocker = (RelativeLayout) convertView.findViewById(R.id.position_touch_blocker);
        // Returning true consumes every touch event on the blocker.
        this.touchBlocker.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                return true;
            }
        });
        applyTopMargin();
        applyAdMargins();
        bindAdAndTexts();
        applyTextSizes();
        scheduleLayoutUpdate();
    }


    /**
     * Returns false when there is no drawer instead of throwing.
     */
    public boolean isSidebarOpen() {
        if (this.drawerLayout != null) {
            return this.drawerLayout.isDrawerOpen(GravityCompat.START);
        }
        return false;
    }


    /**
     * True if any of the four widget preference flags is set; the checks stop at the first one
     * that is true.
     */
    public final boolean hasWidgets() {
        if (PrefsUtil.getBoolean(MyApplication.getContext(), "widget_4x1", false)) {
            return true;
        }
        if (PrefsUtil.getBoolean(MyApplication.getContext(), "widget_4x2", false)) {
            return true;
        }
        if (PrefsUtil.getBoolean(MyApplication.getContext(), "widget_5x1", false)) {
            return true;
        }
        if (PrefsUtil.getBoolean(MyApplication.getContext(), "widget_5x2", false)) {
            return true;
        }

        return false;
    }

    /**
     * Calls computeAdSize first, which also sets the image sizes that loadAd uses later. Big mode
     * needs 6 rows of 50, one of 60 and 7 gaps of 8 (416 units) plus the ad's total height. It is
     * chosen only if half of what is left is more than edgeMargin. Example: measured 1800, needed
     * 1600 gives 100, which is not above 135, so the small ad is used.
     */
    public final boolean hasEnoughSpaceForBigAd() {
        this.computeAdSize();
        int neededHeight = DeviceUtils.getCachedScaledPx(this.density, this.screenHeight, 50.0F) * 6
                + DeviceUtils.getCachedScaledPx(this.density, this.screenHeight, 60.0F)
                + DeviceUtils.getCachedScaledPx(this.density, this.screenHeight, 8.0F) * 7
                + this.adTotalHeight;
        return (this.contentHeight - neededHeight) / 2 > this.edgeMargin;
    }

    public final void loadAd() {
        // An ad loads only when the isPartClickOn switch is off, ads are not blocked, and the
        // network is available.
        if (!ModuleDisplayControl.getInstance().isPartClickOn() && !VpnAdState.getInstance().shouldBlockAds() && NetworkUtils.isNetworkAvailable(MyApplication.getContext())) {
            // Marked as loaded before the asynchronous load, so callers that check this flag do
            // not start a second load meanwhile.
            this.adLoaded = true;
            this.bigImageAdMode = this.hasEnoughSpaceForBigAd();
            if (this.adParameter == null) {
                this.adParameter = AdPositionFactory.createNegativeScreenFeedAd();
            }

            if (this.bigImageAdMode) {
                this.adParameter.locationType = AdParameter.Location_Type.NATIVE_BIG_IMG;
                this.adParameter.isResetBigImgHeight = false;
                if (DeviceUtils.isSmallRatio(this.density)) {

                    // The tag's left margin is the
                    // image width minus 8 dp, which places it near the bottom-right corner of the
                    // image.
                    this.adParameter.adTagGravity = Gravity.BOTTOM | Gravity.LEFT;
                    // Example at density 3: 8 dp is 24 px, so a 365 px image gives a left margin
                    // of 341 and a bottom margin of 24.
                    int tagMargin = DeviceUtils.dipToPxWithDensity(BaseApplication.getAppContext(), 8.0F);
                    this.adParameter.adTagLeftMargin = this.adImageWidth - tagMargin;
                    this.adParameter.adTagBottomMargin = tagMargin;
                    // Replaces any earlier ad info, so later styling and theming act only on the
                    // newest ad.
                    this.nativeAdsInfo = NativeAdsFactory.createCommonBigPicWideAd(this.activity, "负一屏大图广告");
                    NativeAdsFactory.resizeVideoLayout(nativeAdsInfo, this.adImageWidth, this.adImageHeight);
                    ((TextView) this.nativeAdsInfo.getPrivacyView()).setText("隐私 >");
                    ((TextView) this.nativeAdsInfo.getPermissionView()).setText("权限 >");
                    ((TextView) this.nativeAdsInfo.getFunctionDescView()).setText("功能 >");
                } else {

                    // Tells the ad how much horizontal space is not its own: the area outside the
                    // drawer plus both paddings. Example: 1080 × 0.25 + 2 × 40 = 350.
                    this.adParameter.sidesDistance = (int) (this.screenWidth * (1.0F - this.widthRatio) + this.sidePadding * 2);
                    // The top margin of image height
                    // minus 8 dp puts the tag near the image's bottom edge.
                    this.adParameter.adTagGravity = Gravity.TOP | Gravity.RIGHT;
                    // Example: a 410 px image with 8 dp at 24 px gives a top margin of 386.
                    this.adParameter.adTagTopMargin = this.adImageHeight
                            - DeviceUtils.dipToPxWithDensity(BaseApplication.getAppContext(), 8.0F);
                    this.nativeAdsInfo = NativeAdsFactory.createNegativeScreenBigPicAd(this.activity, "负一屏大图广告");
                    // The image and its frame are set to the size from computeAdSize, so the ad
                    // matches the width left between the paddings.
                    ViewGroup.LayoutParams imageLayoutParams = this.nativeAdsInfo.getFirstImageView().getLayoutParams();
                    imageLayoutParams.height = this.adImageHeight;
                    imageLayoutParams.width = this.adImageWidth;
                    ViewGroup.LayoutParams containerLayoutParams = this.nativeAdsInfo.getContainerFrameLayout().getLayoutParams();
                    containerLayoutParams.height = this.adImageHeight;
                    containerLayoutParams.width = this.adImageWidth;
                }
            } else {

                // The small ad's container, image and description all take the height of one
                // 60-unit row.
                this.nativeAdsInfo = NativeAdsFactory.createNegativeScreenSmallPicAd(this.activity, "负一屏小图广告");
                ViewGroup.LayoutParams containerLayoutParams = this.adContainer.getLayoutParams();
                containerLayoutParams.height = DeviceUtils.getCachedScaledPx(this.density, this.screenHeight, 60.0F);
                this.nativeAdsInfo.getFirstImageView().getLayoutParams().height = containerLayoutParams.height;
                this.nativeAdsInfo.getDescriptionView().getLayoutParams().height = containerLayoutParams.height;
            }
            final AdDisplayController adController = new AdDisplayController(this.activity, this.adContainer, this.adParameter, this.nativeAdsInfo, this.nativeAdsInfo, "负一屏小图广告");
            // The ad's close control passes through the fast-click guard, then asks SplashAdHelper
            // to show its exit ad in the container.
            if (this.nativeAdsInfo != null && this.nativeAdsInfo.getDelteView() != null) {
                this.nativeAdsInfo.getDelteView().setOnClickListener(
                        new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                if (FastClickUtil.isFastDoubleClick()) {
                                    return;
                                }
                                SplashAdHelper.showSplashExitAd(activity,
                                        adContainer, "首页天气顶部纯文字广告");
                            }
                        });
            }
            adController.setAdListener(new ResultCallback<MediaInfo>() {
                @Override
                public void onFailure() {
                    // Clearing the flag lets a later open try again; the container is hidden so
                    // computeContentHeight stops counting the ad.
                    adLoaded = false;
                    ViewUtils.setVisibilityIfChanged(adContainer, View.GONE);
                }

                @Override
                public void onSuccess(MediaInfo mediaInfo) {
                    ViewUtils.setVisibilityIfChanged(adContainer, View.VISIBLE);
                    applyAdTextStyle();
                    // computeContentHeight counts the ad only while the container is visible, so
                    // the rows are re-fitted now that it is shown.
                    adjustLowerItems();

                }
            });

            adController.startLoad();
            return;
        }
        // Reached when any of the conditions fails; adLoaded stays false, so a later open checks
        // again.
        ViewUtils.setVisibilityIfChanged(this.adContainer, View.GONE);
    }


    /**
     * The ad is requested only once contentHeight is known, since its size depends on it. The
     * first call fills in all three items. Later calls reload only the items whose flags are set,
     * and each update method clears its own flag.
     */
    public final void refreshOnOpen() {
        if (this.contentHeight > 0 && !this.adLoaded) {
            this.loadAd();
        }

        if (!this.initialized) {
            this.initialized = true;
            this.updateLocationVisibility();
            this.updateCityName();
            this.loadSkinName();
        } else {
            if (this.locationNeedsUpdate) {
                this.updateLocationVisibility();
            }
            if (this.cityNameNeedsUpdate) {
                this.updateCityName();
            }
            if (this.skinNeedsUpdate) {
                this.loadSkinName();
            }
        }

    }


    /**
     * Takes new screen metrics and always resizes the drawer. Margins, text and rows are redone
     * only if the content has been inflated (topLayout set). A visible ad is emptied and loaded
     * again at the new size, and loadAd checks its conditions again.
     */
    public void updateScreenMetrics(float density, int widthPixels, int heightPixels) {

        this.density = density;
        this.screenWidth = widthPixels;
        this.screenHeight = heightPixels;
        this.initDrawerWidth();
        if (this.topLayout != null) {
            this.applyAdMargins();
            this.applyTextSizes();
            this.adjustLowerItems();
        }
        if (this.adContainer != null && this.adContainer.getVisibility() == View.VISIBLE) {
            this.adContainer.removeAllViews();
            this.loadAd();
        }

    }


    /**
     * Does nothing before inflation, when subtitleText is still null.
     */
    public final void setSubtitleSize(int width, int height) {
        if (this.subtitleText != null) {

            RelativeLayout.LayoutParams lp = (RelativeLayout.LayoutParams) this.subtitleText.getLayoutParams();
            lp.height = height;
            lp.width = width;
            this.subtitleText.setLayoutParams(lp);
        }
    }

    /**
     * A dialog set here keeps its own listener, since showExitDialog only adds one to a dialog it
     * creates.
     */
    public void setExitDialog(ConfirmDialogHelper exitDialog) {
        this.exitDialog = exitDialog;
    }


    /**
     * When the window is not full screen, the close button and the content are pushed down by the
     * status bar's height so they are not drawn under it.
     */
    public final void applyTopMargin() {
        if (!StatusBarUtil.isFullScreen(this.activity)) {

            RelativeLayout.LayoutParams lp = (RelativeLayout.LayoutParams) this.closeButton.getLayoutParams();
            lp.topMargin = DeviceUtils.getStatusBarHeight(this.activity);
            this.closeButton.setLayoutParams(lp);

            RelativeLayout.LayoutParams lp2 = (RelativeLayout.LayoutParams) this.contentLayout.getLayoutParams();
            lp2.topMargin = DeviceUtils.getStatusBarHeight(this.activity);
            this.contentLayout.setLayoutParams(lp2);
        }

    }


    /**
     * Content is refreshed when an opening begins, not when it ends, so it is up to date while the
     * drawer slides in.
     */
    public final void registerDrawerListener() {
        this.drawerLayout.addDrawerListener(new DrawerLayout.DrawerListener() {

            @Override
            public void onDrawerStateChanged(final int newState) {
                // drawerState != 1 skips dragging an already open drawer shut.
                if (newState == DrawerLayout.STATE_DRAGGING && drawerState != 1) {
                    draggingStarted = true;
                    Logger.error("负一屏==onDrawerStateChanged==开始拖拽打开！");
                    refreshSidebarContent();
                }

                // Settling without a drag comes from openDrawer in code; the draggingStarted check
                // stops a drag-then-settle open from refreshing twice.
                if (newState == DrawerLayout.STATE_SETTLING && drawerState != 1 && !draggingStarted) {
                    Logger.error("负一屏==onDrawerStateChanged==直接打开，跳过拖拽！");
                    refreshSidebarContent();
                }

                // A drag that snapped back closed ends here, so the next open by code refreshes.
                if (newState == DrawerLayout.STATE_IDLE) {
                    draggingStarted = false;
                }
            }

            @Override
            public void onDrawerSlide(View drawerView, float slideOffset) {
            }

            @Override
            public void onDrawerOpened(View drawerView) {
                Logger.error("负一屏====onDrawerOpened===抽屉被完全打开了！");
                // Marks the drawer open and resets the per-open flags. The analytics label is sent
                // once and then set back to the default.
                drawerState = 1;
                closedByButton = false;
                draggingStarted = false;


                if (contentLayout != null) {
                    contentLayout.setClickable(true);
                }
                AnalyticsUtil.onEventWithKeyValue(activity, "Home_Sidebar_Show", "Position", positionName);
                positionName = "首页右滑";
            }

            @Override
            public void onDrawerClosed(View drawerView) {
                Logger.error("负一屏====onDrawerClosed===抽屉被完全关闭了！");
                drawerState = 0;
                // closedByButton is not cleared here; it stays set until the next onDrawerOpened.
                if (closedByButton) {
                    AnalyticsUtil.onEventWithKeyValue(activity, "Home_Sidebar_Close", "Close", "关闭按钮");
                } else {
                    AnalyticsUtil.onEventWithKeyValue(activity, "Home_Sidebar_Close", "Close", "点击空白处");
                }
            }

        });
    }

    /**
     * Looks drawerContent up again on each call and sets its width to screenWidth × widthRatio,
     * e.g. 1080 × 0.75 = 810.
     */
    public final void initDrawerWidth() {
        this.drawerContent = (RelativeLayout) this.drawerLayout.findViewById(R.id.drawer_content);
        DrawerLayout.LayoutParams lp = (DrawerLayout.LayoutParams) this.drawerContent.getLayoutParams();
        lp.width = (int) (this.screenWidth * this.widthRatio);
        this.drawerContent.setLayoutParams(lp);
    }

    /**
     * Uses reflection on the private fields of DrawerLayout and its left ViewDragHelper. It widens
     * the swipe edge to at least display width × k, e.g. 810 of 1080 px. It also swaps the peek
     * runnable for a no-op, so holding the edge does not slide the drawer partly out. A failed
     * lookup is swallowed, and any field already set stays set.
     */
    public final void adjustDragEdge(Activity activity, DrawerLayout drawerLayout, float k) {
        if (activity != null && drawerLayout != null) {
            try {
                Field fieldLeftDrag = drawerLayout.getClass().getDeclaredField("mLeftDragger");
                fieldLeftDrag.setAccessible(true);
                ViewDragHelper mLeftDrag = (ViewDragHelper) fieldLeftDrag.get(drawerLayout);

                Field fieldEdgeSize = mLeftDrag.getClass().getDeclaredField("mEdgeSize");
                fieldEdgeSize.setAccessible(true);
                int oldEdgeSize = fieldEdgeSize.getInt(mLeftDrag);


                Point e = new Point();
                Display display = activity.getWindowManager().getDefaultDisplay();
                display.getSize(e);
                int newEdgeSize = (int) (e.x * k);

                // Math.max keeps the default edge width if it is wider than the computed one.
                fieldEdgeSize.setInt(mLeftDrag, Math.max(oldEdgeSize, newEdgeSize));

                Field fieldLeftCallBack = drawerLayout.getClass().getDeclaredField("mLeftCallback");
                fieldLeftCallBack.setAccessible(true);
                ViewDragHelper.Callback mLeftCallback = (ViewDragHelper.Callback) fieldLeftCallBack.get(drawerLayout);

                // 将 mPeekRunnable 替换为空操作
                Field fieldPeek = mLeftCallback.getClass().getDeclaredField("mPeekRunnable");
                fieldPeek.setAccessible(true);
                fieldPeek.set(mLeftCallback, (Runnable) () -> {
                });
            } catch (Exception ignored) {
            }
        }
    }


    /**
     * Each non-null view gets a height of 60 scaled units minus the given amount, set absolutely,
     * e.g. a shrink of 28 on a 180 px row gives 152. The views must be LinearLayout children, or
     * the cast throws.
     */
    public final void setViewsHeight(int heightDp, View... views) {
        if (views != null) {
            int heightPx = DeviceUtils.getCachedScaledPx(this.density, this.screenHeight, 60.0F) - heightDp;
            View[] viewArray = views;
            int count = views.length;

            for (int index = 0; index < count; ++index) {
                View v = viewArray[index];
                if (v != null) {
                    LinearLayout.LayoutParams lp = (LinearLayout.LayoutParams) v.getLayoutParams();
                    lp.height = heightPx;
                    v.setLayoutParams(lp);
                }
            }
        }

    }


    /**
     * Keeps the drawer closed and stops the user from opening it by swiping, until unlockDrawer.
     */
    public void lockDrawer() {
        this.drawerLayout.setDrawerLockMode(DrawerLayout.LOCK_MODE_LOCKED_CLOSED);
    }

    /**
     * Read once, when the next open is reported to analytics.
     */
    public void setPositionName(String positionName) {
        this.positionName = positionName;
    }

    /**
     * The flags set here are read on the next refreshOnOpen, which reloads the flagged items and
     * clears the flags.
     */
    public void setSkinNeedsUpdate(boolean skinNeedsUpdate) {
        this.skinNeedsUpdate = skinNeedsUpdate;
    }

    public void setLocationNeedsUpdate(boolean locationNeedsUpdate) {
        this.locationNeedsUpdate = locationNeedsUpdate;
    }

    public void setCityNameNeedsUpdate(boolean cityNameNeedsUpdate) {
        this.cityNameNeedsUpdate = cityNameNeedsUpdate;
    }

    /**
     * A null or empty value shows the location_no_get string instead. Nothing happens before
     * inflation.
     */
    public final void setLocationText(Object object) {
        String temp;
        if (object == null) {
            temp = "";
        } else {
            temp = (String) object;
        }
        if (this.locationNameText != null) {
            if (!TextUtils.isEmpty(temp)) {
                this.locationNameText.setText(temp);
            } else {
                this.locationNameText.setText(this.activity.getResources().getString(R.string.location_no_get));
            }
        }
    }

    public void unlockDrawer() {
        this.drawerLayout.setDrawerLockMode(DrawerLayout.LOCK_MODE_UNLOCKED);
    }


    /**
     * Sets side padding, horizontal margins and row heights. Example on the small-ratio branch,
     * 720 × 1280 at density 2: the drawer is 540 and 1280 / 540 = 2.370, so padding = 540 × 0.0296
     * × 1.0 = 16. The margin is 720 × 0.0222 × 0.778 = 12. Other screens get 15 and 8 scaled
     * units.
     */
    public final void applyAdMargins() {
        RelativeLayout.LayoutParams loginTextLayoutParams = (RelativeLayout.LayoutParams) this.loginText.getLayoutParams();
        RelativeLayout.LayoutParams loginIconLayoutParams = (RelativeLayout.LayoutParams) this.loginIcon.getLayoutParams();
        RelativeLayout.LayoutParams titleTextLayoutParams = (RelativeLayout.LayoutParams) this.titleText.getLayoutParams();
        RelativeLayout.LayoutParams subTitleTextLayoutParams = (RelativeLayout.LayoutParams) this.subtitleText.getLayoutParams();
        RelativeLayout.LayoutParams manageCityTextLayoutParams = (RelativeLayout.LayoutParams) this.manageCityText.getLayoutParams();
        RelativeLayout.LayoutParams manageCityIconLayoutParams = (RelativeLayout.LayoutParams) this.manageCityIcon.getLayoutParams();
        RelativeLayout.LayoutParams skinTextLayoutParams = (RelativeLayout.LayoutParams) this.skinText.getLayoutParams();
        RelativeLayout.LayoutParams skinIconLayoutParams = (RelativeLayout.LayoutParams) this.skinIcon.getLayoutParams();
        RelativeLayout.LayoutParams weatherTextLayoutParams = (RelativeLayout.LayoutParams) this.weatherText.getLayoutParams();
        RelativeLayout.LayoutParams backgroundIconLayoutParams = (RelativeLayout.LayoutParams) this.backgroundIcon.getLayoutParams();
        RelativeLayout.LayoutParams settingsTextLayoutParams = (RelativeLayout.LayoutParams) this.settingsText.getLayoutParams();
        RelativeLayout.LayoutParams settingsIconLayoutParams = (RelativeLayout.LayoutParams) this.settingsIcon.getLayoutParams();
        int commonMargin = DeviceUtils.getCachedScaledPx(this.density, this.screenHeight, 8.0F);
        int horizontalMargin;
        if (DeviceUtils.isSmallRatio(this.density)) {

            this.sidePadding = (int) (this.screenWidth * 0.75F * 0.02962963F * (3.3703704F - this.screenHeight / (this.screenWidth * 0.75F)));
            this.contentLayout.setPadding(this.sidePadding, 0, this.sidePadding, 0);
            horizontalMargin = (int) (this.screenWidth * 0.022222223F * (2.7777777F - this.density));

            loginTextLayoutParams.leftMargin = horizontalMargin;
            loginIconLayoutParams.rightMargin = horizontalMargin;
            titleTextLayoutParams.leftMargin = horizontalMargin;
            subTitleTextLayoutParams.rightMargin = horizontalMargin;
            manageCityTextLayoutParams.leftMargin = horizontalMargin;
            manageCityIconLayoutParams.rightMargin = horizontalMargin;
            skinTextLayoutParams.leftMargin = horizontalMargin;
            skinIconLayoutParams.rightMargin = horizontalMargin;
            weatherTextLayoutParams.leftMargin = horizontalMargin;
            backgroundIconLayoutParams.rightMargin = horizontalMargin;
            settingsTextLayoutParams.leftMargin = horizontalMargin;
            settingsIconLayoutParams.rightMargin = horizontalMargin;
        } else {

            this.sidePadding = DeviceUtils.getCachedScaledPx(this.density, this.screenHeight, 15.0F);
            this.contentLayout.setPadding(this.sidePadding, 0, this.sidePadding, 0);
            horizontalMargin = commonMargin;

            loginTextLayoutParams.leftMargin = horizontalMargin;
            loginIconLayoutParams.rightMargin = horizontalMargin;
            titleTextLayoutParams.leftMargin = horizontalMargin;
            subTitleTextLayoutParams.rightMargin = horizontalMargin;
            manageCityTextLayoutParams.leftMargin = horizontalMargin;
            manageCityIconLayoutParams.rightMargin = horizontalMargin;
            skinTextLayoutParams.leftMargin = horizontalMargin;
            skinIconLayoutParams.rightMargin = horizontalMargin;
            weatherTextLayoutParams.leftMargin = horizontalMargin;
            backgroundIconLayoutParams.rightMargin = horizontalMargin;
            settingsTextLayoutParams.leftMargin = horizontalMargin;
            settingsIconLayoutParams.rightMargin = horizontalMargin;
        }

        // The close button becomes a square of edgeMargin, the same value used as the slack limit.
        this.closeButton.getLayoutParams().width = this.edgeMargin;
        this.closeButton.getLayoutParams().height = this.edgeMargin;
        // The six rows get a height of 60 scaled units and a gap of 8; the ad container gets only
        // the gap and the exit text only the height.
        int itemHeight = DeviceUtils.getCachedScaledPx(this.density, this.screenHeight, 60.0F);


        LinearLayout.LayoutParams lp1 = (LinearLayout.LayoutParams) this.accountLayout.getLayoutParams();
        lp1.height = itemHeight;
        lp1.bottomMargin = commonMargin;
        LinearLayout.LayoutParams lp2 = (LinearLayout.LayoutParams) this.locationLayout.getLayoutParams();
        lp2.height = itemHeight;
        lp2.bottomMargin = commonMargin;
        LinearLayout.LayoutParams lp3 = (LinearLayout.LayoutParams) this.manageCityLayout.getLayoutParams();
        lp3.height = itemHeight;
        lp3.bottomMargin = commonMargin;
        LinearLayout.LayoutParams lp4 = (LinearLayout.LayoutParams) this.backgroundLayout.getLayoutParams();
        lp4.height = itemHeight;
        lp4.bottomMargin = commonMargin;
        LinearLayout.LayoutParams lp5 = (LinearLayout.LayoutParams) this.skinLayout.getLayoutParams();
        lp5.height = itemHeight;
        lp5.bottomMargin = commonMargin;
        LinearLayout.LayoutParams lp6 = (LinearLayout.LayoutParams) this.settingsLayout.getLayoutParams();
        lp6.height = itemHeight;
        lp6.bottomMargin = commonMargin;
        LinearLayout.LayoutParams lp7 = (LinearLayout.LayoutParams) this.adContainer.getLayoutParams();
        lp7.bottomMargin = commonMargin;
        LinearLayout.LayoutParams lp8 = (LinearLayout.LayoutParams) this.exitText.getLayoutParams();
        lp8.height = itemHeight;
    }

    /**
     * The cancel callback is the exit path: it dismisses the dialog and clears the field so the
     * next call builds a new one. It then stops voice playback if any is playing and exits the
     * app. The confirm callback does nothing.
     */
    public void showExitDialog() {
        if (this.exitDialog == null) {
            this.exitDialog = new ConfirmDialogHelper(this.activity, false);
            this.exitDialog.setListener(new ConfirmDialogHelper.ChoiceListener() {
                @Override
                public void onCancel() {
                    DrawerLayoutPage.this.exitDialog.dismiss();
                    DrawerLayoutPage.this.exitDialog = null;
                    if (VoiceController.getInstance().isPlaying()) {
                        VoiceController.getInstance().toggle(false);
                    }
                    WeatherUtils.exitApp();
                }

                @Override
                public void onConfirm() {
                }
            });
        }

        this.exitDialog.show(false);
    }

    /**
     * Taps that come too quickly after the last are ignored. Rows that open a screen close the
     * drawer 500 ms later through openActivity.
     */
    @Override
    public void onClick(View v) {
        if (FastClickUtil.isFastDoubleClick()) {
            return;
        }
        switch (v.getId()) {
            case R.id.drawer_close:
                closedByButton = true;
                this.closeSidebar();
                break;
            case R.id.background_layout:
                this.openActivity(BackgroundChooseActivity.class, false);
                AnalyticsUtil.onEvent(this.activity, "Home_Sidebar_Background");
                break;
            case R.id.location_layout:
                // If the city limit check returns true, the limit dialog is shown and no
                // positioning starts.
                if (!CityLimitDialog.checkCityLimit(this.activity)) {
                    startPositioning();
                    AnalyticsUtil.onEvent(this.activity, "Home_Sidebar_PositioningCity");
                } else {

                    CityLimitDialog.showDialog(this.activity);
                }
                break;
            case R.id.manage_city_layout:
                this.openActivity(ManageCityActivity.class, false);
                AnalyticsUtil.onEvent(this.activity, "Home_Sidebar_City");
                break;
            case R.id.settings_layout:
                this.openActivity(SetActivity.class, false);
                AnalyticsUtil.onEvent(this.activity, "Home_Sidebar_Set");
                break;
            case R.id.skin_layout:
                this.openActivity(WidgetSkinActivity.class, false);
                AnalyticsUtil.onEvent(this.activity, "Home_Sidebar_DesktopSkin");
                break;
            case R.id.exit_text:
                showExitDialog();
                AnalyticsUtil.onEvent(this.activity, "Home_Sidebar_Exit");
                break;
            case R.id.account_layout:
                // The account row closes the drawer after 500 ms itself, since it does not go
                // through openActivity.
                LoginLauncher.openMemberOrLogin(this.activity, this.activity, "负一屏_账号中心");
                handler.sendEmptyMessageDelayed(1, 500);
                break;
            default:
                break;
        }
    }

    /**
     * Releases the locator and clears the inflater field so a pending inflate result is dropped.
     * It also removes all handler messages so no delayed close or text update runs after destroy.
     */
    @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
    public void onDestroy() {
        if (this.positionHelper != null) {
            this.positionHelper.release();
            this.positionHelper = null;
        }

        this.layoutInflater = null;
        this.handler.removeCallbacksAndMessages(null);
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_PAUSE)
    public void onPause() {
    }

    /**
     * Starts locating again only if the screen came back on during positioning and the locator
     * still exists; the flag is cleared on every resume either way.
     */
    @OnLifecycleEvent(Lifecycle.Event.ON_RESUME)
    public void onResume() {
        if (this.needRefreshOnResume && this.positionHelper != null) {
            this.positionHelper.locate();
        }

        this.needRefreshOnResume = false;
    }

    /**
     * Returns whether the drawer was open, so the caller knows a close was started.
     */
    public boolean closeSidebar() {
        if (this.drawerLayout != null && this.drawerLayout.isDrawerOpen(GravityCompat.START)) {
            this.drawerLayout.closeDrawers();
            return true;
        }

        return false;
    }

    /**
     * Both messages are delayed 500 ms, so the new screen starts before the drawer closes. A true
     * switchToTab also posts the tab-selection event.
     */
    public final void openActivity(Class<?> activityClass, boolean switchToTab) {
        if (this.activity != null) {
            this.activity.startActivity(new Intent(this.activity, activityClass));
            if (switchToTab) {
                this.handler.sendEmptyMessageDelayed(2, 500);
            }

            this.handler.sendEmptyMessageDelayed(1, 500);
        }
    }

    /**
     * An open from code arrives as STATE_SETTLING with no drag, which is the listener path that
     * refreshes the content.
     */
    public void openSidebar() {
        if (this.drawerLayout != null) {
            this.drawerLayout.openDrawer(GravityCompat.START);
        }

    }

    /**
     * The flag is cleared first and the reading is done on a pool thread. The result is the first
     * used skin's name, read from its SkinInfo if the stored name is empty. Failing that it is
     * "日历" when the calendar widget flag is set, "默认皮肤" when any widget exists, or an empty
     * string. The result goes back through the handler as message 3.
     */
    public final void loadSkinName() {
        this.skinNeedsUpdate = false;
        ThreadPoolHelper.getExecutor().execute(new Runnable() {
            @Override
            public void run() {
                List<SkinSpInfo> skinList = WidgetSkinManager.getUsedSkins();
                String temp = "";
                if (skinList != null && skinList.size() > 0) {

                    if (skinList.get(0).getSkinName().isEmpty()) {
                        SkinInfo info = WidgetSkinManager.loadSkinInfo(skinList.get(0));
                        if (info != null) {
                            temp = info.skinName;
                        }
                    } else {

                        temp = skinList.get(0).getSkinName();
                    }
                } else if (PrefsUtil.getBoolean(MyApplication.getContext(), "widget_4x5_calendar", false)) {
                    temp = "日历";
                } else if (hasWidgets()) {
                    temp = "默认皮肤";
                }

                Message msg = Message.obtain();
                msg.obj = temp;
                msg.what = 3;
                handler.sendMessage(msg);
            }
        });
    }

    /**
     * The location row is hidden when the city list already contains the "Location" entry, and
     * shown otherwise, including when the list is empty.
     */
    public final void updateLocationVisibility() {
        this.locationNeedsUpdate = false;
        if (WeatherUtils.getCityList().size() > 0 && WeatherUtils.getCityList().contains("Location")) {

            ViewUtils.setVisibilityIfChanged(this.locationLayout, View.GONE);
        } else {

            ViewUtils.setVisibilityIfChanged(this.locationLayout, View.VISIBLE);
        }
    }

    /**
     * Shows the current background name in cityText; an empty name leaves the old text in place.
     */
    public final void updateCityName() {
        this.cityNameNeedsUpdate = false;
        String backgroundName = getCurrentBackgroundName();
        if (!TextUtils.isEmpty(backgroundName) && this.cityText != null) {

            this.cityText.setText(backgroundName);
        }
    }

    /**
     * Runs at bind time and on every read-mode change. It applies theme backgrounds, text colors
     * and images to the drawer, and does the same for the ad's views when an ad exists.
     */
    public final void bindAdAndTexts() {
        ThemeHelper.applyBackground(ThemeColors.themeTabIcon, this.topLayout);

        ThemeHelper.applyBackground(ThemeColors.themeToolbarIcon, this.accountLayout, this.locationLayout, this.manageCityLayout, this.backgroundLayout, this.skinLayout, this.settingsLayout);
        ThemeHelper.applyBackground(ThemeColors.themeToolbarIconAlt, this.adContainer);
        ThemeHelper.applyTextColor(ReadModeTheme.titleColor, this.loginText, this.titleText, this.manageCityText, this.skinText, this.weatherText, this.settingsText);
        ThemeHelper.applyTextColor(ThemeColors.themeLink, new TextView[]{this.cityText, this.locationNameText});
        ThemeHelper.applyImages(ThemeColors.themeDrawableP, this.loginIcon, this.manageCityIcon, this.skinIcon, this.backgroundIcon, this.settingsIcon);
        ThemeHelper.applyImages(ThemeColors.themeHeaderBg, this.closeButton);
        // touchBlocker is checked for null here, unlike the other views, before its progress
        // layout is themed.
        if (this.touchBlocker != null) {
            ThemeHelper.applyBackground(ThemeColors.themeDrawableN, touchBlocker.findViewById(R.id.position_progress_layout));
        }

        if (this.nativeAdsInfo != null) {
            ThemeHelper.applyTextColor(ReadModeTheme.titleColor, this.nativeAdsInfo.getDescriptionView());
            ThemeHelper.applyTextColor(ReadModeTheme.pickerSelectedColor, this.nativeAdsInfo.getTitleView(), this.nativeAdsInfo.getOtherAdTagTextView());
            ThemeHelper.applyImage((ImageView) this.nativeAdsInfo.getDelteView(), ReadModeTheme.adCloseIcon);
        }

    }
}
