/*
 * Posts a report of why a user disliked content, as plain UTF-8 JSON with no compression.
 * Instances come only from create, which stores the items and the endpoint. If the given endpoint
 * is null or empty, create uses a built-in default. The URL is used as given, the response is read
 * as JSON, and its status comes from StatusJsonParser.
 */
package com.uc.application.infoflow.model.network.request;

import android.text.TextUtils;

import com.uc.application.infoflow.model.bean.channelarticles.DislikeItem;
import com.uc.application.infoflow.model.network.api.ResponseListener;
import com.uc.application.infoflow.model.network.bean.Status;
import com.uc.application.infoflow.model.network.framework.AbstractInfoFlowRequest;
import com.uc.application.infoflow.model.util.StatusJsonParser;

import java.io.IOException;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public final class DislikeReportRequest extends AbstractInfoFlowRequest {
    private List<DislikeItem> dislikeItems;
    private String url;

    /**
     * The constructor is private, so create is the only way to get an instance; the superclass
     * receives null for the parameters object.
     */
    private DislikeReportRequest(ResponseListener responseListener) {
        super(responseListener, null);
    }

    public static DislikeReportRequest create(List<DislikeItem> list, String str, ResponseListener responseListener) {
        DislikeReportRequest dislikeReportRequest = new DislikeReportRequest(responseListener);
        dislikeReportRequest.dislikeItems = list;
        // create never stores an empty URL, so shouldSend is true for every instance built through
        // it.
        dislikeReportRequest.url = TextUtils.isEmpty(str) ? "http://feedback.example/dislike" : str;
        return dislikeReportRequest;
    }

    @Override
    public final boolean matches(Object object) {
        if (object instanceof DislikeReportRequest) {
            DislikeReportRequest dislikeReportRequest = (DislikeReportRequest) object;
            // Two reports match when both item lists are null, or when the lists are equal by
            // List.equals, which compares elements in order using their own equals.
            if (this.dislikeItems == null) {
                if (dislikeReportRequest.dislikeItems == null) {
                    return true;
                }
            } else if (this.dislikeItems.equals(dislikeReportRequest.dislikeItems)) {
                return true;
            }
        }
        return false;
    }

    @Override
    public final String getRequestMethod() {
        return "POST";
    }

    @Override
    public final JSONObject parseJson(String str) {
        // A null, empty or malformed response gives an empty JSONObject rather than null, so
        // callers always get an object.
        if (!TextUtils.isEmpty(str)) {
            try {
                return new JSONObject(str);
            } catch (JSONException e) {
            }
        }
        return new JSONObject();
    }

    @Override
    public final boolean shouldSend() {
        return !TextUtils.isEmpty(this.url);
    }

    @Override
    public final Status parseStatus(String str) {
        return StatusJsonParser.parse(str);
    }

    @Override
    public final String getBaseUrl() {
        return this.url;
    }

    @Override
    public final byte[] getBody() {
        Throwable th;
        // A null or empty item list gives no body.
        if (this.dislikeItems == null || this.dislikeItems.isEmpty()) {
            return null;
        }
        try {
            JSONArray jSONArray = new JSONArray();
            for (DislikeItem dislikeItem : this.dislikeItems) {
                JSONObject jSONObject = new JSONObject();
                jSONObject.put("type", dislikeItem.getType());
                // code is sent as a string; for example, a code of 3 becomes "3".
                jSONObject.put("code", String.valueOf(dislikeItem.getCode()));
                jSONObject.put("msg", dislikeItem.getMessage());
                jSONArray.put(jSONObject);
            }
            JSONObject bodyJson = new JSONObject();
            bodyJson.put("infos", jSONArray);
            String bodyText = bodyJson.toString();
            if (TextUtils.isEmpty(bodyText)) {
                return null;
            }
            // The result is the uncompressed UTF-8 bytes of {"infos":[...]}. A JSONException or
            // IOException makes the method return null.
            return bodyText.getBytes("utf-8");
        } catch (JSONException e) {
            th = e;
        } catch (IOException e2) {
            th = e2;
        }
        return null;
    }
}
