/*
 * Maps a Gregorian month and day to one of twelve sign names by testing date ranges in calendar
 * order, and the first matching range wins. A non-positive month or day, or a month above 12,
 * yields an empty string.
 */
package app.almanac.lunar;

public class Constellation {

    public static String getZodiac(int month, int day) {
        String zodiac = "";
        // Each range spans a month's late days and the next month's early days; for example, (2,
        // 19) fails the first test, which needs day < 19, and lands in the second. Days are not
        // checked against month length, so (2, 30) also matches the second range.
        if (month > 0 && day > 0) {
            if ((month == 1 && day > 19)
                    || (month == 2 && day < 19)) {
                zodiac = "水瓶座";//1
            } else if ((month == 2 && day > 18)
                    || (month == 3 && day < 21)) {
                zodiac = "双鱼座";//2
            } else if ((month == 3 && day > 20)
                    || (month == 4 && day < 20)) {
                zodiac = "白羊座";//3
            } else if ((month == 4 && day > 19)
                    || (month == 5 && day < 21)) {
                zodiac = "金牛座";//4
            } else if ((month == 5 && day > 20)
                    || (month == 6 && day < 22)) {
                zodiac = "双子座";//5
            } else if ((month == 6 && day > 21)
                    || (month == 7 && day < 23)) {
                zodiac = "巨蟹座";//6
            } else if ((month == 7 && day > 22)
                    || (month == 8 && day < 23)) {
                zodiac = "狮子座";//7
            } else if ((month == 8 && day > 22)
                    || (month == 9 && day < 23)) {
                zodiac = "处女座";//8
            } else if ((month == 9 && day > 22)
                    || (month == 10 && day < 24)) {
                zodiac = "天秤座";//9
            } else if ((month == 10 && day > 23)
                    || (month == 11 && day < 23)) {
                zodiac = "天蝎座";//10
            } else if ((month == 11 && day > 22)
                    || (month == 12 && day < 22)) {
                zodiac = "射手座";//11
            } else if ((month == 12 && day > 21)
                    || (month == 1 && day < 20)) {
                // Only this range crosses the year end, so 1 to 19 January falls through every
                // earlier test to reach it.
                zodiac = "魔羯座";//12
            }
        }
        return zodiac;
    }
}
