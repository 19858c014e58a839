/*
 * Keeps this device subscribed to one Huawei push topic through the HMS server tag API, using a
 * client id, a Bearer auth token and the vendor registration id. setTag stores the wanted key in
 * cachedKey, then authorizes, queries the current topics, deletes every other topic and adds the
 * key if it is absent; unsubscribeTags authorizes, queries and deletes all topics. Each server
 * outcome is reported to analytics. Result code 80200003 is treated as an expired token and
 * triggers one re-authorization and retry. A second expiry within 600000 ms (ten minutes) of
 * registerTime gives up. cachedKey, authToken and registerTime are shared state inherited from
 * PushAuthenticator.
 */
package push.huawei;

import android.text.TextUtils;

import com.google.gson.Gson;
import com.lu.base.BaseApplication;
import com.lu.push.huawei.bean.HuaWeiPushTagResult;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import network.callback.CallbackAdapters.ResultListener;
import app.net.ApiClient;
import app.push.PushAuthenticator;
import app.push.VendorPush;
import app.stat.AnalyticsUtil;
import app.util.CrashHandler;
import app.util.Logger;

import org.json.JSONObject;

/**
 * Singleton whose tag operations depend on the inherited fetchAuthToken, authToken, cachedKey and
 * registerTime, with HuaWeiPushTagResult as the server reply type.
 */
public class HuaweiPushTagManager extends PushAuthenticator<HuaWeiPushTagResult> {
    /**
     * 单例模式
     */
    public static HuaweiPushTagManager instance;

    /**
     * Creates the shared instance lazily; the second null check inside the class lock keeps two
     * racing callers from each creating one.
     */
    public static HuaweiPushTagManager getInstance() {
        if (instance == null)
            synchronized (HuaweiPushTagManager.class) {
                if (instance == null)
                    instance = new HuaweiPushTagManager();
            }

        return instance;
    }


    // client id
    public String clientId;

    /**
     * 交付查询结果中的标签名
     *
     * @param model    查询结果
     * @param callback 回调
     */
    public final void deliverTopics(HuaWeiPushTagResult model, TagCallback callback) {
        // Turns a query result into plain topic names plus an expired flag. A null model, or one
        // with no topics, gives null topics and expired false; code 80200003 gives expired true
        // and ignores any topics. Example: topics named a and b yield [a, b] with expired false.
        boolean expired = false;

        List<String> topics = null;
        if (model != null) {
            // 判断token是否过期（需要根据华为返回的结果码判断）
            if ("80200003".equals(model.getCode())) {
                expired = true;
            } else {
                List<HuaWeiPushTagResult.Topics> results = model.getTopics();
                if (results != null && results.size() > 0) {
                    topics = new ArrayList<>(results.size());

                    for (HuaWeiPushTagResult.Topics t : results) {
                        topics.add(t.getName()); // 仅仅需要名称
                    }
                }
            }
        }

        // The callback runs even for a null model, so a query answered with an uncoded failure
        // still moves the chain forward.
        if (callback != null)
            callback.onTagsQueried(topics, expired);
    }

    /**
     * Starts the set-tag chain: a successful token fetch leads to syncTagsThenAdd. On failure
     * cachedKey is cleared so that a later setTag with the same key is not skipped as a duplicate,
     * and the failure is reported.
     */
    public final void checkAuthorization() {
        fetchAuthToken(new AuthCallback() {
            @Override
            public void onAuthResult(boolean success) {
                if (success)
                    syncTagsThenAdd();// 获取token成功之后 才可以执行接下来操作
                else { // 获取token失败
                    cachedKey = null;
                    reportAddResult(null, "获取认证失败", false);
                }
            }
        });
    }

    /**
     * 解析请求失败的结果码
     *
     * @param message 消息体
     */
    public final HuaWeiPushTagResult parseResultCode(String message) {
        // Recovers a result code from a failure message that is a JSON object with a code field,
        // so failed calls can still be recognized as expired. Empty, non-JSON or code-less
        // messages yield null, and parse errors are only logged.
        try {
            if (!TextUtils.isEmpty(message)) {
                JSONObject object = new JSONObject(message);
                if (object.has("code")) {
                    HuaWeiPushTagResult tags = new HuaWeiPushTagResult();
                    tags.setCode(object.getString("code"));
                    return tags;
                }
            }
        } catch (Exception e) {
            if (BaseApplication.isInitialized()) {
                Logger.info("华为推送 获取失败结果码异常 " + CrashHandler.getStackTraceText(e));
            }
        }

        return null;
    }

    /**
     * Asks the server for the topics subscribed by this registration id, sending {"token": regId}
     * with the clientId and a Bearer authToken header. Both outcomes feed deliverTopics and then
     * reportQueryResult.
     */
    public void queryTags(final TagCallback callback) {
        // 查询 先获取RequestBody 然后发起请求
        Map<String, Object> maps = new HashMap<>();
        String token = VendorPush.getInstance().getRegId();
        maps.put("token", token);

        ApiClient.getInstance().huaweiQueryTags(clientId, "Bearer " + authToken,
                new Gson().toJson(maps),
                new ResultListener<HuaWeiPushTagResult>() {

                    @Override
                    public void success(HuaWeiPushTagResult data) {
                        deliverTopics(data, callback); // 这里应当交付给结果
                        reportQueryResult(data, null);
                    }

                    @Override
                    public void fail(String message) {
                        if (BaseApplication.isInitialized()) { // 查看报错日志
                            StringBuilder builder = new StringBuilder();
                            builder.append("华为推送 查询标签失败:").append(message);
                            Logger.info(builder.toString());
                        }
                        // A failure message without a code gives a null model, so the callback
                        // sees null topics and expired false; syncTagsThenAdd treats that as an
                        // empty list and goes on to add.
                        HuaWeiPushTagResult model = parseResultCode(message);
                        deliverTopics(model, callback);
                        reportQueryResult(null, message);
                    }
                });
    }

    /**
     * 同步标签 之后、执行修正 恢复
     */
    public void syncTagsThenAdd() {
        // 查询现有的tags
        queryTags(new TagCallback() {
            @Override
            public void onTagsQueried(List<String> topics, boolean expired) {
                // On expiry the whole chain restarts only if more than 600000 ms have passed since
                // registerTime. Example: registerTime stamped four minutes ago gives a difference
                // of 240000, so the chain stops, clears cachedKey and reports failure instead of
                // looping.
                if (expired) {
                    Logger.info("华为推送 获取所有标签 认证过期");

                    // 判断隔绝期间
                    long current = System.currentTimeMillis();
                    if (current - registerTime > 600000L) {
                        // Stamping registerTime before re-authorizing is what makes a second
                        // expiry inside the window end the chain.
                        registerTime = System.currentTimeMillis();
                        setAuthTime(0);

                        checkAuthorization(); // 可以开始执行了
                    } else { // 在过期节点再次过期话、 不再执行恢复操作了
                        cachedKey = null;
                        Logger.info("华为推送 获取所有标签 认证再次过期");
                        reportAddResult(null, "查询标签认证过期", false);
                    }
                } else {
                    // 查询是否有当前标签 如果没有添加、有不处理
                    boolean needAdd = true;
                    // Every topic other than cachedKey is deleted, so the device is left
                    // subscribed to at most the wanted key.
                    if (topics != null && topics.size() > 0) {
                        for (String topic : topics) {
                            if (topic.equals(cachedKey)) {
                                needAdd = false;
                                continue;
                            }

                            deleteTag(topic);
                        }
                    }

                    if (needAdd) { // 需要添加
                        addTag();
                    } else {
                        Logger.info("华为推送 之前添加过该标签，不需要添加");
                    }
                }
            }
        });
    }

    /**
     * 恢复默认的设置 查询之后 删除所有标签
     */
    public final void syncTagsAndClear() {
        queryTags(new TagCallback() {
            @Override
            public void onTagsQueried(List<String> topics, boolean expired) {
                // On expiry outside the 600000 ms window it restarts from unsubscribeTags; inside
                // the window nothing is retried or reported, and cachedKey is left unchanged.
                if (expired) {
                    Logger.info("华为推送 获取所有标签 认证过期");

                    // 判断隔绝期间
                    long current = System.currentTimeMillis();
                    if (current - registerTime > 600000L) {
                        registerTime = System.currentTimeMillis();
                        setAuthTime(0);

                        unsubscribeTags(); // 可以开始执行了
                    }
                } else {
                    if (topics != null && topics.size() > 0) {
                        for (String topic : topics) {
                            deleteTag(topic);
                        }
                    }
                    // Clearing cachedKey lets a later setTag with the previous key run again
                    // instead of being skipped as a duplicate; it happens whatever the individual
                    // deletes return.
                    cachedKey = null;
                }
            }
        });
    }

    /**
     * 查询标签 上报结果
     *
     * @param model   结果
     * @param message 错误码
     */
    public final void reportQueryResult(HuaWeiPushTagResult model, String message) {
        // A model means the server replied. Only code 80000000 counts as success; anything else is
        // reported as code..msg, e.g. code C and msg M give "C..M". With no model the raw message
        // is sent, or a fixed text when it is empty.
        if (model != null) {
            if ("80000000".equals(model.getCode())) {// 查询标签成功
                AnalyticsUtil.onEvent(BaseApplication.getAppContext(), "Push_HuaWei_QueryLabels_Success");
            } else {
                StringBuilder builder = new StringBuilder();
                builder.append(model.getCode()).append("..").append(model.getMsg());
                AnalyticsUtil.onEventWithKeyValue(BaseApplication.getAppContext(), "Push_HuaWei_QueryLabels_Failed", "Fail", builder.toString());
            }
        } else {
            // 上报失败消息
            message = TextUtils.isEmpty(message) ? "返回值为null" : message;
            AnalyticsUtil.onEventWithKeyValue(BaseApplication.getAppContext(), "Push_HuaWei_QueryLabels_Failed", "Fail", message);
        }
    }

    /**
     * Must be set to a non-empty id before setTag or unsubscribeTags, which refuse to run
     * otherwise; it is sent with every query, subscribe and unsubscribe request.
     */
    public void setClientId(String clientId) {
        this.clientId = clientId;
    }

    /**
     * Entry point for subscribing to key. It needs a non-empty key, clientId and registration id,
     * and it skips a key equal to cachedKey, which holds the last requested key until a failure
     * clears it.
     */
    public void setTag(String key) {
        if (TextUtils.isEmpty(key)) {
            Logger.info("华为推送 标签为空 设置标签失败");
            return; // do not use empty key
        } else if (TextUtils.isEmpty(clientId)) {
            Logger.info("华为推送 clientId为空 设置标签失败");
            return; // 不能为null
        } else if (TextUtils.isEmpty(VendorPush.getInstance().getRegId())) {
            Logger.info("华为推送 厂商注册id为空 设置标签失败");
            return; // registerId 不能为null
        }

        if (key.equals(cachedKey)) {
            if (BaseApplication.isInitialized()) {
                Logger.info("华为推送 当前设置标签和上次一致 " + key);
            }
            return; // 和之前设置过一样 重复的无需再执行
        }

        // cachedKey is set before the asynchronous chain starts, so addTag and the duplicate check
        // above both see the new key.
        cachedKey = key; // 保存 上一次的标签key
        checkAuthorization(); // 可以开始执行了
    }

    /**
     * Subscribes this registration id to cachedKey by sending {"topic": cachedKey, "tokenArray":
     * [regId]}; it does nothing unless authToken and cachedKey are both set.
     */
    public void addTag() {
        if (TextUtils.isEmpty(authToken)) {
            Logger.info("华为推送 授权为空 添加标签失败");
            return;
        } else if (TextUtils.isEmpty(cachedKey)) {
            Logger.info("华为推送 标签为空 设置标签失败");
            return;
        }

        //先打造tokenArray
        List<String> tokenArray = new ArrayList<>(1);
        String token = VendorPush.getInstance().getRegId();
        tokenArray.add(token);// 厂商注册id

        // 批量Map 包含Topic 标签名
        Map<String, Object> maps = new HashMap<>();
        maps.put("topic", cachedKey);
        maps.put("tokenArray", tokenArray);

        ApiClient.getInstance().huaweiSubscribeTags(clientId, "Bearer " + authToken,
                new Gson().toJson(maps),
                new ResultListener<HuaWeiPushTagResult>() {
                    @Override
                    public void success(HuaWeiPushTagResult data) {
                        // Success needs code 80000000. Code 80200003 goes to a single
                        // re-authorization and retry; any other reply, including null, clears
                        // cachedKey and reports failure.
                        if (data != null && "80000000".equals(data.getCode())) {
                            if (BaseApplication.isInitialized()) // 华为 添加标签 成功的日志
                                Logger.info("华为推送 添加标签成功 " + cachedKey);

                            reportAddResult(null, null, true);
                        } else if (data != null && "80200003".equals(data.getCode())) {
                            recheckAddAuthorization();
                        } else {
                            if (BaseApplication.isInitialized()) // 华为 添加标签 失败的日志
                                Logger.info("华为推送 添加标签失败" + cachedKey);

                            cachedKey = null;
                            reportAddResult(data, "返回结果为null", false);
                        }
                    }

                    @Override
                    public void fail(String message) {
                        if (BaseApplication.isInitialized()) {
                            StringBuilder builder = new StringBuilder();
                            builder.append("华为推送 添加标签失败:").append(message).append("...").append(cachedKey);
                            Logger.info(builder.toString());
                        }
                        // The failure is reported before the expiry check, so an expired add that
                        // later succeeds on retry is reported both as a failure and as a success.
                        HuaWeiPushTagResult model = parseResultCode(message);
                        reportAddResult(model, message, false);

                        if (model != null && "80200003".equals(model.getCode())) {
                            recheckAddAuthorization();
                        } else
                            cachedKey = null;
                    }
                });

    }

    /**
     * 添加标签 再次认证 失败时
     */
    public final void recheckAddAuthorization() {
        // 授权过期了
        Logger.info("华为推送 添加标签认证 过期");

        // 信任中断期间
        long current = System.currentTimeMillis();
        // Within 600000 ms of the last re-authorization it gives up, clearing cachedKey and
        // reporting failure. Otherwise it stamps registerTime, zeroes the auth time and fetches a
        // token, then retries addTag; a failed fetch clears cachedKey without a report.
        if (current - registerTime < 600000L) {
            Logger.info("华为推送 添加标签认证 再次过期");
            cachedKey = null;
            reportAddResult(null, "添加标签认证过期", false);
            return;
        }

        registerTime = System.currentTimeMillis();
        setAuthTime(0); //再次认证
        fetchAuthToken(new AuthCallback() {
            @Override
            public void onAuthResult(boolean success) {
                if (success) // 成功之后 再次执行add
                    addTag();
                else
                    cachedKey = null;
            }
        });
    }

    /**
     * 添加标签 上报结果
     *
     * @param model   结果
     * @param success 是否成功
     */
    public final void reportAddResult(HuaWeiPushTagResult model, String message, boolean success) {
        // Success sends a plain event. A failure with a model sends code..msg and ignores message;
        // without a model it sends message, or a fixed text when that is empty.
        if (success) {
            AnalyticsUtil.onEvent(BaseApplication.getAppContext(), "Push_HuaWei_AddLabels_Success");
        } else {
            if (model != null) {
                StringBuilder builder = new StringBuilder();
                builder.append(model.getCode()).append("..").append(model.getMsg());
                AnalyticsUtil.onEventWithKeyValue(BaseApplication.getAppContext(), "Push_HuaWei_AddLabels_Failed", "Fail", builder.toString());
            } else {
                // 上报异常
                message = TextUtils.isEmpty(message) ? "返回错误原因是null" : message;
                AnalyticsUtil.onEventWithKeyValue(BaseApplication.getAppContext(), "Push_HuaWei_AddLabels_Failed", "Fail", message);
            }
        }
    }

    /**
     * Removes every topic for this device: it checks clientId and the registration id, fetches a
     * token, then runs syncTagsAndClear; a failed fetch stops there with no report.
     */
    public void unsubscribeTags() {
        if (TextUtils.isEmpty(clientId)) {
            Logger.info("华为推送 clientId为空 取消标签订阅失败");
            return; // 不能为null
        } else if (TextUtils.isEmpty(VendorPush.getInstance().getRegId())) {
            Logger.info("华为推送 厂商注册id为空 取消标签订阅失败");
            return; // registerId 不能为null
        }

        // 取消 先授权 再Sync获取现在的所有的标签在删除
        fetchAuthToken(new AuthCallback() {
            @Override
            public void onAuthResult(boolean success) {
                if (success)
                    syncTagsAndClear(); // 然后执行 获取Tags之后 再执行删除操作
            }
        });
    }

    /**
     * Unsubscribes this registration id from key, using the same body shape as addTag. Unlike the
     * add path, none of its outcomes touch cachedKey.
     */
    public void deleteTag(final String key) {
        if (TextUtils.isEmpty(authToken)) {
            Logger.info("华为推送 授权为空 删除标签失败");
            return;
        } else if (TextUtils.isEmpty(key)) {
            Logger.info("华为推送 删除标签失败，标签名为空");
            return;
        }

        // 批量Map 包含Topic 标签名
        List<String> tokenArray = new ArrayList<>(1);
        String token = VendorPush.getInstance().getRegId();
        tokenArray.add(token);// 厂商注册id

        // 区分批量添加和删除 标签名之后 设置TokeArray token名称
        Map<String, Object> maps = new HashMap<>();
        maps.put("topic", key);
        maps.put("tokenArray", tokenArray);

        // 华为推送 取消订阅标签
        ApiClient.getInstance().huaweiUnsubscribeTags(clientId, "Bearer " + authToken,
                new Gson().toJson(maps),
                new ResultListener<HuaWeiPushTagResult>() {
                    @Override
                    public void success(HuaWeiPushTagResult data) {
                        if (data != null && "80000000".equals(data.getCode())) {
                            if (BaseApplication.isInitialized()) // 华为 删除标签 成功的日志
                                Logger.info("华为推送 删除标签成功" + key);

                            reportDeleteResult(null, null, true);
                        } else if (data != null && "80200003".equals(data.getCode())) {
                            recheckDeleteAuthorization(key);
                        } else {
                            reportDeleteResult(data, "返回值为null", false);

                            if (BaseApplication.isInitialized()) // 华为 删除标签 失败的日志
                                Logger.info("华为推送 删除标签失败" + key);
                        }
                    }

                    @Override
                    public void fail(String message) {
                        if (BaseApplication.isInitialized()) {
                            StringBuilder builder = new StringBuilder();
                            builder.append("华为推送 删除标签失败:").append(message).append("...").append(key);
                            Logger.info(builder.toString());
                        }
                        HuaWeiPushTagResult model = parseResultCode(message);
                        reportDeleteResult(model, message, false);

                        // An expired reply has already been reported as a failure above and is
                        // then retried once; other failures are only reported.
                        if (model != null && "80200003".equals(model.getCode())) {
                            recheckDeleteAuthorization(key);
                        }
                    }
                });
    }

    /**
     * 删除标签 再次认证 失败时
     */
    public final void recheckDeleteAuthorization(final String key) {
        // 授权过期了
        Logger.info("华为推送 删除标签认证 过期");

        // 信任中断期间
        long current = System.currentTimeMillis();
        // The window is shared with the add path through registerTime, so an add re-authorization
        // a few minutes earlier also makes a delete expiry give up.
        if (current - registerTime < 600000L) {
            Logger.info("华为推送 删除标签认证 再次过期");
            reportDeleteResult(null, "删除标签认证过期", false);
            return;
        }

        registerTime = System.currentTimeMillis();
        setAuthTime(0);
        // A failed token fetch drops this delete without a report.
        fetchAuthToken(new AuthCallback() {
            @Override
            public void onAuthResult(boolean success) {
                if (success) // 再次删除标签
                    deleteTag(key);
            }
        });
    }

    /**
     * 删除标签 上报结果
     *
     * @param model   结果
     * @param success 是否成功
     */
    public final void reportDeleteResult(HuaWeiPushTagResult model, String message, boolean success) {
        // Mirrors reportAddResult, using the delete event names.
        if (success) {
            AnalyticsUtil.onEvent(BaseApplication.getAppContext(), "Push_HuaWei_DeleteLabel_Success");
        } else {
            if (model != null) {
                StringBuilder builder = new StringBuilder();
                builder.append(model.getCode()).append("..").append(model.getMsg());
                AnalyticsUtil.onEventWithKeyValue(BaseApplication.getAppContext(), "Push_HuaWei_DeleteLabel_Failed", "Fail", builder.toString());
            } else {
                // 上报异常
                message = TextUtils.isEmpty(message) ? "返回错误原因是null" : message;
                AnalyticsUtil.onEventWithKeyValue(BaseApplication.getAppContext(), "Push_HuaWei_DeleteLabel_Failed", "Fail", message);
            }
        }
    }
}
