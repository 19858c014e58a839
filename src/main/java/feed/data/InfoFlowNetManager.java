/*
 * Wraps the info-flow network API behind a process-wide singleton. It fills in default parameters,
 * turns placeholder values into what the API expects, and passes the caller's ResponseListener
 * straight through, so responses come back on whatever thread the API uses. It also configures the
 * API's app name, coordinates and device field.
 */
package feed.data;

import android.content.Context;
import android.text.TextUtils;

import com.lu.news.uc.bean.UcConfigEntity;
import com.uc.application.infoflow.model.bean.InfoflowEvStatItem;
import com.uc.application.infoflow.model.network.api.InfoFlowNetWorkApi;
import com.uc.application.infoflow.model.network.api.InfoFlowParameters;
import com.uc.application.infoflow.model.network.api.ResponseListener;
import com.uc.application.infoflow.model.network.bean.ErrorReason;
import com.uc.application.infoflow.model.network.response.InfoFlowNetResponse;

import java.util.List;

import app.util.DeviceInfoCache;

import org.json.JSONObject;

public class InfoFlowNetManager {

    /**
     * holder - 单例
     */
    public static class SingletonHolder {
        public static final InfoFlowNetManager INSTANCE = new InfoFlowNetManager();
    }

    /**
     * 获取单例对象
     */
    public static InfoFlowNetManager getInstance() {
        return SingletonHolder.INSTANCE;
    }

    public InfoFlowNetManager() {
    }

    /**
     * A null stats list sends nothing. Null params are replaced by the empty parameter set.
     */
    public static void sendEvents(List<InfoflowEvStatItem> stats,
                                  InfoFlowParameters params,
                                  final ResponseListener responseListener) {
        if (stats == null) {
            return;
        }

        if (params == null) {
            params = InfoFlowParameters.getEmpty();
        }

        // Without a caller listener, a listener that does nothing is supplied and the result is
        // ignored.
        if (responseListener == null) {
            InfoFlowNetWorkApi.sendClientEvent(stats, params, new ResponseListener() {

                @Override
                public void onResponse(InfoFlowNetResponse<JSONObject> response) {

                }

                @Override
                public void onErrorResponse(ErrorReason failReason) {
                }
            });
        } else {
            InfoFlowNetWorkApi.sendClientEvent(stats, params, responseListener);
        }
    }

    public void requestArticles(long channelId,
                                InfoFlowParameters params,
                                final ResponseListener responseListener) {
        // Both values are read before any defaults are applied. A null params object gives an
        // empty recoid and method "new".
        String recoid = params == null ? "" : params.getUrlParams("recoid=", "");
        String method = params == null ? "new" : params.getUrlParams("method=", "new");

        // Without params, a set is built with count 20 and the method and recoid chosen above.
        if (params == null) {
            params = new InfoFlowParameters();
            params.putUrlParams("count=", 20);
            params.putUrlParams("method=", method);
            params.putUrlParams("recoid=", recoid);
        }

        // Worked example: ArticleChannelLoader with null params and refresh false sends recoid
        // "recoid" and method "his". The request then goes out with an empty recoid and isNewData
        // false.
        boolean isNewData = TextUtils.equals(method, "new");
        InfoFlowNetWorkApi.requestChannelArticle(channelId, TextUtils.equals(recoid, "recoid") ? "" : recoid,
                isNewData, true, false, "", params, responseListener);
    }

    /**
     * 请求频道列表
     */
    public void requestChannels(InfoFlowParameters params, final ResponseListener listener) {
        // Null params become the empty parameter set before the channel list is requested.
        if (params == null) {
            params = InfoFlowParameters.getEmpty();
        }

        InfoFlowNetWorkApi.requestChannelList(params, listener);
    }


    /**
     * Builds a new config holding only the coordinates, so the app name comes from a default
     * UcConfigEntity. The API is then initialized again.
     */
    public void setLocation(Context context, double latitude, double longitude) {
        UcConfigEntity config = new UcConfigEntity();
        config.setLatitude(latitude);
        config.setLongitude(longitude);
        initWithConfig(context, config);
    }

    /**
     * 初始化网络接口，并设置应用名、位置和设备标识
     */
    public void initWithConfig(Context context, UcConfigEntity config) {
        // The API is initialized before its settings are read. A null config falls back to a
        // default UcConfigEntity.
        InfoFlowNetWorkApi.init(context);
        if (config == null) {
            config = new UcConfigEntity();
        }
        InfoFlowNetWorkApi.getSetting().setAppname(config.getRegisterName())
                .setGeo(config.getLatitude(), config.getLongitude())
                .setImei(DeviceInfoCache.getInstance().getIpAddress(context));
    }
}
