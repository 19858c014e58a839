/*
 * Channel entry for the channel list, holding the id and name plus the subscription, ordering,
 * mark and refresh fields that copyChannelItem copies from a feed ChannelItem. Most fields are
 * private and reached only through getters and setters, while id and name are public and can be
 * written directly. getName hides a "city" tag in the name, whereas getNameType returns the stored
 * name unchanged, so code can still see the tag.
 */
package com.lu.news.uc.bean;

import com.lu.news.entity.EditEntity;
import com.uc.application.infoflow.model.bean.channellist.ChannelItem;

/**
 * 指定栏目ID和相关数据
 */

public class ChannelItemEntity extends EditEntity {

    public long id;
    public String name;
    /**
     * Selection flag; it starts false here, but copyChannelItem overwrites it with the source's
     * value.
     */
    private boolean currentSelect = false;
    /**
     * Leaves name null; set a name before calling getName, which calls contains on it.
     */
    public ChannelItemEntity() {
    }


    public ChannelItemEntity(long id,String name) {
        this.id = id;
        this.name = name;

    }

    /**
     * Overwrites each of the fifteen fields declared in this class from the feed ChannelItem,
     * including currentSelect and the mark-clicked flag; fields inherited from EditEntity are not
     * set here.
     */
    public void copyChannelItem(ChannelItem channelItem){
        this.setId(channelItem.getId());
        this.setName(channelItem.getName());
        this.setIs_fixed(channelItem.getIs_fixed());
        this.setIs_subscribed(channelItem.getIs_subscribed());
        this.setOp_mark(channelItem.getOp_mark());
        this.setOp_showmark(channelItem.getOp_showmark());
        this.setOp_markStm(channelItem.getOp_markStm());
        this.setOp_markEtm(channelItem.getOp_markEtm());
        this.setOrder(channelItem.getOrder());
        this.setRefresh_time(channelItem.getRefresh_time());
        this.setIs_default(channelItem.is_default());
        this.setOld(channelItem.isOld());
        this.setUserInterest(channelItem.isUserInterest());
        this.setCurrentSelect(channelItem.isCurrentSelect());
        this.setOp_markClicked(channelItem.getOp_markClicked());
    }

    public long getId() {
        return id;
    }

    public boolean getIs_fixed() {
        return is_fixed;
    }

    public boolean getIs_subscribed() {
        return is_subscribed;
    }

    /**
     * Drops the first four characters whenever the name contains "city", so "cityBeijing" becomes
     * "Beijing". The match may be anywhere in the name, but the cut is always at index 4.
     */
    public String getName() {
        if (name.contains("city")) {
            return name.substring(4);
        }
        return name;
    }
    /**
     * Raw stored name, keeping the "city" part that getName removes.
     */
    public String getNameType() {
        return name;
    }

    public String getOp_mark() {
        return op_mark;
    }

    public boolean getOp_markClicked() {
        return opMarkClicked;
    }

    public long getOp_markEtm() {
        return op_mark_etm;
    }

    public long getOp_markStm() {
        return op_mark_stm;
    }

    public String getOp_showmark() {
        return op_showmark;
    }

    public int getOrder() {
        return order;
    }

    public long getRefresh_time() {
        return refresh_time;
    }

    public boolean is_default() {
        return is_default;
    }

    /**
     * 是否是个性化推荐
     * @return boolean
     */
    public boolean isRecommand() {
        // True only when the id is 100.
        return (id == 100L);
    }
    /**
     * 是否是个性化推荐
     * @return boolean
     */
    public boolean isItemFixed() {
        // Same test as isRecommand: true only for id 100.
        return (id == 100L);
    }

    public boolean isOld() {
        return old;
    }


    public boolean isUserInterest() {
        return userInterest;
    }

    public void setCurrentSelect(boolean currentSelect) {
        this.currentSelect = currentSelect;
    }

    public boolean isCurrentSelect() {
        return currentSelect;
    }

    public void setId(long id) {
        this.id = id;
    }

    public void setIs_default(boolean is_default) {
        this.is_default = is_default;
    }

    public void setIs_fixed(boolean is_fixed) {
        this.is_fixed = is_fixed;
    }

    public void setIs_subscribed(boolean is_subscribed) {
        this.is_subscribed = is_subscribed;
    }

    public void setName(String name) {
        this.name = name;
    }


    public void setOld(boolean old) {
        this.old = old;
    }

    public void setOp_mark(String op_mark) {
        this.op_mark = op_mark;
    }

    public void setOp_markClicked(boolean op_markClicked) {
        this.opMarkClicked = op_markClicked;
    }

    public void setOp_markEtm(long op_mark_etm) {
        this.op_mark_etm = op_mark_etm;
    }

    public void setOp_markStm(long op_mark_stm) {
        this.op_mark_stm = op_mark_stm;
    }

    public void setOp_showmark(String op_showmark) {
        this.op_showmark = op_showmark;
    }

    public void setOrder(int order) {
        this.order = order;
    }

    public void setRefresh_time(long refresh_time) {
        this.refresh_time = refresh_time;
    }

    public void setUserInterest(boolean userInterest) {
        this.userInterest = userInterest;
    }

    @Override
    public String toString() {
        return "ChannelItemEntity{" +
                "id=" + id +
                ", name='" + name + '\'' +
                ", is_fixed=" + is_fixed +
                ", is_subscribed=" + is_subscribed +
                ", op_mark='" + op_mark + '\'' +
                ", op_showmark='" + op_showmark + '\'' +
                ", op_mark_stm=" + op_mark_stm +
                ", op_mark_etm=" + op_mark_etm +
                ", order=" + order +
                ", refresh_time=" + refresh_time +
                ", is_default=" + is_default +
                ", old=" + old +
                ", userInterest=" + userInterest +
                ", currentSelect=" + currentSelect +
                ", opMarkClicked=" + opMarkClicked +
                '}';
    }

    /**
     * Fields filled by copyChannelItem; they are declared after the methods but are initialised
     * like any other field before the constructor body runs.
     */
    private boolean is_fixed;
    private boolean is_subscribed;
    private String op_mark;
    private String op_showmark;
    /**
     * Mark start and end times default to 0 until copied or set.
     */
    private long op_mark_stm = 0;
    private long op_mark_etm = 0;
    private int order;
    private long refresh_time;
    private boolean is_default;
    private boolean old;
    private boolean userInterest;

    private boolean opMarkClicked = false;
}
