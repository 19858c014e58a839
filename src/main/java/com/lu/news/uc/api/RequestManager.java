/*
 * Wraps the info-flow network API in one shared instance that fills in default parameters before
 * each request. initial runs first: it initializes the API with a context and sets the app name,
 * location and IMEI used by later requests. Each request method substitutes empty or default
 * InfoFlowParameters for null and hands the caller's ResponseListener straight to the API, so
 * responses arrive on whatever thread the API uses.
 */
package com.lu.news.uc.api;

import android.content.Context;
import android.text.TextUtils;

import com.lu.news.uc.bean.UcConfigEntity;
import com.lu.utils.SystemConfigure;
import com.uc.application.infoflow.model.bean.InfoflowEvStatItem;
import com.uc.application.infoflow.model.network.api.InfoFlowNetWorkApi;
import com.uc.application.infoflow.model.network.api.InfoFlowParameters;
import com.uc.application.infoflow.model.network.api.ResponseListener;
import com.uc.application.infoflow.model.network.bean.ErrorReason;
import com.uc.application.infoflow.model.network.response.InfoFlowNetResponse;

import java.util.List;

import org.json.JSONObject;

/**
 * uc头条的请求帮助类
 */
public class RequestManager {

    /**
     * Holder idiom: the instance is created when Holder is first loaded, which the JVM makes lazy
     * and thread-safe without locking.
     */
    private static class Holder {
        final static RequestManager mInstance = new RequestManager();
    }

    public static RequestManager getInstance() {
        return Holder.mInstance;
    }

    private RequestManager() {
    }

    public void initial(Context context, double latitude, double longitude) {
        UcConfigEntity configEntity = new UcConfigEntity();
        configEntity.setLatitude(latitude);
        configEntity.setLongitude(longitude);
        initial(context, configEntity);
    }

    public void initial(Context context, UcConfigEntity configEntity) {
        InfoFlowNetWorkApi.init(context);
        // A null config falls back to a default entity, so the settings below are still applied.
        if (configEntity == null) {
            configEntity = new UcConfigEntity();
        }
        InfoFlowNetWorkApi.getSetting().setAppname(configEntity.getRegisterName())
                .setGeo(configEntity.getLatitude(), configEntity.getLongitude())
                .setImei(SystemConfigure.getInstance().getIMEI(context));
    }

    /**
     * 频道列表数据
     *
     * @param infoFlowParameters 参数体
     * @param responseListener   回调
     */
    public void getChannelList(InfoFlowParameters infoFlowParameters, ResponseListener responseListener) {
        if (infoFlowParameters == null) {
            infoFlowParameters = InfoFlowParameters.getEmpty();
        }
        InfoFlowNetWorkApi.requestChannelList(infoFlowParameters, responseListener);
    }

    /*
     * 频道的新闻列表
     * @param channelId 频道id
     * @param infoFlowParameters 参数体
     * @param responseListener 回调
     */
    public void getArticleList(long channelId, InfoFlowParameters infoFlowParameters, ResponseListener responseListener) {
        // Read before any defaults are built: with null parameters, recoid is "" and method is
        // "new".
        String recoid = infoFlowParameters == null ? "" : infoFlowParameters.getUrlParams("recoid=", "");
        String method = infoFlowParameters == null ? "new" : infoFlowParameters.getUrlParams("method=", "new");

        if (infoFlowParameters == null) {
            // Only a null parameter set gets the default count of 20; parameters supplied by the
            // caller are used unchanged.
            infoFlowParameters = new InfoFlowParameters();
            infoFlowParameters.putUrlParams("count=", 20);
            infoFlowParameters.putUrlParams("method=", method);
            infoFlowParameters.putUrlParams("recoid=", recoid);
        }

        // Any method value other than "new" sends false here.
        boolean isNewMethod = TextUtils.equals(method, "new");
        boolean isNeedArticle = true;
        boolean isContentFormServer = false;
        String city = "";
        //recoid 为 "recoid" 时按空值请求
        recoid = TextUtils.equals(recoid, "recoid") ? "" : recoid;
        InfoFlowNetWorkApi.requestChannelArticle(channelId, recoid, isNewMethod, isNeedArticle, isContentFormServer, city, infoFlowParameters, responseListener);
    }

    public void getArticle(String articleId, InfoFlowParameters infoFlowParameters, ResponseListener responseListener) {
        if (infoFlowParameters == null) {
            infoFlowParameters = InfoFlowParameters.getEmpty();
        }
        InfoFlowNetWorkApi.requestArticle(articleId, infoFlowParameters, responseListener);
    }

    public void getArticleRelated(InfoFlowParameters infoFlowParameters, String id, ResponseListener responseListener) {
        if (infoFlowParameters == null) {
            infoFlowParameters = new InfoFlowParameters();
            // Related articles default to 5 per request when no parameters are given.
            infoFlowParameters.putUrlParams("count=", 5);
        }
        InfoFlowNetWorkApi.requestArticleRelated(id, infoFlowParameters, responseListener);
    }

    public static void sendReadingOften(List<InfoflowEvStatItem> logInfo, InfoFlowParameters infoFlowParameters, ResponseListener responseListener) {
        // Nothing is sent for a null log list.
        if (logInfo == null) return;
        if (infoFlowParameters == null) {
            infoFlowParameters = InfoFlowParameters.getEmpty();
        }
        if (responseListener == null) {
            // A no-op listener stands in for a missing one, so the API always gets a callback
            // target.
            responseListener = new ResponseListener() {
                @Override
                public void onResponse(InfoFlowNetResponse<JSONObject> response) {

                }

                @Override
                public void onErrorResponse(ErrorReason failReason) {

                }
            };
        }
        InfoFlowNetWorkApi.sendClientEvent(logInfo, infoFlowParameters, responseListener);
    }

    /**
     * 城市列表
     */
    public void getCity(Context context, ResponseListener responseListener) {
        // Re-initializes the API with the given context on every call before requesting cities
        // with empty parameters.
        InfoFlowNetWorkApi.init(context);
        InfoFlowParameters infoFlowParameters = InfoFlowParameters.getEmpty();
        InfoFlowNetWorkApi.requestInfoFlowCity(infoFlowParameters, responseListener);
    }
}
