/*
 * A plain serializable holder for one news entry, with a getter and a setter for each field and no
 * checks; the string fields start as null and id starts as 0.
 */
package com.lu.weather.news;

import java.io.Serializable;

/**
 * 一条资讯：id、标题、类型、详情地址和图片地址。
 */
public class NewsInfo implements Serializable {

    /**
     * A fixed version id, so that serialized entries can still be read after changes to the class
     * that keep the fields compatible.
     */
    private static final long serialVersionUID = 1L;

    private int id;
    private String title;
    private String type;
    private String urlDetail;
    private String urlImage;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getUrlDetail() {
        return urlDetail;
    }

    public void setUrlDetail(String urlDetail) {
        this.urlDetail = urlDetail;
    }

    public String getUrlImage() {
        return urlImage;
    }

    public void setUrlImage(String urlImage) {
        this.urlImage = urlImage;
    }
}
