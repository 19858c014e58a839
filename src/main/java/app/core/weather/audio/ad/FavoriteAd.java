/*
 * A listening-record list item that carries ad data and a close flag. itemType always returns 3,
 * which sets it apart from ordinary record items.
 */
package app.core.weather.audio.ad;

import com.lu.ashionweather.audio.amListen.bean.RecordBean;
import com.lu.figerflyads.bean.ReforceAdBean;

/**
 * 收听记录列表里的广告项：带广告数据和关闭标记，itemType 固定为 3。
 */
public class FavoriteAd extends RecordBean {

    public static final int ITEM_AD_TYPE = 3;

    /**
     * Each item owns one ReforceAdBean, created empty with the item. Callers fill it through
     * getAdBean, since the reference itself never changes.
     */
    private final ReforceAdBean adBean = new ReforceAdBean();
    private boolean isClose;

    public ReforceAdBean getAdBean() {
        return adBean;
    }

    public boolean isClose() {
        return isClose;
    }

    public void setClose(boolean close) {
        isClose = close;
    }

    @Override
    public int itemType() {
        return ITEM_AD_TYPE;
    }
}
