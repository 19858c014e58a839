/*
 * Static helpers for the promotion code: copying a stream, decoding a cached image, building the
 * cache file path for a URL, opening a promoted app for download, and setting a runtime flag by
 * reflection.
 */
package com.lu.recommendapp.promotion;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import com.lu.FileManager;
import com.lu.autoupdate.utils.UmengUtils;
import com.lu.feedback.util.MarketUtil;
import com.lu.figerflyads.ADAppConstant;
import com.lu.figerflyads.utils.ApkUtils;

import java.io.File;
import java.io.InputStream;
import java.io.OutputStream;
import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.util.HashMap;

public class Utils {

	/**
	 * Copies in 1024-byte chunks until read returns -1; any I/O error is rethrown unchecked.
	 * Neither stream is closed here.
	 */
	public static void copyStream(InputStream is, OutputStream os) {
		try {
			final int buffer_size = 1024;
			byte[] bytes = new byte[buffer_size];
			for (;;) {
				int count = is.read(bytes, 0, buffer_size);
				if (count == -1)
					break;
				os.write(bytes, 0, count);
			}
		} catch (Exception ex) {
			throw new RuntimeException(ex);
		}
	}

	public static Bitmap getBitmap(String fileName) {
		return BitmapFactory.decodeFile(fileName, new BitmapFactory.Options());
	}

	public static File CreateCacheFile(Context context, String url) {
		File cacheDirectory = new File(FileManager.getInstance().getAppRootFile(), "CacheImages");
		if (!cacheDirectory.exists()) {
			cacheDirectory.mkdirs();
		}
		// The file name is the decimal hash code of the URL, so the same URL always maps to the
		// same file. Only a path is returned; the file itself is not created.
		return new File(cacheDirectory, String.valueOf(url.hashCode()));
	}
	
	/**
	 * Returns 0 once a download starts for a non-empty url, 1 when no url is given and the market
	 * link opens for pkg, and -1 otherwise.
	 */
	public static int openStore(Activity act, String pkg, String url, String name){
		HashMap<String, String> map = new HashMap<String, String>();
		map.put("包名", pkg);
		if (ADAppConstant.StaticVairable.AD_INSTALL_SUCCESS_PLACE == "Start_InstallSuccess")
			UmengUtils.onEvent(act, "Start_ClickAd", map);
		else
			UmengUtils.onEvent(act, "Exit_ClickAd", map);

		if (url != null && url.length() > 0) {
			ApkUtils.downloadApkHttp(act, url,name);
			return 0;
		}else{
			if (MarketUtil.LinkToSamsungAppsProductPage(act, pkg))
				return 1;
		}
		return -1;
	}
	/**
	 * 关闭Android p的对话框
	 */
	public static void closeAndroidPDialog() {
		try {
			// Sets mHiddenApiWarningShown to true on the current ActivityThread object through
			// reflection; any failure is only printed.
			Class cls = Class.forName("android.app.ActivityThread");
			Method declaredMethod = cls.getDeclaredMethod("currentActivityThread");
			declaredMethod.setAccessible(true);
			Object activityThread = declaredMethod.invoke(null);
			Field mHiddenApiWarningShown = cls.getDeclaredField("mHiddenApiWarningShown");
			mHiddenApiWarningShown.setAccessible(true);
			mHiddenApiWarningShown.setBoolean(activityThread, true);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
}
