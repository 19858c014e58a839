/*
 * Keeps one vivo push tag subscribed for this device through the vivo tag API. It relies on the
 * authToken, cachedKey and registerTime fields and the fetchAuthToken and setAuthTime methods
 * inherited from PushAuthenticator. setTag checks its preconditions, stores the wanted tag in
 * cachedKey and gets a token. syncTagsWithServer then reloads the tag list persisted under
 * "VIVO_PUSH_TAG", deletes every other stored tag and adds cachedKey if it is absent. Each
 * confirmed add or delete updates tagList and writes it back, so the persisted list mirrors what
 * the server accepted. A response reporting an auth failure triggers at most one forced
 * re-authentication per ten minutes, shared between adds and deletes.
 */
package app.push.vivo;

import android.text.TextUtils;

import com.google.gson.Gson;
import com.lu.base.BaseApplication;
import com.lu.push.vivo.bean.VivoPushTagResult;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import app.push.PushAuthenticator;
import app.push.VendorPush;
import app.push.oppo.OppoPushTagManager;
import app.net.ApiClient;
import network.callback.CallbackAdapters;
import app.stat.AnalyticsUtil;
import app.stat.PrefsUtil;
import app.util.Logger;

public class VivoTagManager extends PushAuthenticator<VivoPushTagResult> {

    /**
     * Shared singleton. getInstance checks it again while holding the OppoPushTagManager class
     * lock before creating it.
     */
    public static VivoTagManager instance;
    /**
     * In-memory copy of the persisted tag list; null until loadTagsFromLocal runs, and the
     * add/delete callbacks write through it.
     */
    public List<String> tagList;

    /**
     * Zero means not set, and setTag refuses to proceed while it stays zero.
     */
    public int appId;

    static public VivoTagManager getInstance() {
        if (instance == null) {
            synchronized (OppoPushTagManager.class) {
                if (instance == null) {
                    instance = new VivoTagManager();
                }
            }
        }
        return instance;
    }

    public void setAppId(int appId) {
        this.appId = appId;
    }

    /**
     * Needs a non-empty tag, a set appId and a known vendor regId. Asking for the tag already held
     * in cachedKey does nothing: calling setTag("x") twice returns early the second time, unless a
     * failure in between cleared cachedKey.
     */
    public void setTag(String currTag) {
        if (TextUtils.isEmpty(currTag)) {
            Logger.info("vivo推送 标签为空 设置标签失败");
            return;
        }
        if (appId == 0) {
            Logger.info("vivo推送 应用id为空 设置标签失败");
            return;
        }
        if (TextUtils.isEmpty(VendorPush.getInstance().getRegId())) {
            Logger.info("vivo推送 厂商注册id为空 设置标签失败");
            return;
        }
        if (currTag.equals(this.cachedKey)) {
            if (BaseApplication.isInitialized()) {
                Logger.info("vivo推送 当前设置标签和上次一致" + currTag);
            }
            return;
        }
        // Stored before the asynchronous auth, because the later sync and add steps read the
        // wanted tag from cachedKey.
        this.cachedKey = currTag;
        reauthThenSync();
    }


    /**
     * Subscribes this device's regId to cachedKey. The request body is a JSON object with appId,
     * name (the tag), type 1 and an ids list holding the single regId.
     */
    public void addTagRemote() {
        if (TextUtils.isEmpty(authToken)) {
            Logger.info("vivo推送 授权为空 添加标签失败");
            return;
        }
        if (TextUtils.isEmpty(cachedKey)) {
            Logger.info("vivo推送 标签为空 设置标签失败");
            return;
        }
        Map<String, Object> requestBean = new HashMap<>();
        requestBean.put("appId", appId);
        requestBean.put("name", cachedKey);
        requestBean.put("type", 1);
        int count = 1;
        List<String> idList = new ArrayList<>(count);
        idList.add(VendorPush.getInstance().getRegId());
        requestBean.put("ids", idList);
        String requestJson = new Gson().toJson(requestBean);
        ApiClient.getInstance().vivoSubscribeTags(authToken, requestJson, new CallbackAdapters.ResultListenerAdapter<VivoPushTagResult>() {
            @Override
            public void success(VivoPushTagResult result) {
                if (result != null && result.getResult() == 0) {
                    // The callback runs later, so cachedKey is checked again before it is recorded
                    // in the persisted list.
                    if (!TextUtils.isEmpty(cachedKey)) {
                        tagList.add(cachedKey);
                        PrefsUtil.putList(BaseApplication.getAppContext(), "VIVO_PUSH_TAG", tagList);
                    }
                    reportAddResult(null, null, true);
                    if (BaseApplication.isInitialized()) {
                        Logger.info("vivo推送 添加标签成功 " + cachedKey);
                    }
                } else if (result != null && !TextUtils.isEmpty(result.getDesc()) && result.getDesc().contains("权限认证失败")) {
                    reauthAndAddTagLocal();
                } else {
                    if (BaseApplication.isInitialized()) {
                        Logger.info("vivo推送 添加标签失败" + cachedKey);
                    }
                    // Clearing cachedKey means a later setTag with the same tag is no longer
                    // treated as a repeat and will retry.
                    cachedKey = null;
                    reportAddResult(result, "返回值为null", false);
                }
            }

            @Override
            public void fail(String errMsg) {
                if (BaseApplication.isInitialized()) {
                    Logger.info("vivo推送 添加标签失败:" + errMsg + ".." + cachedKey);
                }
                cachedKey = null;
                reportAddResult(null, errMsg, false);
            }
        });
    }

    /**
     * Example: the last forced re-auth ran at time t. A second expiry at t plus five minutes is
     * under 600000 ms, so the add fails and cachedKey is cleared. At t plus eleven minutes the
     * method instead resets the auth time to 0, fetches a token and retries the add once.
     */
    public final void reauthAndAddTagLocal() {
        Logger.info("vivo推送 添加标签认证 过期");
        // Only re-authenticate once within ten minutes
        if (System.currentTimeMillis() - registerTime < 600000) {
            Logger.info("vivo推送 添加标签认证 再次过期");
            cachedKey = null;
            reportAddResult(null, "添加标签认证过期", false);
            return;
        }
        this.registerTime = System.currentTimeMillis();
        setAuthTime(0L);
        fetchAuthToken(new AuthCallback() {
            @Override
            public void onAuthResult(boolean success) {
                if (success) {
                    addTagRemote();
                } else {
                    cachedKey = null;
                }
            }
        });
    }

    /**
     * Failure events carry the server's code and desc when a result exists, otherwise errMsg,
     * which is replaced with a fixed text when empty.
     */
    public final void reportAddResult(VivoPushTagResult result, String errMsg, boolean success) {
        if (success) {
            AnalyticsUtil.onEvent(BaseApplication.getAppContext(), "Push_VIVO_AddLabels_Success");
        } else {
            if (result != null)
                AnalyticsUtil.onEventWithKeyValue(BaseApplication.getAppContext(), "Push_VIVO_AddLabels_Failed", "Fail", result.getResult() + ".." + result.getDesc());
            else {
                if (TextUtils.isEmpty(errMsg)) errMsg = "返回错误原因是null";
                AnalyticsUtil.onEventWithKeyValue(BaseApplication.getAppContext(), "Push_VIVO_AddLabels_Failed", "Fail", errMsg);
            }
        }
    }

    /**
     * Gets a fresh token and then removes every locally stored tag; when auth fails nothing is
     * deleted.
     */
    public void reauthAndDeleteAll() {
        fetchAuthToken(new AuthCallback() {
            @Override
            public void onAuthResult(boolean success) {
                if (success) {
                    deleteAllTags();
                }
            }
        });
    }

    /**
     * Same request shape as addTagRemote, but the tag comes from the argument, so several deletes
     * can run for different tags at once.
     */
    public void deleteTagRemote(final String tag) {
        if (TextUtils.isEmpty(authToken)) {
            Logger.info("vivo推送 授权为空 删除标签失败");
            return;
        }
        if (TextUtils.isEmpty(tag)) {
            Logger.info("vivo推送 标签为空 删除标签失败");
            return;
        }
        Map<String, Object> requestBean = new HashMap<>();
        requestBean.put("appId", appId);
        requestBean.put("name", tag);
        requestBean.put("type", 1);
        int count = 1;
        List<String> idList = new ArrayList<>(count);
        idList.add(VendorPush.getInstance().getRegId());
        requestBean.put("ids", idList);
        String requestJson = new Gson().toJson(requestBean);
        ApiClient.getInstance().vivoUnsubscribeTags(authToken, requestJson, new CallbackAdapters.ResultListenerAdapter<VivoPushTagResult>() {
            @Override
            public void success(VivoPushTagResult result) {
                if (result != null && result.getResult() == 0) {
                    // The tag leaves the persisted list only after the server confirms the delete.
                    tagList.remove(tag);
                    PrefsUtil.putList(BaseApplication.getAppContext(), "VIVO_PUSH_TAG", tagList);
                    reportDeleteResult(null, null, true);
                    if (BaseApplication.isInitialized()) {
                        Logger.info("vivo推送 删除标签成功 " + tag);
                    }
                } else if (result != null && !TextUtils.isEmpty(result.getDesc()) && result.getDesc().contains("权限认证失败")) {
                    // Same substring test as for adds. Because registerTime is shared, a recent
                    // forced re-auth on either path blocks the other for ten minutes.
                    reauthAndDeleteTag(tag);
                } else {
                    reportDeleteResult(result, "返回值为null", false);
                    if (BaseApplication.isInitialized()) {
                        Logger.info("vivo推送 删除签失败" + tag);
                    }
                }
            }

            @Override
            public void fail(String errMsg) {
                // Unlike a failed add, a failed delete leaves cachedKey untouched.
                reportDeleteResult(null, errMsg, false);
                if (BaseApplication.isInitialized()) {
                    Logger.info("vivo推送 删除标签失败:" + errMsg + ".." + tag);
                }
            }
        });
    }

    public final void reauthAndDeleteTag(final String tag) {
        Logger.info("vivo推送 删除标签认证 过期");
        // Only re-authenticate once within ten minutes
        if (System.currentTimeMillis() - registerTime < 600000) {
            Logger.info("vivo推送 删除标签认证 再次过期");
            reportDeleteResult(null, "删除标签认证过期", false);
            return;
        }
        this.registerTime = System.currentTimeMillis();
        setAuthTime(0L);
        fetchAuthToken(new AuthCallback() {
            @Override
            public void onAuthResult(boolean success) {
                if (success) {
                    deleteTagRemote(tag);
                }
            }
        });
    }

    /**
     * Same reporting scheme as reportAddResult, under the delete event names.
     */
    public final void reportDeleteResult(VivoPushTagResult result, String errMsg, boolean success) {
        if (success) {
            AnalyticsUtil.onEvent(BaseApplication.getAppContext(), "Push_VIVO_DeleteLabel_Success");
        } else {
            if (result != null)
                AnalyticsUtil.onEventWithKeyValue(BaseApplication.getAppContext(), "Push_VIVO_DeleteLabel_Failed", "Fail", result.getResult() + ".." + result.getDesc());
            else {
                if (TextUtils.isEmpty(errMsg)) errMsg = "返回错误原因是null";
                AnalyticsUtil.onEventWithKeyValue(BaseApplication.getAppContext(), "Push_VIVO_DeleteLabel_Failed", "Fail", errMsg);
            }
        }
    }

    /**
     * A failed auth is reported as a failed add and clears cachedKey, so the same tag can be
     * requested again.
     */
    public final void reauthThenSync() {
        fetchAuthToken(new AuthCallback() {
            @Override
            public void onAuthResult(boolean success) {
                if (success) {
                    syncTagsWithServer();
                } else {
                    reportAddResult(null, "获取认证失败", false);
                    cachedKey = null;
                }
            }
        });
    }

    /**
     * Replaces tagList with the persisted copy on each call and calls back at once, always passing
     * false for allDeleted.
     */
    public final void loadTagsFromLocal(TagCallback callback) {
        this.tagList = PrefsUtil.getList(BaseApplication.getAppContext(), "VIVO_PUSH_TAG", String.class);
        if (callback != null) {
            callback.onTagsQueried(tagList, false);
        }
    }

    /**
     * Example: the stored list is [a, b]. With cachedKey "b", "a" is deleted and nothing is added;
     * with cachedKey "c", both are deleted and "c" is added. An empty or null list leads straight
     * to the add.
     */
    public final void syncTagsWithServer() {
        loadTagsFromLocal(new TagCallback() {
            @Override
            public void onTagsQueried(List<String> tags, boolean allDeleted) {
                boolean addCurrTag = true;
                if (tags != null && tags.size() > 0) {
                    for (String s : tags) {
                        if (s.equals(cachedKey)) {
                            addCurrTag = false;
                        } else {
                            deleteTagRemote(s);
                        }
                    }
                }
                if (addCurrTag) {
                    addTagRemote();
                }
            }
        });
    }

    /**
     * cachedKey is cleared as soon as the deletes are issued, not when they finish, so the next
     * setTag goes ahead for any tag.
     */
    public final void deleteAllTags() {
        loadTagsFromLocal(new TagCallback() {
            @Override
            public void onTagsQueried(List<String> tags, boolean allDeleted) {
                if (tags != null && tags.size() > 0) {
                    for (String s : tags) {
                        deleteTagRemote(s);
                    }
                }
                cachedKey = null;
            }
        });
    }
}
