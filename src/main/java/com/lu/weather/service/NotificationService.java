/*
 * Central refresh service behind the weather notification and the home-screen widgets.
 * onStartCommand takes the weather passed in its intent. If none is passed, it loads the default
 * city's cached weather five seconds after InitUtils.initWidgetInfo. The result goes to
 * updateNotificationAndWidget, which sends alarm notifications, redraws the notification and
 * widgets, and publishes the widget helper in AppConstant.StaticVariable. Time-tick and
 * connectivity receivers restart the service through startUtils, so each refresh loops back into
 * onStartCommand. The service also keeps HostAssistantService started and bound, restarting it on
 * disconnect.
 */
package com.lu.weather.service;

import android.app.Notification;
import android.app.Service;
import android.content.BroadcastReceiver;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.ServiceConnection;
import android.net.ConnectivityManager;
import android.os.Bundle;
import android.os.Handler;
import android.os.IBinder;
import android.os.RemoteException;
import android.util.Log;

import app.util.NetworkUtils;
import com.lu.ashionweather.AppConstant;
import com.lu.ashionweather.MyApplication;
import com.lu.weather.aidl.ProcessService;
import com.lu.ashionweather.bean.heweather.WeatherInfo;
import com.lu.ashionweather.keepliving.Float.TranslateActivity;
import com.lu.weather.notification.WeatherNotification;
import com.lu.ashionweather.utils.AppWidgetUtils;
import com.lu.ashionweather.utils.InitUtils;
import com.lu.autoupdate.utils.SharedPreferenceUtils;
import com.lu.ashionweather.utils.Utils;

public class NotificationService extends Service {

    /**
     * Registered on the application context only when a widget flag is set, no weather is
     * available and the network is down; it stays registered until onDestroy.
     */
    private BroadcastReceiver networkConnectReceiver;
    /**
     * Created at most once per service instance; the null check in registerTimeRefreshReceiver
     * prevents a second registration.
     */
    private BroadcastReceiver timeRefreshReceiver;
    private WeatherInfo weatherInfo;
    /**
     * Also published as AppConstant.StaticVariable.appWidgetUtils, which WidgetVoiceReceiver reads
     * to switch the voice icon.
     */
    private AppWidgetUtils appWidgetUtils;
    private BroadcastReceiver mScreenReceiver;

    private MyBinder binder;
    private MyConn conn;

    public NotificationService() {

    }

    @Override
    public IBinder onBind(Intent intent) {
        return binder; // 返回MyBinder对象，供HostAssistantService绑定
    }

    @Override
    public void onCreate() {
        super.onCreate();
        binder = new MyBinder();
        conn = new MyConn();
        startHostAssistService();
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        // A null intent, as in a START_STICKY restart with no pending start, refreshes nothing and
        // leaves count as it was.
        if (intent != null) {
            weatherInfo = (WeatherInfo) intent.getSerializableExtra("weatherInfo");
            // With no weather passed in, widget info is initialized first and the cached city data
            // is read 5000 ms later rather than at once.
            if (weatherInfo == null) {
                InitUtils.initWidgetInfo(getApplicationContext());
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        try {
                            // This clamps a stale default index: with one saved city and
                            // defaultCityIndex 1, 1 < 2, so the index becomes 0.
                            if (Utils.getCityList().size() < AppConstant.StaticVariable.defaultCityIndex + 1) {
                                AppConstant.StaticVariable.defaultCityIndex = 0;
                            }
                            if (Utils.getWeatherInfoMap().size() > 0 && Utils.getCityList().size() > 0) {
                                weatherInfo = Utils.getWeatherInfoMap().get(Utils.getCityList().get(AppConstant.StaticVariable
                                        .defaultCityIndex));
                                if (weatherInfo != null && NetworkUtils.isNetworkConnected
                                        (MyApplication.getContextObject())) //网络可用
                                {
                                    // The refresh time is stamped only while the network is up, so
                                    // offline widgets keep the older timestamp.
                                    weatherInfo.setRefreshTime(System.currentTimeMillis());
                                }
                            } else if (Utils.getCityList().size() == 0) {
                                // With no saved city the app is opened; weatherInfo stays null, so
                                // the update below takes its null branch.
                                Utils.startApp();
                            }
                            updateNotificationAndWidget(weatherInfo);
                        } catch (Exception e) {
                            // Any exception in the delayed read is printed and that update is
                            // skipped.
                            e.printStackTrace();
                        }
                    }
                }, 5000);
            } else {
                updateNotificationAndWidget(weatherInfo);
            }
            // Each start with an intent resets the tick counter, so the 16-tick refresh counts
            // from the most recent start.
            cleanCount();
        }
        return START_STICKY;
    }

    /**
     * Wraps the weather, which may be null, in a Bundle under weatherInfo and starts the service.
     * Starting an already running service only delivers another onStartCommand. Exceptions from
     * startService are printed and dropped.
     */
    public static void startUtils(Context c, WeatherInfo weatherInfo, int id) {
        Intent serviceIntent;
        try {
            serviceIntent = new Intent(c, NotificationService.class);
            Bundle mBundle = new Bundle();
            mBundle.putSerializable("weatherInfo", weatherInfo);
            serviceIntent.putExtras(mBundle);
            serviceIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            serviceIntent.setPackage(c.getPackageName());
            c.startService(serviceIntent);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void updateNotificationAndWidget(WeatherInfo weatherInfo) {
        final Notification notification;
        if (weatherInfo != null) {
            // Alarm notifications are sent for every non-null update, whatever the notification
            // and widget settings are.
            Utils.sendAlarmsNotification(getApplicationContext(), weatherInfo);
            if (Utils.getIsShowNotif(getApplicationContext())) {
                WeatherNotification.create(getApplicationContext(), weatherInfo);
            }
            // These are the same four flags BootReceiver checks; if any is true, the widgets are
            // redrawn and time ticks are listened for.
            if (SharedPreferenceUtils.getBoolean(getApplicationContext(), "widget_4x1", false)
                    || SharedPreferenceUtils.getBoolean(getApplicationContext(), "widget_4x2", false)
                    || SharedPreferenceUtils.getBoolean(getApplicationContext(), "widget_5x1", false)
                    || SharedPreferenceUtils.getBoolean(getApplicationContext(), "widget_5x2", false)) {
                appWidgetUtils = new AppWidgetUtils(getApplicationContext());
                appWidgetUtils.updateWeatherInfo(weatherInfo);
                // A fresh helper replaces the published one on each update, so readers of the
                // static field see the latest weather.
                AppConstant.StaticVariable.appWidgetUtils = appWidgetUtils;
                appWidgetUtils.updateWidget();

                //注册广播
                registerTimeRefreshReceiver();
                // When no notification exists yet, one is built, the service goes foreground under
                // id 10001, and the show-notification setting is saved as true.
                if (WeatherNotification.getWeatherNotifi() == null) {//初始化
                    WeatherNotification.create(getApplicationContext(), weatherInfo);
                    notification = WeatherNotification.getWeatherNotifi();
                    startForeground(10001, notification);
                    Utils.editIsShowNotif(getApplicationContext(), true);
                }
            }
        } else {
            // With null weather the service only arranges a later retry. When online it waits for
            // time ticks. When offline it waits for connectivity and draws the widgets with no
            // weather data.
            if ((SharedPreferenceUtils.getBoolean(getApplicationContext(), "widget_4x1", false)
                    || SharedPreferenceUtils.getBoolean(getApplicationContext(), "widget_4x2", false)
                    || SharedPreferenceUtils.getBoolean(getApplicationContext(), "widget_5x1", false)
                    || SharedPreferenceUtils.getBoolean(getApplicationContext(), "widget_5x2", false))) {
                if (NetworkUtils.isNetworkConnected(getApplicationContext())) {
                    registerTimeRefreshReceiver();
                } else {

                    registerNetworkConnectReceiver();
                    appWidgetUtils = new AppWidgetUtils(getApplicationContext());
                    appWidgetUtils.updateWeatherInfo(null);
                    AppConstant.StaticVariable.appWidgetUtils = appWidgetUtils;
                    appWidgetUtils.updateWidget();
                }
            }
        }
    }

    /**
     * 时间变化广播
     */
    private int count = 0;

    private void registerTimeRefreshReceiver() {
        if (timeRefreshReceiver == null) {
            timeRefreshReceiver = new BroadcastReceiver() {
                @Override
                public void onReceive(Context context, Intent intent) {
                    String timeTick = intent.getAction();
                    // Both ticks and manual clock changes redraw the time; a missing helper is
                    // created with no weather so the time can still be shown.
                    if (timeTick.equals(Intent.ACTION_TIME_TICK) || timeTick.equals(Intent.ACTION_TIME_CHANGED)) {
                        if (appWidgetUtils == null) {
                            appWidgetUtils = new AppWidgetUtils(NotificationService.this.getApplicationContext());
                            appWidgetUtils.updateWeatherInfo(null);
                            AppConstant.StaticVariable.appWidgetUtils = appWidgetUtils;
                        }
                        appWidgetUtils.updateTime();
                    }
                    if (timeTick.equals(Intent.ACTION_TIME_TICK))//时间变化广播
                    {
                        // Example: after sixteen ticks with no start in between, count reaches 16.
                        // If online, the service restarts with null weather. count returns to 0
                        // even when offline, so the next attempt comes sixteen ticks later.
                        count++;
                        if (count == 16)//每16分钟刷新一次
                        {
                            if (NetworkUtils.isNetworkConnected(MyApplication.getContextObject()))
                            {
                                NotificationService.startUtils(context, null, -1);
                            }
                            count = 0;
                        }
                    }
                }
            };
            IntentFilter timeRefresh = new IntentFilter();
            timeRefresh.addAction(Intent.ACTION_TIME_TICK);
            timeRefresh.addAction(Intent.ACTION_TIME_CHANGED);
            // Registered on the service's own context, matching the unregister call in onDestroy.
            registerReceiver(timeRefreshReceiver, timeRefresh);
        }
    }

    /**
     * 网络连接广播
     */

    private void registerNetworkConnectReceiver() {
        if (networkConnectReceiver == null) {
            networkConnectReceiver = new BroadcastReceiver() {
                @Override
                public void onReceive(Context context, Intent intent) {
                    // CONNECTIVITY_ACTION also fires on disconnects, hence the connected check
                    // before restarting.
                    if (NetworkUtils.isNetworkConnected(context)) {
                        NotificationService.startUtils(context, null, -1); //更新天气
                    }
                }
            };
            IntentFilter networkConnectRefresh = new IntentFilter();
            networkConnectRefresh.addAction(ConnectivityManager.CONNECTIVITY_ACTION);
            MyApplication.getContextObject().registerReceiver(networkConnectReceiver, networkConnectRefresh);
        }
    }

    //广播 监听屏幕解锁

    private void registerScreenOnOffReceiver() {
        if (mScreenReceiver == null) {
            mScreenReceiver = new BroadcastReceiver() {
                @Override
                public void onReceive(Context context, Intent intent) {
                    String action = intent.getAction();
                    if (Intent.ACTION_SCREEN_ON.equals(action)) {
                    } else if (Intent.ACTION_SCREEN_OFF.equals(action)) {
                        TranslateActivity.startActivity(getApplicationContext());
                    } else if (Intent.ACTION_USER_PRESENT.equals(action)) {

                    }
                }
            };
            IntentFilter screenFilter = new IntentFilter();
            screenFilter.addAction(Intent.ACTION_SCREEN_ON);
            screenFilter.addAction(Intent.ACTION_SCREEN_OFF);
            screenFilter.addAction(Intent.ACTION_USER_PRESENT);
            MyApplication.getContextObject().registerReceiver(mScreenReceiver, screenFilter);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (timeRefreshReceiver != null)
            unregisterReceiver(timeRefreshReceiver);
        // 与注册时使用同一个 Context 注销
        if (networkConnectReceiver != null)
            MyApplication.getContextObject().unregisterReceiver(networkConnectReceiver);
    }

    private void cleanCount() {
        count = 0;
    }

    private void startHostAssistService() {
        // Starting before binding keeps HostAssistantService running even after this binding goes
        // away.
        startService(new Intent(this, HostAssistantService.class));  //同时启动HostAssistantService和其绑定
        bindService(new Intent(this, HostAssistantService.class), conn, Context
                .BIND_IMPORTANT);
    }

    //	2个守护进程之间的通信，使用onServiceDisconnected回调方法
    class MyConn implements ServiceConnection {

        @Override
        public void onServiceConnected(ComponentName name, IBinder service) {
            Log.i("wxn", "与HostAssistantService连接成功");
        }


        @Override
        public void onServiceDisconnected(ComponentName name) {
            Log.i("wxn", "HostAssistantService被杀死");
            // A disconnect means the partner's process died; starting and binding again recreates
            // it.
            startHostAssistService();
        }
    }

    class MyBinder extends ProcessService.Stub {

        @Override
        public String getServiceName() throws RemoteException {
            // Lets the bound partner identify this service by name through the AIDL interface.
            return "NotificationService";
        }
    }
}
