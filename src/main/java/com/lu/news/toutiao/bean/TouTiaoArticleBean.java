package com.lu.news.toutiao.bean;

import com.lu.figerflyads.bean.ReforceAdBean;

/**
 * One row of the TouTiao article list; an ad row carries its ReforceAdBean.
 */
public class TouTiaoArticleBean {
    private ReforceAdBean reforceAdBean;
    private int itemType;

    public ReforceAdBean getReforceAdBean() {
        return reforceAdBean;
    }

    public void setReforceAdBean(ReforceAdBean reforceAdBean) {
        this.reforceAdBean = reforceAdBean;
    }

    public int getItemType() {
        return itemType;
    }

    public void setItemType(int itemType) {
        this.itemType = itemType;
    }
}
