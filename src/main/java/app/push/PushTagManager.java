/*
 * Sets or clears push tags through the vendor SDK that matches the ROM. setTag does nothing
 * offline. When Umeng push is enabled it removes vendor tags instead of setting one. Otherwise it
 * sets the tag on the matching vendor, then queries the Umeng tags and deletes every one found,
 * sending analytics about the query. One shared static instance is used.
 */
package app.push;

import app.stat.AnalyticsUtil;
import push.huawei.HuaweiPushTagManager;
import app.push.oppo.OppoPushTagManager;
import app.push.umeng.UmengPushManager;
import app.push.vivo.VivoTagManager;
import app.push.xiaomi.XiaomiPushTagManager;
import app.util.NetworkUtils;
import app.util.Logger;
import app.util.DeviceUtils;

import com.lu.base.BaseApplication;
import com.umeng.message.api.UPushTagCallback;

import java.util.List;

/**
 * 按ROM类型设置推送标签
 *
 *
 */
public class PushTagManager {

    public static PushTagManager INSTANCE = new PushTagManager();

    public static PushTagManager getInstance(){
        return INSTANCE;
    }

    /**
     * 删除标签
     */
    public void removeTags(){
        Logger.info("删除厂商推送标签");

        // The first matching ROM wins. Here the OPPO branch checks only "oppo", while setTag also
        // matches "oneplus" and "realme", so removeTags does nothing on those two.
        if(DeviceUtils.containsAnyRomTag(new String[]{"huawei","honor"})){
            HuaweiPushTagManager.getInstance().unsubscribeTags();  //删除标签
        }else if(DeviceUtils.containsRomTag("vivo")) {
            VivoTagManager.getInstance().reauthAndDeleteAll();
        }else if(DeviceUtils.containsRomTag("oppo")){
            OppoPushTagManager.getInstance().refreshAuthAndQueryTags();
        }else if(DeviceUtils.containsAnyRomTag(new String[]{"xiaomi", "redmi"})){
            XiaomiPushTagManager.getInstance().removeAllTopics();
        }
    }

    /**
     * 查询标签，查到后删除友盟标签
     */
    public void queryTags(){
        UmengPushManager.queryTags(new UPushTagCallback<List<String>>() {
            @Override
            public void onMessage(boolean isSuccess, List<String> result) {
                if(BaseApplication.isInitialized()) {
                    // Reports the tag count, or "null" when no list came back.
                    Logger.info("友盟推送标签查询：" + (isSuccess ? "成功 有" : "失败 ") + (result == null ? "null" : result.size() + "个"));
                }
                if(isSuccess){
                    boolean isHaveTag = result != null && result.size() > 0 ;
                    // The tag value records whether any tags were found.
                    AnalyticsUtil.onEventWithKeyValue(BaseApplication.getAppContext(),"Push_Umeng_QueryLabels_Success","tag",isHaveTag ? "有" :"无");
                }else{
                    AnalyticsUtil.onEvent(BaseApplication.getAppContext(), "Push_Umeng_QueryLabels_Failed");
                }

                // Runs whatever isSuccess says, as long as a non-empty list came back; the list is
                // copied into an array for deleteTags2.
                if(result!=null&&result.size()>0){
                    String[] tagArray = new String[result.size()];
                    for(int i = 0;i < result.size();i++){
                        tagArray[i] = result.get(i);
                    }

                    UmengPushManager.deleteTags2(tagArray);  //删除标签
                }

            }
        });
    }

    public void setTag(String tag){
        if(BaseApplication.isInitialized()) {
            Logger.info("推送设置标签 " + tag);
        }
        
        // Offline calls return before any SDK is touched, so the tag is not queued for later.
        boolean networkAvailable = NetworkUtils.isNetworkAvailable(BaseApplication.getAppContext());
        if(!networkAvailable){
            Logger.info("推送设置标签 当前网络不可用，不设置");
            return;
        }

        // On this path the tag argument is not used.
        if(UmengPushManager.isUmengEnabled()){
            removeTags();
        }else {
            if (DeviceUtils.containsAnyRomTag(new String[]{"huawei", "honor"})) {
                HuaweiPushTagManager.getInstance().setTag(tag);
            } else if (DeviceUtils.containsRomTag("vivo")) {
                VivoTagManager.getInstance().setTag(tag);
            } else if (DeviceUtils.containsAnyRomTag(new String[]{"oppo", "oneplus", "realme"})) {
                OppoPushTagManager.getInstance().setTag(tag);
            } else if (DeviceUtils.containsAnyRomTag(new String[]{"xiaomi", "redmi"})) {
                XiaomiPushTagManager.getInstance().updateTopic(tag);
            }
            // Runs after the vendor call, whether or not any vendor branch matched.
            queryTags();
        }
    }
}
