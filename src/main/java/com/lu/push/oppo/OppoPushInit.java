/*
 * Initializes the Heytap push SDK and, if the device supports push, registers with the given app
 * key and secret. Only the onRegister callback acts on the result. A zero code with a non-empty id
 * stores that id in ManufacturerPush. When UMPushHelpr.isUmpush() is true, the id is also
 * forwarded to the Umeng notification manager as an OPPO token.
 */
package com.lu.push.oppo;

import android.content.Context;
import android.text.TextUtils;

import com.heytap.msp.push.HeytapPushManager;
import com.heytap.msp.push.callback.ICallBackResultService;
import com.lu.base.BaseApplication;
import com.lu.push.ManufacturerPush;
import com.lu.push.umeng.UMPushHelpr;
import com.lu.utils.LogUtil;
import com.lu.utils.MyExceptionHandler;

import org.android.agoo.control.NotifManager;

public class OppoPushInit {

    public static void init(String appKey,String appSecret)  {
        try {
            LogUtil.i("oppo推送 初始化");
            // SDK init runs before isSupportPush and register, which use the same application
            // context. Any exception from these three calls is caught below and only logged, so
            // init never throws to its caller.
            HeytapPushManager.init(BaseApplication.getContext(), true);
            if (HeytapPushManager.isSupportPush(BaseApplication.getContext())){
                HeytapPushManager.register(BaseApplication.getContext(), appKey, appSecret, new ICallBackResultService() {
                    @Override
                    public void onRegister(int i, String s, String s1, String s2) {
                        // Only code 0 counts as success. The id is saved and reported only when
                        // non-empty, while the debug log runs for an empty id too.
                        if (i==0){
                            if (!TextUtils.isEmpty(s)){
                                //保存下来
                                ManufacturerPush.getInstance().setRegId(s);
                                if (UMPushHelpr.isUmpush()){
                                    reportTokenToUM(BaseApplication.getContext(),s);
                                }
                            }
                            if (BaseApplication.isDebug()){
                                LogUtil.i("oppo推送 regId:"+s);
                            }
                        }else {
                            if (BaseApplication.isDebug()){
                                LogUtil.i("oppo推送 初始化失败code:"+i+" regId: "+s);
                            }
                        }
                    }

                    @Override
                    public void onUnRegister(int i, String s, String s1) {

                    }

                    @Override
                    public void onSetPushTime(int i, String s) {

                    }

                    @Override
                    public void onGetPushStatus(int responseCode, int status) {

                    }

                    @Override
                    public void onGetNotificationStatus(int responseCode, int status) {

                    }

                    @Override
                    public void onError(int i, String s, String s1, String s2) {

                    }
                });
            }
        } catch (Exception e) {
            LogUtil.i("oppo推送 初始化异常"+MyExceptionHandler.getThrowableDetail(e));
        }
    }

    /**
     * A null context or empty id does nothing. A fresh NotifManager is initialized with the
     * application context and reports the id under the "OPPO_TOKEN" type. Any exception is
     * swallowed, so token reporting cannot disturb registration.
     */
    private static void reportTokenToUM(Context context, String registrationID) {//上报到友盟
        try {
            if (!TextUtils.isEmpty(registrationID) && context != null){
                NotifManager notifManager=new NotifManager();
                notifManager.init(context.getApplicationContext());
                notifManager.reportThirdPushToken(registrationID, "OPPO_TOKEN",true);
            }
        }catch (Exception e){
        }
    }
}
