/*
 * Wraps a Retrofit service for the history-event endpoints behind one lazily created instance.
 * Each query builds a Call, enqueues it asynchronously through XiMaNetwork.RetrofitCallback, which
 * hands the result to the caller's Callback, and then returns the Call so the caller can cancel
 * it.
 */
package com.lu.ashionweather.activity.todayhistory.net;

import com.lu.ashionweather.activity.todayhistory.net.bean.EventContent;
import com.lu.ashionweather.activity.todayhistory.net.bean.Events;
import com.lu.ashionweather.xima.net.Callback;
import com.lu.ashionweather.xima.net.XiMaNetwork;
import com.lu.rxdownload.function.RetrofitProvider;

import retrofit2.Call;

public class HistoryEventNet {

    /**
     * Class initialization creates the instance on the first call to get(), exactly once, even
     * when several threads call it at the same time.
     */
    private static final class Holder {
        private static final HistoryEventNet INSTANCE = new HistoryEventNet();
    }

    public static HistoryEventNet get() {
        return Holder.INSTANCE;
    }

    private final HistoryEventService service;

    private HistoryEventNet() {
        service = RetrofitProvider.getInstance().create(HistoryEventService.class);
    }

    public Call<Events> queryEvents(int month, int day, Callback<Events> callback) {
        // The returned Call is already enqueued, so executing or enqueuing it again makes Retrofit
        // throw.
        Call<Events> call = service.queryEvents(month, day);
        call.enqueue(new XiMaNetwork.RetrofitCallback<>(callback));
        return call;
    }

    public Call<EventContent> getEventContent(int explanationId, Callback<EventContent> callback) {
        Call<EventContent> call = service.getEventContent(explanationId);
        call.enqueue(new XiMaNetwork.RetrofitCallback<>(callback));
        return call;
    }

}
