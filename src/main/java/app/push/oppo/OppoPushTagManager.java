/*
 * Keeps a single OPPO push tag on this device's registration in step with a key chosen by the app.
 * setTag stores the key in cachedKey and obtains an authToken, first through fetchAuthToken and
 * otherwise directly from OPPO via fetchOppoAuthToken. syncTags then lists the registration's
 * tags, unsubscribes each one other than the key, and subscribes the key if it is absent. Result
 * code 11 from a tag request is handled as expired authorization and leads to a direct
 * re-authorization, rate-limited through registerTime to one per 600000 ms. Failures mostly clear
 * cachedKey, and outcomes are reported as analytics events.
 */
package app.push.oppo;

import android.text.TextUtils;

import com.google.gson.Gson;
import com.lu.base.BaseApplication;
import com.lu.push.oppo.bean.OppoPushTagResult;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import app.net.ApiClient;
import app.push.PushAuthenticator;
import app.push.VendorPush;
import app.stat.AnalyticsUtil;
import com.lu.utils.SHAUtils;
import app.util.Logger;
import network.callback.CallbackAdapters;

/***
 * description : OPPO推送标签
 */
public class OppoPushTagManager extends PushAuthenticator<OppoPushTagResult> {

    /**
     * Created lazily under a class lock in getInstance; all callers share its appKey, appSecret
     * and tag state.
     */
    private static OppoPushTagManager instance;
    /**
     * Together with appSecret, used only when signing direct authorization requests, so both must
     * be set before any flow reaches fetchOppoAuthToken; a null value is appended to the signature
     * text as "null".
     */
    private String appKey;
    private String appSecret;

    public static OppoPushTagManager getInstance() {

        // Double-checked: the outer test skips locking once the instance exists, and the inner
        // test inside the lock stops two threads that both saw null from creating two instances.
        if (instance == null) {
            synchronized (OppoPushTagManager.class) {
                if (instance == null) {
                    instance = new OppoPushTagManager();
                }
            }
        }

        return instance;
    }

    /***
     *  解析标签列表
     */
    private void parseTagList(OppoPushTagResult tagResult, TagCallback onQueryTagsListener) {
        // tags stays null for a null result, for code 11 and for a missing or empty list, so
        // callers only tell these apart through regExpiration; code 11 gives (null, true), while
        // code 0 with tags [x, y] gives ([x, y], false).
        List<String> tags = null;
        boolean regExpiration = false;
        if (tagResult != null) {
            // Code 11 takes precedence over any data in the result.
            if (tagResult.getCode() == 11) {
                regExpiration = true;
            } else {
                if (tagResult.getData() != null) {
                    List<OppoPushTagResult.Tag> allTags = tagResult.getData().getTags();
                    if (allTags != null && allTags.size() > 0) {
                        tags = new ArrayList<>(allTags.size());
                        for (OppoPushTagResult.Tag tag : allTags) {
                            tags.add(tag.getTag());
                        }
                    }

                }
            }
        }
        // The listener is called even when no tags were found.
        if (onQueryTagsListener != null) {
            onQueryTagsListener.onTagsQueried(tags, regExpiration);
        }
    }

    /**
     * Tries the token from fetchAuthToken first. Only if that fails does it go to OPPO directly,
     * at most once per 600000 ms (10 minutes) via registerTime. Inside that window cachedKey is
     * cleared and nothing further happens.
     */
    private void refreshAuthAndSyncTags() {

        fetchAuthToken(new AuthCallback() {
            @Override
            public void onAuthResult(boolean result) {

                if (result) {     // 直接查询标签
                    syncTags();
                } else { // 重新授权 查询标签
                    if (System.currentTimeMillis() - registerTime > 600000) {
                        registerTime = System.currentTimeMillis();
                        fetchOppoAuthToken(new AuthCallback() {
                            @Override
                            public void onAuthResult(boolean result) {
                                if (result) {
                                    syncTags();
                                } else { // 重新授权失败
                                    // Clearing cachedKey lets a later setTag with the same key
                                    // pass its equality check and retry instead of being ignored.
                                    cachedKey = null;
                                    reportAddTagResult(null, "获取认证失败", false);
                                }
                            }
                        });

                    } else {
                        // Inside the window no request is made and no analytics event is sent;
                        // only cachedKey is reset.
                        cachedKey = null;
                    }
                }

            }
        });

    }

    /**
     * 从oppo官网授权
     */
    private void fetchOppoAuthToken(AuthCallback callback) {

        // Parameters are built at call time so each request carries a fresh timestamp and
        // signature.
        ApiClient.getInstance().oppoAuthorize(buildAuthParams(),
                new CallbackAdapters.ResultListener<OppoPushTagResult>() {
                    @Override
                    public void fail(String message) {
                        // A transport failure clears cachedKey before reporting false, so the next
                        // setTag with the same key is not treated as a repeat.
                        cachedKey = null;
                        if (BaseApplication.isInitialized()) {
                            Logger.info("oppo推送 获取后台认证过期 直接从官网获取oppo认证失败:" + message);
                        }

                        if (callback != null) {
                            callback.onAuthResult(false);
                        }
                    }

                    @Override
                    public void success(OppoPushTagResult entity) {
                        boolean result = false;
                        // Success needs code 0, data present and a non-empty auth_token; authToken
                        // is overwritten before the emptiness check, so an empty reply leaves it
                        // empty and later tag calls stop at their token check.
                        if (entity != null && entity.getCode() == 0 && entity.getData() != null) {
                            Logger.info("oppo推送 获取后台认证过期 直接从官网获取oppo认证成功");
                            authToken = entity.getData().getAuth_token();
                            if (!TextUtils.isEmpty(authToken)) {
                                result = true;
                            } else {
                                cachedKey = null;
                            }
                        } else {
                            cachedKey = null;
                            Logger.info("oppo推送 获取后台认证过期 直接从官网获取oppo认证失败");
                        }

                        if (callback != null) {
                            callback.onAuthResult(result);
                        }
                    }
                });

    }

    /**
     * 构造授权的请求参数
     */
    private Map<String, String> buildAuthParams() {
        // The timestamp parameter and the one inside the signature come from the same clock
        // reading; reading the clock twice could make them differ.
        Map<String, String> params = new HashMap<>();
        params.put("app_key", appKey);
        long timestamp = System.currentTimeMillis();
        params.put("timestamp", timestamp + "");
        params.put("sign", buildSign(appKey, appSecret, timestamp));
        return params;
    }

    /**
     * The signature is the SHA-256 of appKey, timestamp and appSecret joined with no separators;
     * for key "k", timestamp 123 and secret "s" the hashed text is "k123s".
     */
    private String buildSign(String appKey, String appSecret, long timestamp) {
        StringBuilder sign = new StringBuilder();
        sign.append(appKey).append(timestamp).append(appSecret);
        return SHAUtils.getSHA256StrJava(sign.toString());
    }


    private void queryTagList(final TagCallback onQueryTagsListener) {
        // Without an authToken the method returns before calling the listener, so neither the sync
        // flow nor the removal flow continues.
        if (TextUtils.isEmpty(authToken)) {
            Logger.info("oppo推送 授权为空 查询标签失败");
            return;
        }
        Map<String, String> params = new HashMap<>();
        params.put("auth_token", authToken);
        // The registration id is read from VendorPush at request time; setTag checks that it is
        // non-empty, but syncTags and refreshAuthAndQueryTags do not.
        params.put("registration_id", VendorPush.getInstance().getRegId());
        String requestBody = new Gson().toJson(params);
        ApiClient.getInstance().oppoQueryTags(authToken, requestBody, new CallbackAdapters.ResultListener<OppoPushTagResult>() {
            @Override
            public void fail(String message) {
                if (BaseApplication.isInitialized()) {
                    Logger.info("oppo推送 查询标签失败:" + message);
                }
                // On failure the listener gets (null, false), which syncTags treats as no tags and
                // so goes on to subscribe cachedKey.
                parseTagList(null, onQueryTagsListener);
                reportQueryResult(null, message);
            }

            @Override
            public void success(OppoPushTagResult entity) {
                parseTagList(entity, onQueryTagsListener);
                reportQueryResult(entity, null);
            }
        });
    }


    /**
     * Can be called directly, but addTag returns early unless authToken and cachedKey are already
     * set.
     */
    public void syncTags() {
        queryTagList(new TagCallback() {
            @Override
            public void onTagsQueried(List<String> tags, boolean regExpiration) {
                // Expired authorization re-runs the whole sync after a fresh token, at most once
                // per window; re-authorized at t=1,000,000 ms and expired again at t=1,200,000,
                // the gap of 200,000 is not above 600,000, so only cachedKey is cleared.
                if (regExpiration) {
                    Logger.info("oppo推送 获取所有标签 认证过期");
                    if (System.currentTimeMillis() - registerTime > 600000) {
                        registerTime = System.currentTimeMillis();
                        fetchOppoAuthToken(new PushAuthenticator.AuthCallback() {
                            @Override
                            public void onAuthResult(boolean result) {

                                if (result) {
                                    syncTags();
                                } else {
                                    reportAddTagResult(null, "获取认证失败", false);
                                    cachedKey = null;
                                }

                            }
                        });

                    } else {
                        cachedKey = null;
                    }
                    return;
                }

                // Each listed tag other than cachedKey is unsubscribed through its own
                // asynchronous request; with [a, b] and cachedKey b, a is removed and nothing is
                // added, while with [a] and cachedKey b, a is removed and b is added, and these
                // requests are not ordered against each other.
                boolean needToAdd = true;
                if (tags != null && tags.size() > 0) {

                    for (String tag : tags) {
                        if (tag.equals(cachedKey)) {
                            needToAdd = false;
                        } else {
                            removeTag(tag);
                        }
                    }
                }

                if (needToAdd) {
                    addTag();
                } else {
                    Logger.info("oppo推送 之前添加过该标签，不需要添加");
                }

            }
        });

    }

    /**
     * Unlike syncTags, this removes every listed tag, including one equal to cachedKey.
     */
    private void queryAndRemoveTags() {
        queryTagList(new TagCallback() {
            @Override
            public void onTagsQueried(List<String> tags, boolean regExpiration) {

                // Here a failed or rate-limited re-authorization ends without clearing cachedKey
                // in this handler and without its own analytics event.
                if (regExpiration) {
                    Logger.info("oppo推送 获取所有标签 认证过期");
                    if (System.currentTimeMillis() - registerTime > 600000) {
                        registerTime = System.currentTimeMillis();
                        fetchOppoAuthToken(new AuthCallback() {
                            @Override
                            public void onAuthResult(boolean result) {

                                if (result) {
                                    queryAndRemoveTags();
                                }

                            }
                        });
                    }
                    return;
                }

                if (tags != null && tags.size() > 0) {

                    for (String tag : tags) {

                        removeTag(tag);
                    }
                }
                // cachedKey is cleared as soon as the removal requests are sent, without waiting
                // for their results, so a later setTag with the same key is not skipped.
                cachedKey = null;

            }

        });
    }

    /**
     * Only code 0 is a query success; otherwise the code and message joined by "..", or the
     * transport message, are sent, with a fixed fallback text when the message is empty.
     */
    private void reportQueryResult(OppoPushTagResult entity, String message) {
        if (entity != null) {
            if (entity.getCode() == 0) {
                AnalyticsUtil.onEvent(BaseApplication.getAppContext(), "Push_OPPO_QueryLabels_Success");
            } else {
                AnalyticsUtil.onEventWithKeyValue(BaseApplication.getAppContext(), "Push_OPPO_QueryLabels_Failed", "Fail", entity.getCode() + ".." + entity.getMessage());
            }
        } else {
            if (TextUtils.isEmpty(message)) {
                message = "返回值为null";
            }
            AnalyticsUtil.onEventWithKeyValue(BaseApplication.getAppContext(), "Push_OPPO_QueryLabels_Failed", "Fail", message);
        }

    }


    public void setAppKey(String appKey) {
        this.appKey = appKey;
    }

    public void setAppSecret(String appSecret) {
        this.appSecret = appSecret;
    }

    /**
     * Rejects an empty key, a missing registration id and a key equal to cachedKey; because the
     * key is cached before any network work, a second call with the same key during a pending sync
     * is ignored.
     */
    public void setTag(String key) {

        if (TextUtils.isEmpty(key)) {
            Logger.info("oppo推送 标签为空 设置标签失败");
            return;
        } else if (TextUtils.isEmpty(VendorPush.getInstance().getRegId())) {
            Logger.info("oppo推送 厂商注册id为空 设置标签失败");
            return;
        } else if (key.equals(cachedKey)) {
            if (BaseApplication.isInitialized()) {
                Logger.info("oppo推送 当前设置标签和上次一致 " + key);
            }

            return;
        }

        cachedKey = key;
        refreshAuthAndSyncTags();
    }

    /**
     * 添加OPPO推送标签
     */
    public void addTag() {

        // Subscribes cachedKey as the tags value for this registration; both authToken and
        // cachedKey must be non-empty, or it only logs.
        if (TextUtils.isEmpty(authToken)) {
            Logger.info("oppo推送 授权为空 添加标签失败");
            return;
        }

        if (TextUtils.isEmpty(cachedKey)) {
            Logger.info("oppo推送 标签为空 添加标签失败");
            return;
        }

        Map<String, String> params = new HashMap<>();
        params.put("auth_token", authToken);
        params.put("registration_id", VendorPush.getInstance().getRegId());
        params.put("tags", cachedKey);

        String requestBody = new Gson().toJson(params);
        ApiClient.getInstance().oppoSubscribeTags(authToken, requestBody, new CallbackAdapters.ResultListener<OppoPushTagResult>() {
            @Override
            public void fail(String message) {
                if (BaseApplication.isInitialized()) {
                    Logger.info("oppo推送 添加标签失败:" + message + "..." + cachedKey);
                }
                cachedKey = null;

                reportAddTagResult(null, message, false);
            }

            @Override
            public void success(OppoPushTagResult tagResult) {
                // Code 0 is success, code 11 leads to re-authorization and a retry through
                // refreshAuthAndAddTag, and anything else clears cachedKey and reports the result.
                if (tagResult != null && tagResult.getCode() == 0) {
                    if (BaseApplication.isInitialized()) {
                        Logger.info("oppo推送 添加标签成功 " + cachedKey);
                    }
                    reportAddTagResult(null, null, true);
                } else if (tagResult != null && tagResult.getCode() == 11) {
                    refreshAuthAndAddTag();
                } else {

                    if (BaseApplication.isInitialized()) {
                        Logger.info("oppo推送 添加标签失败 " + cachedKey);
                    }
                    cachedKey = null;

                    reportAddTagResult(tagResult, "返回结果为null", false);
                }
            }
        });
    }

    private void refreshAuthAndAddTag() {

        Logger.info("oppo推送 添加标签认证 过期");
        // A second expiry within 600000 ms of the last re-authorization gives up, clearing
        // cachedKey and reporting a failed add instead of cycling between re-authorization and
        // retry.
        if (System.currentTimeMillis() - registerTime < 600000) {
            Logger.info("oppo推送 添加标签认证 再次过期");
            cachedKey = null;

            reportAddTagResult(null, "添加标签认证过期", false);
            return;
        }

        // registerTime is set before the request starts, so other expiries seen while it is
        // pending fall inside the window.
        registerTime = System.currentTimeMillis();
        fetchOppoAuthToken(new PushAuthenticator.AuthCallback() {
            @Override
            public void onAuthResult(boolean result) {
                if (result) {
                    // The retry re-reads authToken and cachedKey, so it subscribes whatever key is
                    // cached at that moment.
                    addTag();
                } else {

                    cachedKey = null;
                }
            }
        });

    }


    /**
     * For failures, the result's code and message take priority over the message argument, which
     * falls back to fixed text when empty.
     */
    private void reportAddTagResult(OppoPushTagResult tagResult, String message, boolean isOk) {
        if (isOk) {
            AnalyticsUtil.onEvent(BaseApplication.getAppContext(), "Push_OPPO_AddLabels_Success");
        } else {
            if (tagResult != null) {
                AnalyticsUtil.onEventWithKeyValue(BaseApplication.getAppContext(), "Push_OPPO_AddLabels_Failed", "Fail", tagResult.getCode() + ".." + tagResult.getMessage());
            } else {
                if (TextUtils.isEmpty(message)) {
                    message = "返回错误原因是null";
                }
                AnalyticsUtil.onEventWithKeyValue(BaseApplication.getAppContext(), "Push_OPPO_AddLabels_Failed", "Fail", message);
            }

        }

    }

    /**
     * Removes all tags on this registration, using the token from fetchAuthToken first and a
     * rate-limited direct re-authorization otherwise; failures of either end without an event
     * here.
     */
    public void refreshAuthAndQueryTags() {

        fetchAuthToken(new AuthCallback() {
            @Override
            public void onAuthResult(boolean result) {
                if (result) {     // 查询标签
                    queryAndRemoveTags();
                } else { // 重新授权 查询标签
                    if (System.currentTimeMillis() - registerTime > 600000) {
                        registerTime = System.currentTimeMillis();
                        fetchOppoAuthToken(new AuthCallback() {
                            @Override
                            public void onAuthResult(boolean result) {
                                if (result) {
                                    queryAndRemoveTags();
                                }
                            }
                        });
                    }
                }
            }
        });

    }

    /**
     * Each call unsubscribes one tag independently, and its own handlers leave cachedKey
     * unchanged.
     */
    public void removeTag(final String tag) {

        if (TextUtils.isEmpty(authToken)) {
            Logger.info("oppo推送 授权为空 删除标签失败");

            return;
        }

        if (TextUtils.isEmpty(tag)) {
            Logger.info("oppo推送 删除标签失败，标签名为空");

            return;
        }

        Map<String, String> params = new HashMap<>();
        params.put("auth_token", authToken);
        params.put("registration_id", VendorPush.getInstance().getRegId());
        params.put("tags", tag);

        String requestBody = new Gson().toJson(params);
        ApiClient.getInstance().oppoUnsubscribeTags(authToken, requestBody, new CallbackAdapters.ResultListener<OppoPushTagResult>() {
            @Override
            public void fail(String message) {

                reportRemoveTagResult(null, message, false);
                if (BaseApplication.isInitialized()) {
                    Logger.info("oppo推送 删除标签失败:" + message + "..." + tag);
                }
            }

            @Override
            public void success(OppoPushTagResult tagResult) {

                if (tagResult != null && tagResult.getCode() == 0) {
                    if (BaseApplication.isInitialized()) {
                        Logger.info("oppo推送 删除标签成功 " + tag);
                    }
                    reportRemoveTagResult(null, null, true);

                } else if (tagResult != null && tagResult.getCode() == 11) {
                    // Code 11 re-authorizes and retries this one tag; other codes and null results
                    // are reported as failures.
                    refreshAuthAndRemoveTag(tag);
                } else {
                    reportRemoveTagResult(tagResult, "返回值为null", false);
                    if (BaseApplication.isInitialized()) {
                        Logger.info("oppo推送 删除标签失败 " + tag);
                    }
                }
            }
        });
    }

    private void refreshAuthAndRemoveTag(final String tag) {
        Logger.info("oppo推送 删除标签认证 过期");
        // Uses the same window as refreshAuthAndAddTag; after a failed re-authorization the retry
        // is dropped without a delete event.
        if (System.currentTimeMillis() - registerTime < 600000) {
            Logger.info("oppo推送 删除标签认证 再次过期");

            reportRemoveTagResult(null, "删除标签认证过期", false);
            return;
        }
        registerTime = System.currentTimeMillis();
        fetchOppoAuthToken(new AuthCallback() {
            @Override
            public void onAuthResult(boolean result) {
                if (result) {
                    removeTag(tag);
                }
            }
        });
    }

    /**
     * Mirrors reportAddTagResult, using the delete-label event names.
     */
    private void reportRemoveTagResult(OppoPushTagResult tagResult, String message, boolean isOk) {
        if (isOk) {
            AnalyticsUtil.onEvent(BaseApplication.getAppContext(), "Push_OPPO_DeleteLabel_Success");
        } else {
            if (tagResult != null) {
                AnalyticsUtil.onEventWithKeyValue(BaseApplication.getAppContext(), "Push_OPPO_DeleteLabel_Failed", "Fail", tagResult.getCode() + ".." + tagResult.getMessage());
            } else {
                if (TextUtils.isEmpty(message)) {
                    message = "返回错误原因是null";
                }
                AnalyticsUtil.onEventWithKeyValue(BaseApplication.getAppContext(), "Push_OPPO_DeleteLabel_Failed", "Fail", message);
            }
        }

    }


}
