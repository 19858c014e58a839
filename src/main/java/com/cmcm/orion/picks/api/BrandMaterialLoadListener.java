/*
 * Turns the materials loaded for one brand ad into a card view and reports the result back to the
 * owning BrandScreenCardAd. On success it picks a view class by the ad's show type, binds the
 * materials to it, stores the view on the card ad, notifies the listener and reports the time
 * taken. Every failure, whether from the loader or from binding, goes through handleFailure. With
 * a network it discards the ad and requests another, and without one it reports the error.
 */
package com.cmcm.orion.picks.api;

import android.content.Context;

import com.cmcm.orion.adsdk.InternalAdError;
import com.cmcm.orion.picks.internal.data.PicksAd;
import com.cmcm.orion.picks.impl.BrandAdLoader;
import com.cmcm.orion.picks.impl.ReportHelper;
import com.cmcm.orion.picks.impl.BrandAdRequest;
import com.cmcm.orion.picks.impl.ImageCardView;
import com.cmcm.orion.picks.impl.VastVideoCardView;
import com.cmcm.orion.picks.impl.BrandVideoCardView;
import com.cmcm.orion.picks.impl.VastModel;
import com.cmcm.orion.utils.NetworkUtils2;

import java.util.HashMap;

class BrandMaterialLoadListener
        implements BrandAdLoader.BrandAdLoadListener {
    /**
     * The card ad whose context, cardView field, listener and report methods this listener uses;
     * it is fixed at construction.
     */
    final BrandScreenCardAd screenCardAd;
    final PicksAd picksAd;

    BrandMaterialLoadListener(BrandScreenCardAd screenCardAd, PicksAd ad) {
        this.screenCardAd = screenCardAd;
        picksAd = ad;
    }

    /**
     * Only the loader's error code matters here, and handleFailure may replace the ad instead of
     * passing that code on.
     */
    @Override
    public void onFailed(InternalAdError adError) {
        StringBuilder builder = new StringBuilder();
        (builder)
                .append("onFailed:load material,error:")
                .append(adError.getErrorMessage());
        handleFailure(adError.getErrorCode());
    }

    @Override
    public void onSuccess(HashMap<String, String> materialMap, VastModel vastModel) {
        BrandScreenCardView view;
        Context context;
        PicksAd ad;
        BrandScreenCardAd cardAd;
        // Context, ad and material map must all be present; otherwise view stays null and the call
        // ends in handleFailure with code 147.
        if (this.screenCardAd.context != null && picksAd != null && materialMap != null && this.screenCardAd != null) {
            context = this.screenCardAd.context;
            ad = picksAd;
            cardAd = this.screenCardAd;
            // Each known show type gets its own view class, while an unknown type or a bind call
            // returning false leaves view null. Types 4009 and 50012 both use BrandVideoCardView,
            // with the constructor flag false and true. Types 50012 and 50013 bind through the
            // VastModel as well as the material map.
            switch (picksAd.getShowType()) {
                default:
                    view = null;
                    break;

                case 4009:
                    BrandVideoCardView videoCardView = new BrandVideoCardView(context, false);
                    if (videoCardView.bindAd(ad, materialMap, cardAd)) {
                        view = videoCardView;
                    } else {
                        view = null;
                    }
                    break;

                case 4010:
                    ImageCardView imageCardView = new ImageCardView(context);
                    if (imageCardView.bindAd(ad, materialMap, cardAd)) {
                        view = imageCardView;
                    } else {
                        view = null;
                    }
                    break;

                case 50012:
                    BrandVideoCardView vastBrandCardView = new BrandVideoCardView(context, true);
                    if (vastBrandCardView.bindVastAd(ad, materialMap, vastModel, cardAd)) {
                        view = vastBrandCardView;
                    } else {
                        view = null;
                    }
                    break;

                case 50013:
                    VastVideoCardView vastVideoCardView = new VastVideoCardView(context);
                    if (vastVideoCardView.bindVastAd(ad, materialMap, vastModel, cardAd)) {
                        view = vastVideoCardView;
                    } else {
                        view = null;
                    }
                    break;
            }
        } else {
            view = null;
        }
        if (view != null) {
            // The view is stored before the UI-thread callback is posted, so createScreenCardView
            // and canShow already see it when onLoadSuccess runs.
            this.screenCardAd.cardView = view;
            this.screenCardAd.notifyListener(true, 0);
            // The reported cost is the time since load() stamped loadStartTime.
            this.screenCardAd.doReport(com.cmcm.orion.adsdk.Const.Event.CALLBACK_SUCCESS, System.currentTimeMillis() - this.screenCardAd.loadStartTime, null);
        } else {
            handleFailure(147);
        }
    }


    /**
     * The failed ad is reported and removed from the per-position BrandAdRequest before requestAd
     * starts again. In that case the app's listener hears nothing yet, and errorCode reaches it
     * only when there is no connection.
     */
    private void handleFailure(int errorCode) {
        // 网络可用时丢弃该广告并重新拉取，否则直接回调失败
        if (NetworkUtils2.isNetworkConnected(this.screenCardAd.context)) {
            ReportHelper.reportLoadFailed(picksAd.getPosId(), picksAd, null);
            BrandAdRequest.getInstance(this.screenCardAd.context, picksAd.getPosId()).discardAd(picksAd);
            this.screenCardAd.requestAd();
            return;
        } else {
            this.screenCardAd.onLoadFailed(errorCode);
            return;
        }
    }
}
