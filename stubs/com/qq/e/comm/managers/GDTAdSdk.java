package com.qq.e.comm.managers;

import android.content.Context;

import com.qq.e.ads.dfa.GDTAppDialogClickListener;

/** Stand-in for the Tencent GDT ad SDK (com.qq.e), which no registry serves: start succeeds (ads then fail to load one by one). */
public class GDTAdSdk {
    private static final GDTAdManager MANAGER = new GDTAdManager();

    public static void initWithoutStart(Context context, String appId) {
    }

    public static void start(OnStartListener listener) {
        if (listener != null) {
            listener.onStartSuccess();
        }
    }

    public static GDTAdManager getGDTAdManger() {
        return MANAGER;
    }

    public interface OnStartListener {
        void onStartSuccess();

        void onStartFailed(Exception e);
    }

    /** Holds no downloaded app to open or install, so it shows no dialog and answers 0. */
    public static class GDTAdManager {
        public int showOpenOrInstallAppDialog(GDTAppDialogClickListener listener) {
            return 0;
        }
    }
}
