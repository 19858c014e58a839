/*
 * Loads a Toutiao reward video and passes the TTRewardVideoAd result on to a ResultCallback,
 * tagged with posId taken from adParameter.touTiaoRewardMdId. loadReward builds a ToutiaoAdManager
 * from the stored fields and calls loadRewardVideo with the flag true, an adapter, the
 * videoAdListener and the AdParameter data callback.
 */
package ads.fullscreen;

import android.app.Activity;

import ad.callback.ResultCallback;
import ads.toutiao.ToutiaoAdManager;
import app.ads.callback.DataCallback;
import app.ads.callback.VideoAdListener;
import com.lu.figerflyads.bean.AdParameter;
import com.lu.figerflyads.bean.MediaInfo;
import com.lu.figerflyads.bean.NativeAdsInfo;
import com.bytedance.sdk.openadsdk.TTRewardVideoAd;

import java.lang.ref.SoftReference;

public class TouTiaoRewardLoader {
    public SoftReference<Activity> activityRef;
    public AdParameter adParameter;
    public NativeAdsInfo nativeAdsInfo;

    public String posId;

    public TouTiaoRewardLoader(SoftReference<Activity> activityRef, AdParameter adParameter, NativeAdsInfo nativeAdsInfo) {
        this.activityRef = activityRef;
        this.nativeAdsInfo = nativeAdsInfo;
        this.adParameter = adParameter;
        posId = adParameter.touTiaoRewardMdId;
    }

    public void loadReward(MediaInfo mediaInfo, final ResultCallback<TTRewardVideoAd> callback, VideoAdListener videoAdListener, DataCallback<AdParameter> adListener) {
        ToutiaoAdManager toutiaoAdManager = new ToutiaoAdManager(activityRef, adParameter, nativeAdsInfo);
        // The true flag is the only argument that differs from TouTiaoCodeLoader, which passes
        // false and tags results with touTiaoCodeId.
        toutiaoAdManager.loadRewardVideo(mediaInfo, true, new app.ads.callback.ResultCallback<TTRewardVideoAd>() {
            @Override
            public void onFailure() {
                // A null callback drops the result, while the listeners are still forwarded.
                if (null != callback) {
                    callback.onFail(posId);
                }

            }

            @Override
            public void onSuccess(TTRewardVideoAd ad) {
                if (null != callback) {
                    callback.onSuccess(ad, posId);
                }
            }
        }, videoAdListener, adListener);
    }
}
