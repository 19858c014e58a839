/*
 * Wraps a day's list of IndexesDetails; the list stays null until setDetails is called.
 */
package com.lu.ashionweather.bean.gaofen;

import java.util.List;

/**
 * Life indexes of one day.
 */
public class DailyIndex {
    private List<IndexesDetails> details;

    public List<IndexesDetails> getDetails() {
        return details;
    }

    public void setDetails(List<IndexesDetails> details) {
        this.details = details;
    }
}
