package com.uc.application.infoflow.model.network.api;

import java.util.LinkedHashMap;
import java.util.Map;

/** Stand-in for the UC infoflow news SDK, which no registry serves: the query and body parameters of one request.
 * Query keys are written with their "=" (e.g. "count="). */
public class InfoFlowParameters {
    public Object extra;
    private final Map<String, String> urlParams = new LinkedHashMap<>();
    private final Map<String, Object> bodyParams = new LinkedHashMap<>();

    public static InfoFlowParameters getEmpty() {
        return new InfoFlowParameters();
    }

    public InfoFlowParameters putUrlParams(String key, String value) {
        urlParams.put(key, value);
        return this;
    }

    public InfoFlowParameters putUrlParams(String key, int value) {
        return putUrlParams(key, String.valueOf(value));
    }

    public InfoFlowParameters putUrlParams(String key, long value) {
        return putUrlParams(key, String.valueOf(value));
    }

    public String getUrlParams(String key, String defaultValue) {
        String value = urlParams.get(key);
        return value == null ? defaultValue : value;
    }

    public Map<String, String> getUrlParamsMap() {
        return urlParams;
    }

    public InfoFlowParameters putBodyParams(String key, String value) {
        bodyParams.put(key, value);
        return this;
    }

    public Map<String, Object> getBodyParamsMap() {
        return bodyParams;
    }
}
