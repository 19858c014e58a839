/*
 * Drives a purchase: builds order parameters from a Goods and a user, asks the server for a
 * payment order, parses the reply and hands the payload to H5Payer or AlipaySdkPayer depending on
 * payType. Payer callbacks post PAY_SUCCESS or PAY_ERROR to a main-looper Handler, which calls the
 * listener and releases the dialog on the main thread. onDestroy detaches the dialog, Handler and
 * Activity. Static helpers store one preference flag recording whether the user has paid.
 */
package com.lu.pay;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.TextUtils;

import com.lu.autoupdate.R;
import com.lu.autoupdate.utils.SharedPreferenceUtils;
import app.stat.PackageUtil;
import com.lu.base.BaseApiServiceHelper;
import com.lu.base.BaseApplication;
import com.lu.net.AutoUpdateServiceHelper;
import com.lu.pay.bean.Goods;
import com.lu.pay.interfaces.OnPaySucessListener;
import com.lu.utils.Maps;
import com.lu.utils.Toast;

import java.util.HashMap;

import okhttp3.ResponseBody;

import app.lib.pay.h5.H5Payer;
import app.pay.PayTracker;
import app.pay.alipay.AlipaySdkPayer;
import app.pay.callback.PayCallback;

import org.json.JSONObject;

public class PayUtils {

    private Activity activity;
    private String payType;

    private PayDialog payDialog;
    private OnPaySucessListener onPaySucessListener;
    public PayUtils(PayDialog payDialog, OnPaySucessListener onPaySucessListener, Activity activity) {
        this.payDialog = payDialog;
        this.onPaySucessListener = onPaySucessListener;
        this.activity = activity;
    }


    public void getOrderMessage(String payType, Goods goods, String userId, String package_name) {
        // Stored because doOrderMessage runs later, from the network callback, and picks the payer
        // from this value.
        this.payType = payType;
        // Sized for exactly the nine keys put below.
        HashMap<String, String> params = Maps.newHashMapWithExpectedSize(9);
        params.put("orderType", "OT100");
        params.put("payType", payType);
        // title:产品名称 desc:描述
        params.put("orderTitle", goods.getGoogsName());
        params.put("orderDecr", goods.getGoogdsDesc());
        // 支付金额
        params.put("orderMoney", goods.getGoodsPrice());
        // 商品id
        params.put("vipId", goods.getGoodId());
        // 用户id
        params.put("userId", userId);
        params.put("packageName", package_name);
        // 用户app版本
        params.put("orderAppver", PackageUtil.getVersionCodeString(BaseApplication.getContext()));
        AutoUpdateServiceHelper.get().getPayOrder(params, new BaseApiServiceHelper.NetCallback<ResponseBody>() {
            @Override
            public void success(ResponseBody responseBody) {
                // The submit event is sent as soon as the order request succeeds, before the reply
                // is parsed.
                PayTracker.sendSubmitEvent(activity,userId, goods.getGoodId(), goods.getGoodsPrice());
                try {
                    // string() reads the whole body; if that or parsing throws, the error is
                    // printed and no payer starts.
                    doOrderMessage(responseBody.string());
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void fail(String msg) {
                Toast.makeText(activity , payDialog.getContext().getString(R.string.net_error),Toast.LENGTH_SHORT).show();
            }
        });
    }

    private void doOrderMessage(String responseBody) {
        // An empty body skips parsing and is handed to the payer unchanged.
        if(!TextUtils.isEmpty(responseBody)){
            try {
                JSONObject jsonObject = new JSONObject(responseBody);
                int status = jsonObject.getInt("resultStatus");
                // 服务器连接正常但是服务器状态异常
                if (status == 1 && jsonObject.has("resultMsg")) {
                    JSONObject jsonObject2 = jsonObject.getJSONObject("resultMsg");
                    if (jsonObject2.has("payInfo")) {
                        responseBody = jsonObject2.getString("payInfo");
                    }
                } else {
                    // exceptionCode 10802 shows the server's own exceptionMsg, and any other
                    // status shows the generic network error. Both return without paying and leave
                    // the dialog open.
                    if (10802 == jsonObject.optInt("exceptionCode")) {
                        String message = jsonObject.optString("exceptionMsg");
                        Toast.makeText(activity,message,Toast.LENGTH_SHORT).show();
                        return;
                    }
                    Toast.makeText(activity, payDialog.getContext().getString(R.string.net_error),Toast.LENGTH_SHORT).show();
                    return;
                }
            }catch (Exception e){
                // 有可能是返回的不是json，直接调起支付
            }
        }
        // 调起支付
        if (payType.equals("2")) {
            // payType "2" selects wxPay; every other value, including unknown ones, goes to
            // aliPay.
            wxPay(responseBody);
        } else {
            aliPay(responseBody);
        }
        // Dismissed as soon as the payer starts, without waiting for its outcome, which arrives
        // later through handler.
        payDialog.dismiss();
    }

    private void wxPay(String responseBody) {
        new H5Payer(activity).pay(responseBody, new PayCallback() {
            @Override
            public void onResult(String msg) {
                // Here onResult posts PAY_ERROR with no message, so the handler substitutes the
                // pay_error text; onSuccess posts nothing.
                if (handler != null){
                    handler.sendEmptyMessage(PAY_ERROR);
                }
            }

            @Override
            public void onSuccess() {}
        });
    }

    private void aliPay(String responseBody) {
        new AlipaySdkPayer().pay(activity, responseBody, new PayCallback() {
            @Override
            public void onSuccess() {
                // The null check skips posting once onDestroy has cleared handler.
                if (handler != null){
                    handler.sendEmptyMessage(PAY_SUCCESS);
                }
            }

            @Override
            public void onResult(final String msg) {
                if (handler != null){
                    Message message = Message.obtain();
                    // The message text travels in obj; the handler falls back to pay_error when it
                    // is null or empty.
                    message.obj = msg;
                    message.what = PAY_ERROR;
                    handler.sendMessage(message);
                }

            }
        });
    }

    /**
     * Removing queued messages before clearing the fields keeps a pending result from reaching the
     * listener after payDialog has become null.
     */
    public void onDestroy() {
        payDialog = null;
        handler.removeCallbacksAndMessages(null);
        handler = null;
        activity = null;
    }
    /**
     * Preference key under which saveUserPayAction stores the flag and IsUserPayed reads it,
     * defaulting to false.
     */
    public static String USER_PAY_ACTION = "USER_PAY_ACTION";

    public static void saveUserPayAction(boolean isPay) {
        SharedPreferenceUtils.saveBoolean(BaseApplication.getContext(),USER_PAY_ACTION,isPay);
    }

    public static boolean IsUserPayed() {
        return SharedPreferenceUtils.getBoolean(BaseApplication.getContext(),USER_PAY_ACTION,false);
    }

    private final int PAY_SUCCESS = 3;
    private final int PAY_ERROR = 4;
    /**
     * Built on the main looper when the object is created, so results posted from any payer thread
     * are handled on the main thread.
     */
    private Handler handler = new Handler(Looper.getMainLooper()){
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what){
                case PAY_SUCCESS:
                    onPaySucessListener.onPaySucess();
                    payDialog.release();
                    break;
                case PAY_ERROR:
                    String error = (String) msg.obj;
                    // A null or empty error falls back to the localized pay_error string before
                    // the listener is told.
                    if (TextUtils.isEmpty(error)){
                        error = payDialog.getContext().getString(R.string.pay_error);
                    }
                    onPaySucessListener.onPayError(error);
                    payDialog.release();
                    break;
            }
        }
    };
}
