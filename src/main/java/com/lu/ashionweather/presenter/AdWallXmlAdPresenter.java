/*
 * Fetches the ad wall module list and passes it to the view's onModuleLoaded. The first request's
 * ModuleConsumer can fall back: a null body or an error starts the backup request. The backup's
 * consumer has no backup of its own, so a second failure stops there and the view hears nothing.
 * Both subscriptions are kept in the shared disposables.
 */
package com.lu.ashionweather.presenter;

import androidx.lifecycle.LifecycleOwner;

import com.lu.ashionweather.bean.apprecommend.FindModuleBean;
import com.lu.ashionweather.net.FingerFlyApiServiceHelper;
import com.lu.base.BasePresenter;

import app.callback2.FindModuleCallback;
import app.net.ResultConsumer;

/**
 * Loads the ad wall modules from the ad wall xml, and from its backup address when the first
 * request fails.
 */
public class AdWallXmlAdPresenter extends BasePresenter<FindModuleCallback> {

    public AdWallXmlAdPresenter(FindModuleCallback view, LifecycleOwner lifecycleOwner) {
        super(view, lifecycleOwner);
    }

    public void load() {
        // The lambda is the stream's error handler, so a stream error also leads to the backup
        // request.
        disposables.add(FingerFlyApiServiceHelper.get().getAdWallXmlAd()
                .subscribe(new ModuleConsumer(true), throwable -> loadBackup()));
    }

    private void loadBackup() {
        disposables.add(FingerFlyApiServiceHelper.get().getSinaAdWallXmlAd()
                .subscribe(new ModuleConsumer(false), throwable -> {
                }));
    }

    private class ModuleConsumer extends ResultConsumer<FindModuleBean> {
        /**
         * False on the backup's consumer, which is what ends the fallback chain.
         */
        private final boolean hasBackup;

        ModuleConsumer(boolean hasBackup) {
            this.hasBackup = hasBackup;
        }

        @Override
        public void onSuccess(FindModuleBean result) {
            if (result == null) {
                onError(null);
            } else if (view != null) {
                view.onModuleLoaded(result);
            }
        }

        @Override
        public void onError(Throwable t) {
            if (hasBackup) {
                loadBackup();
            }
        }
    }
}
