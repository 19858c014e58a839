/*
 * Turns a "video.play" call into an ArticleItem holding a title, a duration, one cover thumbnail
 * and one video URL. The item is sent as the obj of a VIDEO_PLAY Message through the shared
 * dispatcher. Other method names get null.
 */
package com.uc.jsbridge.api;

import android.os.Message;
import android.text.TextUtils;

import com.uc.application.infoflow.model.bean.dataitem.Thumbnail;
import com.uc.application.infoflow.model.bean.dataitem.Video;
import com.uc.application.infoflow.model.bean.dataitem.carditem.ArticleItem;
import com.uc.jsbridge.ApiHandler;
import com.uc.jsbridge.JsResult;
import com.uc.jsbridge.ListenerHolder;
import com.uc.jsbridge.ResultCode;
import com.uc.base.MessageCodes;

import java.util.ArrayList;

import org.json.JSONObject;

public final class VideoPlayApi extends BaseJsApi implements ApiHandler {
    public VideoPlayApi() {
        super();
    }

    /**
     * The message is sent only after the item is fully built. A missing title, time, cover or url
     * key makes getString throw, and so does a non-numeric time such as "90s". Any such exception
     * returns CODE_INVALID_ARGS and dispatches nothing.
     */
    private static JsResult buildArticleItem(JSONObject params) {
        ArticleItem item;
        try {
            item = new ArticleItem();
            item.title = (params.getString("title"));

            String time = params.getString("time");
            if (!TextUtils.isEmpty(time)) {
                // An empty time leaves content_length unset. "125" stores 125.
                item.content_length = (Integer.parseInt(time));
            }

            Thumbnail thumbnail = new Thumbnail();
            ArrayList<Thumbnail> thumbnails = new ArrayList<>(1);
            thumbnails.add(thumbnail);
            item.thumbnails = (thumbnails);
            thumbnail.setUrl(params.getString("cover"));
            Video video = new Video();
            video.setUrl(params.getString("url"));
            ArrayList<Video> videos = new ArrayList<>(1);
            videos.add(video);
            item.videos = (videos);
        } catch (Exception e) {
            return new JsResult(ResultCode.CODE_INVALID_ARGS, "");
        }

        Message message = Message.obtain();
        message.what = MessageCodes.VIDEO_PLAY;
        message.obj = item;
        ListenerHolder.DISPATCHER.routeMessage(message);
        return new JsResult(ResultCode.CODE_SUCCESS, "");
    }

    @Override
    public final JsResult handle(String method, JSONObject params, int windowId, String callerUrl) {
        return "video.play".equals(method) ? VideoPlayApi.buildArticleItem(params) : null;
    }
}
