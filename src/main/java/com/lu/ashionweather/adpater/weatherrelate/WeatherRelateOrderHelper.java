/*
 * Loads a temperature or air-quality ranking from the service and shows the given city's place in
 * it inside a summary view. The constructor resolves the city's leader name and country from the
 * city database and wires a click that opens the full ranking screen. getWeatherRelateOrder then
 * either hides the view or starts the request. The callback stores the response, the list and the
 * matched index in static fields, then posts to the handler, which writes the rank and title or
 * hides the view on failure. Because those fields are static, they are shared by every instance,
 * and onDestroy resets them.
 */
package com.lu.ashionweather.adpater.weatherrelate;

import com.lu.utils.LanguageUtils;
import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.lu.ashionweather.MyApplication;
import com.lu.ashionweather.R;
import com.lu.ashionweather.activity.WeatherRelateOrderActivity;
import com.lu.ashionweather.bean.WeatherRelateBean;
import com.lu.ashionweather.bean.WeatherRelateOrderEntity;
import com.lu.ashionweather.db.WeatherCityDB;
import com.lu.ashionweather.net.FingerFlyApiServiceHelper;
import com.lu.ashionweather.utils.FastClickUtil;
import com.lu.autoupdate.utils.UmengUtils;
import network.callback.CallbackAdapters;
import com.lu.news.city.CityInfo;

import java.util.List;

public class WeatherRelateOrderHelper {
    /**
     * The handler treats this message code as failure; success is posted as 0.
     */
    public static final int FAIL_MARK = 1;
    private Context context;
    private View rootView;
    private TextView showNumber,title;
    private String type;
    /**
     * Static, so a later load by any helper replaces the list and index that an earlier one shows.
     */
    public static List<WeatherRelateOrderEntity> data;
    public static WeatherRelateBean weatherRelateBean;
    private String country, leaderName;
    /**
     * -1 means no entry matched the city name. Otherwise it holds the zero-based position of the
     * last matching entry.
     */
    public static int index = -1;

    public WeatherRelateOrderHelper(Context context, View rootView, String type, String cityCode) {
        this.context = context;
        this.rootView = rootView;
        if (rootView != null) {
            showNumber = ((TextView) rootView.findViewById(R.id.tv_order));
            title = ((TextView) rootView.findViewById(R.id.tv_order_title));
        }
        this.type = type;
        // If no city matches cityCode, leaderName and country stay null, which makes
        // getWeatherRelateOrder hide the view.
        CityInfo cityInfoById = WeatherCityDB.getCityDB(MyApplication.getContextObject()).getCityInfoById(cityCode);
        if (cityInfoById != null) {
            leaderName = cityInfoById.getLeaderZh();
            country = cityInfoById.getCountry();
        }
        initListener();
    }

    public void getWeatherRelateOrder() {
        if (  !LanguageUtils.isChinaContainsTWUser() || TextUtils.isEmpty(leaderName) || TextUtils.isEmpty(country) || "2".equals(country)) {
            //仅对中国用户显示，country 为 "2" 时也隐藏
            hide();
        } else {
            // leaderName is the name matched against each entry's city name, so the highlighted
            // row is chosen by that name, not by the city code.
            getWeatherRelateData(handler, type, leaderName, context);
        }
    }

    /**
     * Created with the looper of the constructing thread, so the helper must be built on a thread
     * that has a looper for the view updates to run there.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            if (msg.what == FAIL_MARK) {
                if (rootView != null) {
                    rootView.setVisibility(View.GONE);
                }
                return;
            }
            setShowNumber();
        }
    };

    /**
     * Static, so callers without a summary view can pass their own handler, or null, and still
     * fill the shared list.
     */
    public static void getWeatherRelateData(Handler handler1, String type, String cityNameZh, Context context) {
        CallbackAdapters.ResultListener<WeatherRelateBean> callback = new CallbackAdapters.ResultListener<WeatherRelateBean>() {
            @Override
            public void success(WeatherRelateBean bean) {
                try {
                    weatherRelateBean = bean;
                    if (weatherRelateBean != null) {
                        // A null bean leaves data as it was from an earlier load, while index is
                        // still reset below.
                        data = weatherRelateBean.getOrderEntityList();
                    }
                    index = -1;
                    if (data != null && data.size()>0){
                        // Example: in a list of three where the second entry's city matches,
                        // positions become 1, 2 and 3, index becomes 1, and the summary later
                        // reads 第2位.
                        for (int i = 0; i < data.size(); i++) {
                            WeatherRelateOrderEntity entity = data.get(i);
                            entity.setPosition(i+1);
                            if (!TextUtils.isEmpty(cityNameZh) && cityNameZh.equals(entity.getCityName())) {
                                index = i;
                                entity.setSelect(true);
                            }
                        }
                    }
                    // Posted even when the list is empty or has no match; the summary then shows a
                    // dash.
                    if (handler1 != null) {
                        handler1.sendEmptyMessage(0);
                    }
                } catch (Exception e) {
                }

            }

            @Override
            public void fail(String reason) {
                if (handler1 != null) {
                    handler1.sendEmptyMessage(FAIL_MARK);
                }
            }
        };

        if ("TEMPERATURE_ORDER".equals(type)) {
            FingerFlyApiServiceHelper.get().getTemperatureOrder(callback);
        } else {
            FingerFlyApiServiceHelper.get().getAirOrder(callback);
        }
    }

    public void onDestroy() {
        // Pending messages are removed here. A message sent later still reaches the old handler,
        // but the views nulled below turn both branches into no-ops.
        if (handler != null) {
            handler.removeCallbacksAndMessages(null);
        }
        handler = null;
        // Clearing empties the list for every holder of the same static reference, not only for
        // this helper.
        if (data != null) {
            data.clear();
        }
        data = null;
        index = -1;
        context = null;
        rootView = null;
        showNumber = null;
        title = null;
    }

    private void hide() {
        if (rootView != null) {
            rootView.setVisibility(View.GONE);
        }
    }

    public void setShowNumber() {
        if (showNumber != null) {
            if (index != -1) {
                // Converts the zero-based index into a 1-based rank in the form 第N位.
                showNumber.setText("第" + (index + 1) + "位");
            } else {
                showNumber.setText("-");
            }
        }
        // The title is replaced only when the response carries a non-empty one; otherwise the
        // layout's own text stays.
        if (title != null && weatherRelateBean != null &&  ! TextUtils.isEmpty(weatherRelateBean.getTitle())) {
            title.setText(weatherRelateBean.getTitle());
        }
    }

    private void initListener() {
        if (rootView != null) {
            rootView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Quick repeat taps are ignored, so only one ranking screen is launched.
                    if (FastClickUtil.isFastDoubleClick()) {
                        return;
                    }
                    WeatherRelateOrderActivity.launch(context, type, leaderName);
                    // Any type other than AIR_ORDER is logged as a temperature-ranking click.
                    if("AIR_ORDER".equals(type)){
                        UmengUtils.onEvent(context,"AirQuality_AirRanking_Click");
                    }else{
                        UmengUtils.onEvent(context,"WeatherInformation_TemperatureRanking_Click");
                    }
                }
            });
        }
    }
}
