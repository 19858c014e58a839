/*
 * Shows one historical event in full: the event id arrives through the launch intent,
 * EventDetailViewModel loads it, and the result observer writes its title and HTML content into
 * the page. initData must run before initView, which starts the load with eventId. initView must
 * run before initListener, which attaches to viewModel and to the back button found in initView.
 * Title and share controls are hidden, and the root is padded below the status bar outside
 * full-screen mode. Text sizes and margins are scaled from the window size on start and on each
 * configuration change.
 */
package com.lu.ashionweather.activity.todayhistory;

import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.graphics.Color;
import android.os.Build;
import android.text.Html;
import android.text.Spanned;
import android.view.View;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.lu.ashionweather.R;
import com.lu.ashionweather.activity.BaseActivity;
import com.lu.ashionweather.bean.heweather.WeatherInfo;
import com.lu.textsize.TextSizeManager;

import androidx.lifecycle.ViewModelProviders;

import com.lu.textsize.TextSizeUtils;
import app.util.DeviceUtils;
import app.config.AppState;
import app.weather.common.ThemeColors;
import app.weather.ui.WeatherBackgrounds;
import com.lu.ashionweather.utils.WeatherUtils;
import com.lu.recommendapp.utils.statusbar.StatusBarUtil;
import app.history.model.EventDetailViewModel;
import app.history.model.HistoryEvent;
import app.readmode.theme.ThemeHelper;

/**
 * 历史上的今天
 */
public class TodayHistoryDetailActivity extends BaseActivity {

    /**
     * Intent extra key shared by start and initData.
     */
    private static final String KEY_EVENT_ID = "EVENT_ID";

    public int eventId;

    public View loadingView;
    public View bottomBar;
    public ConstraintLayout rootLayout;
    public ImageButton shareButton;
    public TextView hiddenTitle;
    public ImageButton backButton;
    public TextView titleText;
    public TextView contentText;
    public View contentContainer;
    public WeatherInfo weatherInfo;

    public EventDetailViewModel viewModel;

    /**
     * Launches the detail page for the event with this id.
     */
    public static void start(Context context, int eventId) {
        Intent intent = new Intent(context, TodayHistoryDetailActivity.class);
        intent.putExtra(KEY_EVENT_ID, eventId);
        context.startActivity(intent);
    }

    @Override
    public int getLayoutId() {
        return 2131493001;
    }

    @Override
    public String getPageName() {
        return "历史上的今天详情页面";
    }

    @Override
    public void initAd() {

    }

    @Override
    public void initData() {
        // A missing extra gives 0, which initView then passes unchanged to loadEvent.
        eventId = getIntent().getIntExtra(KEY_EVENT_ID, 0);
        // Same city lookup as the list page, used only for the blurred background of rootLayout.
        weatherInfo = WeatherUtils.getWeatherMap().get(WeatherUtils.getCityList().get(AppState.cachedIntC));
        viewModel = ViewModelProviders.of(this).get(EventDetailViewModel.class);
    }

    /**
     * Each result goes to showEvent, and the back button only closes this page.
     */
    @Override
    public void initListener() {
        // result
        viewModel.result.observe(this, event -> this.showEvent(event));

        // 返回
        backButton.setOnClickListener(this::onBackClick);
    }

    @Override
    public void initView() {
        RelativeLayout titleBar = findViewById(R.id.rl_title);
        contentContainer = findViewById(R.id.content_container);
        backButton = findViewById(R.id.ib_back);
        hiddenTitle = findViewById(R.id.land_hide);
        shareButton = findViewById(R.id.ib_share);
        contentText = findViewById(R.id.content);
        titleText = findViewById(R.id.tv_title);
        rootLayout = findViewById(R.id.con_all);
        loadingView = findViewById(R.id.rl_loading);
        bottomBar = findViewById(R.id.bottom_bar);

        loadingView.setBackgroundColor(Color.TRANSPARENT);

        // 隐藏 title
        hideTitleAndShare();

        WeatherBackgrounds.setBlurBackground(rootLayout, weatherInfo);

        // Text sizes are applied before the load request, so the first result already shows at the
        // chosen size.
        updateTextSizes();

        updateReadMode();

        viewModel.loadEvent(eventId);

        updateLayoutMargins();
    }

    public final void hideTitleAndShare() {
        hiddenTitle.setVisibility(View.GONE);
        shareButton.setVisibility(View.GONE);
        adjustTitleBarPadding();
    }

    public final void adjustTitleBarPadding() {
        boolean fullScreen = StatusBarUtil.isFullScreen(this);
        // Status-bar padding is added only outside full-screen mode and on API level 19 (KitKat)
        // or above; otherwise the root keeps its layout padding.
        if (!fullScreen && Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            rootLayout.setPadding(0, WeatherUtils.getStatusBarHeight(this), 0, 0);
        }
    }

    public final void updateLayoutMargins() {
        ConstraintLayout.LayoutParams textParams = (ConstraintLayout.LayoutParams) titleText.getLayoutParams();
        // Title margins are 15 above and 10 below, before window scaling.
        textParams.topMargin = DeviceUtils.getCachedScaledPx(winRatio, heightPx, 15.0F);
        textParams.bottomMargin = DeviceUtils.getCachedScaledPx(winRatio, heightPx, 10.0F);

        ConstraintLayout.LayoutParams containerParams = (ConstraintLayout.LayoutParams) contentContainer.getLayoutParams();
        containerParams.topMargin = DeviceUtils.getCachedScaledPx(winRatio, heightPx, 10.0F);
        // The container and the content text each get a 15-unit side margin, so the text is inset
        // twice: once by the container and once inside it.
        containerParams.leftMargin = DeviceUtils.getCachedDimenWithSeed(winRatio, widthPx, 15);
        containerParams.rightMargin = DeviceUtils.getCachedDimenWithSeed(winRatio, widthPx, 15);

        LinearLayout.LayoutParams contentParams = (LinearLayout.LayoutParams) contentText.getLayoutParams();
        contentParams.topMargin = DeviceUtils.getCachedScaledPx(winRatio, heightPx, 15.0F);
        contentParams.leftMargin = DeviceUtils.getCachedDimenWithSeed(winRatio, widthPx, 15);
        contentParams.rightMargin = DeviceUtils.getCachedDimenWithSeed(winRatio, widthPx, 15);
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        // Sizes and margins are recomputed from the current winRatio, heightPx and widthPx.
        updateTextSizes();
        updateLayoutMargins();
    }

    @Override
    public void setStatusBarColor() {
        StatusBarUtil.setTransparentOfImage(this, false);
    }

    public final void updateTextSizes() {
        switch (TextSizeManager.textSizeType) {
            // SMALL falls through to MIDDLE, so both use 24 for the title and 16 for the content;
            // LARGE and MAX add 2 and 4 to each.
            case SMALL:
            case MIDDLE:
                TextSizeUtils.setTextSize(DeviceUtils.getScaledDp(winRatio, heightPx, 24), titleText);
                TextSizeUtils.setTextSize(DeviceUtils.getScaledDp(winRatio, heightPx, 16), contentText);
                break;
            case LARGE:
                TextSizeUtils.setTextSize(DeviceUtils.getScaledDp(winRatio, heightPx, 26), titleText);
                TextSizeUtils.setTextSize(DeviceUtils.getScaledDp(winRatio, heightPx, 18), contentText);
                break;
            case MAX:
                TextSizeUtils.setTextSize(DeviceUtils.getScaledDp(winRatio, heightPx, 28), titleText);
                TextSizeUtils.setTextSize(DeviceUtils.getScaledDp(winRatio, heightPx, 20), contentText);
                break;
        }
    }

    @Override
    public void updateReadMode() {
        super.updateReadMode();
        ThemeHelper.applyTheme(ThemeColors.themeDrawableN, bottomBar);
    }

    // 展示事件详情
    private void showEvent(HistoryEvent event) {
        // The loading view shown since initView is hidden as soon as any result arrives.
        loadingView.setVisibility(View.GONE);
        // The title line shows the event's headline.
        titleText.setText(event.getTitle());
        // The content is parsed as HTML, so markup in it shows as styled text rather than raw
        // tags. The event posted for a failed load has no content, and shows an empty body.
        Spanned htmlData = Html.fromHtml(event.getContent() == null ? "" : event.getContent());
        contentText.setText(htmlData);
    }

    private void onBackClick(View view) {
        finish();
    }

}
