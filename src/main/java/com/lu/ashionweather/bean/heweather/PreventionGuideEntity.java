package com.lu.ashionweather.bean.heweather;

import java.io.Serializable;

/**
 * One guide of an alarm: type is a PreventionGuide label (111 to 136), txt its text.
 */
public class PreventionGuideEntity implements Serializable {
    private int type;
    private String txt;

    public PreventionGuideEntity(int type, String txt) {
        this.type = type;
        this.txt = txt;
    }

    public int getType() {
        return type;
    }

    public String getTxt() {
        return txt;
    }

    public void setType(int type) {
        this.type = type;
    }

    public void setTxt(String txt) {
        this.txt = txt;
    }
}
