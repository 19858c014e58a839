/*
 * Callback that delivers one loaded FindModuleBean to its caller.
 */
package com.lu.ashionweather.inter;

import com.lu.ashionweather.bean.apprecommend.FindModuleBean;

public interface IAdWallXmlAd {
    public void onResult(FindModuleBean bean);
}
