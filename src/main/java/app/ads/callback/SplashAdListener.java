package app.ads.callback;

import android.view.View;

import com.lu.figerflyads.bean.MediaInfo;
import com.lu.figerflyads.bean.SplashAd;

/**
 * 开屏广告回调
 */
public interface SplashAdListener {
    void onAdLoaded();

    /**
     * Receives the clicked view together with its ad and media info.
     */
    void onAdClick(View view, SplashAd splashAd, MediaInfo mediaInfo);

    void onAdTimeout();

    void onAdShown(View view, String adKey);

    void onAdSkip();
}
