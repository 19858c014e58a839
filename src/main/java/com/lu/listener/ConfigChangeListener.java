/*
 * Spreads read-mode, text-size and web-view configuration changes through the app.
 * registerReceiver subscribes to two LiveEventBus keys tied to the owner's lifecycle and calls
 * whichever listener is non-null. The static senders either post to the bus or send a local
 * broadcast. The observers ignore the posted value, so the integers carry no meaning to them.
 */
package com.lu.listener;

import android.content.Context;

import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.Observer;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.jeremyliao.liveeventbus.LiveEventBus;
import com.lu.base.BaseApplication;
import com.lu.textsize.TextSizeManager;

public class ConfigChangeListener {


    /**
     * Lifecycle owner used for both subscriptions; the observers follow its lifecycle, which is
     * why this class has no explicit unregister.
     */
    private LifecycleOwner mOwner;

    public interface ReadModeListener {
        void onChangeReadMode();
    }

    public interface TextSizeListener {
        void onChangeTextSize();
    }

    public ConfigChangeListener(LifecycleOwner owner) {
        this.mOwner = owner;
    }

    /**
     * Either listener may be null; its key is still observed, but nothing is called when an event
     * arrives.
     */
    public void registerReceiver(final ReadModeListener mReadModeListener, final TextSizeListener mTextSizeListener) {

        LiveEventBus
                .get("CONFIG_READ_MODE_CHANGE", Integer.class)
                .observe(mOwner, new Observer<Integer>() {
                    @Override
                    public void onChanged(Integer action) {

                        if (mReadModeListener != null) {
                            mReadModeListener.onChangeReadMode();
                        }
                    }
                });

        LiveEventBus
                .get("CONFIG_TEXT_SIZE_CHANGE", Integer.class)
                .observe(mOwner, new Observer<Integer>() {
                    @Override
                    public void onChanged(Integer action) {
                        if (mTextSizeListener != null) {
                            mTextSizeListener.onChangeTextSize();
                        }
                    }
                });
    }

    public static void sendActionIsChanceMode() {
        LiveEventBus.get("READ_MODE_CHANGE").post(1);
    }

    public static void sendActionIsChanceTextSize() {
        // The text-size setting is reloaded into TextSizeManager before posting, so observers
        // reacting to the event find the new value already loaded.
        TextSizeManager.loadTextSizeType(BaseApplication.getContext());
        LiveEventBus.get("CONFIG_TEXT_SIZE_CHANGE").post(2);
    }

    public static void sendActionIsWebViewConfig(Context context) {
        // Fully qualified because the nested Intent interface shadows android.content.Intent
        // inside this class.
        android.content.Intent isWebViewConfig = new android.content.Intent();
        isWebViewConfig.setAction(Intent.ACTION_IS_WEBVIEW_CONFIG);
        // A local broadcast reaches only receivers registered with LocalBroadcastManager in this
        // process.
        LocalBroadcastManager.getInstance(context).sendBroadcast(isWebViewConfig);
    }

    public interface Intent {
        String ACTION_IS_CHANCE_READ_MODE = "IS_CHANCE_MODE";

        String ACTION_IS_CHANCE_TEXT_SIZE = "IS_CHANCE_SIZE";

        String ACTION_IS_REFRESH_UI_CASE_READ_MODE = "IS_REFRESH_UI_CASE_READ_MODE";

        String ACTION_IS_REFRESH_UI_CASE_TEXT_SIZE = "IS_REFRESH_UI_CASE_TEXT_SIZE";

        String ACTION_IS_WEBVIEW_CONFIG = "IS_WEBVIEW_CONFIG";
    }


}
