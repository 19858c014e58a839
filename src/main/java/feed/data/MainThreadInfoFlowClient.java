/*
 * Moves info-flow network results onto the Android main thread. Each request goes through the
 * InfoFlowNetManager singleton, and every response or error is wrapped in a Runnable and posted to
 * a main-looper Handler. Article responses are parsed from the "data" object, while channel
 * responses are parsed from the whole result. Creating a client also configures the shared network
 * manager, either with coordinates or with a full config.
 */
package feed.data;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import com.lu.news.uc.bean.UcConfigEntity;
import com.uc.application.infoflow.model.bean.channellist.ChannelList;
import com.uc.application.infoflow.model.bean.dataitem.Data;
import com.uc.application.infoflow.model.network.api.InfoFlowParameters;
import com.uc.application.infoflow.model.network.api.ResponseListener;
import com.uc.application.infoflow.model.network.bean.ErrorReason;
import com.uc.application.infoflow.model.network.response.InfoFlowNetResponse;
import com.uc.application.infoflow.model.util.InfoFlowJsonConstDef;

import org.json.JSONObject;

import app.channel.callback.ChannelListListener;
import app.channel.callback.DataListener;

public class MainThreadInfoFlowClient implements InfoFlowJsonConstDef {

    /**
     * Bound to the main looper, so every callback below runs on the UI thread whatever thread the
     * network layer replies on.
     */
    public Handler mainHandler;

    /**
     * The handler is created before the null check, so requests can still post results. With a
     * null context, however, the network manager's location is not set.
     */
    public MainThreadInfoFlowClient(Context context, double latitude, double longitude) {
        mainHandler = new Handler(Looper.getMainLooper());
        if (context == null) {
            return;
        }

        InfoFlowNetManager.getInstance().setLocation(context, latitude, longitude);
    }

    /**
     * This constructor behaves the same way, but passes a whole config to the manager.
     */
    public MainThreadInfoFlowClient(Context context, UcConfigEntity config) {
        mainHandler = new Handler(Looper.getMainLooper());
        if (context == null) {
            return;
        }

        InfoFlowNetManager.getInstance().initWithConfig(context, config);
    }

    /**
     * Drops every queued callback on this handler. A response that has not yet run is then never
     * delivered to its listener.
     */
    public void cancelPending() {
        if (mainHandler != null) {
            mainHandler.removeCallbacksAndMessages(null);
        }
    }

    /**
     * 请求文章列表
     *
     * @param channelId    频道id
     * @param params       请求参数
     * @param dataListener 回调
     */
    public void requestArticles(long channelId,
                                InfoFlowParameters params,
                                final DataListener dataListener) {
        InfoFlowNetManager.getInstance().requestArticles(channelId, params, new ResponseListener() {
            @Override
            public void onResponse(final InfoFlowNetResponse<JSONObject> response) {
                // Parsing happens inside the posted task, on the main thread. A null result gives
                // null data, which ArticleListLoader treats as a failure.
                Runnable task = new Runnable() {
                    public void run() {
                        Data feedData = null;
                        if (response.getResult() != null) {
                            JSONObject jsonObject = response.getResult().optJSONObject("data");
                            feedData = Data.parse(jsonObject);
                        }

                        if (dataListener != null) {
                            dataListener.onDataReceived(feedData);
                        }
                    }
                };
                // Posting keeps the order of delivery and lets cancelPending drop results that
                // have not run yet.
                mainHandler.post(task);
            }

            @Override
            public void onErrorResponse(final ErrorReason failReason) {
                Runnable task = new Runnable() {
                    public void run() {
                        if (dataListener != null) {
                            // Errors reach the listener through onError as the reason text.
                            dataListener.onError(failReason == null ? "error, failReason empty" : failReason.toString());
                        }
                    }
                };
                // The error is posted the same way as a success, so listeners always run on the
                // main thread.
                mainHandler.post(task);
            }
        });
    }

    /**
     * 请求频道列表
     *
     * @param params          请求参数
     * @param channelListener 回调
     */
    public void requestChannels(InfoFlowParameters params, final ChannelListListener channelListener) {
        InfoFlowNetManager.getInstance().requestChannels(params, new ResponseListener() {
            @Override
            public void onResponse(final InfoFlowNetResponse<JSONObject> response) {
                Runnable task = new Runnable() {
                    public void run() {
                        ChannelList channelList = null;
                        if (response.getResult() != null) {
                            // The channel list is parsed from the whole result object, not from a
                            // "data" child.
                            JSONObject json = response.getResult();
                            channelList = ChannelList.parseChannelList(json);
                        }

                        if (channelListener != null) {
                            // A null list is passed when the response had no result.
                            channelListener.onChannelsLoaded(channelList);
                        }
                    }
                };
                mainHandler.post(task);
            }

            @Override
            public void onErrorResponse(final ErrorReason failReason) {
                Runnable task = new Runnable() {
                    public void run() {
                        if (channelListener != null) {
                            // The listener is told first, with no reason; the reason text is only
                            // logged.
                            channelListener.onLoadFailed();
                        }

                        String msg = failReason == null ? "error, failReason empty"
                                : failReason.toString();

                        Log.e(MainThreadInfoFlowClient.class.getSimpleName(), "onErrorResponse msg=" + msg);
                    }
                };
                // Posted like the success path, so onLoadFailed also runs on the main thread.
                mainHandler.post(task);
            }
        });
    }
}
