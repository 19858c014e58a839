/*
 * Holds the display data for one pollutant or for the overall index: four string resource ids,
 * with 0 where an entry has none, plus two lists filled in ascending order. The getters return the
 * live lists, so any change made through them alters the shared instance.
 */
package com.lu.ashionweather.aqibean;

import java.util.ArrayList;
import java.util.List;

public class GasInfo {

    private int nameStrId;  // 名称
    private int primarySourceDescStrId;  // 一次污染源
    private int aboutHealthDescStrId;  // 对健康的影响
    private int unitStrId;  // 浓度单位

    /**
     * Kept one entry longer than rangeList: boundaries 0, 35 and 75 give the two ranges "0-35" and
     * "36-75".
     */
    private List<Integer> levelList;  // 各等级的分界值，如 0, 50, 100 等
    private List<String> rangeList;  // 空气质量范围，如 ： 0-50, 51-100等

    public GasInfo(int nameStrId, int primarySourceDescStrId, int aboutHealthDescStrId, int unitStrId) {
        this.nameStrId = nameStrId;
        this.primarySourceDescStrId = primarySourceDescStrId;
        this.aboutHealthDescStrId = aboutHealthDescStrId;
        this.unitStrId = unitStrId;
        levelList = new ArrayList<>();
        rangeList = new ArrayList<>();
    }

    public void addLevel(int level) {
        levelList.add(level);
    }

    public void addRange(String range) {
        rangeList.add(range);
    }

    public int getAboutHealthDescStrId() {
        return aboutHealthDescStrId;
    }

    public List<Integer> getLevelList() {
        return levelList;
    }

    public int getNameStrId() {
        return nameStrId;
    }

    public int getPrimarySourceDescStrId() {
        return primarySourceDescStrId;
    }

    public List<String> getRangeList() {
        return rangeList;
    }

    public int getUnitStrId() {
        return unitStrId;
    }
}
