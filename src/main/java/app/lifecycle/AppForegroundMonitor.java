/*
 * Tracks whether the app is in the foreground by counting started activities, and decides when a
 * long stay in the background should restart or close the app. When the count drops to zero, the
 * time is saved in a key-value cache, a CountRangeTask runs, and a main-thread timer is scheduled
 * for the restart interval. If that timer fires on time and the saved time is older than the
 * interval, all activities are exited. If a page is resumed first, the timer is cancelled and
 * shouldRestart decides whether to post RESTART_APP and route back to StartActivity.
 */
package app.lifecycle;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.TextUtils;

import com.lu.ashionweather.MyApplication;
import com.lu.ashionweather.activity.LucencyActivity;
import com.lu.ashionweather.activity.MainActivity;
import com.lu.ashionweather.activity.PushActivity;
import com.lu.ashionweather.activity.SkinListActivity;
import com.lu.ashionweather.activity.StartActivity;
import com.lu.ashionweather.activity.UmPushActivity;
import com.lu.ashionweather.activity.WidgetEditStyleActivity;
import com.lu.base.BaseApplication;

import ads.control.AdPositionFactory;
import ads.control.FullScreenAdActivityTracker;
import app.player.AnnouncerManager;
import app.util.ActivityStack;
import app.util.Logger;
import app.util.DateUtils;
import app.util.DeviceInfoCache;
import app.util.CrashHandler;
import app.util.KeyValueCache;
import app.util.ProcessInfo;
import app.util.StartCounter;
import app.config.AppState;
import com.lu.ashionweather.utils.WeatherUtils;
import com.jeremyliao.liveeventbus.LiveEventBus;
import news.task.CountRangeTask;

/**
 * 管理app前后台状态
 */

public class AppForegroundMonitor {

    public static volatile AppForegroundMonitor instance;

    public static AppForegroundMonitor getInstance() {
        if (instance == null) {
            synchronized (AppForegroundMonitor.class) {
                if (instance == null) {
                    instance = new AppForegroundMonitor();
                }
            }
        }

        return instance;
    }

    /**
     * Incremented in onActivityStarted and decremented in onActivityStopped; zero means no
     * activity is currently started.
     */
    public int startedActivityCount = 0;
    /**
     * 10 * 60 * 1000 = 600000 ms, which is ten minutes. It applies until loadRestartInterval finds
     * a configured value.
     */
    public long defaultTimeout = 10 * 60 * 1000;
    public long restartInterval = defaultTimeout;


    /**
     * Bound to the main looper, so handleTimerMessage runs on the UI thread; message code 111 is
     * the only one acted on.
     */
    public Handler handler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(Message msg) {
            handleTimerMessage(msg);
        }

    };

    /**
     * Opened lazily by the first saveBackgroundTime; until then, reads of the background time
     * return 0.
     */
    public KeyValueCache cache;

    public AppForegroundMonitor() {
    }

    public void onActivityDestroyed(Activity activity) {
        if (BaseApplication.isInitialized())
            Logger.info("界面销毁了 " + activity.getClass().getSimpleName());

        FullScreenAdActivityTracker.getInstance().onAdActivityResumed(activity);

        // Removes the destroyed activity from ActivityStack, the counterpart of the push in
        // onActivityCreated.
        ActivityStack.finishActivity(activity);
    }

    public void onActivityPaused(Activity activity) {

    }

    public void onActivityResumed(final Activity activity) {


        if (BaseApplication.isInitialized())
            Logger.info("界面可见了 " + activity.getClass().getSimpleName());

        // Any pending background timer is dropped as soon as a page becomes visible, so the app is
        // not closed while in use.
        cancelRestartTimer();

        // These six pages skip the restart check entirely, so the saved background time is left
        // untouched for them.
        if (activity.getClass().getSimpleName().equals(StartActivity.class.getSimpleName())
                || activity.getClass().getSimpleName().equals(UmPushActivity.class.getSimpleName())
                || activity.getClass().getSimpleName().equals(LucencyActivity.class.getSimpleName())
                || activity.getClass().getSimpleName().equals(PushActivity.class.getSimpleName())
                || activity.getClass().getSimpleName().equals(SkinListActivity.class.getSimpleName())
                || activity.getClass().getSimpleName().equals(WidgetEditStyleActivity.class.getSimpleName())) {
            return;
        }


        // shouldRestart also resets the saved time. When no restart is due, only a MainActivity
        // with null AppState.cachedResources falls through, so lost resources still force a
        // restart; every other page returns.
        if (!shouldRestart()) {
            if (MainActivity.class == activity.getClass()) {
                if (AppState.cachedResources != null) {
                    return;

                }
            } else {
                return;
            }

        }


        // While the announcer is playing, StartActivity is opened with a plain startActivity,
        // without posting RESTART_APP or going through ActivityStack.
        if (AnnouncerManager.isInstanceCreated() && "PLAYING".equals(AnnouncerManager.getInstance().getStatus())) {
            Logger.info("重启 当前正在播放音频 ，，，直接打开启动页");

            activity.startActivity(new Intent(activity, StartActivity.class));

            return;
        }

        if (BaseApplication.isInitialized()) {

            Logger.info("资源是否为空 日志输出。。。。。。。。。。。");
            Logger.info("重启了contenxt " + BaseApplication.getAppContext());
            Logger.info("重启了isAlive " + MainActivity.isAlive + "...." + ProcessInfo.getProcessName());
            Logger.info("重启了startEntity " + StartCounter.getInstance().getEntity() + "....." + ActivityStack.getStackSize());
            Logger.info("重启了recommendAppList " + AppState.recommendApps);
            Logger.info("重启了weatherWordMap " + AppState.weatherWordMap);
            Logger.info("重启了weatherInfoMap " + AppState.weatherInfoMap);
            Logger.info("重启 销毁资源 在打开启动页" + AppState.cachedResources);
        }

        // Subscribers of RESTART_APP receive true, and then StartActivity is launched through
        // ActivityStack.
        LiveEventBus.get("RESTART_APP").post(true);

        ActivityStack.startActivityOf(activity, StartActivity.class);

    }

    public void onActivitySaveInstanceState(Activity activity, Bundle outState) {

    }

    public void onActivityStarted(Activity activity) {
        startedActivityCount++;

        FullScreenAdActivityTracker.getInstance().onAdActivityCreated(activity);

    }

    public void onActivityStopped(Activity activity) {
        startedActivityCount--;

        if (BaseApplication.isInitialized())
            Logger.info("界面不可见 " + activity.getClass().getName());

        FullScreenAdActivityTracker.getInstance().onAdActivityPaused(activity);

        // Zero means the last started activity stopped. The time is saved before
        // onEnterBackground, so the timer and later checks measure from this moment.
        if (startedActivityCount == 0) {
            saveBackgroundTime(System.currentTimeMillis());
            onEnterBackground();

            if (BaseApplication.isInitialized())
                Logger.info("应用切换到后台了" + activity.getClass().getSimpleName());
        }

    }


    public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
        ActivityStack.push(activity);
    }

    public final void cancelRestartTimer() {
        try {
            // Only messages with code 111 are removed; other queued messages stay.
            handler.removeMessages(111);
        } catch (Exception e) {

        }
    }

    public final void startRestartTimer() {
        try {
            // Cancelling first keeps at most one timer pending. The interval is reloaded each
            // time, so a changed RESTART_TIMER applies from the next background period.
            cancelRestartTimer();
            loadRestartInterval();
            handler.sendEmptyMessageDelayed(111, restartInterval);
        } catch (Exception e) {

        }

    }

    public long getBackgroundTime() {
        return getBackgroundEnterTime();
    }

    public long getRestartInterval() {
        return restartInterval;
    }

    /**
     * Returns 0 when the cache was never opened, holds no entry or a non-Long value, or throws.
     * Callers treat 0 as no background time recorded.
     */
    public final long getBackgroundEnterTime() {
        long result = 0;
        try {
            Object item = null;
            if (cache != null)
                item = cache.get("enter_background_timer");

            if (item != null && item instanceof Long) {
                result = (Long) item;
            }
        } catch (Exception ex) {
            if (BaseApplication.isInitialized())
                Logger.info("异常了：" + CrashHandler.getStackTraceText(ex));
        }
        if (BaseApplication.isInitialized()) {
            Logger.info("时间: " + result);
            if (result > 0)
                Logger.info("时间 " + DateUtils.formatDateTime(result));
        }

        return result;
    }

    public final void saveBackgroundTime(long time) {
        try {
            if (cache == null)
                cache = KeyValueCache.open(BaseApplication.getAppContext(), "app_enter_background");

            cache.put("enter_background_timer", time);
        } catch (Exception ex) {
            if (BaseApplication.isInitialized())
                Logger.info("异常了 " + CrashHandler.getStackTraceText(ex));
        }
    }


    /**
     * 清除所有页面
     */
    public void clearAllActivities() {

        // Exits only when the background period passed the interval and ActivityStack still holds
        // activities.
        if (shouldClearActivities() && ActivityStack.getActivityCount() > 0) {
            Logger.info("应用现在在 后台 需要清空所有 clearAllActivity。。");

            WeatherUtils.exitApp();

        }

    }

    public boolean shouldClearActivities() {

        if (AnnouncerManager.isInstanceCreated() && "PLAYING".equals(AnnouncerManager.getInstance().getStatus())) {
            Logger.info("当前正在播放音频 不 需要清空所有Activity。。");

            return false;
        }

        long bgTime = getBackgroundEnterTime();

        // Unlike shouldRestart, the saved time is reset only when clearing is due. Example: saved
        // at 1,000,000 ms and now 1,700,000 ms gives 700,000 > 600,000, so 0 is stored and true
        // returned.
        if (bgTime > 0 && System.currentTimeMillis() - bgTime > restartInterval) {
            saveBackgroundTime(0);

            Logger.info("需要清空所有Activity。。");
            return true;
        }

        return false;
    }

    public boolean shouldRestart() {

        if (AnnouncerManager.isInstanceCreated() && "PLAYING".equals(AnnouncerManager.getInstance().getStatus())) {
            saveBackgroundTime(0);
            return false;
        }

        long bgTime = getBackgroundEnterTime();

        long curTime = System.currentTimeMillis();


        long disTime = curTime - bgTime;

        if (BaseApplication.isInitialized()) {
            Logger.info("当前系统时间" + curTime + ">>>>>" + DateUtils.formatDateTime(curTime));
            Logger.info("是否重启判断：" + disTime + ">>>>>>" + restartInterval + ">>>>>>>" + bgTime);
        }

        // Example with the default interval: leaving at 1,000,000 and resuming at 1,500,000 gives
        // 500,000, not above 600,000, so there is no restart. At 1,700,000 the gap is 700,000 and
        // a restart is due. A bgTime of 0 never restarts.
        if (bgTime > 0 && disTime > restartInterval) {
            saveBackgroundTime(0);

            Logger.info("需要重启。。");
            return true;
        }

        Logger.info("不需要重启");
        // Every branch resets the saved time, so one background period can produce at most one
        // true result.
        saveBackgroundTime(0);

        return false;
    }

    public final void onEnterBackground() {
        clearCache();
        startRestartTimer();
    }


    public final void clearCache() {

        // Runs on each move to the background, before the restart timer is scheduled.
        new CountRangeTask(MyApplication.getInstance(), null).execute();

        String brand = DeviceInfoCache.getInstance().getBrand();

        // This is an exact, case-sensitive match on lowercase "huawei", which posts an empty skin
        // id.
        if ("huawei".equals(brand)) {
            LiveEventBus.get("INTENT_SKIN_ID", String.class).post("");
        }


    }

    public final void handleTimerMessage(Message msg) {
        if (msg == null)
            return;

        if (msg.what == 111) {
            long bgTime = getBackgroundEnterTime();
            // A message more than 5 seconds past the interval is ignored and nothing is closed.
            // Example: with a 600,000 ms interval, an elapsed 606,000 exceeds 605,000, so it
            // returns. A saved time of 0 makes the elapsed value huge, so it also returns.
            if (System.currentTimeMillis() - bgTime > restartInterval + 5000) {
                Logger.infoAt("devlog", "接收到超时时间 大于规定时间 多了5秒 此时不销毁所有activity");

                return;
            }

            if (BaseApplication.isInitialized())
                Logger.infoAt("devlog", "handler 接收到 应用切换到后台超过" + restartInterval + "分钟的消息。。。。。");

            clearAllActivities();
        }
    }

    public final void loadRestartInterval() {
        try {
            String minutes = AdPositionFactory.getPrefs().getString("RESTART_TIMER", "");

            if (!TextUtils.isEmpty(minutes)) {

                // The value is minutes as a decimal string: "5" gives 5 * 60000L = 300000 ms, and
                // the long factor keeps the product out of int range. An empty string keeps the
                // previous interval, and a non-numeric value throws, is ignored and also keeps it.
                restartInterval = Integer.parseInt(minutes) * 60000L;
            }

        } catch (Exception ignore) {

        }
    }

}
