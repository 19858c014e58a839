/*
 * Looks up a festival name for a Gregorian date from a fixed table. An outer switch picks the
 * year. Inside that year's case, an if/else-if chain compares the month and day with each listed
 * date and returns the matching name. No state is kept between calls and there is only one method,
 * so calls can come in any order. The only shared values are the three public static name fields,
 * which are read when the method returns. A date that misses every branch, or a year with no case,
 * ends at the final return of an empty string, not null.
 */
package app.calendar.festival;

/**
 * 藏历节日表：按公历日期（1951 至 2050 年）查询藏历年、酥油花灯节、萨嘎达瓦节，
 * 不是节日时返回空字符串。
 */
public class HolidayTable {
    /**
     * Declared public static but not final, so any code can assign a new string here. Every later
     * call then returns that new value for each New Year date, because the method reads the field
     * when it returns rather than keeping its own copy. If the field is set to null, those dates
     * return null instead of a name.
     */
    public static String firstHolidayName = "藏历年";
    /**
     * Returned for the second listed date in most year cases. The cases for 1956, 1975, 1994,
     * 2008, 2009, 2018, 2028, 2037 and 2047 have no branch that returns this field, so no date in
     * those years yields this name.
     */
    public static String secondHolidayName = "酥油花灯节";
    /**
     * Returned for the last listed date of each year. In 1970 and 2035 two dates map to this field
     * (May 21 and June 19, May 22 and June 20), so a scan over a whole year can find this name on
     * two days.
     */
    public static String thirdHolidayName = "萨嘎达瓦节";

    /**
     * Month and day are plain ints compared with literals, and nothing checks their range. Month
     * 13 or day 0 simply matches no branch and yields the empty string. The Feb 29 entries appear
     * only in the leap years 1968, 2044 and 2048, which fits months counted from 1. A 0-based
     * month, such as the value java.util.Calendar.get returns, therefore needs one added before
     * the call. Every listed month is 2, 3, 5 or 6, so any other month returns the empty string in
     * every year.
     */
    public static String getHolidayName(int gregorianYear, int gregorianMonth, int gregorianDay) {
        // Years are matched exactly. Anything before 1951 or after 2050, including zero or
        // negative years, has no case, so control skips the whole switch and reaches the
        // empty-string return.
        switch (gregorianYear){
            // Within any one case no month-day pair appears twice. The order of the else-if
            // branches therefore never changes which name comes back, and a new date can be added
            // as another else-if anywhere in its year's chain.
            case 1951:
                // Worked trace: (1951, 2, 7) enters this case, the first test is true, and
                // firstHolidayName is returned. (1951, 2, 21) fails the first test and matches the
                // second. The two February dates in this row are 14 days apart.
                if (gregorianMonth  == 2 && gregorianDay  == 7) return firstHolidayName;
                else if (gregorianMonth  == 2 && gregorianDay  == 21) return secondHolidayName;
                else if (gregorianMonth  == 5 && gregorianDay  == 21) return thirdHolidayName;
            // Needed because without it an unmatched date would fall through into the 1952 tests.
            // Those would compare the same month and day with 1952's dates and could return a name
            // for the wrong year. For example, (1951, 2, 26) would match 1952's New Year branch.
            break;
            case 1952:
                // 1952 is a leap year, so February 26 to March 11 spans 3 days left in February
                // plus 11, which is 14. Such gaps live only in the literals, because the code does
                // no date arithmetic.
                if (gregorianMonth  == 2 && gregorianDay  == 26) return firstHolidayName;
                else if (gregorianMonth  == 3 && gregorianDay  == 11) return secondHolidayName;
                else if (gregorianMonth  == 6 && gregorianDay  == 8) return thirdHolidayName;
            break;
            case 1953:
                // February 14 to 28 is again 14 days, but here both dates fall in one month. In
                // 1952 the same 14-day gap crosses into March, so the month literal changes too.
                if (gregorianMonth  == 2 && gregorianDay  == 14) return firstHolidayName;
                else if (gregorianMonth  == 2 && gregorianDay  == 28) return secondHolidayName;
                else if (gregorianMonth  == 5 && gregorianDay  == 28) return thirdHolidayName;
            break;
            case 1954:
                // The code never derives one date from another; each is a separate literal. Here
                // the gap from the first to the second date is 13 days (February 4 to 17), against
                // 14 in 1951.
                if (gregorianMonth  == 2 && gregorianDay  == 4) return firstHolidayName;
                else if (gregorianMonth  == 2 && gregorianDay  == 17) return secondHolidayName;
                else if (gregorianMonth  == 6 && gregorianDay  == 16) return thirdHolidayName;
            break;
            case 1955:
                // Non-leap year: February 23 to March 8 is 5 remaining February days plus 8, which
                // is 13. Moving any date by a number of days means working out the new month and
                // day by hand, since the method has no calendar logic.
                if (gregorianMonth  == 2 && gregorianDay  == 23) return firstHolidayName;
                else if (gregorianMonth  == 3 && gregorianDay  == 8) return secondHolidayName;
                else if (gregorianMonth  == 6 && gregorianDay  == 5) return thirdHolidayName;
            break;
            case 1956:
                // This case has only two branches and none returns secondHolidayName. Any other
                // 1956 date, for example (1956, 2, 26), fails both tests, reaches break and ends
                // with the empty string.
                if (gregorianMonth  == 2 && gregorianDay  == 12) return firstHolidayName;
                else if (gregorianMonth  == 5 && gregorianDay  == 24) return thirdHolidayName;
            break;
            case 1957:
                // March 2 to 16 is 14 days. In this year both the first and second dates fall in
                // March, so month 3 appears in all but the last branch.
                if (gregorianMonth  == 3 && gregorianDay  == 2) return firstHolidayName;
                else if (gregorianMonth  == 3 && gregorianDay  == 16) return secondHolidayName;
                else if (gregorianMonth  == 6 && gregorianDay  == 12) return thirdHolidayName;
            break;
            case 1958:
                if (gregorianMonth  == 2 && gregorianDay  == 19) return firstHolidayName;
                else if (gregorianMonth  == 3 && gregorianDay  == 5) return secondHolidayName;
                else if (gregorianMonth  == 6 && gregorianDay  == 1) return thirdHolidayName;
            break;
            case 1959:
                if (gregorianMonth  == 2 && gregorianDay  == 8) return firstHolidayName;
                else if (gregorianMonth  == 2 && gregorianDay  == 23) return secondHolidayName;
                else if (gregorianMonth  == 5 && gregorianDay  == 22) return thirdHolidayName;
            break;
            case 1960:
                // Leap year: February 27 to March 13 is 2 days left in February plus 13, which is
                // 15. That is the widest first-to-second gap found in this part of the table.
                if (gregorianMonth  == 2 && gregorianDay  == 27) return firstHolidayName;
                else if (gregorianMonth  == 3 && gregorianDay  == 13) return secondHolidayName;
                else if (gregorianMonth  == 6 && gregorianDay  == 9) return thirdHolidayName;
            break;
            case 1961:
                if (gregorianMonth  == 2 && gregorianDay  == 16) return firstHolidayName;
                else if (gregorianMonth  == 3 && gregorianDay  == 2) return secondHolidayName;
                else if (gregorianMonth  == 5 && gregorianDay  == 30) return thirdHolidayName;
            break;
            case 1962:
                if (gregorianMonth  == 2 && gregorianDay  == 5) return firstHolidayName;
                else if (gregorianMonth  == 2 && gregorianDay  == 19) return secondHolidayName;
                else if (gregorianMonth  == 6 && gregorianDay  == 18) return thirdHolidayName;
            break;
            case 1963:
                if (gregorianMonth  == 2 && gregorianDay  == 24) return firstHolidayName;
                else if (gregorianMonth  == 3 && gregorianDay  == 10) return secondHolidayName;
                else if (gregorianMonth  == 6 && gregorianDay  == 7) return thirdHolidayName;
            break;
            case 1964:
                if (gregorianMonth  == 2 && gregorianDay  == 14) return firstHolidayName;
                else if (gregorianMonth  == 2 && gregorianDay  == 27) return secondHolidayName;
                else if (gregorianMonth  == 5 && gregorianDay  == 26) return thirdHolidayName;
            break;
            case 1965:
                if (gregorianMonth  == 3 && gregorianDay  == 4) return firstHolidayName;
                else if (gregorianMonth  == 3 && gregorianDay  == 17) return secondHolidayName;
                else if (gregorianMonth  == 6 && gregorianDay  == 13) return thirdHolidayName;
            break;
            case 1966:
                if (gregorianMonth  == 2 && gregorianDay  == 21) return firstHolidayName;
                else if (gregorianMonth  == 3 && gregorianDay  == 7) return secondHolidayName;
                else if (gregorianMonth  == 6 && gregorianDay  == 3) return thirdHolidayName;
            break;
            case 1967:
                if (gregorianMonth  == 2 && gregorianDay  == 10) return firstHolidayName;
                else if (gregorianMonth  == 2 && gregorianDay  == 24) return secondHolidayName;
                else if (gregorianMonth  == 5 && gregorianDay  == 23) return thirdHolidayName;
            break;
            case 1968:
                // Matching is a plain integer comparison, so the leap day needs no calendar
                // support: (1968, 2, 29) returns firstHolidayName. In a non-leap year, day 29 of
                // month 2 just finds no branch in that year's case and returns the empty string.
                if (gregorianMonth  == 2 && gregorianDay  == 29) return firstHolidayName;
                else if (gregorianMonth  == 3 && gregorianDay  == 14) return secondHolidayName;
                else if (gregorianMonth  == 6 && gregorianDay  == 10) return thirdHolidayName;
            break;
            case 1969:
                if (gregorianMonth  == 2 && gregorianDay  == 17) return firstHolidayName;
                else if (gregorianMonth  == 3 && gregorianDay  == 4) return secondHolidayName;
                else if (gregorianMonth  == 5 && gregorianDay  == 31) return thirdHolidayName;
            break;
            case 1970:
                // This case has four branches, and the last two both return thirdHolidayName: May
                // 21 and June 19. They are 29 days apart (10 days left in May plus 19). Its first
                // three dates equal 1951's row exactly.
                if (gregorianMonth  == 2 && gregorianDay  == 7) return firstHolidayName;
                else if (gregorianMonth  == 2 && gregorianDay  == 21) return secondHolidayName;
                else if (gregorianMonth  == 5 && gregorianDay  == 21) return thirdHolidayName;
                else if (gregorianMonth  == 6 && gregorianDay  == 19) return thirdHolidayName;
            break;
            case 1971:
                // These three dates are the same literals as in 1952, and again in 1990. Each year
                // still needs its own case, because the switch matches the year exactly and no
                // branches are shared across cases.
                if (gregorianMonth  == 2 && gregorianDay  == 26) return firstHolidayName;
                else if (gregorianMonth  == 3 && gregorianDay  == 11) return secondHolidayName;
                else if (gregorianMonth  == 6 && gregorianDay  == 8) return thirdHolidayName;
            break;
            case 1972:
                if (gregorianMonth  == 2 && gregorianDay  == 15) return firstHolidayName;
                else if (gregorianMonth  == 2 && gregorianDay  == 28) return secondHolidayName;
                else if (gregorianMonth  == 5 && gregorianDay  == 28) return thirdHolidayName;
            break;
            case 1973:
                if (gregorianMonth  == 3 && gregorianDay  == 5) return firstHolidayName;
                else if (gregorianMonth  == 3 && gregorianDay  == 18) return secondHolidayName;
                else if (gregorianMonth  == 6 && gregorianDay  == 15) return thirdHolidayName;
            break;
            case 1974:
                if (gregorianMonth  == 2 && gregorianDay  == 22) return firstHolidayName;
                else if (gregorianMonth  == 3 && gregorianDay  == 8) return secondHolidayName;
                else if (gregorianMonth  == 6 && gregorianDay  == 5) return thirdHolidayName;
            break;
            case 1975:
                // As in 1956, this year has only a New Year and a Saga Dawa branch. An unmatched
                // 1975 date ends at break and gets the empty string.
                if (gregorianMonth  == 2 && gregorianDay  == 11) return firstHolidayName;
                else if (gregorianMonth  == 5 && gregorianDay  == 25) return thirdHolidayName;
            break;
            case 1976:
                // Leap year: March 1 to 16 is 15 days. Across the table the first-to-second gaps
                // seen range from 13 to 15 days, apart from the wider spans in 2000 and 2019.
                if (gregorianMonth  == 3 && gregorianDay  == 1) return firstHolidayName;
                else if (gregorianMonth  == 3 && gregorianDay  == 16) return secondHolidayName;
                else if (gregorianMonth  == 6 && gregorianDay  == 12) return thirdHolidayName;
            break;
            case 1977:
                if (gregorianMonth  == 2 && gregorianDay  == 19) return firstHolidayName;
                else if (gregorianMonth  == 3 && gregorianDay  == 5) return secondHolidayName;
                else if (gregorianMonth  == 6 && gregorianDay  == 1) return thirdHolidayName;
            break;
            case 1978:
                if (gregorianMonth  == 2 && gregorianDay  == 8) return firstHolidayName;
                else if (gregorianMonth  == 2 && gregorianDay  == 22) return secondHolidayName;
                else if (gregorianMonth  == 5 && gregorianDay  == 22) return thirdHolidayName;
            break;
            case 1979:
                if (gregorianMonth  == 2 && gregorianDay  == 27) return firstHolidayName;
                else if (gregorianMonth  == 3 && gregorianDay  == 13) return secondHolidayName;
                else if (gregorianMonth  == 6 && gregorianDay  == 10) return thirdHolidayName;
            break;
            case 1980:
                // Leap year: February 17 to March 1 is 12 days left in February plus 1, which is
                // 13. With February's 29th counted, the second date lands on the first of March.
                if (gregorianMonth  == 2 && gregorianDay  == 17) return firstHolidayName;
                else if (gregorianMonth  == 3 && gregorianDay  == 1) return secondHolidayName;
                else if (gregorianMonth  == 5 && gregorianDay  == 29) return thirdHolidayName;
            break;
            case 1981:
                if (gregorianMonth  == 2 && gregorianDay  == 5) return firstHolidayName;
                else if (gregorianMonth  == 2 && gregorianDay  == 18) return secondHolidayName;
                else if (gregorianMonth  == 6 && gregorianDay  == 17) return thirdHolidayName;
            break;
            case 1982:
                if (gregorianMonth  == 2 && gregorianDay  == 24) return firstHolidayName;
                else if (gregorianMonth  == 3 && gregorianDay  == 9) return secondHolidayName;
                else if (gregorianMonth  == 6 && gregorianDay  == 6) return thirdHolidayName;
            break;
            case 1983:
                if (gregorianMonth  == 2 && gregorianDay  == 13) return firstHolidayName;
                else if (gregorianMonth  == 2 && gregorianDay  == 27) return secondHolidayName;
                else if (gregorianMonth  == 5 && gregorianDay  == 26) return thirdHolidayName;
            break;
            case 1984:
                if (gregorianMonth  == 3 && gregorianDay  == 3) return firstHolidayName;
                else if (gregorianMonth  == 3 && gregorianDay  == 17) return secondHolidayName;
                else if (gregorianMonth  == 6 && gregorianDay  == 13) return thirdHolidayName;
            break;
            case 1985:
                if (gregorianMonth  == 2 && gregorianDay  == 20) return firstHolidayName;
                else if (gregorianMonth  == 3 && gregorianDay  == 7) return secondHolidayName;
                else if (gregorianMonth  == 6 && gregorianDay  == 3) return thirdHolidayName;
            break;
            case 1986:
                if (gregorianMonth  == 2 && gregorianDay  == 9) return firstHolidayName;
                else if (gregorianMonth  == 2 && gregorianDay  == 24) return secondHolidayName;
                else if (gregorianMonth  == 5 && gregorianDay  == 23) return thirdHolidayName;
            break;
            case 1987:
                // Non-leap year: February 28 to March 15 is 15 days. The first date sits on
                // February's last day, so every following day of the gap is in March.
                if (gregorianMonth  == 2 && gregorianDay  == 28) return firstHolidayName;
                else if (gregorianMonth  == 3 && gregorianDay  == 15) return secondHolidayName;
                else if (gregorianMonth  == 6 && gregorianDay  == 11) return thirdHolidayName;
            break;
            case 1988:
                if (gregorianMonth  == 2 && gregorianDay  == 18) return firstHolidayName;
                else if (gregorianMonth  == 3 && gregorianDay  == 3) return secondHolidayName;
                else if (gregorianMonth  == 5 && gregorianDay  == 31) return thirdHolidayName;
            break;
            case 1989:
                // February 7 matches the New Year date of 1951 and 1970, yet the second date here
                // is the 20th, not the 21st. Rows that look alike can still differ in a single
                // field.
                if (gregorianMonth  == 2 && gregorianDay  == 7) return firstHolidayName;
                else if (gregorianMonth  == 2 && gregorianDay  == 20) return secondHolidayName;
                else if (gregorianMonth  == 6 && gregorianDay  == 19) return thirdHolidayName;
            break;
            case 1990:
                if (gregorianMonth  == 2 && gregorianDay  == 26) return firstHolidayName;
                else if (gregorianMonth  == 3 && gregorianDay  == 11) return secondHolidayName;
                else if (gregorianMonth  == 6 && gregorianDay  == 8) return thirdHolidayName;
            break;
            case 1991:
                if (gregorianMonth  == 2 && gregorianDay  == 15) return firstHolidayName;
                else if (gregorianMonth  == 2 && gregorianDay  == 28) return secondHolidayName;
                else if (gregorianMonth  == 5 && gregorianDay  == 28) return thirdHolidayName;
            break;
            case 1992:
                if (gregorianMonth  == 3 && gregorianDay  == 5) return firstHolidayName;
                else if (gregorianMonth  == 3 && gregorianDay  == 18) return secondHolidayName;
                else if (gregorianMonth  == 6 && gregorianDay  == 15) return thirdHolidayName;
            break;
            case 1993:
                if (gregorianMonth  == 2 && gregorianDay  == 22) return firstHolidayName;
                else if (gregorianMonth  == 3 && gregorianDay  == 8) return secondHolidayName;
                else if (gregorianMonth  == 6 && gregorianDay  == 4) return thirdHolidayName;
            break;
            // Another year with no branch for secondHolidayName. Only February 11 and May 25
            // return a name in 1994.
            case 1994:
                if (gregorianMonth  == 2 && gregorianDay  == 11) return firstHolidayName;
                else if (gregorianMonth  == 5 && gregorianDay  == 25) return thirdHolidayName;
            break;
            case 1995:
                if (gregorianMonth  == 3 && gregorianDay  == 2) return firstHolidayName;
                else if (gregorianMonth  == 3 && gregorianDay  == 16) return secondHolidayName;
                else if (gregorianMonth  == 6 && gregorianDay  == 15) return thirdHolidayName;
            break;
            case 1996:
                if (gregorianMonth  == 2 && gregorianDay  == 19) return firstHolidayName;
                else if (gregorianMonth  == 3 && gregorianDay  == 5) return secondHolidayName;
                else if (gregorianMonth  == 6 && gregorianDay  == 1) return thirdHolidayName;
            break;
            case 1997:
                if (gregorianMonth  == 2 && gregorianDay  == 8) return firstHolidayName;
                else if (gregorianMonth  == 2 && gregorianDay  == 22) return secondHolidayName;
                else if (gregorianMonth  == 5 && gregorianDay  == 22) return thirdHolidayName;
            break;
            case 1998:
                // February 27 to March 12 is 1 day left in February plus 12, which is 13, in a
                // non-leap year.
                if (gregorianMonth  == 2 && gregorianDay  == 27) return firstHolidayName;
                else if (gregorianMonth  == 3 && gregorianDay  == 12) return secondHolidayName;
                else if (gregorianMonth  == 6 && gregorianDay  == 10) return thirdHolidayName;
            break;
            case 1999:
                if (gregorianMonth  == 2 && gregorianDay  == 17) return firstHolidayName;
                else if (gregorianMonth  == 3 && gregorianDay  == 2) return secondHolidayName;
                else if (gregorianMonth  == 5 && gregorianDay  == 30) return thirdHolidayName;
            break;
            // Two New Year dates and two lamp dates are listed: February 6 and March 7, then
            // February 19 and March 20. Both pairs map to the same names, so a full-year scan of
            // 2000 finds each name on two days. Each pair is 13 days apart. 2000 is a leap year,
            // so February 6 to March 7 is 23 plus 7, which is 30 days.
            case 2000:
                if (gregorianMonth  == 2 && gregorianDay  == 6) return firstHolidayName;
                else if (gregorianMonth  == 2 && gregorianDay  == 19) return secondHolidayName;
                else if (gregorianMonth  == 3 && gregorianDay  == 7) return firstHolidayName;
                else if (gregorianMonth  == 3 && gregorianDay  == 20) return secondHolidayName;
                else if (gregorianMonth  == 6 && gregorianDay  == 16) return thirdHolidayName;
            break;
            case 2001:
                if (gregorianMonth  == 2 && gregorianDay  == 24) return firstHolidayName;
                else if (gregorianMonth  == 3 && gregorianDay  == 9) return secondHolidayName;
                else if (gregorianMonth  == 6 && gregorianDay  == 6) return thirdHolidayName;
            break;
            case 2002:
                if (gregorianMonth  == 2 && gregorianDay  == 13) return firstHolidayName;
                else if (gregorianMonth  == 2 && gregorianDay  == 27) return secondHolidayName;
                else if (gregorianMonth  == 5 && gregorianDay  == 26) return thirdHolidayName;
            break;
            case 2003:
                if (gregorianMonth  == 3 && gregorianDay  == 3) return firstHolidayName;
                else if (gregorianMonth  == 3 && gregorianDay  == 18) return secondHolidayName;
                else if (gregorianMonth  == 6 && gregorianDay  == 14) return thirdHolidayName;
            break;
            case 2004:
                if (gregorianMonth  == 2 && gregorianDay  == 21) return firstHolidayName;
                else if (gregorianMonth  == 3 && gregorianDay  == 6) return secondHolidayName;
                else if (gregorianMonth  == 6 && gregorianDay  == 3) return thirdHolidayName;
            break;
            case 2005:
                if (gregorianMonth  == 2 && gregorianDay  == 9) return firstHolidayName;
                else if (gregorianMonth  == 2 && gregorianDay  == 23) return secondHolidayName;
                else if (gregorianMonth  == 5 && gregorianDay  == 23) return thirdHolidayName;
            break;
            case 2006:
                if (gregorianMonth  == 2 && gregorianDay  == 28) return firstHolidayName;
                else if (gregorianMonth  == 3 && gregorianDay  == 14) return secondHolidayName;
                else if (gregorianMonth  == 6 && gregorianDay  == 11) return thirdHolidayName;
            break;
            case 2007:
                if (gregorianMonth  == 2 && gregorianDay  == 18) return firstHolidayName;
                else if (gregorianMonth  == 3 && gregorianDay  == 3) return secondHolidayName;
                else if (gregorianMonth  == 5 && gregorianDay  == 31) return thirdHolidayName;
            break;
            case 2008:
                // 2008 and 2009 are consecutive years that both lack a branch for
                // secondHolidayName. Each returns a name for only two dates.
                if (gregorianMonth  == 2 && gregorianDay  == 7) return firstHolidayName;
                else if (gregorianMonth  == 6 && gregorianDay  == 18) return thirdHolidayName;
            break;
            case 2009:
                if (gregorianMonth  == 2 && gregorianDay  == 25) return firstHolidayName;
                else if (gregorianMonth  == 6 && gregorianDay  == 7) return thirdHolidayName;
            break;
            case 2010:
                if (gregorianMonth  == 2 && gregorianDay  == 14) return firstHolidayName;
                else if (gregorianMonth  == 2 && gregorianDay  == 28) return secondHolidayName;
                else if (gregorianMonth  == 5 && gregorianDay  == 27) return thirdHolidayName;
            break;
            case 2011:
                if (gregorianMonth  == 3 && gregorianDay  == 5) return firstHolidayName;
                else if (gregorianMonth  == 3 && gregorianDay  == 19) return secondHolidayName;
                else if (gregorianMonth  == 6 && gregorianDay  == 15) return thirdHolidayName;
            break;
            case 2012:
                // Leap year: February 22 to March 8 is 7 days left in February plus 8, which is
                // 15.
                if (gregorianMonth  == 2 && gregorianDay  == 22) return firstHolidayName;
                else if (gregorianMonth  == 3 && gregorianDay  == 8) return secondHolidayName;
                else if (gregorianMonth  == 6 && gregorianDay  == 4) return thirdHolidayName;
            break;
            case 2013:
                if (gregorianMonth  == 2 && gregorianDay  == 11) return firstHolidayName;
                else if (gregorianMonth  == 2 && gregorianDay  == 25) return secondHolidayName;
                else if (gregorianMonth  == 5 && gregorianDay  == 25) return thirdHolidayName;
            break;
            case 2014:
                if (gregorianMonth  == 3 && gregorianDay  == 2) return firstHolidayName;
                else if (gregorianMonth  == 3 && gregorianDay  == 16) return secondHolidayName;
                else if (gregorianMonth  == 6 && gregorianDay  == 13) return thirdHolidayName;
            break;
            case 2015:
                if (gregorianMonth  == 2 && gregorianDay  == 19) return firstHolidayName;
                else if (gregorianMonth  == 3 && gregorianDay  == 5) return secondHolidayName;
                else if (gregorianMonth  == 6 && gregorianDay  == 2) return thirdHolidayName;
            break;
            case 2016:
                if (gregorianMonth  == 2 && gregorianDay  == 9) return firstHolidayName;
                else if (gregorianMonth  == 2 && gregorianDay  == 22) return secondHolidayName;
                else if (gregorianMonth  == 5 && gregorianDay  == 21) return thirdHolidayName;
            break;
            case 2017:
                if (gregorianMonth  == 2 && gregorianDay  == 27) return firstHolidayName;
                else if (gregorianMonth  == 3 && gregorianDay  == 12) return secondHolidayName;
                else if (gregorianMonth  == 6 && gregorianDay  == 9) return thirdHolidayName;
            break;
            case 2018:
                if (gregorianMonth  == 2 && gregorianDay  == 16) return firstHolidayName;
                else if (gregorianMonth  == 5 && gregorianDay  == 29) return thirdHolidayName;
            break;
            // Like 2000, this case lists two New Year dates (February 5 and March 7) and two lamp
            // dates (February 19 and March 21). In this non-leap year each New Year date is 30
            // days before the next one (23 plus 7), and the lamp dates likewise (9 plus 21).
            case 2019:
                if (gregorianMonth  == 2 && gregorianDay  == 5) return firstHolidayName;
                else if (gregorianMonth  == 2 && gregorianDay  == 19) return secondHolidayName;
                else if (gregorianMonth  == 3 && gregorianDay  == 7) return firstHolidayName;
                else if (gregorianMonth  == 3 && gregorianDay  == 21) return secondHolidayName;
                else if (gregorianMonth  == 6 && gregorianDay  == 6) return thirdHolidayName;
            break;
            case 2020:
                if (gregorianMonth  == 2 && gregorianDay  == 24) return firstHolidayName;
                else if (gregorianMonth  == 3 && gregorianDay  == 9) return secondHolidayName;
                else if (gregorianMonth  == 6 && gregorianDay  == 5) return thirdHolidayName;
            break;
            case 2021:
                if (gregorianMonth  == 2 && gregorianDay  == 12) return firstHolidayName;
                else if (gregorianMonth  == 2 && gregorianDay  == 27) return secondHolidayName;
                else if (gregorianMonth  == 5 && gregorianDay  == 26) return thirdHolidayName;
            break;
            case 2022:
                if (gregorianMonth  == 3 && gregorianDay  == 3) return firstHolidayName;
                else if (gregorianMonth  == 3 && gregorianDay  == 18) return secondHolidayName;
                else if (gregorianMonth  == 6 && gregorianDay  == 14) return thirdHolidayName;
            break;
            case 2023:
                if (gregorianMonth  == 2 && gregorianDay  == 21) return firstHolidayName;
                else if (gregorianMonth  == 3 && gregorianDay  == 7) return secondHolidayName;
                else if (gregorianMonth  == 6 && gregorianDay  == 4) return thirdHolidayName;
            break;
            case 2024:
                // Worked trace: (2024, 2, 10) returns firstHolidayName, and (2024, 2, 24), 14 days
                // later, returns secondHolidayName. (2024, 2, 11) fails all three tests, reaches
                // break and gets the empty string.
                if (gregorianMonth  == 2 && gregorianDay  == 10) return firstHolidayName;
                else if (gregorianMonth  == 2 && gregorianDay  == 24) return secondHolidayName;
                else if (gregorianMonth  == 5 && gregorianDay  == 23) return thirdHolidayName;
            break;
            case 2025:
                // Non-leap year: February 28 to March 14 is 14 days. Compare 1987, where the same
                // starting day leads to March 15, 15 days on.
                if (gregorianMonth  == 2 && gregorianDay  == 28) return firstHolidayName;
                else if (gregorianMonth  == 3 && gregorianDay  == 14) return secondHolidayName;
                else if (gregorianMonth  == 6 && gregorianDay  == 11) return thirdHolidayName;
            break;
            case 2026:
                if (gregorianMonth  == 2 && gregorianDay  == 18) return firstHolidayName;
                else if (gregorianMonth  == 3 && gregorianDay  == 3) return secondHolidayName;
                else if (gregorianMonth  == 5 && gregorianDay  == 31) return thirdHolidayName;
            break;
            case 2027:
                if (gregorianMonth  == 2 && gregorianDay  == 7) return firstHolidayName;
                else if (gregorianMonth  == 2 && gregorianDay  == 20) return secondHolidayName;
                else if (gregorianMonth  == 6 && gregorianDay  == 18) return thirdHolidayName;
            break;
            case 2028:
                // Leap year with no branch for secondHolidayName. Only February 26 and June 7
                // return a name.
                if (gregorianMonth  == 2 && gregorianDay  == 26) return firstHolidayName;
                else if (gregorianMonth  == 6 && gregorianDay  == 7) return thirdHolidayName;
            break;
            case 2029:
                if (gregorianMonth  == 2 && gregorianDay  == 14) return firstHolidayName;
                else if (gregorianMonth  == 2 && gregorianDay  == 28) return secondHolidayName;
                else if (gregorianMonth  == 5 && gregorianDay  == 27) return thirdHolidayName;
            break;
            case 2030:
                if (gregorianMonth  == 3 && gregorianDay  == 5) return firstHolidayName;
                else if (gregorianMonth  == 3 && gregorianDay  == 19) return secondHolidayName;
                else if (gregorianMonth  == 6 && gregorianDay  == 15) return thirdHolidayName;
            break;
            case 2031:
                if (gregorianMonth  == 2 && gregorianDay  == 22) return firstHolidayName;
                else if (gregorianMonth  == 3 && gregorianDay  == 8) return secondHolidayName;
                else if (gregorianMonth  == 6 && gregorianDay  == 5) return thirdHolidayName;
            break;
            case 2032:
                if (gregorianMonth  == 2 && gregorianDay  == 12) return firstHolidayName;
                else if (gregorianMonth  == 2 && gregorianDay  == 26) return secondHolidayName;
                else if (gregorianMonth  == 5 && gregorianDay  == 25) return thirdHolidayName;
            break;
            case 2033:
                if (gregorianMonth  == 3 && gregorianDay  == 2) return firstHolidayName;
                else if (gregorianMonth  == 3 && gregorianDay  == 15) return secondHolidayName;
                else if (gregorianMonth  == 6 && gregorianDay  == 12) return thirdHolidayName;
            break;
            case 2034:
                if (gregorianMonth  == 2 && gregorianDay  == 19) return firstHolidayName;
                else if (gregorianMonth  == 3 && gregorianDay  == 4) return secondHolidayName;
                else if (gregorianMonth  == 6 && gregorianDay  == 1) return thirdHolidayName;
            break;
            case 2035:
                // Four branches, with May 22 and June 20 both returning thirdHolidayName. They are
                // 29 days apart (9 days left in May plus 20), the same span as the pair in 1970.
                if (gregorianMonth  == 2 && gregorianDay  == 9) return firstHolidayName;
                else if (gregorianMonth  == 2 && gregorianDay  == 22) return secondHolidayName;
                else if (gregorianMonth  == 5 && gregorianDay  == 22) return thirdHolidayName;
                else if (gregorianMonth  == 6 && gregorianDay  == 20) return thirdHolidayName;
            break;
            case 2036:
                if (gregorianMonth  == 2 && gregorianDay  == 27) return firstHolidayName;
                else if (gregorianMonth  == 3 && gregorianDay  == 12) return secondHolidayName;
                else if (gregorianMonth  == 6 && gregorianDay  == 8) return thirdHolidayName;
            break;
            case 2037:
                if (gregorianMonth  == 2 && gregorianDay  == 15) return firstHolidayName;
                else if (gregorianMonth  == 5 && gregorianDay  == 29) return thirdHolidayName;
            break;
            case 2038:
                // March 6 to 21 is 15 days. The first date here is the latest March date used for
                // firstHolidayName anywhere in the table.
                if (gregorianMonth  == 3 && gregorianDay  == 6) return firstHolidayName;
                else if (gregorianMonth  == 3 && gregorianDay  == 21) return secondHolidayName;
                else if (gregorianMonth  == 6 && gregorianDay  == 17) return thirdHolidayName;
            break;
            case 2039:
                if (gregorianMonth  == 2 && gregorianDay  == 23) return firstHolidayName;
                else if (gregorianMonth  == 3 && gregorianDay  == 10) return secondHolidayName;
                else if (gregorianMonth  == 6 && gregorianDay  == 6) return thirdHolidayName;
            break;
            case 2040:
                if (gregorianMonth  == 2 && gregorianDay  == 13) return firstHolidayName;
                else if (gregorianMonth  == 2 && gregorianDay  == 27) return secondHolidayName;
                else if (gregorianMonth  == 5 && gregorianDay  == 26) return thirdHolidayName;
            break;
            case 2041:
                if (gregorianMonth  == 3 && gregorianDay  == 3) return firstHolidayName;
                else if (gregorianMonth  == 3 && gregorianDay  == 17) return secondHolidayName;
                else if (gregorianMonth  == 6 && gregorianDay  == 14) return thirdHolidayName;
            break;
            case 2042:
                if (gregorianMonth  == 2 && gregorianDay  == 21) return firstHolidayName;
                else if (gregorianMonth  == 3 && gregorianDay  == 6) return secondHolidayName;
                else if (gregorianMonth  == 6 && gregorianDay  == 3) return thirdHolidayName;
            break;
            case 2043:
                if (gregorianMonth  == 2 && gregorianDay  == 10) return firstHolidayName;
                else if (gregorianMonth  == 2 && gregorianDay  == 23) return secondHolidayName;
                else if (gregorianMonth  == 5 && gregorianDay  == 23) return thirdHolidayName;
            break;
            case 2044:
                // The second leap day in the table: (2044, 2, 29) returns firstHolidayName. March
                // 13 follows 13 days later.
                if (gregorianMonth  == 2 && gregorianDay  == 29) return firstHolidayName;
                else if (gregorianMonth  == 3 && gregorianDay  == 13) return secondHolidayName;
                else if (gregorianMonth  == 6 && gregorianDay  == 10) return thirdHolidayName;
            break;
            case 2045:
                if (gregorianMonth  == 2 && gregorianDay  == 17) return firstHolidayName;
                else if (gregorianMonth  == 3 && gregorianDay  == 3) return secondHolidayName;
                else if (gregorianMonth  == 5 && gregorianDay  == 30) return thirdHolidayName;
            break;
            case 2046:
                if (gregorianMonth  == 2 && gregorianDay  == 6) return firstHolidayName;
                else if (gregorianMonth  == 2 && gregorianDay  == 20) return secondHolidayName;
                else if (gregorianMonth  == 6 && gregorianDay  == 18) return thirdHolidayName;
            break;
            case 2047:
                if (gregorianMonth  == 2 && gregorianDay  == 25) return firstHolidayName;
                else if (gregorianMonth  == 6 && gregorianDay  == 8) return thirdHolidayName;
            break;
            case 2048:
                // Here the leap day is the second date: February 14 to 29 is 15 days. (2048, 2,
                // 29) returns secondHolidayName, and the same month and day in a non-leap year
                // returns the empty string.
                if (gregorianMonth  == 2 && gregorianDay  == 14) return firstHolidayName;
                else if (gregorianMonth  == 2 && gregorianDay  == 29) return secondHolidayName;
                else if (gregorianMonth  == 5 && gregorianDay  == 27) return thirdHolidayName;
            break;
            case 2049:
                if (gregorianMonth  == 3 && gregorianDay  == 4) return firstHolidayName;
                else if (gregorianMonth  == 3 && gregorianDay  == 19) return secondHolidayName;
                else if (gregorianMonth  == 6 && gregorianDay  == 15) return thirdHolidayName;
            break;
            case 2050:
                // The last year with a case. Calls for 2051 or later skip the switch entirely and
                // return the empty string.
                if (gregorianMonth  == 2 && gregorianDay  == 22) return firstHolidayName;
                else if (gregorianMonth  == 3 && gregorianDay  == 8) return secondHolidayName;
                else if (gregorianMonth  == 6 && gregorianDay  == 5) return thirdHolidayName;
            // No case follows this break yet, but it still matters if a 2051 case is added below.
            // Without it, unmatched 2050 dates would fall into that case's tests.
            break;
        }
        // Reached after any break, or when no case matched the year. Returning "" rather than null
        // lets callers test with isEmpty() or concatenate the result directly. If one of the three
        // name fields were set to "", that holiday's dates could no longer be told apart from a
        // non-holiday.
        return "";
    }
}
