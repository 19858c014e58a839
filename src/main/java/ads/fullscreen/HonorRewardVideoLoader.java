/*
 * Loads a Honor reward video and passes the RewardExpressAd result on to a ResultCallback, tagged
 * with posId taken from adParameter.honorRewardVideoPosId. Unlike the helper-based loaders,
 * loadHonorRewardVideo hands the result adapter to the HonorRewardVideoAd constructor. It then
 * attaches the video and parameter listeners through setters, and only after that calls
 * loadRewardAd.
 */
package ads.fullscreen;

import android.app.Activity;

import ad.callback.ResultCallback;
import app.ads.callback.DataCallback;
import app.ads.callback.VideoAdListener;
import com.hihonor.adsdk.base.api.reward.RewardExpressAd;
import com.lu.figerflyads.bean.AdParameter;
import com.lu.figerflyads.bean.MediaInfo;
import com.lu.figerflyads.bean.NativeAdsInfo;
import com.lu.figerflyads.honor.HonorRewardVideoAd;

import java.lang.ref.SoftReference;

public class HonorRewardVideoLoader {
    public SoftReference<Activity> activityRef;
    public AdParameter adParameter;
    public NativeAdsInfo nativeAdsInfo;

    public String posId;

    public HonorRewardVideoLoader(SoftReference<Activity> activityRef, AdParameter adParameter, NativeAdsInfo nativeAdsInfo) {
        this.activityRef = activityRef;
        this.nativeAdsInfo = nativeAdsInfo;
        this.adParameter = adParameter;
        posId = adParameter.honorRewardVideoPosId;
    }

    public void loadHonorRewardVideo(MediaInfo mediaInfo, final ResultCallback<RewardExpressAd> callback, VideoAdListener videoAdListener, DataCallback<AdParameter> adListener) {
        // A new HonorRewardVideoAd is built on each call, and no reference to it is kept once this
        // method returns.
        HonorRewardVideoAd rewardVideoAd = new HonorRewardVideoAd(activityRef, mediaInfo, adParameter, nativeAdsInfo, new app.ads.callback.ResultCallback<RewardExpressAd>() {
            @Override
            public void onFailure() {
                // A null callback drops the result, but the two listeners are still attached.
                if (null != callback) {
                    callback.onFail(posId);
                }

            }

            @Override
            public void onSuccess(RewardExpressAd rewardExpressAd) {
                if (null != callback) {
                    callback.onSuccess(rewardExpressAd, posId);
                }
            }
        });
        // Both listeners are attached before loadRewardAd, so they are already registered when
        // loading begins.
        rewardVideoAd.setRewardListener(videoAdListener);
        rewardVideoAd.setAdParamListener(adListener);
        rewardVideoAd.loadRewardAd();
    }
}
