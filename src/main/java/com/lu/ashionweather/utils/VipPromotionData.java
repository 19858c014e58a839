/*
 * Fetches VIP promotion data for a promotion tag, one request at a time, and keeps the parsed
 * result in the shared instance. requestData sends the tag to the promotion API and doResult
 * parses the response. A usable result is stored in data, announced on the LiveEventBus channel
 * VIP_PROMOTION_MESSAGE and reported through OnDataLoadResult. Every other outcome reports
 * onFailed. Views either read data directly or wait for the bus message.
 */
package com.lu.ashionweather.utils;

import android.text.TextUtils;

import com.google.gson.Gson;
import com.jeremyliao.liveeventbus.LiveEventBus;
import com.lu.ashionweather.bean.VipPromotionBean;
import com.lu.ashionweather.net.FingerFlyApiServiceHelper;
import network.callback.CallbackAdapters;
import com.lu.utils.LogUtil;
import com.lu.utils.Maps;

import java.util.Map;

import okhttp3.ResponseBody;

import org.json.JSONObject;

public class VipPromotionData {

    /**
     * Bus channel name; true is posted only when data holds a promotion with at least one VIP set
     * entry.
     */
    public final static String VIP_PROMOTION_MESSAGE = "VIP_PROMOTION_MESSAGE";

    public VipPromotionBean data;
    private static VipPromotionData instance = new VipPromotionData();
    /**
     * Set while a request is in flight; further requestData calls are ignored until the success or
     * fail callback clears it.
     */
    private boolean isRequest;
    private OnDataLoadResult onDataLoadResult;

    private VipPromotionData() {
    }

    public static VipPromotionData getInstance() {
        return instance;
    }

    public void setOnDataLoadResult(OnDataLoadResult onDataLoadResult) {
        this.onDataLoadResult = onDataLoadResult;
    }

    public void requestData(String promotionTag) {
        // An empty tag never starts a request and makes no listener callback.
        if (isRequest || TextUtils.isEmpty(promotionTag)) {
            return;
        }

        isRequest = true;
        Map<String, String> params = Maps.newHashMapWithExpectedSize(1);
        params.put("promotionTag", promotionTag);
        FingerFlyApiServiceHelper.get().vipPromotion(params, new CallbackAdapters.ResultListener<ResponseBody>() {
            @Override
            public void success(ResponseBody responseBody) {
                isRequest = false;
                doResult(responseBody);
            }

            @Override
            public void fail(String error) {
                isRequest = false;
                if (onDataLoadResult != null) {
                    onDataLoadResult.onFailed();
                }
            }
        });
    }

    private void doResult(ResponseBody responseBody) {
        try {
            String result = responseBody.string();
            if (!TextUtils.isEmpty(result)) {
                JSONObject jsonObject = new JSONObject(result);
                // Only resultStatus 1 is handled. A missing field, any other status, an empty body
                // or a parse exception all fall through to the onFailed call below.
                if (jsonObject.has("resultStatus")) {
                    int resultStatus = jsonObject.getInt("resultStatus");
                    if (resultStatus == 1) {
                        String resultMsg = jsonObject.getString("resultMsg");
                        data = new Gson().fromJson(resultMsg, VipPromotionBean.class);
                        // A promotion with a null or empty VIP set counts as a failure, and data
                        // is cleared so readers see no promotion.
                        if (data != null && data.getVipSet() != null && data.getVipSet().size() > 0) {
                            LogUtil.i("会员促销 请求成功");
                            LiveEventBus.get(VIP_PROMOTION_MESSAGE, Boolean.class).post(true);
                            if (onDataLoadResult != null) {
                                onDataLoadResult.onSuccess();
                            }
                            // Returning here skips the shared onFailed call after the try block.
                            return;
                        } else {
                            data = null;
                        }
                    }
                }
            }
        } catch (Exception e) {
        }
        if (onDataLoadResult != null) {
            onDataLoadResult.onFailed();
        }
    }

    public interface OnDataLoadResult {
        void onSuccess();

        void onFailed();
    }
}
