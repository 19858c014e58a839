/*
 * Operations a skin screen offers: download a list of skins, apply a chosen one, or revert every
 * widget to default.
 */
package com.lu.ashionweather.widgetskin;

import com.lu.ashionweather.widgetskin.bean.SkinDownloadInfo;

import java.util.List;

public interface ISkinAcControl {
    //下载皮肤
    void downloadSkin(List<SkinDownloadInfo> skinDownloadInfoList, IDownloadResult iDownloadResult, IDownloadListResult iDownloadListResult);
    //使用该皮肤
    void applyCurrentSkin(List<SkinDownloadInfo> skinDownloadInfoList);
    //全部使用默认数据
    void allUseDefaultSkin();
}
