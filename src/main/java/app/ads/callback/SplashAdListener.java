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
     * Receives the shown view together with its ad and media info.
     */
    void onAdShown(View view, SplashAd splashAd, MediaInfo mediaInfo);

    void onAdTimeout();

    void onAdClicked(View view, String adKey);

    void onAdSkip();
}
