/*
 * Holds JsResults delivered in mode "1" until the page drains them. drainToJson removes them in
 * arrival order and returns them as one JSON array string, or "empty" when none are waiting.
 */
package com.uc.jsbridge;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.LinkedList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 维护了一个JsBridge调用的结果队列，以提供给manual模式使用。
 */
public final class CallbackQueue {
    public LinkedList<JsResult> pending;

    public CallbackQueue() {
        this.pending = new LinkedList<JsResult>();
    }

    public final synchronized String drainToJson() {
        int size = this.pending.size();
        if (size > 0) {
        	// 取出所有的待返回结果，组合成一个json array
            JSONArray jsonArray = new JSONArray();
            for (int i = 0; i < size; i++) {
                JsResult result = this.pending.pollFirst();
                try {
					JSONObject item = new JSONObject();
					item.put("callbackId", result.callbackId);
					// The status is shifted down by one, as in JsBridge.sendResult; this URL
					// encoding keeps spaces as "+".
					item.put("status", result.status - 1);
					item.put("result", URLEncoder.encode(result.result, "UTF-8"));
					jsonArray.put(item);
				} catch (JSONException e) {
				} catch (UnsupportedEncodingException e) {
				}
            }
            return jsonArray.toString();
        }
        return "empty";
    }
}
