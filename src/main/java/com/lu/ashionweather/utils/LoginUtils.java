/*
 * Drives phone-number login for a LoginActivity: getVerifyCode requests a verification code,
 * toLogin posts that code back, and both go through the static httpPost on a shared OkHttpClient.
 * OkHttp callbacks run off the main thread, so they only forward the raw body to the Handler. The
 * Handler dispatches on what to doGetVerifyCodeMessage or doLoginMessage, which update the
 * activity. The client is created lazily by the first httpPost and toLogin refuses to proceed
 * while it is null, so the verify-code request must come first. onDestroy drops pending messages,
 * the client and the activity reference.
 */
package com.lu.ashionweather.utils;

import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;

import com.lu.ashionweather.MyApplication;
import com.lu.ashionweather.R;
import com.lu.ashionweather.activity.LoginActivity;
import app.util.NetworkUtils;
import com.lu.utils.DeviceUtil;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Cookie;
import okhttp3.CookieJar;
import okhttp3.FormBody;
import okhttp3.HttpUrl;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

import org.json.JSONObject;

/**
 * 登陆的一些工具类
 */
public class LoginUtils {

    /**
     * Static and shared by every instance; its cookie jar carries the session from the verify-code
     * call to the login call.
     */
    private static OkHttpClient mOkHttpClient;
    private LoginActivity loginActivity;
    private final int GET_VERIFY_CODE = 0;
    private final int TO_LOGIN = GET_VERIFY_CODE + 1;
    /**
     * The no-argument Handler binds to the Looper of the thread that constructs LoginUtils, which
     * must therefore be the main thread for the activity updates below.
     */
    private Handler handler = new Handler(){
        @Override
        public void handleMessage(Message msg) {
            // Messages that arrive after onDestroy cleared the activity are dropped.
            if(null == loginActivity){
                return;
            }
            switch (msg.what){
                case GET_VERIFY_CODE:
                    doGetVerifyCodeMessage((String)msg.obj);
                    break;
                case TO_LOGIN:
                    doLoginMessage((String)msg.obj);
                    break;
            }
        }
    };

    public LoginUtils(LoginActivity loginActivity) {
        this.loginActivity = loginActivity;
    }

    /**
     * 获取验证码
     * @param phoneNumber phoneNumber
     * */
    public void getVerifyCode(String phoneNumber){
        // A null or empty number is ignored and no message is shown.
        if(!TextUtils.isEmpty(phoneNumber)){
            if (checkPhoneNumberIsError(phoneNumber)) {
                if(null != loginActivity){
                    loginActivity.showMessage(loginActivity.getString(R.string.phone_number_style_error));
                }
            }else{
                if(loginActivity != null){
                    // Set before the request is sent; every path in doGetVerifyCodeMessage except
                    // the success case sets it back to false.
                    loginActivity.setDynamicViewStatus(true);
                }
                httpPost("https://api.weatherservice.example:9000/userpay/weather/getVerifyCode?",getEntitys(phoneNumber), new Callback() {
                    @Override
                    public void onFailure(Call call, IOException e) {
                        if(null != handler){
                            // An empty message has a null obj, which doGetVerifyCodeMessage treats
                            // like an empty body: a retry message is shown and the view is
                            // re-enabled.
                            handler.sendEmptyMessage(GET_VERIFY_CODE);
                        }
                    }

                    @Override
                    public void onResponse(Call call, Response response) throws IOException {
                        // Copied to a local because onDestroy can null the field on the main
                        // thread while this runs on an OkHttp thread.
                        Handler h = handler;
                        if(null != h){
                            Message message = Message.obtain();
                            message.what = GET_VERIFY_CODE;
                            // string() reads and closes the body here on the background thread, so
                            // only the text crosses over to the Handler.
                            message.obj = response.body().string();
                            h.sendMessage(message);
                        }
                    }
                });
            }
        }
    }




    /**
     * 登陆
     * @param pass password
     * @param phoneNumber phoneNumber
     * */
    public void toLogin(String pass,String phoneNumber){
        // The checks run in this order and the first failing one picks the message; unlike
        // getVerifyCode, this path dereferences loginActivity without a null check.
        if(TextUtils.isEmpty(pass)||TextUtils.isEmpty(phoneNumber)){
            loginActivity.showMessage(loginActivity.getString(R.string.phone_passwor_not_null));
        }else if(checkPhoneNumberIsError(phoneNumber)){
            loginActivity.showMessage(loginActivity.getString(R.string.phone_number_style_error));
        }else if(checkPasswordIsError(pass)){
            loginActivity.showMessage(loginActivity.getString(R.string.passwor_error_style));
        }else if(null == mOkHttpClient){
            loginActivity.showMessage(loginActivity.getString(R.string.get_password));
        }else if(!NetworkUtils.isNetworkConnected(MyApplication.getContextObject())){
            loginActivity.showMessage(loginActivity.getString(R.string.net_error));
        }else{
            loginActivity.setLoginViewStatus(true);
            toLogin("https://api.weatherservice.example:9000/userpay/weather/userLogin?",pass,phoneNumber);
        }
    }

    /**
     * Same callback shape as the verify-code request, but tagged TO_LOGIN so the Handler routes
     * the body to doLoginMessage.
     */
    private void toLogin(String urlLogin , String pass,String phoneNumber){
        httpPost(urlLogin, getLoginEntitys(pass, phoneNumber), new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                if(null != handler){
                    handler.sendEmptyMessage(TO_LOGIN);
                }
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                Handler h = handler;
                if(null != h){
                    Message message = Message.obtain();
                    message.what = TO_LOGIN;
                    message.obj = response.body().string();
                    h.sendMessage(message);
                }
            }
        });
    }

    /**
     * build the request parameters
     * @param phoneNumber phoneNumber
     * */
    private  HashMap<String , String> getEntitys(String phoneNumber){
        HashMap<String , String> hashMap = new HashMap<>();
        hashMap.put("telphone" , phoneNumber);
        return hashMap;
    }

    /***
     *  build the login request parameters
     * @param pass the verify code
     * */
    private HashMap<String , String> getLoginEntitys(String pass,String phoneNumber){
        HashMap<String , String> hashMap = new HashMap<>();
        // The version code is an int, appended to "" so it fits the String map.
        hashMap.put("version" , Utils.getVersionCode(MyApplication.getContextObject())+"");
        hashMap.put("versionName" , Utils.getVersionName(MyApplication.getContextObject()));
        hashMap.put("telphone" , phoneNumber);
        hashMap.put("verifyCode",pass);
        hashMap.put("client","Android");
        // Manufacturer and model joined with "_".
        hashMap.put("os",DeviceUtil.getMobileFactureName()+"_"+DeviceUtil.getMobileName());
        hashMap.put("osVer",DeviceUtil.getMobileVersion());
        hashMap.put("deviceID",DeviceUtil.getIMEI(MyApplication.getContextObject()));
        return hashMap;
    }


    private void doGetVerifyCodeMessage(String response){
        if(TextUtils.isEmpty(response)){
            loginActivity.showMessage(loginActivity.getString(R.string.little_retry));
            loginActivity.setDynamicViewStatus(false);
        }else{
            try{
                JSONObject jsonObject = new JSONObject(response);
                // resultStatus 1 starts the resend countdown and the rate-limit exceptionCode gets
                // its own message. Anything else, including JSON that fails to parse, falls
                // through to the generic retry path below.
                if(jsonObject.has("resultStatus") && 1 == jsonObject.getInt("resultStatus")){
                    loginActivity.startDownTimer();
                    return;
                }else if(jsonObject.has("exceptionCode") && "isv.BUSINESS_LIMIT_CONTROL".equals(jsonObject.getString("exceptionCode"))){
                    loginActivity.showMessage(loginActivity.getString(R.string.login_timer_ismore_little_retry));
                    loginActivity.setDynamicViewStatus(false);
                    return ;
                }
            }catch (Exception e){}
            loginActivity.showMessage(loginActivity.getString(R.string.little_retry));
            loginActivity.setDynamicViewStatus(false);
        }
    }

    private void doLoginMessage(String response){
        if(TextUtils.isEmpty(response)){
            loginActivity.showMessage(loginActivity.getString(R.string.little_retry));
            loginActivity.setLoginViewStatus(false);
        }else {
            try{
                JSONObject jsonObject = new JSONObject(response);
                if(jsonObject.has("resultStatus")){
                    // Success needs resultStatus 1 and a resultMsg, which UserUtils saves before
                    // the activity closes. Otherwise a server exceptionMsg is shown as is, and
                    // missing fields or bad JSON fall through to the generic retry message.
                    if(1 == jsonObject.getInt("resultStatus") && jsonObject.has("resultMsg")){
                        UserUtils.saveUserMessage(jsonObject.getString("resultMsg"));
                        loginActivity.finish();
                        return;
                    }else if(jsonObject.has("exceptionMsg")){
                        loginActivity.showMessage(jsonObject.getString("exceptionMsg"));
                        loginActivity.setLoginViewStatus(false);
                        return;
                    }
                }

            }catch (Exception e){}
            loginActivity.showMessage(loginActivity.getString(R.string.little_retry));
            loginActivity.setLoginViewStatus(false);
        }
    }

    public void onDestroy(){
        if(null != handler){
            // A null token removes all pending callbacks and messages, so no late response reaches
            // the activity.
            handler.removeCallbacksAndMessages(null);
            handler = null;
        }

        // Resetting the static client also discards its cookie jar, so the next login needs a new
        // verify-code request.
        mOkHttpClient = null;
        loginActivity = null;
    }


    public static boolean checkPhoneNumberIsError(String number){
        // A number is accepted only if it is exactly 11 characters and starts with '1'; digits are
        // not checked, so "1abcdefghij" passes.
        return TextUtils.isEmpty(number)||number.length()!=11||!number.startsWith("1");
    }

    private boolean checkPasswordIsError(String number){
        // Only the length is limited: 1 to 6 characters pass and anything longer fails.
        return TextUtils.isEmpty(number)||number.length()>6;
    }



    public static void httpPost(String url , HashMap<String, String> entitys , Callback callback) {
        // Any exception here, such as an unparsable URL, is swallowed, and the callback is then
        // never invoked.
        try {
            // Created without synchronization on first use and reused by every later call from any
            // instance.
            if (null == mOkHttpClient) {
                // cookies are kept per client so the login call reuses the verify-code session
                mOkHttpClient = new OkHttpClient.Builder().cookieJar(new CookieJar() {
                    // Keyed by the full HttpUrl; each response replaces the list saved for its
                    // URL.
                    private final HashMap<HttpUrl, List<Cookie>> cookieStore = new HashMap<HttpUrl, List<Cookie>>();

                    @Override
                    public void saveFromResponse(HttpUrl url, List<Cookie> cookies) {
                        cookieStore.put(url, cookies);
                    }

                    @Override
                    public List<Cookie> loadForRequest(HttpUrl url) {
                        // Every request, whatever its URL, gets the cookies saved from the
                        // verify-code URL, so the login call sends that session; an empty list is
                        // returned before any such response.
                        List<Cookie> cookies = cookieStore.get(HttpUrl.parse("https://api.weatherservice.example:9000/userpay/weather/getVerifyCode?"));
                        return cookies != null ? cookies : new ArrayList<Cookie>();
                    }
                }).build();
            }
            Request request = null;
            FormBody formBody = null;
            // Null or empty parameters build a request with no body, which OkHttp sends as a GET
            // instead of a POST.
            if (entitys != null && entitys.size() > 0) {
                FormBody.Builder builder = new FormBody.Builder();
                Iterator<Map.Entry<String, String>> iter = entitys.entrySet().iterator();
                while (iter.hasNext()) {
                    Map.Entry<String, String> entry = iter.next();
                    String key = entry.getKey();
                    String val = entry.getValue();
                    // FormBody.Builder form-encodes both names and values.
                    builder.add(key, val);
                }
                formBody = builder.build();
            }

            if(null != formBody){
                request = new Request.Builder().url(url).post(formBody).build();
            }else{
                request = new Request.Builder().url(url).build();
            }

            Call call = mOkHttpClient.newCall(request);
            // enqueue returns at once, and the callback later runs on an OkHttp worker thread.
            call.enqueue(callback);

        } catch (Exception e) {}
    }
}
