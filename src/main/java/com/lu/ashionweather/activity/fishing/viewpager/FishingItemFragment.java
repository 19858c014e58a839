/*
 * Renders one day's page of a fishing forecast pager. The page shows a score ring with advice
 * text, today's wind and temperature, six daily weather cards and a horizontal tool list. For
 * today it adds an hourly view and five advice rows, plus a native ad. For locked later days a VIP
 * prompt replaces the day content. setData stores the day and works out which page is today.
 * initViews then binds views, subscribes to two event-bus keys and calls refreshLayout, which
 * picks the VIP or normal state. Pixel sizes are derived from mScreenRatio, screenHeight and
 * screenWidth in applyLayoutSizes and applyIndexSizes, and are rerun when the screen size changes.
 */
package com.lu.ashionweather.activity.fishing.viewpager;

import android.annotation.SuppressLint;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.ConstraintSet;
import androidx.lifecycle.Observer;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.lu.ashionweather.MyApplication;
import com.lu.ashionweather.R;
import com.lu.ashionweather.adpater.FishToolsAdapter;
import com.lu.ashionweather.bean.UserInfo;
import com.lu.ashionweather.bean.heweather.DailyForecastInfo;
import com.lu.ashionweather.bean.heweather.NowInfo;
import com.lu.ashionweather.bean.heweather.WeatherInfo;
import com.lu.ashionweather.view.fishing.FishingIndex;
import com.lu.ashionweather.view.fishing.TextInRingView;
import com.lu.ashionweather.view.twentyfourweather.FishingHourWeatherView;
import com.lu.ashionweather.view.twentyfourweather.FishingTwentyFourWeatherView;
import com.lu.figerflyads.bean.AdParameter;
import com.lu.figerflyads.bean.NativeAdsInfo;
import com.lu.news.fragment.AbsFragment;
import com.lu.textsize.TextSizeManager;

import com.jeremyliao.liveeventbus.LiveEventBus;
import app.config.AppState;
import com.lu.textsize.TextSizeUtils;
import app.util.DeviceUtils;
import ad.helper.AdDisplayHelper;
import com.lu.ashionweather.utils.WeatherUtils;
import app.weather.ui.FishingAdvisor;
import app.membership.MembershipManager;
import app.login.dialog.LoginLauncher;
import weather.city.CityNames;
import ads.control.AdPositionFactory;
import ads.control.NativeAdsFactory;
import app.ad.banner.WeatherAdHelper;

/**
 * All view fields stay null until bindViews runs, and the data fields stay null until setData
 * runs. The methods below read both without null checks, so each one needs both steps done first.
 */
public class FishingItemFragment extends AbsFragment {
    // 钓鱼指数
    public ConstraintLayout fishingRoot;
    /**
     * Score ring: updateRingScore sets its sweep angle, color and number, and applyIndexSizes sets
     * its text size by the current text-size level.
     */
    public TextInRingView ringView;
    /**
     * The wind and temperature pairs start hidden on every refresh and are shown only on today's
     * page. tvReminder's gravity depends on how many lines its text wraps to.
     */
    public TextView tvFishingDesc, tvWindTitle, tvWindSpeed, tvTempTitle, tvTemp, tvReminder;
    public View topDivider;
    public LinearLayout bottomContainer;
    public TextView tvHeaderLeft;
    public View spacer;
    /**
     * Horizontal tool list; setupToolsList gives it a new layout manager and adapter on each
     * content refresh.
     */
    public RecyclerView recyclerView;
    // 天气信息
    public TextView tvDesc, tvTempRange, tvWindDir, tvWindLevel, tvPressureLabel, tvPressure, tvHumidityLabel,
            tvHumidity, tvWaterTempLabel, tvWaterTemp, tvSunLabel, tvSunTime;
    /**
     * Hourly strip container and view; applyLayoutSizes only sets their left margins.
     */
    public LinearLayout hourContainer;
    public FishingHourWeatherView hourWeatherView;
    /**
     * Gap above the 24-hour section, hidden together with it on pages other than today.
     */
    public View hourDivider;
    public ConstraintLayout cardsContainer;
    /**
     * Only C, D and E get top margins in applyIndexSizes; all five get text sizes there.
     */
    public TextView tvTopA, tvTopB, tvTopC, tvTopD, tvTopE;

    // VIP提示布局组件
    public TextView tvVipTip1, tvVipTip2;
    public TextView tvHeader;
    public ConstraintLayout cardOne, cardTwo, cardThree, cardFour, cardFive, cardSix;
    public ImageView iconOne, iconTwo, iconThree, iconFour, iconFive, iconSix;
    public ScrollView scrollView;
    /**
     * Whole forecast passed to setData; isVipTipVisible and updateAdvisor read its basic info and
     * current conditions.
     */
    public WeatherInfo weatherInfo;
    public NowInfo nowInfo;
    /**
     * Day shown by this page, built in setData by passing the given day to the DailyForecastInfo
     * constructor.
     */
    public DailyForecastInfo dailyInfo;
    /**
     * Pager index of this page; compared with todayIndex to decide whether the page is today,
     * later or earlier.
     */
    public int position;
    /**
     * Set true by setData only when position equals todayIndex, and it controls every today-only
     * section.
     */
    public boolean isToday;
    public RelativeLayout adContainer;
    /**
     * Ad currently used by showAd, taken from wideAdInfo or bigPicAdInfo by prepareAdInfo.
     * loadVisibleData treats null as the ad not yet loaded.
     */
    public NativeAdsInfo adInfo;
    /**
     * Rebuilt on each showAd; prepareAdInfo writes the ad tag margin into it for small-ratio
     * screens.
     */
    public AdParameter adParameter;
    /**
     * Forecast index of today, from WeatherUtils.getTodayForecastIndex in setData.
     */
    public int todayIndex;
    public View adDivider;
    /**
     * Created lazily by prepareAdInfo, one per screen shape, and reused on later calls.
     */
    public NativeAdsInfo wideAdInfo, bigPicAdInfo;
    public LinearLayout normalContainer;
    public FishToolsAdapter toolsAdapter;
    public FishingTwentyFourWeatherView twentyFourView;

    /**
     * Advice block shown only on today's page: one icon, a label and five title/value rows.
     */
    public View indexRoot;
    public View indexIcon;
    public TextView tvIndexLabel;
    /**
     * Rows are filled out of number order: row 1 gets the spot, row 3 the bait, row 4 the rig, row
     * 2 the tactics and row 5 the general advice.
     */
    public View indexRow1, indexRow2, indexRow3, indexRow4, indexRow5;
    public TextView tvIndexTitle1, tvIndexValue1;
    public TextView tvIndexTitle2, tvIndexValue2;
    public TextView tvIndexTitle3, tvIndexValue3;
    public TextView tvIndexTitle4, tvIndexValue4;
    public TextView tvIndexTitle5, tvIndexValue5;

    /**
     * Stores the data on the new instance right away, before it is attached, so the later view
     * callbacks can read it.
     */
    public static FishingItemFragment newInstance(WeatherInfo weatherInfo, DailyForecastInfo dailyForecastInfo, int position) {
        FishingItemFragment fragment = new FishingItemFragment();
        fragment.setData(weatherInfo, dailyForecastInfo, position);
        return fragment;
    }

    /**
     * 展示VIP状态
     */
    public final void showVipState() {
        // 切换为VIP背景
        if (DeviceUtils.isSmallRatio(mScreenRatio)) {
            // Small-ratio screens get their own variant of the locked background.
            contentView.setBackgroundResource(R.drawable.bg_mine_fishing_small);
        } else {
            contentView.setBackgroundResource(R.drawable.bg_mine_fishing);
        }
        // 显示VIP提示布局，隐藏当日天气布局
        normalContainer.setVisibility(View.GONE);
        // Both prompt lines are shown; showNormalState is the exact reverse of these three steps.
        tvVipTip1.setVisibility(View.VISIBLE);
        tvVipTip2.setVisibility(View.VISIBLE);
    }

    /**
     * 监听VIP状态变化和看广告状态变化
     */
    public final void observeVipStatus() {
        // 监听VIP状态变化
        LiveEventBus.get("KEY_VIP_STATSU", String.class).observe(this, new Observer<String>() {
            @Override
            public void onChanged(String extra) {
                // adContainer is set in bindViews, so this check keeps a refresh from running
                // before views are bound.
                if (adContainer != null) {
                    // 刷新页面
                    refreshLayout();
                }
            }
        });

        // 监听看广告状态变化
        LiveEventBus.get("KEY_WATCH_FISH_WEATHER_STATUS", Boolean.class).observe(this, new Observer<Boolean>() {
            @Override
            public void onChanged(Boolean watched) {
                // Only a true value acts; false leaves the page as it is.
                if (watched) {
                    // 记录已看广告的城市
                    if (weatherInfo != null && weatherInfo.getBasicInfo() != null) {
                        // Marking the city makes isVipTipVisible return false for it, so the
                        // refresh below switches the page to normal state.
                        WeatherAdHelper.markFishWeatherWatched(weatherInfo.getBasicInfo().getCity());
                    }
                    if (adContainer != null) {
                        // 刷新页面
                        refreshLayout();
                    }
                }
            }
        });
    }

    /**
     * 绑定视图
     */
    public final void bindViews(View contentView) {
        // Each lookup runs once per view creation; every later method reads these fields without
        // checking for null.
        scrollView = contentView.findViewById(R.id.scrollView);
        normalContainer = contentView.findViewById(R.id.normal_container);
        // 钓鱼指数
        fishingRoot = contentView.findViewById(R.id.root);
        ringView = contentView.findViewById(R.id.fishing_ring);
        tvFishingDesc = contentView.findViewById(R.id.tv_fishing_desc);
        tvWindTitle = contentView.findViewById(R.id.tv_wind_title);
        tvWindSpeed = contentView.findViewById(R.id.tv_wind_speed);
        tvTempTitle = contentView.findViewById(R.id.tv_temp_title);
        tvTemp = contentView.findViewById(R.id.tv_temp);
        tvReminder = contentView.findViewById(R.id.tv_reminder);

        topDivider = contentView.findViewById(R.id.topDivider);

        bottomContainer = contentView.findViewById(R.id.bottom_container);
        tvHeaderLeft = contentView.findViewById(R.id.tv_header_left);
        spacer = contentView.findViewById(R.id.spacer);
        recyclerView = contentView.findViewById(R.id.recyclerView);

        // 今日天气
        tvDesc = contentView.findViewById(R.id.tv_desc);
        tvTempRange = contentView.findViewById(R.id.tv_temp_range);
        tvWindDir = contentView.findViewById(R.id.tv_wind_dir);
        tvWindLevel = contentView.findViewById(R.id.tv_wind_level);
        tvPressureLabel = contentView.findViewById(R.id.tv_pressure_label);
        tvPressure = contentView.findViewById(R.id.tv_pressure);
        tvHumidityLabel = contentView.findViewById(R.id.tv_humidity_label);
        tvHumidity = contentView.findViewById(R.id.tv_humidity);
        tvWaterTempLabel = contentView.findViewById(R.id.tv_water_temp_label);
        tvWaterTemp = contentView.findViewById(R.id.tv_water_temp);
        tvSunLabel = contentView.findViewById(R.id.tv_sun_label);
        tvSunTime = contentView.findViewById(R.id.tv_sun_time);
        tvHeader = contentView.findViewById(R.id.tv_header);
        hourContainer = contentView.findViewById(R.id.hour_container);
        hourWeatherView = contentView.findViewById(R.id.hour_weather_view);
        tvTopA = contentView.findViewById(R.id.tv_top_a);
        tvTopB = contentView.findViewById(R.id.tv_top_b);
        tvTopC = contentView.findViewById(R.id.tv_top_c);
        tvTopD = contentView.findViewById(R.id.tv_top_d);
        tvTopE = contentView.findViewById(R.id.tv_top_e);
        adContainer = contentView.findViewById(R.id.adContainer);
        twentyFourView = contentView.findViewById(R.id.twenty_four_viewer);

        // indexRoot is looked up before its icon, label and rows because those are found inside
        // it, and each title and value inside its own row.
        indexRoot = contentView.findViewById(R.id.index_root);
        indexIcon = indexRoot.findViewById(R.id.index_icon);
        tvIndexLabel = indexRoot.findViewById(R.id.tv_index_label);

        indexRow1 = indexRoot.findViewById(R.id.index_row_1);
        tvIndexTitle1 = indexRow1.findViewById(R.id.tv_index_title_1);
        tvIndexValue1 = indexRow1.findViewById(R.id.tv_index_value_1);

        indexRow3 = indexRoot.findViewById(R.id.index_row_3);
        tvIndexTitle3 = indexRow3.findViewById(R.id.tv_index_title_3);
        tvIndexValue3 = indexRow3.findViewById(R.id.tv_index_value_3);
        indexRow4 = indexRoot.findViewById(R.id.index_row_4);
        tvIndexTitle4 = indexRow4.findViewById(R.id.tv_index_title_4);
        tvIndexValue4 = indexRow4.findViewById(R.id.tv_index_value_4);

        indexRow2 = indexRoot.findViewById(R.id.index_row_2);
        tvIndexTitle2 = indexRow2.findViewById(R.id.tv_index_title_2);
        tvIndexValue2 = indexRow2.findViewById(R.id.tv_index_value_2);

        indexRow5 = indexRoot.findViewById(R.id.index_row_5);
        tvIndexTitle5 = indexRow5.findViewById(R.id.tv_index_title_5);
        tvIndexValue5 = indexRow5.findViewById(R.id.tv_index_value_5);

        hourDivider = contentView.findViewById(R.id.hour_divider);
        // 天气卡片
        cardsContainer = contentView.findViewById(R.id.cards_container);
        adDivider = contentView.findViewById(R.id.adDivider);
        cardOne = contentView.findViewById(R.id.card_one);
        iconOne = contentView.findViewById(R.id.iconOne);

        cardTwo = contentView.findViewById(R.id.card_two);
        iconTwo = contentView.findViewById(R.id.iconTwo);

        cardThree = contentView.findViewById(R.id.card_three);
        iconThree = contentView.findViewById(R.id.iconThree);

        cardFour = contentView.findViewById(R.id.card_four);
        iconFour = contentView.findViewById(R.id.iconFour);

        cardFive = contentView.findViewById(R.id.card_five);
        iconFive = contentView.findViewById(R.id.iconFive);

        cardSix = contentView.findViewById(R.id.card_six);
        iconSix = contentView.findViewById(R.id.iconSix);

        tvVipTip1 = contentView.findViewById(R.id.tv_vip_tip1);
        tvVipTip2 = contentView.findViewById(R.id.tv_vip_tip2);
        //初始化VIP提示文字
        if (AppState.multiDayAnchor) {
            tvVipTip1.setText(R.string.vip_fish_tip1_multi);
            tvVipTip2.setText(R.string.vip_fish_tip2_multi);
        } else {
            tvVipTip1.setText(R.string.vip_fish_tip1_y);
            tvVipTip2.setText(R.string.vip_fish_tip2);
        }

        // Sizes depend on mScreenRatio and screen size and need every view above bound.
        applyLayoutSizes();
    }

    /**
     * 判断是否显示VIP提示
     */
    public final boolean isVipTipVisible() {
        // All four must hold: member prompts enabled, user not a valid VIP, city not marked as
        // ad-watched, and page after today. With todayIndex 1, position 3 gives 2 and may lock,
        // position 1 (today) gives 0 and position 0 gives -1, so those two never lock. weatherInfo
        // and its basic info are dereferenced, so setData must have run.
        return MembershipManager.getInstance().shouldShowMember()
                && !UserInfo.IS_VALID_VIP()
                && !WeatherAdHelper.isFishWeatherWatched(weatherInfo.getBasicInfo().getCity())
                && position - todayIndex > 0;
    }

    /**
     * 更新今日钓鱼建议
     */
    public final void updateAdvisor() {

        // Today: shows the 24-hour view and fills the five advice rows. Region and daytime come
        // from the location and daily list, and each text from the same four inputs: region,
        // condition code, wind scale (getSc) and daytime.
        if (isToday) {
            twentyFourView.setWeatherInfo(weatherInfo);
            twentyFourView.setVisibility(View.VISIBLE);
            hourDivider.setVisibility(View.VISIBLE);

            // Region is derived once and reused for all five advice strings, so they stay
            // consistent with each other.
            String region = FishingAdvisor.getRegion(weatherInfo.getBasicInfo().getLoc());
            boolean daytime = FishingAdvisor.isDaytime(weatherInfo.getBasicInfo().getLoc(), weatherInfo.getDailyForecastInfoList());

            // Current conditions are read from weatherInfo rather than the nowInfo field; setData
            // sets both from the same getter.
            NowInfo now = weatherInfo.getNowInfo();

            String spot = FishingAdvisor.describeSpot(region, now.getCode(), now.getSc(), daytime);
            tvIndexValue1.setText(spot);

            String bait = FishingAdvisor.recommendBait(region, now.getCode(), now.getSc(), daytime);
            tvIndexValue3.setText(bait);

            String rig = FishingAdvisor.getRigSpec(region, now.getCode(), now.getSc(), daytime);
            tvIndexValue4.setText(rig);

            String tactics = FishingAdvisor.getTactics(region, now.getCode(), now.getSc(), daytime);
            // Tactics go into row 2 even though that row is set after rows 3 and 4.
            tvIndexValue2.setText(tactics);

            String snapshot = FishingAdvisor.fishingAdvice(region, now.getCode(), now.getSc(), daytime);
            tvIndexValue5.setText(snapshot);
        } else {
            // Any other day hides the 24-hour view, its divider and the whole advice block.
            twentyFourView.setVisibility(View.GONE);
            hourDivider.setVisibility(View.GONE);
            indexRoot.setVisibility(View.GONE);
        }
    }

    @Override
    public void onScreenSizeChanged() {
        // scrollView is the first view bound, so when it is null the views do not exist yet and
        // nothing is resized.
        super.onScreenSizeChanged();
        if (scrollView != null) {

            // Both size passes run first so later steps see the new margins and text sizes.
            applyLayoutSizes();
            applyIndexSizes();

            if (toolsAdapter != null) {
                toolsAdapter.updateSize(mScreenRatio, screenHeight, screenWidth);
                // Setting the adapter again after updateSize makes the list rebuild its items at
                // the new size.
                recyclerView.setAdapter(toolsAdapter);
            }

            if (twentyFourView != null) {
                twentyFourView.refresh();
                // updateAdvisor is rerun so today's rows and the section's visibility follow the
                // refreshed view.
                updateAdvisor();
            }

            // Only an ad already on screen is rebuilt; showAd repeats the small/large ad choice
            // and container padding for the new ratio.
            if (adContainer != null && adContainer.getVisibility() == View.VISIBLE) {
                adContainer.removeAllViews();
                showAd();
            }
            // The locked background is picked again because a size change can move the screen
            // across the small-ratio threshold.
            if (isVipTipVisible()) {// 显示VIP提醒
                //VIP背景
                if (DeviceUtils.isSmallRatio(mScreenRatio)) {
                    contentView.setBackgroundResource(R.drawable.bg_mine_fishing_small);
                } else {
                    contentView.setBackgroundResource(R.drawable.bg_mine_fishing);
                }
            }
        }
    }

    /**
     * 显示正常状态（当日天气）
     */
    public final void showNormalState() {
        // Resource 0 clears the locked background set by showVipState.
        contentView.setBackgroundResource(0);
        normalContainer.setVisibility(View.VISIBLE);
        tvVipTip1.setVisibility(View.GONE);
        tvVipTip2.setVisibility(View.GONE);
    }

    @Override
    public void loadVisibleData() {
        // Base class hook. On top of it this re-applies the multi-day prompt text and loads the ad
        // once.
        super.loadVisibleData();

        // The multi-day text is re-applied only while the prompt is on screen.
        if (AppState.multiDayAnchor && tvVipTip1 != null && tvVipTip2 != null && tvVipTip1.getVisibility() == View.VISIBLE) {
            tvVipTip1.setText(R.string.vip_fish_tip1_multi);
            tvVipTip2.setText(R.string.vip_fish_tip2_multi);
        }

        // adInfo stays null until the first showAd, so this loads the ad only once and never while
        // the page is locked.
        if (adInfo == null && adContainer != null && !isVipTipVisible()) {
            showAd();
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_fishing;
    }

    /**
     * 初始化 视图
     */
    @Override
    public void initViews() {
        // Order matters: refreshLayout needs bound views, and the observers need adContainer set
        // to act.
        bindViews(contentView);
        observeVipStatus();
        refreshLayout();
    }

    /**
     * 初始化监听
     */
    @Override
    public void initData() {
        // Only tvVipTip2 is clickable; tvVipTip1 gets no listener.
        if (tvVipTip2 != null) {
            tvVipTip2.setOnClickListener(v -> onVipTipClick(v));
        }
    }

    /**
     * 点击VIP提示
     */
    private void onVipTipClick(View v) {
        // The string is passed as a source label along with this fragment.
        LoginLauncher.launchLogin(getContext(), this, "钓鱼界面Item");
    }

    /**
     * 刷新布局
     */
    public final void refreshLayout() {

        // Locked pages skip refreshContents entirely, so the ring, cards, tool list, advice and ad
        // are not filled for them.
        if (isVipTipVisible()) {
            // 显示VIP提醒
            showVipState();
        } else {
            //正常态
            showNormalState();
            // 刷新内容
            refreshContents();
        }

        // Runs in both states so text sizes match the current level even on locked pages.
        applyIndexSizes();
    }

    /**
     * 刷新内容
     */
    public final void refreshContents() {
        // Fills score, tools, cards and advice in turn. The ad is requested only while userVisible
        // is set; otherwise loadVisibleData requests it later.
        updateFishingIndex();
        setupToolsList();
        updateDetails();
        updateAdvisor();
        if (userVisible) {
            showAd();
        }
    }

    public final void setupToolsList() {
        // A new adapter is built on each refresh with the current ratio and screen size;
        // onScreenSizeChanged resizes it in place instead.
        toolsAdapter = new FishToolsAdapter(getActivity(), mScreenRatio, screenHeight, screenWidth);
        LinearLayoutManager layoutManager = new LinearLayoutManager(getContext(), LinearLayoutManager.HORIZONTAL, false);
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setAdapter(toolsAdapter);
    }

    /**
     * 更新钓鱼指数及文本
     */
    @SuppressLint("SetTextI18n")
    public void updateFishingIndex() {
        // A null fishing index skips both the description and the ring, leaving whatever they
        // showed before.
        FishingIndex fishingIndex = dailyInfo.getFishingIndex();

        if (fishingIndex != null) {
            //钓鱼建议
            tvFishingDesc.setText(fishingIndex.getFishingDesc());
            //钓鱼指数
            updateRingScore(dailyInfo.getFishingIndex().getFishingIndex());
        }

        // 默认样式
        tvWindTitle.setVisibility(View.GONE);
        tvWindSpeed.setVisibility(View.GONE);
        tvTempTitle.setVisibility(View.GONE);
        tvTemp.setVisibility(View.GONE);

        // The ring is pinned to the parent's top and start and its end is tied to the
        // description's start. Cloning the current set first keeps every other constraint in
        // fishingRoot.
        ConstraintSet set = new ConstraintSet();
        set.clone(fishingRoot);
        set.connect(ringView.getId(), ConstraintSet.START, ConstraintSet.PARENT_ID, ConstraintSet.START);
        set.connect(ringView.getId(), ConstraintSet.TOP, ConstraintSet.PARENT_ID, ConstraintSet.TOP);
        set.connect(ringView.getId(), ConstraintSet.END, tvFishingDesc.getId(), ConstraintSet.START);
        set.applyTo(fishingRoot);

        // 数据
        if (isToday) {
            if (fishingIndex != null) {
                // Today's page overwrites the description with a "今天" prefix.
                String fishingDesc = "今天" + fishingIndex.getFishingDesc();
                tvFishingDesc.setText(fishingDesc);
            }
            String spd = nowInfo.getSpd();
            // An empty speed becomes "0" and is then checked like any other value. The km/h unit
            // is appended only when WeatherUtils.isNoDataValue rejects the text.
            if (spd.isEmpty()) {
                spd = "0";
            }
            tvWindSpeed.setText(spd + (WeatherUtils.isNoDataValue(spd) ? "" : "km/h"));
            // nowInfo must be non-null on today's page; the temperature gets a degree sign with no
            // no-data check.
            tvTemp.setText(nowInfo.getTmp() + "°");
            // 显示
            tvWindTitle.setVisibility(View.VISIBLE);
            tvWindSpeed.setVisibility(View.VISIBLE);
            tvTempTitle.setVisibility(View.VISIBLE);
            tvTemp.setVisibility(View.VISIBLE);
        }
    }

    /**
     * 更新详情
     */
    @SuppressLint("SetTextI18n")
    public final void updateDetails() {

        // Composes each card from the day's strings. The temperature reads max then min, so max
        // "28" and min "19" show "28/19°".
        tvDesc.setText(dailyInfo.getTxt_d());// 天气描述
        tvTempRange.setText(dailyInfo.getMax() + "/" + dailyInfo.getMin() + "°"); // 温度
        tvWindDir.setText(dailyInfo.getDir());// 风向
        String windScale = dailyInfo.getSc();
        // As with pressure and humidity below, the unit is appended only when
        // WeatherUtils.isNoDataValue is false, so a no-data marker is shown bare.
        tvWindLevel.setText(windScale + (WeatherUtils.isNoDataValue(windScale) ? "" : "级"));// 风力
        tvPressureLabel.setText("气压"); //气压文本

        String pres = dailyInfo.getPres();
        tvPressure.setText(pres + (WeatherUtils.isNoDataValue(pres) ? "" : "hPa")); // 气压
        tvHumidityLabel.setText("湿度"); //湿度文本

        String hum = dailyInfo.getHum();
        tvHumidity.setText(hum + (WeatherUtils.isNoDataValue(hum) ? "" : "%"));// 湿度
        tvWaterTempLabel.setText("水温");//水温文本
        // Without a fishing index the water temperature is not written and keeps its earlier text.
        if (dailyInfo.getFishingIndex() != null) {
            tvWaterTemp.setText(dailyInfo.getFishingIndex().getWaterTemp() + "°"); //水温
        }
        tvSunLabel.setText("日出日落");// 日出日落文本
        // Sunrise and sunset are joined with a slash, e.g. "05:30" and "18:40" give "05:30/18:40".
        tvSunTime.setText(dailyInfo.getSr() + "/" + dailyInfo.getSs()); // 日出日落

    }

    /**
     * Only GradientDrawable backgrounds get the radius; any other drawable is left as it is.
     */
    public final void applyCornerRadius(Drawable background, int radius) {
        if (background instanceof GradientDrawable) {
            GradientDrawable gradientDrawable = (GradientDrawable) background;
            gradientDrawable.setCornerRadius(radius);
        }
    }

    public final void applyIndexSizes() {
        // The casts expect tvTopC..E in a margin-aware parent, the titles in LinearLayouts and the
        // icon in a RelativeLayout. A different parent type in the layout throws
        // ClassCastException.
        ViewGroup.MarginLayoutParams tvTopCParam = (ViewGroup.MarginLayoutParams) tvTopC.getLayoutParams();
        ViewGroup.MarginLayoutParams tvTopDParam = (ViewGroup.MarginLayoutParams) tvTopD.getLayoutParams();
        ViewGroup.MarginLayoutParams tvTopEParam = (ViewGroup.MarginLayoutParams) tvTopE.getLayoutParams();
        LinearLayout.LayoutParams tvIndexTitle1Param = (LinearLayout.LayoutParams) tvIndexTitle1.getLayoutParams();
        LinearLayout.LayoutParams tvIndexTitle3Param = (LinearLayout.LayoutParams) tvIndexTitle3.getLayoutParams();
        LinearLayout.LayoutParams tvIndexTitle4Param = (LinearLayout.LayoutParams) tvIndexTitle4.getLayoutParams();
        LinearLayout.LayoutParams tvIndexTitle2Param = (LinearLayout.LayoutParams) tvIndexTitle2.getLayoutParams();
        LinearLayout.LayoutParams tvIndexTitle5Param = (LinearLayout.LayoutParams) tvIndexTitle5.getLayoutParams();
        RelativeLayout.LayoutParams indexIconParam = (RelativeLayout.LayoutParams) indexIcon.getLayoutParams();
        // SMALL and MIDDLE share one table; the default case changes no sizes but still redraws
        // the ring.
        switch (TextSizeManager.textSizeType) {
            case SMALL:
            case MIDDLE:
                ringView.setTextSize(DeviceUtils.getScaledDp(mScreenRatio, screenHeight, 40));
                // Six text tiers here: 12 for small labels, 14 for card labels and advice values,
                // 16 for card values and advice titles, 18 for the prompt and 20 for the headline.
                TextSizeUtils.setTextSize(DeviceUtils.getScaledDp(mScreenRatio, screenHeight, 12), tvWindTitle, tvWindSpeed, tvTempTitle, tvTemp, tvTopA, tvTopB, tvTopC, tvTopD, tvTopE);
                TextSizeUtils.setTextSize(DeviceUtils.getScaledDp(mScreenRatio, screenHeight, 14), tvReminder, tvHeaderLeft, tvDesc, tvWindDir, tvHumidityLabel, tvPressureLabel, tvWaterTempLabel, tvSunLabel, tvHeader, tvIndexValue1, tvIndexValue3, tvIndexValue4, tvIndexValue2, tvIndexValue5);
                TextSizeUtils.setTextSize(DeviceUtils.getScaledDp(mScreenRatio, screenHeight, 16), tvTempRange, tvWindLevel, tvPressure, tvHumidity, tvWaterTemp, tvSunTime, tvIndexTitle1, tvIndexTitle3, tvIndexTitle4, tvIndexTitle2, tvIndexTitle5);
                TextSizeUtils.setTextSize(DeviceUtils.getScaledDp(mScreenRatio, screenHeight, 18), tvVipTip2, tvVipTip1);
                TextSizeUtils.setTextSize(DeviceUtils.getScaledDp(mScreenRatio, screenHeight, 20), tvFishingDesc, tvIndexLabel);
                if (adInfo != null) {
                    TextSizeUtils.setTextSize(DeviceUtils.getScaledDp(mScreenRatio, screenHeight, 16), adInfo.getDescriptionView(), adInfo.getVerticalDes());
                }
                // Locals declared in this first case stay in scope for the later cases, which only
                // reassign them.
                int margin1 = DeviceUtils.getCachedScaledPx(mScreenRatio, screenHeight, 4);
                int margin2 = DeviceUtils.getCachedScaledPx(mScreenRatio, screenHeight, 8);
                int radius = DeviceUtils.getCachedScaledPx(mScreenRatio, screenHeight, 12);
                int width = DeviceUtils.getCachedScaledPx(mScreenRatio, screenHeight, 80);
                int height = DeviceUtils.getCachedScaledPx(mScreenRatio, screenHeight, 24);
                tvTopCParam.topMargin = DeviceUtils.getCachedScaledPx(mScreenRatio, screenHeight, 32);
                indexIconParam.topMargin = DeviceUtils.getCachedScaledPx(mScreenRatio, screenHeight, 33);
                tvTopDParam.topMargin = margin2;
                tvTopEParam.topMargin = margin2;
                // Each advice title becomes a chip of the same width and height with equal top and
                // bottom margins. The params are changed in place and take effect when the views
                // are next laid out.
                tvIndexTitle1Param.width = width;
                tvIndexTitle1Param.height = height;
                tvIndexTitle1Param.topMargin = margin1;
                tvIndexTitle1Param.bottomMargin = margin1;
                tvIndexTitle3Param.width = width;
                tvIndexTitle3Param.height = height;
                tvIndexTitle3Param.topMargin = margin1;
                tvIndexTitle3Param.bottomMargin = margin1;
                tvIndexTitle4Param.width = width;
                tvIndexTitle4Param.height = height;
                tvIndexTitle4Param.topMargin = margin1;
                tvIndexTitle4Param.bottomMargin = margin1;
                tvIndexTitle2Param.width = width;
                tvIndexTitle2Param.height = height;
                tvIndexTitle2Param.topMargin = margin1;
                tvIndexTitle2Param.bottomMargin = margin1;
                tvIndexTitle5Param.width = width;
                tvIndexTitle5Param.height = height;
                tvIndexTitle5Param.topMargin = margin1;
                tvIndexTitle5Param.bottomMargin = margin1;
                Drawable bgTitle1 = tvIndexTitle1.getBackground();
                Drawable bgTitle3 = tvIndexTitle3.getBackground();
                Drawable bgTitle4 = tvIndexTitle4.getBackground();
                Drawable bgTitle2 = tvIndexTitle2.getBackground();
                Drawable bgTitle5 = tvIndexTitle5.getBackground();
                applyCornerRadius(bgTitle1, radius);
                applyCornerRadius(bgTitle3, radius);
                applyCornerRadius(bgTitle4, radius);
                applyCornerRadius(bgTitle2, radius);
                applyCornerRadius(bgTitle5, radius);
                break;
            case LARGE:
                // LARGE moves each tier up by 2 and uses bigger chips: 88 by 26, radius 13.
                ringView.setTextSize(DeviceUtils.getScaledDp(mScreenRatio, screenHeight, 44));
                TextSizeUtils.setTextSize(DeviceUtils.getScaledDp(mScreenRatio, screenHeight, 14), tvWindTitle, tvWindSpeed, tvTempTitle, tvTemp, tvTopA, tvTopB, tvTopC, tvTopD, tvTopE);
                TextSizeUtils.setTextSize(DeviceUtils.getScaledDp(mScreenRatio, screenHeight, 16), tvReminder, tvHeaderLeft,
                        tvDesc, tvWindDir, tvHumidityLabel,
                        tvPressureLabel, tvWaterTempLabel, tvSunLabel, tvHeader, tvIndexValue1, tvIndexValue3, tvIndexValue4, tvIndexValue2, tvIndexValue5);
                TextSizeUtils.setTextSize(DeviceUtils.getScaledDp(mScreenRatio, screenHeight, 20), tvVipTip2, tvVipTip1);
                TextSizeUtils.setTextSize(DeviceUtils.getScaledDp(mScreenRatio, screenHeight, 22), tvFishingDesc, tvIndexLabel);
                TextSizeUtils.setTextSize(DeviceUtils.getScaledDp(mScreenRatio, screenHeight, 18), tvTempRange, tvWindLevel, tvPressure, tvHumidity, tvWaterTemp, tvSunTime, tvIndexTitle1, tvIndexTitle3, tvIndexTitle4, tvIndexTitle2, tvIndexTitle5);

                if (adInfo != null) {
                    // At this level the ad text goes through TextSizeUtils.applyTextSize with no
                    // explicit size, unlike the other two levels.
                    TextSizeUtils.applyTextSize(adInfo.getDescriptionView(), adInfo.getVerticalDes());
                }

                margin1 = DeviceUtils.getCachedScaledPx(mScreenRatio, screenHeight, 5);
                margin2 = DeviceUtils.getCachedScaledPx(mScreenRatio, screenHeight, 6);
                radius = DeviceUtils.getCachedScaledPx(mScreenRatio, screenHeight, 13);
                width = DeviceUtils.getCachedScaledPx(mScreenRatio, screenHeight, 88);
                height = DeviceUtils.getCachedScaledPx(mScreenRatio, screenHeight, 26);
                // At this level the icon and tvTopC share one top margin (35); the other levels
                // give the icon one more than tvTopC.
                indexIconParam.topMargin = tvTopCParam.topMargin = DeviceUtils.getCachedScaledPx(mScreenRatio, screenHeight, 35);
                tvTopDParam.topMargin = margin2;
                tvTopEParam.topMargin = margin2;
                tvIndexTitle1Param.width = width;
                tvIndexTitle1Param.height = height;
                tvIndexTitle1Param.topMargin = margin1;
                tvIndexTitle1Param.bottomMargin = margin1;
                tvIndexTitle3Param.width = width;
                tvIndexTitle3Param.height = height;
                tvIndexTitle3Param.topMargin = margin1;
                tvIndexTitle3Param.bottomMargin = margin1;
                tvIndexTitle4Param.width = width;
                tvIndexTitle4Param.height = height;
                tvIndexTitle4Param.topMargin = margin1;
                tvIndexTitle4Param.bottomMargin = margin1;
                tvIndexTitle2Param.width = width;
                tvIndexTitle2Param.height = height;
                tvIndexTitle2Param.topMargin = margin1;
                tvIndexTitle2Param.bottomMargin = margin1;
                tvIndexTitle5Param.width = width;
                tvIndexTitle5Param.height = height;
                tvIndexTitle5Param.topMargin = margin1;
                tvIndexTitle5Param.bottomMargin = margin1;
                bgTitle1 = tvIndexTitle1.getBackground();
                bgTitle3 = tvIndexTitle3.getBackground();
                bgTitle4 = tvIndexTitle4.getBackground();
                bgTitle2 = tvIndexTitle2.getBackground();
                bgTitle5 = tvIndexTitle5.getBackground();
                applyCornerRadius(bgTitle1, radius);
                applyCornerRadius(bgTitle3, radius);
                applyCornerRadius(bgTitle4, radius);
                applyCornerRadius(bgTitle2, radius);
                applyCornerRadius(bgTitle5, radius);

                break;
            case MAX:
                ringView.setTextSize(DeviceUtils.getScaledDp(mScreenRatio, screenHeight, 44));
                TextSizeUtils.setTextSize(DeviceUtils.getScaledDp(mScreenRatio, screenHeight, 16), tvWindTitle, tvWindSpeed, tvTempTitle, tvTemp, tvTopA, tvTopB, tvTopC, tvTopD, tvTopE);
                TextSizeUtils.setTextSize(DeviceUtils.getScaledDp(mScreenRatio, screenHeight, 18), tvReminder, tvHeaderLeft, tvDesc, tvWindDir, tvHumidityLabel, tvPressureLabel, tvWaterTempLabel, tvSunLabel, tvHeader, tvIndexValue1, tvIndexValue3, tvIndexValue4, tvIndexValue2, tvIndexValue5);
                TextSizeUtils.setTextSize(DeviceUtils.getScaledDp(mScreenRatio, screenHeight, 20), tvTempRange, tvWindLevel, tvPressure, tvHumidity, tvWaterTemp, tvSunTime, tvIndexTitle1, tvIndexTitle3, tvIndexTitle4, tvIndexTitle2, tvIndexTitle5);
                TextSizeUtils.setTextSize(DeviceUtils.getScaledDp(mScreenRatio, screenHeight, 22), tvVipTip2, tvVipTip1);
                TextSizeUtils.setTextSize(DeviceUtils.getScaledDp(mScreenRatio, screenHeight, 24), tvFishingDesc, tvIndexLabel);
                // At the largest level the sunrise/sunset text is measured at size 20 against half
                // the screen width minus two scaled insets. If it would not fit, it drops to 18.
                if (DeviceUtils.getTextWidth(MyApplication.getAppContext(), tvSunTime.getText().toString(), DeviceUtils.getScaledDp(mScreenRatio, screenHeight, 20))
                        > (screenWidth / 2 - DeviceUtils.getCachedScaledPx(mScreenRatio, screenHeight, 60.5f) - DeviceUtils.getCachedDimenWithSeed(mScreenRatio, screenWidth, 12))) {
                    tvSunTime.setTextSize(DeviceUtils.getScaledDp(mScreenRatio, screenHeight, 18));
                }

                margin1 = DeviceUtils.getCachedScaledPx(mScreenRatio, screenHeight, 5);
                margin2 = DeviceUtils.getCachedScaledPx(mScreenRatio, screenHeight, 10);
                radius = DeviceUtils.getCachedScaledPx(mScreenRatio, screenHeight, 13);
                width = DeviceUtils.getCachedScaledPx(mScreenRatio, screenHeight, 88);
                height = DeviceUtils.getCachedScaledPx(mScreenRatio, screenHeight, 26);
                tvTopCParam.topMargin = DeviceUtils.getCachedScaledPx(mScreenRatio, screenHeight, 35);
                indexIconParam.topMargin = DeviceUtils.getCachedScaledPx(mScreenRatio, screenHeight, 36);
                tvTopDParam.topMargin = margin2;
                tvTopEParam.topMargin = margin2;
                tvIndexTitle1Param.width = width;
                tvIndexTitle1Param.height = height;
                tvIndexTitle1Param.topMargin = margin1;
                tvIndexTitle1Param.bottomMargin = margin1;
                tvIndexTitle3Param.width = width;
                tvIndexTitle3Param.height = height;
                tvIndexTitle3Param.topMargin = margin1;
                tvIndexTitle3Param.bottomMargin = margin1;
                tvIndexTitle4Param.width = width;
                tvIndexTitle4Param.height = height;
                tvIndexTitle4Param.topMargin = margin1;
                tvIndexTitle4Param.bottomMargin = margin1;
                tvIndexTitle2Param.width = width;
                tvIndexTitle2Param.height = height;
                tvIndexTitle2Param.topMargin = margin1;
                tvIndexTitle2Param.bottomMargin = margin1;
                tvIndexTitle5Param.width = width;
                tvIndexTitle5Param.height = height;
                tvIndexTitle5Param.topMargin = margin1;
                tvIndexTitle5Param.bottomMargin = margin1;
                bgTitle1 = tvIndexTitle1.getBackground();
                bgTitle3 = tvIndexTitle3.getBackground();
                bgTitle4 = tvIndexTitle4.getBackground();
                bgTitle2 = tvIndexTitle2.getBackground();
                bgTitle5 = tvIndexTitle5.getBackground();
                applyCornerRadius(bgTitle1, radius);
                applyCornerRadius(bgTitle3, radius);
                applyCornerRadius(bgTitle4, radius);
                applyCornerRadius(bgTitle2, radius);
                applyCornerRadius(bgTitle5, radius);

                // Ad text at this level is set to 20 after the chips rather than before them, as
                // in the other levels.
                if (adInfo != null) {
                    TextSizeUtils.setTextSize(DeviceUtils.getScaledDp(mScreenRatio, screenHeight, 20), adInfo.getDescriptionView(), adInfo.getVerticalDes());
                }
                break;
            default:
                break;
        }
        // Text size changes alone do not redraw the custom ring, so it is invalidated after any
        // branch.
        ringView.invalidate();
    }

    // 更新分数、颜色
    public final void updateRingScore(int score) {
        //画圈
        int angle;
        // Below 100 the score maps to a share of a full circle, e.g. 75 gives 0.75 × 360 = 270
        // degrees. 100 or more draws the full 360.
        if (score < 100) { //百分比
            angle = (int) ((score % 100 / 100f) * 360);
        } else {
            angle = 360;
        }
        // Ring and description share the color from CityNames.temperatureColor, so they always
        // match.
        int color = CityNames.temperatureColor(score, false);
        ringView.setSweepAngle(angle);
        ringView.setColor(color);
        tvFishingDesc.setTextColor(color);
        // The ring shows the raw score as text; 0 is passed as its size argument.
        ringView.setTextAndSize("" + score, 0);
        if (dailyInfo.getFishingIndex() != null) {
            tvReminder.setText(dailyInfo.getFishingIndex().getReminder());
        }
        // Line count is known only after layout, so a one-shot global-layout listener reads it.
        // Each call adds one listener, which removes itself first so it runs once.
        tvReminder.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {

                tvReminder.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                // Wrapped reminders are left-aligned and single-line ones centred.
                if (tvReminder.getLineCount() > 1) {
                    tvReminder.setGravity(Gravity.LEFT);
                } else {
                    tvReminder.setGravity(Gravity.CENTER);
                }

            }
        });
    }

    /**
     * 设置数据
     */
    public void setData(WeatherInfo weatherInfo, DailyForecastInfo dailyInfo, int position) {
        this.weatherInfo = weatherInfo;
        // The DailyForecastInfo constructor is given the passed day, so this page keeps its own
        // object rather than the caller's reference.
        this.dailyInfo = new DailyForecastInfo(dailyInfo);
        this.nowInfo = weatherInfo.getNowInfo();
        this.position = position;
        // Example: with todayIndex 1, position 1 marks this page as today, and position 2 is a
        // later day that isVipTipVisible may lock.
        todayIndex = WeatherUtils.getTodayForecastIndex(weatherInfo);
        if (todayIndex == position) {
            isToday = true;
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // A width differing from the stored screenWidth means the screen changed while paused. The
        // current configuration is then sent through onConfigurationChanged so the base class
        // handling runs.
        if (getContext() != null && screenWidth != DeviceUtils.getScreenWidth(getContext())) {
            onConfigurationChanged(getResources().getConfiguration());
        }
    }

    /**
     * 展示广告
     */
    public final void showAd() {
        // adParameter must be built before prepareAdInfo, which writes the ad tag margin into it
        // on small-ratio screens.
        AdDisplayHelper adHelper = new AdDisplayHelper();
        adParameter = AdPositionFactory.createSecondPageFirstBigAd(WeatherUtils.getAppName(), DeviceUtils.isSmallRatio(mScreenRatio));
        prepareAdInfo();
        // adDivider goes to the helper along with the container; the string is the placement label
        // used for this slot.
        adHelper.showNativeAdWithViews(getActivity(), adInfo, adParameter, adContainer, true, "钓鱼界面广告位", adDivider, null);
    }

    /**
     * Writes leftMargin and rightMargin directly, not start and end margins.
     */
    public final void setHorizontalMargins(ViewGroup.MarginLayoutParams params, int start, int end) {
        params.leftMargin = start;
        params.rightMargin = end;
    }

    public final void prepareAdInfo() {
        // Small-ratio screens use the wide ad with the tag placed from the video width. For
        // example, if the video width is 900 px and dpToPx(8f) returns 24, the tag margin is 876.
        // The padding is the seeded 16 inset minus 16dp on both sides.
        if (DeviceUtils.isSmallRatio(mScreenRatio)) {
            if (wideAdInfo == null) {
                wideAdInfo = NativeAdsFactory.createCommonBigPicWideAd(hostActivity, "钓鱼界面广告位");
            }
            int videoWidth = NativeAdsFactory.layoutVideoWidth(mScreenRatio, screenWidth, wideAdInfo);
            adParameter.adTagLeftMargin = videoWidth - DeviceUtils.dpToPx(8f);
            int padding = DeviceUtils.getCachedDimenWithSeed(mScreenRatio, screenWidth, 16) - DeviceUtils.dpToPx(16f);
            adContainer.setPadding(padding, 0, padding, 0);
            adInfo = wideAdInfo;
        } else {
            if (bigPicAdInfo == null) {
                bigPicAdInfo = NativeAdsFactory.createCommonBigPicAd(hostActivity, "钓鱼界面广告位");
            }
            // Large screens use the big-picture ad with no container padding, undoing any padding
            // from an earlier small-ratio pass.
            adContainer.setPadding(0, 0, 0, 0);
            adInfo = bigPicAdInfo;
        }
        // Text sizes are applied to whichever ad was chosen, on every call.
        TextSizeManager.applyScaledTextSizeTop(mScreenRatio, screenHeight, adInfo.getDescriptionView(), adInfo.getVerticalDes());
        TextSizeManager.applyTextSizeSet2(adInfo.getCheckOrDownTextView());
    }

    public final void applyLayoutSizes() {
        // All values are recomputed from the current ratio and screen size, so this is safe to
        // rerun after a size change.
        scrollView.setPadding(0, DeviceUtils.getCachedScaledPx(mScreenRatio, screenHeight, 82), 0, 0);

        ConstraintLayout.LayoutParams ringParams = (ConstraintLayout.LayoutParams) ringView.getLayoutParams();
        // The ring is a square of scaled 88 with equal scaled 4 margins above and below.
        ringParams.height = ringParams.width = DeviceUtils.getCachedScaledPx(mScreenRatio, screenHeight, 88);
        ringParams.bottomMargin = ringParams.topMargin = DeviceUtils.getCachedScaledPx(mScreenRatio, screenHeight, 4);

        int margin8 = DeviceUtils.getCachedScaledPx(mScreenRatio, screenHeight, 8);
        int margin16 = DeviceUtils.getCachedScaledPx(mScreenRatio, screenHeight, 16);
        // Seeded horizontal inset shared by the reminder margins and both header left margins.
        int padding = DeviceUtils.getCachedDimenWithSeed(mScreenRatio, screenWidth, 16);
        ConstraintLayout.LayoutParams reminderParams = (ConstraintLayout.LayoutParams) tvReminder.getLayoutParams();
        reminderParams.setMargins(padding, margin16, padding, margin16);

        topDivider.getLayoutParams().height = margin8;
        bottomContainer.setPadding(0, 0, 0, margin8);

        LinearLayout.LayoutParams tvHeaderLeftParams = (LinearLayout.LayoutParams) tvHeaderLeft.getLayoutParams();
        tvHeaderLeftParams.height = DeviceUtils.getCachedScaledPx(mScreenRatio, screenHeight, 36);
        tvHeaderLeftParams.leftMargin = padding;
        LinearLayout.LayoutParams spacerParams = (LinearLayout.LayoutParams) spacer.getLayoutParams();
        tvHeaderLeftParams.bottomMargin = margin8;

        LinearLayout.LayoutParams recyclerViewParams = (LinearLayout.LayoutParams) recyclerView.getLayoutParams();
        // The tool list's left margin uses the seeded dimen with seed 0.
        recyclerViewParams.leftMargin = DeviceUtils.getCachedDimenWithSeed(mScreenRatio, screenWidth, 0);

        RelativeLayout.LayoutParams tvHeaderParams = (RelativeLayout.LayoutParams) tvHeader.getLayoutParams();
        tvHeaderParams.leftMargin = padding;
        tvHeaderParams.height = DeviceUtils.getCachedScaledPx(mScreenRatio, screenHeight, 36);

        RelativeLayout.LayoutParams hourContainerParams = (RelativeLayout.LayoutParams) hourContainer.getLayoutParams();
        hourContainerParams.leftMargin = DeviceUtils.getCachedDimenWithSeed(mScreenRatio, screenWidth, 17);

        RelativeLayout.LayoutParams hourWeatherViewParams = (RelativeLayout.LayoutParams) hourWeatherView.getLayoutParams();
        hourWeatherViewParams.leftMargin = DeviceUtils.getCachedScaledPx(mScreenRatio, screenHeight, 3);

        hourDivider.getLayoutParams().height = margin8;

        // Six cards in a two-column grid. Cards one, three and five take the outer margin on the
        // left, and two, four and six on the right. The inner gap is set per screen shape further
        // down.
        cardsContainer.setPadding(0, margin16, 0, margin16);
        int itemHeight = DeviceUtils.getCachedScaledPx(mScreenRatio, screenHeight, 63);
        int margin12 = DeviceUtils.getCachedDimenWithSeed(mScreenRatio, screenWidth, 12);
        ConstraintLayout.LayoutParams oneLayoutParams = (ConstraintLayout.LayoutParams) cardOne.getLayoutParams();
        oneLayoutParams.height = itemHeight;
        oneLayoutParams.leftMargin = margin12;
        ConstraintLayout.LayoutParams twoLayoutParams = (ConstraintLayout.LayoutParams) cardTwo.getLayoutParams();
        twoLayoutParams.height = itemHeight;
        twoLayoutParams.rightMargin = margin12;
        ConstraintLayout.LayoutParams threeParams = (ConstraintLayout.LayoutParams) cardThree.getLayoutParams();
        threeParams.height = itemHeight;
        threeParams.leftMargin = margin12;
        ConstraintLayout.LayoutParams fourLayoutParams = (ConstraintLayout.LayoutParams) cardFour.getLayoutParams();
        fourLayoutParams.height = itemHeight;
        fourLayoutParams.rightMargin = margin12;
        ConstraintLayout.LayoutParams fiveLayoutParams = (ConstraintLayout.LayoutParams) cardFive.getLayoutParams();
        fiveLayoutParams.height = itemHeight;
        fiveLayoutParams.leftMargin = margin12;
        ConstraintLayout.LayoutParams sixLayoutParams = (ConstraintLayout.LayoutParams) cardSix.getLayoutParams();
        sixLayoutParams.height = itemHeight;
        sixLayoutParams.rightMargin = margin12;

        indexRoot.setPadding(0, 0, 0, margin16);
        // Every advice row gets the same seeded 12 margin on both sides.
        setHorizontalMargins((RelativeLayout.LayoutParams) indexRow1.getLayoutParams(), margin12, margin12);
        setHorizontalMargins((RelativeLayout.LayoutParams) indexRow3.getLayoutParams(), margin12, margin12);
        setHorizontalMargins((RelativeLayout.LayoutParams) indexRow4.getLayoutParams(), margin12, margin12);
        setHorizontalMargins((RelativeLayout.LayoutParams) indexRow2.getLayoutParams(), margin12, margin12);
        setHorizontalMargins((RelativeLayout.LayoutParams) indexRow5.getLayoutParams(), margin12, margin12);

        ConstraintLayout.LayoutParams vipTip1Params = (ConstraintLayout.LayoutParams) tvVipTip1.getLayoutParams();
        ConstraintLayout.LayoutParams vipTip2Params = (ConstraintLayout.LayoutParams) tvVipTip2.getLayoutParams();
        // The second prompt line uses one scaled 45 value for both its height and its top margin.
        vipTip2Params.topMargin = vipTip2Params.height = DeviceUtils.getCachedScaledPx(mScreenRatio, screenHeight, 45);

        ConstraintLayout.LayoutParams iconOneParams = (ConstraintLayout.LayoutParams) iconOne.getLayoutParams();
        ConstraintLayout.LayoutParams tvDescParams = (ConstraintLayout.LayoutParams) tvDesc.getLayoutParams();
        ConstraintLayout.LayoutParams iconTwoParams = (ConstraintLayout.LayoutParams) iconTwo.getLayoutParams();
        ConstraintLayout.LayoutParams tvWindDirParams = (ConstraintLayout.LayoutParams) tvWindDir.getLayoutParams();
        ConstraintLayout.LayoutParams iconThreeParams = (ConstraintLayout.LayoutParams) iconThree.getLayoutParams();
        ConstraintLayout.LayoutParams tvPressureLabelParams = (ConstraintLayout.LayoutParams) tvPressureLabel.getLayoutParams();
        ConstraintLayout.LayoutParams iconFourParams = (ConstraintLayout.LayoutParams) iconFour.getLayoutParams();
        ConstraintLayout.LayoutParams tvHumidityLabelParams = (ConstraintLayout.LayoutParams) tvHumidityLabel.getLayoutParams();
        ConstraintLayout.LayoutParams iconFiveParams = (ConstraintLayout.LayoutParams) iconFive.getLayoutParams();
        ConstraintLayout.LayoutParams tvWaterTempLabelParams = (ConstraintLayout.LayoutParams) tvWaterTempLabel.getLayoutParams();
        ConstraintLayout.LayoutParams iconSixParams = (ConstraintLayout.LayoutParams) iconSix.getLayoutParams();
        ConstraintLayout.LayoutParams tvSunLabelParams = (ConstraintLayout.LayoutParams) tvSunLabel.getLayoutParams();

        // start and end scale with screen width and shrink as mScreenRatio grows. The factor is
        // zero at 2.7777777. With screenWidth 1080 and mScreenRatio near 1.78 the factor is about
        // 1, so start is about 51 px, end about 27 px and vip about 144 px. That leaves each VIP
        // tip about 792 px wide.
        int start = (int) (screenWidth * 0.047222223f * (2.7777777f - mScreenRatio));
        int end = (int) (screenWidth * 0.025f * (2.7777777f - mScreenRatio));
        int v1 = DeviceUtils.dpToPx(16.5f);
        int v2 = DeviceUtils.dpToPx(10f);
        int v3 = DeviceUtils.getCachedScaledPx(mScreenRatio, screenHeight, 9);
        int v4 = DeviceUtils.getCachedScaledPx(mScreenRatio, screenHeight, 6);
        // Small-ratio screens get a scaled 9 gap between paired cards, VIP widths from the formula
        // above, and ratio-based icon and label insets.
        if (DeviceUtils.isSmallRatio(mScreenRatio)) { //小屏
            oneLayoutParams.rightMargin = v3;
            twoLayoutParams.leftMargin = v3;
            threeParams.rightMargin = v3;
            fourLayoutParams.leftMargin = v3;
            fiveLayoutParams.rightMargin = v3;
            sixLayoutParams.leftMargin = v3;

            int vip = (int) (screenWidth * 0.13333334f * (2.7777777f - mScreenRatio));
            vipTip1Params.width = screenWidth - vip * 2;
            vipTip2Params.width = screenWidth - vip * 2;

            iconOneParams.setMarginStart(start);
            tvDescParams.setMarginStart(end);
            iconTwoParams.setMarginStart(start);
            tvWindDirParams.setMarginStart(end);
            iconThreeParams.setMarginStart(start);
            tvPressureLabelParams.setMarginStart(end);
            iconFourParams.setMarginStart(start);
            tvHumidityLabelParams.setMarginStart(end);
            iconFiveParams.setMarginStart(start);
            tvWaterTempLabelParams.setMarginStart(end);
            iconSixParams.setMarginStart(start);
            tvSunLabelParams.setMarginStart(end);
        } else { //大屏
            oneLayoutParams.rightMargin = v4;
            twoLayoutParams.leftMargin = v4;
            threeParams.rightMargin = v4;
            fourLayoutParams.leftMargin = v4;
            fiveLayoutParams.rightMargin = v4;
            sixLayoutParams.leftMargin = v4;

            vipTip1Params.width = DeviceUtils.dpToPx(256f);
            vipTip2Params.width = DeviceUtils.dpToPx(264f);

            iconOneParams.setMarginStart(v1);
            tvDescParams.setMarginStart(v2);
            iconTwoParams.setMarginStart(v1);
            tvWindDirParams.setMarginStart(v2);
            iconThreeParams.setMarginStart(v1);
            tvPressureLabelParams.setMarginStart(v2);
            iconFourParams.setMarginStart(v1);
            tvHumidityLabelParams.setMarginStart(v2);
            iconFiveParams.setMarginStart(v1);
            tvWaterTempLabelParams.setMarginStart(v2);
            iconSixParams.setMarginStart(v1);
            tvSunLabelParams.setMarginStart(v2);
        }
        // Setting the params back on the prompts, icons and labels requests their relayout. The
        // other params above were changed in place.
        tvVipTip1.setLayoutParams(vipTip1Params);
        tvVipTip2.setLayoutParams(vipTip2Params);
        iconOne.setLayoutParams(iconOneParams);
        tvDesc.setLayoutParams(tvDescParams);
        iconTwo.setLayoutParams(iconTwoParams);
        tvWindDir.setLayoutParams(tvWindDirParams);
        iconThree.setLayoutParams(iconThreeParams);
        tvPressureLabel.setLayoutParams(tvPressureLabelParams);
        iconFour.setLayoutParams(iconFourParams);
        tvHumidityLabel.setLayoutParams(tvHumidityLabelParams);
        iconFive.setLayoutParams(iconFiveParams);
        tvWaterTempLabel.setLayoutParams(tvWaterTempLabelParams);
        iconSix.setLayoutParams(iconSixParams);
        tvSunLabel.setLayoutParams(tvSunLabelParams);
    }
}
