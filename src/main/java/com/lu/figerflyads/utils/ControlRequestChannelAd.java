/*
 * Keeps, per ad type and per channel, a flag saying whether that channel may be requested, and
 * lets a server-sent string turn flags off. The single instance loads the last saved string from
 * shared preferences when it is created, so the getters answer from cache before any network call.
 * request() asks the ad service for a fresh list. On success it saves the first item's deeplink
 * under BEIYE_CONTROL_AD_RQEUEST_CONFIG and parses it, replacing the flags. Parsing always starts
 * from setDefault, where every flag is true, and only ever clears flags, so a channel is blocked
 * exactly when the latest string lists it under a type prefix.
 */
package com.lu.figerflyads.utils;

import android.text.TextUtils;

import com.lu.autoupdate.utils.SharedPreferenceUtils;
import com.lu.base.BaseApplication;
import com.lu.figerflyads.adService.AdService;
import com.lu.figerflyads.adService.AdServiceHelp;
import com.lu.figerflyads.bean.MediaInfo;
import com.lu.figerflyads.listener.OnLoadAdListener;
import com.lu.utils.LogUtil;

import java.util.ArrayList;

/**
 *“倍业”控制后是否请求广告渠道
 */

public class ControlRequestChannelAd {
    /**
     * 是否允许请求的缓存
     */
    private final static String BEIYE_CONTROL_AD_RQEUEST_CONFIG = "BEIYE_CONTROL_AD_RQEUEST_CONFIG";

    /**
     * Lazily created by getInstance. All callers share its flags, so a parse triggered by one
     * caller changes what every other caller reads.
     */
    private static ControlRequestChannelAd instance;

    /**
     * Channel tokens are compared with equals against each '_'-separated piece of an entry, so
     * matching is exact and case-sensitive: "CSJ" clears nothing.
     */
    private final String CSJ = "csj";
    private final String GDT = "gdt";
    private final String BAIDU = "baidu";
    private final String BEIYE = "beiye";
    private final String TANX = "tanx";
    private final String HUAWEI = "huawei";
    private final String OPPO = "oppo";
    /**
     * Type prefixes are each tested with startsWith on a ';'-separated entry. None of them is a
     * prefix of another, so the order of the checks in analyzeData does not change the outcome.
     */
    private final String SPLASH = "splash_";
    private final String TAB = "tab_";
    private final String NATIVE = "native_";
    private final String FULLVIDEO = "fullVideo_";
    private final String BANNER = "banner_";

    /**
     * Splash flags, one per channel, where true means the channel may be requested. The native,
     * tab, banner and full-video groups below follow the same pattern.
     */
    private boolean requestSplashCsj;
    private boolean requestSplashGdt;
    private boolean requestSplashBaidu;
    private boolean requestSplashBeiye;
    private boolean requestSplashTanx;
    private boolean requestSplashHuawei;
    private boolean requestSplashOppo;

    private boolean requestNativeCsj;
    private boolean requestNativeGdt;
    private boolean requestNativeBaidu;
    private boolean requestNativeBeiye;
    private boolean requestNativeTanx;
    private boolean requestNativeHuawei;
    private boolean requestNativeOppo;

    private boolean requestTabCsj;
    private boolean requestTabGdt;
    private boolean requestTabBaidu;
    private boolean requestTabBeiye;
    private boolean requestTabTanx;
    private boolean requestTabHuawei;
    private boolean requestTabOppo;

    private boolean requestBannerCsj;
    private boolean requestBannerGdt;
    private boolean requestBannerBaidu;
    private boolean requestBannerBeiye;
    private boolean requestBannerTanx;
    private boolean requestBannerHuawei;
    private boolean requestBannerOppo;

    private boolean requestFullVideoCsj;
    private boolean requestFullVideoGdt;
    private boolean requestFullVideoBaidu;
    private boolean requestFullVideoBeiye;
    private boolean requestFullVideoTanx;
    private boolean requestFullVideoHuawei;
    private boolean requestFullVideoOppo;

    /**
     * Reading the cache here means the first getInstance call already reflects the last saved
     * string. If the cache yields an empty string, analyzeData leaves every flag true.
     */
    private ControlRequestChannelAd(){
        readCacheConfigure();
    }

    /**
     * Creates the instance on the first call, which also reads the cached config; later calls
     * return the same object.
     */
    public static ControlRequestChannelAd getInstance(){
        if(instance == null){
            instance = new ControlRequestChannelAd();
        }
        return instance;
    }

    /**
     * 获取服务端配置的文档
     */
    public void request(){
        // Flags are reset and rebuilt from the cache first, so until loadSuccess delivers new data
        // the getters answer from the last saved string. loadFailed does nothing, which leaves
        // that cached state in place.
        setDefault();
        readCacheConfigure();
        AdService adService = new AdService(BaseApplication.getContext());
        adService.setOnLoadAdListener(new OnLoadAdListener<ArrayList<MediaInfo>>() {
            @Override
            public void loadSuccess(ArrayList<MediaInfo> data) {
                doResult(data);
            }

            @Override
            public void loadFailed() {

            }
        });
        // The endpoint, id and key come from AdParameterUtils under these names. Together with the
        // service's isAddSuplist() value they form the request bean passed to the service.
        String requestUrl = AdParameterUtils.getAdValue("BEIYE_CONTROL_REQUEST_AD_CHANNEL");
        String id = AdParameterUtils.getAdValue("MEDIA_MANAGER_ID");
        String key = AdParameterUtils.getAdValue("MEDIA_MANAGER_KEY");
        AdServiceHelp adServiceHelp = new AdServiceHelp(BaseApplication.getContext());
        adService.loadAdWithBeiYeRequestBean(adServiceHelp.getRequestBean(requestUrl, id, key, adService.isAddSuplist()));
    }

    /**
     * 处理服务端下载的数据
     */
    private void doResult(ArrayList<MediaInfo> data) {
        // A null or empty list leaves the current flags and the cache untouched. Only the first
        // MediaInfo is used, and its deeplink field carries the control string.
        if(data != null && data.size() > 0){
            MediaInfo info = data.get(0);
            if(info != null){
                String result = info.getDeeplink();
                if(BaseApplication.isDebug()) {
                    LogUtil.i("倍业控制 是否允许请求渠道广告 deeplink值：" + result);
                }
                // Saving before parsing means the next readCacheConfigure, including the one at
                // the start of the next request(), parses this same string.
                SharedPreferenceUtils.saveString(BaseApplication.getContext(), BEIYE_CONTROL_AD_RQEUEST_CONFIG, result);
                analyzeData(result);
            }
        }
    }

    /**
     * 读取缓存中的配置文档
     */
    private void readCacheConfigure() {
        String result = SharedPreferenceUtils.getString(BaseApplication.getContext(), BEIYE_CONTROL_AD_RQEUEST_CONFIG, "");
        if(BaseApplication.isDebug()) {
            LogUtil.i("倍业控制 是否允许请求渠道广告 缓存值：" + result);
        }
        analyzeData(result);
    }

    /**
     * 解析数据
     * @param data      服务端返回的数据
     */
    private void analyzeData(String data){
        // Reset first so that a flag cleared by an earlier string is not carried over; a channel
        // missing from the new string is allowed again.
        setDefault();
        if(!TextUtils.isEmpty(data)){
            // The string may arrive URL-like; the scheme is cut off and the rest trimmed. Without
            // a scheme no trim is done, so surrounding spaces stay attached to the first and last
            // entries and can stop their prefix from matching.
            if(data.startsWith("http://")){
                data = data.substring(7).trim();
            }else if(data.startsWith("https://")){
                data = data.substring(8).trim();
            }
            // Worked example: "splash_csj_gdt;banner_tanx" splits into "splash_csj_gdt" and
            // "banner_tanx". The first clears requestSplashCsj and requestSplashGdt, the second
            // clears requestBannerTanx, and every other flag stays true. Entries with an unknown
            // prefix are ignored.
            String[] sources = data.split(";");
            for(String source : sources){
                if(!TextUtils.isEmpty(source)){
                    if(source.startsWith(SPLASH)) {
                        setSplashConfig(source);
                    } else if(source.startsWith(NATIVE)) {
                        setNativeConfig(source);
                    } else if(source.startsWith(TAB)) {
                        setTabConfig(source);
                    } else if(source.startsWith(FULLVIDEO)) {
                        setFullVideoConfig(source);
                    } else if(source.startsWith(BANNER)) {
                        setBannerConfig(source);
                    }
                }
            }
        }
    }

    /**
     * 设置开屏广告请求
     */
    private void setSplashConfig(String source){
        // Splitting the whole entry also yields the type word itself ("splash"), which matches no
        // channel token and is skipped. Any number of channels may follow, and a repeated channel
        // just clears the same flag again.
        String[] subData = source.split("_");
        for(String temp : subData){
            if(CSJ.equals(temp)){
                requestSplashCsj = false;
            }else if(GDT.equals(temp)){
                requestSplashGdt = false;
            }else if(BAIDU.equals(temp)){
                requestSplashBaidu = false;
            }else if(BEIYE.equals(temp)){
                requestSplashBeiye = false;
            }else if(TANX.equals(temp)){
                requestSplashTanx = false;
            }else if(OPPO.equals(temp)){
                requestSplashOppo = false;
            }else if(HUAWEI.equals(temp)){
                requestSplashHuawei = false;
            }
        }
    }

    /**
     * 设置原生广告请求
     */
    private void setNativeConfig(String source){
        // Compares against literals with the same values as the channel constants, so matching
        // works exactly as in the other set methods.
        String[] subData = source.split("_");
        for(String temp : subData){
            if("csj".equals(temp)){
                requestNativeCsj = false;
            }else if("gdt".equals(temp)){
                requestNativeGdt = false;
            }else if("baidu".equals(temp)){
                requestNativeBaidu = false;
            }else if("beiye".equals(temp)){
                requestNativeBeiye = false;
            }else if("tanx".equals(temp)){
                requestNativeTanx = false;
            }else if("oppo".equals(temp)){
                requestNativeOppo = false;
            }else if("huawei".equals(temp)){
                requestNativeHuawei = false;
            }
        }
    }

    /**
     * 设置Tab广告请求
     */
    private void setTabConfig(String source){
        // Same scheme as setSplashConfig: "tab_beiye_oppo" clears requestTabBeiye and
        // requestTabOppo.
        String[] subData = source.split("_");
        for(String temp : subData){
            if(CSJ.equals(temp)){
                requestTabCsj = false;
            }else if(GDT.equals(temp)){
                requestTabGdt = false;
            }else if(BAIDU.equals(temp)){
                requestTabBaidu = false;
            }else if(BEIYE.equals(temp)){
                requestTabBeiye = false;
            }else if(TANX.equals(temp)){
                requestTabTanx = false;
            }else if(OPPO.equals(temp)){
                requestTabOppo = false;
            }else if("huawei".equals(temp)){
                requestTabHuawei = false;
            }
        }
    }

    /**
     * Handles entries starting with "fullVideo_". The type word splits off as "fullVideo", which
     * matches no channel, and each listed channel's full-video flag is cleared.
     */
    private void setFullVideoConfig(String source){
        String[] subData = source.split("_");
        for(String temp : subData){
            if(CSJ.equals(temp)){
                requestFullVideoCsj = false;
            }else if(GDT.equals(temp)){
                requestFullVideoGdt = false;
            }else if(BAIDU.equals(temp)){
                requestFullVideoBaidu = false;
            }else if(BEIYE.equals(temp)){
                requestFullVideoBeiye = false;
            }else if(TANX.equals(temp)){
                requestFullVideoTanx = false;
            }else if(OPPO.equals(temp)){
                requestFullVideoOppo = false;
            }else if(HUAWEI.equals(temp)){
                requestFullVideoHuawei = false;
            }
        }
    }

    /**
     * 设置横幅广告请求
     */
    private void setBannerConfig(String source){
        // Same scheme for "banner_" entries. A bare "banner_" splits to just "banner" and clears
        // nothing.
        String[] subData = source.split("_");
        for(String temp : subData){
            if(CSJ.equals(temp)){
                requestBannerCsj = false;
            }else if(GDT.equals(temp)){
                requestBannerGdt = false;
            }else if(BAIDU.equals(temp)){
                requestBannerBaidu = false;
            }else if(BEIYE.equals(temp)){
                requestBannerBeiye = false;
            }else if(TANX.equals(temp)){
                requestBannerTanx = false;
            }else if(OPPO.equals(temp)){
                requestBannerOppo = false;
            }else if(HUAWEI.equals(temp)){
                requestBannerHuawei = false;
            }
        }
    }

    /**
     * Sets all 35 flags (five types times seven channels) to true. This is the allow-all baseline
     * that each analyzeData call starts from and then narrows.
     */
    private void setDefault() {
        requestSplashCsj = true;
        requestSplashGdt = true;
        requestSplashBaidu = true;
        requestSplashBeiye = true;
        requestSplashTanx = true;
        requestSplashHuawei = true;
        requestSplashOppo = true;

        requestNativeCsj = true;
        requestNativeGdt = true;
        requestNativeBaidu = true;
        requestNativeBeiye = true;
        requestNativeTanx = true;
        requestNativeHuawei = true;
        requestNativeOppo = true;

        requestTabCsj = true;
        requestTabGdt = true;
        requestTabBaidu = true;
        requestTabBeiye = true;
        requestTabTanx = true;
        requestTabHuawei = true;
        requestTabOppo = true;

        requestFullVideoCsj = true;
        requestFullVideoGdt = true;
        requestFullVideoBaidu = true;
        requestFullVideoBeiye = true;
        requestFullVideoTanx = true;
        requestFullVideoHuawei = true;
        requestFullVideoOppo = true;

        requestBannerCsj = true;
        requestBannerGdt = true;
        requestBannerBaidu = true;
        requestBannerBeiye = true;
        requestBannerTanx = true;
        requestBannerHuawei = true;
        requestBannerOppo = true;
    }

    /**
     * Each getter returns the flag as left by the latest analyzeData: true unless the channel
     * appears in an entry with the matching type prefix.
     */
    public boolean isRequestSplashCsj() {
        return requestSplashCsj;
    }

    public boolean isRequestSplashGdt() {
        return requestSplashGdt;
    }

    public boolean isRequestSplashBaidu() {
        return requestSplashBaidu;
    }

    public boolean isRequestSplashBeiye() {
        return requestSplashBeiye;
    }

    public boolean isRequestSplashTanx() {
        return requestSplashTanx;
    }

    public boolean isRequestSplashHuawei() {
        return requestSplashHuawei;
    }

    public boolean isRequestSplashOppo() { return requestSplashOppo; }

    public boolean isRequestNativeCsj() { return requestNativeCsj; }

    public boolean isRequestNativeGdt() { return requestNativeGdt; }

    public boolean isRequestNativeBaidu() { return requestNativeBaidu; }

    public boolean isRequestNativeBeiye() { return requestNativeBeiye; }

    public boolean isRequestNativeTanx() { return requestNativeTanx; }

    public boolean isRequestNativeHuawei() { return requestNativeHuawei; }

    public boolean isRequestNativeOppo() { return requestNativeOppo; }

    public boolean isRequestTabCsj() { return requestTabCsj; }

    public boolean isRequestTabGdt() { return requestTabGdt; }

    public boolean isRequestTabBaidu() { return requestTabBaidu; }

    public boolean isRequestTabBeiye() { return requestTabBeiye; }

    public boolean isRequestTabTanx() { return requestTabTanx; }

    public boolean isRequestTabHuawei() { return requestTabHuawei; }

    public boolean isRequestTabOppo() { return requestTabOppo; }

    public boolean isRequestBannerCsj() { return requestBannerCsj; }

    public boolean isRequestBannerGdt() { return requestBannerGdt; }

    public boolean isRequestBannerBaidu() { return requestBannerBaidu; }

    public boolean isRequestBannerBeiye() { return requestBannerBeiye; }

    public boolean isRequestBannerTanx() { return requestBannerTanx; }

    public boolean isRequestBannerHuawei() { return requestBannerHuawei; }

    public boolean isRequestBannerOppo() { return requestBannerOppo; }

    public boolean isRequestFullVideoCsj() {
        return requestFullVideoCsj;
    }

    public boolean isRequestFullVideoGdt() {
        return requestFullVideoGdt;
    }

    public boolean isRequestFullVideoBaidu() { return requestFullVideoBaidu; }

    public boolean isRequestFullVideoBeiye() {
        return requestFullVideoBeiye;
    }

    public boolean isRequestFullVideoTanx() {
        return requestFullVideoTanx;
    }

    public boolean isRequestFullVideoHuawei() { return requestFullVideoHuawei; }

    public boolean isRequestFullVideoOppo() { return requestFullVideoOppo; }
}
