/*
 * Write-only request body: OppoRequestBean and its nested AppInfo, PosInfo and DevInfo classes
 * have setters but no getters, so their values leave the object only through a serializer that
 * reads fields directly. Each Java field name is the JSON key, so renaming a field, or shrinking
 * it during a build, changes the request. With Gson's default settings, string fields never set
 * are left out of the JSON, while int fields never set are sent as 0. The caller builds the three
 * nested objects, fills them, and attaches them with the setters before serializing the whole
 * body.
 */
package com.lu.figerflyads.bean;

/**
 * Body of an OPPO union API ad request, sent as Gson JSON of the field names.
 */
public class OppoRequestBean {
    /**
     * Sent as a plain number at the top level, beside the three nested objects.
     */
    private int appStoreVc;
    /**
     * Becomes the nested appInfo object; if it is never set, the key is left out of the JSON under
     * Gson's default settings.
     */
    private AppInfo appInfo;
    private PosInfo posInfo;
    private DevInfo devInfo;

    public void setAppStoreVc(int appStoreVc) {
        this.appStoreVc = appStoreVc;
    }

    public void setAppInfo(AppInfo appInfo) {
        this.appInfo = appInfo;
    }

    public void setPosInfo(PosInfo posInfo) {
        this.posInfo = posInfo;
    }

    public void setDevInfo(DevInfo devInfo) {
        this.devInfo = devInfo;
    }

    /**
     * Describes the requesting app; appId, pkgname and verName go out under exactly these keys.
     */
    public static class AppInfo {
        private String appId;
        private String pkgname;
        private String verName;

        public void setAppId(String appId) {
            this.appId = appId;
        }

        public void setPkgname(String pkgname) {
            this.pkgname = pkgname;
        }

        public void setVerName(String verName) {
            this.verName = verName;
        }
    }

    /**
     * The ad slot being requested; w and h are ints sent as given, with no unit conversion in this
     * class.
     */
    public static class PosInfo {
        private String id;
        private int posType;
        private int w;
        private int h;

        public void setId(String id) {
            this.id = id;
        }

        public void setPosType(int posType) {
            this.posType = posType;
        }

        public void setW(int w) {
            this.w = w;
        }

        public void setH(int h) {
            this.h = h;
        }
    }

    /**
     * Device details for the request; the int fields carrier and connectionType are sent as raw
     * numbers, so the caller must supply the codes the receiving API expects.
     */
    public static class DevInfo {
        private int w;
        private int h;
        private String ip;
        private int carrier;
        private int connectionType;
        private String oaId;
        private String imei;
        private String brand;
        private String model;
        private String anVer;

        public void setW(int w) {
            this.w = w;
        }

        public void setH(int h) {
            this.h = h;
        }

        public void setIp(String ip) {
            this.ip = ip;
        }

        public void setCarrier(int carrier) {
            this.carrier = carrier;
        }

        public void setConnectionType(int connectionType) {
            this.connectionType = connectionType;
        }

        public void setOaId(String oaId) {
            this.oaId = oaId;
        }

        public void setImei(String imei) {
            this.imei = imei;
        }

        public void setBrand(String brand) {
            this.brand = brand;
        }

        public void setModel(String model) {
            this.model = model;
        }

        public void setAnVer(String anVer) {
            this.anVer = anVer;
        }
    }
}
