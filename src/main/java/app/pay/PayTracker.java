/*
 * Static helpers that send login, payment-submit and payment-finish events through AnalyticsUtil.
 * The payment events carry user id, order id, a fixed item label and an amount. Another helper
 * reads the device's line-1 phone number.
 */
package app.pay;

import android.content.Context;
import android.telephony.TelephonyManager;

import java.util.Map;

import app.stat.AnalyticsUtil;
import app.util.MapUtils;

public class PayTracker {

    public static void sendLoginEvent(Context ctx,String userid){
        Map<String,String> params = MapUtils.createHashMap(1);
        params.put("userid",userid);
        AnalyticsUtil.onEventWithMap(ctx,"__login",params);
    }

    /**
     * PayController passes the goods id as orderId and the goods price as amount.
     */
    public static void sendSubmitEvent(Context ctx,String userid,String orderId,String amt){
        Map<String,String> params = MapUtils.createHashMap(4);
        params.put("userid",userid);
        params.put("orderid",orderId);
        // Fixed item label, the same in the finish event.
        params.put("item","购买会员");
        params.put("amount",amt);
        AnalyticsUtil.onEventWithMap(ctx,"__submit_payment",params);
    }

    /**
     * Same fields as the submit event, under a different event name.
     */
    public static void sendFinishEvent(Context ctx,String userid,String orderId,String amt){
        Map<String,String> params = MapUtils.createHashMap(4);
        params.put("userid",userid);
        params.put("orderid",orderId);
        params.put("item","购买会员");
        params.put("amount",amt);
        AnalyticsUtil.onEventWithMap(ctx,"__finish_payment",params);
    }

    /**
     *
     * @param context 上下文对象
     * @return
     */
    public static String getPhoneNumber(Context context) {

        TelephonyManager tm = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);

        String NativePhoneNumber=null;

        // Returns whatever TelephonyManager.getLine1Number gives, which can be null or empty when
        // the SIM does not expose a number.
        NativePhoneNumber=tm.getLine1Number();

        return NativePhoneNumber;
    }
}
