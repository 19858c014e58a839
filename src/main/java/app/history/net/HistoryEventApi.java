/*
 * Singleton that creates a Retrofit-backed HistoryEventService and starts asynchronous calls whose
 * results go to a DataCallback. The nested holder class creates the instance when getInstance is
 * first called, and JVM class initialization runs that creation once. Each fetch enqueues its call
 * through XiMaClient.ResponseCallback and returns the Call so the caller can cancel it.
 */
package app.history.net;

import com.lu.ashionweather.activity.todayhistory.net.HistoryEventService;
import com.lu.ashionweather.activity.todayhistory.net.bean.EventContent;
import com.lu.ashionweather.activity.todayhistory.net.bean.Events;

import app.request.DataCallback;
import app.request.XiMaClient;
import app.net.RetrofitFactory;

import retrofit2.Call;

public class HistoryEventApi {

    public final HistoryEventService service;

    public static final class SingletonHolder {
        public static final HistoryEventApi INSTANCE = new HistoryEventApi();

        public static HistoryEventApi getInstance() {
            return INSTANCE;
        }
    }

    public static HistoryEventApi getInstance() {
        return HistoryEventApi.SingletonHolder.getInstance();
    }

    /**
     * Private, so the holder's INSTANCE is the only way to obtain the service wrapper.
     */
    private HistoryEventApi() {
        service = RetrofitFactory.getRetrofit().create(HistoryEventService.class);
    }


    /**
     * The call is already enqueued when it is returned; callers should only cancel it or check its
     * state, not execute it again.
     */
    public Call<Events> fetchEvents(int month, int day, DataCallback<Events> callback) {
        Call<Events> call = service.queryEvents(month, day);
        call.enqueue(new XiMaClient.ResponseCallback<>(callback));
        return call;
    }

    public Call<EventContent> fetchEventContent(int id, DataCallback<EventContent> callback) {
        Call<EventContent> call = service.getEventContent(id);
        call.enqueue(new XiMaClient.ResponseCallback<>(callback));
        return call;
    }

}
