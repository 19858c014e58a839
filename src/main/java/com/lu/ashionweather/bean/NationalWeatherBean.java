/*
 * A list item with an int type, text content, a web URL and a frame flag, inheriting the ad and
 * close-click state from AbstractAdListBean. The content and URL getters turn null into an empty
 * string, so callers never receive null from them.
 */
package com.lu.ashionweather.bean;

public class NationalWeatherBean extends AbstractAdListBean {

    private int type;

    private String content;

    /**
     * Stays 0 when the three-argument constructor is used.
     */
    private int LargeFrame = 0;
    /**
     *第三方网页
     */
    private String webUrl;

    /**
     * Neither constructor sets the inherited ad fields; setReforceAdBean has to be called
     * separately.
     */
    public NationalWeatherBean(int type, String content, String webUrl) {
        this.type = type;
        this.content = content;
        this.webUrl = webUrl;
    }

    public NationalWeatherBean(int type, String content, String webUrl, int largeFrame){
        this.type = type;
        this.content = content;
        this.webUrl = webUrl;
        this.LargeFrame = largeFrame;
    }

    public String getContent() {
        return content == null ? "" : content;
    }

    public int getLargeFrame() {
        return LargeFrame;
    }

    public int getType() {
        return type;
    }

    public String getWebUrl() {
        return webUrl == null ? "" : webUrl;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public void setLargeFrame(int largeFrame) {
        LargeFrame = largeFrame;
    }

    public void setType(int type) {
        this.type = type;
    }

    public void setWebUrl(String webUrl) {
        this.webUrl = webUrl;
    }
}
