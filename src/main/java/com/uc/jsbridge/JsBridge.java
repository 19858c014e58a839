/*
 * Entry point for bridge calls. dispatch validates a call and parses its JSON arguments. It then
 * either routes the call as a Message to ListenerHolder.DISPATCHER or runs it through an
 * ApiHandler inside an InvokeTask handed to TaskDispatcher. Whitelist, argument and lookup
 * failures, as well as handler results, reach sendResult. sendResult either queues the JsResult in
 * CallbackQueue for later draining (mode "1") or turns it into a UCShellJava.sdkCallback script
 * injected into the calling window. Handlers are created on first use for each method name and
 * cached in HandlerRegistry.
 */
package com.uc.jsbridge;

import android.os.Bundle;
import android.os.Looper;
import android.os.Message;
import android.text.TextUtils;

import com.uc.base.MessageCodes;
import com.uc.application.infoflow.model.util.TaskDispatcher;
import com.uc.jsbridge.api.AppLauncherApi;
import com.uc.jsbridge.api.BatteryApi;
import com.uc.jsbridge.api.BridgeSystemApi;
import com.uc.jsbridge.api.CommentApi;
import com.uc.jsbridge.api.InfoflowApi;
import com.uc.jsbridge.api.VideoPlayApi;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.HashMap;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 桥代码的调度中心，对上接受传入的调用命令及参数，并最终接收每个调用指令的返回，并交付给CallbackQueue处理，
 * 以便最终将结果返回给前端。对下则维护了所有的桥代码，并管理其注册，运行。
 */
public final class JsBridge {
    private ApiWhitelist whitelist;
    public CallbackQueue callbackQueue;
    public BridgeMessageHandler handler;
    private HandlerRegistry registry;
    private Marker2 marker;

    public JsBridge() {
        // The handler is bound to the main looper, so Bundles posted to it re-enter dispatch on
        // the main thread.
        this.handler = new BridgeMessageHandler(this, Looper.getMainLooper());
        this.whitelist = new ApiWhitelist();
        this.marker = MarkerHolder.getInstance();
        this.registry = new HandlerRegistry(this.whitelist, this.marker);//使用Cache来管理api注册。
        this.callbackQueue = new CallbackQueue();
    }

    /**
     * 接口API调用。
     * 
     * @param method 调用方法。
     * @param argsStr 调用参数。
     * @param callbackId 回调id，用于前端与后端匹配。
     * @param nativeToJsMode 回调模式，为"1"时结果进入CallbackQueue。
     * @param windowId 调用窗口id。
     * @param callerUrl 调用窗口url。
     * @return 总是返回空字符串。
     */
    public final String dispatch(String method, String argsStr, String callbackId, String nativeToJsMode, int windowId, String callerUrl) {
        // No JsResult is sent at all for such calls.
        if (TextUtils.isEmpty(method) || TextUtils.isEmpty(callbackId)) {
            return "";//如果method或者callbackId为空，则丢弃该调用。
        }

        // The whitelist is checked before the arguments are parsed, so an unlisted method with
        // malformed JSON still reports unknown method rather than invalid args.
        if (!whitelist.isAllowed(method).booleanValue()) {//如果method不在白名单指定API中，则前端回调为unknown method。
            JsResult result = new JsResult(ResultCode.CODE_UNKNOWN_METHOD, "", nativeToJsMode, callbackId, windowId);
            sendResult(result);
            return "";
        }

        JSONObject json = null;
        // TextUtils.isEmpty treats null as empty, so a null or "" argument string becomes {} and
        // every handler receives a non-null JSONObject.
        if (TextUtils.isEmpty(argsStr)) {//如果参数为空，则构造一个空的JSONObject对象
            json = new JSONObject();
        } else {
            try {
                json = new JSONObject(argsStr);//否则按字面构造JSONObject
            } catch (JSONException e) {
                JsResult result = new JsResult(ResultCode.CODE_INVALID_ARGS, "", nativeToJsMode, callbackId, windowId);//Json转换失败，则返回ERROR code参数错误
                sendResult(result);
                return "";
            }
        }

        // 构造消息
        Bundle bundle = new Bundle();
        // These keys are the ones ListenerDispatcher.routeMessage copies for routed calls; the
        // arguments are stored re-serialized from the parsed JSON.
        bundle.putString("method_args", json.toString());
        bundle.putString("callbackId", callbackId);
        bundle.putString("nativeToJsMode", nativeToJsMode);
        bundle.putString("callerUrl", callerUrl);
        bundle.putString("method", method);
        bundle.putInt("windowId", windowId);
        Message msg = Message.obtain();
        msg.setData(bundle);
        
        boolean hasRoute = false;
        // These methods are served by ListenerDispatcher instead of an ApiHandler. All three
        // whitelisted theme methods are among them, so the theme prefix is never looked up below.
        if ("theme.setEnableSwipeGesture".equals(method)) {
        	msg.what = MessageCodes.SET_ENABLE_SWIPE_GESTURE;
        	hasRoute = true;
        } else if ("theme.applySkin".equals(method)) {
        	msg.what = MessageCodes.APPLY_SKIN;
        	hasRoute = true;
        } else if ("theme.onlineSkinPreview".equals(method)) {
        	msg.what = MessageCodes.ONLINE_SKIN_PREVIEW;
        	hasRoute = true;
        } else if (method.equals("biz.checkUpdate")) {//检查升级
        	msg.what = MessageCodes.CHECK_UPDATE;
            hasRoute = true;
        } else if (method.equals("video.getFollowedVideos")) {//获取视频相关svr数据
        	msg.what = MessageCodes.GET_FOLLOWED_VIDEOS;
            hasRoute = true;
        } else if (method.equals("biz.openWindow")) {//打开窗口
        	msg.what = MessageCodes.OPEN_WINDOW;
            hasRoute = true;
        } else if (method.equals("biz.quickDownload")) {//快速下载
        	msg.what = MessageCodes.QUICK_DOWNLOAD;
            hasRoute = true;
        } else if (method.equals("biz.customBar")) {//定制底栏
        	msg.what = MessageCodes.CUSTOM_BAR;
            hasRoute = true;
        } else if (method.equals("biz.setStatusBarBgColor")) {//设置状态栏颜色
        	msg.what = MessageCodes.SET_STATUS_BAR_BG_COLOR;
            hasRoute = true;
        } else if (method.equals("comment.configInput")) {//配置评论
        	msg.what = MessageCodes.COMMENT_CONFIG_INPUT;
        	hasRoute = true;
        } else if (method.equals("comment.notifySendResult")) {//通知发送结果
        	msg.what = MessageCodes.COMMENT_NOTIFY_SEND_RESULT;
        	hasRoute = true;
        } else if (method.equals("infoflow.openChannelWindowWithToken")) {//打开频道详情页
        	msg.what = MessageCodes.OPEN_CHANNEL_WINDOW_WITH_TOKEN;
            hasRoute = true;
        }

        // Routed calls return from here without sending a JsResult from this method.
        if (hasRoute == true) {
            ListenerHolder.DISPATCHER.routeMessage(msg);
        }

        if (hasRoute == true) {
            return "";
        }

        // The cache is keyed by the full method name, so base.getVersion and base.checkAPI each
        // get their own BridgeSystemApi instance.
        ApiHandler handler = registry.handlers.get(method);
        // 注册过了的直接从缓存中返回
        if (handler == null) {
        	// 没有注册过的，则根据方法名前缀，动态注册
            String[] prefixArray = method.split("\\.");
            int len = prefixArray.length;
            String prefix = "";
            if (len > 0 && !TextUtils.isEmpty(prefixArray[0])) {
                prefix = prefixArray[0];
            }

            handler = null;
            
            // Six prefixes map to handlers; the whitelisted account.* methods match none of them
            // and end as CODE_UNKNOWN_METHOD.
            if ("base".equals(prefix)) {
            	handler = new BridgeSystemApi(registry.whitelist, registry.marker);
            } else if ("device".equals(prefix)) {
                handler = new BatteryApi();
            } else if ("biz".equals(prefix)) {
            	handler = new AppLauncherApi(registry.marker);
            } else if ("infoflow".equals(prefix)) {
            	handler = new InfoflowApi();
            } else if ("comment".equals(prefix)) {
            	handler = new CommentApi();
            } else if ("video".equals(prefix)) {
                handler = new VideoPlayApi();
            }

            // A null is cached too, so later calls for that method read null again and repeat this
            // prefix match before reporting unknown method.
            registry.handlers.put(method, handler);//注册到Cache中
        }

        if (handler != null) {
            handler.isAsync();
            InvokeTask task = new InvokeTask(this, handler, method, json, windowId, callerUrl, nativeToJsMode, callbackId);
            TaskDispatcher.execute(task);//交给TaskDispatcher执行
        } else {//如果注册过程出现Handler为空的情况
        	JsResult result = new JsResult(ResultCode.CODE_UNKNOWN_METHOD, "", nativeToJsMode, callbackId, windowId);
        	sendResult(result);
        }        
        return "";
    }

    /**
     * Results with nativeToJsMode "1" go to CallbackQueue. Other results need a non-empty
     * callbackId to be delivered as injected JavaScript; a null result, or one with no callback
     * id, is dropped.
     */
    public final void sendResult(JsResult result) {
        // 将调用的返回结果提交给CallbackQueue
        // 即结果在此处分流
        CallbackQueue queue = this.callbackQueue;
        if (result != null) {
            if ((result.nativeToJsMode != null) && (result.nativeToJsMode.equals("1"))) {
                // This locks the same monitor that the synchronized drainToJson holds, so an add
                // never interleaves with a drain.
                synchronized (queue) {
                    queue.pending.add(result);
                }
                return;
            }
            if (!TextUtils.isEmpty(result.callbackId)) {
                // 将调用结果转为javascript语句，交给ListenerDispatcher注入页面
                String callbackId = result.callbackId;
                // ResultCode values start at 1, so the page sees them shifted down by one:
                // CODE_SUCCESS becomes 0 and CODE_INVALID_ARGS becomes 3.
                int status = result.status - 1;
                String characters = result.result;
                int windowId = result.windowId;

                StringBuilder javascript = new StringBuilder();
                // Worked example: callbackId "cb1", CODE_SUCCESS and result "a b" give
                // javascript:UCShellJava.sdkCallback('cb1',0,'a%20b');.
                javascript.append("javascript:UCShellJava.sdkCallback('").append(escapeJsString(callbackId)).append("',").append(status).append(",'");
                try {
                    // URLEncoder writes a space as "+", which the replace turns into %20; the
                    // encoded text contains no single quote.
                    javascript.append(URLEncoder.encode(characters, "UTF-8").replace("+", "%20"));
                } catch (UnsupportedEncodingException e) {
                }
                javascript.append("');");

                HashMap<String, Object> params = new HashMap<String, Object>();
                // ListenerDispatcher.notifyListener reads "js" and "windowId" for INJECT_JS;
                // windowId is boxed as an Integer to match its cast there.
                params.put("js", javascript.toString());
                params.put("url", "");
                params.put("windowId", windowId);//设置调用UCShellJava.sdkCallback的对象为调用该方法的窗口
                
                Message msg = Message.obtain();
                msg.what = MessageCodes.INJECT_JS;
                msg.obj = params;
                ListenerHolder.DISPATCHER.notifyListener(msg);
            }
        }
    }

    /**
     * 将字符串转义为可放入javascript单引号字符串字面量中的形式。
     */
    private static String escapeJsString(String value) {
        final String hex = "0123456789abcdef";
        StringBuilder sb = new StringBuilder(value.length());
        for (int i = 0; i < value.length(); i++) {
            char c = value.charAt(i);
            if ((c >= 'a' && c <= 'z') || (c >= 'A' && c <= 'Z') || (c >= '0' && c <= '9') || c == '_' || c == '-' || c == '.') {
                sb.append(c);
            } else {
                sb.append("\\u")
                        .append(hex.charAt((c >> 12) & 0xF))
                        .append(hex.charAt((c >> 8) & 0xF))
                        .append(hex.charAt((c >> 4) & 0xF))
                        .append(hex.charAt(c & 0xF));
            }
        }
        return sb.toString();
    }
}
