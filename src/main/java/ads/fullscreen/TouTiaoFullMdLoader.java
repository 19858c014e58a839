/*
 * Loads a Toutiao full-screen video and passes the TTFullScreenVideoAd result on to a
 * ResultCallback, tagged with posId taken from adParameter.touTiaoFullMdId. loadFullScreenMd
 * builds a ToutiaoAdManager from the stored fields and calls loadFullScreenVideo with the flag
 * true, an adapter, the videoAdListener and the AdParameter data callback.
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
import com.bytedance.sdk.openadsdk.TTFullScreenVideoAd;

import java.lang.ref.SoftReference;

public class TouTiaoFullMdLoader {
    public SoftReference<Activity> activityRef;
    public AdParameter adParameter;
    public NativeAdsInfo nativeAdsInfo;

    public String posId;

    public TouTiaoFullMdLoader(SoftReference<Activity> activityRef, AdParameter adParameter, NativeAdsInfo nativeAdsInfo) {
        this.activityRef = activityRef;
        this.nativeAdsInfo = nativeAdsInfo;
        this.adParameter = adParameter;
        posId = adParameter.touTiaoFullMdId;
    }

    public void loadFullScreenMd(MediaInfo mediaInfo, final ResultCallback<TTFullScreenVideoAd> callback, VideoAdListener videoAdListener, DataCallback<AdParameter> adListener) {
        ToutiaoAdManager toutiaoAdManager = new ToutiaoAdManager(activityRef, adParameter, nativeAdsInfo);
        // The true flag is the only argument that differs from TouTiaoFullScreenLoader, which
        // passes false and reads posId from touTiaofullScreenVideoCodeId.
        toutiaoAdManager.loadFullScreenVideo(mediaInfo, true, new app.ads.callback.ResultCallback<TTFullScreenVideoAd>() {
            @Override
            public void onFailure() {
                // A null callback drops the result.
                if (null != callback) {
                    callback.onFail(posId);
                }
            }

            @Override
            public void onSuccess(TTFullScreenVideoAd ad) {
                if (null != callback) {
                    callback.onSuccess(ad, posId);
                }
            }
        }, videoAdListener, adListener);
    }
}
