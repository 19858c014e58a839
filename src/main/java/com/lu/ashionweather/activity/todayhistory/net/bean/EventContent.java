/*
 * A Gson model of a history event detail. Absent keys leave their fields at null or 0. The string
 * getters turn null into "" so callers can show the text without checks.
 */
package com.lu.ashionweather.activity.todayhistory.net.bean;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * Detail of one history event, as weather/queryDetail answers it. Gson fills fields by the
 * SerializedName keys.
 */
public class EventContent implements Serializable {
    @SerializedName("resultStatus")
    private int resultStatus;
    @SerializedName("resultMsg")
    private ResultMsgBean resultMsg;

    /**
     * This is null when the answer has no resultMsg object, so check it before reading the detail.
     */
    public ResultMsgBean getResultMsg() {
        return resultMsg;
    }

    public static class ResultMsgBean implements Serializable {
        @SerializedName("id")
        private int id;
        @SerializedName("title")
        private String title;
        @SerializedName("timer")
        private String timer;
        @SerializedName("content")
        private String content;

        /**
         * The id is 0 when the key is missing.
         */
        public int getId() {
            return id;
        }

        public String getTimer() {
            return timer == null ? "" : timer;
        }

        public String getTitle() {
            return title == null ? "" : title;
        }

        public String getContent() {
            return content == null ? "" : content;
        }
    }
}
