/*
 * Declares a native ad's reads, download hooks and view registration; TTFeedAd extends it with its
 * own view.
 */
package com.bytedance.sdk.openadsdk;

import android.app.Activity;
import android.graphics.Bitmap;
import android.view.View;
import android.view.ViewGroup;

import java.util.List;
import java.util.Map;

/** Stand-in for the CSJ (Pangle) ad SDK, which no registry serves: a loaded native ad (the stand-in loads none). */
public interface TTNativeAd extends TTClientBidding {
    String getTitle();

    String getDescription();

    TTImage getIcon();

    List<TTImage> getImageList();

    int getImageMode();

    int getInteractionType();

    Bitmap getAdLogo();

    ComplianceInfo getComplianceInfo();

    Map<String, Object> getMediaExtraInfo();

    void setActivityForDownloadApp(Activity activity);

    void setDownloadListener(TTAppDownloadListener listener);

    void registerViewForInteraction(ViewGroup container, List<View> clickViews, List<View> creativeViews, AdInteractionListener listener);

    interface AdInteractionListener {
        void onAdClicked(View view, TTNativeAd ad);

        void onAdCreativeClick(View view, TTNativeAd ad);

        void onAdShow(TTNativeAd ad);
    }

    interface InteractionListener {
    }

    interface ExpressRenderListener {
    }

    interface EasyPlayWidgetListener {
    }
}
