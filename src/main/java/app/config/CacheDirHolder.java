/*
 * Lazily resolves one cache root path for the process and remembers it, through a double-checked
 * singleton. getCacheFile and getCachePath initialize from the application context on first use;
 * an explicit init with another Context takes effect only if it runs first.
 */
package app.config;

import android.content.Context;

import com.lu.base.BaseApplication;

import java.io.File;

/**
 * 缓存根目录一般情况不会变，因此可以在Application中初始化,
 * 注意，如果没手动初始化，则会自动根据应用上下文进行初始化.
 */
public class CacheDirHolder {

    public String cacheDirPath;
    public volatile boolean isInitialized = false;
    public static CacheDirHolder instance;

    public static CacheDirHolder getInstance() {
        if (instance == null) {
            synchronized (CacheDirHolder.class) {
                if (instance == null) {
                    instance = new CacheDirHolder();
                }
            }
        }
        return instance;
    }

    public final void ensureInitialized() {
        if (!isInitialized) {
            init(BaseApplication.getAppContext());
        }
    }

    public File getCacheFile() {
        ensureInitialized();
        return new File(cacheDirPath);
    }

    public String getCachePath() {
        ensureInitialized();
        return cacheDirPath;
    }

    public void init(Context context) {
        // The flag is checked again inside the lock so that racing threads resolve the path once;
        // it is volatile, so other threads see it once it is set.
        if (!isInitialized) {
            synchronized (CacheDirHolder.class) {
                if (!isInitialized) {
                    resolveCacheDir(context);
                    isInitialized = true;
                }
            }
        }
    }

    /**
     * Takes the parent of the external cache dir, falling back to the internal one, and adds "/":
     * a cache dir /a/b/cache gives "/a/b/". If both are null or a call throws, the path stays null
     * while the flag is still set, so resolution is never retried.
     */
    public final void resolveCacheDir(Context context) {
        try {
            if (context.getExternalCacheDir() != null) {
                cacheDirPath = context.getExternalCacheDir().getParent() + "/";
            } else if (context.getCacheDir() != null) {
                cacheDirPath = context.getCacheDir().getParent() + "/";
            }
        } catch (Exception ignored) {

        }
    }

}
