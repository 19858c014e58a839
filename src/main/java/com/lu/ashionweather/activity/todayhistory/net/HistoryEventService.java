/*
 * Declares two Retrofit GET endpoints for the history-events feature. One fetches a single entry's
 * content by id, and the other lists the entries for a given month and day.
 */
package com.lu.ashionweather.activity.todayhistory.net;

import com.lu.ashionweather.activity.todayhistory.net.bean.EventContent;
import com.lu.ashionweather.activity.todayhistory.net.bean.Events;

import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.Query;

public interface HistoryEventService {
    @GET("weather/queryDetail")
    Call<EventContent> getEventContent(@Query("id") int id);

    @GET("weather/queryEvent")
    Call<Events> queryEvents(@Query("month") int month, @Query("day") int day);
}
