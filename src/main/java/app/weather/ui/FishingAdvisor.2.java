package app.weather.ui;
import com.lu.ashionweather.view.fishing.FishingIndex;

/**
 * Maps season, weather code, wind scale and time of day to a fishing tactic, and combines
 * temperature and weather scores into a fishing index. Season names are compared as exact
 * lowercase strings.
 */
public class FishingAdvisor {

    /**
     * The branch order matters. Earlier checks return "无" for unsuitable weather before any
     * per-season table is consulted, so moving a helper check changes which table a code that
     * several helpers accept ends up in.
     */
    public static String getTactics(String season, String code, String windScale, boolean isAm) {
        // Every branch below compares against this int, mostly in the order ==0, ==1, <=3, ==4,
        // ==5. A negative value fails the equality tests and is caught by the first <= test, so it
        // gets the same tactic as the lowest band that test covers.
        int windScaleValue = parseWindLevel(windScale);
        if (windScaleValue >= 6) { // 风力6及以上时，不适合钓鱼
            return "无";
        }
        // Code 504 is tested before every other weather check, so its tactic wins even if a later
        // helper would also match it. Wind 4 and 5 give "无", since 6 and above was already
        // rejected.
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
        } else if (isSnowCode(code)) { // 下雪
            if ("winter".equals(season)) {
                // This covers wind 0 and 1 together, and also any negative level.
                if (windScaleValue <= 1) { // 0-1级风
                    return "调4钓2，轻提竿逗鱼";
                } else if (windScaleValue <= 3) { // 2-3级风
                    return "调平水钓3目，小团补窝（每次30g）";
                }
            }
            // Snow outside winter, or in winter with wind 4 or 5, returns "无" here. It does not
            // fall through to the general snow table.
            return "无";
        } else if (WeatherTextUtils.isSnowCode(code)) { // 降雪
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
            // Seasons without a table, including summer, and wind 5 in any season end here with
            // "无".
            return "无";
        } else if (WeatherTextUtils.isStormRainCode(code)) { // 局部暴雨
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
            // Storm rain has no winter entry and stops at wind 3. Wind 4 and 5, winter and
            // unrecognised seasons all return "无" here.
            return "无";
        } else if (WeatherTextUtils.isLightRainCode(code)) { // 小雨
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
            // Severe haze has no wind-5 entry and no default season, so those cases end here with
            // "无" and never reach the overcast, cloudy or clear checks.
            return "无";
        }
        // This block has no trailing return. An unrecognised season falls through to the cloudy
        // and clear checks, then to the final "无".
        if (WeatherTextUtils.isOvercastCode(code)) { // 阴天
            // isAm false takes the second table. Its advice relies on luminous floats, and several
            // wind levels there give "无" where the morning table gives a tactic.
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
                    // Winter overcast outside the morning always gives "无", whatever the wind, so
                    // the cloudy and clear checks below are never reached for it.
                    return "无";
                }
            }
        }
        // Cloudy codes get the most detailed tables, with per-interval bait weights in grams.
        // Outside the morning, wind 0, 4 and 5 in winter give "无".
        if (WeatherTextUtils.isCloudyCode(code)) { // 多云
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
        // The local isClearCode is used here, not a WeatherTextUtils helper. The night table has
        // an empty winter case, so clear winter nights reach the final return.
        if (isClearCode(code)) { // 晴天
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
        // This is the default for clear winter nights, unrecognised seasons in the overcast,
        // cloudy and clear tables, and codes no helper above accepts. Callers should treat "无" as
        // "no tactic" rather than as an error.
        return "无";
    }

    /**
     * Turns the base value into the displayed index. The result is never below 16, so callers
     * cannot get 0 or a negative index from here. The weather argument goes straight to
     * adjustBaseValue as its weather code.
     */
    public static int computeFishingIndex(float baseValue, int gold, String weather, String season) {
        baseValue = adjustBaseValue(baseValue, gold, weather, season);
        // Math.round on a float rounds half up to an int. For example, 15.5 becomes 16 and 15.4
        // becomes 15, which the floor below then raises to 16. A NaN becomes 0, which is also
        // raised to 16.
        int fishingIndex = Math.round(baseValue);
        // The index is floored at 16, so for example an adjusted value of 12.4 rounds to 12 and is
        // reported as 16.
        if (fishingIndex < 16) {
            return 16;
        }
        return fishingIndex;
    }

    /**
     * The index, its description, waterTemp and the reminder are built together so the bean is
     * never half filled. weatherCode with windScale drives the water-temperature score and the
     * reminder. The separate code argument drives the index and the reminder, and the two are not
     * interchangeable.
     */
    public static FishingIndex buildFishingIndex(String temperature, String weatherCode, String windScale, String code, String season, String illumination) {
        try {
            int waterTemp = scoreSumLevel(weatherCode, windScale);
            // This depends on the result of the previous line, so the two calls cannot be
            // reordered or computed independently.
            int goldScore = scoreMoonDay(waterTemp);
            float baseValue = getTemperatureOffset(temperature);
            // The code argument is passed here, not weatherCode, so the rain, haze and
            // suitable-day adjustments follow code.
            int fishingIndex = computeFishingIndex(baseValue, goldScore, code, season);
            String fishingDesc = getFishingAdvice(fishingIndex);
            String reminder = buildFishingAdvice(weatherCode, illumination, code);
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
        // The feels-like step must run first, because the weather adjustments below are added to
        // its result rather than to the raw base value.
        baseValue = computeFeelsLike(baseValue, goldScore);

        // Only one of the three adjustments ever applies, in this order of precedence: strong rain
        // -10, then a suitable day +10, then severe haze -5. A strong-rain code that isSuitableDay
        // would also accept still loses 10 and gains nothing, so the net change stays within -10
        // to +10. For example, 40 after computeFeelsLike under strong rain becomes 30.
        if (WeatherTextUtils.isStrongRainCode(code)) {
            // 有大雨，直接扣分
            baseValue -= 10;
        } else if (isSuitableDay(code, season)) {
            // 顺天时地利，直接加分
            baseValue += 10;
        } else if (WeatherTextUtils.isSevereHazeCode(code)) {
            // 有中度/重度雾霾，直接扣分
            baseValue -= 5;
        }

        return baseValue;
    }

}
