package com.uc.application.infoflow.model.network.api;

import android.content.Context;

import java.util.HashMap;
import java.util.Map;

/** Stand-in for the UC infoflow news SDK, which no registry serves: the general parameters sent with each
 * request (app name, location, device id). */
public class InfoFlowNetworkSetting {
    private final Context context;
    private final Map<String, String> generalParams = new HashMap<>();
    private String accessToken;

    public InfoFlowNetworkSetting(Context context) {
        this.context = context;
    }

    /** Requests go over HTTPS. */
    public static EncryptMethod getEncryptMethod() {
        return EncryptMethod.HTTPS;
    }

    public InfoFlowNetworkSetting setAppname(String appName) {
        generalParams.put("app", appName);
        return this;
    }

    public InfoFlowNetworkSetting setGeo(double latitude, double longitude) {
        generalParams.put("gi", "lat:" + latitude + ";lon:" + longitude);
        return this;
    }

    public InfoFlowNetworkSetting setImei(String imei) {
        generalParams.put("imei", imei);
        return this;
    }

    public Map<String, String> getGeneralParamMap() {
        return generalParams;
    }

    public String getAccessToken() {
        return accessToken;
    }

    public enum EncryptMethod {
        NONE, HTTPS, SECURE_AES128
    }
}
