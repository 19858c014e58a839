/*
 * Posts the user's dislike reasons for one article to "article/<id>/notin" on the info-flow host.
 * create stores the article id, the dislike items and a parameters object whose URL map is added
 * to the query. getBody writes the items as {"infos":[...]} and gzips the text without the extra
 * encryption step some other requests here apply. Matching compares the item lists only.
 */
package com.uc.application.infoflow.model.network.request;

import android.text.TextUtils;

import com.uc.application.infoflow.model.bean.channelarticles.DislikeItem;
import com.uc.application.infoflow.model.network.UrlParamsBuilder;
import com.uc.application.infoflow.model.network.framework.DefaultInfoFlowRequest;
import com.uc.application.infoflow.model.network.transport.NetworkManager;
import com.uc.application.infoflow.model.network.transport.UrlEncryptHelper;
import com.uc.application.infoflow.model.network.api.InfoFlowParameters;
import com.uc.application.infoflow.model.network.api.ResponseListener;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.util.List;
import java.util.zip.GZIPOutputStream;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public final class DislikeRequest extends DefaultInfoFlowRequest {
    private String mArticleId;
    private List<DislikeItem> dislikeItems;
    private InfoFlowParameters params;

    /**
     * The parameters object reaches this request only through the params field set in create, not
     * through this constructor.
     */
    private DislikeRequest(ResponseListener responseListener) {
        super(responseListener);
    }

    public static DislikeRequest create(String articleId, List<DislikeItem> list, InfoFlowParameters params, ResponseListener responseListener) {
        DislikeRequest dislikeRequest = new DislikeRequest(responseListener);
        dislikeRequest.dislikeItems = list;
        dislikeRequest.mArticleId = articleId;
        dislikeRequest.params = params;
        return dislikeRequest;
    }

    @Override
    public final boolean matches(Object object) {
        if (object instanceof DislikeRequest) {
            DislikeRequest dislikeRequest = (DislikeRequest) object;
            // Two requests match when both lists are null or the lists are equal element by
            // element. The article id is not compared, so dislikes of different articles with the
            // same reasons match.
            if (this.dislikeItems == null) {
                if (dislikeRequest.dislikeItems == null) {
                    return true;
                }
            } else if (this.dislikeItems.equals(dislikeRequest.dislikeItems)) {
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
    public final boolean shouldSend() {
        // The request is always sent, even with an empty item list; in that case getBody returns
        // null.
        return true;
    }

    @Override
    public final String getBaseUrl() {
        StringBuilder sb = new StringBuilder(DefaultInfoFlowRequest.getHost());
        sb.append("article/");
        sb.append(this.mArticleId);
        sb.append('/');
        sb.append("notin?");
        sb.append(DefaultInfoFlowRequest.getAppParam());
        sb.append("&uc_param_str=");
        NetworkManager.getInstance();
        sb.append(UrlEncryptHelper.getUcParamStr());
        // params must be non-null here, because its URL parameter map is read while building the
        // URL.
        sb.append(UrlParamsBuilder.buildQuery(this.params.getUrlParamsMap()));
        return sb.toString();
    }

    @Override
    public final byte[] getBody() {
        Throwable th;
        if (this.dislikeItems == null || this.dislikeItems.isEmpty()) {
            return null;
        }
        try {
            JSONArray jSONArray = new JSONArray();
            for (DislikeItem dislikeItem : this.dislikeItems) {
                JSONObject jSONObject = new JSONObject();
                jSONObject.put("type", dislikeItem.getType());
                // Unlike the report variant, code is put with its own type rather than turned into
                // a string.
                jSONObject.put("code", dislikeItem.getCode());
                jSONObject.put("msg", dislikeItem.getMessage());
                jSONArray.put(jSONObject);
            }
            JSONObject bodyJson = new JSONObject();
            bodyJson.put("infos", jSONArray);
            String bodyText = bodyJson.toString();
            if (TextUtils.isEmpty(bodyText)) {
                return null;
            }
            // The JSON text is gzip-compressed and returned without encryption. A JSONException or
            // IOException makes the method return null.
            ByteArrayOutputStream byteArrayOutputStream = new ByteArrayOutputStream();
            GZIPOutputStream gZIPOutputStream = new GZIPOutputStream(byteArrayOutputStream);
            gZIPOutputStream.write(bodyText.getBytes("utf-8"));
            gZIPOutputStream.close();
            return byteArrayOutputStream.toByteArray();
        } catch (JSONException e) {
            th = e;
        } catch (IOException e2) {
            th = e2;
        }
        return null;
    }
}
