/*
 * Runnable posted by AutoUpdateScheduler. Outside hours 0 to 3 it logs a line when BaseApplication
 * is initialized and calls NotificationService.startUtils with its stored context.
 */
package app.autoupdate;

import android.content.Context;

import com.lu.weather.service.NotificationService;
import com.lu.base.BaseApplication;

import java.util.Calendar;
import java.util.Date;

import app.util.Logger;

public class AutoUpdateTask implements Runnable {
    public Context context;

    public AutoUpdateTask(Context context) {
        this.context = context;
    }

    @Override
    public void run() {
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(new Date());
        int hour = calendar.get(Calendar.HOUR_OF_DAY);
        // HOUR_OF_DAY runs 0 to 23, so only hours 0 through 3 are skipped.
        if (hour >= 4 && hour <= 24) {
            if (BaseApplication.isInitialized()) {
                Logger.info("AutoUpdateHandler run\u3002\u3002\u3002\u3002");
            }
            NotificationService.startUtils(context, null, -1);
        }
    }
}
