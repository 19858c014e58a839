package app.weather.ui;

/**
 * 钓鱼建议器（FishingAdvisor）
 * 说明：根据季节、天气和风力等级提供钓鱼指导。
 */
public class FishingAdvisor {

    // 根据季节、天气状况、风力等级和昼夜返回对应建议
    public static String fishingAdvice(String season, String weatherCode, String windScale, boolean isDaytime) {
        // Every branch below compares this integer. windScale is not read again, so the parse
        // result alone decides which wind arm applies.
        int windLevel = parseWindLevel(windScale);
        // ① 优先处理极端风力（直接返回警示信息，与天气和季节无关）
        if (windLevel >= 6) {
            // Every test below runs only when windLevel is under 6, so each "== 5" arm is the
            // highest level that can reach it, and no chain needs a case above 5. This cut is made
            // before the weather code is read, so even codes 300–304 with wind 6 or more get this
            // text instead of the evacuation list.
            return "禁止出钓（极端天气），危及安全，避免外出";
        }

        // ② 沙尘、浮尘类天气
        if ("504".equals(weatherCode)) { // 浮尘
            // Levels 0–3 get the milder dust text, while 4 and 5 fall to the warning below.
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
        // and the dust codes are tested before any WeatherTypes call.
        if ("300".equals(weatherCode) || "301".equals(weatherCode) || "302".equals(weatherCode)
                || "303".equals(weatherCode) || "304".equals(weatherCode)) {
            return "1、强制撤离，禁止作钓\n2、立即关闭并收纳电子设备（手机、钓鱼灯），远离金属渔具；\n3、撤离路线避开河道、陡坡、低洼地带；\n4、躲入坚固建筑物（远离窗户），勿在大树、高压线附近避雨";
        }

        // ③ 其余天气：按季节和风力等级细分
        if (WeatherTypes.isHeavySnow(weatherCode)) {
            return "禁止出钓，极端低温，鱼类蛰伏；大雪、暴雪导致路滑、能见度低，冰钓冰层易开裂，危及安全";
        }
        if (WeatherTypes.isHeavyRain(weatherCode)) {
            return "禁止出钓，大雨、暴雨导致水位暴涨、水流湍急，鱼类避险；易引发山洪、泥石流，危及生命安全";
        }
        if (WeatherTypes.isHaze(weatherCode)) {
            return "不建议出钓（鱼口极差+空气质量差），雾霾天水体溶氧低，鱼类活性差；长时间户外易引发呼吸道不适，佩戴口罩";
        }

        // 雪
        if (isModerateSnowCode(weatherCode)) {
            // Spring and autumn share one text for every wind level; only winter is split by wind.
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
            // For moderate snow, summer or an unrecognised season ends here with "无". No later
            // category test is tried, unlike the light-rain and later blocks.
            return "无";
        }

        // 小雪
        if (WeatherTypes.isLightSnow(weatherCode)) {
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
                // Summer and unknown seasons stop here with "无" rather than falling through to the
                // rain, fog and sky tests.
                return "无";
            }
        }

        // 根据季节和风力等级给出中雨的建议
        if (WeatherTypes.isModerateRain(weatherCode)) {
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
            // Reached for any season other than spring, summer or autumn. That includes winter, a
            // null season and an unknown spelling, at every wind level from here down.
            return "不建议出钓（寒冷+雨，鱼口极差），冬季中雨寒冷，易感冒；水体溶氧低，鱼蛰伏";
        }

        // 根据季节和风力等级给出小雨的详细建议
        if (WeatherTypes.isLightRain(weatherCode)) {
            // In the light-rain, fog, overcast, cloudy and clear blocks, the wind chains cover
            // every level that can get here. Only a season outside the four names falls through.
            // When it does, there is no return at the end of the block, so control moves on to the
            // next category test and reaches the final "无" unless a later test also accepts the
            // code.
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
        if (WeatherTypes.isFog(weatherCode)) {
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
        if (WeatherTypes.isOvercast(weatherCode)) {
            // 白天逻辑
            if (isDaytime) {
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
                    // Winter overcast nights get one text whatever the wind level, and so do
                    // winter clear nights below.
                    return "不建议夜钓（风大寒冷），若坚持，选背风深水区，时长≤1小时，做好防冻";
                }
            }
        }

        // 根据季节和风力等级细化多云的建议
        if (WeatherTypes.isCloudy(weatherCode)) {
            // 白天逻辑
            if (isDaytime) {
                if ("spring".equals(season)) {
                    if (windLevel == 0) {
                        // Cloudy answers hold numbered points separated by \n, as do the storm
                        // list and several summer night answers. They come back as multi-line
                        // text.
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
        if (isClearCode(weatherCode)) {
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
                    // One text for every wind level on winter clear nights.
                    return "不建议夜钓（水温过低，鱼类蛰伏），若坚持，选背风深水区，时长≤1小时，做好防冻";
                }
            }
        }
        // "无" is the shared no-advice answer, also returned inside the snow blocks. A caller sees
        // the same value whether no category accepted the code or a category had no branch for the
        // season.
        return "无";
    }
}
