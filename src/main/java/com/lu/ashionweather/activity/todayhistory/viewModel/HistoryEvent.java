/*
 * Carries one history event for display: its time label, numeric id, title, and a body held either
 * as a paragraph list or as an HTML string, depending on the constructor used. The getters for
 * time, title and paragraphs turn null into empty values, so callers can render without null
 * checks. The HTML getter can still return null. A dataType equal to AD_TYPE marks an entry that
 * stands for an advertisement rather than an event.
 */
package com.lu.ashionweather.activity.todayhistory.viewModel;

import java.util.ArrayList;
import java.util.List;

public class HistoryEvent {

    /**
     * 历史事件，发生的时间
     */
    private String time;

    /**
     * 历史事件ID，后面根据id获取详情
     */
    private int id;

    /**
     * 历史事件标题
     */
    private String title;

    /**
     * 历史事件内容
     */
    private List<HistoryContentParagraph> historyContentParagraphs;

    /**
     * 历史事件类型，AD_TYPE 为广告
     */
    private int dataType;

    public static final int AD_TYPE = 2;

    /**
     * html内容
     */
    private String htmlString;

    /**
     * Used both for ad placeholders and for failed detail loads: title is empty, id and dataType
     * stay 0, and every body field stays null.
     */
    public HistoryEvent() {
        this.title = "";
    }


    public HistoryEvent(String happenTime, int id, String title) {
        this.time = happenTime;
        this.id = id;
        this.title = title;
    }

    public HistoryEvent(String happenTime, int id, String title, List<HistoryContentParagraph> content) {
        this.time = happenTime;
        this.id = id;
        this.title = title;
        this.historyContentParagraphs = content;
    }

    public HistoryEvent(String happenTime, int id, String title, String htmlString) {
        this.time = happenTime;
        this.id = id;
        this.title = title;
        this.htmlString = htmlString;
    }

    public String getTime() {
        return time == null ? "" : time;
    }

    public void setTime(String time) {
        this.time = time;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getTitle() {
        return title == null ? "" : title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    /**
     * When the field is null, each call returns a new empty list, so items added to that list are
     * not kept on the event.
     */
    public List<HistoryContentParagraph> getHistoryContentParagraphs() {
        return historyContentParagraphs == null ? new ArrayList<>() : historyContentParagraphs;
    }

    public void setHistoryContentParagraphs(List<HistoryContentParagraph> content) {
        this.historyContentParagraphs = content;
    }

    public int getDataType() {
        return dataType;
    }

    public void setDataType(int dataType) {
        this.dataType = dataType;
    }

    public String getHtmlString() {
        return htmlString;
    }

    public void setHtmlString(String htmlString) {
        this.htmlString = htmlString;
    }

    @Override
    public String toString() {
        // dataType and htmlString are left out, so two events that differ only there print the
        // same.
        return "HistoryEvent{" +
                "happenTime=" + time +
                ", id=" + id +
                ", title='" + title + '\'' +
                ", content='" + historyContentParagraphs + '\'' +
                '}';
    }
}
