/*
 * An album list entry that holds an ad bean and a closed flag in place of album content; itemType
 * returns ITEM_AD_TYPE (3) instead of the inherited value.
 */
package com.lu.ashionweather.audio.ad;

import com.lu.ashionweather.xima.net.bean.Album;
import com.lu.figerflyads.bean.ReforceAdBean;

public class AlbumAd extends Album {

    public static final int ITEM_AD_TYPE = 3;

    /**
     * Starts as an empty bean, so getAdBean returns null only after setAdBean(null).
     */
    private ReforceAdBean adBean = new ReforceAdBean();
    private boolean isClose;

    public ReforceAdBean getAdBean() {
        return adBean;
    }

    public boolean isClose() {
        return isClose;
    }

    public void setAdBean(ReforceAdBean adBean) {
        this.adBean = adBean;
    }

    public void setClose(boolean close) {
        isClose = close;
    }

    @Override
    public int itemType() {
        return ITEM_AD_TYPE;
    }
}
