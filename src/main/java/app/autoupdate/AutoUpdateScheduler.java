/*
 * Schedules a single pending AutoUpdateTask on one shared main-thread Handler. Each scheduleUpdate
 * call drops whatever that handler had queued and posts a new task after the delay that
 * nextUpdateDelay computes.
 */
package app.autoupdate;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.util.Calendar;
import java.util.Date;
import java.util.Random;

import app.util.DateUtils;

public class AutoUpdateScheduler {
    public static Handler handler;

    // Aims at the next full hour (unless past minute 50), then adds 10 minutes and up to 10 random minutes.
    public static long nextUpdateDelay() {
        Calendar calendar = Calendar.getInstance();
        long currentMillis = calendar.getTimeInMillis();
        Date nextHourDate = DateUtils.addHours(calendar.getTime(), 1);
        int minutes = nextHourDate.getMinutes();
        long delay = nextHourDate.getTime() - currentMillis;
        // Example: now is 14:20:30 and addHours returns 15:20:30, so minutes is 20. The delay
        // drops from 60 to 40 minutes, which lands at 15:00:30, and the task then runs between
        // 15:10:30 and 15:20:29. From minute 51 on, the whole hour is kept.
        if (minutes <= 50) {
            delay -= minutes * 60 * 1000;
        }
        delay += 10 * 60 * 1000;
        delay += new Random().nextInt(600) * 1000;
        return delay;
    }

    public static void scheduleUpdate(Context context) {
        try {
            if (handler == null) {
                handler = new Handler(Looper.getMainLooper());
            }
            if (handler != null) {
                handler.removeCallbacksAndMessages(null);
                AutoUpdateTask task = new AutoUpdateTask(context);
                handler.postDelayed(task, nextUpdateDelay());
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
