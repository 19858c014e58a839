/*
 * Lazily works out one app root directory path: the parent of the external cache directory or,
 * when that is null, of the internal cache directory, plus a trailing slash. A single lazily
 * created instance holds it. init runs the lookup at most once under double-checked locking on the
 * class. The getters call check, which falls back to BaseApplication's context when init was never
 * called.
 */
package com.lu;

import android.content.Context;

import com.lu.base.BaseApplication;

import java.io.File;

public class FileManager {
    private static FileManager INSTANCE;
    private volatile boolean init;
    private String appRootPath;

    public static FileManager getInstance() {
        if (INSTANCE == null) {
            synchronized (FileManager.class) {
                if (INSTANCE == null) {
                    INSTANCE = new FileManager();
                }
            }
        }
        return INSTANCE;
    }

    private FileManager() {

    }

    public void init(Context context) {
        if (!init) {
            synchronized (FileManager.class) {
                if (!init) {
                    // The flag is set after setup, so no thread sees it before the path is
                    // assigned; a failed setup is never retried and appRootPath stays null.
                    initInternal(context);
                    init = true;
                }
            }

        }

    }

    private void initInternal(Context context) {
        try {
            if (context.getExternalCacheDir() != null) {
                appRootPath = context.getExternalCacheDir().getParent() + "/";
            } else {
                if (context.getCacheDir() != null) {
                    appRootPath = context.getCacheDir().getParent() + "/";
                }
            }
        } catch (Exception e) {

        }

    }

    public String getAppRootPath() {
        check();
        return appRootPath;
    }


    public File getAppRootFile(){
        check();
        // When the lookup left the path null, new File throws NullPointerException, whereas
        // getAppRootPath just returns null.
        return new File(appRootPath);
    }

    private void check() {
        if (!init) {
            init(BaseApplication.getContext());
        }
    }
}
