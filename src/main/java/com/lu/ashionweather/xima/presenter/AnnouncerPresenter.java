/*
 * Requests announcer details for a string of ids and hands the result to the attached view, with
 * the call kept in activeCalls.
 */
package com.lu.ashionweather.xima.presenter;

import com.lu.ashionweather.xima.utils.XiMaUtils;

import com.lu.ashionweather.xima.net.bean.AnnouncerWholeBean;
import com.lu.base.BaseApplication;
import com.lu.base.BasePresenter;

import java.util.List;

import androidx.lifecycle.LifecycleOwner;

import app.callback.WholeBeanListener;
import com.lu.ashionweather.xima.net.parameter.BatchTrackParameter;
import app.request.DataCallback;
import app.request.XiMaClient;

public class AnnouncerPresenter extends BasePresenter<WholeBeanListener>{

    public AnnouncerPresenter(WholeBeanListener view, LifecycleOwner activity) {
        super(view, activity);
    }

    /**
     * ids is sent unchanged, in the same string form the batch parameter takes elsewhere, such as
     * "7,12". A success with a null list reaches the view as neither a success nor a failure, and
     * a failed request calls onFailure.
     */
    public void loadAnnouncers(String ids) {
        String deviceId = XiMaUtils.getDeviceId(BaseApplication.getAppContext());
        BatchTrackParameter request = new BatchTrackParameter(
                deviceId,
                System.currentTimeMillis(),
                ids
        );
        activeCalls.add(XiMaClient.getInstance().fetchAnnouncerWholeBeans(
                request,
                new DataCallback<List<AnnouncerWholeBean>>() {
                            @Override
                            public void success(List<AnnouncerWholeBean> beans) {
                                if (beans != null && view != null) {
                                    view.onWholeBeansLoaded(beans);
                                }
                            }

                            @Override
                            public void fail(String error) {
                                if (view != null) {
                                    view.onFailure();
                                }
                            }
                        }));
    }
}
