/*
 * Adapts the bidding load callback into a show-result callback for native ads. Each outcome is
 * logged, the cached ad object may be cleared, and the untyped OnLoadAdListener is told of success
 * or failure. The media and id arguments are dropped, so the downstream listener learns only which
 * outcome happened, and success always reaches it as null.
 */
package com.lu.figerflyads.bidding.listener;

import com.lu.figerflyads.bean.AdParameter;
import com.lu.figerflyads.bidding.BiddingLog;
import com.lu.figerflyads.listener.OnLoadAdListener;

public class OnBiddingNativeAdShowListenerImpl<T> implements OnBiddingLoadAdListener<T> {

    private boolean isNeedRemoveCache;
    private String adType;
    private AdParameter adParameter;
    private OnLoadAdListener<Void> onLoadAdListener;

    public OnBiddingNativeAdShowListenerImpl(OnLoadAdListener<Void> onLoadAdListener, AdParameter adParameter,
                                             boolean isNeedRemoveCache, String adType) {
        this.onLoadAdListener = onLoadAdListener;
        this.adParameter = adParameter;
        this.isNeedRemoveCache = isNeedRemoveCache;
        this.adType = adType;
    }

    @Override
    public void loadFailed(String adId) {
        BiddingLog.printShowErrorLog(adType);
        checkRemoveCache();
        if (onLoadAdListener != null) {
            onLoadAdListener.loadFailed();
        }
    }

    @Override
    public void loadSuccess(T mediaInfo, String adId) {
        BiddingLog.printShowSuccessLog(adType);
        checkRemoveCache();
        if (onLoadAdListener != null) {
            onLoadAdListener.loadSuccess(null);
        }
    }

    /**
     * Runs on success and failure alike. It acts only when isNeedRemoveCache was true at
     * construction and both adParameter and its reforceAdBean exist; otherwise it does nothing.
     */
    private void checkRemoveCache() {
        if (isNeedRemoveCache && adParameter != null
                && adParameter.reforceAdBean != null) {

            adParameter.reforceAdBean.objectAd = null;
        }
    }
}
