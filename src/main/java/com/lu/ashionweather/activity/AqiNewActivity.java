/*
 * Shows the air-quality screen for the city selected by AppState.cachedIntC: an animated AQI
 * panel, six pollutant rows, forecast tabs, a ranking card, an ad slot, and a map with monitoring
 * stations listed beneath it. initData reads the cached WeatherInfo and derives aqi and a
 * "lon,lat" string. initView dereferences weatherInfo, so it needs that entry already set. When
 * the panel's animation ends, the presenter's loadData is called with the string. The station
 * response arrives in onGaoFenLocation, which sorts the stations, stores them in the static
 * locationBean, builds the map markers and fills the list adapter. Sizes are derived from
 * winRatio, heightPx and widthPx and are reapplied by changeViewDisplay.
 */
package com.lu.ashionweather.activity;

import app.weather.ui.WeatherBackgrounds;
import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentTransaction;
import androidx.lifecycle.Observer;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.amap.api.maps2d.AMap;
import com.amap.api.maps2d.AMapUtils;
import com.amap.api.maps2d.CameraUpdateFactory;
import com.amap.api.maps2d.MapView;
import com.amap.api.maps2d.UiSettings;
import com.amap.api.maps2d.model.BitmapDescriptorFactory;
import com.amap.api.maps2d.model.CameraPosition;
import com.amap.api.maps2d.model.LatLng;
import com.amap.api.maps2d.model.Marker;
import com.amap.api.maps2d.model.MarkerOptions;
import com.amap.api.maps2d.model.MyLocationStyle;
import com.efs.sdk.launch.LaunchManager;
import com.jeremyliao.liveeventbus.LiveEventBus;
import com.lu.ashionweather.MyApplication;
import com.lu.ashionweather.R;
import com.lu.ashionweather.aqibean.GasInfo;
import com.lu.ashionweather.aqibean.GasInfoCollections;
import com.lu.ashionweather.bean.UserInfo;
import com.lu.ashionweather.bean.gaofen.GaoFenLocationBean;
import com.lu.ashionweather.bean.gaofen.MapShowType;
import com.lu.ashionweather.bean.gaofen.RtAirStations;
import com.lu.ashionweather.bean.heweather.BasicInfo;
import com.lu.ashionweather.bean.heweather.WeatherInfo;
import com.lu.ashionweather.fragment.aqi.AirForecastFragment;
import com.lu.ashionweather.fragment.aqi.DaysForecastFragment;
import com.lu.ashionweather.presenter.GaoFenAqiPresenter;
import com.lu.ashionweather.utils.FastClickUtil;
import com.lu.ashionweather.view.Air_quality_direction;
import com.lu.ashionweather.view.weatherairpollute.view.AirPollutePanelView;
import com.lu.base.BaseApplication;
import com.lu.figerflyads.bean.AdParameter;
import com.lu.figerflyads.bean.NativeAdsInfo;
import com.lu.textsize.TextSizeManager;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import ads.control.AdHelper;
import ads.control.AdPositionFactory;
import ads.control.NativeAdsFactory;
import ads.control.VpnAdState;
import app.ad.banner.WeatherAdHelper;
import com.lu.recommendapp.utils.statusbar.StatusBarUtil;
import app.update.dialog.ThirdPartyDialog;
import app.config.AppState;
import ad.helper.AdDisplayHelper;
import app.city.adapter.AirStationAdapter;
import app.city.adapter.MarkerInfoWindowAdapter;
import app.weather.order.ui.WeatherRankCard;
import app.callback2.GaoFenLocationCallback;
import app.membership.MembershipManager;
import app.login.dialog.LoginLauncher;
import app.weather.ui.NotificationUtils;
import app.weather.ui.ShareHelper;
import com.lu.ashionweather.utils.WeatherUtils;
import app.news.config.NewsUtils;
import app.stat.AnalyticsUtil;
import app.stat.PrefsUtil;
import com.lu.textsize.TextSizeUtils;
import app.readmode.theme.ReadModeTheme;
import app.readmode.theme.ThemeHelper;
import app.util.ActivityStack;
import app.util.DeviceUtils;
import app.util.LocaleUtils;
import app.util.MapUtils;
import app.util.StartCounter;

/**
 * Much of the layout work runs twice, once from initView and again from changeViewDisplay, so
 * every sizing method here must give the same result when repeated on views it has already
 * adjusted.
 */
@SuppressLint("NewApi")
public class AqiNewActivity extends BaseActivity implements GaoFenLocationCallback {

    /**
     * Static, so it outlives this instance. Only onGaoFenLocation writes it. Until a response
     * arrives, it holds null or whatever an earlier instance stored, and addStationMarkers and the
     * locate button read it as it stands.
     */
    public static GaoFenLocationBean locationBean;

    /**
     * Stays null when the selected city has no cached entry; onResume then sends the user to
     * StartActivity instead of refreshing the page.
     */
    private WeatherInfo weatherInfo;
    /**
     * Set to this activity in initView and used by the share button to build and send the text.
     */
    private Context context;

    /**
     * Built in initData as longitude first, then latitude, joined by a comma; the panel's
     * animation-end listener skips loadData while it is empty or null.
     */
    private String latLng;

    /**
     * True when the selected city-list entry is the literal "Location"; it decides whether
     * stations are sorted by distance and, through the stored bean, how initMap positions the
     * camera.
     */
    private boolean locationCity;
    /**
     * Origin for station distances, filled by loadUserLongLatFromLocationFile; if the cached city
     * parts are missing or too short, these keep 0.0 or an earlier value, and distances are
     * measured from there.
     */
    private double lat = 0.0;
    private double lon = 0.0;

    private RecyclerView recyclerView;
    private AirStationAdapter stationAdapter;

    private NestedScrollView scrollView;
    private CardView cardView;
    /**
     * Reused buffer for getLocationOnScreen; index 1 holds the map card's top edge in screen
     * pixels, which updateNestedScrolling compares with the top bar.
     */
    private int[] location = new int[2];

    private RelativeLayout rlTop;
    private Air_quality_direction direction;
    private TextView aqi_level_textView;
    private LinearLayout statusBarView;

    private RelativeLayout rlYd;
    private View adBelow;

    private TextView openTv;
    private TextView tv2;
    private TextView tv3;
    private TextView tv5;
    private TextView tv6;
    private TextView tv;
    private TextView tv1;
    private GaoFenAqiPresenter gaoFenAqiPresenter;

    private TextView textView;

    private AirPollutePanelView airPollutePanelView;

    private View linePm10;
    private View linePm25;
    private View lineNO2;
    private View lineSo2;
    private View lineCo;
    private View lineO3;

    private WeatherRankCard weatherRankCard;

    private AMap aMap;
    private MapView mapView = null;
    /**
     * Rebuilt on each addStationMarkers call and handed to the station adapter together with aMap,
     * so list rows and map markers refer to the same objects.
     */
    private List<Marker> markers = new ArrayList<>();

    /**
     * cameraChangePosition is written by the MAP_LOCATION_CHANGE event and cameraFinishPosition by
     * the map's camera-change listener set in initMap.
     */
    private CameraPosition cameraChangePosition;
    private CameraPosition cameraFinishPosition;
    private ImageView btnLocationMap;
    private FrameLayout fl;

    /**
     * Caches each pollutant row's sub-views as [name TextView, value TextView, background view],
     * so repeated setAirContent calls skip findViewById.
     */
    private final Map<View, List<View>> map = new HashMap<>();

    private AirForecastFragment fragment3;
    /**
     * Index into both the titles and fragments arrays built in initView; it starts at 0, so the
     * first tab is selected and its fragment shown.
     */
    private int currentTab;

    /**
     * Created once by showLocationPermissionDialog and never cleared in this class, so the
     * permission prompt is built at most once per activity instance.
     */
    private ThirdPartyDialog dialog;

    private LinearLayout llBelow;
    private LinearLayout llLevelTwo;
    private LinearLayout llOnly;
    private LinearLayout rlLeft;
    private LinearLayout llTabs;
    private View rlContent;
    private View rlOpenMember;

    /**
     * Parsed in initData from the AQI, PM2.5 or PM10 string, in that order; it stays 0 when none
     * of them parses. It drives the panel animation, the level texts and the detail-screen
     * argument.
     */
    private int aqi;

    private AdParameter adParameter;
    /**
     * Each of the two ad layouts is created on first need by prepareAdInfo and then reused;
     * currentAdInfo points at whichever one matches the current screen width class.
     */
    private NativeAdsInfo wideScreenAdInfo;
    private NativeAdsInfo narrowScreenAdInfo;
    private NativeAdsInfo currentAdInfo;

    /**
     * Starts the screen and logs an "airquality" event carrying the launch-day number and a
     * language tag, which depends on LocaleUtils.isChinese.
     */
    public static void launch(Context context) {
        Intent intent = new Intent(context, AqiNewActivity.class);
        // FLAG_ACTIVITY_NEW_TASK lets callers start this from a non-Activity context such as the
        // application context.
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
        HashMap<String, String> map = MapUtils.createHashMap(2);
        map.put("day", String.valueOf(StartCounter.getInstance().getEntity().getDayNumber()));
        if (LocaleUtils.isChinese()) {
            map.put("语言", "中国");
        } else {
            map.put("语言", "外国");
        }
        AnalyticsUtil.onEventWithMap(context, "airquality", map);
    }

    /**
     * Runs after the map card has been laid out, so getLocationOnScreen returns real coordinates
     * before nested scrolling is decided.
     */
    private void onMapCardLaidOut() {
        cardView.getLocationOnScreen(location);
        updateNestedScrolling();
    }

    /**
     * Applies one of three size tiers, selected by TextSizeManager.textSizeType: SMALL and MIDDLE
     * share a tier. Each tier restarts the AQI panel animation, scales the title and tab texts,
     * redraws the six pollutant rows, and resizes the direction view and the two row containers.
     */
    private void applyTextSizeLayout() {
        TextView[] dayTextView = new TextView[]{tv1, tv5, tv6};
        TextView[] tvTitle = new TextView[]{tv, openTv, tv2, tv3, aqi_level_textView};

        FrameLayout.LayoutParams layoutParams1 = (FrameLayout.LayoutParams) direction.getLayoutParams();

        LinearLayout.LayoutParams layoutParams2 = (LinearLayout.LayoutParams) llBelow.getLayoutParams();
        LinearLayout.LayoutParams layoutParams3 = (LinearLayout.LayoutParams) llLevelTwo.getLayoutParams();

        switch (TextSizeManager.textSizeType) {
            case SMALL:
            case MIDDLE:
                // The panel animation restarts here on every call, and its end listener registered
                // in initView starts a new station load, so each changeViewDisplay can trigger
                // another request.
                airPollutePanelView.startAnimation(aqi, DeviceUtils.getScaledSize(winRatio, heightPx, 16),
                        DeviceUtils.getScaledSize(winRatio, heightPx, 72),
                        DeviceUtils.getScaledSize(winRatio, heightPx, 20));

                TextSizeUtils.setTextSize(DeviceUtils.getScaledTextSize(winRatio, heightPx, 16), tvTitle);
                TextSizeUtils.setTextSize(DeviceUtils.getScaledTextSize(winRatio, heightPx, 14), dayTextView);

                // Without AQI info, the pollutant rows keep their previous text and colour; only
                // the sizes in the rest of this case are updated.
                if (weatherInfo.getAqiInfo() != null) {
                    setAirContent(linePm10, "PM10", weatherInfo.getAqiInfo().getPm10(), DeviceUtils.getScaledTextSize(winRatio, heightPx, 12), DeviceUtils.getScaledTextSize(winRatio, heightPx, 18));
                    setAirContent(linePm25, "PM2.5", weatherInfo.getAqiInfo().getPm25(), DeviceUtils.getScaledTextSize(winRatio, heightPx, 12), DeviceUtils.getScaledTextSize(winRatio, heightPx, 18));
                    setAirContent(lineNO2, "NO2", weatherInfo.getAqiInfo().getNo2(), DeviceUtils.getScaledTextSize(winRatio, heightPx, 12), DeviceUtils.getScaledTextSize(winRatio, heightPx, 18));
                    setAirContent(lineSo2, "SO2", weatherInfo.getAqiInfo().getSo2(), DeviceUtils.getScaledTextSize(winRatio, heightPx, 12), DeviceUtils.getScaledTextSize(winRatio, heightPx, 18));
                    setAirContent(lineCo, "CO", weatherInfo.getAqiInfo().getCo(), DeviceUtils.getScaledTextSize(winRatio, heightPx, 12), DeviceUtils.getScaledTextSize(winRatio, heightPx, 18));
                    setAirContent(lineO3, "O3", weatherInfo.getAqiInfo().getO3(), DeviceUtils.getScaledTextSize(winRatio, heightPx, 12), DeviceUtils.getScaledTextSize(winRatio, heightPx, 18));
                }

                // These edit the direction view's LayoutParams object in place; only llBelow and
                // llLevelTwo are passed back through setLayoutParams below.
                layoutParams1.width = DeviceUtils.getCachedScaledPx(winRatio, heightPx, 72f);
                layoutParams1.height = DeviceUtils.getCachedScaledPx(winRatio, heightPx, 100f);
                layoutParams2.height = DeviceUtils.getCachedScaledPx(winRatio, heightPx, 40f);
                layoutParams3.height = DeviceUtils.getCachedScaledPx(winRatio, heightPx, 40f);
                break;
            case LARGE:
                airPollutePanelView.startAnimation(aqi, DeviceUtils.getScaledSize(winRatio, heightPx, 18), DeviceUtils.getScaledSize(winRatio, heightPx, 80), DeviceUtils.getScaledSize(winRatio, heightPx, 22));
                TextSizeUtils.setTextSize(DeviceUtils.getScaledTextSize(winRatio, heightPx, 18), tvTitle);
                TextSizeUtils.setTextSize(DeviceUtils.getScaledTextSize(winRatio, heightPx, 16), dayTextView);

                if (weatherInfo.getAqiInfo() != null) {
                    // On narrow screens, the larger tiers split the PM labels over two lines.
                    // setAirContent strips the newline for the tag, so clicks still report "PM10".
                    setAirContent(linePm10, DeviceUtils.isWideScreen(winRatio) ? "PM10" : "PM\n10", weatherInfo.getAqiInfo().getPm10(), DeviceUtils.getScaledTextSize(winRatio, heightPx, 14), DeviceUtils.getScaledTextSize(winRatio, heightPx, 20));
                    setAirContent(linePm25, DeviceUtils.isWideScreen(winRatio) ? "PM2.5" : "PM\n2.5", weatherInfo.getAqiInfo().getPm25(), DeviceUtils.getScaledTextSize(winRatio, heightPx, 14), DeviceUtils.getScaledTextSize(winRatio, heightPx, 20));
                    setAirContent(lineNO2, "NO2", weatherInfo.getAqiInfo().getNo2(), DeviceUtils.getScaledTextSize(winRatio, heightPx, 14), DeviceUtils.getScaledTextSize(winRatio, heightPx, 20));
                    setAirContent(lineSo2, "SO2", weatherInfo.getAqiInfo().getSo2(), DeviceUtils.getScaledTextSize(winRatio, heightPx, 14), DeviceUtils.getScaledTextSize(winRatio, heightPx, 20));
                    setAirContent(lineCo, "CO", weatherInfo.getAqiInfo().getCo(), DeviceUtils.getScaledTextSize(winRatio, heightPx, 14), DeviceUtils.getScaledTextSize(winRatio, heightPx, 20));
                    setAirContent(lineO3, "O3", weatherInfo.getAqiInfo().getO3(), DeviceUtils.getScaledTextSize(winRatio, heightPx, 14), DeviceUtils.getScaledTextSize(winRatio, heightPx, 20));
                }

                layoutParams1.width = DeviceUtils.getCachedScaledPx(winRatio, heightPx, 80f);
                layoutParams1.height = DeviceUtils.getCachedScaledPx(winRatio, heightPx, 120f);
                layoutParams2.height = DeviceUtils.getCachedScaledPx(winRatio, heightPx, 46f);
                layoutParams3.height = DeviceUtils.getCachedScaledPx(winRatio, heightPx, 46f);
                break;

            case MAX:
                airPollutePanelView.startAnimation(aqi, DeviceUtils.getScaledSize(winRatio, heightPx, 20), DeviceUtils.getScaledSize(winRatio, heightPx, 88), DeviceUtils.getScaledSize(winRatio, heightPx, 24));
                TextSizeUtils.setTextSize(DeviceUtils.getScaledTextSize(winRatio, heightPx, 20), tvTitle);
                TextSizeUtils.setTextSize(DeviceUtils.getScaledTextSize(winRatio, heightPx, 18), dayTextView);

                if (weatherInfo.getAqiInfo() != null) {
                    setAirContent(linePm10, DeviceUtils.isWideScreen(winRatio) ? "PM10" : "PM\n10", weatherInfo.getAqiInfo().getPm10(), DeviceUtils.getScaledTextSize(winRatio, heightPx, 16), DeviceUtils.getScaledTextSize(winRatio, heightPx, 22));
                    setAirContent(linePm25, DeviceUtils.isWideScreen(winRatio) ? "PM2.5" : "PM\n2.5", weatherInfo.getAqiInfo().getPm25(), DeviceUtils.getScaledTextSize(winRatio, heightPx, 16), DeviceUtils.getScaledTextSize(winRatio, heightPx, 22));
                    setAirContent(lineNO2, "NO2", weatherInfo.getAqiInfo().getNo2(), DeviceUtils.getScaledTextSize(winRatio, heightPx, 16), DeviceUtils.getScaledTextSize(winRatio, heightPx, 22));
                    setAirContent(lineSo2, "SO2", weatherInfo.getAqiInfo().getSo2(), DeviceUtils.getScaledTextSize(winRatio, heightPx, 16), DeviceUtils.getScaledTextSize(winRatio, heightPx, 22));
                    setAirContent(lineCo, "CO", weatherInfo.getAqiInfo().getCo(), DeviceUtils.getScaledTextSize(winRatio, heightPx, 16), DeviceUtils.getScaledTextSize(winRatio, heightPx, 22));
                    setAirContent(lineO3, "O3", weatherInfo.getAqiInfo().getO3(), DeviceUtils.getScaledTextSize(winRatio, heightPx, 16), DeviceUtils.getScaledTextSize(winRatio, heightPx, 22));
                }

                layoutParams1.width = DeviceUtils.getCachedScaledPx(winRatio, heightPx, 90f);
                layoutParams1.height = DeviceUtils.getCachedScaledPx(winRatio, heightPx, 136f);
                layoutParams2.height = DeviceUtils.getCachedScaledPx(winRatio, heightPx, 50f);
                layoutParams3.height = DeviceUtils.getCachedScaledPx(winRatio, heightPx, 50f);
                break;
            // For any other size type, the sizes stay as they are, but the two row params are
            // still re-set below.
            default:
                break;
        }
        // Re-setting the params requests a layout pass, so the new heights from the chosen tier
        // take effect.
        llBelow.setLayoutParams(layoutParams2);
        llLevelTwo.setLayoutParams(layoutParams3);
    }

    /**
     * Works on the caller's list in place. Entries named "apollo" are always removed. Only for the
     * located city are the stations also given a distance from the cached user position and sorted
     * nearest first.
     */
    private void sortStationsByDistance(List<RtAirStations> originalList) {

        if (locationCity) {

            // Refreshes lat and lon from the cached city file before any distance is computed.
            loadUserLongLatFromLocationFile();

            // Walks from the end, so removing an entry does not shift the indices still to be
            // visited.
            for (int i = originalList.size() - 1; i >= 0; i--) {
                RtAirStations item = originalList.get(i);
                if ("apollo".equals(item.getName())) {
                    originalList.remove(i);
                    continue;
                }

                double stationLat = item.getLat();
                double stationLon = item.getLon();

                // Straight-line distance from the user position to the station, stored on the
                // station item so the comparator and the list rows can read it.
                item.setDistance(AMapUtils.calculateLineDistance(
                        new LatLng(lat, lon),
                        new LatLng(stationLat, stationLon)
                ));
            }

            // Collections.sort is stable, so stations at equal distance keep the order they
            // arrived in.
            Collections.sort(originalList, new Comparator<RtAirStations>() {
                @Override
                public int compare(RtAirStations o1, RtAirStations o2) {
                    return Double.compare(o1.getDistance(), o2.getDistance());
                }
            });
        } else {
            // For other cities, the server order is kept and only the "apollo" entries are
            // dropped.
            for (int i = originalList.size() - 1; i >= 0; i--) {
                if ("apollo".equals(originalList.get(i).getName())) {
                    originalList.remove(i);
                }
            }
        }
    }

    /**
     * Rebuilds the map markers from the static locationBean. The map and the marker list are
     * cleared first, so a missing bean, result, AQI block or station list leaves an empty map
     * rather than stale markers.
     */
    private void addStationMarkers(String aqiText) {
        aMap.clear();
        markers.clear();

        if (locationBean == null) return;
        GaoFenLocationBean.ResultBean resultBean = locationBean.getResult();
        if (resultBean == null) return;
        GaoFenLocationBean.ResultBean.RealtimeAqiBean realtimeAqiBean = resultBean.getRealtimeAqi();
        if (realtimeAqiBean == null) return;

        List<RtAirStations> stations = realtimeAqiBean.getStations();
        if (stations == null) return;

        for (int i = 0; i < stations.size(); i++) {
            RtAirStations station = stations.get(i);
            // stations with ID "-1" get no marker
            if ("-1".equals(station.getStationID())) {
                continue;
            }
            LatLng latLng = new LatLng(station.getLat(), station.getLon());
            double aqi = station.getAqi();

            // Every marker gets the same snippet, built from the whole result, while its icon is a
            // view rendered from that station's AQI and the display type passed in.
            Marker marker = aMap.addMarker(new MarkerOptions()
                    .position(latLng)
                    .title(station.getName())
                    .snippet(gaoFenAqiPresenter.buildSnippet(resultBean))
                    .icon(BitmapDescriptorFactory.fromView(gaoFenAqiPresenter.createMarkerView(aqi, aqiText))));

            markers.add(marker);
        }
        // The adapter is set after the markers exist; it receives this activity to build the info
        // window contents.
        aMap.setInfoWindowAdapter(new MarkerInfoWindowAdapter(this));
    }

    /**
     * Maps aqi to one of six texts using the upper bounds 50, 100, 150, 200 and 300. For example,
     * 120 fails the first two checks and returns the third text, and 301 falls through to the
     * last.
     */
    private String getAqiText() {
        int aq = aqi;
        if (aq <= 50) {
            return getResources().getString(2131820853);
        }
        if (aq <= 100) {
            return getResources().getString(2131820855);
        }
        if (aq <= 150) {
            return getResources().getString(2131820857);
        }
        if (aq <= 200) {
            return getResources().getString(2131820860);
        }
        if (aq <= 300) {
            return getResources().getString(2131820869);
        }
        return getResources().getString(2131820856);
    }

    /**
     * Uses the same six bands as getAqiText but different string resources; the share text uses
     * this one.
     */
    private String getAqiLevelText() {
        int aq = aqi;
        return aq <= 50 ? getString(2131822529)
                : aq <= 100 ? getString(2131822530)
                : aq <= 150 ? getString(2131822525)
                : aq <= 200 ? getString(2131822526) : aq <= 300 ? getString(2131822527) : getString(2131822528);
    }

    /**
     * Returns a background resource for a pollutant value. A null GasInfo gives the first colour.
     * Otherwise levelList entries 1 to 5 are upper bounds tried in order; for example, with entry
     * 1 at 50 and entry 2 at 150, a value of 80 gives the second colour. Anything above entry 5
     * gives the last colour.
     */
    private int getGasColorRes(GasInfo gasInfo, int num) {
        if (gasInfo == null) {
            return 2131230954;
        }
        List<Integer> levelList = gasInfo.getLevelList();

        // Entry 0 of levelList is not consulted here; the list needs at least six entries, or get
        // throws.
        if (num <= levelList.get(1)) {
            return 2131230954;
        } else if (num <= levelList.get(2)) {
            return 2131230955;
        } else if (num <= levelList.get(3)) {
            return 2131230956;
        } else if (num <= levelList.get(4)) {
            return 2131230957;
        } else if (num <= levelList.get(5)) {
            return 2131230959;
        }
        return 2131230958;
    }

    /**
     * Reads the cached city parts and takes part 0 as latitude and part 1 as longitude. It needs
     * at least three parts, and otherwise leaves lat and lon untouched; a part that is not a
     * number makes Double.valueOf throw out of this method.
     */
    private void loadUserLongLatFromLocationFile() {
        String[] cityParts = NewsUtils.getCachedCityParts(BaseApplication.getAppContext());
        if (cityParts != null && cityParts.length >= 3) {
            lon = Double.valueOf(cityParts[1]);
            lat = Double.valueOf(cityParts[0]);
        }
    }

    private void loadNativeAd() {
        // Any exception raised while building or showing the ad is caught and ignored, so the rest
        // of the page stays as it is.
        try {
            if (VpnAdState.getInstance().shouldBlockAds()) {
                return;
            }
            // Stops when ads are blocked or the user has already closed this ad view.
            if (AdHelper.isAdViewClosed(rlYd)) {
                return;
            }
            // adParameter must exist before prepareAdInfo, which writes the tag margin into it on
            // wide screens.
            adParameter = AdPositionFactory.createSecondPageFirstBigAd("爱尚天气", DeviceUtils.isWideScreen(winRatio));

            prepareAdInfo();
            new AdDisplayHelper().showNativeAdWithViews(this, currentAdInfo, adParameter, rlYd, false, "空气指数详情广告位", adBelow, null);
        } catch (Exception e) {
        }
    }

    /**
     * True when the value is above levelList entry 6; setAirContent then shows a fixed over-limit
     * label instead of the number. A null GasInfo never counts as exceeding.
     */
    private boolean isExceedingLimit(GasInfo gasInfo, int num) {
        if (gasInfo == null) {
            return false;
        }
        return num > gasInfo.getLevelList().get(6);
    }

    /**
     * Reapplies every screen-dependent size after the base class reacts to a display change, then
     * rechecks nested scrolling once the new layout is in place.
     */
    @Override
    public void changeViewDisplay() {
        super.changeViewDisplay();

        applyLayoutParams();
        applyTextSizeLayout();

        if (stationAdapter != null) {
            stationAdapter.setScreenMetrics(winRatio, heightPx, widthPx);
            // Setting the same adapter again forces every row to rebind with the new metrics.
            recyclerView.setAdapter(stationAdapter);
        }

        scheduleScrollCheck();
    }

    /**
     * Opens the membership or login flow, tagged with this screen's source label, and logs the
     * click.
     */
    private void openMembership() {
        LoginLauncher.openMemberOrLogin(this, this, "首页_空气质量_开通15日会员");
        AnalyticsUtil.onEvent(MyApplication.getAppContext2(), "AirQuality_OpenMembership_Click");
    }

    /**
     * Called from onResume for Chinese locales; it ends by showing the notification-permission
     * prompt.
     */
    private void disableSelfStart() {
        PrefsUtil.getBoolean(this, "EVER_SHOW_SELF_START_ON_BOOT_KEY_IN_ALARMS", false);
        showLocationPermissionDialog();
    }

    /**
     * Posts BACK_SCROLL with value 1 after the base finish, so observers of that event elsewhere
     * learn this screen is closing, and logs the return event.
     */
    @Override
    public void finish() {
        super.finish();
        LiveEventBus.get("BACK_SCROLL").post(1);
        AnalyticsUtil.onEventWithKeyValue(BaseApplication.getAppContext(), "Return_Home24Hour", "Position", "空气质量");
    }

    /**
     * Receives the station response. A response missing its result, AQI block or station list
     * hides statusBarView and changes nothing else. Otherwise it sorts the stations, stores the
     * response globally, sets up the map and fills the list.
     */
    @Override
    public void onGaoFenLocation(GaoFenLocationBean response) {

        if (response == null || response.getResult() == null || response.getResult().getRealtimeAqi() == null
                || response.getResult().getRealtimeAqi().getStations() == null) {
            statusBarView.setVisibility(View.GONE);
            return;
        }

        sortStationsByDistance(response.getResult().getRealtimeAqi().getStations());
        // Stored before initMap runs, because initMap and addStationMarkers read the static field,
        // not the parameter.
        locationBean = response;
        response.setLocationCity(locationCity);

        // The camera later centres on the city's own coordinates from weatherInfo, not on any
        // position in the response.
        locationBean.setLon(weatherInfo.getBasicInfo().getLon());
        locationBean.setLat(weatherInfo.getBasicInfo().getLat());

        // Markers must exist before setData, which receives the marker list and the map.
        initMap();

        GaoFenLocationBean.ResultBean resultBean = response.getResult();
        if (resultBean == null) return;
        GaoFenLocationBean.ResultBean.RealtimeAqiBean realtimeAqiBean = resultBean.getRealtimeAqi();
        if (realtimeAqiBean == null) return;

        List<RtAirStations> stations = realtimeAqiBean.getStations();
        if (stations == null) return;
        // Height needed to show every station, using a scaled row height of 56. For example, rows
        // of 168 px with 5 stations need 840, so a 1229 px list shrinks to 840, while 10 stations
        // need 1680 and leave it unchanged.
        int num = DeviceUtils.getCachedScaledPx(winRatio, heightPx, 56f) * stations.size();

        // the list never grows taller than its rows
        if (recyclerView.getLayoutParams().height > num) {
            recyclerView.getLayoutParams().height = num;
        }

        stationAdapter.setData(stations, markers, aMap);
    }

    /**
     * Shows the prompt only while notifications are not permitted, and only once per instance,
     * because a non-null dialog returns at once. Confirming dismisses the dialog and requests the
     * permission with request code 770.
     */
    private void showLocationPermissionDialog() {
        if (dialog != null) return;

        if (!NotificationUtils.isNotificationPermitted(MyApplication.getAppContext2())) {
            if (dialog == null) {
                dialog = new ThirdPartyDialog(this);
            }

            dialog.setTexts(
                    getString(2131821929),
                    getString(2131821928),
                    getString(2131822316)
            );
            dialog.setListeners(
                    null,
                    new ThirdPartyDialog.ConfirmListener() {
                        @Override
                        public void onClick(View v) {
                            // Double taps are dropped, so the permission request is not issued
                            // twice.
                            if (FastClickUtil.isFastDoubleClick()) return;
                            dialog.dismiss();
                            NotificationUtils.requestNotificationPermission(
                                    AqiNewActivity.this,
                                    770,
                                    () -> {}
                            );
                        }
                    }
            );

            if (!dialog.isShowing()) {
                dialog.show();
            }
        }
    }

    /**
     * Posting to the card's queue delays the check until after the pending layout pass; without
     * it, getLocationOnScreen could still report the old position.
     */
    private void scheduleScrollCheck() {
        if (cardView != null) {
            cardView.post(new Runnable() {
                @Override
                public void run() {
                    onMapCardLaidOut();
                }
            });
        }
    }

    /**
     * Lets the station list take nested scrolling only once the map card's top reaches the bottom
     * of the top bar. For example, at density 3 with a 72 px status bar, the limit is 165 + 72 =
     * 237: a card at y 300 keeps it off, and one at y 200 turns it on.
     */
    private void updateNestedScrolling() {
        if (cardView != null) {
            cardView.getLocationOnScreen(location);
            if (location[1] <= DeviceUtils.dpToPx(55f) + WeatherUtils.getStatusBarHeight(this)) {
                recyclerView.setNestedScrollingEnabled(true);
            } else {
                recyclerView.setNestedScrollingEnabled(false);
            }
        }
    }

    /**
     * Ad loading is handled entirely by loadNativeAd; onScreenSizeChange calls this again to
     * rebuild the ad.
     */
    @Override
    public void initAd() {
        loadNativeAd();
    }

    /**
     * Picks the weather entry for the currently selected city index. The AQI string is parsed
     * first, then PM2.5, then PM10. If all three fail, aqi keeps its previous value, which starts
     * at 0. With no entry, nothing else is set, and onResume sends the user to the start screen.
     */
    @Override
    public void initData() {
        // AppState.cachedIntC indexes the city list, and that list entry is the key into the
        // weather map; a missing entry returns null here.
        weatherInfo = WeatherUtils.getWeatherMap()
                .get(WeatherUtils.getCityList()
                        .get(AppState.cachedIntC));
        if (weatherInfo == null) {
            return;
        }

        // AQI falls back to PM2.5, then PM10
        if (weatherInfo != null && weatherInfo.getAqiInfo() != null) {
            String num = weatherInfo.getAqiInfo().getAqi();
            String pm25 = weatherInfo.getAqiInfo().getPm25();
            String pm10 = weatherInfo.getAqiInfo().getPm10();
            try {
                aqi = Integer.parseInt(num);
            } catch (Exception e) {
                try {
                    aqi = Integer.parseInt(pm25);
                } catch (Exception e2) {
                    try {
                        aqi = Integer.parseInt(pm10);
                    } catch (Exception e1) {
                        e1.printStackTrace();
                    }
                }
            }
        }

        BasicInfo info = weatherInfo.getBasicInfo();
        // Longitude comes first in this string, and the presenter's loadData receives it in this
        // form.
        latLng = info.getLon() + "," + info.getLat();

        // The located city is marked by the literal list entry "Location" rather than by a flag on
        // the weather data.
        locationCity = TextUtils.equals("Location", (CharSequence) WeatherUtils.getCityList().get(AppState.cachedIntC));

        // The presenter takes this activity as its callback, so its results arrive in
        // onGaoFenLocation.
        gaoFenAqiPresenter = new GaoFenAqiPresenter(this, this);
    }

    @Override
    public void initListener() {
        // View.setOnScrollChangeListener exists only from API 23. On older systems, nested
        // scrolling is decided only by scheduleScrollCheck.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            scrollView.setOnScrollChangeListener(new View.OnScrollChangeListener() {
                @Override
                public void onScrollChange(View scrollView, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
                    updateNestedScrolling();
                }
            });
        }
        // Tapping the panel opens the detail screen with the parsed aqi as text, which is "0" when
        // nothing could be parsed.
        airPollutePanelView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (FastClickUtil.isFastDoubleClick()) {
                    return;
                }
                AqiDetailActivity.launch(AqiNewActivity.this, String.valueOf(aqi));
            }
        });

        rlOpenMember.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (FastClickUtil.isFastDoubleClick()) {
                    return;
                }
                // Users the membership check applies to go to the membership flow; all others get
                // a two-button dialog about watching a video.
                if (MembershipManager.getInstance().shouldShowMember()) {
                    openMembership();
                } else {
                    WeatherAdHelper.showTwoButtonDialog(AqiNewActivity.this,
                            BaseApplication.getAppContext().getString(2131822500),
                            BaseApplication.getAppContext().getString(R.string.watch_video),
                            BaseApplication.getAppContext().getString(R.string.cancel), null);
                }
            }
        });
        // The back control just finishes, so the BACK_SCROLL event in finish is posted.
        findViewById(2131297503).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (FastClickUtil.isFastDoubleClick()) {
                    return;
                }
                finish();
            }
        });

        findViewById(R.id.shareBtnLayout).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (FastClickUtil.isFastDoubleClick()) {
                    return;
                }
                AnalyticsUtil.onEvent(AqiNewActivity.this, "airqualitysharing");
                // Sharing needs AQI info; without it, only the analytics event is logged. The text
                // combines city, day, level text and the raw AQI string.
                if (weatherInfo != null && weatherInfo.getAqiInfo() != null) {
                    BasicInfo info = weatherInfo.getBasicInfo();
                    String aqi = weatherInfo.getAqiInfo().getAqi();
                    String cityName = info.getCity();
                    String text = getString(2131822201) + " " + cityName + ": "
                            + context.getString(R.string.today) + ", "
                            + getAqiLevelText() + ", "
                            + getString(2131820874)
                            + ": " + aqi
                            + " ( " + getString(2131821262) + ")"
                            + getString(2131822199);
                    ShareHelper.shareWeather((FragmentActivity) context, text, "airqualitysharing");
                }
            }
        });

        // The observer is bound to this activity's lifecycle. A true value records the extra-AQI
        // view as watched for this city and refreshes the membership section at once.
        LiveEventBus.get(
                "KEY_WATCH_MORE_AQI_STATUS",
                Boolean.class
        ).observe(
                this,
                new Observer<Boolean>() {
                    @Override
                    public void onChanged(Boolean aBoolean) {
                        if (aBoolean) {
                            WeatherAdHelper.markMoreAirWeatherWatched(weatherInfo.getBasicInfo().getCity());
                            refreshMemberState();
                        }
                    }
                }
        );
    }

    @Override
    public void initView() {
        // The content view has to be set before any findViewById call below.
        setContentView(2131493514);
        context = this;

        rlTop = (RelativeLayout) findViewById(R.id.weatherTitle);
        scrollView = (NestedScrollView) findViewById(2131298442);
        RelativeLayout rlHome = (RelativeLayout) findViewById(R.id.rlv_out_aqi);
        cardView = (CardView) findViewById(R.id.include_item_gaodeMap);
        direction = (Air_quality_direction) findViewById(R.id.air_direction_item);
        aqi_level_textView = (TextView) findViewById(2131299919);
        statusBarView = (LinearLayout) findViewById(2131298163);

        rlYd = (RelativeLayout) findViewById(R.id.ad_rl);
        adBelow = findViewById(R.id.ad_line);
        adBelow.setVisibility(View.GONE);
        // The blurred background is chosen from weatherInfo, which initData must already have set.
        WeatherBackgrounds.setBlurBackground(findViewById(R.id.aqi_bg), weatherInfo);

        rlContent = findViewById(R.id.viewLayer);

        textView = (TextView) findViewById(R.id.aqi_city_name);
        textView.setText(WeatherUtils.getCityNameAt(MyApplication.getAppContext2(), AppState.cachedIntC));
        // The located city gets an extra drawable next to its name.
        if (TextUtils.equals("Location", (CharSequence) WeatherUtils.getCityList().get(AppState.cachedIntC))) {
            WeatherUtils.setRightDrawable(textView);
        }

        airPollutePanelView = (AirPollutePanelView) findViewById(R.id.AirPollutePanelView);
        tv = (TextView) findViewById(com.lu.ashionweather.R.id.tv_msg);
        // aqi must already be parsed here, or the first text band is shown for the default 0.
        tv.setText(getAqiText());

        tv1 = (TextView) findViewById(2131299651);
        llOnly = (LinearLayout) findViewById(R.id.aqiValueLayout);

        llBelow = (LinearLayout) findViewById(2131298063);
        llLevelTwo = (LinearLayout) findViewById(2131298064);

        // One listener serves all six pollutant rows; it reads each row's tags, set by
        // setAirContent, to know which pollutant was tapped.
        StateClick click = new StateClick();
        linePm10 = findViewById(R.id.AirExponPm10);
        linePm25 = findViewById(R.id.AirExponPm25);
        lineNO2 = findViewById(R.id.AirExponNo2);
        lineSo2 = findViewById(R.id.AirExponSo2);
        lineCo = findViewById(R.id.AirExponCo);
        lineO3 = findViewById(R.id.AirExponO3);

        linePm10.setOnClickListener(click);
        linePm25.setOnClickListener(click);
        lineNO2.setOnClickListener(click);
        lineSo2.setOnClickListener(click);
        lineCo.setOnClickListener(click);
        lineO3.setOnClickListener(click);

        rlLeft = (LinearLayout) findViewById(R.id.aqiForecastLayout);

        // no air-quality info, or no hourly and no daily data: hide the forecast area
        if (weatherInfo != null && (weatherInfo.getAqiInfo() == null || weatherInfo.getAqiInfo().getAqiHourList() == null && weatherInfo.getAqiInfo().getAqiDailList() == null)) {
            rlLeft.setVisibility(View.GONE);
        }

        llTabs = (LinearLayout) findViewById(2131298107);
        fl = (FrameLayout) findViewById(com.lu.ashionweather.R.id.container);

        tv5 = (TextView) findViewById(R.id.btn_5_daily);
        tv6 = (TextView) findViewById(R.id.btn_48_daily);
        // Tab views and fragments share indices: index 0 pairs tv6 with DaysForecastFragment,
        // which receives the hourly list, and index 1 pairs tv5 with fragment3, which receives the
        // daily list.
        View[] titles = new View[]{tv6, tv5};
        fragment3 = new AirForecastFragment();

        Fragment[] fragments = new Fragment[]{new DaysForecastFragment(), fragment3};
        titles[currentTab].setSelected(true);

        Bundle hourBundle = new Bundle();
        // A null hourly list is still stored under DATA_KEY, so the fragment receives null rather
        // than a missing key.
        hourBundle.putSerializable("DATA_KEY", (Serializable) (weatherInfo.getAqiInfo() == null ? null : weatherInfo.getAqiInfo().getAqiHourList()));
        fragments[0].setArguments(hourBundle);

        Bundle dailyBundle = new Bundle();
        dailyBundle.putSerializable("DATA_KEY", (Serializable) (weatherInfo.getAqiInfo() == null ? null : weatherInfo.getAqiInfo().getAqiDailList()));
        fragments[1].setArguments(dailyBundle);

        // Only the first fragment is attached here; the other is added on its first tab click.
        FragmentTransaction transaction2 = getSupportFragmentManager().beginTransaction();
        transaction2.replace(com.lu.ashionweather.R.id.container, fragments[0]);
        transaction2.commit();

        // tabIndex is copied into a final local so each listener keeps its own index.
        for (int i = 0; i < 2; i++) {
            final int tabIndex = i;
            titles[i].setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (FastClickUtil.isFastDoubleClick()) {
                        return;
                    }
                    // Tapping the tab that is already selected does nothing, so the same fragment
                    // is never added twice.
                    if (currentTab == tabIndex) {
                        return;
                    }
                    titles[tabIndex].setSelected(true);
                    titles[currentTab].setSelected(false);
                    Fragment fragment = fragments[tabIndex];
                    Fragment lastFragment = fragments[currentTab];

                    // Fragments are hidden and shown instead of replaced, so each keeps its state
                    // after it is first added.
                    if (fragment.isAdded()) {
                        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
                        transaction.hide(lastFragment);
                        transaction.show(fragment);
                        transaction.commit();
                    } else {
                        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
                        transaction.hide(lastFragment);
                        transaction.add(com.lu.ashionweather.R.id.container, fragment);
                        transaction.commit();
                    }
                    currentTab = tabIndex;
                }
            });
        }

        openTv = (TextView) findViewById(2131299972);
        tv2 = (TextView) findViewById(2131299982);
        tv3 = (TextView) findViewById(R.id.tv_order);

        // The rank card is tied to this city's id; it is refreshed here, updated in onResume and
        // released in onDestroy.
        weatherRankCard = new WeatherRankCard(
                this,
                findViewById(R.id.rl_order),
                "AIR_ORDER",
                weatherInfo.getBasicInfo().getId()
        );
        weatherRankCard.refresh();

        rlContent.setVisibility(View.VISIBLE);

        recyclerView = (RecyclerView) findViewById(R.id.rcv_acAqiNew);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));

        // For users outside the membership check, the open-membership text is replaced before
        // layout.
        if (!MembershipManager.getInstance().shouldShowMember()) {
            openTv.setText(2131822312);
        }

        rlOpenMember = findViewById(2131298185);
        tv5 = (TextView) findViewById(R.id.btn_5_daily);
        ThemeHelper.applyBackground(ReadModeTheme.bgTransparent, rlContent);

        // This runs the first sizing pass and starts the panel animation; the end listener
        // registered just after it triggers the station load.
        applyTextSizeLayout();

        airPollutePanelView.setOnAnimationEndListener(new AirPollutePanelView.OnAnimationEndListener() {
            @Override
            public void onAnimationEnd() {
                // The load needs both the presenter and the "lon,lat" string from initData;
                // without either, no map or station list is filled.
                if (gaoFenAqiPresenter != null && !TextUtils.isEmpty(latLng)) {
                    gaoFenAqiPresenter.loadData(latLng);
                }
            }
        });

        // The title margin is set before the sizes, because applyLayoutParams reads the title's
        // params.
        adjustTitleMargin();
        applyLayoutParams();
    }

    /**
     * Switches the daily tab and the membership row between two states. While future forecasts are
     * unavailable and the membership check applies, the row is shown with network-dependent text
     * and the tab loses its icon. Otherwise the row is hidden, the tab text depends on whether 15
     * daily entries exist, and VIP statuses 1 and 2 get their own icon.
     */
    private void refreshMemberState() {
        if (!WeatherUtils.canShowFutureForecastNow() && MembershipManager.getInstance().shouldShowMember()) {
            tv5.setText(2131821110);

            rlOpenMember.setVisibility(View.VISIBLE);
            if (AppState.isNetworkReady) {
                openTv.setText(2131821982);
            } else {
                openTv.setText(2131821981);
            }
            tv5.setCompoundDrawables(null, null, null, null);

            AnalyticsUtil.onEvent(MyApplication.getAppContext2(), "AirQuality_OpenMembership_Show");
        } else {
            // Exactly 15 daily entries select one tab text; any other count, or no list, selects
            // the other.
            if (weatherInfo.getAqiInfo().getAqiDailList() != null && weatherInfo.getAqiInfo().getAqiDailList().size() == 15) {
                tv5.setText(2131821106);
            } else {
                tv5.setText(2131821109);
            }

            rlOpenMember.setVisibility(View.GONE);
            // Other VIP status values leave the tab's current icon in place.
            if (UserInfo.Vip_Status == 1) {
                ThemeHelper.applyVipIcon(2131233466, tv5);
            } else if (UserInfo.Vip_Status == 2) {
                ThemeHelper.applyVipIcon(2131233467, tv5);
            }
        }

        // Hides both ad areas whenever shouldBlockAds() reports true, the same condition that stops
        // loadNativeAd.
        if (VpnAdState.getInstance().shouldBlockAds()) {
            // The ad areas are hidden whenever shouldBlockAds() reports true, the same condition
            // that stops loadNativeAd.
            rlYd.setVisibility(View.GONE);
            adBelow.setVisibility(View.GONE);
        }
    }

    /**
     * Picks the wide or narrow ad layout, creating it on first use, and pads the ad container to
     * match. On wide screens it also places the ad tag against the video width. Finally it scales
     * the description and button text of whichever layout is current.
     */
    private void prepareAdInfo() {
        if (DeviceUtils.isWideScreen(winRatio)) {
            if (wideScreenAdInfo == null) {
                wideScreenAdInfo = NativeAdsFactory.createCommonBigPicWideAd(
                        this,
                        "空气指数详情广告位"
                );
            }

            // The tag sits 8 dp inside the laid-out video width.
            int videoWidth = NativeAdsFactory.layoutVideoWidth(winRatio, widthPx, wideScreenAdInfo);
            adParameter.adTagLeftMargin = videoWidth - DeviceUtils.dpToPx(8f);
            // Padding is the width-scaled 16 minus a plain 16 dp. For example, 64 px scaled and 48
            // px plain give 16 px on each side.
            int padding = DeviceUtils.getCachedDimenWithSeed(winRatio, widthPx, 16) - DeviceUtils.dpToPx(16f);

            rlYd.setPadding(padding, 0, padding, 0);
            currentAdInfo = wideScreenAdInfo;
        } else {
            if (narrowScreenAdInfo == null) {
                narrowScreenAdInfo = NativeAdsFactory.createCommonBigPicAd(
                        this,
                        "空气指数详情广告位"
                );
            }

            // Padding is cleared on narrow screens, undoing any wide-screen padding left from an
            // earlier call.
            rlYd.setPadding(0, 0, 0, 0);
            currentAdInfo = narrowScreenAdInfo;
        }

        // Runs after both branches, so currentAdInfo is already set here.
        TextSizeManager.applyScaledTextSizeHigh(
                winRatio,
                heightPx,
                currentAdInfo.getDescriptionView(),
                currentAdInfo.getVerticalDes()
        );
        TextSizeManager.applyTextSize(currentAdInfo.getCheckOrDownTextView());
    }

    /**
     * In non-fullscreen mode, the title bar is pushed down by the status bar height so it does not
     * sit under it.
     */
    private void adjustTitleMargin() {
        if (!StatusBarUtil.isFullScreen(this)) {
            RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) rlTop.getLayoutParams();
            params.topMargin = WeatherUtils.getStatusBarHeight(this);
            rlTop.setLayoutParams(params);
        }
    }

    /**
     * For the located city, the map shows the my-location layer with a custom icon. For other
     * cities it hides the locate button and centres on the city at GaoDeMapActivity.defaultZoom. It
     * then zooms in one step, or two on SCREEN_2_1 screens. A bad coordinate string throws before
     * the markers are added; the exception is printed and the rest of the setup is skipped.
     */
    private void initMap() {
        try {
            // Chooses the my-location layer for the located city; otherwise the locate button is
            // hidden and the camera jumps straight to the city.
            if (locationBean.isLocationCity()) {
                MyLocationStyle myLocationStyle = new MyLocationStyle();
                myLocationStyle.myLocationType(1);
                myLocationStyle.myLocationIcon(BitmapDescriptorFactory.fromResource(R.drawable.iv_map_location));
                aMap.setMyLocationStyle(myLocationStyle);
                aMap.setMyLocationEnabled(true);
            } else {
                btnLocationMap.setVisibility(View.GONE);
                // The bean's coordinates are strings; one that cannot be parsed throws here and
                // skips the rest of the map setup.
                aMap.moveCamera(CameraUpdateFactory.newLatLngZoom(
                        new LatLng(Double.parseDouble(locationBean.getLat()), Double.parseDouble(locationBean.getLon())), GaoDeMapActivity.defaultZoom));
            }
            UiSettings uiSettings = aMap.getUiSettings();

            uiSettings.setMyLocationButtonEnabled(false);
            uiSettings.setZoomControlsEnabled(false);

            // One zoom step always, plus a second on screens reported as SCREEN_2_1.
            aMap.animateCamera(CameraUpdateFactory.zoomIn());
            if (DeviceUtils.getScreenRatioType(BaseApplication.getAppContext()).equals("SCREEN_2_1")) {
                aMap.animateCamera(CameraUpdateFactory.zoomIn());
            }

            // Replaces the presenter created in initData with a new one before the markers ask it
            // for snippets and icons.
            gaoFenAqiPresenter = new GaoFenAqiPresenter(this, this);

            // Markers are always drawn in AQI display mode on this screen.
            addStationMarkers(MapShowType.AQI.getType());

            // Only the final camera position is kept; intermediate changes are ignored.
            aMap.setOnCameraChangeListener(new AMap.OnCameraChangeListener() {
                @Override
                public void onCameraChangeFinish(CameraPosition cameraPosition) {
                    cameraFinishPosition = cameraPosition;
                }

                @Override
                public void onCameraChange(CameraPosition cameraPosition) {
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Sets margins and sizes for the whole page. Horizontal margins are scaled from the width, and
     * heights from the height. The map card and the station list are sized together, so the list
     * fills the space left below the card.
     */
    private void applyLayoutParams() {
        int dp16 = DeviceUtils.getCachedDimenWithSeed(winRatio, widthPx, 16);
        int dp8 = DeviceUtils.getCachedScaledPx(winRatio, heightPx, 8f);
        int dp16Px = DeviceUtils.getCachedScaledPx(winRatio, heightPx, 16f);
        RelativeLayout.LayoutParams params1 = (RelativeLayout.LayoutParams) rlTop.getLayoutParams();

        airPollutePanelView.initScreenSizes();
        LinearLayout.LayoutParams layoutParams1 = (LinearLayout.LayoutParams) airPollutePanelView.getLayoutParams();
        layoutParams1.topMargin = dp16Px;
        // The panel is made square at the scaled size of 227.
        layoutParams1.height = layoutParams1.width = DeviceUtils.getCachedScaledPx(winRatio, heightPx, 227f);

        tv.setPadding(dp16Px, dp8, dp16Px, dp8);

        LinearLayout.LayoutParams layoutParams6 = (LinearLayout.LayoutParams) tv.getLayoutParams();
        layoutParams6.leftMargin = dp16;
        layoutParams6.rightMargin = dp16;
        layoutParams6.topMargin = dp8;

        LinearLayout.LayoutParams layoutParams3 = (LinearLayout.LayoutParams) tv1.getLayoutParams();
        layoutParams3.leftMargin = dp16;
        layoutParams3.topMargin = dp8;
        layoutParams3.bottomMargin = dp8;

        LinearLayout.LayoutParams layoutParams7 = (LinearLayout.LayoutParams) llOnly.getLayoutParams();
        layoutParams7.leftMargin = dp16;
        layoutParams7.rightMargin = dp16;

        ((LinearLayout.LayoutParams) llLevelTwo.getLayoutParams()).topMargin = dp16Px;
        ((LinearLayout.LayoutParams) rlLeft.getLayoutParams()).topMargin = dp16Px;
        rlLeft.setMinimumHeight(DeviceUtils.getCachedScaledPx(winRatio, heightPx, 163f));

        LinearLayout.LayoutParams layoutParamsSix = (LinearLayout.LayoutParams) llTabs.getLayoutParams();
        layoutParamsSix.height = DeviceUtils.getCachedScaledPx(winRatio, heightPx, 44f);
        layoutParamsSix.leftMargin = dp16;

        LinearLayout.LayoutParams layoutParamsSeven = (LinearLayout.LayoutParams) fl.getLayoutParams();
        layoutParamsSeven.height = DeviceUtils.getCachedScaledPx(winRatio, heightPx, 110f);
        layoutParamsSeven.bottomMargin = dp8;
        ((LinearLayout.LayoutParams) openTv.getLayoutParams()).height = DeviceUtils.getCachedScaledPx(winRatio, heightPx, 52f);
        RelativeLayout.LayoutParams layoutParamsFive3 = (RelativeLayout.LayoutParams) tv2.getLayoutParams();
        layoutParamsFive3.height = DeviceUtils.getCachedScaledPx(winRatio, heightPx, 56f);
        layoutParamsFive3.leftMargin = dp16;
        RelativeLayout.LayoutParams layoutParamsFour = (RelativeLayout.LayoutParams) tv3.getLayoutParams();
        layoutParamsFour.height = DeviceUtils.getCachedScaledPx(winRatio, heightPx, 56f);
        layoutParamsFour.rightMargin = dp16;
        // The status row uses a fixed 44 dp, not a scaled size.
        statusBarView.getLayoutParams().height = DeviceUtils.dpToPx(44f);

        ((LinearLayout.LayoutParams) aqi_level_textView.getLayoutParams()).leftMargin = dp16;
        LinearLayout.LayoutParams layoutParamsTwo = (LinearLayout.LayoutParams) cardView.getLayoutParams();
        layoutParamsTwo.rightMargin = layoutParamsTwo.leftMargin = DeviceUtils.getCachedDimenWithSeed(winRatio, widthPx, 0);

        LinearLayout.LayoutParams params0Six = (LinearLayout.LayoutParams) recyclerView.getLayoutParams();
        // Wide screens get a rounded card half the screen width tall, with wider gaps between
        // pollutant rows; narrow screens get a square-cornered card with a fixed scaled height.
        if (DeviceUtils.isWideScreen(winRatio)) {
            // For example, widthPx 1600 with a 40 px side margin gives a 760 px card.
            layoutParamsTwo.height = widthPx / 2 - layoutParamsTwo.leftMargin;
            cardView.setRadius(DeviceUtils.dpToPx(16f));
            int dp18 = DeviceUtils.getCachedScaledPx(winRatio, heightPx, 18f);
            ((LinearLayout.LayoutParams) linePm10.getLayoutParams()).rightMargin = dp18;
            ((LinearLayout.LayoutParams) linePm25.getLayoutParams()).rightMargin = dp18;
            ((LinearLayout.LayoutParams) lineSo2.getLayoutParams()).rightMargin = dp18;
            ((LinearLayout.LayoutParams) lineCo.getLayoutParams()).rightMargin = dp18;
            // For example, heightPx 1200, a 72 px status bar, 165 px for 55 dp, a 760 px card and
            // 132 px for 44 dp give 1200 - 72 - 165 - 760 + 132 = 335 px of list.
            params0Six.height = heightPx - DeviceUtils.getStatusBarHeight(MyApplication.getAppContext2()) - DeviceUtils.dpToPx(55f) - layoutParamsTwo.height
                    + DeviceUtils.dpToPx(44f);
        } else {
            layoutParamsTwo.height = DeviceUtils.getCachedScaledPx(winRatio, heightPx, 202f);
            cardView.setRadius(0f);
            ((LinearLayout.LayoutParams) linePm10.getLayoutParams()).rightMargin = dp8;
            ((LinearLayout.LayoutParams) linePm25.getLayoutParams()).rightMargin = dp8;
            ((LinearLayout.LayoutParams) lineSo2.getLayoutParams()).rightMargin = dp8;
            ((LinearLayout.LayoutParams) lineCo.getLayoutParams()).rightMargin = dp8;
            // For example, heightPx 2000, 165 px for 55 dp and a 606 px card leave 1229 px for the
            // list; onGaoFenLocation may shrink it further to fit the rows.
            params0Six.height = heightPx - DeviceUtils.dpToPx(55f) - layoutParamsTwo.height;
        }
    }

    @Override
    public void onCreate(Bundle bundle) {
        // Page tracing wraps each lifecycle step, so the trace call comes before super.
        LaunchManager.onTracePage(this, "page_onCreate", true);
        super.onCreate(bundle);
        // These views must already be inflated when super.onCreate returns, since they are looked
        // up right after it.
        mapView = (MapView) findViewById(R.id.item_map);
        btnLocationMap = (ImageView) findViewById(R.id.iv_location_itemGaodeMap);
        findViewById(R.id.bt_full_screen).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (FastClickUtil.isFastDoubleClick()) {
                    return;
                }
                AnalyticsUtil.onEvent(MyApplication.getAppContext2(), "AirQuality_Map_FullScreen");
                startActivity(new Intent(AqiNewActivity.this, GaoDeMapActivity.class));
            }
        });
        // MapView needs its lifecycle forwarded, starting with onCreate here and ending with
        // onDestroy in onDestroy.
        mapView.onCreate(bundle);
        if (aMap == null) {
            aMap = mapView.getMap();
        }
        // gaoFenAqiPresenter is set only by initData, when a weather entry exists, and by initMap,
        // so without a weather entry no adapter is created.
        if (gaoFenAqiPresenter != null) {
            stationAdapter = new AirStationAdapter(winRatio, heightPx, widthPx);
            recyclerView.setAdapter(stationAdapter);
        }
        btnLocationMap.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (FastClickUtil.isFastDoubleClick()) {
                    return;
                }
                try {
                    AnalyticsUtil.onEvent(MyApplication.getAppContext2(), "AirQuality_Map_Location");
                    if (aMap != null && locationBean != null) {
                        // Recentres on the stored city coordinates; a missing bean does nothing,
                        // and a bad coordinate is caught and printed.
                        aMap.moveCamera(CameraUpdateFactory.newLatLngZoom(new LatLng(Double.parseDouble(locationBean.getLat()),
                                Double.parseDouble(locationBean.getLon())), GaoDeMapActivity.defaultZoom));
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
        if (aMap != null) {
            // Returning false keeps the map's default marker handling; the listener only logs the
            // tap.
            aMap.setOnMarkerClickListener(new AMap.OnMarkerClickListener() {
                @Override
                public boolean onMarkerClick(Marker marker) {
                    AnalyticsUtil.onEvent(MyApplication.getAppContext2(), "AirQuality_MapSite");
                    return false;
                }
            });
        }
        LiveEventBus.get("MAP_LOCATION_CHANGE", CameraPosition.class).observe(this, new Observer<CameraPosition>() {
            @Override
            public void onChanged(CameraPosition cameraPosition) {
                cameraChangePosition = cameraPosition;
            }
        });
    }

    @Override
    public void onDestroy() {
        // Releases the rank card, the adapter data, the map view and finally the map itself; aMap
        // is nulled so later callbacks see no map.
        super.onDestroy();
        if (weatherRankCard != null) {
            weatherRankCard.release();
        }

        if (stationAdapter != null) {
            stationAdapter.clearData();
        }
        if (mapView != null) {
            mapView.onDestroy();
        }
        if (aMap != null) {
            aMap.clear();
            aMap = null;
        }
    }

    @Override
    public void onResume() {
        super.onResume();

        // Without a weather entry, the page hands over to StartActivity and only the trace call
        // runs.
        if (weatherInfo == null) {
            ActivityStack.startActivityOf(this, StartActivity.class);
            LaunchManager.onTracePage(this, "page_onResume", false);
            return;
        }
        refreshMemberState();

        if (weatherRankCard != null) {
            weatherRankCard.updateRankText();
        }

        // The notification-permission prompt path runs only for Chinese locales.
        if (WeatherUtils.isChineseLocale()) {
            disableSelfStart();
        }
        LaunchManager.onTracePage(this, "page_onResume", false);
    }

    @Override
    public void onScreenSizeChange() {
        super.onScreenSizeChange();
        // The ad is rebuilt for the new size only when it is currently visible; a hidden or closed
        // ad stays as it is.
        if (rlYd != null && rlYd.getVisibility() == View.VISIBLE) {
            rlYd.removeAllViews();
            initAd();
        }
    }

    /**
     * Fills one pollutant row: it sets the text sizes, colours the background by value level,
     * shows the value or an over-limit label, and tags the row with the name and value for
     * StateClick.
     */
    private void setAirContent(View view, String gas, String num, int gasS, int numS) {
        TextView tv1, tv2;
        View lin;

        // A first call for a row looks up its three sub-views and caches them; later calls reuse
        // them.
        if (map.containsKey(view)) {
            List<View> subViews = map.get(view);
            tv1 = (TextView) subViews.get(0);
            tv2 = (TextView) subViews.get(1);
            lin = subViews.get(2);
        } else {
            tv1 = (TextView) view.findViewById(2131297328);
            tv2 = (TextView) view.findViewById(R.id.content_tv);
            lin = view.findViewById(R.id.item_bg);

            List<View> subViews = new ArrayList<>();
            subViews.add(tv1);
            subViews.add(tv2);
            subViews.add(lin);

            map.put(view, subViews);
        }

        tv1.setTextSize(gasS);
        tv2.setTextSize(numS);

        // The value is parsed as a double and truncated, so "12.8" becomes 12. Text that cannot be
        // parsed shows "0" and is coloured as 0.
        int mNum = 0;
        try {
            mNum = (int) Double.parseDouble(num);
        } catch (Exception e) {
            num = "0";
        }

        // Stored without line breaks, so "PM\n2.5" is tagged as "PM2.5".
        view.setTag(R.id.AQI_ITEM_TITLE, gas.replaceAll("\n", ""));
        view.setTag(R.id.AQI_ITEM_VALUE, num);

        GasInfo gasInfo = GasInfoCollections.getGasInfo(gas);
        // GasInfoCollections is queried with the label as shown; a null result gives the first
        // colour and never the over-limit label.
        lin.setBackgroundResource(getGasColorRes(gasInfo, mNum));

        tv1.setText(gas);

        if (isExceedingLimit(gasInfo, mNum)) {
            tv2.setText("爆表");
        } else {
            tv2.setText(num);
        }

        ((ConstraintLayout.LayoutParams) tv1.getLayoutParams()).leftMargin = DeviceUtils.getCachedScaledPx(winRatio, heightPx, 8f);
        ((ConstraintLayout.LayoutParams) tv2.getLayoutParams()).rightMargin = DeviceUtils.getCachedScaledPx(winRatio, heightPx, 8f);
    }

    @Override
    public void setStatusBarColor() {
        // The status bar is made transparent over the page image.
        StatusBarUtil.setTransparentOfImage(this, false);
    }

    @Override
    public String getPageName() {
        // Page name reported by the base activity.
        return "污染指数页面";
    }

    @Override
    public void onRestart() {
        // Each of these lifecycle overrides records the step in the launch trace before calling
        // super.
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

    /**
     * Handles taps on all six pollutant rows. It reads back the name and value tags from
     * setAirContent. The detail screen opens only when a name is present, but the click event is
     * logged either way, with a null name if none was tagged.
     */
    public class StateClick implements View.OnClickListener {

        @Override
        public void onClick(View v) {
            if (FastClickUtil.isFastDoubleClick()) {
                return;
            }
            String name = (String) v.getTag(R.id.AQI_ITEM_TITLE);
            String num = (String) v.getTag(R.id.AQI_ITEM_VALUE);

            // A row tapped before setAirContent has run carries no tags, so no detail screen
            // opens.
            if (name != null && !name.isEmpty()) {
                AirDetailActivity.startAirDetail(AqiNewActivity.this, name, num);
            }
            AnalyticsUtil.onEventWithKeyValue(AqiNewActivity.this, "AirQuality_AirIndex_Click", "AirIndex", name);
        }
    }
}
