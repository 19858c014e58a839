/*
 * Holds two LiveData values for a detail screen, a collect title and an edit flag. Both are set
 * through postValue, so requests may come from any thread.
 */
package com.lu.ashionweather.audio.amListen.state;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

public class AmListenDetailActivityViewModel extends ViewModel {
    //收藏的状态
    private final MutableLiveData<String> collectTitle = new MutableLiveData<>();
    //当前节目是否开启了编辑功能
    private final MutableLiveData<Boolean> edit = new MutableLiveData<>();


    public LiveData<String> getCollectTitle() {
        return collectTitle;
    }

    public void requestModifyCollect() {
        //todo 取消收藏或收藏
        collectTitle.postValue("");
    }

    public LiveData<Boolean> getEditStatus() {
        return edit;
    }

    /**
     * postValue delivers on the main thread later; if several posts happen before delivery,
     * observers see only the last one.
     */
    public void requestEditaStatus(boolean editEnable) {
        edit.postValue(editEnable);
    }
}
