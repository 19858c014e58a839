/*
 * BaseView extension that adds showing and cancelling a loading indicator.
 */
package com.lu.ashionweather.inter;

import com.lu.ashionweather.presenter.BaseView;

public interface IWidgetSkinView extends BaseView {
    public void showLoading();
    public void cancelLoading();
}
