package com.lu.ashionweather.inter;

import com.lu.figerflyads.bean.apprecommend.FindModuleBean;

/**
 * Callback that receives a single FindModuleBean result.
 */
public interface IAdWallXmlAd {
    public void onResult(FindModuleBean bean);
}
