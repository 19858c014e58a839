package app.weather.ui;

import android.text.TextUtils;

public class FishingAdvisor {

    public static String buildFishingAdvice(String temp, String wind, String code) {
        int parseNumber = parseNumber(temp);
        // At 43 or above this returns before any weather-code check, so heat outranks rain,
        // thunder and snow.
        if (parseNumber >= 43) {
            return "温度过高，不宜外出钓鱼";
        }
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
        // Default suffix for 30 and up; temperature bands may clear it and weather branches may
        // replace it, last write wins. For example, 20 with light rain ends with "，注意防雨".
        String str = "，注意防暑降温";
        if (parseNumber < 0) {
            stringBuffer.append("温度低，水体寒冷");
            str = "，注意防寒保暖";
        } else if (parseNumber <= 11) {
            stringBuffer.append("温度较低");
            str = "，注意防寒保暖";
        } else if (parseNumber <= 29) {
            stringBuffer.append("温度适宜");
            str = "";
        } else if (parseNumber <= 35) {
            stringBuffer.append("温度高");
        } else {
            stringBuffer.append("温度过高");
        }
        int parseWindMax = parseWindMax(wind);
        if (WeatherTextUtils.isSunnyCode(code)) {
            stringBuffer.append("，天气晴朗");
        } else if (WeatherTextUtils.isCloudyCode(code)) {
            stringBuffer.append("，天气良好");
        } else if (WeatherTextUtils.isOvercastCode(code)) {
            // Wind at or below 2 adds the low-oxygen hint.
            if (parseWindMax <= 2) {
                stringBuffer.append("，阴天水中含氧量低，宜选通风处");
            } else {
                stringBuffer.append("，阴天");
            }
        } else if (WeatherTextUtils.isLightRainCode(code)) {
            stringBuffer.append("，雨天水中含氧量增多");
            str = "，注意防雨";
        } else if (WeatherTextUtils.isStormRainCode(code)) {
            stringBuffer.append("，中雨天漂向难以观察");
            str = "，注意防雨";
        } else if (WeatherTextUtils.isSnowCode(code)) {
            stringBuffer.append("，天气差");
            str = "，注意防雪";
        } else if (WeatherTextUtils.isFogOrHazeCode(code)) {
            stringBuffer.append("，雾天能见度较低");
            str = "，注意出行安全";
        } else if (WeatherTextUtils.isHazeCode(code)) {
            str = "，雾霾天注意戴口罩";
        }
        stringBuffer.append(getWindAdvice(parseWindMax));
        // Empty for 12 to 29 unless a weather branch set a suffix.
        if (!TextUtils.isEmpty(str)) {
            stringBuffer.append(str);
        }
        return stringBuffer.toString();
    }
}
