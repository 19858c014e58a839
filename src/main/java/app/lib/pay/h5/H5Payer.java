package app.lib.pay.h5;

import android.app.Activity;

import app.pay.callback.PayCallback;
import app.weather.common.AppConstants;

/**
 * Stand-in for the WeChat (H5) payment, which this build cannot reach: every payment answers
 * unpaid through PayCallback.onResult, and nothing is charged.
 */
public class H5Payer {

    /** The page the payment is made from (PayDialog sets it). */
    public static String url;

    public static String wxAppId = AppConstants.wxAppId;

    public Activity activity;

    public H5Payer(Activity activity) {
        this.activity = activity;
    }

    public void pay(String payInfo, PayCallback callback) {
        callback.onResult("unpaid");
    }
}
