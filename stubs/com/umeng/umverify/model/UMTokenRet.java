package com.umeng.umverify.model;

import org.json.JSONException;
import org.json.JSONObject;

/** Stand-in for the Umeng one-tap sign-in (verify) SDK, which no registry serves: the result the SDK reports as JSON text. */
public class UMTokenRet {
    private String code;
    private String msg;
    private String token;

    public static UMTokenRet fromJson(String json) {
        UMTokenRet ret = new UMTokenRet();
        try {
            JSONObject obj = new JSONObject(json);
            ret.code = obj.optString("code");
            ret.msg = obj.optString("msg");
            ret.token = obj.optString("token");
        } catch (JSONException e) {
            ret.code = "";
        }
        return ret;
    }

    public String getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }

    public String getToken() {
        return token;
    }
}
