/*
 * Application subclass that puts itself into a static context at onCreate for code without a
 * Context of its own. It forces every Resources it returns to font scale 1, installs Glide as the
 * image loader delegate, configures LiveEventBus, and swallows unhandled RxJava errors. Static
 * flags for debug mode, initialization and new users are only stored and read here.
 */
package com.lu.base;

import android.content.Context;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.os.Build;

import androidx.multidex.MultiDexApplication;

import app.config.CacheDirHolder;
import app.receiver.ResultCallback;
import device.oaid.OaidHelper;
import app.image.GlideImageLoader;
import app.image.ImageLoaderProxy;
import app.image.UniversalImageLoader;
import app.util.ProcessInfo;
import com.jeremyliao.liveeventbus.LiveEventBus;
import com.jeremyliao.liveeventbus.core.Config;
import com.lu.ashionweather.utils.FileUtils;

import io.reactivex.functions.Consumer;
import io.reactivex.plugins.RxJavaPlugins;

public class BaseApplication extends MultiDexApplication {
    /**
     * Null until onCreate runs; getAppContext, getContext and getInstance all return it.
     */
    public static Context appContext;
    public String uniqueId;
    public static boolean initialized;
    public static boolean debugMode;
    public static boolean newUser;

    /**
     * Changes the configuration in place and pushes it back into the Resources; any exception is
     * ignored and the same Resources is returned either way.
     */
    public static Resources normalizeFontScale(Resources resources) {
        try {
            Configuration config = resources.getConfiguration();
            if (config.fontScale != 1.0f) {
                config.fontScale = 1.0f;
                resources.updateConfiguration(config, resources.getDisplayMetrics());
            }
        } catch (Exception exception) {
        }
        return resources;
    }

    public static Context getAppContext() {
        return appContext;
    }

    public static Context getContext() {
        return appContext;
    }

    public static BaseApplication getInstance() {
        return (BaseApplication) appContext;
    }

    public static boolean isDebug() {
        return debugMode;
    }

    public static boolean isNewUser() {
        return newUser;
    }

    public static void setIsNewUser(boolean isNewUser) {
        newUser = isNewUser;
    }

    /** The agreement shows to a new user only: it marks the user new, as StartPermission does with setIsNewUser. */
    public static void setAgreementShowing(boolean showing) {
        if (showing) {
            newUser = true;
        }
    }

    public static boolean isInitialized() {
        return initialized;
    }

    public static boolean isDebugMode() {
        return debugMode;
    }

    public static void setDebugMode(boolean debugMode) {
        BaseApplication.debugMode = debugMode;
    }

    /**
     * On Android Q and later it fetches the OAID and does not call the callback; on earlier
     * versions it calls the callback immediately when one is given.
     */
    public void requestStoragePermission(ResultCallback callBack) {
        if(Build.VERSION.SDK_INT>= Build.VERSION_CODES.Q) {
            OaidHelper.getInstance().fetchOaid();
        } else if(callBack != null) {
            callBack.onResult();
        }
    }

    public void initImageCache() {
        try {
            // Any failure while setting up the image cache is ignored.
            String keyDir = "fingerFly/app/downloads/";
            UniversalImageLoader.init(FileUtils.getDiskCacheDir(getApplicationContext(), keyDir + "/imageCache"), this);
        } catch(Exception e) {

        }
    }

    /**
     * Gives LiveEventBus the application context and turns its logging off.
     */
    public final void initImageLoader() {
        Config busBuilder = LiveEventBus.config();
        busBuilder.setContext(this);
        busBuilder.enableLogger(false);
    }

    @Override
    public Resources getResources() {
        return normalizeFontScale(super.getResources());
    }

    /**
     * Without a handler, RxJava passes undeliverable errors to the thread's uncaught exception
     * handler, which can crash the app.
     */
    public final void initRxErrorHandler() {
        // 忽略 RxJava 中未处理的异常
        RxJavaPlugins.setErrorHandler(new Consumer<Throwable>() {
            @Override
            public void accept(Throwable throwable) throws Exception {

            }
        });
    }

    public void setInitialized(boolean initialized) {
        BaseApplication.initialized = initialized;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        // Assigned before the initializers below so that any of them calling getAppContext sees a
        // non-null context.
        appContext = this;
        uniqueId = ProcessInfo.getProcessName();
        CacheDirHolder.getInstance().init(this);
        ImageLoaderProxy.setDelegate(new GlideImageLoader());
        initImageLoader();
        initRxErrorHandler();
    }
}
