/*
 * A ViewModel that shares two boolean flags between UI components: whether a fragment should be
 * hidden and whether recorded data exists. Observers read the LiveData fields, and changes go
 * through the two setters.
 */
package com.lu.ashionweather.audio;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

public class AudioFragmentHideViewModel extends ViewModel {

    // 是否需要隐藏fragment
    private final MutableLiveData<Boolean> fragmentHideMutableLiveData = new MutableLiveData<>();
    /**
     * Exposed as read-only LiveData. It holds null until the first setter call.
     */
    public final LiveData<Boolean> fragmentHideLiveData = fragmentHideMutableLiveData;

    // 是否有存在的数据
    private final MutableLiveData<Boolean> fragmentExistDataMultableLiveData = new MutableLiveData<>();
    public final LiveData<Boolean> fragmentExistDataLiveData = fragmentExistDataMultableLiveData;

    public void setIsHide(boolean isShow) {
        // MutableLiveData.setValue must be called on the main thread.
        fragmentHideMutableLiveData.setValue(isShow);
    }

    public void setIsRecordExistData(boolean isRecordExistData) {
        fragmentExistDataMultableLiveData.setValue(isRecordExistData);
    }
}
