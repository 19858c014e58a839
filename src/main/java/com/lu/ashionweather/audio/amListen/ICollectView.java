/*
 * Callbacks that receive a loaded collection list, the end of loading, a failure, or an
 * empty-collection notice.
 */
package com.lu.ashionweather.audio.amListen;

import com.lu.ashionweather.audio.amListen.bean.CollectBean;

import java.util.List;

public interface ICollectView {

    void getCollectBeanList(List<CollectBean> list);

    void onLoadOver();

    void onFailed();

    void noCollect();
}
