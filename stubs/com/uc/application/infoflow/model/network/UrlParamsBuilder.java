package com.uc.application.infoflow.model.network;

import java.util.Map;

/** Stand-in for the UC infoflow news SDK, which no registry serves: writes a request's extra query parameters. */
public final class UrlParamsBuilder {
    /** Gives "&key=value" for each entry ("" for none); keys carry their "=". */
    public static String buildQuery(Map<String, String> params) {
        StringBuilder sb = new StringBuilder();
        if (params != null) {
            for (Map.Entry<String, String> entry : params.entrySet()) {
                String key = entry.getKey();
                sb.append('&').append(key);
                if (!key.endsWith("=")) {
                    sb.append('=');
                }
                sb.append(entry.getValue() == null ? "" : entry.getValue());
            }
        }
        return sb.toString();
    }
}
