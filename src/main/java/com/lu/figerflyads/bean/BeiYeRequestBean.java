/*
 * Carries the fields of one ad request: app and ad-spot ids, a request id, time and token, user
 * agent, network and OS codes, screen metrics, an encoded device-info string, and two nested
 * objects for extra user data and device marks. Every field is set and read through plain
 * accessors, with no validation or defaulting beyond Java's own zero and null. Three static nested
 * classes hold the extra message, the device marks and a set of device identifiers. Only
 * ExtMessage and Device are field types of the request; DeviceEncinfo is not.
 */
package com.lu.figerflyads.bean;

import java.util.List;

public class BeiYeRequestBean {
    /**
     * String fields start null; time is held as a String, so its format is whatever the caller
     * writes.
     */
    private String version;
    private String appid;
    private String adspotid;
    private String reqid;
    private String time;
    private String token;
    private String ua;
    /**
     * network, devicetype and os are int codes whose meaning is set by whoever fills them; an
     * unset one reads as 0, which cannot be told apart from an explicit 0.
     */
    private int network;
    private int devicetype;
    private int os;
    private String osv;
    private String appver;
    /**
     * impsize, donottrack, lat and lon are ints that default to 0; lat and lon hold only whole
     * numbers, so any scaling of coordinates must happen before they are set.
     */
    private int impsize;
    private int donottrack;
    private int lat;
    private int lon;
    private int sw;
    private int sh;
    /**
     * density is the only float in the request; it, dpi and ppi all read zero until set.
     */
    private float density;
    private int dpi;
    private int ppi;
    /**
     * device_encinfo is a single String, not a DeviceEncinfo object; the nested DeviceEncinfo
     * class is never assigned to it here, so turning one into the other is the caller's job.
     */
    private String device_encinfo;
    /**
     * ext and device are null until set, and their getters return them as they are, so code such
     * as getExt().getUserType() must check for null first.
     */
    private ExtMessage ext;
    private Device device;

    public String getAdspotid() {
        return adspotid;
    }

    public String getAppid() {
        return appid;
    }

    public String getAppver() {
        return appver;
    }

    public float getDensity() {
        return density;
    }

    public Device getDevice() {
        return device;
    }

    public String getDevice_encinfo() {
        return device_encinfo;
    }

    public int getDevicetype() {
        return devicetype;
    }

    public int getDonottrack() {
        return donottrack;
    }

    public int getDpi() {
        return dpi;
    }

    public ExtMessage getExt() {
        return ext;
    }

    public int getImpsize() {
        return impsize;
    }

    public int getLat() {
        return lat;
    }

    public int getLon() {
        return lon;
    }

    public int getNetwork() {
        return network;
    }

    public int getOs() {
        return os;
    }

    public String getOsv() {
        return osv;
    }

    public int getPpi() {
        return ppi;
    }

    public String getReqid() {
        return reqid;
    }

    public int getSh() {
        return sh;
    }

    public int getSw() {
        return sw;
    }

    public String getTime() {
        return time;
    }

    public String getToken() {
        return token;
    }

    public String getUa() {
        return ua;
    }

    public String getVersion() {
        return version;
    }

    public void setAdspotid(String adspotid) {
        this.adspotid = adspotid;
    }

    public void setAppid(String appid) {
        this.appid = appid;
    }

    public void setAppver(String appver) {
        this.appver = appver;
    }

    public void setDensity(float density) {
        this.density = density;
    }

    public void setDevice(Device device) {
        this.device = device;
    }

    /**
     * Stores the string unchanged; no encoding or checks happen here.
     */
    public void setDevice_encinfo(String device_encinfo) {
        this.device_encinfo = device_encinfo;
    }

    public void setDevicetype(int devicetype) {
        this.devicetype = devicetype;
    }

    public void setDonottrack(int donottrack) {
        this.donottrack = donottrack;
    }

    public void setDpi(int dpi) {
        this.dpi = dpi;
    }

    public void setExt(ExtMessage ext) {
        this.ext = ext;
    }

    public void setImpsize(int impsize) {
        this.impsize = impsize;
    }

    public void setLat(int lat) {
        this.lat = lat;
    }

    public void setLon(int lon) {
        this.lon = lon;
    }

    public void setNetwork(int network) {
        this.network = network;
    }

    public void setOs(int os) {
        this.os = os;
    }

    public void setOsv(String osv) {
        this.osv = osv;
    }

    public void setPpi(int ppi) {
        this.ppi = ppi;
    }

    public void setReqid(String reqid) {
        this.reqid = reqid;
    }

    public void setSh(int sh) {
        this.sh = sh;
    }

    public void setSw(int sw) {
        this.sw = sw;
    }

    public void setTime(String time) {
        this.time = time;
    }

    public void setToken(String token) {
        this.token = token;
    }

    public void setUa(String ua) {
        this.ua = ua;
    }

    public void setVersion(String version) {
        this.version = version;
    }

    /**
     * Groups device identifiers and network details (imei, androidid, oaid, imsi, carrier, make,
     * model and ip) as nullable Strings with plain accessors and no defaults.
     */
    public static class DeviceEncinfo {
        private String imei;
        private String androidid;
        private String oaid;
        private String imsi;
        private String carrier;
        private String make;
        private String model;
        /**
         * ip is held as a String, so IPv4 and IPv6 text fit equally; nothing here parses it.
         */
        private String ip;

        public String getAndroidid() {
            return androidid;
        }

        public String getCarrier() {
            return carrier;
        }

        public String getImei() {
            return imei;
        }

        public String getImsi() {
            return imsi;
        }

        public String getIp() {
            return ip;
        }

        public String getMake() {
            return make;
        }

        public String getModel() {
            return model;
        }

        public String getOaid() {
            return oaid;
        }

        public void setAndroidid(String androidid) {
            this.androidid = androidid;
        }

        public void setCarrier(String carrier) {
            this.carrier = carrier;
        }

        public void setImei(String imei) {
            this.imei = imei;
        }

        public void setImsi(String imsi) {
            this.imsi = imsi;
        }

        public void setIp(String ip) {
            this.ip = ip;
        }

        public void setMake(String make) {
            this.make = make;
        }

        public void setModel(String model) {
            this.model = model;
        }

        public void setOaid(String oaid) {
            this.oaid = oaid;
        }
    }

    /**
     * Extra request data about the user, channel, package and app versions; every field is a
     * nullable String except suplist, and only loginStatus and vipStatus get a null-to-empty
     * fallback in their getters.
     */
    public static class ExtMessage {
        private String userType;
        private String userTypeMins2;
        private String userTypeMins;
        private String channelName;
        private String userType2;
        private String userTypeVIP;
        private String packageName;
        /**
         * verCodeOfAG and verCodeOfHms are held as Strings, so comparing them as numbers needs
         * parsing by the caller.
         */
        private String verCodeOfAG;
        private String verCodeOfHms;
        private String loginStatus;
        private String vipStatus;
        /**
         * suplist is handed back as the same list object by getSuplist, so changes to the returned
         * list change this object's list; it stays null until set.
         */
        private List<Integer> suplist;

        public String getChannelName() {
            return channelName;
        }

        /**
         * Returns "" when loginStatus was never set or was set to null, so callers can compare
         * without a null check; a stored "" and an unset field read the same.
         */
        public String getLoginStatus() {
            return loginStatus==null?"":loginStatus;
        }

        public String getPackageName() {
            return packageName;
        }

        public List<Integer> getSuplist() {
            return suplist;
        }

        public String getUserType() {
            return userType;
        }

        public String getUserType2() {
            return userType2;
        }

        public String getUserTypeMins() {
            return userTypeMins;
        }

        public String getUserTypeMins2() {
            return userTypeMins2;
        }

        public String getUserTypeVIP() {
            return userTypeVIP;
        }

        public String getVerCodeOfAG() {
            return verCodeOfAG;
        }

        public String getVerCodeOfHms() {
            return verCodeOfHms;
        }

        /**
         * Uses the same fallback as getLoginStatus: a null vipStatus reads as "".
         */
        public String getVipStatus() {
            return vipStatus==null?"":vipStatus;
        }

        public void setChannelName(String channelName) {
            this.channelName = channelName;
        }

        public void setLoginStatus(String loginStatus) {
            this.loginStatus = loginStatus;
        }

        public void setPackageName(String packageName) {
            this.packageName = packageName;
        }

        /**
         * Keeps the given list itself, not a copy; passing null clears it.
         */
        public void setSuplist(List<Integer> suplist) {
            this.suplist = suplist;
        }

        public void setUserType(String userType) {
            this.userType = userType;
        }

        public void setUserType2(String userType2) {
            this.userType2 = userType2;
        }

        public void setUserTypeMins(String userTypeMins) {
            this.userTypeMins = userTypeMins;
        }

        public void setUserTypeMins2(String userTypeMins2) {
            this.userTypeMins2 = userTypeMins2;
        }

        public void setUserTypeVIP(String userTypeVIP) {
            this.userTypeVIP = userTypeVIP;
        }

        public void setVerCodeOfAG(String verCodeOfAG) {
            this.verCodeOfAG = verCodeOfAG;
        }

        public void setVerCodeOfHms(String verCodeOfHms) {
            this.verCodeOfHms = verCodeOfHms;
        }

        public void setVipStatus(String vipStatus) {
            this.vipStatus = vipStatus;
        }
    }

    /**
     * Holds two marks, boot_mark and update_mark, as nullable Strings; both stay null until set.
     */
    public static class Device {
        private String boot_mark;
        private String update_mark;

        public String getBoot_mark() {
            return boot_mark;
        }

        public String getUpdate_mark() {
            return update_mark;
        }

        public void setBoot_mark(String boot_mark) {
            this.boot_mark = boot_mark;
        }

        public void setUpdate_mark(String update_mark) {
            this.update_mark = update_mark;
        }
    }
}
