/*
 * Plain holder for one alert's four strings, filled through setters and read through getters.
 * Level and type are kept as text, so any ordering by severity is left to the caller.
 */
package com.lu.ashionweather.bean.gaofen;

/**
 * One weather alert: type, level, title and description.
 */
public class Alerts {
    private String type;
    private String level;
    private String title;
    private String desc;

    public String getType() {
        return type;
    }

    public String getLevel() {
        return level;
    }

    public String getTitle() {
        return title;
    }

    public String getDesc() {
        return desc;
    }

    public void setType(String type) {
        this.type = type;
    }

    public void setLevel(String level) {
        this.level = level;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setDesc(String desc) {
        this.desc = desc;
    }
}
