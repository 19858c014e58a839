/*
 * Holds one promotion of a bottom tab and exposes its fields through getters only. The show window
 * is the pair startShowDate and endShowDate, and ImageEntity holds a small and a big image
 * address.
 */
package com.lu.bean;

import java.util.Date;

/**
 * 底部栏目里的一条推广：标题、链接、图片和展示时间段。
 */
public class BottomTableAdEntity {

    private String title;
    private String url;
    private boolean adv;
    /**
     * Date is mutable, and the getters return the stored objects themselves, so a caller that
     * changes one changes this entity.
     */
    private Date startShowDate;
    private Date endShowDate;
    private ImageEntity imageEntity;

    public String getTitle() {
        return title;
    }

    public String getUrl() {
        return url;
    }

    public boolean isAdv() {
        return adv;
    }

    public Date getStartShowDate() {
        return startShowDate;
    }

    public Date getEndShowDate() {
        return endShowDate;
    }

    public ImageEntity getImageEntity() {
        return imageEntity;
    }

    public static class ImageEntity {
        private String imgSmall;
        private String imgBig;

        public String getImgSmall() {
            return imgSmall;
        }

        public String getImgBig() {
            return imgBig;
        }
    }
}
