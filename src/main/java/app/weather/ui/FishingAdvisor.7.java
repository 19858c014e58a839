package app.weather.ui;

import android.text.TextUtils;

import app.calendar.festival.CalendarDateUtils;

import java.util.Calendar;
import java.util.Date;

public class FishingAdvisor {

    // Weighted total of the single scores: pressure 40%, humidity 10%, temperature 22%, wind 18%, weather code 10%
    public static int calculateFishingScore(String lookupKey1, String lookupKey2, String lookupKey3, boolean isDay,
            String pressure, String humidity, String code, String temperature, String wind) {
        // The weights sum to 1.0 and every single score lies in 10..100, so the total stays in
        // that range. The cast truncates rather than rounds. For example, 70, 90, 100, 100 and 90
        // give 28 + 9 + 22 + 18 + 9 = 86.
        return (int) (scorePressure(pressure, lookupKey1, lookupKey2, lookupKey3) * 0.4 + scoreHumidity(humidity) * 0.1
                + scoreTemperature(temperature) * 0.22 + scoreWindLevel(wind) * 0.18 + scoreWeatherCode(code, isDay) * 0.1);
    }

    // Scores the difference between the given pressure and the reference pressure
    public static int scorePressure(String pressure, String lookupKey1, String lookupKey2, String lookupKey3) {
        float value = 0.0F;
        try {
            value = parseIntSafely(pressure);
        } catch (Exception ignored) {}
        // The cast truncates toward zero, so a gap of -2.5 becomes -2 and scores 30. Unparseable
        // pressure counts as 0, which lands far below the reference and scores 10.
        int diff = (int) (value - PressureLookup.getInstance().getPressure(lookupKey1, lookupKey2, lookupKey3));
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
        return 10;
    }

    public static int scoreHumidity(String humidity) {
        int value = parseIntSafely(humidity);
        // The peak is 45..54, and the score drops by 10 for every 5 points in either direction.
        // Values above 95, below 5, or unparseable (read as 0) score 10.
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
        if (value >= 90 && value <= 95 || value >= 5 && value <= 9) {
            return 20;
        }
        return 10;
    }

    // Parses an int, falling back to a truncated float; returns 0 for empty or invalid text
    public static int parseIntSafely(String text) {
        try {
            // A null text counts as empty here, so null returns 0 without reaching the catch.
            if (!TextUtils.isEmpty(text)) {
                return Integer.parseInt(text);
            }
            return 0;
        } catch (Exception e) {
            // Text that is not a whole number is truncated toward zero: "12.7" gives 12 and "-3.9"
            // gives -3. A float beyond the int range saturates, so "1e20" gives Integer.MAX_VALUE.
            float parseFloat;
            try {
                parseFloat = Float.parseFloat(text);
            } catch (Exception e2) {
                return 0;
            }
            return (int) parseFloat;
        }
    }

    // Maps a pressure value onto the range -40..40
    public static float pressureToOffset(String pressure) {
        int value = parseIntSafely(pressure);
        // The pieces meet without jumps: 950 gives -40, 970 gives -20, 980 gives 0, 990 gives 10
        // and 1050 gives 40. For example, 1010 gives 20.
        if (value <= 950) {
            return -40.0F;
        }
        if (value <= 970) {
            return value - 950 - 40;
        }
        if (value <= 980) {
            return (value - 970) * 2 - 20;
        }
        if (value <= 990) {
            return value - 980;
        }
        if (value <= 1050) {
            return (value - 990) * 0.5F + 10.0F;
        }
        return 40.0F;
    }

    public static int scoreWindLevel(String wind) {
        int level = parseWindLevel(wind);
        // Levels are ranked 2, 3, 4, 1, 5, 0, 6, 7, 8. An unparseable wind counts as level 0 and
        // scores 50; only levels above 8 or below 0 score 10.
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
            // A null wind makes wind.equals throw, which is caught, so null yields 0. Text with a
            // trailing dash such as "5-" loses its empty last part in split, so parts[1] throws
            // and the result is 0.
            if ("微风".equals(wind)) {
                return 0;
            }
            if (wind.equals("-")) {
                return 0;
            }
            if (wind.contains("-")) {
                String[] parts = wind.split("-");
                // Integer division floors the average: "3-5" gives 4 and "4-5" also gives 4. A
                // leading minus such as "-3" is read as the range "" to "3", giving (0 + 3) / 2 =
                // 1.
                return (parseIntSafely(parts[0]) + parseIntSafely(parts[1])) / 2;
            }
            return parseIntSafely(wind);
        } catch (Exception e) {
            return 0;
        }
    }

    // Season of the date; in the boundary months the solar term decides
    public static String getSeason(String dateText) {
        Date date = DateUtils.parseDate(dateText);
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(date);
        // Calendar.MONTH is zero-based, hence the + 1. The result depends on the device's default
        // time zone.
        int month = calendar.get(Calendar.MONTH) + 1;
        if (month != 3 && month != 4) {
            if (month != 6 && month != 7) {
                if (month != 9 && month != 10) {
                    if (month != 12 && month != 1) {
                        int year = calendar.get(Calendar.YEAR);
                        int day = calendar.get(Calendar.DAY_OF_MONTH);
                        // Only the months 2, 5, 8 and 11 reach this point. A day before that
                        // year's solar term day still belongs to the previous season.
                        if (month == 2) {
                            int termDay = CalendarDateUtils.getSolarTermDay(year, "立春");
                            recordSolarTerm("立春", year, 2, termDay);
                            if (day < termDay) {
                                return "winter";
                            }
                            return "spring";
                        }
                        if (month == 5) {
                            int termDay = CalendarDateUtils.getSolarTermDay(year, "立夏");
                            recordSolarTerm("立夏", year, 5, termDay);
                            if (day < termDay) {
                                return "spring";
                            }
                            return "summer";
                        }
                        if (month == 8) {
                            int termDay = CalendarDateUtils.getSolarTermDay(year, "立秋");
                            recordSolarTerm("立秋", year, 8, termDay);
                            if (day < termDay) {
                                return "summer";
                            }
                            return "autumn";
                        }
                        if (month == 11) {
                            int termDay = CalendarDateUtils.getSolarTermDay(year, "立冬");
                            recordSolarTerm("立冬", year, 11, termDay);
                            if (day < termDay) {
                                return "autumn";
                            }
                            return "winter";
                        }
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

    public static int scoreTemperature(String temperature) {
        // The peak is 18..21, and the score falls faster on the warm side. Unparseable text reads
        // as 0 and scores 30.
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
        int sum = parseIntSafely(first) + parseIntSafely(second);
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
        // Here the level is 6 plus the ceiling of (sum - 8) / 3: a sum of 9 gives 7, 12 gives 8
        // and 35 gives 15, which joins the 16 below.
        if (sum <= 35) {
            int rest = sum - 8;
            return rest / 3 + 6 + (rest % 3 > 0 ? 1 : 0);
        }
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
        if (sum <= 61) {
            // This equals sum - 36, so 59, 60 and 61 give 23, 24 and 25.
            sum += 23;
            return sum - 59;
        }
        if (sum <= 89) {
            // Here the level is 25 plus the ceiling of (sum - 61) / 2: a sum of 62 gives 26 and 89
            // gives 39.
            int rest = sum - 61;
            return rest / 2 + 25 + (rest % 2 > 0 ? 1 : 0);
        }
        return 40;
    }

    public static int scoreWeatherCode(String code, boolean isDay) {
        if ("100".equals(code)) {
            // For this code and for 104, night scores 5 more than day.
            if (isDay) {
                return 90;
            }
            return 95;
        }
        if (!"101".equals(code) && !"102".equals(code) && !"103".equals(code)) {
            if ("104".equals(code)) {
                if (isDay) {
                    return 85;
                }
                return 90;
            }
            if (!"500".equals(code) && !"501".equals(code) && !"509".equals(code) && !"510".equals(code) && !"514".equals(code)
                    && !"515".equals(code)) {
                if (!"502".equals(code) && !"511".equals(code) && !"512".equals(code) && !"513".equals(code)) {
                    // Each negated test returns the value found just after its closing brace, so
                    // read every block bottom-up. For example, 305 and 399 give 90, 306 gives 50
                    // and 308 gives 10.
                    if (!"305".equals(code) && !"309".equals(code) && !"314".equals(code) && !"399".equals(code) && !"404".equals(code)
                            && !"405".equals(code) && !"406".equals(code)) {
                        if (!"306".equals(code) && !"313".equals(code) && !"315".equals(code)) {
                            if (!"307".equals(code) && !"316".equals(code)) {
                                if (!"308".equals(code) && !"310".equals(code) && !"311".equals(code) && !"312".equals(code)
                                        && !"317".equals(code) && !"318".equals(code)) {
                                    // The explicit code lists above take precedence over these
                                    // helper checks, so a code listed there keeps its fixed score
                                    // whatever the helpers report.
                                    if (WeatherTextUtils.isFavorableCode(code)) {
                                        return 75;
                                    }
                                    if (WeatherTextUtils.isUnfavorableCode(code)) {
                                        return 40;
                                    }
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
                                            if (!"900".equals(code) && !"901".equals(code)) {
                                                if (!"201".equals(code) && !"202".equals(code) && !"203".equals(code)
                                                        && !"204".equals(code)) {
                                                    // Any code not matched anywhere above ends here with
                                                    // 20.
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
            if (!TextUtils.isEmpty(wind)) {
                if ("微风".equals(wind)) {
                    return 0;
                }
                if (wind.contains("-")) {
                    // Unlike parseWindLevel this uses Integer.parseInt directly, so "3.5" or "-"
                    // fall through to 0 instead of being truncated.
                    return Integer.parseInt(wind.split("-")[1]);
                }
                return Integer.parseInt(wind);
            }
        } catch (Exception ignored) {}
        return 0;
    }

    public static boolean isClearBeforeRain(String todayCode, String nextCode) {
        return WeatherTextUtils.isClearOrCloudyCode(todayCode) && WeatherTextUtils.isStrongRainCode(nextCode);
    }

    public static String getFishingAdvice(int score) {
        // The bands are under 30, 30..39, 40..49, 50..59, 60..79 and 80 or more.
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

    public static float adjustScore(float value, int offset) {
        // For example, value 40 with offset 0 gives 70 * 1.136 = 79.52.
        return (value + offset + 30.0F) * 1.136F;
    }

    /**
     * Levels rise to a peak of 18 at 23 and then fall again. Values 5..10 give value - 2, values
     * 16..22 give value - 5, and values 27..33 give 40 - value, so 33 gives 7 and then 34 drops to
     * 3.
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

    public static String describeWind(int level){
        String temp = "";
        // Every int falls into one branch, so the result is never empty. Each text starts with a
        // full-width comma so it can be appended to another sentence.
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
