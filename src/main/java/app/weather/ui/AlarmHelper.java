/*
 * Builds weather alarms and fills the views that show them. buildAlarms reads a WeatherInfo's
 * daily forecast and current temperature and passes each alarm it derives to addAlarm. addAlarm
 * inserts it at the head of that WeatherInfo's own alarm list, so the list is shared, mutated
 * state and the alarm added last ends up first. The other static methods turn an AlarmsInfo into
 * display form: describeAlarm, setAlarmText, matchAlarmKeyword and convertTemperatureText produce
 * titles and text, and the level and type methods pick backgrounds and icons. fillGuideViews fills
 * a guide panel using the type-to-icon map from createIconMap.
 */
package app.weather.ui;

import com.lu.ashionweather.utils.WeatherUtils;

import android.content.Context;
import android.content.res.ColorStateList;
import android.os.Build;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.lu.ashionweather.MyApplication;
import com.lu.ashionweather.R;
import com.lu.ashionweather.bean.heweather.AlarmsInfo;
import com.lu.ashionweather.bean.heweather.DailyForecastInfo;
import com.lu.ashionweather.bean.heweather.PreventionGuideEntity;
import com.lu.ashionweather.bean.heweather.WeatherInfo;
import com.lu.ashionweather.utils.BaseArrayList;
import com.lu.textsize.TextSizeManager;

import java.util.ArrayList;
import java.util.HashMap;

import app.stat.PrefsUtil;
import app.util.DeviceUtils;
import app.util.MapUtils;
import app.config.AppState;
import com.lu.textsize.TextSizeUtils;

/**
 * Helpers for building weather alarms and filling their views.
 */
public class AlarmHelper {

    /**
     * Adds the locally generated alarms (temperature range, heat, temperature change, rain and snow)
     * to the weather info and returns its alarm list.
     */
    public static BaseArrayList<AlarmsInfo> buildAlarms(WeatherInfo weatherInfo) {

        // A null WeatherInfo returns null. Otherwise the method returns the WeatherInfo's own
        // alarm list, and a forecast of three entries or fewer returns that list unchanged.
        if (weatherInfo != null) {
            BaseArrayList<DailyForecastInfo> forecastInfos = weatherInfo.getDailyForecastInfoList();
            // Today may be the first or last entry. A missing yesterday or tomorrow is then
            // left null, and the checks that need it add nothing.
            if (forecastInfos != null && forecastInfos.size() > 2) {
                try {
                    // Every later lookup is relative to this index: one before is yesterday
                    // (item1) and one after is tomorrow (item2).
                    int mDatePosition = WeatherUtils.getTodayForecastIndex(weatherInfo);

                    // The lookups run before any alarm is added, so an index error for today adds
                    // nothing. A failure further down keeps the alarms already added above it.
                    DailyForecastInfo item1 = mDatePosition > 0 ? forecastInfos.get(mDatePosition - 1) : null;
                    DailyForecastInfo item2 = mDatePosition + 1 < forecastInfos.size() ? forecastInfos.get(mDatePosition + 1) : null;
                    DailyForecastInfo item3 = forecastInfos.get(mDatePosition);//今天
                    // Today's high minus yesterday's high, so a positive value means warmer. For
                    // example, highs of 25 today and 16 yesterday give 9. A missing yesterday
                    // gives 0, which never reaches the threshold of 8.
                    int ch0 = maxTempDiff(item3, item1);
                    // Tomorrow's high minus today's high. When tomorrow is missing this is 0, so
                    // no tomorrow change alarm is added.
                    int ch1 = maxTempDiff(item2, item3);
                    //最高最低气温差超过15度算温差大
                    int range = tempRange(item3);

                    // For example, a high of 28 and a low of 12 give a range of 16. That passes
                    // both tests, and the "*" in the text becomes 16. The abs handles data whose
                    // high is below its low, but the low must still be under 20.
                    if (Math.abs(range) >= 15 && item3.getMin_int() < 20) {
                        String description0 = MyApplication.getAppContext2().getString(R.string.tem_range_1).replace("*", "" + Math.abs(range));
                        addAlarm(description0, weatherInfo);
                    }
                    // A current temperature that is not an integer string throws here. The catch
                    // below then skips the rest of the checks, and the range alarm above stays in
                    // the list.
                    if (Integer.parseInt(weatherInfo.getNowInfo().getTmp()) >= 30) {
                        addAlarm(MyApplication.getAppContext2().getString(R.string.tem_range_3), weatherInfo);
                    }
                    // When this is true, only tomorrow's temperature change and weather codes are
                    // checked. Otherwise only today's are.
                    if (DateUtils.isLateNight()) {
                        if (Math.abs(ch1) >= 8) {
                            // The sign of ch1 picks the increase or decrease text. For example,
                            // highs of 20 today and 11 tomorrow give -9, so the decrease text is
                            // used with the tomorrow label.
                            addAlarm(MyApplication.getAppContext2().getString(R.string.tomorrow) + " " + (ch1 > 0 ? MyApplication.getAppContext2().getString(R.string.increase_descrption) : MyApplication.getAppContext2().getString(R.string.decrease_descrption)), weatherInfo);
                        }
                        // Without a tomorrow entry no code alarms are added at all. The code
                        // strings go through Integer.valueOf, so a non-numeric code throws and is
                        // caught below.
                        if (item2 != null)
                            addCodeAlarms(Integer.valueOf(item2.getCode_d()), Integer.valueOf(item2.getCode_n()), weatherInfo, true);
                    } else {
                        if (Math.abs(ch0) >= 8) {
                            addAlarm(MyApplication.getAppContext2().getString(R.string.today) + " " + (ch0 > 0 ? MyApplication.getAppContext2().getString(R.string.increase_descrption) : MyApplication.getAppContext2().getString(R.string.decrease_descrption)), weatherInfo);
                        }
                        // Passing false labels these alarms with the today string. Because
                        // addAlarm inserts at index 0, these code alarms end up above the change,
                        // heat and range alarms added earlier.
                        addCodeAlarms(Integer.valueOf(item3.getCode_d()), Integer.valueOf(item3.getCode_n()), weatherInfo, false);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            return weatherInfo.getAlarmsInfoList();
        }
        return null;
    }

    /** Inserts a blue-level alarm with the given text at the top of the alarm list. */
    public static void addAlarm(String description, WeatherInfo weatherInfo) {
        // Null and empty text are dropped, so callers may pass a looked-up string without checking
        // it. The alarm list must already exist, because add is called on it directly.
        if (TextUtils.isEmpty(description))
            return;
        // Each local alarm gets the blue level string. That makes setAlarmBackground and
        // getLevelIconRes show it in blue, because both compare against the same resource.
        AlarmsInfo alarm = new AlarmsInfo();
        alarm.setLevel(
                MyApplication.getAppContext2().getString(
                        R.string.weather_alarm_level_prompt_blue));
        alarm.setStat(MyApplication.getAppContext2().getString(R.string.wheather_alarm_stat_default));
        alarm.setTitle(MyApplication.getAppContext2().getString(R.string.wheather_alarm_title_default));
        alarm.setTxt(description);
        // This type string is what describeAlarm checks to recognise an alarm created here.
        alarm.setType(MyApplication.getAppContext2().getString(R.string.alarmweathertype));
        // Index 0 puts the newest alarm first. After two calls with A and then B, the list starts
        // B, A.
        weatherInfo.getAlarmsInfoList().add(0, alarm);
    }

    /**
     * 获取子级预警内容
     *
     * @param weatherAlarmDes lower-cased alarm text
     * @return the matched title, or an empty string
     */
    public static String matchAlarmKeyword(Context context, String weatherAlarmDes) {
        // Null or empty text returns the empty string at the end. The branches are tested in order
        // and the first match wins. This is why the combined fog and low-visibility case must come
        // before the fog-only and visibility-only cases. The input is lower-cased by
        // describeAlarm, so the resource keywords match only when they are lower case too.
        if (!TextUtils.isEmpty(weatherAlarmDes)) {
            if (weatherAlarmDes.contains(context.getString(R.string.fog))
                    && weatherAlarmDes.contains(context.getString(R.string.visibility_low))) {
                // The label defaults to today and switches to tomorrow only when the text contains
                // the tomorrow string. English puts the label after the title, lower-cased and
                // with a space, and other locales put it before with no space. For example, a
                // title T with label Tomorrow gives "T tomorrow" in English and "TomorrowT"
                // otherwise.
                String type = context.getString(R.string.today);
                if (weatherAlarmDes.contains(context.getString(R.string.tomorrow))) {
                    type = context.getString(R.string.tomorrow);
                }
                if (WeatherUtils.isEnglishLocale())
                    return context.getString(R.string.red_fog) + " " + type.toLowerCase();
                else
                    return type + context.getString(R.string.red_fog);
            } else if (weatherAlarmDes.contains(context.getString(R.string.fog))) {
                String type = context.getString(R.string.today);
                if (weatherAlarmDes.contains(context.getString(R.string.tomorrow))) {
                    type = context.getString(R.string.tomorrow);
                }
                if (WeatherUtils.isEnglishLocale())
                    return context.getString(R.string.orange_fog) + " " + type.toLowerCase();
                else
                    return type + context.getString(R.string.orange_fog);
            } else if (weatherAlarmDes.contains(context.getString(R.string.visibility_low))) {
                String type = context.getString(R.string.today);
                if (weatherAlarmDes.contains(context.getString(R.string.tomorrow))) {
                    type = context.getString(R.string.tomorrow);
                }
                if (WeatherUtils.isEnglishLocale())
                    return context.getString(R.string.visibility_low_2) + " " + type.toLowerCase();
                else
                    return type + context.getString(R.string.visibility_low_2);
            } else if (weatherAlarmDes.contains("雾霾")) {
                // This branch and a few below match hard-coded Chinese keywords rather than
                // resource strings, so they only fire on text containing those exact characters.
                return context.getString(R.string.foghaz);
            } else if (weatherAlarmDes.contains(context.getString(R.string.cold_wave))) {
                String type = context.getString(R.string.today);
                if (weatherAlarmDes.contains(context.getString(R.string.tomorrow))) {
                    type = context.getString(R.string.tomorrow);
                }
                if (WeatherUtils.isEnglishLocale())
                    return context.getString(R.string.cold_wave_2) + " " + type.toLowerCase();
                else
                    return type + context.getString(R.string.cold_wave_2);
            } else if (weatherAlarmDes.contains(context.getString(R.string.highDegree))) {
                // The preference defaults to true except in US locales. English text whose
                // preference is false gets the extreme heat title, and every other case gets the
                // high heat title.
                if (WeatherUtils.isEnglishLocale()
                        && !PrefsUtil.getBoolean(MyApplication.getAppContext2(), AppState.isShowCtemKey, !WeatherUtils.isUsLocale()))
                    return context.getString(R.string.extreme_heat);
                else
                    return context.getString(R.string.high_heat);
            } else if (weatherAlarmDes.contains("紫外线")) {
                return context.getString(R.string.weather_index_name_value_uv);
            } else if (weatherAlarmDes.contains("气温急速下降")) {
                String type = context.getString(R.string.today);
                if (weatherAlarmDes.contains(context.getString(R.string.tomorrow))) {
                    type = context.getString(R.string.tomorrow);
                }
                if (WeatherUtils.isEnglishLocale())
                    return context.getString(R.string.wind_wave) + " " + type.toLowerCase();
                else
                    return type + context.getString(R.string.wind_wave);
            } else if (weatherAlarmDes.contains("气温超过30度")) {
                // This branch, the UV branch and the haze branch return a fixed title with no
                // today or tomorrow label.
                return context.getString(R.string.temper_beyond30);
            } else if (weatherAlarmDes.contains("大风")) {
                // keep the text up to and including the keyword
                return weatherAlarmDes.substring(0, weatherAlarmDes.indexOf("大风") + 2);
            }
        }
        return "";
    }

    /**
     * Returns the display title of an alarm.
     *
     * @param context
     * @param alarmsInfo
     * @return the title, or an empty string for a null alarm
     */
    public static String describeAlarm(Context context, AlarmsInfo alarmsInfo) {
        // The empty string is returned only for a null alarm. A non-null alarm always gets a title
        // from one of the branches below.
        String ss = "";
        if (alarmsInfo != null) {
            // Alarms matching either type string are treated as locally generated. Their title
            // comes from keyword matching on the text, and every other alarm's title is built from
            // its type and level. getTxt must be non-null here, because it is lower-cased
            // directly.
            if ("爱尚天气".equals(alarmsInfo.getType()) || context.getString(R.string.alarmweathertype).equals(alarmsInfo.getType())) {
                String weatherAlarmDes = matchAlarmKeyword(context, alarmsInfo.getTxt().toLowerCase());
                if (TextUtils.isEmpty(weatherAlarmDes))
                    return alarmsInfo.getType() + (WeatherUtils.isEnglishLocale() ? " " : "") + context.getString(R.string.alarm_more_desc);

                return weatherAlarmDes;
            } else {
                // Built as type, an optional English-only space, then level and the alarm suffix.
                // For example, in a non-English locale a type X with level Y gives "XY" followed
                // by the suffix.
                return alarmsInfo.getType() + (WeatherUtils.isEnglishLocale() ? " " : "") + alarmsInfo.getLevel() + context.getString(R.string.alarm);
            }
        }
        return ss;
    }

    /** Fills the alarm's title (mode 1) or its text (mode 2). */
    public static void setAlarmText(TextView textView, AlarmsInfo alarmsInfo, int mode) {
        // Mode 1 sets the title and mode 2 sets the text. Any other mode leaves the TextView
        // unchanged. The alarm must be non-null.
        if (mode == 1) {
            // Only the literal type string selects the stored title. Every other type, including
            // the resource type set by addAlarm when it differs from that literal, shows type,
            // level and a fixed Chinese suffix.
            if ("爱尚天气".equals(alarmsInfo.getType())) {
                textView.setText(alarmsInfo.getTitle());
            } else {
                textView.setText(alarmsInfo.getType() + alarmsInfo.getLevel() + "预警");
            }
        } else if (mode == 2) {
            // Text goes through the unit conversion, so Fahrenheit users see the adjusted
            // high-temperature value.
            textView.setText(convertTemperatureText(alarmsInfo.getTxt()));
        }
    }

    /**
     * 填充预防指南视图
     *
     * @param guide_view
     * @param alarmsInfo
     * @param map
     */
    public static void fillGuideViews(View guide_view, AlarmsInfo alarmsInfo, HashMap<Integer, Integer> map, float scale, int baseSize) {

        // A null view returns at once. A null alarm or map, or an alarm without guide entries,
        // hides the panel instead. Any exception inside the try also hides the whole panel rather
        // than leaving a partial list.
        if (guide_view == null)
            return;
        try {
            if (alarmsInfo == null || map == null) {
                guide_view.setVisibility(View.GONE);
                return;
            }
            ArrayList<PreventionGuideEntity> guides = alarmsInfo.getGuide();
            if (guides == null || guides.size() == 0) {
                guide_view.setVisibility(View.GONE);
                return;
            }
            guide_view.setVisibility(View.VISIBLE);
            TextView tvTitle = (TextView) guide_view.findViewById(R.id.item_prevention_guide_text_title);
            LinearLayout layout = (LinearLayout) guide_view.findViewById(R.id.item_prevention_guide_ll_list);
            // Clearing first lets the same panel be refilled on every bind without stacking old
            // entries.
            layout.removeAllViews();
            for (PreventionGuideEntity entity : guides) {
                // A type outside 111..136 skips only that entry, so later in-range entries are
                // still shown. The range matches the 26 keys of createIconMap.
                if (entity.getType() > 136 || entity.getType() < 111)
                    continue;
                // Inflated with no parent, so the item's root layout params are replaced by the
                // ones built below. The icon's params are cast to LinearLayout.LayoutParams, so
                // the icon must sit inside a LinearLayout in that item layout.
                View guideIconView = LayoutInflater.from(MyApplication.getAppContext2()).inflate(R.layout.item_prevention_guide, null);
                ImageView ivIcon = (ImageView) guideIconView.findViewById(R.id.item_prevention_guide_imageview);
                // The value is unboxed from the map. An in-range type with no entry would throw
                // here and hide the panel through the catch, so the map must cover all of 111 to
                // 136.
                ivIcon.setImageResource(map.get(entity.getType()));
                ViewGroup.LayoutParams p = ivIcon.getLayoutParams();
                ((LinearLayout.LayoutParams) p).width = DeviceUtils.dpToPx(36f);
                ((LinearLayout.LayoutParams) p).height = DeviceUtils.dpToPx(36f);
                ivIcon.setLayoutParams(p);


                TextView tvTxt = (TextView) guideIconView.findViewById(R.id.item_prevention_guide_textview);
                tvTxt.setText(entity.getTxt());
                // Base sizes of 12, 14 and 18 dp are scaled by scale and baseSize. SMALL and
                // MIDDLE share the smallest size, and any other value leaves the size from the
                // layout.
                switch (TextSizeManager.textSizeType) {
                    case SMALL:
                    case MIDDLE:
                        tvTxt.setTextSize(TypedValue.COMPLEX_UNIT_DIP, DeviceUtils.getScaledDp(scale, baseSize, 12));
                        break;
                    case LARGE:
                        tvTxt.setTextSize(TypedValue.COMPLEX_UNIT_DIP, DeviceUtils.getScaledDp(scale, baseSize, 14));
                        break;
                    case MAX:
                        tvTxt.setTextSize(TypedValue.COMPLEX_UNIT_DIP, DeviceUtils.getScaledDp(scale, baseSize, 18));
                        break;
                }

                // Every item gets the same scaled base width of 70 and weight 1, so spare row
                // width is shared equally and the items stay centred.
                LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(DeviceUtils.getCachedScaledPx(scale, baseSize, 70), LinearLayout.LayoutParams.WRAP_CONTENT);
                params.weight = 1;
                params.gravity = Gravity.CENTER;
                layout.addView(guideIconView, params);
            }

            // The title size follows the same size setting with base sizes 16, 18 and 20. It is
            // applied after the list is built.
            switch (TextSizeManager.textSizeType) {
                case SMALL:
                case MIDDLE:
                    TextSizeUtils.applyTextSize(DeviceUtils.getScaledDp(scale, baseSize, 16), tvTitle);
                    break;
                case LARGE:
                    TextSizeUtils.applyTextSize(DeviceUtils.getScaledDp(scale, baseSize, 18), tvTitle);
                    break;
                case MAX:
                    TextSizeUtils.applyTextSize(DeviceUtils.getScaledDp(scale, baseSize, 20), tvTitle);
                    break;
            }
        } catch (Exception e) {
            if (guide_view != null)
                guide_view.setVisibility(View.GONE);
        }
    }

    /**
     * Maps prevention guide types to their icons.
     */
    public static HashMap<Integer, Integer> createIconMap() {
        // A new map is built on each call. Its 26 keys run from 111 to 136 without gaps, which
        // matches the range that fillGuideViews accepts.
        HashMap<Integer, Integer> iconMap = MapUtils.createHashMap(26);
        iconMap.put(111, R.drawable.guide_bohu);
        iconMap.put(112, R.drawable.guide_bianye);
        iconMap.put(113, R.drawable.guide_tulv);
        iconMap.put(114, R.drawable.guide_jianlv);
        iconMap.put(115, R.drawable.guide_shouzeng);
        iconMap.put(116, R.drawable.guide_caocha);
        iconMap.put(117, R.drawable.guide_shuanggua);
        iconMap.put(118, R.drawable.guide_banying);
        iconMap.put(119, R.drawable.guide_liukoushuang);
        iconMap.put(120, R.drawable.guide_xizhu);
        iconMap.put(121, R.drawable.guide_lieri);
        iconMap.put(122, R.drawable.guide_chengtu);
        iconMap.put(123, R.drawable.guide_sutiao);
        iconMap.put(124, R.drawable.guide_anjingjianfei);
        iconMap.put(125, R.drawable.guide_chanliu);
        iconMap.put(126, R.drawable.guide_baiji);
        iconMap.put(127, R.drawable.guide_zhanyong);
        iconMap.put(128, R.drawable.guide_kuanshuang);
        iconMap.put(129, R.drawable.guide_santiao);
        iconMap.put(130, R.drawable.guide_wenliang);
        iconMap.put(131, R.drawable.guide_cuixiao);
        iconMap.put(132, R.drawable.guide_xiaba);
        iconMap.put(133, R.drawable.guide_shuigao);
        iconMap.put(134, R.drawable.guide_caoyuan);
        iconMap.put(135, R.drawable.guide_xuanyao);
        iconMap.put(136, R.drawable.guide_lijue);
        return iconMap;
    }

    /** Sets the level-coloured background (tinted on API 21+) and the type icon of an alarm. */
    public static void setAlarmBackground(ImageView imgBottomLayout, AlarmsInfo itemAlarm) {
        // Tinting is applied only on API 21 and above. Older devices show the shared background
        // drawable untinted, so every known level looks the same there.
        int SDK_INT = Build.VERSION.SDK_INT;
        String type = itemAlarm.getType();
        String level = itemAlarm.getLevel();
        // Levels are compared with localized resource strings, so a level must equal one of them
        // exactly to get a colour. The four known levels share one drawable with different tints,
        // and every branch also sets the type icon on this same view.
        if (TextUtils.equals(level, MyApplication.getAppContext2().getString(R.string.weather_alarm_level_prompt_blue))) {
            imgBottomLayout.setBackgroundResource(R.drawable.bg_of_alarm_item);
            if (SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                imgBottomLayout.setBackgroundTintList(ColorStateList.valueOf(0xFF03A9F4));
            }
            setAlarmIcon(imgBottomLayout, type);
        } else if (TextUtils.equals(level, MyApplication.getAppContext2().getString(R.string.weather_alarm_level_prompt_yellow))) {
            imgBottomLayout.setBackgroundResource(R.drawable.bg_of_alarm_item);
            if (SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                imgBottomLayout.setBackgroundTintList(ColorStateList.valueOf(0xFFEDBA00));
            }
            setAlarmIcon(imgBottomLayout, type);
        } else if (TextUtils.equals(level, MyApplication.getAppContext2().getString(R.string.weather_alarm_level_prompt_orange))) {
            imgBottomLayout.setBackgroundResource(R.drawable.bg_of_alarm_item);
            if (SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                imgBottomLayout.setBackgroundTintList(ColorStateList.valueOf(0xFFFA9D00));
            }
            setAlarmIcon(imgBottomLayout, type);
        } else if (TextUtils.equals(level, MyApplication.getAppContext2().getString(R.string.weather_alarm_level_prompt_red))) {
            imgBottomLayout.setBackgroundResource(R.drawable.bg_of_alarm_item);
            if (SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                imgBottomLayout.setBackgroundTintList(ColorStateList.valueOf(0xFFEF6557));
            }
            setAlarmIcon(imgBottomLayout, type);
        } else {
            // An unknown or null level gets a separate drawable with no tint.
            imgBottomLayout.setBackgroundResource(R.drawable.bg_of_alarm_itemmy);
            setAlarmIcon(imgBottomLayout, type);
        }
    }

    /** Sets the icon for an alarm type. */
    public static void setAlarmIcon(ImageView item_alarm_icon, String type) {
        // Matching is exact and case-sensitive against hard-coded Chinese type names. A null type
        // or any other string falls through to the default icon. Several cold-related types,
        // listed below, reuse the same cold wave drawable.
        if (TextUtils.equals(type, "暴雨")) {
            item_alarm_icon.setImageResource(R.drawable.bg_re_baoyu);
        } else if (TextUtils.equals(type, "台风")) {
            item_alarm_icon.setImageResource(R.drawable.bg_re_taifeng);
        } else if (TextUtils.equals(type, "暴雪")) {
            item_alarm_icon.setImageResource(R.drawable.bg_re_baoxue);
        } else if (TextUtils.equals(type, "寒潮")) {
            item_alarm_icon.setImageResource(R.drawable.bg_re_hanchao);
        } else if (TextUtils.equals(type, "大风")) {
            item_alarm_icon.setImageResource(R.drawable.bg_re_dafeng);
        } else if (TextUtils.equals(type, "沙尘暴")) {
            item_alarm_icon.setImageResource(R.drawable.bg_re_shachenbao);
        } else if (TextUtils.equals(type, "高温")) {
            item_alarm_icon.setImageResource(R.drawable.bg_re_gaowen);
        } else if (TextUtils.equals(type, "干旱")) {
            item_alarm_icon.setImageResource(R.drawable.bg_re_ganhan);
        } else if (TextUtils.equals(type, "雷电")) {
            item_alarm_icon.setImageResource(R.drawable.bg_re_leidian);
        } else if (TextUtils.equals(type, "冰雹")) {
            item_alarm_icon.setImageResource(R.drawable.bg_re_bingbao);
        } else if (TextUtils.equals(type, "霜冻")) {
            item_alarm_icon.setImageResource(R.drawable.bg_re_shuangdong);
        } else if (TextUtils.equals(type, "大雾")) {
            item_alarm_icon.setImageResource(R.drawable.bg_re_dawu);
        } else if (TextUtils.equals(type, "霾")) {
            item_alarm_icon.setImageResource(R.drawable.bg_re_mai);
        } else if (TextUtils.equals(type, "道路结冰")) {
            // The two road ice types share one drawable.
            item_alarm_icon.setImageResource(R.drawable.bg_re_daolujiebing);
        } else if (TextUtils.equals(type, "森林火险")) {
            item_alarm_icon.setImageResource(R.drawable.bg_re_senlinhuoxian);
        } else if (TextUtils.equals(type, "雷电大风")) {
            item_alarm_icon.setImageResource(R.drawable.bg_re_leididafeng);
        } else if (TextUtils.equals(type, "寒冷")) {
            item_alarm_icon.setImageResource(R.drawable.bg_re_hanchao);
        } else if (TextUtils.equals(type, "灰霾")) {
            item_alarm_icon.setImageResource(R.drawable.bg_re_huimai);
        } else if (TextUtils.equals(type, "降温")) {
            item_alarm_icon.setImageResource(R.drawable.bg_re_hanchao);
        } else if (TextUtils.equals(type, "道路冰雪")) {
            item_alarm_icon.setImageResource(R.drawable.bg_re_daolujiebing);
        } else if (TextUtils.equals(type, "干热风")) {
            item_alarm_icon.setImageResource(R.drawable.bg_re_ganrefeng);
        } else if (TextUtils.equals(type, "低温")) {
            item_alarm_icon.setImageResource(R.drawable.bg_re_hanchao);
        } else if (TextUtils.equals(type, "冰冻")) {
            item_alarm_icon.setImageResource(R.drawable.bg_re_bingdong);
        } else if (TextUtils.equals(type, "空气重污染")) {
            item_alarm_icon.setImageResource(R.drawable.bg_re_kongqizhongwuran);
        } else if (TextUtils.equals(type, "持续低温")) {
            item_alarm_icon.setImageResource(R.drawable.bg_re_chixudiwen);
        } else {
            item_alarm_icon.setImageResource(R.drawable.bg_re_default);
        }
    }

    /** Sets the icon for an alarm type from the alternative drawable set. */
    public static void setAlarmIconAlt(ImageView item_alarm_icon, String type) {
        // Same keys and fallback as setAlarmIcon, but drawn from the second drawable set. The
        // cold-related types again share the cold wave icon, and the persistent low temperature
        // type keeps its own icon.
        if (TextUtils.equals(type, "暴雨")) {
            item_alarm_icon.setImageResource(R.drawable.of_alarm_icon_baoyu);
        } else if (TextUtils.equals(type, "台风")) {
            item_alarm_icon.setImageResource(R.drawable.of_alarm_icon_taifeng);
        } else if (TextUtils.equals(type, "暴雪")) {
            item_alarm_icon.setImageResource(R.drawable.of_alarm_icon_baoxue);
        } else if (TextUtils.equals(type, "寒潮")) {
            item_alarm_icon.setImageResource(R.drawable.of_alarm_icon_hanchao);
        } else if (TextUtils.equals(type, "大风")) {
            item_alarm_icon.setImageResource(R.drawable.of_alarm_icon_dafeng);
        } else if (TextUtils.equals(type, "沙尘暴")) {
            item_alarm_icon.setImageResource(R.drawable.of_alarm_icon_shachenbao);
        } else if (TextUtils.equals(type, "高温")) {
            item_alarm_icon.setImageResource(R.drawable.of_alarm_icon_gaowen);
        } else if (TextUtils.equals(type, "干旱")) {
            item_alarm_icon.setImageResource(R.drawable.of_alarm_icon_ganhan);
        } else if (TextUtils.equals(type, "雷电")) {
            item_alarm_icon.setImageResource(R.drawable.of_alarm_icon_leidian);
        } else if (TextUtils.equals(type, "冰雹")) {
            item_alarm_icon.setImageResource(R.drawable.of_alarm_icon_bingbao);
        } else if (TextUtils.equals(type, "霜冻")) {
            item_alarm_icon.setImageResource(R.drawable.of_alarm_icon_shuangdong);
        } else if (TextUtils.equals(type, "大雾")) {
            item_alarm_icon.setImageResource(R.drawable.of_alarm_icon_dawu);
        } else if (TextUtils.equals(type, "霾")) {
            item_alarm_icon.setImageResource(R.drawable.of_alarm_icon_mai);
        } else if (TextUtils.equals(type, "道路结冰")) {
            item_alarm_icon.setImageResource(R.drawable.of_alarm_icon_daolujiebing);
        } else if (TextUtils.equals(type, "森林火险")) {
            item_alarm_icon.setImageResource(R.drawable.of_alarm_icon_senlinhuoxian);
        } else if (TextUtils.equals(type, "雷电大风")) {
            item_alarm_icon.setImageResource(R.drawable.of_alarm_icon_leididafeng);
        } else if (TextUtils.equals(type, "寒冷")) {
            item_alarm_icon.setImageResource(R.drawable.of_alarm_icon_hanchao);
        } else if (TextUtils.equals(type, "灰霾")) {
            item_alarm_icon.setImageResource(R.drawable.of_alarm_icon_huimai);
        } else if (TextUtils.equals(type, "降温")) {
            item_alarm_icon.setImageResource(R.drawable.of_alarm_icon_hanchao);
        } else if (TextUtils.equals(type, "道路冰雪")) {
            item_alarm_icon.setImageResource(R.drawable.of_alarm_icon_daolujiebing);
        } else if (TextUtils.equals(type, "干热风")) {
            item_alarm_icon.setImageResource(R.drawable.of_alarm_icon_ganrefeng);
        } else if (TextUtils.equals(type, "低温")) {
            item_alarm_icon.setImageResource(R.drawable.of_alarm_icon_hanchao);
        } else if (TextUtils.equals(type, "冰冻")) {
            item_alarm_icon.setImageResource(R.drawable.of_alarm_icon_bingdong);
        } else if (TextUtils.equals(type, "空气重污染")) {
            item_alarm_icon.setImageResource(R.drawable.of_alarm_icon_kongqizhongwuran);
        } else if (TextUtils.equals(type, "持续低温")) {
            item_alarm_icon.setImageResource(R.drawable.of_alarm_icon_chixudiwen);
        } else {
            item_alarm_icon.setImageResource(R.drawable.of_alarm_icon_default);
        }
    }

    /** Icon for the alarm's level; blue for a null alarm, grey for unknown levels. */
    public static int getLevelIconRes(AlarmsInfo alarmsInfo) {
        // The blue default is what a null alarm returns. For a non-null alarm it is always
        // overwritten by the branches below.
        int iconRes = R.drawable.x_warning_r2_bg_blue;
        if (alarmsInfo == null)
            return iconRes;

        String level = alarmsInfo.getLevel();
        if (TextUtils.equals(level, MyApplication.getAppContext2().getString(R.string.weather_alarm_level_prompt_blue))) {
            iconRes = R.drawable.x_warning_r2_bg_blue;
        } else if (TextUtils.equals(level, MyApplication.getAppContext2().getString(R.string.weather_alarm_level_prompt_yellow))) {
            iconRes = R.drawable.x_warning_r2_bg_yellow;
        } else if (TextUtils.equals(level, MyApplication.getAppContext2().getString(R.string.weather_alarm_level_prompt_orange))) {
            iconRes = R.drawable.x_warning_r2_bg_orange;
        } else if (TextUtils.equals(level, MyApplication.getAppContext2().getString(R.string.weather_alarm_level_prompt_red))) {
            iconRes = R.drawable.x_warning_r2_bg_red;
        } else {
            // Any level that matches none of the four localized strings, including null, gets the
            // grey icon.
            iconRes = R.drawable.x_warning_r2_bg_grey;
        }
        return iconRes;
    }

    /** In English locales showing Fahrenheit, replaces 10° / 10℃ with 15℉ in high temperature texts. */
    public static String convertTemperatureText(String txt) {
        // The text changes only when all three tests pass: an English locale, the Celsius
        // preference set to false (it defaults to true outside the US), and text containing the
        // high-degree string. Null text is returned as null.
        if (WeatherUtils.isEnglishLocale()) {
            if (PrefsUtil.getBoolean(MyApplication.getAppContext2(), AppState.isShowCtemKey, !WeatherUtils.isUsLocale()) == false) {
                if (txt != null && txt.contains(MyApplication.getAppContext2().getString(R.string.highDegree))) {
                    // Only one form is replaced, and "10°" wins when both appear. String.replace
                    // changes every occurrence, so for example "above 10° today" becomes "above
                    // 15℉ today".
                    if (txt.contains("10°"))
                        return txt.replace("10°", "15℉");
                    else if (txt.contains("10℃"))
                        return txt.replace("10℃", "15℉");
                    else
                        return txt;
                }
            }
        }
        return txt;
    }

    /** Difference between the highs of two days. */
    public static int maxTempDiff(DailyForecastInfo dateW0, DailyForecastInfo dateW1) {
        // A missing day on either side gives 0, and callers treat 0 as no change.
        int diff = 0;
        if (dateW0 != null && dateW1 != null) {
            diff = dateW0.getMax_int() - dateW1.getMax_int();
        }
        return diff;
    }

    /**
     * Difference between a day's high and low.
     */
    public static int tempRange(DailyForecastInfo dateW0) {
        // A null day gives 0, which keeps the range alarm from firing.
        int range = 0;
        if (dateW0 != null) {
            range = dateW0.getMax_int() - dateW0.getMin_int();
        }
        return range;
    }

    /**
     * 增加天气预警 (rain for codes 300-399, snow for codes 400-499)
     *
     * @param code_d
     * @param code_n
     * @param weatherInfo
     * @param isLateNight
     */
    public static void addCodeAlarms(int code_d, int code_n, WeatherInfo weatherInfo, boolean isLateNight) {
        // Codes of 500 or more pass this outer test but fall in neither range below, so they add
        // nothing.
        if (code_d >= 300 || code_n >= 300) {
            String type = MyApplication.getAppContext2().getString(R.string.today);
            // The flag only chooses between the today and tomorrow label. The codes passed in
            // already belong to the chosen day.
            if (isLateNight) {
                type = MyApplication.getAppContext2().getString(R.string.tomorrow);
            }
            // A day code or a night code in range is enough. If the day is in the rain range and
            // the night in the snow range, both alarms are added. The snow alarm is inserted last,
            // so it sits above the rain alarm.
            if (code_d >= 300 && code_d < 400 || code_n >= 300 && code_n < 400) {
                addAlarm(type + " " + MyApplication.getAppContext2().getString(R.string.rain_content), weatherInfo);
            }
            if (code_d >= 400 && code_d < 500 || code_n >= 400 && code_n < 500) {
                addAlarm(type + " " + MyApplication.getAppContext2().getString(R.string.snow_content), weatherInfo);

            }
        }
    }
}
