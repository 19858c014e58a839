/*
 * Base request that turns raw HTTP outcomes into listener callbacks. onResponse decodes the body
 * and has the subclass parse a status, then posts either a DeliverResponseTask with the parsed
 * JSON or a DeliverErrorTask; onError posts the error. Either path may first throw RetryException
 * through the per-request RetryHandler, which allows one retry and skips delivery for that
 * attempt. getFullUrl appends the access token and, under HTTPS, the imei parameter to the
 * subclass's base URL.
 */
package com.uc.application.infoflow.model.network.framework;

import android.text.TextUtils;

import com.uc.application.infoflow.model.network.api.InfoFlowNetWorkApi;
import com.uc.application.infoflow.model.network.api.InfoFlowNetworkSetting;
import com.uc.application.infoflow.model.network.api.ResponseListener;
import com.uc.application.infoflow.model.network.bean.ErrorReason;
import com.uc.application.infoflow.model.network.bean.Status;
import com.uc.application.infoflow.model.network.response.InfoFlowNetResponse;
import com.uc.application.infoflow.model.network.transport.NetworkManager;
import com.uc.application.infoflow.model.network.transport.UrlEncryptHelper;
import com.uc.application.infoflow.model.util.NetworkUtil;
import com.uc.application.infoflow.model.util.TaskDispatcher;

import org.json.JSONObject;

public abstract class AbstractInfoFlowRequest implements InfoFlowRequest {
    public ResponseListener listener;
    /**
     * Copied into the extra of every delivered response and error.
     */
    public Object extraParam;

    private RequestState state;
    private RetryHandler retryHandler;

    public AbstractInfoFlowRequest(ResponseListener listener, Object extraParam) {
        this.extraParam = extraParam;
        this.state = RequestState.INIT;
        this.listener = listener;
        this.retryHandler = new RetryHandler();
    }

    /**
     * Does nothing without a listener. Otherwise the extra is attached now, and the URL is added
     * later when the task runs.
     */
    private void deliverError(ErrorReason reason) {
        if (this.listener != null) {
            reason.setExtra(extraParam);
            TaskDispatcher.postTask(2, new DeliverErrorTask(this, reason));
        }
    }

    /**
     * Subclasses may return false to turn retries off for both the error and the response path.
     */
    public boolean shouldRetry() {
        return true;
    }

    @Override
    public void onError(ErrorReason reason) throws RetryException {
        // A retry happens only while connected. A thrown RetryException skips deliverError, so the
        // listener hears nothing about the first failure.
        if (shouldRetry() && NetworkUtil.isConnected2()) {
            this.retryHandler.handleRetry();
        }
        deliverError(reason);
    }

    @Override
    public byte[] getBody() {
        return null;
    }

    public abstract boolean matches(Object obj);

    @Override
    public void onResponse(byte[] body) throws RetryException {
        String bodyText;
        // A null or empty body becomes an empty string, which then goes through parseStatus like
        // any other text.
        if (body == null || body.length == 0) {
            bodyText = "";
        } else {
            try {
                bodyText = new String(body);
            } catch (OutOfMemoryError e) {
                ErrorReason reason = ErrorReason.dataError(-1003, "outOfMemory");
                deliverError(reason);
                return;
            }
        }
        new StringBuilder("Response Body: ").append(bodyText);
        Status status = this.parseStatus(bodyText);
        // A status that cannot be parsed uses up the one retry. Once the retry is spent, a Status
        // is built from ILLEGAL_DATA and the body text instead.
        if (status == null) {
            if (this.shouldRetry()) {
                this.retryHandler.handleRetry();
            }
            status = new Status(ErrorReason.ILLEGAL_DATA, bodyText);
        }
        // Status 0 means success; without a listener the parsed result is dropped.
        if (status.getStatus() == 0) {
            if (this.listener != null) {
                JSONObject resultJson = parseJson(bodyText);
                InfoFlowNetResponse response = new InfoFlowNetResponse();
                response.setResult(resultJson);
                response.setExtra(this.extraParam);
                TaskDispatcher.postTask(2, new DeliverResponseTask(this, response));
            }
            return;
        }
        ErrorReason reason = ErrorReason.dataError(status.getStatus(), status.getMessage());
        deliverError(reason);
    }

    @Override
    public final void onRestricted() {
        if (this.listener != null) {
            ErrorReason reason = ErrorReason.dataError(ErrorReason.REQUEST_RESTRICTED, "");
            reason.setExtra(this.extraParam);
            this.listener.onErrorResponse(reason);
        }

    }

    public final void setState(RequestState state) {
        this.state = state;
    }


    public final RequestState getState() {
        return this.state;
    }

    public abstract JSONObject parseJson(String str);

    public abstract Status parseStatus(String str);

    @Override
    public final String getFullUrl() {
        String baseUrl = getBaseUrl();
        // Base URLs carrying the parameter-string marker are rewritten by decryptUcParams, and
        // their spaces are encoded as %20.
        if (!TextUtils.isEmpty(baseUrl) && baseUrl.contains("uc_param_str=")) {
            NetworkManager.getUrlEncryptHelper();
            baseUrl = (UrlEncryptHelper.decryptUcParams(baseUrl)).replace(" ", "%20");
        }
        NetworkManager.getUrlEncryptHelper();
        String accessToken = InfoFlowNetWorkApi.getSetting().getAccessToken();

        // Parameters are joined with '&', never '?'. For example, base "…/list?a=1" with token "t"
        // gives "…/list?a=1&access_token=t".
        if (!TextUtils.isEmpty(baseUrl) && !TextUtils.isEmpty(accessToken)) {
            baseUrl += String.format("&access_token=%s", accessToken);
        }
        if (InfoFlowNetworkSetting.getEncryptMethod().equals(InfoFlowNetworkSetting.EncryptMethod.HTTPS)) {
            baseUrl += "&imei=" + NetworkManager.getUrlEncryptHelper().getSetting().getGeneralParamMap().get("imei");
        }
        return baseUrl;
    }

    /**
     * Checks identity first, then the subclass's matches, so two objects describing the same
     * request compare equal.
     */
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        return matches(obj);
    }

    public String toString() {
        return getClass().getSimpleName() + " state:" + this.state;
    }
}
