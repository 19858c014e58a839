/*
 * Holds one alarm for a list: title, type, level, stat, txt and a list of PreventionGuideEntity,
 * plus an int alarmType reported as the row's item type. The six-argument constructor sets
 * everything except alarmType, which therefore starts at 0, the alarm-row value, and only
 * setAlarmType changes it.
 */
package com.lu.ashionweather.bean.heweather;

import com.lu.view.practicalRecyclerview.ItemType;

import java.io.Serializable;
import java.util.ArrayList;

public class AlarmsInfo implements Serializable, ItemType {
    /**
     * Fixed version id, so serialized alarms stay readable as long as the fields stay compatible.
     */
    private static final long serialVersionUID = 1L;

    private String title;
    private String type;
    private String level;
    private String stat;
    private String txt;
    /**
     * Kept by reference: the constructor and the setter store the caller's ArrayList, and the
     * getter returns that same list.
     */
    private ArrayList<PreventionGuideEntity> guide;
    private int alarmType;

    /**
     * Leaves every field null and alarmType at 0.
     */
    public AlarmsInfo() {
    }

    public AlarmsInfo(String title, String type, String level, String stat, String txt,
                      ArrayList<PreventionGuideEntity> guide) {
        this.title = title;
        this.type = type;
        this.level = level;
        this.stat = stat;
        this.txt = txt;
        this.guide = guide;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getLevel() {
        return level;
    }

    public void setLevel(String level) {
        this.level = level;
    }

    public String getStat() {
        return stat;
    }

    public void setStat(String stat) {
        this.stat = stat;
    }

    public String getTxt() {
        return txt;
    }

    public void setTxt(String txt) {
        this.txt = txt;
    }

    public ArrayList<PreventionGuideEntity> getGuide() {
        return guide;
    }

    public void setGuide(ArrayList<PreventionGuideEntity> guide) {
        this.guide = guide;
    }

    /**
     * 0 for an alarm; AlarmsActivity adds a tip (1) before the alarms and an ad (2) after them.
     */
    @Override
    public int itemType() {
        return alarmType;
    }

    /**
     * Sets the value itemType reports: for example, setAlarmType(2) makes itemType() return 2 for
     * this row.
     */
    public void setAlarmType(int alarmType) {
        this.alarmType = alarmType;
    }
}
