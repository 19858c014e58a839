/*
 * Holds one splash ad entry: title, content, image and url strings, a show window kept both as
 * Date objects and as strings, and an isAdv flag. The class only stores and prints these values;
 * it does not compare dates or decide whether the ad falls inside its window.
 */
package com.lu.figerflyads.bean;

import java.util.Date;

public class SplashAd {
    private String title;
    private String content;
    private String img;
    private String url;
    private Date startShowDate;
    private Date endShowDate;
    private String startShowDateString;
    private String endShowDateString;
    /**
     * Not taken by the constructor, so it is false until setAdv is called; toString leaves it out.
     */
    private boolean isAdv;



    /**
     * The argument order pairs start date with start string, then end date with end string, unlike
     * the field order; each Date and String is stored independently, so nothing checks that they
     * describe the same moment.
     */
    public SplashAd(String title, String content, String img, String url, Date startShowDate,
                    String startShowDateString, Date endShowDate, String endShowDateString) {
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

    public boolean isAdv() {
        return isAdv;
    }

    public void setAdv(boolean adv) {
        isAdv = adv;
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
        // Builds the text by concatenation, so null fields print as null and Dates use
        // Date.toString; with title A and everything else null the result begins
        // SplashAd{title='A', content='null'.
        return "SplashAd{"
                +"title='"+title+'\''
                +", content='"+content+'\''
                +", img='"+img+'\''
                +", url='"+url+'\''
                +", startShowDate='"+startShowDate+'\''
                +", startShowDateString='"+startShowDateString+'\''
                +", endShowDate='"+endShowDate+'\''
                +", endShowDateString='"+endShowDateString+'\''
                +'}';
    }
}
