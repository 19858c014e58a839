/*
 * Fetches the duplicate-ad rule from the ad service and installs it into CheckDuplicateAd. request
 * checks a preference switch, then loads with three configured parameter values. On success, the
 * first result's title is parsed into a DuplicateAdFilterBean. A failed load, a bad title or an
 * invalid count leaves the current rule as it was.
 */
package com.lu.figerflyads.filter;

import android.text.TextUtils;

import com.lu.base.BaseApplication;
import com.lu.figerflyads.adService.AdService;
import com.lu.figerflyads.bean.MediaInfo;
import com.lu.figerflyads.listener.OnLoadAdListener;
import com.lu.figerflyads.utils.AdParameterUtils;
import com.lu.utils.LogUtil;
import com.lu.utils.SharedPreferenceUtils_Pref;

import java.util.ArrayList;

public class DuplicateAdFilterRules {
    private static final String TIMER_DAY="timer_day";
    private static final String DUPLICATE="duplicate_";

    private static DuplicateAdFilterRules instance;

    public static DuplicateAdFilterRules getInstance() {
        if (instance==null){
            synchronized (DuplicateAdFilterRules.class){
                if (instance==null){
                    instance=new DuplicateAdFilterRules();
                }
            }
        }
        return instance;
    }

    /**
     * Only the exact value "off" skips the request; an empty or any other stored value lets it go
     * ahead.
     */
    public void request(){
        String onState= SharedPreferenceUtils_Pref.getString(BaseApplication.getContext(),"REQUEST_DUPLICATE_AD_RULE","");
        if ("off".equals(onState)){
            LogUtil.i("后台配置 不请求重复广告过滤规则");
            return;
        }
        AdService adService=new AdService(BaseApplication.getContext());
        adService.setOnLoadAdListener(new OnLoadAdListener<ArrayList<MediaInfo>>() {
            @Override
            public void loadSuccess(ArrayList<MediaInfo> result) {
                doResult(result);
            }
            @Override
            public void loadFailed() {

            }
        });
        String ac=AdParameterUtils.getAdValue("BEIYE_CONTROL_DUPLICATE_AD");
        String mei=AdParameterUtils.getAdValue("MEDIA_MANAGER_ID");
        String mek=AdParameterUtils.getAdValue("MEDIA_MANAGER_KEY");
        adService.loadAd(ac,mei,mek);
    }

    /**
     * Only the first result is used; a null or empty list changes nothing.
     */
    private void doResult(ArrayList<MediaInfo> list){
        if (list!=null && list.size()>0){
            MediaInfo info=list.get(0);
            String title=info.getTitle();
            analysisTitle(title);
        }
    }
    // Rule text is ';'-separated, e.g. "duplicate_<n>;timer_day"
    private void analysisTitle(String title){
        if (BaseApplication.isDebug()){
            LogUtil.i("重复广告过滤规则："+title);
        }
        // A title without "duplicate_" is skipped entirely, keeping the previous rule.
        if (!TextUtils.isEmpty(title) && title.contains(DUPLICATE)){
            DuplicateAdFilterBean bean=new DuplicateAdFilterBean();
            // Example: "duplicate_3;timer_day" splits into "duplicate_3", which sets a limit of 3,
            // and "timer_day", which sets day mode. Unknown tokens are skipped.
            String[] tokens=title.split(";");
            for (String token:tokens){
                if (!TextUtils.isEmpty(token)){
                    if (token.equals(TIMER_DAY)){
                        bean.setDay(true);
                    }else if (token.startsWith(DUPLICATE)){
                        int num=getShowNum(token);
                        if (num>0){
                            bean.setDuplicateNum(num);
                        }else {
                            // An invalid count drops the whole rule, and setFilterBean ignores
                            // null, so the previous rule remains.
                            bean=null;
                            break;
                        }
                    }
                }
            }
            CheckDuplicateAd.getInstance().setFilterBean(bean);
        }
    }

    /**
     * Example: "duplicate_3" splits on '_' into "duplicate" and "3", which gives 3. A missing
     * part, a non-number or a value of 0 or less gives -1.
     */
    private int getShowNum(String s) {
        try {
            String[] parts=s.split("_");
            if (parts.length>1){
                int num= Integer.parseInt(parts[1]);
                if (num>0){
                    return num;
                }
            }
        }catch (Exception e){

        }
        return -1;
    }

    /**
     * Fixed rule with a limit of 2 and no day mode, so counts live only in memory.
     */
    private void setTestRule(){
        DuplicateAdFilterBean bean=new DuplicateAdFilterBean();
        bean.setDuplicateNum(2);
        bean.setDay(false);
        CheckDuplicateAd.getInstance().setFilterBean(bean);
    }

}
