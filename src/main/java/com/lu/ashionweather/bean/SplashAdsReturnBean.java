/*
 * Holds a list of splash ad entries, each with an id, an image, a display window, a title and
 * content. getList returns the stored list directly and gives null when none was set, so callers
 * need a null check before iterating.
 */
package com.lu.ashionweather.bean;

import java.util.Date;
import java.util.List;

public class SplashAdsReturnBean {

    private List<SplashAdsBean> list;

    public List<SplashAdsBean> getList() {
        return list;
    }

    public void setList(List<SplashAdsBean> list) {
        this.list = list;
    }

    /**
     * Static nested class, so entries can be created without an outer instance.
     */
    public static class SplashAdsBean {

        /**
         * 0 until setSid is called.
         */
        private long sid;
        private String img;
        /**
         * The start and end of the display window are stored as given; nothing here checks their
         * order or compares them with the current time.
         */
        private Date startShowDate;
        private Date endShowDate;
        private String title;
        private String content;

        public String getContent() {
            return content;
        }

        public Date getEndShowDate() {
            return endShowDate;
        }

        public String getImg() {
            return img;
        }

        public long getSid() {
            return sid;
        }

        public Date getStartShowDate() {
            return startShowDate;
        }

        public String getTitle() {
            return title;
        }

        public void setContent(String content) {
            this.content = content;
        }

        public void setEndShowDate(Date endShowDate) {
            this.endShowDate = endShowDate;
        }

        public void setImg(String img) {
            this.img = img;
        }

        public void setSid(long sid) {
            this.sid = sid;
        }

        public void setStartShowDate(Date startShowDate) {
            this.startShowDate = startShowDate;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        @Override
        public String toString() {
            // Dates print through Date.toString, and null fields as null.
            return "SplashAdsBean [sid=" + sid + ", img=" + img + ", startShowDate=" + startShowDate + ", endShowDate=" + endShowDate + ", title=" + title
                    + ", content=" + content + "]";
        }
    }
}
