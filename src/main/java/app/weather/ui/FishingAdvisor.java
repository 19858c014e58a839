package app.weather.ui;

import com.lu.ashionweather.bean.heweather.DailyForecastInfo;
import com.lu.ashionweather.utils.BaseArrayList;
import com.lu.base.BaseApplication;
import app.util.Logger;
import java.util.Date;
import android.text.TextUtils;
import app.calendar.festival.CalendarDateUtils;
import com.lu.ashionweather.view.fishing.FishingIndex;
import java.util.Calendar;

/**
 * 垂钓助手核心算法类
 */
public class FishingAdvisor {

    /**
     * 判断是否白天（当前时间位于当天日出与日落之间）
     */
    public static boolean isDaytime(String currentTime, BaseArrayList<DailyForecastInfo> dailyForecasts) {
        // A null or empty forecast list, or a null currentTime, answers false (night) without
        // parsing anything. currentTime must put the date first, with a single space before the
        // time, because only the text before the first space is used to find today's forecast.
        if (dailyForecasts == null || dailyForecasts.size() <= 0 || currentTime == null) return false;
        // If currentTime has no space, the whole string becomes today, so it matches only a
        // forecast whose getDate() text is exactly that string.
        String today = currentTime.split(" ")[0];
        String sunrise = null, sunset = null;
        
        // Linear scan: the first forecast whose date text equals today supplies both sun times,
        // and the break stops the search, so a later entry with the same date is ignored. If none
        // matches, sunrise and sunset stay null.
        for (int i = 0; i < dailyForecasts.size(); i++) {
            DailyForecastInfo forecast = dailyForecasts.get(i);
            if (today.equals(forecast.getDate())) {
                sunrise = forecast.getSr();
                sunset = forecast.getSs();
                break;
            }
        }
        
        // All three parses run before the null test below. When no forecast matched, the strings
        // passed for sunrise and sunset contain the word null, and whatever the parser returns for
        // them is discarded by the next check.
        Date nowDate = DateUtils.parseDateTime(currentTime);
        Date sunriseDate = DateUtils.parseDateTime(today + " " + sunrise);
        Date sunsetDate = DateUtils.parseDateTime(today + " " + sunset);
        // A missing sun time or any unparsable value makes the answer false, so callers get night
        // rather than an exception.
        if (sunrise == null || sunset == null || nowDate == null || sunriseDate == null || sunsetDate == null) return false;
        
        long nowTimestamp = nowDate.getTime();
        // Both bounds are inclusive, so a time equal to sunrise or to sunset counts as daytime.
        // With sunrise 06:00 and sunset 18:30, both 06:00 and 18:30 are day and 18:31 is not. A
        // sunset that parses earlier than sunrise makes every time false.
        boolean isDaytime = nowTimestamp >= sunriseDate.getTime() && nowTimestamp <= sunsetDate.getTime();
        
        return isDaytime;
    }

    /**
     * 雪类天气（404~407 或其他雪类代码）
     */
    public static boolean isSnowWeather(String weatherCode) {
        // Code 407 answers true at once. The next test sends every code other than 404, 405 and
        // 406 to WeatherTextUtils.isLightSnowCode, so those three literals and 407 are always
        // true, and every other code, null included, gets whatever that predicate says.
        if ("407".equals(weatherCode)) {
            return true;
        }
        if (!"404".equals(weatherCode) && !"405".equals(weatherCode) && !"406".equals(weatherCode)) {
            return WeatherTextUtils.isLightSnowCode(weatherCode);
        }
        // Reached only for 404, 405 or 406, since every other code has already returned above.
        return true;
    }

    /**
     * 晴天及无明显降水的风力类代码
     */
    public static boolean isClearWeatherCode(String weatherCode) {
        // This is an exact string match on six codes and consults no WeatherTextUtils predicate.
        // null or any other code returns false.
        return "100".equals(weatherCode) || "200".equals(weatherCode) || "201".equals(weatherCode)
                || "202".equals(weatherCode) || "203".equals(weatherCode) || "204".equals(weatherCode);
    }

    /**
     * 调试模式下输出节气日期
     */
    public static void logSolarTerm(String termName, int year, int month, int day) {
        // Nothing is logged unless BaseApplication reports debug mode, so in other builds
        // getRegion's calls cost only this check. The message joins the term name with year, month
        // and day using dashes and no zero padding, so month 2 day 4 prints as 2-4; the escaped
        // text around them is a fixed label.
        if (BaseApplication.isDebugMode()) {
            Logger.info("24\u8282\u6c14  " + termName + " \u65f6\u95f4 \uff1a" + year + "-" + month + "-" + day);
        }
    }

    /**
     * 根据季节、天气代码和风力给出诱饵建议
     */
    public static String recommendBait(String season, String weatherCode, String windScale, boolean showDetail) {
        // Every later table is indexed by this integer. parseWindLevel turns a range such as "4-5"
        // into 4 by integer averaging, and turns "微风", "-", null or unparsable text into 0.
        int windLevel = parseWindLevel(windScale);
        // Level 6 and above returns before the weather code is examined, using the same escaped
        // string the method returns as its final fallback. Below this line windLevel is at most 5.
        if (windLevel >= 6) {
            return "\u65e0";
        }
        // Code 504 is settled before any WeatherTextUtils predicate runs, so no category predicate
        // is consulted for it. Levels 0–3 give one fixed bait in every season, and levels 4–5 give
        // the fallback string.
        if ("504".equals(weatherCode)) {
            if (windLevel <= 3) {
                return "\u6d53\u8165\u9975";
            }
            return "\u65e0";
        }
        // Code 503 yields the fallback string for every season and wind level.
        if ("503".equals(weatherCode)) {
            return "\u65e0";
        }
        // This negated test wraps the whole category cascade down to the brace before the final
        // return. Codes 507, 508 and 300–304 skip every branch inside and reach that final return,
        // which gives them the fallback string without any further test.
        if (!"507".equals(weatherCode) && !"508".equals(weatherCode) && !"300".equals(weatherCode)
                && !"301".equals(weatherCode) && !"302".equals(weatherCode)
                && !"303".equals(weatherCode) && !"304".equals(weatherCode)) {
            // The three disqualifying predicates are tried in this order, and each returns the
            // fallback string. A code accepted by any of them never reaches the season tables,
            // even when a later predicate would also accept it.
            if (WeatherTextUtils.isHeavySnowCode(weatherCode)) {
                return "\u65e0";
            }
            if (WeatherTextUtils.isHeavyRainCode(weatherCode)) {
                return "\u65e0";
            }
            if (WeatherTextUtils.isHazeCode(weatherCode)) {
                return "\u65e0";
            }
            // isSnowWeather is asked before isSnowCode, so 404–407 and any code isLightSnowCode
            // accepts take this branch. It gives a bait only in winter with wind 0–3; every other
            // season or wind level returns the fallback string from the end of the branch.
            if (isSnowWeather(weatherCode)) {
                if ("winter".equals(season)) {
                    // Winter levels 0 and 1 share the first string and levels 2 and 3 share the
                    // second. The ascending order of the tests is what splits them, since the <= 3
                    // test alone would also accept 0 and 1.
                    if (windLevel <= 1) {
                        return "\u7ea2\u866b+\u6d53\u8165\u5546\u54c1\u9975\uff08\u6bd4\u4f8b2:1\uff09";
                    }
                    if (windLevel <= 3) {
                        return "\u6d53\u8165\u9975\uff08\u7ea2\u866b+\u5357\u6781\u867e\u7c89\uff09";
                    }
                }
                return "\u65e0";
            }
            // For codes isSnowCode accepts, spring, autumn and winter have entries for levels 0–4.
            // Level 5 in those seasons, summer, and any season text outside the four names all end
            // at the fallback return that closes this branch, so no snow code continues to later
            // predicates.
            if (WeatherTextUtils.isSnowCode(weatherCode)) {
                if ("spring".equals(season)) {
                    // Levels 0 and 1 each have an entry, 2 and 3 share one, and 4 has one. The
                    // same split recurs in the four-season tables of this method: exact-equality
                    // tests for 0, 1, 4 and 5, and a <= 3 test for the middle pair that only works
                    // because it runs after the 0 and 1 tests.
                    if (windLevel == 0) {
                        return "\u7ea2\u866b+\u8165\u9999\u9975";
                    }
                    if (windLevel == 1) {
                        return "\u86af\u8693+\u8c37\u7269\u8165\u9975";
                    }
                    if (windLevel <= 3) {
                        return "\u8165\u9999\u5546\u54c1\u9975\uff08\u84dd\u9cab+\u4e5d\u4e00\u516b\uff09";
                    }
                    if (windLevel == 4) {
                        return "\u5927\u6bd4\u91cd\u8165\u9975\uff08\u52a05%\u62c9\u4e1d\u7c89\uff09";
                    }
                } else if ("autumn".equals(season)) {
                    if (windLevel == 0) {
                        return "\u8165\u9999\u5546\u54c1\u9975+\u86af\u8693";
                    }
                    if (windLevel == 1) {
                        return "\u86af\u8693+\u8165\u9999\u9975\uff08\u6bd4\u4f8b1:1\uff09";
                    }
                    if (windLevel <= 3) {
                        return "\u8165\u9999\u9975\uff08\u87ba\u9ca4+\u84dd\u9cab\uff09";
                    }
                    if (windLevel == 4) {
                        return "\u5927\u6bd4\u91cd\u8165\u9999\u9975\uff08\u52a05%\u62c9\u4e1d\u7c89\uff09";
                    }
                } else if ("winter".equals(season)) {
                    if (windLevel == 0) {
                        return "\u7ea2\u866b+\u6d53\u8165\u5546\u54c1\u9975\uff08\u6bd4\u4f8b2:1\uff09";
                    }
                    if (windLevel == 1) {
                        return "\u6d53\u8165\u9975\uff08\u7ea2\u866b+\u5357\u6781\u867e\u7c89\uff09";
                    }
                    if (windLevel <= 3) {
                        return "\u7ea2\u866b+\u6d53\u8165\u5546\u54c1\u9975\uff08\u6bd4\u4f8b2:1\uff09";
                    }
                    if (windLevel == 4) {
                        return "\u6d53\u8165\u9897\u7c92\u9975+\u7ea2\u866b";
                    }
                }
                return "\u65e0";
            }
            // The storm-rain tables use only two bands, 0–1 and 2–3, for spring, summer and
            // autumn. Winter, any other season text, and levels 4–5 end at the branch's fallback
            // return, so this branch always returns once entered.
            if (WeatherTextUtils.isStormRainCode(weatherCode)) {
                if ("spring".equals(season)) {
                    if (windLevel <= 1) {
                        return "\u7ea2\u866b+\u6d53\u8165\u5546\u54c1\u9975\uff08\u6bd4\u4f8b2:1\uff09";
                    }
                    if (windLevel <= 3) {
                        return "\u5927\u6bd4\u91cd\u8165\u9975\uff08\u52a05%\u62c9\u4e1d\u7c89\uff09";
                    }
                } else if ("summer".equals(season)) {
                    if (windLevel <= 1) {
                        return "\u6e05\u6de1\u8c37\u7269\u9975+\u7389\u7c73";
                    }
                    if (windLevel <= 3) {
                        return "\u5927\u6bd4\u91cd\u6e05\u6de1\u9975\uff08\u52a010%\u62c9\u4e1d\u7c89\uff09";
                    }
                } else if ("autumn".equals(season)) {
                    if (windLevel <= 1) {
                        return "\u8165\u9999\u5546\u54c1\u9975+\u86af\u8693";
                    }
                    if (windLevel <= 3) {
                        return "\u5927\u6bd4\u91cd\u8165\u9999\u9975\uff08\u52a05%\u62c9\u4e1d\u7c89\uff09";
                    }
                }
                return "\u65e0";
            }
            // 此分支未命中时不返回，继续向下匹配
            if (WeatherTextUtils.isLightRainCode(weatherCode)) {
                // Every season here has an entry for every level of 5 or below; the <= 3 test also
                // catches any negative level, and summer and winter map level 5 to the fallback
                // string explicitly. Control therefore passes on to the severe-haze test only when
                // season matches none of the four names.
                if ("spring".equals(season)) {
                    if (windLevel == 0) {
                        return "\u7ea2\u866b+\u8165\u9999\u9975";
                    }
                    if (windLevel == 1) {
                        return "\u86af\u8693+\u8c37\u7269\u8165\u9975";
                    }
                    if (windLevel <= 3) {
                        return "\u8165\u9999\u5546\u54c1\u9975\uff08\u84dd\u9cab+\u4e5d\u4e00\u516b\uff09";
                    }
                    if (windLevel == 4) {
                        return "\u5927\u6bd4\u91cd\u8165\u9975\uff08\u52a05%\u62c9\u4e1d\u7c89\uff09";
                    }
                    if (windLevel == 5) {
                        return "\u6d53\u8165\u9897\u7c92\u9975+\u5546\u54c1\u9975";
                    }
                } else if ("summer".equals(season)) {
                    if (windLevel == 0) {
                        return "\u6e05\u6de1\u8c37\u7269\u9975+\u7389\u7c73";
                    }
                    if (windLevel == 1) {
                        return "\u9178\u751c\u679c\u5473\u9975\uff08\u7389\u7c73\u7c89+\u8349\u8393\u9999\u7cbe\uff09";
                    }
                    if (windLevel <= 3) {
                        return "\u8c37\u7269\u9999\u9975\uff08\u8001\u9b3c\u4e5d\u4e00\u516b+\u7389\u7c73\u6e23\uff09";
                    }
                    if (windLevel == 4) {
                        return "\u5927\u6bd4\u91cd\u6e05\u6de1\u9975\uff08\u52a010%\u62c9\u4e1d\u7c89\uff09";
                    }
                    if (windLevel == 5) {
                        return "\u65e0";
                    }
                } else if ("autumn".equals(season)) {
                    if (windLevel == 0) {
                        return "\u8165\u9999\u5546\u54c1\u9975+\u86af\u8693";
                    }
                    if (windLevel == 1) {
                        return "\u86af\u8693+\u8165\u9999\u9975\uff08\u6bd4\u4f8b1:1\uff09";
                    }
                    if (windLevel <= 3) {
                        return "\u8165\u9999\u9975\uff08\u87ba\u9ca4+\u84dd\u9cab\uff09";
                    }
                    if (windLevel == 4) {
                        return "\u5927\u6bd4\u91cd\u8165\u9999\u9975\uff08\u52a05%\u62c9\u4e1d\u7c89\uff09";
                    }
                    if (windLevel == 5) {
                        return "\u6d53\u8165\u9897\u7c92\u9975+\u5546\u54c1\u9975";
                    }
                } else if ("winter".equals(season)) {
                    if (windLevel == 0) {
                        return "\u7ea2\u866b+\u6d53\u8165\u5546\u54c1\u9975\uff08\u6bd4\u4f8b2:1\uff09";
                    }
                    if (windLevel == 1) {
                        return "\u6d53\u8165\u9975\uff08\u7ea2\u866b+\u5357\u6781\u867e\u7c89\uff09";
                    }
                    if (windLevel <= 3) {
                        return "\u7ea2\u866b+\u6d53\u8165\u5546\u54c1\u9975\uff08\u6bd4\u4f8b2:1\uff09";
                    }
                    if (windLevel == 4) {
                        return "\u6d53\u8165\u9897\u7c92\u9975+\u7ea2\u866b";
                    }
                    if (windLevel == 5) {
                        return "\u65e0";
                    }
                }
            }
            // Because isHazeCode already returned above, this branch only sees codes that
            // isHazeCode rejects. Each season covers levels 0–4; level 5 and an unmatched season
            // return the fallback string at the end of the branch, so later predicates never see a
            // code this one accepts.
            if (WeatherTextUtils.isSevereHazeCode(weatherCode)) {
                if ("spring".equals(season)) {
                    if (windLevel == 0) {
                        return "\u7ea2\u866b+\u8165\u9999\u9975";
                    }
                    if (windLevel == 1) {
                        return "\u86af\u8693+\u8c37\u7269\u8165\u9975";
                    }
                    if (windLevel <= 3) {
                        return "\u8165\u9999\u5546\u54c1\u9975\uff08\u84dd\u9cab+\u4e5d\u4e00\u516b\uff09";
                    }
                    if (windLevel == 4) {
                        return "\u5927\u6bd4\u91cd\u8165\u9975\uff08\u52a05%\u62c9\u4e1d\u7c89\uff09";
                    }
                } else if ("summer".equals(season)) {
                    if (windLevel == 0) {
                        return "\u6e05\u6de1\u8c37\u7269\u9975+\u7389\u7c73";
                    }
                    if (windLevel == 1) {
                        return "\u9178\u751c\u679c\u5473\u9975\uff08\u7389\u7c73\u7c89+\u8349\u8393\u9999\u7cbe\uff09";
                    }
                    if (windLevel <= 3) {
                        return "\u8c37\u7269\u9999\u9975\uff08\u8001\u9b3c\u4e5d\u4e00\u516b+\u7389\u7c73\u6e23\uff09";
                    }
                    if (windLevel == 4) {
                        return "\u5927\u6bd4\u91cd\u6e05\u6de1\u9975\uff08\u52a010%\u62c9\u4e1d\u7c89\uff09";
                    }
                } else if ("autumn".equals(season)) {
                    if (windLevel == 0) {
                        return "\u8165\u9999\u5546\u54c1\u9975+\u86af\u8693";
                    }
                    if (windLevel == 1) {
                        return "\u86af\u8693+\u8165\u9999\u9975\uff08\u6bd4\u4f8b1:1\uff09";
                    }
                    if (windLevel <= 3) {
                        return "\u8165\u9999\u9975\uff08\u87ba\u9ca4+\u84dd\u9cab\uff09";
                    }
                    if (windLevel == 4) {
                        return "\u5927\u6bd4\u91cd\u8165\u9999\u9975\uff08\u52a05%\u62c9\u4e1d\u7c89\uff09";
                    }
                } else if ("winter".equals(season)) {
                    if (windLevel == 0) {
                        return "\u7ea2\u866b+\u6d53\u8165\u5546\u54c1\u9975\uff08\u6bd4\u4f8b2:1\uff09";
                    }
                    if (windLevel == 1) {
                        return "\u6d53\u8165\u9975\uff08\u7ea2\u866b+\u5357\u6781\u867e\u7c89\uff09";
                    }
                    if (windLevel <= 3) {
                        return "\u7ea2\u866b+\u6d53\u8165\u5546\u54c1\u9975\uff08\u6bd4\u4f8b2:1\uff09";
                    }
                    if (windLevel == 4) {
                        return "\u6d53\u8165\u9897\u7c92\u9975+\u7ea2\u866b";
                    }
                }
                return "\u65e0";
            }
            // Unlike the storm and haze branches, the overcast branch has no return of its own at
            // the end. When nothing inside matches, the code is offered to isCloudyCode and then
            // to isClearWeatherCode.
            if (WeatherTextUtils.isOvercastCode(weatherCode)) {
                // showDetail picks the long explanatory strings. The short tables hang off the
                // else-if chain of this same test, so they are used only when showDetail is false.
                // In detail mode every season has entries for levels 0–5, so only season text
                // outside the four names leaves the block without returning.
                if (showDetail) {
                    if ("spring".equals(season)) {
                        if (windLevel == 0) {
                            return "\u7ea2\u866b+\u6d53\u8165\u5546\u54c1\u9975\uff08\u6bd4\u4f8b2:1\uff09\uff0c\u6d53\u8165\u5f3a\u5316\u8165\u5473\u7a7f\u900f\u5f31\u5149\uff0c\u523a\u6fc0\u9c7c\u5f00\u53e3";
                        }
                        if (windLevel == 1) {
                            return "\u86af\u8693+\u8c37\u7269\u8165\u9975\uff08\u6bd4\u4f8b1:1\uff09\uff0c\u86af\u8693\u571f\u8165\u5473\u6d53\uff08\u9634\u5929\u4f7f\u9c7c\u55c5\u89c9\u66f4\u654f\u611f\uff09\uff0c\u8c37\u7269\u8165\u9975\uff08\u5982\u4e5d\u4e00\u516b\u8165\u7248\uff09\u8865\u5145\u57fa\u7840\u5473\u578b\uff0c\u9002\u914d\u5e95\u5c42\u9c7c\uff08\u9cab\u9c7c\u3001\u9ca4\u9c7c\uff09";
                        }
                        if (windLevel <= 3) {
                            return "\u8165\u9999\u5546\u54c1\u9975\uff08\u87ba\u9ca41\u53f7+\u84dd\u9cab\uff0c\u6bd4\u4f8b1:1\uff09\uff0c\u87ba\u9ca4\u87ba\u8165\u4e3b\u653b\u5e95\u5c42\uff0c\u84dd\u9cab\u85af\u9999+\u8165\u9999\u8986\u76d6\u4e2d\u4e0a\u5c42\uff0c\u6d53\u8165\u805a\u9c7c\uff0c\u9002\u914d\u9634\u5929\u9c7c\u201c\u5927\u8303\u56f4\u89c5\u98df\u201d\u9700\u6c42";
                        }
                        if (windLevel == 4) {
                            return "\u5927\u6bd4\u91cd\u8165\u9975\uff08\u52a05%\u62c9\u4e1d\u7c89\uff09\uff0c\u87ba\u9ca43\u53f7\u6d53\u8165\u4e3b\u653b\u5927\u9c7c\uff0c\u62c9\u4e1d\u7c89\u589e\u5f3a\u9644\u94a9\u6027\uff0c\u5feb\u901f\u6c89\u5e95\u6297\u6d41\uff0c\u9002\u914d\u201c\u9c7c\u7fa4\u96c6\u4e2d\u4f46\u6d3b\u6027\u4f4e\u201d";
                        }
                        if (windLevel == 5) {
                            return "\u6d53\u8165\u9897\u7c92\u9975+\u5546\u54c1\u9975\uff08\u6bd4\u4f8b1:1\uff09\uff0c\u9897\u7c92\u9975\u5927\u9897\u8010\u6ce1\uff08\u6297\u98ce\u51b2\u6563\uff09\uff0c\u5546\u54c1\u9975\u91cd\u8165\u5feb\u901f\u8bf1\u9c7c\uff0c\u9002\u914d\u9c7c\u201c\u4f4e\u6d3b\u6027\u4e0b\u7684\u4fdd\u5b88\u89c5\u98df\u201d";
                        }
                    } else if ("summer".equals(season)) {
                        if (windLevel == 0) {
                            return "\u6e05\u6de1\u8c37\u7269\u9975\uff08\u4e5d\u4e00\u516b\u672c\u5473+\u9ea6\u9eb8\uff0c\u6bd4\u4f8b1:1\uff09\uff0c\u6dfb3%\u679c\u9178\uff08\u6a21\u62df\u6c34\u679c\u53d1\u9175\uff0c\u523a\u6fc0\u9c7c\u5f00\u53e3\uff0c\u5e94\u5bf9\u9ad8\u6e29+\u5f31\u5149\u538c\u98df\uff09\uff0c\u9002\u914d\u9c7c\u201c\u6e05\u6de1+\u9178\u751c\u201d\u53e3\u5473";
                        }
                        if (windLevel == 1) {
                            return "\u9178\u751c\u679c\u5473\u9975\uff08\u7389\u7c73\u7c89+\u8349\u8393\u9999\u7cbe\uff0c\u6bd4\u4f8b3:1\uff09\uff0c\u7389\u7c73\u7c89\u5929\u7136\u8c37\u7269\u5e95\uff0c\u8349\u8393\u9999\u7cbe\u6a21\u62df\u590f\u5b63\u679c\u5b9e\u5760\u843d\uff0c\u8fce\u5408\u9c7c\u53e3\u5473\uff0c\u9002\u914d\u5f31\u5149\u4e0b\u9c7c\u201c\u55c5\u89c9\u4e3b\u5bfc\u89c5\u98df\u201d";
                        }
                        if (windLevel <= 3) {
                            return "\u8c37\u7269\u9999\u9975\uff08\u8001\u9b3c\u4e5d\u4e00\u516b+\u7389\u7c73\u6e23\uff0c\u6bd4\u4f8b2:1\uff09\uff0c\u7389\u7c73\u6e23\u5929\u7136\u8c37\u7269\u9999\uff0c\u4e5d\u4e00\u516b\u672c\u5473\u6253\u5e95\uff0c\u9002\u914d\u590f\u5b63\u9c7c\u201c\u56de\u5f52\u5929\u7136\u98df\u6027\u201d\u504f\u597d\uff0c\u5f31\u5149\u4e0b\u9c7c\u66f4\u4f9d\u8d56\u57fa\u7840\u5473\u578b";
                        }
                        if (windLevel == 4) {
                            return "\u5927\u6bd4\u91cd\u6e05\u6de1\u9975\uff08\u52a010%\u62c9\u4e1d\u7c89\uff09\uff0c\u53ef\u9009\u201c\u9175\u9999+\u9eb8\u9999\u201d\u5473\u578b\uff0c\u6a21\u62df\u590f\u5b63\u53d1\u9175\u8c37\u7269\uff0c\u5f31\u5149\u4e0b\u5473\u578b\u4f20\u64ad\u8fdc";
                        }
                        if (windLevel == 5) {
                            return "\u7c92\u9975+\u8c37\u7269\u9975\uff08\u6bd4\u4f8b2:1\uff09\uff0c\u9897\u7c92\u9975\u5927\u9897\u8010\u6ce1\uff08\u6297\u98ce\u51b2\u6563\uff09\uff0c\u8c37\u7269\u9975\u5929\u7136\u5473\u578b\uff0c\u9002\u914d\u9c7c\u201c\u4f4e\u6d3b\u6027\u4e0b\u7684\u4fdd\u5b88\u89c5\u98df\u201d\uff0c\u5f31\u5149\u4e0b\u5473\u578b\u66f4\u6613\u7559\u5b58";
                        }
                    } else if ("autumn".equals(season)) {
                        if (windLevel == 0) {
                            return "\u8165\u9999\u5546\u54c1\u9975\uff08\u87ba\u9ca42\u53f7+\u4e5d\u4e00\u516b\uff0c\u6bd4\u4f8b1:1\uff09\uff0c\u52a0\u867e\u7c89\uff085%\uff09\uff0c\u9002\u914d\u9c7c\u201c\u9ad8\u86cb\u767d\u9700\u6c42\u201d\uff0c\u5f31\u5149\u4e0b\u8165\u5473\u4f20\u64ad\u66f4\u5e7f";
                        }
                        if (windLevel == 1) {
                            return "\u86af\u8693+\u8165\u9999\u9975\uff08\u6bd4\u4f8b1:1\uff09\uff0c\u86af\u8693\u9c9c\u6d3b\u9ad8\u86cb\u767d\uff08\u9634\u5929\u4f7f\u9c7c\u66f4\u4f9d\u8d56\u6d3b\u9975\u89e6\u611f\uff09\uff0c\u9152\u7c73\u7559\u9c7c\uff0c\u9002\u914d\u9c7c\u201c\u8d2a\u98df+\u604b\u8165\u201d\u4e60\u6027\uff0c\u5f31\u5149\u4e0b\u5473\u578b\u66f4\u6613\u5438\u5f15\u9c7c";
                        }
                        if (windLevel <= 3) {
                            return "\u8165\u9999\u9975\uff08\u87ba\u9ca4+\u84dd\u9cab\uff0c\u6bd4\u4f8b1:1\uff09\uff0c\u87ba\u9ca4\u87ba\u8165\u4e3b\u653b\u5e95\u5c42\uff0c\u84dd\u9cab\u85af\u9999+\u8165\u9999\u8986\u76d6\u4e2d\u4e0a\u5c42\uff0c\u6d53\u8165\u805a\u9c7c\uff0c\u9002\u914d\u9634\u5929\u9c7c\u201c\u5927\u8303\u56f4\u89c5\u98df\u201d\u9700\u6c42\uff0c\u5f31\u5149\u4e0b\u5473\u578b\u7a7f\u900f\u529b\u5f3a";
                        }
                        if (windLevel == 4) {
                            return "\u5927\u6bd4\u91cd\u8165\u9999\u9975\uff08\u52a05%\u62c9\u4e1d\u7c89\uff09\uff0c\u62c9\u4e1d\u7c89\u589e\u5f3a\u9644\u94a9\u6027\uff0c\u5feb\u901f\u6c89\u5e95\u6297\u6d41\uff0c\u9002\u914d\u201c\u9c7c\u7fa4\u96c6\u4e2d\u4f46\u6d3b\u6027\u4f4e\u201d\uff0c\u5f31\u5149\u4e0b\u5473\u578b\u66f4\u6613\u7559\u5b58";
                        }
                        if (windLevel == 5) {
                            return "\u6d53\u8165\u9897\u7c92\u9975+\u5546\u54c1\u9975\uff0c\u9897\u7c92\u9975\u5927\u9897\u8010\u6ce1\uff08\u6297\u98ce\u51b2\u6563\uff09\uff0c\u5546\u54c1\u9975\u91cd\u8165\u5feb\u901f\u8bf1\u9c7c\uff0c\u9002\u914d\u9c7c\u201c\u4f4e\u6d3b\u6027\u4e0b\u7684\u4fdd\u5b88\u89c5\u98df\u201d\uff0c\u5f31\u5149\u4e0b\u5473\u578b\u66f4\u6613\u4f20\u64ad";
                        }
                    } else if ("winter".equals(season)) {
                        // In detail mode, winter level 5 returns the fallback string, while levels
                        // 0–4 give long bait descriptions.
                        if (windLevel == 0) {
                            return "\u6d53\u8165\u9975\uff08\u7ea2\u866b+\u5357\u6781\u867e\u7c89+\u5546\u54c1\u9975\uff0c\u6bd4\u4f8b2:1:1\uff09\uff0c\u7ea2\u866b\u9c9c\u6d3b\u9ad8\u86cb\u767d\uff08\u9c7c\u6025\u9700\u80fd\u91cf\uff09\uff0c\u5357\u6781\u867e\u7c89\u5f3a\u5316\u6d77\u6d0b\u8165\u9c9c\uff08\u5f31\u5149\u4e0b\u9c7c\u55c5\u89c9\u4f9d\u8d56\u5ea6\u9ad8\uff09\uff0c\u5546\u54c1\u9975\u8f7d\u4f53\u7559\u9999\uff0c\u91cd\u8165\u523a\u6fc0\u5f00\u53e3";
                        }
                        if (windLevel == 1) {
                            return "\u6d53\u8165\u9975\uff08\u7ea2\u866b+\u5357\u6781\u867e\u7c89+\u5546\u54c1\u9975\uff09\uff0c\u7ea2\u866b\u5929\u7136\u6d3b\u9975\uff08\u9c7c\u51ac\u5b63\u504f\u597d\uff09\uff0c\u5546\u54c1\u9975\u91cd\u8165\u8865\u5145\u5473\u578b\uff08\u5f31\u5149\u4e0b\u5473\u578b\u4f20\u64ad\u8fdc\uff09\uff0c\u9002\u914d\u9c7c\u201c\u4f4e\u6d3b\u6027\u4e0b\u7684\u55dc\u8165\u201d";
                        }
                        if (windLevel <= 3) {
                            return "\u7ea2\u866b+\u6d53\u8165\u5546\u54c1\u9975\uff08\u6bd4\u4f8b2:1\uff09\uff0c\u7ea2\u866b\u9c9c\u6d3b\u52a8\u6001\u8bf1\u9c7c\uff08\u5f31\u5149\u4e0b\u9c7c\u66f4\u4f9d\u8d56\u89e6\u611f\uff09\uff0c\u5546\u54c1\u9975\u91cd\u8165\u805a\u9c7c\uff08\u5473\u578b\u7a7f\u900f\u6c34\u6d41\uff09\uff0c\u4e8c\u8005\u7ed3\u5408\u523a\u6fc0\u9c7c\u5f00\u53e3\uff0c\u9002\u914d\u201c\u4f4e\u6d3b\u6027+\u6025\u9700\u80fd\u91cf\u201d\u9700\u6c42";
                        }
                        if (windLevel == 4) {
                            return "\u6d53\u8165\u9897\u7c92\u9975+\u7ea2\u866b\uff08\u6bd4\u4f8b3:1\uff09\uff0c\u9897\u7c92\u9975\u5927\u9897\u8010\u6ce1\uff08\u6297\u98ce\u51b2\u6563\uff09\uff0c\u7ea2\u866b\u9c9c\u6d3b\u9ad8\u86cb\u767d\uff08\u9c7c\u6025\u9700\u80fd\u91cf\uff09\uff0c\u4e8c\u8005\u7ed3\u5408\u201c\u7559\u9c7c+\u8bf1\u9c7c\u201d\uff0c\u9002\u914d\u9c7c\u201c\u4fdd\u5b88\u89c5\u98df\u201d\uff0c\u5f31\u5149\u4e0b\u5473\u578b\u66f4\u6613\u7559\u5b58";
                        }
                        if (windLevel == 5) {
                            return "\u65e0";
                        }
                    }
                } else if ("spring".equals(season)) {
                    // Short overcast spring table: levels 0 and 5 return the fallback string, and
                    // levels 1–4 give baits.
                    if (windLevel == 0) {
                        return "\u65e0";
                    }
                    if (windLevel == 1) {
                        return "\u7ea2\u866b+\u8165\u9999\u9975";
                    }
                    if (windLevel <= 3) {
                        return "\u86af\u8693+\u8165\u9999\u5546\u54c1\u9975";
                    }
                    if (windLevel == 4) {
                        return "\u5927\u6bd4\u91cd\u8165\u9975\uff08\u52a05%\u62c9\u4e1d\u7c89\uff09";
                    }
                    if (windLevel == 5) {
                        return "\u65e0";
                    }
                } else if ("summer".equals(season)) {
                    if (windLevel == 0) {
                        return "\u6e05\u6de1\u8c37\u7269\u9975+\u86af\u8693";
                    }
                    if (windLevel == 1) {
                        return "\u9178\u751c\u679c\u5473\u9975\uff08\u7389\u7c73\u7c89+\u8702\u871c\uff09";
                    }
                    if (windLevel <= 3) {
                        return "\u8c37\u7269\u9999\u9975\uff08\u8001\u9b3c\u4e5d\u4e00\u516b+\u7389\u7c73\u6e23\uff09";
                    }
                    if (windLevel == 4) {
                        return "\u5927\u6bd4\u91cd\u6e05\u6de1\u9975\uff08\u52a010%\u62c9\u4e1d\u7c89\uff09";
                    }
                    if (windLevel == 5) {
                        return "\u65e0";
                    }
                } else if ("autumn".equals(season)) {
                    if (windLevel == 0) {
                        return "\u8165\u9999\u5546\u54c1\u9975+\u86af\u8693";
                    }
                    if (windLevel == 1) {
                        return "\u8165\u9999\u9975+\u9897\u7c92\u9975";
                    }
                    if (windLevel <= 3) {
                        return "\u87ba\u9ca4+\u84dd\u9cab\uff08\u8165\u9999\uff09";
                    }
                    if (windLevel == 4) {
                        return "\u5927\u6bd4\u91cd\u8165\u9999\u9975\uff08\u52a05%\u62c9\u4e1d\u7c89\uff09";
                    }
                    if (windLevel == 5) {
                        return "\u65e0";
                    }
                } else if ("winter".equals(season)) {
                    // Without detail, overcast winter returns the fallback string for every wind
                    // level.
                    return "\u65e0";
                }
            }
            // The cloudy branch follows the overcast layout: detail tables for all four seasons at
            // every level 0–5, short tables when showDetail is false, and fall-through to the
            // clear test only for an unrecognised season.
            if (WeatherTextUtils.isCloudyCode(weatherCode)) {
                if (showDetail) {
                    if ("spring".equals(season)) {
                        if (windLevel == 0) {
                            return "\u7ea2\u866b+\u8165\u9999\u5546\u54c1\u9975\uff08\u6bd4\u4f8b1:1\uff09+5%\u5357\u6781\u867e\u7c89\uff0c\u9002\u914d\u6625\u5b63\u9c7c\u9ad8\u86cb\u767d\u9700\u6c42";
                        }
                        if (windLevel == 1) {
                            return "\u86af\u8693+\u8c37\u7269\u8165\u9975\uff08\u6bd4\u4f8b1:2\uff09+3%\u62c9\u4e1d\u7c89\uff0c\u8165\u9999\u7ed3\u5408\uff0c\u517c\u987e\u9cab\u9c7c\u3001\u9ca4\u9c7c";
                        }
                        if (windLevel <= 3) {
                            return "\u8165\u9999\u5546\u54c1\u9975\uff08\u87ba\u9ca41\u53f730%+\u4e5d\u4e00\u516b\u91ce\u6218\u7bc760%+\u84dd\u9cab10%\uff09+5%\u62c9\u4e1d\u7c89\uff0c\u9002\u914d\u6625\u5b63\u9c7c\u98df\u6b32\u7206\u53d1\u671f";
                        }
                        if (windLevel == 4) {
                            return "\u5927\u6bd4\u91cd\u8165\u9975\uff08\u87ba\u9ca41\u53f750%+\u4e5d\u4e00\u516b\u6d53\u8165\u724840%+10%\u9897\u7c92\u9975\uff09+8%\u62c9\u4e1d\u7c89\uff0c\u6d53\u8165\u7a7f\u900f\u6027\u5f3a\uff0c\u9002\u914d\u6d51\u6c34";
                        }
                        if (windLevel == 5) {
                            return "\u6d53\u8165\u9897\u7c92\u9975+\u5546\u54c1\u9975\uff08\u6bd4\u4f8b1:1\uff09+10%\u62c9\u4e1d\u7c89\uff0c\u91cd\u8165\u5438\u5f15\u5e95\u6816\u9c7c";
                        }
                    } else if ("summer".equals(season)) {
                        if (windLevel == 0) {
                            return "\u6e05\u6de1\u8c37\u7269\u9975\uff08\u4e5d\u4e00\u516b\u672c\u547370%+\u9ea6\u9eb820%+\u7389\u7c73\u6e2310%\uff09+3%\u62c9\u4e1d\u7c89\uff0c\u672c\u5473\u9002\u914d\u590f\u5b63\u9c7c\u4e0d\u559c\u6d53\u8165";
                        }
                        if (windLevel == 1) {
                            return "\u9178\u751c\u679c\u5473\u9975\uff08\u7389\u7c73\u7c8960%+\u9ea6\u9eb820%+\u8702\u871c10%+\u8349\u8393\u9999\u7cbe5%\uff09+5%\u62c9\u4e1d\u7c89\uff0c\u9178\u751c\u9002\u914d\u590f\u5b63\u9c7c\u5f00\u80c3\u9700\u6c42";
                        }
                        if (windLevel <= 3) {
                            return "\u8c37\u7269\u9999\u9975\uff08\u8001\u9b3c\u4e5d\u4e00\u516b70%+\u7389\u7c73\u6e2320%+\u9ea6\u9eb810%\uff09+5%\u62c9\u4e1d\u7c89\uff0c\u8c37\u7269\u9999\uff0c\u9002\u914d\u8349\u9c7c\u3001\u9cca\u9c7c\u98df\u6027";
                        }
                        if (windLevel == 4) {
                            return "\u5927\u6bd4\u91cd\u6e05\u6de1\u9975\uff08\u4e5d\u4e00\u516b\u672c\u547360%+\u9897\u7c92\u997530%+\u9ea6\u9eb810%\uff09+10%\u62c9\u4e1d\u7c89\uff0c\u672c\u5473\u907f\u514d\u523a\u6fc0\u9c7c";
                        }
                        if (windLevel == 5) {
                            return "\u9897\u7c92\u9975+\u8c37\u7269\u9975\uff08\u6bd4\u4f8b2:1\uff09+8%\u62c9\u4e1d\u7c89\uff0c\u6e05\u6de1\u9002\u914d\u5e95\u6816\u9c7c\u53e3\u5473";
                        }
                    } else if ("autumn".equals(season)) {
                        if (windLevel == 0) {
                            return "\u8165\u9999\u5546\u54c1\u9975\uff08\u87ba\u9ca42\u53f740%+\u4e5d\u4e00\u516b\u91ce\u6218\u7bc750%+\u84dd\u9cab10%\uff09+5%\u62c9\u4e1d\u7c89\uff0c\u8165\u9999\u9002\u914d\u79cb\u5b63\u9c7c\u50a8\u5907\u80fd\u91cf\u9700\u6c42";
                        }
                        if (windLevel == 1) {
                            return "\u86af\u8693+\u8165\u9999\u9975\uff08\u6bd4\u4f8b1:1\uff09+3%\u5357\u6781\u867e\u7c89\uff0c\u8165\u9999\u517c\u987e\u591a\u79cd\u9c7c";
                        }
                        if (windLevel <= 3) {
                            return "\u8165\u9999\u9975\uff08\u87ba\u9ca42\u53f750%+\u84dd\u9cab30%+\u4e5d\u4e00\u516b20%\uff09+5%\u62c9\u4e1d\u7c89\uff0c\u6d53\u8165\u9999\u9002\u914d\u79cb\u5b63\u9c7c\u731b\u5403\u9700\u6c42";
                        }
                        if (windLevel == 4) {
                            return "\u5927\u6bd4\u91cd\u8165\u9999\u9975\uff08\u87ba\u9ca42\u53f760%+\u9897\u7c92\u997530%+\u84dd\u9cab10%\uff09+8%\u62c9\u4e1d\u7c89\uff0c\u6d53\u8165\u7a7f\u900f\u6027\u5f3a";
                        }
                        if (windLevel == 5) {
                            return "\u6d53\u8165\u9897\u7c92\u9975+\u5546\u54c1\u9975\uff08\u6bd4\u4f8b1:1\uff09+10%\u62c9\u4e1d\u7c89\uff0c\u91cd\u8165\u5438\u5f15\u5e95\u6816\u5927\u9c7c";
                        }
                    } else if ("winter".equals(season)) {
                        // Detail winter gives a bait at every level 0–5, unlike the short winter
                        // table below, which refuses three of the six levels.
                        if (windLevel == 0) {
                            return "\u6d53\u8165\u9975\uff08\u7ea2\u866b50%+\u5357\u6781\u867e\u7c8920%+\u5546\u54c1\u6d53\u8165\u997530%\uff09+5%\u62c9\u4e1d\u7c89\uff0c\u6781\u6d53\u8165\uff0c\u5f3a\u523a\u6fc0\u51ac\u5b63\u9c7c\u5f00\u53e3";
                        }
                        if (windLevel == 1) {
                            return "\u6d53\u8165\u9975\uff08\u7ea2\u866b40%+\u5546\u54c1\u6d53\u8165\u997550%+\u5357\u6781\u867e\u7c8910%\uff09+3%\u62c9\u4e1d\u7c89\uff0c\u6d53\u8165\uff0c\u9002\u914d\u51ac\u5b63\u9c7c\u9ad8\u86cb\u767d\u9700\u6c42";
                        }
                        if (windLevel <= 3) {
                            return "\u6d53\u8165\u9975\uff08\u7ea2\u866b30%+\u5546\u54c1\u6d53\u8165\u997555%+\u5357\u6781\u867e\u7c8915%\uff09+3%\u62c9\u4e1d\u7c89\uff0c\u4fdd\u6301\u8bf1\u9c7c\u6027";
                        }
                        if (windLevel == 4) {
                            return "\u6d53\u8165\u9975\uff08\u7ea2\u866b20%+\u5546\u54c1\u6d53\u8165\u997565%+\u5357\u6781\u867e\u7c8912%\uff09+3%\u62c9\u4e1d\u7c89\uff0c\u5546\u54c1\u9975\u6bd4\u4f8b\u9ad8\u6297\u98ce";
                        }
                        if (windLevel == 5) {
                            return "\u6d53\u8165\u9975\uff08\u7ea2\u866b15%+\u5546\u54c1\u6d53\u8165\u997570%+\u5357\u6781\u867e\u7c8912%\uff09+3%\u62c9\u4e1d\u7c89\uff0c\u9ad8\u5546\u54c1\u9975\u6bd4\u4f8b\u6297\u98ce\u6563";
                        }
                    }
                } else if ("spring".equals(season)) {
                    if (windLevel == 0) {
                        return "\u7ea2\u866b+\u8165\u9999\u5546\u54c1\u9975";
                    }
                    if (windLevel == 1) {
                        return "\u86af\u8693+\u8c37\u7269\u8165\u9975";
                    }
                    if (windLevel <= 3) {
                        return "\u8165\u9999\u5546\u54c1\u9975\uff08\u84dd\u9cab+\u4e5d\u4e00\u516b\uff09";
                    }
                    if (windLevel == 4) {
                        return "\u5927\u6bd4\u91cd\u8165\u9975\uff08\u52a05%\u62c9\u4e1d\u7c89\uff09";
                    }
                    if (windLevel == 5) {
                        return "\u65e0";
                    }
                } else if ("summer".equals(season)) {
                    if (windLevel == 0) {
                        return "\u6e05\u6de1\u8c37\u7269\u9975+\u7389\u7c73";
                    }
                    if (windLevel == 1) {
                        return "\u9178\u751c\u679c\u5473\u9975\uff08\u7389\u7c73\u7c89+\u8702\u871c\uff09";
                    }
                    if (windLevel <= 3) {
                        return "\u8c37\u7269\u9999\u9975\uff08\u8001\u9b3c\u4e5d\u4e00\u516b+\u7389\u7c73\u6e23\uff09";
                    }
                    if (windLevel == 4) {
                        return "\u5927\u6bd4\u91cd\u6e05\u6de1\u9975\uff08\u52a010%\u62c9\u4e1d\u7c89\uff09";
                    }
                    if (windLevel == 5) {
                        return "\u65e0";
                    }
                } else if ("autumn".equals(season)) {
                    if (windLevel == 0) {
                        return "\u8165\u9999\u5546\u54c1\u9975+\u86af\u8693";
                    }
                    if (windLevel == 1) {
                        return "\u8165\u9999\u9975+\u9897\u7c92\u9975";
                    }
                    if (windLevel <= 3) {
                        return "\u87ba\u9ca4+\u84dd\u9cab\uff08\u8165\u9999\uff09";
                    }
                    if (windLevel == 4) {
                        return "\u5927\u6bd4\u91cd\u8165\u9999\u9975\uff08\u52a05%\u62c9\u4e1d\u7c89\uff09";
                    }
                    if (windLevel == 5) {
                        return "\u65e0";
                    }
                } else if ("winter".equals(season)) {
                    // The short cloudy winter table gives a bait only for levels 1–3; levels 0, 4
                    // and 5 return the fallback string.
                    if (windLevel == 0) {
                        return "\u65e0";
                    }
                    if (windLevel == 1) {
                        return "\u6d53\u8165\u9975\uff08\u7ea2\u866b+\u5357\u6781\u867e\u7c89\uff09";
                    }
                    if (windLevel <= 3) {
                        return "\u7ea2\u866b+\u6d53\u8165\u5546\u54c1\u9975\uff08\u6bd4\u4f8b2:1\uff09";
                    }
                    if (windLevel == 4) {
                        return "\u65e0";
                    }
                    if (windLevel == 5) {
                        return "\u65e0";
                    }
                }
            }
            // This is checked after every WeatherTextUtils predicate. If one of its six codes is
            // also accepted by an earlier predicate, that earlier branch's advice wins whenever
            // that branch returns.
            if (isClearWeatherCode(weatherCode)) {
                // Detail mode has entries for all four seasons at levels 0–5, so with showDetail
                // true only an unrecognised season reaches the final return.
                if (showDetail) {
                    if ("spring".equals(season)) {
                        if (windLevel == 0) {
                            return "\u7ea2\u866b+\u8165\u9999\u5546\u54c1\u9975\uff08\u6bd4\u4f8b1:1\uff09\uff0c\u6dfb\u52a0\u5c11\u91cf\u8f7b\u9eb8\u8c03\u6574\u72b6\u6001\uff0c\u4e3b\u653b\u9cab\u9c7c\u548c\u9ca4\u9c7c\u8f7b\u53e3\u671f";
                        }
                        if (windLevel == 1) {
                            return "\u86af\u8693+\u8c37\u7269\u8165\u9975\uff08\u6bd4\u4f8b1:2\uff09\uff0c\u4e13\u653b\u5e95\u5c42\u9c7c\u89c5\u98df\u504f\u597d";
                        }
                        if (windLevel <= 3) {
                            return "\u8165\u9999\u5546\u54c1\u9975\uff08\u87ba\u9ca41\u53f7+\u4e5d\u4e00\u516b\uff0c\u6bd4\u4f8b1:1\uff09\uff0c\u5951\u5408\u9c7c\u201c\u50a8\u8102\u6444\u98df\u201d\u9700\u6c42";
                        }
                        if (windLevel == 4) {
                            return "\u5927\u6bd4\u91cd\u8165\u9975\uff08\u52a05%\u62c9\u4e1d\u7c89\uff09\uff0c\u91cd\u8165\u5473\u7a7f\u900f\u6c34\u6d41\u805a\u9c7c";
                        }
                        if (windLevel == 5) {
                            return "\u6d53\u8165\u9897\u7c92\u9975+\u5546\u54c1\u9975\uff08\u6bd4\u4f8b1:1\uff09\uff0c\u91cd\u8165\u5feb\u901f\u8bf1\u9c7c\uff0c\u9002\u914d\u5f3a\u98ce\u4e0b\u9c7c\u201c\u77ed\u8ddd\u89c5\u98df\u201d\u4e60\u6027";
                        }
                    } else if ("summer".equals(season)) {
                        if (windLevel == 0) {
                            return "\u6e05\u6de1\u8c37\u7269\u9975\uff08\u4e5d\u4e00\u516b\u672c\u5473+\u9ea6\u9eb8\uff09\uff0c\u201c\u6e05\u6de1+\u9178\u751c\u201d\u53e3\u5473\uff0c\u523a\u6fc0\u9c7c\u5f00\u53e3\uff0c\u5e94\u5bf9\u9ad8\u6e29\u538c\u98df";
                        }
                        if (windLevel == 1) {
                            return "\u9178\u751c\u679c\u5473\u9975\uff08\u7389\u7c73\u7c8930%+\u8349\u8393\u9999\u7cbe10%+\u4e5d\u4e00\u516b60%\uff09\uff0c\u6a21\u62df\u590f\u5b63\u679c\u5b9e\u5760\u843d\uff0c\u8fce\u5408\u9c7c\u53e3\u5473";
                        }
                        if (windLevel <= 3) {
                            return "\u8c37\u7269\u9999\u9975\uff08\u8001\u9b3c\u4e5d\u4e00\u516b+\u7389\u7c73\u6e23\uff0c\u6bd4\u4f8b2:1\uff09\uff0c\u9002\u914d\u590f\u5b63\u9c7c\u201c\u56de\u5f52\u5929\u7136\u98df\u6027\u201d\u504f\u597d";
                        }
                        if (windLevel == 4) {
                            return "\u5927\u6bd4\u91cd\u6e05\u6de1\u9975\uff08\u9175\u9999\u9eb8\u999970%+\u62c9\u4e1d\u7c8910%+\u7389\u7c73\u6e2320%\uff09\uff0c\u201c\u9175\u9999+\u9eb8\u9999\u201d\u5473\u578b\uff0c\u6a21\u62df\u590f\u5b63\u53d1\u9175\u8c37\u7269\uff0c\u907f\u5c0f\u9c7c\u95f9\u7a9d";
                        }
                        if (windLevel == 5) {
                            return "\u9897\u7c92\u9975+\u8c37\u7269\u9975\uff08\u6bd4\u4f8b2:1\uff09\uff0c\u5929\u7136\u5473\u578b\u9002\u914d\u9c7c\u201c\u4f4e\u6d3b\u6027\u4e0b\u7684\u4fdd\u5b88\u89c5\u98df\u201d";
                        }
                    } else if ("autumn".equals(season)) {
                        if (windLevel == 0) {
                            return "\u8165\u9999\u5546\u54c1\u9975\uff08\u87ba\u9ca43\u53f740%+\u4e5d\u4e00\u516b60%\uff09\uff0c\u9002\u914d\u9c7c\u201c\u9ad8\u86cb\u767d\u9700\u6c42\u201d";
                        }
                        if (windLevel == 1) {
                            return "\u86af\u8693+\u8165\u9999\u9975\uff08\u6bd4\u4f8b1:1\uff09\uff0c\u9002\u914d\u9c7c\u201c\u8d2a\u98df+\u604b\u8165\u201d\u4e60\u6027";
                        }
                        if (windLevel <= 3) {
                            return "\u8165\u9999\u9975\uff08\u87ba\u9ca4+\u84dd\u9cab\uff0c\u6bd4\u4f8b1:1\uff09\uff0c\u8165\u9999\u805a\u9c7c\uff0c\u4e13\u653b\u79cb\u5b63\u5927\u9ca4\u9c7c\u3001\u9cab\u9c7c";
                        }
                        if (windLevel == 4) {
                            return "\u5927\u6bd4\u91cd\u8165\u9999\u9975\uff08\u52a05%\u62c9\u4e1d\u7c89\uff09\uff0c\u6d53\u8165\u4e3b\u653b\u5927\u9c7c\uff0c\u62c9\u4e1d\u7c89\u589e\u5f3a\u9644\u94a9\u6027\uff0c\u5feb\u901f\u6c89\u5e95\u6297\u6d41";
                        }
                        if (windLevel == 5) {
                            return "\u6d53\u8165\u9897\u7c92\u9975+\u5546\u54c1\u9975\uff0c\u91cd\u8165\u5feb\u901f\u8bf1\u9c7c\uff0c\u9002\u914d\u9c7c\u201c\u4f4e\u6d3b\u6027\u4e0b\u7684\u4fdd\u5b88\u89c5\u98df\u201d";
                        }
                    } else if ("winter".equals(season)) {
                        if (windLevel == 0) {
                            return "\u6d53\u8165\u6d3b\u9975\u7ec4\u5408\uff08\u7ea2\u866b50%+\u5357\u6781\u867e\u7c8920%+\u6d53\u8165\u5546\u54c1\u997530%\uff09\uff0c\u91cd\u8165\u7a7f\u900f\u529b\u5f3a\uff0c\u9002\u914d\u9c7c\u201c\u4f4e\u6d3b\u6027\u4e0b\u7684\u55dc\u8165\u201d\u9700\u6c42";
                        }
                        if (windLevel == 1) {
                            return "\u7ea2\u866b\u4e3b\u5bfc\u6d53\u8165\u9975\uff08\u7ea2\u866b60%+\u6d53\u8165\u5546\u54c1\u997530%+\u5357\u6781\u867e\u7c8910%\uff09\uff0c\u6d3b\u9975\u5360\u6bd4\u9ad8\uff0c\u51ac\u5b63\u9c7c\u5bf9\u6d3b\u9975\u201c\u6beb\u65e0\u62b5\u6297\u529b\u201d";
                        }
                        if (windLevel <= 3) {
                            return "\u7ea2\u866b+\u6d53\u8165\u5546\u54c1\u9975\uff08\u6bd4\u4f8b3:1\uff09\uff0c\u7ea2\u866b\u5360\u6bd475%\uff0c\u5f3a\u5316\u6d3b\u9975\u8bf1\u9c7c\uff1b\u5546\u54c1\u9975\u9009\u201c\u6d53\u8165\u578b\u201d\uff08\u5982\u87ba\u9ca4\u6d53\u8165\u7248\uff09";
                        }
                        if (windLevel == 4) {
                            return "\u6d53\u8165\u9897\u7c92+\u7ea2\u866b\uff08\u6bd4\u4f8b2:1\uff09\uff0c\u9897\u7c92\u201c\u91cd\u5473\u201d\u8bf1\u9c7c\uff0c\u7ea2\u866b\u201c\u6d3b\u9975\u201d\u7559\u9c7c\uff1b\u9897\u7c92\u9009\u201c\u6c89\u5e95\u578b\u201d\uff08\u907f\u514d\u88ab\u98ce\u5439\u8d70\uff09";
                        }
                        if (windLevel == 5) {
                            return "\u91cd\u8165\u6d3b\u9975\u7ec4\u5408\uff08\u7ea2\u866b70%+\u5357\u6781\u867e\u7c8920%+\u6d53\u8165\u5546\u54c1\u997510%\uff09\uff0c\u6d3b\u9975\u5360\u6bd4\u6700\u5927\u5316\uff0c\u5bf9\u6297\u201c\u9c7c\u5b8c\u5168\u4e0d\u5f00\u53e3\u201d";
                        }
                    }
                } else if ("spring".equals(season)) {
                    // Short clear-weather tables exist for spring, summer and autumn. The winter
                    // branch after autumn is empty, so winter with showDetail false leaves the
                    // cascade and ends at the final fallback return.
                    if (windLevel == 0) {
                        return "\u7ea2\u866b+\u8165\u9999\u5546\u54c1\u9975\uff08\u6bd4\u4f8b1:1\uff09\uff0c\u6d3b\u9975\u8bf1\u9c7c+\u5546\u54c1\u9975\u8865\u5473\uff0c\u9002\u914d\u6625\u5b63\u201c\u9700\u86cb\u767d\u50a8\u8102\u201d\u9700\u6c42";
                    }
                    if (windLevel == 1) {
                        return "\u7ea2\u866b+\u8165\u9999\u5546\u54c1\u9975\uff08\u6bd4\u4f8b1:1\uff09\uff0c\u5f3a\u5316\u6d3b\u9975\u8bf1\u9c7c\uff0c\u5546\u54c1\u9975\u589e\u5f3a\u5473\u578b\u6269\u6563";
                    }
                    if (windLevel <= 3) {
                        return "\u86af\u8693+\u8165\u9999\u5546\u54c1\u9975\uff08\u6bd4\u4f8b1:1\uff09\uff0c\u86af\u8693\u6297\u5c0f\u9c7c\uff0c\u5546\u54c1\u9975\u6269\u5927\u8bf1\u9c7c\u8303\u56f4";
                    }
                    if (windLevel == 4) {
                        return "\u7ea2\u866b+\u6d53\u8165\u5546\u54c1\u9975\uff08\u6bd4\u4f8b1:1\uff09\uff0c\u6d53\u8165\u589e\u5f3a\u7a7f\u900f\u529b\uff0c\u9002\u914d\u98ce\u5929\u201c\u9c7c\u9700\u5f3a\u70c8\u5473\u578b\u201d";
                    }
                    if (windLevel == 5) {
                        return "\u7ea2\u866b+\u6d3b\u9975\uff08\u6bd4\u4f8b1:1\uff09\uff0c\u6d3b\u9975\u7ec4\u5408\u589e\u5f3a\u8bf1\u9c7c\uff0c\u5bf9\u6297\u98ce\u5929\u201c\u9c7c\u6d3b\u6027\u4f4e\u201d";
                    }
                } else if ("summer".equals(season)) {
                    if (windLevel == 0) {
                        return "\u6e05\u6de1\u8c37\u7269\u9975\uff08\u4e5d\u4e00\u516b60%\uff09+\u7ea2\u866b\uff0840%\uff09\uff0c\u6e05\u6de1\u907f\u5c0f\u9c7c+\u6d3b\u9975\u8bf1\u9c7c\uff0c\u9002\u914d\u590f\u5b63\u591c\u665a\u201c\u6d45\u6c34\u89c5\u98df\u201d\u4e60\u6027";
                    }
                    if (windLevel == 1) {
                        return "\u8165\u9999\u5546\u54c1\u9975\uff08\u84dd\u9cab50%\uff09+\u86af\u8693\uff0850%\uff09\uff0c\u8165\u9999\u5f00\u80c3+\u6d3b\u9975\u589e\u5f3a\u52a8\u6001\u8bf1\u9c7c\uff0c\u9002\u914d\u590f\u5b63\u201c\u98df\u6b32\u65fa\u76db\u201d\u9700\u6c42";
                    }
                    if (windLevel <= 3) {
                        return "\u8165\u9999\u9975\uff08\u84dd\u9cab+\u4e5d\u4e00\u516b\uff0c\u6bd4\u4f8b1:1\uff09\uff0c\u6216\u52a010%\u86af\u8693\uff08\u589e\u5f3a\u6d3b\u9975\uff09\uff0c\u8165\u9999\u5e73\u8861+\u5e7f\u8c31\u8bf1\u9c7c";
                    }
                    if (windLevel == 4) {
                        return "\u6d53\u8165\u5546\u54c1\u9975\uff08\u84dd\u9cab\u6d53\u8165\u724870%\uff09+\u86af\u8693\uff0830%\uff09\uff0c\u6d53\u8165\u5bf9\u6297\u98ce\u5bf9\u5473\u578b\u7684\u7a00\u91ca\uff0c\u786e\u4fdd\u8bf1\u9c7c\u6548\u679c";
                    }
                    if (windLevel == 5) {
                        return "\u91cd\u8165\u6d3b\u9975\uff08\u7ea2\u866b+\u5c0f\u9c7c\u867e\uff0c\u6bd4\u4f8b1:1\uff09\uff0c\u91cd\u8165\u5feb\u901f\u805a\u9c7c+\u6d3b\u9975\u52a8\u6001\u8bf1\u9c7c\uff0c\u5bf9\u6297\u201c\u98ce\u5927\u9c7c\u6d3b\u6027\u4f4e\u201d";
                    }
                } else if ("autumn".equals(season)) {
                    if (windLevel == 0) {
                        return "\u8165\u9999\u5546\u54c1\u9975\uff08\u84dd\u9cab\uff09+\u86af\u8693\uff08\u6bd4\u4f8b1:1\uff09\uff0c\u8165\u9999\u5f00\u80c3+\u6d3b\u9975\u52a8\u6001\u8bf1\u9c7c\uff0c\u9002\u914d\u79cb\u5b63\u201c\u8d34\u79cb\u8198\u201d\u9700\u6c42";
                    }
                    if (windLevel == 1) {
                        return "\u8165\u9999\u9975\uff08\u87ba\u9ca42\u53f7\uff09+\u9897\u7c92\u9975\uff08\u6bd4\u4f8b1:1\uff09\uff0c\u8165\u9999\u6301\u4e45+\u9897\u7c92\u7559\u9c7c\uff0c\u9002\u914d\u201c\u50a8\u8102\u201d\u9700\u6c42";
                    }
                    if (windLevel <= 3) {
                        return "\u87ba\u9ca4\uff08\u8165\u9999\u7248\uff09+\u84dd\u9cab\uff08\u6bd4\u4f8b1:1\uff09\uff0c\u6d53\u8165\u9999\u4e13\u653b\u5927\u9ca4\u9c7c\u3001\u9cab\u9c7c\uff0c\u9002\u914d\u201c\u8d2a\u98df\u201d\u9700\u6c42";
                    }
                    if (windLevel == 4) {
                        return "\u6d53\u8165\u9897\u7c92\u9975+\u7ea2\u866b\uff08\u6bd4\u4f8b2:1\uff09\uff0c\u6d53\u8165\u589e\u5f3a\u7a7f\u900f\u529b\uff08\u5bf9\u6297\u98ce\u5bf9\u5473\u578b\u7684\u7a00\u91ca\uff09+\u6d3b\u9975\u8bf1\u9c7c\uff0c\u9002\u914d\u98ce\u5929\u201c\u9c7c\u6d3b\u6027\u4f4e\u201d";
                    }
                    if (windLevel == 5) {
                        return "\u91cd\u8165\u6d3b\u9975\uff08\u7ea2\u866b+\u5c0f\u9c7c\u867e\uff0c\u6bd4\u4f8b1:1\uff09\uff0c\u91cd\u8165\u5feb\u901f\u805a\u9c7c+\u6d3b\u9975\u52a8\u6001\u8bf1\u9c7c\uff0c\u5bf9\u6297\u201c\u98ce\u5927\u9c7c\u61d2\u201d";
                    }
                } else if ("winter".equals(season)) {}
            }
        }
        // Final fallback. It is reached by codes 507, 508 and 300–304, by any code no predicate
        // accepts, by season text outside the four names in the fall-through branches, and by
        // clear winter without detail.
        return "\u65e0";
    }


    /**
     * Returns a tactic text for season, weather code and wind text, using recommendBait's gate
     * order and wind bands. Codes 507, 508 and 300–304 get an explicit 无 here, and the isAm flag,
     * rather than a detail flag, chooses between the two sets of overcast, cloudy and clear
     * tables.
     */
    public static String getTactics(String season, String code, String windScale, boolean isAm) {
        // Same integer wind level as the other recommenders; every comparison below assumes 0–5
        // once the next test has returned for 6 and up.
        int windScaleValue = parseWindLevel(windScale);
        if (windScaleValue >= 6) { // 风力6及以上时，不适合钓鱼
            return "无";
        }
        // This branch starts an else-if chain that ends with the light-rain branch, so exactly one
        // branch is entered for the codes it covers. Every branch in the chain ends in a return
        // except light rain, which can fall out to the severe-haze test.
        if ("504".equals(code)) {
            if (windScaleValue <= 3) {
                return "调钝守钓";
            } else { // 4-5级风
                return "无";
            }
        } else if ("503".equals(code)) {
            return "无";
        } else if ("507".equals(code)
                || "508".equals(code)
                || "300".equals(code)
                || "301".equals(code)
                || "302".equals(code)
                || "303".equals(code)
                || "304".equals(code)) { // 这些天气代码不宜垂钓
            return "无";
        } else if (WeatherTextUtils.isHeavySnowCode(code)) { // 暴雪
            return "无";
        } else if (WeatherTextUtils.isHeavyRainCode(code)) { // 暴雨
            return "无";
        } else if (WeatherTextUtils.isHazeCode(code)) { // 雾霾
            return "无";
        } else if (isSnowWeather(code)) { // 下雪
            // Only winter gives a tactic for snow-weather codes, with levels 0–1 and 2–3 sharing
            // one string each. Everything else, including levels 4–5 and every other season,
            // returns 无 from the end of the branch.
            if ("winter".equals(season)) {
                if (windScaleValue <= 1) { // 0-1级风
                    return "调4钓2，轻提竿逗鱼";
                } else if (windScaleValue <= 3) { // 2-3级风
                    return "调平水钓3目，小团补窝（每次30g）";
                }
            }
            return "无";
        } else if (WeatherTextUtils.isSnowCode(code)) { // 降雪
            // For isSnowCode codes, the spring, autumn and winter tables cover levels 0–4. Summer,
            // unmatched seasons and level 5 reach the branch's 无.
            if ("spring".equals(season)) {
                if (windScaleValue == 0) { // 0级风
                    return "调4钓2，小团勤补窝";
                } else if (windScaleValue == 1) { // 1级风
                    return "调平水钓3目，每10分钟补窝1次";
                } else if (windScaleValue <= 3) { // 2-3级风
                    return "调2钓3，正常补窝";
                } else if (windScaleValue == 4) { // 4级风
                    return "加重铅防走水，钓钝";
                }
            } else if ("autumn".equals(season)) {
                if (windScaleValue == 0) { // 0级风
                    return "调4钓2，轻逗鱼";
                } else if (windScaleValue == 1) { // 1级风
                    return "调平水钓3目，逗钓结合";
                } else if (windScaleValue <= 3) { // 2-3级风
                    return "调2钓3，每10分钟补窝1次";
                } else if (windScaleValue == 4) { // 4级风
                    return "加重铅防走水，每15分钟补窝1次";
                }
            } else if ("winter".equals(season)) {
                if (windScaleValue == 0) { // 0级风
                    return "调4钓2，轻提竿逗鱼";
                } else if (windScaleValue == 1) { // 1级风
                    return "调平水钓3目，小团补窝（每次30g）";
                } else if (windScaleValue <= 3) { // 2-3级风
                    return "调平水钓2目，正常补窝";
                } else if (windScaleValue == 4) { // 4级风
                    return "钓钝（调1钓3），守钓为主";
                }
            }
            return "无";
        } else if (WeatherTextUtils.isStormRainCode(code)) { // 局部暴雨
            // Storm rain uses the 0–1 and 2–3 bands for spring, summer and autumn; winter and
            // levels 4–5 return 无 from the end of the branch.
            if ("spring".equals(season)) {
                if (windScaleValue <= 1) { // 0-1级风
                    return "调4钓2，小团勤补窝";
                } else if (windScaleValue <= 3) { // 2-3级风
                    return "加重铅防走水，钓钝（调1钓3）";
                }
            } else if ("summer".equals(season)) {
                if (windScaleValue <= 1) { // 0-1级风
                    return "调5钓3，钓浮50cm";
                } else if (windScaleValue <= 3) { // 2-3级风
                    return "缩短子线（12cm），钓钝防走水";
                }
            } else if ("autumn".equals(season)) {
                if (windScaleValue <= 1) { // 0-1级风
                    return "调4钓2，轻逗鱼";
                } else if (windScaleValue <= 3) { // 2-3级风
                    return "加重铅防走水，每15分钟补窝1次";
                }
            }
            return "无";
        } else if (WeatherTextUtils.isLightRainCode(code)) { // 小雨
            // Each of the four seasons covers levels 0–5, with 无 written out for summer and winter
            // at level 5. The chain is left without a return only for season text outside the four
            // names.
            if ("spring".equals(season)) {
                if (windScaleValue == 0) { // 0级风
                    return "调4钓2，小团勤补窝";
                } else if (windScaleValue == 1) { // 1级风
                    return "调平水钓3目，每10分钟补窝1次";
                } else if (windScaleValue <= 3) { // 2-3级风
                    return "调2钓3，正常补窝";
                } else if (windScaleValue == 4) { // 4级风
                    return "加重铅防走水，钓钝";
                } else if (windScaleValue == 5) { // 5级风
                    return "大窝守钓，每30分钟补窝1次";
                }
            } else if ("summer".equals(season)) {
                if (windScaleValue == 0) { // 0级风
                    return "调5钓3，钓浮30cm";
                } else if (windScaleValue == 1) { // 1级风
                    return "调4钓2，勤提竿诱鱼";
                } else if (windScaleValue <= 3) { // 2-3级风
                    return "调平水钓2目，正常补窝";
                } else if (windScaleValue == 4) { // 4级风
                    return "缩短子线（12cm），钓钝防走水";
                } else if (windScaleValue == 5) { // 5级风
                    return "无";
                }
            } else if ("autumn".equals(season)) {
                if (windScaleValue == 0) { // 0级风
                    return "调4钓2，轻逗鱼";
                } else if (windScaleValue == 1) { // 1级风
                    return "调平水钓3目，逗钓结合";
                } else if (windScaleValue <= 3) { // 2-3级风
                    return "调2钓3，每10分钟补窝1次";
                } else if (windScaleValue == 4) { // 4级风
                    return "加重铅防走水，每15分钟补窝1次";
                } else if (windScaleValue == 5) { // 5级风
                    return "大窝守钓，每30分钟补窝1次";
                }
            } else if ("winter".equals(season)) {
                if (windScaleValue == 0) { // 0级风
                    return "调4钓2，轻提竿逗鱼";
                } else if (windScaleValue == 1) { // 1级风
                    return "调平水钓3目，小团补窝（每次30g）";
                } else if (windScaleValue <= 3) { // 2-3级风
                    return "调平水钓2目，正常补窝";
                } else if (windScaleValue == 4) { // 4级风
                    return "钓钝（调1钓3），守钓为主";
                } else if (windScaleValue == 5) { // 5级风
                    return "无";
                }
            }
        }
        // 未命中的小雨组合继续按后续天气类型判断
        if (WeatherTextUtils.isSevereHazeCode(code)) { // 中度和重度雾霾
            // This branch and the ones after it are separate if statements. After the chain above,
            // they are reached only by unmatched light-rain seasons or by codes no earlier test
            // accepted. Each season covers levels 0–4; level 5 and unmatched seasons get 无 from
            // the branch's end.
            if ("spring".equals(season)) {
                if (windScaleValue == 0) { // 0级风
                    return "调4钓2，小团勤补窝";
                } else if (windScaleValue == 1) { // 1级风
                    return "调平水钓3目，每10分钟补窝1次";
                } else if (windScaleValue <= 3) { // 2-3级风
                    return "调2钓3，正常补窝";
                } else if (windScaleValue == 4) { // 4级风
                    return "加重铅防走水，钓钝";
                }
            } else if ("summer".equals(season)) {
                if (windScaleValue == 0) { // 0级风
                    return "调5钓3，钓浮30cm";
                } else if (windScaleValue == 1) { // 1级风
                    return "调4钓2，勤提竿诱鱼";
                } else if (windScaleValue <= 3) { // 2-3级风
                    return "调平水钓2目，正常补窝";
                } else if (windScaleValue == 4) { // 4级风
                    return "缩短子线（12cm），钓钝防走水";
                }
            } else if ("autumn".equals(season)) {
                if (windScaleValue == 0) { // 0级风
                    return "调4钓2，轻逗鱼";
                } else if (windScaleValue == 1) { // 1级风
                    return "调平水钓3目，逗钓结合";
                } else if (windScaleValue <= 3) { // 2-3级风
                    return "调2钓3，每10分钟补窝1次";
                } else if (windScaleValue == 4) { // 4级风
                    return "加重铅防走水，每15分钟补窝1次";
                }
            } else if ("winter".equals(season)) {
                if (windScaleValue == 0) { // 0级风
                    return "调4钓2，轻提竿逗鱼";
                } else if (windScaleValue == 1) { // 1级风
                    return "调平水钓3目，小团补窝（每次30g）";
                } else if (windScaleValue <= 3) { // 2-3级风
                    return "调平水钓2目，正常补窝";
                } else if (windScaleValue == 4) { // 4级风
                    return "钓钝（调1钓3），守钓为主";
                }
            }
            return "无";
        }
        if (WeatherTextUtils.isOvercastCode(code)) { // 阴天
            // With isAm true, each season covers levels 0–5, and several answers are joined from
            // literal pieces with +. The pieces form one constant string, so the split only keeps
            // lines short. Winter level 5 is 无.
            if (isAm) {
                if ("spring".equals(season)) {
                    if (windScaleValue == 0) { // 0级风
                        return "调4钓2，小团勤补窝"
                                + "，技巧：轻拉竿梢“慢逗幅度5cm，模拟活饵游动）”"
                                + "，主抓“顶半目”";
                    } else if (windScaleValue == 1) { // 1级风
                        return "调平水钓3目，每10分钟补窝1次"
                                + "，借风使饵料缓移（竿梢朝逆风，让饵料顺流“走”）"
                                + "，主抓“小顿口”";
                    } else if (windScaleValue <= 3) { // 2-3级风
                        return "调2钓3，打频率诱鱼（5分钟1次）"
                                + "，钓钝抓稳口（鲤鱼咬饵慢，信号沉稳）"
                                + "，抛竿选侧风位，让饵料顺流漂入铧尖（进水口突出部）";
                    } else if (windScaleValue == 4) { // 4级风
                        return "加重铅防走水，钓钝（调1钓3）"
                                + "，守钓时每20分钟轻提竿（幅度10cm，逗钓大鱼）"
                                + "，主抓“缓慢黑漂”";
                    } else if (windScaleValue == 5) { // 5级风
                        return "大窝守钓，每30分钟补窝1次"
                                + "，耐心等明显信号，鱼咬饵后难脱钩，漂相夸张";
                    }
                } else if ("summer".equals(season)) {
                    if (windScaleValue == 0) { // 0级风
                        return "钓底（3-4米，鱼回归底层）"
                                + "，每5分钟轻提逗钓（幅度5cm，模拟昆虫落水）"
                                + "，正午鱼层稳，从3米开始，每30cm搜水层找鱼（弱光使鱼层更集中）";
                    } else if (windScaleValue == 1) { // 1级风
                        return "调5钓3钓底，每8分钟补窝1次"
                                + "，借风让饵料缓落（竿梢朝顺风方向，延长飘落时间）"
                                + "，引鲤鱼、鳊鱼等底层鱼";
                    } else if (windScaleValue <= 3) { // 2-3级风
                        return "调平水钓2目，正常补窝"
                                + "，主攻底层鱼，抓“缓黑漂”";
                    } else if (windScaleValue == 4) { // 4级风
                        return "缩短子线（12cm），钓钝防走水"
                                + "，守钓时每30分钟轻提竿（逗钓大鱼）"
                                + "，主抓“沉稳黑漂”";
                    } else if (windScaleValue == 5) { // 5级风
                        return "守钓为主，加大补窝（每次100g，扩大诱鱼范围）"
                                + "；钓钝抓死口（调平水钓3目，过滤风扰）"
                                + "，凭手感辅助观漂";
                    }
                } else if ("autumn".equals(season)) {
                    if (windScaleValue == 0) { // 0级风
                        return "调4钓2，小团勤补窝"
                                + "，每5分钟轻逗（模拟活饵，引发咬口）"
                                + "，主抓“大送漂”";
                    } else if (windScaleValue == 1) { // 1级风
                        return "调平水钓3目，逗钓结合"
                                + "，主抓“黑漂”"
                                + "，抛竿选侧风位，让饵料顺流漂入深浅交界";
                    } else if (windScaleValue <= 3) { // 2-3级风
                        return "调2钓3，每10分钟补窝1次"
                                + "，钓钝抓稳口（鲤鱼咬饵慢，信号沉稳）"
                                + "，抛竿选侧风位，让饵料顺流漂入湾子";
                    } else if (windScaleValue == 4) { // 4级风
                        return "加重铅防走水，每15分钟补窝1次"
                                + "，守钓时每20分钟轻提竿（幅度10cm，逗钓大鱼）"
                                + "，主抓“缓慢黑漂”";
                    } else if (windScaleValue == 5) { // 5级风
                        return "大窝守钓，每30分钟补窝1次"
                                + "，钓钝抓死口（调平水钓4目，过滤风扰）"
                                + "；耐心等明显信号。若1小时无信号，可尝试“飞铅钓法”（将铅坠上推20cm）"
                                + "，延长饵料飘落时间，搜索中层鱼群";
                    }
                } else if ("winter".equals(season)) {
                    if (windScaleValue == 0) { // 0级风
                        return "调灵钓1-2目（放大极轻口信号）"
                                + "，每3分钟轻提逗钓（幅度3cm，模拟活饵蠕动）"
                                + "；耐心守，抓“微微顿口”"
                                + "（鱼咬饵力度仅夏季1、5）。若20分钟无口，换“红虫捆”（3-5条红虫捆扎），增强诱鱼效果";
                    } else if (windScaleValue == 1) { // 1级风
                        return "调灵钓1-2目"
                                + "，轻提竿逗鱼"
                                + "，主抓“小顿口”。若鱼层深，尝试“长竿短线”（6.3米竿+0.8米子线）"
                                + "，精准钓深水区";
                    } else if (windScaleValue <= 3) { // 2-3级风
                        return "调平水钓2目，小团补窝（每次30g）"
                                + "，钓钝抓死口（鱼咬饵慢，信号持续）"
                                + "，每10分钟轻提竿梢（幅度5cm，逗钓唤醒鱼"
                                + "）。若鱼层乱，从1.5米开始，每20cm搜水层（弱光使鱼层更分散）";
                    } else if (windScaleValue == 4) { // 4级风
                        return "钓钝（调1钓3），守钓为主"
                                + "，每30分钟轻提竿（幅度10cm，逗钓大鱼）"
                                + "，主抓“沉稳黑漂”。若鱼口极弱，尝试“离底钓”（钓离底10cm"
                                + "），搜索中层偶尔活动的鱼群";
                    } else if (windScaleValue == 5) { // 5级风
                        return "无";
                    }
                }
            } else {
                // With isAm false, spring gives 无 at levels 0 and 5, summer and autumn give 无 at
                // level 5, and winter gives 无 at every level. Unmatched season text falls on to
                // the cloudy test.
                if ("spring".equals(season)) {
                    if (windScaleValue == 0) { // 0级风
                        return "无";
                    } else if (windScaleValue == 1) { // 1级风
                        return "调4钓2，夜光漂，勤逗鱼";
                    } else if (windScaleValue <= 3) { // 2-3级风
                        return "夜光漂调平水钓3目，小团补窝";
                    } else if (windScaleValue == 4) { // 4级风
                        return "加重铅防走水，钓钝";
                    } else if (windScaleValue == 5) { // 5级风
                        return "无";
                    }
                } else if ("summer".equals(season)) {
                    if (windScaleValue == 0) { // 0级风
                        return "夜光漂钓浮30cm，勤提竿";
                    } else if (windScaleValue == 1) { // 1级风
                        return "调5钓3，钓浮为主";
                    } else if (windScaleValue <= 3) { // 2-3级风
                        return "夜光漂调平水钓2目，正常补窝";
                    } else if (windScaleValue == 4) { // 4级风
                        return "缩短子线（12cm），钓钝防走水";
                    } else if (windScaleValue == 5) { // 5级风
                        return "无";
                    }
                } else if ("autumn".equals(season)) {
                    if (windScaleValue == 0) { // 0级风
                        return "调4钓2，轻逗鱼";
                    } else if (windScaleValue == 1) { // 1级风
                        return "调平水钓3目，每20分钟补窝1次";
                    } else if (windScaleValue <= 3) { // 2-3级风
                        return "夜光漂钓钝，补窝量稍大";
                    } else if (windScaleValue == 4) { // 4级风
                        return "加重铅防走水，每25分钟补窝1次";
                    } else if (windScaleValue == 5) { // 5级风
                        return "无";
                    }
                } else if ("winter".equals(season)) {
                    return "无";
                }
            }
        }
        if (WeatherTextUtils.isCloudyCode(code)) { // 多云
            // With isAm true, the cloudy tables cover all four seasons at levels 0–5. Each answer
            // carries its own interval in minutes and amount in grams: in spring these rise with
            // the wind level, while in winter the amount drops from 20 g at level 0 to 5 g at
            // level 5.
            if (isAm) {
                if ("spring".equals(season)) {
                    if (windScaleValue == 0) { // 0级风
                        return "调4钓2（灵钓），每5分钟补窝1次（每次30g）"
                                + "，轻提竿逗鱼，模拟活饵动态";
                    } else if (windScaleValue == 1) { // 1级风
                        return "调平水钓3目（灵钝结合），每10分钟补窝1次（每次50g）"
                                + "，补窝用湿散饵，避免惊鱼";
                    } else if (windScaleValue <= 3) { // 2-3级风
                        return "调2钓3（钝钓防走水），每10分钟补窝1次（每次60g）"
                                + "，先打窝后下竿，窝料用酒米+商品饵混合";
                    } else if (windScaleValue == 4) { // 4级风
                        return "加重铅（比正常铅重30%），调1钓3（极钝）"
                                + "，每15分钟补窝1次（每次80g）"
                                + "，缩短子线至12cm，提高中鱼率";
                    } else if (windScaleValue == 5) { // 5级风
                        return "大窝重饵（初始窝料200g）"
                                + "，调平水钓4目（守钓）"
                                + "，每30分钟补窝1次（每次100g）"
                                + "，饵料捏成枣核状，挂钩紧实";
                    }
                } else if ("summer".equals(season)) {
                    if (windScaleValue == 0) { // 0级风
                        return "调5钓3（钓浮），每8分钟补窝1次（每次40g）"
                                + "，浮漂调至露5目，钓3目抓离底口";
                    } else if (windScaleValue == 1) { // 1级风
                        return "调4钓2（钓浮），每10分钟补窝1次（每次50g）"
                                + "，用嫩玉米打窝，商品饵作钓";
                    } else if (windScaleValue <= 3) { // 2-3级风
                        return "调平水钓2目（灵钝适中），每12分钟补窝1次（每次70g）"
                                + "，草鱼喜草，可挂嫩草叶作钓";
                    } else if (windScaleValue == 4) { // 4级风
                        return "缩短子线至12cm，调1钓3（钝钓）"
                                + "，每15分钟补窝1次（每次90g）"
                                + "饵料捏成大团，防止被水流冲走";
                    } else if (windScaleValue == 5) { // 5级风
                        return "大窝守钓（初始窝料300g）"
                                + "，调平水钓4目，每30分钟补窝1次（每次120g）"
                                + "，守钓为主，避免频繁提竿惊鱼";
                    }
                } else if ("autumn".equals(season)) {
                    if (windScaleValue == 0) { // 0级风
                        return "调4钓2（灵钓），每8分钟补窝1次（每次40g）"
                                + "，轻提竿逗鱼，模拟活饵动态";
                    } else if (windScaleValue == 1) { // 1级风
                        return "调平水钓3目，每10分钟补窝1次（每次60g）"
                                + "，蚯蚓挂钩留尾，增强动态诱鱼";
                    } else if (windScaleValue <= 3) { // 2-3级风
                        return "调2钓3（钝钓防走水），每10分钟补窝1次（每次70g）"
                                + "，窝料用酒米+商品饵，诱鱼快且持久";
                    } else if (windScaleValue == 4) { // 4级风
                        return "加重铅，调1钓3，每15分钟补窝1次（每次90g）"
                                + "，缩短子线至12cm，提高中鱼率";
                    } else if (windScaleValue == 5) { // 5级风
                        return "大窝守钓（初始窝料250g）"
                                + "，调平水钓4目，每30分钟补窝1次（每次110g）"
                                + "，守钓为主，每20分钟逗鱼1次";
                    }
                } else if ("winter".equals(season)) {
                    if (windScaleValue == 0) { // 0级风
                        return "调灵钓1-2目，每15分钟补窝1次（每次20g）"
                                + "，轻提竿逗鱼，避免鱼受惊";
                    } else if (windScaleValue == 1) { // 1级风
                        return "调灵钓1-2目；每20分钟补窝1次（每次15g）"
                                + "，轻提慢放逗鱼（幅度5-10cm）"
                                + "，借助风力自然带动饵料";
                    } else if (windScaleValue <= 3) { // 2-3级风
                        return "调灵钝结合（钓2-3目，避免风致假信号）"
                                + "；每20分钟补窝1次（每次15g）"
                                + "，缓慢提竿逗鱼（幅度5cm内），避免线组缠绕";
                    } else if (windScaleValue == 4) { // 4级风
                        return "调钝钓3-4目（抓实口，避免风扰假信号）"
                                + "；每30分钟补窝1次（每次10g）"
                                + "，轻微提竿逗鱼（幅度3cm内），避免惊鱼";
                    } else if (windScaleValue == 5) { // 5级风
                        return "调钝钓4-5目（抓死口，风大时浮漂信号弱）"
                                + "；每40分钟补窝1次（每次5g）"
                                + "，几乎不动竿，或轻微抖竿逗鱼（幅度2cm内）";
                    }
                }
            } else {
                // With isAm false, cloudy winter gives 无 at levels 0, 4 and 5 and tactics at 1–3;
                // spring, summer and autumn give 无 only at level 5.
                if ("spring".equals(season)) {
                    if (windScaleValue == 0) { // 0级风
                        return "调4钓2，夜光漂，勤逗鱼";
                    } else if (windScaleValue == 1) { // 1级风
                        return "调平水钓3目，小团补窝";
                    } else if (windScaleValue <= 3) { // 2-3级风
                        return "夜光漂调2钓3，每15分钟补窝1次";
                    } else if (windScaleValue == 4) { // 4级风
                        return "加重铅防走水，钓钝";
                    } else if (windScaleValue == 5) { // 5级风
                        return "无";
                    }
                } else if ("summer".equals(season)) {
                    if (windScaleValue == 0) { // 0级风
                        return "夜光漂钓浮50cm，勤提竿诱鱼";
                    } else if (windScaleValue == 1) { // 1级风
                        return "调5钓3，钓浮为主";
                    } else if (windScaleValue <= 3) { // 2-3级风
                        return "夜光漂调平水钓2目，正常补窝";
                    } else if (windScaleValue == 4) { // 4级风
                        return "缩短子线（12cm），钓钝防走水";
                    } else if (windScaleValue == 5) { // 5级风
                        return "无";
                    }
                } else if ("autumn".equals(season)) {
                    if (windScaleValue == 0) { // 0级风
                        return "调4钓2，轻逗鱼";
                    } else if (windScaleValue == 1) { // 1级风
                        return "调平水钓3目，每20分钟补窝1次";
                    } else if (windScaleValue <= 3) { // 2-3级风
                        return "夜光漂钓钝，补窝量稍大";
                    } else if (windScaleValue == 4) { // 4级风
                        return "加重铅防走水，每25分钟补窝1次";
                    } else if (windScaleValue == 5) { // 5级风
                        return "无";
                    }
                } else if ("winter".equals(season)) {
                    if (windScaleValue == 0) { // 0级风
                        return "无";
                    } else if (windScaleValue == 1) { // 1级风
                        return "调灵钓1-2目，轻提竿逗鱼";
                    } else if (windScaleValue <= 3) { // 2-3级风
                        return "调平水钓2目，小团补窝（每次30g）";
                    } else if (windScaleValue == 4) { // 4级风
                        return "无";
                    } else if (windScaleValue == 5) { // 5级风
                        return "无";
                    }
                }

            }
        }
        // For clear weather with isAm true, every season covers levels 0–5. With isAm false,
        // spring, summer and autumn do, but the winter branch is empty, so that case ends at the
        // final 无 like any unmatched season.
        if (isClearWeatherCode(code)) { // 晴天
            if (isAm) {
                if ("spring".equals(season)) {
                    if (windScaleValue == 0) { // 0级风
                        return "钓底（调4钓2），每1-2分钟轻逗1次（模拟活饵）"
                                + "，主抓“顿口”“顶漂”";
                    } else if (windScaleValue == 1) { // 1级风
                        return "调4钓2，小团补窝（每次50g）"
                                + "，避正午（鱼躲深水）"
                                + "，主抓“顶半目”“小顿口”（春季典型轻口）";
                    } else if (windScaleValue <= 3) { // 2-3级风
                        return "调平水钓3目，每10分钟补窝1次"
                                + "，大风天抛竿选侧风位，让饵料顺流漂入铧尖"
                                + "，抓黑漂、送漂（鱼咬饵猛）";
                    } else if (windScaleValue == 4) { // 4级风
                        return "加重铅防走水，钓钝（调1钓3）"
                                + "，守钓时别频繁拉杆"
                                + "，主抓“沉稳黑漂”（小鱼难拉动重铅，信号多来自大鱼）";
                    } else if (windScaleValue == 5) { // 5级风
                        return "大窝重饵，守钓为主，每30分钟补窝1次"
                                + "，耐心等明显信号，鱼咬饵后难脱钩，漂相夸张";
                    }
                } else if ("summer".equals(season)) {
                    if (windScaleValue == 0) { // 0级风
                        return "钓底（水深3-4米）"
                                + "，调4钓2；每3分钟轻逗竿（模拟食物移动）"
                                + "；主抓“顿口”“顶漂”"
                                + "（底层鱼吃饵信号）";
                    } else if (windScaleValue == 1) { // 1级风
                        return "调5钓3，钓底为主、兼顾中上层"
                                + "，每8分钟补窝5g酒米"
                                + "，借风让饵料缓落"
                                + "，主抓“顿口”“黑漂”（底层鲤、草信号）"
                                + "，兼顾“浮漂快速下沉”（鲢鳙接口）";
                    } else if (windScaleValue <= 3) { // 2-3级风
                        return "调平水钓2目，正常补窝"
                                + "，主攻底层杂食性鱼"
                                + "（鲤、鳊、草）"
                                + "，抓“黑漂”“送漂”；进水口附近防滑";
                    } else if (windScaleValue == 4) { // 4级风
                        return "缩短子线（12cm）"
                                + "，钓钝防走水，守钓为主"
                                + "，每30分钟轻提竿（逗钓大鱼）"
                                + "，主抓“沉稳黑漂”（大鱼咬饵猛，信号清晰）";
                    } else if (windScaleValue == 5) { // 5级风
                        return "守钓为主，补窝量加大（每次100g）"
                                + "，风大时漂相难辨"
                                + "，中鱼后竿梢明显下弯";
                    }
                } else if ("autumn".equals(season)) {
                    if (windScaleValue == 0) { // 0级风
                        return "调4钓2，小团勤补窝"
                                + "，每5分钟轻逗，模拟活饵，引发咬口";
                    } else if (windScaleValue == 1) { // 1级风
                        return "调平水钓3目，逗钓结合"
                                + "，主抓“大送漂”“黑漂”（秋季鱼咬饵猛，信号夸张）";
                    } else if (windScaleValue <= 3) { // 2-3级风
                        return "调2钓3，每10分钟补窝1次"
                                + "，抛竿选侧风位，让饵料顺流漂入铧尖";
                    } else if (windScaleValue == 4) { // 4级风
                        return "加重铅，钓钝防走水"
                                + "，守钓时每20分钟轻提竿（逗钓大鱼）"
                                + "，主抓“缓慢黑漂”（大鱼咬饵谨慎，信号持续）";
                    } else if (windScaleValue == 5) { // 5级风
                        return "大窝守钓，每30分钟补窝1次"
                                + "，耐心等明显信号，鱼咬饵后难脱钩，漂相夸张";
                    }
                } else if ("winter".equals(season)) {
                    if (windScaleValue == 0) { // 0级风
                        return "钓底（调4钓2，钓钝抓真实口）"
                                + "；每10分钟轻逗钓（幅度3cm，模拟活饵移动）"
                                + "；鱼口稀时，每20分钟补窝（3g酒米+红虫碎）";
                    } else if (windScaleValue == 1) { // 1级风
                        return "调灵钓1-2目，轻提竿逗鱼"
                                + "，每5分钟轻逗，鱼口稀，每20分钟补窝5g"
                                + "，主抓“小顿口”";
                    } else if (windScaleValue <= 3) { // 2-3级风
                        return "调平水钓2目，小团补窝（每次30g）"
                                + "，每10分钟轻提竿梢，幅度5cm，逗钓唤醒鱼";
                    } else if (windScaleValue == 4) { // 4级风
                        return "钓钝（调1钓3，过滤风动假信号）"
                                + "；守钓为主，每30分钟轻逗钓（幅度5cm）"
                                + "；主抓“沉稳黑漂”（大鱼口，信号慢而稳）";
                    } else if (windScaleValue == 5) { // 5级风
                        return "纯守钓，每40分钟轻逗钓（幅度3cm）"
                                + "；主抓“缓慢黑漂”"
                                + "（鱼口极轻，信号像“慢慢沉下去”）";
                    }
                }
            } else { // 夜晚
                if ("spring".equals(season)) {
                    if (windScaleValue == 0) { // 0级风
                        return "调4钓2（钓底，春季鱼底层活动）；夜光漂，每10分钟轻逗3cm（模拟活饵移动）"
                                + "；主抓“小顿口”";
                    } else if (windScaleValue == 1) { // 1级风
                        return "调4钓2，夜光漂，每10分钟逗鱼1次，主抓“顿口”";
                    } else if (windScaleValue <= 3) { // 2-3级风
                        return "夜光漂调平水钓3目，小团补窝，每15分钟逗鱼1次";
                    } else if (windScaleValue == 4) { // 4级风
                        return "调4钓2，每15分钟逗鱼1次"
                                + "；主抓“沉稳顿口”（风天鱼口稍重）";
                    } else if (windScaleValue == 5) { // 5级风
                        return "调平水钓3目（钝钓）"
                                + "；守钓为主，每20分钟逗鱼1次"
                                + "；主抓“缓慢黑漂”";
                    }
                } else if ("summer".equals(season)) {
                    if (windScaleValue == 0) { // 0级风
                        return "夜光漂钓浮30cm，每5分钟轻提竿诱鱼";
                    } else if (windScaleValue == 1) { // 1级风
                        return "调4钓2（钓底，夏季鱼底层活动）；每10分钟轻逗3cm；主抓“小顿口”";
                    } else if (windScaleValue <= 3) { // 2-3级风
                        return "夜光漂调2钓3，每15分钟补窝1次，主抓“黑漂”";
                    } else if (windScaleValue == 4) { // 4级风
                        return "调平水钓3目（钝钓，过滤风动假信号）"
                                + "；守钓为主，每20分钟逗鱼1次；主抓“沉稳黑漂”";
                    } else if (windScaleValue == 5) { // 5级风
                        return "调平水钓3目（钝钓）；纯守钓，每30分钟逗鱼1次"
                                + "；主抓“缓慢黑漂”";
                    }
                } else if ("autumn".equals(season)) {
                    if (windScaleValue == 0) { // 0级风
                        return "夜光漂调4钓2，轻逗鱼，主抓“小顿口”";
                    } else if (windScaleValue == 1) { // 1级风
                        return "夜光漂调平水钓3目（钝钓过滤风动假信号）"
                                + "；每20分钟补窝（30g酒米+腥香饵）；主抓“顿口”";
                    } else if (windScaleValue <= 3) { // 2-3级风
                        return "夜光漂调1钓3（钓钝）"
                                + "；补窝量50g（酒米+腥香饵，集中诱鱼）"
                                + "；主抓“缓慢黑漂”";
                    } else if (windScaleValue == 4) { // 4级风
                        return "夜光漂调平水钓3目（钝钓）；守钓为主，每20分钟逗鱼1次"
                                + "；主抓“沉稳顿口”";
                    } else if (windScaleValue == 5) { // 5级风
                        return "夜光漂调平水钓3目（钝钓）；纯守钓，每30分钟逗鱼1次"
                                + "；主抓“缓慢黑漂”";
                    }
                } else if ("winter".equals(season)) {
                }
            }
        }
        // Final 无 for codes no test accepted, unmatched seasons in the fall-through branches, and
        // clear winter with isAm false.
        return "无";
    }

    /**
     * Turns a base value, the gold score and the weather code into the integer index.
     * adjustBaseValue scales and shifts the value, Math.round rounds it, and results under 16 are
     * raised to 16. There is no upper cap: the top pressure offset 40, gold score 18 and the +10
     * bonus give (40+18+30)×1.136+10 ≈ 109.97, which rounds to 110.
     */
    public static int computeFishingIndex(float baseValue, int gold, String weather, String season) {
        baseValue = adjustBaseValue(baseValue, gold, weather, season);
        // Math.round on a float rounds halves upward, so 15.5 becomes 16 and −0.5 becomes 0.
        int fishingIndex = Math.round(baseValue);
        // Because of this floor, getFishingAdvice's lowest band only ever receives 16–29 from
        // here. For example, an adjusted −20.2 rounds to −20 and is reported as 16.
        if (fishingIndex < 16) {
            return 16;
        }
        return fishingIndex;
    }

    /**
     * Builds the FishingIndex bean from six texts. Any exception inside makes the method return
     * null without logging, so every caller must handle a null result.
     */
    public static FishingIndex buildFishingIndex(String temperature, String weatherCode, String windScale, String code, String season, String illumination) {
        try {
            // levelOfSum adds the parsed weatherCode and windScale texts and maps the sum to 0–40;
            // that level is what the bean stores as waterTemp. For "20" and "3", the sum 23 gives
            // 6 + ceil(15/3) = 11.
            int waterTemp = levelOfSum(weatherCode, windScale);
            // mapToLevel turns the level into the gold score; 11 falls in its 11–12 band and gives
            // 9.
            int goldScore = mapToLevel(waterTemp);
            // The temperature text is read by pressureToOffset as a number on its −40..40 scale;
            // "1000" gives (1000−990)×0.5+10 = 15.
            float baseValue = pressureToOffset(temperature);
            // Continuing the example: adjustScore gives (15+9+30)×1.136 = 61.344. With no weather
            // adjustment this rounds to 61, which getFishingAdvice places in its 60–79 band.
            int fishingIndex = computeFishingIndex(baseValue, goldScore, code, season);
            String fishingDesc = getFishingAdvice(fishingIndex);
            // Arguments go to buildFishingAdvice in its temp, wind, code order, so weatherCode is
            // read there as the temperature and illumination as the wind text.
            String reminder = buildFishingAdvice(weatherCode, illumination, code);
            // The bean is created only after every value is computed, so a failure never produces
            // a half-filled bean.
            FishingIndex fishingIndexBean = new FishingIndex();
            fishingIndexBean.setFishingDesc(fishingDesc);
            fishingIndexBean.setFishingIndex(fishingIndex);
            fishingIndexBean.setWaterTemp(waterTemp);
            fishingIndexBean.setReminder(reminder);
            return fishingIndexBean;
        } catch (Exception e) {
            return null;
        }
    }

    /**
     * 获取调整后的基准值
     *
     * @param baseValue 基准值
     * @param goldScore 黄金日分数
     * @param code      天气代码
     * @param season    季节
     * @return 调整后的基准值
     */
    public static float adjustBaseValue(float baseValue, int goldScore, String code, String season) {
        // Scaling happens first, so the later ±10 and −5 apply to the scaled value and are not
        // multiplied by 1.136. For example, base 15 and gold 9 give 61.344, and a strong-rain code
        // then makes it 51.344.
        baseValue = adjustScore(baseValue, goldScore);

        // The else-if chain applies at most one adjustment, in priority order: strong rain, then
        // the clear-before-rain bonus, then severe haze. The bonus test passes season as
        // isClearBeforeRain's second argument, so it fires only when isStrongRainCode accepts that
        // season text.
        if (WeatherTextUtils.isStrongRainCode(code)) {
            // 有大雨，直接扣分
            baseValue -= 10;
        } else if (isClearBeforeRain(code, season)) {
            // 顺天时地利，直接加分
            baseValue += 10;
        } else if (WeatherTextUtils.isSevereHazeCode(code)) {
            // 有中度/重度雾霾，直接扣分
            baseValue -= 5;
        }

        // The result can be negative or above 100; only computeFishingIndex clamps it, and only at
        // the low end.
        return baseValue;
    }


    /**
     * Returns main line, leader and hook sizes as text, using the same wind gate and predicate
     * order as recommendBait and getTactics. The isDaytime flag chooses between two sets of
     * overcast, cloudy and clear tables, and codes 507, 508 and 300–304 have their own explicit 无
     * returns.
     */
    public static String getRigSpec(String season, String weatherCode, String windLevel, boolean isDaytime) {
        // Integer wind level from parseWindLevel; every table below is keyed on 0–5 once the next
        // test has returned for 6 and up.
        int wind = parseWindLevel(windLevel);

        if (wind >= 6) {
            return "无";
        }

        // Code 504 is settled before any predicate: one rig for levels 0–3 in every season, and 无
        // for 4–5.
        if ("504".equals(weatherCode)) {
            if (wind <= 3) {
                return "主线1.5#，子线1.0#，钩6#";
            }
            return "无";
        }

        if ("503".equals(weatherCode)) {
            return "无";
        }

        if ("507".equals(weatherCode) || "508".equals(weatherCode)) {
            return "无";
        }

        if ("300".equals(weatherCode) || "301".equals(weatherCode) ||
            "302".equals(weatherCode) || "303".equals(weatherCode) ||
            "304".equals(weatherCode)) {
            return "无";
        }

        // The three refusal predicates run before any season table, and the first that accepts a
        // code decides. A code accepted here never reaches the snow or rain tables below.
        if (WeatherTextUtils.isHeavySnowCode(weatherCode)) {
            return "无";
        }

        if (WeatherTextUtils.isHeavyRainCode(weatherCode)) {
            return "无";
        }

        if (WeatherTextUtils.isHazeCode(weatherCode)) {
            return "无";
        }

        // Snow-weather codes get a rig only in winter at levels 0–3, in two bands of two levels
        // each; the branch always returns.
        if (isSnowWeather(weatherCode)) {
            if ("winter".equals(season)) {
                if (wind <= 1) {
                    return "主线0.8#，子线0.4#，钩3#";
                } else if (wind <= 3) {
                    return "主线1.0#，子线0.6#，钩4#";
                }
            }
            return "无";
        }

        // isSnowCode tables cover levels 0–4 for spring, autumn and winter. Level 5, summer and
        // unmatched seasons reach 无 at the branch end, so no snow code reaches later tests.
        if (WeatherTextUtils.isSnowCode(weatherCode)) {
            if ("spring".equals(season)) {
                if (wind == 0) {
                    return "主线1.0#，子线0.6#，钩4#";
                } else if (wind == 1) {
                    return "主线1.2#，子线0.8#，钩5#";
                } else if (wind <= 3) {
                    return "主线1.5#，子线1.0#，钩6#";
                } else if (wind == 4) {
                    return "主线2.0#，子线1.2#，钩7#";
                }
            } else if ("autumn".equals(season)) {
                if (wind == 0) {
                    return "主线1.2#，子线0.8#，钩5#";
                } else if (wind == 1) {
                    return "主线1.5#，子线1.0#，钩6#";
                } else if (wind <= 3) {
                    return "主线1.5#，子线1.0#，钩6#";
                } else if (wind == 4) {
                    return "主线2.0#，子线1.2#，钩7#";
                }
            } else if ("winter".equals(season)) {
                if (wind == 0) {
                    return "主线0.8#，子线0.4#，钩3#";
                } else if (wind == 1) {
                    return "主线1.0#，子线0.6#，钩4#";
                } else if (wind <= 3) {
                    return "主线1.0#，子线0.6#，钩4#";
                } else if (wind == 4) {
                    return "主线1.2#，子线0.8#，钩5#";
                }
            }
            return "无";
        }

        // Storm rain has 0–1 and 2–3 bands for spring, summer and autumn only; everything else
        // returns 无 from the branch end.
        if (WeatherTextUtils.isStormRainCode(weatherCode)) {
            if ("spring".equals(season)) {
                if (wind <= 1) {
                    return "主线1.2#，子线0.8#，钩5#";
                } else if (wind <= 3) {
                    return "主线1.5#，子线1.0#，钩6#";
                }
            } else if ("summer".equals(season)) {
                if (wind <= 1) {
                    return "主线1.5#，子线1.0#，钩6#";
                } else if (wind <= 3) {
                    return "主线2.0#，子线1.2#，钩7#";
                }
            } else if ("autumn".equals(season)) {
                if (wind <= 1) {
                    return "主线1.2#，子线0.8#，钩5#";
                } else if (wind <= 3) {
                    return "主线1.5#，子线1.0#，钩6#";
                }
            }
            return "无";
        }

        // The light-rain branch has no closing return. Each season covers every level of 5 or
        // below, so only unmatched season text continues to the severe-haze test.
        if (WeatherTextUtils.isLightRainCode(weatherCode)) {
            if ("spring".equals(season)) {
                if (wind == 0) {
                    return "主线1.0#，子线0.6#，钩4#";
                } else if (wind == 1) {
                    return "主线1.2#，子线0.8#，钩5#";
                } else if (wind <= 3) {
                    return "主线1.5#，子线1.0#，钩6#";
                } else if (wind == 4) {
                    return "主线2.0#，子线1.2#，钩7#";
                } else if (wind == 5) {
                    return "主线2.5#，子线1.5#，钩8#";
                }
            } else if ("summer".equals(season)) {
                if (wind == 0) {
                    return "主线1.2#，子线0.8#，钩5#";
                } else if (wind == 1) {
                    return "主线1.5#，子线1.0#，钩6#";
                } else if (wind <= 3) {
                    return "主线1.5#，子线1.0#，钩6#";
                } else if (wind == 4) {
                    return "主线2.0#，子线1.2#，钩7#";
                } else if (wind == 5) {
                    return "无";
                }
            } else if ("autumn".equals(season)) {
                if (wind == 0) {
                    return "主线1.2#，子线0.8#，钩5#";
                } else if (wind == 1) {
                    return "主线1.5#，子线1.0#，钩6#";
                } else if (wind <= 3) {
                    return "主线1.5#，子线1.0#，钩6#";
                } else if (wind == 4) {
                    return "主线2.0#，子线1.2#，钩7#";
                } else if (wind == 5) {
                    return "主线2.5#，子线1.5#，钩8#";
                }
            } else if ("winter".equals(season)) {
                if (wind == 0) {
                    return "主线0.8#，子线0.4#，钩3#";
                } else if (wind == 1) {
                    return "主线1.0#，子线0.6#，钩4#";
                } else if (wind <= 3) {
                    return "主线1.0#，子线0.6#，钩4#";
                } else if (wind == 4) {
                    return "主线1.2#，子线0.8#，钩5#";
                } else if (wind == 5) {
                    return "无";
                }
            }
        }

        // Severe haze covers levels 0–4 per season and returns 无 at the end, so the overcast,
        // cloudy and clear tests never see a code this predicate accepts.
        if (WeatherTextUtils.isSevereHazeCode(weatherCode)) {
            if ("spring".equals(season)) {
                if (wind == 0) {
                    return "主线1.0#，子线0.6#，钩4#";
                } else if (wind == 1) {
                    return "主线1.2#，子线0.8#，钩5#";
                } else if (wind <= 3) {
                    return "主线1.5#，子线1.0#，钩6#";
                } else if (wind == 4) {
                    return "主线2.0#，子线1.2#，钩7#";
                }
            } else if ("summer".equals(season)) {
                if (wind == 0) {
                    return "主线1.2#，子线0.8#，钩5#";
                } else if (wind == 1) {
                    return "主线1.5#，子线1.0#，钩6#";
                } else if (wind <= 3) {
                    return "主线1.5#，子线1.0#，钩6#";
                } else if (wind == 4) {
                    return "主线2.0#，子线1.2#，钩7#";
                }
            } else if ("autumn".equals(season)) {
                if (wind == 0) {
                    return "主线1.2#，子线0.8#，钩5#";
                } else if (wind == 1) {
                    return "主线1.5#，子线1.0#，钩6#";
                } else if (wind <= 3) {
                    return "主线1.5#，子线1.0#，钩6#";
                } else if (wind == 4) {
                    return "主线2.0#，子线1.2#，钩7#";
                }
            } else if ("winter".equals(season)) {
                if (wind == 0) {
                    return "主线0.8#，子线0.4#，钩3#";
                } else if (wind == 1) {
                    return "主线1.0#，子线0.6#，钩4#";
                } else if (wind <= 3) {
                    return "主线1.0#，子线0.6#，钩4#";
                } else if (wind == 4) {
                    return "主线1.2#，子线0.8#，钩5#";
                }
            }
            return "无";
        }

        if (WeatherTextUtils.isOvercastCode(weatherCode)) {
            // In daytime, winter level 5 is the only 无. At night, spring gives 无 at levels 0 and
            // 5, summer and autumn at level 5, and winter at every level. An unmatched season
            // continues to the cloudy test.
            if (isDaytime) {
                if ("spring".equals(season)) {
                    if (wind == 0) {
                        return "主线1.0#，子线0.6#，钩4#";
                    } else if (wind == 1) {
                        return "主线1.2#，子线0.8#，钩5#";
                    } else if (wind <= 3) {
                        return "主线1.5#，子线1.0#，钩6#";
                    } else if (wind == 4) {
                        return "主线2.0#，子线1.2#，钩7#";
                    } else if (wind == 5) {
                        return "主线2.5#，子线1.5#，钩8#";
                    }
                } else if ("summer".equals(season)) {
                    if (wind == 0) {
                        return "主线1.5#，子线1.0#，钩6#";
                    } else if (wind == 1) {
                        return "主线1.2#，子线0.8#，钩5#";
                    } else if (wind <= 3) {
                        return "主线1.5#，子线1.0#，钩6#";
                    } else if (wind == 4) {
                        return "主线2.0#，子线1.2#，钩7#";
                    } else if (wind == 5) {
                        return "主线2.5#，子线1.5#，钩8#";
                    }
                } else if ("autumn".equals(season)) {
                    if (wind == 0) {
                        return "主线1.2#，子线0.8#，钩5#";
                    } else if (wind == 1) {
                        return "主线1.5#，子线1.0#，钩6#";
                    } else if (wind <= 3) {
                        return "主线1.5#，子线1.0#，钩6#";
                    } else if (wind == 4) {
                        return "主线2.0#，子线1.2#，钩7#";
                    } else if (wind == 5) {
                        return "主线2.5#，子线1.5#，钩8#";
                    }
                } else if ("winter".equals(season)) {
                    if (wind == 0) {
                        return "主线0.8#，子线0.4#，钩3#";
                    } else if (wind == 1) {
                        return "主线0.8#，子线0.4#，钩3#";
                    } else if (wind <= 3) {
                        return "主线1.0#，子线0.6#，钩4#";
                    } else if (wind == 4) {
                        return "主线1.2#，子线0.8#，钩5#";
                    } else if (wind == 5) {
                        return "无";
                    }
                }
            } else {
                if ("spring".equals(season)) {
                    if (wind == 0) {
                        return "无";
                    } else if (wind == 1) {
                        return "主线1.0#，子线0.6#，钩4#";
                    } else if (wind <= 3) {
                        return "主线1.2#，子线0.8#，钩5#";
                    } else if (wind == 4) {
                        return "主线2.0#，子线1.2#，钩7#";
                    } else if (wind == 5) {
                        return "无";
                    }
                } else if ("summer".equals(season)) {
                    if (wind == 0) {
                        return "主线1.2#，子线0.8#，钩5#";
                    } else if (wind == 1) {
                        return "主线1.5#，子线1.0#，钩6#";
                    } else if (wind <= 3) {
                        return "主线1.5#，子线1.0#，钩6#";
                    } else if (wind == 4) {
                        return "主线2.0#，子线1.2#，钩7#";
                    } else if (wind == 5) {
                        return "无";
                    }
                } else if ("autumn".equals(season)) {
                    if (wind == 0) {
                        return "主线1.2#，子线0.8#，钩5#";
                    } else if (wind == 1) {
                        return "主线1.5#，子线1.0#，钩6#";
                    } else if (wind <= 3) {
                        return "主线1.5#，子线1.0#，钩6#";
                    } else if (wind == 4) {
                        return "主线2.0#，子线1.2#，钩7#";
                    } else if (wind == 5) {
                        return "无";
                    }
                } else if ("winter".equals(season)) {
                    return "无";
                }
            }
        }

        if (WeatherTextUtils.isCloudyCode(weatherCode)) {
            // Cloudy daytime has a rig for every season at every level 0–5. At night, winter gives
            // 无 at levels 0, 4 and 5, and the other seasons only at level 5.
            if (isDaytime) {
                if ("spring".equals(season)) {
                    if (wind == 0) {
                        return "主线1.0#，子线0.6#，钩4#";
                    } else if (wind == 1) {
                        return "主线1.2#，子线0.8#，钩5#";
                    } else if (wind <= 3) {
                        return "主线1.5#，子线1.0#，钩6#";
                    } else if (wind == 4) {
                        return "主线2.0#，子线1.2#，钩7#";
                    } else if (wind == 5) {
                        return "主线2.5#，子线1.5#，钩8#";
                    }
                } else if ("summer".equals(season)) {
                    if (wind == 0) {
                        return "主线1.2#，子线0.8#，钩5#";
                    } else if (wind == 1) {
                        return "主线1.5#，子线1.0#，钩6#";
                    } else if (wind <= 3) {
                        return "主线1.5#，子线1.0#，钩6#";
                    } else if (wind == 4) {
                        return "主线2.0#，子线1.2#，钩7#";
                    } else if (wind == 5) {
                        return "主线2.5#，子线1.5#，钩8#";
                    }
                } else if ("autumn".equals(season)) {
                    if (wind == 0) {
                        return "主线1.2#，子线0.8#，钩5#";
                    } else if (wind == 1) {
                        return "主线1.5#，子线1.0#，钩6#";
                    } else if (wind <= 3) {
                        return "主线1.5#，子线1.0#，钩6#";
                    } else if (wind == 4) {
                        return "主线2.0#，子线1.2#，钩7#";
                    } else if (wind == 5) {
                        return "主线2.5#，子线1.5#，钩8#";
                    }
                } else if ("winter".equals(season)) {
                    if (wind == 0) {
                        return "主线0.8#，子线0.4#，钩3#";
                    } else if (wind == 1) {
                        return "主线1.0#，子线0.6#，钩4#";
                    } else if (wind <= 3) {
                        return "主线1.2#，子线0.8#，钩4#";
                    } else if (wind == 4) {
                        return "主线1.5#，子线1.0#，钩5#";
                    } else if (wind == 5) {
                        return "主线1.5#，子线1.2#，钩5#";
                    }
                }
            } else {
                if ("spring".equals(season)) {
                    if (wind == 0) {
                        return "主线1.0#，子线0.6#，钩4#";
                    } else if (wind == 1) {
                        return "主线1.2#，子线0.8#，钩5#";
                    } else if (wind <= 3) {
                        return "主线1.5#，子线1.0#，钩6#";
                    } else if (wind == 4) {
                        return "主线2.0#，子线1.2#，钩7#";
                    } else if (wind == 5) {
                        return "无";
                    }
                } else if ("summer".equals(season)) {
                    if (wind == 0) {
                        return "主线1.2#，子线0.8#，钩5#";
                    } else if (wind == 1) {
                        return "主线1.5#，子线1.0#，钩6#";
                    } else if (wind <= 3) {
                        return "主线1.5#，子线1.0#，钩6#";
                    } else if (wind == 4) {
                        return "主线2.0#，子线1.2#，钩7#";
                    } else if (wind == 5) {
                        return "无";
                    }
                } else if ("autumn".equals(season)) {
                    if (wind == 0) {
                        return "主线1.2#，子线0.8#，钩5#";
                    } else if (wind == 1) {
                        return "主线1.5#，子线1.0#，钩6#";
                    } else if (wind <= 3) {
                        return "主线1.5#，子线1.0#，钩6#";
                    } else if (wind == 4) {
                        return "主线2.0#，子线1.2#，钩7#";
                    } else if (wind == 5) {
                        return "无";
                    }
                } else if ("winter".equals(season)) {
                    if (wind == 0) {
                        return "无";
                    } else if (wind == 1) {
                        return "主线0.8#，子线0.4#，钩3#";
                    } else if (wind <= 3) {
                        return "主线1.0#，子线0.6#，钩4#";
                    } else if (wind == 4) {
                        return "无";
                    } else if (wind == 5) {
                        return "无";
                    }
                }
            }
        }

        if (isClearWeatherCode(weatherCode)) {
            // Clear daytime covers all seasons at 0–5. At night the winter branch is empty, so
            // winter nights and unmatched seasons end at the final 无.
            if (isDaytime) {
                if ("spring".equals(season)) {
                    if (wind == 0) {
                        return "主线1.0#，子线0.6#，钩4#";
                    } else if (wind == 1) {
                        return "主线1.2#，子线0.8#，钩5#";
                    } else if (wind <= 3) {
                        return "主线1.5#，子线1.0#，钩6#";
                    } else if (wind == 4) {
                        return "主线2.0#，子线1.2#，钩7#";
                    } else if (wind == 5) {
                        return "主线2.5#，子线1.5#，钩8#";
                    }
                } else if ("summer".equals(season)) {
                    if (wind == 0) {
                        return "主线1.5#，子线1.0#，钩6#";
                    } else if (wind == 1) {
                        return "主线1.2#，子线1.0#，钩5#";
                    } else if (wind <= 3) {
                        return "主线1.5#，子线1.0#，钩6#";
                    } else if (wind == 4) {
                        return "主线2.0#，子线1.2#，钩7#";
                    } else if (wind == 5) {
                        return "主线2.5#，子线1.5#，钩8#";
                    }
                } else if ("autumn".equals(season)) {
                    if (wind == 0) {
                        return "主线1.2#，子线0.8#，钩5#";
                    } else if (wind == 1) {
                        return "主线1.5#，子线1.0#，钩6#";
                    } else if (wind <= 3) {
                        return "主线1.5#，子线1.0#，钩6#";
                    } else if (wind == 4) {
                        return "主线2.0#，子线1.2#，钩7#";
                    } else if (wind == 5) {
                        return "主线2.5#，子线1.5#，钩8#";
                    }
                } else if ("winter".equals(season)) {
                    if (wind == 0) {
                        return "主线0.8#，子线0.4#，钩4#（袖钩，轻口鱼易吸入）";
                    } else if (wind == 1) {
                        return "主线0.8#，子线0.4#，钩3#";
                    } else if (wind <= 3) {
                        return "主线1.0#，子线0.6#，钩4#";
                    } else if (wind == 4) {
                        return "主线1.2#，子线0.8#，钩5#";
                    } else if (wind == 5) {
                        return "主线1.5#，子线1.0#（风大，线组强度足够），钩6#";
                    }
                }
            } else {
                if ("spring".equals(season)) {
                    if (wind == 0) {
                        return "主线1.0#，子线0.6#，钩4#（袖钩，轻口易吸入）";
                    } else if (wind == 1) {
                        return "主线1.0#，子线0.6#，钩4#";
                    } else if (wind <= 3) {
                        return "主线1.2#，子线0.8#，钩5#";
                    } else if (wind == 4) {
                        return "主线1.2#，子线0.8#，钩5#";
                    } else if (wind == 5) {
                        return "主线1.5#，子线1.0#，钩6#";
                    }
                } else if ("summer".equals(season)) {
                    if (wind == 0) {
                        return "主线1.2#，子线0.8#，钩5#";
                    } else if (wind == 1) {
                        return "线1.5#，子线1.0#，钩6#";
                    } else if (wind <= 3) {
                        return "主线1.5#，子线1.0#，钩6#";
                    } else if (wind == 4) {
                        return "主线2.0#，子线1.2#，钩7#（风大线组需稍结实，防缠绕）";
                    } else if (wind == 5) {
                        return "主线2.5#，子线1.5#，钩8#（5级风线组需强度足够，防切线）";
                    }
                } else if ("autumn".equals(season)) {
                    if (wind == 0) {
                        return "主线1.2#，子线0.8#，钩5#";
                    } else if (wind == 1) {
                        return "主线1.5#，子线1.0#，钩6#";
                    } else if (wind <= 3) {
                        return "主线1.5#，子线1.0#，钩6#";
                    } else if (wind == 4) {
                        return "主线2.0#，子线1.2#，钩7#";
                    } else if (wind == 5) {
                        return "主线2.5#，子线1.5#，钩8#";
                    }
                } else if ("winter".equals(season)) {
                }
            }
        }

        // Final 无 for codes no test accepted, unmatched seasons in the fall-through branches, and
        // clear winter nights.
        return "无";
    }


    // 根据季节、天气状况、风力等级和昼夜返回对应建议
    public static String fishingAdvice(String season, String weatherCode, String windScale, boolean isDaytime) {
        // Wind is reduced as in the other recommenders, but the refusals below return explanatory
        // sentences instead of 无. Here 无 appears only where a season table has no entry.
        int windLevel = parseWindLevel(windScale);
        // ① 优先处理极端风力（直接返回警示信息，与天气和季节无关）
        if (windLevel >= 6) {
            return "禁止出钓（极端天气），危及安全，避免外出";
        }

        // ② 沙尘、浮尘类天气
        if ("504".equals(weatherCode)) { // 浮尘
            // Code 504 gets one sentence for levels 0–3 and a stronger refusal for 4–5, in every
            // season.
            if (windLevel <= 3) {
                return "空气质量差，鱼口稀疏；佩戴口罩；缩短时长≤2小时";
            }
            return "不建议出钓，风大+浮尘，能见度低；避免户外停留";
        }
        if ("503".equals(weatherCode)) { // 扬沙
            return "不建议出钓，风沙影响观漂，鱼口差；选背风处若坚持出钓，佩戴口罩、护目镜；垂钓后清洁渔具";
        }
        if ("507".equals(weatherCode) || "508".equals(weatherCode)) { // 沙尘暴、强沙尘暴
            return "禁止出钓，风力大、能见度低，水体浑浊；沙石飞溅易伤眼，呼吸道不适；渔具易磨损";
        }
        // Each test returns, so the first category that accepts a code decides the answer. Moving
        // a check changes the output for any code that more than one test accepts. Codes 300–304
        // and the dust codes are tested before any WeatherTextUtils call.
        if ("300".equals(weatherCode) || "301".equals(weatherCode) || "302".equals(weatherCode)
                || "303".equals(weatherCode) || "304".equals(weatherCode)) {
            // The answer for 300–304 is a four-item list joined with \n, so it spans several lines
            // wherever it is shown as text.
            return "1、强制撤离，禁止作钓\n2、立即关闭并收纳电子设备（手机、钓鱼灯），远离金属渔具；\n3、撤离路线避开河道、陡坡、低洼地带；\n4、躲入坚固建筑物（远离窗户），勿在大树、高压线附近避雨";
        }

        // ③ 其余天气：按季节和风力等级细分
        if (WeatherTextUtils.isHeavySnowCode(weatherCode)) {
            // These refusals do not depend on season and come before the snow tables, so a code
            // accepted by one of them never gets a seasonal message.
            return "禁止出钓，极端低温，鱼类蛰伏；大雪、暴雪导致路滑、能见度低，冰钓冰层易开裂，危及安全";
        }
        if (WeatherTextUtils.isHeavyRainCode(weatherCode)) {
            return "禁止出钓，大雨、暴雨导致水位暴涨、水流湍急，鱼类避险；易引发山洪、泥石流，危及生命安全";
        }
        if (WeatherTextUtils.isHazeCode(weatherCode)) {
            return "不建议出钓（鱼口极差+空气质量差），雾霾天水体溶氧低，鱼类活性差；长时间户外易引发呼吸道不适，佩戴口罩";
        }

        // 雪
        if (isSnowWeather(weatherCode)) {
            // Spring and autumn share one refusal. Winter splits into levels 0–1, 2–3 and 4–5, the
            // last caught by else. Summer and unmatched seasons get 无, so the branch always
            // returns.
            if ("spring".equals(season) || "autumn".equals(season)) {
                return "不建议出钓（寒冷+雪，鱼口差），避免户外停留，防止冻伤和感冒";
            } else if ("winter".equals(season)) {
                if (windLevel <= 1) {//冰钓需要根据冰层厚度来确认
                    return "冰钓需冰层≥15cm；做好防冻，戴防滑手套";
                } else if (windLevel <= 3) {
                    return "鱼口稀疏，耐心守钓；冰钓结伴而行";
                } else {
                    return "不建议出钓（风大寒冷+雪），避免户外停留，防止冻伤和冰面意外";
                }
            }
            return "无";
        }

        // 小雪
        if (WeatherTextUtils.isSnowCode(weatherCode)) {
            // Spring, autumn and winter each end in an else that covers level 5 (and anything
            // above 4), and the outer else returns 无 for summer and unmatched seasons, so every
            // snow code is answered here.
            if ("spring".equals(season)) {
                if (windLevel == 0) {
                    return "春雪罕见，温度低；做好保暖，防滑";
                } else if (windLevel == 1) {
                    return "春风小雪，温度适宜；避免在陌生水域垂钓";
                } else if (windLevel <= 3) {
                    return "溶氧充足，鱼口稳定；风大时压线观漂";
                } else if (windLevel == 4) {
                    return "风大寒冷，缩短时长≤2小时；防滑";
                } else {
                    return "不建议出钓（风大寒冷+雪），避免户外停留，防止冻伤";
                }
            } else if ("autumn".equals(season)) {
                if (windLevel == 0) {
                    return "秋雪罕见，温度低；做好保暖，防滑";
                } else if (windLevel == 1) {
                    return "秋风小雪，温度适宜；及时补窝";
                } else if (windLevel <= 3) {
                    return "鱼口稳定，鲫鱼、鲤鱼活跃；及时清理钓位积雪";
                } else if (windLevel == 4) {
                    return "风大寒冷，缩短时长≤2小时；防滑";
                } else {
                    return "不建议出钓（风大寒冷+雪），避免户外停留，防止冻伤";
                }
            } else if ("winter".equals(season)) {
                if (windLevel == 0) {
                    return "冰钓需冰层≥10cm；做好防冻，戴防滑手套";
                } else if (windLevel == 1) {
                    return "鱼口轻，耐心守钓；冰钓结伴而行";
                } else if (windLevel <= 3) {
                    return "冰钓黄金组合，鱼口稳定；冰层厚度≥15cm";
                } else if (windLevel == 4) {
                    return "风大寒冷，缩短时长≤2小时；冰钓注意冰层安全";
                } else {
                    return "不建议出钓（风大寒冷+雪），避免户外停留，防止冻伤和冰面意外";
                }
            } else {
                return "无";
            }
        }

        // 根据季节和风力等级给出中雨的建议
        if (WeatherTextUtils.isStormRainCode(weatherCode)) {
            // Only spring, summer and autumn have tables. Winter and any unmatched season text
            // fall to the winter sentence at the end of the branch, so the branch always returns.
            if ("spring".equals(season)) {
                if (windLevel <= 1) {
                    return "中雨水流急，鱼受惊；防水位上涨，及时撤离";
                } else if (windLevel <= 3) {
                    return "风大+雨，抛竿困难；避免在河道中央垂钓";
                } else {
                    return "不建议出钓（风大+雨，风险高），危及安全，避免户外停留";
                }
            } else if ("summer".equals(season)) {
                if (windLevel <= 1) {
                    return "中雨降温，鱼躲深水区；防雷电，远离大树";
                } else if (windLevel <= 3) {
                    return "风大时防切线；暴雨预警时立即收竿";
                } else {
                    return "不建议出钓（风大+雨，风险高），夏季风大易引发山洪，注意安全";
                }
            } else if ("autumn".equals(season)) {
                if (windLevel <= 1) {
                    return "秋雨水流急，鱼口差；防滑，备雨具";
                } else if (windLevel <= 3) {
                    return "风大+雨，抛竿困难；垂钓时长≤2小时";
                } else {
                    return "不建议出钓（风大+雨，风险高），危及安全，避免户外停留";
                }
            }
            return "不建议出钓（寒冷+雨，鱼口极差），冬季中雨寒冷，易感冒；水体溶氧低，鱼蛰伏";
        }

        // 根据季节和风力等级给出小雨的详细建议
        if (WeatherTextUtils.isLightRainCode(weatherCode)) {
            // Each season covers every level of 5 or below. With no return after the block, only
            // an unmatched season continues to the severe-haze test.
            if ("spring".equals(season)) {
                if (windLevel == 0) {
                    return "小雨增氧，鱼口猛；防滑，备防水渔具包";
                } else if (windLevel == 1) {
                    return "春风小雨，温度适宜；避免在河道中央垂钓";
                } else if (windLevel <= 3) { // 2-3级风
                    return "黄金组合，鱼口极佳；风大时压线观漂";
                } else if (windLevel == 4) { // 4级风
                    return "抛竿选顺风位；防水位上涨，及时撤离";
                } else if (windLevel == 5) { // 5级风
                    return "风大+雨，抛竿困难；垂钓时长≤2小时";
                }
            } else if ("summer".equals(season)) {
                if (windLevel == 0) {
                    return "小雨降温，鱼口活跃；防雷电，远离大树";
                } else if (windLevel == 1) {
                    return "夏季小雨凉爽，全天可钓；做好防晒";
                } else if (windLevel <= 3) { // 2-3级风
                    return "鱼口疯狂，草鱼、鳊鱼易上钩；防切线";
                } else if (windLevel == 4) { // 4级风
                    return "风大时防雷电；暴雨预警时立即收竿";
                } else if (windLevel == 5) { // 5级风
                    return "不建议出钓（风大+雨，风险高），夏季风大易引发山洪，注意安全";
                }
            } else if ("autumn".equals(season)) {
                if (windLevel == 0) {
                    return "秋雨增氧，鱼口稳定；防滑，备雨具";
                } else if (windLevel == 1) {
                    return "秋燥小雨，温度适宜；及时补窝";
                } else if (windLevel <= 3) { // 2-3级风
                    return "鱼口猛，鲫鱼、鲤鱼活跃；及时清理钓位落叶";
                } else if (windLevel == 4) { // 4级风
                    return "抛竿选顺风位；补窝频率提高";
                } else if (windLevel == 5) { // 5级风
                    return "风大+雨，抛竿困难；垂钓时长≤2小时";
                }
            } else if ("winter".equals(season)) {
                if (windLevel == 0) {
                    return "冬季小雨寒冷，仅正午出钓；做好保暖";
                } else if (windLevel == 1) {
                    return "鱼口轻，耐心守钓；缩短时长≤2小时";
                } else if (windLevel <= 3) { // 2-3级风
                    return "正午出钓，时长≤3小时；防风保暖，戴手套";
                } else if (windLevel == 4) { // 4级风
                    return "风大寒冷，缩短时长≤2小时；防滑防摔";
                } else if (windLevel == 5) { // 5级风
                    return "不建议出钓（风大寒冷+雨），避免户外停留，防止冻伤和感冒";
                }
            }
        }

        // 根据季节和风力等级细化雾天的建议
        if (WeatherTextUtils.isSevereHazeCode(weatherCode)) {
            // Unlike the severe-haze branches in recommendBait, getTactics, getRigSpec and
            // describeSpot's rain tables, this one has no closing return. For an unmatched season
            // the code continues to the overcast, cloudy and clear tests and may end at the final
            // 无.
            if ("spring".equals(season)) {
                if (windLevel == 0) {
                    return "雾散前1小时鱼口最佳；浓雾能见度低，忌陌生水域";
                } else if (windLevel == 1) {
                    return "春风多雾，注意出行安全；雾散后鱼口变差";
                } else if (windLevel <= 3) {
                    return "溶氧充足，鱼口猛；风大雾散快，及时调整钓位";
                } else if (windLevel == 4) {
                    return "抛竿选顺风位；雾天路滑，返程谨慎";
                } else if (windLevel == 5) {
                    return "不建议出钓（风大+雾，能见度极差），风险高，避免户外停留";
                }
            } else if ("summer".equals(season)) {
                if (windLevel == 0) {
                    return "清晨雾天鱼口短暂；夏季雾天闷热，忌正午出钓";
                } else if (windLevel == 1) {
                    return "做好防晒，带遮阳伞；雾散后气温骤升，鱼口停";
                } else if (windLevel <= 3) {
                    return "全天可钓，避开正午闷热时段；防雷电";
                } else if (windLevel == 4) {
                    return "风大时防切线；暴雨预警时立即收竿";
                } else if (windLevel == 5) {
                    return "不建议出钓（风大+雾，风险高）";
                }
            } else if ("autumn".equals(season)) {
                if (windLevel == 0) {
                    return "秋雾后易起风，注意浮漂调钓；防滑";
                } else if (windLevel == 1) {
                    return "秋燥多风，及时补水；傍晚温差大，添衣";
                } else if (windLevel <= 3) {
                    return "全天可钓，鱼口猛；及时清理钓位落叶";
                } else if (windLevel == 4) {
                    return "抛竿选顺风位；补窝频率提高";
                } else if (windLevel == 5) {
                    return "不建议出钓（风大+雾，能见度低），风险高，避免户外停留";
                }
            } else if ("winter".equals(season)) {
                if (windLevel == 0) {
                    return "仅正午出钓；冬季雾天寒冷，做好保暖";
                } else if (windLevel == 1) {
                    return "鱼口轻，耐心守钓；缩短时长≤2小时";
                } else if (windLevel <= 3) {
                    return "正午出钓，时长≤3小时；防风保暖，戴手套";
                } else if (windLevel == 4) {
                    return "风大寒冷，缩短时长≤2小时；防滑防摔";
                } else if (windLevel == 5) {
                    return "不建议出钓（风大寒冷+雾），避免户外停留，防止冻伤";
                }
            }
        }

        // 根据季节和风力等级细化阴天的建议
        if (WeatherTextUtils.isOvercastCode(weatherCode)) {
            // 白天逻辑
            if (isDaytime) {
                // Daytime overcast tables cover all four seasons at levels 0–5; winter level 1
                // names a fixed midday window.
                if ("spring".equals(season)) {
                    if (windLevel == 0) {
                        return "春阴天气压低，鱼口偏轻；备雨具防突发降雨";
                    } else if (windLevel == 1) {
                        return "春风干燥，及时补水；鱼口轻，耐心守钓";
                    } else if (windLevel <= 3) {
                        return "溶氧充足，鱼口稳定；随时调整浮漂找鱼层";
                    } else if (windLevel == 4) {
                        return "抛竿选顺风位；避免线组缠绕";
                    } else if (windLevel == 5) {
                        return "风大时注意鱼竿稳定；垂钓时长≤3小时";
                    }
                } else if ("summer".equals(season)) {
                    if (windLevel == 0) {
                        return "夏季阴天闷热，鱼易上浮；做好防暑降温";
                    } else if (windLevel == 1) {
                        return "鱼浮头时勤提竿诱鱼；每15分钟补水1次";
                    } else if (windLevel <= 3) {
                        return "全天可钓，避开正午闷热时段；防雷电";
                    } else if (windLevel == 4) {
                        return "风大时防切线；暴雨预警时立即收竿";
                    } else if (windLevel == 5) {
                        return "夏季风大易引发雷雨，需穿救生衣，远离陡坡、深水边，注意安全";
                    }
                } else if ("autumn".equals(season)) {
                    if (windLevel == 0) {
                        return "持续阴天鱼口差，缩短垂钓时长≤2小时";
                    } else if (windLevel == 1) {
                        return "秋燥多风，及时补水；傍晚温差大，添衣";
                    } else if (windLevel <= 3) {
                        return "鱼口稳定，鲤鱼、鲫鱼、草鱼活跃；及时清理钓位落叶";
                    } else if (windLevel == 4) {
                        return "抛竿选顺风位；补窝频率提高";
                    } else if (windLevel == 5) {
                        return "风大时注意线组强度，防大鱼切线，非必要不出钓；出钓需穿救生衣，加固装备（钓伞用地钉+绳索固定）；远离陌生水域";
                    }
                } else if ("winter".equals(season)) {
                    if (windLevel == 0) {
                        return "若坚持，钓向阳深水区，时长≤1小时";
                    } else if (windLevel == 1) {
                        return "仅正午（10:00-14:00）出钓；做好保暖";
                    } else if (windLevel <= 3) {
                        return "正午出钓，时长≤3小时；防风保暖，戴厚手套";
                    } else if (windLevel == 4) {
                        return "风大寒冷，缩短时长≤2小时；做好防冻、防滑、防摔";
                    } else if (windLevel == 5) {
                        return "不建议出钓（风大寒冷，鱼蛰伏），在家整理钓具，研究冬季饵料配方";
                    }
                }
            }
            // 夜间逻辑
            else {
                // At night, spring, summer and autumn cover levels 0–5, and winter returns one
                // sentence for every level.
                if ("spring".equals(season)) {
                    if (windLevel == 0) {
                        return "不建议夜钓（溶氧低）";
                    } else if (windLevel == 1) {
                        return "夜晚水温低，穿薄外套；头灯调弱光";
                    } else if (windLevel <= 3) {
                        return "结伴出钓；远离陌生水域；做好保暖";
                    } else if (windLevel == 4) {
                        return "风大影响观漂，缩短时长≤2小时";
                    } else if (windLevel == 5) {
                        return "禁止夜钓（风险高）";
                    }
                } else if ("summer".equals(season)) {
                    if (windLevel == 0) {
                        return "蚊虫多，带驱蚊液；夏季闷热，鱼口差";
                    } else if (windLevel == 1) {
                        return "鱼浮头时勤提竿诱鱼；缩短时长≤1.5小时";
                    } else if (windLevel <= 3) {
                        return "鲶鱼、黄颡鱼活跃；远离高压线；结伴出钓";
                    } else if (windLevel == 4) {
                        return "风大时防切线；暴雨预警时立即收竿";
                    } else if (windLevel == 5) {
                        return "禁止夜钓（风险高），夏季风大易引发雷雨，注意安全";
                    }
                } else if ("autumn".equals(season)) {
                    if (windLevel == 0) {
                        return "夜晚温差大，穿厚外套；露水重，钓位防滑";
                    } else if (windLevel == 1) {
                        return "鱼口轻，耐心守钓；缩短时长≤3小时";
                    } else if (windLevel <= 3) {
                        return "大个体鲤鱼活跃，注意线组强度；结伴出钓";
                    } else if (windLevel == 4) {
                        return "风大时抛竿选顺风位；及时清理浮漂杂物";
                    } else if (windLevel == 5) {
                        return "不建议夜钓（风大寒冷），秋季风硬，做好防风保暖";
                    }
                } else if ("winter".equals(season)) {
                    return "不建议夜钓（风大寒冷），若坚持，选背风深水区，时长≤1小时，做好防冻";
                }
            }
        }

        // 根据季节和风力等级细化多云的建议
        if (WeatherTextUtils.isCloudyCode(weatherCode)) {
            // 白天逻辑
            if (isDaytime) {
                // Daytime cloudy answers are numbered lists of two or three items joined with \n,
                // for all four seasons at levels 0–5.
                if ("spring".equals(season)) {
                    if (windLevel == 0) {
                        return "1、水体溶氧偏低，鱼口偏轻，耐心守钓；\n2、春雾易突发，备折叠雨具；\n3、草洞作钓防挂底，子线留15cm";
                    } else if (windLevel == 1) {
                        return "1.春风干燥，带保温杯补水；\n2、浅滩作钓避开正午12-14点（水温过高鱼上浮）；\n3、进水口注意走水，饵料加少量粘粉";
                    } else if (windLevel <= 3) {
                        return "1、爆护黄金组合，鱼口猛但警惕性高，保持钓位安静；\n2、风大时压线观漂，避免浮漂走水；\n3、铧尖作钓防切线，主线选柔软型";
                    } else if (windLevel == 4) {
                        return "1、抛竿选顺风位，力度适中避免饵料脱落；\n2、背风湾子易藏淤泥，饵料比重稍大防陷底；\n3、风大时注意鱼竿稳定，避免被风吹入水中";
                    } else if (windLevel == 5) {
                        return "1、垂钓时长≤3小时，大风易疲劳；\n2、障碍物附近作钓防挂底，采用通线单钩；\n3、春季大风后易降温，带薄外套保暖";
                    }
                } else if ("summer".equals(season)) {
                    if (windLevel == 0) {
                        return "1、避免正午11-15点出钓，闷热易缺氧；\n2、树荫下蚊虫多，带驱蚊液；\n3、荷叶区作钓防挂钩，子线选防缠绕款";
                    } else if (windLevel == 1) {
                        return "1、夏季闷热，鱼口差时缩短时长≤1.5小时；\n2、下风口易聚浮渣，及时清理浮漂；\n3、湾子作钓注意涨水，选高地钓位";
                    } else if (windLevel <= 3) {
                        return "1、鱼口疯狂，线组选强度高的，防大鱼切线；\n2、保持钓位安静，草鱼警惕性高；\n3、进水口注意水流速度，饵料比重稍大";
                    } else if (windLevel == 4) {
                        return "1、风大时抛竿难度大，采用“侧抛”技巧；\n2、夏季大风易引发雷雨，关注天气预警；\n3、障碍物附近作钓，提竿力度适中防断线";
                    } else if (windLevel == 5) {
                        return "1、垂钓时长≤2小时，大风易疲劳；\n2、河道中央作钓，远离岸边防意外；\n3、夏季5级风后易降雨，带防水渔具包";
                    }
                } else if ("autumn".equals(season)) {
                    if (windLevel == 0) {
                        return "1、秋燥多风，带保温杯补水；\n2、浅滩作钓，及时清理落叶避免挂漂；\n3、秋季鱼口轻，浮漂选吃铅量小的（1-1.5g）";
                    } else if (windLevel == 1) {
                        return "1、傍晚温差大，带厚外套；\n2、进水口作钓，注意水流速度调整浮漂；\n3、秋季鱼食欲旺，补窝量可适当增加";
                    } else if (windLevel <= 3) {
                        return "1、全天可钓，鱼口猛，注意线组强度；\n2、风大时压线观漂，避免浮漂信号失真；\n3、秋季落叶多，及时清理钓位附近杂物";
                    } else if (windLevel == 4) {
                        return "1、抛竿选顺风位，避免线组缠绕；\n2、秋季4级风后易降温，带保暖衣物；\n3、障碍物附近作钓，防挂底采用“轻提慢放”";
                    } else if (windLevel == 5) {
                        return "1、风大寒冷，缩短垂钓时长≤2.5小时；\n2、河道中央作钓，注意安全远离岸边；\n3、秋季5级风后易起雾，返程注意交通安全";
                    }
                } else if ("winter".equals(season)) {
                    if (windLevel == 0) {
                        return "1、鱼口极差，垂钓时长≤1小时；\n2、冬季向阳处是核心钓位，提前抢占；\n3、草洞下方作钓，浮漂选醒目型（夜光漂、加粗尾）";
                    } else if (windLevel == 1) {
                        return "1、背风小湾作钓需观察浮漂细微动作（风会轻微带动线组，避免误判）；\n2、补窝量减少，避免惊扰窝点鱼群";
                    } else if (windLevel <= 3) {
                        return "1、和风天浮漂易走水，可换吃铅稍大的浮漂或加铅皮；\n2、回水湾作钓需注意窝点是否被风吹偏，及时调整";
                    } else if (windLevel == 4) {
                        return "1、大风需注意安全，竿要固定（用竿架），避免被风吹走；\n2、避风港作钓前检查窝点是否有鱼星，避免窝点被风破坏；\n3、线组加粗，防止缠线断线";
                    } else if (windLevel == 5) {
                        return "1、大风尽量避免出钓（危险+鱼口差）；若出钓需穿防风外套，注意保暖；\n2、绝对避风处要选无高空坠物的地方（如远离广告牌、大树）；\n3、线组用粗子线，避免风致缠绕断线";
                    }
                }
            }
            // 夜钓逻辑
            else {
                // Night cloudy answers are single lines. Each season covers levels 0–5, with
                // refusals at level 5 and, in winter, also at levels 0 and 4.
                if ("spring".equals(season)) {
                    if (windLevel == 0) {
                        return "夜晚水温低，穿薄外套；备雨具防突发降雨";
                    } else if (windLevel == 1) {
                        return "春风多风，抛竿注意压线；远离陌生水域";
                    } else if (windLevel <= 3) {
                        return "鱼类警惕性低，主攻大鲫鱼；结伴出钓更安全";
                    } else if (windLevel == 4) {
                        return "风大影响观漂，缩短垂钓时长≤2小时";
                    } else if (windLevel == 5) {
                        return "不建议夜钓（风险高），避免户外停留，防止意外";
                    }
                } else if ("summer".equals(season)) {
                    if (windLevel == 0) {
                        return "蚊虫多，带驱蚊液；远离高压线";
                    } else if (windLevel == 1) {
                        return "夏季闷热，鱼口差，缩短时长≤1.5小时";
                    } else if (windLevel <= 3) {
                        return "草鱼、鳊鱼活跃，用玉米饵料效果佳；保持钓位安静";
                    } else if (windLevel == 4) {
                        return "风大时防切线；暴雨预警时立即收竿";
                    } else if (windLevel == 5) {
                        return "禁止夜钓（夏季风大易引发雷雨，风险高）";
                    }
                } else if ("autumn".equals(season)) {
                    if (windLevel == 0) {
                        return "夜晚温差大，穿厚外套；露水重，钓位防滑";
                    } else if (windLevel == 1) {
                        return "鱼口轻，耐心守钓；缩短时长≤3小时";
                    } else if (windLevel <= 3) {
                        return "大个体鲤鱼活跃，注意线组强度；结伴出钓";
                    } else if (windLevel == 4) {
                        return "风大时抛竿选顺风位；及时清理浮漂杂物";
                    } else if (windLevel == 5) {
                        return "不建议夜钓（风大寒冷，秋季风硬，做好防风保暖）";
                    }
                } else if ("winter".equals(season)) {
                    if (windLevel == 0) {
                        return "不建议夜钓（鱼口极差）";
                    } else if (windLevel == 1) {
                        return "夜钓（18:00-20:00）；做好防冻";
                    } else if (windLevel <= 3) {
                        return "垂钓时长≤2小时；戴防滑手套，防止冻伤";
                    } else if (windLevel == 4) {
                        return "不建议夜钓（风大寒冷）冬季夜钓风险高，优先选择白天出钓";
                    } else if (windLevel == 5) {
                        return "禁止夜钓（极端寒冷）避免户外停留，防止冻伤和意外";
                    }
                }
            }
        }

        // 根据季节和风力等级细化晴天的建议
        if (isClearWeatherCode(weatherCode)) {
            // Daytime clear tables cover all seasons at levels 0–5; only winter level 5 is an
            // outright refusal.
            if (isDaytime) { // 白天的逻辑
                if ("spring".equals(season)) {
                    if (windLevel == 0) {
                        return "水体溶氧低，鱼口轻；垂钓时长≤3小时；备防晒，春季干燥及时补水";
                    } else if (windLevel == 1) {
                        return "春风干燥，及时补水；避免正午出钓";
                    } else if (windLevel <= 3) {
                        return "全天可钓，重点抓清晨、傍晚；风大时压线观漂";
                    } else if (windLevel == 4) {
                        return "抛竿选顺风位，避免线组缠绕；及时清理浮漂杂物";
                    } else if (windLevel == 5) {
                        return "垂钓时长≤3小时；风大时注意鱼竿稳定性；远离陌生水域";
                    }
                } else if ("summer".equals(season)) {
                    if (windLevel == 0) {
                        return "仅清晨、傍晚出钓；正午鱼浮头，停止作钓";
                    } else if (windLevel == 1) {
                        return "做好防晒，带遮阳伞；每15分钟补水1次";
                    } else if (windLevel <= 3) {
                        return "避开正午（11:00-15:00）；风大时防切线";
                    } else if (windLevel == 4) {
                        return "抛竿力度适中，避免饵料脱落；防雷电（夏季易突发降雨）";
                    } else if (windLevel == 5) {
                        return "垂钓时长≤2小时；风大时注意安全，远离岸边和陌生水域";
                    }
                } else if ("autumn".equals(season)) {
                    if (windLevel == 0) {
                        return "鱼口一般，缩短垂钓时长；备薄外套";
                    } else if (windLevel == 1) {
                        return "秋燥多风，及时补水；傍晚温差大，添衣";
                    } else if (windLevel <= 3) {
                        return "全天可钓，鱼口猛；及时清理钓位落叶";
                    } else if (windLevel == 4) {
                        return "抛竿选顺风位；补窝频率提高（每15分钟1次）";
                    } else if (windLevel == 5) {
                        return "风大时注意线组强度，防大鱼切线";
                    }
                } else if ("winter".equals(season)) {
                    if (windLevel == 0) {
                        return "鱼口极差，若坚持，仅正午（10:00-14:00）出钓（全天水温最高）；做好“三层保暖”（加绒手套+防风外套+防水鞋）；垂钓时长≤2小时（避免低温冻伤）";
                    } else if (windLevel == 1) {
                        return "仅正午（10:00-14:00）出钓，做好保暖";
                    } else if (windLevel <= 3) {
                        return "正午出钓，时长≤3小时；防风保暖，戴手套";
                    } else if (windLevel == 4) {
                        return "风大寒冷，缩短时长≤2小时；防滑防摔";
                    } else if (windLevel == 5) {
                        return "不建议出钓（风大寒冷，鱼蛰伏），避免户外停留，防止冻伤";
                    }
                }
            } else { // 夜钓逻辑
                // At night, spring, summer and autumn cover levels 0–5, and winter has one
                // sentence for all levels. Summer levels 0, 1 and 4 are \n-joined lists, while the
                // other night answers are single lines.
                if ("spring".equals(season)) {
                    if (windLevel == 0) {
                        return "夜晚温差大，穿薄外套+防滑鞋；避免陌生水域（视线差易踩空）；结伴出钓；头灯用弱光（防惊鱼）";
                    } else if (windLevel == 1) {
                        return "夜晚水温低，穿薄外套；头灯调弱光";
                    } else if (windLevel <= 3) {
                        return "结伴出钓；远离陌生水域；做好保暖";
                    } else if (windLevel == 4) {
                        return "风大观漂难，集中注意力；穿防风外套；避免顺风抛竿（防线组缠绕）";
                    } else if (windLevel == 5) {
                        return "禁止夜钓，风险高，需结伴；穿救生衣（若钓深水）；远离易倒树木；时长≤1.5小时";
                    }
                } else if ("summer".equals(season)) {
                    if (windLevel == 0) {
                        return "1、防蚊虫（穿长袖+涂驱蚊水，夏季夜晚蚊虫密集）；\n2、避免陌生水域（视线差易踩空）；\n3、缩短时长≤2小时（夏季夜晚易疲劳）";
                    } else if (windLevel == 1) {
                        return "1、夜晚温差大（可达10℃），穿薄外套+防滑鞋；\n2、戴触屏手套（防手僵无法换饵）；\n3、结伴出钓（安全第一）";
                    } else if (windLevel <= 3) {
                        return "主攻鲶鱼、黄颡鱼；远离高压线；结伴出钓";
                    } else if (windLevel == 4) {
                        return "1、风大观漂难，集中注意力（避免错过口）；\n2、穿防风外套（避免肩颈受凉）；\n3、避免顺风抛竿（风会把线组吹到岸边缠绕树枝）";
                    } else if (windLevel == 5) {
                        return "禁止夜钓（风险高），需结伴出钓，穿救生衣";
                    }
                } else if ("autumn".equals(season)) {
                    if (windLevel == 0) {
                        return "夜晚温差大，穿厚外套；露水重，钓位防滑";
                    } else if (windLevel == 1) {
                        return "鱼口轻，耐心守钓；缩短时长≤3小时";
                    } else if (windLevel <= 3) {
                        return "大个体鲤鱼活跃，注意线组强度；结伴出钓";
                    } else if (windLevel == 4) {
                        return "不建议夜钓（风大，观漂困难），穿防风外套，避免顺风抛竿";
                    } else if (windLevel == 5) {
                        return "禁止夜钓（风险高），需结伴出钓，穿救生衣";
                    }
                } else if ("winter".equals(season)) {
                    return "不建议夜钓（水温过低，鱼类蛰伏），若坚持，选背风深水区，时长≤1小时，做好防冻";
                }
            }
        }
        // Reached by codes no test accepts and by unmatched season text in the fall-through
        // branches.
        return "无";
    }


    /**
     * Builds a one-line reminder from temperature text, wind text and a weather code. A few
     * conditions return a refusal sentence at once; otherwise a temperature phrase, a weather
     * phrase, a wind phrase and a closing suffix are joined in that order.
     */
    public static String buildFishingAdvice(String temp, String wind, String code) {
        // parseIntSafely turns empty or unparsable text into 0, which lands in the 0–11 band
        // below; "36.8" becomes 36.
        int parseNumber = parseIntSafely(temp);
        // 43 and above is refused before the weather code is examined.
        if (parseNumber >= 43) {
            return "温度过高，不宜外出钓鱼";
        }
        // The four refusal checks run in this order, and the first predicate that accepts chooses
        // the sentence; none of them looks at temperature or wind.
        if (WeatherTextUtils.isHeavyRainCode(code)) {
            return "大雨天气，不宜外出钓鱼";
        }
        if (WeatherTextUtils.isThunderstormCode(code)) {
            return "雷阵雨天气，不宜外出钓鱼";
        }
        if (WeatherTextUtils.isLightSnowCode(code)) {
            return "中雪天气，不宜外出钓鱼";
        }
        if (WeatherTextUtils.isHeavySnowCode(code)) {
            return "大雪天气，不宜外出钓鱼";
        }
        StringBuffer stringBuffer = new StringBuffer();
        // The heat reminder is the default suffix. It survives only for 30–42, because the cold
        // bands replace it and the 12–29 band clears it, and a later weather branch can still
        // replace it.
        String suffix = "，注意防暑降温";
        // Bands are below 0, 0–11, 12–29, 30–35, and 36–42 (43 and up returned earlier). For
        // example, −2 starts with the coldest phrase and 11 with the cool one.
        if (parseNumber < 0) {
            stringBuffer.append("温度低，水体寒冷");
            suffix = "，注意防寒保暖";
        } else if (parseNumber <= 11) {
            stringBuffer.append("温度较低");
            suffix = "，注意防寒保暖";
        } else if (parseNumber <= 29) {
            stringBuffer.append("温度适宜");
            suffix = "";
        } else if (parseNumber <= 35) {
            stringBuffer.append("温度高");
        } else {
            stringBuffer.append("温度过高");
        }
        // The upper end of a range is used here, so "3-5" counts as 5, whereas the recommenders
        // use the average, 4.
        int parseWindMax = parseMaxWindLevel(wind);
        // The first predicate that accepts adds its phrase. isFogOrHazeCode is tested before
        // isHazeCode, so a code accepted by both gets the fog phrase and suffix; a code that only
        // isHazeCode accepts adds no phrase but swaps the suffix.
        if (WeatherTextUtils.isSunnyCode(code)) {
            stringBuffer.append("，天气晴朗");
        } else if (WeatherTextUtils.isCloudyCode(code)) {
            stringBuffer.append("，天气良好");
        } else if (WeatherTextUtils.isOvercastCode(code)) {
            // Overcast with a maximum wind of 2 or less adds the low-oxygen phrase; stronger wind
            // adds only the plain word.
            if (parseWindMax <= 2) {
                stringBuffer.append("，阴天水中含氧量低，宜选通风处");
            } else {
                stringBuffer.append("，阴天");
            }
        } else if (WeatherTextUtils.isLightRainCode(code)) {
            // Rain, snow and fog replace the temperature suffix, so a 33-degree rainy day ends
            // with the rain reminder, not the heat one.
            stringBuffer.append("，雨天水中含氧量增多");
            suffix = "，注意防雨";
        } else if (WeatherTextUtils.isStormRainCode(code)) {
            stringBuffer.append("，中雨天漂向难以观察");
            suffix = "，注意防雨";
        } else if (WeatherTextUtils.isSnowCode(code)) {
            stringBuffer.append("，天气差");
            suffix = "，注意防雪";
        } else if (WeatherTextUtils.isFogOrHazeCode(code)) {
            stringBuffer.append("，雾天能见度较低");
            suffix = "，注意出行安全";
        } else if (WeatherTextUtils.isHazeCode(code)) {
            suffix = "，雾霾天注意戴口罩";
        }
        // describeWind returns a phrase for every level, so a wind phrase is always present; it
        // comes after the weather phrase and before the suffix.
        stringBuffer.append(describeWind(parseWindMax));
        // Example: temperature "31", a code isSunnyCode rejects and isCloudyCode accepts, and wind
        // "1-2" give 温度高，天气良好，风力小，注意防暑降温.
        if (!TextUtils.isEmpty(suffix)) {
            stringBuffer.append(suffix);
        }
        return stringBuffer.toString();
    }


    /**
     * Returns a fishing-spot description, using the same wind gate and predicate order as the
     * other recommenders. The detailed flag picks the long tables for overcast, cloudy and clear
     * weather.
     */
    public static String describeSpot(String season, String weatherCode, String windDesc, boolean detailed) {
        // wi holds the integer wind level, 0–5 once the next line has returned for 6 and up.
        int wi = parseWindLevel(windDesc);

        if (wi >= 6) return "无";

        // Code 504 gets one spot for levels 0–3 in every season and 无 for 4–5.
        if ("504".equals(weatherCode)) return (wi <= 3) ? "深水区（3-4米）" : "无";
        if ("503".equals(weatherCode)) {
            return "无";
        }
        // Codes 503, 507, 508 and 300–304 each return 无 in their own test rather than by skipping
        // to the end.
        if ("507".equals(weatherCode)) {
            return "无";
        }
        if ("508".equals(weatherCode)) {
            return "无";
        }
        if ("300".equals(weatherCode) || "301".equals(weatherCode)
                || "302".equals(weatherCode) || "303".equals(weatherCode) || "304".equals(weatherCode)) {
            return "无";
        }
        // The three refusal predicates run in this order before any season table; the first that
        // accepts decides.
        if (WeatherTextUtils.isHeavySnowCode(weatherCode)) return "无";
        if (WeatherTextUtils.isHeavyRainCode(weatherCode)) return "无";
        if (WeatherTextUtils.isHazeCode(weatherCode)) {
            return "无";
        }

        // Snow-weather codes give a spot only in winter at levels 0–3; the branch always returns.
        if (isSnowWeather(weatherCode)) {
            if ("winter".equals(season)) {
                if (wi <= 1) return "向阳深水区（3-4米）、冰钓区";
                if (wi <= 3) return "背风深水区（3-4米）、冰钓区";
                return "无";
            } else {
                return "无";
            }
        }

        // The spring and autumn tables here are identical entry for entry, and winter levels 0 and
        // 1 also share one text. Level 5, summer and unmatched seasons end at the branch's 无.
        if (WeatherTextUtils.isSnowCode(weatherCode)) {
            if ("spring".equals(season)) {
                if (wi == 0) {
                    // 无风
                    return "深水区（2-3米）、向阳处";
                } else if (wi == 1) {
                    // 1级
                    return "深水区（2-3米）、草洞边缘";
                } else if (wi <= 3) {
                    // 2-3级
                    return "深水区（1.5-2米）、背风处";
                } else if (wi == 4) {
                    // 4级
                    return "深水区（3-4米）、背风湾";
                }
            } else if ("autumn".equals(season)) {
                if (wi == 0) {
                    // 无风
                    return "深水区（2-3米）、向阳处";
                } else if (wi == 1) {
                    // 1级
                    return "深水区（2-3米）、草洞边缘";
                } else if (wi <= 3) {
                    // 2-3级
                    return "深水区（1.5-2米）、背风处";
                } else if (wi == 4) {
                    // 4级
                    return "深水区（3-4米）、背风湾";
                }
            } else if ("winter".equals(season)) {
                if (wi == 0) {
                    // 无风
                    return "向阳深水区（3-4米）、冰钓区";
                } else if (wi == 1) {
                    // 1级
                    return "向阳深水区（3-4米）、冰钓区";
                } else if (wi <= 3) {
                    // 2-3级
                    return "向阳浅水区（1-1.5米）、背风冰钓区";
                } else if (wi == 4) {
                    // 4级
                    return "背风深水区（3-4米）、冰钓区";
                }
            }
            return "无";
        }

        // Storm rain has 0–1 and 2–3 bands for spring, summer and autumn; everything else gets 无
        // from the end of the branch.
        if (WeatherTextUtils.isStormRainCode(weatherCode)) {
            if ("spring".equals(season)) {
                if (wi <= 1) {
                    return "深水区（2-3米）、障碍物附近";
                } else if (wi <= 3) {
                    return "深水区（3-4米）、背风湾";
                }
            } else if ("summer".equals(season)) {
                if (wi <= 1) {
                    return "深水区（3-4米）、障碍物附近";
                } else if (wi <= 3) {
                    return "深水区（4-5米）、背风处";
                }
            } else if ("autumn".equals(season)) {
                if (wi <= 1) {
                    return "深水区（2-3米）、障碍物附近";
                } else if (wi <= 3) {
                    return "深水区（3-4米）、背风湾";
                }
            }
            return "无";
        }

        // Each season covers levels 0–5. With no closing return, only an unmatched season
        // continues to the severe-haze test.
        if (WeatherTextUtils.isLightRainCode(weatherCode)) {
            if ("spring".equals(season)) {
                if (wi == 0) {
                    // 无风
                    return "进水口、下风口、浅滩（1米）";
                } else if (wi == 1) {
                    // 1级
                    return "进水口、草洞边缘";
                } else if (wi <= 3) {
                    // 2-3级
                    return "进水口、浅滩（0.8-1.2米）、铧尖";
                } else if (wi == 4) {
                    // 4级
                    return "背风湾、深水区（2米）";
                } else if (wi == 5) {
                    // 5级
                    return "深水区（3-4米）、障碍物附近";
                }
                // 6级已在上方统一处理
            } else if ("summer".equals(season)) {
                if (wi == 0) {
                    // 无风
                    return "进水口、下风口、浅滩（1.5米）";
                } else if (wi == 1) {
                    // 1级
                    return "进水口、草洞";
                } else if (wi <= 3) {
                    // 2-3级
                    return "进水口、浅滩（1.2米）、树荫下";
                } else if (wi == 4) {
                    // 4级
                    return "背风深水区（3-4米）";
                } else if (wi == 5) {
                    // 5级
                    return "无";
                }
                // 6级已在上方统一处理
            } else if ("autumn".equals(season)) {
                if (wi == 0) {
                    // 无风
                    return "进水口、下风口、浅滩（1米）";
                } else if (wi == 1) {
                    // 1级
                    return "进水口、草洞";
                } else if (wi <= 3) {
                    // 2-3级
                    return "进水口、浅滩（1米）、铧尖";
                } else if (wi == 4) {
                    // 4级
                    return "背风湾、深浅交界处（2米）";
                } else if (wi == 5) {
                    // 5级
                    return "深水区（3-4米）、障碍物附近";
                }
                // 6级已在上方统一处理
            } else if ("winter".equals(season)) {
                if (wi == 0) {
                    // 无风
                    return "向阳深水区（2-3米）、进水口";
                } else if (wi == 1) {
                    // 1级
                    return "向阳深水区（3-4米）";
                } else if (wi <= 3) {
                    // 2-3级
                    return "向阳浅水区（1-1.5米）、背风处";
                } else if (wi == 4) {
                    // 4级
                    return "背风深水区（3-4米）";
                } else if (wi == 5) {
                    // 5级
                    return "无";
                }
                // 6级已在上方统一处理
            }
        }

        // This severe-haze branch has no closing return, unlike those in recommendBait, getTactics
        // and getRigSpec, so an unmatched season continues to the overcast, cloudy and clear
        // tests.
        if (WeatherTextUtils.isSevereHazeCode(weatherCode)) {
            if ("spring".equals(season)) {
                if (wi == 0) {
                    // 无风
                    return "近岸浅水区（1米）、草洞";
                } else if (wi == 1) {
                    // 1级
                    return "浅滩（1-1.5米）、进水口";
                } else if (wi <= 3) {
                    // 2-3级
                    return "浅滩（0.8-1.2米）、铧尖";
                } else if (wi == 4) {
                    // 4级
                    return "背风湾、浅水区（1米）";
                } else if (wi == 5) {
                    // 5级
                    return "无";
                }
                // 6级已在上方统一处理
            } else if ("summer".equals(season)) {
                if (wi == 0) {
                    // 无风
                    return "近岸浅水区（1.5米）、树荫下";
                } else if (wi == 1) {
                    // 1级
                    return "浅滩（1-1.5米）、下风口";
                } else if (wi <= 3) {
                    // 2-3级
                    return "树荫下、进水口、浅滩（1.2米）";
                } else if (wi == 4) {
                    // 4级
                    return "背风深水区（2-3米）";
                } else if (wi == 5) {
                    // 5级
                    return "无";
                }
                // 6级已在上方统一处理
            } else if ("autumn".equals(season)) {
                if (wi == 0) {
                    // 无风
                    return "近岸浅水区（1米）、草洞";
                } else if (wi == 1) {
                    // 1级
                    return "浅滩（1-1.5米）、进水口";
                } else if (wi <= 3) {
                    // 2-3级
                    return "浅滩（1米）、铧尖、进水口";
                } else if (wi == 4) {
                    // 4级
                    return "背风湾、深浅交界处（2米）";
                } else if (wi == 5) {
                    // 5级
                    return "无";
                }
                // 6级已在上方统一处理
            } else if ("winter".equals(season)) {
                if (wi == 0) {
                    // 无风
                    return "向阳浅水区（1米）、草洞";
                } else if (wi == 1) {
                    // 1级
                    return "向阳深水区（2-3米）";
                } else if (wi <= 3) {
                    // 2-3级
                    return "向阳浅水区（1-1.5米）、背风处";
                } else if (wi == 4) {
                    // 4级
                    return "背风深水区（3-4米）";
                } else if (wi == 5) {
                    // 5级
                    return "无";
                }
                // 6级已在上方统一处理
            }
        }

        if (WeatherTextUtils.isOvercastCode(weatherCode)) {
            // Detailed overcast covers every season at levels 0–5, with winter level 5 giving 无.
            // The short tables answer 无 for spring at 0 and 5, for summer and autumn at 5, and for
            // winter at every level.
            if (detailed) {
                if ("spring".equals(season)) {
                    if (wi == 0) {
                        // 阴天无风 (0)
                        return "深水区（2-3米）、障碍物附近，弱光打破水温分层，鱼群从浅滩扩散，深水区+障碍物是“藏鱼核心点”";
                    } else if (wi == 1) {
                        // 阴天1级
                        return "深浅交界处、草洞边缘，成鱼“逆流觅食”通道，弱光+微流，鱼群更愿靠边，扩大觅食范围";
                    } else if (wi <= 3) {
                        // 阴天2-3级
                        return "深水区（1.5-2米）、进水口，阴天弱光打破鱼警惕性，鱼群逆流抢食，浅滩+进水口是“聚鱼黄金区”";
                    } else if (wi == 4) {
                        // 阴天4级
                        return "背风深水区（2-3米）、湾子，阴天弱光+强风，鱼群被迫聚集深水区，密度高但活性受扰";
                    } else if (wi == 5) {
                        // 阴天5级
                        return "深水区（3-4米）、障碍物附近，阴天弱光+强风，鱼群密度集中但活性极低，仅为生存少量摄食";
                    }
                } else if ("summer".equals(season)) {
                    if (wi == 0) {
                        // 阴天无风 (0)
                        return "深水区（3-4米）、树荫下，弱光使鱼从上层回落底层，深水区+水草是“藏鱼点”";
                    } else if (wi == 1) {
                        // 阴天1级
                        return "深水区（2-3米）、下风口，阴天弱光使鱼警惕性降低，更愿靠边觅食，下风口是“聚鱼区”";
                    } else if (wi <= 3) {
                        // 阴天2-3级
                        return "深水区（2米）、进水口、草洞，阴天弱光+水流，鱼群频繁觅食，进水口是“食物汇聚点”";
                    } else if (wi == 4) {
                        // 阴天4级
                        return "背风深水区（3-4米）、障碍物附近，阴天弱光使大鱼警惕性降低，借风势靠边觅食，背风处是“大物点”";
                    } else if (wi == 5) {
                        // 阴天5级
                        return "深水区（4-5米）、河道中央，阴天弱光+强风，鱼群密度集中但活性低，仅为生存少量摄食";
                    }
                } else if ("autumn".equals(season)) {
                    if (wi == 0) {
                        // 阴天无风 (0)
                        return "深水区（2-3米）、草洞，弱光使鱼从浅滩扩散，深水区+草洞是“藏鱼+觅食”双优区";
                    } else if (wi == 1) {
                        // 阴天1级
                        return "深浅交界处、进水口，阴天弱光+微流，鱼群扩大觅食范围，浅滩是“聚鱼点”";
                    } else if (wi <= 3) {
                        // 阴天2-3级
                        return "深浅交界处、湾子，阴天弱光打破鱼警惕性，鱼群逆流抢食，湾子是“聚鱼黄金区”";
                    } else if (wi == 4) {
                        // 阴天4级
                        return "背风深水区（2-3米）、障碍物附近，阴天弱光+强风，鱼群被迫聚集深水区，密度高但活性受扰";
                    } else if (wi == 5) {
                        // 阴天5级
                        return "深水区（3-4米）、河道中央，阴天弱光+强风，鱼群密度集中但活性极低，仅为生存少量摄食";
                    }
                } else if ("winter".equals(season)) {
                    if (wi == 0) {
                        // 阴天无风 (0)
                        return "向阳深水区（3-4米），弱光使水温分层更缓，鱼群集中深水区，依赖“稳定水温+隐蔽环境”生存";
                    } else if (wi == 1) {
                        // 阴天1级
                        return "向阳深水区（3-4米），弱光+微流，鱼群密度极低但相对集中，为生存短暂觅食";
                    } else if (wi <= 3) {
                        // 阴天2-3级
                        return "向阳浅水区（1-1.5米）、背风处，鱼为生存短暂觅食，依赖“弱光+微暖”环境";
                    } else if (wi == 4) {
                        // 阴天4级
                        return "背风深水区（3-4米），弱光+强风，水温相对稳定，但鱼活性极低，仅为生存少量摄食，依赖“深水区+避风”环境";
                    } else if (wi == 5) {
                        // 阴天5级
                        return "无";
                    }
                }
            } else {
                if ("spring".equals(season)) {
                    if (wi == 0) {
                        // 无风
                        return "无";
                    } else if (wi == 1) {
                        // 1级
                        return "深水区（2米）、草洞";
                    } else if (wi <= 3) {
                        // 2-3级
                        return "近岸浅水区（1米）、湾子";
                    } else if (wi == 4) {
                        // 4级
                        return "背风深水区（2-3米）";
                    } else if (wi == 5) {
                        // 5级
                        return "无";
                    }
                } else if ("summer".equals(season)) {
                    if (wi == 0) {
                        // 无风
                        return "深水区（2-3米）、进水口";
                    } else if (wi == 1) {
                        // 1级
                        return "近岸深水区（1.5米）、湾子";
                    } else if (wi <= 3) {
                        // 2-3级
                        return "进水口、浅滩（1.2米）、草洞";
                    } else if (wi == 4) {
                        // 4级
                        return "背风深水区（3-4米）";
                    } else if (wi == 5) {
                        // 5级
                        return "无";
                    }
                } else if ("autumn".equals(season)) {
                    if (wi == 0) {
                        // 无风
                        return "近岸深水区（2米）、草洞";
                    } else if (wi == 1) {
                        // 1级
                        return "深浅交界处（2米）";
                    } else if (wi <= 3) {
                        // 2-3级
                        return "湾子、近岸浅水区（1米）";
                    } else if (wi == 4) {
                        // 4级
                        return "背风深水区（2-3米）";
                    } else if (wi == 5) {
                        // 5级
                        return "无";
                    }
                } else if ("winter".equals(season)) {
                    return "无";
                }
            }
        }

        if (WeatherTextUtils.isCloudyCode(weatherCode)) {
            // Detailed cloudy gives a spot for every season at levels 0–5; the short winter table
            // answers 无 at levels 0, 4 and 5.
            if (detailed) {
                if ("spring".equals(season)) {
                    if (wi == 0) {
                        // 多云无风 (0)
                        return "浅滩（1-1.2米）、草洞核心区，无风时浅滩水温回升快，草洞藏鱼且安全";
                    } else if (wi == 1) {
                        // 多云1级
                        return "浅滩（1.2-1.5米）、进水口缓流区，微风带动水流，进水口带天然饵料";
                    } else if (wi <= 3) {
                        // 多云2-3级
                        return "铧尖外侧、草洞边缘+下风口浅滩，2-3级风增氧，下风口饵料堆积，铧尖是鱼洄游通道";
                    } else if (wi == 4) {
                        // 多云4级
                        return "深浅交界处（2米左右）、背风湾子，风力较大，鱼躲深水区避险，背风湾子稳水藏鱼";
                    } else if (wi == 5) {
                        // 多云5级
                        return "深水区（3-4米）、障碍物附近（倒树、礁石），大风导致水体浑浊，鱼躲障碍物安全感强";
                    }
                } else if ("summer".equals(season)) {
                    if (wi == 0) {
                        // 多云无风 (0)
                        return "深水区（2.5-3米）、树荫下+荷叶区，无风闷热，深水区凉爽，树荫、荷叶区遮阴藏鱼";
                    } else if (wi == 1) {
                        // 多云1级
                        return "近岸浅水区（1.5米）、湾子+下风口，微风增氧，湾子水流缓，适合草鱼、鳊鱼觅食";
                    } else if (wi <= 3) {
                        // 多云2-3级
                        return "进水口、浅滩（1.2-1.5米）、草洞边缘，风力适中，进水口带氧气和食物，草洞藏鱼";
                    } else if (wi == 4) {
                        // 多云4级
                        return "背风深水区（3-4米）、障碍物附近，大风导致鱼受惊，深水区+障碍物更安全";
                    } else if (wi == 5) {
                        // 多云5级
                        return "深水区（4-5米）、河道中央缓流区，大风导致浅水区浑浊，深水区水流稳定";
                    }
                } else if ("autumn".equals(season)) {
                    if (wi == 0) {
                        // 多云无风 (0)
                        return "近岸浅水区（1米）、草洞+铧尖，无风时浅滩水温适宜，草洞+铧尖是鱼觅食必经之路";
                    } else if (wi == 1) {
                        // 多云1级
                        return "深浅交界处（2米）、进水口，微风增氧，进水口带天然饵料，深浅交界处鱼层丰富";
                    } else if (wi <= 3) {
                        // 多云2-3级
                        return "浅滩（1米）、铧尖、进水口+下风口，2-3级风增氧，下风口饵料堆积，鱼群聚集";
                    } else if (wi == 4) {
                        // 多云4级
                        return "背风深水区（2-3米）、障碍物附近，大风导致鱼躲深水区，障碍物提供安全感";
                    } else if (wi == 5) {
                        // 多云5级
                        return "深水区（3-4米）、河道中央，大风导致浅水区浑浊，深水区鱼群更集中";
                    }
                } else if ("winter".equals(season)) {
                    if (wi == 0) {
                        // 多云无风 (0)
                        return "向阳深水区（3-4米）、草洞下方，无风时向阳处水温最高，草洞下方藏鱼";
                    } else if (wi == 1) {
                        // 多云1级
                        return "向阳深水区（3-4米）、背风处，软风增氧，背风处水温稳定，鱼群更活跃";
                    } else if (wi <= 3) {
                        // 多云2-3级
                        return "向阳深水区（3-4米）、背风回水湾，和风增氧但不影响水温，回水湾是鱼群聚集区";
                    } else if (wi == 4) {
                        // 多云4级
                        return "向阳超深水区（4-5米）、坚固避风港（如桥洞、石缝后），清劲风天鱼躲深水+避风处，水温稳定";
                    } else if (wi == 5) {
                        // 多云5级
                        return "向阳超深水区（4-5米）、绝对避风处（如密集树林后、建筑物背风侧），强风天鱼躲最深、最避风处，水温波动最小";
                    }
                }
            } else {
                if ("spring".equals(season)) {
                    if (wi == 0) {
                        // 无风
                        return "近岸深水区（2米）、草洞";
                    } else if (wi == 1) {
                        // 1级
                        return "浅滩（1米）、进水口";
                    } else if (wi <= 3) {
                        // 2-3级
                        return "湾子、近岸浅水区（0.8-1.2米）";
                    } else if (wi == 4) {
                        // 4级
                        return "背风深水区（2-3米）";
                    } else if (wi == 5) {
                        // 5级
                        return "无";
                    }
                } else if ("summer".equals(season)) {
                    if (wi == 0) {
                        // 无风
                        return "深水区（2-3米）、树荫下";
                    } else if (wi == 1) {
                        // 1级
                        return "近岸浅水区（1.5米）、湾子";
                    } else if (wi <= 3) {
                        // 2-3级
                        return "进水口、浅滩（1.2米）、草洞";
                    } else if (wi == 4) {
                        // 4级
                        return "背风深水区（3-4米）";
                    } else if (wi == 5) {
                        // 5级
                        return "无";
                    }
                } else if ("autumn".equals(season)) {
                    if (wi == 0) {
                        // 无风
                        return "近岸深水区（2米）、草洞";
                    } else if (wi == 1) {
                        // 1级
                        return "深浅交界处（2米）";
                    } else if (wi <= 3) {
                        // 2-3级
                        return "湾子、近岸浅水区（1米）";
                    } else if (wi == 4) {
                        // 4级
                        return "背风深水区（2-3米）";
                    } else if (wi == 5) {
                        // 5级
                        return "无";
                    }
                } else if ("winter".equals(season)) {
                    if (wi == 0) {
                        // 无风
                        return "无";
                    } else if (wi == 1) {
                        // 1级
                        return "向阳深水区（3-4米）";
                    } else if (wi <= 3) {
                        // 2-3级
                        return "背风向阳深水区（2-3米）";
                    } else if (wi == 4) {
                        // 4级
                        return "无";
                    } else if (wi == 5) {
                        // 5级
                        return "无";
                    }
                }
            }
        }

        if (isClearWeatherCode(weatherCode)) {
            // Detailed clear covers all seasons at levels 0–5. The short winter branch is empty,
            // so short-mode winter falls to the default fallback.
            if (detailed) {
                if ("spring".equals(season)) {
                    if (wi == 0) {
                        // 晴天无风 (0)
                        return "深水区（2-3米）、进水口缓流区，草洞、倒树等障碍物附近，为鱼“趋温+觅食”核心区";
                    } else if (wi == 1) {
                        // 晴天1级
                        return "深浅交界处（水温过渡，鱼易停留）；草洞边缘（水草缓流藏鱼）；进水口（水流增溶氧、聚食）";
                    } else if (wi <= 3) {
                        // 晴天2-3级
                        return "浅滩（1-1.5米）、铧尖，成鱼“逆流觅食”通道，是聚鱼黄金区";
                    } else if (wi == 4) {
                        // 晴天4级
                        return "深水区（2-3米）、背风湾，成鱼“避险+栖息”核心区，鱼群密度高";
                    } else if (wi == 5) {
                        // 晴天5级
                        return "深水区（3-4米）、障碍物附近，成鱼“避风躲藏点”，鱼群被迫聚集";
                    }
                } else if ("summer".equals(season)) {
                    if (wi == 0) {
                        // 晴天无风 (0)
                        return "深水区（3-4米）、树荫下、水草间隙，成鱼“避暑核心区”，水温低、溶氧足";
                    } else if (wi == 1) {
                        // 晴天1级
                        return "深水区（2-3米）、下风口，成鱼“觅食+溶氧”双优位";
                    } else if (wi <= 3) {
                        // 晴天2-3级
                        return "树荫下、进水口深浅交界处（2-3米）、水草边缘（水流带食物，鱼“活跃区”）";
                    } else if (wi == 4) {
                        // 晴天4级
                        return "深水区（3-4米）、背风处，成鱼“守大物”核心区，大鱼借风势靠边觅食";
                    } else if (wi == 5) {
                        // 晴天5级
                        return "深水区（4-5米）、河道中央，成鱼“避险区”，鱼群密度集中但活性低";
                    }
                } else if ("autumn".equals(season)) {
                    if (wi == 0) {
                        // 晴天无风 (0)
                        return "深浅交界处（2-3米），浅滩边缘（1-1.5米），成鱼“追温+储脂”核心区（浅滩水温适宜，食物多）";
                    } else if (wi == 1) {
                        // 晴天1级
                        return "浅滩（1-1.5米）、草洞，成鱼“追温觅食”区（风带食物汇聚，鱼群密度高）";
                    } else if (wi <= 3) {
                        // 晴天2-3级
                        return "浅滩（1米）、铧尖、进水口，成鱼“高效觅食区”，鱼群逆流抢食";
                    } else if (wi == 4) {
                        // 晴天4级
                        return "深浅交界处（2-3米）、背风湾，成鱼“栖息+觅食”双优区，鱼群密度高";
                    } else if (wi == 5) {
                        // 晴天5级
                        return "深水区（3-4米）、障碍物附近，成鱼“避风躲藏点”，鱼群被迫聚集但活性低";
                    }
                } else if ("winter".equals(season)) {
                    if (wi == 0) {
                        // 晴天无风 (0)
                        return "向阳深水区（3-4米），冬季鱼“趋温避寒”，向阳处水温比阴影区高2-3℃，深水区溶氧稳定，鱼群相对集中";
                    } else if (wi == 1) {
                        // 晴天1级
                        return "向阳深水区（3-4米），成鱼“微弱活跃区”，鱼群密度极低但相对集中";
                    } else if (wi <= 3) {
                        // 晴天2-3级
                        return "向阳浅水区（1-1.5米）、背风处，成鱼“短暂活动点”，鱼为生存短暂觅食";
                    } else if (wi == 4) {
                        // 晴天4级
                        return "背风深水区（3-4米），成鱼“唯一避风区”，水温相对稳定，但鱼活性极低，仅为生存少量摄食";
                    } else if (wi == 5) {
                        // 晴天5级
                        return "向阳避风深水区（4-5米），风大时，只有“向阳+避风+深水”的组合能满足“水温≥8℃”（鱼活跃的临界温度），鱼群“被迫聚集”";
                    }
                }
            } else {
                // 非详细模式下的简洁格式
                if ("spring".equals(season)) {
                    if (wi == 0) {
                        // 无风
                        return "近岸浅水区（1-1.5米）、草洞（水温稳定，鱼藏身觅食）";
                    } else if (wi == 1) {
                        // 1级
                        return "近岸浅水区（1米）、草洞（风小挡风，鱼聚集）";
                    } else if (wi <= 3) {
                        // 2-3级
                        return "近岸浅水区（0.8-1.2米）、铧尖（鱼道，风带食物聚集）";
                    } else if (wi == 4) {
                        // 4级
                        return "背风浅水区（1-1.5米）、湾子（避风稳定，鱼藏身）";
                    } else if (wi == 5) {
                        // 5级
                        return "背风湾子（1.5-2米）、障碍物旁（避风挡浪，鱼聚集）";
                    }
                } else if ("summer".equals(season)) {
                    if (wi == 0) {
                        // 无风
                        return "近岸浅水区（1-1.5米）、进水口";
                    } else if (wi == 1) {
                        // 1级
                        return "近岸浅水区（1米）、草洞（草洞提供安全感，鱼藏身同时方便觅食）";
                    } else if (wi <= 3) {
                        // 2-3级
                        return "进水口、近岸浅水区（1.2米）、湾子";
                    } else if (wi == 4) {
                        // 4级
                        return "背风浅水区（1-1.5米）、湾子（避风稳定，避免风浪惊鱼；浅水区温度仍适宜）";
                    } else if (wi == 5) {
                        // 5级
                        return "背风湾子（1.5-2米）、障碍物旁（如倒树、石块，避风挡浪；鱼群被迫聚集）";
                    }
                } else if ("autumn".equals(season)) {
                    if (wi == 0) {
                        // 无风
                        return "近岸深水区（2-3米）、草洞";
                    } else if (wi == 1) {
                        // 1级
                        return "深浅交界处（2米）";
                    } else if (wi <= 3) {
                        // 2-3级
                        return "湾子、近岸浅水区（1米）";
                    } else if (wi == 4) {
                        // 4级
                        return "背风湾子（1.5-2米）、障碍物旁";
                    } else if (wi == 5) {
                        // 5级
                        return "背风深水区（3-4米）、倒树旁";
                    }
                } else if ("winter".equals(season)) {
                    // 冬季无简洁推荐，落到默认回退
                }
            }
        }

        // 默认回退
        return "无";
    }


    // Weighted total of the single scores: pressure 40%, humidity 10%, temperature 22%, wind 18%, weather code 10%
    public static int computeTotalScore(String lookupKey1, String lookupKey2, String lookupKey3, boolean isDay,
            String pressure, String humidity, String code, String temperature, String wind) {
        // Each single score lies in 10..100 and the weights add to 1, so the total stays within
        // about 10..100. The int cast drops the fraction, so 79.99 gives 79. The lookup keys reach
        // only scorePressure, and isDay matters only for codes 100 and 104 in scoreWeatherCode.
        return (int) (scorePressure(pressure, lookupKey1, lookupKey2, lookupKey3) * 0.4 + scoreHumidity(humidity) * 0.1
                + scoreTemperature(temperature) * 0.22 + scoreWindLevel(wind) * 0.18 + scoreWeatherCode(code, isDay) * 0.1);
    }

    // Scores the difference between the given pressure and the reference pressure
    public static int scorePressure(String pressure, String lookupKey1, String lookupKey2, String lookupKey3) {
        float value = 0.0F;
        try {
            // parseIntSafely already returns 0 for empty or unparsable text and truncates
            // decimals, so "1013.6" is read as 1013.
            value = parseIntSafely(pressure);
        } catch (Exception ignored) {}
        // The reference comes from PressureLookup for the three keys. The difference is cast to
        // int, truncating toward zero, so 1013 against a reference of 1000.5 gives 12 and scores
        // 50.
        int diff = (int) (value - PressureLookup.getInstance().getPressure(lookupKey1, lookupKey2, lookupKey3));
        // Bands are checked from the top. Because the difference is an int, each band's upper
        // bound meets the next band's lower bound with no gap.
        if (diff >= 40) {
            return 100;
        }
        if (diff >= 35 && diff <= 39) {
            return 90;
        }
        if (diff >= 30 && diff <= 34) {
            return 80;
        }
        if (diff >= 25 && diff <= 29) {
            return 70;
        }
        if (diff >= 20 && diff <= 24) {
            return 60;
        }
        if (diff >= 10 && diff <= 19) {
            return 50;
        }
        if (diff >= 0 && diff <= 9) {
            return 40;
        }
        if (diff >= -10 && diff <= -1) {
            return 30;
        }
        if (diff >= -20 && diff <= -11) {
            return 20;
        }
        // Differences below −20 score 10; an unparsable pressure reads as 0 and lands here against
        // any reference above 20.
        return 10;
    }

    /**
     * Scores relative-humidity text: 100 for 45–54, dropping by 10 for each band of five on either
     * side.
     */
    public static int scoreHumidity(String humidity) {
        int value = parseIntSafely(humidity);
        if (value >= 45 && value <= 54) {
            return 100;
        }
        if (value >= 55 && value <= 59 || value >= 40 && value <= 44) {
            return 90;
        }
        if (value >= 60 && value <= 64 || value >= 35 && value <= 39) {
            return 80;
        }
        if (value >= 65 && value <= 69 || value >= 30 && value <= 34) {
            return 70;
        }
        if (value >= 70 && value <= 74 || value >= 25 && value <= 29) {
            return 60;
        }
        if (value >= 75 && value <= 79 || value >= 20 && value <= 24) {
            return 50;
        }
        if (value >= 80 && value <= 84 || value >= 15 && value <= 19) {
            return 40;
        }
        if (value >= 85 && value <= 89 || value >= 10 && value <= 14) {
            return 30;
        }
        // The 90–95 band is six wide on the humid side, so 95 still scores 20 while 96 scores 10.
        if (value >= 90 && value <= 95 || value >= 5 && value <= 9) {
            return 20;
        }
        // Above 95, below 5, and unparsable text (read as 0) all score 10. For example, "58"
        // scores 90 and "37" scores 80.
        return 10;
    }

    // Parses an int, falling back to a truncated float; returns 0 for empty or invalid text
    public static int parseIntSafely(String text) {
        try {
            // TextUtils.isEmpty is true for both null and "", so either returns 0 without going
            // through the exception path.
            if (!TextUtils.isEmpty(text)) {
                return Integer.parseInt(text);
            }
            return 0;
        } catch (Exception e) {
            // Reached when Integer.parseInt rejects the text, such as "12.7" or " 12".
            // Float.parseFloat accepts decimals and surrounding whitespace, and the int cast
            // truncates toward zero, so "12.7" gives 12 and "-3.9" gives -3.
            float parseFloat;
            try {
                parseFloat = Float.parseFloat(text);
            } catch (Exception e2) {
                // Text neither parser accepts, such as "abc" or "3级", gives 0.
                return 0;
            }
            return (int) parseFloat;
        }
    }

    // Maps a pressure value onto the range -40..40
    public static float pressureToOffset(String pressure) {
        // Empty or unparsable pressure reads as 0 and therefore maps to −40.
        int value = parseIntSafely(pressure);
        // Sample values: 950 or less gives −40, 960 gives −30, 970 gives −20, 975 gives −10, 980
        // gives 0, 985 gives 5, 990 gives 10, 1000 gives 15, and 1050 or more gives 40.
        if (value <= 950) {
            return -40.0F;
        }
        if (value <= 970) {
            return value - 950 - 40;
        }
        // The 971–980 band climbs 2 per unit, so 970 gives −20 and 971 gives −18.
        if (value <= 980) {
            return (value - 970) * 2 - 20;
        }
        if (value <= 990) {
            return value - 980;
        }
        // From 990 up the offset climbs half a unit per unit: 991 gives 10.5 and 1013 gives 21.5.
        if (value <= 1050) {
            return (value - 990) * 0.5F + 10.0F;
        }
        return 40.0F;
    }

    /**
     * Scores the averaged wind level. 2 is best at 100, followed by 3, 4, 1, 5, 0, 6, 7 and 8 in
     * that order; 9 or above, or any negative level, scores 10. A range "1-4" averages to 2 and
     * scores 100.
     */
    public static int scoreWindLevel(String wind) {
        int level = parseWindLevel(wind);
        if (level == 2) {
            return 100;
        }
        if (level == 3) {
            return 90;
        }
        if (level == 4) {
            return 80;
        }
        if (level == 1) {
            return 70;
        }
        if (level == 5) {
            return 60;
        }
        if (level == 0) {
            return 50;
        }
        if (level == 6) {
            return 40;
        }
        if (level == 7) {
            return 30;
        }
        if (level == 8) {
            return 20;
        }
        return 10;
    }

    // A range like "3-5" yields the average of both ends
    public static int parseWindLevel(String wind) {
        try {
            // "微风" counts as level 0.
            if ("微风".equals(wind)) {
                return 0;
            }
            // A null wind throws here, and the catch below turns that into 0.
            if (wind.equals("-")) {
                return 0;
            }
            if (wind.contains("-")) {
                // Integer division floors the average, so "4-5" and "3-5" both give 4. Parts after
                // the second are ignored, and "3-" splits into one element, so indexing parts[1]
                // throws and the catch returns 0.
                String[] parts = wind.split("-");
                return (parseIntSafely(parts[0]) + parseIntSafely(parts[1])) / 2;
            }
            // A single value goes through parseIntSafely, so "3.8" gives 3 and unparsable text
            // gives 0.
            return parseIntSafely(wind);
        } catch (Exception e) {
            return 0;
        }
    }

    // Season of the date; in the boundary months the solar term decides
    public static String getRegion(String dateText) {
        // The date text goes through DateUtils.parseDateOnly and is read back with the default
        // Calendar for the device's time zone and locale.
        Date date = DateUtils.parseDateOnly(dateText);
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(date);
        // Calendar.MONTH counts from 0, hence the +1.
        int month = calendar.get(Calendar.MONTH) + 1;
        // Through the nested negations, months 3–4 answer spring, 6–7 summer, 9–10 autumn, and 12
        // and 1 winter; only 2, 5, 8 and 11 reach the solar-term tests.
        if (month != 3 && month != 4) {
            if (month != 6 && month != 7) {
                if (month != 9 && month != 10) {
                    if (month != 12 && month != 1) {
                        int year = calendar.get(Calendar.YEAR);
                        int day = calendar.get(Calendar.DAY_OF_MONTH);
                        // In a boundary month, the term day itself belongs to the new season: if
                        // getSolarTermDay gives 4, day 3 of month 2 is winter and day 4 is spring.
                        // Each lookup is also logged in debug mode.
                        if (month == 2) {
                            int termDay = CalendarDateUtils.getSolarTermDay(year, "立春");
                            logSolarTerm("立春", year, 2, termDay);
                            if (day < termDay) {
                                return "winter";
                            }
                            return "spring";
                        }
                        if (month == 5) {
                            int termDay = CalendarDateUtils.getSolarTermDay(year, "立夏");
                            logSolarTerm("立夏", year, 5, termDay);
                            if (day < termDay) {
                                return "spring";
                            }
                            return "summer";
                        }
                        if (month == 8) {
                            int termDay = CalendarDateUtils.getSolarTermDay(year, "立秋");
                            logSolarTerm("立秋", year, 8, termDay);
                            if (day < termDay) {
                                return "summer";
                            }
                            return "autumn";
                        }
                        if (month == 11) {
                            int termDay = CalendarDateUtils.getSolarTermDay(year, "立冬");
                            logSolarTerm("立冬", year, 11, termDay);
                            if (day < termDay) {
                                return "autumn";
                            }
                            return "winter";
                        }
                        // Only a month outside 1–12 gets here; the empty string matches none of
                        // the season names the recommenders test.
                        return "";
                    }
                    return "winter";
                }
                return "autumn";
            }
            return "summer";
        }
        return "spring";
    }

    /**
     * Peaks at 18–21 and falls faster on the warm side: 15–17 scores 90 but 22–24 only 80. Empty
     * or unparsable text reads as 0 and scores 30; below −5 or above 36 scores 10.
     */
    public static int scoreTemperature(String temperature) {
        int value = parseIntSafely(temperature);
        if (value >= 18 && value <= 21) {
            return 100;
        }
        if (value >= 15 && value <= 17) {
            return 90;
        }
        if (value >= 22 && value <= 24) {
            return 80;
        }
        if (value >= 12 && value <= 14) {
            return 70;
        }
        if (value >= 25 && value <= 27) {
            return 60;
        }
        if (value >= 10 && value <= 11 || value >= 28 && value <= 29) {
            return 50;
        }
        if (value >= 5 && value <= 9 || value >= 30 && value <= 31) {
            return 40;
        }
        if (value >= 0 && value <= 4 || value >= 32 && value <= 33) {
            return 30;
        }
        if (value >= -5 && value <= -1 || value >= 34 && value <= 36) {
            return 20;
        }
        return 10;
    }

    // Maps the sum of both values onto a level from 0 to 40
    public static int levelOfSum(String first, String second) {
        // Both texts go through parseIntSafely, so an unparsable one counts as 0.
        int sum = parseIntSafely(first) + parseIntSafely(second);
        // Fixed bands up to 8: −10 or below gives 0, −9 to −7 give 1, −6 and −5 give 2, −4 to −2
        // give 3, −1 and 0 give 4, 1–4 give 5, and 5–8 give 6.
        if (sum <= -10) {
            return 0;
        }
        if (sum <= -7) {
            return 1;
        }
        if (sum <= -5) {
            return 2;
        }
        if (sum <= -2) {
            return 3;
        }
        if (sum <= 0) {
            return 4;
        }
        if (sum <= 4) {
            return 5;
        }
        if (sum <= 8) {
            return 6;
        }
        // Returns 6 plus the rounded-up third of the excess over 8: 9, 10 and 11 give 7, 12 gives
        // 8, and 35 gives 15.
        if (sum <= 35) {
            int rest = sum - 8;
            return rest / 3 + 6 + (rest % 3 > 0 ? 1 : 0);
        }
        // 36–39 give 16, followed by bands of varying width up to 58, which gives 22.
        if (sum <= 39) {
            return 16;
        }
        if (sum <= 44) {
            return 17;
        }
        if (sum <= 49) {
            return 18;
        }
        if (sum <= 51) {
            return 19;
        }
        if (sum <= 54) {
            return 20;
        }
        if (sum <= 56) {
            return 21;
        }
        if (sum <= 58) {
            return 22;
        }
        // sum+23−59 equals sum−36, so 59, 60 and 61 give 23, 24 and 25.
        if (sum <= 61) {
            sum += 23;
            return sum - 59;
        }
        // Returns 25 plus the rounded-up half of the excess over 61: 62 and 63 give 26, and 89
        // gives 39; anything above 89 is 40.
        if (sum <= 89) {
            int rest = sum - 61;
            return rest / 2 + 25 + (rest % 2 > 0 ? 1 : 0);
        }
        return 40;
    }

    /**
     * Maps a code to a score by exact string tests. The nested negations act as a lookup table in
     * which the first listed group containing the code decides. isDay matters only for 100 (90 by
     * day, 95 at night) and 104 (85 by day, 90 at night).
     */
    public static int scoreWeatherCode(String code, boolean isDay) {
        if ("100".equals(code)) {
            if (isDay) {
                return 90;
            }
            return 95;
        }
        // 101, 102 and 103 score 100, the highest value.
        if (!"101".equals(code) && !"102".equals(code) && !"103".equals(code)) {
            if ("104".equals(code)) {
                if (isDay) {
                    return 85;
                }
                return 90;
            }
            // 500, 501, 509, 510, 514 and 515 score 70; 502, 511, 512 and 513 score 30.
            if (!"500".equals(code) && !"501".equals(code) && !"509".equals(code) && !"510".equals(code) && !"514".equals(code)
                    && !"515".equals(code)) {
                if (!"502".equals(code) && !"511".equals(code) && !"512".equals(code) && !"513".equals(code)) {
                    // 305, 309, 314, 399 and 404–406 score 90; 306, 313 and 315 score 50; 307 and
                    // 316 score 20; 308, 310–312, 317 and 318 score 10. These literal lists are
                    // tested before the snow predicates, so 404–406 score 90 whatever isSnowCode
                    // says about them.
                    if (!"305".equals(code) && !"309".equals(code) && !"314".equals(code) && !"399".equals(code) && !"404".equals(code)
                            && !"405".equals(code) && !"406".equals(code)) {
                        if (!"306".equals(code) && !"313".equals(code) && !"315".equals(code)) {
                            if (!"307".equals(code) && !"316".equals(code)) {
                                if (!"308".equals(code) && !"310".equals(code) && !"311".equals(code) && !"312".equals(code)
                                        && !"317".equals(code) && !"318".equals(code)) {
                                    // Only codes outside all the lists above reach the predicates:
                                    // isSnowCode gives 75, then isLightSnowCode gives 40.
                                    if (WeatherTextUtils.isSnowCode(code)) {
                                        return 75;
                                    }
                                    if (WeatherTextUtils.isLightSnowCode(code)) {
                                        return 40;
                                    }
                                    // 402 and 410 score 20 and 403 scores 10; 300–304, 507 and 508
                                    // score 10; 503 scores 20 and 504 scores 30.
                                    if (!"402".equals(code) && !"410".equals(code)) {
                                        if ("403".equals(code)) {
                                            return 10;
                                        }
                                        if (!"300".equals(code) && !"301".equals(code) && !"302".equals(code) && !"303".equals(code)
                                                && !"304".equals(code) && !"507".equals(code) && !"508".equals(code)) {
                                            if ("503".equals(code)) {
                                                return 20;
                                            }
                                            if ("504".equals(code)) {
                                                return 30;
                                            }
                                            // 900 and 901 score 20, 201–204 score 90, and every
                                            // other code, including 200 and null, scores 20.
                                            if (!"900".equals(code) && !"901".equals(code)) {
                                                if (!"201".equals(code) && !"202".equals(code) && !"203".equals(code)
                                                        && !"204".equals(code)) {
                                                    return 20;
                                                }
                                                return 90;
                                            }
                                            return 20;
                                        }
                                        return 10;
                                    }
                                    return 20;
                                }
                                return 10;
                            }
                            return 20;
                        }
                        return 50;
                    }
                    return 90;
                }
                return 30;
            }
            return 70;
        }
        return 100;
    }

    // A range like "3-5" yields its upper end
    public static int parseMaxWindLevel(String wind) {
        try {
            // Null or empty text gives 0 through the final return.
            if (!TextUtils.isEmpty(wind)) {
                if ("微风".equals(wind)) {
                    return 0;
                }
                if (wind.contains("-")) {
                    // Takes the second part of a range, so "3-5" gives 5. There is no float
                    // fallback here, so "3.5" or "3-" gives 0 through the caught exception.
                    return Integer.parseInt(wind.split("-")[1]);
                }
                return Integer.parseInt(wind);
            }
        } catch (Exception ignored) {}
        return 0;
    }

    /**
     * True only when isClearOrCloudyCode accepts the first code and isStrongRainCode accepts the
     * second. adjustBaseValue is the caller shown, and it passes the weather code and the season
     * text.
     */
    public static boolean isClearBeforeRain(String todayCode, String nextCode) {
        return WeatherTextUtils.isClearOrCloudyCode(todayCode) && WeatherTextUtils.isStrongRainCode(nextCode);
    }

    /**
     * Bands are under 30, 30–39, 40–49, 50–59, 60–79, and 80 or more; for example, 56 falls in the
     * 50–59 band. Since computeFishingIndex floors at 16, the lowest band covers only 16–29 when
     * called from there.
     */
    public static String getFishingAdvice(int score) {
        if (score < 30) {
            return "非常不适宜钓鱼";
        }
        if (score < 40) {
            return "不适宜钓鱼";
        }
        if (score < 50) {
            return "较不适宜钓鱼";
        }
        if (score < 60) {
            return "较适宜钓鱼";
        }
        if (score < 80) {
            return "适宜钓鱼";
        }
        return "非常适宜钓鱼";
    }

    /**
     * Shifts by 30 and scales by 1.136: base −40 with gold 1 gives −10.224, and base 40 with gold
     * 18 gives 99.968, so the usual inputs span roughly −10 to 100 before the weather adjustment.
     */
    public static float adjustScore(float value, int offset) {
        return (value + offset + 30.0F) * 1.136F;
    }

    /**
     * Rises then falls: up to 4 gives 1, 5–10 give 3–8, 11–12 give 9, 13–15 give 10, 16–22 give
     * 11–17, 23 gives the peak of 18, 24–25 give 16, 26 gives 14, 27 gives 13, 28–33 give 12 down
     * to 7, 34 gives 3, and 35 or more give 1.
     */
    public static int mapToLevel(int value) {
        if (value <= 4) {
            return 1;
        }
        if (value <= 10) {
            return value - 5 + 3;
        }
        if (value <= 12) {
            return 9;
        }
        if (value <= 15) {
            return 10;
        }
        if (value <= 22) {
            return value - 16 + 11;
        }
        if (value < 24) {
            return 18;
        }
        if (value < 26) {
            return 16;
        }
        if (value < 27) {
            return 14;
        }
        if (value < 34) {
            return 12 - (value - 28);
        }
        if (value < 35) {
            return 3;
        }
        return 1;
    }

    /**
     * Every integer lands in one branch, since anything above 6 is at least 7, so the result is
     * never empty. Each phrase starts with the full-width comma, so it can be appended directly
     * after another phrase.
     */
    public static String describeWind(int level){
        String temp = "";
        if(level <= 2){
            temp = "，"+"风力小";
        }else if(level <= 4){
            temp = "，"+"有风，水中含氧量高";
        }else if(level <= 6){
            temp = "，"+"风力较强，容易影响浮漂信号，宜选防风漂或大号浮漂，可将钓点选在风尾处";
        }else if(level >= 7){
            temp = "，"+"风力太强，不宜外出钓鱼";
        }
        return temp;
    }
}
