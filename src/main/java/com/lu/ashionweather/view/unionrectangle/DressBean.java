/*
 * Plain holder for one grid entry: a title, an image resource id, a url and a dress type.
 */
package com.lu.ashionweather.view.unionrectangle;

public class DressBean {
    public String title;
    public int imageId;
    public String url;
    public int dressType;

    public DressBean(String title, int imageId, String url, int dressType) {
        this.title = title;
        this.imageId = imageId;
        this.url = url;
        this.dressType = dressType;
    }
}
