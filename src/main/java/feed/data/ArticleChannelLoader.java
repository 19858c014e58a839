/*
 * Adapts the ad-loader interface to the article feed. On each load it reads the channel id,
 * location and a boolean flag from the params map. It disposes the previous article loader, then
 * builds a fresh client and loader. Finally it requests a page with default URL parameters, and
 * results reach the caller's ListChangeCallback through the loader.
 */
package feed.data;

import android.content.Context;

import com.lu.base.BaseApplication;
import com.lu.news.uc.enums.UcChannel;
import com.uc.application.infoflow.model.network.api.InfoFlowParameters;

import java.util.Map;

import app.config.ParamKeys;
import app.channel.callback.ListChangeCallback;
import app.news.adloader.AdLoader;
import app.util.Logger;

/**
 * UC 频道加载器
 */

public class ArticleChannelLoader implements AdLoader {

    /**
     * Replaced on every load; each new client also pushes the current coordinates into the shared
     * network manager.
     */
    public MainThreadInfoFlowClient client;
    public ArticleListLoader articleLoader;
    public Context context;
    /**
     * Read from the map on each load and handed to the new loader.
     */
    public boolean refreshMode;
    /**
     * Sent as the "count=" URL parameter on every request.
     */
    public int pageSize = 20;//默认单页数据为20条
    /**
     * This and the coordinates persist between loads: if a later params map omits a key, the
     * earlier value is reused.
     */
    public long channelId = 0;
    public double latitude = 0;
    public double longitude = 0;

    public ArticleChannelLoader(Context context) {
        this.context = context;
    }

    @Override
    public void load(boolean show, Map<String, Object> params, ListChangeCallback listener) {
        // The map itself must be non-null. The parameters object may be absent, in which case
        // defaults are created in applyDefaultParams.
        InfoFlowParameters infoFlowParameters = (InfoFlowParameters) params.get(ParamKeys.infoFlowParametersKey);
        // If a value has the wrong boxed type (for example an Integer under the channel id key),
        // the cast throws. The remaining keys are then skipped, and the values already read are
        // kept.
        try {
            Object refreshObject = params.get(ParamKeys.insertWeatherVideoKey);
            // Set only when the entry is a Boolean; otherwise the previous value stays.
            if (refreshObject != null && refreshObject instanceof Boolean) {
                refreshMode = (Boolean) refreshObject;
            }

            Object channelIdObject = params.get(ParamKeys.ucChannelIdKey);
            if (channelIdObject != null) {
                channelId = (long) channelIdObject;
            }
            Object latitudeObject = params.get(ParamKeys.latitudeKey);
            if (latitudeObject != null) {
                latitude = (double) latitudeObject;
            }
            Object longitudeObject = params.get(ParamKeys.longitudeKey);
            if (longitudeObject != null) {
                longitude = (double) longitudeObject;
            }
        } catch (Exception ignored) {
        }

        // Every load disposes the previous loader, then builds a new client and loader.
        // destroy() disposes the most recent loader.
        releaseLoader();
        // The client is built after the map is read, so it sees this load's coordinates.
        client = new MainThreadInfoFlowClient(context, latitude, longitude);
        //用来请求文章列表
        articleLoader = new ArticleListLoader(context, client);
        articleLoader.setPreloadEnabled(refreshMode);
        // The show flag becomes the refresh flag, which selects "new" or "his" and whether banners
        // are included.
        requestArticles(show, infoFlowParameters, listener);
    }

    /**
     * 释放资源
     */
    @Override
    public void destroy() {
        releaseLoader();
    }

    // 请求文章参数打包
    public final InfoFlowParameters applyDefaultParams(boolean refresh, InfoFlowParameters params) {
        // When no parameters are given, a fresh set gets the literal "recoid" value.
        // InfoFlowNetManager sends that value as an empty recoid.
        if (params == null) {
            params = new InfoFlowParameters();
            params.putUrlParams("recoid=", "recoid");
        }

        params.putUrlParams("count=", pageSize);
        params.putUrlParams("no_op=", 0);
        // refresh true asks for "new" items; false asks for "his".
        params.putUrlParams("method=", !refresh ? "his" : "new");
        return params;
    }

    /**
     * 请求文章 回传过来 应该是已经计算过样式
     */
    public void requestArticles(boolean refresh, InfoFlowParameters params, ListChangeCallback listener) {
        if (BaseApplication.isInitialized()) {
            // The log line is written only once the application reports it is initialized.
            Logger.info("UC 新闻 频道id" + channelId + " 频道名称：" + UcChannel.parse(channelId).getLabel());
        }
        // The listener is attached before the request starts, so the result and error callbacks
        // reach it.
        this.articleLoader.setListener(listener);
        this.articleLoader.loadArticles(refresh, channelId, applyDefaultParams(refresh, params));
    }

    /**
     * Disposes the loader's subscriptions but keeps the reference. load() then overwrites it with
     * a new loader.
     */
    public void releaseLoader() {
        if (articleLoader != null) {
            articleLoader.dispose();
        }
    }
}
