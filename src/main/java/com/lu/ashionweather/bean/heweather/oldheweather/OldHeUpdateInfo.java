package com.lu.ashionweather.bean.heweather.oldheweather;

/**
 * Update time of the report: loc is local time, utc is UTC.
 */
public class OldHeUpdateInfo {
    private String loc;
    private String utc;

    public String getLoc() {
        return loc;
    }

    public String getUtc() {
        return utc;
    }

    public void setLoc(String loc) {
        this.loc = loc;
    }

    public void setUtc(String utc) {
        this.utc = utc;
    }
}
