/*
 * Serializable holder for restriction data: top-level desc, msg, url and time strings, one
 * TomorrowTra and a list of WeekTra days. The nested classes are static, so they can be built and
 * serialized without an enclosing TrafficInfo, and each has its own version id.
 */
package com.lu.ashionweather.bean;

import java.io.Serializable;
import java.util.List;

/**
 * 限行信息：今日提示、明日限行和一周限行尾号。
 */
public class TrafficInfo implements Serializable {

    /**
     * Fixed version id, so stored instances stay readable as long as the fields stay compatible.
     */
    private static final long serialVersionUID = 1L;

    private String desc;
    private String msg;
    private String url;
    private String time;
    private TomorrowTra tomorrow;
    /**
     * Null until setWeek is called; the getter hands back the caller's own list, not a copy.
     */
    private List<WeekTra> week;

    public String getDesc() {
        return desc;
    }

    public void setDesc(String desc) {
        this.desc = desc;
    }

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public String getTime() {
        return time;
    }

    public void setTime(String time) {
        this.time = time;
    }

    public TomorrowTra getTomorrow() {
        return tomorrow;
    }

    public void setTomorrow(TomorrowTra tomorrow) {
        this.tomorrow = tomorrow;
    }

    public List<WeekTra> getWeek() {
        return week;
    }

    public void setWeek(List<WeekTra> week) {
        this.week = week;
    }

    /**
     * Next-day block with its own msg, url and time strings, independent of the top-level fields
     * of the same names.
     */
    public static class TomorrowTra implements Serializable {

        private static final long serialVersionUID = 1L;

        private String msg;
        private String url;
        private String time;

        public String getMsg() {
            return msg;
        }

        public void setMsg(String msg) {
            this.msg = msg;
        }

        public void setUrl(String url) {
            this.url = url;
        }

        public void setTime(String time) {
            this.time = time;
        }
    }

    /**
     * One day of the week list. Its traffic fields and the copied-in forecast fields are all plain
     * strings with no cross-checks.
     */
    public static class WeekTra implements Serializable {

        private static final long serialVersionUID = 1L;

        private String weekDay;
        private String trafficCodes;
        private String day;
        // The day's forecast and city, copied in from the weather data for the traffic page.
        private String code_d;
        /**
         * max and min are strings, so any numeric comparison needs parsing first.
         */
        private String max;
        private String min;
        private String desc;
        private String cityName;

        /**
         * No-argument constructor leaves every field null, for code that fills a day through
         * setters.
         */
        public WeekTra() {
        }

        /**
         * Fills only the three traffic fields: new WeekTra(w, c, d) gives weekDay w, trafficCodes
         * c and day d, while code_d, max, min, desc and cityName stay null until their setters
         * run.
         */
        public WeekTra(String weekDay, String trafficCodes, String day) {
            this.weekDay = weekDay;
            this.trafficCodes = trafficCodes;
            this.day = day;
        }

        public void setWeekDay(String weekDay) {
            this.weekDay = weekDay;
        }

        public String getTrafficCodes() {
            return trafficCodes;
        }

        public void setTrafficCodes(String trafficCodes) {
            this.trafficCodes = trafficCodes;
        }

        public String getDay() {
            return day;
        }

        public void setDay(String day) {
            this.day = day;
        }

        public String getCode_d() {
            return code_d;
        }

        public void setCode_d(String code_d) {
            this.code_d = code_d;
        }

        public String getMax() {
            return max;
        }

        public void setMax(String max) {
            this.max = max;
        }

        public String getMin() {
            return min;
        }

        public void setMin(String min) {
            this.min = min;
        }

        public String getDesc() {
            return desc;
        }

        public void setDesc(String desc) {
            this.desc = desc;
        }

        public String getCityName() {
            return cityName;
        }

        public void setCityName(String cityName) {
            this.cityName = cityName;
        }
    }
}
