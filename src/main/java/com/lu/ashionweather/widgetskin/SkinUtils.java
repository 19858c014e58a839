/*
 * Manages desktop widget skins. It keeps a JSON list of downloaded skins in shared preferences
 * under SKINDOWNLOADJSON, downloads and unzips skin packages, and records which skin is in use for
 * each widget size. applySkin is the entry point from the UI: it first rebuilds the in-use
 * snapshot with resolveSkinSpInfoInUsed, then applies the skin at once, downloads it first, or
 * starts an app update check. Applying goes through createOrUpdateWidget, which either changes
 * preferences for a size already on the desktop or asks the launcher to pin a new widget. Every
 * list change reads the stored list, edits the parsed copy and writes the whole list back.
 */
package com.lu.ashionweather.widgetskin;

import android.app.Activity;
import android.app.PendingIntent;
import android.appwidget.AppWidgetManager;
import android.content.ComponentName;
import android.content.Intent;
import android.os.Build;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.jeremyliao.liveeventbus.LiveEventBus;
import com.lu.ashionweather.MyApplication;
import com.lu.ashionweather.R;
import com.lu.ashionweather.activity.StartActivity;
import com.lu.ashionweather.utils.DateUtils;
import app.weather.ui.NotificationUtils;
import com.lu.ashionweather.utils.Utils;
import com.lu.ashionweather.widgetskin.bean.SkinDownloadInfo;
import com.lu.ashionweather.widgetskin.bean.SkinInfo;
import com.lu.ashionweather.widgetskin.bean.SkinSpInfo;
import com.lu.autoupdate.utils.GsonUtil;
import com.lu.autoupdate.utils.SharedPreferenceUtils;
import com.lu.autoupdate.utils.UmengUtils;
import com.lu.autoupdate.utils.UpdateUtils;
import com.lu.base.BaseApplication;
import com.lu.downloadapp.utils.FileDownloadNewUtils;
import com.lu.ashionweather.utils.FileUtils;
import app.recommend.download.ZipHelper;
import com.lu.news.view.ToastShow;
import com.lu.utils.SystemConfigure;
import com.lu.utils.Toast;
import com.lu.weather.receiver.AppWidgetProviderCalendar;
import com.lu.weather.receiver.AppWidgetProvider_4x1;
import com.lu.weather.receiver.AppWidgetProvider_4x2;
import com.lu.weather.receiver.AppWidgetProvider_5x1;
import com.lu.weather.receiver.AppWidgetProvider_5x2;
import com.lu.weather.receiver.SkinApplyBroadReceiver;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;

public class SkinUtils {

    public static final String SP_SKIN_UPDATE_SETTING = "SP_SKIN_UPDATE_SETTING";
    /**
     * SP_SKIN_UPDATE receives the skin title when applySkin meets a skin whose status is 2.
     */
    public static final String SP_SKIN_UPDATE = "SP_SKIN_UPDATE";
    public static final String IS_NEED_COUNT = "isNeedCount";

    //付费功能相关的数据
    public static String SKIN_VIDEO_WATCH_TIME = "skin_video_watch_time";
    /**
     * Set only by checkSkinIsExpires and read by updateWidgets, which refreshes the notification
     * service while it is true.
     */
    public static boolean isExpires;
    /**
     * While this is true, each is4X?UseSkin getter rereads its preference. Once it is false, they
     * return the value last read, which is false if none was read.
     */
    public static boolean canUseSkin = true;



    //切换皮肤的埋点
    public static final String BURYING_POINT_SKIN_ADD_SUCCESS = "Me_DesktopSkin_Details_AddSuccessfully";
    public static final String BURYING_POINT_SKIN_DETAIL_WATCH_AD = "Me_DesktopSkin_Details_LookVideo";

    //当前使用的皮肤的key值
    public static final String x41UseSkin = "X41USESKIN";
    public static final String x42UseSkin = "X42USESKIN";
    public static final String x51UseSkin = "X51USESKIN";
    public static final String x52UseSkin = "X52USESKIN";
    /**
     * Cached results of the is4X?UseSkin getters. They mirror the preferences stored under the
     * keys above, which setIsUseSkin writes.
     */
    private static boolean x41UseSkins;
    private static boolean x42UseSkins;
    private static boolean x51UseSkins;
    private static boolean x52UseSkins;
    /**
     * Index of the item downloadSkinList is currently on. It is static, so it is shared across
     * calls, and the per-item callbacks advance it.
     */
    private static int inPosition;
    //当前正在使用的皮肤
    private static HashSet<EWidgetSize> inUsedWidgetSizeSet = new HashSet<>();
    /**
     * Filled by resolveSkinSpInfoInUsed. The set holds the sizes treated as already on the
     * desktop. The map holds the skin id for each size, with Integer.MIN_VALUE for none and -1 for
     * the default skin.
     */
    private static HashMap<EWidgetSize,Integer> inUsedSkinMap = new HashMap<>();

    /**
     * Reads the 4x1 flag. The 4x2, 5x1 and 5x2 getters below follow the same pattern, each with
     * its own key and cache.
     */
    public static boolean is4X1UseSkin() {
        if (canUseSkin) {
            x41UseSkins = SharedPreferenceUtils.getBoolean(MyApplication.getContextObject(),x41UseSkin,false);
        }
        return x41UseSkins;
    }

    public static boolean is4X2UseSkin() {
        if (canUseSkin) {
            x42UseSkins = SharedPreferenceUtils.getBoolean(MyApplication.getContextObject(),x42UseSkin,false);
        }
        return x42UseSkins;
    }

    public static boolean is5X1UseSkin() {
        if (canUseSkin) {
            x51UseSkins = SharedPreferenceUtils.getBoolean(MyApplication.getContextObject(),x51UseSkin,false);
        }
        return x51UseSkins;
    }

    public static boolean is5X2UseSkin() {
        if (canUseSkin) {
            x52UseSkins = SharedPreferenceUtils.getBoolean(MyApplication.getContextObject(),x52UseSkin,false);
        }
        return x52UseSkins;
    }


    /**
     * Parses the stored list afresh on each call, so callers may edit the returned list; nothing
     * changes in storage until a save method writes JSON back. A null parse result becomes an
     * empty list, so callers never get null.
     */
    public static List<SkinSpInfo> getSkinSpInfoList(){
        String skinSpinfoListStr = SharedPreferenceUtils.getString(MyApplication.getContextObject(),"SKINDOWNLOADJSON", "");
        List<SkinSpInfo> skinSpInfoList = GsonUtil.get().fromJson(skinSpinfoListStr, new TypeToken<List<SkinSpInfo>>(){}.getType());
        if (skinSpInfoList == null) {
            skinSpInfoList = new ArrayList<>();
        }
        return skinSpInfoList;
    }

    /**
     * Filters by walking backwards, so removing index i never shifts an element still to be
     * checked. Example: flags [true, false, false] remove index 2, then index 1, leaving one
     * entry.
     */
    public static List<SkinSpInfo> getSkinSpInfoInUsed(){
        List<SkinSpInfo> skinSpInfoList = getSkinSpInfoList();
        for (int i = skinSpInfoList.size() - 1; i >= 0; i--){
            if (!skinSpInfoList.get(i).isInUsed()) {
                skinSpInfoList.remove(i);
            }
        }
        return skinSpInfoList;
    }

    /**
     * Keeps only entries whose size equals eWidgetSize, removing from the end for the same reason.
     * Every stored entry needs a non-null size, because equals is called on it.
     */
    public static List<SkinSpInfo> getSkinSpInfoListByEwidgetSize(EWidgetSize eWidgetSize){
        List<SkinSpInfo> skinSpInfoList = getSkinSpInfoList();
        for (int i = skinSpInfoList.size() - 1; i >= 0; i--){
            if (!skinSpInfoList.get(i).geteWidgetSize().equals(eWidgetSize)) {
                skinSpInfoList.remove(i);
            }
        }
        return skinSpInfoList;
    }

    /**
     * Loads setting.json from the skin's folder; for a skin stored by downloadSkin with id 15,
     * that is the system file path plus /ashionskin15/SkinUnZiped/setting.json. Empty content
     * shows a toast and returns null.
     */
    public static SkinInfo ReadSettings(SkinSpInfo skinSpInfo){

        String skinJsonInfo = FileUtils.readFileFromSdCard(skinSpInfo.getFilePath() + "setting.json");
        if (TextUtils.isEmpty(skinJsonInfo)) {
            ToastShow.showToast(MyApplication.getContextObject(),"配置文件损坏，请重新下载");
            return null;
        }
        SkinInfo skinInfo = GsonUtil.fromJson(skinJsonInfo,SkinInfo.class);
        if (skinInfo != null) {
            // Copies the stored folder path onto the parsed settings object.
            skinInfo.folderName = skinSpInfo.getFilePath();
        }
        //是否由用户自行配置天气图标名称
        if (skinInfo != null && skinInfo.userSkinWeatherIcon) {
            //初始化天气图标名称
            SkinManagerFactory.initWeatherIconName();
        }
        return skinInfo;
    }

    /**
     * Marks the entry with the given id as in use and clears the flag on other entries of the size
     * that eWidget names. Example: entries 7 (4x1, in use), 9 (4x1) and 12 (4x2, in use), with
     * skin 9 and KEY_41, end as 9 in use, 7 not, 12 unchanged. The id match ignores size.
     */
    public static void saveSkinSpInfoInUsed(SkinSpInfo skinSpInfo,String eWidget) {
        EWidgetSize eWidgetSize = StringToEWidget(eWidget);
        List<SkinSpInfo> skinSpInfoList = getSkinSpInfoList();
        for (int i = 0; i < skinSpInfoList.size(); i++) {
            if (skinSpInfoList.get(i).getSkinId() == skinSpInfo.getSkinId()) {
                skinSpInfoList.get(i).setInUsed(true);
            } else if (skinSpInfoList.get(i).geteWidgetSize().equals(eWidgetSize)) {
                skinSpInfoList.get(i).setInUsed(false);
            }
        }
        SharedPreferenceUtils.saveString(MyApplication.getContextObject(), "SKINDOWNLOADJSON", GsonUtil.toJson(skinSpInfoList));
    }

    /**
     * Clears the in-use flag on every entry of the named size, which is how updateWidget returns a
     * size to the default skin; other sizes keep their flags.
     */
    public static void saveSkinSpInfoNotUsed(String eWidget) {
        EWidgetSize eWidgetSize = StringToEWidget(eWidget);
        List<SkinSpInfo> skinSpInfoList = getSkinSpInfoList();
        for (int i = 0; i < skinSpInfoList.size(); i++) {
            if (skinSpInfoList.get(i).geteWidgetSize().equals(eWidgetSize)) {
                skinSpInfoList.get(i).setInUsed(false);
            }
        }
        SharedPreferenceUtils.saveString(MyApplication.getContextObject(), "SKINDOWNLOADJSON", GsonUtil.toJson(skinSpInfoList));
    }

    /**
     * Maps the key strings to sizes, e.g. KEY_52 to ST_5x2; any other string, null included, gives
     * null. EWidgetToString below is the inverse for the same four sizes.
     */
    public static EWidgetSize StringToEWidget(String eWidget) {
        if ("KEY_41".equals(eWidget)) {
            return EWidgetSize.ST_4x1;
        } else if ("KEY_42".equals(eWidget)) {
            return EWidgetSize.ST_4x2;
        } else if ("KEY_51".equals(eWidget)) {
            return EWidgetSize.ST_5x1;
        } else if ("KEY_52".equals(eWidget)) {
            return EWidgetSize.ST_5x2;
        }
        return null;
    }

    public static String EWidgetToString(EWidgetSize eWidgetSize) {
        if (eWidgetSize.equals(EWidgetSize.ST_4x1)) {
            return "KEY_41";

        } else if (eWidgetSize.equals(EWidgetSize.ST_4x2)) {
            return "KEY_42";

        } else if (eWidgetSize.equals(EWidgetSize.ST_5x1)) {
            return "KEY_51";

        } else if (eWidgetSize.equals(EWidgetSize.ST_5x2)) {
            return "KEY_52";

        }
        return null;
    }

    /**
     * Rewrites every entry's flag from the id list: with ids [3, 8], entries 3 and 8 become in use
     * and all others do not. A null list counts as empty, which clears every flag.
     */
    public static void saveSkinSpInfoInUsedByIDs(List<Integer> ids) {
        if (ids == null) {
            ids = new ArrayList<>();
        }
        List<SkinSpInfo> skinSpInfoList = getSkinSpInfoList();
        for (int i = 0; i < skinSpInfoList.size(); i++) {
            if (ids.contains(skinSpInfoList.get(i).getSkinId())) {
                skinSpInfoList.get(i).setInUsed(true);
            } else {
                skinSpInfoList.get(i).setInUsed(false);
            }
        }
        SharedPreferenceUtils.saveString(MyApplication.getContextObject(), "SKINDOWNLOADJSON", GsonUtil.toJson(skinSpInfoList));
    }

    /**
     * Stores the flag that the is4X?UseSkin getters read. Strings other than the four KEY_ values
     * change nothing, and a null widgetType throws inside the try and is dropped there.
     */
    public static void setIsUseSkin(String widgetType,boolean isUserSkin) {
        try {
            if (widgetType.equals("KEY_41")) {
                SharedPreferenceUtils.saveBoolean(MyApplication.getContextObject(),x41UseSkin,isUserSkin);
            } else if (widgetType.equals("KEY_42")) {
                SharedPreferenceUtils.saveBoolean(MyApplication.getContextObject(),x42UseSkin,isUserSkin);
            }else if (widgetType.equals("KEY_51")) {
                SharedPreferenceUtils.saveBoolean(MyApplication.getContextObject(),x51UseSkin,isUserSkin);
            }else if (widgetType.equals("KEY_52")) {
                SharedPreferenceUtils.saveBoolean(MyApplication.getContextObject(),x52UseSkin,isUserSkin);
            }
        } catch (Exception e) { }
    }

    /**
     * A stored watch time of 0, meaning none was saved, counts as expired. So does a time for
     * which DateUtils.isBefore30Days reports true. Only a nonzero time it reports false for leaves
     * isExpires false.
     */
    public static void checkSkinIsExpires(){
        long skinVideoWatchTime = SharedPreferenceUtils.getLong(MyApplication.getContextObject(), SKIN_VIDEO_WATCH_TIME, 0);
        if (skinVideoWatchTime != 0 && DateUtils.isBefore30Days(skinVideoWatchTime)) {
            isExpires = true;
        } else if (skinVideoWatchTime == 0) {
            isExpires = true;
        } else {
            isExpires = false;
        }
    }


    /**
     * Downloads a skin zip into its own folder, unzips it and registers it in the stored list. For
     * skinId 15, the zip goes to the system file path plus /ashionskin15/skin.zip, and the
     * registered folder is .../ashionskin15/SkinUnZiped/. The listener receives progress, onFailed
     * on a download or unzip failure, and onSuccess once the entry is saved or the id is already
     * stored.
     */
    public synchronized static void downloadSkin(final int skinId, final String skinUrl, final EWidgetSize eWidgetSize,final String imgUrl,final String skinName,final IDownloadResult iDownloadResult){

        StringBuffer sbFilePath = new StringBuffer();
        sbFilePath.append(Utils.getSystemFilePath(MyApplication.getContextObject()));
        sbFilePath.append("/ashionskin" + skinId);
        new FileDownloadNewUtils().downloadFile(skinUrl, sbFilePath.toString() + "/skin.zip", new FileDownloadNewUtils.DownLoadListener() {
            @Override
            public void onDownLoadFail(Exception e) {
                try {
                    // Sends an analytics event with the exception text before notifying the
                    // caller; the try keeps a throwing listener to a logged stack trace.
                    UmengUtils.onEvent(MyApplication.getContextObject(), "DesktopPlug-in_Skin_DownloadFailed", "ErrorType",e.toString());
                    iDownloadResult.onFailed();
                } catch (Exception e1) {
                    e1.printStackTrace();
                }
            }

            @Override
            public void onDownLoadSuccess() {

                try {
                    //如果解压失败。下载失败
                    if (!ZipHelper.extractZipFile(sbFilePath.toString() + "/skin.zip", sbFilePath.toString(),"/SkinUnZiped/")) {
                        //解压失败直接进入失败回调
                        UmengUtils.onEvent(MyApplication.getContextObject(),"DesktopPlug-in_Skin_DownloadFailed","ErrorType","解压失败");
                        iDownloadResult.onFailed();
                        return;
                    }
                    // Reads the raw stored JSON at this point, after the download finishes, so the
                    // list being extended is the current one; empty text starts a new list.
                    String skinSpinfoListStr = SharedPreferenceUtils.getString(MyApplication.getContextObject(), "SKINDOWNLOADJSON", "");
                    List<SkinSpInfo> skinSpInfoList;
                    if (TextUtils.isEmpty(skinSpinfoListStr)) {
                        skinSpInfoList = new ArrayList<>();
                    }else  {
                        skinSpInfoList = new Gson().fromJson(skinSpinfoListStr,new TypeToken<List<SkinSpInfo>>(){}.getType());
                    }

                    if (BaseApplication.isDebug()) {
                        Log.i("skin","onDownLoadSuccess:加入成功 此时list里面的值是" + skinSpInfoList.size());
                    }

                    // Compares ids only, so an id already stored under another size also counts as
                    // present.
                    for (int i = 0; i < skinSpInfoList.size(); i++) {
                        //如果重复下载了。那么直接返回
                        if (skinSpInfoList.get(i).getSkinId() == skinId) {
                            // A skin id already stored leaves the list as it is and reports
                            // onSuccess.
                            iDownloadResult.onSuccess();
                            return;
                        }
                    }
                    // New skins go to the front and start not in use, so the list runs newest
                    // first. Marking a skin in use is left to saveSkinSpInfoInUsed or
                    // saveSkinSpInfoInUsedByIDs.
                    skinSpInfoList.add(0,new SkinSpInfo(skinId,sbFilePath.toString() + "/" + "SkinUnZiped/",false,eWidgetSize,imgUrl,skinName));
                    SharedPreferenceUtils.saveString(MyApplication.getContextObject(), "SKINDOWNLOADJSON", GsonUtil.toJson(skinSpInfoList));
                    //全部执行成功直接走下面回调
                    iDownloadResult.onSuccess();
                } catch (Exception e) {
                    // An exception here, for example from parsing the stored JSON, is only logged,
                    // and neither onSuccess nor onFailed is called for it.
                    e.printStackTrace();
                }
            }

            @Override
            public void onDownLoadProgress(int progress) {
                // Forwards progress unchanged, so iDownloadResult must be non-null here.
                iDownloadResult.onProgress(progress);
            }
        });

    }


    //皮肤过期时刷新通知服务
    public static void updateWidgets() {
        if (isExpires) {
            NotificationUtils.updateNotifiService();
        }
    }

    //批量下载这部分的代码
    public static void downloadSkinList(List<SkinDownloadInfo> list, int pos, IDownloadResult iDownloadResult, IDownloadListResult iDownloadListResult){
        // Works through the list one item at a time. Each item's success or failure calls this
        // method again with the next index, so the downloads run in order, never side by side.
        // Example: with three items the index goes 0, 1, 2, and the call with 3 reports
        // onDownLoadOver.
        inPosition = pos;
        // A null or finished list ends the batch. onDownLoadOver is the only end signal, because
        // per-item success and failure are not passed to iDownloadResult.
        if (list == null || list.size() <= inPosition) {
            if (iDownloadListResult != null) {
                iDownloadListResult.onDownLoadOver();
            }
            return;
        }
        final SkinDownloadInfo skinDownloadInfo = list.get(inPosition);
        downloadSkin(skinDownloadInfo.getLid(), skinDownloadInfo.getFileUrl(),skinDownloadInfo.geteWidgetSize(), skinDownloadInfo.getImgUrl(), skinDownloadInfo.getSkinGroupName(), new IDownloadResult() {
            @Override
            public void onSuccess() {
                inPosition ++;
                downloadSkinList(list,inPosition,iDownloadResult,iDownloadListResult);
            }

            @Override
            public void onFailed() {
                inPosition ++;
                downloadSkinList(list,inPosition,iDownloadResult,iDownloadListResult);
            }

            @Override
            public void onProgress(int progress) {
                // Only progress reaches the caller's per-item listener, which may be null.
                if (iDownloadResult != null) {
                    iDownloadResult.onProgress(progress);
                }
            }
        });
    }


    
    /**
     * check widget pin is support system
     * 某些厂商系统版本支持
     */
    public static boolean isSupportPinWidget() {
        // Pinning requires API 26 (O) or later plus a manufacturer accepted by
        // isSupportManufacturer.
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.O && isSupportManufacturer();
    }
    
    /**
     * the system version suuport, return true.
     */
    private static boolean isSupportManufacturer() {
        // Matches the reported manufacturer name against a fixed set. One name also requires an
        // API level above 28 (P), and any other name gives false.
        String mobileFactory = SystemConfigure.getInstance().getMobileFactureName();
        switch (mobileFactory) {
            case "huawei":
            case "samsung":
            case "oneplus":
            case "honor":
                return true;
            case "oppo":
                return Build.VERSION.SDK_INT > Build.VERSION_CODES.P;
            default:
                return false;
        }
    }
    
    /**
     * check if same skin has been used. such as 4x1.
     * if true, updateWidget, or create widget.
     * @param skinDownloadInfo
     */
    public static void applySkin(SkinDownloadInfo skinDownloadInfo, Activity activity) {
        // Rebuilds the in-use snapshot first, because createOrUpdateWidget chooses between update
        // and pin from inUsedWidgetSizeSet.
        resolveSkinSpInfoInUsed();
        if (skinDownloadInfo.getLid() == -1) { // default skin. don't download, but apply
            createOrUpdateWidget(skinDownloadInfo.geteWidgetSize(), skinDownloadInfo.getLid(), activity);
            return;
        }
        // 0:未下载，1:已下载，2:需要更新
        switch(skinDownloadInfo.getStatus()) {
            case 1:
                createOrUpdateWidget(skinDownloadInfo.geteWidgetSize(), skinDownloadInfo.getLid(), activity);
                break;
            case 0:
                downloadSkin(skinDownloadInfo, activity);
                break;
            case 2:
                // For status 2, the skin title is stored under SP_SKIN_UPDATE before the update
                // check starts. Statuses other than 0, 1 and 2 do nothing.
                SharedPreferenceUtils.saveString(activity, SkinUtils.SP_SKIN_UPDATE, skinDownloadInfo.getTitle());
                UpdateUtils.checkUpdate(activity,
                        StartActivity.class.getName(),
                        activity.getResources().getString(R.string.type_ashion_weather),
                        R.drawable.weather_logo,
                        true,
                        true);
                break;
        }
    }

    /**
     * download, then update or create
     */
    private static void downloadSkin(SkinDownloadInfo skinDownloadInfo, Activity activity) {
        // Refreshes the notification service first when isExpires is set. Only success marks the
        // item as downloaded (status 1) and applies it; failure and progress are ignored.
        updateWidgets();
        downloadSkin(skinDownloadInfo.getLid(), skinDownloadInfo.getFileUrl(), skinDownloadInfo.geteWidgetSize(), skinDownloadInfo.getImgUrl(), skinDownloadInfo.getSkinGroupName(), new IDownloadResult() {
            @Override
            public void onSuccess() {
                skinDownloadInfo.setStatus(1);
                createOrUpdateWidget(skinDownloadInfo.geteWidgetSize(), skinDownloadInfo.getLid(), activity);
            }

            @Override
            public void onFailed() { }

            @Override
            public void onProgress(int progress) { }
        });
    }

    /**
     * resolve inUsed skin and stored in inUsedSkinMap and inUsedWidgetSizeSet.
     * if system widget has created but doesn't have inUsed skin, mark it as default skin.
     * must use it before skin is used.
     */
    private static void resolveSkinSpInfoInUsed() {
        // Resets both structures on every call: each size starts at Integer.MIN_VALUE, meaning no
        // skin, until stored in-use entries overwrite it.
        inUsedWidgetSizeSet.clear();
        inUsedSkinMap.put(EWidgetSize.ST_4x1, Integer.MIN_VALUE);
        inUsedSkinMap.put(EWidgetSize.ST_4x2, Integer.MIN_VALUE);
        inUsedSkinMap.put(EWidgetSize.ST_5x1, Integer.MIN_VALUE);
        inUsedSkinMap.put(EWidgetSize.ST_5x2, Integer.MIN_VALUE);
        List<SkinSpInfo> skinSpInfoInUsed = SkinUtils.getSkinSpInfoInUsed();
        for(SkinSpInfo skinSpInfo : skinSpInfoInUsed) {
            inUsedWidgetSizeSet.add(skinSpInfo.geteWidgetSize());
            // If two in-use entries share a size, the later one in the list wins in the map.
            inUsedSkinMap.put(skinSpInfo.geteWidgetSize(), skinSpInfo.getSkinId());
        }
        // 系统中已添加该尺寸小部件但没有使用中的皮肤时，视为使用默认皮肤(id为-1)
        if (SharedPreferenceUtils.getBoolean(MyApplication.getContextObject(), "widget_4x1", false) && inUsedSkinMap.get(EWidgetSize.ST_4x1) == Integer.MIN_VALUE) {
            inUsedSkinMap.put(EWidgetSize.ST_4x1, -1);
            inUsedWidgetSizeSet.add(EWidgetSize.ST_4x1);
        }
        if (SharedPreferenceUtils.getBoolean(MyApplication.getContextObject(), "widget_4x2", false) && inUsedSkinMap.get(EWidgetSize.ST_4x2) == Integer.MIN_VALUE) {
            inUsedSkinMap.put(EWidgetSize.ST_4x2, -1);
            inUsedWidgetSizeSet.add(EWidgetSize.ST_4x2);
        }
        if (SharedPreferenceUtils.getBoolean(MyApplication.getContextObject(), "widget_5x1", false) && inUsedSkinMap.get(EWidgetSize.ST_5x1) == Integer.MIN_VALUE) {
            inUsedSkinMap.put(EWidgetSize.ST_5x1, -1);
            inUsedWidgetSizeSet.add(EWidgetSize.ST_5x1);
        }
        if (SharedPreferenceUtils.getBoolean(MyApplication.getContextObject(), "widget_5x2", false) && inUsedSkinMap.get(EWidgetSize.ST_5x2) == Integer.MIN_VALUE) {
            inUsedSkinMap.put(EWidgetSize.ST_5x2, -1);
            inUsedWidgetSizeSet.add(EWidgetSize.ST_5x2);
        }
    }

    private static void createOrUpdateWidget(EWidgetSize eWidgetSize, int skinId, Activity activity) {
        // The change event is posted before either branch, so listeners hear it even if the pin
        // request later fails or the user declines it.
        LiveEventBus.get("SKIN_WIDGET_CHANGE").post("");
        // For sizes already in the set, only preferences change; any other size needs a pin
        // request to the launcher.
        if (inUsedWidgetSizeSet.contains(eWidgetSize)) {
            // this size is already in use, update
            updateWidget(eWidgetSize, skinId, activity);
        } else {
            createWidget(eWidgetSize, skinId, activity);
        }
    }

    /**
     * update inUse widget of systemDesktop.
     */
    private static void updateWidget(EWidgetSize eWidgetSize, int skinId, Activity activity) {
        // Searches the whole stored list by id, not only entries of eWidgetSize, so position
        // indexes into this full list.
        List<SkinSpInfo> skinSpInfoListByEwidgetSize = getSkinSpInfoList();
        int position = -1;
        for (int i = 0; i < skinSpInfoListByEwidgetSize.size(); i++) {
            if (skinSpInfoListByEwidgetSize.get(i).getSkinId() == skinId) {
                position = i;
                break;
            }
        }
        boolean isDefaultSkin = (skinId == -1);
        // A non-default id that is not in the stored list does nothing: no preference change, no
        // refresh and no toast.
        if (position != -1 || isDefaultSkin) {
            //判断是否是默认皮肤
            if (isDefaultSkin) {
                // The default skin (-1) turns off the use-skin flag for the size and clears every
                // in-use entry of that size, using the widget type from the created default entry.
                SkinSpInfo defaultSkinSp = SkinSpInfo.createDefaultSkin(eWidgetSize, "默认皮肤");
                SkinUtils.setIsUseSkin(defaultSkinSp.getWidgetType(), false);
                SkinUtils.saveSkinSpInfoNotUsed(defaultSkinSp.getWidgetType());
            } else {
                //把该skinID设置为使用中的皮肤
                SkinSpInfo skinSpInfo = skinSpInfoListByEwidgetSize.get(position);
                // Uses the stored entry's own widget type for both the flag and the in-use update,
                // not the eWidgetSize argument.
                SkinUtils.setIsUseSkin(skinSpInfo.getWidgetType(), true);
                SkinUtils.saveSkinSpInfoInUsed(skinSpInfo, skinSpInfo.getWidgetType());
            }
            // After the preferences change, refreshes the notification service and then shows a
            // centred success toast.
            NotificationUtils.updateNotifiService();
            Toast toast = Toast.makeText(activity, activity.getResources().getText(R.string.add_plugin_success), Toast.LENGTH_SHORT);
            toast.setGravity(Gravity.CENTER);
            toast.show();
        }
    }

    /**
     * 创建桌面小部件
     * @param eWidgetSize
     * @param skinId
     */
    private static void createWidget(EWidgetSize eWidgetSize, int skinId, Activity activity) {
        // Any exception during the pin request is swallowed, so the caller gets no signal either
        // way.
        try {
            // A null manager, or a launcher without pin support, ends the attempt with no request.
            AppWidgetManager mAppWidgetManager = activity.getSystemService(AppWidgetManager.class);
            Class<?> appWidgetProvider = getWidgetProvider(eWidgetSize);
            // A size without a provider class ends here with no request.
            if (appWidgetProvider == null) {
                return;
            }
            ComponentName componentName = new ComponentName(activity, appWidgetProvider);
            if (mAppWidgetManager != null && mAppWidgetManager.isRequestPinAppWidgetSupported()) {
                // SkinApplyBroadReceiver receives this intent once the widget is pinned.
                Intent pinnedShortcutCallbackIntent = new Intent(activity, SkinApplyBroadReceiver.class).
                        putExtra("INTENT_SKIN_ID", skinId).
                        putExtra("INTENT_WIDGET_TYPE", eWidgetSize.getWidgetType());
                // Request code 0 with FLAG_UPDATE_CURRENT means repeated requests reuse one
                // PendingIntent, with its extras replaced by the latest skin id and type. From API
                // 31 (S), a mutability flag is required, hence FLAG_IMMUTABLE there.
                PendingIntent pendingIntent;
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
                    pendingIntent = PendingIntent.getBroadcast(activity, 0,
                            pinnedShortcutCallbackIntent,
                            PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
                } else {
                    pendingIntent = PendingIntent.getBroadcast(activity, 0,
                            pinnedShortcutCallbackIntent,
                            PendingIntent.FLAG_UPDATE_CURRENT);
                }
                //某些手机的系统需要单独处理
                doExtraByManufacturer();
                // The callback broadcast is sent only if the widget is actually created; if the
                // user declines, nothing arrives.
                mAppWidgetManager.requestPinAppWidget(componentName, null, pendingIntent);
            }
        } catch (Exception e) {
        }
    }

    private static Class<?> getWidgetProvider(EWidgetSize eWidgetSize) {
        // Besides the four skin sizes, ST_5X4 maps to the calendar provider. Any other size gives
        // null, which createWidget treats as nothing to create.
        switch (eWidgetSize) {
            case ST_4x1:
                return AppWidgetProvider_4x1.class;
            case ST_4x2:
                return AppWidgetProvider_4x2.class;
            case ST_5x1:
                return AppWidgetProvider_5x1.class;
            case ST_5x2:
                return AppWidgetProvider_5x2.class;
            case ST_5X4:
                return AppWidgetProviderCalendar.class;
            default: // wrong skin size
                return null;
        }
    }
    /**
     * some system should be extra handle.
     */
    private static void doExtraByManufacturer() {
        // For one manufacturer name only, this posts on the INTENT_SKIN_ID event bus channel just
        // before the pin request; other devices skip this step.
        if ("huawei".equals(SystemConfigure.getInstance().getMobileFactureName())) {
            LiveEventBus.get("INTENT_SKIN_ID", String.class).post("INTENT_SKIN_ID");
        }
    }
}
