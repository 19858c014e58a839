/*
 * Issues channel, article-list, article, related-article and city requests through the
 * RequestManager singleton and turns each JSON response into a model object for a listener. Both
 * constructors initialize that singleton, so a controller is created before its requests are made.
 * Most callbacks are posted to a main-looper Handler so listeners run on the UI thread, and
 * onDestroy drops any still pending. The related-article error path and the city callbacks run on
 * the thread that delivered the response. City names are cached in shared preferences, so a later
 * failure can still be answered from the last successful list.
 */
package com.lu.news.uc.api;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.util.Log;

import com.lu.autoupdate.utils.SharedPreferenceUtils;
import com.lu.base.BaseApplication;
import com.lu.news.listener.ArticleDatasListener;
import com.lu.news.listener.ArticleItemListener;
import com.lu.news.listener.ArticleRelateListener;
import com.lu.news.listener.ChannelItemsListener;
import com.lu.news.listener.OnLoadUcCityNamesListener;
import com.lu.news.uc.bean.UcConfigEntity;
import com.uc.application.infoflow.model.bean.channellist.ChannelList;
import com.uc.application.infoflow.model.bean.dataitem.ArticleList;
import com.uc.application.infoflow.model.bean.dataitem.CityList;
import com.uc.application.infoflow.model.bean.dataitem.Data;
import com.uc.application.infoflow.model.bean.dataitem.carditem.ArticleItem;
import com.uc.application.infoflow.model.bean.local.CityItem;
import com.uc.application.infoflow.model.network.api.InfoFlowParameters;
import com.uc.application.infoflow.model.network.api.ResponseListener;
import com.uc.application.infoflow.model.network.bean.ErrorReason;
import com.uc.application.infoflow.model.network.response.InfoFlowNetResponse;
import com.uc.application.infoflow.model.util.InfoFlowJsonConstDef;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

import org.json.JSONObject;

public class RequestUCController implements InfoFlowJsonConstDef {

    /**
     * Main-thread handler used by the posted callbacks; onDestroy clears its queue.
     */
    private Handler mHandler = new Handler(Looper.getMainLooper());
    /**
     * Preference key for the comma-joined city names, written on success and read on failure.
     */
    public final static String UC_CITY_NAMES = "uc_city_names";

    public RequestUCController(Context context, double latitude, double longitude) {
        // A null context skips initialization, leaving the singleton as any earlier caller
        // configured it.
        if (context == null) return;
        RequestManager.getInstance().initial(context, latitude, longitude);
    }

    public RequestUCController(Context context, UcConfigEntity configEntity) {
        if (context == null) return;
        RequestManager.getInstance().initial(context, configEntity);
    }


    /**
     * 查询频道列表
     */
    public void showChannelRequest(InfoFlowParameters infoFlowParameters, final ChannelItemsListener channelItemsListener) {
        RequestManager.getInstance().getChannelList(infoFlowParameters, new ResponseListener() {
            @Override
            public void onResponse(final InfoFlowNetResponse<JSONObject> response) {
                Runnable runnable = new Runnable() {
                    @Override
                    public void run() {
                        ChannelList channelList = null;
                        // A response without a result yields null, which is still delivered to the
                        // listener rather than reported as an error.
                        if (response.getResult() != null) {
                            JSONObject object = response.getResult();
                            channelList = ChannelList.parseChannelList(object);
                        }
                        if (channelItemsListener != null) {
                            channelItemsListener.getChannelList(channelList);
                        }
                    }
                };
                mHandler.post(runnable);
            }

            @Override
            public void onErrorResponse(final ErrorReason failReason) {
                Runnable runnable = new Runnable() {
                    @Override
                    public void run() {
                        if (channelItemsListener != null) {
                            channelItemsListener.onRequestFail();
                        }
                        // failReason may be null; a fixed message is used in that case, so
                        // building the log text never dereferences it.
                        String text = failReason == null ? "error, failReason empty" : failReason.toString();
                        Log.e(getClass().getSimpleName(), "onErrorResponse msg=" + text);
                    }
                };
                mHandler.post(runnable);
            }
        });
    }

    /**
     * 查询新闻列表
     */
    public void showArticleListRequest(long channelId, InfoFlowParameters infoFlowParameters, final ArticleDatasListener articleListListener) {
        RequestManager.getInstance().getArticleList(channelId, infoFlowParameters, new ResponseListener() {
            @Override
            public void onResponse(final InfoFlowNetResponse<JSONObject> response) {
                Runnable runnable = new Runnable() {
                    @Override
                    public void run() {
                        Data articleDatas = null;
                        // Only the "data" child is parsed. A missing result delivers null, which
                        // MultiItemRequest treats like a failure and may retry on the Health
                        // channel.
                        if (response.getResult() != null) {
                            JSONObject object = response.getResult();
                            JSONObject dataObject = object.optJSONObject("data");
                            articleDatas = Data.parse(dataObject);
                        }
                        if (articleListListener != null) {
                            articleListListener.getDataList(articleDatas);
                        }
                    }
                };
                mHandler.post(runnable);
            }

            @Override
            public void onErrorResponse(final ErrorReason failReason) {
                Runnable runnable = new Runnable() {
                    @Override
                    public void run() {
                        if (articleListListener != null) {
                            // The error is passed on as a plain message string because the
                            // listener takes only text.
                            articleListListener.requestFailed(failReason == null ? "error, failReason empty" : failReason.toString());
                        }
                    }
                };
                mHandler.post(runnable);
            }
        });
    }

    public void showArticle(String articleId, InfoFlowParameters infoFlowParameters, final ArticleItemListener articleItemListener) {
        RequestManager.getInstance().getArticle(articleId, infoFlowParameters, new ResponseListener() {
            @Override
            public void onResponse(final InfoFlowNetResponse<JSONObject> response) {
                Runnable runnable = new Runnable() {
                    @Override
                    public void run() {
                        ArticleItem articleItem = null;
                        if (response.getResult() != null) {
                            JSONObject object = response.getResult();
                            // As with article lists, the article is parsed from the "data" child
                            // of the result.
                            JSONObject dataObject = object.optJSONObject("data");
                            articleItem = ArticleItem.parse(dataObject);
                        }
                        if (articleItemListener != null) {
                            articleItemListener.getArticleItem(articleItem);
                        }
                    }
                };
                mHandler.post(runnable);
            }

            @Override
            public void onErrorResponse(final ErrorReason failReason) {
                Runnable runnable = new Runnable() {
                    @Override
                    public void run() {
                        String text = failReason == null ? "error, failReason empty" : failReason.toString();
                        if (articleItemListener != null) {
                            articleItemListener.requestFailed(text);
                        }
                    }
                };
                mHandler.post(runnable);
            }
        });
    }

    public void showArticleRelated(String id, InfoFlowParameters infoFlowParameters, final ArticleRelateListener articleRelateListener) {
        RequestManager.getInstance().getArticleRelated(infoFlowParameters, id, new ResponseListener() {
            @Override
            public void onResponse(final InfoFlowNetResponse<JSONObject> response) {
                Runnable runnable = new Runnable() {
                    @Override
                    public void run() {
                        ArticleList articleItem = null;
                        if (response.getResult() != null) {
                            JSONObject object = response.getResult();
                            // Unlike the other parsers, ArticleList reads the whole result object,
                            // not its "data" child.
                            articleItem = ArticleList.parse(object);
                        }
                        if (articleRelateListener != null) {
                            articleRelateListener.getArticleList(articleItem);
                        }
                    }
                };
                mHandler.post(runnable);
            }

            @Override
            public void onErrorResponse(final ErrorReason failReason) {
                // This error path is not posted to the handler, so the log and the listener run on
                // the thread that delivered the error.
                String text = failReason == null ? "error, failReason empty" : failReason.toString();
                showResponse(text);
                if (articleRelateListener != null) {
                    articleRelateListener.requestFailed(text);
                }
            }
        });
    }

    /**
     * Performs a blocking GET on the given URL and returns the body as a string. It returns
     * "error: " plus the status code for any non-200 response, "empty" for a zero-length body, or
     * null if an exception is thrown. It must not run on the main thread, since Android rejects
     * network calls there.
     */
    private String getPageInfo(String js) {
        String content = null;
        InputStream inputStream = null;
        ByteArrayOutputStream outputStream = null;
        try {
            URL url = new URL(js);
            HttpURLConnection connection = (HttpURLConnection) url.openConnection();
            connection.connect();
            int respCode = connection.getResponseCode();
            if (respCode != HttpURLConnection.HTTP_OK) {
                String result = "error: " + respCode;
                return result;
            }
            inputStream = connection.getInputStream();
            outputStream = new ByteArrayOutputStream();
            byte[] buffer = new byte[1024];
            int len = 0;
            // Copies in 1 KB chunks until read returns no more bytes. A 2500-byte body, for
            // example, takes reads of 1024, 1024 and 452 bytes.
            while ((len = inputStream.read(buffer)) > 0) {
                outputStream.write(buffer, 0, len);
            }
            if (outputStream.size() > 0) {
                // Decodes the bytes with the platform default charset.
                content = new String(outputStream.toByteArray());
            } else {
                content = "empty";
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            // Streams are closed in finally so they are released on the error paths as well.
            try {
                if (inputStream != null) inputStream.close();
                if (outputStream != null) outputStream.close();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        return content;
    }

    /**
     * Static, so it needs no controller instance; RequestManager.getCity initializes the API with
     * the given context itself.
     */
    public static void getShowCityNames(final Context context, final OnLoadUcCityNamesListener onLoadUcCityNamesListener) {
        RequestManager.getInstance().getCity(context, new ResponseListener() {
            @Override
            public void onResponse(final InfoFlowNetResponse<JSONObject> response) {
                CityList cityList = null;
                if (response.getResult() != null) {
                    JSONObject object = response.getResult();
                    cityList = CityList.parse(object);
                }
                // Every name is followed by a comma, so cities A and B give "A,B," and no cities
                // give "".
                StringBuilder cityNames = new StringBuilder("");
                if (cityList != null && cityList.getCities() != null) {
                    for (CityItem item : cityList.getCities()) {
                        cityNames.append(item.mCityName).append(",");
                    }
                }
                if (onLoadUcCityNamesListener != null) {
                    onLoadUcCityNamesListener.onLoadUcCityNames(cityNames.toString());
                }
                // Saved even when empty, so a response without cities overwrites the cached list
                // with "".
                SharedPreferenceUtils.saveString(context, UC_CITY_NAMES, cityNames.toString());
            }

            @Override
            public void onErrorResponse(ErrorReason failReason) {
                // On failure the last cached list is used if it is non-empty; otherwise the
                // listener receives the failure message.
                String cityNames = SharedPreferenceUtils.getString(context, UC_CITY_NAMES, "");
                if (onLoadUcCityNamesListener != null) {
                    if (!TextUtils.isEmpty(cityNames)) {
                        onLoadUcCityNamesListener.onLoadUcCityNames(cityNames);
                    } else {
                        onLoadUcCityNamesListener.requestFailed(failReason.getMessage());
                    }
                }
            }
        });
    }

    public void showJsTest() {
    }

    /**
     * Logs only when BaseApplication.isDebug reports a debug build.
     */
    private void showResponse(CharSequence text) {
        if (BaseApplication.isDebug()) {
            Log.i(getClass().getSimpleName(), "showResponseFragment text=" + text.toString());
        }
    }

    /**
     * Listener that moves both callbacks onto the main-thread handler; errors are logged through
     * showResponse.
     */
    public class ResponseAdapter implements ResponseListener {

        @Override
        public void onResponse(final InfoFlowNetResponse response) {

            Runnable runnable = new Runnable() {
                @Override
                public void run() {
                }
            };
            mHandler.post(runnable);
        }

        @Override
        public void onErrorResponse(final ErrorReason failReason) {
            Runnable runnable = new Runnable() {
                @Override
                public void run() {
                    String text = failReason == null ? "error, failReason empty" : failReason.toString();
                    showResponse(text);
                }
            };
            mHandler.post(runnable);
        }
    }

    /**
     * Exposed so callers can post to, or clear, the same main-thread queue.
     */
    public Handler getHandler() {
        return mHandler;
    }

    /**
     * Removes every pending callback and message for this handler, so listeners queued before
     * destruction are not invoked afterwards.
     */
    public void onDestroy() {
        if(mHandler != null){
            mHandler.removeCallbacksAndMessages(null);
        }
    }
}
