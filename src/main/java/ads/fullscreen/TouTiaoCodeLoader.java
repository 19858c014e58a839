/*
 * Loads a Toutiao reward video and passes the TTRewardVideoAd result on to a ResultCallback,
 * tagged with posId taken from adParameter.touTiaoCodeId. loadCode builds a ToutiaoAdManager from
 * the stored fields and calls loadRewardVideo with the flag false, an adapter, the videoAdListener
 * and the AdParameter data callback.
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

public class TouTiaoCodeLoader {
    public SoftReference<Activity> activityRef;
    public AdParameter adParameter;
    public NativeAdsInfo nativeAdsInfo;

    public String posId;

    public TouTiaoCodeLoader(SoftReference<Activity> activityRef, AdParameter adParameter, NativeAdsInfo nativeAdsInfo) {
        this.activityRef = activityRef;
        this.nativeAdsInfo = nativeAdsInfo;
        this.adParameter = adParameter;
        posId = adParameter.touTiaoCodeId;
    }

    public void loadCode(MediaInfo mediaInfo, final ResultCallback<TTRewardVideoAd> callback, VideoAdListener videoAdListener, DataCallback<AdParameter> adListener) {
        ToutiaoAdManager toutiaoAdManager = new ToutiaoAdManager(activityRef, adParameter, nativeAdsInfo);
        // The false flag is the only argument that differs from TouTiaoRewardLoader, which makes
        // the same call with true and a different position id.
        toutiaoAdManager.loadRewardVideo(mediaInfo, false, new app.ads.callback.ResultCallback<TTRewardVideoAd>() {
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
