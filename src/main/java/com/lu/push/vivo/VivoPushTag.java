/*
 * Moves the device onto a single vivo push tag using the vivo tag subscribe and unsubscribe calls
 * in AutoUpdateServiceHelper. setTag validates the tag, the app id and the registration id, and
 * records the tag in the inherited tagName. It then obtains auth through getPushAuth, reads the
 * locally saved tag list, and unsubscribes every other tag before subscribing the new one.
 * Successful calls update that list in SharedPreferences under VIVO_PUSH_TAG, so the list reflects
 * what this class has subscribed, not a server query. An auth-failure response triggers one
 * re-auth and retry, unless authExpire was stamped less than ten minutes earlier.
 */
package com.lu.push.vivo;

import android.text.TextUtils;

import com.google.gson.Gson;
import com.lu.autoupdate.utils.SharedPreferenceUtils;
import com.lu.autoupdate.utils.UmengUtils;
import com.lu.base.BaseApiServiceHelper;
import com.lu.base.BaseApplication;
import com.lu.net.AutoUpdateServiceHelper;
import com.lu.push.BasePushTag;
import com.lu.push.ManufacturerPush;
import com.lu.push.oppo.OppoPushTag;
import com.lu.push.vivo.bean.VivoPushTagResult;
import com.lu.utils.LogUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class VivoPushTag extends BasePushTag<VivoPushTagResult> {
    private static VivoPushTag instance;
    /**
     * SharedPreferences key for the list of tags this class has successfully subscribed.
     */
    private final String VIVO_PUSH_TAG = "VIVO_PUSH_TAG";
    /**
     * vivo application id sent in every request body. It stays 0 until setAppId is called, and
     * setTag refuses to run while it is 0.
     */
    private int appId;
    /**
     * Cache of the saved tag list. getTags reloads it on every call, and it is changed and saved
     * again after each successful subscribe or unsubscribe response.
     */
    private List<String> tagList;

    private VivoPushTag() {

    }

    public static VivoPushTag getInstance() {
        if (instance == null) {
            synchronized (OppoPushTag.class) {
                if (instance == null) {
                    instance = new VivoPushTag();
                }
            }
        }
        return instance;
    }

    public void setAppId(int appId) {
        this.appId = appId;
    }

    /**
     * The checks run in order, and each failure only logs and returns. A tag equal to the current
     * tagName is ignored, so repeating the same tag sends no request. The failure paths below
     * clear tagName, which lets a later call with that tag try again.
     */
    @Override
    public void setTag(String tag) {
        if (TextUtils.isEmpty(tag)) {
            LogUtil.i("vivo推送 标签为空 设置标签失败");
            return;
        }
        if (appId == 0) {
            LogUtil.i("vivo推送 应用id为空 设置标签失败");
            return;
        }
        if (TextUtils.isEmpty(ManufacturerPush.getInstance().getRegId())) {
            LogUtil.i("vivo推送 厂商注册id为空 设置标签失败");
            return;
        }
        if (tag.equals(tagName)) {
            if (BaseApplication.isDebug()) {
                LogUtil.i("vivo推送 当前设置标签和上次一致" + tag);
            }
            return;
        }
        // tagName is set before the asynchronous work starts, because subscribeTag and its
        // callbacks read the wanted tag from this field.
        tagName = tag;
        getAuthAndSetTag();
    }

    private void getAuthAndSetTag() {
        getPushAuth(new PushAuthListener() {
            @Override
            public void authListener(boolean success) {
                // An auth failure records a failed add event and clears tagName, so the same tag
                // can be set again later.
                if (success) {
                    getTagsAndSubScribeTag();
                } else {
                    subscribeTagUmEvent(null, "获取认证失败", false);
                    tagName = null;
                }
            }
        });
    }

    private void getTagsAndSubScribeTag() {
        getTags(new TagCallback() {
            // The success flag is ignored, since getTags always passes false.
            @Override
            public void onMessage(List<String> tagsList, boolean success) {
                // isReset stays true unless the wanted tag is already in the saved list. Example:
                // with saved [a, b] and tagName b, a is unsubscribed, b is kept and nothing is
                // subscribed. With tagName c, both a and b are unsubscribed and c is subscribed.
                // subscribeTag runs without waiting for the unsubscribe responses.
                boolean isReset = true;
                if (tagsList != null && tagsList.size() > 0) {
                    for (String oldTagName : tagsList) {
                        if (oldTagName.equals(tagName)) {
                            isReset = false;
                        } else {
                            unSubScribeTag(oldTagName);
                        }
                    }
                }
                if (isReset) {
                    subscribeTag();
                }
            }
        });
    }

    /**
     * Removes every saved tag after a fresh auth. If auth fails, nothing is sent and tagName is
     * left unchanged.
     */
    @Override
    public void unSubScribeTag() {
        getPushAuth(new PushAuthListener() {
            @Override
            public void authListener(boolean success) {
                if (success) {
                    getTagsAndUnSubScribeTag();
                }
            }
        });
    }

    private void getTagsAndUnSubScribeTag() {
        getTags(new TagCallback() {
            @Override
            public void onMessage(List<String> tagsList, boolean success) {
                if (tagsList != null && tagsList.size() > 0) {
                    for (String oldTagName : tagsList) {
                        unSubScribeTag(oldTagName);
                    }
                }
                // tagName is cleared as soon as the requests are issued, not when they succeed, so
                // the next setTag with any tag goes ahead.
                tagName = null;
            }
        });
    }

    /**
     * Requires a non-empty auth and tagName. The request body is Gson-encoded JSON holding appId,
     * name, type 1 and an ids list that contains only the current registration id.
     */
    @Override
    protected void subscribeTag() {
        if (TextUtils.isEmpty(auth)) {
            LogUtil.i("vivo推送 授权为空 添加标签失败");
            return;
        }
        if (TextUtils.isEmpty(tagName)) {
            LogUtil.i("vivo推送 标签为空 设置标签失败");
            return;
        }
        Map<String, Object> tag = new HashMap<>();
        tag.put("appId", appId);
        tag.put("name", tagName);
        tag.put("type", 1);
        List<String> ids = new ArrayList<>(1);
        ids.add(ManufacturerPush.getInstance().getRegId());
        tag.put("ids", ids);
        String tagStr = new Gson().toJson(tag);
        AutoUpdateServiceHelper.get().vivoSubscribeTags(auth, tagStr, new BaseApiServiceHelper.NetCallback<VivoPushTagResult>() {
            @Override
            public void success(VivoPushTagResult vivoPushTagResult) {
                // Result 0 means success, and the tag is appended to the saved list. A description
                // containing the auth-failure text goes to a single re-auth retry. Any other
                // response, or a transport failure, clears tagName so setTag can retry the same
                // tag.
                if (vivoPushTagResult != null && vivoPushTagResult.getResult() == 0) {
                    if (!TextUtils.isEmpty(tagName)) {
                        tagList.add(tagName);
                        SharedPreferenceUtils.saveDataList(BaseApplication.getContext(), VIVO_PUSH_TAG, tagList);
                    }
                    subscribeTagUmEvent(null, null, true);
                    if (BaseApplication.isDebug()) {
                        LogUtil.i("vivo推送 添加标签成功 " + tagName);
                    }
                } else if (vivoPushTagResult != null && !TextUtils.isEmpty(vivoPushTagResult.getDesc()) && vivoPushTagResult.getDesc().contains("权限认证失败")) {
                    subscribeTagAuthExpire();
                } else {
                    if (BaseApplication.isDebug()) {
                        LogUtil.i("vivo推送 添加标签失败" + tagName);
                    }
                    tagName = null;
                    subscribeTagUmEvent(vivoPushTagResult, "返回值为null", false);
                }
            }

            @Override
            public void fail(String error) {
                if (BaseApplication.isDebug()) {
                    LogUtil.i("vivo推送 添加标签失败:" + error + ".." + tagName);
                }
                tagName = null;
                subscribeTagUmEvent(null, error, false);
            }
        });
    }

    /**
     * Example: if authExpire was stamped 4 minutes ago, diff is 240000 ms, which is below 600000.
     * The tag is dropped and a failure event is sent. Otherwise the stamp is renewed,
     * setAuthTimer(0) is called, and one fresh auth retries subscribeTag. If that auth fails,
     * tagName is cleared.
     */
    private void subscribeTagAuthExpire() {
        LogUtil.i("vivo推送 添加标签认证 过期");
        long diff = System.currentTimeMillis() - authExpire;
        if (diff < 10 * 60 * 1000L) {
            LogUtil.i("vivo推送 添加标签认证 再次过期");
            tagName = null;
            subscribeTagUmEvent(null, "添加标签认证过期", false);
            return;
        }
        authExpire = System.currentTimeMillis();
        setAuthTimer(0);
        getPushAuth(new PushAuthListener() {
            @Override
            public void authListener(boolean success) {
                if (success) {
                    subscribeTag();
                } else {
                    tagName = null;
                }
            }
        });
    }

    /**
     * Sends the add-label analytics event. On failure, the detail is the result code and
     * description when a response exists; otherwise it is the given message, with a fixed fallback
     * text when that message is empty.
     */
    private void subscribeTagUmEvent(VivoPushTagResult vivoPushTagResult, String e, boolean isSuccess) {
        if (isSuccess) {
            UmengUtils.onEvent(BaseApplication.getContext(), "Push_VIVO_AddLabels_Success");
        } else {
            if (vivoPushTagResult != null) {
                UmengUtils.onEvent(BaseApplication.getContext(), "Push_VIVO_AddLabels_Failed", "Fail", vivoPushTagResult.getResult() + ".." + vivoPushTagResult.getDesc());
            } else {
                e = TextUtils.isEmpty(e) ? "返回错误原因是null" : e;
                UmengUtils.onEvent(BaseApplication.getContext(), "Push_VIVO_AddLabels_Failed", "Fail", e);
            }
        }
    }

    /**
     * Builds the same request body as subscribeTag, but for the given tag, and leaves tagName
     * untouched. A successful removal drops the tag from the saved list. A failure only reports
     * analytics, so the tag stays saved and is attempted again by the next setTag or
     * unSubScribeTag pass.
     */
    @Override
    protected void unSubScribeTag(String tag) {
        if (TextUtils.isEmpty(auth)) {
            LogUtil.i("vivo推送 授权为空 删除标签失败");
            return;
        }
        if (TextUtils.isEmpty(tag)) {
            LogUtil.i("vivo推送 标签为空 删除标签失败");
            return;
        }
        Map<String, Object> tagMap = new HashMap<>();
        tagMap.put("appId", appId);
        tagMap.put("name", tag);
        tagMap.put("type", 1);
        List<String> ids = new ArrayList<>(1);
        ids.add(ManufacturerPush.getInstance().getRegId());
        tagMap.put("ids", ids);
        String tagInfo = new Gson().toJson(tagMap);
        AutoUpdateServiceHelper.get().vivoUnsubscribeTags(auth, tagInfo, new BaseApiServiceHelper.NetCallback<VivoPushTagResult>() {
            @Override
            public void success(VivoPushTagResult vivoPushTagResult) {
                if (vivoPushTagResult != null && vivoPushTagResult.getResult() == 0) {
                    tagList.remove(tag);
                    SharedPreferenceUtils.saveDataList(BaseApplication.getContext(), VIVO_PUSH_TAG, tagList);
                    unSubScribeTagUmEvent(null, null, true);
                    if (BaseApplication.isDebug()) {
                        LogUtil.i("vivo推送 删除标签成功 " + tag);
                    }
                } else if (vivoPushTagResult != null && !TextUtils.isEmpty(vivoPushTagResult.getDesc()) && vivoPushTagResult.getDesc().contains("权限认证失败")) {
                    unSubScribeTagAuthExpire(tag);
                } else {
                    unSubScribeTagUmEvent(vivoPushTagResult, "返回值为null", false);
                    if (BaseApplication.isDebug()) {
                        LogUtil.i("vivo推送 删除签失败" + tag);
                    }
                }
            }

            @Override
            public void fail(String error) {
                unSubScribeTagUmEvent(null, error, false);
                if (BaseApplication.isDebug()) {
                    LogUtil.i("vivo推送 删除标签失败:" + error + ".." + tag);
                }
            }
        });
    }

    /**
     * Uses the same ten-minute guard as subscribeTagAuthExpire and shares authExpire with it, so a
     * recent retry on either path blocks the other. If the re-auth fails, the tag simply remains
     * in the saved list.
     */
    private void unSubScribeTagAuthExpire(String tag) {
        LogUtil.i("vivo推送 删除标签认证 过期");
        long diff = System.currentTimeMillis() - authExpire;
        if (diff < 10 * 60 * 1000L) {
            LogUtil.i("vivo推送 删除标签认证 再次过期");
            unSubScribeTagUmEvent(null, "删除标签认证过期", false);
            return;
        }
        authExpire = System.currentTimeMillis();
        setAuthTimer(0);
        getPushAuth(new PushAuthListener() {
            @Override
            public void authListener(boolean success) {
                if (success) {
                    unSubScribeTag(tag);
                }
            }
        });
    }

    /**
     * Delete-label counterpart of subscribeTagUmEvent, with the same rules for choosing the detail
     * text.
     */
    private void unSubScribeTagUmEvent(VivoPushTagResult vivoPushTagResult, String e, boolean isSuccess) {
        if (isSuccess) {
            UmengUtils.onEvent(BaseApplication.getContext(), "Push_VIVO_DeleteLabel_Success");
        } else {
            if (vivoPushTagResult != null) {
                UmengUtils.onEvent(BaseApplication.getContext(), "Push_VIVO_DeleteLabel_Failed", "Fail", vivoPushTagResult.getResult() + ".." + vivoPushTagResult.getDesc());
            } else {
                e = TextUtils.isEmpty(e) ? "返回错误原因是null" : e;
                UmengUtils.onEvent(BaseApplication.getContext(), "Push_VIVO_DeleteLabel_Failed", "Fail", e);
            }
        }
    }

    /**
     * Reads tags only from SharedPreferences, never from the vivo server, and refreshes the
     * tagList cache. It calls back synchronously, and success is always false.
     */
    private void getTags(TagCallback callback) {
        tagList = SharedPreferenceUtils.getDataList(BaseApplication.getContext(), VIVO_PUSH_TAG, String.class);
        if (callback != null) {
            callback.onMessage(tagList, false);
        }
    }
}
