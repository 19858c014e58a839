/*
 * Concrete base for feed requests that ties retries to host failover. It parses bodies as JSON and
 * statuses through StatusJsonParser. On each outcome it updates the shared HostManager: a
 * RetryException advances to the next host before the resend, and any other outcome clears
 * hostSwitched. getHost resolves the host URL to use.
 */
package com.uc.application.infoflow.model.network.framework;

import android.text.TextUtils;

import com.uc.application.infoflow.model.network.api.InfoFlowNetworkSetting;
import com.uc.application.infoflow.model.network.api.InfoFlowParameters;
import com.uc.application.infoflow.model.network.api.ResponseListener;
import com.uc.application.infoflow.model.network.bean.ErrorReason;
import com.uc.application.infoflow.model.network.bean.Status;
import com.uc.application.infoflow.model.network.transport.NetworkManager;
import com.uc.application.infoflow.model.network.transport.UrlEncryptHelper;
import com.uc.application.infoflow.model.util.StatusJsonParser;

import org.json.JSONException;
import org.json.JSONObject;

public abstract class DefaultInfoFlowRequest extends AbstractInfoFlowRequest {
    public DefaultInfoFlowRequest(ResponseListener listener) {
        this(listener, null);
    }

    public DefaultInfoFlowRequest(ResponseListener listener, InfoFlowParameters parameter) {
        super(listener, parameter == null ? null : parameter.extra);
    }

    public static String getHost() {
        HostManager instance = HostManager.getInstance();
        String url = instance.hosts[instance.currentIndex].url;
        if (TextUtils.isEmpty(url)) {
            UrlEncryptHelper helper = NetworkManager.getUrlEncryptHelper();
            if (TextUtils.isEmpty(helper.url)) {
                helper.url = "m.feedserver4.example/iflow/api/v1/";
                helper.url = (InfoFlowNetworkSetting.getEncryptMethod().equals(InfoFlowNetworkSetting.EncryptMethod.HTTPS) ? "https://" : "http://") + helper.url;
            }
            url = helper.url;
        }
        new StringBuilder("getVisiteUrl : ").append(url).append(" pos : ").append(instance.currentIndex);
        return url;
    }

    /**
     * Builds the app query pair from the shared general parameter map.
     */
    public static String getAppParam() {
        return "app=" + NetworkManager.getUrlEncryptHelper().getSetting().getGeneralParamMap().get("app");
    }

    /**
     * Declared final so the HostManager bookkeeping around super always runs.
     */
    @Override
    public final void onError(ErrorReason reason) throws RetryException {
        try {
            super.onError(reason);
            HostManager.getInstance().hostSwitched = false;
        } catch (RetryException e) {
            // Moves to the next host, then rethrows so RequestTask sends again.
            HostManager.getInstance().fail();
            throw e;
        }
    }

    @Override
    public final void onResponse(byte[] body) throws RetryException {
        try {
            super.onResponse(body);
            HostManager.getInstance().hostSwitched = false;
        } catch (RetryException e) {
            HostManager.getInstance().fail();
            throw e;
        }
    }

    @Override
    public JSONObject parseJson(String str) {
        // Never returns null: empty or malformed text yields an empty JSONObject.
        if (!TextUtils.isEmpty(str)) {
            try {
                return new JSONObject(str);
            } catch (JSONException e) {
            }
        }
        return new JSONObject();
    }

    @Override
    public final Status parseStatus(String str) {
        return StatusJsonParser.parse(str);
    }
}
