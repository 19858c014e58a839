/*
 * A ViewModel that holds one MutableLiveData of CityLocation; the field and getCities return the
 * same object, so observers share it.
 */
package app.channel.util;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

/**
 * 保存城市位置的 ViewModel
 */
public class CityViewModel extends ViewModel {

    @Override
    public void onCleared() {
        super.onCleared();
    }

    public MutableLiveData<CityLocation> cities = new MutableLiveData<>();

    public MutableLiveData<CityLocation> getCities() {
        return cities;
    }
}
