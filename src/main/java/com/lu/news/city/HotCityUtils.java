/*
 * Helpers for the city news channels: an int write to SharedPreferences, a check on the default
 * locale's language, trimming of place-name suffixes, and building the default city channel list.
 * getHotCity reads the saved list through PreferenceUtils and fills it from CityDB only when it is
 * empty, then saves it back. Later calls therefore return the saved list unchanged.
 */
package com.lu.news.city;

import android.content.SharedPreferences;
import android.text.TextUtils;

import com.lu.news.uc.activity.ChannelManagerActivity;
import com.lu.news.uc.bean.ChannelItemEntity;
import com.lu.news.utils.PreferenceUtils;

import java.util.List;
import java.util.Locale;

public class HotCityUtils {

    public static void writeLocalInt( SharedPreferences sharedPreferences, String key, int value) {
        SharedPreferences.Editor editor = sharedPreferences.edit();
        editor.putInt(key, value);
        // commit writes synchronously on the calling thread, and its boolean result is ignored.
        editor.commit();
    }

    public static boolean isChinaContainsTWUser() {
        Locale local = Locale.getDefault();
        if (local != null) {
            // Only the language code is compared, so this is true for any Chinese locale whatever
            // its country.
            if (local.getLanguage().equals("zh")) {
                return true;
            }
        }
        return false;
    }

    public static String parseName(String name) {
        if (TextUtils.isEmpty(name)) {
            return "";
        } else {
            // A two-character name ending in one of the suffixes is kept whole, because stripping
            // it would leave a single character.
            if (name.length() == 2 && (name.endsWith("省") ||
                    name.endsWith("市") ||
                    name.endsWith("县") || name.endsWith("区")
            )) {
                return name;
            } else {
                // replace removes every occurrence of each character, not only a trailing one: 北京市
                // gives 北京, and a suffix character inside a longer name is dropped too.
                return name.replace("省", "").replace("市", "").replace("县", "").replace("区", "");
            }
        }
    }

    public static List<ChannelItemEntity> getHotCity(ChannelManagerActivity activity) {
        List<CityInfo> cityListAll;
        List<ChannelItemEntity> cityList_temp = PreferenceUtils.readChannelCityList(activity, ChannelItemEntity.class);
        // Only an empty saved list triggers the database fill; a non-empty list is returned as
        // stored.
        if (cityList_temp.size() <= 0) {
            CityDB cityDB = CityDB.getCityDB(activity);
            cityListAll = cityDB.getAllHotCity();
            for (int i = 0; i < cityListAll.size(); i++) {
                // These six cities are skipped; every other hot city becomes a channel with id 200
                // and its name prefixed by city.
                if((cityListAll.get(i).getNameChinese().equals("新加坡"))||
                        (cityListAll.get(i).getNameChinese().equals("台北"))||
                        (cityListAll.get(i).getNameChinese().equals("纽约"))||
                        (cityListAll.get(i).getNameChinese().equals("巴黎"))||
                        (cityListAll.get(i).getNameChinese().equals("东京"))||
                        (cityListAll.get(i).getNameChinese().equals("首尔")))
                {
                }else{
                    ChannelItemEntity item_temp = new ChannelItemEntity();
                    item_temp.setId(Long.valueOf(200));
                    item_temp.setName("city" + cityListAll.get(i).getNameChinese());
                    cityList_temp.add(item_temp);
                }

            }
            PreferenceUtils.writeChannelCityList(activity, cityList_temp);
        }
        return cityList_temp;
    }
}
