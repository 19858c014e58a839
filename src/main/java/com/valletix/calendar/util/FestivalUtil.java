/*
 * Maps dates to festival names and orders those names for display. getFestivalFromSolar,
 * getTraditionFestivalFormLunar and getFestivalFromHijrah each walk an if-else chain for one
 * calendar. Each returns one name, several names joined by single spaces, or an empty string.
 * IMPORT_FESTIVAL is a string-array resource, loaded once by init or lazily on the first
 * importance check, that lists the names treated as important. getDayHolidayStringList takes the
 * festival fields already stored on a CalendarBean, sets their priority, and splits each
 * space-joined value into separate list entries through addFestivalToArrayList.
 */
package com.valletix.calendar.util;

import android.content.Context;
import android.text.TextUtils;

import com.valletix.baseframe.R;
import app.almanac.lunar.LunarCalendar;
import com.valletix.calendar.view.CalendarBean;
import com.lu.base.BaseApplication;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

public class FestivalUtil {
    /**
     * Names of important festivals; null until init or isImportFestivalFromSolar loads it, and
     * never reloaded after that.
     */
    private static String[] IMPORT_FESTIVAL;

    public static void init(Context context) {
        // Returns early so repeated calls keep the first loaded array.
        if (IMPORT_FESTIVAL != null) return;
        IMPORT_FESTIVAL = context.getResources().getStringArray(R.array.import_festival);
    }

    /**
     * Month and day are 1-based Gregorian values, and the first matching branch wins. The year is
     * only a lower bound on some branches, so an earlier year skips that branch and falls through
     * to later ones or to the empty default.
     */
    public static String getFestivalFromSolar(int year, int month, int day) {
        String value = "";
        if (month == 1 && day == 1)
            value = "元旦";

        else if (year >= 1997 && month == 2 && day == 2)
            value = "世界湿地日";
        else if (month == 2 && day == 14)
            value = "情人节";
        else if (year >= 2000 && month == 3 && day == 3)
            value = "爱耳日";
        else if (year >= 1963 && month == 3 && day == 5)
            value = "学雷锋纪念日 青年志愿者服务日";
        else if (year >= 1917 && month == 3 && day == 8)
            value = "妇女节";
        else if (year >= 2008 && month == 3 && day == 9)
            value = "保护母亲河日";
        else if (year >= 1979 && month == 3 && day == 12)
            value = "植树节";
        else if (year >= 2004 && month == 3 && day == 14)
            value = "国际警察日";
        else if (year >= 1983 && month == 3 && day == 15)
            value = "消费者权益日";
        else if (year >= 1977 && month == 3 && day == 21)
            value = "消除种族歧视日 森林日 睡眠日 儿歌日";
        else if (year >= 1993 && month == 3 && day == 22)
            value = "世界水日";
        else if (year >= 1960 && month == 3 && day == 23)
            value = "气象日";
        else if (year >= 1995 && month == 3 && day == 24)
            value = "世界防治结核病日 ";
        else if (year >= 1961 && month == 3 && day == 27)
            value = "世界戏剧日";
        else if (month == 4 && day == 1)
            value = "愚人节";
        else if (year >= 1948 && month == 4 && day == 7)
            value = "世界卫生日";
        else if (year >= 1970 && month == 4 && day == 22)
            value = "地球日";
        else if (month == 4 && day == 13)
            value = "泼水节";
        else if (year >= 1995 && month == 4 && day == 23)
            value = "世界读书日";
        else if (year >= 2001 && month == 4 && day == 26)
            value = "世界知识产权日";
        else if (year >= 2001 && month == 4 && day == 28)
            value = "世界安全生产与健康日";
        else if (month == 5 && day == 1)
            value = "劳动节";
        else if (year >= 1949 && month == 5 && day == 4)
            value = "青年节";
        else if (year >= 1912 && month == 5 && day == 12) {
            // May 12 can also be the second Sunday, so this branch checks for both names.
            // DAY_OF_WEEK counts Sunday as 1; the remap below turns May 1 into Monday=1 …
            // Sunday=7, so the second Sunday is 15 - tempWeek. Example: May 1 on a Wednesday gives
            // tempWeek 3, and 15 - 3 = 12, so May 12 gets both names.
            Calendar calendar = Calendar.getInstance();
            // Calendar months are 0-based, hence month - 1. Only the weekday of the 1st is read,
            // so the time fields left over from getInstance do not affect it.
            calendar.set(year, month - 1 , 1);
            int tempWeek = calendar.get(Calendar.DAY_OF_WEEK);
            if(tempWeek != 1)
                tempWeek = tempWeek - 1;
            else
                tempWeek = 7;
            if(day == 15 - tempWeek){
                value  = "护士节 母亲节";
            }else {
                value  =  "护士节";
            }
        }
        else if(month == 5 && day >= 8 && day <= 14) {
            // Applies the same second-Sunday rule to May 8 to 14, the only dates the second Sunday
            // can fall on. This also covers May 12 in years before 1912, which skip the branch
            // above.
            Calendar calendar = Calendar.getInstance();
            calendar.set(year, month - 1 , 1);
            int tempWeek = calendar.get(Calendar.DAY_OF_WEEK);
            if(tempWeek != 1)
                tempWeek = tempWeek - 1;
            else
                tempWeek = 7;

            if(day == 15 - tempWeek){
                value = "母亲节";
            }
        }else if (year >= 1987 && month == 5 && day == 31)
            value = "无烟日";
        else if (year >= 1949 && month == 6 && day == 1)
            value = "儿童节";
        else if (year >= 1972 && month == 6 && day == 5)
            value = "世界环境保护日";
        else if (year >= 1996 && month == 6 && day == 6)
            value = "爱眼日";
        else if(month == 6 && day >= 15 && day <= 21) {
            // Third Sunday of June: with June 1 mapped to Monday=1 … Sunday=7, the first Sunday is
            // 8 - tempWeek and the third is 22 - tempWeek, always between 15 and 21. Example: June
            // 1 on a Sunday gives 22 - 7 = 15.
            Calendar calendar = Calendar.getInstance();
            calendar.set(year, month - 1 , 1);
            int tempWeek = calendar.get(Calendar.DAY_OF_WEEK);
            if(tempWeek != 1)
                tempWeek = tempWeek - 1;
            else
                tempWeek = 7;

            if(day == 22 - tempWeek)                  //父亲节
                value = "父亲节";
        }
        else if (year >= 1938 && month == 7 && day == 1)
            value = year >= 1997 ? ("建党节" + " " + "香港回归纪念日") : "建党节";
        else if (year >= 1945 && month == 7 && day == 7)
            value = "七七事变纪念日";
        else if (year >= 1949 && month == 8 && day == 1)
            value = "建军节";
        else if (year >= 1945 && month == 9 && day == 3)
            value = "抗日战争胜利纪念日";
        else if (year >= 1985 && month == 9 && day == 10)
            value = "教师节";
        else if (year >= 1931 && month == 9 && day == 18)
            value = "九一八纪念日";
        else if (year >= 1989 && month == 9 && day == 20)
            value = "爱牙日";
        else if (month == 9 && day == 28)
            value = "孔子诞辰纪念日";
        else if (year >= 2014 && month == 9 && day == 30)
            value = "中国烈士纪念日";
        else if (year >= 1949 && month == 10 && day == 1)
            value = "国庆节";
        else if (year >= 1997 && month == 10 && day == 4)
            value = "世界动物日";
        else if (year >= 1912 && month == 10 && day == 10)
            value = "辛亥革命纪念日";
        else if (year >= 1924 && month == 10 && day == 31)
            value = "万圣节";
        else if (year >= 1970 && month == 11 && day == 11)
            value = "光棍节";
        else if(month == 11 && day >= 21 && day <= 28) {        //感恩节
            // Fourth Thursday of November. When November 1 is Monday to Thursday (tempWeek 1-4),
            // the first Thursday is 5 - tempWeek and the fourth is 26 - tempWeek. From Friday on
            // they are 12 - tempWeek and 33 - tempWeek. Example: November 1 on a Saturday gives
            // tempWeek 6 and day 27.
            Calendar calendar = Calendar.getInstance();
            calendar.set(year, month - 1 , 1);
            int tempWeek = calendar.get(Calendar.DAY_OF_WEEK);
            if(tempWeek != 1)
                tempWeek = tempWeek - 1; //11月1号是星期几
            else
                tempWeek = 7;

            // 11月第四个星期四
            if(tempWeek > 4){
                if(day == 33 - tempWeek)  {
                    value = "感恩节";
                }
            }
            else{
                if(day == 26 - tempWeek)
                    value = "感恩节";
            }
        }
        else if (year >= 1935 && month == 12 && day == 9)
            value = "一二·九运动纪念日";
        else if (year >= 1948 && month == 12 && day == 10)
            value = "人权日";
        else if (year >= 2014 && month == 12 && day == 13)
            value = "南京大屠杀死难者国家公祭日";
        else if (year >= 1999 && month == 12 && day == 20)
            value = "澳门回归纪念日";
        else if (month == 12 && day == 24)
            value = "平安夜";
        else if (month == 12 && day == 25)
            value = "圣诞节";

        // Empty string when no branch matched.
        return value;
    }

    /**
     * Takes a lunar month and day, and compares only the month and day numbers. The year is used
     * only to look up the length of month 12 for the last-day branch.
     */
    public static String getTraditionFestivalFormLunar(int year, int month, int day) {
        String value = "";
        if (month == 1 && day == 1)
            value = "春节";
        else if (month == 1 && day == 2)
            value = "花山节";
        else if (month == 1 && day == 7)
            value = "人日节";
        else if (month == 1 && day == 15)
            value = "元宵节 目瑙纵歌节";
        else if (month == 2 && day == 2)
            value = "龙抬头";
        else if (month == 2 && day == 8)
            value = "刀杆节";
        else if (month == 3 && day == 3)
            value = "上巳节";
        else if (month == 3 && day == 15)
            value = "三月节";
        else if (month == 5 && day == 5)
            value = "端午节";
        else if (month == 5 && day == 29)
            value = "达努节";
        else if (month == 6 && day == 4)
            value = "那达慕";
        else if (month == 6 && day == 24)
            value = "火把节";
        else if (month == 7 && day == 7)
            value = "七夕节";
        else if (month == 7 && day == 15)
            value = "中元节";
        else if (month == 8 && day == 15)
            value = "中秋节";
        else if (month == 9 && day == 9)
            value = "重阳节";
        else if (month == 10 && day == 1)
            value = "寒衣节";
        else if (month == 10 && day == 15)
            value = "下元节";
        else if (month == 10 && day == 16)
            value = "盘王节";
        else if (month == 12 && day == 8)
            value = "腊八节";
        else if (month == 12 && day == 23)
            value = "北方小年";
        else if (month == 12 && day == 24)
            value = "南方小年";
        else if ( month == 12 && LunarCalendar.getMonthDays(year, month) == day ){ //除夕
            // Reached only when day equals LunarCalendar.getMonthDays for month 12. The 23rd and 24th
            // always match earlier branches instead.
            value = "除夕";
        }
        return value;
    }

    /**
     * True when value contains any listed important name as a substring, so a space-joined value
     * matches if any one of its names is listed. Null or empty input returns false without
     * touching the array.
     */
    public static Boolean isImportFestivalFromSolar(String value) {
        Boolean isImportant = false;
        if (TextUtils.isEmpty(value))
            return isImportant;
        // Loads the array from the application context when init has not run yet.
        if (IMPORT_FESTIVAL == null)
            IMPORT_FESTIVAL = BaseApplication.getContext().getResources().getStringArray(R.array.import_festival);
        for (String str : IMPORT_FESTIVAL) {
            if (value.contains(str))
                return true;
        }
        return isImportant;
    }

    /**
     * Returns the first listed name found inside value, in resource order, or an empty string.
     * Reads IMPORT_FESTIVAL directly, so init or isImportFestivalFromSolar must have loaded it
     * first.
     */
    public static String getImportFestivalFromSolar(String value) {
        if (TextUtils.isEmpty(value))
            return "";
        for (String str : IMPORT_FESTIVAL) {
            if (value.contains(str))
                return str;
        }
        return "";
    }

    /**
     * Result order: 国庆节 if present, then lunar festivals, then the important solar name when the
     * bean is flagged, then the solar term unless it is 清明, then the hot/cold-day label, then 清明,
     * then the remaining solar names, then Hijrah and Zang festivals.
     */
    public static List<String> getDayHolidayStringList(CalendarBean dayInfo) {
        List<String> showValue = new ArrayList<>();
        String traditionFestival = dayInfo.getTraditionFestival();
        String hijrahFestival =dayInfo.getHijrahFestival();
        String zangFestival =dayInfo.getZangFestival();
        String solarFestival = dayInfo.getGregorianFestival();
        String solarTerm = dayInfo.getSolarTerm();
        // Computed here from the bean's date, unlike the other fields, which are read from the
        // bean.
        String solarHotAndCold =LunarCalendar.getSolarHotAndCold(dayInfo.getYear(),dayInfo.getMonth(),dayInfo.getDay());
        //将重要性较大的排在前面显示   国庆节固定上面显示
        if (!TextUtils.isEmpty(solarFestival) && solarFestival.contains("国庆节")) {
            showValue.add("国庆节");
            // Removing the name and trimming keeps it from being added a second time with the rest
            // of solarFestival further down.
            solarFestival = solarFestival.replace("国庆节", "").trim();
        }
        //农历节日
        addFestivalToArrayList(showValue, traditionFestival);
        //如果是重要节日,放到节日的前面
        if (dayInfo.isImportantFestival() && !TextUtils.isEmpty(solarFestival)) {
            // If the bean is flagged but no listed name matches, this is empty: nothing gets
            // added, and replacing an empty string leaves solarFestival unchanged.
            String importantfestival = getImportFestivalFromSolar(solarFestival);
            addFestivalToArrayList(showValue, importantfestival);
            solarFestival = solarFestival.replace(importantfestival, "").trim();
        }

        //节气优先显示，后面显示 冷热日      清明的优先级降下来
        if(!TextUtils.isEmpty(solarTerm) && !solarTerm.trim().equals("清明"))
            addFestivalToArrayList(showValue, solarTerm);
        // Sits between the two solar-term checks, so 清明 lands after the hot/cold-day label and
        // every other term lands before it.
        addFestivalToArrayList(showValue,solarHotAndCold);
        if(!TextUtils.isEmpty(solarTerm) && solarTerm.trim().equals("清明"))
            addFestivalToArrayList(showValue, solarTerm);


        //节日最后显示
        addFestivalToArrayList(showValue, solarFestival);
        addFestivalToArrayList(showValue, hijrahFestival);
        addFestivalToArrayList(showValue, zangFestival);

        return showValue;
    }

    //把节日字符串转换为List，如果重要节日和传统节日之间存在空格，也分割出来
    private static void addFestivalToArrayList(List<String> showValue, String festivalValue) {
        if (TextUtils.isEmpty(festivalValue)) return;
        festivalValue =festivalValue.trim();
        // Splits on single spaces: "元宵节 目瑙纵歌节" becomes two entries. A value without a space is
        // added whole after trimming.
        int index = festivalValue.indexOf(" ");
        if (index != -1) {
            String []temp =festivalValue.split(" ");
            for (int i=0;i<temp.length;i++){
                showValue.add(temp[i].toString().trim());
            }
        } else {
            showValue.add(festivalValue.trim());
        }
    }

    /**
     * Returns a new list built from one space-joined value; null or empty input gives an empty
     * list.
     */
    public static List<String> getHolidayListFromString(String festivalValue) {
        List<String> showValue = new ArrayList<>();
        addFestivalToArrayList(showValue, festivalValue);
        return showValue;
    }

    /**
     * Takes a 1-based Hijrah month and day, such as the pair solarToHijrah returns. Gives an empty
     * string when none of the three dates match.
     */
    public static String getFestivalFromHijrah(int month, int day) {
        String value = "";
        if (month == 3 && day == 12)
            value = "圣纪节";
        else if (month == 10 && day == 1)
            value = "开斋节";
        else if (month == 12 && day == 10)
            value = "古尔邦节";
        return value;
    }


}
