/*
 * result, msg and series have getters but no setters, so nothing in these classes assigns them.
 * The series list is returned as stored, and is null if never filled.
 */
package com.lu.ashionweather.bean.gaofen;

import java.io.Serializable;
import java.util.List;

/**
 * The minute precipitation answer: a summary text and the precipitation series.
 */
public class NowCastingBean implements Serializable {
    private ResultBean result;

    public ResultBean getResult() {
        return result;
    }

    public static class ResultBean implements Serializable {
        private String msg;
        private List<Double> series;

        public String getMsg() {
            return msg;
        }

        public List<Double> getSeries() {
            return series;
        }
    }
}
