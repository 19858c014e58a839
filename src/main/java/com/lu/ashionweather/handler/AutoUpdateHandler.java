/*
 * Schedules one delayed refresh on the main thread: regist drops every pending callback of the
 * shared static handler and posts a new MyRunnable, whose delay from getDelatTime lands about ten
 * to twenty minutes past a full hour.
 */
package com.lu.ashionweather.handler;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.lu.utils.DateUtils;

import java.util.Calendar;
import java.util.Date;
import java.util.Random;

public class AutoUpdateHandler {
    private static Handler handler;

    public static void regist(Context context) {
        try {
            if (handler == null) {
                handler = new Handler(Looper.getMainLooper());
            }
            if (handler != null) {
                // Clearing all callbacks first means repeated regist calls replace the pending
                // refresh instead of stacking several.
                handler.removeCallbacksAndMessages(null);
                MyRunnable myRunnable = new MyRunnable(context);
                handler.postDelayed(myRunnable, getDelatTime());
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Example: at 13:30:45, if addHour gives 14:30:45, minute 30 ≤ 50 cuts the delay to 30 min
     * (14:00:45), then 10 min plus 0–599 s are added, so it fires between 14:10:45 and 14:20:44;
     * at minute 51–59 no cut is made.
     */
    public static long getDelatTime() {
        Calendar calendar = Calendar.getInstance();
        long now = calendar.getTimeInMillis();
        Date date = DateUtils.addHour(calendar.getTime(), 1);
        int minute = date.getMinutes();
        long delay = date.getTime() - now;
        //将时间设置成整点。
        if (minute <= 50) {
            delay = delay - minute * 60 * 1000;
        }
        Random random = new Random(); // 默认构造方法
        int hehe = random.nextInt(600);
        return delay + 10 * 60 * 1000 + hehe * 1000;//加上随机时间
    }
}
