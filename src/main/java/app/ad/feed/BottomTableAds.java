/*
 * Picks a bottom-table ad entry for a type id from the tables cached in AppState.bottomTables.
 * getAdsByType() returns the ad list of the first table whose type id matches, and pickValidAd()
 * returns the first entry in list order that passes every filter. Both return null when nothing
 * qualifies.
 */
package app.ad.feed;

import android.text.TextUtils;

import com.lu.bean.BottomTableAdEntity;
import com.lu.bean.BottomTableEntity;

import app.config.AppState;

import java.util.Date;
import java.util.List;

public class BottomTableAds {
    /**
     * 根据类型查找广告
     */
    public static BottomTableAdEntity findAd(String typeId, boolean forbidAd) {
        List<BottomTableAdEntity> ads = getAdsByType(typeId);
        return pickValidAd(ads, forbidAd);
    }

    /**
     * 从广告列表中选择有效的广告
     */
    public static BottomTableAdEntity pickValidAd(List<BottomTableAdEntity> ads, boolean forbidAd) {
        if (ads == null) {
            return null;
        }
        Date now = new Date();
        for (BottomTableAdEntity ad : ads) {
            // With forbidAd set, entries flagged as adverts are skipped.
            if (forbidAd && ad.isAdv()) {
                continue;
            }
            Date startTime = ad.getStartShowDate();
            Date endTime = ad.getEndShowDate();
            // Both bounds are inclusive, and both dates must be present; an entry missing either
            // date is never chosen.
            boolean inTimeRange = startTime != null && endTime != null
                    && now.compareTo(startTime) >= 0
                    && now.compareTo(endTime) <= 0;
            if (!inTimeRange) {
                continue;
            }
            BottomTableAdEntity.ImageEntity image = ad.getImageEntity();
            // An entry with no image entity passes this check. Only an entry whose image entity
            // has an empty small image is skipped.
            if (image != null && TextUtils.isEmpty(image.getImgSmall())) {
                continue;
            }
            return ad;
        }
        return null;
    }

    /**
     * 根据类型获取广告列表
     */
    public static List<BottomTableAdEntity> getAdsByType(String type) {
        if (AppState.bottomTables == null || TextUtils.isEmpty(type)) {
            return null;
        }
        for (BottomTableEntity table : AppState.bottomTables) {
            // Only the first matching table is used; later tables with the same type id are
            // ignored.
            if (type.equals(table.getTypeId())) {
                return table.getAdvertsSet();
            }
        }
        return null;
    }
}
