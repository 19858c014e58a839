/*
 * Holds one typhoon record as plain fields with getters and setters: identifiers and names, start
 * and end times, a center position kept as strings, an active flag, a warning level, and two lists
 * of TyphoonPointBean, one for the recorded track and one for forecast positions. No method
 * validates or converts anything, so each value reads back exactly as it was set, and unset fields
 * stay null (or false for the flag).
 */
package com.lu.ashionweather.bean.typhoon;

import java.util.List;

public class TyphoonBean
{
    /**
     * Center longitude and latitude are stored as strings, unlike the double coordinates in
     * TyphoonPointBean, so callers must parse them before using them as numbers.
     */
    private String centerlng;
    private String centerlat;
    private String endtime;
    private boolean active;
    private String name;
    private String starttime;
    private String enname;
    private List<TyphoonPointBean> forecastPoints;
    private List<TyphoonPointBean> points;
    private String tfid;
    private String warnlevel;

    public String getCenterlat()
    {
        return centerlat;
    }

    public String getCenterlng()
    {
        return centerlng;
    }

    public String getEndtime()
    {
        return endtime;
    }

    public String getEnname()
    {
        return enname;
    }

    public List<TyphoonPointBean> getForecastPoints()
    {
        return forecastPoints;
    }

    public String getName()
    {
        return name;
    }

    public List<TyphoonPointBean> getPoints()
    {
        return points;
    }

    public String getStarttime()
    {
        return starttime;
    }

    public String getTfid()
    {
        return tfid;
    }

    public String getWarnlevel()
    {
        return warnlevel;
    }

    public boolean isActive()
    {
        return active;
    }

    public void setActive(boolean active)
    {
        this.active = active;
    }

    public void setCenterlat(String centerlat)
    {
        this.centerlat = centerlat;
    }

    public void setCenterlng(String centerlng)
    {
        this.centerlng = centerlng;
    }

    public void setEndtime(String endtime)
    {
        this.endtime = endtime;
    }

    public void setEnname(String enname)
    {
        this.enname = enname;
    }

    /**
     * The list is kept by reference, so later changes to the caller's list show through
     * getForecastPoints; setPoints behaves the same way.
     */
    public void setForecastPoints(List<TyphoonPointBean> forecastPoints)
    {
        this.forecastPoints = forecastPoints;
    }

    public void setName(String name)
    {
        this.name = name;
    }

    public void setPoints(List<TyphoonPointBean> points)
    {
        this.points = points;
    }

    public void setStarttime(String starttime)
    {
        this.starttime = starttime;
    }

    public void setTfid(String tfid)
    {
        this.tfid = tfid;
    }

    public void setWarnlevel(String warnlevel)
    {
        this.warnlevel = warnlevel;
    }
}
