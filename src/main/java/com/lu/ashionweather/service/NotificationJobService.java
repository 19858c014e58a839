/*
 * Posts the weather notification as soon as the job starts.
 */
package com.lu.ashionweather.service;

import android.app.job.JobParameters;
import android.app.job.JobService;

import app.weather.ui.NotificationUtils;

/**
 * 通知栏天气任务：JobScheduler 调度后立即刷新通知栏天气
 */
public class NotificationJobService extends JobService {

    @Override
    public boolean onStartJob(JobParameters params) {
        NotificationUtils.notifyWeatherInfo();
        // Returning false means the work was done on this thread and the job ends here. The false
        // from onStopJob asks for no retry.
        return false;
    }

    @Override
    public boolean onStopJob(JobParameters params) {
        return false;
    }
}
