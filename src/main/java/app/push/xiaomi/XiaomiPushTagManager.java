/*
 * Keeps this device's remote push topics in line with one wanted tag by calling the vendor's tag
 * endpoints through ApiClient. The flow is updateTopic, then syncLabels, then queryLabels. Once
 * the reply arrives, removeTopic runs for each other topic and addTopic runs if the wanted tag is
 * missing. Two fields are shared. authToken must be set through setAppSecret before any request
 * goes out. cachedKey holds the wanted tag and is cleared when a subscribe fails or when
 * removeAllTopics runs. Each query, add and delete outcome is sent as an analytics event.
 */
package app.push.xiaomi;

import android.text.TextUtils;

import com.lu.base.BaseApplication;
import com.lu.push.xiaomi.bean.XiaomiPushTagResult;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import app.net.ApiClient;
import network.callback.CallbackAdapters;
import app.push.PushAuthenticator;
import app.push.VendorPush;
import app.stat.AnalyticsUtil;
import app.util.Logger;

public class XiaomiPushTagManager extends PushAuthenticator<XiaomiPushTagResult> {

    public static XiaomiPushTagManager instance;

    //单例
    public static XiaomiPushTagManager getInstance() {
        // The null check is repeated inside the lock so two threads racing on the first call do
        // not both construct an instance.
        if (instance == null) {
            synchronized (XiaomiPushTagManager.class) {
                if (instance == null) {
                    instance = new XiaomiPushTagManager();
                }
            }
        }
        return instance;
    }

    //查询标签
    public void queryLabels(final PushAuthenticator.TagCallback callback) {
        // With no token the callback is never invoked, so callers such as syncLabels and
        // removeAllTopics simply get no reply.
        if (TextUtils.isEmpty(authToken)) {
            Logger.info("小米推送 授权为空 查询标签失败");
            return;
        }
        HashMap<String, String> pairs = new HashMap<>();
        // The query is scoped to this device's vendor registration id and this app's package name.
        pairs.put("registration_id", VendorPush.getInstance().getRegId());
        pairs.put("restricted_package_name", BaseApplication.getAppContext().getPackageName());
        ApiClient.getInstance().xiaomiQueryTags(authToken, pairs, new CallbackAdapters.ResultListener<XiaomiPushTagResult>() {
            @Override
            public void success(XiaomiPushTagResult result) {
                deliverLabels(result, callback);
                reportQueryResult(result, null);
            }

            @Override
            public void fail(String msg) {
                if(BaseApplication.isInitialized()) {
                    Logger.info("小米推送 查询标签失败:"+msg);
                }
                // A failed query still reaches the callback with null labels, so syncLabels acts
                // as if no topics exist and goes straight to adding the tag.
                deliverLabels(null, callback);
                reportQueryResult(null, msg);
            }
        });
    }

    public final void deliverLabels(XiaomiPushTagResult result, PushAuthenticator.TagCallback callback) {
        // The callback gets null, not an empty list, when the result or its data is missing, and
        // aliasQuery is always false here.
        ArrayList<String> labels = (result != null && result.getData() != null) ? result.getData().getList() : null;
        if (callback != null) {
            callback.onTagsQueried(labels, false);
        }
    }

    public final void reportQueryResult(XiaomiPushTagResult result, String otherMsg) {
        if (result != null) {
            // Only code 0 counts as success. Other codes are reported as code and description
            // joined by "..", so code 5 with description "x" gives "5..x".
            if (result.getCode() == 0) {
                AnalyticsUtil.onEvent(BaseApplication.getAppContext(), "Push_XiaoMi_QueryLabels_Success");
            } else {
                AnalyticsUtil.onEventWithKeyValue(BaseApplication.getAppContext(), "Push_XiaoMi_QueryLabels_Failed",
                        "Fail", result.getCode() + ".." + result.getDescription());
            }
        } else {
            // An empty message is swapped for fixed text so the failure event always carries a
            // value.
            if (TextUtils.isEmpty(otherMsg)) {
                otherMsg = "返回值为null";
            }
            AnalyticsUtil.onEventWithKeyValue(BaseApplication.getAppContext(), "Push_XiaoMi_QueryLabels_Failed",
                    "Fail", otherMsg);
        }
    }

    //设置授权
    public void setAppSecret(String appSecret) {
        // The token is "key=" followed by the secret, so "abc" becomes "key=abc".
        authToken = "key=" + appSecret;
    }

    //更新标签
    public void updateTopic(String tag) {
        // The checks run in order and each early return leaves cachedKey unchanged.
        if (TextUtils.isEmpty(tag)) {
            Logger.info("小米推送 标签为空 设置标签失败");
            return;
        }
        if (TextUtils.isEmpty(authToken)) {
            Logger.info("小米推送 AppSecret为空 设置标签失败");
            return;
        }
        if (TextUtils.isEmpty(VendorPush.getInstance().getRegId())) {
            Logger.info("小米推送 厂商注册id为空 设置标签失败");
            return;
        }
        // Repeating the last accepted tag sends no request. A failed add clears cachedKey, which
        // lets the same tag be retried.
        if(tag.equals(cachedKey)) { //如果调用了更新，但是标签没有变化
            if(BaseApplication.isInitialized()) {
                Logger.info("小米推送 当前设置标签和上次一致" + tag);
            }
            return;
        }
        // cachedKey is set before the sync finishes, so repeat calls with the same tag while a
        // request is still running are ignored.
        cachedKey = tag; //新的标签
        syncLabels();
    }

    //同步标签数据
    public final void syncLabels() {
        // Labels [a, b] with cachedKey b remove a, keep b and add nothing. Labels [a] remove a and
        // then add b. Null labels add b.
        queryLabels(new TagCallback() { //先查询
            @Override
            public void onTagsQueried(List<String> labels, boolean aliasQuery) {
                boolean isNewTag = true;
                if (labels != null && labels.size() > 0) {
                    for (String label : labels) {
                        if (label.equals(cachedKey)) {
                            isNewTag = false; //新的Label是之前添加过的
                        } else {
                            // Removals are fired without waiting, and each one succeeds or fails
                            // on its own.
                            removeTopic(label); //发现之前的Label不再需要设置  则把之前旧的Label移除掉
                        }
                    }
                }
                if (isNewTag) { //当前标签不在已有标签中，则添加
                    addTopic();
                }
            }
        });
    }

    //添加标签
    public void addTopic() {
        // cachedKey is read here and again in the callbacks, so the log shows whatever value it
        // holds when the reply arrives.
        if (TextUtils.isEmpty(authToken)) {
            Logger.info("小米推送 授权为空 添加标签失败");
            return;
        }
        if (TextUtils.isEmpty(cachedKey)) {
            Logger.info("小米推送 标签为空 设置标签失败");
            return;
        }
        HashMap<String, String> pairs = new HashMap<>();
        pairs.put("registration_id", VendorPush.getInstance().getRegId());
        pairs.put("restricted_package_name", BaseApplication.getAppContext().getPackageName());
        pairs.put("topic", cachedKey);
        ApiClient.getInstance().xiaomiSubscribeTags(authToken, pairs, new CallbackAdapters.ResultListener<XiaomiPushTagResult>() {
            @Override
            public void success(XiaomiPushTagResult result) {
                if(result != null && result.getCode()==0) { //添加成功
                    reportAddResult(null, null, true); //记录添加结果
                    if(BaseApplication.isInitialized()) {
                        Logger.info("小米推送 添加标签成功 "+cachedKey);
                    }
                } else { //添加失败
                    if(BaseApplication.isInitialized()) {
                        Logger.info("小米推送 添加标签失败 "+cachedKey);
                    }
                    // Clearing the tag lets the next updateTopic with the same tag get past the
                    // duplicate check.
                    cachedKey = null; //标签数据作废
                    reportAddResult(result, "返回值为null", false); //记录添加结果
                }
            }

            @Override
            public void fail(String msg) {
                if(BaseApplication.isInitialized()) {
                    Logger.info("小米推送 添加标签失败:" + msg + ".."+cachedKey);
                }
                cachedKey = null; //标签数据作废
                reportAddResult(null, msg, false); //记录添加结果
            }
        });
    }

    public final void reportAddResult(XiaomiPushTagResult result, String otherError, boolean success) {
        // The success flag wins. result is read only when success is false, and otherError only
        // when result is also null.
        if(success) {
            AnalyticsUtil.onEvent(BaseApplication.getAppContext(), "Push_XiaoMi_AddLabels_Success");
        } else if(result != null) {
            AnalyticsUtil.onEventWithKeyValue(BaseApplication.getAppContext(), "Push_XiaoMi_AddLabels_Failed",
                    "Fail", result.getCode() + ".." + result.getDescription());
        } else {
            if (TextUtils.isEmpty(otherError)) {
                otherError = "返回错误原因是null";
            }
            AnalyticsUtil.onEventWithKeyValue(BaseApplication.getAppContext(), "Push_XiaoMi_AddLabels_Failed",
                    "Fail", otherError);
        }
    }

    //移除所有标签
    public void removeAllTopics() {
        // cachedKey is cleared only after the query replies. With no token there is no reply and
        // the cached tag stays.
        queryLabels(new TagCallback() { //先查询
            @Override
            public void onTagsQueried(List<String> labels, boolean aliasQuery) {
                if (labels != null && labels.size() > 0) {
                    for (String label : labels) {
                        removeTopic(label); //移除
                    }
                }
                cachedKey = null; //本地标签缓存清空
            }
        });
    }

    //移除某个标签
    public void removeTopic(final String tag) {
        // Unlike updateTopic, this does not check the registration id before sending.
        if (TextUtils.isEmpty(authToken)) {
            Logger.info("小米推送 授权为空 删除标签失败");
            return;
        }
        HashMap<String, String> pairs = new HashMap<>();
        pairs.put("registration_id", VendorPush.getInstance().getRegId());
        pairs.put("restricted_package_name", BaseApplication.getAppContext().getPackageName());
        pairs.put("topic", tag);
        ApiClient.getInstance().xiaomiUnsubscribeTags(authToken, pairs, new CallbackAdapters.ResultListener<XiaomiPushTagResult>() {
            @Override
            public void success(XiaomiPushTagResult result) {
                // A failed delete does not touch cachedKey.
                if (result != null && result.getCode() == 0) { //删除成功
                    if(BaseApplication.isInitialized()) {
                        Logger.info("小米推送 删除标签成功" + tag);
                    }
                    reportDeleteResult(null, null, true);
                } else { //删除失败
                    if(BaseApplication.isInitialized()) {
                        Logger.info("小米推送 删除标签失败" + tag);
                    }
                    reportDeleteResult(result, null, false);
                }
            }
            @Override
            public void fail(String msg) {
                reportDeleteResult(null, msg, false);
                if(BaseApplication.isInitialized()) {
                    Logger.info("小米推送 删除标签失败:" + msg+".."+tag);
                }
            }
        });
    }

    /**
     * Uses the same three-way reporting as reportAddResult, but under the delete event names.
     */
    public final void reportDeleteResult(XiaomiPushTagResult result, String otherError, boolean success) {
        if(success) {
            AnalyticsUtil.onEvent(BaseApplication.getAppContext(), "Push_XiaoMi_DeleteLabel_Success");
        } else if(result != null) {
            AnalyticsUtil.onEventWithKeyValue(BaseApplication.getAppContext(), "Push_XiaoMi_DeleteLabel_Failed",
                    "Fail", result.getCode()+".."+result.getDescription());
        } else {
            if(TextUtils.isEmpty(otherError)) {
                otherError = "返回错误原因是null";
            }
            AnalyticsUtil.onEventWithKeyValue(BaseApplication.getAppContext(), "Push_XiaoMi_DeleteLabel_Failed",
                    "Fail", otherError);
        }
    }

}
