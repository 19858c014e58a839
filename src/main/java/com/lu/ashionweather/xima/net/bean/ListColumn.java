/*
 * Gson wrapper for the columns array of ColumnBean items, null when absent.
 */
package com.lu.ashionweather.xima.net.bean;

import java.util.List;

/**
 * 专栏列表
 */
public class ListColumn {
    private List<ColumnBean> columns;

    public List<ColumnBean> getColumns() {
        return columns;
    }
}
