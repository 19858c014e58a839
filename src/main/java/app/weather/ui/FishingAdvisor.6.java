package app.weather.ui;

/**
 * 钓鱼规则：按季节、天气代码与风力档位给出推荐钓点。
 */
public class FishingAdvisor {

    /**
     * Maps a season, weather code and wind description to a spot recommendation, or to "无" when
     * none applies. Season must be exactly "spring", "summer", "autumn" or "winter" in lower case.
     * Any other value, including null, matches no season branch and usually ends at "无". The
     * checks run top to bottom and the first match wins, so moving a block changes the answer for
     * any code that satisfies more than one predicate. Only the overcast, cloudy and clear tables
     * read the detailed flag.
     */
    public static String describeSpot(String season, String weatherCode, String windDesc, boolean detailed) {
        // The wind level is parsed once, and every table below compares against this single value.
        int wi = parseWindLevel(windDesc);

        // Level 6 and above returns here, so every later table only sees levels below 6. The
        // "6级已在上方统一处理" notes depend on this check staying first.
        if (wi >= 6) return "无";

        // This code yields a spot only at level 3 or below. At levels 4 and 5 it returns "无"
        // rather than falling through to the tables below.
        if ("504".equals(weatherCode)) return (wi <= 3) ? "深水区（3-4米）" : "无";
        if ("503".equals(weatherCode)) {
            return "无";
        }
        if ("507".equals(weatherCode)) {
            return "无";
        }
        if ("508".equals(weatherCode)) {
            return "无";
        }
        // These codes return before any table, so they never reach the rain branches further down.
        if ("300".equals(weatherCode) || "301".equals(weatherCode)
                || "302".equals(weatherCode) || "303".equals(weatherCode) || "304".equals(weatherCode)) {
            return "无";
        }
        // The heavy snow, heavy rain and haze checks sit ahead of the snow, storm-rain and
        // light-rain tables. A code that matches both a heavy predicate and a lighter one
        // therefore always gets "无".
        if (WeatherTextUtils.isHeavySnowCode(weatherCode)) return "无";
        if (WeatherTextUtils.isHeavyRainCode(weatherCode)) return "无";
        if (WeatherTextUtils.isHazeCode(weatherCode)) {
            return "无";
        }

        // The local isSnowCode runs before WeatherTextUtils.isSnowCode on the next block. Any code
        // it matches returns inside this block for every season. The spring and autumn snow tables
        // below are reached only by codes this check rejects.
        if (isSnowCode(weatherCode)) {
            if ("winter".equals(season)) {
                if (wi <= 1) return "向阳深水区（3-4米）、冰钓区";
                if (wi <= 3) return "背风深水区（3-4米）、冰钓区";
                // Winter snow at levels 4 and 5 gives no spot.
                return "无";
            } else {
                // Every non-winter season returns "无" here, whatever the wind.
                return "无";
            }
        }

        if (WeatherTextUtils.isSnowCode(weatherCode)) {
            if ("spring".equals(season)) {
                // Tiers are tested in ascending order: 0, then 1, then "wi <= 3", which catches 2
                // and 3 because lower values have already returned. A negative level fails the
                // first two tests and lands in the 2-3 tier. Every table below repeats this
                // pattern.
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
            // Level 5, summer and unknown seasons drop out of the inner chains to this explicit
            // "无". As a result, a code matched here never falls through to the rain checks.
            return "无";
        }

        // Storm rain gives spots only at levels 0 to 3, and only in spring, summer and autumn.
        // Level 4 or 5, winter, or an unknown season reaches the "无" at the end of the block.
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

        // Unlike the snow and storm-rain blocks, this block has no closing return. An unrecognised
        // season leaves it and continues into the haze, overcast, cloudy and clear checks, which
        // may still return a spot for the same code. Every block from here down behaves the same
        // way.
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

        // Reached only when the light-rain block did not return. A code matching both predicates
        // therefore uses the light-rain table for any known season.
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

        // Only this block and the two after it branch on detailed. Detailed mode returns a longer
        // text, with the reasoning appended after the spots.
        if (WeatherTextUtils.isOvercastCode(weatherCode)) {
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
                    // Even in detailed mode, winter returns "无" at level 5.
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
                // In short mode, spring with no wind gives "无", and winter gives "无" at every
                // level. Detailed mode gives spots in both cases.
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
                    // Detailed winter gives a spot at every level from 0 to 5, unlike the short
                    // winter table below.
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
                    // Short winter mode gives spots only at levels 1 to 3. Levels 0, 4 and 5
                    // return "无".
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

        // Clear is the last weather check. A code rejected by every check, or a clear code with an
        // unknown season, ends at the final "无".
        if (isClearCode(weatherCode)) {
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
                    // Short clear mode gives spots at every level from 0 to 5 in spring, summer
                    // and autumn. Winter has no entries, so it always ends at the final "无".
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
}
