/*
 * Supplies the history events for the month and day of a chosen time, together with that time,
 * through two LiveData values. Lists are cached per month and day for the ViewModel's lifetime, so
 * a repeated request posts the cached list without a network call. Each request cancels the
 * previous call and takes a new sequence number. Callbacks whose number is no longer current
 * return early, so only the latest request updates the LiveData.
 */
package com.lu.ashionweather.activity.todayhistory.viewModel;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import com.lu.ashionweather.activity.todayhistory.net.HistoryEventNet;
import com.lu.ashionweather.activity.todayhistory.net.bean.Events;
import com.lu.ashionweather.xima.net.Callback;
import com.lu.figerflyads.utils.AdHideUtils;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import retrofit2.Call;

public class TodayHistoryViewModel extends ViewModel {

    /**
     * 历史今日ViewModel，用来返回历史事件的列表及请求今日的历史事件
     */

    private final MutableLiveData<List<HistoryEvent>> _todayEventList = new MutableLiveData<>();


    public LiveData<List<HistoryEvent>> todayEventList = _todayEventList;


    private final MutableLiveData<Long> _time = new MutableLiveData<>();

    public LiveData<Long> time = _time;

    private final HistoryEventNet net = HistoryEventNet.get();

    /**
     * Keyed by encode(month, day). Only successful responses are stored, so a day whose request
     * failed is fetched again next time.
     */
    private final Map<String, List<HistoryEvent>> cache = new HashMap<>();

    private Call<Events> requestingCall;

    // A cancelled call still reaches fail, so only the newest request may post its result.
    private int requestSeq;

    public void requestEvent(final long timeMillis) {
        Calendar cal = Calendar.getInstance();
        cal.setTimeInMillis(timeMillis);
        // Calendar.MONTH is zero-based, so January's 0 becomes 1.
        final int month = cal.get(Calendar.MONTH) + 1;
        final int day = cal.get(Calendar.DATE);

        final String cacheKey = encode(month, day);
        // The number is incremented before the cache check, so even a cache hit makes any callback
        // still in flight stale.
        final int seq = ++requestSeq;

        if (requestingCall != null) {
            requestingCall.cancel();
        }

        List<HistoryEvent> cacheList = getCache(cacheKey);
        if (cacheList != null) {
            _time.postValue(timeMillis);
            _todayEventList.postValue(cacheList);
            return;
        }

        requestingCall = net.queryEvents(month, day, new Callback<Events>() {
            @Override
            public void success(Events events) {
                if (seq != requestSeq) {
                    return;
                }
                List<HistoryEvent> list = new ArrayList<HistoryEvent>();
                for (Events.ResultMsgBean resultMsgBean : events.getResultMsg()) {
                    list.add(convert(resultMsgBean));
                }
                _time.postValue(timeMillis);
                _todayEventList.postValue(list);

                requestingCall = null;
                cache.put(cacheKey, list);
            }

            @Override
            public void fail(String err) {
                if (seq != requestSeq) {
                    return;
                }
                _time.postValue(timeMillis);
                _todayEventList.postValue(new ArrayList<>());
                requestingCall = null;
            }
        });
    }

    private HistoryEvent convert(Events.ResultMsgBean resultMsgBean) {
        // Keeps the text before the first 年: "1949年10月1日" gives "1949", and a timer without 年 is
        // kept whole.
        String time = resultMsgBean.getTimer().split("年")[0];
        return new HistoryEvent(time, resultMsgBean.getId(), resultMsgBean.getTitle());
    }

    /**
     * 请求缓存
     */
    private List<HistoryEvent> getCache(String cacheKey) {
        if (cache.containsKey(cacheKey)) {
            return cache.get(cacheKey);
        }

        return null;
    }

    private String encode(int month, int day) {
        // For example, month 3 and day 5 give "TODAY_HISTORY_3_5_".
        return "TODAY_HISTORY" + "_" + month + "_" + day + "_";
    }

    @Override
    protected void onCleared() {
        super.onCleared();
        if (requestingCall != null && !requestingCall.isCanceled()) {
            requestingCall.cancel();
        }
    }

    /**
     * 在列表开头和中间（或末尾）插入广告数据
     */
    private void insertAdData(List<HistoryEvent> mPosts) {

        // Runs only when isHideAllNativeAd returns false and the list is non-empty. One ad goes
        // first. A second ad goes at index 6 if the list then holds more than 7 items, otherwise
        // at the end. With 10 events, the list holds 11 after the first ad, so the second lands at
        // 6. With 5 events, the list holds 6, so the second ad is appended as item 7.
        if (!AdHideUtils.getInstance().isHideAllNativeAd()) {
            if (mPosts == null || mPosts.size() <=0) {
                return;
            }
            mPosts.add(0, getAdData());
            if (mPosts.size() > 7) {
                mPosts.add(6, getAdData());
            } else {
                mPosts.add(getAdData());
            }

        }
    }


    private HistoryEvent getAdData() {
        HistoryEvent adData = new HistoryEvent();
        adData.setDataType(HistoryEvent.AD_TYPE);
        return adData;
    }

}
