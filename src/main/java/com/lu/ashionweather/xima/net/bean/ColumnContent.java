package com.lu.ashionweather.xima.net.bean;

import java.util.List;

/**
 * 专栏内容: the albums of a column.
 */
public class ColumnContent {
    private List<ColumnBean> columns;

    public List<ColumnBean> getColumns() {
        return columns;
    }
}
