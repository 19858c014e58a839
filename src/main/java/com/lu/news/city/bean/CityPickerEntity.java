/*
 * Holds one city's data for the picker and implements indexablerv's `IndexableEntity` so the list
 * can be grouped and sorted. Its index field is `nameEnglish`. Both index setters overwrite that
 * field, so a value the library passes in replaces any English name set earlier. The remaining
 * members are plain getters and setters, plus a `toString` covering every field.
 */
package com.lu.news.city.bean;

import me.yokeyword.indexablerv.IndexableEntity;

public class CityPickerEntity implements IndexableEntity {
    private boolean isLocation;
    private String id;
    private String nameChinese;
    private String nameEnglish;
    private String province;
    private String province_en;
    private String provincialCapital;
    private String country;
    /**
     * Coordinates start at -1 until a setter assigns them.
     */
    private float lon = -1f;
    private float lat = -1f;
    private String leaderZh;

    /**
     * Country codes stored as strings; `setCountry` accepts any value without checking it against
     * these.
     */
    public static final String COUNTRY_CHINESE = "0";
    public static final String COUNTRY_TAIWAN = "1";
    public static final String COUNTRY_FOREIGN = "2";


    public float getLon() {
        return lon;
    }

    public void setLon(float lon) {
        this.lon = lon;
    }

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

    public String getCountry() {
        return country;
    }

    public void setCountry(String country) {
        this.country = country;
    }

    public String getProvincialCapital() {
        return provincialCapital;
    }

    public void setProvincialCapital(String provincialCapital) {
        this.provincialCapital = provincialCapital;
    }

    public String getProvince_en() {
        return province_en;
    }

    public void setProvince_en(String province_en) {
        this.province_en = province_en;
    }

    public String getProvince() {
        return province;
    }

    public void setProvince(String province) {
        this.province = province;
    }

    public String getNameEnglish() {
        return nameEnglish;
    }

    public void setNameEnglish(String nameEnglish) {
        this.nameEnglish = nameEnglish;
    }

    public String getNameChinese() {
        return nameChinese;
    }

    public void setNameChinese(String nameChinese) {
        this.nameChinese = nameChinese;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public boolean isLocation() {
        return isLocation;
    }

    public void setLocation(boolean location) {
        isLocation = location;
    }

    /**
     * The index key read by the library is `nameEnglish`; a null value here is passed on as is.
     */
    @Override
    public String getFieldIndexBy() {
        return nameEnglish;
    }

    @Override
    public void setFieldIndexBy(String indexField) {
        this.nameEnglish = indexField;
    }

    /**
     * Overwrites `nameEnglish`, so after the library calls this method `getNameEnglish` returns
     * the supplied value instead of the earlier one.
     */
    @Override
    public void setFieldPinyinIndexBy(String pinyin) {
        this.nameEnglish = pinyin;
    }

    /**
     * Lists every field, including `nameEnglish` after any index overwrite.
     */
    @Override
    public String toString() {
        return "CityPickerEntity{" +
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
                '}';
    }
}
