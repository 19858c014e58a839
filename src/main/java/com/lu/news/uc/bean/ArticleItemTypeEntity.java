/*
 * Adds to the styled article wrapper the context a mixed news list needs. That context is whether
 * the article is a top story, which Baidu or UC channel it came from, a source-type number, an
 * insert count, and optional ad payloads (a ReforceAdBean or Baidu SDK content data). Its item
 * type is the article's style code, so entries from either source share one set of type values.
 */
package com.lu.news.uc.bean;

import com.baidu.mobads.sdk.api.IBasicCPUData;
import com.lu.figerflyads.bean.ReforceAdBean;
import com.lu.news.uc.enums.BaiDuChannel;
import com.lu.news.uc.enums.UcChannel;

import com.lu.view.practicalRecyclerview.ItemType;

public class ArticleItemTypeEntity extends ArticleItemEntity implements ItemType {
    //是否为头条
    private boolean isTopNews;

    private BaiDuChannel baiDuChannel;
    private UcChannel ucChannel;

    private int insertCount;

    //新闻类型
    private int newsSourceType;


    private ReforceAdBean reforceAdBean;

    private IBasicCPUData iBasicCPUData;

    /**
     * Returns getStyleType(), so the value follows whatever updateStyleType last wrote, and is
     * Style4 when no article is attached.
     */
    @Override
    public int itemType() {
        return getStyleType();
    }

    public BaiDuChannel getBaiDuChannel() {
        return baiDuChannel;
    }

    public void setBaiDuChannel(BaiDuChannel baiDuChannel) {
        this.baiDuChannel = baiDuChannel;
    }

    public int getNewsSourceType() {
        return newsSourceType;
    }

    public void setNewsSourceType(int newsSourceType) {
        this.newsSourceType = newsSourceType;
    }

    public boolean isTopNews() {
        return isTopNews;
    }

    public void setTopNews(boolean topNews) {
        isTopNews = topNews;
    }

    public ReforceAdBean getReforceAdBean() {
        return reforceAdBean;
    }

    public void setReforceAdBean(ReforceAdBean reforceAdBean) {
        this.reforceAdBean = reforceAdBean;
    }

    public UcChannel getUcChannel() {
        return ucChannel;
    }

    public void setUcChannel(UcChannel ucChannel) {
        this.ucChannel = ucChannel;
    }

    public IBasicCPUData getiBasicCPUData() {
        return iBasicCPUData;
    }

    public void setiBasicCPUData(IBasicCPUData iBasicCPUData) {
        this.iBasicCPUData = iBasicCPUData;
    }

    public int getInsertCount() {
        return insertCount;
    }

    public void setInsertCount(int insertCount) {
        this.insertCount = insertCount;
    }

    /**
     * Uses the parent's article dump, so the fields added in this class do not appear in it.
     */
    @Override
    public String toString() {
        return super.toString();
    }
}
