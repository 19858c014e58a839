/*
 * Gson-mapped response body for the event list, holding an integer status and a list of entries
 * that each carry an id, a title and a time text. The outer class and the entry class both
 * implement Serializable.
 */
package com.lu.ashionweather.activity.todayhistory.net.bean;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

public class Events implements Serializable {
    @SerializedName("resultStatus")
    private int resultStatus;
    @SerializedName("resultMsg")
    private List<ResultMsgBean> resultMsg;

    public List<ResultMsgBean> getResultMsg() {
        return resultMsg;
    }

    public int getResultStatus() {
        return resultStatus;
    }

    public void setResultMsg(List<ResultMsgBean> resultMsg) {
        this.resultMsg = resultMsg;
    }

    public void setResultStatus(int resultStatus) {
        this.resultStatus = resultStatus;
    }

    public static class ResultMsgBean implements Serializable{
        @SerializedName("id")
        private int id;
        @SerializedName("title")
        private String title;
        @SerializedName("timer")
        private String timer;

        public int getId() {
            return id;
        }

        /**
         * A missing timer or title comes back as an empty string, so callers can set text without
         * a null check. The id stays 0 when the JSON omits it.
         */
        public String getTimer() {
            return timer == null ? "" : timer;
        }

        public String getTitle() {
            return title == null ? "" : title;
        }

        public void setId(int id) {
            this.id = id;
        }

        public void setTimer(String timer) {
            this.timer = timer;
        }

        public void setTitle(String title) {
            this.title = title;
        }
    }
}
