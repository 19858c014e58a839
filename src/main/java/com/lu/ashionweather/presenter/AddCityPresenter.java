package com.lu.ashionweather.presenter;

import com.lu.ashionweather.db.WeatherCityDB;
import com.lu.ashionweather.inter.IAddCityView;
import com.lu.base.BaseApplication;

/**
 * Loads the prefecture-level cities of the city database for an IAddCityView.
 */
public class AddCityPresenter {
    private IAddCityView view;

    public AddCityPresenter(IAddCityView view) {
        this.view = view;
    }

    public void getCityInfoList() {
        view.getCityInfoList(WeatherCityDB.getCityDB(BaseApplication.getContext()).getAllCity());
    }
}
