package com.hihonor.adsdk.base.api.feed;

import com.hihonor.adsdk.base.api.BaseExpressAd;
import com.hihonor.adsdk.base.api.CustomVideo;

import java.util.List;

/** Stand-in for the Honor ad SDK, which no registry serves: a loaded picture-and-text ad (the stand-in loads
 * none). */
public interface PictureTextExpressAd extends BaseExpressAd {
    String getTitle();

    String getBrand();

    String getLogo();

    String getCoverUrl();

    List<String> getImages();

    int getImgWidth();

    int getImgHeight();

    boolean hasVideo();

    int getVideoWidth();

    int getVideoHeight();

    long getVideoDuration();

    CustomVideo getCustomVideo();

    int getPromotionPurpose();

    String getAppVersion();

    String getDeveloperName();

    String getPermissionsUrl();

    String getPrivacyAgreementUrl();

    String getIntroUrl();
}
