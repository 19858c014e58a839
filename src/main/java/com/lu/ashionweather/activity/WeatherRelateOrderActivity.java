/*
 * Shows a nationwide city ranking, either by air quality (AQI) when the SHOW_TYPE extra is
 * "AIR_ORDER" or by temperature otherwise, as a list plus a top card and a bottom card. The data
 * comes from the static WeatherRankCard.orderEntities list, which copyEntities copies into this
 * activity's own entities list. When that list is still null, a connectivity listener calls
 * WeatherRankCard.fetchOrder with loadHandler, and handleMessage copies the data again, then
 * refreshes the cards and the adapter. initView reads showType and entities, so initData has to
 * set them first. The sort button, share button and back button all go through onClick.
 */
package com.lu.ashionweather.activity;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.efs.sdk.launch.LaunchManager;
import com.lu.ashionweather.MyApplication;
import com.lu.ashionweather.R;
import com.lu.ashionweather.bean.WeatherRelateOrderEntity;
import com.lu.ashionweather.bean.heweather.WeatherInfo;
import com.lu.ashionweather.utils.FastClickUtil;
import com.lu.base.BaseApplication;
import com.lu.textsize.TextSizeManager;
import com.lu.view.practicalRecyclerview.PracticalRecyclerView;

import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import com.lu.recommendapp.utils.statusbar.StatusBarUtil;
import app.receiver.NetworkMonitor;
import app.util.NetworkUtils;
import app.stat.AnalyticsUtil;
import com.lu.textsize.TextSizeUtils;
import app.readmode.theme.ReadModeTheme;
import app.readmode.theme.ThemeHelper;
import app.util.DeviceUtils;
import app.util.IntParser;
import app.config.AppState;
import app.weather.order.ui.WeatherOrderAdapter;
import app.weather.order.ui.WeatherRankCard;
import app.main.weather.ui.AppHelper;
import app.weather.ui.AqiUtils;
import app.weather.ui.ShareHelper;
import app.weather.ui.WeatherBackgrounds;

/**
 * 天气排名界面
 */
@SuppressLint("NewApi")
public class WeatherRelateOrderActivity extends BaseActivity implements View.OnClickListener {

    public View bannerView;

    public View statusBarView;

    public TextView tvTopLabel;
    public TextView tvBottomLabel;
    public TextView tvSubtitle;
    public TextView tvTitle;
    public TextView tvEmpty;
    public Button btnRetry;
    public ImageButton sortButton;
    public PracticalRecyclerView recyclerView;
    public WeatherOrderAdapter adapter;
    public View emptyView;
    public RelativeLayout headerLayout;
    public LinearLayout contentLayout;
    public View topCard;
    public TextView topLabel;
    public TextView topCity;
    public TextView topValue;
    public View bottomCard;
    public TextView bottomLabel;
    public TextView bottomCity;
    public TextView bottomValue;
    public RelativeLayout bottomLayout;

    /**
     * The activity's own copy of the ranking, or null while no data has been loaded; several
     * methods use null to mean "not loaded yet", and onConnChanged fetches again only in that
     * case.
     */
    public List<WeatherRelateOrderEntity> entities;
    /**
     * The list position to scroll to, taken from WeatherRankCard.selectedIndex;
     * scrollToCurrentRank overwrites it with the shifted scroll position.
     */
    public int rankIndex;
    /**
     * Makes the first tap of the sort button only scroll to the top; only later taps reverse the
     * order.
     */
    public boolean isFirstSort = true;
    public String showType; // 显示类型
    public String leaderName; // 领跑者城市名称
    /**
     * Connectivity monitor, started in initLocationHelper and stopped in onDestroy.
     */
    public NetworkMonitor locationHelper;

    /**
     * Receives the completion message from WeatherRankCard.fetchOrder. The no-argument Handler is
     * bound to the looper of the thread that constructs the activity, so handleMessage runs on
     * that thread and may touch views.
     */
    public Handler loadHandler = new Handler() {

        @Override
        public void handleMessage(Message msg) {
            // 复制一份数据
            copyEntities();
            // Re-read on every load because scrollToCurrentRank changes rankIndex; without this,
            // the offset would be subtracted again from an already shifted value.
            rankIndex = WeatherRankCard.selectedIndex;
            // If the static list was still null, copyEntities left entities unchanged, so the
            // screen keeps whatever it showed before.
            if (entities != null) {
                // 更新卡片UI
                updateCards();
                // 数据获取成功，关闭错误提示窗
                emptyView.setVisibility(View.GONE);
                adapter.clear();
                adapter.addAll(entities);
                scrollToCurrentRank();
            }
        }
    };


    /**
     * FLAG_ACTIVITY_NEW_TASK lets a non-activity Context, such as the application, start this
     * screen. The two extra keys must match the ones read in initData.
     */
    public static void launch(Context context, String showType, String cityName) {
        Intent intent = new Intent(context, WeatherRelateOrderActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.putExtra("SHOW_TYPE", showType);
        intent.putExtra("LEADERNAME", cityName);
        context.startActivity(intent);
    }

    /**
     * Builds new entity objects instead of sharing references, so reversing or changing entities
     * here does not touch the shared WeatherRankCard list. If the static list is null, entities
     * keeps its previous value; it is not reset to null.
     */
    public final void copyEntities() {
        if (WeatherRankCard.orderEntities != null) {
            entities = new ArrayList<WeatherRelateOrderEntity>();
            for (WeatherRelateOrderEntity entity : WeatherRankCard.orderEntities) {
                entities.add(new WeatherRelateOrderEntity(entity.getCityName(), entity.getProvince(), entity.getAqi(),
                        entity.getMaxtTemp(), entity.getPosition(), entity.isSelect()));
            }
        }
    }

    @Override
    public void initData() {
        Intent mIntent = getIntent();
        showType = mIntent.getStringExtra("SHOW_TYPE");
        leaderName = mIntent.getStringExtra("LEADERNAME");

        // This copy may already give data, so the list can be filled in initHeader without waiting
        // for a fetch.
        copyEntities();
        rankIndex = WeatherRankCard.selectedIndex;
        initLocationHelper();
    }

    @Override
    public void initAd() {
    }

    public final void initLocationHelper() {
        locationHelper = new NetworkMonitor(this);
        locationHelper.setConnStatusListener(new NetworkMonitor.ConnStatusListener() {

            @Override
            public void onConnChanged(boolean isConnected, boolean isWiFiConnected) {
                // recyclerView is non-null only after initView has run, so a connectivity event
                // that comes earlier does not start a fetch that has no list to fill.
                if (recyclerView != null && entities == null) {
                    WeatherRankCard.fetchOrder(loadHandler, showType, leaderName, getApplicationContext());
                }
            }
        });
        locationHelper.start();
    }

    @Override
    public void initListener() {
        findViewById(R.id.share_tv).setOnClickListener(this);
        findViewById(R.id.title_back).setOnClickListener(this);

        sortButton.setOnClickListener(this);

        // The error view appears only when the device is offline and there is no data to show. Its
        // button opens the system network settings instead of fetching again; the fetch then runs
        // from onConnChanged once a connection comes back.
        if (!NetworkUtils.isNetworkAvailable(getApplicationContext())) {
            if (entities == null || entities.size() == 0) {
                emptyView.setVisibility(View.VISIBLE);
                ThemeHelper.applyTextColor(R.color.colorNewsText, tvEmpty = (TextView) emptyView.findViewById(R.id.empty_text));
                btnRetry = (Button) emptyView.findViewById(R.id.empty_btn);
                btnRetry.setBackgroundResource(R.drawable.ic_empty_btn_bg);
                btnRetry.setText(R.string.empty_btn_text);
                btnRetry.setOnClickListener(new View.OnClickListener() {

                    @Override
                    public void onClick(View arg0) {
                        if (FastClickUtil.isFastDoubleClick()) {
                            return;
                        }
                        NetworkUtils.openSettings(WeatherRelateOrderActivity.this);
                    }
                });
            }
        }
    }

    @Override
    public void onClick(View view) {
        if (FastClickUtil.isFastDoubleClick()) {
            return;
        }
        switch (view.getId()) {
            case R.id.share_tv:
                // The analytics event name passed to the share helper depends on the ranking type.
                String clickShareWeather = "AIR_ORDER".equals(showType) ? "AirRanking_SharingSuccess"
                        : "TemperatureRanking_SharingSuccess";
                ShareHelper.shareWeatherWithColor(this, buildShareText(), clickShareWeather, ShareHelper.getQrCodeSize());
                break;
            case R.id.title_back:
                finish();
                break;
            case R.id.header_action_btn:
                sortEntities();
                break;
            default:
                break;
        }

    }

    /**
     * Builds the share text from the weather of the currently selected city
     * (AppState.currentCityIndex into the city list, then the weather map), adds the rank, and
     * always adds the fixed suffix from string resources.
     */
    public final String buildShareText() {
        String shareText = "";
        try {
            WeatherInfo weatherInfo = AppHelper.getWeatherMap().get(AppHelper.getCityList().get(AppState.currentCityIndex));
            if ("AIR_ORDER".equals(showType)) {
                shareText = weatherInfo.getBasicInfo().getCity() + "今天空气质量" + weatherInfo.getAqiInfo().getAqi()
                        + AqiUtils.getAqiLabel(getApplicationContext(), IntParser.parseIntOrZero(weatherInfo.getAqiInfo().getAqi()));
            }
            // For air rankings this is city + AQI value + AQI label, and otherwise city + current
            // temperature.
            shareText = "AIR_ORDER".equals(showType) ? weatherInfo.getBasicInfo().getCity() + "今天空气质量"
                    + weatherInfo.getAqiInfo().getAqi()
                    + AqiUtils.getAqiLabel(getApplicationContext(), IntParser.parseIntOrZero(weatherInfo.getAqiInfo().getAqi()))
                    : weatherInfo.getBasicInfo().getCity() + "今天温度" + weatherInfo.getNowInfo().getTmp();
            // The rank is one-based: selectedIndex 0 gives "第1位". It reads
            // WeatherRankCard.selectedIndex rather than rankIndex, because rankIndex may have been
            // shifted for scrolling.
            shareText += ",全国排名第" + (WeatherRankCard.selectedIndex + 1) + "位";
        } catch (Exception e) {
            // 天气数据不可用时只分享固定文案
        }
        shareText += " ( " + getString(R.string.weather_order_share) + ")" + getString(R.string.app_weather_share3);

        return shareText;
    }

    /**
     * Each tap after the first reverses the list in place and reloads the adapter. For example,
     * [A,B,C]: tap 1 leaves [A,B,C] and scrolls to the top, tap 2 gives [C,B,A], tap 3 gives
     * [A,B,C]. The top and bottom cards are not recomputed here.
     */
    public final void sortEntities() {
        if (entities == null) {
            return;
        } else if (isFirstSort) {
            isFirstSort = false;
            // recyclerView.get() returns the inner list view, which is what handles scrolling.
            recyclerView.get().scrollToPosition(0);
        } else {
            Collections.reverse(entities);
            adapter.clear();
            adapter.addAll(entities);
            recyclerView.get().scrollToPosition(0);
            if ("AIR_ORDER".equals(showType)) {
                AnalyticsUtil.onEvent(MyApplication.getAppContext2(), "AirRanking_Sort");
            } else {
                AnalyticsUtil.onEvent(MyApplication.getAppContext2(), "TemperatureRanking_Sort");
            }
        }
    }

    /**
     * Scrolls so that the selected city appears a few rows below the top instead of at the very
     * top. The offset is 4 rows, or 3 on 16:9 screens. Example with 30 entries and offset 4:
     * rankIndex 10 gives 10-4=6>0 and 10+4=14<29, so it scrolls to 6. rankIndex 2 gives 2-4<=0, so
     * it stays at 2. rankIndex 27 gives 27+4=31>=29, so it stays at 27.
     */
    public final void scrollToCurrentRank() {
        if (entities != null && entities.size() > 0) {
            int integerClickInt = 4;
            if ("SCREEN_16_9".equals(DeviceUtils.getScreenRatioType(BaseApplication.getAppContext()))) {
                integerClickInt = 3;
            }
            if (rankIndex - integerClickInt <= 0 || rankIndex + integerClickInt >= entities.size() - 1) {
                rankIndex = rankIndex;
            } else {
                rankIndex = rankIndex - integerClickInt;
            }
            recyclerView.get().scrollToPosition(rankIndex);
        }
    }

    /**
     * Uses the current city's weather to set a blurred background on the root view. The status bar
     * view's background is cleared so that the blur shows through behind it.
     */
    public final void bindWeatherInfo() {
        WeatherInfo weatherInfo = AppHelper.getWeatherMap().get(AppHelper.getCityList().get(AppState.currentCityIndex));

        View weatherRoot = findViewById(R.id.weather_root);
        WeatherBackgrounds.setBlurBackground(weatherRoot, weatherInfo);
        statusBarView.setBackground(null);
    }

    /**
     * The top card shows the first entry and the bottom card the last. The drawable resources are
     * set again first, so each call starts from fresh backgrounds.
     */
    public final void updateAirCards() {
        topCard.setBackgroundResource(R.drawable.ic_air_top_card_bg);
        bottomCard.setBackgroundResource(R.drawable.ic_air_bottom_card_bg);

        topLabel.setText(R.string.card_top_air_label);
        bottomLabel.setText(R.string.card_bottom_air_label);

        if (entities != null && entities.size() > 0) {
            WeatherRelateOrderEntity best = entities.get(0);
            WeatherRelateOrderEntity worst = entities.get(entities.size() - 1);

            if (best != null) {
                topCity.setText(best.getCityName());
                topValue.setText("AQI  " + best.getAqi());

                // The AQI string is parsed as a double and cut down to an int for the color
                // lookup, so "85.6" gives 85. A non-numeric value throws NumberFormatException.
                int airQuality = (int) Double.parseDouble(best.getAqi());
                // The card background must be a GradientDrawable for this cast. mutate() gives
                // this view its own drawable state, so the color change does not reach other views
                // that use the same resource.
                GradientDrawable topBackground = (GradientDrawable) topCard.getBackground();
                topBackground.mutate();
                topBackground.setColor(AqiUtils.getAqiColor(airQuality));
            }
            if (worst != null) {
                bottomCity.setText(worst.getCityName());
                bottomValue.setText("AQI  " + worst.getAqi());

                int airQuality = (int) Double.parseDouble(worst.getAqi());
                GradientDrawable bottomBackgroud = (GradientDrawable) bottomCard.getBackground();
                bottomBackgroud.mutate();
                bottomBackgroud.setColor(AqiUtils.getAqiColor(airQuality));
            }
        }
    }

    /**
     * The positions are the opposite of the air cards: the top card shows the last entry and the
     * bottom card the first. Both cards show getMaxtTemp.
     */
    public final void updateTemperatureCards() {
        topCard.setBackgroundResource(R.drawable.ic_temperature_top_card_bg);
        bottomCard.setBackgroundResource(R.drawable.ic_temperature_bottom_card_bg);

        topLabel.setText(R.string.weather_order_temperature);
        bottomLabel.setText(R.string.weather_order_lowest_temperature);
        if (entities != null && entities.size() > 0) {
            WeatherRelateOrderEntity coolest = entities.get(entities.size() - 1);
            WeatherRelateOrderEntity hottest = entities.get(0);
            if (coolest != null) {
                topCity.setText(coolest.getCityName());
                topValue.setText("温度：" + coolest.getMaxtTemp() + "℃");
            }
            if (hottest != null) {
                bottomCity.setText(hottest.getCityName());
                bottomValue.setText("温度：" + hottest.getMaxtTemp() + "℃");
            }
        }
    }

    public final void applyStatusBarPadding() {
        // The status bar view is moved down by the status bar height only when the window is not
        // full screen and the API level is 19 or higher.
        boolean hasStatusBarPadding = !StatusBarUtil.isFullScreen(this) && Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT;
        if (hasStatusBarPadding) {
            RelativeLayout.LayoutParams statusBarParams = (RelativeLayout.LayoutParams) statusBarView.getLayoutParams();
            statusBarParams.topMargin = AppHelper.getStatusBarHeight(this);
            statusBarView.setLayoutParams(statusBarParams);
        }
    }

    public final void updateCards() {
        if ("AIR_ORDER".equals(showType)) {
            updateAirCards();
        } else {
            updateTemperatureCards();
        }
    }

    /**
     * Text sizes come in three tiers, all scaled by window ratio and height. SMALL and MIDDLE
     * share 14/16/20, LARGE uses 16/18/22 and MAX uses 18/20/24. The two card labels stay at 14 at
     * every setting.
     */
    public final void applyTextSizes() {
        TextSizeUtils.applyTextSize(DeviceUtils.getScaledDp(winRatio, heightPx, 14), topLabel, bottomLabel);
        // btnRetry and tvEmpty are assigned only in the offline branch of initListener, so they
        // can still be null here.
        TextView[] allTextMids = {tvTopLabel, tvBottomLabel, tvSubtitle, btnRetry};
        TextView[] allTextMiddles = {tvEmpty, topValue, bottomValue};
        TextView[] allTextLarges = {topCity, bottomCity};

        switch (TextSizeManager.textSizeType) {
            case SMALL:
            case MIDDLE:
                TextSizeUtils.applyTextSize(DeviceUtils.getScaledDp(winRatio, heightPx, 14), allTextMids);
                TextSizeUtils.applyTextSize(DeviceUtils.getScaledDp(winRatio, heightPx, 16), allTextMiddles);
                TextSizeUtils.applyTextSize(DeviceUtils.getScaledDp(winRatio, heightPx, 20), allTextLarges);
                break;
            case LARGE:
                TextSizeUtils.applyTextSize(DeviceUtils.getScaledDp(winRatio, heightPx, 16), allTextMids);
                TextSizeUtils.applyTextSize(DeviceUtils.getScaledDp(winRatio, heightPx, 18), allTextMiddles);
                TextSizeUtils.applyTextSize(DeviceUtils.getScaledDp(winRatio, heightPx, 22), allTextLarges);
                break;
            case MAX:
                TextSizeUtils.applyTextSize(DeviceUtils.getScaledDp(winRatio, heightPx, 18), allTextMids);
                TextSizeUtils.applyTextSize(DeviceUtils.getScaledDp(winRatio, heightPx, 20), allTextMiddles);
                TextSizeUtils.applyTextSize(DeviceUtils.getScaledDp(winRatio, heightPx, 24), allTextLarges);
                break;
            default:
                break;
        }
    }

    /**
     * Sets the title to wrap its content, picks the title and subtitle by ranking type, fills the
     * cards, and loads the list right away if initData already found data.
     */
    public final void initHeader() {
        TextView subtitleTv = (TextView) findViewById(R.id.tv_subtitle);
        tvTitle = (TextView) findViewById(R.id.tv_title);
        RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) tvTitle.getLayoutParams();
        params.width = RelativeLayout.LayoutParams.WRAP_CONTENT;
        tvTitle.setLayoutParams(params);
        if ("AIR_ORDER".equals(showType)) {
            tvTitle.setText(getString(R.string.weather_bottom_air_text));
            subtitleTv.setText(getString(R.string.btn_share_air_rank));
        } else {
            tvTitle.setText(getString(R.string.weather_order_aqi_one));
            subtitleTv.setText(getString(R.string.btn_share_temp_rank));

            // updateCards below sets these backgrounds again.
            topCard.setBackgroundResource(R.drawable.ic_temperature_top_card_bg);
            bottomCard.setBackgroundResource(R.drawable.ic_temperature_bottom_card_bg);
        }
        updateCards();

        if (entities != null) {
            adapter.clear();
            adapter.addAll(entities);
            scrollToCurrentRank();
        }
    }

    /**
     * Heights are scaled from winRatio and heightPx, and horizontal margins from widthPx. Narrow
     * screen ratios get a card-shaped drawable under the bottom bar; others get a translucent
     * black fill.
     */
    public final void applyLayoutSizes() {
        headerLayout.getLayoutParams().height = DeviceUtils.getCachedScaledPx(winRatio, heightPx, 120.0f);
        RelativeLayout.LayoutParams contentParams = (RelativeLayout.LayoutParams) contentLayout.getLayoutParams();
        contentParams.height = DeviceUtils.getCachedScaledPx(winRatio, heightPx, 100.0f);
        contentParams.leftMargin = DeviceUtils.getDimen(winRatio, widthPx, 16);
        contentParams.rightMargin = DeviceUtils.getDimen(winRatio, widthPx, 16);
        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) bottomLayout.getLayoutParams();
        layoutParams.height = DeviceUtils.getCachedScaledPx(winRatio, heightPx, 50.0f);
        layoutParams.leftMargin = DeviceUtils.getDimen(winRatio, widthPx, 0);
        layoutParams.rightMargin = DeviceUtils.getDimen(winRatio, widthPx, 0);
        if (DeviceUtils.isSmallRatio(winRatio)) {
            bottomLayout.setBackground(ContextCompat.getDrawable(MyApplication.getAppContext2(), R.drawable.shape_card_view_bg));
        } else {
            bottomLayout.setBackgroundColor(Color.parseColor("#33000000"));
        }

        TextView sharebtn = (TextView) findViewById(R.id.share_tv);
        sharebtn.setTextSize(DeviceUtils.getScaledDp(winRatio, heightPx, 20));
        sharebtn.getLayoutParams().height = DeviceUtils.getCachedScaledPx(winRatio, heightPx, 56.0f);
        // These margins change the existing params object in place and do not call
        // setLayoutParams.
        RelativeLayout.LayoutParams layoutParamsb = (RelativeLayout.LayoutParams) recyclerView.getLayoutParams();
        layoutParamsb.leftMargin = DeviceUtils.getDimen(winRatio, widthPx, 0);
        layoutParamsb.rightMargin = DeviceUtils.getDimen(winRatio, widthPx, 0);
    }

    @Override
    public String getPageName() {
        if ("AIR_ORDER".equals(showType)) {
            return "空气质量排行界面";
        } else {
            return "温度排行界面";
        }
    }

    @Override
    public void initView() {
        // The adapter below is built with showType, winRatio and heightPx, so they must already be
        // set when this runs.
        setContentView(R.layout.layout_weather_relate_order);

        bannerView = findViewById(R.id.banner);
        statusBarView = findViewById(R.id.status_bar);

        tvTopLabel = (TextView) findViewById(R.id.tv_top_label);
        tvBottomLabel = (TextView) findViewById(R.id.tv_bottom_label);
        tvSubtitle = (TextView) findViewById(R.id.tv_subtitle);


        emptyView = findViewById(R.id.empty_view);

        sortButton = (ImageButton) findViewById(R.id.header_action_btn);
        sortButton.setImageResource(R.drawable.ic_card_sort_btn);
        sortButton.setVisibility(View.VISIBLE);

        findViewById(R.id.task_menu).setVisibility(View.GONE);
        recyclerView = (PracticalRecyclerView) findViewById(R.id.order_list_rcv);
        // layout manager.
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        recyclerView.setLayoutManager(linearLayoutManager);
        adapter = new WeatherOrderAdapter(showType, winRatio, heightPx);
        recyclerView.setAdapter(adapter);

        bannerView.setVisibility(View.VISIBLE);
        ThemeHelper.applyBackground(ReadModeTheme.bgTransparent, bannerView);

        headerLayout = (RelativeLayout) findViewById(R.id.header_layout);
        contentLayout = (LinearLayout) findViewById(R.id.content_layout);
        bottomLayout = (RelativeLayout) findViewById(R.id.card_view);

        topCard = findViewById(R.id.top_card_view);
        topLabel = (TextView) topCard.findViewById(R.id.top_card_label_tv);
        topCity = (TextView) topCard.findViewById(R.id.top_card_city_tv);
        topValue = (TextView) topCard.findViewById(R.id.top_card_value_tv);

        bottomCard = findViewById(R.id.bottom_card_view);
        bottomLabel = (TextView) bottomCard.findViewById(R.id.bottom_card_label_tv);
        bottomCity = (TextView) bottomCard.findViewById(R.id.bottom_card_city_tv);
        bottomValue = (TextView) bottomCard.findViewById(R.id.bottom_card_value_tv);

        // These steps need every view found above. applyTextSizes and applyLayoutSizes come last
        // because they size the views that initHeader has just filled.
        bindWeatherInfo();
        initHeader();
        enableScrollbars();
        applyTextSizes();
        applyStatusBarPadding();
        applyLayoutSizes();
    }

    public final void enableScrollbars() {
        try {
            recyclerView.get().setVerticalScrollBarEnabled(true);
            recyclerView.get().setScrollBarStyle(View.SCROLLBARS_OUTSIDE_OVERLAY);
            // 通过反射初始化滚动条，使代码创建的列表也能显示滚动条
            Method setScrollbarsMethod = View.class.getDeclaredMethod("initializeScrollbars", TypedArray.class);
            setScrollbarsMethod.setAccessible(true);
            // The hidden method gets a null TypedArray. Any reflection failure is ignored so that
            // the screen still opens.
            setScrollbarsMethod.invoke(recyclerView.get(), new Object[]{null});
        } catch (Exception e) {
        }
    }

    @Override
    public void setStatusBarColor() {
        StatusBarUtil.setTransparentOfImage(this, false);
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        // Sizes are applied again after a configuration change, in the same order as the
        // per-metric sizing in initView.
        applyLayoutSizes();
        applyTextSizes();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Stopping the monitor ends the connectivity callbacks, which would otherwise keep trying
        // to fetch for a destroyed screen.
        locationHelper.stop();
        entities = null;
        if (loadHandler != null) {
            // Pending fetch results are dropped, and the handler is set to null, so handleMessage
            // cannot update views after destruction.
            loadHandler.removeCallbacksAndMessages(null);
        }
        loadHandler = null;
    }

    // 页面生命周期耗时追踪
    @Override
    public void onCreate(Bundle bundle) {
        // Trace calls go before super in onCreate, onRestart, onStart and onStop, and after super
        // in onResume, where the flag is false.
        LaunchManager.onTracePage(this, "page_onCreate", true);
        super.onCreate(bundle);
    }

    @Override
    public void onRestart() {
        LaunchManager.onTracePage(this, "page_onReStart", true);
        super.onRestart();
    }

    @Override
    public void onResume() {
        super.onResume();
        LaunchManager.onTracePage(this, "page_onResume", false);
    }

    @Override
    public void onStart() {
        LaunchManager.onTracePage(this, "page_onStart", true);
        super.onStart();
    }

    @Override
    public void onStop() {
        LaunchManager.onTracePage(this, "page_onStop", true);
        super.onStop();
    }
}
