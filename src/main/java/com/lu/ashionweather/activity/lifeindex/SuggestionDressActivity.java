/*
 * Shows the dressing life-index detail screen: a presenter builds the clothing card from the
 * current city's weather, and a news feed list sits underneath it. initData creates the presenter
 * and the gender listener, and initView then uses both, so initData has to run first. The chosen
 * gender is stored under the "SP_BOOLEAN_GENDER" preference, where 0 is boy and 1 is girl. The boy
 * and girl buttons, the first-visit dialog and onDestroy all read or write that preference, and
 * each change ends in presenter.refreshTemp(). Feed paging, item clicks and the scroll-to-top
 * button are wired only when the list is visible.
 */
package com.lu.ashionweather.activity.lifeindex;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.graphics.Color;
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

import java.util.ArrayList;

import com.jeremyliao.liveeventbus.LiveEventBus;
import app.config.ParamKeys;
import app.config.AppState;
import com.lu.ashionweather.utils.WeatherUtils;
import app.weather.ui.ShareHelper;
import app.weather.ui.WeatherBackgrounds;
import app.dialog.ModeSelectDialog;
import app.stat.AnalyticsUtil;
import app.stat.PrefsUtil;
import app.channel.callback.RecyclerGestureListener;
import app.channel.UcChannelUtil;
import app.channel.BaiduChannelUtil;
import app.weather.ad.callback.LiftIndexDressPresenter;
import app.weather.home.cards.ToggleHeaderPage;
import app.news.adloader.AdLoaderHolder;
import app.receiver.ConfigEvents;
import app.readmode.theme.ReadModeTheme;
import app.readmode.theme.ThemeHelper;
import com.lu.recommendapp.utils.statusbar.StatusBarUtil;
import ads.control.AdManager;

@SuppressLint("NewApi")
public class SuggestionDressActivity extends BaseLifeIndexDetailActivity {
    /**
     * Intent extra read in initData into fromHome. When it is true, finish() posts BACK_SCROLL so
     * the caller can react to the return.
     */
    public static String jumpExtraKey = "isNeedJump24";
    public RelativeLayout rootLayout;
    public TextView titleView;
    public View shareButton;
    public View genderContainer;
    public TextView boyButton;
    public TextView girlButton;
    public View exposureView;
    /**
     * One instance serves as the click listener for both gender buttons and as the option listener
     * of the gender dialog, so both paths store the same index.
     */
    public GenderSelectListener genderListener;
    public LiftIndexDressPresenter presenter;
    public View scrollTopView;
    public boolean fromHome;

    public SuggestionDressActivity() {
        new ArrayList<>();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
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
    public void onStop() {
        LaunchManager.onTracePage(this, "page_onStop", true);
        super.onStop();
    }

    /**
     * The home-return event (value 1) and its analytics are sent only when the screen was opened
     * with jumpExtraKey set to true. They are sent after super.finish(), so they also fire when
     * initData finishes early because weather data is missing.
     */
    @Override
    public void finish() {
        super.finish();
        if (fromHome) {
            LiveEventBus.get("BACK_SCROLL").post(1);
            AnalyticsUtil.onEventWithKeyValue(BaseApplication.getContext(), "Return_Home24Hour", "Position", "\u7a7f\u8863\u6307\u6570");
        }
    }

    @Override
    public void initData() {
        // winRatio, heightPx and widthPx come from the base activity. onScreenSizeChange passes
        // fresh values to the presenter through updateScale.
        presenter = new LiftIndexDressPresenter(this, winRatio, heightPx, widthPx);
        Intent intent = getIntent();
        if (intent != null) {
            fromHome = intent.getBooleanExtra(jumpExtraKey, false);
            Bundle bundle = intent.getBundleExtra("bundle");
            if (bundle != null) {
                String temperature = bundle.getString("type");
                presenter.setType(temperature);
            }
        }
        // Weather is looked up by the city at AppState.currentCityIndex. If the map has no entry,
        // the screen closes and returns before genderListener is created.
        presenter.setWeatherInfo(WeatherUtils.getWeatherMap().get(WeatherUtils.getCityList().get(AppState.currentCityIndex)));
        if (presenter.getWeatherInfo() == null) {
            finish();
            return;
        }
        genderListener = new GenderSelectListener();
    }

    @Override
    public String getPageName() {
        return "\u7a7f\u8863\u6307\u6570";
    }

    @Override
    public void changeViewDisplay() {
    }

    @Override
    public void initListener() {
        findViewById(R.id.iv_back).setOnClickListener((v) -> {
            //防抖操作
            if (FastClickUtil.isFastDoubleClick()) {
                return;
            }
            finish();
        });

        if (shareButton != null) {
            shareButton.setOnClickListener(v -> {
                //防抖操作
                if (FastClickUtil.isFastDoubleClick()) {
                    return;
                }
                shareDressingResult();
            });
        }

        // Paging, click and scroll listeners are attached only if the list is already visible
        // here, so a hidden list gets none of them.
        if (recyclerView.getVisibility() == View.VISIBLE) {
            recyclerView.get().addOnItemTouchListener(new RecyclerGestureListener(recyclerView.get()) {
                @Override
                public void onItemClick(RecyclerView.ViewHolder holder) {
                    // Adapter positions count the header rows. For example, with one header,
                    // adapter position 3 becomes data index 2, and a tap on the header gives a
                    // negative index, which is ignored.
                    Integer position = holder.getAdapterPosition();
                    if (position == null) {
                        if (BaseApplication.isInitialized())
                            Log.w(getPageName(), "position no exist");
                        return;
                    }
                    // Skip the header items to get the position in the data list
                    position -= adapter.getHeaderSize();
                    if (position >= 0) {
                        // Guards against a tap on a row past the loaded data, such as a footer
                        // row.
                        if (adapter.getData().size() <= position) return;
                        ArticleItemTypeEntity itemType = adapter
                                .getData().get(position);
                        ArticleItem getInfoFlowItem = itemType.getArticleItem();
                        // Items with source type 4 handle the click themselves and report a Baidu
                        // event when they carry a channel. Other items open through the presenter,
                        // unless their style_type is one of the five excluded values.
                        if (itemType.getNewsSourceType() == 4) {
                            if (itemType.getBaiDuChannel() != null) {
                                reportEvent("Baidu_NewsChannel_Details", "Channel", itemType.getBaiDuChannel().getLabel());
                            }
                            itemType.getiBasicCPUData().handleClick(holder.itemView);
                        } else if (getInfoFlowItem != null && getInfoFlowItem.style_type != 111
                                && getInfoFlowItem.style_type != 112
                                && getInfoFlowItem.style_type != 113
                                && getInfoFlowItem.style_type != 114
                                && getInfoFlowItem.style_type != 1000) {
                            presenter.openArticle(getInfoFlowItem, presenter.getTimeStamp());
                        }

                        // This UC category event is reported for every tap on a data row,
                        // including source type 4 and excluded styles. The channel is parsed from
                        // the presenter's timestamp and falls back to Fashion when parsing gives
                        // null.
                        UcChannel ucChannel = UcChannel.parse(presenter.getTimeStamp());
                        if (ucChannel == null) {
                            ucChannel = UcChannel.Fashion;
                        }
                        String categoryNewsVal = ucChannel.getLabel();
                        reportEvent("UC_NewsChannel_Details", "\u7c7b\u522b", categoryNewsVal);
                    }

                }

                @Override
                public void onItemLongClick(RecyclerView.ViewHolder holder) {
                }
            });
            recyclerView.setLoadMoreListener(new PracticalRecyclerView.OnLoadMoreListener() {

                @Override
                public void onLoadMore() {
                    // dataLoaded is cleared before the request is sent. Further calls are then
                    // ignored until it is set true again, so one scroll burst can't send duplicate
                    // page requests.
                    if (dataLoaded) {
                        dataLoaded = false;
                        // A page request built with false is stored before loading, so the loader
                        // gets the current parameters for the next page.
                        requestParams.put(ParamKeys.infoFlowParametersKey, buildRequestParameters(false));
                        loader
                                .load(false, requestParams, listChangeCallback);
                    }
                }
            });
            recyclerView.get().addOnScrollListener(new RecyclerView.OnScrollListener() {
                @Override
                public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                    // Position 0 has no view holder once the first row has scrolled out of the
                    // laid-out range. The scroll-top button is then shown, and it hides again when
                    // that row comes back.
                    boolean targetExist = recyclerView.findViewHolderForAdapterPosition(0) != null;
                    if (!targetExist) {
                        scrollTopView.setVisibility(View.VISIBLE);
                    } else {
                        scrollTopView.setVisibility(View.GONE);
                    }
                }
            });
            scrollTopView.setOnClickListener(v -> {
                scrollToTop(v);
            });
        }
    }

    @Override
    public void setStatusBarColor() {
        StatusBarUtil.setTransparentOfImage(this, false);
    }

    @Override
    public void initView() {
        setContentView(R.layout.activity_dress_index);
        rootLayout = findViewById(R.id.rv_root_content);
        genderContainer = findViewById(R.id.rl_select_gender);
        boyButton = findViewById(R.id.tv_gender_male);
        girlButton = findViewById(R.id.tv_gender_female);
        titleView = findViewById(R.id.tv_title);
        shareButton = findViewById(R.id.tv_share);
        exposureView = findViewById(R.id.cl_exporesd_layout);
        recyclerView = findViewById(R.id.rv_life_index_news);
        scrollTopView = findViewById(R.id.iv_scroll_top);
        titleView.setText(getString(R.string.title_dress_guide));
        // setChannelId receives the screen's recommendation channel string as given.
        setChannelId("\u7a7f\u8863\u63a8\u8350");
        // The presenter's timestamp is replaced only when the UC channel passes validation.
        // Otherwise it keeps whatever value it already had, and the request setup below reads that
        // value.
        UcChannel ucChannel = UcChannelUtil.validateUcChannel(UcChannel.Home);
        BaiDuChannel validatedBaiDuChannel = BaiduChannelUtil.validateBaiduChannel(BaiDuChannel.Fashion);
        if (ucChannel != null) {
            presenter.setTimeStamp((Long) ucChannel.getValue());
        }
        // Three cases. With news hidden, the request uses channel 0, id 0L and a header built with
        // false. Otherwise a valid Baidu channel supplies the channel item and number. With
        // neither, the request falls back to channel 0 and the presenter's id.
        boolean newsHidden = WeatherUtils.shouldHideNews(MyApplication.getAppContext2());
        if (newsHidden) {
            setupRequest(0,
                    0L, new ToggleHeaderPage(presenter, false));
        } else if (validatedBaiDuChannel != null) {
            // The Baidu channel's value must be an Integer, because it is cast both for the
            // channel item and for setupRequest.
            channelItem = new ChannelItemEntity(((Integer) validatedBaiDuChannel.getValue()).intValue(),
                    validatedBaiDuChannel.getLabel());
            setupRequest((Integer) validatedBaiDuChannel.getValue(), presenter.getTimeStamp(), new ToggleHeaderPage(presenter, true));
        } else {
            setupRequest(0, presenter.getTimeStamp(), new ToggleHeaderPage(presenter, true));
        }
        // The share button, exposure area and gender selector are always shown, and both buttons
        // start in the unselected style.
        shareButton.setVisibility(View.VISIBLE);
        exposureView.setVisibility(View.VISIBLE);
        genderContainer.setVisibility(View.VISIBLE);
        boyButton.setBackgroundResource(R.drawable.shape_white_selector);
        boyButton.setText(R.string.text_gender_male);
        boyButton.setTextColor(Color.WHITE);
        girlButton.setBackgroundResource(R.drawable.shape_white_selector);
        girlButton.setText(R.string.text_gender_female);
        girlButton.setTextColor(Color.WHITE);
        boyButton.setOnClickListener(genderListener);
        girlButton.setOnClickListener(genderListener);
        WeatherBackgrounds.setBlurBackground(findViewById(R.id.bg_dress_index), presenter.getWeatherInfo());
        ThemeHelper.applyBackground(ReadModeTheme.bgTransparent, exposureView);

        // Observers are registered after the exposure view and presenter exist, because their
        // callbacks use both.
        observeConfigChanges();

        applyStatusBarMargin();
        View selectedButton;
        // A missing preference defaults to 0, so a user who has never chosen is shown as boy.
        int whichGender = PrefsUtil.getInt(this, "SP_BOOLEAN_GENDER", 0);
        if (whichGender == 0)
            selectedButton = boyButton;
        else selectedButton = girlButton;
        // Both buttons are reset before one is marked, so only one appears selected.
        boyButton.setBackgroundResource(R.drawable.shape_white_selector);
        girlButton.setBackgroundResource(R.drawable.shape_white_selector);
        selectedButton.setBackgroundResource(R.drawable.shape_white_selected);
        // Refreshes the card for the restored gender after the buttons show it.
        presenter.refreshTemp();
        changeViewDisplay();
    }

    @Override
    public void initAd() {
    }

    @Override
    public void onResume() {
        super.onResume();
        if (AdManager.isPersonalAdsAllowed()) {
            // The default here is -1, unlike the 0 used elsewhere. This tells "never chosen" apart
            // from a stored boy choice.
            int itemValue = PrefsUtil.getInt(this, "SP_BOOLEAN_GENDER", -1);
            // Ask for the gender only once, while none has been chosen yet
            if (PrefsUtil.getBoolean(this, "SP_BOOLEAN_GENDER_DIALOG_POP", true) && itemValue == -1) {
                ModeSelectDialog dialogFragment = new ModeSelectDialog();
                dialogFragment.setListener(genderListener);
                dialogFragment.show(getFragmentManager(), "");
                // The flag is cleared right after showing the dialog, so it will not pop up again
                // even if it is dismissed without a choice.
                PrefsUtil.putBooleanCommit(this, "SP_BOOLEAN_GENDER_DIALOG_POP", false);
            }
        }
        LaunchManager.onTracePage(this, "page_onResume", false);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The usage event counts a missing preference (default 0) as boy. Every other stored value
        // counts as girl.
        int currentIndex = PrefsUtil.getInt(this, "SP_BOOLEAN_GENDER", 0);
        if (currentIndex == 0) {
            AnalyticsUtil.onEvent(this, "Dressing_BoyUsage");
        } else {
            AnalyticsUtil.onEvent(this, "Dressing_GirlUsage");
        }
        // The loader field is copied to a local and null-checked, because no load may have been
        // set up before the screen is destroyed.
        AdLoaderHolder loader = this.loader;
        if (loader != null) {
            loader.destroy();
        }
    }

    @Override
    public void onScreenSizeChange() {
        super.onScreenSizeChange();
        // The presenter is null-checked because this callback can run when initData has not
        // created it.
        if (presenter != null) {
            presenter.updateScale(winRatio, heightPx, widthPx);
            presenter.refreshTemp();
        }
    }

    /**
     * Read-mode changes reapply the transparent background to the exposure view and redraw the
     * list. Text-size changes update the presenter's text and redraw the list. Each redraw runs
     * only when an adapter exists.
     */
    public final void observeConfigChanges() {
        ConfigEvents events = new ConfigEvents(this);
        events.observe(new ConfigEvents.ReadModeListener() {
            @Override
            public void onReadModeChanged() {
                exposureView.setVisibility(View.VISIBLE);
                ThemeHelper.applyBackground(ReadModeTheme.bgTransparent, exposureView);
                if (adapter != null) {
                    adapter.notifyDataSetChanged();
                }
            }

        }, new ConfigEvents.TextSizeListener() {
            @Override
            public void onTextSizeChanged() {
                presenter.updateTextSize();
                if (adapter != null) {
                    adapter.notifyDataSetChanged();
                }
            }
        });
    }

    /**
     * In non-full-screen mode, the root is pushed down by the status bar height so the title row
     * sits below it. The cast requires the root's parent to be a LinearLayout.
     */
    public final void applyStatusBarMargin() {
        if (!StatusBarUtil.isFullScreen(this)) {
            LinearLayout.LayoutParams titleLayoutParams = (LinearLayout.LayoutParams) rootLayout.getLayoutParams();
            titleLayoutParams.topMargin = WeatherUtils.getStatusBarHeight(this);
            rootLayout.setLayoutParams(titleLayoutParams);
        }
    }

    /**
     * Share text is prefix, space, city, ": ", dress label, " : ", card tag, " ( ", app name, ")"
     * and tail. For example, with a null basic info the city part is empty, giving "prefix : label
     * : tag ( app)tail".
     */
    public final void shareDressingResult() {
        BasicInfo basicInfo = presenter.getWeatherInfo().getBasicInfo();
        String cityName = basicInfo != null ? basicInfo.getCity() : "";
        String startDate = presenter.getCardTag();
        ShareHelper.shareDefault(this,
                getString(R.string.share_weather_prefix) + " " + cityName + ": " + getString(R.string.fragment_suggestion_dress) + " " + ": " + startDate + " ( " + getString(R.string.share_app_name) + ")"
                        + getString(R.string.share_weather_tail));
    }

    /**
     * The cast assumes the list uses a LinearLayoutManager. Jumping to position 0 hides the button
     * again through the scroll listener.
     */
    private void scrollToTop(View view) {
        if (recyclerView.get().getLayoutManager() != null) {
            ((LinearLayoutManager) (recyclerView.get().getLayoutManager())).scrollToPosition(0);
        }
    }

    /**
     * Both entry points persist the gender index, restyle the buttons, call refreshTemp, and log
     * the matching choose event.
     */
    public class GenderSelectListener implements View.OnClickListener, ModeSelectDialog.OptionListener {

        @Override
        public void onOptionSelected(int itemPostion) {
            // Dialog option 1 maps to index 0 (boy). Any other option maps to 1 (girl).
            int genderIndex = itemPostion == 1 ? 0 : 1;
            PrefsUtil.putInt(SuggestionDressActivity.this, "SP_BOOLEAN_GENDER", genderIndex);
            View selectedView;
            if (genderIndex == 0)
                selectedView = boyButton;
            else selectedView = girlButton;
            boyButton.setBackgroundResource(R.drawable.shape_white_selector);
            girlButton.setBackgroundResource(R.drawable.shape_white_selector);
            selectedView.setBackgroundResource(R.drawable.shape_white_selected);
            presenter.refreshTemp();
            if (genderIndex == 0) {
                AnalyticsUtil.onEvent(SuggestionDressActivity.this, "Dressing_ChooseBoys");
            } else {
                AnalyticsUtil.onEvent(SuggestionDressActivity.this, "Dressing_ChooseGirls");
            }

        }

        @Override
        public void onClick(View v) {
            //防抖操作
            if (FastClickUtil.isFastDoubleClick()) {
                return;
            }
            // The tapped view takes the selected style, and the stored index is 0 only when that
            // view is boyButton.
            boyButton.setBackgroundResource(R.drawable.shape_white_selector);
            girlButton.setBackgroundResource(R.drawable.shape_white_selector);
            v.setBackgroundResource(R.drawable.shape_white_selected);
            int genderIndex = v == boyButton ? 0 : 1;
            PrefsUtil.putInt(SuggestionDressActivity.this, "SP_BOOLEAN_GENDER", genderIndex);
            presenter.refreshTemp();
            if (genderIndex == 0) {
                AnalyticsUtil.onEvent(SuggestionDressActivity.this, "Dressing_ChooseBoys");
            } else {
                AnalyticsUtil.onEvent(SuggestionDressActivity.this, "Dressing_ChooseGirls");
            }
        }
    }
}
