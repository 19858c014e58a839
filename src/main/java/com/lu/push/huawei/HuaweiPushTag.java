/*
 * Keeps the device subscribed to exactly one push topic, called a tag here, through a singleton
 * that talks to the push server over HTTP with a bearer token. setTag and unSubScribeTag first
 * check that clientId and the manufacturer registration id are present, then get authorisation,
 * then list the server's current tags before they add or delete any. The listing, adding and
 * deleting calls are asynchronous, and each ends in a callback that can start the next step. The
 * shared fields tagName, auth and authExpire carry state between these callbacks. An auth-expired
 * reply triggers one fresh authorisation and one retry, but only when the last forced
 * re-authorisation was at least ten minutes ago. Every outcome is also sent as an analytics event
 * through UmengUtils.
 */
package com.lu.push.huawei;

import android.text.TextUtils;

import com.google.gson.Gson;
import com.lu.autoupdate.utils.UmengUtils;
import com.lu.base.BaseApiServiceHelper;
import com.lu.base.BaseApplication;
import com.lu.net.AutoUpdateServiceHelper;
import com.lu.push.BasePushTag;
import com.lu.push.ManufacturerPush;
import com.lu.push.huawei.bean.HuaWeiPushTagResult;
import com.lu.utils.LogUtil;
import com.lu.utils.MyExceptionHandler;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONObject;

/**
 * 华为推送 标签管理
 */
public class HuaweiPushTag extends BasePushTag<HuaWeiPushTagResult> {
    //华为推送 授权过期结果码
    private final String AUTHEXPIRECODE = "80200003";
    /**
     * Created lazily by getInstance. The second null check inside the class lock stops two threads
     * that both saw null from each building an instance.
     */
    private static HuaweiPushTag instance;
    /**
     * Sent as the first argument of every request. setTag and unSubScribeTag return early while it
     * is empty, so setClientId has to be called before either one does anything.
     */
    private String clientId;

    private HuaweiPushTag() {
    }

    public static HuaweiPushTag getInstance() {
        if (instance == null) {
            synchronized (HuaweiPushTag.class) {
                if (instance == null) {
                    instance = new HuaweiPushTag();
                }
            }
        }
        return instance;
    }

    public void setClientId(String clientId) {
        this.clientId = clientId;
    }

    /**
     * 设置标签
     * 删除其它所有的标签
     */
    @Override
    public void setTag(String tagName) {
        // Each guard only logs and returns, and none of them touches tagName. So a call rejected
        // here can be repeated with the same tag later.
        if (TextUtils.isEmpty(tagName)) {
            LogUtil.i("华为推送 标签为空 设置标签失败");
            return;
        }
        if (TextUtils.isEmpty(clientId)) {
            LogUtil.i("华为推送 clientId为空 设置标签失败");
            return;
        }
        if (TextUtils.isEmpty(ManufacturerPush.getInstance().getRegId())) {
            LogUtil.i("华为推送 厂商注册id为空 设置标签失败");
            return;
        }
        // A tag equal to the last accepted one is ignored. Failure paths set tagName back to null
        // so the same tag can be tried again.
        if (tagName.equals(this.tagName)) {
            if (BaseApplication.isDebug()) {
                LogUtil.i("华为推送 当前设置标签和上次一致 " + tagName);
            }
            return;
        }
        // Stored before the asynchronous chain starts, because the callbacks below read tagName
        // rather than the argument.
        this.tagName = tagName;
        getAuthAndSetTag();
    }

    /**
     * 获取授权码
     */
    private void getAuthAndSetTag() {
        getPushAuth(new PushAuthListener() {
            @Override
            public void authListener(boolean result) {
                // On success the flow moves on to listing the tags. On failure it clears tagName
                // and records a failed add event with no result object.
                if (result) {
                    getTagsAndSubScribeTag();
                } else {
                    tagName = null;
                    //绑定标签失败
                    subscribeTagUmEvent(null, "获取认证失败", false);
                }
            }
        });
    }

    /**
     * 获取所有标签
     */
    protected void getTagsAndSubScribeTag() {
        getTags(new TagCallback() {
            @Override
            public void onMessage(List<String> tagNames, boolean isAuthExpire) {
                if (isAuthExpire) {
                    LogUtil.i("华为推送 获取所有标签 认证过期");
                    //授权过期，重新获取授权码和设置标签
                    if (System.currentTimeMillis() - authExpire > 600000L) {
                        authExpire = System.currentTimeMillis();
                        setAuthTimer(0L);
                        getAuthAndSetTag();
                    } else {
                        tagName = null;
                        LogUtil.i("华为推送 获取所有标签 认证再次过期");
                        subscribeTagUmEvent(null, "查询标签认证过期", false);
                    }
                    return;
                }
                // Each server tag that differs from tagName is deleted with its own request. A
                // matching tag only prevents a new add. For example, with server tags [a, b] and
                // tagName b, a is deleted and no subscribe request is sent.
                boolean isSubscribeTag = true;
                if (tagNames != null && tagNames.size() > 0) {
                    for (String name : tagNames) {
                        if (name.equals(tagName)) {
                            isSubscribeTag = false;
                        } else {
                            unSubScribeTag(name);
                        }
                    }
                }
                if (isSubscribeTag) {
                    subscribeTag();
                } else {
                    LogUtil.i("华为推送 之前添加过该标签，不需要添加");
                }
            }
        });
    }

    /**
     * 删除所有标签
     */
    @Override
    public void unSubScribeTag() {
        if (TextUtils.isEmpty(clientId)) {
            LogUtil.i("华为推送 clientId为空 取消标签订阅失败");
            return;
        }
        if (TextUtils.isEmpty(ManufacturerPush.getInstance().getRegId())) {
            LogUtil.i("华为推送 厂商注册id为空 取消标签订阅失败");
            return;
        }
        // An authorisation failure here is dropped with no log and no event, unlike the failure
        // path in setTag.
        getPushAuth(new PushAuthListener() {
            @Override
            public void authListener(boolean result) {
                if (result) {
                    getTagsAndUnSubScribeTag();
                }
            }
        });
    }

    /**
     * 获取所有标签并且删除标签
     */
    private void getTagsAndUnSubScribeTag() {
        getTags(new TagCallback() {
            @Override
            public void onMessage(List<String> tagNames, boolean isAuthExpire) {
                if (isAuthExpire) {
                    LogUtil.i("华为推送 获取所有标签 认证过期");
                    //授权过期，重新获取授权码和删除标签
                    if (System.currentTimeMillis() - authExpire > 600000L) {
                        authExpire = System.currentTimeMillis();
                        setAuthTimer(0L);
                        // The retry goes back through the public method, so the clientId and
                        // registration id checks and authorisation run again.
                        unSubScribeTag();
                    }
                    return;
                }
                if (tagNames != null && tagNames.size() > 0) {
                    for (String name : tagNames) {
                        unSubScribeTag(name);
                    }
                }
                // Cleared as soon as the delete requests are sent, without waiting for their
                // results, so a later setTag with the previous tag is not skipped.
                tagName = null;
            }
        });
    }

    /**
     * 添加标签
     */
    @Override
    protected void subscribeTag() {
        // This method only reads auth; it is filled in by getPushAuth. It can also be reached from
        // subscribeTagAuthExpire, so it checks auth again here.
        if (TextUtils.isEmpty(auth)) {
            LogUtil.i("华为推送 授权为空 添加标签失败");
            return;
        }
        if (TextUtils.isEmpty(tagName)) {
            LogUtil.i("华为推送 标签为空 设置标签失败");
            return;
        }
        // The request body serialises to {"topic": tagName, "tokenArray": [registration id]}, with
        // this device as the only token.
        List<String> list = new ArrayList<>(1);
        list.add(ManufacturerPush.getInstance().getRegId());
        Map<String, Object> params = new HashMap<>();
        params.put("topic", tagName);
        params.put("tokenArray", list);
        AutoUpdateServiceHelper.get().huaweiSubScribeTag(clientId, "Bearer " + auth, new Gson().toJson(params), new BaseApiServiceHelper.NetCallback<HuaWeiPushTagResult>() {
            @Override
            public void success(HuaWeiPushTagResult result) {
                // The code "80000000" is the only reply treated as success. The expiry code goes
                // to the retry path, and anything else, including a null result, counts as a plain
                // failure.
                if (result != null && "80000000".equals(result.getCode())) {
                    //设置成功
                    if (BaseApplication.isDebug()) {
                        LogUtil.i("华为推送 添加标签成功 " + tagName);
                    }
                    subscribeTagUmEvent(null, null, true);
                } else if (result != null && AUTHEXPIRECODE.equals(result.getCode())) {
                    //授权过期
                    subscribeTagAuthExpire();
                } else {
                    //添加失败
                    if (BaseApplication.isDebug()) {
                        LogUtil.i("华为推送 添加标签失败" + tagName);
                    }
                    tagName = null;
                    subscribeTagUmEvent(result, "返回结果为null", false);
                }
            }

            @Override
            public void fail(String errorString) {
                //授权过期 或者 其它错误
                if (BaseApplication.isDebug()) {
                    LogUtil.i("华为推送 添加标签失败:" + errorString + "..." + tagName);
                }
                // The error body is parsed for a code. The failure event is sent before the expiry
                // check, so an expired token is also counted as a failed add even when a retry
                // follows.
                HuaWeiPushTagResult result = getFailerResult(errorString);
                subscribeTagUmEvent(result, errorString, false);
                if (result != null && AUTHEXPIRECODE.equals(result.getCode())) {
                    //授权过期
                    subscribeTagAuthExpire();
                } else {
                    //添加失败
                    tagName = null;
                }
            }
        });
    }

    /**
     * 添加标签授权失效
     */
    private void subscribeTagAuthExpire() {
        LogUtil.i("华为推送 添加标签认证 过期");
        //授权过期，重新获取授权码和设置标签
        if (System.currentTimeMillis() - authExpire < 600000L) {
            LogUtil.i("华为推送 添加标签认证 再次过期");
            tagName = null;
            //绑定标签失败
            subscribeTagUmEvent(null, "添加标签认证过期", false);
            return;
        }
        // authExpire is stamped before re-authorising. Any further expiry during the retry then
        // hits the window check above, which allows at most one retry.
        authExpire = System.currentTimeMillis();
        setAuthTimer(0L);
        getPushAuth(new PushAuthListener() {
            @Override
            public void authListener(boolean result) {
                if (result) {
                    subscribeTag();
                } else {
                    tagName = null;
                }
            }
        });
    }

    /**
     * 添加标签友盟数据
     */
    private void subscribeTagUmEvent(HuaWeiPushTagResult result, String errorString, boolean success) {
        // Failure details come from the result's code and message joined by "..". Without a
        // result, errorString is used, and a fixed text replaces it when it is empty.
        if (success) {
            UmengUtils.onEvent(BaseApplication.getContext(), "Push_HuaWei_AddLabels_Success");
        } else {
            if (result != null) {
                UmengUtils.onEvent(BaseApplication.getContext(), "Push_HuaWei_AddLabels_Failed", "Fail", result.getCode() + ".." + result.getMsg());
            } else {
                String reason = TextUtils.isEmpty(errorString) ? "返回错误原因是null" : errorString;
                UmengUtils.onEvent(BaseApplication.getContext(), "Push_HuaWei_AddLabels_Failed", "Fail", reason);
            }
        }
    }

    /**
     * 删除标签
     */
    @Override
    protected void unSubScribeTag(final String name) {
        // name is final because the callbacks below use it. A failed delete leaves tagName as it
        // is.
        if (TextUtils.isEmpty(auth)) {
            LogUtil.i("华为推送 授权为空 删除标签失败");
            return;
        }
        if (TextUtils.isEmpty(name)) {
            LogUtil.i("华为推送 删除标签失败，标签名为空");
            return;
        }
        // Same body shape as adding, {"topic": name, "tokenArray": [registration id]}.
        List<String> list = new ArrayList<>(1);
        list.add(ManufacturerPush.getInstance().getRegId());
        Map<String, Object> params = new HashMap<>();
        params.put("topic", name);
        params.put("tokenArray", list);
        AutoUpdateServiceHelper.get().huaweiUnsubScribeTag(clientId, "Bearer " + auth, new Gson().toJson(params), new BaseApiServiceHelper.NetCallback<HuaWeiPushTagResult>() {
            @Override
            public void success(HuaWeiPushTagResult result) {
                if (result != null && "80000000".equals(result.getCode())) {
                    //取消订阅成功
                    if (BaseApplication.isDebug()) {
                        LogUtil.i("华为推送 删除标签成功" + name);
                    }
                    unSubScribeTagUmEvent(null, null, true);
                } else if (result != null && AUTHEXPIRECODE.equals(result.getCode())) {
                    //授权过期
                    unSubScribeTagAuthExpire(name);
                } else {
                    //删除标签失败
                    unSubScribeTagUmEvent(result, "返回值为null", false);
                    if (BaseApplication.isDebug()) {
                        LogUtil.i("华为推送 删除标签失败" + name);
                    }
                }
            }

            @Override
            public void fail(String errorString) {
                //授权过期 或者 其它错误
                if (BaseApplication.isDebug()) {
                    LogUtil.i("华为推送 删除标签失败:" + errorString + "..." + name);
                }
                HuaWeiPushTagResult result = getFailerResult(errorString);
                unSubScribeTagUmEvent(result, errorString, false);
                // Expiry found in the error body retries just this one tag. Any other error ends
                // quietly after the event.
                if (result != null && AUTHEXPIRECODE.equals(result.getCode())) {
                    //授权过期
                    unSubScribeTagAuthExpire(name);
                }
            }
        });
    }

    /**
     * 删除标签过期之后
     */
    private void unSubScribeTagAuthExpire(final String name) {
        LogUtil.i("华为推送 删除标签认证 过期");
        //授权过期，重新获取授权码和删除标签
        if (System.currentTimeMillis() - authExpire < 600000L) {
            LogUtil.i("华为推送 删除标签认证 再次过期");
            //再次过期
            unSubScribeTagUmEvent(null, "删除标签认证过期", false);
            return;
        }
        authExpire = System.currentTimeMillis();
        setAuthTimer(0L);
        getPushAuth(new PushAuthListener() {
            @Override
            public void authListener(boolean result) {
                // If authorisation fails here, the tag stays on the server and no event is
                // recorded.
                if (result) {
                    unSubScribeTag(name);
                }
            }
        });
    }

    /**
     * 删除标签友盟数据
     */
    private void unSubScribeTagUmEvent(HuaWeiPushTagResult result, String errorString, boolean success) {
        // Chooses the event details the same way as subscribeTagUmEvent, under the delete event
        // names.
        if (success) {
            UmengUtils.onEvent(BaseApplication.getContext(), "Push_HuaWei_DeleteLabel_Success");
        } else {
            if (result != null) {
                UmengUtils.onEvent(BaseApplication.getContext(), "Push_HuaWei_DeleteLabel_Failed", "Fail", result.getCode() + ".." + result.getMsg());
            } else {
                String reason = TextUtils.isEmpty(errorString) ? "返回错误原因是null" : errorString;
                UmengUtils.onEvent(BaseApplication.getContext(), "Push_HuaWei_DeleteLabel_Failed", "Fail", reason);
            }
        }
    }

    /**
     * ************************************************************************
     * 查询标签
     * *************************************************************************
     */

    /**
     * 华为推送 获取所有标签
     */
    protected void getTags(final TagCallback callback) {
        // The body is {"token": registration id}. auth is sent as it stands, with no empty check,
        // so an expired or missing token surfaces through the reply code.
        Map<String, Object> params = new HashMap<>();
        params.put("token", ManufacturerPush.getInstance().getRegId());
        AutoUpdateServiceHelper.get().huaweiGetAllTag(clientId, "Bearer " + auth, new Gson().toJson(params), new BaseApiServiceHelper.NetCallback<HuaWeiPushTagResult>() {
            @Override
            public void success(HuaWeiPushTagResult result) {
                // Both the success and the failure paths go through doGetTagsResult, so the
                // callback runs once for every request.
                doGetTagsResult(result, callback);
                getTagsUmEvent(result, null);
            }

            @Override
            public void fail(String errorString) {
                if (BaseApplication.isDebug()) {
                    LogUtil.i("华为推送 查询标签失败:" + errorString);
                }
                HuaWeiPushTagResult result = getFailerResult(errorString);
                // A failure body with the expiry code still reaches the callback as expired. Any
                // other failure gives a null result, which reaches the callback as a null list
                // that is not marked expired.
                doGetTagsResult(result, callback);
                // The parsed result is deliberately not passed here, so the event reason is the
                // raw errorString.
                getTagsUmEvent(null, errorString);
            }
        });
    }

    /**
     * 获取所有标签结果处理
     */
    private void doGetTagsResult(HuaWeiPushTagResult result, TagCallback callback) {
        // list stays null when the result is null, marked expired, or has no topics. Callers treat
        // null the same as an empty list. For example, topics named x and y become [x, y].
        List<String> list = null;
        boolean authExpire = false;
        if (result != null) {
            if (AUTHEXPIRECODE.equals(result.getCode())) {
                //一次获取标签认证过期
                authExpire = true;
            } else {
                List<HuaWeiPushTagResult.Topics> topicses = result.getTopics();
                if (topicses != null && topicses.size() > 0) {
                    list = new ArrayList<>(topicses.size());
                    for (HuaWeiPushTagResult.Topics topicse : topicses) {
                        list.add(topicse.getName());
                    }
                }
            }
        }
        if (callback != null) {
            callback.onMessage(list, authExpire);
        }
    }

    /**
     * 查询标签友盟数据
     */
    private void getTagsUmEvent(HuaWeiPushTagResult result, String errorString) {
        // A result with a code other than "80000000" is recorded as a failure with its code and
        // message, even if it carried a topic list.
        if (result != null) {
            if ("80000000".equals(result.getCode())) {
                UmengUtils.onEvent(BaseApplication.getContext(), "Push_HuaWei_QueryLabels_Success");
            } else {
                UmengUtils.onEvent(BaseApplication.getContext(), "Push_HuaWei_QueryLabels_Failed", "Fail", result.getCode() + ".." + result.getMsg());
            }
        } else {
            String reason = TextUtils.isEmpty(errorString) ? "返回值为null" : errorString;
            UmengUtils.onEvent(BaseApplication.getContext(), "Push_HuaWei_QueryLabels_Failed", "Fail", reason);
        }
    }

    /**
     * 获取失败结果
     */
    private HuaWeiPushTagResult getFailerResult(String errorString) {
        // Only the "code" field of a JSON error body is kept. For example, {"code":"80200003"}
        // gives a result carrying that code. Plain text or malformed JSON throws inside the try
        // block and returns null.
        try {
            if (!TextUtils.isEmpty(errorString)) {
                JSONObject object = new JSONObject(errorString);
                if (object.has("code")) {
                    HuaWeiPushTagResult result = new HuaWeiPushTagResult();
                    result.setCode(object.getString("code"));
                    return result;
                }
            }
        } catch (Exception e) {
            if (BaseApplication.isDebug()) {
                LogUtil.i("华为推送 获取失败结果码异常 " + MyExceptionHandler.getThrowableDetail(e));
            }
        }
        return null;
    }
}
