/*
 * Keeps one process-wide text size level and turns it into concrete sizes for TextViews and
 * WebViews. loadTextSizeType reads the stored mode string from preferences, may downgrade it once
 * by channel, checks the locale, and caches the result in the static textSizeType. Every apply and
 * setTextSize_ method switches on that cached field, so each sees MIDDLE until a load has run.
 * saveTextSize only writes the preference and broadcasts the change, optionally to other
 * processes; the cached level changes only on the next load.
 */
package com.lu.textsize;

import android.content.Context;
import android.text.TextUtils;
import android.webkit.WebView;
import android.widget.TextView;

import com.lu.LiveDataBusConstant;
import com.lu.base.BaseApplication;
import com.lu.bean.processBean.AcrossProcessSpBean;

import com.jeremyliao.liveeventbus.LiveEventBus;
import com.lu.textsize.TextSizeUtils;
import app.util.DeviceUtils;
import app.util.LocaleUtils;
import app.util.ProcessInfo;
import app.stat.PrefsUtil;
import app.receiver.ConfigEvents;

public class TextSizeManager {

	/**
	 * In every mapping below, SMALL and MIDDLE get the same size, so the two render identically.
	 */
	public enum TextSizeType {
		SMALL,
		MIDDLE,
		LARGE,
		MAX,
	}

	/**
	 * Read by all apply methods but written only in loadTextSizeType.
	 */
	public static TextSizeType textSizeType = TextSizeType.MIDDLE;

	/**
	 * Builds a display label from the raw stored mode and leaves textSizeType untouched. It reads
	 * with an empty default, unlike loadTextSizeType, so an unset preference takes the early
	 * return below instead of being treated as middle.
	 */
	public static String getTextSizeLabel() {
		String textMode = PrefsUtil.getString(BaseApplication.getAppContext(), "uc_text_mode", "");
		if (TextUtils.isEmpty(textMode))
			return "\u9ed8\u8ba4";

		if ("large".equals(textMode))
			return "大";
		if ("max".equals(textMode))
			return "最大";
		if ("middle".equals(textMode))
			return "中";
		if ("small".equals(textMode))
			return "小";
		// Any non-empty value other than the four known modes ends here.
		return "默认";
	}

	/**
	 * Resolves the level in three steps: read the mode (defaulting to getDefaultTextMode),
	 * possibly downgrade max to large, then map the string to the enum. The result is both cached
	 * in textSizeType and returned.
	 */
	public static TextSizeType loadTextSizeType(Context context) {
		String textMode = PrefsUtil.getString(context, "uc_text_mode", getDefaultTextMode(context));
		// isTextSizeRestLarge clears its flag when called, so this downgrade happens on the first
		// load only. Committing "large" keeps later loads consistent with it.
		if (isTextSizeRestLarge(context)) {
			if ("max".equals(textMode)) {
				PrefsUtil.putStringCommit(context, "uc_text_mode", "large");
				textMode = "large";
			}
		}
		// Outside a Chinese locale every stored mode falls through to MIDDLE; for example, a
		// stored "max" with a non-Chinese locale yields MIDDLE. An unknown string under a Chinese
		// locale falls through the same way.
		if (LocaleUtils.isChinese()) {
			if ("small".equals(textMode)) {
				textSizeType = TextSizeType.SMALL;
				return textSizeType;
			}
			if ("middle".equals(textMode)) {
				textSizeType = TextSizeType.MIDDLE;
				return textSizeType;
			}
			if ("large".equals(textMode)) {
				textSizeType = TextSizeType.LARGE;
				return textSizeType;
			}
			if ("max".equals(textMode)) {
				textSizeType = TextSizeType.MAX;
				return textSizeType;
			}
		}
		textSizeType = TextSizeType.MIDDLE;
		return textSizeType;
	}

	/**
	 * Returns "middle" whatever the context; it serves as the read default in loadTextSizeType.
	 */
	public static String getDefaultTextMode(Context context) {
		return "middle";
	}

	// Resets the "max" setting to "large" once on the matching channel
	public static boolean isTextSizeRestLarge(Context context) {
		// Only a matching channel takes part. The flag defaults to true and is committed as false
		// the first time it is read true, and the value read before clearing is returned, so the
		// first call gives true and every later one gives false.
		if (DeviceUtils.isChannelContains(context, "huawei_com.lu.ashionweatherbanner")) {
			boolean isRest = PrefsUtil.getBoolean(context, "TEXT_SIZE_IS_REST_LARGE", true);
			if (isRest) {
				PrefsUtil.putBooleanCommit(context, "TEXT_SIZE_IS_REST_LARGE", false);
			}
			return isRest;
		}
		return false;
	}

	/**
	 * Commits synchronously before posting the change event, so listeners that reload read the new
	 * value. textSizeType itself is not updated here.
	 */
	public static void saveTextSize(Context context, String mode, boolean shouldSyncProcess) {
		PrefsUtil.putStringCommit(context, "uc_text_mode", mode);
		ConfigEvents.postTextSizeChange();

		if (shouldSyncProcess) {
			// The message carries the current process name and the text-size change kind along
			// with the new mode.
			AcrossProcessSpBean acrossProcessSpBean = new AcrossProcessSpBean(ProcessInfo.getProcessName(), LiveDataBusConstant.LiveDataBusValue.AcrossProcessSpDataChange.textSize);
			acrossProcessSpBean.textSize = mode;
			LiveEventBus.get("KEY_APP_SP_DATA").post(acrossProcessSpBean);
		}
	}

	public static void applyTextSize(TextView ... textViews) {
		switch (textSizeType) {
			case SMALL:
			case MIDDLE:
				TextSizeUtils.setExtraSmall(textViews);
				break;
			case LARGE:
				TextSizeUtils.setSmall(textViews);
				break;
			case MAX:
				TextSizeUtils.setMedium(textViews);
				break;
		}
	}

	/**
	 * Scaled variants pass a base dp per level to DeviceUtils.getScaledDp along with the caller's
	 * ratio and defsize. Here the bases are 14, 15 and 16, rising one per level, while the Mid,
	 * High and Top variants rise by two.
	 */
	public static void applyScaledTextSizeLow(float ratio, int defsize, TextView ... textViews) {
		switch (textSizeType) {
			case SMALL:
			case MIDDLE:
				TextSizeUtils.setTextSizeDp(DeviceUtils.getScaledDp(ratio, defsize, 14), textViews);
				break;
			case LARGE:
				TextSizeUtils.setTextSizeDp(DeviceUtils.getScaledDp(ratio, defsize, 15), textViews);
				break;
			case MAX:
				TextSizeUtils.setTextSizeDp(DeviceUtils.getScaledDp(ratio, defsize, 16), textViews);
				break;
		}
	}

	public static void applyScaledTextSizeMid(float ratio, int defsize, TextView ... textViews) {
		switch (textSizeType) {
			case SMALL:
			case MIDDLE:
				TextSizeUtils.setTextSizeDp(DeviceUtils.getScaledDp(ratio, defsize, 14), textViews);
				break;
			case LARGE:
				TextSizeUtils.setTextSizeDp(DeviceUtils.getScaledDp(ratio, defsize, 16), textViews);
				break;
			case MAX:
				TextSizeUtils.setTextSizeDp(DeviceUtils.getScaledDp(ratio, defsize, 18), textViews);
				break;
		}
	}

	public static void applyTextSizeSet2(TextView ... textViews) {
		switch (textSizeType) {
			case SMALL:
			case MIDDLE:
				TextSizeUtils.setSmall(textViews);
				break;
			case LARGE:
				TextSizeUtils.setMedium(textViews);
				break;
			case MAX:
				TextSizeUtils.setLarge(textViews);
				break;
		}
	}

	public static void applyScaledTextSizeHigh(float ratio, int defsize, TextView ... textViews) {
		switch (textSizeType) {
			case SMALL:
			case MIDDLE:
				TextSizeUtils.setTextSizeDp(DeviceUtils.getScaledDp(ratio, defsize, 16), textViews);
				break;
			case LARGE:
				TextSizeUtils.setTextSizeDp(DeviceUtils.getScaledDp(ratio, defsize, 18), textViews);
				break;
			case MAX:
				TextSizeUtils.setTextSizeDp(DeviceUtils.getScaledDp(ratio, defsize, 20), textViews);
				break;
		}
	}

	public static void applyTextSizeSet3(TextView ... textViews) {
		switch (textSizeType) {
			case SMALL:
			case MIDDLE:
				TextSizeUtils.setMedium(textViews);
				break;
			case LARGE:
				TextSizeUtils.setLarge(textViews);
				break;
			case MAX:
				TextSizeUtils.setExtraLarge(textViews);
				break;
		}
	}

	/**
	 * applyTextSizeSet5 starts from the same large preset, but this one tops out at extra large:
	 * LARGE and MAX share a case.
	 */
	public static void applyTextSizeSet4(TextView ... textViews) {
		switch (textSizeType) {
			case SMALL:
			case MIDDLE:
				TextSizeUtils.setLarge(textViews);
				break;
			case LARGE:
			case MAX:
				TextSizeUtils.setExtraLarge(textViews);
				break;
		}
	}

	public static void applyScaledTextSizeTop(float ratio, int defsize, TextView ... textViews) {
		switch (textSizeType) {
			case SMALL:
			case MIDDLE:
				TextSizeUtils.setTextSizeDp(DeviceUtils.getScaledDp(ratio, defsize, 18), textViews);
				break;
			case LARGE:
				TextSizeUtils.setTextSizeDp(DeviceUtils.getScaledDp(ratio, defsize, 20), textViews);
				break;
			case MAX:
				TextSizeUtils.setTextSizeDp(DeviceUtils.getScaledDp(ratio, defsize, 22), textViews);
				break;
		}
	}

	public static void applyTextSizeSet5(TextView ... textViews) {
		switch (textSizeType) {
			case SMALL:
			case MIDDLE:
				TextSizeUtils.setLarge(textViews);
				break;
			case LARGE:
				TextSizeUtils.setExtraLarge(textViews);
				break;
			case MAX:
				TextSizeUtils.setHuge(textViews);
				break;
		}
	}

	/**
	 * Uses the title presets instead of the body presets that the other sets use.
	 */
	public static void applyTextSizeSet6(TextView ... textViews) {
		switch (textSizeType) {
			case SMALL:
			case MIDDLE:
				TextSizeUtils.setTitleSmall(textViews);
				break;
			case LARGE:
				TextSizeUtils.setTitleMedium(textViews);
				break;
			case MAX:
				TextSizeUtils.setTitleLarge(textViews);
				break;
		}
	}

	//WebView
	public static void applyWebViewTextZoom(WebView webview) {
		// setTextZoom takes a percentage, so LARGE enlarges page text by a fifth and MAX by half
		// over the default 100.
		switch (textSizeType) {
			case SMALL:
			case MIDDLE:
				webview.getSettings().setTextZoom(100);
				break;
			case LARGE:
				webview.getSettings().setTextZoom(120);
				break;
			case MAX:
				webview.getSettings().setTextZoom(150);
				break;
		}
	}

	/**
	 * Sets the size, in sp, that belongs to the current text size: the four numbers of each
	 * setTextSize_ method below are the sizes for SMALL, MIDDLE, LARGE and MAX.
	 */
	private static void setTextSizeByType(int small, int middle, int large, int max, TextView... textViews) {
		switch (textSizeType) {
			case SMALL:
				TextSizeUtils.setTextSize(small, textViews);
				break;
			case MIDDLE:
				TextSizeUtils.setTextSize(middle, textViews);
				break;
			case LARGE:
				TextSizeUtils.setTextSize(large, textViews);
				break;
			case MAX:
				TextSizeUtils.setTextSize(max, textViews);
				break;
		}
	}

	/**
	 * With a cached LARGE level this sets 12; with SMALL or MIDDLE it sets 10.
	 */
	public static void setTextSize_10_10_12_14(TextView... textViews) {
		setTextSizeByType(10, 10, 12, 14, textViews);
	}

	public static void setTextSize_13_13_15_17(TextView... textViews) {
		setTextSizeByType(13, 13, 15, 17, textViews);
	}

	/**
	 * The only mapping that grows by one per level above MIDDLE (15, then 16); all the others grow
	 * by two.
	 */
	public static void setTextSize_14_14_15_16(TextView... textViews) {
		setTextSizeByType(14, 14, 15, 16, textViews);
	}

	public static void setTextSize_14_14_16_18(TextView... textViews) {
		setTextSizeByType(14, 14, 16, 18, textViews);
	}

	public static void setTextSize_16_16_18_20(TextView... textViews) {
		setTextSizeByType(16, 16, 18, 20, textViews);
	}

	public static void setTextSize_18_18_20_22(TextView... textViews) {
		setTextSizeByType(18, 18, 20, 22, textViews);
	}

	public static void setTextSize_20_20_22_24(TextView... textViews) {
		setTextSizeByType(20, 20, 22, 24, textViews);
	}

	public static void setTextSize_22_22_24_26(TextView... textViews) {
		setTextSizeByType(22, 22, 24, 26, textViews);
	}

	public static void setTextSize_36_36_38_40(TextView... textViews) {
		setTextSizeByType(36, 36, 38, 40, textViews);
	}
}
