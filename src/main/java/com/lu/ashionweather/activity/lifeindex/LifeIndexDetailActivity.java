/*
 * Shows a detail page for one life-index type: a title, a blurred weather background and a news
 * feed list with share, back and back-to-top buttons. initData creates the
 * LiftIndexDetailPresenter and stores the index type, summary label and the current city's weather
 * in it, or finishes when there is no weather. initView maps that type to a title and a pair of UC
 * and Baidu news channels and builds the feed request from them, so initData has to run first.
 * initListener uses views bound in initView and wires scrolling, item clicks and load-more. The
 * presenter holds the type, the weather and the UC channel value, and channelId2 holds the Baidu
 * channel.
 */
package com.lu.ashionweather.activity.lifeindex;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.efs.sdk.launch.LaunchManager;
import com.lu.ashionweather.MyApplication;
import com.lu.ashionweather.R;
import com.lu.ashionweather.activity.BaseLifeIndexDetailActivity;
import com.lu.ashionweather.bean.heweather.BasicInfo;
import com.lu.ashionweather.bean.heweather.WeatherInfo;
import com.lu.ashionweather.utils.FastClickUtil;
import com.lu.base.BaseApplication;
import com.lu.news.uc.bean.ArticleItemTypeEntity;
import com.lu.news.uc.bean.ChannelItemEntity;
import com.lu.news.uc.enums.BaiDuChannel;
import com.lu.news.uc.enums.UcChannel;
import com.lu.view.practicalRecyclerview.PracticalRecyclerView;
import com.uc.application.infoflow.model.bean.dataitem.carditem.ArticleItem;

import java.util.List;

import app.config.ParamKeys;
import com.lu.recommendapp.utils.statusbar.StatusBarUtil;
import app.channel.callback.RecyclerGestureListener;
import app.channel.BaiduChannelUtil;
import app.channel.UcChannelUtil;
import news.util.NewsHelper;
import app.receiver.ConfigEvents;
import app.readmode.theme.ReadModeTheme;
import app.readmode.theme.ThemeHelper;
import app.config.AppState;
import app.weather.ad.callback.LiftIndexDetailPresenter;
import app.weather.home.cards.AdViewFactory;
import app.weather.ui.ShareHelper;
import app.weather.ui.WeatherBackgrounds;
import com.lu.ashionweather.utils.BaseArrayList;
import com.lu.ashionweather.utils.WeatherUtils;

/*
    生活指数概览页面
 */
@SuppressLint("NewApi")
public class LifeIndexDetailActivity extends BaseLifeIndexDetailActivity implements View.OnClickListener {
    public RelativeLayout container;
    public TextView titleText;
    public View shareBtn;
    public View retryView;
    /**
     * Shared state for the page: the type string, the weather info and the UC channel value, which
     * is stored and read through setTimeStamp/getTimeStamp. It is null until initData runs, and
     * initView, setupIndexView, getPageName and the click handlers all dereference it.
     */
    public LiftIndexDetailPresenter indexManager;
    /**
     * Baidu channel value written only by applyChannels. It stays 0 when the type matches no
     * branch or validation returns null, and it is passed to setupRequest unless news is hidden.
     */
    public int channelId2;
    /**
     * Bound at the end of initView and used only by the listeners in initListener, so initView
     * must run before initListener.
     */
    public View backToTop;

    /**
     * Opens the sports view (type "2", label "体育") through the "bundle" extra rather than "index".
     * FLAG_ACTIVITY_NEW_TASK lets a non-Activity context such as an application context start it.
     */
    public static void launch(Context context) {
        Intent intent = new Intent(context, LifeIndexDetailActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);

        Bundle bundle = new Bundle();
        bundle.putString("type", "2");
        bundle.putString("typeName", "体育");
        intent.putExtra("bundle", bundle);

        context.startActivity(intent);
    }

    @Override
    public void initData() {
        // Created before anything reads the intent, because every branch below writes into the
        // presenter; winRatio, heightPx and widthPx are inherited screen metrics.
        indexManager = new LiftIndexDetailPresenter(this, winRatio, heightPx, widthPx);

        Intent intent = getIntent();
        if (intent != null) {
            // An "index" extra takes priority over the "bundle" extra. Only types "1" to "5" can
            // come from this switch, for example "Washing" gives type "3" with summary "汽车", and
            // "Trafficking" gives type "5" with the same "汽车" summary. An unknown name leaves the
            // type unset, so setupIndexView later matches no branch.
            if (intent.hasExtra("index")) {
                //获取上个页面传值过来的表明是哪个指数
                String index = intent.getStringExtra("index");
                switch (index) {
                    case "Travelling":
                        indexManager.setType("1");
                        indexManager.onSummaryChanged("旅游");
                        break;
                    case "Moving":
                        indexManager.setType("2");
                        indexManager.onSummaryChanged("体育");
                        break;
                    case "Washing":
                        indexManager.setType("3");
                        indexManager.onSummaryChanged("汽车");
                        break;
                    case "Living":
                        indexManager.setType("4");
                        indexManager.onSummaryChanged("养生");
                        break;
                    case "Trafficking":
                        indexManager.setType("5");
                        indexManager.onSummaryChanged("汽车");
                        break;
                    default:
                        break;
                }
            } else {
                //直接传过来的
                Bundle bundle = intent.getBundleExtra("bundle");
                if (bundle != null) {
                    indexManager.setType(bundle.getString("type"));
                    indexManager.onSummaryChanged(bundle.getString("typeName"));
                }
            }
        }

        //得到weatherInfo
        BaseArrayList<String> cityList = WeatherUtils.getCityList();
        // Picks the weather of the city currently selected in AppState from the cached weather
        // map.
        WeatherInfo weatherInfo = WeatherUtils.getWeatherMap().get(cityList.get(AppState.currentCityIndex));

        indexManager.setWeatherInfo(weatherInfo);
        WeatherInfo weatherInfo1 = indexManager.getWeatherInfo();
        // Without weather the page closes, and the return skips the ad-position request.
        if (weatherInfo1 == null) {
            finish();
            return;
        }

        indexManager.getAdPosition();
    }

    @Override
    public void initListener() {
        findViewById(R.id.back).setOnClickListener(this);
        shareBtn.setOnClickListener(this);

        // The listeners are attached only if the list is visible at this moment; otherwise
        // back-to-top, item clicks and load-more never work on this page.
        if (recyclerView.getVisibility() == View.VISIBLE) {
            backToTop.setOnClickListener(this::scrollToTop);
            recyclerView.get().addOnScrollListener(new RecyclerView.OnScrollListener() {
                @Override
                public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                    // A null holder for adapter position 0 means the first item is not laid out,
                    // i.e. the user has scrolled past it. The button is then shown and is hidden
                    // again once item 0 comes back into view.
                    if (recyclerView.findViewHolderForAdapterPosition(0) == null) {
                        backToTop.setVisibility(View.VISIBLE);
                    } else {
                        backToTop.setVisibility(View.GONE);
                    }
                }
            });

            recyclerView.get().addOnItemTouchListener(new RecyclerGestureListener(recyclerView.get()) {

                @Override
                public void onItemClick(RecyclerView.ViewHolder holder) {
                    Integer position = holder.getAdapterPosition();
                    if(position == null) {
                        if (BaseApplication.isInitialized()) {
                            // getPageName() serves as the log tag, so types with no name there log
                            // under an empty tag.
                            Log.w(getPageName(), "position no exist");
                        }
                        return;
                    }

                    // Adapter positions count header rows, so they are shifted into the item list.
                    // For example, with 1 header a click at adapter position 3 reads item 2, and a
                    // click on the header gives -1 and is ignored.
                    position -= adapter.getHeaderSize();
                    if (position < 0 || adapter.getItems().size() <= position) {
                        return;
                    }

                    ArticleItemTypeEntity entity = adapter.getItems().get(position);
                    ArticleItem item = entity.getArticleItem();
                    // Source type 4 entries are handled by their own data object and report a
                    // Baidu event labelled with their channel. Other entries open the UC article
                    // through the presenter unless style_type is 111–114 or 1000, which are not
                    // opened here.
                    if (entity.getNewsSourceType() == 4) {
                        entity.getiBasicCPUData().handleClick(holder.itemView);
                        if (entity.getBaiDuChannel() != null) {
                            reportEvent("Baidu_NewsChannel_Details", "Channel", entity.getBaiDuChannel().getLabel());
                        }
                    } else {
                        if (item != null) {
                            switch (item.style_type) {
                                case 111:
                                case 112:
                                case 113:
                                case 114:
                                case 1000:
                                    break;
                                default:
                                    indexManager.openArticle(item, indexManager.getTimeStamp());
                            }
                        }
                    }

                    // Runs for every in-range click, Baidu ones included. The stored UC value is
                    // parsed back to a channel, and Health is used when it does not parse, for
                    // example when applyChannels never stored a value.
                    UcChannel c = UcChannel.parse(indexManager.getTimeStamp());
                    if (c == null) {
                        c = UcChannel.Health;
                    }

                    reportEvent("UC_NewsChannel_Details", "类别", c.getLabel());
                }

                @Override
                public void onItemLongClick(RecyclerView.ViewHolder holder) {

                }
            });
            recyclerView.setLoadMoreListener(new PracticalRecyclerView.OnLoadMoreListener() {
                @Override
                public void onLoadMore() {
                    // The flag is cleared before the request starts, so further scroll-to-bottom
                    // events do nothing until it is set true again. The request parameters are
                    // rebuilt with false on each load.
                    if (dataLoaded) {
                        dataLoaded = false;
                        requestParams.put(ParamKeys.infoFlowParametersKey, buildRequestParameters(false));
                        loader.load(false, requestParams, listChangeCallback);
                    }
                }
            });
        }

    }

    @Override
    public void initView() {
        // The order below matters: titleText must be bound before setupIndexView sets the title,
        // and setupIndexView must store the UC and Baidu channels before setupRequest reads them.
        setContentView(R.layout.activity_life_guide);
        container = findViewById(R.id.container);
        titleText = (TextView) findViewById(R.id.title);
        shareBtn = findViewById(R.id.share_btn);
        shareBtn.setVisibility(View.VISIBLE);

        retryView = findViewById(R.id.retry);

        recyclerView = findViewById(R.id.recycler);
        setupIndexView();
        // When news is hidden, the request gets channel 0 and UC id 0L with a factory flag of
        // false. Otherwise it gets the channels chosen for this index type.
        if (WeatherUtils.shouldHideNews(MyApplication.getAppContext2())) {

            setupRequest(0, 0L, new AdViewFactory(indexManager, false));
        } else {
            setupRequest(channelId2, indexManager.getTimeStamp(), new AdViewFactory(indexManager, true));
        }

        // The same visibility and theme step runs again in the read-mode callback, so the retry
        // view follows a theme change made while the page is open.
        retryView.setVisibility(View.VISIBLE);
        ThemeHelper.apply(ReadModeTheme.bgTransparent, retryView);

        setupCallbacks();

        applyStatusBarPadding();

        backToTop = findViewById(R.id.backToTop);
        refreshLayout();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The loader is checked for null because it may never have been created if the page
        // finished before its request was set up.
        if (loader != null) {
            loader.destroy();
        }
    }

    @Override
    public void initAd() {
    }

    /**
     * Assumes the list uses a LinearLayoutManager; any other manager type would fail the cast.
     */
    private void scrollToTop(View view) {
        if (recyclerView.get().getLayoutManager() != null) {
            ((LinearLayoutManager)recyclerView.get().getLayoutManager()).scrollToPosition(0);
        }
    }

    /**
     * 设置该页面的背景、标题和频道
     */
    private void setupIndexView() {
        //背景
        View blurLayout = findViewById(R.id.blurBg);
        // Needs the weather stored by initData, which is one more reason initData must run before
        // initView.
        WeatherBackgrounds.setBlurBackground(blurLayout, indexManager.getWeatherInfo());

        // Several types share channels: "2" and "13" both use the sports channels, and "4", "6",
        // "7" and "9" all use Health. A type outside "1" to "13" leaves the title text from the
        // layout and no channels applied.
        if ("1".equals(indexManager.getType())) {
            showTravel();
        } else if ("2".equals(indexManager.getType())) {
            showSports();
        } else if ("13".equals(indexManager.getType())) {
            showSquareDance();          //广场舞
        } else if ("3".equals(indexManager.getType())) {
            showCarWash();
        } else if ("4".equals(indexManager.getType())) {
            showCold();
        } else if ("5".equals(indexManager.getType())) {
            showPlateRestriction();
        } else if ("6".equals(indexManager.getType())) {
            showMorningExercise();
        } else if ("7".equals(indexManager.getType())) {
            showComfort();
        } else if ("8".equals(indexManager.getType())) {
            showDrying();
        } else if ("9".equals(indexManager.getType())) {
            showAllergy();
        } else if ("10".equals(indexManager.getType())) {
            showStreetShopping();
        } else if ("11".equals(indexManager.getType())) {
            showMakeup();
        } else if ("12".equals(indexManager.getType())) {
            showTrafficWeather();
        }

        // The Baidu video channel depends only on the recommend setting, not on the index type.
        if (NewsHelper.isRecommendEnabled()) {
            channelItem = new ChannelItemEntity((Integer) BaiDuChannel.RecommendVideo.getValue(), BaiDuChannel.RecommendVideo.getLabel());
        } else {
            channelItem = new ChannelItemEntity((Integer) BaiDuChannel.XiaoPinVideo.getValue(), BaiDuChannel.XiaoPinVideo.getLabel());
        }

    }

    @Override
    public void setStatusBarColor() {
        StatusBarUtil.setTransparentOfImage(this, false);
    }

    private void shareWeatherIndex() {
        // The message joins three string resources, the city, the presenter's card tag, a "shared
        // from" resource and a tips resource. The city is empty when basic info is missing, and no
        // link is attached.
        BasicInfo basicInfo = indexManager.getWeatherInfo().getBasicInfo();
        String city = basicInfo != null ? basicInfo.getCity() : "";
        String text = indexManager.getCardTag();
        String msg = getString(R.string.index_sample_str) + " " + city + ": " + getString(R.string.index_sample_day) + " : " + text + " ( " + getString(R.string.shared_from) + ")" + getString(R.string.index_sample_wechat_tips);
        String url = "";
        ShareHelper.shareWeather(this, msg, url);
    }

    @Override
    public void onClick(View v) {
        // Taps that come too soon after the previous one are dropped before any action runs.
        if (FastClickUtil.isFastDoubleClick()) return;
        switch (v.getId()) {
            case R.id.back:
                finish();
                break;

            case R.id.share_btn:        //分享按钮
                shareWeatherIndex();

                break;

            default:
                break;
        }
    }

    private void applyStatusBarPadding() {
        // The top margin equals the status bar height, so content is not drawn under the
        // transparent bar. It is applied only when the page is not full screen and the API level
        // is 19 or higher, and the cast requires the container's parent to be a LinearLayout.
        if (!StatusBarUtil.isFullScreen(this) && Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) container.getLayoutParams();
            layoutParams.topMargin = WeatherUtils.getStatusBarHeight(this);
            container.setLayoutParams(layoutParams);
        }
    }

    // 旅游
    private void showTravel() {
        // Each show method follows one pattern: set the title from a string resource, store the
        // channel pair for the feed, then pass a Chinese label to setChannelId.
        titleText.setText(getString(R.string.home_index_travel));
        applyChannels(UcChannel.Tourism, BaiDuChannel.Life);
        setChannelId("旅游");
    }

    // 运动
    private void showSports() {
        titleText.setText(getString(R.string.home_index_sports));
        applyChannels(UcChannel.PhysicalEducation, BaiDuChannel.Sports);
        setChannelId("运动");
    }

    // 广场舞
    private void showSquareDance() {
        titleText.setText(getString(R.string.home_index_square_dance));
        applyChannels(UcChannel.PhysicalEducation, BaiDuChannel.Sports);
        setChannelId("广场舞");

    }

    // 洗车
    private void showCarWash() {
        titleText.setText(getString(R.string.home_index_car_wash));
        applyChannels(UcChannel.Car, BaiDuChannel.Car);
        setChannelId("洗车");
    }

    // 舒适度
    private void showComfort() {
        titleText.setText(getString(R.string.home_index_comfort));
        applyChannels(UcChannel.Health, BaiDuChannel.Health);
        setChannelId("舒适度");
    }

    // 晾晒
    private void showDrying() {
        titleText.setText(getString(R.string.home_index_drying));
        applyChannels(UcChannel.Home, BaiDuChannel.Life);
        setChannelId("晾晒");
    }

    // 过敏
    private void showAllergy() {
        titleText.setText(getString(R.string.home_index_allergy));
        applyChannels(UcChannel.Health, BaiDuChannel.Health);
        setChannelId("过敏");
    }

    // 晨练
    private void showMorningExercise() {
        titleText.setText(getString(R.string.home_index_morning_exercise));
        applyChannels(UcChannel.Health, BaiDuChannel.Health);
        setChannelId("晨练");
    }

    // 感冒
    private void showCold() {
        titleText.setText(getString(R.string.home_index_cold));
        applyChannels(UcChannel.Health, BaiDuChannel.Health);
        setChannelId("感冒");
    }

    // 化妆
    private void showMakeup() {
        titleText.setText(getString(R.string.home_index_makeup));
        applyChannels(UcChannel.Fashion, BaiDuChannel.Fashion);
        setChannelId("化妆");
    }

    // 逛街
    private void showStreetShopping() {
        titleText.setText(getString(R.string.home_index_street_shopping));
        applyChannels(UcChannel.Fashion, BaiDuChannel.Fashion);
        setChannelId("逛街");
    }

    // 限牌
    private void showPlateRestriction() {
        titleText.setText(getString(R.string.home_index_plate_restriction));
        applyChannels(UcChannel.Car, BaiDuChannel.Car);
        // The label here is "尾号限行", which matches getPageName for type "5".
        setChannelId("尾号限行");
    }

    // 交通气象
    private void showTrafficWeather() {
        titleText.setText(getString(R.string.home_index_traffic_weather));
        applyChannels(UcChannel.Car, BaiDuChannel.Car);
        setChannelId("交通气象");
    }

    // 应用 uc channel id and baidu channel id
    private void applyChannels(UcChannel ucChannelId, BaiDuChannel baiduChannelId) {
        // Each channel is stored only if validation returns a non-null result, so a rejected
        // channel keeps the earlier value, which is 0 for channelId2. The UC value is cast to Long
        // and the Baidu value to Integer, which the enum values must match.
        UcChannel validateUcChannelId = UcChannelUtil.validateUcChannel(ucChannelId);
        if (validateUcChannelId != null) {
            indexManager.setTimeStamp((Long)validateUcChannelId.getValue());
        }

        BaiDuChannel validateBaiduChannelId = BaiduChannelUtil.validateBaiduChannel(baiduChannelId);
        if (validateBaiduChannelId != null) {
            channelId2 = (Integer) validateBaiduChannelId.getValue();
        }
    }

    private void setupCallbacks() {
        // Read-mode changes re-theme the retry view, and text-size changes make the presenter
        // update its text size. Both then redraw the list only if the adapter exists, since an
        // event can arrive before the feed is set up.
        new ConfigEvents(this).observe(new ConfigEvents.ReadModeListener() {
                                           @Override
                                           public void onReadModeChanged() {
                                               retryView.setVisibility(View.VISIBLE);
                                               ThemeHelper.apply(ReadModeTheme.bgTransparent, retryView);
                                               if (adapter != null) {
                                                   adapter.notifyDataSetChanged();
                                               }
                                           }
                                       }, new ConfigEvents.TextSizeListener() {
                                           @Override
                                           public void onTextSizeChanged() {
                                               indexManager.updateTextSize();
                                               if (adapter != null) {
                                                   adapter.notifyDataSetChanged();
                                               }
                                           }
                                       }
        );
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        // After the base class handles the change, the inherited screen metrics are passed back to
        // the presenter. The null check covers a configuration change that comes before initData.
        refreshLayout();

        // 更新屏幕尺寸
        if (indexManager != null) {
            indexManager.updateScreenSize(winRatio, heightPx, widthPx);
        }
    }

    private void refreshLayout() {

    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The tracing call comes before super for create, start, restart and stop, but after super
        // with false for resume.
        LaunchManager.onTracePage(this, "page_onCreate", true);
        super.onCreate(savedInstanceState);
    }

    @Override
    public void onStart() {
        LaunchManager.onTracePage(this, "page_onStart", true);
        super.onStart();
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
    public void onStop() {
        LaunchManager.onTracePage(this, "page_onStop", true);
        super.onStop();
    }

    @Override
    public String getPageName() {
        // Only types "1" to "5" and "13" have names, with "13" sharing the sports name. Any other
        // type returns an empty string, which also becomes the log tag in the click handler.
        if ("1".equals(indexManager.getType())) {
            return "旅游指数";
        } else if ("2".equals(indexManager.getType()) || "13".equals(indexManager.getType())) {
            return "运动指数";
        } else if ("3".equals(indexManager.getType())) {
            return "洗车指数";
        } else if ("4".equals(indexManager.getType())) {
            return "感冒指数";
        } else if ("5".equals(indexManager.getType())) {
            return "尾号限行";
        }
        return "";
    }
}
