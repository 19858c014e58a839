/*
 * Broadcast receiver that registers the app with WeChat, using the app id held in H5Payer, on
 * every broadcast it receives. The intent's action and extras are never read.
 */
package com.lu.pay.wxpay;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import app.lib.pay.h5.H5Payer;

/**
 * 将APP注册到微信
 */
public class AppRegister extends BroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) { final IWXAPI msgApi = WXAPIFactory.createWXAPI(context, null);
        // 将该app注册到微信
        msgApi.registerApp(H5Payer.wxAppId);
    }
}
