/*
 * Value object describing one change to the city channel list. It carries the list position to
 * update, the affected channel, and three flags: whether the change came from location, and
 * whether a hot city is added or removed. All five values are set in the constructor and stay
 * mutable. Nothing makes the flags exclusive, so a reader must decide how to handle combinations.
 */
package com.lu.news.uc.bean;

//传递城市分类选择的事件

public class ChannelCityChangeBean {

    /**
     * Position in the city list the change applies to; no range is checked here.
     */
    private int updateCityPosition;

    private ChannelItemEntity channelItemEntity;

    //是否是定位
    private boolean isLocation;

    private boolean isAddHotCity;

    private boolean isRemoveHotCity;


    public ChannelCityChangeBean(int updateCityPosition, ChannelItemEntity channelItemEntity, boolean isLocation, boolean isAddHotCity, boolean isRemoveHotCity) {

        this.updateCityPosition = updateCityPosition;
        this.channelItemEntity = channelItemEntity;
        this.isLocation = isLocation;
        this.isAddHotCity = isAddHotCity;
        this.isRemoveHotCity = isRemoveHotCity;
    }

    public ChannelItemEntity getChannelItemEntity() {
        return channelItemEntity;
    }

    public int getUpdateCityPosition() {
        return updateCityPosition;
    }

    public boolean isAddHotCity() {
        return isAddHotCity;
    }

    public boolean isLocation() {
        return isLocation;
    }

    public boolean isRemoveHotCity() {
        return isRemoveHotCity;
    }

    public void setAddHotCity(boolean addHotCity) {
        isAddHotCity = addHotCity;
    }

    public void setChannelItemEntity(ChannelItemEntity channelItemEntity) {
        this.channelItemEntity = channelItemEntity;
    }

    public void setLocation(boolean location) {
        isLocation = location;
    }

    public void setRemoveHotCity(boolean removeHotCity) {
        isRemoveHotCity = removeHotCity;
    }

    public void setUpdateCityPosition(int updateCityPosition) {
        this.updateCityPosition = updateCityPosition;
    }
}
