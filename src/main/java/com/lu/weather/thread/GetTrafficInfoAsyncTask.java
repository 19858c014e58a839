/*
 * Fetches traffic restriction info for one city id on a background thread. On the main thread it
 * publishes the result into a shared static field that other code reads.
 */
package com.lu.weather.thread;

import com.lu.ashionweather.bean.TrafficInfo;
import android.os.AsyncTask;

import com.lu.ashionweather.AppConstant;
import com.lu.weather.utils.WebUtils;

/**
 * 获取限行信息的异步任务
 */
public class GetTrafficInfoAsyncTask extends AsyncTask<Void, Void, TrafficInfo> {

    private String cityId;

    public GetTrafficInfoAsyncTask(String cityId) {
        this.cityId = cityId;
    }

    @Override
    protected TrafficInfo doInBackground(Void... params) {
        TrafficInfo traInfo = WebUtils.traRestriction(cityId);
        return traInfo;
    }

    @Override
    protected void onPostExecute(TrafficInfo result) {
        super.onPostExecute(result);
        // A null result from a failed fetch keeps the previously stored info.
        if (result != null) {
            AppConstant.StaticVariable.trafficInfo = result;
        }
    }
}
