/*
 * Picks which bottom-list insert entry to show for a page type. It finds the entry list whose
 * typeId matches in the global AppConstant.StaticVairable.bottomTableAds. It then walks that list
 * in order and returns the first entry that passes the VIP, date-window and image checks, or null
 * if none does.
 */
package com.lu.news.ads.utils;

import android.text.TextUtils;

import com.lu.AppConstant;
import com.lu.bean.BottomTableAdEntity;
import com.lu.bean.BottomTableEntity;

import java.util.Date;
import java.util.List;

/**
 * Function: 用来加载插入资讯详情底部列表的工具类
 */
public class LoadBottomTableAdEntityUtils {
    /**
     * 获取可以展示的广告对应插入点
     */
    public static BottomTableAdEntity getBottomTableAdEntity(String pageTypeId, boolean isVip) {
        // A null list from the lookup passes straight into the filter, which then returns null.
        List<BottomTableAdEntity> bottomTableAdEntityList = getBottomTableAdEntityList(pageTypeId);
        BottomTableAdEntity bottomTableAdEntity = getBottomTableAdEntity(bottomTableAdEntityList, isVip);
        return bottomTableAdEntity;
    }

    /**
     * 获取可以展示的广告对应插入点
     */
    public static BottomTableAdEntity getBottomTableAdEntity(List<BottomTableAdEntity> bottomTableAdEntityList, boolean isVip) {
        if (bottomTableAdEntityList != null) {
            Date currentDate = new  Date();
            // Entries are tested in list order and the first survivor is returned, so earlier
            // entries take priority.
            for (BottomTableAdEntity bottomTableAdEntity : bottomTableAdEntityList) {
                // VIP不显示广告
                if (isVip && bottomTableAdEntity.isAdv()) {
                    continue;
                }
                // 需要过滤时间，过滤广告显示时间
                Date startShowDate = bottomTableAdEntity.getStartShowDate();
                Date endShowDate = bottomTableAdEntity.getEndShowDate();
                if (startShowDate != null && endShowDate != null) {
                    // Both bounds are inclusive. With start 9:00 and end 18:00, a current time of
                    // 18:00 gives endCompare 0 and passes, while 18:01 gives 1 and the entry is
                    // skipped.
                    int starCompare = currentDate.compareTo(startShowDate);
                    int endCompare = currentDate.compareTo(endShowDate);
                    if (!(starCompare >= 0 && endCompare <= 0)) {
                        continue;
                    }
                } else {
                    // An entry missing either date is always skipped.
                    continue;
                }

                // 这里需要判断一下图片是否存在， 图片不存在，不显示广告
                BottomTableAdEntity.ImageEntity imageEntity = bottomTableAdEntity.getImageEntity();
                // Only a present image entity with an empty small image is rejected. An entry
                // whose image entity is null is still returned.
                if (imageEntity != null && TextUtils.isEmpty(imageEntity.getImgSmall())) {
                    continue;
                } else {
                    return bottomTableAdEntity;
                }
            }
        }
        return null;
    }

    /**
     * 根据typeid 得到该位置的广告集合
     */
    public static List<BottomTableAdEntity> getBottomTableAdEntityList(String typeId) {
        // Returns the set of the first entry whose typeId matches. It returns null when the global
        // list is null, typeId is empty, or nothing matches.
        if (AppConstant.StaticVairable.bottomTableAds != null && !TextUtils.isEmpty(typeId)) {
            for(BottomTableEntity bottomTableEntity : AppConstant.StaticVairable.bottomTableAds) {
                if (typeId.equals(bottomTableEntity.getTypeId())) {
                    return bottomTableEntity.getAdvertsSet();
                }
            }
        }
        return null;
    }


}
