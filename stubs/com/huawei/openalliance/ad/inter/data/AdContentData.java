package com.huawei.openalliance.ad.inter.data;

/** Stand-in for the Huawei Ads Kit, which no registry serves: the content data of a loaded ad (content id,
 * API version, template id, slot id, unique id). */
public class AdContentData {
    public String contentId;
    public String apiVer;
    public Integer templateId;
    public String slotId;
    public String uniqueId;

    public String a() {
        return contentId;
    }

    public String aG() {
        return apiVer;
    }

    public Integer aF() {
        return templateId;
    }

    public String L() {
        return slotId;
    }

    public String aa() {
        return uniqueId;
    }
}
