/*
 * Enumerates the weather scenes the dynamic background can show, each with display text, an
 * identifier unique to the constant and a label shared within a weather family.
 */
package com.lu.ashionweather.dynamicbackground.spine;

public enum WeatherType {

    CLEAR_D("晴 白天", "clear_d", "clear_d")
    , CLEAR_N("晴 夜晚", "clear_n", "clear_n")
    , CLOUDY_D("多云 白天", "cloudy_d", "cloudy_d")
    , CLOUDY_N("多云 夜晚", "cloudy_n", "cloudy_n")
    , RAIN_D_H("雨 白天", "rain_d_h", "rain_d")
    , RAIN_D_M("雨 白天", "rain_d_m", "rain_d")
    , RAIN_D_L("雨 白天", "rain_d_l", "rain_d")
    , RAIN_N_H("雨 夜晚", "rain_n_h", "rain_n")
    , RAIN_N_M("雨 夜晚", "rain_n_m", "rain_n")
    , RAIN_N_L("雨 夜晚", "rain_n_l", "rain_n")
    , SNOW_D_H("雪 白天", "snow_d_h", "snow_d")
    , SNOW_D_M("雪 白天", "snow_d_m", "snow_d")
    , SNOW_D_L("雪 白天", "snow_d_l", "snow_d")
    , SNOW_N_H("雪 夜晚", "snow_n_h", "snow_n")
    , SNOW_N_M("雪 夜晚", "snow_n_m", "snow_n")
    , SNOW_N_L("雪 夜晚", "snow_n_l", "snow_n")
    , OVERCAST("阴", "overcast", "overcast")
    , THUNDER_SHOWER("雷阵雨", "thunder_shower", "thunder_shower")
    , SMOG_D("雾霾", "smog_d", "smog")
    , FOG_D("雾", "fog_d", "fog")
    , DUST("浮尘 白天", "dust", "dust")
    , SANDBLOWING("扬沙", "sandblowing", "sandblowing")
    , SANDSTORM("沙尘暴", "sandstorm", "sandstorm")

    ,DEFAULT("默认","default","default")
    ;

    private String name;
    private String label;
    private String identify;

    /**
     * Arguments arrive as name, identify, label, so RAIN_D_H gets identify rain_d_h and label
     * rain_d, the same label as RAIN_D_M and RAIN_D_L.
     */
    WeatherType(String name, String identify,String label) {
        this.name = name;
        this.identify=identify;
        this.label=label;
    }

    public String getIdentify() {
        return identify;
    }

    public String getLabel() {
        return label;
    }

    /**
     * Returns the display text field, not the constant name; Enum.name() still gives names such as
     * RAIN_D_H.
     */
    public String getName() {
        return name;
    }

}
