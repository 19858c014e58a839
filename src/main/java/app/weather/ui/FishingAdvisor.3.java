package app.weather.ui;

/**
 * Maps a season, a weather code, a wind level and day/night to a text line and hook spec, in the
 * form "主线 x#，子线 y#，钩 z#". The result "无" means no spec is given.
 */
public class FishingAdvisor {

    /**
     * Returns a string literal on every path, so it never returns null. Season is matched
     * case-sensitively against exactly "spring", "summer", "autumn" and "winter". Any other value,
     * including null, matches no seasonal branch and ends in "无". The code comparisons here are
     * written as literal.equals(weatherCode), so a null code fails them without throwing.
     */
    public static String getRigSpec(String season, String weatherCode, String windLevel, boolean isDaytime) {
        int wind = parseWindLevel(windLevel);

        // Checked before any weather code, so a level of 6 or more always gives "无", whatever the
        // season, code or time of day. Every later branch can therefore assume a level below 6,
        // which is why none of them tests 6 and up.
        if (wind >= 6) {
            return "无";
        }

        // Specific codes are matched before the WeatherTextUtils categories. If one of these codes
        // also belongs to a later category, the answer here wins. Moving these checks below the
        // category tests would change the result for these codes.
        if ("504".equals(weatherCode)) {
            // For this code only levels up to 3 get a spec, for example level 2 gives the
            // 1.5/1.0/6 set. Season and time of day are ignored.
            if (wind <= 3) {
                return "主线1.5#，子线1.0#，钩6#";
            }
            return "无";
        }

        if ("503".equals(weatherCode)) {
            return "无";
        }

        if ("507".equals(weatherCode) || "508".equals(weatherCode)) {
            return "无";
        }

        // Each of these exact codes returns "无" before the rain and snow categories are tested.
        if ("300".equals(weatherCode) || "301".equals(weatherCode) ||
            "302".equals(weatherCode) || "303".equals(weatherCode) ||
            "304".equals(weatherCode)) {
            return "无";
        }

        // These three category checks return "无" outright. They must stay ahead of the finer snow
        // and rain checks below, or those would hand out a spec for codes these reject.
        if (WeatherTextUtils.isHeavySnowCode(weatherCode)) {
            return "无";
        }

        if (WeatherTextUtils.isHeavyRainCode(weatherCode)) {
            return "无";
        }

        if (WeatherTextUtils.isHazeCode(weatherCode)) {
            return "无";
        }

        // Any code the local isSnowCode accepts returns in this block. So the
        // WeatherTextUtils.isSnowCode block that follows only sees codes this one rejects. Here
        // only winter with a level of at most 3 gets a spec.
        if (isSnowCode(weatherCode)) {
            if ("winter".equals(season)) {
                if (wind <= 1) {
                    return "主线0.8#，子线0.4#，钩3#";
                } else if (wind <= 3) {
                    return "主线1.0#，子线0.6#，钩4#";
                }
            }
            return "无";
        }

        // There is no summer branch, so summer always reaches the "无" below. A level of 5 also
        // gets "无" in every season, since each ladder stops at 4.
        if (WeatherTextUtils.isSnowCode(weatherCode)) {
            if ("spring".equals(season)) {
                if (wind == 0) {
                    return "主线1.0#，子线0.6#，钩4#";
                } else if (wind == 1) {
                    return "主线1.2#，子线0.8#，钩5#";
                } else if (wind <= 3) {
                    return "主线1.5#，子线1.0#，钩6#";
                } else if (wind == 4) {
                    return "主线2.0#，子线1.2#，钩7#";
                }
            } else if ("autumn".equals(season)) {
                if (wind == 0) {
                    return "主线1.2#，子线0.8#，钩5#";
                } else if (wind == 1) {
                    return "主线1.5#，子线1.0#，钩6#";
                } else if (wind <= 3) {
                    return "主线1.5#，子线1.0#，钩6#";
                } else if (wind == 4) {
                    return "主线2.0#，子线1.2#，钩7#";
                }
            } else if ("winter".equals(season)) {
                if (wind == 0) {
                    return "主线0.8#，子线0.4#，钩3#";
                } else if (wind == 1) {
                    return "主线1.0#，子线0.6#，钩4#";
                } else if (wind <= 3) {
                    return "主线1.0#，子线0.6#，钩4#";
                } else if (wind == 4) {
                    return "主线1.2#，子线0.8#，钩5#";
                }
            }
            return "无";
        }

        // Only spring, summer and autumn with a level of 3 or less get a spec. Winter, or levels 4
        // and 5, end in "无".
        if (WeatherTextUtils.isStormRainCode(weatherCode)) {
            if ("spring".equals(season)) {
                if (wind <= 1) {
                    return "主线1.2#，子线0.8#，钩5#";
                } else if (wind <= 3) {
                    return "主线1.5#，子线1.0#，钩6#";
                }
            } else if ("summer".equals(season)) {
                if (wind <= 1) {
                    return "主线1.5#，子线1.0#，钩6#";
                } else if (wind <= 3) {
                    return "主线2.0#，子线1.2#，钩7#";
                }
            } else if ("autumn".equals(season)) {
                if (wind <= 1) {
                    return "主线1.2#，子线0.8#，钩5#";
                } else if (wind <= 3) {
                    return "主线1.5#，子线1.0#，钩6#";
                }
            }
            return "无";
        }

        // Unlike the blocks above, this one has no closing return. A season outside the four names
        // therefore falls on to the severe-haze, overcast, cloudy and clear checks, and only then
        // reaches the final "无". For the four named seasons every level from 0 to 5 returns here.
        // Summer and winter give "无" at level 5, while spring and autumn still give the 2.5/1.5/8
        // set.
        if (WeatherTextUtils.isLightRainCode(weatherCode)) {
            if ("spring".equals(season)) {
                if (wind == 0) {
                    return "主线1.0#，子线0.6#，钩4#";
                } else if (wind == 1) {
                    return "主线1.2#，子线0.8#，钩5#";
                } else if (wind <= 3) {
                    return "主线1.5#，子线1.0#，钩6#";
                } else if (wind == 4) {
                    return "主线2.0#，子线1.2#，钩7#";
                } else if (wind == 5) {
                    return "主线2.5#，子线1.5#，钩8#";
                }
            } else if ("summer".equals(season)) {
                if (wind == 0) {
                    return "主线1.2#，子线0.8#，钩5#";
                } else if (wind == 1) {
                    return "主线1.5#，子线1.0#，钩6#";
                } else if (wind <= 3) {
                    return "主线1.5#，子线1.0#，钩6#";
                } else if (wind == 4) {
                    return "主线2.0#，子线1.2#，钩7#";
                } else if (wind == 5) {
                    return "无";
                }
            } else if ("autumn".equals(season)) {
                if (wind == 0) {
                    return "主线1.2#，子线0.8#，钩5#";
                } else if (wind == 1) {
                    return "主线1.5#，子线1.0#，钩6#";
                } else if (wind <= 3) {
                    return "主线1.5#，子线1.0#，钩6#";
                } else if (wind == 4) {
                    return "主线2.0#，子线1.2#，钩7#";
                } else if (wind == 5) {
                    return "主线2.5#，子线1.5#，钩8#";
                }
            } else if ("winter".equals(season)) {
                if (wind == 0) {
                    return "主线0.8#，子线0.4#，钩3#";
                } else if (wind == 1) {
                    return "主线1.0#，子线0.6#，钩4#";
                } else if (wind <= 3) {
                    return "主线1.0#，子线0.6#，钩4#";
                } else if (wind == 4) {
                    return "主线1.2#，子线0.8#，钩5#";
                } else if (wind == 5) {
                    return "无";
                }
            }
        }

        // Ladders stop at level 4, so a level of 5 reaches the "无" below in every season.
        if (WeatherTextUtils.isSevereHazeCode(weatherCode)) {
            if ("spring".equals(season)) {
                if (wind == 0) {
                    return "主线1.0#，子线0.6#，钩4#";
                } else if (wind == 1) {
                    return "主线1.2#，子线0.8#，钩5#";
                } else if (wind <= 3) {
                    return "主线1.5#，子线1.0#，钩6#";
                } else if (wind == 4) {
                    return "主线2.0#，子线1.2#，钩7#";
                }
            } else if ("summer".equals(season)) {
                if (wind == 0) {
                    return "主线1.2#，子线0.8#，钩5#";
                } else if (wind == 1) {
                    return "主线1.5#，子线1.0#，钩6#";
                } else if (wind <= 3) {
                    return "主线1.5#，子线1.0#，钩6#";
                } else if (wind == 4) {
                    return "主线2.0#，子线1.2#，钩7#";
                }
            } else if ("autumn".equals(season)) {
                if (wind == 0) {
                    return "主线1.2#，子线0.8#，钩5#";
                } else if (wind == 1) {
                    return "主线1.5#，子线1.0#，钩6#";
                } else if (wind <= 3) {
                    return "主线1.5#，子线1.0#，钩6#";
                } else if (wind == 4) {
                    return "主线2.0#，子线1.2#，钩7#";
                }
            } else if ("winter".equals(season)) {
                if (wind == 0) {
                    return "主线0.8#，子线0.4#，钩3#";
                } else if (wind == 1) {
                    return "主线1.0#，子线0.6#，钩4#";
                } else if (wind <= 3) {
                    return "主线1.0#，子线0.6#，钩4#";
                } else if (wind == 4) {
                    return "主线1.2#，子线0.8#，钩5#";
                }
            }
            return "无";
        }

        // Overcast, cloudy and clear are the only categories where isDaytime changes the result.
        // Neither this block nor the two after it has a closing return. An unmatched season, or a
        // level outside 0 to 5, falls through to the next category and finally to the "无" at the
        // end of the method.
        if (WeatherTextUtils.isOvercastCode(weatherCode)) {
            if (isDaytime) {
                if ("spring".equals(season)) {
                    if (wind == 0) {
                        return "主线1.0#，子线0.6#，钩4#";
                    } else if (wind == 1) {
                        return "主线1.2#，子线0.8#，钩5#";
                    } else if (wind <= 3) {
                        return "主线1.5#，子线1.0#，钩6#";
                    } else if (wind == 4) {
                        return "主线2.0#，子线1.2#，钩7#";
                    } else if (wind == 5) {
                        return "主线2.5#，子线1.5#，钩8#";
                    }
                } else if ("summer".equals(season)) {
                    if (wind == 0) {
                        return "主线1.5#，子线1.0#，钩6#";
                    } else if (wind == 1) {
                        return "主线1.2#，子线0.8#，钩5#";
                    } else if (wind <= 3) {
                        return "主线1.5#，子线1.0#，钩6#";
                    } else if (wind == 4) {
                        return "主线2.0#，子线1.2#，钩7#";
                    } else if (wind == 5) {
                        return "主线2.5#，子线1.5#，钩8#";
                    }
                } else if ("autumn".equals(season)) {
                    if (wind == 0) {
                        return "主线1.2#，子线0.8#，钩5#";
                    } else if (wind == 1) {
                        return "主线1.5#，子线1.0#，钩6#";
                    } else if (wind <= 3) {
                        return "主线1.5#，子线1.0#，钩6#";
                    } else if (wind == 4) {
                        return "主线2.0#，子线1.2#，钩7#";
                    } else if (wind == 5) {
                        return "主线2.5#，子线1.5#，钩8#";
                    }
                } else if ("winter".equals(season)) {
                    if (wind == 0) {
                        return "主线0.8#，子线0.4#，钩3#";
                    } else if (wind == 1) {
                        return "主线0.8#，子线0.4#，钩3#";
                    } else if (wind <= 3) {
                        return "主线1.0#，子线0.6#，钩4#";
                    } else if (wind == 4) {
                        return "主线1.2#，子线0.8#，钩5#";
                    } else if (wind == 5) {
                        return "无";
                    }
                }
            } else {
                if ("spring".equals(season)) {
                    if (wind == 0) {
                        return "无";
                    } else if (wind == 1) {
                        return "主线1.0#，子线0.6#，钩4#";
                    } else if (wind <= 3) {
                        return "主线1.2#，子线0.8#，钩5#";
                    } else if (wind == 4) {
                        return "主线2.0#，子线1.2#，钩7#";
                    } else if (wind == 5) {
                        return "无";
                    }
                } else if ("summer".equals(season)) {
                    if (wind == 0) {
                        return "主线1.2#，子线0.8#，钩5#";
                    } else if (wind == 1) {
                        return "主线1.5#，子线1.0#，钩6#";
                    } else if (wind <= 3) {
                        return "主线1.5#，子线1.0#，钩6#";
                    } else if (wind == 4) {
                        return "主线2.0#，子线1.2#，钩7#";
                    } else if (wind == 5) {
                        return "无";
                    }
                } else if ("autumn".equals(season)) {
                    if (wind == 0) {
                        return "主线1.2#，子线0.8#，钩5#";
                    } else if (wind == 1) {
                        return "主线1.5#，子线1.0#，钩6#";
                    } else if (wind <= 3) {
                        return "主线1.5#，子线1.0#，钩6#";
                    } else if (wind == 4) {
                        return "主线2.0#，子线1.2#，钩7#";
                    } else if (wind == 5) {
                        return "无";
                    }
                } else if ("winter".equals(season)) {
                    return "无";
                }
            }
        }

        // By day every season has a spec through level 5. The winter day ladder differs from
        // overcast: at level 3, for example, it gives 1.2/0.8/4 rather than 1.0/0.6/4.
        if (WeatherTextUtils.isCloudyCode(weatherCode)) {
            if (isDaytime) {
                if ("spring".equals(season)) {
                    if (wind == 0) {
                        return "主线1.0#，子线0.6#，钩4#";
                    } else if (wind == 1) {
                        return "主线1.2#，子线0.8#，钩5#";
                    } else if (wind <= 3) {
                        return "主线1.5#，子线1.0#，钩6#";
                    } else if (wind == 4) {
                        return "主线2.0#，子线1.2#，钩7#";
                    } else if (wind == 5) {
                        return "主线2.5#，子线1.5#，钩8#";
                    }
                } else if ("summer".equals(season)) {
                    if (wind == 0) {
                        return "主线1.2#，子线0.8#，钩5#";
                    } else if (wind == 1) {
                        return "主线1.5#，子线1.0#，钩6#";
                    } else if (wind <= 3) {
                        return "主线1.5#，子线1.0#，钩6#";
                    } else if (wind == 4) {
                        return "主线2.0#，子线1.2#，钩7#";
                    } else if (wind == 5) {
                        return "主线2.5#，子线1.5#，钩8#";
                    }
                } else if ("autumn".equals(season)) {
                    if (wind == 0) {
                        return "主线1.2#，子线0.8#，钩5#";
                    } else if (wind == 1) {
                        return "主线1.5#，子线1.0#，钩6#";
                    } else if (wind <= 3) {
                        return "主线1.5#，子线1.0#，钩6#";
                    } else if (wind == 4) {
                        return "主线2.0#，子线1.2#，钩7#";
                    } else if (wind == 5) {
                        return "主线2.5#，子线1.5#，钩8#";
                    }
                } else if ("winter".equals(season)) {
                    if (wind == 0) {
                        return "主线0.8#，子线0.4#，钩3#";
                    } else if (wind == 1) {
                        return "主线1.0#，子线0.6#，钩4#";
                    } else if (wind <= 3) {
                        return "主线1.2#，子线0.8#，钩4#";
                    } else if (wind == 4) {
                        return "主线1.5#，子线1.0#，钩5#";
                    } else if (wind == 5) {
                        return "主线1.5#，子线1.2#，钩5#";
                    }
                }
            } else {
                if ("spring".equals(season)) {
                    if (wind == 0) {
                        return "主线1.0#，子线0.6#，钩4#";
                    } else if (wind == 1) {
                        return "主线1.2#，子线0.8#，钩5#";
                    } else if (wind <= 3) {
                        return "主线1.5#，子线1.0#，钩6#";
                    } else if (wind == 4) {
                        return "主线2.0#，子线1.2#，钩7#";
                    } else if (wind == 5) {
                        return "无";
                    }
                } else if ("summer".equals(season)) {
                    if (wind == 0) {
                        return "主线1.2#，子线0.8#，钩5#";
                    } else if (wind == 1) {
                        return "主线1.5#，子线1.0#，钩6#";
                    } else if (wind <= 3) {
                        return "主线1.5#，子线1.0#，钩6#";
                    } else if (wind == 4) {
                        return "主线2.0#，子线1.2#，钩7#";
                    } else if (wind == 5) {
                        return "无";
                    }
                } else if ("autumn".equals(season)) {
                    if (wind == 0) {
                        return "主线1.2#，子线0.8#，钩5#";
                    } else if (wind == 1) {
                        return "主线1.5#，子线1.0#，钩6#";
                    } else if (wind <= 3) {
                        return "主线1.5#，子线1.0#，钩6#";
                    } else if (wind == 4) {
                        return "主线2.0#，子线1.2#，钩7#";
                    } else if (wind == 5) {
                        return "无";
                    }
                } else if ("winter".equals(season)) {
                    if (wind == 0) {
                        return "无";
                    } else if (wind == 1) {
                        return "主线0.8#，子线0.4#，钩3#";
                    } else if (wind <= 3) {
                        return "主线1.0#，子线0.6#，钩4#";
                    } else if (wind == 4) {
                        return "无";
                    } else if (wind == 5) {
                        return "无";
                    }
                }
            }
        }

        // This uses the local isClearCode, not a WeatherTextUtils method. Any code that no earlier
        // check claimed and that this also rejects goes straight to the final "无".
        if (isClearCode(weatherCode)) {
            if (isDaytime) {
                if ("spring".equals(season)) {
                    if (wind == 0) {
                        return "主线1.0#，子线0.6#，钩4#";
                    } else if (wind == 1) {
                        return "主线1.2#，子线0.8#，钩5#";
                    } else if (wind <= 3) {
                        return "主线1.5#，子线1.0#，钩6#";
                    } else if (wind == 4) {
                        return "主线2.0#，子线1.2#，钩7#";
                    } else if (wind == 5) {
                        return "主线2.5#，子线1.5#，钩8#";
                    }
                } else if ("summer".equals(season)) {
                    if (wind == 0) {
                        return "主线1.5#，子线1.0#，钩6#";
                    } else if (wind == 1) {
                        return "主线1.2#，子线1.0#，钩5#";
                    } else if (wind <= 3) {
                        return "主线1.5#，子线1.0#，钩6#";
                    } else if (wind == 4) {
                        return "主线2.0#，子线1.2#，钩7#";
                    } else if (wind == 5) {
                        return "主线2.5#，子线1.5#，钩8#";
                    }
                } else if ("autumn".equals(season)) {
                    if (wind == 0) {
                        return "主线1.2#，子线0.8#，钩5#";
                    } else if (wind == 1) {
                        return "主线1.5#，子线1.0#，钩6#";
                    } else if (wind <= 3) {
                        return "主线1.5#，子线1.0#，钩6#";
                    } else if (wind == 4) {
                        return "主线2.0#，子线1.2#，钩7#";
                    } else if (wind == 5) {
                        return "主线2.5#，子线1.5#，钩8#";
                    }
                } else if ("winter".equals(season)) {
                    // Some entries carry a note in full-width parentheses after the spec. Code
                    // that splits or parses the result must allow for these trailing notes.
                    if (wind == 0) {
                        return "主线0.8#，子线0.4#，钩4#（袖钩，轻口鱼易吸入）";
                    } else if (wind == 1) {
                        return "主线0.8#，子线0.4#，钩3#";
                    } else if (wind <= 3) {
                        return "主线1.0#，子线0.6#，钩4#";
                    } else if (wind == 4) {
                        return "主线1.2#，子线0.8#，钩5#";
                    } else if (wind == 5) {
                        return "主线1.5#，子线1.0#（风大，线组强度足够），钩6#";
                    }
                }
            } else {
                if ("spring".equals(season)) {
                    if (wind == 0) {
                        return "主线1.0#，子线0.6#，钩4#（袖钩，轻口易吸入）";
                    } else if (wind == 1) {
                        return "主线1.0#，子线0.6#，钩4#";
                    } else if (wind <= 3) {
                        return "主线1.2#，子线0.8#，钩5#";
                    } else if (wind == 4) {
                        return "主线1.2#，子线0.8#，钩5#";
                    } else if (wind == 5) {
                        return "主线1.5#，子线1.0#，钩6#";
                    }
                } else if ("summer".equals(season)) {
                    if (wind == 0) {
                        return "主线1.2#，子线0.8#，钩5#";
                    } else if (wind == 1) {
                        return "线1.5#，子线1.0#，钩6#";
                    } else if (wind <= 3) {
                        return "主线1.5#，子线1.0#，钩6#";
                    } else if (wind == 4) {
                        return "主线2.0#，子线1.2#，钩7#（风大线组需稍结实，防缠绕）";
                    } else if (wind == 5) {
                        return "主线2.5#，子线1.5#，钩8#（5级风线组需强度足够，防切线）";
                    }
                } else if ("autumn".equals(season)) {
                    if (wind == 0) {
                        return "主线1.2#，子线0.8#，钩5#";
                    } else if (wind == 1) {
                        return "主线1.5#，子线1.0#，钩6#";
                    } else if (wind <= 3) {
                        return "主线1.5#，子线1.0#，钩6#";
                    } else if (wind == 4) {
                        return "主线2.0#，子线1.2#，钩7#";
                    } else if (wind == 5) {
                        return "主线2.5#，子线1.5#，钩8#";
                    }
                } else if ("winter".equals(season)) {
                }
            }
        }

        // This is reached for codes no check claimed, for seasons no branch matched, and for the
        // ladders left without a return above.
        return "无";
    }

}
