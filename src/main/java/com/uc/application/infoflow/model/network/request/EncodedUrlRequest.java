/*
 * Posts to a caller-supplied URL after UrlEncryptHelper.decryptUcParams has processed it and
 * spaces have been escaped. The response body is not parsed: parseJson returns null and
 * parseStatus always reports status 0. The request is skipped when the URL is null or empty, and
 * any two instances match.
 */
package com.uc.application.infoflow.model.network.request;

import android.text.TextUtils;

import com.uc.application.infoflow.model.network.framework.AbstractInfoFlowRequest;
import com.uc.application.infoflow.model.network.transport.NetworkManager;
import com.uc.application.infoflow.model.network.transport.UrlEncryptHelper;
import com.uc.application.infoflow.model.network.api.ResponseListener;
import com.uc.application.infoflow.model.network.bean.Status;

import org.json.JSONObject;

public final class EncodedUrlRequest extends AbstractInfoFlowRequest {
    private final String originalUrl;

    public EncodedUrlRequest(String str, Object obj, ResponseListener responseListener) {
        super(responseListener, obj);
        this.originalUrl = str;
    }

    @Override
    public final boolean matches(Object obj) {
        if (obj instanceof EncodedUrlRequest) {
            return true;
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
        return !TextUtils.isEmpty(this.originalUrl);
    }

    @Override
    public final Status parseStatus(String str) {
        return new Status(0);
    }

    @Override
    public final String getBaseUrl() {
        NetworkManager.getInstance();
        // Each space becomes %20, so "a b" turns into "a%20b"; this step changes no other
        // character.
        return UrlEncryptHelper.decryptUcParams(this.originalUrl).replace(" ", "%20");
    }
}
