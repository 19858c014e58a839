/*
 * Read-only model of one ad in a response: there are only getters, so Gson fills the private
 * fields by reflection, and the field names must keep matching the JSON keys. A field missing from
 * the JSON stays null for objects, strings and lists, and 0 for numbers. Callers must null-check
 * app, fileList and trackingList, and the strings inside them, before use. The nested App,
 * MaterialFile and Tracking classes follow the same rules, and a list may arrive empty as well as
 * null.
 */
package com.lu.figerflyads.bean;

import java.util.List;

/**
 * One ad of an OPPO union API response (OppoResultBean.adList), filled by Gson from the field
 * names.
 */
public class OppoUnionApiAdInfo {
    private String title;
    private String desc;
    /**
     * Int code copied as-is from the response; nothing in this class interprets it.
     */
    private int creativeType;
    private String targetUrl;
    private String deepLink;
    private String miniProgramId;
    private String miniProgramPath;
    /**
     * Plain int from the response; if the key is missing it stays 0, which is indistinguishable
     * from a real price of 0.
     */
    private int price;
    /**
     * Stays 0 when the response has no duration, as for an ad without video.
     */
    private long videoDuration;
    /**
     * Null when the ad promotes no app or the response omits the object.
     */
    private App app;
    /**
     * Each entry carries a fileType and a url; the order is the order in the response.
     */
    private List<MaterialFile> fileList;
    /**
     * Per-event URL lists; several entries may share a trackingEvent value, because nothing here
     * merges them.
     */
    private List<Tracking> trackingList;

    public String getTitle() {
        return title;
    }

    public String getDesc() {
        return desc;
    }

    public int getCreativeType() {
        return creativeType;
    }

    public String getTargetUrl() {
        return targetUrl;
    }

    public String getDeepLink() {
        return deepLink;
    }

    public String getMiniProgramId() {
        return miniProgramId;
    }

    public String getMiniProgramPath() {
        return miniProgramPath;
    }

    public int getPrice() {
        return price;
    }

    public long getVideoDuration() {
        return videoDuration;
    }

    public App getApp() {
        return app;
    }

    public List<MaterialFile> getFileList() {
        return fileList;
    }

    public List<Tracking> getTrackingList() {
        return trackingList;
    }

    /**
     * Details of the promoted app; apkSize is a long, and 0 when it is absent.
     */
    public static class App {
        private String appName;
        private String appPackage;
        private String appIconUrl;
        private long apkSize;
        private String versionName;
        private String developerName;
        private String permissionUrl;
        private String privacyUrl;
        private String appDescUrl;

        public String getAppName() {
            return appName;
        }

        public String getAppPackage() {
            return appPackage;
        }

        public String getAppIconUrl() {
            return appIconUrl;
        }

        public long getApkSize() {
            return apkSize;
        }

        public String getVersionName() {
            return versionName;
        }

        public String getDeveloperName() {
            return developerName;
        }

        public String getPermissionUrl() {
            return permissionUrl;
        }

        public String getPrivacyUrl() {
            return privacyUrl;
        }

        public String getAppDescUrl() {
            return appDescUrl;
        }
    }

    /**
     * fileType 1 is an image, 2 a video.
     */
    public static class MaterialFile {
        private int fileType;
        /**
         * May be null if the response omits it, even when fileType is set.
         */
        private String url;

        public int getFileType() {
            return fileType;
        }

        public String getUrl() {
            return url;
        }
    }

    /**
     * The URLs to call when the event trackingEvent happens.
     */
    public static class Tracking {
        private int trackingEvent;
        /**
         * Null or empty means there is nothing to call for that event.
         */
        private List<String> trackUrls;

        public int getTrackingEvent() {
            return trackingEvent;
        }

        public List<String> getTrackUrls() {
            return trackUrls;
        }
    }
}
