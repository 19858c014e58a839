/*
 * Forwards a page's comment-count update for an article to the host. The aid and count, plus the
 * window id and caller URL, go into a Bundle on a COMMENT_COUNT Message routed through the shared
 * dispatcher. Other method names get null.
 */
package com.uc.jsbridge.api;

import android.os.Bundle;
import android.os.Message;

import com.uc.jsbridge.ApiHandler;
import com.uc.jsbridge.JsResult;
import com.uc.jsbridge.ListenerHolder;
import com.uc.jsbridge.ResultCode;
import com.uc.base.MessageCodes;

import org.json.JSONObject;

public final class CommentApi extends BaseJsApi implements ApiHandler {
    public CommentApi() {
        super();
    }

    @Override
    public final JsResult handle(String method, JSONObject params, int windowId, String callerUrl) {
        JsResult result;
        if ("comment.notifyCommentCount".equals(method)) {
            Bundle bundle = new Bundle();
            // optString and optInt fall back to "" and 0 when keys are missing, so a partial
            // request is still dispatched.
            String aid = params.optString("aid");
            int count = params.optInt("count");
            bundle.putString("aid", aid);
            bundle.putInt("count", count);
            bundle.putInt("windowId", windowId);
            bundle.putString("callerUrl", callerUrl);
            Message message = Message.obtain();
            message.what = MessageCodes.COMMENT_COUNT;
            message.setData(bundle);
            ListenerHolder.DISPATCHER.routeMessage(message);
            result = new JsResult(ResultCode.CODE_SUCCESS, "");
        } else {
            result = null;
        }

        return result;
    }

    @Override
    public final boolean isAsync() {
        return false;
    }
}
