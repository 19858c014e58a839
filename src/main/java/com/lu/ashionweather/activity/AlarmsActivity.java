/*
 * Weather-alert list screen. Static launchers open it, and initData takes the WeatherInfo from the
 * intent or falls back to the current city. initView copies that city's alarms into a list shown
 * through AlarmsAdapter in a RecyclerView. For a Chinese locale and a city whose country is "中国",
 * the list is wrapped with two extra entries of alarm types 1 and 2. The share button builds its
 * text from the first entry, onResume may ask once for notification permission, and finish can
 * post a BACK_SCROLL event.
 */
package com.lu.ashionweather.activity;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.efs.sdk.launch.LaunchManager;
import com.lu.ashionweather.MyApplication;
import com.lu.ashionweather.R;
import com.lu.ashionweather.bean.heweather.AlarmsInfo;
import com.lu.ashionweather.bean.heweather.WeatherInfo;
import com.lu.ashionweather.utils.BaseArrayList;
import com.lu.ashionweather.utils.FastClickUtil;
import com.lu.base.BaseApplication;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import com.lu.recommendapp.utils.statusbar.StatusBarUtil;
import app.city.adapter.AlarmsAdapter;
import app.readmode.theme.ReadModeTheme;
import app.readmode.theme.ThemeHelper;
import app.stat.AnalyticsUtil;
import app.update.dialog.ThirdPartyDialog;
import app.util.LocaleUtils;
import app.util.MapUtils;
import app.util.StartCounter;
import app.config.AppState;
import app.weather.ui.NotificationUtils;
import app.weather.ui.ShareHelper;
import app.weather.ui.WeatherBackgrounds;
import com.lu.ashionweather.utils.WeatherUtils;
import com.jeremyliao.liveeventbus.LiveEventBus;
import m.p.g.notify.NotificationCanceler;

@SuppressLint("NewApi")
public class AlarmsActivity extends BaseActivity {

    /**
     * Set in initData from the "weatherInfo" extra or, failing that, from the current city;
     * initView and applyBackground read it.
     */
    public WeatherInfo weatherInfo; //当前显示的天气信息

    public RecyclerView recyclerView;
    /**
     * Filled in initView and copied into the adapter in initListener; the static getAlarms exposes
     * it to the inner listeners.
     */
    public List<AlarmsInfo> alarms = new ArrayList<>();
    public AlarmsAdapter alarmsAdapter;

    public FrameLayout backgroundContainer;

    /**
     * Defaults to true when the extra is missing, so only launchWithWeather, which passes false,
     * turns it off.
     */
    public boolean sendScrollMessage; // 是否在finish时发送滚动消息
    public ImageView backButton;
    public View statusBarView;

    public RelativeLayout toolbarLayout;

    public TextView shareButton;

    /**
     * Created at most once, on the first resume that finds notifications not permitted.
     */
    public ThirdPartyDialog alertDialog;

    public static List getAlarms(AlarmsActivity alarmsActivity) {
        return alarmsActivity.alarms;
    }

    public static ThirdPartyDialog getAlertDialog(AlarmsActivity alarmsActivity) {
        return alarmsActivity.alertDialog;
    }

    @Override
    public String getPageName() {
        return "气象预警页面";
    }

    @Override
    public void initAd() {

    }

    /**
     * Picks the weather for AppState.launchCityIndex. FLAG_ACTIVITY_NEW_TASK lets a non-activity
     * context start the screen. Any exception, such as an index outside the city list, is
     * swallowed and nothing opens.
     */
    public static void launchWithWeather(Context context) {
        try {
            Intent intent = new Intent(context, AlarmsActivity.class);
            WeatherInfo weatherInfo = WeatherUtils.getWeatherMap().get(WeatherUtils.getCityList().get(AppState.launchCityIndex));
            intent.putExtra("weatherInfo", weatherInfo);
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            // With false here, finish will not post BACK_SCROLL or log the return event.
            intent.putExtra("SEND_SCROLL_MESSAGE", false);
            context.startActivity(intent);
        } catch (Exception e) {

        }
    }

    /**
     * Starts without a weather extra, so initData falls back to the current city. It also omits
     * SEND_SCROLL_MESSAGE, so finish will post BACK_SCROLL. It then cancels the notification and
     * logs an earlywarning event.
     */
    public static void launchEarlyWarning(Context context) {
        try {
            Intent intent = new Intent(context, AlarmsActivity.class);
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            context.startActivity(intent);
            NotificationCanceler.cancel();
            // Two entries: the day number from StartCounter, and a language value of "中国" for
            // Chinese mainland or "外国" otherwise.
            HashMap<String, String> hashMap = MapUtils.createHashMap(2);
            hashMap.put("day", String.valueOf(StartCounter.getInstance().getEntity().getDayNumber()));
            if (LocaleUtils.isChineseMainland()) {
                hashMap.put("语言", "中国");
            } else {
                hashMap.put("语言", "外国");
            }
            AnalyticsUtil.onEventWithMap(context, "earlywarning", hashMap);
        } catch (Exception e) {

        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        LaunchManager.onTracePage(this, "page_" + "onCreate", true);
        super.onCreate(savedInstanceState);
    }

    @Override
    public void initData() {
        Intent intent = getIntent();
        if (intent != null) {
            // The weather arrives as a Serializable extra; the scroll flag defaults to true.
            weatherInfo = (WeatherInfo) intent.getSerializableExtra("weatherInfo");
            sendScrollMessage = intent.getBooleanExtra("SEND_SCROLL_MESSAGE", true);
        }
        // Fallback for a missing extra or intent; it uses currentCityIndex, not launchCityIndex.
        if (weatherInfo == null) {
            weatherInfo = WeatherUtils.getWeatherMap().get(WeatherUtils.getCityList().get(AppState.currentCityIndex));
        }
    }

    @Override
    public void initListener() {
        backButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (FastClickUtil.isFastDoubleClick()) {
                    return; // 短时间内执行无效
                }
                onBackPressed();
            }
        });
        shareButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (FastClickUtil.isFastDoubleClick()) {
                    return; // 短时间内执行无效
                }
                AnalyticsUtil.onEvent(AlarmsActivity.this, "earlywarningsharing");
                // Nothing is shared when the list is empty, although the analytics event above has
                // already been sent.
                if (getAlarms(AlarmsActivity.this) == null || getAlarms(AlarmsActivity.this).size() <= 0) {
                    return;
                }
                AlarmsInfo alarmsInfo = (AlarmsInfo) getAlarms(AlarmsActivity.this).get(0);
                // Default text, used when the first entry is null or has empty text; otherwise
                // that entry's text is wrapped with share_yjxw and the presently text.
                String ad = getString(R.string.share_weather_text_presently) + getString(R.string.weather_app);
                if (alarmsInfo != null && !TextUtils.isEmpty(alarmsInfo.getTxt())) {
                    ad = getString(R.string.share_yjxw) + " " + alarmsInfo.getTxt() + " ( " + getString(R.string.share_weather_text_presently) + ")" + getString(R.string.weather_app);
                }
                ShareHelper.shareWeatherWithColor(AlarmsActivity.this, ad, "earlywarningsharing", ShareHelper.getQrCodeSize());
            }
        });

        // The adapter is built once and copies alarms as they are now, so initView must already
        // have filled the list; later calls only notify the adapter.
        if (alarmsAdapter == null) {
            alarmsAdapter = new AlarmsAdapter(this, winRatio, heightPx, widthPx);
            alarmsAdapter.addAll(this.alarms);
        } else {
            alarmsAdapter.notifyDataSetChanged();
        }
        recyclerView.setAdapter(alarmsAdapter);
    }

    @Override
    public void initView() {
        // An OutOfMemoryError while inflating is caught and a garbage collection is requested; the
        // method carries on after it.
        try {
            setContentView(R.layout.activity_alarms);
        } catch (OutOfMemoryError error) {
            error.printStackTrace();
            System.gc();
        }
        backButton = (ImageView) findViewById(R.id.imageview_alarms_back);
        recyclerView = (RecyclerView) findViewById(R.id.recyclerview);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));

        shareButton = (TextView) findViewById(R.id.textview_share);
        backgroundContainer = (FrameLayout) findViewById(R.id.framelayout_activity_alarms_container);
        // Needs backgroundContainer and the weatherInfo from initData to draw the blurred
        // background.
        applyBackground();
        statusBarView = findViewById(R.id.view_status_bar);
        toolbarLayout = (RelativeLayout) findViewById(R.id.relativelayout_activity_alarms_layout_header);

        if (weatherInfo != null) {
            BaseArrayList<AlarmsInfo> alarmsInfoList = weatherInfo.getAlarmsInfoList();
            if (alarmsInfoList != null && alarmsInfoList.size() > 0) {
                AlarmsInfo alarmsInfo = alarmsInfoList.get(0);
                // A leading "未来1小时通知" entry is removed from the list getAlarmsInfoList returned
                // before copying, so it is neither shown nor shared.
                if (alarmsInfo != null && "未来1小时通知".equals(alarmsInfo.getType())) {
                    alarmsInfoList.remove(0);
                }
                this.alarms.addAll(alarmsInfoList.getArrayList());
                if (WeatherUtils.isChineseLocale()) {
                    WeatherInfo weatherInfo = this.weatherInfo;
                    // Example: entries [A, B] for a city in "中国" become [type 1, A, B, type 2];
                    // elsewhere they stay [A, B]. An empty list gets no extra entries.
                    if (weatherInfo != null && weatherInfo.getBasicInfo() != null && "中国".equals(this.weatherInfo.getBasicInfo().getCnty())) {
                        AlarmsInfo alarmsInfo2 = new AlarmsInfo();
                        alarmsInfo2.setAlarmType(1);
                        this.alarms.add(0, alarmsInfo2);
                        AlarmsInfo alarmsInfo3 = new AlarmsInfo();
                        alarmsInfo3.setAlarmType(2);
                        this.alarms.add(alarmsInfo3);
                    }
                }
            }
        }
        statusBarView.setVisibility(View.VISIBLE);
        ThemeHelper.applyBackground(ReadModeTheme.bgTransparent, statusBarView);
        updateToolbarMargin();
        updateLayout();
    }

    public final void updateToolbarMargin() {
        // When the screen is not full screen and runs on API 19 or later, the toolbar is pushed
        // down by the status bar height so it clears the transparent status bar.
        if (!StatusBarUtil.isFullScreen(this) && Build.VERSION.SDK_INT >= 19) {
            RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) toolbarLayout.getLayoutParams();
            layoutParams.topMargin = WeatherUtils.getStatusBarHeight(this);
            toolbarLayout.setLayoutParams(layoutParams);
        }
    }

    public final void updateLayout() {

    }

    @Override
    public void onRestart() {
        LaunchManager.onTracePage(this, "page_" + "onReStart", true);
        super.onRestart();
    }

    @Override
    public void onStart() {
        LaunchManager.onTracePage(this, "page_" + "onStart", true);
        super.onStart();
    }

    @Override
    public void onStop() {
        LaunchManager.onTracePage(this, "page_" + "onStop", true);
        super.onStop();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Checked on every resume, but showAlertDialog builds and shows the dialog at most once
        // per activity.
        if (LocaleUtils.isChinese()) {
            showAlertDialog();
        }
        LaunchManager.onTracePage(this, "page_" + "onResume", false);
    }

    @Override
    public void finish() {
        super.finish();
        // Runs after super.finish; it posts 1 on BACK_SCROLL and logs the return with position
        // "天气预警".
        if (sendScrollMessage) {
            LiveEventBus.get("BACK_SCROLL").post(1);
            AnalyticsUtil.onEventWithKeyValue(BaseApplication.getAppContext(), "Return_Home24Hour", "Position", "天气预警");
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        updateLayout();
        // The adapter gets the new sizes and is set again on the RecyclerView, so its rows are
        // bound afresh.
        if (alarmsAdapter != null) {
            alarmsAdapter.setSizes(winRatio, heightPx, widthPx);
            recyclerView.setAdapter(alarmsAdapter);
        }
    }

    public final void showAlertDialog() {
        // Once built, the dialog is never rebuilt or shown again; if permission is already
        // granted, nothing is built and the check repeats on the next resume.
        if (alertDialog == null) {
            Context applicationContext = MyApplication.getContext();
            if (!NotificationUtils.isNotificationPermitted(applicationContext)) {
                alertDialog = new ThirdPartyDialog(this);
                alertDialog.setTexts(getString(R.string.notification_permit_alarm_tip), getString(R.string.notification_permit_tip), getString(R.string.set));
                alertDialog.setListeners(null, new ThirdPartyDialog.ConfirmListener() {
                    @Override
                    public void onClick(View v) {
                        if (FastClickUtil.isFastDoubleClick()) {
                            return; // 短时间内执行无效
                        }
                        // The dialog closes before the permission request is made with request
                        // code 770; the completion callback does nothing.
                        getAlertDialog(AlarmsActivity.this).dismiss();
                        NotificationUtils.requestNotificationPermission(AlarmsActivity.this, 770, () -> {

                        });
                    }
                });
                if (!alertDialog.isShowing()) {
                    alertDialog.show();
                }
            }
        }
    }

    public final void applyBackground() {
        WeatherBackgrounds.setBlurBackground(backgroundContainer, weatherInfo);
    }

    @Override
    public void setStatusBarColor() {
        // Makes the status bar transparent instead of colored, which matches the toolbar offset
        // applied in updateToolbarMargin.
        StatusBarUtil.setTransparentOfImage(this, false);
    }
}
