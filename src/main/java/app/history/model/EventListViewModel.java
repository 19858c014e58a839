/*
 * Loads the list of history events for a calendar day and keeps results in an in-memory cache
 * keyed by month and day, so returning to a day skips the network. loadDay takes month and day
 * from a timestamp. It then either posts the cached list or cancels the outstanding request and
 * starts a new one. Each outcome posts the requested time first and the list second. A failure
 * posts an empty list and is not cached, so the next load of that day tries again.
 */
package app.history.model;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import com.lu.ashionweather.activity.todayhistory.net.bean.Events;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import app.history.net.HistoryEventApi;
import app.request.DataCallback;

import retrofit2.Call;

public class EventListViewModel extends ViewModel {

    public final MutableLiveData<List<HistoryEvent>> listLiveData = new MutableLiveData<>();
    public LiveData<List<HistoryEvent>> listResult = listLiveData;
    /**
     * Carries the timestamp that produced each posted list, so observers know which day the list
     * belongs to.
     */
    public final MutableLiveData<Long> timeLiveData = new MutableLiveData<>();
    public LiveData<Long> timeResult = timeLiveData;
    public final HistoryEventApi repository = HistoryEventApi.getInstance();
    /**
     * Holds at most one outstanding request; it is cleared when a response or failure arrives.
     */
    public Call<Events> request;


    @Override
    protected void onCleared() {
        super.onCleared();
        if (request != null && !request.isCanceled()) {
            request.cancel();
        }
    }

    /**
     * Keeps the text before the first "年", so "1949年10月1日" gives "1949"; a time without "年" is
     * kept whole.
     */
    public final HistoryEvent toHistoryEvent(Events.ResultMsgBean data) {
        String happenTime = data.getTimer();
        String[] temp = happenTime.split("年");

        return new HistoryEvent(temp[0], data.getId(), data.getTitle());
    }

    /**
     * March 5 gives "TODAY_HISTORY_3_5_"; the year is not part of the key, so the same date in any
     * year shares one entry.
     */
    public final String buildCacheKey(int month, int day) {
        return "TODAY_HISTORY_" + month + "_" + day + "_";
    }

    /**
     * Unbounded and lives as long as the ViewModel; only successful responses are added.
     */
    public final Map<String, List<HistoryEvent>> cache = new HashMap<>();

    public final List<HistoryEvent> getCachedEvents(String key) {
        if (cache.containsKey(key)) {
            return cache.get(key);
        }
        return null;
    }

    public void loadDay(long time) {
        Calendar calendar = Calendar.getInstance();
        calendar.setTimeInMillis(time);
        // Calendar.MONTH is zero-based, hence the +1; month and day use the default time zone.
        int month = calendar.get(Calendar.MONTH) + 1;
        int day = calendar.get(Calendar.DAY_OF_MONTH);

        String key = buildCacheKey(month, day);
        List<HistoryEvent> events = getCachedEvents(key);

        if (events != null) {
            timeLiveData.postValue(time);
            listLiveData.postValue(events);
            return;
        }
        // Cancels the earlier request before starting the new one, so only one day's fetch is
        // outstanding at a time.
        if (request != null) {
            request.cancel();
        }

        request = repository.fetchEvents(month, day, new DataCallback<Events>() {
            @Override
            public void success(Events data) {
                List<HistoryEvent> events = new ArrayList<>();
                for (Events.ResultMsgBean item : data.getResultMsg()) {
                    events.add(toHistoryEvent(item));
                }
                timeLiveData.postValue(time);
                listLiveData.postValue(events);
                request = null;
                // The cached list is the same instance that was just posted to observers.
                cache.put(key, events);
            }

            @Override
            public void fail(String message) {
                timeLiveData.postValue(time);
                listLiveData.postValue(new ArrayList<>());
                request = null;
            }
        });
    }

}
