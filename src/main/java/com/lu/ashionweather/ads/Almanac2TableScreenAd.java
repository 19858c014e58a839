/*
 * Loads a table-screen ad for the almanac page at most once per two-hour window. The time an ad
 * was last shown is kept in shared preferences, so the limit holds across app launches. That time
 * is written from the show listener, not at load, so a load that never shows does not start a new
 * window.
 */
package com.lu.ashionweather.ads;

import androidx.fragment.app.FragmentActivity;

import com.lu.autoupdate.utils.SharedPreferenceUtils;
import com.lu.base.BaseApplication;
import com.lu.figerflyads.admanager.AdLoader;
import com.lu.figerflyads.bean.AdParameter;
import com.lu.figerflyads.utils.AdHideUtils;
import com.lu.figerflyads.utils.AdParameterUtils;

public class Almanac2TableScreenAd {
    /**
     * Two hours in milliseconds, 7,200,000; the int product fits before it is widened to long.
     */
    private static final long TimeInterval = 60 * 60 * 1000 * 2;
    private  final static String  ALMANAC2_TABLE_SCREEN_AD_TIME = "ALMANAC2_TABLE_SCREEN_AD_TIME";
    private FragmentActivity fragmentActivity;
    public Almanac2TableScreenAd(FragmentActivity fragmentActivity) {
        this.fragmentActivity = fragmentActivity;
    }
    public void loadTableScreenAd(String positionId){
        // Nothing is loaded while all native ads are hidden, and the stored time is left
        // unchanged.
        if(AdHideUtils.getInstance().isHideAllNativeAd()){
            return;
        }
        // The default of 0 lets the first call pass the interval check.
        long lastTime = SharedPreferenceUtils.getLong(BaseApplication.getContext(), ALMANAC2_TABLE_SCREEN_AD_TIME, 0);
        long newTime=System.currentTimeMillis();
        // The comparison is strictly greater, so a call exactly two hours after the last show
        // still waits.
        if(newTime-lastTime>TimeInterval){//时间间隔要大于两小时
            AdParameter parameter= AdParameterUtils.getAlmanac2TableScreenAdParameter();
            AdLoader adLoader = new AdLoader(fragmentActivity, null, parameter, null, null, positionId);
            adLoader.setOnShowAdListener(adParameter -> {
                SharedPreferenceUtils.saveLong(BaseApplication.getContext(), ALMANAC2_TABLE_SCREEN_AD_TIME,System.currentTimeMillis());
            });
            adLoader.loader();
        }
    }
}
