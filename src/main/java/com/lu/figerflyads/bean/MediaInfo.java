/*
 * Describes one returned ad: its texts and images, size and price, click and deep-link targets, an
 * optional download app and mini-program ext, and many string lists named for events such as
 * impression, click, swipe, shake, close, video progress, download and install. Alongside these
 * fields it keeps client-side state: a nullTag flag, a showReported flag, a creation timestamp and
 * an untyped otherData slot. Most String getters turn null into "", and most event-list getters
 * turn null into a fresh empty list. Several getters return the raw field instead, so whether a
 * null check is needed depends on which getter is used.
 */
package com.lu.figerflyads.bean;

import java.util.ArrayList;
import java.util.Map;

public class MediaInfo {
    private String base_img;
    private String title;
    private String impid;
    private String mask_img;
    /**
     * price, width and height are floats, 0.0 until set.
     */
    private float price;
    private float width;
    private float height;
    /**
     * imptk and clicktk, unlike the other event lists, are returned raw by their getters, so they
     * may be null.
     */
    private ArrayList<String> imptk;
    private ArrayList<String> clicktk;
    private ArrayList<String> actiontk;
    private ArrayList<String> swipelefttk;
    private ArrayList<String> swiperighttk;
    private ArrayList<String> shakelefttk;
    private ArrayList<String> shakerighttk;
    private ArrayList<String> closetk;
    private ArrayList<String> thirdtk;
    /**
     * creative_type, action, adtype, duration, render_timeout and isgdt are ints that read 0 until
     * set, and a stored zero looks the same as an unset one.
     */
    private int creative_type;
    private String desc;
    private String logo;
    /**
     * image is returned raw by getImage, so it can be null, unlike video_image, which falls back
     * to "".
     */
    private ArrayList<String> image;
    private String video_image;
    private String slogan;
    private String source_logo;
    private String package_name;
    /**
     * link and deeplink have no null fallback; getLink and getDeeplink return null when the value
     * was never set.
     */
    private String link;
    private String deeplink;
    private ArrayList<String> deeplinktk;
    private int action;
    private String adsource;
    private int adtype;
    private ArrayList<String> firsttk;
    private ArrayList<String> starttk;
    private ArrayList<String> midtk;
    private ArrayList<String> endtk;
    private ArrayList<String> downloadtk;
    private ArrayList<String> downloadedtk;
    private ArrayList<String> installtk;
    private ArrayList<String> installedtk;
    private String vurl;
    private int duration;
    /**
     * download_app and ext are nested objects that stay null when absent, and their getters pass
     * null through.
     */
    private AppObject download_app;
    private Ext ext;
    private int render_timeout;
    private int isgdt;
    /**
     * word has a getter but no setter here, and Word has only getters, so neither can be filled
     * through the methods of these classes; getWord may return null.
     */
    private ArrayList<Word> word;

    /**
     * nullTag defaults to false and changes only through setNullTag.
     */
    private boolean nullTag;

    // 曝光是否已上报
    private boolean showReported;

    // 对象创建时的时间戳
    private long responseTimer = System.currentTimeMillis();

    /**
     * otherData holds any object; a reader must know its runtime type and cast it, and it stays
     * null until setOtherData runs.
     */
    private Object otherData;

    public int getAction() {
        return action;
    }

    /**
     * Returns a new empty list when actiontk is null, so an addition to the result is kept only if
     * the field was set; with a null field, each call hands back a separate list and the addition
     * is lost.
     */
    public ArrayList<String> getActiontk() {
        return actiontk == null ? new ArrayList<>() : actiontk;
    }

    public String getAdsource() {
        return adsource;
    }

    public int getAdtype() {
        return adtype;
    }

    public String getBase_img() {
        // Null becomes "", so callers can test isEmpty() without a null check; getDesc, getImpid,
        // getLogo, getMask_img, getPackage_name, getSlogan, getTitle, getVideo_image and getVurl
        // follow the same pattern.
        return base_img == null ? "" : base_img;
    }

    public ArrayList<String> getClicktk() {
        // No fallback here: this returns null if clicktk was never set, so iterate over it only
        // after a null check.
        return clicktk;
    }

    public ArrayList<String> getClosetk() {
        return closetk == null ? new ArrayList<>() : closetk;
    }

    public int getCreative_type() {
        return creative_type;
    }

    public String getDeeplink() {
        return deeplink;
    }

    public ArrayList<String> getDeeplinktk() {
        return deeplinktk == null ? new ArrayList<>() : deeplinktk;
    }

    public String getDesc() {
        return desc == null ? "" : desc;
    }

    public AppObject getDownload_app() {
        return download_app;
    }

    public ArrayList<String> getDownloadedtk() {
        return downloadedtk == null ? new ArrayList<>() : downloadedtk;
    }

    public ArrayList<String> getDownloadtk() {
        return downloadtk == null ? new ArrayList<>() : downloadtk;
    }

    public int getDuration() {
        return duration;
    }

    public ArrayList<String> getEndtk() {
        return endtk == null ? new ArrayList<>() : endtk;
    }

    public Ext getExt() {
        return ext;
    }

    public ArrayList<String> getFirsttk() {
        return firsttk == null ? new ArrayList<>() : firsttk;
    }

    public float getHeight() {
        return height;
    }

    public ArrayList<String> getImage() {
        // Returns the raw list, possibly null, and changes made to it go straight into this
        // object's list.
        return image;
    }

    public String getImpid() {
        return impid == null ? "" : impid;
    }

    public ArrayList<String> getImptk() {
        // Like getClicktk, this can return null.
        return imptk;
    }

    public ArrayList<String> getInstalledtk() {
        return installedtk == null ? new ArrayList<>() : installedtk;
    }

    public ArrayList<String> getInstalltk() {
        return installtk == null ? new ArrayList<>() : installtk;
    }

    public int getIsgdt() {
        return isgdt;
    }

    public String getLink() {
        return link;
    }

    public String getLogo() {
        return logo == null ? "" : logo;
    }

    public String getMask_img() {
        return mask_img == null ? "" : mask_img;
    }

    public ArrayList<String> getMidtk() {
        return midtk == null ? new ArrayList<>() : midtk;
    }

    public boolean isNullTag() {
        return nullTag;
    }

    public void setNullTag(boolean nullTag) {
        this.nullTag = nullTag;
    }

    public boolean isShowReported() {
        // Starts false and changes only through setShowReported; this class never sets it on its
        // own.
        return showReported;
    }

    public void setShowReported(boolean showReported) {
        this.showReported = showReported;
    }

    public Object getOtherData() {
        return otherData;
    }

    public void setOtherData(Object otherData) {
        this.otherData = otherData;
    }

    public String getPackage_name() {
        return package_name == null ? "" : package_name;
    }

    public float getPrice() {
        return price;
    }

    public int getRender_timeout() {
        return render_timeout;
    }

    public long getResponseTimer() {
        // The value comes from System.currentTimeMillis() at construction, which is wall-clock
        // time in milliseconds, so it can jump if the device clock changes; an object stamped at
        // 10,000 and read at 13,500 is 3,500 ms old.
        return responseTimer;
    }

    public void setResponseTimer(long responseTimer) {
        // Overwrites the creation stamp, so after this call the value no longer shows when the
        // object was built.
        this.responseTimer = responseTimer;
    }

    public ArrayList<String> getShakelefttk() {
        return shakelefttk == null ? new ArrayList<>() : shakelefttk;
    }

    public ArrayList<String> getShakerighttk() {
        return shakerighttk == null ? new ArrayList<>() : shakerighttk;
    }

    public String getSlogan() {
        return slogan == null ? "" : slogan;
    }

    public String getSource_logo() {
        // source_logo has no null fallback, unlike logo.
        return source_logo;
    }

    public ArrayList<String> getStarttk() {
        return starttk == null ? new ArrayList<>() : starttk;
    }

    public ArrayList<String> getSwipelefttk() {
        return swipelefttk == null ? new ArrayList<>() : swipelefttk;
    }

    public ArrayList<String> getSwiperighttk() {
        return swiperighttk == null ? new ArrayList<>() : swiperighttk;
    }

    public ArrayList<String> getThirdtk() {
        return thirdtk == null ? new ArrayList<>() : thirdtk;
    }

    public String getTitle() {
        return title == null ? "" : title;
    }

    public String getVideo_image() {
        return video_image == null ? "" : video_image;
    }

    public String getVurl() {
        return vurl == null ? "" : vurl;
    }

    public float getWidth() {
        return width;
    }

    public void setAction(int action) {
        this.action = action;
    }

    public void setActiontk(ArrayList<String> actiontk) {
        this.actiontk = actiontk;
    }

    public void setAdsource(String adsource) {
        this.adsource = adsource;
    }

    public void setAdtype(int adtype) {
        this.adtype = adtype;
    }

    public void setBase_img(String base_img) {
        this.base_img = base_img;
    }

    public void setClicktk(ArrayList<String> clicktk) {
        // Stores the caller's list itself, so later changes the caller makes to it show through
        // getClicktk.
        this.clicktk = clicktk;
    }

    public void setClosetk(ArrayList<String> closetk) {
        this.closetk = closetk;
    }

    public void setCreative_type(int creative_type) {
        this.creative_type = creative_type;
    }

    public void setDeeplink(String deeplink) {
        this.deeplink = deeplink;
    }

    public void setDeeplinktk(ArrayList<String> deeplinktk) {
        this.deeplinktk = deeplinktk;
    }

    public void setDesc(String desc) {
        this.desc = desc;
    }

    public void setDownload_app(AppObject download_app) {
        this.download_app = download_app;
    }

    public void setDownloadedtk(ArrayList<String> downloadedtk) {
        this.downloadedtk = downloadedtk;
    }

    public void setDownloadtk(ArrayList<String> downloadtk) {
        this.downloadtk = downloadtk;
    }

    public void setDuration(int duration) {
        this.duration = duration;
    }

    public void setEndtk(ArrayList<String> endtk) {
        this.endtk = endtk;
    }

    public void setExt(Ext ext) {
        this.ext = ext;
    }

    public void setFirsttk(ArrayList<String> firsttk) {
        this.firsttk = firsttk;
    }

    public void setHeight(float height) {
        this.height = height;
    }

    public void setImage(ArrayList<String> image) {
        this.image = image;
    }

    public void setImpid(String impid) {
        this.impid = impid;
    }

    public void setImptk(ArrayList<String> imptk) {
        this.imptk = imptk;
    }

    public void setInstalledtk(ArrayList<String> installedtk) {
        this.installedtk = installedtk;
    }

    public void setInstalltk(ArrayList<String> installtk) {
        this.installtk = installtk;
    }

    public void setIsgdt(int isgdt) {
        this.isgdt = isgdt;
    }

    public void setLink(String link) {
        this.link = link;
    }

    public void setLogo(String logo) {
        this.logo = logo;
    }

    public void setMask_img(String mask_img) {
        this.mask_img = mask_img;
    }

    public void setMidtk(ArrayList<String> midtk) {
        this.midtk = midtk;
    }

    public void setPackage_name(String package_name) {
        this.package_name = package_name;
    }

    public void setPrice(float price) {
        this.price = price;
    }

    public void setRender_timeout(int render_timeout) {
        this.render_timeout = render_timeout;
    }

    public void setShakelefttk(ArrayList<String> shakelefttk) {
        this.shakelefttk = shakelefttk;
    }

    public void setShakerighttk(ArrayList<String> shakerighttk) {
        this.shakerighttk = shakerighttk;
    }

    public void setSlogan(String slogan) {
        this.slogan = slogan;
    }

    public void setSource_logo(String source_logo) {
        this.source_logo = source_logo;
    }

    public void setStarttk(ArrayList<String> starttk) {
        this.starttk = starttk;
    }

    public void setSwipelefttk(ArrayList<String> swipelefttk) {
        this.swipelefttk = swipelefttk;
    }

    public void setSwiperighttk(ArrayList<String> swiperighttk) {
        this.swiperighttk = swiperighttk;
    }

    public void setThirdtk(ArrayList<String> thirdtk) {
        this.thirdtk = thirdtk;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setVideo_image(String video_image) {
        this.video_image = video_image;
    }

    public void setVurl(String vurl) {
        this.vurl = vurl;
    }

    public void setWidth(float width) {
        this.width = width;
    }

    public ArrayList<Word> getWord() {
        return word;
    }

    /**
     * One text of the ad; type 1 is its title.
     */
    public static class Word {
        /**
         * type is an int read only through getType; neither it nor text has a setter.
         */
        private int type;
        private String text;

        public int getType() {
            return type;
        }

        public String getText() {
            return text;
        }
    }

    /**
     * Holds mini-program details (appId, an int miniprogramType, path and userName), all null or 0
     * until set.
     */
    public static class Ext {
        private String appId;
        private int miniprogramType;
        private String path;
        private String userName;

        public String getAppId() {
            return appId;
        }

        public int getMiniprogramType() {
            return miniprogramType;
        }

        public String getPath() {
            return path;
        }

        public String getUserName() {
            return userName;
        }

        public void setAppId(String appId) {
            this.appId = appId;
        }

        public void setMiniprogramType(int miniprogramType) {
            this.miniprogramType = miniprogramType;
        }

        public void setPath(String path) {
            this.path = path;
        }

        public void setUserName(String userName) {
            this.userName = userName;
        }
    }

    /**
     * Describes an app offered for download: an int size, developer, icon, name, bundle and
     * version text, three URLs and a permission map; every getter returns its field raw, so any of
     * them may be null or 0.
     */
    public static class AppObject {
        /**
         * size is an int, so it cannot hold values above 2,147,483,647; its unit is decided by
         * whoever fills it.
         */
        private int size;
        private String developer;
        private String permission_url;
        private String privacy_url;
        private String icon;
        private String desc_url;
        /**
         * permissions_desc maps strings to strings and is returned as the same map object, not a
         * copy.
         */
        private Map<String, String> permissions_desc;
        private String desc;
        private String name;
        private String bundle;
        private String appver;

        public String getAppver() {
            return appver;
        }

        public String getBundle() {
            return bundle;
        }

        public String getDesc() {
            return desc;
        }

        public String getDesc_url() {
            return desc_url;
        }

        public String getDeveloper() {
            return developer;
        }

        public String getIcon() {
            return icon;
        }

        public String getName() {
            return name;
        }

        public String getPermission_url() {
            return permission_url;
        }

        public Map<String, String> getPermissions_desc() {
            return permissions_desc;
        }

        public String getPrivacy_url() {
            return privacy_url;
        }

        public int getSize() {
            return size;
        }

        public void setAppver(String appver) {
            this.appver = appver;
        }

        public void setBundle(String bundle) {
            this.bundle = bundle;
        }

        public void setDesc(String desc) {
            this.desc = desc;
        }

        public void setDesc_url(String desc_url) {
            this.desc_url = desc_url;
        }

        public void setDeveloper(String developer) {
            this.developer = developer;
        }

        public void setIcon(String icon) {
            this.icon = icon;
        }

        public void setName(String name) {
            this.name = name;
        }

        public void setPermission_url(String permission_url) {
            this.permission_url = permission_url;
        }

        public void setPermissions_desc(Map<String, String> permissions_desc) {
            this.permissions_desc = permissions_desc;
        }

        public void setPrivacy_url(String privacy_url) {
            this.privacy_url = privacy_url;
        }

        public void setSize(int size) {
            this.size = size;
        }
    }
}
