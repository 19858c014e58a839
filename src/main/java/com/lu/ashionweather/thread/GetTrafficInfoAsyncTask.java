/*
 * Fetches traffic restriction info for one city on a background thread. Back on the main thread,
 * it stores a non-null result in the shared static AppConstant.StaticVariable.trafficInfo.
 */
package com.lu.ashionweather.thread;

import com.lu.ashionweather.bean.TrafficInfo;
import android.os.AsyncTask;

import com.lu.ashionweather.AppConstant;
import com.lu.weather.utils.WebUtils;

public class GetTrafficInfoAsyncTask extends AsyncTask<Void, Void, TrafficInfo> {
    private String cityId;

    public GetTrafficInfoAsyncTask(String cityId) {
        this.cityId = cityId;
    }

    @Override
    protected TrafficInfo doInBackground(Void... params) {
        TrafficInfo trafficInfo = WebUtils.traRestriction(cityId);
        return trafficInfo;
    }

    @Override
    protected void onPostExecute(TrafficInfo trafficInfo) {
        super.onPostExecute(trafficInfo);
        // A null result from the fetch leaves the previously stored info in place.
        if (null != trafficInfo) {
            AppConstant.StaticVariable.trafficInfo = trafficInfo;
        }
    }
}
