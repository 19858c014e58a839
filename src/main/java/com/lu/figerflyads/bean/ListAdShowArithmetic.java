package com.lu.figerflyads.bean;

/**
 * Where a list shows ads of one kind: the first at defaultLocation, then one every multiple items
 * (a multiple of 0 shows none), laid out as type.
 */
public class ListAdShowArithmetic {
    private int defaultLocation;
    private int multiple;
    private AdParameter.Location_Type type;

    public int getDefaultLocation() {
        return defaultLocation;
    }

    public void setDefaultLocation(int defaultLocation) {
        this.defaultLocation = defaultLocation;
    }

    public int getMultiple() {
        return multiple;
    }

    public void setMultiple(int multiple) {
        this.multiple = multiple;
    }

    public AdParameter.Location_Type getType() {
        return type;
    }

    public void setType(AdParameter.Location_Type type) {
        this.type = type;
    }
}
