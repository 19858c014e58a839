/*
 * Serializable data holder for one fishing forecast entry: water temperature, the index value, its
 * description and a reminder text, each with a plain getter and setter. No field is checked, so
 * null strings and any int values are kept exactly as given.
 */
package com.lu.ashionweather.view.fishing;

import java.io.Serializable;

/**
 * 钓鱼指数
 */
public class FishingIndex implements Serializable {
    /**
     * A fixed version id keeps serialized instances readable after compatible changes to the
     * class.
     */
    private static final long serialVersionUID = 1L;

    /**
     * 水温
     */
    private int waterTemp;
    /**
     * 钓鱼指数
     */
    private int fishingIndex;
    /**
     * 钓鱼指数描述
     */
    private String fishingDesc;
    /**
     * 提醒内容
     */
    private String reminder;

    public String getFishingDesc() {
        return fishingDesc;
    }

    public int getFishingIndex() {
        return fishingIndex;
    }

    public String getReminder() {
        return reminder;
    }

    public int getWaterTemp() {
        return waterTemp;
    }

    public void setFishingDesc(String fishingDesc) {
        this.fishingDesc = fishingDesc;
    }

    public void setFishingIndex(int fishingIndex) {
        this.fishingIndex = fishingIndex;
    }

    public void setReminder(String reminder) {
        this.reminder = reminder;
    }

    public void setWaterTemp(int waterTemp) {
        this.waterTemp = waterTemp;
    }

    @Override
    public String toString() {
        // The reminder field is left out of this text.
        return "FishingIndex{" +
                "waterTemp=" + waterTemp +
                ", fishingIndex=" + fishingIndex +
                ", fishingDesc=" + fishingDesc +
                '}';
    }
}
