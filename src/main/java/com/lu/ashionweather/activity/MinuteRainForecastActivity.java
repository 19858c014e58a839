/*
 * Shows a map screen that animates radar frames over the map, charts the minute-level rain
 * forecast for the current city, and can switch to a typhoon view that draws typhoon tracks.
 * Presenters call back into the activity with radar frame files, nowcast data, located points and
 * typhoon lists. A seek bar drives frame selection, and each frame is decoded on a single
 * background thread and then drawn as one map ground overlay on the main thread. A shared request
 * version number, bumped whenever the map is cleared or the activity is destroyed, lets queued
 * decodes find out that they are stale and drop their results.
 */
package com.lu.ashionweather.activity;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;
import androidx.lifecycle.Observer;

import com.amap.api.location.AMapLocation;
import com.amap.api.maps2d.AMap;
import com.amap.api.maps2d.CameraUpdateFactory;
import com.amap.api.maps2d.MapView;
import com.amap.api.maps2d.UiSettings;
import com.amap.api.maps2d.model.BitmapDescriptor;
import com.amap.api.maps2d.model.BitmapDescriptorFactory;
import com.amap.api.maps2d.model.CameraPosition;
import com.amap.api.maps2d.model.GroundOverlay;
import com.amap.api.maps2d.model.GroundOverlayOptions;
import com.amap.api.maps2d.model.LatLng;
import com.amap.api.maps2d.model.LatLngBounds;
import com.amap.api.maps2d.model.MarkerOptions;
import com.efs.sdk.launch.LaunchManager;
import com.jeremyliao.liveeventbus.LiveEventBus;
import com.lu.ashionweather.MyApplication;
import com.lu.ashionweather.R;
import com.lu.ashionweather.bean.MinuteRainRequestBean;
import com.lu.ashionweather.bean.UserInfo;
import com.lu.ashionweather.bean.gaofen.NowCastingBean;
import com.lu.ashionweather.bean.gaofen.RadarBean;
import com.lu.ashionweather.bean.heweather.BasicInfo;
import com.lu.ashionweather.bean.heweather.WeatherInfo;
import com.lu.ashionweather.bean.typhoon.TyphoonBean;
import com.lu.ashionweather.bean.typhoon.TyphoonPointBean;
import com.lu.ashionweather.presenter.LatLonSearchPresenter;
import com.lu.ashionweather.presenter.MinuteRainPresenter;
import com.lu.ashionweather.presenter.TyphoonTrackPresenter;
import com.lu.ashionweather.utils.FastClickUtil;
import com.lu.ashionweather.view.CustomTextViewWithBackgroundAndPosition;
import com.lu.ashionweather.view.MinuteRainForecastView;
import com.lu.ashionweather.view.seekbar.RadarSeekBar2;
import com.lu.ashionweather.view.typhoon.TyphoonInfoView;
import com.lu.ashionweather.view.typhoon.TyphoonLevelLegendView;
import com.lu.base.BaseApplication;
import com.lu.readmode.ReadModeManager;
import com.lu.textsize.TextSizeManager;

import java.io.File;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.RejectedExecutionException;

import app.ad.banner.WeatherAdHelper;
import com.lu.recommendapp.utils.statusbar.StatusBarUtil;
import app.weather.common.AppConstants;
import app.config.AppState;
import app.weather.common.ThemeColors;
import app.callback2.LocationCallback2;
import app.callback2.RadarCallback;
import app.callback2.TyphoonCallback;
import app.weather.ui.DateUtils;
import app.weather.ui.LocationCorrector;
import app.weather.ui.RadarPopup;
import app.weather.ui.RemoteConfig;
import com.lu.ashionweather.utils.WeatherUtils;
import app.weather.convert.WeatherConverter;
import app.typhoon.map.TyphoonHelper;
import app.typhoon.map.TyphoonOverlay;
import com.lu.textsize.TextSizeUtils;
import app.stat.AnalyticsUtil;
import app.stat.JsonUtil;
import app.stat.PrefsUtil;
import app.readmode.theme.ReadModeTheme;
import app.readmode.theme.ThemeHelper;
import app.util.DeviceUtils;
import app.util.PrefsUtils;
import app.util.ToastWrapper;

/**
 * Activity that receives radar, location and typhoon callbacks and handles its own button clicks.
 * All map, view and playback state lives in the fields below and is changed on the main thread;
 * loadFrame is the only work that runs on the frame executor.
 */
@SuppressLint("NewApi")
public class MinuteRainForecastActivity extends BaseActivity implements RadarCallback, View.OnClickListener,
        LocationCallback2, TyphoonCallback {
    // 播放图标
    private int pauseIconRes = R.drawable.iv_start_radar_rain_day;
    /**
     * Icon shown while frames are playing; updateReadMode replaces this and pauseIconRes with the
     * night variants, and every later play or pause toggle reads these fields.
     */
    private int playIconRes = R.drawable.iv_pause_radar_rain_day;

    /**
     * Zoom used for the first camera move and restored by refreshAll and resetAll before they
     * recentre on the city.
     */
    private static final float DEFAULT_ZOOM = 6f;
    /**
     * Radar frame files in playback order, appended by onRadarFiles; frame index n covers seek
     * progress n*100 up to n*100+99.
     */
    private List<File> frameFiles = new ArrayList<>();
    private List<Bitmap> frameBitmaps;
    private AMap aMap;
    /**
     * Created lazily by addCenterMarker and reused, so its position also records the last marked
     * point that moveToTyphoon falls back to.
     */
    private MarkerOptions markerOptions;
    private RadarSeekBar2 seekBar;
    private TextView addressText;
    private CustomTextViewWithBackgroundAndPosition timeTextView;
    private MapView mapView;
    // 雷达图覆盖层参数
    private GroundOverlayOptions overlayOptions;
    /**
     * Null means the next showOverlay adds a new ground overlay; it is reset to null wherever
     * aMap.clear() removes the old one.
     */
    private GroundOverlay groundOverlay = null;
    // 当前帧数
    private volatile int currentFrame = -1;
    /**
     * Tracks the user's zoom through the camera listener, so recentring keeps the zoom the user
     * chose.
     */
    private float zoomLevel = DEFAULT_ZOOM;
    // 加载中
    private RelativeLayout contentLayout;
    // true自动播放
    private boolean autoPlay = true;
    // activity是否已销毁，用于让后台任务尽快跳出
    private volatile boolean destroyed;
    // 单线程池：保证帧按提交顺序依次加载，生命周期由 Activity 管理
    private final ExecutorService executor = Executors.newSingleThreadExecutor();
    // 当前视图版本号：换城市等场景会自增，过期的后台加载任务据此丢弃结果
    private volatile int requestVersion;
    // 是否已把当前位置标记加到地图上（换城市时复位以便新位置重新标记）
    private boolean markerShown;

    private RadarPopup radarPresenter;
    private String radarStyle;

    //主容器
    private ConstraintLayout layoutRoot;
    //根视图
    private View rootView;
    /**
     * Legend and label text views that applyTextSize resizes and updateReadMode recolours.
     */
    private TextView labelT, labelR, labelS, labelU, labelV, labelY, labelW, labelX;
    //放大，缩小，刷新，反馈
    private ImageView zoomOutButton, zoomInButton, locateButton, feedbackButton;
    //底部播放面板
    private ConstraintLayout bottomPanel;
    //地图区域
    private RelativeLayout mapContainer;
    private LinearLayout dividerView;
    // 分钟级降雨展示界面
    private MinuteRainForecastView forecastView;
    private ImageView playButton;
    //台风
    private RelativeLayout typhoonButton;
    private ImageView typhoonIcon;
    private TextView typhoonText;
    private TyphoonLevelLegendView legendView;
    /**
     * True while the typhoon view is shown; read only through isTyphoonMode.
     */
    private boolean typhoonMode;
    private TyphoonTrackPresenter trackPresenter;

    private LatLonSearchPresenter searchPresenter;
    private MinuteRainPresenter rainPresenter;
    /**
     * Stays null until the first onTyphoonsLoaded, and after that the typhoon button enters the
     * typhoon view without another request.
     */
    private List<TyphoonBean> typhoonList;
    //台风详细信息视图
    private TyphoonInfoView typhoonInfoView;
    //台风覆盖物
    private TyphoonOverlay overlayManager;
    /**
     * Kept separate from loading so the loading view stays visible until both the radar request
     * and the typhoon request have finished.
     */
    private boolean typhoonLoading;
    //台风视图是否从直接入口进入
    private boolean typhoonEntry;
    private boolean loading;
    //定位成功的经纬度、位置信息
    private LatLng centerLatLng;
    private LatLng lastLatLng;
    private AMapLocation lastLocation;
    private WeatherInfo weatherInfo;
    private TyphoonBean currentTyphoon;

    // 当天请求次数统计
    private MinuteRainRequestBean requestBean;

    /**
     * 以台风入口打开雷达界面
     */
    public static void start(Context context, String radarStyle) {
        // initData reads back both extras; TYPHOON_ENTRY true locks the typhoon button and fetches
        // typhoon tracks as soon as the screen opens.
        Intent intent = new Intent(context, MinuteRainForecastActivity.class);
        intent.putExtra("RADAR_STYLE", radarStyle);
        intent.putExtra("TYPHOON_ENTRY", true);
        context.startActivity(intent);
    }

    @Override
    public void initView() {

    }

    @Override
    public void initData() {
        Intent intent = getIntent();
        radarStyle = intent.getStringExtra("RADAR_STYLE");
        typhoonEntry = intent.getBooleanExtra("TYPHOON_ENTRY", false);
        trackPresenter = new TyphoonTrackPresenter(this , this);
    }

    @Override
    public void initListener() {
        if (seekBar == null) {
            return;
        }

        // 雷达图覆盖的中国地区经纬度范围
        LatLngBounds BOUNDS = new LatLngBounds.Builder()
                .include(new LatLng(12.15, 73.00))
                .include(new LatLng(54.20, 135.50))
                .build();

        // Anchored at its centre, drawn at 0.3 transparency and stretched over BOUNDS; the image
        // is supplied on the first showOverlay.
        overlayOptions = new GroundOverlayOptions()
                .anchor(0.5f, 0.5f)
                .transparency(0.3f)
                .positionFromBounds(BOUNDS);

        seekBar.setSeekListener(new RadarSeekBar2.OnSeekListener() {

            @Override
            public void onSeek(int progress, int max) {
                // The version is captured when the seek happens, so a seek made before a map clear
                // cannot draw its frame on the cleared map.
                final int right = requestVersion;
                // Seek handling runs on the main thread; only the frame decode goes to the single
                // frame thread, where it is serialized behind any decode already queued.
                runOnUiThread(() -> onSeekProgress(progress, max, right));
            }

        });

        // Touching the bar turns autoPlay off without consuming the event, so dragging still
        // seeks.
        seekBar.setOnTouchListener(this::onSeekTouch);

        // A VIP change closes the radar popup only when a phone number is set and the VIP status
        // is valid.
        LiveEventBus.get("KEY_VIP_STATSU", String.class).observe(this, new Observer<String>() {
            @Override
            public void onChanged(String s) {
                if ("VIP_CHANGE".equals(s)) {
                    if (!TextUtils.isEmpty(UserInfo.User_Phone) && UserInfo.IS_VALID_VIP()) {
                        if (radarPresenter != null) {
                            radarPresenter.dismissDialog();
                        }
                    }
                }
            }
        });

        LiveEventBus.get("KEY_WATCH_RADAR_STATUS", Boolean.class).observe(this, new Observer<Boolean>() {
            @Override
            public void onChanged(Boolean status) {
                // A watched video is recorded against the typhoon tag when the screen was opened
                // from the typhoon entry, and against the current city id otherwise; the popup is
                // then dismissed.
                if (status) {
                    WeatherAdHelper.markRadarWeatherVideoWatched(typhoonEntry ? AppConstants.typhonTag
                            : WeatherUtils.getCityIds().get(AppState.cachedIntC));
                    if (radarPresenter != null) {
                        radarPresenter.dismissDialog();
                    }
                }
            }
        });

    }

    private void onSeekProgress(int progress, int max, int right) {
        if (isStale(right)) return;
        // Each frame spans 100 progress units. For example, with 10 frames max is 1000, and
        // progress 350 gives p = 3 and per = 0.35, so the label reads 0.15 of four hours, that is
        // 36 minutes, before now.
        int p = progress / 100;
        // 当前进度占总进度的比例
        float per = (float) progress / max;
        // At progress 0 the time label keeps its previous text.
        if (per > 0) {
            // 把时间显示到文字上面
            timeTextView.setText(per, formatTime(per));
        }

        // Moving within the same frame's 100 units decodes nothing.
        if (currentFrame == p) {
            return;
        }

        // Reaching the middle frame, which for 10 frames is p = 5, snaps progress to max/2 and
        // holds playback there. It resumes after one second only if autoPlay is still true, so a
        // touch during the hold leaves it stopped.
        if (frameFiles.size() != 0 && p == frameFiles.size() / 2) {
            seekBar.setSpendTime(max >> 1);
            seekBar.stopSpin();
            //延迟1秒
            seekBar.postDelayed(new Runnable() {
                @Override
                public void run() {
                    if (autoPlay) {
                        seekBar.startSpin();
                    }
                }
            }, 1000);
        }

        // currentFrame is updated before the decode is queued, so later scheduleFrame calls redraw
        // this frame after a map clear.
        currentFrame = p;
        postRunnable(() -> loadFrame(p, right));
    }

    /**
     * seekbar在被触摸时，停止自动播放
     */
    private boolean onSeekTouch(View v, MotionEvent e) {
        if (e.getAction() == MotionEvent.ACTION_DOWN) {
            playButton.setImageDrawable(ContextCompat.getDrawable(BaseApplication.getAppContext(), pauseIconRes));
            autoPlay = false;

        }
        // Returning false leaves the touch to the seek bar's own handling.
        return false;
    }

    @Override
    public void initAd() {
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The trace call runs before super.onCreate, and the other lifecycle hooks below keep the
        // same order.
        LaunchManager.onTracePage(this, "page_onCreate", true);
        // Views must be bound in this order: initListener needs seekBar, loadWeatherInfo needs
        // forecastView and aMap, and TyphoonOverlay needs aMap.
        super.onCreate(savedInstanceState);
        setContentView(2131492944);

        contentLayout = findViewById(R.id.loadingView);
        contentLayout.setClickable(true);
        seekBar = findViewById(R.id.seekBar);
        timeTextView = findViewById(R.id.time);

        rootView = findViewById(R.id.root);
        addressText = findViewById(R.id.address);
        // 系统背景
        layoutRoot = findViewById(R.id.layout_weather_map_root);
        // 设置返回键
        findViewById(R.id.btnTitleLeft).setOnClickListener(this);
        findViewById(R.id.btnTitleRight).setVisibility(View.INVISIBLE);

        labelT = findViewById(R.id.label_T);
        labelR = findViewById(R.id.label_R);
        labelS = findViewById(R.id.label_S);
        labelU = findViewById(R.id.label_U);
        labelV = findViewById(R.id.label_V);
        labelY = findViewById(R.id.label_Y);
        labelW = findViewById(R.id.label_W);
        labelX = findViewById(R.id.label_X);

        zoomInButton = findViewById(R.id.iv_zoom_in);
        zoomInButton.setOnClickListener(this);
        zoomOutButton = findViewById(R.id.iv_zoom_out);
        zoomOutButton.setOnClickListener(this);
        //定位按钮
        locateButton = findViewById(R.id.iv_location);

        // 反馈
        feedbackButton = findViewById(R.id.iv_feedback);
        feedbackButton.setOnClickListener(this);

        locateButton.setOnClickListener(this);
        typhoonButton = findViewById(R.id.btnTyphoon);
        typhoonIcon = findViewById(R.id.iconTyphoon);
        typhoonText = findViewById(R.id.txtTyphoon);
        //台风开关: 远程配置
        boolean typhoonSwitchOn = "on".equals(RemoteConfig.getValue(BaseApplication.getAppContext(), "TYPHOON_SWITCH"));
        typhoonButton.setVisibility(typhoonSwitchOn ? View.VISIBLE : View.GONE);
        typhoonButton.setOnClickListener(this);
        // 直接从台风入口进入时锁住该入口
        typhoonButton.setClickable(!typhoonEntry);
        legendView = findViewById(R.id.viewTyphoonLegend);
        bottomPanel = findViewById(R.id.mapBottomLayout);

        playButton = findViewById(R.id.btnPlay);
        playButton.setOnClickListener(this);
        initListener();

        mapView = findViewById(R.id.map);
        // The MapView must receive onCreate before getMap is called on it.
        mapView.onCreate(savedInstanceState);
        mapContainer = findViewById(R.id.map_container);
        dividerView = findViewById(R.id.anchor);
        if (aMap == null) {
            aMap = mapView.getMap();
        }

        //台风信息视图
        typhoonInfoView = findViewById(R.id.typhoonInfoView);
        //台风覆盖物管理类
        overlayManager = new TyphoonOverlay(this, aMap);
        //禁用默认的缩放按钮
        UiSettings uiSettings = aMap.getUiSettings();
        uiSettings.setZoomControlsEnabled(false);

        // 分钟级降水显示界面
        forecastView = findViewById(R.id.tv_time);

        // 搜索相关回调
        searchPresenter = new LatLonSearchPresenter(this, this);

        // Draws the cached city's forecast and marker right away, before radar frames arrive.
        loadWeatherInfo();
        // 地图回调监听
        setupMapListeners();
        // Applies theme colours; this needs typhoonInfoView and legendView, which are bound above.
        updateReadMode();
        // 雷达图
        loadRainForecast();

        changeViewDisplay();

        // 从台风入口直接进入：拉一次台风路径
        if (typhoonEntry && typhoonSwitchOn) {
            refreshTyphoonTrack();
        }
    }

    /**
     * 地图点击与缩放回调
     */
    private void setupMapListeners() {
        // Tapping to search is turned on only when the remote value RADAR_CLICK is "on".
        String radarClick = RemoteConfig.getValue(BaseApplication.getAppContext(), "RADAR_CLICK");

        // 进行开关判断
        if ("on".equals(radarClick) && aMap != null) {
            aMap.setOnMapClickListener(new AMap.OnMapClickListener() {

                @Override
                public void onMapClick(LatLng latLng) {
                    //台风视图下不响应普通天气的点击搜索
                    if (!isTyphoonMode() && latLng != null && !isRequestLimited()) {
                        // A tap farther than the configured distance from the last searched point
                        // starts a new search and becomes the new reference point; a nearer tap
                        // only recentres the map.
                        boolean check = isFarFrom(latLng);
                        if (check) {
                            lastLatLng = latLng;
                            requestNationalSearch(latLng);
                        } else {
                            moveCameraTo(latLng);
                        }
                    }
                }
            });
        }

        // 地图缩放监听
        if (aMap != null) {
            // Only the finished camera position is recorded; zoom steps through the buttons also
            // arrive here.
            aMap.setOnCameraChangeListener(new AMap.OnCameraChangeListener() {

                @Override
                public void onCameraChangeFinish(CameraPosition cameraPosition) {
                    zoomLevel = cameraPosition.zoom;
                }

                @Override
                public void onCameraChange(CameraPosition cameraPosition) {
                }
            });
        }
    }

    /**
     * 展示短时降雨预报
     */
    private void showNowCasting(NowCastingBean bean) {
        // Requires a non-null bean. If the series is missing or empty, the fallback text is shown
        // and a null list clears the chart.
        if (bean.getResult() != null && bean.getResult().getSeries() != null && bean.getResult().getSeries().size() > 0) {
            String res = bean.getResult().getMsg();
            forecastView.setForecastText(res);

            List<Double> list = WeatherConverter.convertPrecipitation(bean.getResult().getSeries());

            // Only the first 60 converted values are charted, or all of them if the series
            // converts to fewer entries.
            forecastView.setRainDoubleList(list.subList(0, Math.min(60, list.size())));
        } else {
            String res = "近2小时内不会下雨的，放心出门吧";
            forecastView.setForecastText(res);

            forecastView.setRainDoubleList(null);
        }
    }

    @Override
    public void onNowCasting(NowCastingBean bean) {
        // The nowcast arrives after a location search, so the address bar and camera follow the
        // searched place.
        showNowCasting(bean);
        updateAddress();
    }

    private void updateAddress() {
        //台风视图下不动地址栏，避免覆盖掉台风地址
        if (isTyphoonMode()) {
            return;
        }
        if (addressText != null && lastLocation != null) {
            addressText.setText(LocationCorrector.getLocationName(lastLocation));
            // Clears the location icon that resetAddressText may have added, because a searched
            // place is not the device location.
            addressText.setCompoundDrawables(null, null, null, null);

            LatLng center = new LatLng(lastLocation.getLatitude(), lastLocation.getLongitude());
            // moveCameraTo clears the map, so the marker and the current radar frame are drawn
            // again at the new centre.
            moveCameraTo(center);
        }
    }

    private void loadWeatherInfo() {
        // The weather entry is looked up through the city id at the cached city index.
        weatherInfo = WeatherUtils.getWeatherMap().get(WeatherUtils.getCityIds().get(AppState.cachedIntC));
        if (weatherInfo != null) {
            // When minute-level data is present, its description and precipitation list feed the
            // chart; otherwise only the fallback text is set and the chart keeps its current data.
            if (weatherInfo.getCaiYunBean() != null && weatherInfo.getCaiYunBean().getResult() != null) {
                String res = weatherInfo.getCaiYunBean().getResult().getMinutely().getDescription();
                forecastView.setForecastText(res);
                forecastView.setRainDoubleList(weatherInfo.getCaiYunBean().getResult().getMinutely().getPrecipitation());
            } else {
                String res = "近2小时内不会下雨的，放心出门吧";
                forecastView.setForecastText(res);
            }

            // 设置地理信息
            try {
                resetAddressText();
                if (weatherInfo != null && weatherInfo.getBasicInfo() != null) {
                    BasicInfo basicInfo = weatherInfo.getBasicInfo();
                    // Latitude and longitude are stored as strings; a parse failure lands in the
                    // catch below, so the camera and marker stay unchanged.
                    double latitude = Double.parseDouble(basicInfo.getLat());
                    double longitude = Double.parseDouble(basicInfo.getLon());

                    centerLatLng = new LatLng(latitude, longitude);
                    // Uses the current zoomLevel; refreshAll and resetAll set it back to
                    // DEFAULT_ZOOM before calling this method.
                    aMap.moveCamera(CameraUpdateFactory.newLatLngZoom(centerLatLng, zoomLevel));
                    addCenterMarker(centerLatLng);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    public void onLocated(AMapLocation location) {
        // Location results are ignored entirely while the typhoon view is showing.
        if (isTyphoonMode()) {
            return;
        }
        // The location is stored even when it has no name, but only a named location triggers the
        // rain request; onNowCasting later reads it through updateAddress.
        lastLocation = location;
        String name = LocationCorrector.getLocationName(location);
        if (TextUtils.isEmpty(name)) {
            return;
        }
        requestRain(location);
    }

    @Override
    public void onRadarStart() {
        // Clears the loading flag and shows a long toast built from a string resource.
        loading = false;
        updateLoadingView();
        String info = getString(2131821854);
        ToastWrapper.make(this, info, Toast.LENGTH_LONG).show();
    }

    @Override
    public void onRadarFiles(List<File> files) {
        // Files are appended, not swapped in. Total spend time gives each frame 100 units; for
        // example, 12 files give 1200.
        loading = false;
        updateLoadingView();
        if (files != null && files.size() > 0) {
            frameFiles.addAll(files);
            seekBar.setTotalSpendTime(frameFiles.size() * 100);
            // In the typhoon view playback holds at the middle frame, and that frame is decoded
            // explicitly because no seek event will request it.
            if (isTyphoonMode()) {
                // 台风视图：停在中间帧
                pauseAtMiddleFrame();
                scheduleFrame(currentFrame);
            } else {
                seekBar.startSpin();
            }
        }
    }

    @Override
    public void onRadarEmpty() {
        // Each empty radar reply counts as one request and is saved straight away, so the daily
        // limit survives a restart of the screen.
        requestBean.setRequestTimes(requestBean.getRequestTimes() + 1);
        PrefsUtil.putStringApply(BaseApplication.getAppContext(), "SP_REQUEST_TIME", JsonUtil.toJson(requestBean));
    }

    @Override
    public void onRadar(RadarBean bean) {
    }

    @Override
    public String getPageName() {
        return null;
    }

    /**
     * 恢复定位前的默认地址展示
     */
    private void resetAddressText() {
        if (addressText == null) {
            return;
        }
        addressText.setCompoundDrawables(null, null, null, null);
        // The address text falls back to the cached city's name; the location icon is added only
        // when that city's id is "Location".
        addressText.setText(WeatherUtils.getCityName(MyApplication.getInstance(), AppState.cachedIntC));
        if (TextUtils.equals("Location", (CharSequence) WeatherUtils.getCityIds().get(AppState.cachedIntC))) {
            WeatherUtils.showLocationIcon(addressText);
        }
    }

    private void updateLoadingView() {
        if (contentLayout != null) {
            // Either pending request keeps the loading view visible.
            contentLayout.setVisibility(loading || typhoonLoading ? View.VISIBLE : View.GONE);
        }
    }

    /**
     * 移动到指定位置
     */
    private void moveCameraTo(LatLng latLng) {
        if (aMap == null) {
            return;
        }
        // The version is bumped before the clear, so decodes queued for the old view are dropped
        // rather than drawn on the new one.
        bumpRequestVersion();
        // aMap.clear() removes the overlay, so the reference is dropped; the next showOverlay then
        // adds a fresh overlay.
        groundOverlay = null;
        aMap.clear();
        aMap.moveCamera(CameraUpdateFactory.newLatLngZoom(latLng, zoomLevel));
        addCenterMarker(latLng);
        // Redraws the frame being shown under the new version, together with the marker added just
        // above.
        scheduleFrame(currentFrame);
    }

    /**
     * 刷新 根据天气信息或台风信息重新绘制
     */
    public void refreshAll() {
        // In the typhoon view the tracks are redrawn around the current camera centre; otherwise
        // the map is reset to the city at the default zoom.
        if (isTyphoonMode()) {
            moveToTyphoon(getCameraTarget());
        } else if (aMap != null) {
            bumpRequestVersion();
            groundOverlay = null;
            markerShown = false;
            aMap.clear();
            zoomLevel = DEFAULT_ZOOM;
            loadWeatherInfo();
            scheduleFrame(currentFrame);
        }
        // The radar request is made again only when no frames have arrived yet.
        if (frameFiles.isEmpty()) {
            loadRainForecast();
        }

        // 刷新按钮
        AnalyticsUtil.onEventWithKeyValue(BaseApplication.getAppContext(), "NationalRadar_Interface_ButtonClick", "Button", "刷新");
    }

    /**
     * 请求当前位置的分钟级降水
     */
    private void requestRain(AMapLocation location) {
        // A single MinuteRainPresenter is created on first use and then shared by the rain request
        // and the radar image request.
        if (rainPresenter == null) {
            rainPresenter = new MinuteRainPresenter(this, this);
        }
        rainPresenter.requestMinuteRain(location.getLongitude(), location.getLatitude());
    }

    private void loadRainForecast() {
        if (rainPresenter == null) {
            rainPresenter = new MinuteRainPresenter(this, this);
        }
        rainPresenter.requestRadarImages();
        loading = true;
        updateLoadingView();
    }

    /**
     * 给当前地图绘制雷达图：主线程执行
     */
    private void showOverlay(BitmapDescriptor descriptor, int right) {
        // A stale descriptor is recycled here, because it will never be handed to the map.
        if (isStale(right)) {
            descriptor.recycle();
            return;
        }
        // 第一次，给当前位置加上一个大头针
        if (markerOptions != null && !markerShown && !isTyphoonMode()) {
            markerOptions.icon(BitmapDescriptorFactory.fromResource(R.drawable.iv_map_minute_rain_location));
            aMap.addMarker(markerOptions);
            markerShown = true;
        }
        // The overlay is created once per map clear; after that only its image is swapped, which
        // avoids piling up overlays.
        if (groundOverlay == null) {
            // 初始化绘制时，创建地图覆盖层
            overlayOptions.image(descriptor);
            groundOverlay = aMap.addGroundOverlay(overlayOptions);
        } else {
            // 之后的绘制，只替换绘制图片
            groundOverlay.setImage(descriptor);
            aMap.postInvalidate();
        }
    }

    /**
     * 在后台线程解码帧图片，交给主线程显示
     */
    private void loadFrame(int position, int right) {
        // Staleness is checked before decoding to skip wasted work, and checked again after
        // decoding because a clear or a destroy may happen while the file is being read.
        if (isStale(right)) {
            return;
        }
        // An index out of range, such as -1 before any seek, returns quietly; a decode that gives
        // null or throws also draws nothing.
        if (frameFiles == null
                || position < 0
                || position >= frameFiles.size()) {
            return;
        }
        String path = frameFiles.get(position).getAbsolutePath();
        BitmapDescriptor descriptor;

        try {
            Bitmap bitmap = BitmapFactory.decodeFile(path);
            if (bitmap == null) {
                return;
            }
            descriptor = BitmapDescriptorFactory.fromBitmap(bitmap);
        } catch (Exception e) {
            return;
        }

        // 计算之后，如果已经过期了
        if (isStale(right)) {
            descriptor.recycle();
            return;
        }

        // The map may only be touched on the main thread, so drawing is posted there together with
        // the same version.
        runOnUiThread(() -> showOverlay(descriptor, right));

    }

    /**
     * 退出台风视图，回到当前城市的雷达图
     */
    private void resetAll() {
        // The playing state is read before anything changes. If playback was spinning it
        // continues; if not, it is restarted below, so after this method playback is running
        // either way.
        boolean wasPlaying = seekBar.isSpinning();

        typhoonMode = false;
        if (overlayManager != null) {
            overlayManager.clearOverlay();
        }
        updateTyphoonViews();

        if (aMap != null) {
            // 让进行中的后台帧任务失效
            bumpRequestVersion();
            groundOverlay = null;
            markerShown = false;
            aMap.clear();
            zoomLevel = DEFAULT_ZOOM;
            // 先把当前位置画上去
            loadWeatherInfo();
            // 重新加载当前帧
            scheduleFrame(currentFrame);
        }

        if (!wasPlaying) {
            // 之前未在播放时恢复自动播放
            autoPlay = true;
            seekBar.startSpin();
            playButton.setImageDrawable(ContextCompat.getDrawable(this, playIconRes));
        }

    }

    /**
     * 判断与上次搜索位置的距离是否超过配置距离
     */
    private boolean isFarFrom(LatLng latLng) {
        // The first tap always counts as far, so it always starts a search.
        if (lastLatLng == null) {
            return true;
        }
        int distance = getRadarDistance();

        double dis = LocationCorrector.calculateDistance(lastLatLng.latitude,
                lastLatLng.longitude,
                latLng.latitude,
                latLng.longitude);

        // The configured distance is in kilometres and dis is compared with it times 1000, so dis
        // is measured in metres. With the default of 1, a tap 800 metres away only recentres the
        // map.
        return dis > distance * 1000;
    }

    private void requestNationalSearch(LatLng latLng) {
        // The tapped point is wrapped in an AMapLocation with an empty provider name, because the
        // search presenter takes a location object.
        AMapLocation location = new AMapLocation("");
        location.setLatitude(latLng.latitude);
        location.setLongitude(latLng.longitude);
        searchPresenter.search(location);

        // 切换
        AnalyticsUtil.onEvent(BaseApplication.getAppContext(), "NationalRadar_Interface_Click");
    }

    // 获得最大请求数量
    private int getRadarMaxCount() {
        // Missing or unparsable values fall back to 20 requests per day.
        String maxCountStr = PrefsUtils.getString(BaseApplication.getAppContext(), "RADAR_MAX_COUNT", "20");
        int maxCount = 20;
        try {
            maxCount = Integer.parseInt(maxCountStr);
        } catch (Exception e) {
        }
        return maxCount;
    }

    // 得到radar距离（公里）
    private int getRadarDistance() {
        // Missing or unparsable values fall back to 1 kilometre.
        String distanceStr = PrefsUtils.getString(BaseApplication.getAppContext(), "RADAR_DISTANCE", "1");
        int distance = 1;
        try {
            distance = Integer.parseInt(distanceStr);
        } catch (Exception e) {
        }

        return distance;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // 标记已销毁：置位先行，并使所有进行中的后台帧任务版本号不匹配而自行丢弃
        destroyed = true;
        bumpRequestVersion();
        if (seekBar != null) {
            seekBar.stopSpin();
        }
        executor.shutdownNow();

        if (overlayManager != null) {
            overlayManager.recycle();
        }

        if (mapView != null) mapView.onDestroy();

        if (frameBitmaps != null) {
            frameBitmaps = null;
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        // Typhoon animation and spinning both stop while paused; autoPlay is not changed, so
        // onResume restarts playback if it was on.
        if (overlayManager != null) {
            overlayManager.pauseAnimation();
        }
        if (mapView != null) {
            mapView.onPause();
        }
        if (seekBar != null && seekBar.isSpinning()) {
            seekBar.stopSpin();
            playButton.setImageDrawable(ContextCompat.getDrawable(this, pauseIconRes));
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        if (mapView != null) mapView.onResume();
        if (overlayManager != null) {
            overlayManager.resumeAnimation();
        }
        // Playback restarts only if autoPlay is on and frames have been received.
        if (autoPlay && frameFiles.size() != 0) {
            seekBar.startSpin();
            playButton.setImageDrawable(ContextCompat.getDrawable(this, playIconRes));
        }
        //注册弹窗
        if (radarPresenter == null) {
            radarPresenter = new RadarPopup(this);
        }
        radarPresenter.setCityName(radarStyle);
        radarPresenter.setTyphoonEntry(typhoonEntry);
        LaunchManager.onTracePage(this, "page_onResume", false);
    }

    /**
     * 确保地图上存在中心位置大头针（覆盖层清掉后需要重新加回来）。
     */
    private void addCenterMarker(LatLng latLng) {
        if (markerOptions == null) {
            markerOptions = new MarkerOptions();
        }
        // The icon is set again on each call, and markerShown prevents showOverlay from adding a
        // second marker.
        markerOptions.icon(BitmapDescriptorFactory.fromResource(R.drawable.iv_map_minute_rain_location));
        markerOptions.position(latLng);
        aMap.addMarker(markerOptions);
        markerShown = true;
    }

    /**
     * 版本号自增，使进行中的后台帧任务失效
     */
    private void bumpRequestVersion() {
        // Any task holding the previous value now fails isStale.
        requestVersion++;
    }

    private void onPlayClick() {
        // The typhoon button has three outcomes: it leaves the typhoon view, it enters it with
        // data already fetched, or it fetches data first.
        if (isTyphoonMode()) {
            // 退出台风视图，回到当前城市的雷达图
            resetAll();
        } else if (typhoonList != null) {
            // 已拉过台风数据，直接进入台风视图
            enterTyphoonMode();
        } else {
            refreshTyphoonTrack();
        }
    }

    /**
     * 主动拉一次当前城市的台风路径
     */
    private void refreshTyphoonTrack() {
        // The results arrive in onTyphoonsLoaded or onTyphoonEmpty, and both clear typhoonLoading;
        // centerLatLng stays null when the weather entry had no coordinates.
        typhoonLoading = true;
        updateLoadingView();
        trackPresenter.loadTrack(centerLatLng);
    }

    private void enterTyphoonMode() {
        // The camera centre is read before the mode changes so that it can be used as the fallback
        // position for the typhoon view.
        LatLng center = getCameraTarget();
        typhoonMode = true;
        pauseAtMiddleFrame();
        updateTyphoonViews();
        moveToTyphoon(center);
    }

    /**
     * 绘制台风并移动到台风或指定位置
     */
    private void moveToTyphoon(LatLng latLng) {
        if (aMap == null || overlayManager == null) {
            return;
        }
        // The map is cleared and the current frame queued again before the tracks are drawn on
        // top.
        resetOverlay();

        // 最小缩放级别再放大一级
        float zoom = aMap.getMinZoomLevel() + 1;

        // If the overlay manager fails to draw, the map is cleared a second time to remove any
        // partial drawing, and the camera stays where it was.
        if (!overlayManager.update(typhoonList, currentTyphoon)) {
            resetOverlay();
            return;
        }

        if (!typhoonList.isEmpty() && currentTyphoon != null) {
            TyphoonPointBean point = TyphoonHelper.getLastPoint(currentTyphoon);
            if (point != null && point.getAmapLatLng() != null) {
                // The camera moves to the typhoon's last track point, at zoom 6 when
                // TyphoonHelper.isInRegion is true and at one level above the minimum zoom
                // otherwise.
                float newZoom = TyphoonHelper.isInRegion(currentTyphoon) ? 6f : zoom;
                aMap.moveCamera(CameraUpdateFactory.newLatLngZoom(point.getAmapLatLng(), newZoom));
            }
            return;
        }

        // With no typhoon to show, the marker returns to its last position, or to the city centre
        // when no marker was ever made.
        LatLng markerLatLng;
        if (markerOptions == null) {
            markerLatLng = centerLatLng;
        } else {
            markerLatLng = markerOptions.getPosition();
        }

        if (markerLatLng != null) {
            addCenterMarker(markerLatLng);
            markerShown = true;
        }

        if (latLng != null) {
            aMap.moveCamera(CameraUpdateFactory.newLatLngZoom(latLng, zoom));
        }
    }

    /**
     * 清空地图覆盖物并重新加载当前帧
     */
    private void resetOverlay() {
        // Same reset steps as moveCameraTo, and it also clears the typhoon overlays and forgets
        // the marker.
        bumpRequestVersion();
        groundOverlay = null;
        markerShown = false;
        overlayManager.clearOverlay();
        aMap.clear();
        scheduleFrame(currentFrame);
    }

    /**
     * 停止播放，并停在中间帧
     */
    private void pauseAtMiddleFrame() {
        // With 9 files, spend time is 900 >> 1 = 450, currentFrame becomes min(8, 4) = 4, and the
        // label shows the current time. No decode is queued here; callers rely on resetOverlay or
        // scheduleFrame for that.
        autoPlay = false;
        seekBar.stopSpin();
        playButton.setImageDrawable(ContextCompat.getDrawable(this, pauseIconRes));
        if (!frameFiles.isEmpty()) {
            int maxSpendTime = frameFiles.size() * 100;
            seekBar.setSpendTime(maxSpendTime >> 1);
            currentFrame = Math.min(frameFiles.size() - 1, frameFiles.size() / 2);
            timeTextView.setText(0.5f, formatTime(0.5f));
        }
    }

    @Override
    public void onTyphoonsLoaded(List<TyphoonBean> list, TyphoonBean currentTyphoon) {
        // The list is kept, so later presses of the typhoon button reuse it without a new request.
        typhoonLoading = false;
        updateLoadingView();
        typhoonList = list;
        this.currentTyphoon = currentTyphoon;
        enterTyphoonMode();
    }

    @Override
    public void onTyphoonEmpty() {
        // typhoonList is left as it was, so if no data was loaded before, the next press fetches
        // again; the toast uses the same string resource as onRadarStart.
        typhoonLoading = false;
        typhoonMode = false;
        updateLoadingView();
        updateTyphoonButton();
        String info = getString(2131821854);
        ToastWrapper.make(this, info, Toast.LENGTH_LONG).show();
    }

    // 获得当前地图中心点
    private LatLng getCameraTarget() {
        // Falls back to the city centre when the map or its camera position is unavailable.
        if (aMap != null && aMap.getCameraPosition() != null) {
            return aMap.getCameraPosition().target;
        }
        return centerLatLng;
    }

    private void applyTextSize() {
        // Each text size level sets label and time sizes scaled by the window ratio; any unknown
        // level leaves them unchanged.
        switch (TextSizeManager.textSizeType) {
            case SMALL:
            case MIDDLE:
                TextSizeUtils.applyTextSizes(DeviceUtils.getScaledDp(winRatio, heightPx, 12), labelT, labelR, labelS, labelU, labelV, labelY, labelW, labelX);
                timeTextView.setTextSize(DeviceUtils.getScaledDp(winRatio, heightPx, 14));
                break;
            case LARGE:
                TextSizeUtils.applyTextSizes(DeviceUtils.getScaledDp(winRatio, heightPx, 14), labelT, labelR, labelS, labelY);
                TextSizeUtils.applyTextSizes(DeviceUtils.getScaledDp(winRatio, heightPx, 13), labelU, labelV, labelW, labelX);
                timeTextView.setTextSize(DeviceUtils.getScaledDp(winRatio, heightPx, 16));
                break;
            case MAX:
                TextSizeUtils.applyTextSizes(DeviceUtils.getScaledDp(winRatio, heightPx, 16), labelT, labelR, labelS, labelY);
                TextSizeUtils.applyTextSizes(DeviceUtils.getScaledDp(winRatio, heightPx, 14), labelU, labelV, labelW, labelX);
                timeTextView.setTextSize(DeviceUtils.getScaledDp(winRatio, heightPx, 18));
                break;
            default:
                break;
        }

        TextSizeUtils.applyTextSizes(DeviceUtils.getScaledDp(winRatio, heightPx, 13), typhoonText);

        legendView.applyTextSize();
        typhoonInfoView.applyTextSize();
    }

    @Override
    public void changeViewDisplay() {
        // Does nothing until onCreate has bound the views. Layout params are changed in place and
        // scaled from winRatio, heightPx and widthPx.
        if (layoutRoot == null) return;
        legendView.applyTextSize();
        typhoonInfoView.applyTextSize();
        forecastView.updateTextSize();

        applyTextSize();

        forecastView.refreshLayout();

        legendView.refreshLayout();

        ConstraintLayout.LayoutParams labelTParams = (ConstraintLayout.LayoutParams) labelT.getLayoutParams();
        labelTParams.height = DeviceUtils.getCachedScaledPx(winRatio, heightPx, 32f);
        labelTParams.leftMargin = DeviceUtils.getCachedDimenWithSeed(winRatio, widthPx, 16);

        ConstraintLayout.LayoutParams labelRParams = (ConstraintLayout.LayoutParams) labelR.getLayoutParams();
        labelRParams.width = DeviceUtils.getCachedScaledPx(winRatio, heightPx, 22f);
        labelRParams.height = DeviceUtils.getCachedScaledPx(winRatio, heightPx, 32f);
        labelRParams.leftMargin = DeviceUtils.getCachedScaledPx(winRatio, heightPx, 19f);

        ConstraintLayout.LayoutParams labelSParams = (ConstraintLayout.LayoutParams) labelS.getLayoutParams();
        labelSParams.width = DeviceUtils.getCachedScaledPx(winRatio, heightPx, 22f);
        labelSParams.height = DeviceUtils.getCachedScaledPx(winRatio, heightPx, 32f);
        labelSParams.rightMargin = DeviceUtils.getCachedDimenWithSeed(winRatio, widthPx, 16);

        ConstraintLayout.LayoutParams dividerParams = (ConstraintLayout.LayoutParams) dividerView.getLayoutParams();
        dividerParams.height = DeviceUtils.getCachedScaledPx(winRatio, heightPx, 8f);

        RelativeLayout.LayoutParams panelParams = (RelativeLayout.LayoutParams) bottomPanel.getLayoutParams();
        panelParams.height = DeviceUtils.getCachedScaledPx(winRatio, heightPx, 58f);
        panelParams.leftMargin = DeviceUtils.getCachedDimenWithSeed(winRatio, widthPx, 12);
        panelParams.rightMargin = DeviceUtils.getCachedDimenWithSeed(winRatio, widthPx, 12);
        panelParams.bottomMargin = DeviceUtils.getCachedScaledPx(winRatio, heightPx, 24f);

        ConstraintLayout.LayoutParams playParams = (ConstraintLayout.LayoutParams) playButton.getLayoutParams();
        playParams.width = DeviceUtils.getCachedScaledPx(winRatio, heightPx, 44f);
        playParams.rightMargin = DeviceUtils.getCachedScaledPx(winRatio, heightPx, 4f);

        RelativeLayout.LayoutParams textParams = (RelativeLayout.LayoutParams) timeTextView.getLayoutParams();
        textParams.height = DeviceUtils.getCachedScaledPx(winRatio, heightPx, 31f);

        // Small ratios use width-based margins, with room for a 22-unit label added on the right.
        if (DeviceUtils.isSmallRatio(winRatio)) {
            textParams.leftMargin = DeviceUtils.getCachedDimenWithSeed(winRatio, widthPx, 16);
            textParams.rightMargin = DeviceUtils.getCachedDimenWithSeed(winRatio, widthPx, 16) + DeviceUtils.getCachedScaledPx(winRatio, heightPx, 22f);
        } else {
            textParams.leftMargin = DeviceUtils.getCachedScaledPx(winRatio, heightPx, 16f);
            textParams.rightMargin = DeviceUtils.getCachedScaledPx(winRatio, heightPx, 44f);
        }

        // 地图按钮统一尺寸
        int targetSize = DeviceUtils.getCachedScaledPx(winRatio, heightPx, 52f);

        RelativeLayout.LayoutParams locParams = (RelativeLayout.LayoutParams) locateButton.getLayoutParams();
        locParams.width = targetSize;
        locParams.height = targetSize;
        locParams.leftMargin = DeviceUtils.getCachedDimenWithSeed(winRatio, widthPx, 12);
        locParams.bottomMargin = DeviceUtils.getCachedScaledPx(winRatio, heightPx, 24f);

        RelativeLayout.LayoutParams feedParams = (RelativeLayout.LayoutParams) feedbackButton.getLayoutParams();
        feedParams.width = targetSize;
        feedParams.height = targetSize;
        feedParams.leftMargin = DeviceUtils.getCachedDimenWithSeed(winRatio, widthPx, 12);
        feedParams.bottomMargin = DeviceUtils.getCachedScaledPx(winRatio, heightPx, 8f);

        RelativeLayout.LayoutParams zoomInParams = (RelativeLayout.LayoutParams) zoomInButton.getLayoutParams();
        zoomInParams.width = targetSize;
        zoomInParams.height = targetSize;
        zoomInParams.rightMargin = DeviceUtils.getCachedDimenWithSeed(winRatio, widthPx, 12);
        zoomInParams.bottomMargin = DeviceUtils.getCachedScaledPx(winRatio, heightPx, 8f);

        RelativeLayout.LayoutParams zoomOutParams = (RelativeLayout.LayoutParams) zoomOutButton.getLayoutParams();
        zoomOutParams.width = targetSize;
        zoomOutParams.height = targetSize;
        zoomOutParams.rightMargin = DeviceUtils.getCachedDimenWithSeed(winRatio, widthPx, 12);
        zoomOutParams.bottomMargin = DeviceUtils.getCachedScaledPx(winRatio, heightPx, 24f);

        RelativeLayout.LayoutParams typhoonParams = (RelativeLayout.LayoutParams) typhoonButton.getLayoutParams();
        typhoonParams.width = targetSize;
        typhoonParams.height = targetSize;
        typhoonParams.rightMargin = DeviceUtils.getCachedDimenWithSeed(winRatio, widthPx, 12);
        typhoonParams.bottomMargin = DeviceUtils.getCachedScaledPx(winRatio, heightPx, 8f);

        RelativeLayout.LayoutParams iconParams = (RelativeLayout.LayoutParams) typhoonIcon.getLayoutParams();
        iconParams.width = DeviceUtils.getCachedScaledPx(winRatio, heightPx, 22f);
        iconParams.height = DeviceUtils.getCachedScaledPx(winRatio, heightPx, 19f);
        // The icon is centred vertically in the button and then lifted by 7 scaled units. For
        // example, a 52 button and a 19 icon give 33 / 2 = 16, minus 7, which is 9, with integer
        // division.
        iconParams.topMargin = (targetSize - iconParams.height) / 2 - DeviceUtils.getCachedScaledPx(winRatio, heightPx, 7f);

        RelativeLayout.LayoutParams forecastParams = (RelativeLayout.LayoutParams) forecastView.getLayoutParams();
        forecastParams.leftMargin = DeviceUtils.getCachedDimenWithSeed(winRatio, widthPx, 12);
        forecastParams.rightMargin = DeviceUtils.getCachedDimenWithSeed(winRatio, widthPx, 12);
        forecastParams.topMargin = DeviceUtils.getCachedScaledPx(winRatio, heightPx, 6f);

        RelativeLayout.LayoutParams infoParams = (RelativeLayout.LayoutParams) typhoonInfoView.getLayoutParams();
        infoParams.leftMargin = DeviceUtils.getCachedDimenWithSeed(winRatio, widthPx, 12);
        infoParams.rightMargin = DeviceUtils.getCachedDimenWithSeed(winRatio, widthPx, 12);
        infoParams.topMargin = DeviceUtils.getCachedScaledPx(winRatio, heightPx, 6f);

        //刷新台风详情板样式
        typhoonInfoView.refreshLayout();

        timeTextView.refreshLayout();
    }

    /**
     * 在天气和台风视图之间切换时，统一刷新地址栏、预报与台风卡片
     */
    private void updateTyphoonViews() {
        // In the typhoon view typhoonList must be non-null, because it is dereferenced here
        // without a check.
        boolean typhoon = isTyphoonMode();
        //列表非空且有当前台风才显示台风详情
        boolean typhoonAvailable = typhoon && !typhoonList.isEmpty() && currentTyphoon != null;

        updateAddressForMode(typhoon);

        forecastView.setVisibility(typhoon ? View.GONE : View.VISIBLE);

        typhoonInfoView.setVisibility(typhoon ? View.VISIBLE : View.GONE);

        legendView.setVisibility(typhoon ? View.VISIBLE : View.GONE);

        // The info card shows the current typhoon when one exists, and an empty state otherwise.
        if (typhoon) {
            if (typhoonAvailable) {
                typhoonInfoView.bindData(currentTyphoon);
            } else {
                typhoonInfoView.showEmptyState();
            }
        }

        updateTyphoonButton();
    }

    private boolean isTyphoonMode() {
        return typhoonMode;
    }

    private void updateAddressForMode(boolean typhoonMode) {
        if (addressText == null) {
            return;
        }
        if (typhoonMode) {
            addressText.setCompoundDrawables(null, null, null, null);
            // In the typhoon view the address bar shows a fixed title from a string resource,
            // without the location icon.
            addressText.setText(2131822358);
        } else {
            try {
                resetAddressText();
            }catch (Exception e){
                e.printStackTrace();
            }
        }
    }

    private void updateTyphoonButton() {
        if (typhoonButton == null) {
            return;
        }
        //台风入口进入或处于台风视图时高亮
        boolean show = typhoonEntry || isTyphoonMode();
        typhoonButton.setBackgroundResource(show ? R.drawable.iv_rain_minute_typhoon_selected : ThemeColors.themeDrawableN);
        typhoonIcon.setImageResource(show ? R.drawable.iv_typhoon_path_selected : R.drawable.iv_typhoon_path_unselected);
        typhoonText.setTextColor(ContextCompat.getColor(this, show ? com.lu.ashionweather.R.color.white : 2131099782));
    }

    /**
     * 进度0.5对应当前时间，整条进度覆盖4小时
     */
    private String formatTime(float per) {
        // per runs from 0 to 1 and 1.44E07 ms is four hours, so the time shown ranges from two
        // hours before now to two hours after. For example, per 0.75 adds 0.25 × 1.44E07 = 3.6E06
        // ms, one hour.
        long time = (long) (System.currentTimeMillis() + (per - 0.5) * 1.44E07);
        return DateUtils.formatHourMinute24(new Date(time));
    }

    /**
     * 派发一次后台帧加载
     */
    private void scheduleFrame(int position) {
        // The version is captured at dispatch, not when the task runs, so a clear in between makes
        // this task stale.
        final int right = requestVersion;
        postRunnable(() -> loadFrame(position, right));
    }

    /**
     * 向后台帧线程池提交任务；
     */
    private void postRunnable(Runnable runnable) {
        // After destroy, work is dropped here; a rejected execute is dropped as well, since
        // shutdownNow may race with a caller.
        if (destroyed) {
            return;
        }
        try {
            executor.execute(runnable);
        } catch (RejectedExecutionException e) {
            // 线程池已关闭/拒绝，忽略即可
        }
    }

    /**
     * 判断后台任务是否已过期：已销毁或版本号不一致
     */
    private boolean isStale(int right) {
        // Every background decode and every main-thread draw checks this before touching the map
        // or the frames.
        return destroyed || right != requestVersion;
    }

    /**
     * 判断当天请求次数是否超过最大请求数
     */
    private boolean isRequestLimited() {
        int maxCount = getRadarMaxCount();

        // The stored counter is read only once per screen. A different day start resets it to
        // zero, and a missing or unparsable value starts a fresh counter for today.
        if (requestBean == null) {
            long time = DateUtils.getTodayStartMillis();
            String requestStr = PrefsUtil.getString(BaseApplication.getAppContext(), "SP_REQUEST_TIME", "");
            if (!TextUtils.isEmpty(requestStr)) {
                requestBean = JsonUtil.fromJson(requestStr, MinuteRainRequestBean.class);
                if (requestBean != null && requestBean.getCurrentTime() != time) {
                    requestBean.setCurrentTime(time);
                    requestBean.setRequestTimes(0);
                }
            }

            if (requestBean == null) {
                requestBean = new MinuteRainRequestBean(time, 0);
            }
        }

        // With the default maximum of 20, a counter at 20 blocks further tap searches.
        return requestBean.getRequestTimes() >= maxCount;
    }

    @Override
    public void onClick(View v) {
        // Repeated fast clicks are dropped before any handler runs.
        if (FastClickUtil.isFastDoubleClick()) {
            return;
        }

        switch (v.getId()) {
            case R.id.btnTyphoon: {//台风
                onPlayClick();
                break;
            }
            case R.id.iv_location: {// 刷新
                refreshAll();
                break;
            }
            // 放大/缩小
            case R.id.iv_zoom_in: {
                if (aMap != null) {
                    aMap.moveCamera(CameraUpdateFactory.zoomIn());
                }
                AnalyticsUtil.onEventWithKeyValue(BaseApplication.getAppContext(), "NationalRadar_Interface_ButtonClick", "Button", "加号");
                break;
            }
            case R.id.iv_zoom_out: {
                if (aMap != null) {
                    aMap.moveCamera(CameraUpdateFactory.zoomOut());
                }
                AnalyticsUtil.onEventWithKeyValue(BaseApplication.getAppContext(), "NationalRadar_Interface_ButtonClick", "Button", "减号");
                break;
            }

            case R.id.btnTitleLeft: {
                finish();
                break;
            }

            case R.id.btnPlay: {
                // The button both toggles spinning and records the choice in autoPlay, which
                // decides whether onResume and resetAll start playback again.
                if (!seekBar.isSpinning()) {
                    autoPlay = true;
                    seekBar.startSpin();
                    playButton.setImageDrawable(ContextCompat.getDrawable(this, playIconRes));
                } else {
                    autoPlay = false;
                    seekBar.stopSpin();
                    playButton.setImageDrawable(ContextCompat.getDrawable(this, pauseIconRes));
                }

                break;
            }
            // 反馈信息
            case R.id.iv_feedback: {
                WeaherConditionFeedBackActivity.launch(this, false, false, "雨雪雷达图界面");

                AnalyticsUtil.onEventWithKeyValue(BaseApplication.getAppContext(), "NationalRadar_Interface_ButtonClick", "Button", "天气反馈");
                break;
            }
            default:
                break;
        }
    }

    /**
     * 按阅读模式刷新界面配色
     */
    @Override
    public void updateReadMode() {
        // Sets the status bar colour itself and marks it as set; the shared title and content
        // backgrounds follow the read mode theme.
        isStatusBarSet = true;
        int color = getResources().getColor(ReadModeTheme.subTitleColor);
        StatusBarUtil.setColor(this, color);

        ThemeHelper.setBackgrounds(ReadModeTheme.contentColor, rootView);
        ThemeHelper.setBackgrounds(ThemeColors.themeDrawableY, findViewById(R.id.layout_equip_title_root));

        typhoonInfoView.applyTheme();
        legendView.applyTheme();
        // Each read mode sets backgrounds, label colours, seek bar colours and the time label's
        // bitmap; only the night mode swaps the button icons and the play and pause icon ids.
        switch (ReadModeManager.readMode) {
            case NIGHT:
                ThemeHelper.setBackgrounds(R.drawable.iv_minute_rain_top_night, layoutRoot);
                ThemeHelper.setBackgrounds(R.drawable.iv_minute_rain_night, forecastView, bottomPanel, mapContainer);
                ThemeHelper.setBackgrounds(R.drawable.bg_iv_press_minute_rain_selector_night, zoomInButton, zoomOutButton, locateButton, feedbackButton);

                ThemeHelper.setTextColors(2131099890, labelR, labelS, labelU, labelV, labelX, labelW);

                ThemeHelper.setTextColors(2131099890, labelT, labelY);

                int colorNight = 0xFF2C2C2C;
                int bkgColorNight = 0xFF252525;
                int mask = 0x332A79EF;

                seekBar.setBackgroundAndGridColor(colorNight, bkgColorNight);
                seekBar.setForegroundColor(mask);

                locateButton.setImageDrawable(ContextCompat.getDrawable(BaseApplication.getAppContext(), R.drawable.iv_refresh_radar_rain_night));
                feedbackButton.setImageDrawable(ContextCompat.getDrawable(BaseApplication.getAppContext(), R.drawable.iv_feedback_radar_rain_night));
                zoomInButton.setImageDrawable(ContextCompat.getDrawable(BaseApplication.getAppContext(), R.drawable.iv_big_radar_rain_night));
                zoomOutButton.setImageDrawable(ContextCompat.getDrawable(BaseApplication.getAppContext(), R.drawable.iv_small_radar_rain_night));
                //播放按钮
                pauseIconRes = R.drawable.iv_start_radar_rain_night;
                playIconRes = R.drawable.iv_pause_radar_rain_night;
                playButton.setImageDrawable(ContextCompat.getDrawable(BaseApplication.getAppContext(), playIconRes));

                timeTextView.setBackgroundBitmap(2131233377);
                timeTextView.setTextColor(2131099943);
                break;
            case DAY:
                ThemeHelper.setBackgrounds(R.drawable.iv_minute_rain_top_bg_day, layoutRoot);
                ThemeHelper.setBackgrounds(R.drawable.iv_rain_minute_day, forecastView, bottomPanel, mapContainer);
                ThemeHelper.setBackgrounds(R.drawable.bg_iv_press_minute_rain_selector_day, zoomInButton, zoomOutButton, locateButton, feedbackButton);

                ThemeHelper.setTextColors(2131099858, labelR, labelS, labelU, labelV, labelX, labelW);

                ThemeHelper.setTextColors(2131099797, labelT, labelY);
                int colorDay = 0x33E0E0E0;
                int bkgColorDay = 0xFFE0E0E0;
                int mask2 = 0x332A79EF;
                seekBar.setBackgroundAndGridColor(colorDay, bkgColorDay);
                seekBar.setForegroundColor(mask2);

                timeTextView.setBackgroundBitmap(2131233376);
                timeTextView.setTextColor(2131099797);
                break;
            case PRODUCT:
                ThemeHelper.setBackgrounds(R.drawable.iv_minute_rain_top_bg_protect, layoutRoot);
                ThemeHelper.setBackgrounds(R.drawable.iv_rain_minute_protect, forecastView, bottomPanel, mapContainer);
                ThemeHelper.setBackgrounds(R.drawable.bg_iv_press_minute_rain_selector_protect, zoomInButton, zoomOutButton, locateButton, feedbackButton);

                ThemeHelper.setTextColors(2131099787, labelR, labelS, labelU, labelV, labelX, labelW);
                ThemeHelper.setTextColors(2131099787, labelT, labelY);
                int bkgBuleColorN = 0x33AABB66;
                int bkgBuleColorN2 = 0xFFAABB66;
                int mask3 = 0x332A79EF;
                seekBar.setBackgroundAndGridColor(bkgBuleColorN, bkgBuleColorN2);
                seekBar.setForegroundColor(mask3);

                timeTextView.setBackgroundBitmap(2131233378);
                timeTextView.setTextColor(2131099787);
                break;
            default:
                break;
        }
        updateTyphoonButton();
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
}
