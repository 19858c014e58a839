/*
 * Shows detail pages for one or more festivals opened through start with a list of names and a
 * date. The detail presenter loads the festivals and reports back through onFestivalsLoaded, which
 * builds one tab and one RecyclerView page per festival and opens on the last. Tabs and pager stay
 * in step through onTabClick and the page-change listener, which also restyles the tabs and
 * scrolls the strip so the chosen tab stays in view. Voice playback toggles from the footer button
 * and stops on page change, on a bus event and when the activity stops while finishing.
 */
package com.lu.ashionweather.almanac.festival;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.GradientDrawable;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.airbnb.lottie.LottieAnimationView;
import com.lu.ashionweather.MyApplication;
import com.lu.ashionweather.R;
import com.lu.ashionweather.activity.BaseActivity;
import com.lu.ashionweather.almanac.festival.entity.BaseCard;
import com.lu.ashionweather.almanac.festival.entity.FestivalCard;
import com.lu.ashionweather.almanac.festival.presenter.FestivalDetailPresenter;
import com.lu.ashionweather.almanac.festival.presenter.FestivalVoicePresenter;
import com.lu.ashionweather.utils.FastClickUtil;
import com.lu.readmode.ReadModeManager;
import com.lu.textsize.TextSizeManager;

import java.util.ArrayList;
import java.util.List;

import app.readmode.theme.ReadModeTheme;
import app.readmode.theme.ThemeHelper;
import app.stat.AnalyticsUtil;
import com.lu.textsize.TextSizeUtils;
import com.lu.recommendapp.utils.statusbar.StatusBarUtil;
import app.util.DeviceUtils;
import app.util.ToastWrapper;
import app.util.ViewUtils;
import app.weather.common.ThemeColors;
import app.calendar.festival2.CardAdapter;
import app.calendar.festival2.ViewPagerAdapter;
import app.calendar.callback.CalendarActionListener;
import app.calendar.callback.FestivalListener;
import app.weather.ui.RemoteConfig;
import app.ui.common.ToastHelper;
import com.jeremyliao.liveeventbus.LiveEventBus;

/**
 * 节日详情页：Tab 与 ViewPager 联动，节日数据由 {@link FestivalDetailPresenter} 提供，
 * 语音播报交由 {@link FestivalVoicePresenter}。
 */
public class FestivalDetailActivity extends BaseActivity implements View.OnClickListener,
        FestivalListener, CalendarActionListener {

    /**
     * Read back from the intent extras in initData; the names drive how many tabs and pages the
     * presenter builds.
     */
    public List<String> festivalNames;
    public String festivalDate;

    public FestivalDetailPresenter detailPresenter;
    public FestivalVoicePresenter voicePresenter;

    public View rootView;
    public RelativeLayout headerLayout;
    public HorizontalScrollView tabScrollView;
    public LinearLayout tabContainer;
    public ImageView backIcon;

    public ViewPager pager;
    public ViewPager.OnPageChangeListener pageChangeListener;

    public ImageView statusIcon;
    public TextView statusText;
    public LottieAnimationView loadingAnimation;

    public LinearLayout footerLayout;
    public LinearLayout voiceButton;
    public LinearLayout voiceContainer;
    public View indicatorView;

    public ToastHelper toastView;

    /**
     * These three lists are index-aligned: tab i, page i and adapter i all belong to festival i,
     * and updateReadMode and changeViewDisplay rely on that pairing.
     */
    public List<TextView> tabViews = new ArrayList<>();
    public List<View> pageViews = new ArrayList<>();
    public List<CardAdapter> pageAdapters = new ArrayList<>();

    /**
     * Set only by onBackPressed; onStop uses it to label why playback ended.
     */
    public boolean backPressed;
    /**
     * True from the start of a drag until the pager is idle again, so swipes can be told apart
     * from tab clicks in analytics.
     */
    public boolean userScrolling;
    /**
     * Overwritten from remote config before any page is built, because createPageView reads it to
     * size the last card's padding.
     */
    public boolean audioEnabled = true;

    /**
     * Returns without launching when names is null or empty. The names are copied into an
     * ArrayList because the intent extra needs that type, and date may be null.
     */
    public static void start(Context context, List<String> names, String date) {
        if (names == null || names.size() <= 0) {
            return;
        }
        Intent intent = new Intent(context, FestivalDetailActivity.class);
        intent.putStringArrayListExtra("extra_festival_names", new ArrayList<>(names));
        intent.putExtra("extra_festival_date", date);
        context.startActivity(intent);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_festival_detail;
    }

    @Override
    public void initData() {
        // The keys must match those written in start.
        festivalNames = getIntent().getStringArrayListExtra("extra_festival_names");
        festivalDate = getIntent().getStringExtra("extra_festival_date");
        // Both presenters are created here because initView calls detailPresenter.loadFestivals
        // and the voice callbacks reach voicePresenter.
        detailPresenter = new FestivalDetailPresenter(this, this);
        voicePresenter = new FestivalVoicePresenter(this, this);
    }

    @Override
    public void initListener() {
        findViewById(R.id.back).setOnClickListener(this);
        // Observed with this activity as lifecycle owner, so events only arrive while the page is
        // active; a TRUE value stops festival playback.
        LiveEventBus.get("WEATHER_VOICE", Boolean.class).observe(this, this::onVoiceReady);
        // voiceButton is assigned in initView, so this relies on initView having already run.
        voiceButton.setOnClickListener(this::onVoiceButtonClick);
    }

    private void onVoiceReady(Boolean ready) {
        if (Boolean.TRUE.equals(ready) && voicePresenter != null) {
            voicePresenter.stop();
        }
    }

    private void onVoiceButtonClick(View view) {
        if (voicePresenter == null || detailPresenter == null) return;
        // Clicks during loading are ignored so a second request cannot start; otherwise the button
        // toggles between stopping and playing.
        if (voicePresenter.isLoading()) return;

        if (voicePresenter.isPlaying()) {
            AnalyticsUtil.onEventWithKeyValue(MyApplication.getAppContext2(),
                    "Festival_StopPlayback", "Status", "点击关闭播放");
            voicePresenter.stopSpeaking();
        } else {
            AnalyticsUtil.onEvent(MyApplication.getAppContext2(), "Festival_VoiceBtn_Click");
            // Speaks the text of whichever festival page is currently shown.
            int currentItem = pager.getCurrentItem();
            String text = detailPresenter.getCardText(currentItem);
            voicePresenter.play(this, text);
        }
    }

    @Override
    public void initView() {
        isStatusBarSet = true;

        rootView = findViewById(R.id.root_view);
        headerLayout = findViewById(R.id.header_layout);
        tabScrollView = findViewById(R.id.tab_scroll_view);
        tabContainer = findViewById(R.id.tab_container);
        backIcon = findViewById(R.id.iv_back);
        pager = findViewById(R.id.festival_vp);
        voiceContainer = findViewById(R.id.voice_container);
        indicatorView = findViewById(R.id.indicator_bg);
        footerLayout = findViewById(R.id.footer_layout);
        voiceButton = findViewById(R.id.btn_voice);
        statusIcon = findViewById(R.id.status_icon);
        loadingAnimation = findViewById(R.id.loading_animation);
        statusText = findViewById(R.id.status_text);

        // Loading is started last, after every view is found, because the callback binds tabs and
        // pages into these views.
        detailPresenter.loadFestivals(this, festivalNames, festivalDate);
    }

    /* ---------------- Tab / Pager ---------------- */

    @Override
    public void onFestivalsLoaded(List<FestivalCard> festivals) {
        // Audio is enabled only when the remote value is exactly "on"; a missing or other value
        // hides the voice footer. This must come before bindFestivals so new adapters see the
        // right padding flag.
        audioEnabled = "on".equals(RemoteConfig.getValue(this, "FESTIVAL_AUDIO_SWITCH"));
        bindFestivals(festivals);
        updateReadMode();
        changeViewDisplay();
        voiceContainer.setVisibility(audioEnabled ? View.VISIBLE : View.GONE);
    }

    public final void bindFestivals(List<FestivalCard> festivals) {
        // The pager opens on the last festival, so the last tab is created already selected.
        int lastIndex = festivals.size() - 1;
        for (int i = 0; i < festivals.size(); i++) {
            FestivalCard festival = festivals.get(i);
            TextView tab = createTabView(festival.headName, i == lastIndex);
            LinearLayout.LayoutParams tabParams = new LinearLayout.LayoutParams(
                    ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.MATCH_PARENT);
            // The first tab gets a 70dp leading gap, which matches the left threshold used in
            // updateTabSelection. The last tab gets a 16dp trailing gap and the others get 12dp.
            // With three tabs the margins are (70,12), (0,12) and (0,16).
            int startMargin = i == 0 ? DeviceUtils.dpToPx(70f) : 0;
            int endMargin = i < festivals.size() - 1 ? DeviceUtils.dpToPx(12f) : DeviceUtils.dpToPx(16f);
            tabParams.setMargins(startMargin, 0, endMargin, 0);
            tab.setLayoutParams(tabParams);
            // Copied into a final local so each click lambda keeps its own index.
            final int index = i;
            tab.setOnClickListener(v -> onTabClick(index, v));
            tabViews.add(tab);
            tabContainer.addView(tab);
        }

        for (int i = 0; i < festivals.size(); i++) {
            // Pages are created in festival order, so createPageView adds adapters in the same
            // order as pageViews.
            pageViews.add(createPageView(i));
        }
        pager.setAdapter(new ViewPagerAdapter(pageViews));
        // Jumps to the last page without animation.
        pager.setCurrentItem(lastIndex, false);

        pageChangeListener = new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            @Override
            public void onPageSelected(int position) {
                // Only selections reached by dragging are logged as slides; tab clicks change
                // pages without a drag.
                if (userScrolling) {
                    AnalyticsUtil.onEvent(MyApplication.getAppContext2(), "Festival_Slide");
                }
                updateTabSelection(position);
                // Both active playback and pending loading are stopped when the page changes, but
                // only stopping active playback is logged.
                if (voicePresenter != null && voicePresenter.isPlaying()) {
                    AnalyticsUtil.onEventWithKeyValue(MyApplication.getAppContext2(),
                            "Festival_StopPlayback", "Status", "切换其他节日");
                    voicePresenter.stopSpeaking();
                } else if (voicePresenter != null && voicePresenter.isLoading()) {
                    voicePresenter.stopSpeaking();
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {
                // State 1 is dragging and 0 is idle; settling (2) leaves the flag unchanged, so
                // the page selected at the end of a fling still counts as a user slide.
                if (state == 1) {
                    userScrolling = true;
                } else if (state == 0) {
                    userScrolling = false;
                }
            }
        };
        pager.addOnPageChangeListener(pageChangeListener);

        // With one festival the tab strip is hidden but still keeps its space, since INVISIBLE is
        // used rather than GONE.
        if (festivals.size() <= 1) {
            tabScrollView.setVisibility(View.INVISIBLE);
        }
        // Posted so the tabs are laid out and getLeft/getRight return real positions. It is
        // skipped if the activity is already finishing.
        tabScrollView.post(() -> scrollToTabIfAlive(lastIndex));
    }

    private void onTabClick(int index, View view) {
        // Tapping the current tab does nothing. Otherwise the animated page change fires
        // onPageSelected, which restyles the tabs.
        if (pager.getCurrentItem() != index) {
            AnalyticsUtil.onEvent(MyApplication.getAppContext2(), "Festival_Tab_Click");
            pager.setCurrentItem(index, true);
        }
    }

    private void scrollToTabIfAlive(int index) {
        if (!isFinishing()) {
            updateTabSelection(index);
        }
    }

    /**
     * The selected flag only sets the initial look; later changes go through styleTab from
     * updateTabSelection.
     */
    public final TextView createTabView(String text, boolean selected) {
        TextView tabView = new TextView(this);
        tabView.setText(text);
        tabView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
        tabView.setGravity(Gravity.CENTER);
        int dp12 = DeviceUtils.dpToPx(12f);
        tabView.setPadding(dp12, 0, dp12, 0);
        tabView.setSingleLine(true);
        tabView.setEllipsize(TextUtils.TruncateAt.END);
        styleTab(tabView, selected);
        return tabView;
    }

    public final RecyclerView createPageView(int index) {
        RecyclerView recyclerView = new RecyclerView(this);
        // Each page gets a fresh view id so the pages never share one.
        recyclerView.setId(View.generateViewId());
        recyclerView.setLayoutParams(new ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        List<BaseCard> cards = detailPresenter.getCards(index);
        CardAdapter cardAdapter = new CardAdapter(cards);
        // Reserves extra space under the last card when the voice footer is shown.
        cardAdapter.setLastItemPadding(audioEnabled);
        pageAdapters.add(cardAdapter);
        recyclerView.setAdapter(cardAdapter);
        return recyclerView;
    }

    /**
     * Restyles every tab, then scrolls the strip only if needed. If the tab's left edge falls
     * within 70dp of the visible left, the strip scrolls so the tab starts 70dp in, with a minimum
     * of 0. If its right edge plus margin overflows the view, the strip scrolls so it ends flush
     * at the right. Example: left=300, scrollX=250, 70dp=210px gives 50<210, so it scrolls to 90.
     */
    public final void updateTabSelection(int selectedIndex) {
        for (int i = 0; i < tabViews.size(); i++) {
            styleTab(tabViews.get(i), i == selectedIndex);
        }
        TextView selectedTab = tabViews.get(selectedIndex);
        int left = selectedTab.getLeft();
        int right = selectedTab.getRight();
        int rightMargin = ((LinearLayout.LayoutParams) selectedTab.getLayoutParams()).rightMargin;
        int scrollX = tabScrollView.getScrollX();
        int scrollWidth = tabScrollView.getWidth();
        int screenLeftPadding = DeviceUtils.dpToPx(70f);
        // This is the right edge plus margin in visible coordinates. Example: right=900,
        // margin=36, scrollX=0, width=800 gives 936>800, so it scrolls to 136.
        int tabTotalWidth = (right + rightMargin) - scrollX;
        if (left - scrollX < screenLeftPadding) {
            tabScrollView.smoothScrollTo(Math.max(0, left - screenLeftPadding), 0);
        } else if (tabTotalWidth > scrollWidth) {
            tabScrollView.smoothScrollTo((right + rightMargin) - scrollWidth, 0);
        }
    }

    public final void styleTab(TextView tabText, boolean selected) {
        int bgColor = selected ? getResources().getColor(R.color.c_F5FAFF) :
                getResources().getColor(R.color.color_background);
        int textColor = selected ? getResources().getColor(R.color.text_color01) :
                getResources().getColor(R.color.c_BBC3D5);

        // A new rounded drawable is built on every call, so no two tabs share one background
        // instance.
        GradientDrawable gradient = new GradientDrawable();
        gradient.setShape(GradientDrawable.RECTANGLE);
        gradient.setCornerRadius(DeviceUtils.dpToPx(6f));
        gradient.setColor(bgColor);

        tabText.setBackground(gradient);
        tabText.setTextColor(textColor);
    }

    /* ---------------- Read Mode / 屏幕适配 ---------------- */

    @Override
    public void updateReadMode() {
        isStatusBarSet = true;
        StatusBarUtil.setColor(this, getResources().getColor(ReadModeTheme.subTitleColor));
        ThemeHelper.apply(ReadModeTheme.contentColor, headerLayout);

        // Only NIGHT uses the night back icon; every other read mode falls back to the day icon.
        switch (ReadModeManager.readMode) {
            case NIGHT:
                backIcon.setImageResource(R.drawable.action_icon_back_night);
                break;
            default:
                backIcon.setImageResource(R.drawable.action_icon_back_day);
                break;
        }

        ViewUtils.setVisibilityIfChanged(rootView, View.VISIBLE);
        ThemeHelper.apply(ReadModeTheme.bgTransparent, rootView);

        for (int i = 0; i < pageViews.size(); i++) {
            View child = pageViews.get(i);
            if (child instanceof RecyclerView) {
                ThemeHelper.apply(ReadModeTheme.cardSubBgColor, child);
            }
            // Uses the same index as pageViews and forces every card on that page to rebind after
            // the theme is applied.
            pageAdapters.get(i).notifyDataSetChanged();
        }
        ThemeHelper.apply(ThemeColors.themeDrawableAc, indicatorView);
        ThemeHelper.apply(ReadModeTheme.highlightTextColor, footerLayout);
    }

    @Override
    public void changeViewDisplay() {
        if (pager != null) {
            // The horizontal page padding comes from the window ratio and width fields kept by the
            // base activity.
            int pageMargin = DeviceUtils.getCachedDimenWithSeed(winRatio, widthPx, 0);
            for (int i = 0; i < pageViews.size(); i++) {
                View pageView = pageViews.get(i);
                if (pageView instanceof RecyclerView) {
                    ((RecyclerView) pageView).setPadding(pageMargin, 0, pageMargin, 0);
                }
                CardAdapter adapter = pageAdapters.get(i);
                // Scales the cards to the current window before rebinding them.
                adapter.applyScale(winRatio, heightPx);
                adapter.notifyDataSetChanged();
            }
        }
        if (voiceContainer != null) {
            // The footer parts are resized from base sizes of 80, 14, 66 and 40x140 through the
            // window ratio and height. The layout params are changed in place.
            voiceContainer.getLayoutParams().height = DeviceUtils.getCachedScaledPx(winRatio, heightPx, 80.0f);
        }
        if (indicatorView != null) {
            indicatorView.getLayoutParams().height = DeviceUtils.getCachedScaledPx(winRatio, heightPx, 14.0f);
        }
        if (footerLayout != null) {
            footerLayout.getLayoutParams().height = DeviceUtils.getCachedScaledPx(winRatio, heightPx, 66.0f);
        }
        if (voiceButton != null) {
            voiceButton.getLayoutParams().height = DeviceUtils.getCachedScaledPx(winRatio, heightPx, 40.0f);
            voiceButton.getLayoutParams().width = DeviceUtils.getCachedScaledPx(winRatio, heightPx, 140.0f);
        }
        applyTextSize();
    }

    public final void applyTextSize() {
        // SMALL and MIDDLE share the normal size; only the status text is resized here.
        switch (TextSizeManager.textSizeType) {
            case SMALL:
            case MIDDLE:
                TextSizeUtils.applyNormalSize(statusText);
                break;
            case LARGE:
                TextSizeUtils.applyLargeSize(statusText);
                break;
            case MAX:
                TextSizeUtils.applyMaxSize(statusText);
                break;
        }
    }

    /* ---------------- 语音按钮状态 ---------------- */

    @Override
    public void onPreviousMonth() {
        // Any running loading animation is cleared first, so the icon and the spinner never show
        // together.
        if (statusIcon != null && statusText != null) {
            hideLoading();
            statusIcon.setVisibility(View.VISIBLE);
            statusIcon.setImageResource(R.drawable.icon_weather_previous_month);
            statusText.setText(R.string.calendar_menu_previous_month);
        }
    }

    @Override
    public void onNextMonth() {
        if (statusIcon != null && statusText != null) {
            hideLoading();
            statusIcon.setVisibility(View.VISIBLE);
            statusIcon.setImageResource(R.drawable.icon_weather_next_month);
            statusText.setText(R.string.calendar_menu_next_month);
        }
    }

    @Override
    public void onToday() {
        ToastWrapper.makeTextRes(this, R.string.calendar_menu_today, Toast.LENGTH_SHORT).show();
    }

    @Override
    public void onSettingsClick() {
        // Swaps the status icon for the looping loading animation; onPreviousMonth and onNextMonth
        // reverse this through hideLoading.
        if (statusIcon != null && statusText != null) {
            statusIcon.setVisibility(View.GONE);
            if (loadingAnimation != null) {
                loadingAnimation.setVisibility(View.VISIBLE);
                loadingAnimation.playAnimation();
            }
            statusText.setText(R.string.calendar_menu_loading_settings);
        }
    }

    @Override
    public void onShareClick() {
        showToast(R.string.calendar_menu_share);
    }

    @Override
    public void onLoadStart() {
        // A load start simply closes this page.
        finish();
    }

    /**
     * The toast helper is created on first use and reused afterwards; text is shown at 16sp.
     */
    public final void showToast(int resId) {
        if (toastView == null) {
            toastView = new ToastHelper(this);
        }
        toastView.showToast(getString(resId), 16.0f);
    }

    public final void hideLoading() {
        if (loadingAnimation != null) {
            loadingAnimation.cancelAnimation();
            loadingAnimation.setVisibility(View.GONE);
        }
    }

    /* ---------------- Lifecycle / Navigation ---------------- */

    @Override
    public void onClick(View v) {
        // Rapid repeat clicks are dropped; the back view is the only one handled.
        if (FastClickUtil.isFastDoubleClick()) return;
        if (v.getId() == R.id.back) {
            onBackPressed();
        }
    }

    @Override
    public void onBackPressed() {
        // Set before super so the later onStop, which runs while finishing, reports the back key
        // as the reason.
        backPressed = true;
        super.onBackPressed();
    }

    @Override
    public void onDestroy() {
        // The listener is removed because the pager kept a reference to it since bindFestivals.
        if (pager != null && pageChangeListener != null) {
            pager.removeOnPageChangeListener(pageChangeListener);
        }
        super.onDestroy();
    }

    @Override
    public void onStop() {
        super.onStop();
        // Playback is stopped only when the activity is finishing; merely hiding the page leaves
        // it running.
        if (isFinishing() && voicePresenter != null) {
            if (voicePresenter.isPlaying()) {
                String reason = backPressed ? "返回" : "其他";
                AnalyticsUtil.onEventWithKeyValue(MyApplication.getAppContext2(),
                        "Festival_StopPlayback", "Status", reason);
            }
            // stopSpeaking is also called when nothing is playing, which ends a request that is
            // still loading.
            voicePresenter.stopSpeaking();
        }
    }

    @Override
    public void initAd() {
    }

    @Override
    public String getPageName() {
        return "节日详情界面";
    }
}
