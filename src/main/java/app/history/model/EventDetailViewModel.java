/*
 * Loads the full text of one history event and publishes it through LiveData as a HistoryEvent.
 * loadEvent starts the request and keeps the call so onCleared can cancel it. On success the
 * response bean is converted, with BC years marked and selected HTML tags stripped; on failure an
 * empty HistoryEvent is posted. postValue lets the network callbacks publish from any thread.
 */
package app.history.model;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import com.lu.ashionweather.activity.todayhistory.net.bean.EventContent;

import app.history.net.HistoryEventApi;
import app.request.DataCallback;

import retrofit2.Call;

public class EventDetailViewModel extends ViewModel {

    public final MutableLiveData<HistoryEvent> liveData = new MutableLiveData<>();
    /**
     * Read-only view of liveData for observers.
     */
    public LiveData<HistoryEvent> result = liveData;
    public final HistoryEventApi repository = HistoryEventApi.getInstance();
    public Call request;

    @Override
    protected void onCleared() {
        super.onCleared();
        if (request != null && !request.isCanceled()) {
            request.cancel();
            request = null;
        }
    }

    public final HistoryEvent toHistoryEvent(EventContent.ResultMsgBean data) {
        String happenTime = data.getTimer();
        return new HistoryEvent(formatBcYear(happenTime), data.getId(), data.getTitle(), stripHtml(data.getContent()));
    }

    /**
     * Each pattern is a regular expression used with replaceAll; the lazy .*? stops at the first
     * closing bracket, so "<a href=x>link</a>" becomes "link".
     */
    public String scriptPattern="<script>.*?</script>";
    public String imgPattern="<img.*?>";

    public String anchorOpenPattern="<a.*?>";

    public String anchorClosePattern="</a>";

    public String spanOpenPattern="<span.*?>";

    public String spanClosePattern="</span>";

    public String fontOpenPattern="<font.*?>";

    public String fontClosePattern="</font>";

    /**
     * Removes script blocks including their content, img tags, and the opening and closing a, span
     * and font tags while keeping the text between them; any other tag is left in place.
     */
    public final String stripHtml(String content) {
        content=content.replaceAll(scriptPattern, "");
        content = content.replaceAll(imgPattern, "");

        content = content.replaceAll(anchorOpenPattern, "");
        content = content.replaceAll(anchorClosePattern, "");

        content = content.replaceAll(spanOpenPattern, "");
        content = content.replaceAll(spanClosePattern, "");

        content = content.replaceAll(fontOpenPattern, "");
        content = content.replaceAll(fontClosePattern, "");
        return content;
    }

    /**
     * "-221" splits into "", "221" and becomes "(公元前)221"; a time without a leading minus, or a
     * bare "-", is returned unchanged.
     */
    public final String formatBcYear(String happenTime) {
        if (happenTime.startsWith("-")) {
            String[] temp = happenTime.split("-");
            if (temp.length > 1) {
                happenTime = "(公元前)" + temp[1];
            }
        }
        return happenTime;
    }


    public void loadEvent(int id) {
        // Each call overwrites the stored call, so onCleared can cancel only the most recent one.
        request = repository.fetchEventContent(id, new DataCallback<EventContent>() {
            @Override
            public void success(EventContent data) {
                liveData.postValue(toHistoryEvent(data.getResultMsg()));
            }

            @Override
            public void fail(String message) {
                liveData.postValue(new HistoryEvent());
            }
        });
    }
}
