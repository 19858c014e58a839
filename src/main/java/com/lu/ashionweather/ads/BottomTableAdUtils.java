/*
 * Loads the configuration for the app's own bottom-tab ads and serves lookups from it.
 * getBottomTablAd runs on a pool thread: when online it downloads the JSON and caches it in
 * SharedPreferences, and when offline it reads the cache. It then replaces the shared AppConstant
 * list and calls loadBottomTabPic, which fetches each tab's icons synchronously, builds display
 * entries and sends a local broadcast. The lookup methods read the same shared list by type id, so
 * they return null until a load has filled it.
 */
package com.lu.ashionweather.ads;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import android.text.TextUtils;

import com.lu.imgloader.ImageLoade;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.reflect.TypeToken;
import com.lu.ashionweather.activity.MainActivity;
import com.lu.ashionweather.bean.UserInfo;
import com.lu.utils.ActivityStackManager;
import com.lu.utils.LanguageUtils;
import com.lu.autoupdate.utils.SharedPreferenceUtils;
import app.stat.ThreadPoolHelper;
import app.util.NetworkUtils;
import com.lu.weather.utils.HttpUtil;
import com.lu.AppConstant;
import com.lu.bean.BottomTableAdEntity;
import com.lu.bean.BottomTableEntity;
import com.lu.recommendapp.bean.StrBottomTableEntity;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

/**
 * 底部标签自有广告配置工具类
 */
public class BottomTableAdUtils {
    /**
     * Local broadcast action sent once the tab display list is rebuilt. Receivers register for
     * this name.
     */
    public static final String BROADCAST_ACTION_SELF_BOTTOM_TAB_NATIVE_LAD = "BROADCAST_ACTION_SELF_BOTTOM_TAB_NATIVE_LAD";
    /**
     * SharedPreferences key under which the raw JSON response is cached.
     */
    private static final String SELF_BOTTOM_TAB_NATIVE_LAD = "SELF_BOTTOM_TAB_NATIVE_LAD";

    /**
     * 获取配置广告
     */
    public static void getBottomTablAd(final Context context) {
        // Users outside the group accepted by LanguageUtils.isChinaContainsTWUser never load
        // anything, so the shared lists stay as they were.
        if (LanguageUtils.isChinaContainsTWUser()) {
            ThreadPoolHelper.getExecutor().execute(new Runnable() {
                @Override
                public void run() {
                    try {
                        // Start and end dates in the JSON are parsed to the minute with this
                        // pattern.
                        Gson gson = new GsonBuilder().setDateFormat("yyyy-MM-dd HH:mm").create();
                        String test;
                        // 有网络时从服务器获取并缓存，否则读取缓存
                        if (NetworkUtils.isNetworkConnected(context)) {
                            test = HttpUtil.httGet("http://api.example/weather/getAdvTypeInfo?appId=weather");
                            // Whatever the server returns is cached, so an empty response also
                            // replaces the previous cache.
                            SharedPreferenceUtils.saveString(context, SELF_BOTTOM_TAB_NATIVE_LAD,
                                    test);
                        } else {
                            test = SharedPreferenceUtils.getString(context,
                                    SELF_BOTTOM_TAB_NATIVE_LAD,
                                    "");
                        }
                        // An empty string leaves the existing shared list untouched and skips
                        // image loading and the broadcast.
                        if (!TextUtils.isEmpty(test)) {
                            AppConstant.StaticVairable.bottomTableAds = gson.fromJson(test, new TypeToken<List<BottomTableEntity>>() {
                            }.getType());
                            loadBottomTabPic(context);
                        }
                    } catch (Exception e) {
                        // Any exception from the network, parsing or image loading ends the task
                        // without a broadcast.
                        e.getMessage();
                    }
                }
            });
        }
    }

    /**
     * 从网络加载图片
     */
    private static void loadBottomTabPic(Context context) {
        // This runs on the pool thread, because loadImageSync blocks until each image is fetched.
        if (AppConstant.StaticVairable.bottomTableAds != null && AppConstant.StaticVairable.bottomTableAds.size() > 0) {
            com.lu.ashionweather.AppConstant.StaticVariable.strBottomTableEntityArrayList = new ArrayList<>();
            Date now = new Date();
            for (BottomTableEntity tableEntity : AppConstant.StaticVairable.bottomTableAds) {
                BottomTableEntity.ImageEntity imageEntity = tableEntity.getImageDoubleEntity();
                // A tab is left out of the display list unless both its selected and unselected
                // image URLs are present.
                if (imageEntity != null && !TextUtils.isEmpty(imageEntity.getImgUnselected()) && !TextUtils.isEmpty(imageEntity.getImgSelected())) {
                    Bitmap unSelectBitmap = ImageLoade.getInstance().loadImageSync(imageEntity.getImgUnselected());
                    Bitmap selectBitmap = ImageLoade.getInstance().loadImageSync(imageEntity.getImgSelected());
                    List<BottomTableAdEntity> bottomTableAdEntityList = tableEntity.getAdvertsSet();
                    StrBottomTableEntity strBottomTableEntity = new StrBottomTableEntity();
                    strBottomTableEntity.type = tableEntity.getTypeId();
                    strBottomTableEntity.name = tableEntity.getTypeName();
                    strBottomTableEntity.unSelectDra = new BitmapDrawable(context.getResources(), unSelectBitmap);
                    strBottomTableEntity.selectDra = new BitmapDrawable(context.getResources(), selectBitmap);
                    if (bottomTableAdEntityList != null) {
                        // Every entry whose inclusive date window contains now overwrites the
                        // previous values, so the last matching entry wins. For example, if
                        // entries A and B both cover now, B's dates and isAdv flag are kept.
                        for (int i = 0; i < bottomTableAdEntityList.size(); i++) {
                            BottomTableAdEntity bottomTableAdEntity = bottomTableAdEntityList.get(i);
                            if (bottomTableAdEntity != null && bottomTableAdEntity.getStartShowDate() != null && bottomTableAdEntity.getEndShowDate() != null
                                    && now.compareTo(bottomTableAdEntity.getStartShowDate()) >= 0 && now.compareTo(bottomTableAdEntity.getEndShowDate()) <= 0) {
                                strBottomTableEntity.startShowDate = bottomTableAdEntity.getStartShowDate();//开始展示日期
                                strBottomTableEntity.endShowDate = bottomTableAdEntity.getEndShowDate();//展示结束日期
                                strBottomTableEntity.isAdv = bottomTableAdEntity.isAdv();//是否为广告
                            }
                        }
                    }
                    com.lu.ashionweather.AppConstant.StaticVariable.strBottomTableEntityArrayList.add(strBottomTableEntity);
                }
            }
            // The broadcast is sent even when no tab qualified and the new list is empty.
            sendBroadCast(context);
        }
    }

    /**
     * 获取条目广告实体
     */
    public static BottomTableAdEntity getBottomTableAdEntity(String typeId) {
        // Returns the first entry, in list order, that passes three checks. For VIP users, entries
        // flagged as ads are skipped. The date window includes both ends. Entries are dropped only
        // when they have an image entity whose big and small URLs are both empty, so an entry with
        // no image entity can still be returned.
        List<BottomTableAdEntity> bottomTableAdEntityList = getBottomTableAdEntityList(typeId);
        if (bottomTableAdEntityList != null && bottomTableAdEntityList.size() > 0) {
            Date now = new Date();
            for (BottomTableAdEntity entity : bottomTableAdEntityList) {
                if (UserInfo.IS_VIP) {
                    if (entity.isAdv()) {//是广告
                        continue;
                    }
                }
                if (entity.getStartShowDate() == null
                        || entity.getEndShowDate() == null
                        || now.compareTo(entity.getStartShowDate()) < 0
                        || now.compareTo(entity.getEndShowDate()) > 0) {
                    continue;
                }
                BottomTableAdEntity.ImageEntity imageEntity = entity.getImageEntity();

                if (imageEntity != null && TextUtils.isEmpty(imageEntity.getImgBig()) &&
                        TextUtils.isEmpty(imageEntity.getImgSmall())) {
                    continue;
                }
                return entity;
            }
        }
        return null;
    }

    /**
     * 获得底部表格广告实体类集合
     */
    public static List<BottomTableAdEntity> getBottomTableAdEntityList(String typeId) {
        // Returns null for a null or empty type id, or when nothing is loaded. Otherwise it
        // returns the advert list of the first tab whose type id matches.
        if (AppConstant.StaticVairable.bottomTableAds != null && !TextUtils.isEmpty(typeId)) {
            for (BottomTableEntity bottomTableEntity : AppConstant.StaticVairable
                    .bottomTableAds) {
                if (typeId.equals(bottomTableEntity.getTypeId())) {
                    return bottomTableEntity.getAdvertsSet();
                }
            }
        }
        return null;
    }

    /**
     * 发送广播
     */
    private static void sendBroadCast(Context context) {
        // The broadcast is sent only while MainActivity is on the activity stack. Otherwise
        // nothing is notified.
        if (ActivityStackManager.isExistActivity(MainActivity.class)) {
            Intent intent = new Intent(BROADCAST_ACTION_SELF_BOTTOM_TAB_NATIVE_LAD);
            LocalBroadcastManager.getInstance(context).sendBroadcast(intent);
        }
    }

    /**
     * 获得uc广告位的数据
     */
    public static void getUCAdEntityList() {
        // Stores the "uc_local_top_ad" entries, or null if the configuration has not been loaded
        // yet.
        AppConstant.StaticVairable.ucLocalTopAd = getBottomTableAdEntityList("uc_local_top_ad");
    }

}
