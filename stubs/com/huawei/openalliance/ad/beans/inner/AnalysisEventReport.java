package com.huawei.openalliance.ad.beans.inner;

/** Stand-in for the Huawei Ads Kit, which no registry serves: one analysis event (type, result, error
 * code, message, deeplink). */
public class AnalysisEventReport {
    public String type;
    public String result;
    public String errorCode;
    public String message;
    public String deeplink;

    public void V(String type) {
        this.type = type;
    }

    public void I(String result) {
        this.result = result;
    }

    public void Z(String errorCode) {
        this.errorCode = errorCode;
    }

    public void B(String message) {
        this.message = message;
    }

    public void C(String deeplink) {
        this.deeplink = deeplink;
    }
}
