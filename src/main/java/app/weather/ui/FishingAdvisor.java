package app.weather.ui;

import com.lu.ashionweather.bean.heweather.DailyForecastInfo;
import com.lu.ashionweather.utils.BaseArrayList;
import com.lu.base.BaseApplication;
import app.util.Logger;
import java.util.Date;

/**
 * 垂钓助手核心算法类
 */
public class FishingAdvisor {

    /**
     * 判断是否白天（当前时间位于当天日出与日落之间）
     */
    public static boolean isDaytime(String currentTime, BaseArrayList<DailyForecastInfo> dailyForecasts) {
        // Missing input is reported as "not daytime", the same result as a real night-time
        // reading.
        if (dailyForecasts == null || dailyForecasts.size() <= 0 || currentTime == null) return false;
        // The date key is the text before the first space of currentTime. It must equal getDate()
        // character for character, so both must use the same date format.
        String today = currentTime.split(" ")[0];
        String sunrise = null, sunset = null;
        
        // The first forecast whose date matches supplies sunrise and sunset. Later entries with
        // the same date are ignored.
        for (int i = 0; i < dailyForecasts.size(); i++) {
            DailyForecastInfo forecast = dailyForecasts.get(i);
            if (today.equals(forecast.getDate())) {
                sunrise = forecast.getSr();
                sunset = forecast.getSs();
                break;
            }
        }
        
        Date nowDate = DateUtils.parseDateTime(currentTime);
        // getSr and getSs give times of day only. They are prefixed with today's date so they can
        // go through the same parser as nowDate and be compared as full timestamps.
        Date sunriseDate = DateUtils.parseDateTime(today + " " + sunrise);
        Date sunsetDate = DateUtils.parseDateTime(today + " " + sunset);
        
        long nowTimestamp = nowDate.getTime();
        // Both bounds are inclusive: a currentTime equal to sunrise or to sunset counts as
        // daytime.
        boolean isDaytime = nowTimestamp >= sunriseDate.getTime() && nowTimestamp <= sunsetDate.getTime();
        
        return isDaytime;
    }

    /**
     * 雪类天气（404~407 或其他雪类代码）
     */
    public static boolean isSnowWeather(String weatherCode) {
        // 404 to 407 return true without calling isSnowCode. Any other code, null included, is
        // decided by isSnowCode.
        if ("407".equals(weatherCode)) {
            return true;
        }
        if (!"404".equals(weatherCode) && !"405".equals(weatherCode) && !"406".equals(weatherCode)) {
            return WeatherCodeUtils.isSnowCode(weatherCode);
        }
        return true;
    }

    /**
     * 晴天及无明显降水的风力类代码
     */
    public static boolean isClearWeatherCode(String weatherCode) {
        // This is an exact string match on six codes and consults no WeatherCodeUtils predicate.
        // null or any other code returns false.
        return "100".equals(weatherCode) || "200".equals(weatherCode) || "201".equals(weatherCode)
                || "202".equals(weatherCode) || "203".equals(weatherCode) || "204".equals(weatherCode);
    }

    /**
     * 调试模式下输出节气日期
     */
    public static void logSolarTerm(String termName, int year, int month, int day) {
        // Logging happens only in debug mode. Otherwise the call does nothing.
        if (BaseApplication.isDebugMode()) {
            // Month and day are appended without zero padding, so month 3 and day 5 print as
            // "3-5".
            Logger.info("24\u8282\u6c14  " + termName + " \u65f6\u95f4 \uff1a" + year + "-" + month + "-" + day);
        }
    }

    /**
     * 根据季节、天气代码和风力给出诱饵建议
     */
    public static String getBaitAdvice(String season, String weatherCode, String windScale, boolean showDetail) {
        int windLevel = parseWindLevel(windScale);
        if (windLevel >= 6) {
            return "\u65e0";
        }
        // 504 is handled before the excluded list and the code-family predicates. Whatever those
        // predicates would say about it, only wind 0 to 3 gets bait.
        if ("504".equals(weatherCode)) {
            if (windLevel <= 3) {
                return "\u6d53\u8165\u9975";
            }
            return "\u65e0";
        }
        // 503 is refused at every wind level, ahead of the code-family predicates.
        if ("503".equals(weatherCode)) {
            return "\u65e0";
        }
        if (!"507".equals(weatherCode) && !"508".equals(weatherCode) && !"300".equals(weatherCode)
                && !"301".equals(weatherCode) && !"302".equals(weatherCode)
                && !"303".equals(weatherCode) && !"304".equals(weatherCode)) {
            // The predicates are tested in a fixed order and the first one that returns decides. A
            // code accepted by both a refusal check here and, for example, isFogCode is refused.
            // Reordering these checks changes the result for any code that more than one predicate
            // accepts.
            if (WeatherCodeUtils.isHeavyRainCode(weatherCode)) {
                return "\u65e0";
            }
            if (WeatherCodeUtils.isStormCode(weatherCode)) {
                return "\u65e0";
            }
            if (WeatherCodeUtils.isUnfishableCode(weatherCode)) {
                return "\u65e0";
            }
            if (isSnowWeather(weatherCode)) {
                if ("winter".equals(season)) {
                    if (windLevel <= 1) {
                        return "\u7ea2\u866b+\u6d53\u8165\u5546\u54c1\u9975\uff08\u6bd4\u4f8b2:1\uff09";
                    }
                    if (windLevel <= 3) {
                        return "\u6d53\u8165\u9975\uff08\u7ea2\u866b+\u5357\u6781\u867e\u7c89\uff09";
                    }
                }
                return "\u65e0";
            }
            if (WeatherCodeUtils.isFogCode(weatherCode)) {
                if ("spring".equals(season)) {
                    // A windLevel below 0 fails the == 0 and == 1 tests and lands in the <= 3 tier
                    // here. In branches whose first test is <= 1, it lands in that first tier
                    // instead.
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
            if (WeatherCodeUtils.isHazeCode(weatherCode)) {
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
            if (WeatherCodeUtils.isLightRainCode(weatherCode)) {
                // Every season in this branch covers wind 0 to 5, so the fall-through only happens
                // for a season string that is none of the four names, null included.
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
            // A light-rain code gets here only when its season matched none of the four names. It
            // then gets moderate-rain handling if isModerateRainCode also accepts it, and
            // otherwise keeps falling through the later checks.
            if (WeatherCodeUtils.isModerateRainCode(weatherCode)) {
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
            // The overcast block has no closing return. With a season that is none of the four
            // names, whether or not showDetail is set, it gives no result and the code is tested
            // next against isCloudyCode and isClearWeatherCode.
            if (WeatherCodeUtils.isOvercastCode(weatherCode)) {
                // showDetail is read only in the overcast, cloudy and clear branches and selects
                // the longer strings. Every other weather family returns the same text whether it
                // is set or not.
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
                    // Without detail, spring overcast refuses wind 0 and 5 and gives bait only at
                    // 1 to 4.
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
                    // Without detail, winter overcast refuses every wind level. With detail, only
                    // level 5 is refused.
                    return "\u65e0";
                }
            }
            // Like the overcast block, this one has no closing return, so an unrecognised season
            // moves on to isClearWeatherCode.
            if (WeatherCodeUtils.isCloudyCode(weatherCode)) {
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
                    // Without detail, winter cloudy gives bait only at wind 1 to 3. Levels 0, 4
                    // and 5 are refused.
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
            // This is checked after every WeatherCodeUtils predicate. If one of its six codes is
            // also accepted by an earlier predicate, that earlier branch's advice wins whenever
            // that branch returns.
            if (isClearWeatherCode(weatherCode)) {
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
        // This return is reached by the codes excluded at the top of the block and by codes no
        // predicate accepts. It is also reached by an unrecognised season in the light-rain,
        // overcast, cloudy and clear branches, and by clear codes in winter when showDetail is
        // false.
        return "\u65e0";
    }
}
