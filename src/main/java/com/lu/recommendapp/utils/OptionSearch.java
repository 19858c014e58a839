package com.lu.recommendapp.utils;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

/**
 * Hands a typed keyword to the listener once typing has paused for DELAY ms; each new keyword
 * replaces the one still waiting.
 */
public class OptionSearch extends Handler {

    private static final int MSG_SEARCH = 1;
    private static final long DELAY = 300;

    private IFinishListener listener;

    public interface IFinishListener {
        void getKeyword(String keyword);
    }

    public OptionSearch(Looper looper) {
        super(looper);
    }

    public void setListener(IFinishListener listener) {
        this.listener = listener;
    }

    public void optionSearch(String keyword) {
        removeMessages(MSG_SEARCH);
        sendMessageDelayed(obtainMessage(MSG_SEARCH, keyword), DELAY);
    }

    public void removeOptionSearch() {
        removeMessages(MSG_SEARCH);
    }

    @Override
    public void handleMessage(Message msg) {
        if (msg.what == MSG_SEARCH && listener != null) {
            listener.getKeyword((String) msg.obj);
        }
    }
}
