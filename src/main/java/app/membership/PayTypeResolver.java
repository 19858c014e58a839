/*
 * Turns the remote PAY_TYPE string into a PayDialog.PayType by looking for the weixin and ali
 * tokens. For example, "weixin_ali" gives ALL, "ali" gives ALI, and a null, empty or unrecognised
 * value gives NULL.
 */
package app.membership;

import android.text.TextUtils;

import app.weather.ui.RemoteConfig;
import com.lu.base.BaseApplication;
import com.lu.pay.PayDialog;

public class PayTypeResolver {

    public static volatile PayTypeResolver instance = null;
    /**
     * Passed to String.split, so it is read as a regular expression.
     */
    public String separator = "_";
    public String weixinKey = "weixin";
    public String aliKey = "ali";

    public static PayTypeResolver getInstance() {
        if (instance == null) {
            synchronized (PayTypeResolver.class) {
                if (instance == null) {
                    instance = new PayTypeResolver();
                }
            }
        }
        return instance;
    }

    public PayDialog.PayType getPayType() {
        boolean weixinEnabled = false;
        boolean aliEnabled = false;
        String value = RemoteConfig.getValue(
                BaseApplication.getAppContext(),
                "PAY_TYPE"
        );
        if (!TextUtils.isEmpty(value)) {
            if (value.contains(separator)) {
                String[] values = value.split(separator);
                for (int i = 0, len = values.length; i < len; i++) {
                    String item = values[i];
                    // Once a token is found its flag stays true; without this guard a later item
                    // would reset it to false.
                    if (!weixinEnabled) {
                        weixinEnabled = weixinKey.equals(item);
                    }
                    if (!aliEnabled) {
                        aliEnabled = aliKey.equals(item);
                    }
                }
            } else {
                // With no separator the whole value must equal one key exactly, so "weixinali"
                // enables neither.
                weixinEnabled = weixinKey.equals(value);
                aliEnabled = aliKey.equals(value);
            }
        }
        if (weixinEnabled && aliEnabled) {
            return PayDialog.PayType.ALL;
        }
        if (weixinEnabled) {
            return PayDialog.PayType.WEIXIN;
        }
        if (aliEnabled) {
            return PayDialog.PayType.ALI;
        }
        return PayDialog.PayType.NULL;
    }
}
