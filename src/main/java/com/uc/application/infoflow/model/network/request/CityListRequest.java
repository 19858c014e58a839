/*
 * Describes a GET request for the city list, built from the host, "cities", the shared app
 * parameters and the UrlEncryptHelper param string. It has no fields of its own, is always sent,
 * and matches any other CityListRequest.
 */
package com.uc.application.infoflow.model.network.request;

import com.uc.application.infoflow.model.network.framework.DefaultInfoFlowRequest;
import com.uc.application.infoflow.model.network.transport.NetworkManager;
import com.uc.application.infoflow.model.network.transport.UrlEncryptHelper;
import com.uc.application.infoflow.model.network.api.InfoFlowParameters;
import com.uc.application.infoflow.model.network.api.ResponseListener;

public final class CityListRequest extends DefaultInfoFlowRequest {
    public CityListRequest(InfoFlowParameters infoflowParameters, ResponseListener responseListener) {
        super(responseListener, infoflowParameters);
    }

    @Override
    public final boolean matches(Object obj) {
        // A null argument is rejected here. instanceof would already give false for null, so the
        // result is the same either way.
        if (obj == null) {
            return false;
        }
        if (obj instanceof CityListRequest) {
            return true;
        }
        return false;
    }

    @Override
    public final String getRequestMethod() {
        return "GET";
    }

    @Override
    public final boolean shouldSend() {
        return true;
    }

    @Override
    public final String getBaseUrl() {
        StringBuilder sb = new StringBuilder(DefaultInfoFlowRequest.getHost());
        sb.append("cities");
        sb.append("?");
        sb.append(DefaultInfoFlowRequest.getAppParam());
        sb.append("&uc_param_str=");
        NetworkManager.getInstance();
        sb.append(UrlEncryptHelper.getUcParamStr());
        return sb.toString();
    }
}
