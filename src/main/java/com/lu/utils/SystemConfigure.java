/*
 * Keeps a process-wide lazy cache of device, network and app properties behind a double-checked
 * singleton. Each getter fetches its value from DeviceUtil, NetworkUtils, PackageUtil or the
 * platform on first use and keeps it in a field. Values paired with a timer are fetched again only
 * after thirty minutes have passed since their last fetch. Getters that also have a lock object
 * recheck the timer inside the lock, so concurrent callers cause a single fetch; the others
 * refresh without locking. The user agent is filled in by a background task rather than on the
 * calling thread.
 */
package com.lu.utils;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.location.Location;
import android.location.LocationManager;
import android.os.Build;
import android.text.TextUtils;

import com.lu.autoupdate.utils.ThreadPool;
import app.stat.PackageUtil;
import com.lu.base.BaseApplication;
import app.util.NetworkUtils;

import java.util.List;

public class SystemConfigure {

    /**
     * Declared volatile so the unlocked first check in getInstance cannot see a partly constructed
     * object.
     */
    private static volatile SystemConfigure instance;

    private long lastUpdateTime;
    private long firstInstallTime;
    private long MINUTE = 60_000;
    /**
     * 30 * 60,000 gives 1,800,000 ms, the refresh window shared by every timed getter.
     */
    private long HALF_HOUR = 30 * MINUTE;
    private String androidId;
    /**
     * Each timer starts at 0, so the first call always fetches, since the current time minus 0 far
     * exceeds the window.
     */
    private long androidIdTimer;
    private Object androidObject = new Object();
    private String imsi;
    private long imsiTimer;
    private Object imsiObj = new Object();
    private String imei;
    private long imeiTimer;
    private Object imeiObj = new Object();
    private String macAddress;
    private long macAddressTimer;
    private Object macAddressObj = new Object();
    private Location location;
    private long locationTimer;
    private Object locationObj = new Object();
    private String simOperator;
    private long simOperatorTimer;
    private Object simOperatorObj = new Object();
    private int operatorType;
    private long operatorTypeTimer;
    private Object operatorTypeObj = new Object();
    private String bootId;
    private String serial;
    private long bootIdTimer;
    private Object bootIdObj = new Object();
    private String updateMark;
    private long updateMarkTimer;
    private String hmsVersionCode;
    private long hmsVersionCodeTimer;
    private String agVersionCode;
    private long agVersionCodeTimer;
    private String channelName;
    private String ip;
    private long ipTimer;
    private Object ipObj = new Object();
    private String mobileName;
    private String mobileFactureName;
    private String mobileBrandName;
    private String brand;
    private String mobileVersion;
    private List<Integer> installTypes;
    private String userAgent;
    /**
     * Set when the first user-agent fetch is scheduled and never cleared, so at most one
     * background fetch is ever made.
     */
    private boolean isRequest;
    private String appVersion;


    /**
     * A value of 0 means "not loaded yet". If PackageUtil itself returns 0, it is queried again
     * on every call.
     */
    public long getLastUpdateTime() {
        if (lastUpdateTime == 0) {
            lastUpdateTime = PackageUtil.getLastUpdateTime(BaseApplication.getContext());
        }
        return lastUpdateTime;
    }

    /**
     * Also uses 0 as the not-loaded marker, so a 0 from PackageUtil is requested again on the next
     * call.
     */
    public long getFirstInstallTime() {
        if (firstInstallTime == 0) {
            firstInstallTime = PackageUtil.getFirstInstallTime(BaseApplication.getContext());
        }
        return firstInstallTime;
    }

    private SystemConfigure() {
    }

    //双锁设计
    public static SystemConfigure getInstance() {
        // The outer check skips locking once the instance exists; the inner check stops two
        // threads that both saw null from each creating an instance.
        if (instance == null) {
            synchronized (SystemConfigure.class) {
                if (instance == null) {
                    instance = new SystemConfigure();
                }
            }
        }
        return instance;
    }

    /**
     * A non-empty ID is kept for good, while an empty result is retried at most once per window: a
     * fetch at time t that returns empty is simply returned again until t + 1,800,000 ms.
     */
    public String getAndroidID(Context context) {
        if (TextUtils.isEmpty(androidId)) {
            if (System.currentTimeMillis() - androidIdTimer > HALF_HOUR) {
                synchronized (androidObject){
                    // Rechecked inside the lock so threads that waited on it do not repeat the
                    // fetch the first thread just made.
                    if (System.currentTimeMillis() - androidIdTimer > HALF_HOUR) {
                        androidId = DeviceUtil.getAndroidID(context);
                        androidIdTimer = System.currentTimeMillis();
                    }
                }
            }
        }
        return androidId;
    }


    /**
     * Uses the same empty-retry pattern as getAndroidID, with its own timer and lock.
     */
    public String getIMSI(Context context){
        if(TextUtils.isEmpty(imsi)){
            if (System.currentTimeMillis() - imsiTimer > HALF_HOUR) {
                synchronized (imsiObj){
                    if (System.currentTimeMillis() - imsiTimer > HALF_HOUR) {
                        imsi = DeviceUtil.getIMSI(context);
                        imsiTimer = System.currentTimeMillis();
                    }
                }
            }
        }
        return imsi;
    }

    public String getIMEI(Context context){
        if(TextUtils.isEmpty(imei)){
            if (System.currentTimeMillis() - imeiTimer > HALF_HOUR) {
                synchronized (imeiObj){
                    if (System.currentTimeMillis() - imeiTimer > HALF_HOUR) {
                        imei = DeviceUtil.getIMEI(context);
                        imeiTimer = System.currentTimeMillis();
                    }
                }
            }
        }
        return imei;
    }

    /**
     * Returns whatever getIMEI last stored without triggering a fetch, so it is null until getIMEI
     * has run.
     */
    public String getCacheImei(){
        return imei;
    }

    public String getMacAddress(){
        if(TextUtils.isEmpty(macAddress)){
            if (System.currentTimeMillis() - macAddressTimer > HALF_HOUR) {
                synchronized (macAddressObj){
                    if (System.currentTimeMillis() - macAddressTimer > HALF_HOUR) {
                        macAddress = NetworkUtils.getMacAddress();
                        macAddressTimer = System.currentTimeMillis();
                    }
                }
            }
        }
        return macAddress;
    }

    /**
     * Unlike the ID getters, the location is refreshed every window even when present, and a null
     * result is cached for the whole window.
     */
    public Location getLocation(Context context){
        if (System.currentTimeMillis() - locationTimer > HALF_HOUR) {
            synchronized (locationObj){
                if (System.currentTimeMillis() - locationTimer > HALF_HOUR) {
                    location = getLastKnownLocation(context);
                    locationTimer = System.currentTimeMillis();
                }
            }
        }

        return location;
    }

    public String getSimOperator(Context context){
        if (System.currentTimeMillis() - simOperatorTimer > HALF_HOUR) {
            synchronized (simOperatorObj){
                if (System.currentTimeMillis() - simOperatorTimer > HALF_HOUR) {
                    simOperator = DeviceUtil.getSimOperator(context);
                    simOperatorTimer = System.currentTimeMillis();
                }
            }
        }
        return simOperator;
    }

    /**
     * If the provider value is not a decimal integer, parseInt throws NumberFormatException to the
     * caller and the timer is left unchanged, so the next call tries again.
     */
    public int getOperatorType(Context context){
        if (System.currentTimeMillis() - operatorTypeTimer > HALF_HOUR) {
            synchronized (operatorTypeObj){
                if (System.currentTimeMillis() - operatorTypeTimer > HALF_HOUR) {
                    operatorType = Integer.parseInt(NetworkUtils.getNetWorkProviderValue());
                    operatorTypeTimer = System.currentTimeMillis();
                }
            }
        }
        return operatorType;
    }

    public String getBootId(){
        if (System.currentTimeMillis() - bootIdTimer > HALF_HOUR) {
            synchronized (bootIdObj){
                if (System.currentTimeMillis() - bootIdTimer > HALF_HOUR) {
                    bootId = DeviceUtil.getBootId();
                    bootIdTimer = System.currentTimeMillis();
                }
            }
        }
        return bootId;
    }

    /**
     * Refreshed without a lock, so callers that arrive together after the window can each fetch.
     */
    public String getUpdateMark(){
        if (System.currentTimeMillis() - updateMarkTimer > HALF_HOUR) {
            updateMark = DeviceUtil.getUpdateMark();
            updateMarkTimer = System.currentTimeMillis();
        }
        return updateMark;
    }

    public String getHuaweiHmsVersionCode(Context context){
        if (System.currentTimeMillis() - hmsVersionCodeTimer > HALF_HOUR) {
            hmsVersionCode = DeviceUtil.directGetHuaweiHmsVersionCode(context);
            hmsVersionCodeTimer = System.currentTimeMillis();
        }
        return hmsVersionCode ;
    }


    /**
     * Uses the same unlocked half-hour refresh as getHuaweiHmsVersionCode.
     */
    public String getHuaweiAgVersionCode(Context context){
        if (System.currentTimeMillis() - agVersionCodeTimer > HALF_HOUR) {
            agVersionCode = DeviceUtil.directGetHuaweiAgVersionCode(BaseApplication.getContext());
            agVersionCodeTimer = System.currentTimeMillis();
        }
        return agVersionCode ;
    }

    /**
     * There is no timer here, so an empty result is requested again on every call.
     */
    public String getChannelName(Context context){
        if(TextUtils.isEmpty(channelName)){
            channelName = DeviceUtil.getChannelName(context);
        }
        return channelName;
    }

    public String getIp(Context context){
        if (System.currentTimeMillis() - ipTimer > HALF_HOUR) {
            synchronized (ipObj){
                if (System.currentTimeMillis() - ipTimer > HALF_HOUR) {
                    ip= NetworkUtils.getIP(context);
                    ipTimer = System.currentTimeMillis();
                }
            }
        }
        return ip;
    }

    /**
     * Only enabled providers are considered, and GPS is preferred over network. The result is null
     * if neither is enabled, if there is no last fix, or if any exception is thrown, such as a
     * SecurityException when location permission is missing.
     */
    private Location getLastKnownLocation(Context context) {
        try {
            // 获取LocationManager实例
            LocationManager locationManager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);

            // 获取所有可用的位置提供者列表
            List<String> providers = locationManager.getProviders(true);

            // 优先GPS定位，其次网络定位
            String provider = LocationManager.GPS_PROVIDER;
            if (!providers.contains(LocationManager.GPS_PROVIDER)) {
                if (!providers.contains(LocationManager.NETWORK_PROVIDER)) {
                    return null;
                }
                provider = LocationManager.NETWORK_PROVIDER;
            }

            // 获取最后一次已知的位置
            Location lastKnownLocation = locationManager.getLastKnownLocation(provider);
            if (lastKnownLocation != null) {
                return lastKnownLocation;
            }

        }catch (Exception e){

        }
        return null;
    }

    /**
     * Cached once non-empty; until then every call asks DeviceUtil again, as do the other name
     * getters below.
     */
    public String getMobileName(){
        if(TextUtils.isEmpty(mobileName)){
            mobileName = DeviceUtil.getMobileName();
        }
        return mobileName;
    }

    public String getMobileFactureName(){
        if(TextUtils.isEmpty(mobileFactureName)){
            mobileFactureName = DeviceUtil.getMobileFactureName();
        }
        return mobileFactureName;
    }

    public String getMobileBrandName(){
        if(TextUtils.isEmpty(mobileBrandName)){
            mobileBrandName = DeviceUtil.getMobileBrandName();
        }
        return mobileBrandName;
    }

    public String getSerial(){
        if(TextUtils.isEmpty(serial)){
            serial = DeviceUtil.getSerial();
        }
        return serial;
    }

    public String getBrand(){
        if(TextUtils.isEmpty(brand)){
            brand = Build.BRAND;
        }
        return brand;
    }

    public String getMobileVersion(){
        if(TextUtils.isEmpty(mobileVersion)){
            mobileVersion = DeviceUtil.getMobileVersion();
        }
        return mobileVersion;
    }

    /**
     * Only null triggers a fetch, so an empty list is kept as a valid result.
     */
    public List<Integer> getBeiYeInstallApps(){
        if(installTypes == null){
            installTypes = ElectronicBusinessPlatform.getBeiyeElectronicBusinessApp();
        }
        return installTypes;
    }

    /**
     * Early calls return null or empty because the value arrives only when the background task
     * finishes. If that task yields empty, no new fetch is scheduled because isRequest stays true.
     */
    public String getDefaultUserAgent(){
        if(TextUtils.isEmpty(userAgent) && !isRequest){
            isRequest = true;

            ThreadPool.get().execute(new Runnable() {
                @Override
                public void run() {
                    userAgent = DeviceUtil.getDefaultUserAgent(BaseApplication.getContext());
                }
            });
        }
        return userAgent;
    }

    /**
     * In debug builds only the part before the first underscore is kept, so "2.3.0_debug" becomes
     * "2.3.0". On any exception "1.0" is returned without being cached, so the next call tries
     * again.
     */
    public String getAppVersionName() {
        if (TextUtils.isEmpty(appVersion)) {
            // 获取packagemanager的实例
            PackageManager packageManager = BaseApplication.getContext().getPackageManager();
            PackageInfo packageInfo = null;
            try {
                packageInfo = packageManager.getPackageInfo(BaseApplication.getContext().getPackageName(), 0);
                appVersion = packageInfo.versionName;
                if (BaseApplication.isDebug()) {
                    if (appVersion.contains("_")) {
                        appVersion = appVersion.split("_")[0];// 仅 debug 版本才需要解析
                    }
                }
            } catch (Exception e) {
                return "1.0";
            }
        }
        return appVersion;
    }


}
