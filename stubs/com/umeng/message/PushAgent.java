/*
 * The handlers set here are only stored and never called, whereas the Umeng SDK calls them when a
 * message arrives or a notification is tapped.
 */
package com.umeng.message;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.umeng.message.api.UPushRegisterCallback;
import com.umeng.message.api.UPushTagCallback;
import com.umeng.message.common.inter.ITagManager;

import java.util.ArrayList;
import java.util.List;

/** Stand-in for the Umeng push SDK, which no registry serves: there is no push service here, so
 * register answers onFailure, tag calls answer "not successful", and no message arrives. */
public class PushAgent {
    private static final Handler MAIN = new Handler(Looper.getMainLooper());
    private static final PushAgent INSTANCE = new PushAgent();
    private static final String NOT_AVAILABLE = "push service is not available";

    private final TagManager tagManager = new TagManager();
    private UmengMessageHandler messageHandler;
    private UmengNotificationClickHandler notificationClickHandler;

    public static PushAgent getInstance(Context context) {
        return INSTANCE;
    }

    public static void setup(Context context, String appKey, String messageSecret) {
    }

    public void onAppStart() {
    }

    public void setPullUpEnable(boolean enable) {
    }

    public void setResourcePackageName(String packageName) {
    }

    public void setDisplayNotificationNumber(int number) {
    }

    public void setMessageHandler(UmengMessageHandler handler) {
        messageHandler = handler;
    }

    public void setNotificationClickHandler(UmengNotificationClickHandler handler) {
        notificationClickHandler = handler;
    }

    public void register(UPushRegisterCallback callback) {
        if (callback != null) {
            MAIN.post(() -> callback.onFailure("-1", NOT_AVAILABLE));
        }
    }

    public TagManager getTagManager() {
        return tagManager;
    }

    public static class TagManager {
        public void addTags(UPushTagCallback<ITagManager.Result> callback, String... tags) {
            fail(callback, new ITagManager.Result());
        }

        public void deleteTags(UPushTagCallback<ITagManager.Result> callback, String... tags) {
            fail(callback, new ITagManager.Result());
        }

        public void getTags(UPushTagCallback<List<String>> callback) {
            fail(callback, new ArrayList<>());
        }

        private static <T> void fail(UPushTagCallback<T> callback, T result) {
            if (callback != null) {
                MAIN.post(() -> callback.onMessage(false, result));
            }
        }
    }
}
