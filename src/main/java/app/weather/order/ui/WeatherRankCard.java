/*
 * Controller for a card that shows where the current city ranks in a temperature or air-quality
 * ranking. The constructor looks up the city's leader name and country in CityDatabase. refresh
 * either hides the card or starts fetchOrder, whose callback stores the ranking in static fields
 * and posts the selected index and result to uiHandler, which fills the rank and title texts. A
 * tap opens the full ranking activity. relateBean, orderEntities and selectedIndex are static, so
 * all cards share the latest fetch, and release empties that shared list.
 */
package app.weather.order.ui;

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
import com.lu.ashionweather.net.FingerFlyApiServiceHelper;
import com.lu.ashionweather.utils.FastClickUtil;
import com.lu.news.city.CityInfo;

import java.util.List;

import network.callback.CallbackAdapters;
import app.stat.AnalyticsUtil;
import app.util.LocaleUtils;
import app.weather.store.CityDatabase;

/**
 * 天气关联排名
 *
 */
public class WeatherRankCard {

    /**
     * Shared by all cards and overwritten by each successful fetch.
     */
    public static WeatherRelateBean relateBean;
    public static List<WeatherRelateOrderEntity> orderEntities;
    /**
     * 0-based index of the matching city in orderEntities, or -1 when there is none.
     */
    public static int selectedIndex = -1;
    /** This card's own index and result, as its fetch's message carried them. */
    public int rankIndex = -1;
    public WeatherRelateBean rankBean;
    public Context context;
    public View rootView;
    public TextView rankText;
    public TextView titleText;
    public String leaderName;
    public String orderType;
    public String country;

    /**
     * view may be null. Each use of the views checks for null, so a card without a view still
     * fetches but shows nothing.
     */
    public WeatherRankCard(Context context, View view, String orderType, String cityName) {
        this.context = context;
        this.rootView = view;
        if (view != null) {
            this.rankText = (TextView) view.findViewById(R.id.rank_rt_tv);
            this.titleText = (TextView) view.findViewById(R.id.rank_title_tv);
        }
        this.orderType = orderType;
        // A city missing from the database leaves leaderName and country null, and refresh then
        // hides the card.
        CityInfo cityDB = CityDatabase.getInstance2(MyApplication.getAppContext2()).findCity(cityName);
        if (cityDB != null) {
            this.leaderName = cityDB.getLeaderZh();
            this.country = cityDB.getCountry();
        }
        bindClick();
    }

    /**
     * new Handler() binds to the looper of the constructing thread. Message 1 comes from a failed
     * fetch and hides the card; any other message keeps the index and result it carries and updates
     * the texts.
     */
    public Handler uiHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            if (msg.what == 1) {
                if (rootView != null) {
                    rootView.setVisibility(View.GONE);
                }
            } else {
                rankIndex = msg.arg1;
                rankBean = (WeatherRelateBean) msg.obj;
                updateRankText();
            }
        }
    };

    public void refresh() {
        // Fetches only under a Chinese locale, with a known leader name and a country other than
        // "2". Every other case hides the card.
        if (LocaleUtils.isChinese() && !TextUtils.isEmpty(leaderName)
                && !TextUtils.isEmpty(country) && !"2".equals(country)) {
            fetchOrder(uiHandler, orderType, leaderName, context);
            return;
        }
        hide();
    }

    /**
     * Results reach a card only through the handler passed in. With a null handler, only the
     * static fields change.
     */
    public static void fetchOrder(final Handler handler, final String orderType, final String leaderName, final Context context) {
        CallbackAdapters.ResultListener<WeatherRelateBean> resultListener = new CallbackAdapters.ResultListener<WeatherRelateBean>() {
            @Override
            public void success(WeatherRelateBean bean) {
                try {
                    relateBean = bean;
                    if (relateBean != null) {
                        orderEntities = relateBean.getOrderEntityList();
                    }
                    // Reset before the scan, so a city missing from this result is reported as -1
                    // and not as the previous fetch's index.
                    selectedIndex = -1;
                    if (orderEntities != null && orderEntities.size() > 0) {
                        for (int i = 0; i < orderEntities.size(); i++) {
                            WeatherRelateOrderEntity order = orderEntities.get(i);
                            // Positions are 1-based in list order. With no matching city
                            // selectedIndex stays -1, and with several matches the last one wins.
                            order.setPosition(i + 1);
                            if (!TextUtils.isEmpty(leaderName) && leaderName.equals(order.getCityName())) {
                                selectedIndex = i;
                                order.setSelect(true);
                            }
                        }
                    }
                    if (handler != null) {
                        // Posting through the handler moves the result onto the handler's looper
                        // thread before any view is touched. An exception in this block is
                        // swallowed, and nothing is posted.
                        handler.obtainMessage(0, selectedIndex, 0, relateBean).sendToTarget();
                    }
                } catch (Exception ignored) {
                }
            }

            @Override
            public void fail(String error) {
                if (handler != null) {
                    handler.sendEmptyMessage(1);
                }
            }
        };
        // Any orderType other than TEMPERATURE_ORDER requests the air ranking.
        if ("TEMPERATURE_ORDER".equals(orderType)) {
            FingerFlyApiServiceHelper.get().getTemperatureOrder(resultListener);
        } else {
            FingerFlyApiServiceHelper.get().getAirOrder(resultListener);
        }
    }

    public final void hide() {
        if (rootView != null) {
            rootView.setVisibility(View.GONE);
        }

    }

    public final void bindClick() {
        if (rootView != null) {
            rootView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (FastClickUtil.isFastDoubleClick()) {
                        return;
                    }
                    WeatherRelateOrderActivity.launch(context, orderType, leaderName);
                    // Only AIR_ORDER logs the air event. Every other type logs the temperature
                    // event.
                    if ("AIR_ORDER".equals(orderType)) {
                        AnalyticsUtil.onEvent(context, "AirQuality_AirRanking_Click");
                    } else {
                        AnalyticsUtil.onEvent(context, "WeatherInformation_TemperatureRanking_Click");
                    }
                }
            });
        }
    }

    /**
     * Drops pending messages and sets uiHandler to null. It also empties the static orderEntities
     * list, which anything else holding that list will see, and resets selectedIndex before
     * releasing the views and context.
     */
    public void release() {
        if (uiHandler != null) {
            uiHandler.removeCallbacksAndMessages(null);
        }
        uiHandler = null;

        if (orderEntities != null) {
            orderEntities.clear();
        }
        orderEntities = null;
        selectedIndex = -1;
        context = null;
        rootView = null;
        rankText = null;
        titleText = null;
    }

    /**
     * rankIndex is 0-based, so 2 shows 第3位 and -1 shows "-". An empty new title leaves the old
     * one in place.
     */
    public void updateRankText() {
        if (rankText != null) {
            if (rankIndex != -1) {
                rankText.setText("第" + (rankIndex + 1) + "位");
            } else {
                rankText.setText("-");
            }
        }
        if (titleText != null && rankBean != null && !TextUtils.isEmpty(rankBean.getTitle())) {
            titleText.setText(rankBean.getTitle());
        }
    }
}
