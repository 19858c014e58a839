package com.huawei.hms.ads.nativead;

import com.huawei.hms.ads.AppInfo;
import com.huawei.hms.ads.BiddingInfo;
import com.huawei.hms.ads.Image;
import com.huawei.hms.ads.VideoOperator;
import com.huawei.hms.ads.utils.NativeListener;

import java.util.List;

/** Stand-in for the Huawei Ads Kit, which no registry serves: a loaded native ad (the stand-in loads none). */
public abstract class NativeAd {
    public abstract String getTitle();

    public abstract String getDescription();

    public abstract String getCallToAction();

    public abstract String getAdSource();

    public abstract String getDspName();

    public abstract String getDspLogo();

    public abstract int getCreativeType();

    public abstract List<Image> getImages();

    public abstract AppInfo getAppInfo();

    public abstract VideoOperator getVideoOperator();

    public abstract MediaContent getMediaContent();

    public abstract BiddingInfo getBiddingInfo();

    public abstract void setNativeListener(NativeListener listener);

    public abstract void showAppDetailPage(android.content.Context context);

    public abstract void destroy();

    public interface NativeAdLoadedListener {
        void onNativeAdLoaded(NativeAd nativeAd);
    }
}
