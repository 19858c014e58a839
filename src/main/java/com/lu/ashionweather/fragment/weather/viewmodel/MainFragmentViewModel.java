/*
 * Holds the title's vertical offset as LiveData; setTitleOffsetY uses setValue, so it must run on
 * the main thread, and observers of titleOffsetY get each new value.
 */
package com.lu.ashionweather.fragment.weather.viewmodel;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

public class MainFragmentViewModel extends ViewModel {

    private final MutableLiveData<Integer> _titleOffsetY = new MutableLiveData<Integer>();
    public LiveData<Integer> titleOffsetY = _titleOffsetY;

    public void setTitleOffsetY(int offsetY) {
        _titleOffsetY.setValue(offsetY);
    }

}
