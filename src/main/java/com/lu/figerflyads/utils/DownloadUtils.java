package com.lu.figerflyads.utils;

import com.lu.figerflyads.bean.AdsInfo;

import app.recommend.download.FileDownloader;

/**
 * 下载自家广告的图标
 */
public class DownloadUtils {

    /**
     * Downloads the ad's icon from its icon address to its icon path + icon name, in the
     * background; the callers only ask for icons whose file does not exist yet.
     */
    public static void downAdsIcon(AdsInfo adsInfo) {
        new FileDownloader().downloadFile(adsInfo.getIconDownloadUrl(), adsInfo.getIconPath() + adsInfo.getIconName(),
                new FileDownloader.DownloadListener2() {
                    @Override
                    public void onComplete() {
                    }

                    @Override
                    public void onProgress(int progress) {
                    }

                    @Override
                    public void onFailure(Exception e) {
                    }
                });
    }
}
