/*
 * Loads one page of a UC news channel and hands the items to a MultiItemDataListener. The
 * map-based loadData is the entry point the interface uses. It copies channel id, coordinates and
 * the weather-video flag from the map into fields, drops any earlier request, and builds a fresh
 * RequestUCController and MultiItemRequest. It then calls the parameter-based loadData, which adds
 * paging fields to the InfoFlowParameters and starts the request. Fields persist between calls, so
 * a key left out of the map reuses the previous value.
 */
package com.lu.news.uc.api;

import android.content.Context;

import com.lu.AppConstant;
import com.lu.base.BaseApplication;
import com.lu.news.baidu.newsSourceControl.INewsRequest;
import com.lu.news.listener.MultiItemDataListener;
import com.lu.news.uc.enums.UcChannel;
import com.lu.utils.LogUtil;
import com.uc.application.infoflow.model.network.api.InfoFlowParameters;

import java.util.Map;

/**
 * uc 新闻请求
 */
public class UcNewsRequestUtils implements INewsRequest {
    /**
     * uc频道id
     */
    private long mChannelId = 0;
    private Context context;
    private RequestUCController mUCController;
    private MultiItemRequest mRequest;

    /**
     * 纬度
     */
    private double latitude = 0;
    /**
     * 经度
     */
    private double longitude = 0;

    /**
     * 天气视屏
     */
    private boolean isInsertWeatherVideo;

    /**
     * Sent as the count= URL parameter. setPageSize only affects requests built afterwards,
     * because the value is read when the parameters are assembled.
     */
    private int pageSize = 20;

    public UcNewsRequestUtils(Context activity) {
        this.context = activity;
    }

    public void setPageSize(int pageSize) {
        this.pageSize = pageSize;
    }

    public UcNewsRequestUtils(Context activity, long channelId, double latitude, double longitude) {
        this.mChannelId = channelId;
        this.context = activity;
        this.latitude = latitude;
        this.longitude = longitude;
        // The controller is built first because the request object is constructed around it, and
        // both use the same coordinates.
        this.mUCController = new RequestUCController(activity, latitude, longitude);
        this.mRequest = new MultiItemRequest(activity, mUCController);
    }

    /**
     * mRequest stays null until the four-argument constructor or the map-based loadData has run,
     * and is null again after this call.
     */
    public void unsubscribeAll() {
        if (this.mRequest != null) {
            mRequest.unsubscribeAll();
            mRequest = null;
        }
    }


    public void loadData(boolean isRefresh, InfoFlowParameters infoFlowParameters, MultiItemDataListener mUCDataLoadCallBack) {
        if (BaseApplication.isDebug()) {
            //UC 频道打印
            LogUtil.i("UC 新闻 " + "频道id" + mChannelId + " 频道名称：" + UcChannel.parse(mChannelId).getLabel());
        }
        // The listener is attached before the request starts so this call's results reach it.
        // mRequest must already exist, which is true only after the four-argument constructor or
        // the map-based loadData.
        mRequest.setDataLoadCallBack(mUCDataLoadCallBack);
        mRequest.loadData(isRefresh, mChannelId, getInfoFlowParameters(isRefresh, infoFlowParameters));

    }


    private InfoFlowParameters getInfoFlowParameters(boolean isRefresh, InfoFlowParameters infoFlowParameters) {
        // A null argument gets a new parameter object seeded with recoid. A non-null one is
        // changed in place, so the caller's object carries the paging fields afterwards.
        if (infoFlowParameters == null) {
            infoFlowParameters = new InfoFlowParameters();
            infoFlowParameters.putUrlParams("recoid=", "recoid");
        }

        infoFlowParameters.putUrlParams("count=", pageSize);
        infoFlowParameters.putUrlParams("no_op=", 0);
        // A refresh sends method=new; any other load sends method=his.
        infoFlowParameters.putUrlParams("method=", isRefresh ? "new" : "his");
        return infoFlowParameters;
    }


    /**
     * 数据请求
     *
     * @param mParamts
     * @param isRefresh
     * @param multiItemDataListener
     */
    @Override
    public void loadData(boolean isRefresh, Map<String, Object> mParamts, MultiItemDataListener multiItemDataListener) {
        InfoFlowParameters infoFlowParameters = (InfoFlowParameters) mParamts.get(AppConstant.NewsRequestKey.InfoFlowParameters);
        // Each value is cast to its exact boxed type, so a mismatch such as an Integer under the
        // channel-id key throws. The catch swallows it, and the keys after it are not read,
        // leaving those fields at their earlier values.
        try {
            Object isInsertWeatherVideo_ = mParamts.get(AppConstant.NewsRequestKey.InsertWeatherVideo);
            // Only a Boolean changes the flag; a missing key or any other type keeps the previous
            // setting.
            if (isInsertWeatherVideo_ != null && isInsertWeatherVideo_ instanceof Boolean) {
                isInsertWeatherVideo = (boolean) isInsertWeatherVideo_;
            }

            Object mChannelId_ = mParamts.get(AppConstant.NewsRequestKey.mUcChannelId);
            if (mChannelId_ != null) {
                mChannelId = (long) mChannelId_;
            }

            Object latitude_ = mParamts.get(AppConstant.NewsRequestKey.latitude);
            if (latitude_ != null) {
                latitude = (double) latitude_;
            }

            Object longitude_ = mParamts.get(AppConstant.NewsRequestKey.longitude);
            if (longitude_ != null) {
                longitude = (double) longitude_;
            }
        } catch (Exception e) {
            //不做处理
        }
        // Cancels the previous request before replacing it. The controller and request are then
        // rebuilt from the possibly updated coordinates, so every call uses the current location
        // and flag.
        unsubscribeAll();
        this.mUCController = new RequestUCController(context, latitude, longitude);
        this.mRequest = new MultiItemRequest(context, mUCController);
        this.mRequest.setInsertWeatherVideo(this.isInsertWeatherVideo);
        loadData(isRefresh, infoFlowParameters, multiItemDataListener);
    }

    /**
     * After this, mRequest is null until the map-based loadData builds a new one.
     */
    @Override
    public void clearResource() {
        unsubscribeAll();
    }


}
