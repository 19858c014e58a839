package com.lu.figerflyads.utils;

import android.content.Context;
import android.text.TextUtils;

import com.lu.base.BaseApplication;
import com.lu.utils.SharedPreferenceUtils_Pref;
import com.tencent.mm.opensdk.modelbiz.WXLaunchMiniProgram;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

/**
 * 小程序打开工具类
 */
public class WXLaunchMiniProgramUtils {

    public static boolean tryOpenWxLaunchMiniProgram(String landUrl) {
        if (!TextUtils.isEmpty(landUrl) && landUrl.startsWith("wxminiprogram://")) {
            String WX_APP_KEY_ID = SharedPreferenceUtils_Pref.getString(BaseApplication.getContext(), "WX_APP_KEY_ID", "");
            if (!TextUtils.isEmpty(WX_APP_KEY_ID)) {
                landUrl = landUrl.substring("wxminiprogram://".length());
                String[] temp = landUrl.split("::");
                return startWXLaunchMiniProgram(BaseApplication.getContext(), WX_APP_KEY_ID, temp[0], temp.length > 1 ? temp[1] : "");
            }
        }
        // Reached when the link is empty, uses another scheme, or no app id has been saved.
        return false;
    }

    /**
     * @param appKeyId         appKeyId
     * @param userGhId         userGhId
     * @param miniProgramRoute miniProgramRoute
     */
    public static boolean startWXLaunchMiniProgram(Context context, String appKeyId, String userGhId, String miniProgramRoute) {
        try {
            IWXAPI api = WXAPIFactory.createWXAPI(context, appKeyId);
            WXLaunchMiniProgram.Req req = new WXLaunchMiniProgram.Req();
            req.userName = userGhId; // 填小程序原始id
            req.path = miniProgramRoute;                  // 拉起小程序页面的可带参路径，不填默认拉起小程序首页
            req.miniprogramType = WXLaunchMiniProgram.Req.MINIPTOGRAM_TYPE_RELEASE ;// 可选打开 开发版，体验版和正式版
            api.sendReq(req);
            // True means only that building and sending the request threw nothing; the return
            // value of sendReq is not checked.
            return true;
        } catch (Exception e) {
            return false;
        }
    }

}
