/*
 * View contract for picking a background: a loading indicator pair, a failure signal and the
 * loaded BackgroundEntity list.
 */
package com.lu.ashionweather.inter;

import com.lu.ashionweather.background.BackgroundEntity;

import java.util.List;

public interface IBackgroundChoose {
    public void onFailed();
    public void getBackgroundEntityList(List<BackgroundEntity> backgroundEntityList);
    public void showLoading();
    public void cancelLoading();
}
