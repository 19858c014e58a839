/*
 * Drives an in-app purchase from order to result. submitOrder posts the order fields to the
 * backend, and handlePayResult parses the reply and passes the pay info to the H5 payer or the
 * Alipay SDK payer, chosen by payType. The payers' callbacks become messages 3 or 4 on a
 * main-looper handler, which calls the caller's PayCallback and releases the dialog.
 * handlePayResult reads payType, so submitOrder must run first. A static preference flag records
 * whether a payment is in progress, and release cuts off late payer results by nulling the
 * handler.
 */
package app.pay;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.TextUtils;
import android.widget.Toast;

import app.stat.PackageUtil;
import app.stat.PrefsUtil;
import app.net.ApiClient;
import network.callback.CallbackAdapters;
import app.pay.alipay.AlipaySdkPayer;
import app.pay.callback.PayCallback;
import app.lib.pay.h5.H5Payer;
import app.util.MapUtils;
import app.util.ToastWrapper;

import com.lu.autoupdate.R;
import com.lu.base.BaseApplication;
import com.lu.pay.PayDialog;
import com.lu.pay.bean.Goods;

import java.util.HashMap;

import okhttp3.ResponseBody;

import org.json.JSONObject;

/**
 * 应用内购 支付控制器
 *
 */
public class PayController {

    /**
     * Preference key under which isUserPaying and setUserPaying keep the in-progress flag; it is
     * shared by every instance.
     */
    public static String PAY_ACTION = "USER_PAY_ACTION";
    public PayDialog dialog;
    public Activity activity;
    public PayCallback callback;
    public String payType;

    public PayController(PayDialog dlg,PayCallback callback,Activity activity){
        this.dialog = dlg;
        this.callback = callback;
        this.activity = activity;
    }

    /**
     * 查询用户是否正在支付中
     * @return
     */
    public static boolean isUserPaying(){
        // Returns false when the flag was never written.
        return PrefsUtil.getBoolean(BaseApplication.getAppContext(),PAY_ACTION,false);
    }

    /**
     *设置支付状态
     * @param payDoing
     */
    public static void setUserPaying(boolean payDoing){
        PrefsUtil.putBooleanCommit(BaseApplication.getAppContext(),PAY_ACTION,payDoing);
    }

    /**
     * Bound to the main looper, so PayCallback and dialog.release run on the UI thread even though
     * the Alipay payer reports from a pool thread.
     */
    public Handler handler = new Handler(Looper.getMainLooper()){
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what){
                // Sent only by the Alipay path, when the SDK reports success.
                case 3:
                    callback.onSuccess();
                    dialog.release();
                    break;
                case 4:
                    //不管是支付宝 还是 H5 返回来的结果为4
                    String result = (String)msg.obj;
                    // A null or empty obj is replaced with the pay_error text, so onResult always
                    // gets a message. startNativePay posts what 4 with no obj, so every H5 outcome
                    // ends here.
                    if(TextUtils.isEmpty(result)){
                        result = dialog.getContext().getString(R.string.pay_error);
                    }
                    callback.onResult(result);
                    dialog.release();
                    break;
            }
        }
    };


    /**
     * 向后台提交订单
     * @param payType
     * @param goods
     * @param userId
     * @param packageName
     */
    public void submitOrder(String payType,final Goods goods, final String userId, final String packageName) {

        // Kept for handlePayResult, which picks the payer from this value.
        this.payType = payType;

        // Capacity 9 matches the nine fields put below.
        HashMap<String, String> tmpMap= MapUtils.createHashMap(9);
        tmpMap.put("orderType", "OT100");
        tmpMap.put("payType", payType);

        tmpMap.put("orderTitle", goods.getGoogsName());
        tmpMap.put("orderDecr", goods.getGoogdsDesc());
        tmpMap.put("orderMoney", goods.getGoodsPrice());
        tmpMap.put("vipId", goods.getGoodId());
        tmpMap.put("userId", userId);
        tmpMap.put("packageName", packageName);
        tmpMap.put("orderAppver", PackageUtil.getVersionCodeString(BaseApplication.getAppContext()));

        // success hands the raw body to handlePayResult. fail only shows the net_error toast, so
        // the caller's PayCallback gets no call on a network failure.
        ApiClient.getInstance().fetchPayOrder(tmpMap, new CallbackAdapters.ResultListener<ResponseBody>() {
            @Override
            public void success(ResponseBody params){
                //无论支付结果如何，只要提交过订单都算统计
                PayTracker.sendSubmitEvent(activity,userId,goods.getGoodId(),goods.getGoodsPrice());
                try {
                    // If reading or handling the body throws, the exception is only printed: no
                    // callback fires and the dialog stays shown.
                    handlePayResult(params.string());
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void fail(String message){
                ToastWrapper.makeText(activity, dialog.getContext().getString(R.string.net_error), Toast.LENGTH_SHORT).show();
            }

        });

    }

    /**
     * After this the handler is null, so payer callbacks that arrive later are dropped. dialog and
     * activity are also null, so this instance must not submit again.
     */
    public void release(){
        dialog = null;
        // Drops pending 3 and 4 messages so handleMessage never runs against the nulled dialog.
        handler.removeCallbacksAndMessages(null);
        handler = null;
        activity = null;
    }



    /**
     * Takes payInfo from resultMsg when present and otherwise keeps the raw reply. For example,
     * {"resultStatus":1,"resultMsg":{"payInfo":"X"}} pays with "X". Non-JSON text, or a reply
     * missing resultStatus, makes the parser throw; the empty catch then passes the raw string on
     * as payInfo.
     */
    public final void handlePayResult(String result){

        //解析结果，没有payInfo时使用原始结果
        String payInfo = result;
        if(!TextUtils.isEmpty(result)){
            try {
                JSONObject res = new JSONObject(result);
                // A status other than 1, or a missing resultMsg, stops here with a toast. Both
                // returns skip payment and leave the dialog showing.
                if(res.getInt("resultStatus") != 1 || !res.has("resultMsg")){
                    // For this exception code the server's own exceptionMsg is shown instead of
                    // the generic network error.
                    if (10802==res.optInt("exceptionCode")){
                        String message = res.optString("exceptionMsg");
                        ToastWrapper.makeText(activity, message, Toast.LENGTH_SHORT).show();
                        return;
                    }
                    ToastWrapper.makeText(activity, dialog.getContext().getString(R.string.net_error), Toast.LENGTH_SHORT).show();
                    return;
                }
                // If resultMsg is not an object this throws, and the raw reply is used as payInfo.
                JSONObject msg = res.getJSONObject("resultMsg");
                if(msg.has("payInfo")){
                    payInfo = msg.getString("payInfo");
                }
            } catch (Exception e) {
            }
        }

        // "2" selects the H5 payer; any other value goes to Alipay.
        if (payType.equals("2")) {
            startNativePay(payInfo);
        } else {
            startAlipay(payInfo);
        }

        // Dismissed as soon as the asynchronous payer starts; dialog.release comes later from the
        // handler.
        dialog.dismiss();
    }

    /**
     * 调用支付宝支付
     * @param payInfo
     */
    public final void startAlipay(String payInfo) {
        // The Alipay payer answers on a pool thread, so its callbacks are turned into messages for
        // the main-thread handler.
        AlipaySdkPayer pay = new AlipaySdkPayer();
        pay.pay(activity, payInfo, new PayCallback() {
            @Override
            public void onResult(String result) {
                // A null handler means release was called, and the result is discarded.
                if(handler != null) {
                    Message m = Message.obtain();
                    m.obj = result;
                    m.what = 4;
                    handler.sendMessage(m);
                }
            }

            @Override
            public void onSuccess() {
                if(handler != null) {
                    handler.sendEmptyMessage(3);
                }
            }
        });
    }

    public final void startNativePay(String payInfo) {
        H5Payer p = new H5Payer(activity);
        p.pay(payInfo, new PayCallback() {
            @Override
            public void onResult(String result) {
                if(handler != null) {
                    // No result text is attached, so the handler substitutes pay_error. onSuccess
                    // is empty, so the H5 path never reaches callback.onSuccess.
                    handler.sendEmptyMessage(4);
                }
            }

            @Override
            public void onSuccess() {

            }
        });
    }
}
