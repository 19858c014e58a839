/*
 * Plain data holder for one city. It carries Chinese and English names, province names, the
 * provincial capital and a country code string. It also holds coordinates, leader names and
 * whether the city came from automatic location. Every field is reached only through its getter
 * and setter, and toString prints them all.
 */
package com.lu.ashionweather.bean;

/**
 * 城市信息
 */
public class CityInfo {
    /*是否是自动定位城市*/
    private boolean isLocation;
    /*id*/
    private String id;
    /*中文名字*/
    private String nameChinese;
    /*英文名字*/
    private String nameEnglish;
    /*省份中文名字*/
    private String province;
    /*省份英文名字*/
    private String province_en;
    /*省会中文名字*/
    private String provincialCapital;
    /*中国(0)、台湾(1)或国外(2)*/
    private String country;
    /*经度*/
    private float lon = -1;
    /*纬度*/
    private float lat = -1;
    /*leader中文名字*/
    private String leaderZh;
    /*leader英文名字*/
    private String leaderEn;

    /**
     * Codes are Strings, so compare them with equals against getCountry, which returns null for a
     * city whose country was never set.
     */
    public static final String COUNTRY_CHINESE = "0";
    public static final String COUNTRY_TAIWAN = "1";
    public static final String COUNTRY_FOREIGN = "2";

    /**
     * 是否是自动定位城市
     */
    public boolean isLocation() {
        // Reads false until setLocation(true) is called, since the boolean field defaults to
        // false.
        return isLocation;
    }

    /**
     * 设置是否是自动定位城市
     */
    public void setLocation(boolean location) {
        isLocation = location;
    }

    /**
     * The id and every other String field start as null, not empty, until their setter runs.
     */
    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getNameChinese() {
        return nameChinese;
    }

    public void setNameChinese(String nameChinese) {
        this.nameChinese = nameChinese;
    }

    public String getNameEnglish() {
        return nameEnglish;
    }

    public void setNameEnglish(String nameEnglish) {
        this.nameEnglish = nameEnglish;
    }

    public String getProvince() {
        return province;
    }

    public void setProvince(String province) {
        this.province = province;
    }

    public String getProvincialCapital() {
        return provincialCapital;
    }

    public void setProvincialCapital(String provincialCapital) {
        this.provincialCapital = provincialCapital;
    }

    public String getCountry() {
        return country;
    }

    public void setCountry(String country) {
        this.country = country;
    }

    public String getProvince_en() {
        return province_en;
    }

    public void setProvince_en(String province_en) {
        this.province_en = province_en;
    }

    /**
     * Returns -1 until setLon runs, because the field is initialised to -1 rather than 0.
     */
    public float getLon() {
        return lon;
    }

    public void setLon(float lon) {
        this.lon = lon;
    }

    /**
     * Same rule as longitude: -1 until setLat is called.
     */
    public float getLat() {
        return lat;
    }

    public void setLat(float lat) {
        this.lat = lat;
    }

    public String getLeaderZh() {
        return leaderZh;
    }

    public void setLeaderZh(String leaderZh) {
        this.leaderZh = leaderZh;
    }

    public String getLeaderEn() {
        return leaderEn;
    }

    public void setLeaderEn(String leaderEn) {
        this.leaderEn = leaderEn;
    }

    /**
     * String fields are wrapped in single quotes and nulls print as null; a new instance shows
     * isLocation=false, lon=-1.0 and lat=-1.0.
     */
    @Override
    public String toString() {
        return "CityInfo{" +
                "isLocation=" + isLocation +
                ", id='" + id + '\'' +
                ", nameChinese='" + nameChinese + '\'' +
                ", nameEnglish='" + nameEnglish + '\'' +
                ", province='" + province + '\'' +
                ", province_en='" + province_en + '\'' +
                ", provincialCapital='" + provincialCapital + '\'' +
                ", country='" + country + '\'' +
                ", lon=" + lon +
                ", lat=" + lat +
                ", leaderZh='" + leaderZh + '\'' +
                ", leaderEn='" + leaderEn + '\'' +
                '}';
    }
}
