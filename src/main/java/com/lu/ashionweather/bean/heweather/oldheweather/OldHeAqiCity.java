/*
 * Plain holder whose fields are filled through setters and read through getters with no
 * conversion; unlike AqiInfo, it is not Serializable.
 */
package com.lu.ashionweather.bean.heweather.oldheweather;

/**
 * Air quality of the city: index and pollutants, as text.
 */
public class OldHeAqiCity {
    /**
     * Every value, the index included, is a string, so numeric comparison needs parsing first;
     * unset fields are null.
     */
    private String aqi;
    private String co;
    private String no2;
    private String o3;
    private String pm10;
    private String pm25;
    /**
     * qlty is stored independently of aqi; nothing derives one from the other.
     */
    private String qlty;
    private String so2;

    public String getAqi() {
        return aqi;
    }

    public String getCo() {
        return co;
    }

    public String getNo2() {
        return no2;
    }

    public String getO3() {
        return o3;
    }

    public String getPm10() {
        return pm10;
    }

    public String getPm25() {
        return pm25;
    }

    public String getQlty() {
        return qlty;
    }

    public String getSo2() {
        return so2;
    }

    /**
     * Setters accept any string, including null or empty.
     */
    public void setAqi(String aqi) {
        this.aqi = aqi;
    }

    public void setCo(String co) {
        this.co = co;
    }

    public void setNo2(String no2) {
        this.no2 = no2;
    }

    public void setO3(String o3) {
        this.o3 = o3;
    }

    public void setPm10(String pm10) {
        this.pm10 = pm10;
    }

    public void setPm25(String pm25) {
        this.pm25 = pm25;
    }

    public void setQlty(String qlty) {
        this.qlty = qlty;
    }

    public void setSo2(String so2) {
        this.so2 = so2;
    }
}
