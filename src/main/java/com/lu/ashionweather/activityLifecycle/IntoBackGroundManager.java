/*
 * Detects when the app moves to the background and back by counting started activities, and uses
 * the time spent away to decide whether to drop or restart the app. When the count falls to zero,
 * the current time is stored in a KeyValueCache, ad show counts are saved, a history-trimming task
 * runs, and a delayed main-thread message is queued for RESTART_TIMER milliseconds. If that
 * message arrives on time, all tracked activities are dropped through Utils.droupOutApp; any
 * resume cancels it first. On resume of most activities, isReStatrt compares the stored time with
 * RESTART_TIMER and may relaunch StartActivity, then resets the stored time so each background
 * stay is judged once.
 */
package com.lu.ashionweather.activityLifecycle;

import android.app.Activity;
import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.TextUtils;

import com.jeremyliao.liveeventbus.LiveEventBus;
import com.lu.ashionweather.AppConstant;
import com.lu.ashionweather.MyApplication;
import com.lu.ashionweather.activity.LucencyActivity;
import com.lu.ashionweather.activity.MainActivity;
import com.lu.ashionweather.activity.PushActivity;
import com.lu.ashionweather.activity.SkinListActivity;
import com.lu.ashionweather.activity.StartActivity;
import com.lu.ashionweather.activity.UmPushActivity;
import com.lu.ashionweather.activity.WidgetEditStyleActivity;
import com.lu.ashionweather.audio.service.announcer.base.controller.AnnouncerController;
import com.lu.ashionweather.receiver.IntoBackGroundReceiver;
import com.lu.ashionweather.utils.Utils;
import com.lu.base.BaseApplication;
import com.lu.figerflyads.filter.CheckDuplicateAd;
import com.lu.figerflyads.utils.AdActivityMonitor;
import com.lu.figerflyads.utils.AdParameterUtils;
import com.lu.news.task.DelHositoryByLimitlTask;
import app.config.AppState;
import app.util.KeyValueCache;
import com.lu.utils.ActivityStackManager;
import com.lu.utils.DateUtils;
import com.lu.utils.LogUtil;
import com.lu.utils.MyExceptionHandler;
import com.lu.utils.NumberOfStartManager;
import com.lu.utils.ProcessUtils;
import com.lu.utils.SystemConfigure;

public class IntoBackGroundManager {
    /**
     * Name of the KeyValueCache that holds the background timestamp.
     */
    private static final String App_Enter_BackGround = "app_enter_background";
    private static final String Enter_BackGround_Timer = "enter_background_timer"; //应用切换到后台的时间

    /**
     * Volatile so the double-checked locking in getInstance cannot hand out a partly built
     * instance.
     */
    private static volatile IntoBackGroundManager intoBackGroundManager;

    private IntoBackGroundManager() {
    }

    /**
     * The second null check inside the lock stops two threads that both passed the first check
     * from each creating an instance.
     */
    public static IntoBackGroundManager getInstance() {
        if (intoBackGroundManager == null) {
            synchronized (IntoBackGroundManager.class) {
                if (intoBackGroundManager == null) {
                    intoBackGroundManager = new IntoBackGroundManager();
                }
            }
        }
        return intoBackGroundManager;
    }

    /**
     * Tracks each created activity in ActivityStackManager; onActivityDestroyed removes it, and
     * clearAllActivity uses the stack size to see if anything is left to drop.
     */
    public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
        ActivityStackManager.addActivity(activity);
    }

    public void onActivityStarted(Activity activity) {
        // Paired with the decrement in onActivityStopped, the count is 0 only when no activity is
        // started, which is treated as being in the background.
        activityAount++;
        AdActivityMonitor.getInstance().onActivityStarted(activity);
    }


	public void onActivityResumed(Activity activity) {
		if (BaseApplication.isDebug()){
			LogUtil.i("界面可见了 " + activity.getClass().getSimpleName());
		}
		// Runs before the excluded-screen check, so returning to any activity, even one listed
		// below, cancels the scheduled teardown.
		removeClearAllActivityMessage();
		// Compares simple class names; for these six screens isReStatrt is never called, so the
		// stored background time is left untouched.
		if (activity.getClass().getSimpleName().equals(StartActivity.class.getSimpleName())
				|| activity.getClass().getSimpleName().equals(UmPushActivity.class.getSimpleName())
				|| activity.getClass().getSimpleName().equals(LucencyActivity.class.getSimpleName())
				|| activity.getClass().getSimpleName().equals(PushActivity.class.getSimpleName())
				|| activity.getClass().getSimpleName().equals(SkinListActivity.class.getSimpleName())
				|| activity.getClass().getSimpleName().equals(WidgetEditStyleActivity.class.getSimpleName())
				) {
			return;
		}
		// && binds tighter than ||, so the restart runs when isReStatrt() is true, or when
		// MainActivity resumes with AppState.hourlyCounterA null. isReStatrt() is always evaluated first
		// and always clears the stored time.
		if (isReStatrt() || MainActivity.class == activity.getClass() && AppState.hourlyCounterA == null) {
			// isReStatrt already returns false while audio plays, so this branch is reached only
			// through the MainActivity case; StartActivity is opened on top without posting
			// RESTART_APP or rebuilding the stack.
			if (AnnouncerController.isInit()
					&& "PLAYING".equals(AnnouncerController.get().getServiceStatus())) {
				LogUtil.i("重启 当前正在播放音频 ，，，直接打开启动页");
				Intent intent = new Intent(activity, StartActivity.class);
				activity.startActivity(intent);
				return;
			}
			if (BaseApplication.isDebug()){
				LogUtil.i("资源是否为空 日志输出。。。。。。。。。。。。");
				LogUtil.i("重启了contenxt " + BaseApplication.getContext());
				LogUtil.i("重启了isAlive " + MainActivity.isAlive + "...." + ProcessUtils.getProcessName());
				LogUtil.i("重启了startEntity " + NumberOfStartManager.getInstance().getStartEntity() + "....." + ActivityStackManager.size());
				LogUtil.i("重启了recommendAppList " + com.lu.AppConstant.StaticVairable.recommendAppList);
				LogUtil.i("重启了weatherWordMap " + AppConstant.StaticVariable.weatherWordMap);
				LogUtil.i("重启了weatherInfoMap " + AppConstant.StaticVariable.weatherInfoMap);
				LogUtil.i("重启 销毁资源 在打开启动页" + AppConstant.StaticVariable.weatherImageIdMap);
			}
			// Listeners hear RESTART_APP before restartApp relaunches StartActivity. Example:
			// stored time t, RESTART_TIMER 600000 ms, resume at t + 660000; 660000 > 600000, so
			// this path runs.
			LiveEventBus.get("RESTART_APP").post(true);
			ActivityStackManager.restartApp(activity, StartActivity.class);
		}
	}

    public void onActivityStopped(Activity activity) {
        activityAount--;
        if (BaseApplication.isDebug()){
            LogUtil.i("界面不可见 " + activity.getClass().getName());
        }
        // Always forwarded, even when the app is not going to the background.
        AdActivityMonitor.getInstance().onActivityStopped(activity);
        if (activityAount == 0) {
            // The time is saved before appEnterBackground so both the delayed message and a later
            // isReStatrt measure from this moment.
            saveTimer(System.currentTimeMillis());
            appEnterBackground();
            if (BaseApplication.isDebug()) {
                LogUtil.i("应用切换到后台了" + activity.getClass().getSimpleName());
            }
        }
    }


    public void onActivityDestroyed(Activity activity) {
        if (BaseApplication.isDebug()){
            LogUtil.i("界面销毁了 "+ activity.getClass().getSimpleName());
        }
        AdActivityMonitor.getInstance().onActivityDestroyed(activity);
        // Removes the activity from the stack that clearAllActivity checks.
        ActivityStackManager.finishActivity(activity);
    }

    public void onActivitySaveInstanceState(Activity activity, Bundle outState) {

    }


    public void onActivityPaused(Activity activity) {

    }

    //--------------------------从后台切换到前台-----------------------------//

    public long getBackTimer() {
        // Returns 0 when no time is recorded, when it was cleared, or when the cache has not been
        // opened yet.
        return getSaveTimer();
    }

    public void clearBackTimer() {
        saveTimer(0);
    }

    //判断应用从后台切换到前台 是否需要重启
    public boolean isReStatrt() {
        // While announcer audio plays, the stored time is cleared, so a long background listening
        // session is not later treated as a stale stay.
        if (AnnouncerController.isInit() && "PLAYING".equals(AnnouncerController.get().getServiceStatus())) {
            saveTimer(0L);//清除之前保存的时间
            return false;
        }
        //判断切换到后台的时间
        long enterBackGroundTiemer = getSaveTimer();
        long currentTiemer = System.currentTimeMillis();
        long differenceTiemer = currentTiemer - enterBackGroundTiemer;
        if (BaseApplication.isDebug()){
            LogUtil.i("当前系统时间" + currentTiemer + ">>>>>" + DateUtils.getYMDHMS(currentTiemer));
            LogUtil.i("是否重启判断：" + differenceTiemer + ">>>>>>" + RESTART_TIMER + ">>>>>>>" + enterBackGroundTiemer);
        }
        // A positive time is required so a cleared value of 0 never reads as a huge absence; both
        // branches reset the time, so a second resume without a new background stay cannot
        // restart.
        if (enterBackGroundTiemer > 0 && differenceTiemer > RESTART_TIMER) {
            saveTimer(0L);//清除之前保存的时间
            LogUtil.i("需要重启。。");
            return true;
        } else {
            LogUtil.i("不需要重启");
            saveTimer(0L);//清除之前保存的时间
            return false;
        }
    }

    //--------------------------从前台切换到后台-----------------------------//
    private int activityAount = 0;
    /**
     * Message code for the delayed teardown; the same value is used to remove it.
     */
    private final int CLEAR_ALLACTIVITY = 111;
    private final long minute = 60 * 1000L;
    private long DEFAULT_RESTART_TIMER = 10 * minute;
    /**
     * In milliseconds; setRestartTimer overwrites it each time the app goes to the background and
     * the value persists, so an empty or bad setting keeps the last value rather than returning to
     * 10 minutes.
     */
    private long RESTART_TIMER = DEFAULT_RESTART_TIMER;//应用切换到后台后，需要重启或销毁所有activity的时间间隔 ,默认10分钟销毁所有的activity
    /**
     * Opened lazily by saveTimer; until then getSaveTimer yields 0.
     */
    private KeyValueCache aCache;

    /**
     * Same staleness test as isReStatrt, but it clears the stored time only when it returns true,
     * and leaves the time untouched while audio plays.
     */
    public boolean isClearAllActivity() {
        if (AnnouncerController.isInit() && "PLAYING".equals(AnnouncerController.get().getServiceStatus())) {
            LogUtil.i("当前正在播放音频 不 需要清空所有Activity。。");
            return false;
        }
        long enterBackGroundTiemer = getSaveTimer();
        if (enterBackGroundTiemer > 0 && System.currentTimeMillis() - enterBackGroundTiemer > RESTART_TIMER) {
            saveTimer(0L);
            LogUtil.i("需要清空所有Activity。。");
            return true;
        }
        return false;
    }


    private void appEnterBackground() {
        // Runs once per entry to the background, right after the timestamp is saved.
        CheckDuplicateAd.getInstance().saveShowCount();
        delHosiory();
        enterBackgroundClearAllActivity();
    }

    private void delHosiory() {
        new DelHositoryByLimitlTask(MyApplication.getContextObject(), null).execute();
        if ("huawei".equals(SystemConfigure.getInstance().getMobileFactureName())) {
            LiveEventBus.get("INTENT_SKIN_ID", String.class).post("");//设置为 空字符串。
        }
    }

    private void enterBackgroundClearAllActivity() {
        try {
            // Keeps at most one teardown message pending, and reloads the interval so the delay
            // uses the latest configured minutes.
            removeClearAllActivityMessage();
            setRestartTimer();
            handler.sendEmptyMessageDelayed(CLEAR_ALLACTIVITY, RESTART_TIMER);
        } catch (Exception e) {
        }
    }

    //启动闹钟
    private void startAlarmManager() {
        try {
            AlarmManager am = (AlarmManager) BaseApplication.getContext().getSystemService(Context.ALARM_SERVICE);
            // Wall-clock trigger RESTART_TIMER from now; RTC_WAKEUP wakes the device to deliver
            // it.
            long triggerAtTime = System.currentTimeMillis() + RESTART_TIMER;
            Intent intent = new Intent(BaseApplication.getContext(), IntoBackGroundReceiver.class);
            PendingIntent pi = null;
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
                // Android 12 and later require a mutability flag; FLAG_CANCEL_CURRENT replaces any
                // earlier PendingIntent with request code 110.
                pi = PendingIntent.getBroadcast(BaseApplication.getContext(), 110, intent, PendingIntent.FLAG_CANCEL_CURRENT | PendingIntent.FLAG_IMMUTABLE);
            } else {
                pi = PendingIntent.getBroadcast(BaseApplication.getContext(), 110, intent, PendingIntent.FLAG_CANCEL_CURRENT);
            }
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
                // On KitKat and later, set() may be deferred, while setWindow with a zero-length
                // window asks for delivery at the given time.
                am.setWindow(AlarmManager.RTC_WAKEUP, triggerAtTime, 0, pi);
            } else {
                am.set(AlarmManager.RTC_WAKEUP, triggerAtTime, pi);
            }
            isSetAlarmManager = true;
            LogUtil.i("App 切换到后台 设置闹钟");
        } catch (Exception e) {
        }

    }

    boolean isSetAlarmManager = false;

    //取消闹钟
    private void cancelAlarmManager() {
        try {
            // Acts only after a successful startAlarmManager; it rebuilds a PendingIntent with the
            // same request code and receiver intent, which AlarmManager.cancel matches on.
            if (isSetAlarmManager){
                isSetAlarmManager = false;
                AlarmManager am = (AlarmManager) BaseApplication.getContext().getSystemService(Context.ALARM_SERVICE);
                Intent intent = new Intent(BaseApplication.getContext(), IntoBackGroundReceiver.class);
                PendingIntent pi = null;
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
                    pi = PendingIntent.getBroadcast(BaseApplication.getContext(), 110, intent, PendingIntent.FLAG_CANCEL_CURRENT | PendingIntent.FLAG_IMMUTABLE);
                } else {
                    pi = PendingIntent.getBroadcast(BaseApplication.getContext(), 110, intent, PendingIntent.FLAG_CANCEL_CURRENT);
                }
                am.cancel(pi);
                LogUtil.i("取消 切换到后台闹钟");
            }
        } catch (Exception e) {
        }

    }

    private void setRestartTimer() {
        try {
            // A count of minutes stored as text, e.g. "15" gives 15 * 60000 = 900000 ms; the
            // product is computed as a long. A non-numeric value throws in parseInt and is
            // swallowed, leaving RESTART_TIMER unchanged.
            String restart_timer = AdParameterUtils.getAdSharedPreferences().getString("RESTART_TIMER", "");
            if (!TextUtils.isEmpty(restart_timer)) {
                RESTART_TIMER = Integer.parseInt(restart_timer) * minute;
            }
        } catch (Exception e) {
        }
    }

    private void removeClearAllActivityMessage() {
        try {
            handler.removeMessages(CLEAR_ALLACTIVITY);
        } catch (Exception e) {
        }
    }

    /**
     * Bound to the main looper, so the teardown always runs on the UI thread.
     */
    private Handler handler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(Message msg) {
            doHandlerMessage(msg);
        }
    };

    private void doHandlerMessage(Message msg) {
        if (msg != null) {
            switch (msg.what) {
                case CLEAR_ALLACTIVITY:
                    long enterBackGroundTiemer = getSaveTimer();
                    // Delayed messages are timed on the uptime clock, which stops in deep sleep,
                    // so the message can arrive long after RESTART_TIMER in wall time; those
                    // arrivals are dropped. A stored time of 0 also fails here because the
                    // difference equals the current time. With isClearAllActivity's check,
                    // teardown happens only when elapsed time is in (RESTART_TIMER, RESTART_TIMER
                    // + 5000] ms.
                    if (System.currentTimeMillis() - enterBackGroundTiemer > RESTART_TIMER + 5 * 1000L) {//接到消息时已超过规定时间5秒以上，取消本次销毁
                        LogUtil.i("wnx", "接收到超时时间 大于规定时间 多个5秒 此时不销毁所有activity");
                        return;
                    }
                    if (BaseApplication.isDebug()){
                        LogUtil.i("wnx", "handler 接收到 应用切换到后台超过" + RESTART_TIMER + "分钟的消息。。。。。");
                    }
                    clearAllActivity();
                    break;
            }
        }
    }

    public void clearAllActivity() {
        // isClearAllActivity runs first and may clear the stored time even when the stack turns
        // out to be empty.
        if (isClearAllActivity() && ActivityStackManager.activityStackSize() > 0) {
            LogUtil.i("应用现在在 后台 需要清空所有 clearAllActivity。。");
            Utils.droupOutApp();
        }
    }

    /**
     * Current interval in milliseconds, as last set by setRestartTimer.
     */
    public long getRestartTimer() {
        return RESTART_TIMER;
    }

    private long getSaveTimer() {
        long time = 0;
        try {
            if (aCache != null) {
                Object longObject = aCache.get(Enter_BackGround_Timer);
                // Only a Long is accepted; a missing key or any other type leaves the result at 0.
                if (longObject != null && longObject instanceof Long) {
                    time = (Long) longObject;
                }
            }
        } catch (Exception e) {
            if (BaseApplication.isDebug()){
                LogUtil.i("异常了：" + MyExceptionHandler.getThrowableDetail(e));
            }
        }
        if (BaseApplication.isDebug()){
            LogUtil.i("时间: " + time);
            if (time > 0) {
                LogUtil.i("时间 " + DateUtils.getYMDHMS(time));
            }
        }
        return time;
    }


    private void saveTimer(long time) {
        try {
            if (aCache == null) {
                // The first write opens the cache, and later reads in getSaveTimer depend on that
                // having happened.
                aCache = KeyValueCache.get(BaseApplication.getContext(), App_Enter_BackGround);
            }
            aCache.put(Enter_BackGround_Timer, time);
        } catch (Exception e) {
            if (BaseApplication.isDebug()){
                LogUtil.i("异常了 " + MyExceptionHandler.getThrowableDetail(e));
            }
        }
    }
}
