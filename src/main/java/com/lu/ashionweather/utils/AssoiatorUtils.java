/*
 * Backs the membership screen with three HTTP actions: fetching VIP products, logging out and
 * renaming the user. OkHttp callbacks run off the main thread and pass their result to the Handler
 * as a message. The Handler dispatches on the what code to methods that update associatorActivity.
 * The product list JSON is cached in SharedPreferences, and the screen is always filled from that
 * cache. The constructor registers a local receiver for payment results and VIP changes; onDestroy
 * must be called to unregister it, drop queued messages and release the activity.
 */
package com.lu.ashionweather.utils;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Handler;
import android.os.Message;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import android.text.TextUtils;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.lu.ashionweather.MyApplication;
import com.lu.ashionweather.R;
import com.lu.ashionweather.activity.AssociatorActivity;
import com.lu.ashionweather.activity.PaySuccessActivity;
import com.lu.ashionweather.bean.UserInfo;
import com.lu.ashionweather.bean.VipProduct;
import com.lu.ashionweather.fragment.WeatherFragment;
import com.lu.autoupdate.utils.SharedPreferenceUtils;
import com.lu.autoupdate.utils.UmengUtils;
import app.util.NetworkUtils;
import com.lu.utils.DeviceUtil;
import com.lu.net.NetUtils;
import com.lu.utils.Toast;

import java.io.IOException;
import java.util.HashMap;
import java.util.List;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Response;

import org.json.JSONObject;

public class AssoiatorUtils {

    /**
     * SharedPreferences key for the cached product list text.
     */
    private final String VIP_PRODUT = "vip_product";
    /**
     * Message codes. Each request sends the same code on failure as on success, with obj left null
     * on failure.
     */
    private final int GET_VIP_PRODUCT = 1, EXIT_LOGIN = 2, UPDATE_USER_NAME = 3;
    private WxPayBroadcastReceiver wxPayBroadReceiver;
    private AssociatorActivity associatorActivity;

    public AssoiatorUtils(AssociatorActivity associatorActivity) {
        this.associatorActivity = associatorActivity;
        // Registration here is undone only by onDestroy.
        registerBroadCast();
    }

    public void getVipProduct() {
        NetUtils.httpPost("http://www.weather-service.example:9000/userpay/weather/getVipProductShow?clientType=3", null, new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                if (null != handler) {
                    // An empty message carries obj null, which TextUtils.isEmpty treats as empty,
                    // so doVipProductMessage falls back to the cache.
                    handler.sendEmptyMessage(GET_VIP_PRODUCT);
                }
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                // Copied to a local so that onDestroy setting the field to null between the check
                // and the send cannot cause a NullPointerException.
                Handler h = handler;
                if (null != h) {
                    Message message = Message.obtain();
                    message.what = GET_VIP_PRODUCT;
                    // Reads the whole body on the callback thread; only the resulting String goes
                    // to the main thread.
                    message.obj = response.body().string();
                    h.sendMessage(message);
                }
            }
        });
    }

    public void exitLogin() {

        // When offline, only a toast is shown and no request is made.
        if (!NetworkUtils.isNetworkConnected(MyApplication.getContextObject())) {
            showMessage(associatorActivity.getString(R.string.net_error));
        } else {
            HashMap<String, String> params = new HashMap<>();
            params.put("userId", UserInfo.User_Id + "");
            params.put("client", "Android");
            params.put("os", DeviceUtil.getMobileFactureName() + "_" + DeviceUtil.getMobileName());
            params.put("osVer", DeviceUtil.getMobileVersion());
            params.put("deviceID", DeviceUtil.getIMEI(MyApplication.getContextObject()));
            params.put("version", Utils.getVersionCode(MyApplication.getContextObject()) + "");
            params.put("versionName", Utils.getVersionName(MyApplication.getContextObject()));

            NetUtils.httpPost("https://www.weather-service.example:9000/userpay/weather/userExitLogin?", params, new Callback() {
                @Override
                public void onFailure(Call call, IOException e) {
                    if (null != handler) {
                        // Failure sends the same code as success, so exit clears local user data
                        // and closes the screen whether or not the server answered.
                        handler.sendEmptyMessage(EXIT_LOGIN);
                    }
                }

                @Override
                public void onResponse(Call call, Response response) throws IOException {
                    // The body is not needed, so it is closed to release the connection.
                    response.close();
                    if (null != handler) {
                        handler.sendEmptyMessage(EXIT_LOGIN);
                    }
                }
            });
        }
    }

    public void updateUserName(String name) {
        if (!NetworkUtils.isNetworkConnected(MyApplication.getContextObject())) {
            showMessage(associatorActivity.getString(R.string.net_error));
        } else {
            HashMap<String, String> params = new HashMap<>();
            params.put("userId", UserInfo.User_Id + "");
            params.put("userName", name);

            NetUtils.httpPost("https://www.weather-service.example:9000/userpay/weather/userUpdateName?", params, new Callback() {
                @Override
                public void onFailure(Call call, IOException e) {
                    if (null != handler) {
                        handler.sendEmptyMessage(UPDATE_USER_NAME);
                    }
                }

                @Override
                public void onResponse(Call call, Response response) throws IOException {
                    Handler h = handler;
                    if (null != h) {
                        Message message = Message.obtain();
                        message.what = UPDATE_USER_NAME;
                        message.obj = response.body().string();
                        h.sendMessage(message);
                    }
                }
            });
        }
    }

    /**
     * A Handler built with no Looper binds to the Looper of the thread creating this object, so it
     * must be constructed on a thread with a Looper. handleMessage then runs on that thread.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            // Guards messages that arrive after the activity reference has been released.
            if (associatorActivity == null) {
                return;
            }
            switch (msg.what) {
                case GET_VIP_PRODUCT:
                    doVipProductMessage((String) msg.obj);
                    break;
                case EXIT_LOGIN:
                    exit();
                    break;
                case UPDATE_USER_NAME:
                    modifyUserName((String) msg.obj);
                    break;
            }
        }
    };

    /**
     * Example: {"resultStatus":1,"resultMsg":{"list":...}} saves the list text and shows it. A
     * missing status or a value other than 1 saves nothing and leaves the screen unfilled.
     */
    private void doVipProductMessage(String message) {
        if (TextUtils.isEmpty(message)) {
            // 请求失败时使用本地缓存的会员产品
            setProduct();
        } else {
            try {
                JSONObject jsonObject = new JSONObject(message);
                if (jsonObject.has("resultStatus")) {
                    int resultStatus = jsonObject.getInt("resultStatus");
                    if (resultStatus == 1) {
                        JSONObject resultMessage = jsonObject.getJSONObject("resultMsg");
                        String listMessage = resultMessage.getString("list");
                        SharedPreferenceUtils.saveString(MyApplication.getContextObject(), VIP_PRODUT, listMessage);
                        setProduct();
                    }
                }
            } catch (Exception e) {
                // Malformed JSON or missing fields fall back to whatever list was cached earlier.
                setProduct();
            }
        }
    }

    private void setProduct() {
        try {
            String resultMesg = SharedPreferenceUtils.getString(MyApplication.getContextObject(), VIP_PRODUT, "");
            if (!TextUtils.isEmpty(resultMesg)) {
                Gson gson = new Gson();
                // A TypeToken is needed because List<VipProduct> loses its element type at
                // runtime. Gson errors are swallowed by the catch below.
                List<VipProduct> vipProductList = gson.fromJson(resultMesg, new TypeToken<List<VipProduct>>() {
                }.getType());
                associatorActivity.setMessage(vipProductList);
            }
        } catch (Exception e1) {
        }
    }

    private void exit() {
        UserUtils.clearUserMessage();
        associatorActivity.finish();
    }

    private void modifyUserName(String message) {
        if (TextUtils.isEmpty(message)) {
            showMessage(associatorActivity.getString(R.string.server_error_little_retry));
        } else {
            try {
                JSONObject jsonObject = new JSONObject(message);
                // Success only when resultStatus equals 1; the user info is then fetched again.
                if (jsonObject.has("resultStatus") && jsonObject.getInt("resultStatus") == 1) {
                    associatorActivity.moidifyNickNameSuccess();
                    UserUtils.getUserinfo();
                } else {
                    showMessage(associatorActivity.getString(R.string.modify_error_little_retry));
                }
            } catch (Exception e) {
                // Reached when the body is not valid JSON.
                showMessage(associatorActivity.getString(R.string.server_error));
            }
        }
    }

    public void showMessage(String message) {
        // Uses the application context for the toast rather than the activity.
        Toast.makeText(associatorActivity.getApplication(), message, Toast.LENGTH_SHORT).show();
    }

    public void onDestroy() {
        if (null != handler) {
            // Drops queued messages so that none reach handleMessage after the activity is
            // released.
            handler.removeCallbacksAndMessages(null);
        }
        handler = null;
        // Uses the same application-context LocalBroadcastManager as registerBroadCast, which is
        // required to find the registration.
        LocalBroadcastManager.getInstance(MyApplication.getContextObject()).unregisterReceiver(wxPayBroadReceiver);
        wxPayBroadReceiver = null;
        associatorActivity = null;
    }

    private void registerBroadCast() {
        wxPayBroadReceiver = new WxPayBroadcastReceiver();
        IntentFilter mFilter = new IntentFilter();
        mFilter.addAction("wx.pay.action.lu");
        mFilter.addAction(WeatherFragment.VIP_CHANGE_ACTION);
        mFilter.setPriority(Integer.MAX_VALUE);
        LocalBroadcastManager.getInstance(MyApplication.getContextObject()).registerReceiver(wxPayBroadReceiver, mFilter);
    }

    class WxPayBroadcastReceiver extends BroadcastReceiver {

        @Override
        public void onReceive(Context context, Intent intent) {
            // A missing "is_success" extra defaults to false and is treated as failure, which
            // toasts the "error_reson" text.
            if ("wx.pay.action.lu".equals(intent.getAction())) {
                boolean isSuccess = intent.getBooleanExtra("is_success", false);
                if (isSuccess) {
                    PaySuccessActivity.showPaySucessDialog(associatorActivity.getApplicationContext());
                    AssociatorActivity.isShowAddQQGroup = true;
                    addPaySuccessUMCount();
                } else {
                    Toast.makeText(MyApplication.getContextObject(), intent.getStringExtra("error_reson"), Toast.LENGTH_SHORT).show();
                }
            } else if (WeatherFragment.VIP_CHANGE_ACTION.equals(intent.getAction())) {
                // Redraws the membership screen when VIP status changes.
                associatorActivity.setView();
            }
        }
    }

    private void addPaySuccessUMCount() {
        // Counts only when an entry location is set. The voice assistant location gets its own
        // event; every other location is counted as buying to close ads.
        if (associatorActivity != null && !TextUtils.isEmpty(associatorActivity.locationAd)) {
            HashMap<String, String> map = getMap(MyApplication.getContextObject());
            if ("VoiceAssistant_OpenMembership".equals(associatorActivity.locationAd)) {
                map.put("语言助手点击购买会员成功位置", associatorActivity.locationAd);
                UmengUtils.addUmengCountListener(MyApplication.getContextObject(), "VoiceAssistant_OpenMembership", map);
            } else {
                map.put("关闭广告购买会员成功位置", associatorActivity.locationAd);
                UmengUtils.addUmengCountListener(MyApplication.getContextObject(), "CloseAd_buy", map);
            }
        }
    }

    /**
     * 友盟切割渠道
     */
    private HashMap<String, String> getMap(Context context) {
        // Capacity 2 fits the channel entry plus the one location entry added by
        // addPaySuccessUMCount.
        HashMap<String, String> map = new HashMap<String, String>(2);
        map.put("UM_Channel", DeviceUtil.getChannelName(context));
        return map;
    }
}
