/*
 * Serializable row model for a video feed, holding playback metadata, an author, and optional
 * attachments for a Baidu channel, an ad bean and Baidu content data. itemType() reports item_type
 * through the ItemType interface. It defaults to VIDEO (0), and VIDEO_STYLE1 (101) is the other
 * item type named here.
 */
package com.lu.news.quickvideo.bean;

import com.baidu.mobads.sdk.api.IBasicCPUData;
import com.lu.figerflyads.bean.ReforceAdBean;
import com.lu.news.uc.enums.BaiDuChannel;

import java.io.Serializable;

import com.lu.view.practicalRecyclerview.ItemType;

public class VideoInfoEntity implements Serializable, ItemType {

    private String id;
    private String title;
    private String cover;
    private int duration;
    private int playCnt;
    private int publicTime;
    private String extData;
    private String catNames;
    private int size;
    private AuthorEntity author;

    /**
     * Defaults to VIDEO. It is changed only by setItem_type, and both getItem_type and itemType()
     * return it.
     */
    private int item_type = VIDEO;
    public static final int VIDEO = 0;
    public static final int VIDEO_STYLE1 = 101;
    /**
     * These three objects are written along with the entity during Java serialization, as is
     * author. Any value put here must itself be serializable, or ObjectOutputStream throws
     * NotSerializableException.
     */
    private BaiDuChannel baiDuChannel;
    private ReforceAdBean reforceAdBean;
    private IBasicCPUData iBasicCPUData;
    public static final int AD_STYLE_BIG_PIC = 1;
    public static final int AD_STYLE_SMALL_PIC = 2;

    public AuthorEntity getAuthor() {
        return author;
    }

    public BaiDuChannel getBaiDuChannel() {
        return baiDuChannel;
    }

    public String getCatNames() {
        return catNames;
    }

    public String getCover() {
        return cover;
    }

    public int getDuration() {
        return duration;
    }

    public String getExtData() {
        return extData;
    }

    public String getId() {
        return id;
    }

    public int getItem_type() {
        return item_type;
    }

    public int getPlayCnt() {
        return playCnt;
    }

    public int getPublicTime() {
        return publicTime;
    }

    /**
     * Implements ItemType with the same value that getItem_type returns.
     */
    @Override
    public int itemType() {
        return item_type;
    }

    public ReforceAdBean getReforceAdBean() {
        return reforceAdBean;
    }

    public int getSize() {
        return size;
    }

    public String getTitle() {
        return title;
    }

    public IBasicCPUData getiBasicCPUData() {
        return iBasicCPUData;
    }

    public void setAuthor(AuthorEntity author) {
        this.author = author;
    }

    public void setBaiDuChannel(BaiDuChannel baiDuChannel) {
        this.baiDuChannel = baiDuChannel;
    }

    public void setCatNames(String catNames) {
        this.catNames = catNames;
    }

    public void setCover(String cover) {
        this.cover = cover;
    }

    public void setDuration(int duration) {
        this.duration = duration;
    }

    public void setExtData(String extData) {
        this.extData = extData;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setItem_type(int item_type) {
        this.item_type = item_type;
    }

    public void setPlayCnt(int playCnt) {
        this.playCnt = playCnt;
    }

    public void setPublicTime(int publicTime) {
        this.publicTime = publicTime;
    }

    public void setReforceAdBean(ReforceAdBean reforceAdBean) {
        this.reforceAdBean = reforceAdBean;
    }

    public void setSize(int size) {
        this.size = size;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setiBasicCPUData(IBasicCPUData iBasicCPUData) {
        this.iBasicCPUData = iBasicCPUData;
    }

    /**
     * Leaves out item_type and the three attachment fields; the author is printed through its own
     * toString.
     */
    @Override
    public String toString() {
        return "VideoInfoEntity{" +
                "id='" + id + '\'' +
                ", title='" + title + '\'' +
                ", cover='" + cover + '\'' +
                ", duration=" + duration +
                ", playCnt=" + playCnt +
                ", publicTime=" + publicTime +
                ", author=" + author +
                ", extData='" + extData + '\'' +
                ", catNames='" + catNames + '\'' +
                ", size=" + size +
                '}';
    }
}
