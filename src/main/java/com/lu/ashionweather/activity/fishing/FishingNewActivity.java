/*
 * Hosts the fishing page for the current city. It looks up the city's WeatherInfo and finishes at
 * once when there is none. Otherwise it creates a tip dialog and a FragmentSwitcher that shows
 * FishingFragment inside the weather container. initView uses the weatherInfo and fragmentSwitcher
 * created in initData: it sets the blurred background and title, pads the header below the status
 * bar, and selects the fragment tab. The "go fishing" button either shows the membership tip or
 * opens FishingGroundActivity through openGroundPage, which also logs an analytics event. The
 * handler routes String messages to that same page.
 */
package com.lu.ashionweather.activity.fishing;

import android.content.Intent;
import android.content.res.Configuration;
import android.os.Build;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.lu.ashionweather.MyApplication;
import com.lu.ashionweather.R;
import com.lu.ashionweather.activity.BaseActivity;
import com.lu.ashionweather.bean.UserInfo;
import com.lu.ashionweather.bean.heweather.WeatherInfo;
import com.lu.ashionweather.utils.FastClickUtil;
import com.lu.base.BaseApplication;

import io.reactivex.disposables.Disposable;

import app.stat.AnalyticsUtil;
import app.ad.banner.WeatherAdHelper;
import com.lu.recommendapp.utils.statusbar.StatusBarUtil;
import app.readmode.theme.ReadModeTheme;
import app.readmode.theme.ThemeHelper;
import app.config.AppState;
import app.membership.MembershipManager;
import fishing.city.FishingCityViewModel;
import fishing.dialog.FishingTipDialog;
import app.main.weather.ui.AppHelper;
import app.weather.ui.FragmentSwitcher;
import app.weather.ui.RemoteConfig;
import app.weather.ui.WeatherBackgrounds;

public class FishingNewActivity extends BaseActivity {
    public View backButton;
    public FishingTipDialog loadingDialog;
    public int pageIndex;
    public WeatherInfo weatherInfo;
    public RelativeLayout headerLayout;
    public View readModeView;
    public TextView titleView;
    public Disposable subscription;
    public FragmentSwitcher<Object> fragmentSwitcher;
    public View contentView;
    /**
     * Handles only messages whose obj is non-null and treats obj as the fishing-ground URL; a
     * non-String obj would fail the cast. It is cleared and set to null in onDestroy.
     */
    public Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if (msg != null && msg.obj != null) {
                openGroundPage((String) msg.obj);
            }
        }
    };

    /**
     * Static accessors let the anonymous listeners below reach the activity's members through an
     * explicit instance.
     */
    public static void openGround(FishingNewActivity activity, String url) {
        activity.openGroundPage(url);
    }

    public static WeatherInfo weatherOf(FishingNewActivity activity) {
        return activity.weatherInfo;
    }

    public static FishingTipDialog dialogOf(FishingNewActivity activity) {
        return activity.loadingDialog;
    }

    @Override
    public int getLayoutId() {
        return R.layout.fishing_new_activity_layout;
    }

    @Override
    public void initData() {
        weatherInfo = AppHelper.getWeatherMap().get(AppHelper.getCityList().get(AppState.currentCityIndex));
        // With no weather data the activity finishes before creating the dialog and switcher, so
        // nothing after this return runs.
        if (weatherInfo == null) {
            finish();
            return;
        }
        loadingDialog = new FishingTipDialog(this, R.style.FishingActionSheetDialogStyle);
        fragmentSwitcher = new FragmentSwitcher<>(this, getSupportFragmentManager(), R.id.fl_fishing_weather_container_layout);
        Intent intent = getIntent();
        if (intent != null) {
            // The "index" extra defaults to -1 and is handed to FishingFragment through a static
            // field, so it must be set before the fragment is created.
            pageIndex = intent.getIntExtra("index", -1);
            FishingFragment.pendingTabIndex = pageIndex;
        }
        // The tag registered here must match the one passed to selectTabByTag in initView.
        fragmentSwitcher.registerTab("NATIVE_FRAGMENT", new FragmentSwitcher.TabInfo<>(
                FishingFragment.class, null));
    }

    @Override
    public void initListener() {

        findViewById(R.id.tv_go_fishing).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (FastClickUtil.isFastDoubleClick()) {
                    return;
                }
                // watched becomes true only when weather and its basic info exist and
                // WeatherAdHelper reports this city as watched.
                boolean watched = false;
                if (weatherOf(FishingNewActivity.this) != null && weatherOf(FishingNewActivity.this).getBasicInfo() != null) {
                    watched = WeatherAdHelper.isFishWeatherWatched(weatherOf(FishingNewActivity.this).getBasicInfo().getCity());
                }
                // The tip dialog appears only when membership promotion is on, the user is not a
                // valid VIP and the city is not watched; in every other case the last saved
                // fishing city URL is opened directly.
                if (MembershipManager.getInstance().shouldShowMember() && !UserInfo.IS_VALID_VIP() && !watched) {
                    dialogOf(FishingNewActivity.this).setPageName("本地钓场");
                    dialogOf(FishingNewActivity.this).showTipIfEnabled();
                } else {
                    String pendingUrl = FishingCityViewModel.getLastFishingCity(BaseApplication.getAppContext());
                    openGround(FishingNewActivity.this, pendingUrl);
                }
            }
        });

        backButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (FastClickUtil.isFastDoubleClick()) {
                    return;
                }
                finish();
            }
        });
    }

    @Override
    public void updateReadMode() {
        // Besides the base behaviour, this shows the read-mode overlay and gives it the
        // transparent theme.
        super.updateReadMode();
        readModeView.setVisibility(View.VISIBLE);
        ThemeHelper.applyTheme(ReadModeTheme.bgTransparent, readModeView);
    }

    @Override
    public void initView() {
        headerLayout = (RelativeLayout) findViewById(R.id.rl_header_layout);
        readModeView = findViewById(R.id.v_read_mode_bg);
        titleView = (TextView) findViewById(R.id.tv_title);
        contentView = findViewById(R.id.fl_fishing_background);
        WeatherBackgrounds.setBlurBackground(contentView, weatherInfo);
        backButton = findViewById(R.id.iv_back);
        TextView cityTextView = titleView;
        cityTextView.setText(AppHelper.getCityNameAt(MyApplication.getInstance(),
                AppState.currentCityIndex));
        // The "Location" entry in the city list gets a right drawable on the title.
        if (TextUtils.equals("Location", AppHelper.getCityList()
                .get(AppState.currentCityIndex))) {
            AppHelper.setRightDrawable(titleView);
        }
        String pendingUrl = RemoteConfig.getValue(BaseApplication.getAppContext(), "FISHING_GROUND");
        // The button is hidden when membership promotion is off or when the remote FISHING_GROUND
        // value is empty or does not start with "http"; for example, an empty value hides it.
        if (!MembershipManager.getInstance().shouldShowMember() || TextUtils.isEmpty(pendingUrl) || !pendingUrl.startsWith("http")) {
            findViewById(R.id.tv_go_fishing).setVisibility(View.GONE);
        }

        applyStatusBarPadding();
        updateReadMode();
        fragmentSwitcher.selectTabByTag("NATIVE_FRAGMENT");
        refreshLayout();
    }

    public final void refreshLayout() {

    }

    @Override
    public void initAd() {

    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        refreshLayout();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The subscription is disposed only if one was assigned and is still active.
        if (subscription != null && !subscription.isDisposed()) {
            subscription.dispose();
        }
        handler.removeCallbacksAndMessages(null);
        handler = null;
    }

    public final void openGroundPage(String url) {
        FishingGroundActivity.start(FishingNewActivity.this, url);
        AnalyticsUtil.onEvent(BaseApplication.getAppContext(), "FishingIndex_FishingGround_Click");
    }

    @Override
    public void setStatusBarColor() {
        StatusBarUtil.setTransparentOfImage(this, false);
    }

    /**
     * Applies only when the window is not full screen and the API level is KitKat or higher; the
     * header then gets a top margin equal to the status bar height. The cast requires the header's
     * parent to be a LinearLayout.
     */
    public final void applyStatusBarPadding() {
        boolean useCustomInsets = !StatusBarUtil.isFullScreen(this) && Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT;
        if (useCustomInsets) {
            LinearLayout.LayoutParams statusParams = (LinearLayout.LayoutParams) headerLayout.getLayoutParams();
            int statusHeight = AppHelper.getStatusBarHeight(this);
            statusParams.topMargin = statusHeight;
            headerLayout.setLayoutParams(statusParams);
        }
    }

    @Override
    public String getPageName() {
        return "钓鱼页面";
    }
}
