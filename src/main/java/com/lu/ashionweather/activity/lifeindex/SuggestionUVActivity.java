/*
 * Shows the UV-index detail screen: the current city's cached weather, a share button and a
 * scrolling news list below. initData builds the presenter, which holds the weather info, the news
 * channel value (called timestamp) and the card tag. initView uses that presenter to build the
 * header and choose the news request. initListener then wires clicks, paging and back-to-top onto
 * views that initView found, so the three must run in that order. ConfigEvents listeners re-theme
 * the bottom bar and redraw the list, and each lifecycle callback sends a page trace.
 */
package com.lu.ashionweather.activity.lifeindex;

import android.annotation.SuppressLint;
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
import com.lu.ashionweather.utils.FastClickUtil;
import com.lu.base.BaseApplication;
import com.lu.news.uc.bean.ArticleItemTypeEntity;
import com.lu.news.uc.bean.ChannelItemEntity;
import com.lu.news.uc.enums.BaiDuChannel;
import com.lu.news.uc.enums.UcChannel;
import com.lu.view.practicalRecyclerview.PracticalRecyclerView;
import com.uc.application.infoflow.model.bean.dataitem.carditem.ArticleItem;

import app.config.ParamKeys;
import app.receiver.ConfigEvents;
import app.channel.BaiduChannelUtil;
import app.channel.UcChannelUtil;
import app.channel.callback.RecyclerGestureListener;
import news.util.NewsHelper;
import app.readmode.theme.ReadModeTheme;
import app.readmode.theme.ThemeHelper;
import com.lu.recommendapp.utils.statusbar.StatusBarUtil;
import app.config.AppState;
import app.weather.home.cards.ToggleBannerPage;
import app.weather.ad.callback.LiftIndexUvPresenter;
import com.lu.ashionweather.utils.WeatherUtils;
import app.weather.ui.ShareHelper;
import app.weather.ui.WeatherBackgrounds;

@SuppressLint("NewApi")
public class SuggestionUVActivity extends BaseLifeIndexDetailActivity {
    /**
     * Created in initData and read by almost every other method, so it must exist before initView
     * or any listener runs.
     */
    public LiftIndexUvPresenter presenter;

    public TextView titleView;


    /**
     * Found in initView and given its click handler in initListener, so it is null before
     * initView.
     */
    public View shareView;
    public RelativeLayout topBar;

    public View bottomBar;
    public View backToTopView;

    @Override
    public String getPageName() {
        // Also used as the log tag when a tapped row has no position.
        return "紫外线指数";
    }

    @Override
    public void initData() {
        // winRatio, heightPx and widthPx are inherited size fields; onConfigurationChanged passes
        // them again through updateScale.
        presenter = new LiftIndexUvPresenter(this, winRatio, heightPx, widthPx);
        Intent intent = this.getIntent();
        if (intent != null) {
            // The type is optional: a missing intent, bundle extra or key leaves the presenter's
            // type unset.
            Bundle bundle = intent.getBundleExtra("bundle");
            if (bundle != null) {
                String type = bundle.getString("type");
                presenter.setType(type);
            }
        }

        // Takes the city at index AppState.cachedIntC in the city list, then looks up its weather;
        // a city with no map entry yields null.
        presenter.setWeatherInfo(WeatherUtils.getWeatherMap().get(WeatherUtils.getCityList().get(AppState.cachedIntC)));

        // With no weather there is nothing to show, so the screen closes instead of building its
        // views.
        if (presenter.getWeatherInfo() == null) {
            finish();
        }
    }

    @Override
    public void initListener() {
        findViewById(R.id.back_button).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) { if (FastClickUtil.isFastDoubleClick())return;
                SuggestionUVActivity.this.finish();
            }
        });

        shareView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (FastClickUtil.isFastDoubleClick())return;
                shareWeatherText();
            }
        });



        // Item clicks and paging are wired only if the list is visible at this point; the scroll
        // listener below is added either way.
        if (recyclerView.getVisibility() == View.VISIBLE) {
            recyclerView.get().addOnItemTouchListener(new RecyclerGestureListener(recyclerView.get()) {
                @Override
                public void onItemClick(RecyclerView.ViewHolder v) {
                    Integer position = v.getAdapterPosition();
                    if (position == null) {
                        if (BaseApplication.isInitialized()) {
                            Log.w(getPageName(), "position no exist");
                        }
                        return;
                    }

                    // Adapter positions count header rows, so the header size is subtracted to
                    // index getItems(). With one header, position 3 gives item 2; the header
                    // itself gives -1 and is ignored.
                    Integer index = position - adapter.getHeaderSize();//去除头部
                    if (index < 0 || adapter.getItems().size() <= index) {
                        return;
                    }


                    ArticleItemTypeEntity item = adapter.getItems().get(index);

                        ArticleItem articleItem = item.getArticleItem();
                        // Source type 4 rows are Baidu items: they handle their own click and are
                        // reported under their Baidu channel label. All other rows take the UC
                        // article path.
                        if (item.getNewsSourceType() == 4) {
                            item.getiBasicCPUData().handleClick(v.itemView);
                            BaiDuChannel baiDuChannel = item.getBaiDuChannel();
                            if (baiDuChannel != null) {
                                reportEvent("Baidu_NewsChannel_Details", "Channel", baiDuChannel.getLabel());
                            }
                        } else {
                            if (articleItem != null) {
                                // Styles 111 to 114 and 1000 do not open an article; every other
                                // style opens through the presenter with the current channel
                                // value.
                                switch (articleItem.style_type) {
                                    case 111:
                                    case 112:
                                    case 113:
                                    case 114:
                                    case 1000:
                                        break;
                                    default:
                                        presenter.openArticle(articleItem, presenter.getTimeStamp());
                                        break;
                                }
                            }
                        }


                        // Runs for every accepted tap, Baidu rows and skipped styles included. The
                        // channel value is parsed back to a UcChannel, falling back to Health when
                        // it matches none.
                        UcChannel channel = UcChannel.parse(presenter.getTimeStamp());
                        if (channel == null) {
                            channel = UcChannel.Health;
                        }
                        String label = channel.getLabel();
                        reportEvent("UC_NewsChannel_Details", "类别", label);

                }

                @Override
                public void onItemLongClick(RecyclerView.ViewHolder v) {

                }
            });




            recyclerView.setLoadMoreListener(new PracticalRecyclerView.LoadMoreListener() {
                @Override
                public void onLoadMore() {

                    if (dataLoaded) {
                        // Cleared before loading, so further load-more events are ignored until
                        // dataLoaded becomes true again.
                        dataLoaded = false;

                        // Fresh info-flow parameters are put into the shared requestParams map
                        // before each page request.
                        requestParams.put(ParamKeys.infoFlowParametersKey, buildRequestParameters(false));
                        loader.load(false, requestParams, listChangeCallback);
                    }

                }
            });
        }


        // findViewHolderForAdapterPosition returns null once row 0 is no longer laid out, so the
        // button shows as the top row leaves and hides when it returns.
        recyclerView.get().addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                //第一项不可见时显示回到顶部按钮
                if (recyclerView.findViewHolderForAdapterPosition(0) == null) {
                    backToTopView.setVisibility(View.VISIBLE);
                } else {
                    backToTopView.setVisibility(View.GONE);
                }

            }
        });

        backToTopView.setOnClickListener(v -> scrollToTop(v));
    }



    @Override
    public void initView() {
        // Must come before every findViewById call below, which would otherwise return null.
        setContentView(R.layout.activity_suggestion_uv);


        topBar = findViewById(R.id.top_bar);
        backToTopView = findViewById(R.id.back_to_top_layout);

        View titleLayout = findViewById(R.id.bg_layout);
        // Reads the presenter's weather, so initData must already have run.
        WeatherBackgrounds.setBlurBackground(titleLayout, presenter.getWeatherInfo());


        titleView = (TextView) findViewById(R.id.title_textView);
        String label = getString(R.string.uv_title);
        titleView.setText(label);

        String channel = "紫外线";
        setChannelId(channel);


        //新闻
        UcChannel ucChannel = UcChannelUtil.validateUcChannel(UcChannel.Tourism);
        // When Tourism passes validation, its value becomes the presenter's channel value, used
        // later for article opening, requests and click reports. Otherwise the presenter keeps its
        // earlier value.
        if (ucChannel != null) {
            presenter.setTimeStamp((Long) ucChannel.getValue());
        }


        shareView = findViewById(R.id.share_button);
        shareView.setVisibility(View.VISIBLE);


        bottomBar = findViewById(R.id.bottom_layout);
        recyclerView = (PracticalRecyclerView) findViewById(R.id.news_info_recyclerView);


        // When news is shown, the Baidu video channel follows the recommend setting. The
        // request uses the Life channel if it is valid, otherwise 0.
        if (WeatherUtils.shouldHideNews(MyApplication.getAppContext())) {
            // With news hidden, the request uses channel 0 and value 0, and the banner toggle is
            // built with false.
            setupRequest(0, 0L, new ToggleBannerPage(presenter, false));
        } else {
            // channelItem picks the recommend video channel or the short video channel, depending
            // on the recommend setting.
            if (NewsHelper.isRecommendEnabled())
                channelItem = new ChannelItemEntity((Integer) BaiDuChannel.RecommendVideo.getValue(), BaiDuChannel.RecommendVideo.getLabel());
            else
                channelItem = new ChannelItemEntity((Integer) BaiDuChannel.XiaoPinVideo.getValue(), BaiDuChannel.XiaoPinVideo.getLabel());

            BaiDuChannel baiduChannel = BaiduChannelUtil.validateBaiduChannel(BaiDuChannel.Life);
            if (baiduChannel != null) {
                setupRequest((Integer) baiduChannel.getValue(), presenter.getTimeStamp(), new ToggleBannerPage(presenter, true));
            } else {
                setupRequest(0, presenter.getTimeStamp(), new ToggleBannerPage(presenter, true));
            }
        }

        // The read-mode listener repeats these two steps, so the bar follows theme changes.
        bottomBar.setVisibility(View.VISIBLE);
        ThemeHelper.applyTheme(ReadModeTheme.bgTransparent, bottomBar);


        // Its listeners touch bottomBar and presenter, so they are subscribed only after both
        // exist.
        subscribeConfigEvents();

        adjustTopMargin();


        refreshLayout();
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);

        refreshLayout();
        // Re-sends the inherited size fields so the presenter scales to the new configuration.
        if (presenter != null) presenter.updateScale(winRatio, heightPx, widthPx);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The loader is released with the screen; the check skips it when no loader was set up.
        if (loader != null) loader.destroy();
    }

    @Override
    public void onStart() {
        // Each trace is sent before super, except in onResume, which traces after super and passes
        // false.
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
    public void onCreate(Bundle savedInstanceState) {
        LaunchManager.onTracePage(this, "page_onCreate", true);
        super.onCreate(savedInstanceState);
    }



    public final void refreshLayout() {
    }



    public final void subscribeConfigEvents() {

        // Registers two listeners with this activity: one for read-mode changes and one for
        // text-size changes.
        ConfigEvents event = new ConfigEvents(this);
        event.observe(new ConfigEvents.ReadModeListener() {
                          @Override
                          public void onReadModeChanged() {
                              bottomBar.setVisibility(View.VISIBLE);
                              ThemeHelper.applyTheme(ReadModeTheme.bgTransparent, bottomBar);
                              if (adapter != null) adapter.notifyDataSetChanged();
                          }
                      }, new ConfigEvents.TextSizeListener() {
                          @Override
                          public void onTextSizeChanged() {
                              // The presenter updates its text size first, then the list rebinds
                              // so visible rows pick it up.
                              presenter.updateTextSize();
                              if (adapter != null) adapter.notifyDataSetChanged();
                          }
                      }
        );

    }

    @Override
    public void setStatusBarColor() {
        // The status bar is made transparent over the image; adjustTopMargin then moves the top
        // bar below it.
        StatusBarUtil.setTransparentOfImage(this, false);
    }

    @Override
    public void initAd() {

    }

    public final void adjustTopMargin() {
        // A margin is added only when the status bar overlaps the content, that is, not full
        // screen and API 19 or later. In that case topMargin equals the status bar height. The
        // cast requires topBar's parent to be a LinearLayout, or it throws ClassCastException.
        boolean statusBarTransparent = StatusBarUtil.isFullScreen(this) || Build.VERSION.SDK_INT < Build.VERSION_CODES.KITKAT;
        if (!statusBarTransparent) {
            LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) topBar.getLayoutParams();
            layoutParams.topMargin = WeatherUtils.getStatusBarHeight(this);   //注意这里是设置整个Layout的topMargin
            topBar.setLayoutParams(layoutParams);
        }
    }




    public final void shareWeatherText() {
        // Needs weather info, which initData ensures; without basic info the city name is empty.
        BasicInfo basicInfo = presenter.getWeatherInfo().getBasicInfo();
        String name = basicInfo != null ? basicInfo.getCity() : "";
        String weatherText = presenter.getCardTag().toString();
        // Builds text of the form "<weather_you_can_find> <city>: <title_uv> : <card tag> (
        // <appname>)<i_am_using>", with an empty second argument.
        ShareHelper.shareWeather(this, getString(R.string.weather_you_can_find) + " " + name + ": " + getString(R.string.title_uv) + " : " + weatherText + " ( " + getString(R.string.appname) + ")" + getString(R.string.i_am_using), "");
    }


    /**
     * 滚动到顶部
     */
    private void scrollToTop(View view) {
        // Jumps to row 0 without animation; the null check skips the jump until a layout manager
        // is set. The scroll listener then hides the button.
        if (recyclerView.get().getLayoutManager() != null) {
            ((LinearLayoutManager) recyclerView.get().getLayoutManager()).scrollToPosition(0);
        }
    }



}
