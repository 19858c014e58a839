/*
 * A serializable record of one main-page banner ad: title, content, image and link strings, plus a
 * display window kept both as Date values and as separate strings. The constructor fills all eight
 * fields, and the setters replace them one at a time. Nothing keeps a Date in step with its string
 * form or checks the window against the current time.
 */
package com.lu.ashionweather.bean;

import java.io.Serializable;
import java.util.Date;

public class MainPageBannerAd implements Serializable {
    private String title;
    private String content;
    private String img;
    private String url;
    /**
     * Start of the display window; nothing here compares it with endShowDate.
     */
    private Date startShowDate;
    /**
     * Set independently of startShowDate, so updating one leaves the other as it was.
     */
    private String startShowDateString;
    private Date endShowDate;
    /**
     * Like the start pair, this string is not derived from endShowDate and may disagree with it.
     */
    private String endShowDateString;

    /**
     * Takes every field by position. title, content, img and url are all Strings, so passing two
     * of them in the wrong order still compiles.
     */
    public MainPageBannerAd(String title, String content, String img, String url, Date startShowDate, String startShowDateString, Date endShowDate, String endShowDateString) {
        this.title = title;
        this.content = content;
        this.img = img;
        this.url = url;
        this.startShowDate = startShowDate;
        this.startShowDateString = startShowDateString;
        this.endShowDate = endShowDate;
        this.endShowDateString = endShowDateString;
    }

    public String getContent() {
        return content;
    }

    public Date getEndShowDate() {
        return endShowDate;
    }

    public String getEndShowDateString() {
        return endShowDateString;
    }

    public String getImg() {
        return img;
    }

    public Date getStartShowDate() {
        return startShowDate;
    }

    public String getStartShowDateString() {
        return startShowDateString;
    }

    public String getTitle() {
        return title;
    }

    public String getUrl() {
        return url;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public void setEndShowDate(Date endShowDate) {
        this.endShowDate = endShowDate;
    }

    public void setEndShowDateString(String endShowDateString) {
        this.endShowDateString = endShowDateString;
    }

    public void setImg(String img) {
        this.img = img;
    }

    public void setStartShowDate(Date startShowDate) {
        this.startShowDate = startShowDate;
    }

    public void setStartShowDateString(String startShowDateString) {
        this.startShowDateString = startShowDateString;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    @Override
    public String toString() {
        // Prints every field wrapped in single quotes; the Dates go through Date.toString, and
        // null fields appear as null.
        return "MainPageBannerAd{" +
                "title='" + title + '\'' +
                ", content='" + content + '\'' +
                ", img='" + img + '\'' +
                ", url='" + url + '\'' +
                ", startShowDate='" + startShowDate + '\'' +
                ", startShowDateString='" + startShowDateString + '\'' +
                ", endShowDate='" + endShowDate + '\'' +
                ", endShowDateString='" + endShowDateString + '\'' +
                '}';
    }
}
