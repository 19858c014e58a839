/*
 * Holds a share background as a resource id plus an optional file path, and decodes it into a
 * Bitmap. The file is preferred and the resource is the fallback.
 */
package com.lu.share;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.text.TextUtils;

import java.io.File;
import java.io.Serializable;

import app.util.DeviceUtils;
import app.image.BitmapUtils;

public class ShareBgEntity implements Serializable {

	//图片
	public int bgId;

	//不是默认
	public String bgPath;

	/**
	 * Returns null for a null entity or when the resource decode throws. An empty path, a missing
	 * file or a failed file decode all fall through to bgId.
	 */
	public static Bitmap loadBitmap(final ShareBgEntity bg, Context context) {
		if (bg == null) {
			return null;
		}
		try {
			if (!TextUtils.isEmpty(bg.bgPath)) {
				File bgFile = new File(bg.bgPath);
				if (bgFile.exists()) {
					try {
						// The file is decoded sampled against the device screen width and height
						// rather than at full size.
						return BitmapUtils.decodeFileSampled(bg.bgPath, DeviceUtils.getScreenWidth(context),
								DeviceUtils.getScreenHeight(context), true);
					} catch (Exception e) {
						//加载失败时使用默认背景
					}
				}
			}
			return BitmapFactory.decodeResource(context.getResources(), bg.bgId);
		} catch (Exception e) {
			return null;
		}
	}
}
