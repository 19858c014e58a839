/*
 * Keeps a device's OPPO push tags matched to one requested tag name by calling OPPO's tag
 * endpoints through AutoUpdateServiceHelper with an auth token. setTag starts a chain: get auth,
 * list current tags, unsubscribe every other tag, then subscribe the new one unless already
 * present. When a response signals an expired token, a fresh token is fetched with a signed
 * request and the step is retried, at most once per ten-minute window held in authExpire. tagName,
 * auth and authExpire come from BasePushTag and are shared by every callback here, and outcomes
 * are sent as Umeng events.
 */
package com.lu.push.oppo;

import android.text.TextUtils;

import com.google.gson.Gson;
import com.lu.autoupdate.utils.UmengUtils;
import com.lu.base.BaseApiServiceHelper;
import com.lu.base.BaseApplication;
import com.lu.net.AutoUpdateServiceHelper;
import com.lu.push.BasePushTag;
import com.lu.push.ManufacturerPush;
import com.lu.push.oppo.bean.OppoPushTagResult;
import com.lu.utils.LogUtil;
import com.lu.utils.SHAUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class OppoPushTag extends BasePushTag<OppoPushTagResult> {

    /**
     * Created lazily by getInstance. The constructor is private, so getInstance is the only way to
     * obtain an instance.
     */
    private static OppoPushTag instance;

    /**
     * appKey and appServerSecret must be set before any token refresh, because getRequestParam
     * reads them to build and sign the auth request.
     */
    private String appKey;
    private String appServerSecret;

    private OppoPushTag(){}

    public static OppoPushTag getInstance() {
        // The outer null test skips locking once the instance exists. The inner test, under the
        // class lock, stops two racing first callers from each creating one.
        if (instance == null) {
            synchronized (OppoPushTag.class) {
                if (instance == null) {
                    instance = new OppoPushTag();
                }
            }
        }
        return instance;
    }
    /**
     * In subscribe, unsubscribe and tag-query responses, this code triggers a token refresh. For
     * subscribe and unsubscribe, any other non-zero code is handled as a plain failure.
     */
    private final int expireCode=11;//授权过期状态码


    public void setAppKey(String appKey) {
        this.appKey = appKey;
    }

    public void setAppServerSecret(String appServerSecret) {
        this.appServerSecret = appServerSecret;
    }

    /**
     * 订阅标签
     *
     * @param tagName 标签名
     */
    public void setTag(String tagName) {
        // There are three early exits: an empty name, no registration id yet (OppoPushInit stores
        // it on successful registration), or a name equal to the last accepted one.
        if (TextUtils.isEmpty(tagName)) {
            LogUtil.i("oppo推送 标签为空 设置标签失败");
            return;
        }
        if (TextUtils.isEmpty(ManufacturerPush.getInstance().getRegId())) {
            LogUtil.i("oppo推送 厂商注册id为空 设置标签失败");
            return;
        }
        if (tagName.equals(this.tagName)) {
            if (BaseApplication.isDebug()){
                LogUtil.i( "oppo推送 当前设置标签和上次一致 " + tagName);
            }
            return;
        }
        // tagName is set before the asynchronous chain starts, so a repeat call with the same name
        // returns early while the chain runs. Failures further on reset tagName to null, which
        // lets the same name be tried again.
        this.tagName = tagName;
        getAuthAndSetTag();

    }

    /**
     * 获取权限，然后订阅标签
     */
    private void getAuthAndSetTag() {
        // getPushAuth comes from the base class. On false, this method fetches a token directly,
        // but only if the last refresh is outside the ten-minute window.
        getPushAuth(new PushAuthListener() {
            @Override
            public void authListener(boolean isAuth) {
                if (isAuth){
                    getTagsAndSubScribeTag();
                }else {
                    // An auth refresh is attempted at most once per 10 * 60 * 1000 = 600000 ms,
                    // counted from authExpire. Inside that window tagName is cleared and nothing
                    // further happens for this call.
                    if ((System.currentTimeMillis() - authExpire)>10*60*1000){//十分钟后过期
                        authExpire=System.currentTimeMillis();
                        getOppoAuth(new PushAuthListener() {
                            @Override
                            public void authListener(boolean isAuth) {
                                if (isAuth){
                                    getTagsAndSubScribeTag();
                                }else {
                                    tagName=null;
                                    // The refresh itself failed, so the pending tag is dropped and
                                    // one failure event is reported. Note that getOppoAuth has
                                    // already cleared tagName on its failure paths.
                                    subscribeTagUmEvent(null,"获取认证失败",false);
                                }
                            }
                        });
                    }else {
                        tagName=null;
                    }
                }

            }
        });
    }

    /**
     * 获取标签，然后订阅标签
     */
    protected void getTagsAndSubScribeTag(){
        // For example, if the device has tags ["x","y"] and tagName is "y", "x" is unsubscribed
        // and "y" is kept, so subscribeTag is skipped. With ["x"] and tagName "y", "x" is
        // unsubscribed and "y" is subscribed.
        getTags(new TagCallback() {
            @Override
            public void onMessage(List<String> tags,boolean isAuthExpire) {
                if (isAuthExpire){//授权过期
                    LogUtil.i( "oppo推送 获取所有标签 认证过期");
                    // This uses the same window rule as getAuthAndSetTag. Inside the window,
                    // tagName is only cleared and the chain ends with no event.
                    if ((System.currentTimeMillis() - authExpire)>10*60*1000){//十分钟后过期
                        authExpire=System.currentTimeMillis();
                        getOppoAuth(new PushAuthListener() {
                            @Override
                            public void authListener(boolean isAuth) {
                                if (isAuth){
                                    // This retries the whole query with the new token. authExpire
                                    // was just updated, so a second expiry within ten minutes ends
                                    // in the clearing branch instead of looping.
                                    getTagsAndSubScribeTag();
                                }else {
                                    subscribeTagUmEvent(null,"获取认证失败",false);
                                    tagName=null;
                                }
                            }
                        });
                    }else {
                        tagName=null;
                    }
                    return;
                }
               boolean isSubscribe=true;
                if (tags != null && tags.size() > 0) {
                    for (String singleTag:tags){
                        // A null entry in tags would throw here, because equals is called on each
                        // entry.
                        if (singleTag.equals(tagName)){//之前已经添加过的
                            isSubscribe=false;
                        }else {
                            unSubScribeTag(singleTag);
                        }
                    }
                }
                if (isSubscribe){
                    // subscribeTag is sent without waiting for the unsubscribe requests above, so
                    // these requests can be in flight at the same time.
                    subscribeTag();
                }else {
                    LogUtil.i("oppo推送 之前添加过该标签，不需要添加");
                }
            }
        });
    }

    /**
     * 删除标签
     */
    public void unSubScribeTag() {
        // Unlike the subscribe path, a failed or throttled auth here leaves tagName untouched and
        // sends no event.
        getPushAuth(new PushAuthListener() {
            @Override
            public void authListener(boolean isAuth) {
                if (isAuth){
                    getTagsAndUnSubScribeTag();
                }else {
                    if ((System.currentTimeMillis() - authExpire)>10*60*1000){//十分钟后过期
                        authExpire=System.currentTimeMillis();
                        getOppoAuth(new PushAuthListener() {
                            @Override
                            public void authListener(boolean isAuth) {
                                if (isAuth){
                                    getTagsAndUnSubScribeTag();
                                }
                            }
                        });
                    }
                }

            }
        });
    }

    /**
     * 获取所有标签删除
     */
    private void getTagsAndUnSubScribeTag(){
        getTags(new TagCallback() {
            @Override
            public void onMessage(List<String> tags,boolean tagExpire) {
                // Within the ten-minute window, an expired query simply stops. Outside it, one
                // refresh is tried and the query is repeated on success.
                if (tagExpire){
                    LogUtil.i("oppo推送 获取所有标签 认证过期");
                    if ((System.currentTimeMillis() - authExpire)>10*60*1000){//十分钟后过期
                        authExpire=System.currentTimeMillis();
                        getOppoAuth(new PushAuthListener() {
                            @Override
                            public void authListener(boolean isAuth) {
                                if (isAuth){
                                    getTagsAndUnSubScribeTag();
                                }
                            }
                        });
                    }
                    return;
                }
                if (tags != null && tags.size() > 0) {
                    for (String tag:tags){
                        unSubScribeTag(tag);
                    }
                }
                // tagName is cleared right after the unsubscribe requests are sent, whatever their
                // outcome. A later setTag with the previous name is therefore not skipped as a
                // duplicate.
                tagName=null;
            }
        });
    }

    /**
     * 添加标签
     */
    protected void subscribeTag() {
        // Both auth and tagName must be non-empty. The JSON body carries auth_token,
        // registration_id and tags, and auth is also passed to the helper as its own argument.
        if (TextUtils.isEmpty(auth)) {
            LogUtil.i("oppo推送 授权为空 添加标签失败");
            return;
        }
        if (TextUtils.isEmpty(tagName)) {
            LogUtil.i("oppo推送 标签为空 添加标签失败");
            return;
        }
        Map<String,String> map=new HashMap<>();
        map.put("auth_token",auth);
        map.put("registration_id", ManufacturerPush.getInstance().getRegId());
        map.put("tags",tagName);
        String  param=new Gson().toJson(map);
        AutoUpdateServiceHelper.get().opposubscribeTags(auth, param, new BaseApiServiceHelper.NetCallback<OppoPushTagResult>() {
            @Override
            public void success(OppoPushTagResult oppoPushTagResult) {
                // Code 0 reports success and keeps tagName. The expired code leads to one
                // refresh-and-retry. Any other code, including a null result, clears tagName so
                // the same name can be set again.
                if (oppoPushTagResult!=null&&oppoPushTagResult.getCode()==0){
                    if (BaseApplication.isDebug()){
                        LogUtil.i("oppo推送 添加标签成功 "+tagName);
                    }
                    subscribeTagUmEvent(null,null,true);
                }else if (oppoPushTagResult != null && oppoPushTagResult.getCode() == expireCode) {//更新AUth
                    subscribeTagAuthExpire();
                }else {
                    if (BaseApplication.isDebug()){
                        LogUtil.i("oppo推送 添加标签失败 "+tagName);
                    }
                    tagName=null;
                    subscribeTagUmEvent(oppoPushTagResult,"返回结果为null",false);
                }
            }

            @Override
            public void fail(String errorMsg) {
                if (BaseApplication.isDebug()){
                    LogUtil.i("oppo推送 添加标签失败:"+errorMsg+"..."+tagName);
                }
                tagName=null;
                subscribeTagUmEvent(null,errorMsg,false);
            }
        });
        
    }

    /**
     * 添加标签认证过期
     */
    private void subscribeTagAuthExpire() {
        LogUtil.i( "oppo推送 添加标签认证 过期");
        // This is the inverse of the window test used elsewhere. If the last refresh was under
        // 600000 ms ago, the method gives up instead of refreshing again, which stops repeated
        // expired-token retries.
        if ((System.currentTimeMillis() - authExpire)<10*60*1000){//十分钟后过期
            LogUtil.i( "oppo推送 添加标签认证 再次过期");
            tagName=null;
            subscribeTagUmEvent(null,"添加标签认证过期",false);
            return;
        }
        authExpire=System.currentTimeMillis();
        getOppoAuth(new PushAuthListener() {
            @Override
            public void authListener(boolean isAuth) {
                if (isAuth){
                    // Retries the subscribe with the new token. A second expired response lands in
                    // the early-return branch above because authExpire was just updated.
                    subscribeTag();
                }else {
                    tagName=null;
                }
            }
        });
    }
    /**
     * 添加标签上报结果
     * @param tagsResult 结果
     * @param errorMsg 错误原因
     * @param isSuccess 是否添加成功
     */
    private void subscribeTagUmEvent(OppoPushTagResult tagsResult, String errorMsg,boolean isSuccess){
        // There are three event shapes. Success has no extra value. A server result sends
        // "code..message", so code 5 with message "bad" gives "5..bad". Otherwise the error text
        // is sent, with a default when it is empty.
        if (isSuccess){
            UmengUtils.onEvent(BaseApplication.getContext(),"Push_OPPO_AddLabels_Success");
        }else if (tagsResult!=null){
            UmengUtils.onEvent(BaseApplication.getContext(),"Push_OPPO_AddLabels_Failed","Fail",tagsResult.getCode()+".."+tagsResult.getMessage());
        }else {
            if (TextUtils.isEmpty(errorMsg)){
                errorMsg="返回错误原因是null";
            }
            UmengUtils.onEvent(BaseApplication.getContext(),"Push_OPPO_AddLabels_Failed","Fail",errorMsg);
        }
    }

    /**
     * 删除某个标签
     *
     * @param tag 标签名
     */
    protected void  unSubScribeTag(String tag) {
        // The request has the same shape as subscribeTag, but for one tag. Outcomes here only
        // produce events and logs and never change tagName.
        if (TextUtils.isEmpty(auth)) {
            LogUtil.i("oppo推送 授权为空 删除标签失败");
            return;
        }
        if (TextUtils.isEmpty(tag)) {
            LogUtil.i("oppo推送 删除标签失败，标签名为空");
            return;
        }

        Map<String,String> map=new HashMap<>();
        map.put("auth_token",auth);
        map.put("registration_id", ManufacturerPush.getInstance().getRegId());
        map.put("tags",tag);
        String  param=new Gson().toJson(map);
        AutoUpdateServiceHelper.get().oppoUnsubscribeTags(auth, param, new BaseApiServiceHelper.NetCallback<OppoPushTagResult>() {
            @Override
            public void success(OppoPushTagResult oppoPushTagResult) {
                if (oppoPushTagResult!=null&&oppoPushTagResult.getCode()==0){
                    if (BaseApplication.isDebug()){
                        LogUtil.i("oppo推送 删除标签成功 "+tag);
                    }
                    unSubScribeTagUmEvent(null,null,true);
                }else if (oppoPushTagResult != null && oppoPushTagResult.getCode() == expireCode) {//更新AUth
                    unSubScribeTagAuthExpire(tag);
                }else {
                    unSubScribeTagUmEvent(oppoPushTagResult,"返回值为null",false);
                    if (BaseApplication.isDebug()){
                        LogUtil.i("oppo推送 删除标签失败 "+tag);
                    }
                }
            }

            @Override
            public void fail(String errorMsg) {
                unSubScribeTagUmEvent(null,errorMsg,false);
                if (BaseApplication.isDebug()){
                    LogUtil.i("oppo推送 删除标签失败:"+errorMsg+"..."+tag);
                }
            }
        });
    }
    /**
     * 删除标签认证过期
     */
    private void unSubScribeTagAuthExpire(final String tag) {
        LogUtil.i( "oppo推送 删除标签认证 过期");
        // This follows the same throttle as subscribeTagAuthExpire, but the pending tag name is
        // left as it is. A failed refresh ends silently.
        if ((System.currentTimeMillis() - authExpire)<10*60*1000){//十分钟后过期
            LogUtil.i( "oppo推送 删除标签认证 再次过期");
            unSubScribeTagUmEvent(null,"删除标签认证过期",false);
            return;
        }
        authExpire=System.currentTimeMillis();
        getOppoAuth(new PushAuthListener() {
            @Override
            public void authListener(boolean isAuth) {
                if (isAuth){
                    unSubScribeTag(tag);
                }
            }
        });
    }
    /**
     * 删除标签上报结果
     * @param tagsResult 结果
     * @param errorMsg 错误原因
     * @param isSuccess 是否删除成功
     */
    private void unSubScribeTagUmEvent(OppoPushTagResult tagsResult, String errorMsg,boolean isSuccess){
        if (isSuccess){
            UmengUtils.onEvent(BaseApplication.getContext(),"Push_OPPO_DeleteLabel_Success");
        }else if (tagsResult!=null){
            UmengUtils.onEvent(BaseApplication.getContext(),"Push_OPPO_DeleteLabel_Failed","Fail",tagsResult.getCode()+".."+tagsResult.getMessage());
        }else {
            if (TextUtils.isEmpty(errorMsg)){
                errorMsg="返回错误原因是null";
            }
            UmengUtils.onEvent(BaseApplication.getContext(),"Push_OPPO_DeleteLabel_Failed","Fail",errorMsg);
        }
    }
    /**
     * 查询所有标签
     */
    private void getTags(final TagCallback callback) {
        // With no auth, the method returns without calling the callback, so any chain waiting on
        // it stops here without clearing tagName.
        if (TextUtils.isEmpty(auth)) {
            LogUtil.i("oppo推送 授权为空 查询标签失败");
            return;
        }
        Map<String,String> map=new HashMap<>();
        map.put("auth_token",auth);
        map.put("registration_id", ManufacturerPush.getInstance().getRegId());
        String  param=new Gson().toJson(map);
        AutoUpdateServiceHelper.get().oppoGetAllTags(auth, param, new BaseApiServiceHelper.NetCallback<OppoPushTagResult>() {
            @Override
            public void success(OppoPushTagResult oppoPushTagResult) {
                // Both success and fail go through doGetTagsResult, so the callback always gets a
                // list (possibly null) plus an expiry flag. The query event is logged only after
                // the callback returns.
                doGetTagsResult(oppoPushTagResult, callback);
                getTagsUmEvent(oppoPushTagResult,null);
            }

            @Override
            public void fail(String errorMsg) {
                if (BaseApplication.isDebug()){
                    LogUtil.i("oppo推送 查询标签失败:"+errorMsg);
                }
                doGetTagsResult(null,callback);
                getTagsUmEvent(null,errorMsg);
            }
        });

    }

    /**
     * Some traces: a null result gives (null, false); code 11 gives (null, true); a non-expired
     * result with tags "a","b" gives (["a","b"], false). Data is read for any non-expired code,
     * not only code 0.
     */
    private void doGetTagsResult(OppoPushTagResult oppoPushTagResult, TagCallback callback) {
        boolean tagExpire=false;
        List<String > tagsList=null;
        if (oppoPushTagResult!=null){
            if (oppoPushTagResult.getCode()==expireCode){
                tagExpire=true;
            }else if (oppoPushTagResult.getData()!=null){
                List<OppoPushTagResult.Tag> tags = oppoPushTagResult.getData().getTags();
                if (tags != null && tags.size() > 0) {
                    tagsList=new ArrayList<>(tags.size());
                    for (OppoPushTagResult.Tag singletag:tags){
                        tagsList.add(singletag.getTag());
                    }
                }
            }
        }
        if (callback != null) {
            callback.onMessage(tagsList,tagExpire);
        }
    }

    private void getTagsUmEvent(OppoPushTagResult tagsResult, String errorMsg){
        if (tagsResult!=null){
            // Any non-zero code, including the expired code, is logged as a query failure with
            // "code..message".
            if (tagsResult.getCode()==0){
                UmengUtils.onEvent(BaseApplication.getContext(),"Push_OPPO_QueryLabels_Success");
            }else {
                UmengUtils.onEvent(BaseApplication.getContext(),"Push_OPPO_QueryLabels_Failed","Fail",tagsResult.getCode()+".."+tagsResult.getMessage());
            }
        }else {
            if (TextUtils.isEmpty(errorMsg)){
                errorMsg="返回值为null";
            }
            UmengUtils.onEvent(BaseApplication.getContext(),"Push_OPPO_QueryLabels_Failed","Fail",errorMsg);
        }
    }
    /**
     * 获取权限
     */
    private void getOppoAuth(final PushAuthListener listener){

        // The shared auth field is overwritten only from a code-0 response with data. An empty
        // token there, a bad response or a network failure clears tagName and passes false to the
        // listener. The listener always runs, unless it is null.
        AutoUpdateServiceHelper.get().oppoAuth(getRequestParam(), new BaseApiServiceHelper.NetCallback<OppoPushTagResult>() {
            @Override
            public void success(OppoPushTagResult oppoPushTagResult) {
                boolean authFlag=false;
                if (oppoPushTagResult != null && oppoPushTagResult.getCode() == 0 && oppoPushTagResult.getData() != null) {//获取并保存
                    LogUtil.i("oppo推送 获取后台认证过期 直接从官网获取oppo认证成功");
                    auth =oppoPushTagResult.getData().getAuth_token();
                    if (!TextUtils.isEmpty(auth)){
                        authFlag=true;
                    }else {
                        tagName=null;
                    }
                } else {
                    tagName=null;
                    LogUtil.i("oppo推送 获取后台认证过期 直接从官网获取oppo认证失败");
                }

                if (listener != null) {
                    listener.authListener(authFlag);
                }
            }

            @Override
            public void fail(String errorMsg) {
                tagName=null;
                if (BaseApplication.isDebug()){
                    LogUtil.i("oppo推送 获取后台认证过期 直接从官网获取oppo认证失败:"+errorMsg);
                }
                if (listener != null) {
                    listener.authListener(false);
                }
            }
        });

    }

    private Map<String,String> getRequestParam(){
        Map<String,String> map=new HashMap<>();
        map.put("app_key",appKey);
        // A new timestamp is taken for each request, and the same value goes into both the map and
        // the signature.
        long timestamp=System.currentTimeMillis();
        map.put("timestamp",""+timestamp);
        map.put("sign",getSign(appKey,appServerSecret,timestamp));
        return map;
    }
    /**
     * sign= SHA256(app_key + timestamp + master_secret)
     * app_key：应用的app_key
     * timestamp：当前的unix时间戳
     * master_secret 应用的secret
     *
     * @return 签名
     */
    private String getSign(String appKey,String appServerSecret,long timestamp){
        // The three parts are joined with no separator. For example, key "k", timestamp 1000 and
        // secret "s" are hashed as the string "k1000s".
        String sign=SHAUtils.getSHA256StrJava(appKey + timestamp + appServerSecret);
        return sign;
    }
}
