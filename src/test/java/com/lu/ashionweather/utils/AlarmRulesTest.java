/*
 * Checks two alarm rules. AlarmsComparator orders alarms by how dangerous their type is, and
 * AlarmsUtils picks a background drawable from the alarm's level colour. WeatherConverter takes
 * the level colour out of an alarm title. Alarms are built with only a type and a level set.
 */
package com.lu.ashionweather.utils;

import com.lu.ashionweather.R;
import com.lu.ashionweather.bean.heweather.AlarmsInfo;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import app.weather.convert.WeatherConverter;

import static org.junit.Assert.assertEquals;

/** Alarm ordering (most dangerous first) and the colour a level gets. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "zh-rCN")
public class AlarmRulesTest {

    @Test
    public void alarmsSortByDangerOfTheirType() {
        List<AlarmsInfo> alarms = new ArrayList<>();
        // The types go in an order unlike the expected one, and all share the blue level, so only
        // the type can decide the sort.
        for (String type : new String[]{"森林火险", "大风", "雷电", "台风", "暴雨"}) {
            alarms.add(alarm(type, "蓝色"));
        }
        Collections.sort(alarms, new AlarmsComparator());
        List<String> types = new ArrayList<>();
        for (AlarmsInfo alarm : alarms) {
            types.add(alarm.getType());
        }
        assertEquals(Arrays.asList("台风", "暴雨", "雷电", "大风", "森林火险"), types);
    }

    @Test
    public void eachLevelGetsItsColourAndAnUnknownOneGrey() {
        assertEquals(R.drawable.alarms_small_blue, AlarmsUtils.getAlarmsBgByWeather(alarm("大风", "蓝色")));
        assertEquals(R.drawable.alarms_small_yellow, AlarmsUtils.getAlarmsBgByWeather(alarm("雷电", "黄色")));
        assertEquals(R.drawable.alarms_small_orange, AlarmsUtils.getAlarmsBgByWeather(alarm("暴雨", "橙色")));
        assertEquals(R.drawable.alarms_small_red, AlarmsUtils.getAlarmsBgByWeather(alarm("台风", "红色")));
        // White is not a known level, so even a typhoon alarm gets the grey background.
        assertEquals(R.drawable.alarms_small_gray, AlarmsUtils.getAlarmsBgByWeather(alarm("台风", "白色")));

        // The colour word is picked out of a full alarm title; for example 暴雨橙色预警 gives 橙色.
        assertEquals("橙色", WeatherConverter.toAlarmLevel("暴雨橙色预警"));
        // A title with no colour word, such as a lifting notice, yields an empty string rather
        // than null.
        assertEquals("", WeatherConverter.toAlarmLevel("解除"));
    }

    /**
     * Only type and level are filled in, since the comparator and the drawable lookup are checked
     * on just these fields.
     */
    private static AlarmsInfo alarm(String type, String level) {
        AlarmsInfo alarm = new AlarmsInfo();
        alarm.setType(type);
        alarm.setLevel(level);
        return alarm;
    }
}
