/*
 * Callbacks a listening screen implements to receive loaded records, load failures, no-network and
 * empty-collection states, toasts and collection counts.
 */
package com.lu.ashionweather.audio.amListen;

import com.lu.ashionweather.audio.amListen.bean.RecordBean;

import java.util.List;

public interface AmListenView {
    void loadSuccess(List<RecordBean> list);
    void loadFail(String msg);
    void notNet();
    void noCollect();
    void collectNoUpdate();
    void showToast(String msg);
    void setCollectionNum(int num);
}
