/*
 * Holds a status code and a nested result made of host and last_update strings plus two image
 * series, each pairing an imgs list with a times list. The nested getters replace null with an
 * empty string or a new empty list, so callers can concatenate or iterate without null checks.
 */
package com.lu.ashionweather.bean.gaofen;

import java.util.ArrayList;
import java.util.List;

public class RadarBean {

    private ResultBean result;
    private int status;

    public ResultBean getResult() {
        return result;
    }

    /**
     * status is an int, so it reads 0 when never set.
     */
    public int getStatus() {
        return status;
    }

    public void setResult(ResultBean result) {
        this.result = result;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public static class ResultBean {

        private FcImgSeriesBean fcImgSeries;
        private String host;
        private String last_update;
        private RtImgSeriesBean rtImgSeries;

        public FcImgSeriesBean getFcImgSeries() {
            return fcImgSeries;
        }

        /**
         * Returning "" for a null host means host + path yields just the path instead of "null"
         * prefixed to it.
         */
        public String getHost() {
            return host == null ? "" : host;
        }

        public String getLast_update() {
            return last_update == null ? "" : last_update;
        }

        public RtImgSeriesBean getRtImgSeries() {
            return rtImgSeries;
        }

        public void setFcImgSeries(FcImgSeriesBean fcImgSeries) {
            this.fcImgSeries = fcImgSeries;
        }

        public void setHost(String host) {
            this.host = host;
        }

        public void setLast_update(String last_update) {
            this.last_update = last_update;
        }

        public void setRtImgSeries(RtImgSeriesBean rtImgSeries) {
            this.rtImgSeries = rtImgSeries;
        }

        public static class FcImgSeriesBean {

            private List<String> imgs;
            private List<String> times;

            /**
             * For a null field this returns a fresh ArrayList on every call without storing it.
             * Items added to that list are therefore lost, and two calls return different objects;
             * call the setter to keep a list.
             */
            public List<String> getImgs() {
                return imgs == null ? new ArrayList<>() : imgs;
            }

            /**
             * Nothing ties times to imgs, so code that pairs them by index should check both
             * sizes, since either may be empty or shorter.
             */
            public List<String> getTimes() {
                return times == null ? new ArrayList<>() : times;
            }

            public void setImgs(List<String> imgs) {
                this.imgs = imgs;
            }

            public void setTimes(List<String> times) {
                this.times = times;
            }
        }

        public static class RtImgSeriesBean {

            private List<String> imgs;
            private List<String> times;

            public List<String> getImgs() {
                return imgs == null ? new ArrayList<>() : imgs;
            }

            public List<String> getTimes() {
                return times == null ? new ArrayList<>() : times;
            }

            public void setImgs(List<String> imgs) {
                this.imgs = imgs;
            }

            public void setTimes(List<String> times) {
                this.times = times;
            }
        }
    }
}
