/*
 * Turns weather inputs into a fishing score, its rating text, a water-temperature level and a
 * reminder sentence, packed into a FishingIndex. The public getFishingIndex runs a fixed pipeline.
 * Air temperature plus offset becomes a water level, and that level becomes a water score.
 * Pressure becomes a pressure score, and the two scores are combined, adjusted for today's and the
 * next weather, clamped below at 16 and mapped to a rating. The reminder is built separately from
 * temperature, weather and wind, and every helper is static and keeps no state.
 */
package com.lu.ashionweather.utils;

import android.text.TextUtils;

import com.lu.ashionweather.view.fishing.FishingIndex;

public class FishingIndexUtil {

    /**
     * Demo run with sample inputs. Water temperature 21 gives level 11 and water score 9, and
     * pressure 921 scores -40. (-40 + 9 + 30) × 1.136 = -1.136, so whatever the weather
     * adjustment, the result is clamped to 16.
     */
    public static void main(String []args){
        FishingIndex index=getFishingIndex("921","15","6","101","","");
        System.out.println(index);
    }



    public static FishingIndex getFishingIndex(String pressure, String temp, String temp_offset, String weather, String weatherNext, String wind) {
        // Null or non-numeric pressure, temp or offset makes the parse in getWaterTemp or
        // getPresScore throw, and the method then returns null instead of a partial result.
        try {
            int waterTemp=getWaterTemp(temp,temp_offset);//获取水体温度
            int waterScope=getWaterScoper(waterTemp);//获取水体环境积分
            float presScore=getPresScore(pressure);//获取压力的分值
            int fishingIndex=getFishingIndex(presScore,waterScope,weather,weatherNext);//获取钓鱼指数分值
            String fishingDesc=getFishingDesc(fishingIndex);//获取钓鱼描述信息
            String reminder=getFishingReminder(temp,wind,weather);//获取钓鱼建议

            FishingIndex fishingIndex1=new FishingIndex();
            fishingIndex1.setFishingDesc(fishingDesc);
            fishingIndex1.setFishingIndex(fishingIndex);
            fishingIndex1.setWaterTemp(waterTemp);
            fishingIndex1.setReminder(reminder);
            return fishingIndex1;
        }catch (Exception e){}
        return null;
    }

    /**
     * Severe conditions return a single stop sentence first, and a temperature of 43 or more wins
     * over any weather. Otherwise the text is the temperature phrase, then the weather phrase,
     * then the wind phrase, then the reminder if it is non-empty.
     */
    private static String getFishingReminder(String temp, String wind, String weather) {

        int tempInt=getIntValue(temp);
        if(tempInt >= 43){
            return "温度过高，不宜外出钓鱼";
        }else if(WeatherUtils.isHeavyRain(weather)){
            return "大雨天气，不宜外出钓鱼";
        }else if (WeatherUtils.isThunderShower(weather)){
            return "雷阵雨天气，不宜外出钓鱼";
        }else if(WeatherUtils.isModerSnow(weather)){
            return "中雪天气，不宜外出钓鱼";
        }else if(WeatherUtils.isHeavySnow(weather)){
            return "大雪天气，不宜外出钓鱼";
        }
        StringBuffer buffer=new StringBuffer();
        // The default reminder is the heat one, kept for the 30 to 42 bands; the cold, suitable
        // and weather branches below overwrite it.
        String reminder="，注意防暑降温";
        if(tempInt < 0){
            buffer.append("温度低，水体寒冷");
            reminder="，注意防寒保暖";
        }else if(tempInt > 11 && tempInt <= 29){
            buffer.append("温度适宜");
            reminder="";
        }else if(tempInt > 29 && tempInt <= 35){
            buffer.append("温度高");
        }else if(tempInt > 35 && tempInt <= 43){
            buffer.append("温度过高");
        }else {
            buffer.append("温度较低");
            reminder="，注意防寒保暖";
        }
        int windLevel=getWindLevel(wind);
        if(WeatherUtils.isSunnyDay(weather)){
            buffer.append("，天气晴朗");
        }else if(WeatherUtils.isCloudyDay(weather)){
            buffer.append("，天气良好");
        }else if(WeatherUtils.isOvercastDay(weather)){
            if(windLevel <= 2){
                buffer.append("，阴天水中含氧量低，宜选通风处");
            }else {
                buffer.append("，阴天");
            }
        }else if(WeatherUtils.isLightRain(weather)){
            reminder="，注意防雨";
            buffer.append("，雨天水中含氧量增多");
        }else if(WeatherUtils.isModerRain(weather)){
            reminder="，注意防雨";
            buffer.append("，中雨天漂向难以观察");
        }else if(WeatherUtils.isLightSnow(weather)){
            reminder="，注意防雪";
            buffer.append("，天气差");
        }else if(WeatherUtils.isFogDay(weather)){
            reminder="，注意出行安全";
            buffer.append("，雾天能见度较低");
        }else if(WeatherUtils.isSmogDay(weather)){
            // Smog changes only the reminder and adds no weather phrase.
            reminder="，雾霾天注意戴口罩";
        }
        buffer.append(getWindNot(windLevel));
        if(!TextUtils.isEmpty(reminder)){
            buffer.append(reminder);
        }
        return buffer.toString();

    }

    /**
     * Truncates toward zero, so 12.9 gives 12 and -0.5 gives 0. Empty or unparsable text also
     * gives 0, which lands in the 0 to 11 band.
     */
    private static int getIntValue(String temp) {
        try {
            if(!TextUtils.isEmpty(temp)){
                float v=Float.parseFloat(temp);
                return (int)v;
            }
        }catch (Exception e){}

        return 0;
    }

    /**
     * A range such as 3-4 yields its upper end, 4, and a plain number is parsed as is. The named
     * calm-wind literal, empty text and bad text all give 0.
     */
    private static int getWindLevel(String wind) {
        try {
            if(!TextUtils.isEmpty(wind)){
                if("微风".equals(wind)){
                    return 0;
                }else if(wind.contains("-")){
                    String levelStr= wind.split("-")[1];
                    return Integer.parseInt(levelStr);
                }else {
                    return Integer.parseInt(wind);
                }
            }
        }catch (Exception e){}
        return 0;
    }

    private static int getFishingIndex(float presScore, int waterScope, String weather, String weatherNext) {

        // Only a lower bound of 16 is applied; the top case, (40 + 18 + 30) × 1.136 + 10, rounds
        // to 110.
        int index=Math.round(getFishingIndexScope(presScore,waterScope,weather,weatherNext));
        if(index < 16){
            return 16;
        }
        return index;
    }

    private static float getFishingIndexScope(float presScore, int waterScope, String weather, String weatherNext) {
        float tempScope=getFishingIndex(presScore,waterScope);

        // The checks are exclusive and ordered. Rain today subtracts 10 and skips the rest, sunny
        // or cloudy weather before rain adds 10, and fog subtracts 5 only if neither applied.
        if(WeatherUtils.isRainDay(weather)){
            return tempScope - 10f;
        }

        if(isAddScope(weather,weatherNext)){
            return tempScope + 10f;
        }

        if(WeatherUtils.isFoggyDay(weather)){
            return tempScope - 5f;
        }
        return tempScope;
    }


    private static boolean isAddScope(String weather, String weatherNext) {

        if(WeatherUtils.isSunnyDayOrCloudy(weather) && WeatherUtils.isRainDay(weatherNext)){
            return true;
        }
        return false;
    }

    private static int getWaterTemp(String temp, String temp_offset) {

        // Each value is truncated before adding, so 15.7 and 6.6 give 15 + 6 = 21.
        int result= (int) Float.parseFloat(temp) + (int) Float.parseFloat(temp_offset);
        int water=0;
        if(result <= -10){
            water = 0;
        }else if(result <= -7){
            water = 1;
        }else if(result <= -5){
            water = 2;
        }else if(result <= -2){
            water = 3;
        }else if(result <= 0){
            water = 4;
        }else if(result <= 4){
            water = 5;
        }else if(result <= 8){
            water = 6;
        }else if(result <= 35){
            // Rises one level per 3 degrees, rounding up. 21 gives 13 / 3 = 4, plus 6, plus 1 for
            // the remainder, so 11; 35 gives 15, next to the 16 of the following band.
            water =(result - 8)/3 + 6 + (((result - 8) % 3 > 0 )?1:0);
        }else if(result <= 39){
            water = 16;
        }else if(result <= 44){
            water = 17;
        }else if(result <= 49){
            water = 18;
        }else if(result <= 51){
            water = 19;
        }else if(result <= 54){
            water = 20;
        }else if(result <= 56){
            water = 21;
        }else if(result <= 58){
            water = 22;
        }else if(result <= 61){
            water = result - 36;
        }else if(result <= 89){
            // One level per 2 degrees, rounding up: 62 gives 26 and 89 gives 39, just below the
            // cap of 40.
            water = (result - 61)/2 + 25 + (((result - 61) % 2 > 0 )?1 : 0);
        }else {
            water = 40;
        }

        return water;
    }

    private static float getPresScore(String pressure) {
        // Piecewise linear and continuous: -40 at 950 or below, -20 at 970, 0 at 980, 10 at 990
        // and 40 above 1050. For example, 1010 gives 20 × 0.5 + 10 = 20.
        int currentPres= (int) Float.parseFloat(pressure);
        if(currentPres <= 950)
            return -40f;
        if(currentPres <= 970)
            return (currentPres - 950) - 40f;
        if(currentPres <= 980)
            return (currentPres - 970) * 2f - 20f;
        if(currentPres <= 990)
            return (currentPres - 980) * 1f ;
        if(currentPres <= 1050)
            return (currentPres - 990) * 0.5f + 10f;
        return 40f;
    }

    private static String getFishingDesc(int fishingIndex) {
        if(fishingIndex < 30)
            return "非常不适宜钓鱼";
        if(fishingIndex < 40)
            return "不适宜钓鱼";
        if(fishingIndex < 50)
            return "较不适宜钓鱼";
        if(fishingIndex < 60)
            return "较适宜钓鱼";
        if(fishingIndex < 80)
            return "适宜钓鱼";
        return "非常适宜钓鱼";
    }

    private static float getFishingIndex(float presScore, int waterScore) {

        // Adds a 30 offset to both scores and scales by 1.136, so the strongest inputs, 40 and 18,
        // give about 99.97.
        return (presScore + waterScore + 30f) * 1.136f;
    }


    private static int getWaterScoper(int waterTemp) {
        // The score peaks at 18 for level 23 and falls on both sides: 5 gives 3, 16 gives 11, 27
        // gives 13, 28 gives 12, 33 gives 7, and 35 and above give 1.
        int scope=0;
        if(waterTemp <= 4)
            scope=1;
        else if(waterTemp <= 10)
            scope=waterTemp - 5 + 3;
        else if(waterTemp <= 12)
            scope=9;
        else if(waterTemp <= 15)
            scope=10;
        else  if(waterTemp <= 22)
            scope=waterTemp - 16 + 11;
        else if(waterTemp < 24)
            scope=18;
        else if(waterTemp < 26)
            scope=16;
        else if(waterTemp < 27)
            scope=14;
        else if(waterTemp < 34)
            scope=12 - (waterTemp - 28);
        else if(waterTemp < 35)
            scope=3;
        else
            scope=1;

        return scope;
    }

    /**
     * Bands by level: 2 or less is calm, then 3 to 4, then 5 to 6, and 7 or above discourages
     * fishing. Wind that fails to parse reads as 0 and so counts as calm.
     */
    private static String getWindNot(int windLevel) {
        if(windLevel <= 2)
            return "，风力小";
        else  if(windLevel <= 4)
            return "，有风，水中含氧量高";
        else if(windLevel <= 6)
            return  "，风力较强，容易影响浮漂信号，宜选防风漂或大号浮漂，可将钓点选在风尾处";
        else if(windLevel >= 7)
            return "，风力太强，不宜外出钓鱼";
        return "";
    }
}
