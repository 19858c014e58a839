/*
 * Displays a full-screen AMap 2D map with one marker per air-quality station from the shared
 * AqiNewActivity.locationBean, and lets the user switch which pollutant value the markers show.
 * onCreate ties the MapView to the activity lifecycle and positions the camera. For a located city
 * it enables the my-location layer; for any other city it moves to fixed coordinates. It then
 * draws the AQI markers. Choosing an entry in the index popup calls showStationMarkers again with
 * that type, which clears the map and redraws it. adjustLayoutSizes computes the overlay and popup
 * sizes from the text-size setting at creation and again on configuration change.
 */
package com.lu.ashionweather.activity;

import android.annotation.SuppressLint;
import android.content.res.Configuration;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.ListPopupWindow;

import com.amap.api.maps2d.AMap;
import com.amap.api.maps2d.CameraUpdate;
import com.amap.api.maps2d.CameraUpdateFactory;
import com.amap.api.maps2d.MapView;
import com.amap.api.maps2d.UiSettings;
import com.amap.api.maps2d.model.BitmapDescriptorFactory;
import com.amap.api.maps2d.model.LatLng;
import com.amap.api.maps2d.model.Marker;
import com.amap.api.maps2d.model.MarkerOptions;
import com.amap.api.maps2d.model.MyLocationStyle;
import com.lu.ashionweather.MyApplication;
import com.lu.ashionweather.R;
import com.lu.ashionweather.bean.gaofen.GaoFenLocationBean;
import com.lu.ashionweather.bean.gaofen.MapShowType;
import com.lu.ashionweather.bean.gaofen.RtAirStations;
import com.lu.ashionweather.presenter.GaoFenAqiPresenter;
import com.lu.ashionweather.utils.FastClickUtil;
import com.lu.ashionweather.view.Air_quality_direction;
import com.lu.base.BaseApplication;
import com.lu.textsize.TextSizeManager;

import app.callback2.GaoFenLocationCallback;
import com.lu.recommendapp.utils.statusbar.StatusBarUtil;
import app.city.adapter.MarkerInfoWindowAdapter;
import app.city.adapter.StringListAdapter;
import app.readmode.theme.ReadModeTheme;
import app.readmode.theme.ThemeHelper;
import androidx.core.content.ContextCompat;
import app.stat.AnalyticsUtil;
import com.lu.textsize.TextSizeUtils;
import app.util.DeviceUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * Full-screen map of the air-quality stations in AqiNewActivity.locationBean, with a popup for
 * choosing which index the station markers show.
 */
public class GaoDeMapActivity extends BaseActivity implements View.OnClickListener , GaoFenLocationCallback {

    /**
     * Zoom level used each time the camera jumps to the location bean's coordinates, both during
     * setup for a non-located city and from the locate button.
     */
    public static float defaultZoom = 11.0f;

    private ImageView locationButton;
    TextView titleText;
    RelativeLayout rootLayout;

    private Air_quality_direction directionView;

    private ImageView legendImage;

    /**
     * Must receive onCreate, onResume, onPause, onSaveInstanceState and onDestroy from this
     * activity's matching callbacks so the map can manage its own lifecycle.
     */
    private MapView mapView = null;

    /**
     * Map controller obtained from mapView in onCreate; the locate-button handler checks it for
     * null before moving the camera.
     */
    private AMap aMap;
    RelativeLayout anchorLayout;

    private TextView airIndexText;

    private GaoFenAqiPresenter presenter;
    /**
     * Created on the first tap on the index anchor and reused for every later tap, together with
     * its adapter.
     */
    private ListPopupWindow indexPopup;
    /**
     * The seven MapShowType names in fixed order, so a popup row position maps directly to one
     * index type.
     */
    private List<String> airIndexItems;

    /**
     * Pixel size of the index popup, filled in by adjustLayoutSizes for the current text size and
     * reapplied before every show and on configuration change.
     */
    int popupWidth, popupHeight;
    private StringListAdapter indexAdapter;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_gaode_map);
        rootLayout = (RelativeLayout) findViewById(R.id.rl_root_layout);
        findViewById(R.id.title_layout_back).setOnClickListener(this);
        locationButton = (ImageView) findViewById(R.id.iv_locate_current_location);
        locationButton.setOnClickListener(this);
        directionView = (Air_quality_direction) findViewById(R.id.direction_layout);
        legendImage = (ImageView) findViewById(R.id.iv_map_legend);
        titleText = (TextView) findViewById(R.id.title_text);
        titleText.setText(getResources().getString(R.string.air_trend_detail_title));
        //获取地图控件引用
        mapView = (MapView) findViewById(R.id.map);

        airIndexText = (TextView) findViewById(R.id.tv_air_index);
        anchorLayout = (RelativeLayout) findViewById(R.id.rl_air_index);

        anchorLayout.setOnClickListener(this);

        // The presenter must exist before the first showStationMarkers call, which uses it for
        // the marker snippet and icon, also when the map setup below fails and the index popup
        // rebuilds the markers later.
        presenter = new GaoFenAqiPresenter(this, this);
        // Map setup is wrapped so that any exception is logged and the theme and sizing calls
        // below still run, for example when the bean's lat or lon string is not a number.
        try {
            //在activity执行onCreate时执行mMapView.onCreate(savedInstanceState)，实现地图生命周期管理
            mapView.onCreate(savedInstanceState);
            //初始化地图控制器对象
            if (aMap == null) {
                aMap = mapView.getMap();
            }
            // A located city shows the live my-location marker, updated on a 2000 ms interval, and
            // keeps the locate button. Any other city hides that button and centres the camera on
            // the bean's coordinates at defaultZoom.
            if (AqiNewActivity.locationBean.isLocationCity()) {
                // 显示定位，获取当前定位位置信息
                // 设置定位的类型为定位模式 ，可以由定位、跟随或地图根据面向方向旋转几种
                MyLocationStyle myLocationStyle = new MyLocationStyle();
                myLocationStyle.myLocationType(1);
                myLocationStyle.myLocationIcon(BitmapDescriptorFactory.fromResource(R.drawable.location_marker));
                myLocationStyle.interval(2000);
                aMap.setMyLocationStyle(myLocationStyle);//设置定位蓝点的Style
                aMap.setMyLocationEnabled(true);
            } else {
                locationButton.setVisibility(View.GONE);
                aMap.moveCamera(CameraUpdateFactory.newLatLngZoom(new LatLng(Double.parseDouble(AqiNewActivity.locationBean.getLat()), Double.parseDouble(AqiNewActivity.locationBean.getLon())), defaultZoom));
            }

            UiSettings uiSettings = aMap.getUiSettings();

            // The SDK's own location button and zoom controls are switched off; the activity's own
            // locate button takes the place of the former.
            uiSettings.setMyLocationButtonEnabled(false);
            uiSettings.setZoomControlsEnabled(false);

            // Each CameraUpdateFactory.zoomIn() asks for one level closer. Screens reported as
            // SCREEN_2_1 get a second such request on top of the first.
            CameraUpdate cameraUpdate = CameraUpdateFactory.zoomIn();
            aMap.animateCamera(cameraUpdate);

            if(DeviceUtils.getScreenRatioType(BaseApplication.getAppContext()).equals("SCREEN_2_1")){
                CameraUpdate zoomUpdate = CameraUpdateFactory.zoomIn();
                aMap.animateCamera(zoomUpdate);
            }

            // The first drawing uses AQI, which is also the first entry of the index popup list.
            showStationMarkers(MapShowType.AQI.getType());
        } catch (Exception e) {
            e.printStackTrace();
        }

        // These run outside the try so the screen is themed and sized even when map setup failed.
        updateReadMode();
        adjustLayoutSizes();
        adjustLocationButtonLayout();
    }


    @Override
    public void onResume() {
        super.onResume();
        // Each lifecycle callback is forwarded to the MapView, which is assigned before the try in
        // onCreate.
        mapView.onResume();
    }

    @Override
    public void onPause() {
        super.onPause();
        mapView.onPause();
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        mapView.onSaveInstanceState(outState);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        //在activity执行onDestroy时执行mMapView.onDestroy()，实现地图生命周期管理
        mapView.onDestroy();
    }


    @Override
    public void initAd() {

    }

    @Override
    public void initData() {

    }

    @Override
    public void initListener() {

    }

    @Override
    public void initView() {

    }

    @Override
    public void updateReadMode() {
        // Sets the inherited isStatusBarSet flag, then tints the status bar with the read-mode
        // subtitle colour and paints the root layout with the content colour.
        isStatusBarSet = true;
        StatusBarUtil.setColor(this, this.getResources().getColor(ReadModeTheme.subTitleColor));
        ThemeHelper.applyBackground(ReadModeTheme.contentColor, rootLayout);
    }



    @SuppressLint("ResourceType")
    @Override
    public void onClick(View v) {

        // Taps that FastClickUtil judges too close to the previous one are dropped for every
        // button handled here.
        if (FastClickUtil.isFastDoubleClick()) {
            return;
        }

        switch (v.getId()) {
            case R.id.title_layout_back:
                finish();
                break;
            case R.id.iv_locate_current_location:
                try {
                    AnalyticsUtil.onEvent(MyApplication.getAppContext2(),"AirQuality_FullScreenMap_Location");
                    // Recentres on the coordinates stored in the location bean at defaultZoom, not
                    // on a live fix; parse errors are caught and only logged.
                    if (aMap != null && AqiNewActivity.locationBean != null) {
                        aMap.moveCamera(CameraUpdateFactory.newLatLngZoom(new LatLng(Double.parseDouble(AqiNewActivity.locationBean.getLat()), Double.parseDouble(AqiNewActivity.locationBean.getLon())), defaultZoom));
                    }

                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
            case R.id.rl_air_index:
                // The index names are built once. Their order is the position order the item click
                // handler relies on.
                if (airIndexItems == null) {
                    airIndexItems = new ArrayList<>();
                    airIndexItems.add(MapShowType.AQI.getType());
                    airIndexItems.add(MapShowType.PM2DOT5.getType());
                    airIndexItems.add(MapShowType.PM10.getType());
                    airIndexItems.add(MapShowType.SO2.getType());
                    airIndexItems.add(MapShowType.NO2.getType());
                    airIndexItems.add(MapShowType.O3.getType());

                    airIndexItems.add(MapShowType.CO.getType());

                }
                if (indexPopup == null) {
                    if (Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP) {
                        indexPopup = new ListPopupWindow(this);
                    } else {
                        // style resource passed as the default style
                        indexPopup = new ListPopupWindow(this, null, 2131886783);
                    }

                    // The adapter gets the same winRatio and heightPx inputs as the rest of the
                    // layout; onConfigurationChanged later refreshes its text size with them.
                    indexAdapter = new StringListAdapter(airIndexItems,
                            0, this, winRatio, heightPx);
                    indexPopup.setAdapter(indexAdapter);
                    indexPopup.setAnchorView(anchorLayout);
                    // Modal, so the popup takes focus and input while it is open.
                    indexPopup.setModal(true);
                    indexPopup.setBackgroundDrawable(ContextCompat.getDrawable(this, R.drawable.popup_list_bg));
                    indexPopup.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                        @Override
                        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                            // Picking position p updates the label, redraws every marker for
                            // airIndexItems.get(p), closes the popup and records p as selected.
                            // For example, position 2 switches all markers to each station's PM10
                            // value.
                            airIndexText.setText(airIndexItems.get(position));
                            showStationMarkers(airIndexItems.get(position));
                            indexPopup.dismiss();
                            indexAdapter.setSelectedPosition(position);
                            AnalyticsUtil.onEventWithKeyValue(MyApplication.getAppContext2(),"AirQuality_FullScreenMap_AirIndex","AirIndex",airIndexItems.get(position));
                        }
                    });
                }

                // The size is set on every show because a configuration change may have recomputed
                // popupWidth and popupHeight since the popup was built.
                indexPopup.setWidth(popupWidth);
                indexPopup.setHeight(popupHeight);
                indexPopup.show();

                break;

            default:
                break;
        }
    }


    /**
     * Rebuilds all station markers for one index type. It clears the map, then adds one marker for
     * each station whose ID is not "-1". Each marker is placed at the station's coordinates,
     * titled with its name, and drawn from the presenter's view for the chosen value.
     */
    private void showStationMarkers(String type) {
        // Returning before clear() leaves the existing markers in place when there is no location
        // data or no result.
        if (AqiNewActivity.locationBean == null) {
            return;
        }
        GaoFenLocationBean.ResultBean resultBean = AqiNewActivity.locationBean.getResult();
        if (resultBean == null) {
            return;
        }
        GaoFenLocationBean.ResultBean.RealtimeAqiBean realtimeAqiBean = resultBean.getRealtimeAqi();
        // Clearing happens as soon as a result exists, so a result without realtime AQI data or
        // without stations leaves an empty map.
        aMap.clear();
        if (realtimeAqiBean != null) {

            List<RtAirStations> resultStations = realtimeAqiBean.getStations();
            if (resultStations != null) {
                for (int i = 0; i < resultStations.size(); i++) {
                    RtAirStations rtAirStations = resultStations.get(i);
                    if("-1".equals(rtAirStations.getStationID())){
                        continue;
                    }
                    LatLng latLng = new LatLng(rtAirStations.getLat(), rtAirStations.getLon());
                    // A type matching none of the branches leaves the value at 0, and the marker
                    // is still added with that value.
                    double num = 0;
                    if (type.equals(MapShowType.AQI.getType())) {
                        num = rtAirStations.getAqi();
                    } else if (type.equals(MapShowType.PM2DOT5.getType())) {
                        num = rtAirStations.getPm25();
                    } else if (type.equals(MapShowType.PM10.getType())) {
                        num = rtAirStations.getPm10();
                    } else if (type.equals(MapShowType.SO2.getType())) {
                        num = rtAirStations.getSo2();
                    } else if (type.equals(MapShowType.NO2.getType())) {
                        num = rtAirStations.getNo2();
                    } else if (type.equals(MapShowType.O3.getType())) {
                        num = rtAirStations.getO3();
                    } else if (type.equals(MapShowType.CO.getType())) {
                        num = rtAirStations.getCo();
                    }
                    // Every marker gets the same snippet, built from the whole result rather than
                    // from the individual station.
                    aMap.addMarker(new MarkerOptions().position(latLng).title(rtAirStations.getName()).snippet(presenter.buildSnippet(resultBean)).icon(BitmapDescriptorFactory.fromView(presenter.createMarkerView(num, type))));
                }
                // The info-window adapter and click listener are set again after each rebuild.
                // Returning false from the listener keeps the map's default marker-click handling
                // after the analytics event.
                aMap.setInfoWindowAdapter(new MarkerInfoWindowAdapter(this));
                aMap.setOnMarkerClickListener(new AMap.OnMarkerClickListener() {
                    @Override
                    public boolean onMarkerClick(Marker marker) {
                        AnalyticsUtil.onEvent(MyApplication.getAppContext2(),"AirQuality_FullScreenMap_Site");
                        return false;
                    }
                });
            }

        }
    }

    /**
     * Sets the sizes of the direction view, index anchor, index label and popup from
     * TextSizeManager.textSizeType. SMALL and MIDDLE share one set of sizes, while LARGE and MAX
     * each use larger ones. For example, the anchor width base is 66, 72 or 80, and in each case
     * the popup width equals the anchor width.
     */
    private void adjustLayoutSizes() {
        RelativeLayout.LayoutParams directionLayoutParams = (RelativeLayout.LayoutParams) directionView.getLayoutParams();
        RelativeLayout.LayoutParams anchorLayoutParams = (RelativeLayout.LayoutParams) anchorLayout.getLayoutParams();
        RelativeLayout.LayoutParams indexTextLayoutParams = (RelativeLayout.LayoutParams) airIndexText.getLayoutParams();
        RelativeLayout.LayoutParams legendImageLayoutParams = (RelativeLayout.LayoutParams) legendImage.getLayoutParams();

        switch (TextSizeManager.textSizeType) {
            case SMALL:
            case MIDDLE:
                TextSizeUtils.setTextSize(DeviceUtils.getScaledDp(winRatio, heightPx, 14), airIndexText);
                directionLayoutParams.width = DeviceUtils.getScaledPx(winRatio, heightPx, 72);
                directionLayoutParams.height = DeviceUtils.getScaledPx(winRatio, heightPx, 100);
                indexTextLayoutParams.width = DeviceUtils.getScaledPx(winRatio, heightPx, 56);
                anchorLayoutParams.width = DeviceUtils.getScaledPx(winRatio, heightPx, 66);
                popupWidth = DeviceUtils.getScaledPx(winRatio, heightPx, 66);
                popupHeight = DeviceUtils.getScaledPx(winRatio, heightPx, 168);
                break;
            case LARGE:
                TextSizeUtils.setTextSize(DeviceUtils.getScaledDp(winRatio, heightPx, 16), airIndexText);
                directionLayoutParams.width = DeviceUtils.getScaledPx(winRatio, heightPx, 80);
                directionLayoutParams.height = DeviceUtils.getScaledPx(winRatio, heightPx, 120);
                indexTextLayoutParams.width = DeviceUtils.getScaledPx(winRatio, heightPx, 62);
                anchorLayoutParams.width = DeviceUtils.getScaledPx(winRatio, heightPx, 72);
                popupWidth = DeviceUtils.getScaledPx(winRatio, heightPx, 72);
                popupHeight = DeviceUtils.getScaledPx(winRatio, heightPx, 182);
                break;
            case MAX:
                TextSizeUtils.setTextSize(DeviceUtils.getScaledDp(winRatio, heightPx, 18), airIndexText);
                directionLayoutParams.width = DeviceUtils.getScaledPx(winRatio, heightPx, 90);
                directionLayoutParams.height = DeviceUtils.getScaledPx(winRatio, heightPx, 136);
                indexTextLayoutParams.width = DeviceUtils.getScaledPx(winRatio, heightPx, 70);
                anchorLayoutParams.width = DeviceUtils.getScaledPx(winRatio, heightPx, 80);
                popupWidth = DeviceUtils.getScaledPx(winRatio, heightPx, 80);
                popupHeight = DeviceUtils.getScaledPx(winRatio, heightPx, 196);
                break;
        }

        // Legend size, margins and anchor height do not depend on text size. Horizontal margins
        // come from widthPx via getCachedDimenWithSeed, and the other values from heightPx via
        // getScaledPx.
        legendImageLayoutParams.width = DeviceUtils.getScaledPx(winRatio, heightPx, 6);
        legendImageLayoutParams.height = DeviceUtils.getScaledPx(winRatio, heightPx, 4);
        legendImageLayoutParams.rightMargin = DeviceUtils.getScaledPx(winRatio, heightPx, 4);

        directionLayoutParams.leftMargin = DeviceUtils.getCachedDimenWithSeed(winRatio, widthPx, 16);
        directionLayoutParams.topMargin = DeviceUtils.getScaledPx(winRatio, heightPx, 32);

        anchorLayoutParams.leftMargin = DeviceUtils.getCachedDimenWithSeed(winRatio, widthPx, 16);
        anchorLayoutParams.bottomMargin = DeviceUtils.getScaledPx(winRatio, heightPx, 20);
        anchorLayoutParams.height = DeviceUtils.getScaledPx(winRatio, heightPx, 28);

    }


    /**
     * Gives the locate button a right margin computed the same way as the left margins of the
     * direction view and the anchor, both with widthPx and 16.
     */
    private void adjustLocationButtonLayout(){
        RelativeLayout.LayoutParams locationLayoutParams = (RelativeLayout.LayoutParams) locationButton.getLayoutParams();
        locationLayoutParams.rightMargin = DeviceUtils.getCachedDimenWithSeed(winRatio, widthPx, 16);
        locationLayoutParams.bottomMargin = DeviceUtils.getScaledPx(winRatio, heightPx, 32);
    }

    /**
     * Recomputes every size for the new configuration and pushes it into the objects that already
     * exist. The popup and adapter are still null until the index anchor has been tapped once.
     */
    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);

        adjustLayoutSizes();
        adjustLocationButtonLayout();

        if(indexPopup != null){
            indexPopup.setWidth(popupWidth);
            indexPopup.setHeight(popupHeight);
        }

        if(indexAdapter != null){
            indexAdapter.setTextSize(winRatio,heightPx);
        }

        if(directionView != null){
            directionView.setDisplayParams(winRatio,heightPx);
        }


    }

    /**
     * Required by the callback interface; this screen ignores it and uses the bean already stored
     * in AqiNewActivity.
     */
    @Override
    public void onGaoFenLocation(GaoFenLocationBean gaoFenLocationBean) {

    }

    @Override
    public String getPageName() {
        return "高德地图详情页";
    }
}
