/*
 * Static helpers for the channel screens, sharing no state between them. They build and cache the
 * city channel list, check for a Chinese default locale, trim administrative suffixes from place
 * names, and write an int preference.
 */
package app.channel.util;

import android.content.SharedPreferences;
import android.text.TextUtils;

import com.lu.news.city.CityInfo;
import com.lu.news.uc.activity.ChannelManagerActivity;
import com.lu.news.uc.bean.ChannelItemEntity;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import app.news.config.ChannelListStore;

public class ChannelUtils {

    /**
     * Returns the stored city channel list when one exists. Otherwise it builds a list from the
     * hot cities and saves it, so later calls read the stored copy.
     */
    public static List<ChannelItemEntity> buildChannelList(
            ChannelManagerActivity activity) {
        List<ChannelItemEntity> rightChannels = new ArrayList<>(0);

        //判断是不是已存储数据
        rightChannels = ChannelListStore.loadCityChannelList(activity, ChannelItemEntity.class);
        if (rightChannels.size() <= 0) {
            String itemName = "";

            List<CityInfo> hotCities = CityDao.getInstance(activity).getHotCities();
            for (int i = 0; i < hotCities.size(); i++) {
                String city = hotCities.get(i).getNameChinese();
                // Six hard-coded city names are skipped and get no channel.
                boolean isMarketBus = city.equals("新加坡") || city.equals("台北") || city.equals("纽约") || city.equals("巴黎") || city.equals("东京") || city.equals("首尔");//过滤一些城市
                if (isMarketBus) {
                    continue;
                }
                ChannelItemEntity entity = new ChannelItemEntity();
                // Every generated entity gets id 200 and the name "city" followed by the city's
                // Chinese name.
                entity.setId(Long.valueOf("200"));
                itemName = "city";
                itemName += hotCities.get(i).getNameChinese();
                entity.setName(itemName);
                rightChannels.add(entity);
            }
            ChannelListStore.saveCityChannelList(activity, rightChannels);
        }
        return rightChannels;
    }

    /**
     * 判断本地locale是否是中文，true--中文，false--非中文
     */
    public static boolean isChineseLocale() {
        Locale locale = Locale.getDefault();
        if (locale != null) {
            // Only the language code is checked, so zh with any region returns true.
            if (locale.getLanguage().equals("zh")) {
                return true;//中文
            } else {
                return false;
            }
        }
        return false;
    }

    /**
     * 去掉省市县区。比如广东省去掉变成广东
     *
     * @param s 源字符串
     */
    public static String trimAdminSuffix(String s) {
        if (TextUtils.isEmpty(s)) {
            return "";
        }
        // A two-character name ending in one of the suffixes is kept whole, so it is never cut
        // down to one character. Longer names lose every occurrence of the four characters, not
        // only a trailing one; for example, 北京市 becomes 北京.
        s = s.length() == 2 && (s.endsWith("省") || s.endsWith("市")
                || s.endsWith("县") || s.endsWith("区")) ? s : s
                .replace("省", "").replace("市", "").replace("县", "")
                .replace("区", "");
        return s;
    }

    public static void putIntPreference(SharedPreferences prefs,
                                        String key, int value) {
        SharedPreferences.Editor edit = prefs.edit();
        edit.putInt(key, value);
        // commit writes synchronously, and its boolean result is ignored.
        edit.commit();
    }


}
