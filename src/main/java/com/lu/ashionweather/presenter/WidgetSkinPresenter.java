/*
 * Fetches the skin groups, gives each group a status and a download list based on the device's
 * widget state, and hands the list to the TrialCallback view. refresh is the only fetch path.
 * loadSkins signals the start before calling it, and the downloader from getCallback calls it
 * after applying or resetting skins, so the statuses are worked out again. WidgetSkinManager's
 * static state (saved skins, widget sizes on the desktop, skin id per size) is read by
 * updateStatus and changed by the downloader.
 */
package com.lu.ashionweather.presenter;

import android.app.Activity;

import androidx.lifecycle.LifecycleOwner;

import com.lu.ashionweather.net.FingerFlyApiServiceHelper;
import com.lu.ashionweather.widgetskin.EWidgetSize;
import com.lu.ashionweather.widgetskin.bean.SkinDownloadInfo;
import com.lu.ashionweather.widgetskin.bean.SkinSpInfo;
import com.lu.ashionweather.widgetskin.bean.SkinWidgetSettingInfo;
import com.lu.base.BasePresenter;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import app.callback2.TrialCallback;
import app.net.ResultConsumer;
import app.widget.skin.CompleteCallback;
import app.widget.skin.DownloadListener2;
import app.widget.skin.SkinDownloader;
import app.widget.skin.WidgetSkinManager;

/**
 * Loads the widget skin groups, works out each group's state on this device (0 no widget of its
 * sizes on the desktop, 1 in use, 2 downloaded, 3 files to download; 4 and 5 come from the
 * server) and downloads, applies and resets skins for the list.
 */
public class WidgetSkinPresenter extends BasePresenter<TrialCallback> {
    public Activity activity;

    public WidgetSkinPresenter(Activity activity, TrialCallback view) {
        // An Activity that is not a LifecycleOwner gives the base presenter null as its owner.
        super(view, activity instanceof LifecycleOwner ? (LifecycleOwner) activity : null);
        this.activity = activity;
    }

    public void loadSkins() {
        if (view != null) {
            view.onTrialStart();
        }
        refresh();
    }

    public void refresh() {
        disposables.add(FingerFlyApiServiceHelper.get().getAppWidgetGroups()
                .subscribe(new ResultConsumer<List<SkinWidgetSettingInfo>>() {
                    @Override
                    public void onSuccess(List<SkinWidgetSettingInfo> result) {
                        if (view == null) {
                            return;
                        }
                        if (result != null) {
                            updateStatus(result);
                        }
                        // The end of the trial is signalled before the result is delivered. A null
                        // result is still passed on, with no status work done on it.
                        view.onTrialEnd();
                        view.onSuccess(result);
                    }

                    @Override
                    public void onError(Throwable t) {
                        if (view != null) {
                            view.onTrialEnd();
                            view.onFail(t);
                        }
                    }
                }, throwable -> { }));
    }

    public void updateStatus(List<SkinWidgetSettingInfo> groups) {
        // Runs before widgetSizes and widgetSkinIds are read in the loop below.
        WidgetSkinManager.refreshWidgetState();
        Set<Integer> downloaded = new HashSet<>();
        for (SkinSpInfo skinSpInfo : WidgetSkinManager.getSkinList()) {
            downloaded.add(skinSpInfo.getSkinId());
        }
        for (SkinWidgetSettingInfo group : groups) {
            List<SkinDownloadInfo> needDownload = new ArrayList<>();
            boolean onDesktop = false;
            // inUse starts true only for a non-empty group. It turns false as soon as one skin is
            // not the one used at its size, so a group counts as in use only when every skin in it
            // does.
            boolean inUse = !group.getSkins().isEmpty();
            for (SkinDownloadInfo skin : group.getSkins()) {
                EWidgetSize size = skin.geteWidgetSize();
                // Each skin whose id is not among the saved skins goes on the download list.
                if (!downloaded.contains(skin.getLid())) {
                    needDownload.add(skin);
                }
                if (size != null && WidgetSkinManager.widgetSizes.contains(size)) {
                    onDesktop = true;
                }
                // A skin with no size can never count as in use.
                Integer usedId = size == null ? null : WidgetSkinManager.widgetSkinIds.get(size);
                if (usedId == null || usedId != skin.getLid()) {
                    inUse = false;
                }
            }
            // The download list is stored even for groups whose server status of 4 or 5 is kept.
            group.setNeedDownLoadList(needDownload);
            if (group.getStatus() == 4 || group.getStatus() == 5) {
                continue;
            }
            // The checks run in this order: no widget of the group's sizes on the desktop with no
            // pinning support comes first, then missing files, then in use, and otherwise
            // downloaded. Example: skins 10 (4x1) and 11 (4x2) are both saved, and the desktop
            // widgets use 10 at 4x1 and 11 at 4x2, so the group is in use. If the 4x2 widget used
            // another skin, the group would get 2. An empty group gets 2 when pinning is
            // supported.
            if (!onDesktop && !WidgetSkinManager.isPinSupported()) {
                group.setStatus(SkinWidgetSettingInfo.STATUS_NO_WIDGET_ON_DESKTOP);
            } else if (!needDownload.isEmpty()) {
                group.setStatus(3);
            } else if (inUse) {
                group.setStatus(SkinWidgetSettingInfo.STATUS_SPEC_WIDGET_ON_DESKTOP);
            } else {
                group.setStatus(2);
            }
        }
    }

    public SkinDownloader getCallback() {
        return new SkinDownloader() {
            @Override
            public void download(List<SkinDownloadInfo> skinDownloadInfos, DownloadListener2 listener, CompleteCallback completeCallback) {
                // Downloading starts from the first entry of the list.
                WidgetSkinManager.downloadSkinList(skinDownloadInfos, 0, listener, completeCallback);
            }

            /**
             * Applies the group's skins to their widget sizes.
             */
            @Override
            public void enqueue(List<SkinDownloadInfo> skinDownloadInfos) {
                for (SkinDownloadInfo skin : skinDownloadInfos) {
                    WidgetSkinManager.applyWidgetSkin(skin.geteWidgetSize(), skin.getLid(), activity);
                }
                // Fetches again so the statuses take in the skins just applied.
                refresh();
            }

            /**
             * Every widget size goes back to the default skin.
             */
            @Override
            public void cancel() {
                // Only these four sizes are reset. Each one loses its used skin and its saved
                // in-use flag, and then the list is fetched again.
                for (EWidgetSize size : new EWidgetSize[]{EWidgetSize.ST_4x1, EWidgetSize.ST_4x2, EWidgetSize.ST_5x1, EWidgetSize.ST_5x2}) {
                    String widgetKey = WidgetSkinManager.getWidgetKey(size);
                    WidgetSkinManager.clearUsedSkin(widgetKey);
                    WidgetSkinManager.saveSkinUsed(widgetKey, false);
                }
                refresh();
            }
        };
    }
}
