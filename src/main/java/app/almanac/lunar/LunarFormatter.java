/*
 * Builds display strings for solar and lunar dates, Chinese numerals and almanac readings. The
 * date overloads all lead into formatLunarDateFull, which takes the month name from
 * LeapMonthHelper for a lunar date that has a year. The almanac methods turn a day or year number
 * into LunarTables indexes by modulo, so their results repeat in cycles.
 */
package app.almanac.lunar;

import android.text.TextUtils;

/**
 * 农历格式化工具类
 */
public class LunarFormatter {
    
    /**
     * 格式化农历日期字符串
     */
    public static String formatLunarDate(int lunarYear, int month, int day, boolean isSolar) {
        // Via formatLunarDateStyled this passes a leap flag of 0, so a leap month shows under the
        // ordinary month's name.
        return formatLunarDateStyled(lunarYear, month, day, isSolar, true);
    }
    
    /**
     * 格式化农历日期字符串（支持不同分隔符风格）
     * @param isChineseStyle true=中文风格（xxxx年xx月xx日），false=符号风格（xxxx-xx-xx）
     */
    public static String formatLunarDateStyled(int lunarYear, int month, int day, boolean isSolar, boolean isChineseStyle) {
        return formatLunarDateFull(lunarYear, month, day, isSolar, isChineseStyle, 0);
    }
    
    /**
     * 格式化农历日期字符串（完整参数版本，包含闰月标志）
     * @param isChineseStyle true=中文风格（xxxx年xx月xx日），false=符号风格（xxxx-xx-xx）
     * @param isLeapMonth 1表示当前是闰月，0表示不是闰月
     */
    public static String formatLunarDateFull(int lunarYear, int month, int day, boolean isSolar, boolean isChineseStyle, int isLeapMonth) {
        // Solar dates print lunarYear unchanged as the year, and a year of 0 or less is left out.
        if (isSolar) {
            // 公历日期
            if (lunarYear <= 0) {
                if (isChineseStyle) {
                    return DateFormatUtil.padTwoDigits(month) + "月" + DateFormatUtil.padTwoDigits(day) + "日";
                } else {
                    return DateFormatUtil.padTwoDigits(month) + "-" + DateFormatUtil.padTwoDigits(day);
                }
            }
            if (isChineseStyle) {
                return lunarYear + "年" + DateFormatUtil.padTwoDigits(month) + "月" + DateFormatUtil.padTwoDigits(day) + "日";
            } else {
                return lunarYear + "-" + DateFormatUtil.padTwoDigits(month) + "-" + DateFormatUtil.padTwoDigits(day);
            }
        }
        
        if (month <= 0 || day <= 0) {
            return "";
        }
        
        // 范围校验，防止数组越界
        if (month > 12) month = 12;
        // Capping month at 12 and day at 30 keeps month - 1 and day - 1 inside the name tables, so
        // a month of 13 shows as the 12th month.
        if (day > 30) day = 30;
        
        // 没有年份时只显示月和日
        if (lunarYear <= 0) {
            // Without a year the leap flag is ignored and the plain month names are used.
            return LunarCalendar.monthNames[month - 1] + LunarCalendar.dayNames[day - 1];
        }
        
        // 带年份的农历显示，处理闰月逻辑
        int monthIndex = LeapMonthHelper.getMonthIndex(lunarYear, month, isLeapMonth);
        String[] monthNames = LeapMonthHelper.getMonthNames(lunarYear);
        // getMonthIndex returns 12 only when the year has a leap month, which is the same case in
        // which getMonthNames returns 13 names.
        String monthName = monthNames[monthIndex];
        return lunarYear + "年" + monthName + LunarCalendar.dayNames[day - 1];
    }
    
    /**
     * 将数字转换为中文数字。
     */
    public static String toChineseDigits(String num) {
        if (TextUtils.isEmpty(num)) return "";
        String[] s1 = {"零", "一", "二", "三", "四", "五", "六", "七", "八", "九"};
        // s2[n - 2 - i] is the unit for a digit that sits n - 1 - i places from the right,
        // starting at 十, and each input character is read as its offset from '0'.
        String[] s2 = {"十", "百", "千", "万", "十", "百", "千", "亿", "十", "百", "千"};
        String result = "";
        int n = num.length();
        for (int i = 0; i < n; i++) {
            int digit = num.charAt(i) - '0';
            if (i != n - 1 && digit != 0) {
                // A nonzero digit gets the unit for its place, while a zero prints as 零 with no
                // unit only before a nonzero digit. Example: "2024" gives 二千零二十四.
                result += s1[digit] + s2[n - 2 - i];
            } else if (digit != 0 || n == 1 || (i != n - 1 && num.charAt(i + 1) != '0')) {
                // The last digit prints without a unit, and a zero prints only for the input "0"
                // or before a nonzero digit, so "2000" gives 二千.
                result += s1[digit];
            }
        }
        return result;
    }
    
    /**
     * 格式化黄帝纪年
     */
    public static String formatHuangdiYear(int lunarYear) {
        int huangdi = lunarYear + 2697;
        // For 2024 this gives 黄帝纪元四千七百二十一年.
        return "黄帝纪元" + toChineseDigits("" + huangdi) + "年";
    }
    
    /**
     * 获取彭祖百忌（天干禁忌 + 地支禁忌）
     */
    public static String getGanZhiYear(int lunarYear) {
        return LunarTables.stemTaboos[lunarYear % 10] + " " + LunarTables.branchTaboos[lunarYear % 12];
    }
    
    /**
     * 获取日的建除十二神
     */
    public static String getGanZhiDay(int day, int monthBranch) {
        // Adding 12 keeps the index non-negative for monthBranch 0..11, so monthBranch 2 and day 5
        // give (2 - 5 + 12) % 12 = 9, which is 收日.
        return LunarTables.buildingOfficers[(monthBranch - day % 12 + 12) % 12] + "日";
    }
    
    /**
     * 获取吉凶方位
     */
    public static String getLuckyDirections(int day) {
        int dayZhi = day % 60;
        String direction;
        
        if (dayZhi < 2) direction = "外东南";
        else if (dayZhi < 7) direction = "外正南";
        else if (dayZhi < 14) direction = "外西南";
        else if (dayZhi < 16) direction = "外正南";
        else if (dayZhi < 18) direction = "外正西";
        else if (dayZhi < 24) direction = "外西北";
        else if (dayZhi < 29) direction = "外正北";
        else if (dayZhi < 34) direction = "房内北";
        else if (dayZhi < 40) direction = "房内南";
        else if (dayZhi < 45) direction = "房内东";
        else if (dayZhi < 51) direction = "外东北";
        else if (dayZhi < 56) direction = "外正东";
        else direction = "外东南";
        
        // The gate repeats every 5 days and the suffix every 6, so the pairs repeat every 30 days.
        // Day 15 pairs 占门 with 门, which the check below rewrites to 占大门, followed by 外正南.
        String fortune = LunarTables.fortuneGates[day % 5] + LunarTables.fortuneSuffixes[day % 6];
        
        // 特殊情况修正
        if (fortune.equals("占门门")) fortune = "占大门";
        if (fortune.equals("碓磨碓")) fortune = "占碓磨";
        if (fortune.equals("房床床")) fortune = "占房床";
        if (fortune.equals("占门栖")) fortune = "门鸡栖";
        
        return fortune + direction;
    }
    
    /**
     * 获取吉凶方位（带换行版本）
     */
    public static String getLuckyDirectionsWithLineBreak(int day) {
        int dayZhi = day % 60;
        String direction;
        
        if (dayZhi < 2) direction = "外东南";
        else if (dayZhi < 7) direction = "外正南";
        else if (dayZhi < 14) direction = "外西南";
        else if (dayZhi < 16) direction = "外正南";
        else if (dayZhi < 18) direction = "外正西";
        else if (dayZhi < 24) direction = "外西北";
        else if (dayZhi < 29) direction = "外正北";
        else if (dayZhi < 34) direction = "房内北";
        else if (dayZhi < 40) direction = "房内南";
        else if (dayZhi < 45) direction = "房内东";
        else if (dayZhi < 51) direction = "外东北";
        else if (dayZhi < 56) direction = "外正东";
        else direction = "外东南";
        
        String fortune = LunarTables.fortuneGates[day % 5] + LunarTables.fortuneSuffixes[day % 6];
        
        // 特殊情况修正
        if (fortune.equals("占门门")) fortune = "占大门";
        if (fortune.equals("碓磨碓")) fortune = "占碓磨";
        if (fortune.equals("房床床")) fortune = "占房床";
        if (fortune.equals("占门栖")) fortune = "门鸡栖";
        
        // Matches getLuckyDirections except for the line break, so any change to the ranges or
        // replacements belongs in both methods.
        return fortune + "\n" + direction;
    }
    
    /**
     * 获取日的纳音信息
     */
    public static String getDayElementInfo(int lunarYear, int day) {
        int dayZhi = day % 12;
        int dayGan = day % 10;
        int[] dayShuXing = {1, 1, 2, 2, 3, 3, 4, 4, 5, 5};
        String[] shuXingStr = {"土", "木", "金", "水", "火"};
        int[] branchShuXing = {1, 1, 2, 2, 3, 3, 1, 1, 2, 2, 3, 3};
        
        String shengXiao = LunarTables.naYinElements[day % 60 / 2];
        // The weights sum to 2..8 and wrap mod 5, so day 7 has gan weight 4 and branch weight 1,
        // giving index 0, which is 土.
        int elementIndex = (dayShuXing[dayGan] + branchShuXing[dayZhi]) % 5;
        String element = shuXingStr[elementIndex];
        
        // For 2024 and day 7, (2024 - 2) % 12 = 6 and 7 - 6 gives index 1, which is 闭, so the
        // result is 路旁土 闭执位.
        int executionIndex = ((day - (lunarYear - 2) % 12) % 12 + 12) % 12;
        String execution = LunarTables.executionOfficers[executionIndex];
        
        return shengXiao + element + " " + execution + "执位";
    }
    
    /**
     * 获取日宿名称
     */
    public static String getDayStarName(int day, int numSu) {
        int index = 4 + numSu - (day % 60) * 2;
        // The double modulo wraps negatives into 0..11, so day 3 with numSu 0 gives 4 - 6 = -2,
        // which becomes 10, 司命.
        return LunarTables.dayStarNames[(index % 12 + 12) % 12];
    }
    
    /**
     * 获取黄帝纪年数字
     */
    public static int getHuangdiYearNumber(int lunarYear) {
        return lunarYear + 2697;
    }
}
