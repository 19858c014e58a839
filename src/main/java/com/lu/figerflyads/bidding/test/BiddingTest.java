/*
 * Builds MediaInfo objects for bidding tests. Each public method fills the MediaInfo it is given,
 * or a new one when it gets null, with a fixed marker text and a fixed link string from a private
 * helper, then returns that same object.
 */
package com.lu.figerflyads.bidding.test;

import com.lu.figerflyads.bean.MediaInfo;

public class BiddingTest {
    /**
     * The caller's object is changed in place and also returned, so the caller may ignore the
     * return value unless it passed null.
     */
    public static MediaInfo getNativeBiddingTest(MediaInfo mediaInfo){
        if (mediaInfo==null){
            mediaInfo=new MediaInfo();
        }
        mediaInfo.setDesc("aishangtianqi_");
        mediaInfo.setLink(getNativeBiddingIds());
        return mediaInfo;
    }
    public static MediaInfo getTableScreenBiddingTest(MediaInfo mediaInfo){
        if (mediaInfo==null){
            mediaInfo=new MediaInfo();
        }
        mediaInfo.setDesc("aishangtianqi_");
        mediaInfo.setLink(getTableScreenBiddingIds());
        return mediaInfo;
    }
    public static MediaInfo getSplashBiddingTest(MediaInfo mediaInfo){
        if (mediaInfo==null){
            mediaInfo=new MediaInfo();
        }
        // Splash sets deeplink instead of desc, so any desc already on the object is left as it
        // was.
        mediaInfo.setDeeplink("aishangtianqi_bidding");
        mediaInfo.setLink(getSplashBiddingIds());
        return mediaInfo;
    }
    public static MediaInfo getRewardBiddingTest(MediaInfo mediaInfo){
        if (mediaInfo==null){
            mediaInfo=new MediaInfo();
        }
        mediaInfo.setDesc("aishangtianqi_");
        mediaInfo.setLink(getRewardBiddingIds());
        return mediaInfo;
    }

    private static String getNativeBiddingIds() {
        return "http://tanx_tanxNativeSlotId_-1";
    }
    /**
     * Unlike the other helpers, this packs several entries into one string, each ended by ';' and
     * made of '_'-joined parts.
     */
    private static String getRewardBiddingIds(){
        return  "http://csjFullVideoMbn_csjSlotId1_14;csjFullVideoMbn_csjSlotId2_13;" +
                "csjFullVideon_csjSlotId3_14;csjFullVideon_csjSlotId4_13;" +
                "csjRewardVideoMbn_csjSlotId5_14;csjRewardVideoMbn_csjSlotId6_13;" +
                "csjRewardVideon_csjSlotId7_14;csjRewardVideon_csjSlotId8_13;" +
                "gdtFullVideon_gdtSlotId1_-1;gdtRewardVideon_gdtSlotId2_-1;";
    }
    private static String getSplashBiddingIds(){
        return "http://tanx_tanxSplashSlotId_-1";
    }
    /**
     * Returns the same link as the native helper.
     */
    private static String getTableScreenBiddingIds(){
        return "http://tanx_tanxNativeSlotId_-1";
    }
}
