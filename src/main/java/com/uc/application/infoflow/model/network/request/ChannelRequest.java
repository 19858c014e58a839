/*
 * Builds the GET request that loads one channel's article feed. Callers fill the public fields
 * after construction. getBaseUrl reads them to put the channel id in the path, and recoid, method,
 * auto, an optional city name and the extra URL parameters from params in the query. Two requests
 * match on channel id and isNew alone, and retry is turned off for automatic refreshes.
 */
package com.uc.application.infoflow.model.network.request;

import android.text.TextUtils;

import com.uc.application.infoflow.model.network.UrlParamsBuilder;
import com.uc.application.infoflow.model.network.framework.DefaultInfoFlowRequest;
import com.uc.application.infoflow.model.network.transport.NetworkManager;
import com.uc.application.infoflow.model.network.transport.UrlEncryptHelper;
import com.uc.application.infoflow.model.network.api.InfoFlowParameters;
import com.uc.application.infoflow.model.network.api.ResponseListener;

import java.net.URLEncoder;

public final class ChannelRequest extends DefaultInfoFlowRequest {
    public boolean autoRefresh;
    public String mCityName;
    public long channelId;
    public InfoFlowParameters params;
    public String recoId;
    public boolean renew;
    public boolean isNew;

    public ChannelRequest(ResponseListener responseListener, InfoFlowParameters infoflowParameters) {
        super(responseListener, infoflowParameters);
    }

    @Override
    public final boolean matches(Object matchObject) {
        if (matchObject instanceof ChannelRequest) {
            ChannelRequest channelRequest = (ChannelRequest) matchObject;
            // Matching ignores recoId, renew, autoRefresh and the city, so requests that differ
            // only in those fields match.
            if (this.isNew == channelRequest.isNew && this.channelId == channelRequest.channelId) {
                return true;
            }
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
        sb.append("channel/");
        sb.append(this.channelId);
        sb.append("?recoid=");
        // A null recoId is sent as an empty value, which gives "recoid=&".
        sb.append(this.recoId == null ? "" : this.recoId);
        sb.append("&");
        StringBuilder methodParam = new StringBuilder();
        // renew takes precedence over isNew: renew=true gives method=renew whatever isNew is.
        // Otherwise isNew=true gives method=new and isNew=false gives method=his.
        if (this.renew) {
            methodParam.append("method=renew");
        } else {
            methodParam.append("method=");
            methodParam.append(this.isNew ? "new" : "his");
        }
        sb.append(methodParam.toString());
        sb.append("&");
        sb.append(DefaultInfoFlowRequest.getAppParam());
        sb.append("&auto=");
        sb.append(this.autoRefresh ? 1 : 0);
        sb.append("&uc_param_str=");
        NetworkManager.getInstance();
        sb.append(UrlEncryptHelper.getUcParamStr());
        if (!TextUtils.isEmpty(this.mCityName)) {
            // The city name is percent-encoded with the platform-default URLEncoder.encode. It is
            // left out entirely when null or empty.
            String encode = URLEncoder.encode(this.mCityName);
            sb.append("&city_name=");
            sb.append(encode);
        }
        // params must be set before this point, because its URL parameter map is read here and
        // appended through UrlParamsBuilder.buildQuery.
        sb.append(UrlParamsBuilder.buildQuery(this.params.getUrlParamsMap()));
        return sb.toString();
    }

    @Override
    public final boolean shouldRetry() {
        return !this.autoRefresh;
    }
}
