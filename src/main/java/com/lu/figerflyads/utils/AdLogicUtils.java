/*
 * Decides whether a home interstitial ad id may be requested, using a cap string from preferences
 * and a stored "adId_count" counter. Each allowed request raises the stored count by one. Only one
 * id is tracked at a time, so a different id restarts the count at 1. A missing id, a missing or
 * unmatched config, or any parse error returns false.
 */
package com.lu.figerflyads.utils;

import android.text.TextUtils;

import com.lu.base.BaseApplication;
import com.lu.utils.SharedPreferenceUtils_Pref;

public class AdLogicUtils {

    /**
     * Preference key for the counter, stored as adId + "_" + count.
     */
    private static final String AD_INTERSTITIAL_HOME_REQUEST_NUMBERS = "AD_INTERSTITIAL_HOME_REQUEST_NUMBERS";


    /**
     * 是否可以请求首页插屏广告
     * @param adId
     * @return
     */
    public static boolean isRequestHomeInterstitialAD(String adId) {
        try {
            //配置以 day 开头，之后是以;分隔的广告id，再是 number 及以;分隔的最大请求次数
            String requestInfo = SharedPreferenceUtils_Pref.getString(BaseApplication.getContext(),
                    "AD_INTERSTITIAL_HOME", "");

            if (TextUtils.isEmpty(adId)||TextUtils.isEmpty(requestInfo)){
                //adId 为空 或者 requestInfo 为空
                return false;
            }

            // contains(adId) is a loose substring test; the exact id comparison happens in
            // getTodayMaxRequestNum.
            if (requestInfo.contains(adId)&&requestInfo.startsWith("day")&&requestInfo.contains("number")){
                String todayMaxRequestNum = getTodayMaxRequestNum(requestInfo, adId);
                if (TextUtils.isEmpty(todayMaxRequestNum)){
                    return false;
                }
                String spReqHomeInterstitialADs = getHomeInterstitialADReq();
                // The stored prefix up to and including the last "_" must equal adId + "_".
                // Otherwise this is the first request for the id: it stores 1 and allows it.
                if (TextUtils.isEmpty(spReqHomeInterstitialADs)||!(adId+"_").equals(spReqHomeInterstitialADs.substring(0, spReqHomeInterstitialADs.lastIndexOf("_")+1))){//该广告id第一次请求
                    saveHomeInterstitialADReq(adId,1);
                }else{
                    String reqTimesStr = spReqHomeInterstitialADs.split("_")[1];
                    int maxRequestNum = Integer.parseInt(todayMaxRequestNum);
                    int reqTime = Integer.parseInt(reqTimesStr);
                    // With a maximum of 3, the stored count goes 1, 2, 3 across three allowed
                    // calls, and the fourth call is refused because 3 >= 3.
                    if (reqTime>= maxRequestNum){//超出请求次数,不允许请求广告
                        return false;
                    }
                    saveHomeInterstitialADReq(adId,reqTime+1);
                }
                return true;
            }
        }catch (Exception e){

        }
        return false;
    }

    /**
     * 获取广告id对应的最大请求次数
     * @param resJson
     * @param adId
     * @return
     */
    private static String getTodayMaxRequestNum(String resJson,String adId){
        String todayMaxRequestNumber = "";
        // Ids start after four characters ("day" plus one separator). Counts start seven
        // characters after "number". For example, "day;a1;a2;number;3;5" gives ids [a1, a2] and
        // counts [3, 5], so a2 maps to "5".
        int indexDay = resJson.indexOf("number");
        String todayDates = resJson.substring(4, indexDay);
        String todayMaxs = resJson.substring(indexDay+7);

        String[] todayDate = todayDates.split(";");
        String[] todayMax = todayMaxs.split(";");
        for (int i = 0;i<todayDate.length;i++){
            // Ids are paired with counts by position. An id without a matching count returns "",
            // and the caller treats that as not allowed.
            if(adId.equals(todayDate[i])&&i<todayMax.length){
                todayMaxRequestNumber = todayMax[i];
                break;
            }
        }

        return todayMaxRequestNumber;
    }

    private static String getHomeInterstitialADReq(){
        return SharedPreferenceUtils_Pref.getString(BaseApplication.getContext(),AD_INTERSTITIAL_HOME_REQUEST_NUMBERS,"");
    }

    private static void saveHomeInterstitialADReq(String adId,int requestNumber){
        String value = adId +"_"+requestNumber;
        SharedPreferenceUtils_Pref.saveString(BaseApplication.getContext(),AD_INTERSTITIAL_HOME_REQUEST_NUMBERS,value);
    }



}
