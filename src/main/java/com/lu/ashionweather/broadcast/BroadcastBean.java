package com.lu.ashionweather.broadcast;

/**
 * One item of the custom voice broadcast: its name and whether it is selected.
 */
public class BroadcastBean {
    private String name;
    private boolean select;

    public String getName() {
        return name;
    }

    public boolean getSelect() {
        return select;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setSelect(boolean select) {
        this.select = select;
    }
}
