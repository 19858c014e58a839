/*
 * Uploads locally stored report data and fill rate on the IntentService worker thread, then
 * schedules a repeating alarm that broadcasts a fixed action every 120 seconds. onCreate must
 * build the PendingIntent and fetch AlarmManager before onHandleIntent uses them.
 */
package com.cmcm.adsdk.report;

import android.app.AlarmManager;
import android.app.IntentService;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;

import com.cmcm.utils.Commons;
import com.cmcm.utils.LogUtils;

public class ReportService extends IntentService {

    public ReportService() {
        super("ReportService");
    }

    private PendingIntent reportPendingIntent;
    private AlarmManager alarmManager;
    @Override
    public void onCreate() {
        Intent alarmIntent = new Intent();
        alarmIntent.setAction("com.cmcm.adsdk.ReportLocalDataMonitor_Action");
        if (reportPendingIntent == null) {
            // Request code 0 and flags 0 make every call yield a matching PendingIntent, so each
            // setRepeating replaces the earlier alarm rather than adding one.
            reportPendingIntent = PendingIntent.getBroadcast(this, 0, alarmIntent, 0);
        }
        alarmManager = (AlarmManager) getSystemService(Context.ALARM_SERVICE);
        super.onCreate();
    }

    @Override
    protected void onHandleIntent(Intent intent) {
        LogUtils.debug("ReportService", "in ReportService onHandleIntent...");

        // 上报运营数据
        Commons.uploadLocalReportData();
        // 上报fillrate
        Commons.uploadFillRate();

        // 准备下次服务的启动
        long nextTimeMills = System.currentTimeMillis() + 120000L;
        try {
            // RTC does not wake the device; first trigger is now plus 120000 ms, two minutes.
            alarmManager.setRepeating(AlarmManager.RTC, nextTimeMills, 120000L, reportPendingIntent);
        } catch (Exception e) {
            LogUtils.error("ReportService", e.toString());
        }

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }
}
