/*
 * Serializable holder that groups a user total, an overall min and max, four text fields and a
 * list of SesameItemModel rows. It only stores what callers set and derives or checks nothing.
 */
package com.lu.ashionweather.aqibean;

import java.io.Serializable;
import java.util.ArrayList;

public class SesameModel implements Serializable {
    /**
     * Fixed version id, so instances serialized earlier still deserialize as long as the fields
     * stay compatible.
     */
    private static final long serialVersionUID = 1L;

    private int userTotal;
    private int totalMin;
    private int totalMax;
    private String assess;
    private String topText;
    private String firstText;
    private String fourText;
    /**
     * Held by reference: the getter returns the same ArrayList the setter received, so changes a
     * caller makes to that list show up in this model. It stays null until set.
     */
    private ArrayList<SesameItemModel> sesameItemModels;

    public int getUserTotal() {
        return userTotal;
    }

    public void setUserTotal(int userTotal) {
        this.userTotal = userTotal;
    }

    public int getTotalMin() {
        return totalMin;
    }

    public void setTotalMin(int totalMin) {
        this.totalMin = totalMin;
    }

    public int getTotalMax() {
        return totalMax;
    }

    public void setTotalMax(int totalMax) {
        this.totalMax = totalMax;
    }

    public String getAssess() {
        return assess;
    }

    public void setAssess(String assess) {
        this.assess = assess;
    }

    public String getTopText() {
        return topText;
    }

    public void setTopText(String topText) {
        this.topText = topText;
    }

    public String getFirstText() {
        return firstText;
    }

    public void setFirstText(String firstText) {
        this.firstText = firstText;
    }

    public String getFourText() {
        return fourText;
    }

    public void setFourText(String fourText) {
        this.fourText = fourText;
    }

    public ArrayList<SesameItemModel> getSesameItemModels() {
        return sesameItemModels;
    }

    public void setSesameItemModels(ArrayList<SesameItemModel> sesameItemModels) {
        this.sesameItemModels = sesameItemModels;
    }
}
