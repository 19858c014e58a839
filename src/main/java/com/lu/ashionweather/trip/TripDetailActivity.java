/*
 * Shows a side-by-side weather comparison of a trip's departure and arrival cities. initView binds
 * the views, asks the presenter to load data and sizes the text and layout from winRatio, heightPx
 * and widthPx. The presenter answers through showCompare, which fills two RecyclerViews and the
 * summary texts, then refreshDepartWeather and refreshArriveWeather bind each city or send the
 * user back to TripActivity when its weather is missing. Cities and weather live in static
 * AppState fields (departWeather, arriveWeather, departCity, arriveCity) shared with other
 * screens, and picking a new city goes through AddCityActivity with request codes 1 and 2 before
 * reloading.
 */
package com.lu.ashionweather.trip;

import android.content.Intent;
import android.content.res.Configuration;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.lu.ashionweather.R;
import com.lu.ashionweather.bean.heweather.WeatherInfo;
import com.lu.ashionweather.city.AddCityActivity;
import com.lu.ashionweather.trip.bean.TravalTempCompareBean;
import com.lu.ashionweather.trip.bean.TravalTempWeatherCompareBean;
import com.lu.ashionweather.utils.FastClickUtil;
import com.lu.news.city.CityInfo;
import com.lu.textsize.TextSizeManager;

import java.util.ArrayList;
import java.util.List;

import app.stat.AnalyticsUtil;
import app.util.DeviceUtils;
import com.lu.textsize.TextSizeUtils;
import app.config.AppState;
import app.share.render.template.ShareImageBuilder;
import m.p.g.trip.TripUtils;
import m.p.g.trip.compare.TempCompareAdapter;
import m.p.g.trip.compare.TempWeatherCompareAdapter;
import app.weather.ui.ShareHelper;
import com.lu.ashionweather.utils.WeatherUtils;

/**
 * Acts as the view for the presenter inherited from TripBaseActivity and handles clicks for the
 * back, share, weather-entry and both add-city controls.
 */
public class TripDetailActivity extends TripBaseActivity implements View.OnClickListener {
    public RelativeLayout forecastLayout;
    public LinearLayout topBar;
    public TextView titleView;
    public View backButton2;
    public View shareButton;
    public TextView cityOneText;
    public ImageView cityOneIcon;
    public TextView cityTwoText;
    public ImageView cityTwoIcon;
    public RecyclerView compareList;
    public TextView compareTitle;
    public TextView tempSummaryOne;
    public TextView compareHeader;
    public TextView tempSummaryTwo;
    public TextView compareNote;
    public LinearLayout secondaryLayout;
    public TextView cityOneDetailText;
    public TextView cityTwoDetailText;
    public RecyclerView weatherCompareList;

    /**
     * Backing list handed once to compareAdapter; later updates clear and refill this same
     * instance so the adapter sees the new rows.
     */
    public List<TravalTempCompareBean> compareItems;
    public List<TravalTempWeatherCompareBean> weatherCompareItems;
    /**
     * Created lazily on the first non-empty comparison and reused afterwards;
     * onConfigurationChanged only touches it when non-null.
     */
    public TempCompareAdapter compareAdapter;
    public TempWeatherCompareAdapter weatherCompareAdapter;
    public RelativeLayout weatherEntry;
    public View spacerView;
    /**
     * Set on every showCompare call, even to null or empty, and sharing is refused until it holds
     * text.
     */
    public String shareText;
    public LinearLayout addCityOneLayout;
    public LinearLayout addCityTwoLayout;

    /**
     * Same page name that onClick passes to presenter.openWeatherPage.
     */
    @Override
    public String getPageName() {
        return "出行二级界面";
    }

    @Override
    public void initView() {
        setContentView(R.layout.activity_trip_detail);
        rootView = findViewById(R.id.root_view);
        topBar = findViewById(R.id.top_bar);
        headerLayout = findViewById(R.id.detail_header);
        titleView = findViewById(R.id.title_text);
        titleView.setText(getResources().getString(R.string.trip_detail_title));
        backButton2 = findViewById(R.id.back_button);
        shareButton = findViewById(R.id.right_share);
        shareButton.setVisibility(View.VISIBLE);

        cityOneText = findViewById(R.id.city_one);
        cityOneIcon = findViewById(R.id.city_one_icon);
        cityTwoText = findViewById(R.id.city_two);
        cityTwoIcon = findViewById(R.id.city_two_icon);
        compareList = findViewById(R.id.compare_list);
        compareTitle = findViewById(R.id.compare_title);
        tempSummaryOne = findViewById(R.id.temp_summary_one);
        compareHeader = findViewById(R.id.compare_header);
        tempSummaryTwo = findViewById(R.id.temp_summary_two);
        forecastLayout = findViewById(R.id.forecast_layout);
        secondaryLayout = findViewById(R.id.secondary_layout);
        compareNote = findViewById(R.id.compare_note);
        cityOneDetailText = findViewById(R.id.city_one_detail);
        cityTwoDetailText = findViewById(R.id.city_two_detail);
        weatherCompareList = findViewById(R.id.weather_compare_list);
        addCityOneLayout = findViewById(R.id.add_city_1_layout);
        addCityTwoLayout = findViewById(R.id.add_city_2_layout);
        weatherEntry = findViewById(R.id.weather_entry);
        spacerView = findViewById(R.id.right_space);
        // Views must all be found above before this point, because applyTextSizes and
        // applyLayoutSizes dereference the fields without null checks.
        onLoadStart();
        presenter.loadWeatherData();
        applyTextSizes();//设置字体大小
        applyStatusBarMargin();//顶部状态栏高度
        applyLayoutSizes();
    }

    @Override
    public void initData() {
        super.initData();
    }

    @Override
    public void initAd() {

    }

    @Override
    public void initListener() {
        addCityOneLayout.setOnClickListener(this);
        weatherEntry.setOnClickListener(this);
        addCityTwoLayout.setOnClickListener(this);
        backButton2.setOnClickListener(this);
        shareButton.setOnClickListener(this);
    }

    /**
     * The array names do not match the sizes used: the first group gets 15, 17 or 19 and the
     * second is always one point larger (16, 18, 20), each passed through
     * DeviceUtils.scaleTextSize with the window ratio and height. A text size type with no case
     * here leaves the sizes as inflated.
     */
    public final void applyTextSizes() {
        TextView[] regular17 = {
                cityOneText,
                cityTwoText,
        };
        TextView[] medium18 = {
                tempSummaryOne,
                compareTitle,
                compareHeader,
                tempSummaryTwo,
                compareNote,
                cityOneDetailText,
                cityTwoDetailText
        };

        switch (TextSizeManager.textSizeType){
            case SMALL:
            case MIDDLE:
                TextSizeUtils.applyTextSize( DeviceUtils.scaleTextSize(winRatio,heightPx,15),regular17);
                TextSizeUtils.applyTextSize( DeviceUtils.scaleTextSize(winRatio,heightPx,16),medium18);
                break;
            case LARGE:
                TextSizeUtils.applyTextSize(DeviceUtils.scaleTextSize(winRatio,heightPx,17),regular17);
                TextSizeUtils.applyTextSize(DeviceUtils.scaleTextSize(winRatio,heightPx,18),medium18);
                break;
            case MAX:
                TextSizeUtils.applyTextSize(DeviceUtils.scaleTextSize(winRatio,heightPx,19),regular17);
                TextSizeUtils.applyTextSize(DeviceUtils.scaleTextSize(winRatio,heightPx,20),medium18);
                break;
        }
    }

    /**
     * Mirror of bindFirstCity for the arrival city held in AppState.arriveWeather.
     */
    public final void bindSecondCity() {
        // Ends the loading state before any early return, so the indicator is dismissed even when
        // nothing can be bound.
        onLoadEnd();
        WeatherInfo info = AppState.arriveWeather;
        if (info == null) {
            return;
        }
        String cityName = WeatherUtils.getLocationCityName(info);
        // Leaves the previous name and icon in place when the weather has no basic info or no
        // resolvable city name.
        if (AppState.arriveWeather.getBasicInfo() == null || TextUtils.isEmpty(cityName)) {
            return;
        }

        cityTwoText.setText(cityName);
        cityTwoDetailText.setText(cityName);
        cityTwoIcon.setImageResource(WeatherUtils.getDayIconResId(AppState.arriveWeather));
    }

    /**
     * Copies the departure city name into both the header and the detail row and sets the day icon
     * from AppState.departWeather.
     */
    public final void bindFirstCity() {
        onLoadEnd();
        WeatherInfo info = AppState.departWeather;
        if (info == null) {
            return;
        }
        String cityName = WeatherUtils.getLocationCityName(info);
        if (AppState.departWeather.getBasicInfo() == null || TextUtils.isEmpty(cityName)) {
            return;
        }

        cityOneText.setText(cityName);
        cityOneDetailText.setText(cityName);
        cityOneIcon.setImageResource(WeatherUtils.getDayIconResId(AppState.departWeather));
    }

    @Override
    public void onClick(View v) {
        // Drops rapid repeated taps so one gesture cannot launch two activities or two shares.
        if (FastClickUtil.isFastDoubleClick()) {
            return;
        }
        switch (v.getId()) {
            case R.id.back_button:
                finish();
                break;
            case R.id.add_city_1_layout:
                //跳转至添加城市
                Intent cityOneIntent = new Intent(this, AddCityActivity.class);
                // The isFromTrip value equals the request code, and onActivityResult only acts
                // when AddCityActivity returns that same value as its result code.
                cityOneIntent.putExtra("isFromTrip",1);
                cityOneIntent.putExtra("cityId", AppState.arriveWeather.getBasicInfo().getId());
                // Dereferences AppState.arriveWeather.getBasicInfo() without a null check, so that
                // weather must already be loaded when this is tapped.
                startActivityForResult(cityOneIntent, 1);
                break;
            case R.id.add_city_2_layout:
                //跳转至添加城市
                Intent cityTwoIntent = new Intent(this, AddCityActivity.class);
                cityTwoIntent.putExtra("isFromTrip",2);
                cityTwoIntent.putExtra("cityId", AppState.departWeather.getBasicInfo().getId());
                startActivityForResult(cityTwoIntent, 2);
                break;
            case R.id.right_share:
                // shareText comes from the last showCompare call, so sharing is a no-op until
                // comparison data has arrived.
                if (AppState.departWeather == null || TextUtils.isEmpty(shareText)) {
                    return;
                }
                //生成图片
                AppState.splashBitmap = new ShareImageBuilder(findViewById(android.R.id.content)).renderToBitmap();
                //分享图片
                ShareHelper.shareWeatherInfo(this,  AppState.departWeather, shareText,"");
                // Logged only after the share helper has been invoked, not on the early return
                // above.
                AnalyticsUtil.onEvent(this,"TravelWeather_Share");
                break;
            case R.id.weather_entry:
                presenter.openWeatherPage("出行二级界面");
                break;
            default:
                break;
        }
    }

    @Override
    public void showCompare(List<TravalTempCompareBean> compares, List<TravalTempWeatherCompareBean> weatherLis, String depart, String arrival, String compareNoteText) {
        if (compares != null && compares.size() > 0) {
            if (compareItems != null) {
                compareItems.clear();
            } else {
                // Capacities 6 and 21 are only sizing hints; addAll grows the lists for longer
                // input.
                compareItems = new ArrayList<>(6);
            }
            compareItems.addAll(compares);
            if (compareAdapter == null) {
                compareList.setLayoutManager(new LinearLayoutManager(this));
                compareAdapter = new TempCompareAdapter(compareItems,winRatio,heightPx);
                compareList.setAdapter(compareAdapter);
            } else {
                compareAdapter.notifyDataSetChanged();
            }
        }

        // Same reuse pattern as the temperature list, but this adapter also takes widthPx.
        if (weatherLis != null && weatherLis.size() > 0) {
            if (weatherCompareItems != null) {
                weatherCompareItems.clear();
            } else {
                weatherCompareItems = new ArrayList<>(21);
            }
            weatherCompareItems.addAll(weatherLis);
            if (weatherCompareAdapter == null) {
                weatherCompareList.setLayoutManager(new LinearLayoutManager(this));
                weatherCompareAdapter = new TempWeatherCompareAdapter(weatherCompareItems,winRatio,heightPx,widthPx);
                weatherCompareList.setAdapter(weatherCompareAdapter);
            } else {
                weatherCompareAdapter.notifyDataSetChanged();
            }
        }

        // Empty summaries keep whatever text the view already shows.
        if (tempSummaryOne != null && !TextUtils.isEmpty(depart)) {
            tempSummaryOne.setText(depart);
        }

        if (tempSummaryTwo != null && !TextUtils.isEmpty(arrival)) {
            tempSummaryTwo.setText(arrival);
        }

        // Stored as given, so a null or empty note disables the share button's action.
        shareText = compareNoteText;
        // Either call can start TripActivity and finish this screen when its city's weather is
        // null, so nothing should run after these two lines that assumes the activity is still
        // alive.
        refreshDepartWeather(AppState.departWeather, AppState.departCity);
        refreshArriveWeather(AppState.arriveWeather,AppState.arriveCity);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);
        if (requestCode == 1 && resultCode == 1) {
            //第一个城市
            onLoadStart();
            bindFirstCity();//绑定第一个城市
            TripUtils.saveDepartCity(AppState.departCity);
            presenter.loadWeatherData();
        } else if (requestCode == 2 && resultCode == 2) {

            onLoadStart();
            //第二个城市
            bindSecondCity();//绑定第二个城市
            TripUtils.saveArriveCity(AppState.arriveCity);
            presenter.loadWeatherData();
        }
    }

    @Override
    public void refreshDepartWeather(WeatherInfo weatherInfo, CityInfo cityInfo) {
        if(weatherInfo == null){
            returnToTrip(1);
        }else{
            bindFirstCity();
        }
    }

    @Override
    public void refreshArriveWeather(WeatherInfo weatherInfo, CityInfo cityInfo) {
        if(weatherInfo == null){
            returnToTrip(2);
        }else{
            bindSecondCity();
        }
    }

    /**
     * type 1 clears the departure city; every other value clears the arrival city and is sent as
     * TripType 2. For example returnToTrip(1) nulls AppState.departCity and opens TripActivity
     * with TripType 1, From set to TripDetail, then finishes this activity.
     */
    public final void returnToTrip(int type){
        Intent intent = new Intent(TripDetailActivity.this,TripActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.putExtra("From","TripDetail");
        if(type==1) {
            AppState.departCity = null;
            intent.putExtra("TripType", 1);
        }
        else {
            AppState.arriveCity = null;
            intent.putExtra("TripType", 2);
        }
        startActivity(intent);
        finish();
    }

    @Override
    public void clearTrip() {
        Intent intent = new Intent(this, TripActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.putExtra("From","TripDetail");
        intent.putExtra("TripType",1);
        startActivity(intent);
        finish();
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);

        applyTextSizes();
        applyLayoutSizes();

        // Setting the same adapter again after updateConfig makes the list lay out its items
        // afresh with the new dimensions, which a plain notify may not resize.
        if (compareAdapter != null) {
            compareAdapter.updateConfig(winRatio,heightPx);
            compareList.setAdapter(compareAdapter);
        }

        if (weatherCompareAdapter != null) {
            weatherCompareAdapter.updateConfig(winRatio,heightPx,widthPx);
            weatherCompareList.setAdapter(weatherCompareAdapter);
        }
    }

    /**
     * Converts design values into pixels with DeviceUtils.scaleHeight for vertical sizes and
     * scaleWidth for the top margins and side margins of the upper blocks. Each cast assumes the
     * view's parent is a LinearLayout; changing a parent container in the layout file would throw
     * ClassCastException here.
     */
    public final void applyLayoutSizes() {

        // Params are edited in place without setLayoutParams, so the new values apply on the next
        // layout pass.
        LinearLayout.LayoutParams topParams = (LinearLayout.LayoutParams) topBar.getLayoutParams();
        topParams.height = DeviceUtils.scaleHeight(winRatio,heightPx,72);
        topParams.leftMargin = DeviceUtils.scaleWidth(winRatio,widthPx,16);
        topParams.rightMargin =DeviceUtils.scaleWidth(winRatio,widthPx,16);
        cityOneText.getLayoutParams().height = DeviceUtils.scaleHeight(winRatio,heightPx,32);;
        cityTwoText.getLayoutParams().height = DeviceUtils.scaleHeight(winRatio,heightPx,32);;

        LinearLayout.LayoutParams compareParams = (LinearLayout.LayoutParams) compareList.getLayoutParams();
        compareParams.topMargin = DeviceUtils.scaleHeight(winRatio,heightPx,8);
        compareParams.leftMargin = DeviceUtils.scaleWidth(winRatio,widthPx,16);
        compareParams.rightMargin = DeviceUtils.scaleWidth(winRatio,widthPx,16);

        LinearLayout.LayoutParams titleParams = (LinearLayout.LayoutParams) compareTitle.getLayoutParams();
        titleParams.leftMargin = DeviceUtils.scaleWidth(winRatio,widthPx,16);
        titleParams.topMargin = DeviceUtils.scaleHeight(winRatio,heightPx,16);

        LinearLayout.LayoutParams oneParams = (LinearLayout.LayoutParams) tempSummaryOne.getLayoutParams();
        oneParams.topMargin = DeviceUtils.scaleHeight(winRatio,heightPx,8);
        oneParams.leftMargin = DeviceUtils.scaleWidth(winRatio,widthPx,16);
        oneParams.rightMargin =DeviceUtils.scaleWidth(winRatio,widthPx,16);

        LinearLayout.LayoutParams headerParams = (LinearLayout.LayoutParams) compareHeader.getLayoutParams();
        headerParams.topMargin = DeviceUtils.scaleHeight(winRatio,heightPx,20);
        headerParams.leftMargin =DeviceUtils.scaleWidth(winRatio,widthPx,16);

        LinearLayout.LayoutParams twoParams = (LinearLayout.LayoutParams) tempSummaryTwo.getLayoutParams();
        twoParams.topMargin = DeviceUtils.scaleHeight(winRatio,heightPx,8);
        twoParams.rightMargin = DeviceUtils.scaleWidth(winRatio,widthPx,16);
        twoParams.leftMargin = DeviceUtils.scaleWidth(winRatio,widthPx,16);

        LinearLayout.LayoutParams forecastParams = (LinearLayout.LayoutParams) forecastLayout.getLayoutParams();
        forecastParams.topMargin = DeviceUtils.scaleHeight(winRatio,heightPx,20);
        forecastParams.rightMargin = DeviceUtils.scaleWidth(winRatio,widthPx,16);
        forecastParams.leftMargin =DeviceUtils.scaleWidth(winRatio,widthPx,16);;

        LinearLayout.LayoutParams secondaryParams = (LinearLayout.LayoutParams) secondaryLayout.getLayoutParams();
        secondaryParams.topMargin = DeviceUtils.scaleHeight(winRatio,heightPx,8);

        LinearLayout.LayoutParams weatherListParams = (LinearLayout.LayoutParams) weatherCompareList.getLayoutParams();
        weatherListParams.topMargin = DeviceUtils.scaleHeight(winRatio,heightPx,8);

        LinearLayout.LayoutParams entryParams = (LinearLayout.LayoutParams) weatherEntry.getLayoutParams();
        LinearLayout.LayoutParams spaceParams = (LinearLayout.LayoutParams) spacerView.getLayoutParams();

        // Wide screens give the weather entry a share of the screen width and let the spacer
        // absorb leftover space; narrow screens use fixed scaled widths.
        if(DeviceUtils.isWideScreen(winRatio)){
            // Horizontal margins and the narrow-screen widths below are scaled with scaleHeight,
            // not scaleWidth, unlike the margins above.
            entryParams.leftMargin = DeviceUtils.scaleHeight(winRatio,heightPx,18);
            entryParams.rightMargin = DeviceUtils.scaleHeight(winRatio,heightPx,18);
            // For example a widthPx of 2000 gives an entry 300 px wide.
            entryParams.width = (int) (widthPx*0.15f);
            secondaryParams.leftMargin = 0;
            weatherListParams.leftMargin = 0;
            // Zero width with weight 1 lets the spacer take all remaining width in its
            // LinearLayout.
            spaceParams.width = 0;
            spaceParams.weight = 1;
        }else{
            entryParams.leftMargin = DeviceUtils.scaleHeight(winRatio,heightPx,4);
            entryParams.rightMargin = DeviceUtils.scaleHeight(winRatio,heightPx,4);
            entryParams.width = DeviceUtils.scaleHeight(winRatio,heightPx,54);
            secondaryParams.leftMargin = DeviceUtils.scaleHeight(winRatio,heightPx,16);
            weatherListParams.leftMargin = DeviceUtils.scaleHeight(winRatio,heightPx,16);
            spaceParams.width = DeviceUtils.scaleHeight(winRatio,heightPx,82);
            // Weight must be reset to 0 so a switch from wide to narrow does not keep stretching
            // the spacer beyond its fixed width.
            spaceParams.weight = 0;
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Frees the shared bitmap made by the share action and nulls the field so no other screen
        // touches a recycled bitmap.
        if (AppState.splashBitmap != null) {
            AppState.splashBitmap.recycle();
            AppState.splashBitmap = null;
        }
    }
}
