/*
 * Holds the total page and item counts of an album listing.
 */
package com.lu.ashionweather.xima.net.bean;

/**
 * 专辑列表数据
 */
public class AlbumPageAndCount {
    public int totalPage;
    public int totalCount;

    public AlbumPageAndCount(int totalPage, int totalCount) {
        this.totalPage = totalPage;
        this.totalCount = totalCount;
    }
}
