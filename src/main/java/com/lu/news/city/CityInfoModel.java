/*
 * ViewModel that holds the selected CityInfo in LiveData, so every screen sharing this model
 * observes the same value.
 */
package com.lu.news.city;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

/**
 * 城市数据 共享
 *
 */
public class CityInfoModel extends ViewModel {

    public CityInfoModel() {
    }

    MutableLiveData<CityInfo> cityInfoMutableLiveData = new MutableLiveData<>();

    public void setCityInfo(CityInfo cityInfo) {
        // setValue must run on the main thread; observers are notified with the new value.
        cityInfoMutableLiveData.setValue(cityInfo);
    }

    public MutableLiveData<CityInfo> getCityInfoMutableLiveData() {
        return cityInfoMutableLiveData;
    }

    @Override
    protected void onCleared() {
        super.onCleared();
    }
}
