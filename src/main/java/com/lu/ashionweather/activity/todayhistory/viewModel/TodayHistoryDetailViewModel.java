/*
 * Loads the full record of one history event by id and exposes it as a HistoryEvent through
 * LiveData. requestContent starts the network call and keeps its handle. On success it converts
 * the result, rewrites the time label for negative years, strips script, image, link, span and
 * font markup from the HTML, and posts the event. On failure it posts an empty event instead.
 * onCleared cancels a pending call when the ViewModel is discarded.
 */
package com.lu.ashionweather.activity.todayhistory.viewModel;

import android.text.TextUtils;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import com.lu.ashionweather.activity.todayhistory.net.HistoryEventNet;
import com.lu.ashionweather.activity.todayhistory.net.bean.EventContent;
import com.lu.ashionweather.xima.net.Callback;

import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import retrofit2.Call;

public class TodayHistoryDetailViewModel extends ViewModel {
    /**
     * 历史事件ViewModel，负责请求事件详情页数据
     */

    private final MutableLiveData<HistoryEvent> _eventLiveData = new MutableLiveData<>();

    public LiveData<HistoryEvent> eventLiveData = _eventLiveData;

    private final HistoryEventNet net = HistoryEventNet.get();

    private Call requestCall;

    /**
     * 获取文本之前 使用的正则
     */
    String regFormat = "\\s|(&nbsp;)";
    // 正常html的文本内容
    String regSplit = "(<(?:div>|p).*?</(?:div|p)>)|(.*<br>)";
    // 提取文本的tag正则
    String regTag = "<[^>]*>";
    // 提取来源删除的内容
    String regImgDesc = "<img.*?(</div>|</p>)";

    //提取标题的正则
    String regTitle = ".*?(<div>|<divclass=\"page\">)";

    //script标签的内容
    String script = "<script>.*?</script>";
    //image标签内容
    String regImg = "<img.*?>";

    /**
     * Opening tags are matched together with their attributes and closing tags are matched
     * separately, so getHtmlString removes the markup but keeps the text between the tags.
     */
    String regALeft = "<a.*?>";
    String regARight = "</a>";

    String spanLeft = "<span.*?>";
    String spanRight = "</span>";

    String fontLeft = "<font.*?>";
    String fontRight = "</font>";


    public void requestContent(int id) {
        requestCall = net.getEventContent(id, new Callback<EventContent>() {
            @Override
            public void success(EventContent eventContent) {
                // postValue is used because the callback may run off the main thread; LiveData
                // delivers the value to observers on the main thread.
                _eventLiveData.postValue(convert(eventContent.getResultMsg()));
            }

            @Override
            public void fail(String err) {
                // An event with an empty title, id 0 and null HTML tells observers that the load
                // failed.
                _eventLiveData.postValue(new HistoryEvent());
            }
        });
    }

    private HistoryEvent convert(EventContent.ResultMsgBean resultMsgBean) {
        return new HistoryEvent(getTimeDesc(resultMsgBean.getTimer()), resultMsgBean.getId(), resultMsgBean.getTitle(), getHtmlString(resultMsgBean.getContent()));
    }

    private String getTimeDesc(String time) {
        // A leading minus marks a year before the common era. For "-221", split gives ["", "221"],
        // so the result is "(公元前)221"; anything after a second minus is dropped.
        if (time.startsWith("-")) {
            String[] splitStr = time.split("-");
            if (splitStr.length > 1) {
                return "(公元前)" + splitStr[1];
            }
        }
        return time;
    }

    /**
     * 把html内容拆分成文本段落，未被调用
     */
    private List<HistoryContentParagraph> getParagraphList(String content) {
        // Whitespace and &nbsp; are removed first, which is why the title pattern looks for
        // <divclass="page"> with no space. Next, each image and everything up to the next closing
        // div or p are removed.
        if (content == null || content.isEmpty()) {
            return null;
        }
        content = content.replaceAll(regFormat, "");
        content = content.replaceAll(regImgDesc, "");

        List<HistoryContentParagraph> paragraphList = new ArrayList<>();

        // 获取第一段
        Pattern patternHead = Pattern.compile(regTitle);
        Matcher matcherHead = patternHead.matcher(content);

        // The text before the first div opening, with its tags stripped, becomes the first
        // paragraph.
        if (matcherHead.find()) {
            String title = matcherHead.group().replaceAll(regTag, "");
            paragraphList.add(new HistoryContentParagraph("       " + title + "\n"));
        }

        Pattern pattern = Pattern.compile(regSplit);
        Matcher matcher = pattern.matcher(content);
        while (matcher.find()) {
            String group = matcher.group();
            group = group.replaceAll(regTag, "");
            if (!TextUtils.isEmpty(group)) {
                // Each kept block is indented by seven spaces and ends with a newline; blocks that
                // are empty after tag removal are skipped.
                paragraphList.add(new HistoryContentParagraph("       " + group + "\n"));
            }
        }

        return paragraphList;
    }

    /**
     * 获取处理过的html content
     */
    private String getHtmlString(String content) {

        return content.replaceAll(script, "")
                .replaceAll(regImg, "")
                .replaceAll(regALeft, "")
                .replaceAll(regARight, "")
                .replaceAll(spanLeft, "")
                .replaceAll(spanRight, "")
                .replaceAll(fontLeft, "")
                .replaceAll(fontRight, "");
    }


    @Override
    protected void onCleared() {
        super.onCleared();
        if (requestCall != null && !requestCall.isCanceled()) {
            requestCall.cancel();
            requestCall = null;
        }
    }
}
