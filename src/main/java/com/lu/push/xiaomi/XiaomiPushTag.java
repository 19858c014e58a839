/*
 * Keeps this device subscribed to exactly one Xiaomi push topic (tag) by calling server endpoints
 * through AutoUpdateServiceHelper, authorised with the auth value and addressed by
 * ManufacturerPush's registration id. setAppSecret must run before any other call; otherwise every
 * request method logs and returns. setTag validates its input, skips a name equal to the cached
 * tagName, then queries the current tags, removes all others and subscribes the new one only if it
 * is missing. Each request outcome is reported as a Umeng event. tagName is reset to null whenever
 * a subscribe fails or all tags are removed, so a later setTag with the same name is retried.
 */
package com.lu.push.xiaomi;

import android.text.TextUtils;

import com.lu.autoupdate.utils.UmengUtils;
import com.lu.base.BaseApiServiceHelper;
import com.lu.base.BaseApplication;
import com.lu.net.AutoUpdateServiceHelper;
import com.lu.push.BasePushTag;
import com.lu.push.ManufacturerPush;
import com.lu.push.xiaomi.bean.XiaomiPushTagResult;
import com.lu.utils.LogUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * 小米推送的标签管理类 xiaomi
 * <p>
 * 目前只做查询、添加和删除标签
 */

public class XiaomiPushTag extends BasePushTag<XiaomiPushTagResult> {

    /**
     * Private so that getInstance is the only way to obtain an object.
     */
    private XiaomiPushTag() {
    }

    private static XiaomiPushTag instance;

    /**
     * Creates the instance lazily. The second null check inside the lock stops a thread that
     * waited on the lock from building a second instance.
     */
    public static XiaomiPushTag getInstance() {
        if (null == instance) {
            synchronized (XiaomiPushTag.class) {
                if (null == instance) {
                    instance = new XiaomiPushTag();
                }
            }
        }
        return instance;
    }

    /**
     * 设置当前的标签
     */
    @Override
    public void setTag(String name) {
        //先校验标签名称、secret和注册id
        if (TextUtils.isEmpty(name)) {
            LogUtil.i("小米推送 标签为空 设置标签失败");
            return;
        }
        // auth is only assigned in setAppSecret, so an empty value means that method has not been
        // called.
        if (TextUtils.isEmpty(auth)) {
            LogUtil.i("小米推送 AppSecret为空 设置标签失败");
            return;
        }
        // The registration id goes out as registration_id in every request, so without it no topic
        // can be attached to this device.
        if (TextUtils.isEmpty(ManufacturerPush.getInstance().getRegId())) {
            LogUtil.i("小米推送 厂商注册id为空 设置标签失败");
            return;
        }
        //先判断标签跟之前的标签是不是一样 是则不处理
        if (name.equals(tagName)) {
            if (BaseApplication.isDebug()) {
                LogUtil.i("小米推送 当前设置标签和上次一致" + name);
            }
            return;
        }
        //更新最新的标签
        tagName = name;
        //查询之前的标签 删除掉之前的标签,订阅新的标签
        getTagsAndSubScribeTag();

    }

    /**
     * 先拉取一下当前所有的标签,删除与当前标签不同的标签
     * 当前标签不存在时再去订阅当前标签
     */
    private void getTagsAndSubScribeTag() {
        //先查询之前的标签
        getTags(new TagCallback() {
            @Override
            public void onMessage(List<String> tags, boolean isSkip) {
                // If tags are ["a", "b"] and tagName is "b", then "a" is unsubscribed, "b" clears
                // the flag, and no subscribe is sent. A null list, which is what a failed query
                // delivers, leaves the flag true, so the subscribe is still attempted.
                boolean isSubScribeTag = true;
                //如果之前有标签 则删除与当前标签不同的标签
                if (null != tags && tags.size() > 0) {
                    for (String tag : tags) {
                        //请求设置当前标签的时候 如果发现已经存在该标签 说明之前已经订阅过 直接不需要重复订阅
                        if (tag.equals(tagName)) {
                            isSubScribeTag = false;
                        } else {
                            //删除标签不需要外面再次回调 这边是后台进行删除操作
                            unSubScribeTag(tag);
                        }
                    }
                }
                //当前标签之前不存在时才订阅
                if (isSubScribeTag) {
                    subscribeTag();
                }
            }
        });
    }

    /**
     * 删除当前所有的标签信息
     */
    @Override
    public void unSubScribeTag() {
        // If auth is empty, getTags returns without invoking this callback. In that case nothing
        // is removed and tagName is not cleared.
        getTags(new TagCallback() {
            @Override
            public void onMessage(List<String> tags, boolean isSkip) {
                //如果之前有标签 则删除之前的标签
                if (null != tags && tags.size() > 0) {
                    for (String tag : tags) {
                        unSubScribeTag(tag);
                    }
                }
                //不管删除成功失败 直接清空当前的标签
                tagName = null;
            }
        });
    }

    /**
     * 添加标签
     */
    @Override
    protected void subscribeTag() {
        // The fields are read again at call time, because this method can be reached outside the
        // setTag path.
        if (TextUtils.isEmpty(auth)) {
            LogUtil.i("小米推送 授权为空 添加标签失败");
            return;
        }
        if (TextUtils.isEmpty(tagName)) {
            LogUtil.i("小米推送 标签为空 设置标签失败");
            return;
        }
        // The request carries the registration id, the app's package name as
        // restricted_package_name, and the cached tag as topic.
        HashMap<String, String> params = new HashMap<>();
        params.put("registration_id", ManufacturerPush.getInstance().getRegId());
        params.put("restricted_package_name", BaseApplication.getContext().getPackageName());
        params.put("topic", tagName);
        AutoUpdateServiceHelper.get().xiaomiSubScribeTags(auth, params, new BaseApiServiceHelper.NetCallback<XiaomiPushTagResult>() {
            @Override
            public void success(XiaomiPushTagResult result) {
                // Only a non-null result with code 0 counts as success. A null body or any
                // non-zero code takes the failure path.
                if (null == result || result.getCode() != 0) {
                    if (BaseApplication.isDebug()) {
                        LogUtil.i("小米推送 添加标签失败 " + tagName);
                    }
                    //当前标签置为null
                    tagName = null;
                    // The text argument is only reported when result is null. A non-null result is
                    // reported by its code and description instead.
                    subscribeTagUmEvent(result, "返回值为null", false);
                } else {
                    subscribeTagUmEvent(null, null, true);
                    if (BaseApplication.isDebug()) {
                        LogUtil.i("小米推送 添加标签成功 " + tagName);
                    }
                }

            }

            @Override
            public void fail(String body) {
                if (BaseApplication.isDebug()) {
                    LogUtil.i("小米推送 添加标签失败:" + body + ".." + tagName);
                }
                //当前标签置为null
                tagName = null;
                subscribeTagUmEvent(null, body, false);
            }
        });
    }

    //添加标签的结果需要上报
    private void subscribeTagUmEvent(XiaomiPushTagResult result, String body, boolean success) {
        // Failure details are the code and description joined by "..", so code 1 with description
        // "bad" becomes "1..bad". Without a result, the body is reported, or a fixed fallback text
        // when the body is empty.
        if (success) {
            UmengUtils.onEvent(BaseApplication.getContext(), "Push_XiaoMi_AddLabels_Success");
        } else {
            if (null != result) {
                UmengUtils.onEvent(BaseApplication.getContext(), "Push_XiaoMi_AddLabels_Failed",
                        "Fail", result.getCode() + ".." + result.getDescription());
            } else {
                body = TextUtils.isEmpty(body) ? "返回错误原因是null" : body;
                UmengUtils.onEvent(BaseApplication.getContext(), "Push_XiaoMi_AddLabels_Failed",
                        "Fail", body);
            }
        }
    }

    /**
     * 删除标签
     */
    @Override
    protected void unSubScribeTag(final String name) {
        // Unlike subscribeTag, this does not check the registration id or any tag name, and it
        // never changes tagName.
        if (TextUtils.isEmpty(auth)) {
            LogUtil.i("小米推送 授权为空 删除标签失败");
            return;
        }
        HashMap<String, String> params = new HashMap<>();
        params.put("registration_id", ManufacturerPush.getInstance().getRegId());
        params.put("restricted_package_name", BaseApplication.getContext().getPackageName());
        params.put("topic", name);
        AutoUpdateServiceHelper.get().xiaomiUnSubScribeTags(auth, params, new BaseApiServiceHelper.NetCallback<XiaomiPushTagResult>() {

            @Override
            public void success(XiaomiPushTagResult result) {
                if (null == result || result.getCode() != 0) {
                    if (BaseApplication.isDebug()) {
                        LogUtil.i("小米推送 删除标签失败" + name);
                    }
                    unSubScribeTagUmEvent(result, null, false);
                } else {
                    if (BaseApplication.isDebug()) {
                        LogUtil.i("小米推送 删除标签成功" + name);
                    }
                    unSubScribeTagUmEvent(null, null, true);
                }
            }

            @Override
            public void fail(String body) {
                // A transport failure is reported with the raw body and is not retried.
                unSubScribeTagUmEvent(null, body, false);
                if (BaseApplication.isDebug()) {
                    LogUtil.i("小米推送 删除标签失败:" + body + ".." + name);
                }
            }
        });
    }

    /**
     * 删除标签上报
     *
     * @param result  结果
     * @param body    失败原因
     * @param success 是否成功
     */
    private void unSubScribeTagUmEvent(XiaomiPushTagResult result, String body, boolean success) {
        if (success) {
            UmengUtils.onEvent(BaseApplication.getContext(), "Push_XiaoMi_DeleteLabel_Success");
        } else {
            if (null != result) {
                UmengUtils.onEvent(BaseApplication.getContext(), "Push_XiaoMi_DeleteLabel_Failed",
                        "Fail", result.getCode() + ".." + result.getDescription());
            } else {
                body = TextUtils.isEmpty(body) ? "返回错误原因是null" : body;
                UmengUtils.onEvent(BaseApplication.getContext(), "Push_XiaoMi_DeleteLabel_Failed",
                        "Fail", body);
            }
        }
    }

    //获取所有的标签
    protected void getTags(final TagCallback callback) {
        // Returning here skips the callback entirely, so the callers' follow-up steps
        // (subscribing, clearing tagName) never run.
        if (TextUtils.isEmpty(auth)) {
            LogUtil.i("小米推送 授权为空 查询标签失败");
            return;
        }
        HashMap<String, String> params = new HashMap<>();
        params.put("registration_id", ManufacturerPush.getInstance().getRegId());
        params.put("restricted_package_name", BaseApplication.getContext().getPackageName());
        AutoUpdateServiceHelper.get().xiaomiAllTags(auth, params, new BaseApiServiceHelper.NetCallback<XiaomiPushTagResult>() {
            @Override
            public void success(XiaomiPushTagResult result) {
                // The callback gets the list even when the result code is non-zero, because
                // doGetTagsResult only checks for null data.
                doGetTagsResult(result, callback);
                getTagsUmEvent(result, null);
            }

            @Override
            public void fail(String body) {
                if (BaseApplication.isDebug()) {
                    LogUtil.i("小米推送 查询标签失败:" + body);
                }
                // Passing null makes the callback see a null tag list, the same as an empty
                // result.
                doGetTagsResult(null, callback);
                getTagsUmEvent(null, body);
            }
        });
    }

    //请求完成,处理返回的结果
    private void doGetTagsResult(XiaomiPushTagResult result, TagCallback callback) {
        // tags stays null when either the result or its data is missing. isSkip is always false
        // from this path.
        ArrayList<String> tags = null;
        if (null != result && null != result.getData()) {
            tags = result.getData().getList();
        }
        if (null != callback) {
            callback.onMessage(tags, false);
        }
    }

    //获取所有标签的上报
    private void getTagsUmEvent(XiaomiPushTagResult result, String body) {
        if (null != result) {
            // Code 0 is counted as a successful query; any other code is reported with its code
            // and description.
            if (result.getCode() == 0) {
                UmengUtils.onEvent(BaseApplication.getContext(), "Push_XiaoMi_QueryLabels_Success");
            } else {
                UmengUtils.onEvent(BaseApplication.getContext(), "Push_XiaoMi_QueryLabels_Failed",
                        "Fail", result.getCode() + ".." + result.getDescription());
            }
        } else {
            body = TextUtils.isEmpty(body) ? "返回值为null" : body;
            UmengUtils.onEvent(BaseApplication.getContext(), "Push_XiaoMi_QueryLabels_Failed",
                    "Fail", body);
        }
    }

    /**
     * The stored value is "key=" followed by the secret, so secret "s" gives "key=s". This must be
     * set before setTag or any query.
     */
    public void setAppSecret(String appSecret) {
        //授权信息为 "key=" 加上secret
        this.auth = "key=" + appSecret;
    }
}
