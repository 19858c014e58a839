/*
 * Reports to the shared listener dispatcher that night-mode processing finished for the window
 * given at construction, passing that window id and the caller's method arguments in the message's
 * data bundle.
 */
package com.uc.image.message;

import android.os.Bundle;
import android.os.Message;

import com.uc.base.MessageCodes;
import com.uc.jsbridge.ListenerHolder;

public final class NightProcessNotifier {
    private int windowId;

    public NightProcessNotifier(int windowId) {
        this.windowId = windowId;
    }

    public final void nigthProcessFinished(String methodArgs) {
        Message message = Message.obtain();
        message.what = MessageCodes.NIGHT_PROCESS_FINISHED;
        Bundle data = message.getData();
        data.putInt("windowId", windowId);
        data.putString("method_args", methodArgs);
        ListenerHolder.DISPATCHER.notifyListener(message);
    }
}
