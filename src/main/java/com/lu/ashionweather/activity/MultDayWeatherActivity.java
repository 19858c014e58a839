/*
 * Shows a multi-day detail screen for the city at AppState.cachedIntC: the daily forecast, or the
 * weekly traffic entries when launched with the "isTraffic" extra. Each day gets a date tab above
 * a paged header and a news feed list. initData reads the intent extras and loads the WeatherInfo.
 * initView builds the tabs, creates the list adapter with the pager as its header and registers
 * the feed request; it relies on the fields initData set, and initListener relies on the views
 * initView found. Tab selection drives the pager through selectedPosition, and the pager reports
 * page changes back through onIndexChanged. Feed pages arrive in dataCallback, which adds items
 * and inserts ads, while loadCompleted gates the next load-more request.
 */
package com.lu.ashionweather.activity;

import androidx.lifecycle.ViewModelProviders;

import androidx.lifecycle.Observer;

import com.lu.ashionweather.bean.TrafficInfo;
import android.annotation.SuppressLint;
import com.jeremyliao.liveeventbus.LiveEventBus;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.efs.sdk.launch.LaunchManager;
import com.google.android.material.tabs.TabLayout;
import com.lu.ashionweather.MyApplication;
import com.lu.ashionweather.R;
import com.lu.ashionweather.bean.heweather.DailyForecastInfo;
import com.lu.ashionweather.bean.heweather.WeatherInfo;
import com.lu.ashionweather.phase.bean.PhaseForGsonBean;
import com.lu.ashionweather.presenter.PhasePresenter;
import com.lu.ashionweather.utils.FastClickUtil;
import com.lu.base.BaseApplication;
import com.lu.news.uc.bean.ArticleItemEntity;
import com.lu.news.uc.bean.ArticleItemTypeEntity;
import com.lu.news.uc.bean.ChannelItemEntity;
import com.lu.news.uc.enums.BaiDuChannel;
import com.lu.news.uc.enums.UcChannel;
import com.lu.news.view.tab.MyTabLayout;
import com.lu.textsize.TextSizeManager;
import com.lu.view.practicalRecyclerview.PracticalRecyclerView;
import com.uc.application.infoflow.model.bean.dataitem.carditem.ArticleItem;
import com.uc.application.infoflow.model.network.api.InfoFlowParameters;

import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import app.config.ParamKeys;
import app.ad.banner.WeatherAdHelper;
import com.lu.recommendapp.utils.statusbar.StatusBarUtil;
import com.lu.view.practicalRecyclerview.ItemType;
import app.ad.feed.FeedAdInserter;
import app.channel.callback.ActionListener;
import app.channel.callback.ListChangeCallback;
import app.channel.callback.RecyclerGestureListener;
import app.news.config.NewsConfig;
import app.channel.BaiduChannelUtil;
import app.channel.UcChannelUtil;
import app.news.adloader.AdLoaderHolder;
import feed.card.ArticleListAdapter;
import app.news.ad.layout.NewsDetailHelper;
import app.stat.AnalyticsUtil;
import app.readmode.theme.ReadModeTheme;
import app.readmode.theme.ThemeHelper;
import app.util.DeviceUtils;
import app.util.MapUtils;
import ads.control.VpnAdState;
import app.config.AppState;
import app.callback2.IndexCallback;
import app.forecast.daily.DailyForecastCard;
import app.weather.home.cards.DailyWeatherPager;
import app.weather.home.cards.TrafficWeekPager;
import weather.phase.PhaseCallback;
import weather.phase.PhaseViewModel;
import app.weather.ui.DateUtils;
import app.weather.ui.IntentLauncher;
import app.weather.ui.ShareHelper;
import app.weather.ui.WeatherBackgrounds;
import com.lu.ashionweather.utils.WeatherUtils;

/**
 * Implements IndexCallback so the header pager can report its current page, and PhaseCallback so
 * PhasePresenter can hand back phase data.
 */
@SuppressLint("NewApi")
public class MultDayWeatherActivity extends BaseActivity implements View.OnClickListener, IndexCallback, PhaseCallback {

    /**
     * Returned by getPageName and sent as the "Position" value in every trackEvent call.
     */
    private static final String PAGE_NAME = "多天预报详情界面";
    private RelativeLayout toolbarLayout;
    private TextView titleView;
    private View cardView;
    private View footerView;
    private PracticalRecyclerView recyclerView;
    private ArticleListAdapter adapter;
    private LinearLayout headerLayout;
    private FrameLayout floatingTabContainer;
    private ImageView backgroundImage;
    private MyTabLayout tabLayout;
    /**
     * Rebuilt from a tab's custom view each time a tab is styled or its selection changes, so it
     * only points at the most recently touched tab.
     */
    private MyTabLayout.DateViewHolder currentTabHolder;
    /**
     * Only one of the two pagers is ever created, chosen by isTrafficMode in setupFragmentAdapter;
     * the other stays null, and the tab listener relies on that to pick its target.
     */
    private DailyWeatherPager fragmentAdapter;
    private TrafficWeekPager trafficFragmentAdapter;

    private View backToTopView;
    private View bottomContainer;

    /**
     * Index of the selected day tab. It starts from the "select_item" extra and is updated by tab
     * selection and onIndexChanged, and updateAdLimitState compares it against 7.
     */
    private int selectedPosition;
    /**
     * When true, finish posts a BACK_SCROLL event for the previous screen.
     */
    private boolean needScrollBack;
    private boolean isTrafficMode;

    /**
     * Set only in traffic mode, and only when the weather's suggestion info has a week traffic
     * list; otherwise it stays null and addDayTabs adds no tabs.
     */
    private List<TrafficInfo.WeekTra> weekTrafficList;

    private PhaseViewModel phaseViewModel;
    private WeatherInfo weatherInfo;

    private String todayDate;
    /**
     * Position of today in the day list. Tab labels use index minus todayIndex as the day offset.
     * In traffic mode it stays 0 when no entry's day matches todayDate.
     */
    private int todayIndex;

    /**
     * Stops the pager header from being added to the adapter a second time.
     */
    private boolean fragmentsInitialized = false;
    /**
     * Gates mixed ad insertion in tryInsertAd; appendItems can set it to false and nothing in this
     * class sets it back to true.
     */
    private boolean adEnabled = true;
    /**
     * Number of mixed ads inserted so far, passed to FeedAdInserter.insertMixedAd on each attempt.
     */
    private int adInsertCount = 0;

    /**
     * Puts the "select_item" and "IS_NEED_SCROLL_BACK" extras that initData reads; isTraffic stays
     * at its default of false.
     */
    public static void launchWithScrollBack(Context context, int selectedPos, boolean needScrollBack) {
        Intent intent = new Intent(context, MultDayWeatherActivity.class);
        intent.putExtra("select_item", selectedPos);
        intent.putExtra("IS_NEED_SCROLL_BACK", needScrollBack);
        context.startActivity(intent);
    }

    /**
     * Only sets the starting tab, so initData falls back to false for both needScrollBack and
     * isTrafficMode.
     */
    public static void launch(Context context, int selectedPosition) {
        Intent intent = new Intent(context, MultDayWeatherActivity.class);
        intent.putExtra("select_item", selectedPosition);
        context.startActivity(intent);
    }

    /**
     * Opens the traffic variant, which builds its tabs from the weekly traffic list instead of the
     * daily forecast.
     */
    public static void launchTraffic(Context context, int selectedPosition) {
        Intent intent = new Intent(context, MultDayWeatherActivity.class);
        intent.putExtra("isTraffic", true);
        intent.putExtra("select_item", selectedPosition);
        context.startActivity(intent);
    }

    /**
     * Jumps the list to adapter position 0, the pager header, without animation; it is called when
     * the back-to-top view is tapped.
     */
    private void scrollToTop(View view) {
        LinearLayoutManager layoutManager = (LinearLayoutManager) recyclerView.get().getLayoutManager();
        if (recyclerView.get().getLayoutManager() != null) {
            layoutManager.scrollToPosition(0);
        }
    }

    /**
     * Resolves the city key at AppState.cachedIntC from the city list, then looks up its
     * WeatherInfo in the weather map. Everything built later in initView reads this weatherInfo.
     */
    private void loadWeatherData() {
        weatherInfo = WeatherUtils.getWeatherMap().get(WeatherUtils.getCityList().get(AppState.cachedIntC));

        // Traffic mode needs today's date key so it can find today's entry in the week list.
        if (isTrafficMode) {
            todayDate = WeatherUtils.getForecastDateKey(weatherInfo);
            if (weatherInfo.getSuggestionInfo() != null && weatherInfo.getSuggestionInfo().getTrafficInfo() != null && weatherInfo.getSuggestionInfo().getTrafficInfo().getWeek() != null) {
                weekTrafficList = weatherInfo.getSuggestionInfo().getTrafficInfo().getWeek();
                // When future forecasts may not be shown yet and the list has more than 8 entries,
                // only the first 7 are kept. For example, 10 entries become 7, and a list of
                // exactly 8 is kept whole.
                if (!WeatherUtils.canShowFutureForecastNow() && weekTrafficList.size() > 8) {
                    weekTrafficList = weekTrafficList.subList(0, 7);
                }
                // index of today's entry in the week list
                for (TrafficInfo.WeekTra trafficWeek : weekTrafficList) {
                    if (todayDate.equals(trafficWeek.getDay())) {
                        todayIndex = weekTrafficList.indexOf(trafficWeek);
                        break;
                    }
                }
            }
        } else {
            // The view model is scoped to this activity, and phase data from the presenter arrives
            // later in onPhasesLoaded.
            phaseViewModel = ViewModelProviders.of(this).get(PhaseViewModel.class);
            new PhasePresenter(this, this, weatherInfo).requestPhases();
            todayIndex = WeatherUtils.getTodayForecastIndex(weatherInfo);
        }
    }


    private Map<String, Object> requestParams;
    private AdLoaderHolder dataLoader;

    /**
     * Picks the feed loader from the configured bottom type: 4 builds the Baidu-channel loader and
     * 2 the UC loader. Any other value, or a channel that cannot be resolved, leaves dataLoader
     * null. In that case the list keeps only the pager header and the load-more view is turned
     * off.
     */
    private void requestData() {
        int newsSourceType = NewsConfig.getInstance().getWeatherBottomType();
        if (newsSourceType == 4) {
            initNewsLoader();
        } else if (newsSourceType == 2) {
            initUcLoader();
        }
        if (dataLoader != null) {
            // The first request is a refresh, so its parameters come from the first item in the
            // list; the results come back through dataCallback.
            requestParams.put(ParamKeys.infoFlowParametersKey, buildInfoFlowParameters(true));
            dataLoader.load(true, requestParams, dataCallback);
        } else {
            initAdapter();
            recyclerView.setLoadMoreViewEnabled(false);
        }
    }

    /**
     * Draws the blurred weather background behind the card and into the header image. The image is
     * offset by the status bar height plus 55 dp and uses the same scaled height of 82 that
     * adjustContainerHeights applies.
     */
    private void updateHeaderLayout() {
        WeatherBackgrounds.setBlurBackground(cardView, weatherInfo);
        WeatherBackgrounds.showBlurBackground(backgroundImage, weatherInfo, 0, WeatherUtils.getStatusBarHeight(this) + DeviceUtils.dpToPx(55), widthPx, DeviceUtils.getCachedScaledPx(winRatio, heightPx, 82));
        ThemeHelper.applyBackground(ReadModeTheme.bgTransparent, footerView);
    }

    /**
     * Pushes the toolbar below the status bar, because setStatusBarColor makes the status bar
     * transparent over the background image.
     */
    private void applyStatusBarMargin() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            RelativeLayout.LayoutParams lp = (RelativeLayout.LayoutParams) toolbarLayout.getLayoutParams();
            lp.topMargin = WeatherUtils.getStatusBarHeight(this);
            toolbarLayout.setLayoutParams(lp);
        }
    }

    /**
     * Styles the tabs addDayTabs created, so it must run after them: date text, relative-day text,
     * indicator, text size and weekend color. It then replaces the selection listeners and selects
     * selectedPosition through onIndexChanged.
     */
    private void setupTabs() {
        currentTabHolder = null;
        int tabWidth = computeTabWidth();

        for (int i = 0; i < tabLayout.getTabCount(); i++) {
            TabLayout.Tab tab = tabLayout.getTabAt(i);
            tab.setCustomView(R.layout.custom_tab);
            currentTabHolder = new MyTabLayout.DateViewHolder(tab.getCustomView());
            currentTabHolder.dateText.setText(tab.getText());
            // For example, tab 5 with todayIndex 1 gives 4, so its label reads 4天后. Tabs fewer
            // than two days after today keep the layout's default text.
            int daysAfter = i - todayIndex;
            if (daysAfter >= 2) {
                currentTabHolder.daysCount.setText(daysAfter + "天" + "后");
            }
            // The day count stays hidden until its tab is selected, when onTabSelected shows it.
            currentTabHolder.daysCount.setVisibility(View.INVISIBLE);

            // Tab 0 starts with its indicator shown; the delayed select from onIndexChanged later
            // moves the highlight to selectedPosition.
            if (i == 0) {
                currentTabHolder.indicator.setVisibility(View.VISIBLE);
            }

            switch (TextSizeManager.textSizeType) {
                case MAX:
                    currentTabHolder.dateText.setTextSize(TypedValue.COMPLEX_UNIT_DIP, DeviceUtils.getScaledDp(winRatio, heightPx, 18));
                    currentTabHolder.daysCount.setTextSize(TypedValue.COMPLEX_UNIT_DIP, DeviceUtils.getScaledDp(winRatio, heightPx, 16));
                    break;
                case LARGE:
                    currentTabHolder.dateText.setTextSize(TypedValue.COMPLEX_UNIT_DIP, DeviceUtils.getScaledDp(winRatio, heightPx, 16));
                    currentTabHolder.daysCount.setTextSize(TypedValue.COMPLEX_UNIT_DIP, DeviceUtils.getScaledDp(winRatio, heightPx, 14));
                    break;
                case SMALL:
                case MIDDLE:
                    currentTabHolder.dateText.setTextSize(TypedValue.COMPLEX_UNIT_DIP, DeviceUtils.getScaledDp(winRatio, heightPx, 14));
                    currentTabHolder.daysCount.setTextSize(TypedValue.COMPLEX_UNIT_DIP, DeviceUtils.getScaledDp(winRatio, heightPx, 12));
                    break;
            }
            tabLayout.setFixedTabWidth(tabWidth);

            // The tag holds the date string set in addDayTabs. Weekday tags are cleared here, so
            // later a non-null tag means a weekend tab, and the listeners depend on that when they
            // pick colors.
            if (DateUtils.isWeekend((String) tab.getTag())) {
                currentTabHolder.dateText.setTextColor(currentTabHolder.dateText.isSelected() ? androidx.core.content.ContextCompat.getColor(BaseApplication.getAppContext(), R.color.weekendSelectDate) : androidx.core.content.ContextCompat.getColor(BaseApplication.getAppContext(), R.color.weekendUnselectDate));
            } else {
                tab.setTag(null);
                currentTabHolder.dateText.setTextColor(currentTabHolder.dateText.isSelected() ? androidx.core.content.ContextCompat.getColor(BaseApplication.getAppContext(), R.color.textColor_level_1) : androidx.core.content.ContextCompat.getColor(BaseApplication.getAppContext(), R.color.textColor_level_2));
            }
        }

        // Removing old listeners first keeps repeated calls, such as from onScreenSizeChange, from
        // stacking duplicate listeners.
        tabLayout.clearOnTabSelectedListeners();
        tabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                // A selected tab's date text is one step larger than an unselected one, for
                // example 18 becomes 20 at MAX, and its indicator and day count are shown.
                if (tab != null && tab.getCustomView() != null) {
                    currentTabHolder = new MyTabLayout.DateViewHolder(tab.getCustomView());
                    currentTabHolder.dateText.setSelected(true);
                    currentTabHolder.indicator.setVisibility(View.VISIBLE);
                    currentTabHolder.daysCount.setVisibility(View.VISIBLE);

                    switch (TextSizeManager.textSizeType) {
                        case MAX:
                            currentTabHolder.dateText.setTextSize(TypedValue.COMPLEX_UNIT_DIP, DeviceUtils.getScaledDp(winRatio, heightPx, 20));
                            break;
                        case LARGE:
                            currentTabHolder.dateText.setTextSize(TypedValue.COMPLEX_UNIT_DIP, DeviceUtils.getScaledDp(winRatio, heightPx, 18));
                            break;
                        case SMALL:
                        case MIDDLE:
                            currentTabHolder.dateText.setTextSize(TypedValue.COMPLEX_UNIT_DIP, DeviceUtils.getScaledDp(winRatio, heightPx, 16));
                            break;
                    }
                    // Only the pager that exists is told to switch page. If that pager reports
                    // back through onIndexChanged, its delayed select hits the tab that is already
                    // selected, which only reaches the empty onTabReselected.
                    if (fragmentAdapter != null) {
                        selectedPosition = tab.getPosition();
                        fragmentAdapter.selectPage(tab.getPosition());
                    } else if (trafficFragmentAdapter != null) {
                        selectedPosition = tab.getPosition();
                        trafficFragmentAdapter.selectPage(tab.getPosition());
                    }
                    if (tab.getTag() != null) {
                        currentTabHolder.dateText.setTextColor(androidx.core.content.ContextCompat.getColor(BaseApplication.getAppContext(), R.color.weekendSelectDate));
                    } else {
                        currentTabHolder.dateText.setTextColor(androidx.core.content.ContextCompat.getColor(BaseApplication.getAppContext(), R.color.textColor_level_1));
                    }
                }

            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {
                // Undoes the selected styling: the sizes go back to the ones setupTabs uses, the
                // indicator and day count are hidden, and the color comes from the weekend tag.
                if (tab != null && tab.getCustomView() != null) {
                    currentTabHolder = new MyTabLayout.DateViewHolder(tab.getCustomView());
                    currentTabHolder.dateText.setSelected(false);
                    currentTabHolder.indicator.setVisibility(View.INVISIBLE);
                    currentTabHolder.daysCount.setVisibility(View.INVISIBLE);

                    switch (TextSizeManager.textSizeType) {
                        case MAX:
                            currentTabHolder.dateText.setTextSize(TypedValue.COMPLEX_UNIT_DIP, DeviceUtils.getScaledDp(winRatio, heightPx, 18));
                            break;
                        case LARGE:
                            currentTabHolder.dateText.setTextSize(TypedValue.COMPLEX_UNIT_DIP, DeviceUtils.getScaledDp(winRatio, heightPx, 16));
                            break;
                        case SMALL:
                        case MIDDLE:
                            currentTabHolder.dateText.setTextSize(TypedValue.COMPLEX_UNIT_DIP, DeviceUtils.getScaledDp(winRatio, heightPx, 14));
                            break;
                    }
                    if (tab.getTag() != null) {
                        currentTabHolder.dateText.setTextColor(androidx.core.content.ContextCompat.getColor(BaseApplication.getAppContext(), R.color.weekendUnselectDate));
                    } else {
                        currentTabHolder.dateText.setTextColor(androidx.core.content.ContextCompat.getColor(BaseApplication.getAppContext(), R.color.textColor_level_2));
                    }
                }
            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {

            }
        });

        onIndexChanged(selectedPosition);
    }

    /**
     * Traffic mode shows a fixed string resource. Otherwise the city name is shown, and the city
     * whose list key is "Location" also gets a right-side drawable.
     */
    private void updateTitle() {
        if (isTrafficMode) {
            titleView.setText(getResources().getString(R.string.title_traffic));
        } else {
            titleView.setText(WeatherUtils.getCityNameAt(MyApplication.getAppContext2(), AppState.cachedIntC));
            if (TextUtils.equals("Location", (CharSequence) WeatherUtils.getCityList().get(AppState.cachedIntC))) {
                WeatherUtils.setRightDrawable(titleView);
            }
        }
    }

    /**
     * Gives the floating tab container, the header layout and the background image the same scaled
     * height, so the floating tabs line up with the header they cover.
     */
    private void adjustContainerHeights() {
        int containerHeight = DeviceUtils.getCachedScaledPx(winRatio, heightPx, 82);
        ViewGroup.LayoutParams tabLayoutLp = floatingTabContainer.getLayoutParams();
        tabLayoutLp.height = containerHeight;

        ViewGroup.LayoutParams headerLp = headerLayout.getLayoutParams();
        headerLp.height = containerHeight;

        ViewGroup.LayoutParams bgLp = backgroundImage.getLayoutParams();
        bgLp.height = containerHeight;
    }

    /**
     * Starts a share of the weather text built by ShareHelper, with an empty third argument; it is
     * triggered by the iv_nav button.
     */
    private void openWebPage() {
        ShareHelper.shareWeather(this, ShareHelper.buildShareText(), "");
    }

    @Override
    public void onPhasesLoaded(ArrayList<PhaseForGsonBean.Phase> data) {
        if (null != data && data.size() > 0) {
            if (phaseViewModel != null) {
                phaseViewModel.postPhases(data);
            }
        }
    }

    @Override
    public void onIndexChanged(int position) {
        selectedPosition = position;

        if (tabLayout != null && position < tabLayout.getTabCount()) {
            tabLayout.postDelayed(new Runnable() {
                @Override
                public void run() {
                    if (tabLayout != null && position < tabLayout.getTabCount()) {
                        TabLayout.Tab tab = tabLayout.getTabAt(position);
                        if (tab != null) {
                            tab.select();
                        }
                    }
                }
            },100);
        }

        // A new position may cross the index-7 limit, so the list's enabled state is checked
        // again.
        updateAdLimitState();
    }

    @Override
    public void finish() {
        super.finish();
        if (needScrollBack) {
            LiveEventBus.get("BACK_SCROLL").post(1);
            AnalyticsUtil.onEventWithKeyValue(BaseApplication.getAppContext(), "Return_Home24Hour", "Position", "多天预报(首页今明天)");
        }
    }

    @Override
    public String getPageName() {
        return PAGE_NAME;
    }

    @Override
    public void initAd() {

    }

    @Override
    public void initData() {
        Intent intent = getIntent();
        if (intent != null) {
            selectedPosition = intent.getIntExtra("select_item", 0);
            needScrollBack = intent.getBooleanExtra("IS_NEED_SCROLL_BACK", false);
            isTrafficMode = intent.getBooleanExtra("isTraffic", false);
        }

        loadWeatherData();
    }

    @Override
    public void initListener() {
        findViewById(R.id.iv_back).setOnClickListener(this);
        findViewById(R.id.iv_nav).setOnClickListener(this);

        FrameLayout.LayoutParams bottomContainerParams = (FrameLayout.LayoutParams) bottomContainer.getLayoutParams();
        // Sets the bottom container's bottom margin to 25 dp.
        bottomContainerParams.bottomMargin = DeviceUtils.dipToPxWithDensity(BaseApplication.getAppContext(), 25);

        // The item-touch and feed listeners are attached only while the list is visible.
        if (recyclerView.getVisibility() == View.VISIBLE) {
            recyclerView.get().addOnItemTouchListener(new RecyclerGestureListener(recyclerView.get()) {
                @Override
                public void onItemClick(RecyclerView.ViewHolder vh) {
                    Integer position = vh.getAdapterPosition();
                    if (position == null) {
                        return;
                    }

                    // adapter positions include the header views
                    Integer itemIndex = Integer.valueOf(position.intValue() - adapter.getHeaderSize());
                    if (itemIndex.intValue() >= 0 && adapter.getItems().size() > itemIndex.intValue()) {
                        ArticleItemTypeEntity itemModelType = adapter.getItems().get(itemIndex);
                        ArticleItem articleItem = itemModelType.getArticleItem();
                        // Items of source type 4 handle their own clicks. Other items open a
                        // detail page unless their style_type is one of the excluded values, and
                        // the channel id and analytics label follow the current mode.
                        if (itemModelType.getNewsSourceType() == 4) {
                            if (itemModelType.getBaiDuChannel() != null) {
                                trackEvent("Baidu_NewsChannel_Details", "Channel", itemModelType.getBaiDuChannel().getLabel());
                            }
                            itemModelType.getiBasicCPUData().handleClick(vh.itemView);
                        } else if (articleItem != null && articleItem.style_type != 111 && articleItem.style_type != 112 && articleItem.style_type != 113 && articleItem.style_type != 114 && articleItem.style_type != 1000) {
                            Intent intent = NewsDetailHelper.buildDetailIntent(MultDayWeatherActivity.this, articleItem);
                            if (isTrafficMode) {
                                intent.putExtra("cid", UcChannel.Car.getValue());
                            } else {
                                intent.putExtra("cid", UcChannel.Home.getValue());
                            }
                            intent.putExtra("from_tag", "from_table_weather_aqi");
                            IntentLauncher.startWithAppInfo(MultDayWeatherActivity.this, intent);
                            if (isTrafficMode) {
                                trackEvent("UC_NewsChannel_Details", "类别", UcChannel.Car.getLabel());
                            } else {
                                trackEvent("UC_NewsChannel_Details", "类别", UcChannel.Home.getLabel());
                            }
                        }
                    }
                }

                @Override
                public void onItemLongClick(RecyclerView.ViewHolder vh) {

                }
            });

            // The load-more and back-to-top listeners are only attached when shouldHideNews is
            // false. This is the same condition under which initDataLoading registers the feed
            // request.
            if (!WeatherUtils.shouldHideNews(BaseApplication.getAppContext())) {
                recyclerView.setLoadMoreListener(new PracticalRecyclerView.LoadMoreListener() {
                    @Override
                    public void onLoadMore() {
                        // Runs only after the previous request has returned. The flag is cleared
                        // first, so further scroll triggers send nothing until dataCallback sets
                        // it again. Parameters for this load come from the last item.
                        if (requestParams != null && loadCompleted) {
                            loadCompleted = false;
                            requestParams.put(ParamKeys.infoFlowParametersKey, buildInfoFlowParameters(false));
                            dataLoader.load(false, requestParams, dataCallback);
                        }
                    }
                });

                recyclerView.get().addOnScrollListener(new RecyclerView.OnScrollListener() {
                    @Override
                    public void onScrolled(RecyclerView view, int dx, int dy) {
                        view.findViewHolderForAdapterPosition(0);

                        // The back-to-top button shows once position 0, the pager header, has no
                        // view holder, which means it has scrolled out of view.
                        if (view.findViewHolderForAdapterPosition(0) == null) {
                            backToTopView.setVisibility(View.VISIBLE);
                        } else {
                            backToTopView.setVisibility(View.GONE);
                        }
                    }
                });
            }
        }

        // slides the floating tab bar out together with the first list item
        RecyclerView.OnScrollListener listScrollListener = new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView view, int dx, int dy) {
                try {
                    LinearLayoutManager layoutManager = (LinearLayoutManager) recyclerView.get().getLayoutManager();
                    int firstPosition = layoutManager.findFirstVisibleItemPosition();

                    if (firstPosition == 0) {
                        View firstView = layoutManager.findViewByPosition(firstPosition);
                        if (firstView != null) {
                            int itemHeight = firstView.getBottom();
                            if (itemHeight < floatingTabContainer.getMeasuredHeight()) {
                                floatingTabContainer.setTranslationY(itemHeight - floatingTabContainer.getMeasuredHeight());
                            } else {
                                floatingTabContainer.setTranslationY(0);
                            }
                        }
                    } else {
                        floatingTabContainer.setTranslationY(-floatingTabContainer.getMeasuredHeight());
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        };
        recyclerView.get().addOnScrollListener(listScrollListener);

        // The event bus observers are tied to this activity's lifecycle. A VIP status change
        // re-checks whether the list should stay disabled.
        LiveEventBus.get("KEY_VIP_STATSU", String.class).observe(this, new Observer<String>() {
            @Override
            public void onChanged(String s) {
                if (recyclerView != null) {
                    updateAdLimitState();
                }
            }
        });
        LiveEventBus.get("KEY_WATCH_MORE_WEATHER_STATUS", String.class).observe(this, new Observer<String>() {
            @Override
            public void onChanged(String s) {
                if (recyclerView != null) {
                    // Marks the current city as watched before the re-check, so updateAdLimitState
                    // can see the change through WeatherUtils.
                    WeatherAdHelper.markMoreWeather1Watched(WeatherUtils.getCityList().get(AppState.cachedIntC));
                    updateAdLimitState();
                }
            }
        });
        LiveEventBus.get("KEY_WATCH_MORE_WEATHER_BY_TRY", String.class).observe(this, new Observer<String>() {
            @Override
            public void onChanged(String s) {
                // Reacts only to the "WATCH_MORE_WEATHER" value.
                if ("WATCH_MORE_WEATHER".equals(s) && recyclerView != null) {
                    updateAdLimitState();
                }
            }
        });
    }


    @Override
    public void initView() {
        setContentView(R.layout.activity_weather_more);
        toolbarLayout = (RelativeLayout) findViewById(R.id.ll_root_title);
        titleView = (TextView) findViewById(R.id.tv_title);
        cardView = findViewById(R.id.cv_main);

        footerView = findViewById(R.id.title_container);
        footerView.setVisibility(View.VISIBLE);
        recyclerView = (PracticalRecyclerView) findViewById(R.id.rcv);
        headerLayout = (LinearLayout) findViewById(R.id.header_container);
        floatingTabContainer = (FrameLayout) findViewById(R.id.floating_tab_container);
        backgroundImage = (ImageView) findViewById(R.id.iv_background);
        tabLayout = (MyTabLayout) findViewById(R.id.tablayout);
        bottomContainer = findViewById(R.id.rlayout_bottom);
        backToTopView = findViewById(R.id.ashion_rlayout_back_to_top);

        updateHeaderLayout();
        updateTitle();
        addDayTabs();
        setupTabs();

        applyStatusBarMargin();
        initDataLoading();
        backToTopView.setOnClickListener(v -> {
            scrollToTop(v);
        });
        adjustContainerHeights();
    }

    /**
     * Runs from initAdapter right after the adapter is created. The pager starts on
     * selectedPosition and is added as the list's header, so it scrolls with the feed and takes
     * adapter position 0.
     */
    private void setupFragmentAdapter() {
        if (!fragmentsInitialized) {
            if (this.isTrafficMode) {
                trafficFragmentAdapter = new TrafficWeekPager(getSupportFragmentManager());
                trafficFragmentAdapter.restoreIndex(selectedPosition);
                trafficFragmentAdapter.setListener(this);
                adapter.addHeader(trafficFragmentAdapter);
            } else {
                fragmentAdapter = new DailyWeatherPager(getSupportFragmentManager());
                fragmentAdapter.restoreIndex(selectedPosition);
                fragmentAdapter.setListener(this);
                adapter.addHeader(fragmentAdapter);
            }
            fragmentsInitialized = true;
        }
    }

    /**
     * Sends one analytics event with the given key and value plus a "Position" entry holding this
     * page's name.
     */
    public void trackEvent(String event, String key, String value) {
        HashMap<String, String> map = MapUtils.createHashMap(2);
        map.put(key, value);
        map.put("Position", getPageName());
        AnalyticsUtil.onEventWithMap(BaseApplication.getAppContext(), event, map);
    }

    /**
     * Index 8 or higher, while future forecasts may not be shown, disables the list and asks
     * DailyForecastCard to show its dialog. Going back to index 7 or lower re-enables it.
     * loadMoreDisabled makes setListEnabled run only when the state actually changes.
     */
    private void updateAdLimitState() {
        if (selectedPosition > 7 && !WeatherUtils.canShowFutureForecastNow()) {
            if (!loadMoreDisabled) {
                loadMoreDisabled = true;
                recyclerView.setListEnabled(false);
            }
            DailyForecastCard.showDialogIfNeeded(this);
        } else if (loadMoreDisabled) {
            loadMoreDisabled = false;
            recyclerView.setListEnabled(true);
        }
    }

    /**
     * Each tab's text is a relative-day label, a newline and the month and day. The tag holds the
     * raw date string for the weekend check in setupTabs. The offset passed for the label is index
     * minus todayIndex, so with todayIndex 1, tab 0 gets -1.
     */
    private void addDayTabs() {
        TabLayout.Tab tab;
        Date parsedDate;
        StringBuilder sb;
        int i;
        if (this.isTrafficMode) {
            if (this.weekTrafficList != null) {
                sb = new StringBuilder();
                for (i = 0; i < this.weekTrafficList.size(); i += 1) {
                    TrafficInfo.WeekTra weekTra = this.weekTrafficList.get(i);
                    sb.delete(0, sb.length());
                    parsedDate = DateUtils.parseDateOnly(weekTra.getDay());
                    sb.append(DateUtils.getRelativeDayLabel(parsedDate, i - this.todayIndex));
                    sb.append("\n");
                    sb.append(DateUtils.formatMonthDay(parsedDate));
                    tab = this.tabLayout.newTab().setText(sb.toString()).setTag(weekTra.getDay());
                    this.tabLayout.addTab(tab);
                }
            }
        } else {
            // Forecast mode takes its days from the daily forecast list, one tab for each entry.
            List<DailyForecastInfo> dailyForecastInfos = weatherInfo.getDailyForecastInfoList().getArrayList();
            sb = new StringBuilder();
            for (int dayIndex = 0; dayIndex < dailyForecastInfos.size(); dayIndex += 1) {
                DailyForecastInfo dailyForecastInfo = dailyForecastInfos.get(dayIndex);
                sb.delete(0, sb.length());
                parsedDate = DateUtils.parseDateOnly(dailyForecastInfo.getDate());
                sb.append(DateUtils.getRelativeDayLabel(parsedDate, dayIndex - this.todayIndex));
                sb.append("\n");
                sb.append(DateUtils.formatMonthDay(parsedDate));
                tab = this.tabLayout.newTab().setText(sb.toString()).setTag(dailyForecastInfo.getDate());
                this.tabLayout.addTab(tab);
            }
        }
    }

    @Override
    public void onClick(View view) {
        // Fast repeated taps are dropped before the buttons are handled.
        if (FastClickUtil.isFastDoubleClick()) {
            return;
        }

        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.iv_nav:
                openWebPage();
                break;
        }
    }

    @Override
    public void onScreenSizeChange() {
        super.onScreenSizeChange();
        tabLayout.removeAllTabs();
        addDayTabs();
        setupTabs();
        adjustContainerHeights();
        updateHeaderLayout();
    }

    /**
     * Divides widthPx by a ratio chosen from the text size setting, for example at 1080 px: SMALL
     * or MIDDLE 166, LARGE 180, MAX 196. On small-ratio screens the ratio decides instead: 166 at
     * 1.3 or above, 144 at 1.1 or above, otherwise 127. With 5 tabs at 166, the total of 830 px is
     * under 1080, so each tab becomes 216.
     */
    private int computeTabWidth() {
        int measuredTabWidth = 0;
        switch (TextSizeManager.textSizeType) {
            case SMALL:
            case MIDDLE:
                measuredTabWidth = widthPx * 2 / 13;
                break;
            case LARGE:
                measuredTabWidth = widthPx / 6;
                break;
            case MAX:
                measuredTabWidth = widthPx * 2 / 11;
                break;
        }

        if (DeviceUtils.isSmallRatio(winRatio)) {
            if (winRatio >= 1.3f) {
                measuredTabWidth = widthPx * 2 / 13;
            } else if (winRatio >= 1.1f) {
                measuredTabWidth = widthPx * 2 / 15;
            } else {
                measuredTabWidth = widthPx * 2 / 17;
            }
        }

        // too few tabs to fill the width: share the width evenly
        if (tabLayout.getTabCount() > 0 && tabLayout.getTabCount() * measuredTabWidth < widthPx) {
            measuredTabWidth = widthPx / tabLayout.getTabCount();
        }

        return measuredTabWidth;
    }


    /**
     * A refresh reads recoid and grab_time from the first item and a load-more from the last. If
     * the read fails, recoid stays "recoid" and ftime is 0. On an empty list only recoid is sent.
     */
    public InfoFlowParameters buildInfoFlowParameters(boolean refresh) {
        InfoFlowParameters parameters = new InfoFlowParameters();
        String recoId = "recoid";

        if (adapter != null && adapter.getItems() != null && adapter.getItems().size() > 0) {
            long flushTime = 0;
            int index;
            String itemRecoId;
            try {
                index = 0;
                if (!refresh) {
                    index = adapter.getItems().size() - 1;
                }

                ItemType item = adapter.getItem(index);
                if (item != null) {
                    ArticleItemEntity firstArticleItemType = (ArticleItemEntity) item;
                    itemRecoId = firstArticleItemType.getArticleItem().recoid;
                    flushTime = firstArticleItemType.getArticleItem().grab_time;
                    recoId = itemRecoId;
                }
            } catch (Exception e) {
            }
            parameters.putUrlParams("ftime=", flushTime);
        }
        parameters.putUrlParams("recoid=", recoId);
        return parameters;
    }

    /**
     * The adapter is created once, with its pager header added before it is attached to the list.
     * The traffic variant uses the Car channel and the forecast variant the Life channel. Later
     * calls only refresh the list.
     */
    private void initAdapter() {
        if (adapter == null) {
            adapter = new ArticleListAdapter();
            setupFragmentAdapter();
            adapter.setActivity(MultDayWeatherActivity.this);
            adapter.setChannelKey(WeatherUtils.getAppName());
            adapter.setVideoMode(true);
            if (isTrafficMode) {
                adapter.setChannelItem(new ChannelItemEntity(((Integer) BaiDuChannel.Car.getValue()).intValue(), BaiDuChannel.Car.getLabel()));
                adapter.setPlayTag("尾号限行详情页");
            } else {
                adapter.setChannelItem(new ChannelItemEntity(((Integer) BaiDuChannel.Life.getValue()).intValue(), BaiDuChannel.Life.getLabel()));
                adapter.setPlayTag("多天预报详情页");
            }
            recyclerView.setLayoutManager(new LinearLayoutManager(MultDayWeatherActivity.this));
            recyclerView.setAdapterWithLoading(adapter);
        }
        adapter.notifyDataChanged();
    }

    /**
     * Builds a type-4 loader only when a Baidu channel resolves: Car in traffic mode, otherwise
     * the default channel. When no channel resolves, requestData falls back to the header-only
     * list.
     */
    private void initNewsLoader() {
        requestParams = new HashMap<>();
        BaiDuChannel channel;
        if (isTrafficMode) {
            channel = BaiduChannelUtil.validateBaiduChannel(BaiDuChannel.Car);
        } else {
            channel = BaiduChannelUtil.findDefaultBaiduChannel();
        }
        if (channel != null) {
            requestParams.put(ParamKeys.baiDuChannelIdKey, ((Integer) channel.getValue()).intValue());
            requestParams.put(ParamKeys.coverClassNameKey, ArticleItemTypeEntity.class.getName());
            dataLoader = new AdLoaderHolder(4, this);
        }
    }

    @Override
    public void setStatusBarColor() {
        // Makes the status bar transparent over the background image, which is why
        // applyStatusBarMargin moves the toolbar down.
        StatusBarUtil.setTransparentOfImage(this, false);
    }


    /**
     * Builds a type-2 loader for the Car UC channel in traffic mode or the default channel
     * otherwise. It sends 0 for latitude and longitude, and only does so when a channel resolves.
     */
    private void initUcLoader() {
        requestParams = new HashMap<>();

        requestParams.put(ParamKeys.infoFlowParametersKey, buildInfoFlowParameters(true));

        UcChannel channel;
        if (isTrafficMode) {
            channel = UcChannelUtil.validateUcChannel(UcChannel.Car);
        } else {
            channel = UcChannelUtil.findDefaultUcChannel();
        }
        if (null != channel) {
            requestParams.put(ParamKeys.ucChannelIdKey, channel.getValue());
            requestParams.put(ParamKeys.latitudeKey, 0);
            requestParams.put(ParamKeys.longitudeKey, 0);
            dataLoader = new AdLoaderHolder(2, this);
        }
    }

    /**
     * The adapter and header are always set up, and any exception raised while doing so is
     * swallowed.
     */
    private void initDataLoading() {
        try {

            initAdapter();

            // When shouldHideNews is true, only the adapter with its header is set up. No feed
            // request is registered.
            if (WeatherUtils.shouldHideNews(BaseApplication.getAppContext())) {
                return;
            }

            // Feed requests start only after NewsConfig has finished loading, because requestData
            // reads the bottom type from it.
            registerRefreshListener();
        } catch (Exception e) {
        }
    }

    /**
     * Walks from loadedItemCount to the end of the list and tries ads at each index. The size is
     * re-read after every step, because inserted ads grow the list and get walked too. A true
     * flag, or video insertion switched off, disables mixed ads for good.
     */
    public void appendItems(List<ItemType> items, boolean moreDataAvailable) {
        if (adapter != null && adapter.getItems() != null) {
            int size = adapter.getItems().size();
            if (moreDataAvailable || !NewsConfig.getInstance().isInsertVideoOn()) {
                adEnabled = false;
            }

            for (int index = loadedItemCount; index < size; index++) {
                tryInsertAd(index, items);
                // List ads are skipped while VpnAdState says ads should be blocked; mixed ads are
                // attempted either way.
                if (!VpnAdState.getInstance().shouldBlockAds()) {
                    FeedAdInserter.insertListAd(index, this, adapter, true, WeatherUtils.getAppName());
                }
                size = adapter.getItems().size();
            }
        }
    }

    public void tryInsertAd(int index, List<ItemType> items) {
        // The counter only rises when an insert succeeds, so insertMixedAd always gets the number
        // of ads already placed.
        if (adEnabled && FeedAdInserter.insertMixedAd(items, adapter, adInsertCount, index, true)) {
            adInsertCount++;
        }
    }

    private void registerRefreshListener() {
        NewsConfig.getInstance().loadNews(new ActionListener() {
            @Override
            public void onComplete() {
                requestData();
            }
        });
    }

    /**
     * Mirrors whether updateAdLimitState has disabled the list.
     */
    private boolean loadMoreDisabled = false;

    // true once the last feed request has returned, so another page may be requested
    private boolean loadCompleted = false;

    /**
     * List size before the newest page was added; appendItems starts its walk here.
     */
    private int loadedItemCount;

    /**
     * Receives loader results. Both callbacks set loadCompleted, so load-more can run again.
     */
    protected ListChangeCallback<ItemType> dataCallback = new ListChangeCallback<ItemType>() {
        @Override
        public void onLoadingChanged(boolean isLoading) {
            loadCompleted = true;

            if (null == adapter) {
                return;
            }
            // With no items at all, the refresh indicator is stopped and the load-more view is
            // hidden; load-more is resumed in both cases.
            if (adapter.getItems().size() > 0) {
                adapter.resumeLoadMore();
            } else {
                if (recyclerView != null) {
                    recyclerView.finishRefresh();
                    recyclerView.setLoadMoreViewEnabled(false);
                }
                adapter.resumeLoadMore();
            }
        }

        @Override
        public void onListChanged(List<ItemType> tuVideoList, List<ItemType> articleList, boolean refresh) {
            loadCompleted = true;
            if (recyclerView != null) {
                recyclerView.finishRefresh();
            }

            if (adapter == null) {
                return;
            }
            adapter.resumeLoadMore();

            // An empty page leaves the current items in place once load-more has been resumed.
            if ((tuVideoList == null || tuVideoList.isEmpty()) && (articleList == null || articleList.isEmpty()))
                return;

            // A refresh replaces the old items, while a load-more appends to them.
            if (refresh && adapter.getItems().size() > 0) {
                adapter.clear();
            }

            loadedItemCount = adapter.getItems().size();
            // Items from the video list take priority, and the article list is then handed to
            // appendItems as the source for mixed ads. Without video items, the articles are added
            // directly and mixed ads are turned off.
            if (tuVideoList == null || tuVideoList.isEmpty()) {
                for (ItemType item : articleList) {
                    adapter.addItem((ArticleItemTypeEntity) item, false);
                }
                appendItems(null, true);
            } else {
                for (ItemType item : tuVideoList) {
                    adapter.addItem((ArticleItemTypeEntity) item, false);
                }
                appendItems(articleList, false);
            }

            adapter.notifyDataChanged();
        }
    };

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Page tracing runs before super.onCreate, so it is recorded before BaseActivity's
        // creation work.
        LaunchManager.onTracePage(this, "page_onCreate", true);
        super.onCreate(savedInstanceState);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Unlike the other lifecycle methods, onResume traces after super and passes false as the
        // flag.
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

    @Override
    public void onRestart() {
        LaunchManager.onTracePage(this, "page_onReStart", true);
        super.onRestart();
    }
}
