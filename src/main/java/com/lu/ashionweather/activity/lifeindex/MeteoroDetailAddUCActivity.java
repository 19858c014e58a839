/*
 * Shows the weather detail for the city at AppState.cachedIntC: a WeatherDetailCard header above a
 * paged news list with ads mixed in. initData reads the intent flag and the weather entry, and
 * closes the page if there is none. initView binds the views, then setupRecyclerView and loadFeed
 * start a chain through NewsConfig.loadNews, fetchData and an AdLoaderHolder, whose pages come
 * back through listChangeCallback. The isLoading field is shared between that callback and the
 * load-more listener, so a new page is requested only after the previous request has answered.
 * initUcData reads newsFeed, which only initData creates, so initData must run before fetchData
 * takes the UC branch.
 */
package com.lu.ashionweather.activity.lifeindex;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.efs.sdk.launch.LaunchManager;
import com.lu.ashionweather.MyApplication;
import com.lu.ashionweather.R;
import com.lu.ashionweather.activity.BaseActivity;
import com.lu.ashionweather.bean.heweather.WeatherInfo;
import com.lu.ashionweather.utils.FastClickUtil;
import com.lu.base.BaseApplication;
import com.lu.figerflyads.bean.NativeAdsInfo;
import com.lu.news.uc.bean.ArticleItemEntity;
import com.lu.news.uc.bean.ArticleItemTypeEntity;
import com.lu.news.uc.bean.ChannelItemEntity;
import com.lu.news.uc.enums.BaiDuChannel;
import com.lu.news.uc.enums.UcChannel;
import com.lu.textsize.TextSizeManager;
import com.lu.view.practicalRecyclerview.PracticalRecyclerView;
import com.uc.application.infoflow.model.bean.dataitem.carditem.ArticleItem;
import com.uc.application.infoflow.model.network.api.InfoFlowParameters;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import app.util.ViewUtils;
import app.util.MapUtils;
import app.util.DeviceUtils;
import app.weather.ad.callback.LiftIndexDetailPresenter;
import com.lu.ashionweather.utils.WeatherUtils;
import app.weather.ui.ShareHelper;
import app.weather.ui.WeatherBackgrounds;
import app.config.AppState;
import app.config.ParamKeys;
import app.stat.AnalyticsUtil;
import app.channel.callback.ListChangeCallback;
import app.channel.callback.RecyclerGestureListener;
import app.channel.callback.ActionListener;
import com.lu.view.practicalRecyclerview.ItemType;
import com.lu.textsize.TextSizeUtils;
import app.readmode.theme.ThemeHelper;
import app.readmode.theme.ReadModeTheme;
import com.lu.recommendapp.utils.statusbar.StatusBarUtil;
import app.receiver.ConfigEvents;
import app.news.adloader.AdLoaderHolder;
import app.news.config.NewsConfig;
import app.channel.BaiduChannelUtil;
import app.channel.UcChannelUtil;
import app.ad.feed.FeedAdInserter;
import ads.control.VpnAdState;
import app.util.NetworkUtils;
import feed.card.ArticleListAdapter;
import app.weather.home.cards.WeatherDetailCard;
import com.jeremyliao.liveeventbus.LiveEventBus;

@SuppressLint("NewApi")
public class MeteoroDetailAddUCActivity extends BaseActivity implements View.OnClickListener {
    public TextView cityNameView;
    public FrameLayout weatherFrame;
    public RelativeLayout titleBar;
    public View shareButton;
    public View overlayView;
    public View backToTopView;
    public WeatherInfo weatherInfo;
    public PracticalRecyclerView recyclerView;
    public ArticleListAdapter adapter;
    public LiftIndexDetailPresenter newsFeed;
    public boolean adEnabled = true;
    /**
     * Adapter size just before the current page's items were added; appendItems starts scanning
     * for ad slots from this index.
     */
    public int loadedCount;
    /**
     * Number of mixed ads that FeedAdInserter.insertMixedAd has reported as inserted; it is handed
     * back to that method on every call.
     */
    public int adCount = 0;
    public WeatherDetailCard adManager;
    public NativeAdsInfo nativeAdsInfo;
    public Map<String, Object> requestParams;
    public AdLoaderHolder dataLoader;
    /**
     * Key for a boolean read from the intent's "bundle" extra; when it is missing or false the
     * page posts nothing on finish.
     */
    public static String needJump24Key="isNeedJump24";
    public boolean needJump24=true;
    /**
     * Gate for load-more: the callbacks set it true and onLoadMore sets it false before
     * requesting. This stops repeated scroll triggers from sending overlapping requests.
     */
    public boolean isLoading = false;
    /**
     * Receives every page from dataLoader, for both the first load and load-more. refresh is true
     * only for the load started in fetchData.
     */
    public ListChangeCallback<ItemType> listChangeCallback = new ListChangeCallback<ItemType>() {
        @Override
        public void onListChanged(List<ItemType> newsList, List<ItemType> adList, boolean refresh) {
            // Reopens the load-more gate on every answer, even an empty one, so paging can be
            // retried.
            isLoading = true;
            if (recyclerView != null) {
                recyclerView.finishRefresh();
            }
            if (adapter == null) {
                return;
            }
            adapter.resumeLoadMore();
            boolean hasNewsList = newsList != null && !newsList.isEmpty();
            boolean hasAdList = adList != null && !adList.isEmpty();
            if (hasNewsList || hasAdList) {
                // Existing items are cleared only when the refreshed page actually brought items;
                // an empty refresh keeps the old list.
                if (refresh && adapter.getItems().size() > 0) {
                    adapter.clear();
                }
                // Example: 10 items remain and 5 news items arrive, so loadedCount is 10 and
                // appendItems scans indexes 10 to 14, plus any slots that grow from inserted ads.
                loadedCount = adapter.getItems().size();
                if (hasNewsList) {
                    for (ItemType item : newsList) {
                        ArticleItemTypeEntity itemTypeEntity = (ArticleItemTypeEntity) item;
                        adapter.addItem(itemTypeEntity, false);
                    }
                    // News pages treat adList only as a source for mixed ads, with isBaiduAd
                    // false.
                    appendItems(adList,false);
                } else {
                    for (ItemType item : adList) {
                        ArticleItemTypeEntity articleItemEntity = (ArticleItemTypeEntity) item;
                        adapter.addItem(articleItemEntity, false);
                    }
                    // A page with only ad entries adds them as plain rows; passing true here turns
                    // mixed ads off for the rest of the page's life.
                    appendItems(null,true);
                }
                adapter.notifyDataChanged();
            }
            // Hides the load-more footer when nothing at all is shown, so an empty list does not
            // keep requesting.
            if (adapter.getItems().size() == 0) {
                recyclerView.setLoadMoreViewEnabled(false);
            }
        }

        @Override
        public void onLoadingChanged(boolean isLoading) {
            // Sets the outer field, not the shadowing parameter; the parameter's value is ignored.
            MeteoroDetailAddUCActivity.this.isLoading = true;
            if (adapter == null) {
                return;
            }
            // With items already shown, only the footer is resumed; with none, refresh stops and
            // the footer is hidden.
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
    };

    /**
     * 格式化温度：不含小数点时原样返回，
     * 不小于100时取整，否则保留一位小数
     */
    public static String formatTemperature(String temperature) {
        // Examples: null or "" gives "0", "23" gives "23", "23.46" gives "23.5", and "150.9" gives
        // "150" because the int cast truncates. Text such as "1.2.3" fails to parse and is
        // returned unchanged.
        try {
            if (TextUtils.isEmpty(temperature)) {
                return "0";
            }
            if (!temperature.contains(".")) {
                return temperature;
            }
            float value = Float.parseFloat(temperature);
            if (value >= 100) {
                return (int) value + "";
            } else {
                // String.format uses the default locale, so the decimal separator follows the
                // device language.
                return String.format("%1.1f", value);
            }
        } catch (Exception e) {
        }
        return temperature;
    }

    private void scrollToTop(View view) {
        // Jumps straight to the first row with no animation; the cast relies on the
        // LinearLayoutManager set in initAdapter.
        if (recyclerView.get().getLayoutManager() != null) {
            ((LinearLayoutManager) recyclerView.get().getLayoutManager()).scrollToPosition(0);
        }
    }

    /**
     * Sends one analytics event carrying the caller's tag and label plus this page's name under
     * "Position".
     */
    public void reportEvent(String eventID, String tag, String label) {
        HashMap<String, String> map = MapUtils.createHashMap(2);
        map.put(tag, label);
        map.put("Position", getPageName());
        AnalyticsUtil.onEventWithMap(BaseApplication.getAppContext(), eventID, map);
    }

    /**
     * Builds paging parameters from an existing item. needMoreNews true reads the first item, as
     * in fetchData and initUcData, and false reads the last, as in onLoadMore. With an empty
     * adapter only "recoid=" is sent, with the literal "recoid".
     */
    public InfoFlowParameters buildPageParams(boolean needMoreNews) {
        long ftime = 0;
        String recoid = "recoid";
        InfoFlowParameters params = new InfoFlowParameters();
        if (adapter != null && adapter.getItems() != null && adapter.getItems().size() > 0) {
            try {
                int index = 0;
                if (!needMoreNews) {
                    index = adapter.getItems().size() - 1;
                }
                // If the chosen row is not an ArticleItemEntity, the cast throws and is swallowed,
                // so recoid stays "recoid" and ftime stays 0.
                ArticleItemEntity item = (ArticleItemEntity) adapter.getItem(index);
                if (item != null) {
                    recoid = item.getArticleItem().recoid;
                    ftime = item.getArticleItem().grab_time;
                }
            } catch (Exception e) {
            }
            params.putUrlParams("ftime=", ftime);
        }
        params.putUrlParams("recoid=", recoid);
        return params;
    }

    /**
     * Builds the adapter only once, with the weather card as its header. Item positions therefore
     * sit after the header, which the click handler subtracts. The notify at the end runs on every
     * call.
     */
    public final void initAdapter() {
        if (adapter == null) {
            adapter = new ArticleListAdapter();
            adManager = new WeatherDetailCard(this, winRatio, heightPx, widthPx);
            adapter.addHeader(adManager);
            adapter.setActivity(this);
            adapter.setChannelKey(WeatherUtils.getAppName());
            adapter.setVideoMode(true);
            adapter.setChannelItem(new ChannelItemEntity((Integer) BaiDuChannel.Life.getValue(), BaiDuChannel.Life.getLabel()));
            adapter.setPlayTag("当前气象信息");
            LinearLayoutManager layoutManager = new LinearLayoutManager(this);
            recyclerView.setLayoutManager(layoutManager);
            recyclerView.setAdapterWithLoading(adapter);
            recyclerView.get().addOnScrollListener(new RecyclerView.OnScrollListener() {
                @Override
                public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                    super.onScrolled(recyclerView, dx, dy);

                    // The back-to-top button shows whenever the first adapter row has no view
                    // holder, that is, once it has scrolled out of the laid-out area.
                    if(recyclerView.findViewHolderForAdapterPosition(0) == null){
                        backToTopView.setVisibility(View.VISIBLE);
                    } else {
                        backToTopView.setVisibility(View.GONE);
                    }
                }
            });
        }
        adapter.notifyDataChanged();
    }

    /**
     * Replaces requestParams on every call. If no default Baidu channel is found, dataLoader keeps
     * its previous value, which on a first load is null, and fetchData then hides load-more.
     */
    public final void initBaiduData() {
        requestParams = new HashMap<>();
        BaiDuChannel baiDuChannel = BaiduChannelUtil.findDefaultBaiduChannel();
        if (baiDuChannel != null) {
            requestParams.put(ParamKeys.baiDuChannelIdKey, baiDuChannel.getValue());
            requestParams.put(ParamKeys.coverClassNameKey, ArticleItemTypeEntity.class.getName());
            dataLoader = new AdLoaderHolder(4, this);
        }
    }

    /**
     * The UC channel id stored here is the presenter's timestamp, which initData sets from the
     * default UC channel's value. Nothing is built unless it is positive, and latitude and
     * longitude are always sent as 0.
     */
    public final void initUcData() {
        requestParams = new HashMap<>();
        if (newsFeed.getTimeStamp() > 0) {
            requestParams.put(ParamKeys.infoFlowParametersKey, buildPageParams(true));
            requestParams.put(ParamKeys.ucChannelIdKey, newsFeed.getTimeStamp());
            requestParams.put(ParamKeys.latitudeKey, 0);
            requestParams.put(ParamKeys.longitudeKey, 0);
            dataLoader = new AdLoaderHolder(2, this);
        }
    }

    /**
     * The list is made visible before loading, and initListener only wires the list listeners
     * while it is visible.
     */
    public final void setupRecyclerView() {
        ViewUtils.setVisibilityIfChanged(recyclerView, View.VISIBLE);
        loadFeed();
    }

    /**
     * Turns mixed ads off for good when the page is ad-only or the video-insert switch is off;
     * adEnabled is never set back to true.
     */
    public void appendItems(List<ItemType> adList, boolean isBaiduAd) {
        if (adapter != null && adapter.getItems() != null) {
            int initSize = adapter.getItems().size();
            if (isBaiduAd || !NewsConfig.getInstance().isInsertVideoOn()) {
                adEnabled = false;
            }
            // 插入广告会改变列表长度，每轮重新取大小
            for (int i = loadedCount; i < initSize; initSize = adapter.getItems().size(), i++) {
                appendItem(i, adList);
                boolean shouldBlockAds = VpnAdState.getInstance().shouldBlockAds();
                // A list ad is inserted at i only when VpnAdState does not block ads.
                if (!shouldBlockAds) {
                    FeedAdInserter.insertListAd(i,this,adapter,true, WeatherUtils.getAppName());
                }
            }
        }
    }

    public void appendItem(int i, List<ItemType> itemList) {
        // adCount grows only when the inserter reports an insertion, so it counts real mixed ads,
        // not attempts.
        if (adEnabled && FeedAdInserter.insertMixedAd(itemList, adapter, adCount, i, true)) {
            adCount++;
        }
    }

    @Override
    public void initData() {
        try {
            Intent intent = getIntent();
            if (intent!=null){
                Bundle bundle = intent.getBundleExtra("bundle");
                if (bundle!=null){
                    // The flag keeps its default of true when there is no intent, no bundle or no
                    // key.
                    needJump24 = bundle.getBoolean(needJump24Key, true);
                }
            }
            // Looks up the weather by the city name at the cached index. A missing entry closes
            // the page before the presenter is built, and that finish still runs the needJump24
            // logic.
            weatherInfo = WeatherUtils.getWeatherMap().get(WeatherUtils.getCityList().get(AppState.cachedIntC));
            if (weatherInfo == null) {
                isFinishCurrentActivity = true;
                finish();
                return;
            }
        } catch (Exception e) {
            // An exception here is only printed; execution goes on and builds the presenter with
            // weatherInfo possibly null.
            e.printStackTrace();
        }
        newsFeed = new LiftIndexDetailPresenter(this, winRatio, heightPx, widthPx);
        newsFeed.setWeatherInfo(weatherInfo);
        UcChannel ucChannel = UcChannelUtil.findDefaultUcChannel();
        if (ucChannel != null) {
            // The channel value is cast to Long; without a default UC channel the presenter keeps
            // its own timestamp, and initUcData then sends no request if that is not positive.
            newsFeed.setTimeStamp((Long) ucChannel.getValue());
        }
        newsFeed.refreshData();
    }

    @Override
    public void initListener() {
        findViewById(R.id.title_back_iv).setOnClickListener(this);
        shareButton.setOnClickListener(this);
        if (recyclerView.getVisibility() == View.VISIBLE) {
            recyclerView.get().addOnItemTouchListener(new RecyclerGestureListener(recyclerView.get()) {
                @Override
                public void onItemClick(RecyclerView.ViewHolder viewHolder) {
                    Integer position = viewHolder.getAdapterPosition();
                    if (position == null) {
                        if (BaseApplication.isInitialized()) {
                            Log.w(getPageName(), "position no exist");
                        }
                    } else {
                        // Converts the holder position to an item index by removing the header
                        // rows. Header taps and positions past the items return early.
                        position = position - adapter.getHeaderSize();
                        if (position < 0 || adapter.getItems().size() <= position) {
                            return;
                        }
                        ArticleItemTypeEntity itemTypeEntity = adapter.getItems().get(position);
                        ArticleItem articleItem = itemTypeEntity.getArticleItem();
                        // Entities of source type 4 carry Baidu data, which handles its own click.
                        // Other items open in the presenter unless style_type is 111 to 114 or
                        // 1000.
                        if (itemTypeEntity.getNewsSourceType() == 4) {
                            if (itemTypeEntity.getBaiDuChannel() != null) {
                                reportEvent("Baidu_NewsChannel_Details", "Channel", itemTypeEntity.getBaiDuChannel().getLabel());
                            }
                            itemTypeEntity.getiBasicCPUData().handleClick(viewHolder.itemView);
                        } else {
                            if (articleItem != null) {
                                int style = articleItem.style_type;
                                if (style != 111 && style != 112 && style != 113 && style != 114
                                        && style != 1000) {
                                    newsFeed.openArticle(articleItem,newsFeed.getTimeStamp());
                                }
                            }
                        }
                        // This UC event is reported for every in-range tap, Baidu items included.
                        reportEvent("UC_NewsChannel_Details", "类别", UcChannel.Home.getLabel());
                    }
                }

                @Override
                public void onItemLongClick(RecyclerView.ViewHolder viewHolder) {

                }
            });
            recyclerView.setLoadMoreListener(new PracticalRecyclerView.LoadMoreListener() {
                @Override
                public void onLoadMore() {
                    if (isLoading) {
                        isLoading = false;
                        // Pages from the last item's recoid and grab_time, and uses the same
                        // loader and callback as the first load, with refresh false.
                        requestParams.put(ParamKeys.infoFlowParametersKey, buildPageParams(false));
                        dataLoader.load(false, requestParams, listChangeCallback);
                    }
                }
            });
            backToTopView.setOnClickListener(view-> scrollToTop(view));
        }
    }

    @Override
    public void initView() {
        // The title shows the cached city's name, and the "Location" entry also gets a right-side
        // drawable.
        setContentView(R.layout.activity_meteorordetailadducframent);
        weatherFrame = (FrameLayout) findViewById(R.id.frameLayout);
        overlayView = findViewById(R.id.overlayView);
        titleBar = (RelativeLayout) findViewById(R.id.titlebarRl);
        cityNameView = (TextView) findViewById(R.id.title_text_tv);
        cityNameView.setText(WeatherUtils.getCityNameAt(MyApplication.getAppContext2(),AppState.cachedIntC));
        backToTopView = findViewById(R.id.return_top_iv);
        if(TextUtils.equals("Location",(CharSequence) WeatherUtils.getCityList().get(AppState.cachedIntC))){
            WeatherUtils.setRightDrawable(cityNameView);
        }
        shareButton = findViewById(R.id.title_share_layout);
        shareButton.setVisibility(View.VISIBLE);
        recyclerView = (PracticalRecyclerView) findViewById(R.id.recommend_recycler_view);
        // The blurred background is applied only when weatherInfo is already set, so it depends on
        // initData having run first.
        if (weatherInfo != null) {
            WeatherBackgrounds.setBlurBackground(weatherFrame, weatherInfo);
        }
        overlayView.setVisibility(View.VISIBLE);
        ThemeHelper.applyTheme(ReadModeTheme.bgTransparent, overlayView);
        // Loading starts before the listeners and margin are set, but its results arrive later
        // through callbacks.
        setupRecyclerView();
        setupAdCallbacks();
        adjustTopMargin();
        changeViewDisplay();
    }

    /**
     * Picks the source from the weather bottom type: 4 builds the Baidu loader and 2 the UC
     * loader. Any other value leaves no loader on a first load, so load-more is hidden.
     */
    public final void fetchData() {
        try {
            int weatherBottomType = NewsConfig.getInstance().getWeatherBottomType();
            if (weatherBottomType == 4) {
                initBaiduData();
            } else if (weatherBottomType == 2) {
                initUcData();
            }
            initAdapter();
            if (dataLoader != null) {
                requestParams.put(ParamKeys.infoFlowParametersKey, buildPageParams(true));
                // The first page is requested with refresh true, and onListChanged clears any old
                // rows when it arrives.
                dataLoader.load(true, requestParams, listChangeCallback);
            } else {
                recyclerView.setLoadMoreViewEnabled(false);
            }
        } catch (Exception e) {
        }
    }

    /**
     * Re-applies the overlay theme and redraws rows when read mode changes. When text size changes
     * it updates the presenter and the rows, and resizes the ad description views if nativeAdsInfo
     * is set.
     */
    public final void setupAdCallbacks() {
        new ConfigEvents(this).observe(
                new ConfigEvents.ReadModeListener() {
                    @Override
                    public void onReadModeChanged() {
                        overlayView.setVisibility(View.VISIBLE);
                        ThemeHelper.applyTheme(ReadModeTheme.bgTransparent, overlayView);
                        if (adapter != null) {
                            adapter.notifyDataSetChanged();
                        }
                    }
                },
                new ConfigEvents.TextSizeListener() {
                    @Override
                    public void onTextSizeChanged() {
                        newsFeed.updateTextSize();
                        if (adapter != null) {
                            adapter.notifyDataSetChanged();
                        }
                        if (nativeAdsInfo != null) {
                            switch (TextSizeManager.textSizeType) {
                                case SMALL:
                                case MIDDLE:
                                    // SMALL and MIDDLE use 16 scaled dp, LARGE 18 and MAX 20, all
                                    // scaled with the window ratio and height.
                                    TextSizeUtils.setTextSize(DeviceUtils.getScaledDp(winRatio, heightPx, 16),
                                            nativeAdsInfo.getDescriptionView(),
                                            nativeAdsInfo.getVerticalDes());
                                    break;
                                case LARGE:
                                    TextSizeUtils.setTextSize(DeviceUtils.getScaledDp(winRatio, heightPx, 18),
                                            nativeAdsInfo.getDescriptionView(),
                                            nativeAdsInfo.getVerticalDes());
                                    break;
                                case MAX:
                                    TextSizeUtils.setTextSize(DeviceUtils.getScaledDp(winRatio, heightPx, 20),
                                            nativeAdsInfo.getDescriptionView(),
                                            nativeAdsInfo.getVerticalDes());
                                    break;
                                default:
                                    break;
                            }
                        }
                    }
                });
    }

    public final void adjustTopMargin() {
        // In full screen, or below KitKat, the title bar keeps its layout margin. Otherwise it is
        // pushed down by the status bar height, and the cast needs a LinearLayout parent.
        boolean removeMargin = StatusBarUtil.isFullScreen(this) || Build.VERSION.SDK_INT < Build.VERSION_CODES.KITKAT;
        if (!removeMargin) {
            LinearLayout.LayoutParams toolbarParams = (LinearLayout.LayoutParams) titleBar.getLayoutParams();
            toolbarParams.topMargin = WeatherUtils.getStatusBarHeight(this);
            titleBar.setLayoutParams(toolbarParams);
        }
    }

    public final void loadFeed() {
        // News is fetched only when online and shouldHideNews returns false. Otherwise an empty
        // adapter is shown with load more off.
        if (NetworkUtils.isNetworkConnected(this) && !WeatherUtils.shouldHideNews(MyApplication.getAppContext2())) {
            // fetchData runs only from loadNews's completion callback, so the adapter is created
            // once the news config is ready.
            NewsConfig.getInstance().loadNews(new ActionListener() {
                @Override
                public void onComplete() {
                    fetchData();
                }
            });
        } else {
            initAdapter();
            recyclerView.setLoadMoreViewEnabled(false);

        }
    }

    public final void openShare() {
        ShareHelper.shareDefault(this, ShareHelper.buildShareText());
    }

    @Override
    public void onClick(View v) {
        // A second tap within FastClickUtil's window is ignored, so a double tap cannot finish
        // twice or open two share sheets.
        if (FastClickUtil.isFastDoubleClick()) {
            return;
        }
        int id = v.getId();
        if (id == R.id.title_back_iv) {
            finish();
        } else if (id == R.id.title_share_layout) {
            openShare();
        }
    }

    @Override
    public void changeViewDisplay() {

    }

    @Override
    public void finish() {
        super.finish();
        // After closing, posts 1 on "BACK_SCROLL" through LiveEventBus and logs the return event.
        // This also happens when initData closes the page for missing weather.
        if(needJump24){
            LiveEventBus.get("BACK_SCROLL").post(1);
            AnalyticsUtil.onEventWithKeyValue(BaseApplication.getAppContext(), "Return_Home24Hour", "Position", "实时温度");
        }
    }

    @Override
    public String getPageName() {
        return "气象详情页面";
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Releases the header card's views; adManager is null if initAdapter never ran.
        if (adManager != null) {
            adManager.releaseOrderView();
        }
    }

    @Override
    public void onScreenSizeChange() {
        super.onScreenSizeChange();
        // Pushes the new window metrics into the header card, then re-lays out its text and
        // rebinds it.
        if (adManager != null) {
            adManager.updateScreenSize(winRatio, heightPx, widthPx);
            adManager.adjustTextSizeLayout();
            adManager.onBind();
        }
    }

    @Override
    public void setStatusBarColor() {
        StatusBarUtil.setTransparentOfImage(this, false);
    }

    @Override
    public void initAd() {

    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Each lifecycle hook reports a page trace event to LaunchManager. onResume reports after
        // super with the flag false, and the other hooks report before super with true.
        LaunchManager.onTracePage(this, "page_onCreate", true);
        super.onCreate(savedInstanceState);
    }

    @Override
    public void onRestart() {
        LaunchManager.onTracePage(this, "page_onReStart", true);
        super.onRestart();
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
    public void onResume() {
        super.onResume();
        LaunchManager.onTracePage(this, "page_onResume", false);
    }

}
