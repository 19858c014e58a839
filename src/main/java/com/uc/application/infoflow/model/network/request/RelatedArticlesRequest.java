/*
 * Fetches articles related to one article with a GET to "article/<id>/related". The query holds
 * the shared app parameters, the UrlEncryptHelper param string and the URL parameters from the
 * params field. Callers set mArticleId and params after construction, and the request is skipped
 * when the id is null or empty.
 */
package com.uc.application.infoflow.model.network.request;

import android.text.TextUtils;

import com.uc.application.infoflow.model.network.UrlParamsBuilder;
import com.uc.application.infoflow.model.network.framework.DefaultInfoFlowRequest;
import com.uc.application.infoflow.model.network.transport.NetworkManager;
import com.uc.application.infoflow.model.network.transport.UrlEncryptHelper;
import com.uc.application.infoflow.model.network.api.InfoFlowParameters;
import com.uc.application.infoflow.model.network.api.ResponseListener;

public final class RelatedArticlesRequest extends DefaultInfoFlowRequest {
    /**
     * This value is not used in the URL; it only tells otherwise identical requests apart in
     * matches.
     */
    public long timestamp;
    public InfoFlowParameters params;
    public String mArticleId;

    public RelatedArticlesRequest(InfoFlowParameters params, ResponseListener responseListener) {
        super(responseListener, params);
    }

    @Override
    public final boolean matches(Object object) {
        if (object instanceof RelatedArticlesRequest) {
            RelatedArticlesRequest relatedArticlesRequest = (RelatedArticlesRequest) object;
            // Two requests match only when both the article id and the timestamp are equal.
            // mArticleId must be non-null here, because equals is called on it.
            if (this.mArticleId.equals(relatedArticlesRequest.mArticleId) && this.timestamp == relatedArticlesRequest.timestamp) {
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
        return !TextUtils.isEmpty(this.mArticleId);
    }

    @Override
    public final String getBaseUrl() {
        StringBuilder sb = new StringBuilder(DefaultInfoFlowRequest.getHost());
        sb.append("article/");
        sb.append(this.mArticleId);
        sb.append("/related");
        sb.append("?");
        sb.append(DefaultInfoFlowRequest.getAppParam());
        sb.append("&uc_param_str=");
        NetworkManager.getInstance();
        sb.append(UrlEncryptHelper.getUcParamStr());
        // params must be set before this call, because its URL parameter map is read here.
        sb.append(UrlParamsBuilder.buildQuery(this.params.getUrlParamsMap()));
        return sb.toString();
    }
}
