/*
 * Holds one ad id's price and bidding role, together with its splash display, layout and shake
 * options.
 */
package com.lu.figerflyads.bidding;

public class AdIdEntity {

    public static final String SHOW_CLICK_TIPS = "1";
    public static final String SHOW_SHAKEVIEW = "2";

    public String adId;
    public int ecpm;
    public float zCompareValue = -10; //比价值
    public boolean isBiddingId;//是否是参与比价的id
    public int discount = 100;
    public String adType;
    public int splashAdDisplayTimer = 4;//开屏显示的时间
    public String showStyle = "0";//开屏广告样式
    public String shakeAngel; //触发摇一摇移动角度
    public String showAdSplashType;
    public String skipLocation = "rightTop";//跳过按钮的位置
    public boolean shakeFailFull;//摇一摇报错是否播放全屏
    public boolean errorIsReport;//报错是否上报

    public AdIdEntity(String adType, String adId, int ecpm) {
        this.adType = adType;
        this.adId = adId;
        this.ecpm = ecpm;
        // A negative ecpm marks the id as a bidding participant. For example, ecpm -1 gives
        // isBiddingId true, while ecpm 0 or 30 gives false.
        isBiddingId = ecpm < 0;
    }
}
