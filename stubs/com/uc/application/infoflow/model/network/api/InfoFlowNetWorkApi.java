package com.uc.application.infoflow.model.network.api;

import android.content.Context;

import com.uc.application.infoflow.model.bean.InfoflowEvStatItem;
import com.uc.application.infoflow.model.network.RequestDispatcher;
import com.uc.application.infoflow.model.network.request.ArticleDetailRequest;
import com.uc.application.infoflow.model.network.request.ChannelListRequest;
import com.uc.application.infoflow.model.network.request.ChannelRequest;
import com.uc.application.infoflow.model.network.request.CityListRequest;
import com.uc.application.infoflow.model.network.request.EventStatRequest;
import com.uc.application.infoflow.model.network.request.RelatedArticlesRequest;
import com.uc.application.infoflow.model.network.transport.NetworkManager;

import java.util.List;

/** Stand-in for the UC infoflow news SDK, which no registry serves: its entry points, each handing one of the
 * project's request classes to the RequestDispatcher. */
public final class InfoFlowNetWorkApi {
    public static void init(Context context) {
        Context app = context.getApplicationContext() != null ? context.getApplicationContext() : context;
        NetworkManager.getInstance().mContext = app;
        NetworkManager.getUrlEncryptHelper().mContext = app;
    }

    public static InfoFlowNetworkSetting getSetting() {
        return NetworkManager.getUrlEncryptHelper().getSetting();
    }

    public static void requestChannelList(InfoFlowParameters params, ResponseListener listener) {
        RequestDispatcher.getInstance().submit(new ChannelListRequest(params(params), listener));
    }

    public static void requestChannelArticle(long channelId, String recoId, boolean isNew, boolean needArticle,
                                             boolean contentFromServer, String city, InfoFlowParameters params,
                                             ResponseListener listener) {
        ChannelRequest request = new ChannelRequest(listener, params(params));
        request.channelId = channelId;
        request.recoId = recoId;
        request.isNew = isNew;
        request.mCityName = city;
        request.params = params(params);
        RequestDispatcher.getInstance().submit(request);
    }

    public static void requestArticle(String articleId, InfoFlowParameters params, ResponseListener listener) {
        RequestDispatcher.getInstance().submit(new ArticleDetailRequest(articleId, params(params), listener));
    }

    public static void requestArticleRelated(String articleId, InfoFlowParameters params, ResponseListener listener) {
        RelatedArticlesRequest request = new RelatedArticlesRequest(params(params), listener);
        request.mArticleId = articleId;
        request.params = params(params);
        request.timestamp = System.currentTimeMillis();
        RequestDispatcher.getInstance().submit(request);
    }

    public static void requestInfoFlowCity(InfoFlowParameters params, ResponseListener listener) {
        RequestDispatcher.getInstance().submit(new CityListRequest(params(params), listener));
    }

    public static void sendClientEvent(List<InfoflowEvStatItem> items, InfoFlowParameters params, ResponseListener listener) {
        EventStatRequest request = new EventStatRequest(listener, params(params));
        request.statItems = items;
        RequestDispatcher.getInstance().submit(request);
    }

    private static InfoFlowParameters params(InfoFlowParameters params) {
        return params == null ? InfoFlowParameters.getEmpty() : params;
    }
}
