package com.baidu.mobads.sdk.api;

import android.content.Context;
import android.view.View;

import java.util.LinkedHashMap;
import java.util.List;

/** Stand-in for the Baidu Mobads SDK, which no registry serves: a loaded native ad (the stand-in loads none). */
public interface NativeResponse {
    String getTitle();

    String getDesc();

    String getIconUrl();

    String getImageUrl();

    int getAdActionType();

    String getECPMLevel();

    boolean isAdAvailable(Context context);

    void registerViewForInteraction(View container, List<View> clickViews, List<View> creativeViews, AdInteractionListener listener);

    void biddingSuccess(LinkedHashMap<String, Object> data, Object listener);

    void biddingFail(LinkedHashMap<String, Object> data, Object listener);

    interface AdInteractionListener {
        void onADExposed();

        void onADExposureFailed(int reason);

        void onADStatusChanged();

        void onAdClick();

        void onAdUnionClick();
    }
}
