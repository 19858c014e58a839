/*
 * View contract for correcting a location from CorrectLocationBean points: receive raw POI data,
 * prepare it for display, and act on one chosen bean.
 */
package com.lu.ashionweather.inter;

import com.lu.ashionweather.city.CorrectLocationBean;

import java.util.List;

public interface ICorrectLocationView {
    public void getPOIData(List<CorrectLocationBean> data);
    public void dealDataToDisplay(List<CorrectLocationBean> data);
    public void toCorrectLocation(CorrectLocationBean bean);
}
