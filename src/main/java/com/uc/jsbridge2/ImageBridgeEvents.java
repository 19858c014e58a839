/*
 * Turns image-related requests from page script into messages on the shared listener dispatcher:
 * load-more progress, a clicked image, and the list of image sources found on a page. Click and
 * source-list input arrive as JSON text in args[0], and malformed input produces no message rather
 * than an exception; those two messages carry their payload in a HashMap under fixed keys.
 */
package com.uc.jsbridge2;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.TextUtils;

import com.uc.base.MessageCodes;
import com.uc.jsbridge.ListenerHolder;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

public final class ImageBridgeEvents {

    private static byte reserved;

    private static ImageBridgeEvents instance = new ImageBridgeEvents();
    private Handler mHandler;

    public ImageBridgeEvents() {
        mHandler = new Handler(Looper.getMainLooper());
    }

    public static ImageBridgeEvents getInstance() {
        return instance;
    }

    public static void notifyOnMore() {
        Message msg = Message.obtain();
        msg.what = MessageCodes.IMAGE_LOAD_MORE;
        ListenerHolder.DISPATCHER.notifyListener(msg);
    }

    public static void notifyOnMoreFinish() {
        Message msg = Message.obtain();
        msg.what = MessageCodes.IMAGE_LOAD_MORE_FINISHED;
        ListenerHolder.DISPATCHER.notifyListener(msg);
    }

    /**
     * Null or empty args send nothing, and so does JSON without a non-empty src. src is read
     * before id, so a missing id still sends, with id as an empty string.
     */
    public static void sendImageClicked(String[] args, int windowId) {
        String src = "";
        String id = "";
        if (args != null && args.length != 0) {
            try {
                JSONObject jsonObj = new JSONObject(args[0]);
                src = jsonObj.getString("src");
                id = jsonObj.getString("id");
            } catch (Exception ex) {
                ex.toString();
            }
            if (!TextUtils.isEmpty(src)) {
                Message msg = Message.obtain();
                msg.what = MessageCodes.IMAGE_CLICKED;
                Map map = new HashMap();
                map.put("windowId", windowId);
                map.put("src", src);
                map.put("id", id);
                msg.obj = map;
                ListenerHolder.DISPATCHER.notifyListener(msg);
            }
        }
    }

    /**
     * Expects args[0] as {"data":[{"src":...}]} and args[1] as a boolean string. Any failure,
     * including null args or a missing args[1], leaves _flag at -1 and nothing is sent; an empty
     * data array also sends nothing.
     */
    public static void sendImageResults(String[] args, int flag) {
        String[] src = null;
        String dataKey = "data";
        int _flag = -1;
        boolean isUpdate = false;

        try {
            JSONObject obj = new JSONObject(args[0]);

            JSONArray list = obj.getJSONArray(dataKey);

            src = new String[list.length()];

            for (int i = 0; i < list.length(); i++) {
                JSONObject o = list.getJSONObject(i);
                src[i] = o.getString("src");
            }
            isUpdate = Boolean.parseBoolean(args[1]);
            // Boolean.parseBoolean is true only for "true" in any case, so "true" gives 0 and
            // update=true; any other string gives 1 and update=false.
            _flag = isUpdate ? 0 : 1;
        } catch (Exception e) {
            // malformed input is ignored
        }

        if (_flag != -1 && src != null && src.length > 0) {
            Map map = new HashMap();
            ArrayList imgSrc = new ArrayList(src.length);
            for (int i = 0; i < src.length; i++) {
                imgSrc.add(src[i]);
            }
            map.put("src", imgSrc);
            // The second parameter is published under the windowId key.
            map.put("windowId", flag);
            map.put("update", _flag == 0);

            Message msg = Message.obtain();
            msg.obj = map;
            msg.what = MessageCodes.IMAGE_SOURCE_RESULT;
            ListenerHolder.DISPATCHER.notifyListener(msg);
        }
    }
}
