/*
 * Runs the two server requests of the personal-information screen, logging the user out and
 * renaming them, and turns their replies into screen actions. Each request is posted with
 * NetUtils, and its callback forwards a message to the handler, so the reply is handled on the
 * handler's thread rather than on the network callback thread. The handler either clears the
 * stored user and closes the screen, or parses the rename reply. onDestroy must be called when the
 * screen goes away; it drops queued messages and both references so that late callbacks do
 * nothing.
 */
package com.lu.ashionweather.utils;

import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;

import com.lu.ashionweather.MyApplication;
import com.lu.ashionweather.R;
import com.lu.ashionweather.activity.PersonalInformationActivity;
import com.lu.ashionweather.bean.UserInfo;
import app.util.NetworkUtils;
import com.lu.utils.DeviceUtil;
import com.lu.net.NetUtils;
import com.lu.utils.Toast;

import java.io.IOException;
import java.util.HashMap;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Response;

import org.json.JSONObject;

public class PersionInformationUtils {
	private PersonalInformationActivity personalInformationActivity;
    private final int EXIT_LOGIN = 2;
    private final int UPDATE_USER_NAME = 3;
    /**
     * Built with the no-argument constructor, so it delivers messages on the looper of the thread
     * that creates this object. It ignores every message once the activity reference has been
     * cleared.
     */
    private Handler handler = new Handler() {
        public void handleMessage(android.os.Message msg) {
            if (personalInformationActivity == null) {
                return;
            }
            switch (msg.what) {

                case EXIT_LOGIN:
                    exit();
                    break;
                case UPDATE_USER_NAME:
                    modifyUserName((String) msg.obj);
                    break;
            }
        }

        ;
    };
    public PersionInformationUtils(PersonalInformationActivity personalInformationActivity) {
        super();
        this.personalInformationActivity = personalInformationActivity;
    }

    /**
     * Sends the user id and device details to the logout endpoint. Without a network it only shows
     * an error, and the user stays logged in.
     */
    public void exitLogin() {

            if (!NetworkUtils.isNetworkConnected(MyApplication.getContextObject())) {
                showMessage(personalInformationActivity.getString(R.string.net_error));
                return;
            }
        HashMap<String, String> map = new HashMap<String, String>();
        map.put("userId", UserInfo.User_Id + "");
        map.put("client", "Android");
        map.put("os", DeviceUtil.getMobileFactureName() + "_" + DeviceUtil.getMobileName());
        map.put("osVer", DeviceUtil.getMobileVersion());
        map.put("deviceID", DeviceUtil.getIMEI(MyApplication.getContextObject()));
        map.put("version", Utils.getVersionCode(MyApplication.getContextObject()) + "");
        map.put("versionName", Utils.getVersionName(MyApplication.getContextObject()));

        NetUtils.httpPost("https://www.weather-app.example:9000/userpay/weather/userExitLogin?", map, new Callback() {

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                // The reply body is never read. Success and failure both send EXIT_LOGIN, so the
                // local logout happens even when the server call fails.
                response.close();
                if (handler != null) {
                    handler.sendEmptyMessage(EXIT_LOGIN);
                }
            }

            @Override
            public void onFailure(Call call, IOException e) {
                if (handler != null) {
                    handler.sendEmptyMessage(EXIT_LOGIN);
                }
            }
        });

    }
    public void updateUserName(String userName) {
        if (!NetworkUtils.isNetworkConnected(MyApplication.getContextObject())) {
            showMessage(personalInformationActivity.getString(R.string.net_error));
            return;
        }
        HashMap<String, String> map = new HashMap<String, String>();
        map.put("userId", UserInfo.User_Id + "");
        map.put("userName", userName);
        NetUtils.httpPost("https://www.weather-app.example:9000/userpay/weather/userUpdateName?", map, new Callback() {

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                // Reads the field once, so the null check and the send use the same reference even
                // if onDestroy clears the field between them.
                Handler h = handler;
                if (h != null) {
                    Message msg = Message.obtain();
                    msg.what = UPDATE_USER_NAME;
                    // The body is read here, on the callback thread, and only the resulting text
                    // is passed to the handler.
                    msg.obj = response.body().string();
                    h.sendMessage(msg);
                }
            }

            @Override
            public void onFailure(Call call, IOException e) {
                if (handler != null) {
                    // No object is attached, so modifyUserName receives null and shows the retry
                    // message.
                    handler.sendEmptyMessage(UPDATE_USER_NAME);
                }
            }
        });
    }

    /**
     * Trace: a reply with resultStatus 1 reports success and reloads the user info. A reply with
     * resultStatus 0, or with no such key, shows the modify error. A reply that is not valid JSON
     * throws and shows the server error.
     */
    private void modifyUserName(String info) {
        if (TextUtils.isEmpty(info)) {
            showMessage(personalInformationActivity.getString(R.string.server_error_little_retry));
            return;
        }
        try {
            JSONObject tokenJson = new JSONObject(info);
            if (tokenJson.has("resultStatus")) {
                int resultStatus = tokenJson.getInt("resultStatus");
                if (resultStatus == 1) {
                    personalInformationActivity.moidifyNickNameSuccess();
                    UserUtils.getUserinfo();
                    return;
                }
            }
            showMessage(personalInformationActivity.getString(R.string.modify_error_little_retry));
        } catch (Exception e) {
            showMessage(personalInformationActivity.getString(R.string.server_error));
        }
    }


    public void showMessage(String text) {
        // Uses the application rather than the activity, so the toast does not hold the screen
        // itself.
        Toast.makeText(personalInformationActivity.getApplication(), text, 0).show();
    }
    private void exit() {
        UserUtils.clearUserMessage();
        personalInformationActivity.finish();
    }

    /**
     * After this runs, callbacks still in flight find a null handler and send nothing.
     */
    public void onDestroy() {
        if (handler != null) {
            handler.removeCallbacksAndMessages(null);
        }
        handler = null;
        personalInformationActivity = null;
    }
}
