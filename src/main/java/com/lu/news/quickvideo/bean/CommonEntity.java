/*
 * Bundles common request parameters filled by field initializers when the object is built: ids and
 * keys copied from AppConfig, a timestamp in seconds, a random number and the local IP. The two
 * setters also write back into AppConfig, so objects created afterwards pick up the new values.
 */
package com.lu.news.quickvideo.bean;

import app.config.AppConfig;
import com.lu.net.NetUtils;
import news.util.NewsHelper;

public class CommonEntity {
    private  String appid = AppConfig.moduleId; //业务标识ID
    /**
     * Captured once per object as whole seconds, e.g. 3,600,500 ms gives "3600", so a reused
     * object keeps its first timestamp.
     */
    private  String time = String.valueOf((int) (System.currentTimeMillis() / 1000)); //时间戳
    private  String rand_num = String.valueOf(NewsHelper.randomInt(1, 1000)); //随机数
    private  String auth_code = AppConfig.signKey;
    private  String m2 = AppConfig.secretKey;
    private  String api_version = "1.0.0"; //api 版本
    private  String os_type = "android";
    private  String client_ip = NetUtils.getLocalIp(); //ip地址

    public final String AppidTest = "YOUR_APP_ID";
    public final String AuthCodeTest = "YOUR_AUTH_CODE";

    public CommonEntity(){

    }
    /**
     * Field initializers run first, so the other fields still come from AppConfig. Unlike the
     * setters, this constructor does not write back into AppConfig.
     */
    public CommonEntity(String appId,String authCode){
        this.appid = appId;
        this.auth_code = authCode;
    }

    public String getApi_version() {
        return api_version;
    }

    public String getAppid() {
        return appid;
    }

    public String getAuth_code() {
        return auth_code;
    }

    public String getClient_ip() {
        return client_ip;
    }

    public String getM2() {
        return m2;
    }

    public String getOs_type() {
        return os_type;
    }

    public String getRand_num() {
        return rand_num;
    }

    public String getTime() {
        return time;
    }

    public void setAppid(String appid) {
        this.appid = appid;
        AppConfig.moduleId = appid;
        AppConfig.moduleName = appid;
    }

    public void setAuth_code(String auth_code) {
        this.auth_code = auth_code;
        AppConfig.signKey = auth_code;
    }
}
