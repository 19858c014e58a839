/*
 * Listens for Xiaomi push command results and handles only a successful registration. In that case
 * it logs the registration id, which is the first command argument, and stores it in VendorPush.
 */
package com.lu.push.xiaomi.receiver;

import android.content.Context;

import com.xiaomi.mipush.sdk.MiPushClient;
import com.xiaomi.mipush.sdk.MiPushCommandMessage;
import com.xiaomi.mipush.sdk.PushMessageReceiver;

import java.util.List;

import app.push.VendorPush;
import app.util.Logger;

public class XiaomiPushMessageReceiver extends PushMessageReceiver {


    @Override
    public void onCommandResult(Context context, MiPushCommandMessage message) {
        super.onCommandResult(context, message);
        String command = message.getCommand();
        List<String> arguments = message.getCommandArguments();
        if (MiPushClient.COMMAND_REGISTER.equals(command)) {
            // Only result code 0 counts as success here. Failed registrations and every other
            // command are ignored, so any previously stored id stays unchanged.
            if (message.getResultCode() == 0) {
                //mRegId 就是设备对应的regId
                final String mRegId = arguments.get(0);
                Logger.info("xiaomi推送 regId:" + mRegId);

                VendorPush.getInstance().setRegId(mRegId);

            }
        }
    }

}
