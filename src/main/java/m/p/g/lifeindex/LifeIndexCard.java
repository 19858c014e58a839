/*
 * Builds the horizontal grid of life-index tiles on a weather screen and handles taps on them.
 * bindWeather copies the suggestion, traffic, current-conditions and today's-forecast data out of
 * a WeatherInfo into shared fields. refreshList then calls buildSuggestions, which puts together a
 * lunar-calendar tile, an optional traffic-limit tile, the filtered server-supplied items, one
 * tile for each weather index that has usable values, and radar and typhoon tiles placed by remote
 * config. suggestionClickListener sends each tapped tile to an activity, the callback or a news
 * page, then logs analytics. bindWeather must run before refreshList, because buildSuggestions
 * reads suggestionInfo without a null check.
 */
package m.p.g.lifeindex;

import com.lu.ashionweather.bean.TrafficInfo;
import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.lu.ashionweather.R;
import com.lu.ashionweather.activity.MultDayWeatherActivity;
import com.lu.ashionweather.activity.fishing.FishingNewActivity;
import com.lu.ashionweather.activity.lifeindex.LifeIndexDetailActivity;
import com.lu.ashionweather.activity.lifeindex.MeteoroDetailAddUCActivity;
import com.lu.ashionweather.activity.lifeindex.SuggestionDressActivity;
import com.lu.ashionweather.activity.lifeindex.SuggestionUVActivity;
import com.lu.ashionweather.almanac.AlmanacActivity;
import com.lu.ashionweather.almanac.CalendarActivity;
import com.lu.ashionweather.bean.SuggestionAdsInfo;
import com.lu.ashionweather.bean.heweather.DailyForecastInfo;
import com.lu.ashionweather.bean.heweather.NowInfo;
import com.lu.ashionweather.bean.heweather.SuggestionInfo;
import com.lu.ashionweather.bean.heweather.WeatherInfo;
import com.lu.ashionweather.trip.TripPresenter;
import com.lu.base.BaseApplication;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;

import ads.control.AdHelper;
import app.ads.newuser.NewUserChecker;
import app.stat.AnalyticsUtil;
import app.stat.PrefsUtil;
import app.stat.ThreadPoolHelper;
import app.util.MapUtils;
import app.util.StartCounter;
import app.config.AppState;
import app.city.adapter.SuggestionAdsAdapter;
import app.calendar.ui.CalendarModeManager;
import app.weather.ui.DateUtils;
import app.weather.ui.RemoteConfig;
import app.weather.ui.ShareTextBuilder;
import com.lu.ashionweather.utils.WeatherUtils;

/**
 * Holds per-city state between bindWeather and refreshList, so one instance should be bound to a
 * city before each rebuild.
 */
public class LifeIndexCard {
    public Activity activity;
    public RecyclerView recyclerView;
    public SuggestionAdsAdapter adapter;
    public SuggestionInfo suggestionInfo;
    public DailyForecastInfo dailyForecast;
    public TrafficInfo trafficInfo;
    public NowInfo nowInfo;
    /**
     * Server-supplied items. bindWeather refills this list, and buildSuggestions then removes
     * filtered items from it in place and retypes the rest, so later builds work on the
     * already-filtered list until the next bindWeather.
     */
    public List<SuggestionAdsInfo> suggestionAds = new ArrayList<>();
    /**
     * May be null, in which case radar and typhoon taps open nothing but are still logged.
     */
    public LifeIndexCallback callback;
    /**
     * True whenever country is not "中国", including when country is null. It hides the fishing tile
     * and skips the remote-configured radar and typhoon tiles.
     */
    public boolean overseas;
    /**
     * Set by bindWeather. The click listener also sets it to "外国" when it is empty, and that value
     * stays until the next bind.
     */
    public String country;

    /**
     * Routing is checked in order: radar and typhoon suggestion types first, then type code 1,
     * then the lunar calendar type, then the fishing title, and last the URL-based checks. After
     * any branch, analytics are logged unless the tile was radar or typhoon.
     */
    public SuggestionAdsAdapter.ItemClickListener suggestionClickListener = new SuggestionAdsAdapter.ItemClickListener() {
        @Override
        public void onItemClick(int index, SuggestionAdsInfo item) {
            boolean isTyphoon;
            if (item == null) {
                return;
            }
            String type = item.getSuggType();
            // Despite its name, isTyphoon is also true for radar taps. Both use the content as
            // their analytics label and return before the per-type events.
            boolean isTyphoonOrRadar = "radar".equals(type) || "typhoon".equals(type);
            isTyphoon = isTyphoonOrRadar;

            if ("radar".equals(type)) {
                if (callback != null) {
                    callback.onRadarClick();
                }
            } else if ("typhoon".equals(type)) {
                if (callback != null) {
                    callback.onTyphoonClick();
                }
            } else {
                // Type code 1 sends built-in weather tiles to openSuggestionDetail.
                // buildSuggestions sets server items to type 2 and suggestion type "sale", so
                // those reach the title and URL branches below instead.
                if (item.getType() == 1) {
                    openSuggestionDetail(item);
                } else if ("Lunarcalendar".equals(type)) {
                    AnalyticsUtil.onEventWithKeyValue(BaseApplication.getAppContext(), "Calendar", "Position", "今日生活_日历");
                    Intent intent = new Intent(activity, CalendarActivity.class);
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    activity.startActivity(intent);
                } else if ("钓鱼群活跃度".equals(item.getTitle())) {
                    Intent intent = new Intent(activity, FishingNewActivity.class);
                    intent.putExtra("URL", item.getUrl());
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    activity.startActivity(intent);
                } else {
                    // The in-app URL check decides whether the travel page can open and whether
                    // urlV2 is passed on as checkUrl. The almanac check below is made whether or
                    // not the URL is allowed in app.
                    boolean isAllowedUrl = AdHelper.shouldOpenUrlInApp(item.getUrlV2());
                    if (isAllowedUrl && AdHelper.isTravelWeatherUrl(item.getUrlV2())) {
                        TripPresenter.startTripPage(activity);
                    } else if (AdHelper.isAlmanacUrl(item.getUrlV2())) {
                        startDetailActivity(AlmanacActivity.class, null);
                    } else {
                        // Stays empty when urlV2 is not allowed to open in app, so openNewsDetail
                        // only receives a URL to check for allowed items.
                        String checkUrl = "";
                        if (isAllowedUrl) {
                            checkUrl = item.getUrlV2();
                        }
                        boolean isTyPhoon = LifeIndexCard.hasTideOrTyphoonTitle(item);

                        // Items whose content is exactly "疫情播报" use that content as the page
                        // title; all others use their title.
                        String title = "疫情播报".equals(item.getContent()) ? item.getContent() : item.getTitle();
                        // buildTrafficText gets the item's suggestion type and returns non-empty
                        // text only for "traffic". isTyPhoon is true when the title mentions tide
                        // or typhoon.
                        WeatherUtils.openNewsDetail(activity, item.getUrl(), title, buildTrafficText(type), checkUrl, false, true, isTyPhoon);
                    }
                }
            }

            // The analytics label is the content for radar and typhoon tiles and the title for all
            // others.
            String label = isTyphoon ? item.getContent() : item.getTitle();
            boolean isAllowedUrl = AdHelper.shouldOpenUrlInApp(item.getUrlV2());
            // titleV2 replaces the label only for tiles other than radar and typhoon whose urlV2
            // opens in app and whose titleV2 is non-empty. This matches the title buildSuggestions
            // used when filtering.
            String customLabel = !isTyphoon && isAllowedUrl && TextUtils.isEmpty(item.getTitleV2()) == false ? item.getTitleV2() : label;
            HashMap<String, String> values = MapUtils.createHashMap(2);
            // Reports the start counter's day number as a string alongside the label.
            values.put("day", String.valueOf(StartCounter.getInstance().getEntity().getDayNumber()));
            values.put("生活指数", customLabel);
            AnalyticsUtil.onEventWithMap(activity, "Living_index", values);

            if (isTyphoon) {
                return;
            }

            // Titles that contain "穿衈" log "Dressing2". Every other tile logs its suggestion type,
            // so server items log "sale".
            if (item == null || TextUtils.isEmpty(item.getTitle()) || !item.getTitle().contains("穿衣")) {
                AnalyticsUtil.onEvent(activity, item.getSuggType());
            } else {
                AnalyticsUtil.onEvent(activity, "Dressing2");
            }
            // Writes the fallback into the shared field, so it also covers later taps until
            // bindWeather runs again.
            if (TextUtils.isEmpty(country)) {
                country = "外国";
            }
            AnalyticsUtil.onEventWithKeyValue(activity, "Home_LifeIndex_Foreign", "ChineseForeignCity", country);

            if ("星座运势".equals(item.getTitle())) {
                AnalyticsUtil.onEventWithKeyValue(BaseApplication.getAppContext(), "Horoscope_Click", "Position", "今日生活");
            }
        }
    };

    /**
     * iconSize, columns and spacing go to the adapter only. The grid itself always uses 3 spans,
     * and because it scrolls horizontally those spans are rows. The click listener is attached in
     * refreshList, not here.
     */
    public LifeIndexCard(Activity activity, View root, int iconSize, int columns, float spacing, LifeIndexCallback callback) {
        this.activity = activity;
        this.callback = callback;
        recyclerView = root.findViewById(R.id.recyclerView);
        // Stops the grid from taking focus and forces it visible no matter how the inflated layout
        // set it.
        recyclerView.setFocusable(false);
        recyclerView.setVisibility(View.VISIBLE);
        GridLayoutManager layoutManager = new GridLayoutManager(activity, 3);
        layoutManager.setOrientation(RecyclerView.HORIZONTAL);
        adapter = new SuggestionAdsAdapter(activity, layoutManager, iconSize, columns, spacing);
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setAdapter(adapter);
    }

    /**
     * Does nothing before an adapter exists. notifyDataSetChanged rebinds every tile so the new
     * size settings take effect on tiles already shown.
     */
    public void updateLayout(int iconSize, int columns, float spacing) {
        if (adapter != null) {
            adapter.configure(iconSize, columns, spacing);
            adapter.notifyDataSetChanged();
        }
    }

    /**
     * Requires weatherInfo, its basic info, its suggestion info and its daily forecast list to be
     * non-null. getTodayIndex must also return an index inside that list, or get throws.
     */
    public void bindWeather(WeatherInfo weatherInfo) {
        // Clearing first drops the previous city's server items before the new ones are added.
        suggestionAds.clear();
        suggestionInfo = weatherInfo.getSuggestionInfo();
        country = weatherInfo.getBasicInfo().getCnty();
        // A missing country also counts as overseas.
        overseas = !"中国".equals(country);
        trafficInfo = suggestionInfo.getTrafficInfo();
        nowInfo = weatherInfo.getNowInfo();
        int index = WeatherUtils.getTodayIndex(weatherInfo);
        // Sunrise and sunset tiles read this entry.
        dailyForecast = weatherInfo.getDailyForecastInfoList().get(index);

        // Only item references are copied into the card's own list, so removals in
        // buildSuggestions leave the source list unchanged. The setType and setSuggType changes
        // still reach the shared item objects.
        if (suggestionInfo.getSuggestionAdsInfo() != null) {
            suggestionAds.addAll(suggestionInfo.getSuggestionAdsInfo());
        }
    }

    /**
     * Rebuilds the full tile list on each call and then reattaches the same listener.
     */
    public void refreshList() {
        adapter.setItems(buildSuggestions());
        adapter.setClickListener(suggestionClickListener);
        if (recyclerView != null) {
            // Scrolls to 150 times the adapter's getTotalCount, for example position 3000 for 20
            // tiles. Which tile that position shows depends on the adapter.
            recyclerView.scrollToPosition(adapter.getTotalCount() * 150);
        }
    }

    /**
     * Maps a suggestion type to a detail screen. Most types pass a "type" code and a "typeName"
     * group in the bundle. Limitline opens the multi-day traffic view directly, the five
     * meteorological types share one screen, and unknown or empty types open nothing.
     */
    public final void openSuggestionDetail(SuggestionAdsInfo item) {
        if (item == null) {
            return;
        }
        String type = item.getSuggType();
        if (TextUtils.isEmpty(type)) {
            return;
        }
        Bundle bundle = new Bundle();
        // Codes are not unique across screens. For example, "motion" and "Ultravioletrays" both
        // pass "2", but to different activities.
        if ("travel".equals(type)) {
            bundle.putString("type", "1");
            bundle.putString("typeName", "旅游");
            startDetailActivity(LifeIndexDetailActivity.class, bundle);
        } else if ("motion".equals(type)) {
            bundle.putString("type", "2");
            bundle.putString("typeName", "体育");
            startDetailActivity(LifeIndexDetailActivity.class, bundle);
        } else if ("square_dance".equals(type)) {
            bundle.putString("type", "13");
            bundle.putString("typeName", "体育");
            startDetailActivity(LifeIndexDetailActivity.class, bundle);
        } else if ("Cold".equals(type)) {
            bundle.putString("type", "4");
            bundle.putString("typeName", "养生");
            startDetailActivity(LifeIndexDetailActivity.class, bundle);
        } else if ("CarWash".equals(type)) {
            bundle.putString("type", "3");
            bundle.putString("typeName", "汽车");
            startDetailActivity(LifeIndexDetailActivity.class, bundle);
        } else if ("Limitline".equals(type)) {
            MultDayWeatherActivity.launchTraffic(activity, 0);
        } else if ("Dressing".equals(type)) {
            startDetailActivity(SuggestionDressActivity.class, null);
        } else if ("Ultravioletrays".equals(type)) {
            bundle.putString("type", "2");
            startDetailActivity(SuggestionUVActivity.class, bundle);
        } else if ("exercise".equals(type)) {
            bundle.putString("type", "6");
            bundle.putString("typeName", "养生");
            startDetailActivity(LifeIndexDetailActivity.class, bundle);
        } else if ("comfort".equals(type)) {
            bundle.putString("type", "7");
            bundle.putString("typeName", "热点");
            startDetailActivity(LifeIndexDetailActivity.class, bundle);
        } else if ("dry".equals(type)) {
            bundle.putString("type", "8");
            bundle.putString("typeName", "生活");
            startDetailActivity(LifeIndexDetailActivity.class, bundle);
        } else if ("allergy".equals(type)) {
            bundle.putString("type", "9");
            bundle.putString("typeName", "养生");
            startDetailActivity(LifeIndexDetailActivity.class, bundle);
        } else if ("shopping".equals(type)) {
            bundle.putString("type", "10");
            bundle.putString("typeName", "时尚");
            startDetailActivity(LifeIndexDetailActivity.class, bundle);
        } else if ("makeup".equals(type)) {
            bundle.putString("type", "11");
            bundle.putString("typeName", "时尚");
            startDetailActivity(LifeIndexDetailActivity.class, bundle);
        } else if ("trafficweather".equals(type)) {
            bundle.putString("type", "12");
            bundle.putString("typeName", "汽车");
            startDetailActivity(LifeIndexDetailActivity.class, bundle);
        } else if ("SensoryTemp".equals(type) || "SunRise".equals(type) || "SunDown".equals(type)
                || "Pressure".equals(type) || "Visibility".equals(type)) {
            // The five meteorological tiles open the same screen with the 24-hour jump flag turned
            // off.
            bundle.putBoolean(MeteoroDetailAddUCActivity.needJump24Key, false);
            startDetailActivity(MeteoroDetailAddUCActivity.class, bundle);
        }
    }

    /**
     * The extras are nested under the single key "bundle", so target activities must read that
     * inner bundle. A null bundle adds no extra.
     */
    public final void startDetailActivity(Class<?> cls, Bundle bundle) {
        Intent intent = new Intent(activity, cls);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        if (bundle != null) {
            intent.putExtra("bundle", bundle);
        }
        activity.startActivity(intent);
    }

    /**
     * Order of the result: lunar calendar, traffic limit, filtered server items, then
     * weather-index tiles in a fixed sequence. addCustomSuggestions finally inserts radar and
     * typhoon tiles at configured positions. Each weather-index tile needs both its brief and text
     * values non-empty and not equal to the literal string "null".
     */
    public final List<SuggestionAdsInfo> buildSuggestions() {
        List<SuggestionAdsInfo> list = new ArrayList<>();
        // Uses the city's calendar, so the date shown follows the selected city rather than the
        // device clock.
        Date currentTime = DateUtils.getCityCalendar().getTime();

        // Always the first tile. Its URL slot takes the remote "CALENDAR" value.
        list.add(new SuggestionAdsInfo(activity.getString(R.string.calendar_lunar), ShareTextBuilder.formatDate(DateUtils.getYear(currentTime), DateUtils.getMonth(currentTime), DateUtils.getDayOfMonth(currentTime)), null,
                R.drawable.weather_suggestion_lunar_calendar, -1,
                null,
                RemoteConfig.getValue(activity, "CALENDAR"), 2, "Lunarcalendar"));

        // Shown only when one of the first seven week entries has traffic codes. An empty message
        // is shown as "不限行".
        if (hasTrafficLimit(trafficInfo)) {
            String msg = trafficInfo.getMsg();
            if (TextUtils.isEmpty(msg)) {
                msg = "不限行";
            }
            list.add(new SuggestionAdsInfo(activity.getString(R.string.traffic_limit), msg, trafficInfo.getDesc(),
                    R.drawable.weather_suggestion_traffic, -1,
                    null, null, 1, "Limitline"));
        }

        // 移除配置不显示的生活指数
        boolean disableAlmancian = !CalendarModeManager.getInstance().isAlmanacEnabled();
        // These flags are read once before the loop, and each removal rule below is checked in
        // order.
        boolean isProductChannel = AdHelper.isChannelAdEnabled();
        boolean isNewUserByDay2 = NewUserChecker.isNewUserByDay2();
        for (Iterator<SuggestionAdsInfo> iterator = suggestionAds.iterator(); iterator.hasNext(); ) {
            SuggestionAdsInfo adsInfo = iterator.next();
            String title = adsInfo.getTitle();
            // The title used for filtering is titleV2 whenever urlV2 opens in app, so the same
            // item can pass or fail depending on that URL.
            if (AdHelper.shouldOpenUrlInApp(adsInfo.getUrlV2())) {
                title = adsInfo.getTitleV2();
            }

            // On ad-enabled channels, removes items whose title matches a fixed set of lottery,
            // horoscope, job, check-in, game, fortune-stick and novel titles. Some are matched
            // exactly and some by substring.
            if (isProductChannel && (title.contains("抽奖")
                    || title.equals("星座")
                    || title.equals("今日星座")
                    || title.equals("找工作")
                    || title.equals("58同城")
                    || title.equals("每日签到")
                    || title.equals("大富翁")
                    || title.equals("幸运求签")
                    || title.equals("每日求签")
                    || title.equals("每日一签")
                    || title.contains("小说")
            )) {
                iterator.remove();
                continue;
            }
            // 黄历关闭时去除星座和求签
            if (disableAlmancian && (title.equals("星座")
                    || title.equals("今日星座")
                    || title.equals("幸运求签")
                    || title.equals("每日一签")
                    || title.equals("每日求签")
            )) {
                iterator.remove();
                continue;
            }
            // Checked against getTitle, not the titleV2 chosen above, so the fishing tile is
            // removed overseas whatever its URL.
            if (overseas && "钓鱼群活跃度".equals(adsInfo.getTitle())) {
                iterator.remove();
                continue;
            }
            if (AdHelper.isAlmanacUrl(adsInfo.getUrlV2()) && !CalendarModeManager.getInstance().isAlmanacEnabled()) {
                // 连接打开黄历 但是配置打开黄历关闭
                iterator.remove();
                continue;
            }
            // For users flagged by isNewUserByDay2, removes ringtone items, matched on content for
            // one wording and on contentV2 for the other.
            if (isNewUserByDay2 && ("手机彩铃".equals(adsInfo.getContent()) || "手机铃声".equals(adsInfo.getContentV2()))) {
                iterator.remove();
                continue;
            }

            // Every item that survives is retyped, so its tap goes to the title and URL routing in
            // the click listener instead of openSuggestionDetail.
            adsInfo.setType(2);
            adsInfo.setSuggType("sale");
        }

        // Server items go after the lunar and traffic tiles and before every weather-index tile.
        list.addAll(suggestionAds);
        // This task reads a copy of suggestionAds after buildSuggestions has returned. It stores the "星座运势"
        // URL in prefs only when it differs from the current HOROSCOPE remote value.
        final List<SuggestionAdsInfo> adsSnapshot = new ArrayList<>(suggestionAds);
        // Runs on a pool thread and captures the activity. If several items are titled "星座运势",
        // each differing URL is committed in turn, so the last one is the one that stays stored.
        ThreadPoolHelper.getExecutor().execute(new Runnable() {
            @Override
            public void run() {
                String horoscope;// 星座
                for (int i = 0; i < adsSnapshot.size(); i++) {
                    SuggestionAdsInfo adsInfo = adsSnapshot.get(i);
                    if (adsInfo.getTitle().equals("星座运势")) {
                        horoscope = adsInfo.getUrl();
                        String horoscope1 = RemoteConfig.getValue(BaseApplication.getAppContext(), "HOROSCOPE");
                        if (!horoscope.equals(horoscope1)) {
                            PrefsUtil.putStringCommit(activity, "HOROSCOPE", horoscope);
                        }
                    }
                }
            }
        });

        // 穿衣
        if (!TextUtils.isEmpty(suggestionInfo.getBrf_drsg()) && !TextUtils.isEmpty(suggestionInfo.getTxt_drsg())
                && !"null".equals(suggestionInfo.getBrf_drsg()) && !"null".equals(suggestionInfo.getTxt_drsg())) {
            // The same brief/text check repeats for each index below. For example, a brief of
            // "null" from the server hides the tile even when its text is present.
            list.add(new SuggestionAdsInfo(activity.getString(R.string.eng_dress), suggestionInfo.getBrf_drsg(), suggestionInfo.getTxt_drsg(), R.drawable.weather_suggestion_dress, 0
                    , null, null, 1, "Dressing"));
        }

        //体感温度
        String flu = nowInfo != null ? nowInfo.getFl() : null;
        if (nowInfo != null && !TextUtils.isEmpty(flu) && !"null".equals(flu)) {
            // The feels-like value gets "℃" appended unless WeatherUtils.hasUnit finds a unit
            // already in it.
            list.add(new SuggestionAdsInfo(activity.getString(R.string.eng_sensory_temp), flu + (WeatherUtils.hasUnit(flu) ? "" : "℃"), null,
                    R.drawable.weather_suggestion_sensory_temp, 0, null,
                    null, 1
                    , "SensoryTemp"));
        }


        // 日出
        if (dailyForecast != null && !TextUtils.isEmpty(dailyForecast.getSr())
                && !"null".equals(dailyForecast.getSr())) {
            // Sunrise and sunset come from today's forecast entry chosen in bindWeather, and each
            // is skipped on its own when empty or "null".
            list.add(new SuggestionAdsInfo(activity.getString(R.string.eng_sun_rise), dailyForecast.getSr(), null, R.drawable.weather_suggestion_sun_rise, 0, null, null, 1, "SunRise"));
        }

        //日落
        if (dailyForecast != null && !TextUtils.isEmpty(dailyForecast.getSs())
                && !"null".equals(dailyForecast.getSs())) {
            list.add(new SuggestionAdsInfo(activity.getString(R.string.eng_sun_dowm), dailyForecast.getSs(), null, R.drawable.weather_suggestion_sun_down, 0, null
                    , null, 1, "SunDown"));
        }


        //气压
        String pres = nowInfo != null ? nowInfo.getPres() : null;
        if (nowInfo != null && !TextUtils.isEmpty(pres) && !"null".equals(pres)) {
            // A bare value such as "1013" becomes "1013hPa", while a value that already has a unit
            // is shown as is.
            list.add(new SuggestionAdsInfo(activity.getString(R.string.eng_pressure), WeatherUtils.hasUnit(pres) ? pres : String.format("%shPa", pres), null,
                    R.drawable.weather_suggestion_pressure, 0, null
                    , null, 1, "Pressure"));
        }


        //能见度
        String vis = nowInfo != null ? nowInfo.getVis() : null;
        if (nowInfo != null && !TextUtils.isEmpty(vis) && !"null".equals(vis)) {
            // A bare visibility such as "10" becomes "10km".
            list.add(new SuggestionAdsInfo(activity.getString(R.string.eng_visibility), WeatherUtils.hasUnit(vis) ? vis : String.format("%skm", vis), null,
                    R.drawable.weather_suggestion_visibility, 0, null
                    , null, 1, "Visibility"));
        }


        // 感冒
        if (!TextUtils.isEmpty(suggestionInfo.getBrf_flu()) && !TextUtils.isEmpty(suggestionInfo.getTxt_flu())
                && !"null".equals(suggestionInfo.getBrf_flu()) && !"null".equals(suggestionInfo.getTxt_flu())) {
            list.add(new SuggestionAdsInfo(activity.getString(R.string.eng_cold), suggestionInfo.getBrf_flu(),
                    suggestionInfo.getTxt_flu(),
                    R.drawable.weather_suggestion_cold, 0, null, null, 1, "Cold"));
        }


        // 运动
        if (hasSportData()) {
            list.add(new SuggestionAdsInfo(activity.getString(R.string.eng_sport), suggestionInfo.getBrf_sport(),
                    suggestionInfo.getTxt_sport(),
                    R.drawable.weather_suggestion_sport, 0, null, null, 1, "motion"));
        }

        // 紫外线
        if (!TextUtils.isEmpty(suggestionInfo.getBrf_uv()) && !TextUtils.isEmpty(suggestionInfo.getTxt_uv())
                && !"null".equals(suggestionInfo.getBrf_uv()) && !"null".equals(suggestionInfo.getTxt_uv())) {
            list.add(new SuggestionAdsInfo(activity.getString(R.string.eng_uv), suggestionInfo.getBrf_uv(),
                    suggestionInfo.getTxt_uv(),
                    R.drawable.weather_suggestion_uv, 0, null, null, 1, "Ultravioletrays"));
        }


        // 广场舞
        if (hasSportData()) {
            list.add(new SuggestionAdsInfo(activity.getString(R.string.square_dance), suggestionInfo.getBrf_sport(),
                    suggestionInfo.getTxt_sport(),
                    R.drawable.weather_suggestion_square_dance, 0, null, null, 1, "square_dance"));
        }


        // 洗车
        if (!TextUtils.isEmpty(suggestionInfo.getBrf_cw()) && !TextUtils.isEmpty(suggestionInfo.getTxt_cw())
                && !"null".equals(suggestionInfo.getBrf_cw()) && !"null".equals(suggestionInfo.getTxt_cw())) {
            list.add(new SuggestionAdsInfo(activity.getString(R.string.eng_car_wash), suggestionInfo.getBrf_cw(),
                    suggestionInfo.getTxt_cw(),
                    R.drawable.weather_suggestion_car, 0, null, null, 1, "CarWash"));
        }


        // 旅游
        if (!TextUtils.isEmpty(suggestionInfo.getBrf_trav()) && !TextUtils.isEmpty(suggestionInfo.getTxt_trav())
                && !"null".equals(suggestionInfo.getBrf_trav()) && !"null".equals(suggestionInfo.getTxt_trav())) {
            list.add(new SuggestionAdsInfo(activity.getString(R.string.eng_travel), suggestionInfo.getBrf_trav(),
                    suggestionInfo.getTxt_trav(),
                    R.drawable.weather_suggestion_travel, 0, null, null, 1, "travel"));
        }


        // 锻炼指数
        if (!TextUtils.isEmpty(suggestionInfo.getBrf_exercise()) && !TextUtils.isEmpty(suggestionInfo.getTxt_exercise())
                && !"null".equals(suggestionInfo.getBrf_exercise()) && !"null".equals(suggestionInfo.getTxt_exercise())) {
            list.add(new SuggestionAdsInfo(activity.getString(R.string.eng_exercise), suggestionInfo.getBrf_exercise(),
                    suggestionInfo.getTxt_exercise(),
                    R.drawable.weather_suggestion_exercise, 0, null, null, 1, "exercise"));
        }


        // 舒适度指数
        if (!TextUtils.isEmpty(suggestionInfo.getBrf_comf()) && !TextUtils.isEmpty(suggestionInfo.getTxt_comf())
                && !"null".equals(suggestionInfo.getBrf_comf()) && !"null".equals(suggestionInfo.getTxt_comf())) {
            list.add(new SuggestionAdsInfo(activity.getString(R.string.eng_comfort), suggestionInfo.getBrf_comf(),
                    suggestionInfo.getTxt_comf(),
                    R.drawable.weather_suggestion_comfort, 0, null, null, 1, "comfort"));
        }


        // Drying index, added under the same brief/text rule as the other indices.
        if (!TextUtils.isEmpty(suggestionInfo.getBrf_dry()) && !TextUtils.isEmpty(suggestionInfo.getTxt_dry())
                && !"null".equals(suggestionInfo.getBrf_dry()) && !"null".equals(suggestionInfo.getTxt_dry())) {
            list.add(new SuggestionAdsInfo(activity.getString(R.string.eng_dry), suggestionInfo.getBrf_dry(),
                    suggestionInfo.getTxt_dry(),
                    R.drawable.weather_suggestion_dry, 0, null, null, 1, "dry"));
        }


        // 过敏指数
        if (!TextUtils.isEmpty(suggestionInfo.getBrf_allergy()) && !TextUtils.isEmpty(suggestionInfo.getTxt_allergy())
                && !"null".equals(suggestionInfo.getBrf_allergy()) && !"null".equals(suggestionInfo.getTxt_allergy())) {
            list.add(new SuggestionAdsInfo(activity.getString(R.string.eng_allergy), suggestionInfo.getBrf_allergy(),
                    suggestionInfo.getTxt_allergy(),
                    R.drawable.weather_suggestion_allergy, 0, null, null, 1, "allergy"));
        }


        // 购物指数
        if (!TextUtils.isEmpty(suggestionInfo.getBrf_shopping()) && !TextUtils.isEmpty(suggestionInfo.getTxt_shopping())
                && !"null".equals(suggestionInfo.getBrf_shopping()) && !"null".equals(suggestionInfo.getTxt_shopping())) {
            list.add(new SuggestionAdsInfo(activity.getString(R.string.eng_shopping), suggestionInfo.getBrf_shopping(),
                    suggestionInfo.getTxt_shopping(),
                    R.drawable.weather_suggestion_shopping, 0, null, null, 1, "shopping"));
        }


        // 化妆指数
        if (!TextUtils.isEmpty(suggestionInfo.getBrf_makeUp()) && !TextUtils.isEmpty(suggestionInfo.getTxt_makeUp())
                && !"null".equals(suggestionInfo.getBrf_makeUp()) && !"null".equals(suggestionInfo.getTxt_makeUp())) {
            list.add(new SuggestionAdsInfo(activity.getString(R.string.eng_makeup), suggestionInfo.getBrf_makeUp(),
                    suggestionInfo.getTxt_makeUp(),
                    R.drawable.weather_suggestion_makeup, 0, null, null, 1, "makeup"));
        }


        // 交通气象指数
        if (!TextUtils.isEmpty(suggestionInfo.getBrf_trafficWeather()) && !TextUtils.isEmpty(suggestionInfo.getTxt_trafficWeather())
                && !"null".equals(suggestionInfo.getBrf_trafficWeather()) && !"null".equals(suggestionInfo.getTxt_trafficWeather())) {
            list.add(new SuggestionAdsInfo(activity.getString(R.string.eng_traffic_weather), suggestionInfo.getBrf_trafficWeather(),
                    suggestionInfo.getTxt_trafficWeather(),
                    R.drawable.weather_suggestion_traffic_weather, 0, null, null, 1, "trafficweather"));
        }

        // Runs last so that configured positions count against the complete list, including the
        // server items.
        addCustomSuggestions(list);

        return list;
    }

    /**
     * Reads LIFE_INDEX_CONFIG as ";"-separated entries of the form type_order, with an optional
     * third "_" field for the typhoon colour. The order is a 1-based position in the list. Only
     * the first radar entry and the first typhoon entry are used, and other types are ignored.
     * Nothing is added overseas or when the config is empty.
     */
    public final void addCustomSuggestions(List<SuggestionAdsInfo> list) {
        String rawConfig = RemoteConfig.getValue(BaseApplication.getAppContext(), "LIFE_INDEX_CONFIG");
        if (overseas || TextUtils.isEmpty(rawConfig)) {
            return;
        }

        List<SortedSuggestion> sortedItems = new ArrayList<>();
        boolean radarAdded = false;
        boolean typhoonAdded = false;
        // Example: "radar_3;typhoon_1_blue" sorts typhoon (order 1) before radar (order 3).
        // Typhoon is inserted at index 0, then radar at index 2, which counts the typhoon tile
        // already inserted.
        String[] entries = rawConfig.split(";");
        for (int i = 0; i < entries.length; i++) {
            String entry = entries[i].trim();
            if (TextUtils.isEmpty(entry)) {
                continue;
            }
            String[] parts = entry.split("_");
            // Entries with no order field are skipped.
            if (parts.length < 2) {
                continue;
            }
            int order;
            try {
                order = Integer.parseInt(parts[1].trim());
                // Orders of zero or less, and orders that are not numbers, skip the entry, so a
                // later entry of the same type can still be used.
                if (order <= 0) {
                    continue;
                }
            } catch (NumberFormatException ignored) {
                continue;
            }

            String type = parts[0].trim();
            if ("radar".equals(type) && !radarAdded) {
                SuggestionAdsInfo radarInfo = new SuggestionAdsInfo(activity.getString(R.string.name_radar),
                        activity.getString(R.string.desc_radar),
                        null,
                        R.drawable.weather_suggestion_radar, 0, null, null, 1, "radar");
                sortedItems.add(new SortedSuggestion(order, i, radarInfo));
                radarAdded = true;
                continue;
            }

            if ("typhoon".equals(type) && !typhoonAdded) {
                // Any colour field other than "blue", or a missing one, selects the red typhoon
                // icon.
                String typhoonType = parts.length > 2 ? parts[2].trim() : "";
                int iconRes = "blue".equals(typhoonType) ? R.drawable.weather_suggestion_typhoon_blue : R.drawable.weather_suggestion_typhoon_red;
                SuggestionAdsInfo typhoonInfo = new SuggestionAdsInfo(activity.getString(R.string.name_typhoon),
                        activity.getString(R.string.desc_typhoon),
                        null,
                        iconRes, 0, null, null, 1, "typhoon");
                sortedItems.add(new SortedSuggestion(order, i, typhoonInfo));
                typhoonAdded = true;
            }
        }

        // Sorts by order and breaks ties by position in the config, so tiles with equal orders
        // keep the order they were written in.
        Collections.sort(sortedItems, new Comparator<SortedSuggestion>() {
            @Override
            public int compare(SortedSuggestion first, SortedSuggestion second) {
                int orderCompare = Integer.compare(first.order, second.order);
                if (orderCompare != 0) {
                    return orderCompare;
                }
                return Integer.compare(first.index, second.index);
            }
        });

        // Tiles that share an order are placed one after another. For example, two tiles at order
        // 2 land at indices 1 and 2.
        int lastOrder = -1;
        int sameOrderCount = 0;
        for (SortedSuggestion item : sortedItems) {
            if (item.order == lastOrder) {
                sameOrderCount++;
            } else {
                lastOrder = item.order;
                sameOrderCount = 0;
            }
            // Converts the 1-based order to an index and clamps it to the list size. For example,
            // order 99 on a 20-tile list appends at index 20.
            int insertIndex = Math.min(item.order - 1 + sameOrderCount, list.size());
            list.add(insertIndex, item.info);
        }
    }

    /**
     * Requires suggestionInfo to be set, which bindWeather does.
     */
    public final boolean hasSportData() {
        return !TextUtils.isEmpty(suggestionInfo.getBrf_sport()) && !TextUtils.isEmpty(suggestionInfo.getTxt_sport())
                && !"null".equals(suggestionInfo.getBrf_sport()) && !"null".equals(suggestionInfo.getTxt_sport());
    }

    /**
     * Returns true when any of the first seven week entries has non-empty traffic codes. A null
     * trafficInfo or an empty week list gives false. A null week list throws inside the size
     * check, and the catch then returns false.
     */
    public final boolean hasTrafficLimit(TrafficInfo trafficInfo) {
        boolean flag = false;
        try {
            if (trafficInfo == null || trafficInfo.getWeek().size() <= 0) {
                return false;
            }
            List<TrafficInfo.WeekTra> weeks = trafficInfo.getWeek();
            if (weeks == null) {
                return false;
            }
            for (int i = 0; i < weeks.size(); i++) {
                if (!TextUtils.isEmpty(weeks.get(i).getTrafficCodes())) {
                    // Entries at index 7 or later never count, even if they are the only ones with
                    // codes.
                    if (i < 7) {
                        flag = true;
                        break;
                    }
                }
            }
        } catch (Exception e) {
        }
        return flag;
    }

    /**
     * Returns share text only for the "traffic" suggestion type. The city comes from the global
     * city list at AppState.currentCityIndex, which must be a valid index into that list. Missing
     * weather or missing trafficInfo give an empty string.
     */
    public final String buildTrafficText(String type) {
        if (!"traffic".equals(type)) {
            return "";
        }
        if (WeatherUtils.getWeatherMap().size() <= 0 || WeatherUtils.getCityList().size() <= 0) {
            return "";
        }
        WeatherInfo currentWeather = WeatherUtils.getWeatherMap().get(WeatherUtils.getCityList().get(AppState.currentCityIndex));
        if (currentWeather == null || trafficInfo == null) {
            return "";
        }
        // A fixed Chinese announcement built from the current city's name and the traffic message.
        return "我通过#爱尚天气#为您播报，今天，" + currentWeather.getBasicInfo().getCity() + "机动车尾号" + trafficInfo.getMsg() + "限行。";
    }

    /**
     * Checks for the tide or typhoon keywords in the title. The item must be non-null, and a null
     * or empty title gives false. The result becomes the last argument to openNewsDetail.
     */
    public static boolean hasTideOrTyphoonTitle(SuggestionAdsInfo item) {
        String title = item.getTitle();
        return !TextUtils.isEmpty(title) && (title.contains("潮汐") || title.contains("台风"));
    }

    /**
     * Implemented by the host screen to handle radar and typhoon tiles, which this card does not
     * open itself.
     */
    public interface LifeIndexCallback {
        void onTyphoonClick();

        void onRadarClick();
    }

    /**
     * Pairs a custom tile with its 1-based order and its position in the config, which the sort
     * uses to break ties.
     */
    public static final class SortedSuggestion {
        public final int order;
        public final int index;
        public final SuggestionAdsInfo info;

        public SortedSuggestion(int order, int index, SuggestionAdsInfo info) {
            this.order = order;
            this.index = index;
            this.info = info;
        }
    }
}
