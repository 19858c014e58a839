/*
 * Turns a weather alert into a short list of prevention tips. getWarningColor and getAlertTypeName
 * each read the alert's code string: the level comes from the characters after the first two, and
 * the type comes from the first two. Each is translated to a Chinese color or hazard name.
 * getPreventionGuides matches the hazard name to one per-hazard method, which matches the color
 * name and returns a new list of PreventionGuideEntity objects built from PreventionGuide
 * constants. No state is shared, so calls can come in any order, but the type and color strings
 * must match exactly between the decoders and the lookups.
 */
package app.weather.ui;

import android.text.TextUtils;

import com.lu.ashionweather.bean.CaiYunWeatherBean;
import com.lu.ashionweather.bean.heweather.PreventionGuide;
import com.lu.ashionweather.bean.heweather.PreventionGuideEntity;

import java.util.ArrayList;

/**
 * Holds only static lookups, with no fields and no instances. A null from any guide method means
 * there are no tips for that type and color pair. Every non-null result is a freshly built list of
 * three or four entries that the caller owns.
 */
public class PreventionGuideProvider {

    /**
     * Only the yellow level ("黄色") has tips for this hazard, and every other color, including "",
     * returns null. Unlike most guide methods here, the list is created inside the matching
     * branch, so nothing is allocated when the color does not match.
     */
    public static ArrayList<PreventionGuideEntity> getGrayHazeGuides(String warningColor) {
        // The literal is the receiver of equals, so a null warningColor is a plain non-match
        // rather than a NullPointerException. The same pattern holds in every comparison in this
        // class.
        if ("黄色".equals(warningColor)) {
            ArrayList<PreventionGuideEntity> list;
            list = new ArrayList<>(0);
            PreventionGuide p1 = PreventionGuide.DRIVE_CAREFULLY;
            // Each entity takes the label and value from the enum constant. The list order is
            // exactly the order in which these adds run.
            list.add(new PreventionGuideEntity(p1.getLabel(), p1.getValue()));
            PreventionGuide p2 = PreventionGuide.ATTENTION_PROTECTION;
            list.add(new PreventionGuideEntity(p2.getLabel(), p2.getValue()));
            PreventionGuide p3 = PreventionGuide.ADD_WATER;
            list.add(new PreventionGuideEntity(p3.getLabel(), p3.getValue()));
            return list;
        }
        // Callers must null-check the result, because a non-match yields null, not an empty list.
        return null;
    }

    /**
     * Has three color tiers. Blue and yellow share one list, and orange swaps ATTENTION_TO_SLIP
     * for INDOOR_ACTIVITIES. Red keeps INDOOR_ACTIVITIES and REINFORCED_SCAFFOLDING, drops
     * DRIVE_CAREFULLY and ends with TRAFFIC_OUTAGE.
     */
    public static ArrayList<PreventionGuideEntity> getSnowstormGuides(String warningColor) {
        // The list is built before any color check, so an unmatched color discards this empty list
        // and returns null instead. A capacity of 0 only sets the starting array size, and the
        // backing array grows on the first add.
        ArrayList<PreventionGuideEntity> list = new ArrayList<>(0);
        if ("蓝色".equals(warningColor) || "黄色".equals(warningColor)) {
            PreventionGuide p1 = PreventionGuide.ATTENTION_TO_SLIP;
            list.add(new PreventionGuideEntity(p1.getLabel(), p1.getValue()));
            PreventionGuide p2 = PreventionGuide.DRIVE_CAREFULLY;
            list.add(new PreventionGuideEntity(p2.getLabel(), p2.getValue()));
            PreventionGuide p3 = PreventionGuide.REINFORCED_SCAFFOLDING;
            list.add(new PreventionGuideEntity(p3.getLabel(), p3.getValue()));
            return list;
        } else if ("橙色".equals(warningColor)) {
            PreventionGuide p1 = PreventionGuide.INDOOR_ACTIVITIES;
            list.add(new PreventionGuideEntity(p1.getLabel(), p1.getValue()));
            PreventionGuide p2 = PreventionGuide.DRIVE_CAREFULLY;
            list.add(new PreventionGuideEntity(p2.getLabel(), p2.getValue()));
            PreventionGuide p3 = PreventionGuide.REINFORCED_SCAFFOLDING;
            list.add(new PreventionGuideEntity(p3.getLabel(), p3.getValue()));
            return list;
        } else if ("红色".equals(warningColor)) {
            PreventionGuide p1 = PreventionGuide.INDOOR_ACTIVITIES;
            list.add(new PreventionGuideEntity(p1.getLabel(), p1.getValue()));
            PreventionGuide p2 = PreventionGuide.REINFORCED_SCAFFOLDING;
            list.add(new PreventionGuideEntity(p2.getLabel(), p2.getValue()));
            PreventionGuide p3 = PreventionGuide.TRAFFIC_OUTAGE;
            list.add(new PreventionGuideEntity(p3.getLabel(), p3.getValue()));
            return list;
        }
        return null;
    }

    /**
     * Maps the level part of the alert code to a color name: for example, code "0303" leaves "03"
     * and returns "橙色". A null bean, a null or empty code, or any other remainder returns "". No
     * guide method matches "", so a later lookup with it returns null. A non-empty code must have
     * at least two characters, since substring(2) throws StringIndexOutOfBoundsException on a
     * one-character code.
     */
    public static String getWarningColor(CaiYunWeatherBean.ResultBean.AlertBean.AlertContentBean alertContentBean) {
        if (alertContentBean != null) {
            String code = alertContentBean.getCode();
            // TextUtils.isEmpty treats null and "" alike, so both return "" before substring is
            // reached.
            if (TextUtils.isEmpty(code)) {
                return "";
            }
            // Alert codes carry the warning level after the two-digit type
            String warningLevel = code.substring(2);
            // The whole remainder is compared, not just two characters. A two-character code
            // leaves "" and a five-character code such as "03031" leaves "031", and both fall
            // through to the empty string.
            if ("01".equals(warningLevel)) {
                return "蓝色";
            } else if ("02".equals(warningLevel)) {
                return "黄色";
            } else if ("03".equals(warningLevel)) {
                return "橙色";
            } else if ("04".equals(warningLevel)) {
                return "红色";
            }
        }
        return "";
    }

    /**
     * Maps the two-character type prefix to a hazard name: for example, "1002" gives "10" and
     * returns "冰雹". A null bean, a null or empty code, or a prefix outside "01" to "16" returns
     * "". A one-character code makes substring(0, 2) throw StringIndexOutOfBoundsException.
     */
    public static String getAlertTypeName(CaiYunWeatherBean.ResultBean.AlertBean.AlertContentBean alertContentBean) {
        if (alertContentBean != null) {
            String code = alertContentBean.getCode();
            if (TextUtils.isEmpty(code)) {
                return "";
            }
            // The first two digits of the alert code identify the alert type
            String warningType = code.substring(0, 2);
            // The names returned here are the strings getPreventionGuides compares against. The
            // exception is "森林火灾", which has no branch there and so leads to a null guide list.
            if ("01".equals(warningType)) {
                return "台风";
            } else if ("02".equals(warningType)) {
                return "暴雨";
            } else if ("03".equals(warningType)) {
                return "暴雪";
            } else if ("04".equals(warningType)) {
                return "寒潮";
            } else if ("05".equals(warningType)) {
                return "大风";
            } else if ("06".equals(warningType)) {
                return "沙尘暴";
            } else if ("07".equals(warningType)) {
                return "高温";
            } else if ("08".equals(warningType)) {
                return "干旱";
            } else if ("09".equals(warningType)) {
                return "雷电";
            } else if ("10".equals(warningType)) {
                return "冰雹";
            } else if ("11".equals(warningType)) {
                return "霜冻";
            } else if ("12".equals(warningType)) {
                return "大雾";
            } else if ("13".equals(warningType)) {
                return "霾";
            } else if ("14".equals(warningType)) {
                return "道路结冰";
            } else if ("15".equals(warningType)) {
                return "森林火灾";
            } else if ("16".equals(warningType)) {
                return "雷雨大风";
            }
        }
        return "";
    }


    /**
     * Reached from getPreventionGuides for both "寒潮" and "寒冷". Blue and yellow get KEEP_WARM,
     * ATTENTION_PROTECTION and ATTENTION_WINDPROOF. Orange and red replace only the middle entry
     * with ATTENTION_ANTIFREEZE, keeping the other two in the same slots.
     */
    public static ArrayList<PreventionGuideEntity> getColdWaveGuides(String warningColor) {
        ArrayList<PreventionGuideEntity> list = new ArrayList<>(0);
        if ("蓝色".equals(warningColor) || "黄色".equals(warningColor)) {
            PreventionGuide p1 = PreventionGuide.KEEP_WARM;
            list.add(new PreventionGuideEntity(p1.getLabel(), p1.getValue()));
            PreventionGuide p2 = PreventionGuide.ATTENTION_PROTECTION;
            list.add(new PreventionGuideEntity(p2.getLabel(), p2.getValue()));
            PreventionGuide p3 = PreventionGuide.ATTENTION_WINDPROOF;
            list.add(new PreventionGuideEntity(p3.getLabel(), p3.getValue()));
            return list;
        } else if ("橙色".equals(warningColor) || "红色".equals(warningColor)) {
            PreventionGuide p1 = PreventionGuide.KEEP_WARM;
            list.add(new PreventionGuideEntity(p1.getLabel(), p1.getValue()));
            PreventionGuide p2 = PreventionGuide.ATTENTION_ANTIFREEZE;
            list.add(new PreventionGuideEntity(p2.getLabel(), p2.getValue()));
            PreventionGuide p3 = PreventionGuide.ATTENTION_WINDPROOF;
            list.add(new PreventionGuideEntity(p3.getLabel(), p3.getValue()));
            return list;
        }
        return null;
    }

    /**
     * Only orange and red have tips. Blue and yellow return null even though getWarningColor can
     * produce them.
     */
    public static ArrayList<PreventionGuideEntity> getDroughtGuides(String warningColor) {
        ArrayList<PreventionGuideEntity> list = new ArrayList<>(0);
        if ("橙色".equals(warningColor) || "红色".equals(warningColor)) {
            PreventionGuide p1 = PreventionGuide.RESERVE_WATER;
            list.add(new PreventionGuideEntity(p1.getLabel(), p1.getValue()));
            PreventionGuide p2 = PreventionGuide.RESTRICT_WATER_USE;
            list.add(new PreventionGuideEntity(p2.getLabel(), p2.getValue()));
            PreventionGuide p3 = PreventionGuide.ARTIFICIAL_PRECIPITATION;
            list.add(new PreventionGuideEntity(p3.getLabel(), p3.getValue()));
            return list;
        }
        return null;
    }

    /**
     * Blue, yellow and orange share one list. Red gets no tips and returns null, so this method,
     * unlike most here, covers the lower three levels rather than the upper ones.
     */
    public static ArrayList<PreventionGuideEntity> getFrostGuides(String warningColor) {
        ArrayList<PreventionGuideEntity> list = new ArrayList<>(0);
        if ("蓝色".equals(warningColor) || "黄色".equals(warningColor) || "橙色".equals(warningColor)) {
            PreventionGuide p1 = PreventionGuide.KEEP_WARM;
            list.add(new PreventionGuideEntity(p1.getLabel(), p1.getValue()));
            PreventionGuide p2 = PreventionGuide.ATTENTION_ANTIFREEZE;
            list.add(new PreventionGuideEntity(p2.getLabel(), p2.getValue()));
            PreventionGuide p3 = PreventionGuide.ATTENTION_PROTECTION;
            list.add(new PreventionGuideEntity(p3.getLabel(), p3.getValue()));
            return list;
        }
        return null;
    }

    /**
     * Has two tiers. The lower pair gets CLOSE_DOWER, CAREFUL_FALL and ATTENTION_FIRE, while the
     * upper pair gets a separate set of three that starts with INDOOR_ACTIVITIES and has no entry
     * in common with the lower set.
     */
    public static ArrayList<PreventionGuideEntity> getGaleGuides(String warningColor) {
        ArrayList<PreventionGuideEntity> list;
        list = new ArrayList<>(0);
        if ("蓝色".equals(warningColor) || "黄色".equals(warningColor)) {
            PreventionGuide p1 = PreventionGuide.CLOSE_DOWER;
            list.add(new PreventionGuideEntity(p1.getLabel(), p1.getValue()));
            PreventionGuide p2 = PreventionGuide.CAREFUL_FALL;
            list.add(new PreventionGuideEntity(p2.getLabel(), p2.getValue()));
            PreventionGuide p3 = PreventionGuide.ATTENTION_FIRE;
            list.add(new PreventionGuideEntity(p3.getLabel(), p3.getValue()));
            return list;
        } else if ("橙色".equals(warningColor) || "红色".equals(warningColor)) {
            PreventionGuide p1 = PreventionGuide.INDOOR_ACTIVITIES;
            list.add(new PreventionGuideEntity(p1.getLabel(), p1.getValue()));
            PreventionGuide p2 = PreventionGuide.REINFORCED_DOORS;
            list.add(new PreventionGuideEntity(p2.getLabel(), p2.getValue()));
            PreventionGuide p3 = PreventionGuide.CUT_POWER;
            list.add(new PreventionGuideEntity(p3.getLabel(), p3.getValue()));
            return list;
        }
        return null;
    }

    /**
     * Only orange and red are handled, and both get the same three tips. Blue and yellow return
     * null.
     */
    public static ArrayList<PreventionGuideEntity> getHailGuides(String warningColor) {
        ArrayList<PreventionGuideEntity> list;
        list = new ArrayList<>(0);
        if ("橙色".equals(warningColor) || "红色".equals(warningColor)) {
            PreventionGuide p1 = PreventionGuide.INDOOR_ACTIVITIES;
            list.add(new PreventionGuideEntity(p1.getLabel(), p1.getValue()));
            PreventionGuide p2 = PreventionGuide.CAREFUL_FALL;
            list.add(new PreventionGuideEntity(p2.getLabel(), p2.getValue()));
            PreventionGuide p3 = PreventionGuide.AWAY_TREES;
            list.add(new PreventionGuideEntity(p3.getLabel(), p3.getValue()));
            return list;
        }
        return null;
    }

    /**
     * Yellow, orange and red share one list, and blue returns null. The entries and their order
     * are the same as the yellow and orange list in getSandstormGuides.
     */
    public static ArrayList<PreventionGuideEntity> getHazeGuides(String warningColor) {
        ArrayList<PreventionGuideEntity> list;
        list = new ArrayList<>(0);
        if ("黄色".equals(warningColor) || "橙色".equals(warningColor) || "红色".equals(warningColor)) {
            PreventionGuide p1 = PreventionGuide.CLOSE_DOWER;
            list.add(new PreventionGuideEntity(p1.getLabel(), p1.getValue()));
            PreventionGuide p2 = PreventionGuide.ATTENTION_PROTECTION;
            list.add(new PreventionGuideEntity(p2.getLabel(), p2.getValue()));
            PreventionGuide p3 = PreventionGuide.DRIVE_CAREFULLY;
            list.add(new PreventionGuideEntity(p3.getLabel(), p3.getValue()));
            return list;
        }
        return null;
    }

    /**
     * Each of the four colors that getWarningColor can return gets the same list, so only "", null
     * or another string returns null. Like getGrayHazeGuides, the list is created only after a
     * match.
     */
    public static ArrayList<PreventionGuideEntity> getAirPollutionGuides(String warningColor) {
        if ("蓝色".equals(warningColor) || "黄色".equals(warningColor) || "橙色".equals(warningColor) || "红色".equals(warningColor)) {
            ArrayList<PreventionGuideEntity> list;
            list = new ArrayList<>(0);
            PreventionGuide p1 = PreventionGuide.CLOSE_DOWER;
            list.add(new PreventionGuideEntity(p1.getLabel(), p1.getValue()));
            PreventionGuide p2 = PreventionGuide.ATTENTION_PROTECTION;
            list.add(new PreventionGuideEntity(p2.getLabel(), p2.getValue()));
            PreventionGuide p3 = PreventionGuide.DRIVE_CAREFULLY;
            list.add(new PreventionGuideEntity(p3.getLabel(), p3.getValue()));
            return list;
        }
        return null;
    }

    /**
     * Yellow, orange and red each get their own list, and blue returns null. ATTENTION_PROTECTION
     * stays last in all three. Orange brings in INDOOR_ACTIVITIES, and red then replaces
     * DRIVE_CAREFULLY with TRAFFIC_OUTAGE.
     */
    public static ArrayList<PreventionGuideEntity> getFogGuides(String warningColor) {
        ArrayList<PreventionGuideEntity> list;
        list = new ArrayList<>(0);
        if ("黄色".equals(warningColor)) {
            PreventionGuide p1 = PreventionGuide.CLOSE_DOWER;
            list.add(new PreventionGuideEntity(p1.getLabel(), p1.getValue()));
            PreventionGuide p2 = PreventionGuide.DRIVE_CAREFULLY;
            list.add(new PreventionGuideEntity(p2.getLabel(), p2.getValue()));
            PreventionGuide p3 = PreventionGuide.ATTENTION_PROTECTION;
            list.add(new PreventionGuideEntity(p3.getLabel(), p3.getValue()));
            return list;
        } else if ("橙色".equals(warningColor)) {
            PreventionGuide p1 = PreventionGuide.DRIVE_CAREFULLY;
            list.add(new PreventionGuideEntity(p1.getLabel(), p1.getValue()));
            PreventionGuide p2 = PreventionGuide.INDOOR_ACTIVITIES;
            list.add(new PreventionGuideEntity(p2.getLabel(), p2.getValue()));
            PreventionGuide p3 = PreventionGuide.ATTENTION_PROTECTION;
            list.add(new PreventionGuideEntity(p3.getLabel(), p3.getValue()));
            return list;
        } else if ("红色".equals(warningColor)) {
            PreventionGuide p1 = PreventionGuide.TRAFFIC_OUTAGE;
            list.add(new PreventionGuideEntity(p1.getLabel(), p1.getValue()));
            PreventionGuide p2 = PreventionGuide.INDOOR_ACTIVITIES;
            list.add(new PreventionGuideEntity(p2.getLabel(), p2.getValue()));
            PreventionGuide p3 = PreventionGuide.ATTENTION_PROTECTION;
            list.add(new PreventionGuideEntity(p3.getLabel(), p3.getValue()));
            return list;
        }
        return null;
    }

    /**
     * Blue through orange get ADD_WATER, ATTENTION_SUN and HEATSTROKE_PREVENTION. Red keeps
     * ADD_WATER first, moves HEATSTROKE_PREVENTION up to second and ends with ATTENTION_FIRE
     * instead of ATTENTION_SUN.
     */
    public static ArrayList<PreventionGuideEntity> getHeatGuides(String warningColor) {
        ArrayList<PreventionGuideEntity> list;
        list = new ArrayList<>(0);
        if ("蓝色".equals(warningColor) || "黄色".equals(warningColor) || "橙色".equals(warningColor)) {
            PreventionGuide p1 = PreventionGuide.ADD_WATER;
            list.add(new PreventionGuideEntity(p1.getLabel(), p1.getValue()));
            PreventionGuide p2 = PreventionGuide.ATTENTION_SUN;
            list.add(new PreventionGuideEntity(p2.getLabel(), p2.getValue()));
            PreventionGuide p3 = PreventionGuide.HEATSTROKE_PREVENTION;
            list.add(new PreventionGuideEntity(p3.getLabel(), p3.getValue()));
            return list;
        } else if ("红色".equals(warningColor)) {
            PreventionGuide p1 = PreventionGuide.ADD_WATER;
            list.add(new PreventionGuideEntity(p1.getLabel(), p1.getValue()));
            PreventionGuide p2 = PreventionGuide.HEATSTROKE_PREVENTION;
            list.add(new PreventionGuideEntity(p2.getLabel(), p2.getValue()));
            PreventionGuide p3 = PreventionGuide.ATTENTION_FIRE;
            list.add(new PreventionGuideEntity(p3.getLabel(), p3.getValue()));
            return list;
        }
        return null;
    }

    /**
     * Dispatches on the exact hazard name and passes the color through unchanged, so the result is
     * whatever the chosen method returns. Traced example: code "0303" decodes to "暴雪" and "橙色",
     * this picks getSnowstormGuides, and the result is INDOOR_ACTIVITIES, DRIVE_CAREFULLY and
     * REINFORCED_SCAFFOLDING. Any name without a branch, including "" and "森林火灾", returns null
     * without looking at the color.
     */
    public static ArrayList<PreventionGuideEntity> getPreventionGuides(String warningType, String warningColor) {
        // The literal is the receiver here too, so a null warningType falls through every branch
        // and returns null.
        if ("暴雨".equals(warningType)) {
            return getRainstormGuides(warningColor);
        } else if ("台风".equals(warningType)) {
            return getTyphoonGuides(warningColor);
        } else if ("暴雪".equals(warningType)) {
            return getSnowstormGuides(warningColor);
        } else if ("寒潮".equals(warningType) || "寒冷".equals(warningType)) {
            return getColdWaveGuides(warningColor);
        } else if ("大风".equals(warningType)) {
            return getGaleGuides(warningColor);
        } else if ("沙尘暴".equals(warningType)) {
            return getSandstormGuides(warningColor);
        } else if ("高温".equals(warningType)) {
            return getHeatGuides(warningColor);
        } else if ("干旱".equals(warningType)) {
            return getDroughtGuides(warningColor);
        } else if ("雷电".equals(warningType)) {
            return getLightningGuides(warningColor);
        } else if ("冰雹".equals(warningType)) {
            return getHailGuides(warningColor);
        } else if ("霜冻".equals(warningType)) {
            return getFrostGuides(warningColor);
        } else if ("大雾".equals(warningType)) {
            return getFogGuides(warningColor);
        } else if ("霾".equals(warningType)) {
            return getHazeGuides(warningColor);
        } else if ("道路结冰".equals(warningType)) {
            return getRoadIcingGuides(warningColor);
        } else if ("雷雨大风".equals(warningType)) {
            return getThunderstormGuides(warningColor);
        } else if ("灰霾".equals(warningType)) {
            return getGrayHazeGuides(warningColor);
        } else if ("空气重污染".equals(warningType)) {
            return getAirPollutionGuides(warningColor);
        }
        return null;
    }


    /**
     * Blue alone gets ATTENTION_ROAD_CONDITIONS in second place. Yellow, orange and red share a
     * list where CAREFUL_FALL moves up to second and CUT_POWER fills the last slot.
     */
    public static ArrayList<PreventionGuideEntity> getRainstormGuides(String warningColor) {
        ArrayList<PreventionGuideEntity> list = new ArrayList<>(0);
        if ("蓝色".equals(warningColor)) {
            PreventionGuide p1 = PreventionGuide.CARRY_RAINGEAR;
            list.add(new PreventionGuideEntity(p1.getLabel(), p1.getValue()));
            PreventionGuide p2 = PreventionGuide.ATTENTION_ROAD_CONDITIONS;
            list.add(new PreventionGuideEntity(p2.getLabel(), p2.getValue()));
            PreventionGuide p3 = PreventionGuide.CAREFUL_FALL;
            list.add(new PreventionGuideEntity(p3.getLabel(), p3.getValue()));
            return list;
        } else if ("黄色".equals(warningColor) || "橙色".equals(warningColor) || "红色".equals(warningColor)) {
            PreventionGuide p1 = PreventionGuide.CARRY_RAINGEAR;
            list.add(new PreventionGuideEntity(p1.getLabel(), p1.getValue()));
            PreventionGuide p2 = PreventionGuide.CAREFUL_FALL;
            list.add(new PreventionGuideEntity(p2.getLabel(), p2.getValue()));
            PreventionGuide p3 = PreventionGuide.CUT_POWER;
            list.add(new PreventionGuideEntity(p3.getLabel(), p3.getValue()));
            return list;
        }
        return null;
    }

    /**
     * Blue returns null. Yellow and orange lead with ATTENTION_ROAD_CONDITIONS. Red drops it,
     * shifts DRIVE_CAREFULLY and ATTENTION_TO_SLIP forward one slot, and adds INDOOR_ACTIVITIES
     * last.
     */
    public static ArrayList<PreventionGuideEntity> getRoadIcingGuides(String warningColor) {
        ArrayList<PreventionGuideEntity> list = new ArrayList<>(0);
        if ("黄色".equals(warningColor) || "橙色".equals(warningColor)) {
            PreventionGuide p1 = PreventionGuide.ATTENTION_ROAD_CONDITIONS;
            list.add(new PreventionGuideEntity(p1.getLabel(), p1.getValue()));
            PreventionGuide p2 = PreventionGuide.DRIVE_CAREFULLY;
            list.add(new PreventionGuideEntity(p2.getLabel(), p2.getValue()));
            PreventionGuide p3 = PreventionGuide.ATTENTION_TO_SLIP;
            list.add(new PreventionGuideEntity(p3.getLabel(), p3.getValue()));
            return list;
        } else if ("红色".equals(warningColor)) {
            PreventionGuide p1 = PreventionGuide.DRIVE_CAREFULLY;
            list.add(new PreventionGuideEntity(p1.getLabel(), p1.getValue()));
            PreventionGuide p2 = PreventionGuide.ATTENTION_TO_SLIP;
            list.add(new PreventionGuideEntity(p2.getLabel(), p2.getValue()));
            PreventionGuide p3 = PreventionGuide.INDOOR_ACTIVITIES;
            list.add(new PreventionGuideEntity(p3.getLabel(), p3.getValue()));
            return list;
        }
        return null;
    }

    /**
     * Blue returns null. Red keeps CLOSE_DOWER first and replaces the other two entries with
     * INDOOR_ACTIVITIES and TRAFFIC_OUTAGE.
     */
    public static ArrayList<PreventionGuideEntity> getSandstormGuides(String warningColor) {
        ArrayList<PreventionGuideEntity> list = new ArrayList<>(0);
        if ("黄色".equals(warningColor) || "橙色".equals(warningColor)) {
            PreventionGuide p1 = PreventionGuide.CLOSE_DOWER;
            list.add(new PreventionGuideEntity(p1.getLabel(), p1.getValue()));
            PreventionGuide p2 = PreventionGuide.ATTENTION_PROTECTION;
            list.add(new PreventionGuideEntity(p2.getLabel(), p2.getValue()));
            PreventionGuide p3 = PreventionGuide.DRIVE_CAREFULLY;
            list.add(new PreventionGuideEntity(p3.getLabel(), p3.getValue()));
            return list;
        } else if ("红色".equals(warningColor)) {
            PreventionGuide p1 = PreventionGuide.CLOSE_DOWER;
            list.add(new PreventionGuideEntity(p1.getLabel(), p1.getValue()));
            PreventionGuide p2 = PreventionGuide.INDOOR_ACTIVITIES;
            list.add(new PreventionGuideEntity(p2.getLabel(), p2.getValue()));
            PreventionGuide p3 = PreventionGuide.TRAFFIC_OUTAGE;
            list.add(new PreventionGuideEntity(p3.getLabel(), p3.getValue()));
            return list;
        }
        return null;
    }

    /**
     * Blue returns null, and INDOOR_ACTIVITIES comes first at every handled level. Red replaces
     * CLOSE_DOWER and CUT_POWER with AWAY_WIRES and NO_ELECTRICAL_APPLIANCES.
     */
    public static ArrayList<PreventionGuideEntity> getLightningGuides(String warningColor) {
        ArrayList<PreventionGuideEntity> list;
        list = new ArrayList<>(0);
        if ("黄色".equals(warningColor) || "橙色".equals(warningColor)) {
            PreventionGuide p1 = PreventionGuide.INDOOR_ACTIVITIES;
            list.add(new PreventionGuideEntity(p1.getLabel(), p1.getValue()));
            PreventionGuide p2 = PreventionGuide.CLOSE_DOWER;
            list.add(new PreventionGuideEntity(p2.getLabel(), p2.getValue()));
            PreventionGuide p3 = PreventionGuide.CUT_POWER;
            list.add(new PreventionGuideEntity(p3.getLabel(), p3.getValue()));
            return list;
        } else if ("红色".equals(warningColor)) {
            PreventionGuide p1 = PreventionGuide.INDOOR_ACTIVITIES;
            list.add(new PreventionGuideEntity(p1.getLabel(), p1.getValue()));
            PreventionGuide p2 = PreventionGuide.AWAY_WIRES;
            list.add(new PreventionGuideEntity(p2.getLabel(), p2.getValue()));
            PreventionGuide p3 = PreventionGuide.NO_ELECTRICAL_APPLIANCES;
            list.add(new PreventionGuideEntity(p3.getLabel(), p3.getValue()));
            return list;
        }
        return null;
    }

    /**
     * The only method that returns four entries. Yellow, orange and red share INDOOR_ACTIVITIES,
     * CUT_POWER and AWAY_TREES in that order, and blue returns null.
     */
    public static ArrayList<PreventionGuideEntity> getThunderstormGuides(String warningColor) {
        ArrayList<PreventionGuideEntity> list;
        list = new ArrayList<>(0);
        if ("黄色".equals(warningColor)) {
            PreventionGuide p1 = PreventionGuide.INDOOR_ACTIVITIES;
            list.add(new PreventionGuideEntity(p1.getLabel(), p1.getValue()));
            PreventionGuide p2 = PreventionGuide.CUT_POWER;
            list.add(new PreventionGuideEntity(p2.getLabel(), p2.getValue()));
            PreventionGuide p3 = PreventionGuide.AWAY_TREES;
            list.add(new PreventionGuideEntity(p3.getLabel(), p3.getValue()));
            // Only the fourth entry, at index 3, differs by level: REINFORCED_DOORS for yellow,
            // CLOSE_PHONE for orange and AWAY_WIRES for red.
            PreventionGuide p4 = PreventionGuide.REINFORCED_DOORS;
            list.add(new PreventionGuideEntity(p4.getLabel(), p4.getValue()));
            return list;
        } else if ("橙色".equals(warningColor)) {
            PreventionGuide p1 = PreventionGuide.INDOOR_ACTIVITIES;
            list.add(new PreventionGuideEntity(p1.getLabel(), p1.getValue()));
            PreventionGuide p2 = PreventionGuide.CUT_POWER;
            list.add(new PreventionGuideEntity(p2.getLabel(), p2.getValue()));
            PreventionGuide p3 = PreventionGuide.AWAY_TREES;
            list.add(new PreventionGuideEntity(p3.getLabel(), p3.getValue()));
            PreventionGuide p4 = PreventionGuide.CLOSE_PHONE;
            list.add(new PreventionGuideEntity(p4.getLabel(), p4.getValue()));
            return list;
        } else if ("红色".equals(warningColor)) {
            PreventionGuide p1 = PreventionGuide.INDOOR_ACTIVITIES;
            list.add(new PreventionGuideEntity(p1.getLabel(), p1.getValue()));
            PreventionGuide p2 = PreventionGuide.CUT_POWER;
            list.add(new PreventionGuideEntity(p2.getLabel(), p2.getValue()));
            PreventionGuide p3 = PreventionGuide.AWAY_TREES;
            list.add(new PreventionGuideEntity(p3.getLabel(), p3.getValue()));
            PreventionGuide p4 = PreventionGuide.AWAY_WIRES;
            list.add(new PreventionGuideEntity(p4.getLabel(), p4.getValue()));
            return list;
        }
        return null;
    }

    /**
     * Blue and yellow get REINFORCED_DOORS, CUT_POWER and ATTENTION_FIRE. Orange and red put
     * INDOOR_ACTIVITIES first, move REINFORCED_DOORS to second and end with AWAY_TREES.
     */
    public static ArrayList<PreventionGuideEntity> getTyphoonGuides(String warningColor) {
        ArrayList<PreventionGuideEntity> list = new ArrayList<>(0);
        if ("蓝色".equals(warningColor) || "黄色".equals(warningColor)) {
            PreventionGuide p1 = PreventionGuide.REINFORCED_DOORS;
            list.add(new PreventionGuideEntity(p1.getLabel(), p1.getValue()));
            PreventionGuide p2 = PreventionGuide.CUT_POWER;
            list.add(new PreventionGuideEntity(p2.getLabel(), p2.getValue()));
            PreventionGuide p3 = PreventionGuide.ATTENTION_FIRE;
            list.add(new PreventionGuideEntity(p3.getLabel(), p3.getValue()));
            return list;
        } else if ("橙色".equals(warningColor) || "红色".equals(warningColor)) {
            PreventionGuide p1 = PreventionGuide.INDOOR_ACTIVITIES;
            list.add(new PreventionGuideEntity(p1.getLabel(), p1.getValue()));
            PreventionGuide p2 = PreventionGuide.REINFORCED_DOORS;
            list.add(new PreventionGuideEntity(p2.getLabel(), p2.getValue()));
            PreventionGuide p3 = PreventionGuide.AWAY_TREES;
            list.add(new PreventionGuideEntity(p3.getLabel(), p3.getValue()));
            return list;
        }
        return null;
    }

}
