/*
 * Builds almanac text for a day, mostly by indexing CalendarStringUtils tables with a cyclic index
 * reduced mod 60, 12, 10, 6 or 5. It also formats solar or lunar dates. Huangdi-era years are a
 * year plus 2697, spelled in Chinese numerals by getHuangDiJiYuan. The formatDate methods chain,
 * each filling one default, before formatDateWithLeapOffset does the work, using DatePickerUtils
 * to place a lunar leap month. All methods are static and the class keeps no fields.
 */
package com.valletix.calendar.utils;

import android.text.TextUtils;

/**
 * 万年历黄历内容的辅助类
 */

public class AlmanacCalendarUtil {

	/**
	 * 得到黄帝纪元的字符串
	 * 
	 * @param year
	 */
	public static String getHuangDiJiYuanString(int year) {
		StringBuilder sb = new StringBuilder();
		sb.append("黄帝纪元");
		// Example: 2024 + 2697 = 4721, spelled 四千七百二十一.
		sb.append(AlmanacCalendarUtil.getHuangDiJiYuan((year + 2697) + ""));
		sb.append("年");
		return sb.toString();
	}

	/**
	 * 得到黄帝纪元的字符串
	 * 
	 * @param year
	 * @param month
	 * @param day
	 */
	public static String getHuangDiJiYuanString(int year, int month, int day) {
		StringBuilder sb = new StringBuilder();
		sb.append("黄帝纪元");
		sb.append(AlmanacCalendarUtil.getHuangDiJiYuan(getHuangDiJiYuanInt(year, month, day) + ""));
		sb.append("年");
		return sb.toString();
	}

	/**
	 * Spells a digit string in Chinese numerals, putting the unit arr[size - i - 2] after each
	 * nonzero digit, so input holds only '0'-'9' and at most 12 digits; null or empty gives "".
	 */
	public static String getHuangDiJiYuan(String source) {
		if (TextUtils.isEmpty(source)) {
			return "";
		}

		char[] ch = source.toCharArray();
		String[] temp = new String[] { "零", "一", "二", "三", "四", "五", "六", "七",
				"八", "九" };
		String[] arr = new String[] { "十", "百", "千", "万", "十", "百", "千", "亿",
				"十", "百", "千" };
		String res = "";
		int size = ch.length;
		for (int i = 0; i < size; i++) {
			// A zero becomes 零 only when it is the whole string or comes before a nonzero digit:
			// "4001" gives 四千零一, "4700" gives 四千七百.
			if (ch[i] - 48 == 0) {
				if (size == 1 || (i < size - 1 && ch[i + 1] - 48 != 0)) {
					res += temp[0];
				}
			} else if (i == size - 1) {
				res += temp[ch[i] - 48];
			} else {
				res += temp[ch[i] - 48] + arr[size - i - 2];
			}
		}
		return res;
	}

	public static int getHuangDiJiYuanInt(int year) {
		return year + 2697;
	}

	public static int getHuangDiJiYuanInt(int year, int month, int day) {
		// Adds 2697 to the first element of the solar-to-lunar conversion rather than to the solar
		// year.
		return (int) new NongLiManager()
		.calculateGongliToNongli(year, month, day)[0] + 2697;
	}

	public static String getWuXing(int year, int ganZhi) {
		// Each pair of consecutive cycle positions shares one entry, hence the division by 2.
		String nayin = CalendarStringUtils.FIVE_ELEMENTS[(ganZhi % 60) / 2];
		String[] wuxing = { "土", "木", "金", "水", "火" };
		int[] index1 = { 1, 1, 2, 2, 3, 3, 4, 4, 5, 5 };
		// The element is (stem weight + branch weight) % 5; ganZhi 0 gives (1 + 1) % 5 = 2, so 金.
		int num = index1[ganZhi % 10];
		int[] index2 = { 1, 1, 2, 2, 3, 3, 1, 1, 2, 2, 3, 3 };
		num = (num + index2[ganZhi % 12]) % 5;
		// For 2024 the shift is (2024 - 2) % 12 = 6, so ganZhi 10 picks TWELVE_DURY[4].
		String shiweizhiye = CalendarStringUtils.TWELVE_DURY[(ganZhi - ((year - 2) % 12)) % 12];
		return nayin + wuxing[num] + " " + shiweizhiye + "执位";
	}

	public static String getZhiShen(int liuYueIndex, int week) {
		// Reads as (liuYueIndex % 60) * 2; week 5 with index 0 gives (5 + 4) % 12 = 9.
		String r = CalendarStringUtils.ZHI_SHEN[(week + 4 - liuYueIndex % 60 * 2) % 12];
		return r;
	}

	/**
	 * The direction comes from which range of the 60-cycle the index falls in (20 gives 外西北); the
	 * position joins a mod-5 and a mod-6 table entry, with four repeated-character results
	 * replaced by fixed phrases.
	 */
	public static String getTaiShen(int lunarIndex) {
		String direction = "外正南";
		lunarIndex = lunarIndex % 60; // 六十甲子周期
		if (lunarIndex < 2) {
			direction = "外东南";
		} else if (lunarIndex < 7) {
			direction = "外正南";
		} else if (lunarIndex < 14) {
			direction = "外西南";
		} else if (lunarIndex < 16) {
			direction = "外正南";
		} else if (lunarIndex < 18) {
			direction = "外正西";
		} else if (lunarIndex < 24) {
			direction = "外西北";
		} else if (lunarIndex < 29) {
			direction = "外正北";
		} else if (lunarIndex < 34) {
			direction = "房内北";
		} else if (lunarIndex < 40) {
			direction = "房内南";
		} else if (lunarIndex < 45) {
			direction = "房内东";
		} else if (lunarIndex < 51) {
			direction = "外东北";
		} else if (lunarIndex < 56) {
			direction = "外正东";
		} else {
			direction = "外东南";
		}

		String l0_10 = CalendarStringUtils.FETUS_GOD_HEAVENLY[lunarIndex % 5]
				+ CalendarStringUtils.FETUS_GOD_EARTHLY[lunarIndex % 6];
		if (l0_10.equals("占门门")) {
			l0_10 = "占大门";
		} else if (l0_10.equals("碓磨碓")) {
			l0_10 = "占碓磨";
		} else if (l0_10.equals("房床床")) {
			l0_10 = "占房床";
		} else if (l0_10.equals("占门栖")) {
			l0_10 = "门鸡栖";
		}

		return l0_10 + direction;
	}

	/**
	 * Gives the same result as getTaiShen, but with a line break before the direction.
	 */
	public static String getTaiShenAlmanac(int lunarIndex) {
		String direction = "外正南";
		lunarIndex = lunarIndex % 60; // 六十甲子周期
		if (lunarIndex < 2) {
			direction = "外东南";
		} else if (lunarIndex < 7) {
			direction = "外正南";
		} else if (lunarIndex < 14) {
			direction = "外西南";
		} else if (lunarIndex < 16) {
			direction = "外正南";
		} else if (lunarIndex < 18) {
			direction = "外正西";
		} else if (lunarIndex < 24) {
			direction = "外西北";
		} else if (lunarIndex < 29) {
			direction = "外正北";
		} else if (lunarIndex < 34) {
			direction = "房内北";
		} else if (lunarIndex < 40) {
			direction = "房内南";
		} else if (lunarIndex < 45) {
			direction = "房内东";
		} else if (lunarIndex < 51) {
			direction = "外东北";
		} else if (lunarIndex < 56) {
			direction = "外正东";
		} else {
			direction = "外东南";
		}

		String l0_10 = CalendarStringUtils.FETUS_GOD_HEAVENLY[lunarIndex % 5]
				+ CalendarStringUtils.FETUS_GOD_EARTHLY[lunarIndex % 6];
		if (l0_10.equals("占门门")) {
			l0_10 = "占大门";
		} else if (l0_10.equals("碓磨碓")) {
			l0_10 = "占碓磨";
		} else if (l0_10.equals("房床床")) {
			l0_10 = "占房床";
		} else if (l0_10.equals("占门栖")) {
			l0_10 = "门鸡栖";
		}

		return l0_10 + "\n" + direction;
	}

	public static String getPengZu(int lunarDay) {
		String hea = CalendarStringUtils.PENG_ZU_HEAVENLY[lunarDay % 10];
		String ear = CalendarStringUtils.PENG_ZU_EARTHLY[lunarDay % 12];
		return hea + " " + ear;
	}

	public static String getShiErShen(int month, int day) {
		String g = CalendarStringUtils.TWELVE_DURY_TWO[(day - month % 12) % 12];
		return g + "日";
	}
	
	/**
	 * Format date like 2014-1-1
	 * 
	 * @param year
	 * @param month
	 * @param day
	 * @param isSolar
	 *            if true:solar; false:lunar
	 */
	public static String formatDate(int year, int month, int day, boolean isSolar) {
		return formatDateWithStyle(year, month, day, isSolar, true);
	}

	/**
	 * Format date like 2014-1-1
	 * 
	 * @param year
	 * @param month
	 * @param day
	 * @param isSolar
	 *            if true:solar; false:lunar
	 * @param zhi
	 *            whether to set word "年" and "月", if true: set
	 */
	public static String formatDateWithStyle(int year, int month, int day, boolean isSolar, boolean zhi) {
		// Leap flag 0 means lunar dates resolve to the ordinary month, never the leap one.
		return formatDateWithLeapOffset(year, month, day, isSolar, zhi, 0);
	}

	/**
	 * Format date like 2014-1-1
	 * 
	 * @param year
	 * @param month
	 * @param day
	 * @param isSolar
	 *            if true:solar; false:lunar
	 * @param zhi
	 *            whether to set word "年" and "月", if true: set
	 * @param isLeapMonth
	 *            whether it is leap month, 1 means leap month
	 */
	public static String formatDateWithLeapOffset(int year, int month, int day,
			boolean isSolar, boolean zhi, int isLeapMonth) {
		if (isSolar) {
			// A non-positive year drops the year part; zhi picks 年/月/日 over dashes.
			if (year <= 0) {
				if (zhi) {
					return UtilsManager.getRuleString(month) + "月" + UtilsManager.getRuleString(day)
							+ "日";
				} else {
					return UtilsManager.getRuleString(month) + "-"
							+ UtilsManager.getRuleString(day);
				}
			} else {
				if (zhi) {
					return year + "年" + UtilsManager.getRuleString(month) + "月"
							+ UtilsManager.getRuleString(day) + "日";
				} else {
					return year + "-" + UtilsManager.getRuleString(month) + "-"
							+ UtilsManager.getRuleString(day);
				}
			}
		} else {
			if (month <= 0 || day <= 0) {
				return "";
			}

			// Clamping caps the indexes month - 1 and day - 1 at 11 and 29; non-positive values
			// were rejected above.
			if (month > 12)
				month = 12;
			if (day > 30)
				day = 30;

			String mM = "";
			String dD = "";

			// Without a year there is no leap data, so the twelve plain names are used and zhi is
			// ignored.
			if (year <= 0) {
				mM = NongLiManager.lunarMonth[month - 1];
				dD = NongLiManager.lunarDate[day - 1];
				return mM + dD;

			} else {
				// getMonthIndex maps month and leap flag into the year's name list, which may have
				// 13 entries; if the leap month is 4, month 4 with flag 1 picks the 闰 entry at
				// position 4.
				mM = DatePickerUtils.getLunarMonthNames(year)[DatePickerUtils
						.getMonthIndex(year, month, isLeapMonth)];
				dD = NongLiManager.lunarDate[day - 1];
				return year + "年" + mM + dD;
			}
		}
	}

}
