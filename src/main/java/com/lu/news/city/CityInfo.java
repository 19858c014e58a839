/*
 * A mutable record for one selectable place, either a city or a searched point of interest.
 * Besides names, province, country code, coordinates and leader names, it carries the flags and
 * POI fields the city picker uses. POI search entries are recognised only by an id that starts
 * with the POI_SEARCH prefix, and their database id is the id's last underscore-separated part.
 * The id and city getters return an empty string in place of null, so the prefix check cannot hit
 * a null id.
 */
package com.lu.news.city;

public class CityInfo {
    /**
     * Country codes are strings, not numbers; the country field is meant to hold one of these
     * three values.
     */
    public static final String COUNTRY_CHINESE = "0";  // 国内
    public static final String COUNTRY_TAIWAN = "1";  // 台湾
    public static final String COUNTRY_FOREIGN = "2";  // 国外

    /**
     * Id prefix that marks a POI search result rather than a plain city.
     */
    public static final String POI_SEARCH = "POI_SEARCH";


    /**
     * True when this entry is the one shown for the device's current location.
     */
    private boolean isLocation; // 是否为定位显示
    private String id;
    private String nameChinese; // 城市中文名
    private String nameEnglish; //  城市英文名
    private String province; // 省级
    private String province_en;
    private String provincialCapital; // 是否为省会城市
    private String country; // 城市所属国家
    /**
     * Coordinates start at -1, which marks them as unset; callers should treat -1 as "no
     * position", not as a real coordinate.
     */
    private double lon = -1; // 经度；-1代表默认
    private double lat = -1; // 纬度；-1代表默认
    private String leaderZh; // 最高领导中文名
    private String leaderEn; // 最高领导英文名
    /**
     * Set when this entry was picked because locating the device failed.
     */
    private boolean isLocationFailedSelected; // 标示为定位失败的选择

    private boolean isScenic; // 是否为景区
    private String poiSearchNameList; // poi搜索列表名
    private String poiSearchPoiTitle; // 显示poi文字


    /**
     * The POI fields below are filled only for point-of-interest entries; for plain cities they
     * stay null.
     */
    private String poiId; // poi标示
    private String city; // poi所在城市名称
    private int type;
    private String source;



    /**
     * Checks the id only; a plain city whose id happened to start with the prefix would also count
     * as a POI entry.
     */
    public boolean isPoiSearch() {
        return getId().startsWith(POI_SEARCH);
    }

    /**
     * Returns the text after the last underscore of a POI id. For example, "POI_SEARCH_19210"
     * splits into "POI", "SEARCH" and "19210" and yields "19210". Any id without the prefix yields
     * an empty string.
     */
    public String poiSearchGetDatabaseId() {
        if (isPoiSearch()) {
            String[] split = getId().split("_"); // POI_SEARCH_19210
            if (split.length > 0) {
                return split[split.length - 1];
            }
        }
        return "";
    }




    /**
     * Never returns null; an unset city reads as an empty string.
     */
    public String getCity() {
        return city == null ? "" : city;
    }

    public void setCity(String city) {
        this.city = city;
    }

    public String getCountry() {
        return country;
    }

    public void setCountry(String country) {
        this.country = country;
    }

    /**
     * Never returns null; callers such as isPoiSearch depend on this.
     */
    public String getId() {
        return id == null ? "" : id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public double getLat() {
        return lat;
    }

    public void setLat(double lat) {
        this.lat = lat;
    }

    public String getLeaderEn() {
        return leaderEn;
    }

    public void setLeaderEn(String leaderEn) {
        this.leaderEn = leaderEn;
    }

    public String getLeaderZh() {
        return leaderZh;
    }

    public void setLeaderZh(String leaderZh) {
        this.leaderZh = leaderZh;
    }

    public double getLon() {
        return lon;
    }

    public void setLon(double lon) {
        this.lon = lon;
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

    public String getPoiId() {
        return poiId;
    }

    public void setPoiId(String poiId) {
        this.poiId = poiId;
    }

    public String getPoiSearchNameList() {
        return poiSearchNameList;
    }

    public void setPoiSearchNameList(String poiSearchNameList) {
        this.poiSearchNameList = poiSearchNameList;
    }

    public String getPoiSearchPoiTitle() {
        return poiSearchPoiTitle;
    }

    public void setPoiSearchPoiTitle(String poiSearchPoiTitle) {
        this.poiSearchPoiTitle = poiSearchPoiTitle;
    }

    public String getProvince() {
        return province;
    }

    public void setProvince(String province) {
        this.province = province;
    }

    /**
     * English province name.
     */
    public String getProvince_en() {
        return province_en;
    }

    public void setProvince_en(String province_en) {
        this.province_en = province_en;
    }

    /**
     * Kept as a string, not a boolean; the values it holds are set by whoever fills this record.
     */
    public String getProvincialCapital() {
        return provincialCapital;
    }

    public void setProvincialCapital(String provincialCapital) {
        this.provincialCapital = provincialCapital;
    }

    public String getSource() {
        return source;
    }

    public void setSource(String source) {
        this.source = source;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public boolean isLocation() {
        return isLocation;
    }

    public void setLocation(boolean location) {
        isLocation = location;
    }

    public boolean isLocationFailedSelected() {
        return isLocationFailedSelected;
    }

    public void setLocationFailedSelected(boolean locationFailedSelected) {
        isLocationFailedSelected = locationFailedSelected;
    }

    public boolean isScenic() {
        return isScenic;
    }

    public void setScenic(boolean scenic) {
        isScenic = scenic;
    }

    @Override
    public String toString() {
        // Lists the core city and location fields only; the flags isLocationFailedSelected and
        // isScenic, the POI fields, type and source are left out.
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
