/*
 * One page of video results: the item list plus a backdata string kept alongside it.
 */
package com.lu.news.quickvideo.bean;

import java.io.Serializable;
import java.util.List;

public class VideoListEntity implements Serializable {
    /**
     * Null until setList is called; nothing here substitutes an empty list.
     */
    private List<VideoInfoEntity> list;
    private String backdata;

    public String getBackdata() {
        return backdata;
    }

    public List<VideoInfoEntity> getList() {
        return list;
    }

    public void setBackdata(String backdata) {
        this.backdata = backdata;
    }

    public void setList(List<VideoInfoEntity> list) {
        this.list = list;
    }

    @Override
    public String toString() {
        // Each item is printed through VideoInfoEntity.toString.
        return "VideoListEntity{" +
                "list=" + list +
                ", backdata='" + backdata + '\'' +
                '}';
    }
}
