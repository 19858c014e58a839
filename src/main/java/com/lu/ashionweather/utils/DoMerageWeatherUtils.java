/*
 * Turns a weather alert type and color into a short list of prevention advice, and splits a CaiYun
 * alert code into the type and color words that this lookup understands.
 * getPreventionGuideEntityList matches the Chinese type text, such as "暴雨" or "台风", and passes the
 * color to one private builder per type. Each builder checks the color and returns a new list of
 * PreventionGuideEntity items, or null when the color has no advice. The two CaiYun helpers read
 * the first two characters of the code as the type and the rest as the level, so their results can
 * go straight into the lookup. There are no fields; every method is static and builds its result
 * on each call.
 */
package com.lu.ashionweather.utils;

import android.text.TextUtils;

import com.lu.ashionweather.bean.CaiYunWeatherBean;
import com.lu.ashionweather.bean.heweather.PreventionGuide;
import com.lu.ashionweather.bean.heweather.PreventionGuideEntity;

import java.util.ArrayList;

/**
 * Holds only static lookups, so nothing has to be created or set up before a call.
 */
public class DoMerageWeatherUtils {
    /*
     *获取天气预警防御措施
     **/
    public static ArrayList<PreventionGuideEntity> getPreventionGuideEntityList(String type, String level) {
        //预警类型+预警颜色显示相应的防御措施（和风天气）
        if (("暴雨").equals(type)) {
            // Types are matched by exact String.equals on the Chinese text, with the literal
            // first, so a null type fails every branch and reaches the final null instead of
            // throwing. For example, type "暴雨" with level "蓝色" goes to getRainstormGuide and
            // yields three entries.
            return getRainstormGuide(level);
        } else if (("台风").equals(type)) {
            return getTyphoonGuide(level);
        } else if (("暴雪").equals(type)) {
            return getBlizzardGuide(level);
        } else if (("寒潮").equals(type)||("寒冷").equals(type)) {
            // "寒潮" and "寒冷" share one builder, so a cold alert and a cold-wave alert give the same
            // advice for the same color.
            return getColdWaveGuide(level);
        } else if (("大风").equals(type)) {
            return getGaleGuide(level);
        } else if (("沙尘暴").equals(type)) {
            return getSandstormGuide(level);
        } else if (("高温").equals(type)) {
            return getHighTemperatureGuide(level);
        } else if (("干旱").equals(type)) {
            return getDroughtGuide(level);
        } else if (("雷电").equals(type)) {
            return getThunderGuide(level);
        } else if (("冰雹").equals(type)) {
            return getHailGuide(level);
        } else if (("霜冻").equals(type)) {
            return getFrostGuide(level);
        } else if (("大雾").equals(type)) {
            return getHeavyFogGuide(level);
        } else if (("霾").equals(type)) {
            return getHazeGuide(level);
        } else if (("道路结冰").equals(type)) {
            return getRoadIcingGuide(level);
        } else if (("雷雨大风").equals(type)) {
            return getThunderstormGuide(level);
        } else if (("灰霾").equals(type)) {
            // "灰霾" is a separate type from "霾" above and has its own builder, which only handles
            // yellow.
            return getAshesGuide(level);
        } else if (("空气重污染").equals(type)) {
            return getHeavyAirPollutionGuide(level);
        }
        // An unrecognized type ends here, so callers must check for null; they never get an empty
        // list.
        return null;
    }

    //暴雨预警 (和风天气)
    private static ArrayList<PreventionGuideEntity> getRainstormGuide(String colors) {
        // Blue gets one list, while yellow, orange and red share another. Any other color,
        // including null, returns null, not the empty list created here. The order of the add
        // calls is the order callers receive.
        ArrayList<PreventionGuideEntity> dataList = new ArrayList<>(0);
        // Colors are compared as literal Chinese words: 蓝色 blue, 黄色 yellow, 橙色 orange, 红色 red.
        // These are the same words getCaiyArarmsLevel returns.
        if (("蓝色").equals(colors)) {
            // Each entity takes the label and the value from the same PreventionGuide constant;
            // keep both arguments on one constant when adding advice.
            dataList.add(new PreventionGuideEntity(PreventionGuide.CARRY_RAINGEAR.getLabel(), PreventionGuide.CARRY_RAINGEAR.getValue()));
            dataList.add(new PreventionGuideEntity(PreventionGuide.ATTENTION_ROAD_CONDITIONS.getLabel(), PreventionGuide.ATTENTION_ROAD_CONDITIONS.getValue()));
            dataList.add(new PreventionGuideEntity(PreventionGuide.CAREFUL_FALL.getLabel(), PreventionGuide.CAREFUL_FALL.getValue()));
            // Every matched branch returns right away, so the trailing return is reached only when
            // no color matched.
            return dataList;
        } else if (("黄色").equals(colors) || ("橙色").equals(colors) || ("红色").equals(colors)) {
            dataList.add(new PreventionGuideEntity(PreventionGuide.CARRY_RAINGEAR.getLabel(), PreventionGuide.CARRY_RAINGEAR.getValue()));
            dataList.add(new PreventionGuideEntity(PreventionGuide.CAREFUL_FALL.getLabel(), PreventionGuide.CAREFUL_FALL.getValue()));
            dataList.add(new PreventionGuideEntity(PreventionGuide.CUT_POWER.getLabel(), PreventionGuide.CUT_POWER.getValue()));
            return dataList;
        }
        return null;
    }


    //台风防御 (和风天气)
    private static ArrayList<PreventionGuideEntity> getTyphoonGuide(String colors) {
        // Blue and yellow share one list; orange and red share another that starts with
        // INDOOR_ACTIVITIES. Unmatched colors return null.
        ArrayList<PreventionGuideEntity> dataList = new ArrayList<>(0);
        if (("蓝色").equals(colors) || ("黄色").equals(colors)) {
            dataList.add(new PreventionGuideEntity(PreventionGuide.REINFORCED_DOORS.getLabel(), PreventionGuide.REINFORCED_DOORS.getValue()));
            dataList.add(new PreventionGuideEntity(PreventionGuide.CUT_POWER.getLabel(), PreventionGuide.CUT_POWER.getValue()));
            dataList.add(new PreventionGuideEntity(PreventionGuide.ATTENTION_FIRE.getLabel(), PreventionGuide.ATTENTION_FIRE.getValue()));
            return dataList;
        } else if (("橙色").equals(colors) || ("红色").equals(colors)) {
            dataList.add(new PreventionGuideEntity(PreventionGuide.INDOOR_ACTIVITIES.getLabel(), PreventionGuide.INDOOR_ACTIVITIES.getValue()));
            dataList.add(new PreventionGuideEntity(PreventionGuide.REINFORCED_DOORS.getLabel(), PreventionGuide.REINFORCED_DOORS.getValue()));
            dataList.add(new PreventionGuideEntity(PreventionGuide.AWAY_TREES.getLabel(), PreventionGuide.AWAY_TREES.getValue()));
            return dataList;
        }
        return null;
    }

    //暴雪预警 (和风天气)
    private static ArrayList<PreventionGuideEntity> getBlizzardGuide(String colors) {
        // There are three tiers: blue or yellow, then orange, then red. Orange and red both start
        // with INDOOR_ACTIVITIES. Red drops DRIVE_CAREFULLY and appends TRAFFIC_OUTAGE.
        ArrayList<PreventionGuideEntity> dataList = new ArrayList<>(0);
        if (("蓝色").equals(colors) || ("黄色").equals(colors)) {
            dataList.add(new PreventionGuideEntity(PreventionGuide.ATTENTION_TO_SLIP.getLabel(), PreventionGuide.ATTENTION_TO_SLIP.getValue()));
            dataList.add(new PreventionGuideEntity(PreventionGuide.DRIVE_CAREFULLY.getLabel(), PreventionGuide.DRIVE_CAREFULLY.getValue()));
            dataList.add(new PreventionGuideEntity(PreventionGuide.REINFORCED_SCAFFOLDING.getLabel(), PreventionGuide.REINFORCED_SCAFFOLDING.getValue()));
            return dataList;
        } else if (("橙色").equals(colors)) {
            dataList.add(new PreventionGuideEntity(PreventionGuide.INDOOR_ACTIVITIES.getLabel(), PreventionGuide.INDOOR_ACTIVITIES.getValue()));
            dataList.add(new PreventionGuideEntity(PreventionGuide.DRIVE_CAREFULLY.getLabel(), PreventionGuide.DRIVE_CAREFULLY.getValue()));
            dataList.add(new PreventionGuideEntity(PreventionGuide.REINFORCED_SCAFFOLDING.getLabel(), PreventionGuide.REINFORCED_SCAFFOLDING.getValue()));
            return dataList;
        } else if (("红色").equals(colors)) {
            dataList.add(new PreventionGuideEntity(PreventionGuide.INDOOR_ACTIVITIES.getLabel(), PreventionGuide.INDOOR_ACTIVITIES.getValue()));
            dataList.add(new PreventionGuideEntity(PreventionGuide.REINFORCED_SCAFFOLDING.getLabel(), PreventionGuide.REINFORCED_SCAFFOLDING.getValue()));
            dataList.add(new PreventionGuideEntity(PreventionGuide.TRAFFIC_OUTAGE.getLabel(), PreventionGuide.TRAFFIC_OUTAGE.getValue()));
            return dataList;
        }
        return null;
    }

    //寒冷(寒潮)预警 (和风天气)
    private static ArrayList<PreventionGuideEntity> getColdWaveGuide(String colors) {
        // Both tiers start with KEEP_WARM and end with ATTENTION_WINDPROOF. Only the middle item
        // changes, from ATTENTION_PROTECTION for blue or yellow to ATTENTION_ANTIFREEZE for orange
        // or red.
        ArrayList<PreventionGuideEntity> dataList = new ArrayList<>(0);
        if (("蓝色").equals(colors) || ("黄色").equals(colors)) {
            dataList.add(new PreventionGuideEntity(PreventionGuide.KEEP_WARM.getLabel(), PreventionGuide.KEEP_WARM.getValue()));
            dataList.add(new PreventionGuideEntity(PreventionGuide.ATTENTION_PROTECTION.getLabel(), PreventionGuide.ATTENTION_PROTECTION.getValue()));
            dataList.add(new PreventionGuideEntity(PreventionGuide.ATTENTION_WINDPROOF.getLabel(), PreventionGuide.ATTENTION_WINDPROOF.getValue()));
            return dataList;
        } else if (("橙色").equals(colors) || ("红色").equals(colors)) {
            dataList.add(new PreventionGuideEntity(PreventionGuide.KEEP_WARM.getLabel(), PreventionGuide.KEEP_WARM.getValue()));
            dataList.add(new PreventionGuideEntity(PreventionGuide.ATTENTION_ANTIFREEZE.getLabel(), PreventionGuide.ATTENTION_ANTIFREEZE.getValue()));
            dataList.add(new PreventionGuideEntity(PreventionGuide.ATTENTION_WINDPROOF.getLabel(), PreventionGuide.ATTENTION_WINDPROOF.getValue()));
            return dataList;
        }
        return null;
    }


    //大风预警 (和风天气)
    private static ArrayList<PreventionGuideEntity> getGaleGuide(String colors) {
        // Blue or yellow gives one list; orange or red gives a list that shares none of its three
        // items. Any other color returns null.
        ArrayList<PreventionGuideEntity> dataList = new ArrayList<>(0);
        if (("蓝色").equals(colors) || ("黄色").equals(colors)) {
            dataList.add(new PreventionGuideEntity(PreventionGuide.CLOSE_DOWER.getLabel(),PreventionGuide.CLOSE_DOWER.getValue()));
            dataList.add(new PreventionGuideEntity(PreventionGuide.CAREFUL_FALL.getLabel(),PreventionGuide.CAREFUL_FALL.getValue()));
            dataList.add(new PreventionGuideEntity(PreventionGuide.ATTENTION_FIRE.getLabel(),PreventionGuide.ATTENTION_FIRE.getValue()));
            return dataList;
        } else if (("橙色").equals(colors) || ("红色").equals(colors)) {
            dataList.add(new PreventionGuideEntity(PreventionGuide.INDOOR_ACTIVITIES.getLabel(), PreventionGuide.INDOOR_ACTIVITIES.getValue()));
            dataList.add(new PreventionGuideEntity(PreventionGuide.REINFORCED_DOORS.getLabel(), PreventionGuide.REINFORCED_DOORS.getValue()));
            dataList.add(new PreventionGuideEntity(PreventionGuide.CUT_POWER.getLabel(), PreventionGuide.CUT_POWER.getValue()));
            return dataList;
        }
        return null;
    }

    //沙尘暴预警 (和风天气)
    private static ArrayList<PreventionGuideEntity> getSandstormGuide(String colors) {
        // There is no blue case, so "蓝色" returns null. Yellow and orange share the first list. Red
        // keeps CLOSE_DOWER and adds INDOOR_ACTIVITIES and TRAFFIC_OUTAGE.
        ArrayList<PreventionGuideEntity> dataList = new ArrayList<>(0);
        if (("黄色").equals(colors) || ("橙色").equals(colors)) {
            dataList.add(new PreventionGuideEntity(PreventionGuide.CLOSE_DOWER.getLabel(), PreventionGuide.CLOSE_DOWER.getValue()));
            dataList.add(new PreventionGuideEntity(PreventionGuide.ATTENTION_PROTECTION.getLabel(), PreventionGuide.ATTENTION_PROTECTION.getValue()));
            dataList.add(new PreventionGuideEntity(PreventionGuide.DRIVE_CAREFULLY.getLabel(), PreventionGuide.DRIVE_CAREFULLY.getValue()));
            return dataList;
        } else if (("红色").equals(colors)) {
            dataList.add(new PreventionGuideEntity(PreventionGuide.CLOSE_DOWER.getLabel(), PreventionGuide.CLOSE_DOWER.getValue()));
            dataList.add(new PreventionGuideEntity(PreventionGuide.INDOOR_ACTIVITIES.getLabel(), PreventionGuide.INDOOR_ACTIVITIES.getValue()));
            dataList.add(new PreventionGuideEntity(PreventionGuide.TRAFFIC_OUTAGE.getLabel(), PreventionGuide.TRAFFIC_OUTAGE.getValue()));
            return dataList;
        }
        return null;
    }

    //高温预警 (和风天气)
    private static ArrayList<PreventionGuideEntity> getHighTemperatureGuide(String colors) {
        // Blue, yellow and orange share one list. Red keeps ADD_WATER and HEATSTROKE_PREVENTION,
        // drops ATTENTION_SUN, and appends ATTENTION_FIRE.
        ArrayList<PreventionGuideEntity> dataList = new ArrayList<>(0);
        if (("蓝色").equals(colors) || ("黄色").equals(colors) || ("橙色").equals(colors)) {
            dataList.add(new PreventionGuideEntity(PreventionGuide.ADD_WATER.getLabel(), PreventionGuide.ADD_WATER.getValue()));
            dataList.add(new PreventionGuideEntity(PreventionGuide.ATTENTION_SUN.getLabel(), PreventionGuide.ATTENTION_SUN.getValue()));
            dataList.add(new PreventionGuideEntity(PreventionGuide.HEATSTROKE_PREVENTION.getLabel(), PreventionGuide.HEATSTROKE_PREVENTION.getValue()));
            return dataList;
        } else if (("红色").equals(colors)) {
            dataList.add(new PreventionGuideEntity(PreventionGuide.ADD_WATER.getLabel(), PreventionGuide.ADD_WATER.getValue()));
            dataList.add(new PreventionGuideEntity(PreventionGuide.HEATSTROKE_PREVENTION.getLabel(), PreventionGuide.HEATSTROKE_PREVENTION.getValue()));
            dataList.add(new PreventionGuideEntity(PreventionGuide.ATTENTION_FIRE.getLabel(), PreventionGuide.ATTENTION_FIRE.getValue()));
            return dataList;
        }
        return null;
    }

    //干旱预警 (和风天气)
    private static ArrayList<PreventionGuideEntity> getDroughtGuide(String colors) {
        // Only orange and red give advice. A blue or yellow drought alert returns null, so callers
        // get no list for it.
        ArrayList<PreventionGuideEntity> dataList = new ArrayList<>(0);
        if (("橙色").equals(colors) || ("红色").equals(colors)) {
            dataList.add(new PreventionGuideEntity(PreventionGuide.RESERVE_WATER.getLabel(), PreventionGuide.RESERVE_WATER.getValue()));
            dataList.add(new PreventionGuideEntity(PreventionGuide.RESTRICT_WATER_USE.getLabel(), PreventionGuide.RESTRICT_WATER_USE.getValue()));
            dataList.add(new PreventionGuideEntity(PreventionGuide.ARTIFICIAL_PRECIPITATION.getLabel(), PreventionGuide.ARTIFICIAL_PRECIPITATION.getValue()));
            return dataList;
        }
        return null;
    }

    //雷电预警 (和风天气)
    private static ArrayList<PreventionGuideEntity> getThunderGuide(String colors) {
        // Blue is not handled and returns null. Yellow and orange share one list. Red keeps
        // INDOOR_ACTIVITIES and replaces the other two items with AWAY_WIRES and
        // NO_ELECTRICAL_APPLIANCES.
        ArrayList<PreventionGuideEntity> dataList = new ArrayList<>(0);
        if (("黄色").equals(colors) || ("橙色").equals(colors)) {
            dataList.add(new PreventionGuideEntity(PreventionGuide.INDOOR_ACTIVITIES.getLabel(), PreventionGuide.INDOOR_ACTIVITIES.getValue()));
            dataList.add(new PreventionGuideEntity(PreventionGuide.CLOSE_DOWER.getLabel(), PreventionGuide.CLOSE_DOWER.getValue()));
            dataList.add(new PreventionGuideEntity(PreventionGuide.CUT_POWER.getLabel(), PreventionGuide.CUT_POWER.getValue()));
            return dataList;
        } else if (("红色").equals(colors)) {
            dataList.add(new PreventionGuideEntity(PreventionGuide.INDOOR_ACTIVITIES.getLabel(), PreventionGuide.INDOOR_ACTIVITIES.getValue()));
            dataList.add(new PreventionGuideEntity(PreventionGuide.AWAY_WIRES.getLabel(), PreventionGuide.AWAY_WIRES.getValue()));
            dataList.add(new PreventionGuideEntity(PreventionGuide.NO_ELECTRICAL_APPLIANCES.getLabel(), PreventionGuide.NO_ELECTRICAL_APPLIANCES.getValue()));
            return dataList;
        }
        return null;
    }

    //冰雹预警 (和风天气)
    private static ArrayList<PreventionGuideEntity> getHailGuide(String colors) {
        // Only orange and red match; blue and yellow return null.
        ArrayList<PreventionGuideEntity> dataList = new ArrayList<>(0);
        if (("橙色").equals(colors) || ("红色").equals(colors)) {
            dataList.add(new PreventionGuideEntity(PreventionGuide.INDOOR_ACTIVITIES.getLabel(), PreventionGuide.INDOOR_ACTIVITIES.getValue()));
            dataList.add(new PreventionGuideEntity(PreventionGuide.CAREFUL_FALL.getLabel(), PreventionGuide.CAREFUL_FALL.getValue()));
            dataList.add(new PreventionGuideEntity(PreventionGuide.AWAY_TREES.getLabel(), PreventionGuide.AWAY_TREES.getValue()));
            return dataList;
        }
        return null;
    }

    //霜冻预警 (和风天气)
    private static ArrayList<PreventionGuideEntity> getFrostGuide(String colors) {
        // Blue, yellow and orange share one list, whatever the order of the checks. Red is not
        // listed, so a red frost alert returns null.
        ArrayList<PreventionGuideEntity> dataList = new ArrayList<>(0);
        if (("蓝色").equals(colors) || ("橙色").equals(colors) || ("黄色").equals(colors)) {
            dataList.add(new PreventionGuideEntity(PreventionGuide.KEEP_WARM.getLabel(), PreventionGuide.KEEP_WARM.getValue()));
            dataList.add(new PreventionGuideEntity(PreventionGuide.ATTENTION_ANTIFREEZE.getLabel(), PreventionGuide.ATTENTION_ANTIFREEZE.getValue()));
            dataList.add(new PreventionGuideEntity(PreventionGuide.ATTENTION_PROTECTION.getLabel(), PreventionGuide.ATTENTION_PROTECTION.getValue()));
            return dataList;
        }
        return null;
    }

    //大雾预警 (和风天气)
    private static ArrayList<PreventionGuideEntity> getHeavyFogGuide(String colors) {
        // Only yellow, orange and red match. Every tier ends with ATTENTION_PROTECTION. Red starts
        // with TRAFFIC_OUTAGE instead of DRIVE_CAREFULLY.
        ArrayList<PreventionGuideEntity> dataList = new ArrayList<>(0);
        if (("黄色").equals(colors)) {
            dataList.add(new PreventionGuideEntity(PreventionGuide.CLOSE_DOWER.getLabel(), PreventionGuide.CLOSE_DOWER.getValue()));
            dataList.add(new PreventionGuideEntity(PreventionGuide.DRIVE_CAREFULLY.getLabel(), PreventionGuide.DRIVE_CAREFULLY.getValue()));
            dataList.add(new PreventionGuideEntity(PreventionGuide.ATTENTION_PROTECTION.getLabel(), PreventionGuide.ATTENTION_PROTECTION.getValue()));
            return dataList;
        } else if (("橙色").equals(colors)) {
            dataList.add(new PreventionGuideEntity(PreventionGuide.DRIVE_CAREFULLY.getLabel(), PreventionGuide.DRIVE_CAREFULLY.getValue()));
            dataList.add(new PreventionGuideEntity(PreventionGuide.INDOOR_ACTIVITIES.getLabel(), PreventionGuide.INDOOR_ACTIVITIES.getValue()));
            dataList.add(new PreventionGuideEntity(PreventionGuide.ATTENTION_PROTECTION.getLabel(), PreventionGuide.ATTENTION_PROTECTION.getValue()));
            return dataList;
        } else if (("红色").equals(colors)) {
            dataList.add(new PreventionGuideEntity(PreventionGuide.TRAFFIC_OUTAGE.getLabel(), PreventionGuide.TRAFFIC_OUTAGE.getValue()));
            dataList.add(new PreventionGuideEntity(PreventionGuide.INDOOR_ACTIVITIES.getLabel(), PreventionGuide.INDOOR_ACTIVITIES.getValue()));
            dataList.add(new PreventionGuideEntity(PreventionGuide.ATTENTION_PROTECTION.getLabel(), PreventionGuide.ATTENTION_PROTECTION.getValue()));
            return dataList;
        }
        return null;
    }

    //霾预警 (和风天气)
    private static ArrayList<PreventionGuideEntity> getHazeGuide(String colors) {
        // Yellow, orange and red share a single list; blue returns null.
        ArrayList<PreventionGuideEntity> dataList = new ArrayList<>(0);
        if (("黄色").equals(colors) || ("橙色").equals(colors) || ("红色").equals(colors)) {
            dataList.add(new PreventionGuideEntity(PreventionGuide.CLOSE_DOWER.getLabel(), PreventionGuide.CLOSE_DOWER.getValue()));
            dataList.add(new PreventionGuideEntity(PreventionGuide.ATTENTION_PROTECTION.getLabel(), PreventionGuide.ATTENTION_PROTECTION.getValue()));
            dataList.add(new PreventionGuideEntity(PreventionGuide.DRIVE_CAREFULLY.getLabel(), PreventionGuide.DRIVE_CAREFULLY.getValue()));
            return dataList;
        }
        return null;
    }

    //道路结冰预警 (和风天气)
    private static ArrayList<PreventionGuideEntity> getRoadIcingGuide(String colors) {
        // Yellow or orange gives one list. Red drops ATTENTION_ROAD_CONDITIONS and appends
        // INDOOR_ACTIVITIES. Blue returns null.
        ArrayList<PreventionGuideEntity> dataList = new ArrayList<>(0);
        if (("黄色").equals(colors) || ("橙色").equals(colors)) {
            dataList.add(new PreventionGuideEntity(PreventionGuide.ATTENTION_ROAD_CONDITIONS.getLabel(), PreventionGuide.ATTENTION_ROAD_CONDITIONS.getValue()));
            dataList.add(new PreventionGuideEntity(PreventionGuide.DRIVE_CAREFULLY.getLabel(), PreventionGuide.DRIVE_CAREFULLY.getValue()));
            dataList.add(new PreventionGuideEntity(PreventionGuide.ATTENTION_TO_SLIP.getLabel(), PreventionGuide.ATTENTION_TO_SLIP.getValue()));
            return dataList;
        } else if (("红色").equals(colors)) {
            dataList.add(new PreventionGuideEntity(PreventionGuide.DRIVE_CAREFULLY.getLabel(), PreventionGuide.DRIVE_CAREFULLY.getValue()));
            dataList.add(new PreventionGuideEntity(PreventionGuide.ATTENTION_TO_SLIP.getLabel(), PreventionGuide.ATTENTION_TO_SLIP.getValue()));
            dataList.add(new PreventionGuideEntity(PreventionGuide.INDOOR_ACTIVITIES.getLabel(), PreventionGuide.INDOOR_ACTIVITIES.getValue()));
            return dataList;
        }
        return null;
    }

    //雷雨大风预警 (和风天气)
    private static ArrayList<PreventionGuideEntity> getThunderstormGuide(String colors) {
        // This is the only builder that returns four entries. All three tiers share
        // INDOOR_ACTIVITIES, CUT_POWER and AWAY_TREES in that order. The fourth entry depends on
        // the color: REINFORCED_DOORS for yellow, CLOSE_PHONE for orange, AWAY_WIRES for red. Blue
        // returns null.
        ArrayList<PreventionGuideEntity> dataList = new ArrayList<>(0);
        if (("黄色").equals(colors)) {
            dataList.add(new PreventionGuideEntity(PreventionGuide.INDOOR_ACTIVITIES.getLabel(), PreventionGuide.INDOOR_ACTIVITIES.getValue()));
            dataList.add(new PreventionGuideEntity(PreventionGuide.CUT_POWER.getLabel(), PreventionGuide.CUT_POWER.getValue()));
            dataList.add(new PreventionGuideEntity(PreventionGuide.AWAY_TREES.getLabel(), PreventionGuide.AWAY_TREES.getValue()));
            dataList.add(new PreventionGuideEntity(PreventionGuide.REINFORCED_DOORS.getLabel(), PreventionGuide.REINFORCED_DOORS.getValue()));
            return dataList;
        } else if (("橙色").equals(colors)) {
            dataList.add(new PreventionGuideEntity(PreventionGuide.INDOOR_ACTIVITIES.getLabel(), PreventionGuide.INDOOR_ACTIVITIES.getValue()));
            dataList.add(new PreventionGuideEntity(PreventionGuide.CUT_POWER.getLabel(), PreventionGuide.CUT_POWER.getValue()));
            dataList.add(new PreventionGuideEntity(PreventionGuide.AWAY_TREES.getLabel(), PreventionGuide.AWAY_TREES.getValue()));
            dataList.add(new PreventionGuideEntity(PreventionGuide.CLOSE_PHONE.getLabel(), PreventionGuide.CLOSE_PHONE.getValue()));
            return dataList;
        } else if (("红色").equals(colors)) {
            dataList.add(new PreventionGuideEntity(PreventionGuide.INDOOR_ACTIVITIES.getLabel(), PreventionGuide.INDOOR_ACTIVITIES.getValue()));
            dataList.add(new PreventionGuideEntity(PreventionGuide.CUT_POWER.getLabel(), PreventionGuide.CUT_POWER.getValue()));
            dataList.add(new PreventionGuideEntity(PreventionGuide.AWAY_TREES.getLabel(), PreventionGuide.AWAY_TREES.getValue()));
            dataList.add(new PreventionGuideEntity(PreventionGuide.AWAY_WIRES.getLabel(), PreventionGuide.AWAY_WIRES.getValue()));
            return dataList;
        }
        return null;
    }

    //灰霾预警 (和风天气)
    private static ArrayList<PreventionGuideEntity> getAshesGuide(String colors) {
        // Only yellow is handled. The list is created inside the match, so an unmatched color
        // returns null without allocating a list.
        if (("黄色").equals(colors)) {
            ArrayList<PreventionGuideEntity> dataList = new ArrayList<>(0);
            dataList.add(new PreventionGuideEntity(PreventionGuide.DRIVE_CAREFULLY.getLabel(), PreventionGuide.DRIVE_CAREFULLY.getValue()));
            dataList.add(new PreventionGuideEntity(PreventionGuide.ATTENTION_PROTECTION.getLabel(), PreventionGuide.ATTENTION_PROTECTION.getValue()));
            dataList.add(new PreventionGuideEntity(PreventionGuide.ADD_WATER.getLabel(), PreventionGuide.ADD_WATER.getValue()));
            return dataList;
        }
        return null;
    }

    //空气重污染 (和风天气)
    private static ArrayList<PreventionGuideEntity> getHeavyAirPollutionGuide(String colors) {
        // All four colors share one list. Any other string, including null or empty, returns null.
        if (("蓝色").equals(colors) || ("黄色").equals(colors) || ("橙色").equals(colors) || ("红色").equals(colors)) {
            ArrayList<PreventionGuideEntity> dataList = new ArrayList<>(0);
            dataList.add(new PreventionGuideEntity(PreventionGuide.CLOSE_DOWER.getLabel(), PreventionGuide.CLOSE_DOWER.getValue()));
            dataList.add(new PreventionGuideEntity(PreventionGuide.ATTENTION_PROTECTION.getLabel(), PreventionGuide.ATTENTION_PROTECTION.getValue()));
            dataList.add(new PreventionGuideEntity(PreventionGuide.DRIVE_CAREFULLY.getLabel(), PreventionGuide.DRIVE_CAREFULLY.getValue()));
            return dataList;
        }
        return null;
    }

    public static void getAlarmsInfoList(){

    }

    /*
     *获取彩云天气 风险灾害类型
     **/
    public static String getCaiyArarmsType(CaiYunWeatherBean.ResultBean.AlertBean.AlertContentBean contentBean) {
        // A null bean, or a null or empty code, gives "" instead of null, unlike the guide lookup,
        // which returns null.
        if (contentBean != null) {
            String alamTypeLevel = contentBean.getCode();
            if (TextUtils.isEmpty(alamTypeLevel)) {
                return "";
            }
            // The first two characters select the type, so a non-empty code is expected to be at
            // least two characters long. For example, "0203" gives "02", which maps below to "暴雨".
            // A prefix outside 01 to 16 falls through to "".
            String alarmType = alamTypeLevel.substring(0, 2);
            if (("01").equals(alarmType)) {
                return "台风";
            } else if (("02").equals(alarmType)) {
                return "暴雨";
            } else if (("03").equals(alarmType)) {
                return "暴雪";
            } else if (("04").equals(alarmType)) {
                return "寒潮";
            } else if (("05").equals(alarmType)) {
                return "大风";
            } else if (("06").equals(alarmType)) {
                return "沙尘暴";
            } else if (("07").equals(alarmType)) {
                return "高温";
            } else if (("08").equals(alarmType)) {
                return "干旱";
            } else if (("09").equals(alarmType)) {
                return "雷电";
            } else if (("10").equals(alarmType)) {
                return "冰雹";
            } else if (("11").equals(alarmType)) {
                return "霜冻";
            } else if (("12").equals(alarmType)) {
                return "大雾";
            } else if (("13").equals(alarmType)) {
                return "霾";
            } else if (("14").equals(alarmType)) {
                return "道路结冰";
            } else if (("15").equals(alarmType)) {
                // "森林火灾" has no branch in getPreventionGuideEntityList, so passing it there
                // returns null.
                return "森林火灾";
            } else if (("16").equals(alarmType)) {
                return "雷雨大风";
            }
        }
        return "";
    }

    /*
     *获取彩云天气 风险灾害等级
     **/
    public static String getCaiyArarmsLevel(CaiYunWeatherBean.ResultBean.AlertBean.AlertContentBean contentBean) {
        if (contentBean != null) {
            String alamTypeLevel = contentBean.getCode();
            if (TextUtils.isEmpty(alamTypeLevel)) {
                return "";
            }
            // Everything after the first two characters is the level. "0203" gives "03" and
            // returns "橙色". A bare two-character code leaves "" here, and a longer rest such as
            // "031" matches nothing; both return "".
            String alarmType = alamTypeLevel.substring(2);
            // Levels 01 to 04 map in rising order to blue, yellow, orange and red.
            if (("01").equals(alarmType)) {
                return "蓝色";
            } else if (("02").equals(alarmType)) {
                return "黄色";
            } else if (("03").equals(alarmType)) {
                return "橙色";
            } else if (("04").equals(alarmType)) {
                return "红色";
            }
        }
        return "";
    }

}
