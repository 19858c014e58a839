package com.lu.ashionweather.bean.gaofen;

/**
 * Full weather response: status 0 means success, result holds the data.
 */
public class AllWeatherGaoFenBean {
    private int status;
    private GaoFenWeather result;

    public int getStatus() {
        return status;
    }

    public GaoFenWeather getResult() {
        return result;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public void setResult(GaoFenWeather result) {
        this.result = result;
    }
}
