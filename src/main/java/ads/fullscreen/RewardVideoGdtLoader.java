/*
 * Loads a Tencent GDT reward video and passes the RewardVideoAD result on to a ResultCallback,
 * tagged with posId. The constructor sets posId from adParameter.GDTposId. loadRewardVideo builds
 * a new AdShowHelper from the stored fields and calls showRewardVideoAd with an adapter, the
 * caller's videoAdListener and the AdParameter data callback.
 */
package ads.fullscreen;

import android.app.Activity;

import ad.callback.ResultCallback;
import ads.tencent.display.AdShowHelper;
import app.ads.callback.DataCallback;
import app.ads.callback.VideoAdListener;
import com.lu.figerflyads.bean.AdParameter;
import com.lu.figerflyads.bean.MediaInfo;
import com.lu.figerflyads.bean.NativeAdsInfo;
import com.qq.e.ads.rewardvideo.RewardVideoAD;

import java.lang.ref.SoftReference;

public class RewardVideoGdtLoader {
    public SoftReference<Activity> activityRef;
    public AdParameter adParameter;
    public NativeAdsInfo nativeAdsInfo;

    public String posId;

    public RewardVideoGdtLoader(SoftReference<Activity> activityRef, AdParameter adParameter, NativeAdsInfo nativeAdsInfo) {
        this.activityRef = activityRef;
        this.nativeAdsInfo = nativeAdsInfo;
        this.adParameter = adParameter;
        // GdtSplashLoader reads the same GDTposId field, so results from both carry the same id.
        posId = adParameter.GDTposId;
    }

    public void loadRewardVideo(MediaInfo mediaInfo, final ResultCallback<RewardVideoAD> callback, VideoAdListener videoAdListener, DataCallback<AdParameter> adListener) {
        AdShowHelper adShowHelper = new AdShowHelper(activityRef, adParameter, nativeAdsInfo);
        // A fresh AdShowHelper is built on each call, so separate loads do not share helper state.
        adShowHelper.showRewardVideoAd(mediaInfo, new app.ads.callback.ResultCallback<RewardVideoAD>() {
            @Override
            public void onFailure() {
                // When callback is null, failure and success are both ignored.
                if (null != callback) {
                    callback.onFail(posId);
                }

            }

            @Override
            public void onSuccess(RewardVideoAD rewardVideoAD) {
                if (null != callback) {
                    callback.onSuccess(rewardVideoAD, posId);
                }
            }
        }, videoAdListener, adListener);
    }
}
