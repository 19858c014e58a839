/*
 * Extracts only the "message" string and "status" int from a JSON object into a Status, returning
 * null unless both were read. On Honeycomb and later it streams with JsonReader and stops as soon
 * as both fields are seen; on older versions it builds a full JSONObject.
 */
package com.uc.application.infoflow.model.util;

import android.os.Build;
import android.util.JsonReader;

import com.uc.application.infoflow.model.network.bean.Status;

import java.io.IOException;
import java.io.StringReader;

import org.json.JSONObject;

/**
 * HTTP JSON 数据快速解析类
 */
public final class StatusJsonParser {

    /**
     * 快速解析 Status 数据
     */
    public static Status parse(String data) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {
            return parseWithJsonReader(data);
        } else {
            return parseWithJsonObject(data);
        }
    }

    private static Status parseWithJsonObject(String data) {
        Status status = new Status();
        try {
            JSONObject json = new JSONObject(data);
            // getString and getInt throw when a field is missing or cannot be converted, which
            // turns the whole result into null.
            status.setMessage(json.getString("message"));
            status.setStatus(json.getInt("status"));
        } catch (Exception e) {
            status = null;
        }
        return status;
    }

    private static Status parseWithJsonReader(String data) {
        Status status = new Status();
        StringReader stringReader = new StringReader(data);
        JsonReader reader = new JsonReader(stringReader);

        boolean msgOk = false;
        boolean stOk = false;
        try {
            reader.beginObject();
            // The loop ends once both flags are set, so later fields are never parsed; for
            // example, {"status":0,"message":"ok","data":[...]} stops before "data".
            while (reader.hasNext() && (!msgOk || !stOk)) {
                String name = reader.nextName();
                if ("message".equals(name)) {
                    status.setMessage(reader.nextString());
                    msgOk = true;
                } else if ("status".equals(name)) {
                    status.setStatus(reader.nextInt());
                    stOk = true;
                } else {
                    reader.skipValue();
                }
            }
        } catch (Exception e) {
            // ignore
        } finally {
            try {
                reader.close();
            } catch (IOException e) {
                // ignore
            }
        }
        // A parse error part-way leaves a flag unset, so a half-filled Status is discarded rather
        // than returned.
        if (!msgOk || !stOk) {
            status = null;
        }
        return status;
    }
}
