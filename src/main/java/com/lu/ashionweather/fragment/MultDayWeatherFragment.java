/*
 * Shows one day of a multi-day forecast as a card: the weather icon and description, a
 * three-column grid of indexes, sunrise progress, moon phase, lunar and ganzhi date texts, an
 * optional "today in history" row and day tags. onCreate reads the day index, the serialized
 * DailyForecastInfo and the display flags from the arguments. initViews finds and sizes the views,
 * then binds them through loadDataOnce, which the loadPending flag gates. For days at index 8 or
 * later, when the user is not a VIP, updateVipView shows a DailyForecastCard binding in place of
 * the data, and a native ad is loaded. LiveEventBus status events and the moon phase list in an
 * activity-scoped PhaseViewModel can re-trigger binding. Every size is scaled from mScreenRatio,
 * screenHeight and screenWidth, and from TextSizeManager.textSizeType.
 */
package com.lu.ashionweather.fragment;

import android.content.Intent;
import com.jeremyliao.liveeventbus.LiveEventBus;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.lu.ashionweather.MyApplication;
import com.lu.ashionweather.R;
import com.lu.ashionweather.activity.AqiNewActivity;
import com.lu.ashionweather.activity.MultDayWeatherActivity;
import com.lu.ashionweather.activity.fishing.FishingNewActivity;
import com.lu.ashionweather.activity.todayhistory.TodayHistoryActivity;
import com.lu.ashionweather.almanac.AlmanacActivity;
import com.lu.ashionweather.bean.MultdayWeatherBean;
import com.lu.ashionweather.bean.UserInfo;
import com.lu.ashionweather.bean.heweather.DailyForecastInfo;
import com.lu.ashionweather.fragment.weather.WeatherFragment;
import com.lu.ashionweather.phase.MultDayPhaseActivity;
import com.lu.ashionweather.phase.bean.PhaseForGsonBean;
import com.lu.ashionweather.utils.FastClickUtil;
import com.lu.ashionweather.view.SunriseView;
import com.lu.base.BaseApplication;
import com.lu.figerflyads.bean.AdParameter;
import com.lu.figerflyads.bean.NativeAdsInfo;
import com.lu.news.fragment.AbsFragment;
import com.lu.textsize.TextSizeManager;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

import androidx.lifecycle.ViewModelProviders;
import androidx.lifecycle.Observer;

import com.lu.textsize.TextSizeUtils;
import app.util.DeviceUtils;
import app.config.AppState;
import app.weather.ui.AqiUtils;
import app.weather.ui.DateUtils;
import app.weather.ui.RemoteConfig;
import app.weather.ui.ShareTextBuilder;
import com.lu.ashionweather.utils.WeatherUtils;
import weather.phase.PhaseViewModel;
import weather.phase.WeatherViewUtils;
import app.city.adapter.MultdayAdapter;
import app.calendar.ui.CalendarModeManager;
import ads.control.VpnAdState;
import ads.control.AdPositionFactory;
import ads.control.NativeAdsFactory;
import ad.helper.AdDisplayHelper;
import app.stat.AnalyticsUtil;
import app.forecast.daily.DailyForecastCard;
import app.ad.banner.WeatherAdHelper;

/**
 * Nearly all state is public and mutable: view references, argument values, derived date strings,
 * ad objects and the loadPending flag are shared by the binding, sizing and listener methods
 * below.
 */
public class MultDayWeatherFragment extends AbsFragment {

  public LinearLayout topLayout;
  public RelativeLayout infoLayout;
  public ImageView weatherIcon;
  public TextView weatherDescText;
  public RecyclerView recyclerView;
  public RelativeLayout adContainer;
  public View spacerTop;
  public View adDivider;

  public TextView tempTitleText;
  public SunriseView sunriseView;
  public TextView sunriseTextView;
  public TextView sunsetTextView;
  public RelativeLayout sunriseLayout;
  public ImageView arrowIcon;

  public LinearLayout phaseLayout;
  public TextView phaseNameText;
  public TextView phaseTimeText;
  public TextView moonRiseText;
  public ImageView phaseIcon;
  public TextView moonRiseTagText;
  public LinearLayout bottomLayout;
  public TextView phaseExtraText;
  public TextView moonSetText;
  public TextView moonSetTagText;
  public LinearLayout mainLayout;

  public View historyLayout;
  public View spacerMiddle;

  public TextView dateTitleText;
  public TextView weekText;
  public TextView lunarText;
  public TextView ganzhiYearText;
  public TextView ganzhiMonthText;
  public TextView ganzhiDayText;

  public TextView detailText;
  public RelativeLayout sunriseContainer;
  public ImageView vipIcon;

  public RelativeLayout tagsLayout;
  public TextView tagTitleLabel;
  public TextView noTagText;
  public LinearLayout tagContainer;

  public View spacerBottom;

  public TextView tagTitleText;
  public TextView tagTitleTextView;

  /**
   * Rebuilt on every bindWeatherInfo call; applyMargins hands it the current screen parameters and
   * re-attaches it, so its cells resize after a screen change.
   */
  public MultdayAdapter indexAdapter;

  /**
   * Points at leftAd or rightAd, whichever setupAd last chose; loadVisibleData treats null as "no
   * ad has been set up yet".
   */
  public NativeAdsInfo currentAd;
  /**
   * Created once, lazily, for small-ratio screens and then reused on later loads.
   */
  public NativeAdsInfo leftAd;
  /**
   * Created once, lazily, for other screens and then reused on later loads.
   */
  public NativeAdsInfo rightAd;
  /**
   * Replaced on each loadAd; setupAd writes adTagLeftMargin into it, so it must exist before
   * setupAd runs.
   */
  public AdParameter adParameter;

  public static String KEY_INDEX = "index";
  public static String KEY_DATA = "data";
  public static String KEY_IS_CHINESE_CITY = "ISCHINESECITY";
  public static String KEY_SHOW_TRAFFIC = "IS_SHOW_TRAFIC";
  public static String KEY_IS_YESTERDAY = "IS_YESTERDAY";
  public static String KEY_TRAFFIC_NUM = "TRAFIC_NUM";
  /**
   * Extra key under which openPhaseActivity passes this day's index.
   */
  public static String KEY_SELECT_ITEM = "select_item";
  /**
   * Zero-based position of this day in the multi-day list; it decides ad gating (8 and up),
   * fishing visibility (below 2, or below 8 for VIPs), the phase list entry and the traffic page
   * opened at index - 1.
   */
  public int index;
  /**
   * Must be present in the arguments: readArguments calls getDate on it with no null check.
   */
  public DailyForecastInfo forecast;
  /**
   * Filled from the KEY_IS_CHINESE_CITY argument; when false, bindWeatherInfo never adds the AQI
   * cell.
   */
  public boolean showAqi;//是否显示AQI
  /**
   * Filled from the KEY_IS_YESTERDAY argument; when true, an AQI value of 0 is left out of the
   * grid.
   */
  public boolean chineseCity;
  /**
   * Day of this card, parsed from the forecast's date; the almanac, history and lunar views all
   * read it through Calendar.setTime.
   */
  public Date date;

  /**
   * Derived text written by computeDateStrings and shown by bindDateTexts.
   */
  public String weekTitle;
  public String lunarTitle;
  public String monthTitle;
  public String ganzhiYearTitle;
  public String ganzhiMonthTitle;
  public String ganzhiDayTitle;
  /**
   * Comma-separated tag text; updateTags makes one small view per piece.
   */
  public String tags;
  public boolean showTags;
  /**
   * True while this card's data still has to be bound. loadDataOnce clears it before binding, so a
   * second call does nothing. updateVipView and resetLoadState set it back to true whenever the
   * card returns to the non-locked state.
   */
  public boolean loadPending = true;
  public PhaseViewModel phaseViewModel;
  /**
   * Entry of the shared phase list at this index; once it is set, observePhase does not register
   * again.
   */
  public PhaseForGsonBean.Phase phase;

  @Override
  public int getLayoutId() {
    return R.layout.fragment_multiday_weather_2;
  }

  /**
   * Arguments are read in onCreate through readArguments, so nothing is loaded here.
   */
  @Override
  public void initData() {
  }

  @Override
  public void onScreenSizeChanged() {
    // A null topLayout means initViews has not run yet, so a screen change before that is ignored.
    if (topLayout != null) {
      applyMargins();
      applyTextSize();
      // Only an ad that is already showing is rebuilt; its old views are removed first so the new
      // ad does not stack on top of the stale one.
      if (adContainer != null && adContainer.getVisibility() == View.VISIBLE) {
        adContainer.removeAllViews();
        loadAd();
      }
      updateVipView();
      // The special background applies only to the locked card that shows an ad.
      if (shouldShowAd()) {
        // 根据屏幕比例设置不同的背景
        if (DeviceUtils.isSmallRatio(mScreenRatio)) {
          contentView.setBackgroundResource(R.mipmap.card_bottom_extra_1);
        } else {
          contentView.setBackgroundResource(R.mipmap.card_bottom_extra);
        }
      }
    }
  }

  @Override
  public void initViews() {

    topLayout = findView(contentView, R.id.top_layout);
    infoLayout = findView(contentView, R.id.top_r_layout);
    weatherIcon = findView(contentView, R.id.fea);
    weatherDescText = findView(contentView, R.id.locateNum);
    // The indexes built in bindWeatherInfo are laid out three per row in a vertical grid.
    recyclerView = findView(contentView, R.id.recyclerView);
    // Set the layout manager to a 3-column grid
    LinearLayoutManager layoutManager = new GridLayoutManager(getActivity(), 3);
    // Set the orientation to vertical (default is vertical)
    layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
    recyclerView.setLayoutManager(layoutManager);

    adContainer = findView(contentView, R.id.ad_container);
    spacerTop = findView(contentView, R.id.layoutTopDiver1);
    adDivider = findView(contentView, R.id.layoutTopDiver);

    sunriseView = findView(contentView, R.id.sr_line_view);
    sunriseTextView = findView(contentView, R.id.sr_sun_state_text);
    sunsetTextView = findView(contentView, R.id.sr_sun_start_text);
    sunriseLayout = findView(contentView, R.id.sr_layout);

    tempTitleText = findView(contentView, R.id.tag_title);
    arrowIcon = findView(contentView, R.id.rank_other_diver_bottom);
    phaseLayout = findView(contentView, R.id.moon_phase_layout);
    phaseNameText = findView(contentView, R.id.tv_phase_name);
    phaseTimeText = findView(contentView, R.id.tv_phase_time);
    moonRiseText = findView(contentView, R.id.tv_moon_rise);
    moonRiseTagText = findView(contentView, R.id.tv_moon_rise_type_tag);
    bottomLayout = findView(contentView, R.id.moon_layout);
    phaseExtraText = findView(contentView, R.id.tv_phase_extra);
    moonSetText = findView(contentView, R.id.tv_moon_set);
    moonSetTagText = findView(contentView, R.id.tv_moon_set_type_tag);
    mainLayout = findView(contentView, R.id.center_layout);
    phaseIcon = findView(contentView, R.id.iv_phase);

    historyLayout = findView(contentView, R.id.history_layout);
    spacerMiddle = findView(contentView, R.id.layoutMidDiver);
    tagTitleText = findView(contentView, R.id.history_date);
    tagTitleTextView = findView(contentView, R.id.tag_title_id);
    spacerBottom = findView(contentView, R.id.layoutBottomDiver);

    dateTitleText = findView(contentView, R.id.date_title);
    weekText = findView(contentView, R.id.week);
    lunarText = findView(contentView, R.id.lunar);
    ganzhiYearText = findView(contentView, R.id.ganzhi_year);
    ganzhiMonthText = findView(contentView, R.id.ganzhi_month);
    ganzhiDayText = findView(contentView, R.id.ganzhi_day);

    detailText = findView(contentView, R.id.weather_card_detail);
    sunriseContainer = findView(contentView, R.id.sr_container);
    vipIcon = findView(contentView, R.id.vip_icon);
    // When almanac mode is off the VIP badge is hidden; the sunrise container's click handler also
    // does nothing in that mode.
    if (!CalendarModeManager.getInstance().isAlmanacEnabled()) {
      vipIcon.setVisibility(View.GONE);
    }

    tagsLayout = findView(contentView, R.id.no_data_tag_layout);
    tagTitleLabel = findView(contentView, R.id.no_tag_title);
    noTagText = findView(contentView, R.id.no_tag_content);
    tagContainer = findView(contentView, R.id.tag_content);

    if (WeatherUtils.shouldHideNews(BaseApplication.getAppContext())) {
      findView(contentView, R.id.news_divider).setVisibility(View.GONE);
    }

    // This must run before loadDataOnce. A locked day sets loadPending to false here, so
    // loadDataOnce skips binding. Any other day resets the card and sets loadPending to true, so
    // the data is bound right after.
    updateVipView();

    loadDataOnce();

    // Runs after binding because it re-attaches indexAdapter with screen parameters and calls
    // updateSunrise, which needs date and forecast.
    applyMargins();
  }

  @Override
  public void onCreate(@Nullable Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    // Arguments are read here, before any view exists, so every later bind step can rely on index,
    // forecast and date.
    readArguments();
  }

  @Override
  public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
    super.onViewCreated(view, savedInstanceState);
    // Uses getViewLifecycleOwner, which is only available once the view has been created; the
    // click targets such as sunriseContainer, phaseLayout, tagsLayout and historyLayout must
    // already be found by then.
    setupListeners();
  }

  /**
   * Only the MAX and LARGE text sizes change the date block's rules. The date title loses vertical
   * centering, week and lunar are pinned to its top and bottom, the ganzhi year drops below the
   * title, and month and day line up with the year in a second row. MIDDLE and SMALL change only
   * the sunrise container height.
   */
  public final void updateSunriseLayoutParams() {
    LinearLayout.LayoutParams sunriseParams = (LinearLayout.LayoutParams) sunriseContainer.getLayoutParams();
    RelativeLayout.LayoutParams dateTitleParams = (RelativeLayout.LayoutParams) dateTitleText.getLayoutParams();
    RelativeLayout.LayoutParams weekTextParams = (RelativeLayout.LayoutParams) weekText.getLayoutParams();
    RelativeLayout.LayoutParams lunarTextParams = (RelativeLayout.LayoutParams) lunarText.getLayoutParams();
    RelativeLayout.LayoutParams yearTextParams = (RelativeLayout.LayoutParams) ganzhiYearText.getLayoutParams();
    RelativeLayout.LayoutParams monthTextParams = (RelativeLayout.LayoutParams) ganzhiMonthText.getLayoutParams();
    RelativeLayout.LayoutParams dayTextParams = (RelativeLayout.LayoutParams) ganzhiDayText.getLayoutParams();

    // Used only by the LARGE branch; MAX computes its own textHeight.
    int smallHeight;
    switch (TextSizeManager.textSizeType) {
      case MAX:
        sunriseParams.height = DeviceUtils.getCachedScaledPx(mScreenRatio, screenHeight, 90f);

        dateTitleParams.height = DeviceUtils.getCachedScaledPx(mScreenRatio, screenHeight, 56f);
        dateTitleParams.removeRule(RelativeLayout.CENTER_VERTICAL);

        weekTextParams.addRule(RelativeLayout.ALIGN_TOP, R.id.date_title);
        weekTextParams.addRule(RelativeLayout.ALIGN_BOTTOM, R.id.date_title);
        lunarTextParams.addRule(RelativeLayout.ALIGN_TOP, R.id.date_title);
        lunarTextParams.addRule(RelativeLayout.ALIGN_BOTTOM, R.id.date_title);

        int textHeight = DeviceUtils.getCachedScaledPx(mScreenRatio, screenHeight, 24f);
        yearTextParams.height = textHeight;
        yearTextParams.removeRule(RelativeLayout.RIGHT_OF);
        yearTextParams.removeRule(RelativeLayout.ALIGN_BOTTOM);
        yearTextParams.addRule(RelativeLayout.BELOW, R.id.date_title);

        monthTextParams.height = textHeight;
        monthTextParams.addRule(RelativeLayout.ALIGN_TOP, R.id.ganzhi_year);
        monthTextParams.addRule(RelativeLayout.ALIGN_BOTTOM, R.id.ganzhi_year);

        dayTextParams.height = textHeight;
        dayTextParams.addRule(RelativeLayout.ALIGN_TOP, R.id.ganzhi_month);
        dayTextParams.addRule(RelativeLayout.ALIGN_BOTTOM, R.id.ganzhi_month);
        break;
      case LARGE:
        sunriseParams.height = DeviceUtils.getCachedScaledPx(mScreenRatio, screenHeight, 78f);

        dateTitleParams.height = DeviceUtils.getCachedScaledPx(mScreenRatio, screenHeight, 58f);
        dateTitleParams.removeRule(RelativeLayout.CENTER_VERTICAL);

        weekTextParams.addRule(RelativeLayout.ALIGN_TOP, R.id.date_title);
        weekTextParams.addRule(RelativeLayout.ALIGN_BOTTOM, R.id.date_title);
        lunarTextParams.addRule(RelativeLayout.ALIGN_TOP, R.id.date_title);
        lunarTextParams.addRule(RelativeLayout.ALIGN_BOTTOM, R.id.date_title);

        smallHeight = DeviceUtils.getCachedScaledPx(mScreenRatio, screenHeight, 20f);
        yearTextParams.height = smallHeight;
        yearTextParams.removeRule(RelativeLayout.RIGHT_OF);
        yearTextParams.removeRule(RelativeLayout.ALIGN_BOTTOM);
        yearTextParams.addRule(RelativeLayout.BELOW, R.id.date_title);

        monthTextParams.height = smallHeight;
        monthTextParams.addRule(RelativeLayout.ALIGN_TOP, R.id.ganzhi_year);
        monthTextParams.addRule(RelativeLayout.ALIGN_BOTTOM, R.id.ganzhi_year);

        dayTextParams.height = smallHeight;
        dayTextParams.addRule(RelativeLayout.ALIGN_TOP, R.id.ganzhi_month);
        dayTextParams.addRule(RelativeLayout.ALIGN_BOTTOM, R.id.ganzhi_month);
        break;
      case MIDDLE:
      case SMALL:
        sunriseParams.height = DeviceUtils.getCachedScaledPx(mScreenRatio, screenHeight, 66f);
        break;
    }

    // Reassigning the params makes each view pick up the changed height and rules on its next
    // layout.
    dateTitleText.setLayoutParams(dateTitleParams);
    sunriseContainer.setLayoutParams(sunriseParams);
    weekText.setLayoutParams(weekTextParams);
    lunarText.setLayoutParams(lunarTextParams);
    ganzhiYearText.setLayoutParams(yearTextParams);
    ganzhiMonthText.setLayoutParams(monthTextParams);
    ganzhiDayText.setLayoutParams(dayTextParams);
  }

  /**
   * For a locked day, the DailyForecastCard binding is drawn into the content view and loadPending
   * is cleared, so no day data is bound. For other days, the card is reset and the data is marked
   * for binding.
   */
  public final void updateVipView() {
    if (shouldShowAd()) {
      loadPending = false;
      DailyForecastCard.bindDailyForecast(contentView, this, mScreenRatio, screenHeight);
      return;
    }
    DailyForecastCard.showEmptyState(contentView);
    loadPending = true;
  }

  public final void setupListeners() {
    sunriseContainer.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View v) {
        // Repeated taps within FastClickUtil's window are dropped so the activity is not started
        // twice.
        if (FastClickUtil.isFastDoubleClick()) {
          return;
        }
        if (CalendarModeManager.getInstance().isAlmanacEnabled()) {
          AnalyticsUtil.onEvent(MyApplication.getAppContext2(), "Home_DailyForecastDetails_HuangLi");
          Calendar calendar = Calendar.getInstance();
          calendar.setTime(date);
          Intent intent = new Intent(getActivity(), AlmanacActivity.class);
          intent.putExtra("year", calendar.get(Calendar.YEAR));
          // Calendar.MONTH is zero-based, so January is sent as 0; AlmanacActivity receives it
          // unchanged.
          intent.putExtra("month", calendar.get(Calendar.MONTH));
          intent.putExtra("date", calendar.get(Calendar.DATE));
          intent.putExtra("isShow_back", true);
          startActivity(intent);
        }
      }
    });
    // Each status event re-decides the card and re-binds only while the page is visible. A null
    // adContainer means the views are not built yet. This observer and the next use the fragment's
    // view lifecycle as owner.
    LiveEventBus.get("KEY_VIP_STATSU", String.class).observe(
        getViewLifecycleOwner(), new Observer<String>() {
          // Fires on each VIP status event. The card is re-decided only when the views exist, and
          // the data is loaded only while this page is visible to the user.
          @Override
          public void onChanged(String s) {
            if (adContainer != null) {
              updateVipView();
              if (userVisible) {
                loadDataOnce();
              }
            }
          }
        });
    LiveEventBus.get("KEY_WATCH_MORE_WEATHER_STATUS", String.class)
        .observe(getViewLifecycleOwner(), new Observer<String>() {
          @Override
          public void onChanged(String s) {
            if (adContainer != null) {
              // Marks the more-weather ad as watched for the city found under AppState.cachedIntC
              // before the card state is re-decided.
              WeatherAdHelper.markMoreWeather1Watched(WeatherUtils.getCityMap().get(AppState.cachedIntC));
              updateVipView();
              if (userVisible) {
                loadDataOnce();
              }
            }
          }
        });
    phaseLayout.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View v) {
        if (FastClickUtil.isFastDoubleClick()) {
          return;
        }
        openPhaseActivity();
      }
    });
    // A tag tap opens the traffic page for the previous index; at index 0 nothing happens.
    tagsLayout.setOnClickListener(v -> openDetail(v));
    historyLayout.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View v) {
        if (FastClickUtil.isFastDoubleClick()) {
          return;
        }
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(date);
        AnalyticsUtil.onEvent(getContext(), "Home_DailyForecast_TodayInHistory");
        // The history page gets this card's date as epoch milliseconds, not today's date.
        TodayHistoryActivity.start(getContext(), calendar.getTimeInMillis());
      }
    });

    // This observer uses the fragment's view lifecycle as owner and acts only on the payload
    // "WATCH_MORE_WEATHER".
    LiveEventBus.get("KEY_WATCH_MORE_WEATHER_BY_TRY", String.class).observe(
        getViewLifecycleOwner(), new Observer<String>() {
          // The same re-decide-and-load steps as the VIP observer, but they run only for the
          // payload "WATCH_MORE_WEATHER".
          @Override
          public void onChanged(String s) {
            if ("WATCH_MORE_WEATHER".equals(s) && adContainer != null) {
              updateVipView();
              if (userVisible) {
                loadDataOnce();
              }
            }
          }
        });
  }

  /**
   * Bundle getters give 0, false or null for missing keys, so only a missing KEY_DATA fails, when
   * forecast.getDate() is called on null.
   */
  public final void readArguments() {
    Bundle args = getArguments();
    index = args.getInt(KEY_INDEX);
    forecast = (DailyForecastInfo) args.getSerializable(KEY_DATA);
    showAqi = args.getBoolean(KEY_IS_CHINESE_CITY);
    chineseCity = args.getBoolean(KEY_IS_YESTERDAY);

    // The date is kept without a time of day, so every Calendar derived from it below starts at
    // that day.
    date = DateUtils.parseDateOnly(forecast.getDate());

    // When this flag is false, updateTags hides the whole tag row whatever tags holds.
    showTags = args.getBoolean(KEY_SHOW_TRAFFIC);
    tags = args.getString(KEY_TRAFFIC_NUM);
  }

  /**
   * Sets three tiers of font sizes, each scaled by DeviceUtils.getScaledDp. For example, the
   * sunrise and sunset texts use 12 for SMALL and MIDDLE, 13 for LARGE and 14 for MAX, and the
   * date title uses 26, 32 and 38. Each tier also sets the tag row height and the size of the moon
   * rise and set tag boxes to match.
   */
  public final void applyTextSize() {
    TextView[] sunTexts = {sunriseTextView, sunsetTextView};
    TextView[] dateTexts = {weekText, lunarText, ganzhiYearText, ganzhiMonthText, ganzhiDayText, detailText};
    TextView[] titleTexts = {tagTitleLabel, tagTitleText, tagTitleTextView};
    switch (TextSizeManager.textSizeType) {
      case MIDDLE:
      case SMALL:
        TextSizeUtils.setTextSize(DeviceUtils.getScaledDp(mScreenRatio, screenHeight, 12), sunTexts);
        TextSizeUtils.setTextSize(DeviceUtils.getScaledDp(mScreenRatio, screenHeight, 14), dateTexts);
        TextSizeUtils.setTextSize(DeviceUtils.getScaledDp(mScreenRatio, screenHeight, 16), titleTexts);
        TextSizeUtils.setTextSize(DeviceUtils.getScaledDp(mScreenRatio, screenHeight, 18), weatherDescText);
        TextSizeUtils.setTextSize(DeviceUtils.getScaledDp(mScreenRatio, screenHeight, 20), noTagText);
        TextSizeUtils.setTextSize(DeviceUtils.getScaledDp(mScreenRatio, screenHeight, 26), dateTitleText);

        // Despite its name, setTopHeight sets the height of the tags row: 50, 55 or 60 scaled
        // pixels for the three tiers.
        setTopHeight(DeviceUtils.getCachedScaledPx(mScreenRatio, screenHeight, 50f));
        TextSizeUtils.setTextSize(DeviceUtils.getScaledDp(mScreenRatio, screenHeight, 12), moonRiseTagText, moonSetTagText);
        TextSizeUtils.setTextSize(
            DeviceUtils.getScaledDp(mScreenRatio, screenHeight, 14),
            tempTitleText, phaseTimeText, moonRiseText, phaseExtraText, moonSetText);
        TextSizeUtils.setTextSize(DeviceUtils.getScaledDp(mScreenRatio, screenHeight, 16), phaseNameText);
        // The moonrise and moonset tag boxes get a fixed width and height (25×17 here, 27×19 for
        // LARGE, 29×22 for MAX) so the delta label fits the font size.
        WeatherViewUtils.setViewSize(
            moonRiseTagText,
            DeviceUtils.getCachedScaledPx(mScreenRatio, screenHeight, 25f),
            DeviceUtils.getCachedScaledPx(mScreenRatio, screenHeight, 17f));

        WeatherViewUtils.setViewSize(
            moonSetTagText,
            DeviceUtils.getCachedScaledPx(mScreenRatio, screenHeight, 25f),
            DeviceUtils.getCachedScaledPx(mScreenRatio, screenHeight, 17f));
        break;
      case LARGE:
        TextSizeUtils.setTextSize(DeviceUtils.getScaledDp(mScreenRatio, screenHeight, 13), sunTexts);
        TextSizeUtils.setTextSize(DeviceUtils.getScaledDp(mScreenRatio, screenHeight, 16), dateTexts);
        TextSizeUtils.setTextSize(DeviceUtils.getScaledDp(mScreenRatio, screenHeight, 18), titleTexts);
        TextSizeUtils.setTextSize(DeviceUtils.getScaledDp(mScreenRatio, screenHeight, 18), weatherDescText);
        TextSizeUtils.setTextSize(DeviceUtils.getScaledDp(mScreenRatio, screenHeight, 22), noTagText);
        TextSizeUtils.setTextSize(DeviceUtils.getScaledDp(mScreenRatio, screenHeight, 32), dateTitleText);

        setTopHeight(DeviceUtils.getCachedScaledPx(mScreenRatio, screenHeight, 55f));
        TextSizeUtils.setTextSize(DeviceUtils.getScaledDp(mScreenRatio, screenHeight, 14), moonRiseTagText, moonSetTagText);
        TextSizeUtils.setTextSize(
            DeviceUtils.getScaledDp(mScreenRatio, screenHeight, 16), phaseTimeText, moonRiseText, phaseExtraText, moonSetText);
        TextSizeUtils.setTextSize(DeviceUtils.getScaledDp(mScreenRatio, screenHeight, 17), tempTitleText);
        TextSizeUtils.setTextSize(DeviceUtils.getScaledDp(mScreenRatio, screenHeight, 18), phaseNameText);
        WeatherViewUtils.setViewSize(
            moonRiseTagText,
            DeviceUtils.getCachedScaledPx(mScreenRatio, screenHeight, 27f),
            DeviceUtils.getCachedScaledPx(mScreenRatio, screenHeight, 19f));

        WeatherViewUtils.setViewSize(
            moonSetTagText,
            DeviceUtils.getCachedScaledPx(mScreenRatio, screenHeight, 27f),
            DeviceUtils.getCachedScaledPx(mScreenRatio, screenHeight, 19f));
        break;
      case MAX:
        TextSizeUtils.setTextSize(DeviceUtils.getScaledDp(mScreenRatio, screenHeight, 14), sunTexts);
        TextSizeUtils.setTextSize(DeviceUtils.getScaledDp(mScreenRatio, screenHeight, 18), dateTexts);
        TextSizeUtils.setTextSize(DeviceUtils.getScaledDp(mScreenRatio, screenHeight, 20), titleTexts);
        TextSizeUtils.setTextSize(DeviceUtils.getScaledDp(mScreenRatio, screenHeight, 22), weatherDescText);
        TextSizeUtils.setTextSize(DeviceUtils.getScaledDp(mScreenRatio, screenHeight, 24), noTagText);
        TextSizeUtils.setTextSize(DeviceUtils.getScaledDp(mScreenRatio, screenHeight, 38), dateTitleText);

        setTopHeight(DeviceUtils.getCachedScaledPx(mScreenRatio, screenHeight, 60f));
        TextSizeUtils.setTextSize(DeviceUtils.getScaledDp(mScreenRatio, screenHeight, 16), moonRiseTagText, moonSetTagText);
        TextSizeUtils.setTextSize(
            DeviceUtils.getScaledDp(mScreenRatio, screenHeight, 18),
            phaseTimeText, moonRiseText, phaseExtraText, moonSetText);
        TextSizeUtils.setTextSize(
            DeviceUtils.getScaledDp(mScreenRatio, screenHeight, 20),
            tempTitleText, phaseNameText);
        WeatherViewUtils.setViewSize(
            moonRiseTagText,
            DeviceUtils.getCachedScaledPx(mScreenRatio, screenHeight, 29f),
            DeviceUtils.getCachedScaledPx(mScreenRatio, screenHeight, 22f));

        WeatherViewUtils.setViewSize(
            moonSetTagText,
            DeviceUtils.getCachedScaledPx(mScreenRatio, screenHeight, 29f),
            DeviceUtils.getCachedScaledPx(mScreenRatio, screenHeight, 22f));

        break;
    }
  }

  public final void applyMargins() {
    // The side margin is derived from the screen width with seed 16; the middle gap is 8 scaled by
    // height and is reused for the three spacers and the icon's right margin.
    int sideMargin = DeviceUtils.getCachedDimenWithSeed(mScreenRatio, screenWidth, 16);
    int midMargin = DeviceUtils.getCachedScaledPx(mScreenRatio, screenHeight, 8f);
    FrameLayout.LayoutParams topParams = (FrameLayout.LayoutParams) topLayout.getLayoutParams();
    topParams.topMargin = DeviceUtils.getCachedScaledPx(mScreenRatio, screenHeight, 82f);
    LinearLayout.LayoutParams infoParams = (LinearLayout.LayoutParams) infoLayout.getLayoutParams();
    infoParams.leftMargin = sideMargin;
    infoParams.rightMargin = sideMargin;
    infoParams.bottomMargin = DeviceUtils.getCachedScaledPx(mScreenRatio, screenHeight, 10f);
    RelativeLayout.LayoutParams iconParams = (RelativeLayout.LayoutParams) weatherIcon.getLayoutParams();
    iconParams.width = DeviceUtils.getCachedScaledPx(mScreenRatio, screenHeight, 66f);
    // Width and height are equal, so the weather icon stays square.
    iconParams.height = iconParams.width;
    iconParams.topMargin = DeviceUtils.getCachedScaledPx(mScreenRatio, screenHeight, 14f);
    iconParams.rightMargin = midMargin;
    iconParams.bottomMargin = iconParams.topMargin;
    RelativeLayout.LayoutParams sunriseParams = (RelativeLayout.LayoutParams) sunriseView.getLayoutParams();
    sunriseParams.width = DeviceUtils.getCachedScaledPx(mScreenRatio, screenHeight, 147f);
    sunriseParams.height = DeviceUtils.getCachedScaledPx(mScreenRatio, screenHeight, 55f);
    sunriseParams.topMargin = DeviceUtils.getCachedScaledPx(mScreenRatio, screenHeight, 9f);
    LinearLayout.LayoutParams recyclerParams = (LinearLayout.LayoutParams) recyclerView.getLayoutParams();
    recyclerParams.leftMargin = DeviceUtils.getCachedDimenWithSeed(mScreenRatio, screenWidth, 0);
    recyclerParams.rightMargin = recyclerParams.leftMargin;
    spacerTop.getLayoutParams().height = midMargin;
    sunriseLayout.getLayoutParams().height = DeviceUtils.getCachedScaledPx(mScreenRatio, screenHeight, 40f);
    RelativeLayout.LayoutParams tagParams = (RelativeLayout.LayoutParams) tempTitleText.getLayoutParams();
    tagParams.leftMargin = sideMargin;
    RelativeLayout.LayoutParams arrowParams = (RelativeLayout.LayoutParams) arrowIcon.getLayoutParams();
    arrowParams.rightMargin = sideMargin;
    RelativeLayout.LayoutParams phaseIconParams = (RelativeLayout.LayoutParams) phaseIcon.getLayoutParams();
    phaseIconParams.width = DeviceUtils.getCachedScaledPx(mScreenRatio, screenHeight, 60f);
    phaseIconParams.height = phaseIconParams.width;
    LinearLayout.LayoutParams mainParams = (LinearLayout.LayoutParams) mainLayout.getLayoutParams();
    mainParams.leftMargin = sideMargin;
    mainParams.rightMargin = sideMargin;
    spacerMiddle.getLayoutParams().height = midMargin;
    RelativeLayout.LayoutParams historyParams = (RelativeLayout.LayoutParams) tagTitleText.getLayoutParams();
    historyParams.height = DeviceUtils.getCachedScaledPx(mScreenRatio, screenHeight, 56f);
    historyParams.leftMargin = sideMargin;
    RelativeLayout.LayoutParams historyDateParams = (RelativeLayout.LayoutParams) tagTitleTextView.getLayoutParams();
    historyDateParams.height = historyParams.height;
    historyDateParams.rightMargin = sideMargin;
    spacerBottom.getLayoutParams().height = midMargin;

    LinearLayout.LayoutParams detailParams = (LinearLayout.LayoutParams) detailText.getLayoutParams();
    detailParams.height = DeviceUtils.getCachedScaledPx(mScreenRatio, screenHeight, 32f);
    detailParams.leftMargin = sideMargin;
    LinearLayout.LayoutParams sunriseContainerParams = (LinearLayout.LayoutParams) sunriseContainer.getLayoutParams();
    sunriseContainerParams.leftMargin = sideMargin;
    sunriseContainerParams.rightMargin = sideMargin;
    LinearLayout.LayoutParams tagsLayoutParams = (LinearLayout.LayoutParams) tagsLayout.getLayoutParams();
    tagsLayoutParams.leftMargin = sideMargin;
    tagsLayoutParams.rightMargin = sideMargin;
    // The description gets whatever width is left beside the icon and the sunrise arc. For
    // example, with screenWidth 1080, sideMargin 48, icon 198, midMargin 24 and arc 441, it is
    // 1080 - 96 - 198 - 24 - 441 = 321 pixels.
    int maxWidth = screenWidth - 2 * sideMargin - iconParams.width - midMargin - sunriseParams.width;
    weatherDescText.setMaxWidth(maxWidth);
    ConstraintLayout.LayoutParams phaseParams = (ConstraintLayout.LayoutParams) phaseNameText.getLayoutParams();
    ConstraintLayout.LayoutParams moonLayoutParams = (ConstraintLayout.LayoutParams) bottomLayout.getLayoutParams();
    // In ConstraintLayout, 0 is PARENT_ID and -1 is UNSET. On small-ratio screens the phase name
    // and moon row are pinned to the parent's top; elsewhere that constraint is removed.
    if (DeviceUtils.isSmallRatio(mScreenRatio)) {
      phaseParams.topToTop = 0;
      moonLayoutParams.topToTop = 0;
    } else {
      phaseParams.topToTop = -1;
      moonLayoutParams.topToTop = -1;
    }
    phaseNameText.setLayoutParams(phaseParams);
    bottomLayout.setLayoutParams(moonLayoutParams);
    // The arc is re-laid out for the new size, then its progress is set again from the current
    // time.
    sunriseView.initLayout();
    updateSunrise();
    // The adapter is null until bindWeatherInfo has run, and then this step is skipped.
    if (recyclerView != null && indexAdapter != null) {
      indexAdapter.setScreenParams(mScreenRatio, screenHeight);
      recyclerView.setAdapter(indexAdapter);
    }

    // The VIP views come last so that they use the same ratio and height as the rest of the card.
    applyLayoutSizes();
  }

  /**
   * The VIP views are found by id on each call. When vip_container is absent nothing is changed;
   * when it is present, the title, subtitle and renew button must also exist.
   */
  public final void applyLayoutSizes() {
    // 获取必要的View引用
    ConstraintLayout vipContainer = contentView.findViewById(R.id.vip_container);
    TextView titleView = contentView.findViewById(R.id.title);
    TextView subtitleView = contentView.findViewById(R.id.subtitle);
    TextView buttonView = contentView.findViewById(R.id.tv_vip_renew);

    if (vipContainer != null) {
      // Horizontal inset for the title, subtitle and button, and the amount taken off the
      // small-screen padding.
      int vipHorPadding = DeviceUtils.getCachedScaledPx(mScreenRatio, screenHeight, 9f);
      int vipsidePadding = DeviceUtils.getCachedScaledPx(mScreenRatio, screenHeight, 39f);

      // 设置padding，小屏幕特殊处理
      if (DeviceUtils.isSmallRatio(mScreenRatio)) {
        // On small-ratio screens the padding scales with width and shrinks as mScreenRatio nears
        // 2.7777777. For example, width 1080 and ratio 2.0 give 1080 × 0.13333334 × 0.7777777 ≈
        // 112, minus vipHorPadding.
        int adjustedPadding = (int) (screenWidth * 0.13333334f * (2.7777777f - mScreenRatio));
        adjustedPadding -= vipHorPadding;
        vipContainer.setPadding(adjustedPadding, 0, adjustedPadding, 0);
      } else {
        vipContainer.setPadding(vipsidePadding, 0, vipsidePadding, 0);
      }
      // Makes the container measure again with its new side padding.
      vipContainer.requestLayout();

      // 设置标题边距
      ConstraintLayout.LayoutParams titleParams = (ConstraintLayout.LayoutParams) titleView.getLayoutParams();
      titleParams.leftMargin = vipHorPadding;
      titleParams.rightMargin = vipHorPadding;
      titleView.setLayoutParams(titleParams);

      // 设置副标题边距和高度
      int vipSubtitleHeight = DeviceUtils.getCachedScaledPx(mScreenRatio, screenHeight, 45f);
      ConstraintLayout.LayoutParams subtitleParams = (ConstraintLayout.LayoutParams) subtitleView.getLayoutParams();
      subtitleParams.height = vipSubtitleHeight;
      // Height and top margin share the same scaled value of 45.
      subtitleParams.topMargin = vipSubtitleHeight;
      subtitleParams.leftMargin = vipHorPadding;
      subtitleParams.rightMargin = vipHorPadding;
      subtitleView.setLayoutParams(subtitleParams);

      // 设置按钮高度和边距
      ConstraintLayout.LayoutParams buttonParams = (ConstraintLayout.LayoutParams) buttonView.getLayoutParams();
      buttonParams.height = vipSubtitleHeight;
      buttonParams.topMargin = vipSubtitleHeight;
      buttonParams.leftMargin = vipHorPadding;
      buttonParams.rightMargin = vipHorPadding;
      buttonView.setLayoutParams(buttonParams);

      // 设置文本大小
      TextView[] vipButtons = {buttonView, subtitleView};
      // The title is sized 18, 20 or 22 and the two buttons 16, 18 or 20, by text size tier.
      switch (TextSizeManager.textSizeType) {
        case SMALL:
        case MIDDLE:
          TextSizeUtils.setTextSize(DeviceUtils.getScaledDp(
              mScreenRatio, screenHeight, 18), titleView);
          TextSizeUtils.setTextSize(DeviceUtils.getScaledDp(
              mScreenRatio, screenHeight, 16), vipButtons);
          break;
        case LARGE:
          TextSizeUtils.setTextSize(DeviceUtils.getScaledDp(
              mScreenRatio, screenHeight, 20), titleView);
          TextSizeUtils.setTextSize(DeviceUtils.getScaledDp(
              mScreenRatio, screenHeight, 18), vipButtons);
          break;
        case MAX:
          TextSizeUtils.setTextSize(DeviceUtils.getScaledDp(
              mScreenRatio, screenHeight, 22), titleView);
          TextSizeUtils.setTextSize(DeviceUtils.getScaledDp(
              mScreenRatio, screenHeight, 20), vipButtons);
          break;
      }
    }
  }

  /**
   * Sets the arc's progress as the fraction of daylight already passed. Only a card whose date has
   * the same day-of-month as the city's current time is updated; for other cards the progress is
   * left as it is. Sunrise and sunset are expected as "HH:mm".
   */
  public final void updateSunrise() {
    Calendar today = DateUtils.getCityCalendar();
    int currentDay = today.get(Calendar.DAY_OF_MONTH);
    int currentHour = today.get(Calendar.HOUR_OF_DAY);
    int currentMinute = today.get(Calendar.MINUTE);
    today.setTime(date);
    int viewedDay = today.get(Calendar.DAY_OF_MONTH);
    if (currentDay != viewedDay) {
      return;
    }
    String sunriseStr = forecast.getSr();
    String sunsetStr = forecast.getSs();
    // Missing times leave the arc untouched.
    if (TextUtils.isEmpty(sunriseStr) || TextUtils.isEmpty(sunsetStr)) {
      return;
    }
    // A time with no colon cannot be split into hour and minute, so it is skipped.
    if (!sunriseStr.contains(":") || !sunsetStr.contains(":")) {
      return;
    }
    String[] sunriseParts = sunriseStr.split(":");
    String[] sunsetParts = sunsetStr.split(":");
    // Before sunrise, or at the sunrise minute itself, the arc is empty.
    if (currentHour < Integer.parseInt(sunriseParts[0]) || (currentHour == Integer.parseInt(sunriseParts[0]) && currentMinute <= Integer.parseInt(sunriseParts[1]))) {
      sunriseView.setProgress(0.0f);
      return;
    }
    // At the sunset minute or later, the arc is full.
    if (currentHour > Integer.parseInt(sunsetParts[0]) || (currentHour == Integer.parseInt(sunsetParts[0]) && currentMinute >= Integer.parseInt(sunsetParts[1]))) {
      sunriseView.setProgress(1.0f);
      return;
    }
    Calendar afternoon = Calendar.getInstance();
    // All three times are turned into minutes since midnight.
    float totalMinutes = currentHour * 60.0f + currentMinute;
    float sunriseMinutes = Float.parseFloat(sunriseParts[0]) * 60.0f + Float.parseFloat(sunriseParts[1]);
    float sunsetMinutes = Float.parseFloat(sunsetParts[0]) * 60.0f + Float.parseFloat(sunsetParts[1]);
    // For example, sunrise 06:00 (360), sunset 18:00 (1080) and now 12:00 (720) give (720 - 360) /
    // (1080 - 360) = 0.5.
    sunriseView.setProgress((totalMinutes - sunriseMinutes) / (sunsetMinutes - sunriseMinutes));
  }

  @Override
  public void loadVisibleData() {
    // There is nothing to load before the view exists.
    if (contentView == null) return;
    // This may switch an unlocked card that is still showing the member layout back to the pending
    // state, so the branch below binds it.
    resetLoadState();
    if (loadPending) {
      loadDataOnce();
      return;
    }
    // When no ad is set up and the card is not locked, refreshAll runs. Once loadAd has set
    // currentAd, later visits skip this refresh; if ads are blocked, currentAd stays null and the
    // refresh repeats on each visit.
    if (currentAd == null && !shouldShowAd()) {
      refreshAll();
    }
  }

  public final void loadDataOnce() {
    // The flag is cleared before binding, so a failure inside bindData does not lead to repeated
    // attempts.
    if (!loadPending) return;
    loadPending = false;
    observePhase();
    bindData();
  }

  public final boolean shouldShowAd() {
    // Days 0 to 7 never show the locked ad card; from day 8 on it shows unless WeatherUtils
    // reports a VIP.
    if (index < 8) return false;
    return !WeatherUtils.isVip();
  }

  /**
   * Days 0 and 1 show fishing to everyone, days 2 to 7 only to valid VIPs per UserInfo, and later
   * days never.
   */
  public final boolean shouldShowFishing() {
    if (index < 2) return true;
    if (index < 8) {
      if (UserInfo.IS_VALID_VIP()) return true;
    }
    return false;
  }

  public final void observePhase() {
    // A cached phase or a detached fragment means there is nothing to observe.
    if (phase != null || getActivity() == null) return;

    // The ViewModel is scoped to the activity, so every day fragment shares one phase list. The
    // observer is owned by the activity, so it stays registered until the activity is destroyed.
    phaseViewModel = ViewModelProviders.of(getActivity()).get(PhaseViewModel.class);
    phaseViewModel.getPhases().observe(
        getActivity(), new Observer<ArrayList<PhaseForGsonBean.Phase>>() {
          @Override
          public void onChanged(ArrayList<PhaseForGsonBean.Phase> phases) {
            // A null list or an index outside it leaves phase unset, and the phase row stays
            // hidden.
            if (phases == null || index < 0 || index >= phases.size()) return;
            phase = phases.get(index);
            // The row is bound only the first time, while it is not yet visible; later emissions
            // only update the cached phase.
            if (phaseLayout == null || phaseLayout.getVisibility() == View.VISIBLE) return;
            bindPhaseInfo();
          }
        });
  }

  /**
   * Any exception stops the remaining steps and is dropped; for example, a non-numeric sunrise
   * time stops both the phase binding and the ad load.
   */
  public final void refreshAll() {
    try {
      updateSunrise();
      bindPhaseInfo();
      loadAd();
    } catch (Exception ignored) {
    }
  }

  /**
   * All bind steps share one try block, so an exception in one step skips the steps after it
   * without surfacing. The sunrise, phase and ad refresh then runs only while the page is visible.
   */
  public final void bindData() {
    try {
      updateSunriseLayoutParams();
      applyTextSize();
      bindWeatherInfo();
      updateHistoryEntry();
      bindDateTexts();
      updateTags();
    } catch (Exception ignored) {
    }
    if (userVisible) {
      refreshAll();
    }
  }

  /**
   * The grid always holds temperature, wind and humidity, in that order. Pressure, AQI and fishing
   * are added only when their data and conditions allow.
   */
  public final void bindWeatherInfo() {
    weatherIcon.setImageResource(AppState.hourlyCounterA.getIconRes(forecast.getCode_d()));
    weatherDescText.setText(WeatherFragment.getDayWeatherName(forecast));

    // 填充天气指数数据
    List<MultdayWeatherBean> indexList = new ArrayList<>();

    // 温度
    String tempRange = forecast.getMax_int() + "/" + forecast.getMin_int() + "\u2103";
    indexList.add(new MultdayWeatherBean(
        MyApplication.getAppContext2().getResources().getString(R.string.temp), tempRange));

    // 风向风力
    String windScale = forecast.getSc();
    indexList.add(new MultdayWeatherBean(
        forecast.getDir(),
        String.format("%s%s", windScale, WeatherUtils.isEmptyValue(windScale)
            ? "" : BaseApplication.getAppContext().getResources().getString(R.string.wind_scale_level))));

    // 湿度
    String humidity = forecast.getHum();
    indexList.add(new MultdayWeatherBean(
        MyApplication.getAppContext2().getResources().getString(R.string.tml_tech4),
        humidity + (WeatherUtils.isEmptyValue(humidity) ? "" : "%")));

    // 气压
    String pressure = forecast.getPres();
    // An empty pressure value leaves out the whole pressure cell, unlike humidity, which is always
    // added.
    if (!TextUtils.isEmpty(pressure)) {
      indexList.add(new MultdayWeatherBean(
          MyApplication.getAppContext2().getResources().getString(R.string.tml_tech5),
          pressure + (WeatherUtils.isEmptyValue(pressure) ? "" : "hpa")));
    }

    // AQI指数
    int aqiValue = (int) forecast.getAvgAQI();
    // AQI needs showAqi. If chineseCity is also set, a value of 0 is hidden too; for example,
    // showAqi true, chineseCity true and AQI 0 give no AQI cell.
    boolean shouldShowAqi = showAqi &&
        (!chineseCity || aqiValue != 0);

    // A value of -1 is never shown, whatever the flags.
    if (aqiValue != -1 && shouldShowAqi) {
      indexList.add(new MultdayWeatherBean(
          MyApplication.getAppContext2().getResources().getString(R.string.tml_tech_all_aqi),
          AqiUtils.getAqiLabel(BaseApplication.getAppContext(),
              aqiValue), aqiValue, MultdayWeatherBean.IndexType.AqI));
    }

    // 钓鱼指数
    boolean shouldShowFishing = shouldShowFishing();
    // getFishingIndex() must not return null here; only a positive index is shown, and only where
    // shouldShowFishing allows it.
    int fishingIndex = forecast.getFishingIndex().getFishingIndex();
    if (fishingIndex > 0 && shouldShowFishing) {
      indexList.add(new MultdayWeatherBean("钓鱼天气",
          fishingIndex + "", MultdayWeatherBean.IndexType.Fishing));
    }
    // A new adapter replaces the previous one on every bind, so the cells are never appended to an
    // old list.
    indexAdapter = new MultdayAdapter(indexList, mScreenRatio, screenHeight);
    recyclerView.setAdapter(indexAdapter);
    indexAdapter.setIndexListener(new MultdayAdapter.IndexClickListener() {
      @Override
      public void onIndexClick(MultdayWeatherBean.IndexType indexType) {
        if (indexType == MultdayWeatherBean.IndexType.Fishing) {
          AnalyticsUtil.onEvent(MyApplication.getAppContext2(), "Home_DailyForecast_Fishing_Click");
          Intent intent = new Intent(getActivity(), FishingNewActivity.class);
          intent.putExtra("index", index);
          // The fishing page gets this day's index so that it can open on the same day.
          intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
          getActivity().startActivity(intent);
        } else if (indexType == MultdayWeatherBean.IndexType.AqI) {
          AnalyticsUtil.onEvent(MyApplication.getAppContext2(), "Home_DailyForecast_AirQuality_Click");
          AqiNewActivity.launch(getActivity());
        }
      }
    });
    // 日出日落时间
    sunriseTextView.setText(BaseApplication.getAppContext().getString(R.string.sr_str_1) + forecast.getSr());
    sunsetTextView.setText(BaseApplication.getAppContext().getString(R.string.sr_str_2) + forecast.getSs());
  }

  private void openDetail(View view) {
    // Day 0 has no traffic page to open; day n opens the traffic page at position n - 1.
    if (index > 0) {
      MultDayWeatherActivity.launchTraffic(getActivity(), index - 1);
    }
  }

  public final void openPhaseActivity() {
    AnalyticsUtil.onEvent(getContext(), "Home_DailyForecast_Phase");
    Intent intent = new Intent(getActivity(), MultDayPhaseActivity.class);
    intent.putExtra(KEY_SELECT_ITEM, index);
    startActivity(intent);
  }

  /**
   * This acts only when the view exists, the day is not locked, and the member include is
   * currently visible. It then resets the card and marks the data for binding again.
   */
  public final void resetLoadState() {
    if (contentView == null) return;
    if (shouldShowAd()) return;
    if (contentView.findViewById(R.id.include_member).getVisibility() != View.VISIBLE) return;
    DailyForecastCard.showEmptyState(contentView);
    loadPending = true;
  }

  public final void loadAd() {
    try {
      // With ads blocked, both the container and its divider are hidden and no ad object is
      // created.
      if (VpnAdState.getInstance().shouldBlockAds()) {
        adContainer.setVisibility(View.GONE);
        adDivider.setVisibility(View.GONE);
        return;
      }
      // Rebuilt on every call because its layout depends on whether the screen ratio is small;
      // setupAd then changes it in place.
      adParameter = AdPositionFactory.createMultiDayForecastDetailAd(
          DeviceUtils.isSmallRatio(mScreenRatio));
      setupAd();
      // The chosen ad is shown in adContainer together with adDivider; any exception here is
      // dropped and leaves the container as it was.
      new AdDisplayHelper().showNativeAdWithViews(
          getActivity(), currentAd, adParameter, adContainer, true,
          "多天预报详情广告位", adDivider, null);
    } catch (Exception ignored) {
    }
  }

  public final void setupAd() {
    // On small-ratio screens the ad tag's left margin follows the ad's own left margin minus 8dp.
    // The container's padding is the seed-16 width dimension minus 16dp, which is zero when the
    // two are equal.
    if (DeviceUtils.isSmallRatio(mScreenRatio)) {
      if (leftAd == null) {
        leftAd = NativeAdsFactory.createSmallRatioAd(
            hostActivity, "更多气象信息广告位");
      }
      int scaledAd = NativeAdsFactory.getAdLeftMargin(
          mScreenRatio, screenWidth, leftAd);
      adParameter.adTagLeftMargin = scaledAd - DeviceUtils.dpToPx(8f);
      int defaultGap = DeviceUtils.getCachedDimenWithSeed(mScreenRatio, screenWidth, 16) - DeviceUtils.dpToPx(16f);
      adContainer.setPadding(defaultGap, 0, defaultGap, 0);
      currentAd = leftAd;
    } else {
      if (rightAd == null) {
        rightAd = NativeAdsFactory.createDefaultAd(
            hostActivity, "更多气象信息广告位");
      }
      // Other screens use the default ad with no extra container padding.
      adContainer.setPadding(0, 0, 0, 0);
      currentAd = rightAd;
    }
    // The ad's description and button texts are sized to match the card; currentAd is never null
    // at this point because one of the branches above assigned it.
    TextSizeManager.applyScaledTextSizeTop(mScreenRatio, screenHeight, currentAd.getDescriptionView(), currentAd.getVerticalDes());
    TextSizeManager.applyTextSizeSet2(currentAd.getCheckOrDownTextView());
  }

  public final void bindPhaseInfo() {
    // With no phase entry, or before the views are found, the phase row is hidden instead of being
    // bound.
    if (phase == null || phaseNameText == null) {
      if (phaseLayout != null) {
        phaseLayout.setVisibility(View.GONE);
      }
      return;
    }
    phaseLayout.setVisibility(View.VISIBLE);
    phaseNameText.setText(phase.getPhaseCn());
    // The icon map is filled before the lookup, keyed by the phase code as a string.
    WeatherViewUtils.initIconMap();
    phaseIcon.setImageResource(AppState.phaseIconMap.get("" + phase.getPhaseCode()).intValue());
    String moonRiseStr = DateUtils.toHourMinute(phase.getMoonrise());
    // An empty or "--" moonrise time hides its delta tag but keeps the slot, so the row layout
    // does not shift.
    if (TextUtils.isEmpty(moonRiseStr) || moonRiseStr.equals("--")) {
      moonRiseTagText.setVisibility(View.INVISIBLE);
    } else {
      int moonRiseTag = phase.getMoonRiseTag();
      WeatherViewUtils.setDeltaLabel(moonRiseTag, moonRiseTagText);
    }
    moonRiseText.setText(moonRiseStr);
    // Moonset follows the same rule as moonrise: a "--" or empty time hides the tag.
    String moonSetStr = DateUtils.toHourMinute(phase.getMoonset());
    if (TextUtils.isEmpty(moonSetStr) || moonSetStr.equals("--")) {
      moonSetTagText.setVisibility(View.INVISIBLE);
    } else {
      WeatherViewUtils.setDeltaLabel(phase.getMoonSetTag(), moonSetTagText);
    }
    moonSetText.setText(moonSetStr);
  }

  public final void updateHistoryEntry() {
    // The history row appears only when the remote switch value is exactly "on".
    if (!RemoteConfig.getValue(getContext(), "MULTIDAY_WEATHER_HISTORY_SWITCH")
        .equals("on")) {
      historyLayout.setVisibility(View.GONE);
    } else {
      historyLayout.setVisibility(View.VISIBLE);
      Calendar calendar = Calendar.getInstance();
      calendar.setTime(date);
      int currentMonth = calendar.get(Calendar.MONTH) + 1;
      int currentDay = calendar.get(Calendar.DAY_OF_MONTH);
      // Calendar.MONTH is zero-based, so 1 is added; for example, March 5 shows "3月5日".
      tagTitleTextView.setText(currentMonth + "月" + currentDay + "日");
    }
  }

  public final void computeDateStrings() {
    // The week text wraps the week-of-year number; for week 12 it reads "第12周".
    weekTitle = "第" + DateUtils.getWeekOfYear(date) + "周";
    lunarTitle = DateUtils.getDateText(date);
    Calendar calendar = Calendar.getInstance();
    calendar.setTime(date);
    ShareTextBuilder.LunarDate lunar = ShareTextBuilder.solarToLunar(new ShareTextBuilder.SolarDate(
        calendar.get(Calendar.YEAR),
        calendar.get(Calendar.MONTH) + 1, // Calendar月从0-11转换为1-12
        calendar.get(Calendar.DAY_OF_MONTH)));
    // The lunar month name is looked up by the zero-based monthIndex from solarToLunar, then the
    // lunar day name is appended.
    monthTitle = ShareTextBuilder.lunarMonthNames[lunar.monthIndex] + "月" + ShareTextBuilder.getLunarDayName(lunar.day);

    ShareTextBuilder.LunarBuilder builder = new ShareTextBuilder.LunarBuilder();
    // Unlike solarToLunar above, compute receives Calendar's zero-based month unchanged.
    builder.compute(calendar.get(Calendar.YEAR),
        calendar.get(Calendar.MONTH),
        calendar.get(Calendar.DAY_OF_MONTH));

    // The three ganzhi labels come from the year, month and day codes that compute filled in.
    ganzhiYearTitle = ShareTextBuilder.getYearText(builder.yearCode);
    ganzhiMonthTitle = ShareTextBuilder.getMonthText(builder.monthCode);
    ganzhiDayTitle = ShareTextBuilder.getDayText(builder.dayCode);
  }

  /**
   * Despite its name, this sets the height of tagsLayout.
   */
  public final void setTopHeight(int height) {
    LinearLayout.LayoutParams topParams = (LinearLayout.LayoutParams) tagsLayout.getLayoutParams();
    topParams.height = height;
    tagsLayout.setLayoutParams(topParams);
  }

  public final void bindDateTexts() {
    computeDateStrings();
    // The large title shows the lunar month and day, and lunarText shows DateUtils.getDateText for
    // the date.
    dateTitleText.setText(monthTitle);
    weekText.setText(weekTitle);
    lunarText.setText(lunarTitle);
    ganzhiYearText.setText(ganzhiYearTitle);
    ganzhiMonthText.setText(ganzhiMonthTitle);
    ganzhiDayText.setText(ganzhiDayTitle);
  }

  public final void updateTags() {
    try {
      // A hidden row skips all tag work; any exception below also hides the row.
      if (!showTags) {
        tagsLayout.setVisibility(View.GONE);
        return;
      }
      tagsLayout.setVisibility(View.VISIBLE);
      String currentTags = tags;
      // An empty tag string shows the no-tag text in place of the tag views.
      if (TextUtils.isEmpty(currentTags)) {
        noTagText.setVisibility(View.VISIBLE);
        tagContainer.setVisibility(View.GONE);
      } else {
        noTagText.setVisibility(View.GONE);
        tagContainer.setVisibility(View.VISIBLE);
        // Old tag views are cleared so that rebinding does not duplicate them.
        tagContainer.removeAllViews();
        // For example, "A,B" becomes two tag views, while "A" with no comma becomes one.
        if (currentTags.contains(",")) {
          String[] array = currentTags.split(",");
          for (int i = 0; i < array.length; i++) {
            addTagView(array[i]);

          }
        } else {
          addTagView(currentTags);
        }
      }
    } catch (Exception e) {
      tagsLayout.setVisibility(View.GONE);
    }
  }

  public final void addTagView(String tag) {
    // Each tag is a 24dp square with white centered text on the tag background, placed 12dp from
    // the view before it.
    TextView tagText = new TextView(BaseApplication.getAppContext());
    int tagSize = DeviceUtils.dipToPx(BaseApplication.getAppContext(), 24f);
    LinearLayout.LayoutParams params =
        new LinearLayout.LayoutParams(tagSize, tagSize);
    params.leftMargin = DeviceUtils.dipToPx(BaseApplication.getAppContext(), 12f);
    tagText.setText(tag);
    tagText.setTextColor(Color.WHITE);
    tagText.setGravity(Gravity.CENTER);
    tagText.setBackgroundResource(R.mipmap.tag_bg_day_detail);
    tagContainer.addView(tagText, params);
  }
}
