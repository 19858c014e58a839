/*
 * Routes bridge messages by their what code to a WebPageListener obtained from NetworkManager.
 * routeMessage serves call-style messages: it unpacks each code's payload from obj, data or arg1
 * and turns the listener's boolean answer into a CODE_SUCCESS or CODE_UNKNOWN_METHOD JsResult.
 * notifyListener serves one-way events, and for INJECT_JS it posts a LoadUrlTask that loads the
 * script into the given window.
 */
package com.uc.jsbridge;

import android.os.Bundle;
import android.os.Message;
import android.text.TextUtils;

import com.uc.application.infoflow.model.bean.InfoflowMetaInfo;
import com.uc.application.infoflow.model.bean.dataitem.Image;
import com.uc.application.infoflow.model.bean.dataitem.carditem.ArticleItem;
import com.uc.application.infoflow.model.network.api.WebPageListener;
import com.uc.application.infoflow.model.network.transport.NetworkManager;
import com.uc.application.infoflow.model.util.TaskDispatcher;
import com.uc.base.MessageCodes;
import com.uc.jsbridge2.JsBridgeHandler;
import com.uc.jsbridge2.LoadUrlTask;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * 消息流转分发器。
 */
public final class ListenerDispatcher {
	/**
	 * Fetched from NetworkManager only while this field is null, so a null there is retried on the
	 * next message, and a non-null listener is kept for all later calls of both methods.
	 */
	private WebPageListener listener;

	/**
	 * 将JS调用交给WebPageListener处理。
	 * 
	 * @return Returns <code>JsResult</code> instance. 
	 */
	public final JsResult routeMessage(Message msg) {
		if (msg == null) {
            return new JsResult(ResultCode.CODE_UNKNOWN_METHOD, "");
        }
		
		if (this.listener == null) {
            this.listener = NetworkManager.getInstance().webPageListener;
        }
		
		boolean hasRoute = false;
		if (msg.what == MessageCodes.OPEN_IMAGE_GALLERY) {//图集
			// This requires a JSONObject in obj; any other obj leaves hasRoute false.
			if (msg != null && msg.obj != null) {
				Object obj = msg.obj;
				//解析得到图集信息
				if (obj != null && obj instanceof JSONObject) {
					JSONObject galleryJson = (JSONObject) obj;
					ArticleItem item = new ArticleItem();
					long cid;
					item.id = galleryJson.optString("id");
					item.url = galleryJson.optString("url");
					item.original_url = galleryJson.optString("ori_url");
					item.title = galleryJson.optString("title");
					item.cmt_url = galleryJson.optString("cmt_url");
					item.cmt_cnt = galleryJson.optInt("cmt_cnt");
					item.source_name = galleryJson.optString("source_name");
					// cid falls back to 100 when it is absent or not numeric, and content_type is
					// 1 for every gallery built here.
					cid = galleryJson.optLong("cid", 100l);
					item.content_type = 1;		
					JSONArray imgAry = galleryJson.optJSONArray("image");
					// With no images the listener is not called, and the caller gets
					// CODE_UNKNOWN_METHOD.
					if (imgAry != null && imgAry.length() > 0) {
						List<Image> images = new ArrayList<Image>();
						Image img;
						for (int i = 0; i < imgAry.length(); i++) {
							img = new Image(imgAry.optJSONObject(i));
							images.add(img);
						}
						item.images = images;
						// The window id comes from the data Bundle, not from the JSON, so the
						// sender must set both obj and data.
						int windowId = msg.getData().getInt("windowId");
						hasRoute = this.listener.onOpenGallery(cid, item, windowId);
					}
				}
			}
		} else if (msg.what == MessageCodes.NOTIFY_COMMENT_COUNT) {//评论数通知
			// Missing strings read as null, and a missing count or windowId reads as 0.
			String callerUrl = msg.getData().getString("callerUrl");
			String aid = msg.getData().getString("aid");
			int cmt_cnt = msg.getData().getInt("count");
			int windowId = msg.getData().getInt("windowId");
			hasRoute = this.listener.onNotifyCommentCount(callerUrl, aid, cmt_cnt, windowId);
		} else if (msg.what == MessageCodes.INTERCEPT_URL) {//拦截URL
			// This expects a Map in obj with "type" and "url" and the window id in arg1; an obj of
			// another type throws ClassCastException.
			Map<String, Object> params = (Map<String, Object>) msg.obj;
			String actionName = (String) params.get("type");
			String data = (String) params.get("url");
			int windowId = msg.arg1;
			hasRoute = this.listener.onInterceptUrl(actionName, data, windowId);
		} else if (msg.what == MessageCodes.HANDLE_PAGE_ERROR) {
			msg.what = MessageCodes.HANDLE_PAGE_ERROR;
			// Page errors take type, data and windowId from the data Bundle instead of obj or
			// arg1.
			Bundle errorData = msg.getData();
			String type = errorData.getString("type");
			String data = errorData.getString("data");
			int windowId = errorData.getInt("windowId");
			hasRoute = this.listener.handlePageError(type, data, windowId);
		} else if (msg.getData().size() > 0) {
			//除了图集以外，提供给外部拦截处理的方式调用接口
			Bundle data = msg.getData();
			// Any other code with a non-empty data Bundle, such as routed calls from
			// JsBridge.dispatch, is flattened into a map of five strings for onJsInvoked; windowId
			// is not copied.
			Map<String, Object> map = new HashMap<String, Object>();
			map.put("method", data.getString("method"));
			map.put("method_args", data.getString("method_args"));
			map.put("callbackId", data.getString("callbackId"));
			map.put("nativeToJsMode", data.getString("nativeToJsMode"));
			map.put("callerUrl", data.getString("callerUrl"));
			hasRoute = this.listener.onJsInvoked(map);
		} else {
			// With an empty Bundle, the raw obj, possibly null, goes to the listener unchanged.
			hasRoute = this.listener.onJsInvoked(msg.obj);
		}
	
		if (hasRoute) {
            return new JsResult(ResultCode.CODE_SUCCESS, "");
        }
		return new JsResult(ResultCode.CODE_UNKNOWN_METHOD, "");
	}
	 
	 /**
	  * 向WebPageListener通知页面事件，或向页面注入js。
	  */
	public final void notifyListener(Message msg) {
		if (msg == null) {
            return;
        }
		
		if (this.listener == null) {
            this.listener = NetworkManager.getInstance().webPageListener;
        }
		
		if (msg.what == MessageCodes.IMAGE_CLICKED) {//通知点击了图片
			Object arg0 = msg.obj;
			if (arg0 instanceof HashMap) {
				HashMap<String, Object> map = (HashMap<String, Object>) arg0;
				// A missing windowId throws on unboxing; an obj that is not a HashMap is ignored.
				int windowId = (Integer) map.get("windowId");
				String src = (String) map.get("src");
				String id = (String) map.get("id");
				this.listener.onImageClicked(src, id, windowId);
			}
		} else if (msg.what == MessageCodes.INJECT_JS) {//loadjs
			Object data = msg.obj;
			if (data instanceof Map) {
				Map<String, Object> loadRequest = (Map<String, Object>) data;
				String js = (String) loadRequest.get("js");
				// This matches the map built by JsBridge.sendResult, where "js" holds the script
				// and "windowId" holds an Integer; an empty script is dropped.
				int windowId = (Integer) loadRequest.get("windowId");
				if (!TextUtils.isEmpty(js)) {
					// The load is posted through TaskDispatcher as a LoadUrlTask bound to
					// JsBridgeHandler.getInstance() and the target window.
					TaskDispatcher.postTask(2, new LoadUrlTask(JsBridgeHandler.getInstance(), windowId, js));
				}
			}
		} else if (msg.what == MessageCodes.NOTIFY_FLUSH_WEB_ITEM_INFO) {
			Object obj = msg.obj;
			if (obj instanceof InfoflowMetaInfo) {
				// arg1 carries the window id; an obj of another type is ignored.
				this.listener.onNotifyFlushWebItemInfo((InfoflowMetaInfo)obj, msg.arg1);
			}
		} else if (msg.what == MessageCodes.NIGHT_PROCESS_FINISHED) {
			int windowId = msg.getData().getInt("windowId");
			msg.getData().getString("method_args");
			this.listener.onNightProcessFinished(windowId);
		} else if (msg.what == MessageCodes.STAT_EVENT) {//数据计数
			// Same layout as INTERCEPT_URL, but the payload is under "data".
			Map<String, Object> params = (Map<String, Object>) msg.obj;
			String actionName = (String) params.get("type");
			String data = (String) params.get("data");
			int windowId = msg.arg1;
			this.listener.onStatEvent(actionName, data, windowId);
		}
	}

	/**
	 * Constructor, don't allow instantiating directly.
	 */
	private ListenerDispatcher() {
	}

	/**
	 * Constructor used by <code>ListenerHolder</code>.
	 */
	public ListenerDispatcher(byte ignored) {
		this();
	}
}
