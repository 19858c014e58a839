/*
 * Uploads a batch of client event logs. Callers fill statItems. getBody writes one JSON object per
 * item under "logs", gzips the text and passes it through EncryptionUtil.encrypt. The URL is the
 * fixed "client_event" endpoint with the shared app parameters. The response body is not parsed,
 * two requests match when their item lists are equal, and retry is on only when the batch holds an
 * event of type 6.
 */
package com.uc.application.infoflow.model.network.request;

import android.text.TextUtils;

import com.uc.application.infoflow.model.bean.InfoflowEvStatItem;
import com.uc.application.infoflow.model.network.framework.DefaultInfoFlowRequest;
import com.uc.application.infoflow.model.network.transport.NetworkManager;
import com.uc.application.infoflow.model.network.transport.UrlEncryptHelper;
import com.uc.application.infoflow.model.network.api.InfoFlowParameters;
import com.uc.application.infoflow.model.network.api.ResponseListener;
import com.uc.application.infoflow.model.util.EncryptionUtil;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.util.List;
import java.util.zip.GZIPOutputStream;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public final class EventStatRequest extends DefaultInfoFlowRequest {
    /**
     * Set by the caller before sending; when it is null or empty, no body is produced.
     */
    public List<InfoflowEvStatItem> statItems;

    public EventStatRequest(ResponseListener responseListener, InfoFlowParameters infoflowParameters) {
        super(responseListener, infoflowParameters);
    }

    @Override
    public final boolean matches(Object object) {
        if (object instanceof EventStatRequest) {
            EventStatRequest eventStatRequest = (EventStatRequest) object;
            // Two requests whose lists are both null match; otherwise List.equals compares the
            // items pairwise in order.
            if (this.statItems == null) {
                if (eventStatRequest.statItems == null) {
                    return true;
                }
            } else if (this.statItems.equals(eventStatRequest.statItems)) {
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
        return null;
    }

    @Override
    public final boolean shouldSend() {
        // The request is sent even when statItems is empty; getBody then returns null.
        return true;
    }

    @Override
    public final String getBaseUrl() {
        StringBuilder sb = new StringBuilder(DefaultInfoFlowRequest.getHost());
        sb.append("client_event");
        sb.append("?");
        sb.append(DefaultInfoFlowRequest.getAppParam());
        sb.append("&uc_param_str=");
        NetworkManager.getInstance();
        sb.append(UrlEncryptHelper.getUcParamStr());
        return sb.toString();
    }

    @Override
    public final boolean shouldRetry() {
        // Returns true at the first item with event type 6. A null list, or a batch with no such
        // item, is not retried. For example, types [1,6,2] give true and [1,2] give false.
        if (this.statItems != null) {
            for (InfoflowEvStatItem infoflowEvStatItem : this.statItems) {
                if (infoflowEvStatItem.getEventType() == 6) {
                    return true;
                }
            }
        }
        return false;
    }

    @Override
    public final byte[] getBody() {
        Throwable th;
        if (this.statItems != null && this.statItems.size() > 0) {
            try {
                JSONArray jSONArray = new JSONArray();
                for (InfoflowEvStatItem infoflowEvStatItem : this.statItems) {
                    JSONObject jSONObject = new JSONObject();
                    // putOpt skips a key whose value is null, so missing fields are left out of
                    // that log entry.
                    jSONObject.putOpt("ac", infoflowEvStatItem.getEventType());
                    jSONObject.putOpt("tm", infoflowEvStatItem.getEventTime());
                    jSONObject.putOpt("aid", infoflowEvStatItem.getArticleId());
                    jSONObject.putOpt("recoid", infoflowEvStatItem.getRecoId());
                    jSONObject.putOpt("duration", infoflowEvStatItem.getEventDuration());
                    jSONObject.putOpt("sub_aid", infoflowEvStatItem.getSubAid());
                    // dl_type is added only for event types 12 and 13; no other event carries it.
                    if (infoflowEvStatItem.getEventType() == 13 || infoflowEvStatItem.getEventType() == 12) {
                        jSONObject.putOpt("dl_type", infoflowEvStatItem.getDlType());
                    }
                    // When the item has JSON content, that content is used under the "content" key
                    // in place of the plain content string.
                    jSONObject.putOpt("content", infoflowEvStatItem.getJsonContent() != null ? infoflowEvStatItem.getJsonContent() : infoflowEvStatItem.getContent());
                    jSONObject.putOpt("cid", infoflowEvStatItem.getChId());
                    jSONArray.put(jSONObject);
                }
                JSONObject bodyJson = new JSONObject();
                bodyJson.put("logs", jSONArray);
                String bodyText = bodyJson.toString();
                if (TextUtils.isEmpty(bodyText)) {
                    return null;
                }
                ByteArrayOutputStream byteArrayOutputStream = new ByteArrayOutputStream();
                GZIPOutputStream gZIPOutputStream = new GZIPOutputStream(byteArrayOutputStream);
                gZIPOutputStream.write(bodyText.getBytes("utf-8"));
                gZIPOutputStream.close();
                // The compressed bytes are encrypted before return. A JSONException or IOException
                // makes the method return null.
                return EncryptionUtil.encrypt(byteArrayOutputStream.toByteArray());
            } catch (JSONException e) {
                th = e;
            } catch (IOException e2) {
                th = e2;
            }
        }
        return null;
    }
}
