package com.umeng.umverify;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.umeng.umverify.listener.UMAuthUIControlClickListener;
import com.umeng.umverify.listener.UMTokenResultListener;
import com.umeng.umverify.view.UMAuthRegisterXmlConfig;
import com.umeng.umverify.view.UMAuthUIConfig;

import org.json.JSONException;
import org.json.JSONObject;

/** Stand-in for the Umeng one-tap sign-in (verify) SDK, which no registry serves: no carrier sign-in is available here, so
 * every environment check and token request answers onTokenFailed (not signed in). */
public class UMVerifyHelper {
    /** The SDK's code for "carrier sign-in is out of service". */
    public static final String CODE_UNAVAILABLE = "600013";

    private static final Handler MAIN = new Handler(Looper.getMainLooper());

    private UMTokenResultListener listener;

    private UMVerifyHelper(UMTokenResultListener listener) {
        this.listener = listener;
    }

    public static UMVerifyHelper getInstance(Context context, UMTokenResultListener listener) {
        return new UMVerifyHelper(listener);
    }

    /**
     * Gives a fixed text, not the SDK's version number.
     */
    public static String getUVerifyVersion() {
        return "stand-in";
    }

    /**
     * The info is discarded, though the Umeng SDK needs it before issuing tokens.
     */
    public void setAuthSDKInfo(String info) {
    }

    public void setAuthListener(UMTokenResultListener listener) {
        this.listener = listener;
    }

    /**
     * The type is ignored, whereas the Umeng SDK checks the device and network for it.
     */
    public void checkEnvAvailable(int type) {
        fail("carrier sign-in is not available");
    }

    public void getLoginToken(Context context, int timeout) {
        fail("carrier sign-in is not available");
    }

    public void setAuthUIConfig(UMAuthUIConfig config) {
    }

    public void addAuthRegisterXmlConfig(UMAuthRegisterXmlConfig config) {
    }

    public void removeAuthRegisterXmlConfig() {
    }

    public void removeAuthRegisterViewConfig() {
    }

    public void setUIClickListener(UMAuthUIControlClickListener listener) {
    }

    public void quitLoginPage() {
    }

    private void fail(String message) {
        final UMTokenResultListener target = listener;
        if (target == null) {
            return;
        }
        JSONObject json = new JSONObject();
        try {
            json.put("code", CODE_UNAVAILABLE).put("msg", message);
        } catch (JSONException e) {
            throw new IllegalStateException(e);
        }
        final String result = json.toString();
        MAIN.post(() -> target.onTokenFailed(result));
    }
}
