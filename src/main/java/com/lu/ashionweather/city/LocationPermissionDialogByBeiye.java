/*
 * Singleton flag that decides whether the location-permission dialog should be shown, fetched from
 * a remote ad configuration. requestBeiye runs only for China-region users who have no saved
 * cities. It sets the flag to true at once and then loads the configuration asynchronously through
 * AdService with caching enabled. The first returned item's screen ad title sets the flag: "on"
 * means show, and anything else means hide. On failure or an empty result, the flag is false for
 * the huawei channel and true otherwise.
 */
package com.lu.ashionweather.city;

import com.lu.utils.LanguageUtils;
import com.lu.ashionweather.utils.Utils;
import com.lu.base.BaseApplication;
import com.lu.figerflyads.adService.AdService;
import com.lu.figerflyads.bean.MediaInfo;
import com.lu.figerflyads.listener.OnLoadAdListener;
import com.lu.figerflyads.utils.AdParameterUtils;
import com.lu.figerflyads.utils.MediaInfoAdUtils;
import com.lu.utils.DeviceUtil;

import java.util.ArrayList;

import com.lu.ashionweather.utils.BaseArrayList;

/**
 * 控制是否弹出定位权限对话框的类
 */
public class LocationPermissionDialogByBeiye {


    /**
     * Defaults to false, so isShow stays false for users skipped by requestControl.
     */
    private boolean isShowLocationPermissionDialog;

    private static volatile LocationPermissionDialogByBeiye INSTANCE = null;

    private LocationPermissionDialogByBeiye() {
    }

    public static LocationPermissionDialogByBeiye getInstance() {
        if (INSTANCE == null) {
            synchronized (LocationPermissionDialogByBeiye.class) {
                if (INSTANCE == null) {
                    INSTANCE = new LocationPermissionDialogByBeiye();
                }
            }
        }

        return INSTANCE;
    }

    public void requestBeiye() {
        if (requestControl()) {
            return;
        }

        // Set before the load starts so isShow reports true while the response is still pending.
        isShowLocationPermissionDialog = true;

        AdService beiyeService = new AdService(BaseApplication.getContext());
        beiyeService.setOnLoadAdListener(new OnLoadAdListener<ArrayList<MediaInfo>>() {
            @Override
            public void loadFailed() {
                doResult(null);
            }

            @Override
            public void loadSuccess(ArrayList<MediaInfo> mediaInfoArrayList) {
                doResult(mediaInfoArrayList);
            }
        });
        // Lets AdService save the result and serve it from its cache.
        beiyeService.setSaveOrUseCache(true);
        beiyeService.loadAd(AdParameterUtils.getAdValue("BEIYE_CONTROL_LOCATION_PERMISSION_DIALOG"), AdParameterUtils.getAdValue("MEDIA_MANAGER_ID"), AdParameterUtils.getAdValue("MEDIA_MANAGER_KEY"));
    }

    /**
     * 请求控制
     */
    private boolean requestControl() {
        boolean isChina = LanguageUtils.isChinaContainsTWUser();
        BaseArrayList<String> cityList = Utils.getCityList();
        // 非中国用户或已有城市时不请求，return true
        if (!isChina || cityList.size() != 0) {
            return true;
        }
        return false;
    }

    /**
     * 请求结果设置
     */
    private void doResult(ArrayList<MediaInfo> mediaInfoArrayList) {
        if (mediaInfoArrayList != null && mediaInfoArrayList.size()>0) {
            // Only the first item is read; any others are ignored.
            MediaInfo mediaInfo = mediaInfoArrayList.get(0);
            String type = MediaInfoAdUtils.getScreenAdTitle(mediaInfo);
            // 根据得到的结果设置是否展示定位权限对话框
            setType(type);
        } else {
            // 如果为空,判断一下默认不显示是不是华为渠道
            if (DeviceUtil.isChannel(BaseApplication.getContext(), "huawei")) {
                isShowLocationPermissionDialog = false;
            } else {
                isShowLocationPermissionDialog = true;
            }
        }
    }

    private void setType(String type) {
        // The match is exact and case-sensitive; a null title or any other value hides the dialog.
        if ("on".equals(type)) {
            isShowLocationPermissionDialog = true;
        } else {
            isShowLocationPermissionDialog = false;
        }
    }

    public boolean isShow() {
        return isShowLocationPermissionDialog;
    }
}
