/*
 * Builds the GET request that fetches one article by its id from the info-flow host. The URL is
 * the host, then "article/" and the id, then the shared app parameters, a millisecond timestamp
 * and the param string from UrlEncryptHelper. The request is not sent when the id is null or
 * empty.
 */
package com.uc.application.infoflow.model.network.request;

import android.text.TextUtils;

import com.uc.application.infoflow.model.network.framework.DefaultInfoFlowRequest;
import com.uc.application.infoflow.model.network.transport.NetworkManager;
import com.uc.application.infoflow.model.network.transport.UrlEncryptHelper;
import com.uc.application.infoflow.model.network.api.InfoFlowParameters;
import com.uc.application.infoflow.model.network.api.ResponseListener;

public final class ArticleDetailRequest extends DefaultInfoFlowRequest {
    private String mArticleId;

    public ArticleDetailRequest(String articleId, InfoFlowParameters params, ResponseListener responseListener) {
        super(responseListener, params);
        this.mArticleId = articleId;
    }

    /**
     * Any two ArticleDetailRequest instances match, whatever their article ids are.
     */
    @Override
    public final boolean matches(Object object) {
        if (object instanceof ArticleDetailRequest) {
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
        return !TextUtils.isEmpty(this.mArticleId);
    }

    @Override
    public final String getBaseUrl() {
        // The current time goes into _tm, so two URLs built in different milliseconds differ even
        // when the article id is the same.
        long currentTimeMillis = System.currentTimeMillis();
        StringBuilder sb = new StringBuilder(DefaultInfoFlowRequest.getHost());
        sb.append("article/");
        sb.append(this.mArticleId);
        sb.append("?");
        sb.append(DefaultInfoFlowRequest.getAppParam());
        sb.append("&_tm=");
        sb.append(currentTimeMillis);
        sb.append("&uc_param_str=");
        NetworkManager.getInstance();
        sb.append(UrlEncryptHelper.getUcParamStr());
        return sb.toString();
    }
}
