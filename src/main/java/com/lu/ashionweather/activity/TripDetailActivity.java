/*
 * Shows a side-by-side weather comparison between a departure city and an arrival city, both read
 * from the shared static WeatherInfo fields in AppConstant.StaticVariable. initData turns the two
 * WeatherInfo objects into a four-row current-conditions list, a list of paired daily forecast
 * rows, a numbered reminder text and a list of things to pack. initView binds the views and
 * adapters, and refreshData pushes the rebuilt text and list contents to the screen. Swapping the
 * cities, picking a new city in AddCityActivity or sharing all rerun initData, or read its
 * results, through that same shared static state.
 */
package com.lu.ashionweather.activity;

import android.content.Intent;
import android.os.Build;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.lu.ashionweather.AppConstant;
import com.lu.ashionweather.MyApplication;
import com.lu.ashionweather.R;
import com.lu.ashionweather.adpater.TravalDetailTopAdapter;
import com.lu.ashionweather.adpater.TravalDetailWeatherCompareAdapter;
import com.lu.ashionweather.bean.TravalTempCompareBean;
import com.lu.ashionweather.bean.TravalTempWeatherCompareBean;
import com.lu.ashionweather.bean.heweather.DailyForecastInfo;
import com.lu.ashionweather.bean.heweather.WeatherInfo;
import com.lu.ashionweather.city.AddCityActivity;
import app.share.render.template.ShareImageBuilder;
import com.lu.ashionweather.utils.AqiUtils;
import com.lu.ashionweather.utils.BaseArrayList;
import com.lu.ashionweather.utils.DynamicViewUtils;
import com.lu.ashionweather.utils.FastClickUtil;
import app.weather.ui.ShareHelper;
import com.lu.ashionweather.utils.Utils;
import com.lu.autoupdate.utils.UmengUtils;
import com.lu.dialog.FirstTypeDialog;
import com.lu.readmode.ReadModeResource;
import com.lu.readmode.ReadModeUtils;
import com.lu.recommendapp.utils.statusbar.StatusBarUtil;
import com.lu.textsize.TextSizeManager;
import com.lu.textsize.TextSizeUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 出行二级界面
 *
 */

public class TripDetailActivity extends BaseActivity implements View.OnClickListener {

    //方案
    private List<TravalTempCompareBean> travalTempCompareBeanList;
    /**
     * Backs the daily forecast RecyclerView. initData clears and refills this list in place, so
     * the adapter built in initView keeps seeing the current rows.
     */
    private List<TravalTempWeatherCompareBean> travalTempWeatherCompareBeanList = new ArrayList<>(21);

    /**
     * AQI strings and today's weather codes, kept from the last initData call so the city headers
     * and the share text can use them later.
     */
    private String arrivedAqiQuality, departAqiQuality, arrivedCode_d, departCode_d;
    /**
     * Today's forecast high and low for each city. They are only assigned when a "today" row is
     * built, so otherwise they keep their previous values.
     */
    private int arrivedMinTemp, arrivedMaxTemp, departMinTemp, departMaxTemp;
    //Adapter
    private TravalDetailTopAdapter travalDetailTopAdapter;
    private TravalDetailWeatherCompareAdapter travalDetailWeatherCompareAdapter;

    //组件
    private RelativeLayout acTripDetailTitle;
    private ImageView ivWeatherDepart, ivWeatherArrive;
    private TextView tvDepartCity, tvArriveCity;
    private TextView tvTravelToReming, tvTravelRemindContent, tvGoodsSuggesstion, tvGoodsSuggesstionContent;
    private TextView tvWeatherCompare,tvCityDepart,tvCityArrived;
    private RecyclerView rcvCompareTop, rcv_weatherCompare;
    private RelativeLayout rlvExchange,frameLayoutOut;
    private LinearLayout llDepart, llArrived;
    private View btnBack,shareBtn,viewLayer;

    //分享对象
    private StringBuffer sbTripRemind,sbGoodsTake;

    //相互转换需要的对象
    private WeatherInfo TweatherInfo;

    private boolean inClickWeather15;
    private FirstTypeDialog weather15Dialog;

    //页面埋点的id
    private final static String BURY_POINT_ID_SHARE  = "TravelWeather_Share";//我要分享

    @Override
    public void initAd() {

    }

    @Override
    public void initData() {
        // Clearing rather than reallocating keeps the list instance that the top adapter holds. A
        // new list is made only on the first call.
        if (travalTempCompareBeanList != null) {
            travalTempCompareBeanList.clear();
        } else {
            travalTempCompareBeanList = new ArrayList<>(6);
        }

        // Without both cities there is nothing to compare, and the lists stay empty.
        if (AppConstant.StaticVariable.departWeatherInfo == null || AppConstant.StaticVariable.arrivedWeatherInfo == null) {
            return;
        }

        // These reads sit outside the try block, so the current, AQI and suggestion sections of
        // both WeatherInfo objects must be present.
        String departTemp = AppConstant.StaticVariable.departWeatherInfo.getNowInfo().getTmp();
        String arrivedTemp = AppConstant.StaticVariable.arrivedWeatherInfo.getNowInfo().getTmp();
        departAqiQuality = AppConstant.StaticVariable.departWeatherInfo.getAqiInfo().getAqi();
        arrivedAqiQuality = AppConstant.StaticVariable.arrivedWeatherInfo.getAqiInfo().getAqi();
        String departHum = AppConstant.StaticVariable.departWeatherInfo.getNowInfo().getHum();
        String arrivedHum = AppConstant.StaticVariable.arrivedWeatherInfo.getNowInfo().getHum();
        // If either humidity is unusable, both sides are set to "-" so the row and the reminder
        // treat humidity as missing for the pair rather than for one side.
        if (Utils.isDataUnusual(departHum) || Utils.isDataUnusual(arrivedHum)) {
            departHum = "-";
            arrivedHum = "-";
        }

        // The brief UV texts are mapped to a 0..6 scale, so they can be compared and tested
        // against a threshold.
        int departUvIndex = getUltravioletLevel(AppConstant.StaticVariable.departWeatherInfo.getSuggestionInfo().getBrf_uv());
        int arrivedUvIndex = getUltravioletLevel(AppConstant.StaticVariable.arrivedWeatherInfo.getSuggestionInfo().getBrf_uv());

        // Any non-numeric temperature or AQI throws and skips the rest of this block. The lists
        // and the remind and goods texts are then emptied.
        try {
            //1代表目的地高，2代表出发地高，0代表相同
            int departTempIndex = Double.valueOf(departTemp) < Double.valueOf(arrivedTemp) ? 1
                    : Double.valueOf(departTemp) > Double.valueOf(arrivedTemp) ? 2 : 0;

            // The AQI index runs the other way from the temperature index, because a lower AQI is
            // better: 1 means the arrival city's AQI is lower (better), and 2 means it is higher.
            // For example, depart 120 and arrive 60 give 1, and the reminder then says "好".
            int departAqiQualityIndex = Double.valueOf(departAqiQuality) < Double.valueOf(arrivedAqiQuality) ? 2
                    : Double.valueOf(departAqiQuality) > Double.valueOf(arrivedAqiQuality) ? 1 : 0;

            // Stays 0 with no difference when humidity is "-". arrivedHumValue then stays 0 as
            // well, which passes the <=40 tests below.
            int departHumIndex = 0;//1代表目的地高，2代表出发地高，0代表相同
            int departHumDifference = 0;//湿度差值
            double arrivedHumValue = 0;//目的地湿度值
            if (!Utils.isDataUnusual(departHum) && !Utils.isDataUnusual(arrivedHum)) {
                departHumIndex = Double.valueOf(departHum) < Double.valueOf(arrivedHum) ? 1
                        : Double.valueOf(departHum) > Double.valueOf(arrivedHum) ? 2 : 0;

                // Example: depart 40 and arrive 65 give index 1, difference 25 and arrivedHumValue
                // 65, so the reminder says "湿度高25%" and suggests light cosmetics.
                departHumDifference = (int) Math.abs(Double.valueOf(departHum) - Double.valueOf(arrivedHum));
                arrivedHumValue = Double.valueOf(arrivedHum);

            }
            // Oriented like the AQI index: 2 means the arrival city's UV is stronger. An unknown
            // UV text maps to 0 and counts as weaker.
            int departUvIndexIndex = departUvIndex < arrivedUvIndex ? 2
                    : departUvIndex > arrivedUvIndex ? 1 : 0;

            //构造api提供的实时数据
            travalTempCompareBeanList.add(new TravalTempCompareBean(departTempIndex, departTemp + "℃", arrivedTemp + "℃", 1));//温度
            // The departure label is number then level text, and the arrival label is level text
            // then number, mirroring the two columns. The AQI is parsed as a double and then
            // truncated to int for the level lookup.
            travalTempCompareBeanList.add(new TravalTempCompareBean(departAqiQualityIndex, departAqiQuality + AqiUtils.getAqiString(MyApplication.getContext(), (int) Double.parseDouble(departAqiQuality)), AqiUtils.getAqiString(MyApplication.getContext(),(int)Double.parseDouble(arrivedAqiQuality)) + arrivedAqiQuality, 2));//空气质量
            // The "%" is added only to real values, so a "-" humidity shows as "-" on both sides.
            travalTempCompareBeanList.add(new TravalTempCompareBean(departHumIndex, departHum + (Utils.isDataUnusual(departHum) ? "" : "%"), arrivedHum + (Utils.isDataUnusual(arrivedHum) ? "" : "%"), 3));//湿度
            travalTempCompareBeanList.add(new TravalTempCompareBean(departUvIndexIndex, AppConstant.StaticVariable.departWeatherInfo.getSuggestionInfo().getBrf_uv(),AppConstant.StaticVariable.arrivedWeatherInfo.getSuggestionInfo().getBrf_uv(), 4));//紫外线

            //设置底部每日的天气数据
            if (travalTempWeatherCompareBeanList != null) {
                // Cleared in place for the same reason as the top list: its adapter holds this
                // instance.
                travalTempWeatherCompareBeanList.clear();
            } else {
                travalTempWeatherCompareBeanList = new ArrayList<>(21);
            }
            BaseArrayList<DailyForecastInfo> departDailyForecastInfoList = AppConstant.StaticVariable.departWeatherInfo.getDailyForecastInfoList();
            BaseArrayList<DailyForecastInfo> arrivedDailyForecastInfoList = AppConstant.StaticVariable.arrivedWeatherInfo.getDailyForecastInfoList();
            // At most 8 daily rows are shown, and fewer if either forecast is shorter.
            int dataDayCount = 8;
            // The smaller of the two list sizes and 8 becomes the row limit.
            int mininumSize = Math.min(Math.min(departDailyForecastInfoList.size(), arrivedDailyForecastInfoList.size()), dataDayCount);

            int diffMax = 0, diffMin = 0;//用于存放出现发地区与目的地最高温度的差值，用于更新asbTripRemind的变化值。
            if (departDailyForecastInfoList.size() >= mininumSize && arrivedDailyForecastInfoList.size() >= mininumSize) {
                //得到今天数据对应的索引
                int departTodayIndex = Utils.getMainTodayIndexInDailyForecastInfosByCorrectTime(AppConstant.StaticVariable.departWeatherInfo);
                // Each forecast list can start with days before today, so each city gets its own
                // offset to today's entry.
                int arrivedTodayIndex = Utils.getMainTodayIndexInDailyForecastInfosByCorrectTime(AppConstant.StaticVariable.arrivedWeatherInfo);
                for (int i = 0; i < mininumSize; i++) {
                    // Both offset indexes must stay under the limit. Example: limit 8, departure
                    // offset 1 and arrival offset 0 give rows for i = 0..6. That is 7 rows,
                    // pairing departure entry i+1 with arrival entry i. If an offset reaches the
                    // limit, no rows are built, and diffMax and diffMin stay 0.
                    if (i + departTodayIndex < mininumSize && i + arrivedTodayIndex < mininumSize) {
                        DailyForecastInfo departDailyForecastInfo = departDailyForecastInfoList.get(departTodayIndex + i);
                        DailyForecastInfo arrivedDailyForecastInfo = arrivedDailyForecastInfoList.get(arrivedTodayIndex + i);
                        StringBuffer stringBuffer_depart = new StringBuffer();
                        stringBuffer_depart.append(departDailyForecastInfo.getMax()).append("/").append(departDailyForecastInfo.getMin()).append("℃");
                        StringBuffer stringBuffer_arrived = new StringBuffer();
                        stringBuffer_arrived.append(arrivedDailyForecastInfo.getMax()).append("/").append(arrivedDailyForecastInfo.getMin()).append("℃");

                        travalTempWeatherCompareBeanList.add(new TravalTempWeatherCompareBean(departDailyForecastInfo.getDate(),
                                stringBuffer_depart.toString(),
                                AqiUtils.getWeatherImgId(departDailyForecastInfo.getCode_d()),
                                stringBuffer_arrived.toString(),
                                AqiUtils.getWeatherImgId(arrivedDailyForecastInfo.getCode_d())));
                        if (i == 0) {//“今天”的数据用于更新文本中的温度内容
                            //用于计算diffMax 目的地比出发地区高0℃；
                            diffMax = arrivedDailyForecastInfo.getMax_int() - departDailyForecastInfo.getMax_int();
                            diffMin = arrivedDailyForecastInfo.getMin_int() - departDailyForecastInfo.getMin_int();
                            departCode_d = departDailyForecastInfo.getCode_d();
                            arrivedCode_d = arrivedDailyForecastInfo.getCode_d();
                            departMinTemp = departDailyForecastInfo.getMin_int();
                            departMaxTemp = departDailyForecastInfo.getMax_int();
                            arrivedMinTemp = arrivedDailyForecastInfo.getMin_int();
                            arrivedMaxTemp = arrivedDailyForecastInfo.getMax_int();
                        }
                    }
                }
            }

            // Item 1 is always present. It compares today's forecast highs and lows, not the
            // current temperatures used in the top list.
            sbTripRemind = new StringBuffer();
            sbTripRemind.append("1、").append(AppConstant.StaticVariable.arrivedWeatherInfo.getBasicInfo().getCity()).append("比").append(AppConstant.StaticVariable.departWeatherInfo.getBasicInfo().getCity()).append("最高温度")
                    .append(diffMax > 0 ? "高" : diffMax < 0 ? "低" : "相同").append(diffMax == 0 ? "" : (Math.abs(diffMax) + "℃")).append("，")
                    .append("最低温度").append(diffMin > 0 ? "高" : diffMin < 0 ? "低" : "相同").append(diffMin == 0 ? "" : (Math.abs(diffMin) + "℃")).append("\n");

            // Item 2, the humidity line, is only written when both humidities are real. Its care
            // hint depends on the arrival humidity being at or under 40.
            if (!Utils.isDataUnusual(departHum) && !Utils.isDataUnusual(arrivedHum)) {
                sbTripRemind.append("2、").append(AppConstant.StaticVariable.arrivedWeatherInfo.getBasicInfo().getCity()).append("比").append(AppConstant.StaticVariable.departWeatherInfo.getBasicInfo().getCity())
                        .append("湿度").append(departHumIndex == 1 ? "高" : departHumIndex == 2 ? "低" : "相同")
                        .append(departHumDifference == 0 ? "" : departHumDifference + "%")
                        .append(arrivedHumValue <= 40 ? "，注意补水护肤" : "，可携带清爽化妆品").append("\n");
            }
            // The numbering shifts down by one when humidity is missing: UV becomes item 2 and AQI
            // becomes item 3, so the list stays consecutive.
            sbTripRemind.append(Utils.isDataUnusual(departHum) || Utils.isDataUnusual(arrivedHum) ? "2、" : "3、")
                    .append(AppConstant.StaticVariable.arrivedWeatherInfo.getBasicInfo().getCity())
                    .append(AppConstant.StaticVariable.arrivedWeatherInfo.getSuggestionInfo().getTxt_uv()).append("\n");
            sbTripRemind.append(Utils.isDataUnusual(departHum) || Utils.isDataUnusual(arrivedHum) ? "3、" : "4、")
                    .append(AppConstant.StaticVariable.arrivedWeatherInfo.getBasicInfo().getCity()).append("比").append(AppConstant.StaticVariable.departWeatherInfo.getBasicInfo().getCity()).append("空气质量")
                    .append(departAqiQualityIndex == 1 ? "好，" : departAqiQualityIndex == 2 ? "差，" : "相同，").append(AqiUtils.getTripAirDescription((int) Double.valueOf(arrivedAqiQuality).doubleValue()));


            // The base items always end with "、", and each optional item adds one more.
            // Thresholds: arrival humidity <=40 adds moisturiser, UV level above 2 (中等 or
            // stronger) adds sunscreen, and AQI above 150 adds a mask.
            sbGoodsTake = new StringBuffer();
            sbGoodsTake.append("身份证、充电宝、手机充电器、水杯、")
                    .append(arrivedHumValue <= 40 ? "保湿护肤品、" : "")
                    .append(arrivedUvIndex > 2 ? "防晒霜、" : "")
                    .append(Double.valueOf(arrivedAqiQuality).doubleValue() > 150 ? "口罩、" : "");
            // Drops the trailing "、". This is always possible because the base text ends with one.
            sbGoodsTake.deleteCharAt(sbGoodsTake.length() - 1);

        } catch (Exception e) {
            e.printStackTrace();
            // Clearing both lists in place hides any rows added before the failure while keeping
            // the adapters' list references valid.
            travalTempCompareBeanList.clear();
            travalTempWeatherCompareBeanList.clear();
            sbTripRemind = new StringBuffer();
            sbGoodsTake = new StringBuffer();
        }

    }


    @Override
    public void initView() {

        // The views must be looked up before setDepartCityInfo and setArrivedCityInfo, and before
        // the adapters, all of which write into them.
        setContentView(R.layout.activity_trip_detail);

        frameLayoutOut = (RelativeLayout) findViewById(R.id.frame_out_acTripDetail);
        acTripDetailTitle = (RelativeLayout) findViewById(R.id.acTripDetail_title);
        ((TextView) findViewById(R.id.tv_title)).setText(getResources().getString(R.string.trip_weather));
        btnBack = findViewById(R.id.btn_back);
        shareBtn = findViewById(R.id.shareBtnLayout);

        shareBtn.setVisibility(View.VISIBLE);

        tvDepartCity = (TextView) findViewById(R.id.tv_departCity);
        ivWeatherDepart = (ImageView) findViewById(R.id.iv_weather_depart);
        tvArriveCity = (TextView) findViewById(R.id.tv_arriveCity);
        ivWeatherArrive = (ImageView) findViewById(R.id.iv_weather_arrive);
        rcvCompareTop = (RecyclerView) findViewById(R.id.rcv_compare_top);

        tvTravelToReming = (TextView) findViewById(R.id.tv_Travel_to_remind);
        tvTravelRemindContent = (TextView) findViewById(R.id.tv_traval_remind_content);

        tvGoodsSuggesstion = (TextView) findViewById(R.id.tv_goods_suggesstion);
        tvGoodsSuggesstionContent = (TextView) findViewById(R.id.tv_goodsSuggesstion_content);

        tvWeatherCompare = (TextView) findViewById(R.id.tv_weather_compare);
        tvCityDepart = (TextView) findViewById(R.id.tv_city_depart_acTrip);
        tvCityArrived = (TextView) findViewById(R.id.tv_city_arrived_acTrip);
        rcv_weatherCompare = (RecyclerView) findViewById(R.id.rcv_weather_compare);

        llDepart = (LinearLayout) findViewById(R.id.ll_depart_acTripDetail);
        llArrived = (LinearLayout) findViewById(R.id.ll_arrived_acTripDetail);

        viewLayer = findViewById(R.id.viewLayer);
        rlvExchange = (RelativeLayout) findViewById(R.id.rlv_exchange);

        viewLayer.setVisibility(View.VISIBLE);
        // The layer view is shown and given the read-mode background over the weather image.
        ReadModeUtils.setBackgroundResource(ReadModeResource.READ_MODE_LAYER, viewLayer);

        // These use departCode_d and arrivedCode_d, which only hold values after initData has
        // built a "today" row.
        setDepartCityInfo();
        setArrivedCityInfo();

        rcvCompareTop.setLayoutManager(new LinearLayoutManager(this));
        // The adapters are given the list instances that initData fills, so later rebuilds show up
        // through refreshData.
        travalDetailTopAdapter = new TravalDetailTopAdapter(travalTempCompareBeanList);
        rcvCompareTop.setAdapter(travalDetailTopAdapter);

        rcv_weatherCompare.setLayoutManager(new LinearLayoutManager(this));
        travalDetailWeatherCompareAdapter = new TravalDetailWeatherCompareAdapter(travalTempWeatherCompareBeanList);
        rcv_weatherCompare.setAdapter(travalDetailWeatherCompareAdapter);

        // Pushes the texts built by initData and tells both adapters the lists changed.
        refreshData();
        changeTextSize();
        setStatusBarHeight();
    }

    private void refreshData() {
        // The strings are null if initData returned early before building them.
        if (sbTripRemind != null) {
            tvTravelRemindContent.setText(sbTripRemind.toString());
        }
        if (sbGoodsTake != null) {
            tvGoodsSuggesstionContent.setText(sbGoodsTake.toString());
        }

        // A full refresh is used because initData may have replaced every row, or cleared them
        // all.
        travalDetailTopAdapter.notifyDataSetChanged();
        travalDetailWeatherCompareAdapter.notifyDataSetChanged();
    }

    private void setDepartCityInfo() {
        if (AppConstant.StaticVariable.departWeatherInfo == null) {
            return;
        }
        // The page background follows the departure city's weather.
        DynamicViewUtils.setWeatherBluBg(frameLayoutOut, AppConstant.StaticVariable.departWeatherInfo);
        String cityName = Utils.getCityName(AppConstant.StaticVariable.departWeatherInfo);
        if (AppConstant.StaticVariable.departWeatherInfo.getBasicInfo() != null && !TextUtils.isEmpty(cityName)) {
            tvDepartCity.setText(cityName);
            tvCityDepart.setText(cityName);
            // Uses today's weather code saved by initData, not the current condition.
            ivWeatherDepart.setImageResource(AqiUtils.getWeatherImgId(departCode_d));
        }
    }

    private void setArrivedCityInfo() {
        String cityName = Utils.getCityName(AppConstant.StaticVariable.arrivedWeatherInfo);
        if (AppConstant.StaticVariable.arrivedWeatherInfo != null && AppConstant.StaticVariable.arrivedWeatherInfo.getBasicInfo() != null && !TextUtils.isEmpty(cityName)) {
            tvArriveCity.setText(cityName);
            tvCityArrived.setText(cityName);
            ivWeatherArrive.setImageResource(AqiUtils.getWeatherImgId(arrivedCode_d));
        }
    }

    private void changeTextSize() {
        // Both groups change together. SMALL and MIDDLE share the smallest sizes, and each larger
        // setting raises both groups by 2. Any other setting leaves the sizes unchanged.
        TextView[] textViews_16 = {tvDepartCity, tvArriveCity};
        TextView[] textViews_14 = {tvTravelRemindContent, tvTravelToReming,tvGoodsSuggesstion, tvGoodsSuggesstionContent,tvWeatherCompare,tvCityDepart,tvCityArrived};
        // TextSizeManager.textSizeType is read as a static value each time this runs.
        switch (TextSizeManager.textSizeType) {
            case SMALL:
            case MIDDLE:
                TextSizeUtils.setTextSize_15(textViews_16);
                TextSizeUtils.setTextSize_16(textViews_14);
                break;
            case LARGE:
                TextSizeUtils.setTextSize_17(textViews_16);
                TextSizeUtils.setTextSize_18(textViews_14);
                break;
            case MAX:
                TextSizeUtils.setTextSize_19(textViews_16);
                TextSizeUtils.setTextSize_20(textViews_14);
                break;
        }
    }

    @Override
    public void initListener() {
        llDepart.setOnClickListener(this);
        rlvExchange.setOnClickListener(this);
        llArrived.setOnClickListener(this);
        btnBack.setOnClickListener(this);
        shareBtn.setOnClickListener(this);
    }

    /**
     * 非全屏时，标题栏下移状态栏的高度
     */
    private void setStatusBarHeight() {
        // The status bar is drawn over the page (see setStatusBarColor), so the title bar is
        // pushed down by its height to avoid being covered. Full-screen mode and releases before
        // KitKat are left alone.
        boolean hasStatusBar = !StatusBarUtil.isFullScreen(TripDetailActivity.this) && Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT;
        if (hasStatusBar) {
            RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) acTripDetailTitle.getLayoutParams();
            layoutParams.topMargin = Utils.getStatusBarHeight(TripDetailActivity.this);

            acTripDetailTitle.setLayoutParams(layoutParams);
        }
    }

    @Override
    protected void setStatusBarColor() {
        // Makes the status bar transparent over the background image, which is why
        // setStatusBarHeight adds a top margin.
        StatusBarUtil.setTransparentOfImage(this, false);
    }

    @Override
    public String getPageName() {
        return "出行二级界面";
    }


    @Override
    public void onClick(View v) {

        // A rapid second tap is ignored, so a double tap cannot start two pickers or two shares.
        if (FastClickUtil.isFastDoubleClick()) {
            return;
        }

        switch (v.getId()) {
            // Request code 1 and isFromTrip 1 mark a departure change. onActivityResult refreshes
            // the departure header only when the picker returns result code 1.
            case R.id.ll_depart_acTripDetail:
                Intent intent_depart = new Intent(TripDetailActivity.this, AddCityActivity.class);
                intent_depart.putExtra("isFromTrip", 1);
                // The picker gets the other side's city id, here the arrival city for a departure
                // change.
                intent_depart.putExtra("cityId",AppConstant.StaticVariable.arrivedWeatherInfo.getBasicInfo().getId());
                startActivityForResult(intent_depart, 1);
                break;
            case R.id.ll_arrived_acTripDetail:
                Intent intent_arrived = new Intent(TripDetailActivity.this, AddCityActivity.class);
                intent_arrived.putExtra("isFromTrip", 2);
                intent_arrived.putExtra("cityId",AppConstant.StaticVariable.departWeatherInfo.getBasicInfo().getId());
                startActivityForResult(intent_arrived, 2);
                break;
            case R.id.btn_back:
                finish();
                break;
            case R.id.rlv_exchange:
                UmengUtils.onEvent(MyApplication.getContextObject(), "TravelWeather_SwitchButton_Click", "Position", "出行二级界面");
                // The two static WeatherInfo references are swapped through a field, so every
                // screen reading them sees the new order.
                TweatherInfo = AppConstant.StaticVariable.departWeatherInfo;
                AppConstant.StaticVariable.departWeatherInfo = AppConstant.StaticVariable.arrivedWeatherInfo;
                AppConstant.StaticVariable.arrivedWeatherInfo = TweatherInfo;

                // Everything is rebuilt after the swap. The indexes, the reminder wording and both
                // headers all depend on which city is the departure.
                initData();
                setDepartCityInfo();
                setArrivedCityInfo();
                refreshData();
                break;
            case R.id.shareBtnLayout:
                /*出行分享内容:
                “我通过#爱尚天气#为您播报，北京의河北:*/
                if (AppConstant.StaticVariable.departWeatherInfo == null || AppConstant.StaticVariable.arrivedWeatherInfo == null) {
                    // Both sides are checked. The text below also reads the temperatures and AQI
                    // from the last initData call.
                    return;
                }
                // The text uses the current condition text from WeatherInfo, plus today's high and
                // low and the AQI saved by the last initData call. getShareAqiString turns an
                // unparseable AQI into "-".
                StringBuffer stringBuffer = new StringBuffer();
                  stringBuffer.append("我通过#爱尚天气#为您播报，").append(AppConstant.StaticVariable.departWeatherInfo.getBasicInfo().getCity()).append(":")
                        .append(AppConstant.StaticVariable.departWeatherInfo.getNowInfo().getTxt()).append("，").append(departMinTemp).append("℃~").append(departMaxTemp).append("℃。")
                        .append("空气质量 ").append(getShareAqiString(departAqiQuality)).append(";").append(AppConstant.StaticVariable.arrivedWeatherInfo.getBasicInfo().getCity()).append(":")
                        .append(AppConstant.StaticVariable.arrivedWeatherInfo.getNowInfo().getTxt()).append("，").append(arrivedMinTemp).append("℃~").append(arrivedMaxTemp).append("℃。")
                        .append("空气质量 ").append(getShareAqiString(arrivedAqiQuality)).append(".(").append( " #爱尚天气# 免费下载)").append(MyApplication.getContextObject().getString(R.string.shareUrl_weather));
                //获取分享图标
                com.lu.AppConstant.StaticVairable.shareBitmapTemp =
                        new ShareImageBuilder(findViewById(android.R.id.content)).renderToBitmap();
                // The snapshot rendered just before from the whole content view stays in a static
                // field until onDestroy recycles it.
                ShareHelper.shareWeatherInfo(TripDetailActivity.this, AppConstant.StaticVariable.departWeatherInfo, stringBuffer.toString(), "");

                //埋点
                UmengUtils.onEvent(this,BURY_POINT_ID_SHARE);
                break;
        }
    }

    /**
     * Returns "-" for any value that cannot be parsed as a number, including null, so the share
     * text never throws here.
     */
    private String getShareAqiString(String aqi) {
        try {
            return AqiUtils.getAqiString(MyApplication.getContext(), (int) Double.parseDouble(aqi));
        } catch (Exception e) {
            return "-";
        }
    }

    /**
     * 通过 String  UV级别 得到数值等级
     *
     * @param uvString
     * @return
     */
    private int getUltravioletLevel(String uvString) {
        // Maps the brief UV texts to 1..6, from weakest to strongest.
        switch (uvString) {
            case "最弱":
                return 1;
            case "弱":
                return 2;
            case "中等":
                return 3;
            case "强":
                return 4;
            case "很强":
                return 5;
            case "极强":
                return 6;
        }

        // Any other text gives 0, which ranks below every known level.
        return 0;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Data is rebuilt even when the picker was cancelled, since the picker may have changed
        // the shared WeatherInfo fields.
        this.initData();//有可能两端城市变化，故重新初始化数据，不改变当前顺序，则不用更改
        // A header and a refresh happen only when the result code matches the request code, which
        // ties each result to the side it was opened for.
        if (requestCode == 1 && resultCode == 1) {
            setDepartCityInfo();
            refreshData();
        } else if (requestCode == 2 && resultCode == 2) {
            setArrivedCityInfo();
            refreshData();
        }

    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Frees the shared snapshot made for sharing and clears the field, so a later share starts
        // fresh.
        if (com.lu.AppConstant.StaticVairable.shareBitmapTemp != null) {
            com.lu.AppConstant.StaticVairable.shareBitmapTemp.recycle();
            com.lu.AppConstant.StaticVairable.shareBitmapTemp = null;
        }
    }
}
