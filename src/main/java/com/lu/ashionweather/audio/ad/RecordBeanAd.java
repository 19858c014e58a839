/*
 * A RecordBean entry that stands for an ad slot: it reports item type 3, carries a ReforceAdBean
 * and keeps a closed flag.
 */
package com.lu.ashionweather.audio.ad;

import com.lu.ashionweather.audio.amListen.bean.RecordBean;
import com.lu.figerflyads.bean.ReforceAdBean;

public class RecordBeanAd extends RecordBean {

    public static final int ITEM_AD_TYPE = 3;

    /**
     * Created with the object, so getAdBean returns a bean until setAdBean replaces it.
     */
    private ReforceAdBean adBean = new ReforceAdBean();

    private boolean isClose;

    @Override
    public int itemType() {
        return ITEM_AD_TYPE;
    }


    public ReforceAdBean getAdBean() {
        return adBean;
    }

    public void setAdBean(ReforceAdBean adBean) {
        this.adBean = adBean;
    }

    public boolean isClose() {
        return isClose;
    }

    public void setClose(boolean close) {
        isClose = close;
    }
}
