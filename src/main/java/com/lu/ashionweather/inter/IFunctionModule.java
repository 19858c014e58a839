/*
 * Callback that delivers a loaded list of AppEntity items.
 */
package com.lu.ashionweather.inter;

import com.lu.ashionweather.bean.apprecommend.AppEntity;

import java.util.List;

public interface IFunctionModule {
    public void onResult(List<AppEntity> appEntities);
}
