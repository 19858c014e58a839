/*
 * Keeps the list of downloaded desktop-widget skins as one JSON array under preference key
 * "SKINDOWNLOADJSON"; each reader parses it afresh and each writer replaces it whole with a
 * synchronous commit. handleSkinStatus refreshes the static widgetSizes/widgetSkinIds snapshot,
 * then downloads a skin (fetch zip, extract, add a record) and applies it, applies a stored one,
 * or starts an app update. changeWidgetSkin either reskins a size already placed on the home
 * screen or asks the launcher to pin a new widget, whose callback broadcast carries the skin id.
 * Static fields also hold per-size skin flags, a video-watch flag and the sequential-download
 * cursor.
 */
package app.widget.skin;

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
import com.lu.ashionweather.MyApplication;
import com.lu.ashionweather.R;
import com.lu.ashionweather.activity.StartActivity;
import com.lu.ashionweather.widgetskin.EWidgetSize;
import com.lu.ashionweather.widgetskin.bean.SkinDownloadInfo;
import com.lu.ashionweather.widgetskin.bean.SkinInfo;
import com.lu.ashionweather.widgetskin.bean.SkinSpInfo;
import com.lu.base.BaseApplication;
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

import com.jeremyliao.liveeventbus.LiveEventBus;
import app.recommend.download.FileDownloader;
import com.lu.ashionweather.utils.FileUtils;
import app.recommend.download.ZipHelper;
import app.stat.AnalyticsUtil;
import app.stat.JsonUtil;
import app.stat.PrefsUtil;
import app.stat.UpdateManager;
import app.ui.popup.ToastUtils;
import app.util.DeviceInfoCache;
import app.util.ToastWrapper;
import app.weather.ui.DateUtils;
import app.weather.ui.NotificationUtils;
import com.lu.ashionweather.utils.WeatherUtils;

/**
 * 桌面小部件皮肤管理：皮肤下载、应用与使用状态记录。
 */
public class WidgetSkinManager {
    /**
     * While true, each isUsingXXSkin call rereads its preference into the matching cached field
     * below before returning it.
     */
    public static boolean loadPending = true;
    /**
     * Cached per-size flags mirroring the "X41USESKIN" to "X52USESKIN" preferences that
     * saveSkinUsed writes.
     */
    public static boolean use41Skin, use42Skin, use51Skin, use52Skin;
    /**
     * Set by loadVideoWatchState; when true, refreshAfterVideoWatch triggers a weather
     * notification refresh.
     */
    public static boolean videoWatchEnabled;
    /**
     * Preference key of a stored long timestamp, read as 0 when absent, that loadVideoWatchState
     * checks.
     */
    public static String videoWatchTimeKey = "skin_video_watch_time";
    /**
     * Cursor into the list being processed by downloadSkinList; it is shared static state, so that
     * method overwrites it on each step and reads it back after advancing.
     */
    public static int currentIndex = 0;

    public static int getCurrentIndex() { return currentIndex; }
    /**
     * Adds with no bounds check; downloadSkinList is what stops once the cursor reaches the list
     * size.
     */
    public static int addCurrentIndex(int add) {
        currentIndex = currentIndex + add;
        return currentIndex;
    }

    /**
     * Sizes that currently count as placed on the home screen, rebuilt by refreshWidgetState and
     * used by changeWidgetSkin to choose between reskinning and pinning.
     */
    public static HashSet<EWidgetSize> widgetSizes = new HashSet<>();
    /**
     * Skin id per size: a stored skin id, -1 for a placed widget on the default skin, or
     * Integer.MIN_VALUE when neither is recorded.
     */
    public static HashMap<EWidgetSize, Integer> widgetSkinIds = new HashMap<>();

    // ==================== 皮肤列表持久化 ====================

    public static List<SkinSpInfo> getSkinList() {
        // Each call parses a new list, so edits to it persist only if the caller writes the whole
        // list back, as updateUsedSkins and setUsedSkin do.
        String skins = PrefsUtil.getString(MyApplication.getAppContext2(), "SKINDOWNLOADJSON", "");
        List<SkinSpInfo> lr = JsonUtil.getGson().fromJson(skins, new TypeToken<List<SkinSpInfo>>() {
        }.getType());
        // A null parse result, such as when nothing is stored yet, becomes a new empty ArrayList
        // so every caller can iterate and mutate it without null checks.
        return lr == null ? new ArrayList<SkinSpInfo>() : lr;
    }

    /**
     * Returns only records flagged in use; the list is a fresh parse, so removing entries here
     * never changes the stored JSON.
     */
    public static List<SkinSpInfo> getUsedSkins() {
        List<SkinSpInfo> skins = getSkinList();
        // Walking backwards keeps the indices of not-yet-visited entries stable when an entry is
        // removed.
        for (int i = skins.size() - 1; i >= 0; i--) {
            if (!skins.get(i).isInUsed()) {
                skins.remove(i);
            }
        }
        return skins;
    }

    /**
     * Filters the fresh list to one size, e.g. ST_4x2 keeps only 4x2 records; nothing is written
     * back.
     */
    public static List<SkinSpInfo> getSkinsForSize(EWidgetSize eWidgetSize) {
        List<SkinSpInfo> skins = getSkinList();
        for (int i = skins.size() - 1; i >= 0; i--) {
            EWidgetSize size = skins.get(i).geteWidgetSize();
            if (!size.equals(eWidgetSize)) {
                skins.remove(i);
            }
        }
        return skins;
    }

    /**
     * 只把列表中给出id的皮肤标记为使用中，其余标记为未使用
     */
    public static void updateUsedSkins(List<Integer> skinIds) {
        // A null argument is treated as an empty list, which ends with every stored record marked
        // unused.
        if (skinIds == null) {
            skinIds = new ArrayList<>();
        }
        List<SkinSpInfo> skins = getSkinList();
        for (int i = 0; i < skins.size(); i++) {
            // Each record is set explicitly either way, so ids absent from skinIds lose an earlier
            // in-use mark; e.g. stored ids 3, 5, 8 with skinIds [5] leave only 5 in use.
            if (skinIds.contains(skins.get(i).getSkinId())) {
                skins.get(i).setInUsed(true);
            } else {
                skins.get(i).setInUsed(false);
            }
        }
        // Committed synchronously so a following getSkinList sees the new flags.
        PrefsUtil.putStringCommit(MyApplication.getAppContext2(), "SKINDOWNLOADJSON", JsonUtil.toJson(skins));
    }

    // ==================== 版本门禁 ====================

    public static boolean isPinSupportedVendor() {
        // Matches the cached device model string: four values return true unconditionally, one
        // more only above Android P (API 29 and up), and anything else returns false.
        switch (DeviceInfoCache.getInstance().getModel()) {
            case "huawei":
            case "honor":
            case "oneplus":
            case "samsung":
                return true;
            case "oppo":
                if (Build.VERSION.SDK_INT > Build.VERSION_CODES.P) {
                    return true;
                }
                break;
            default:
                break;
        }
        return false;
    }

    /**
     * 判断当前设备和ROM是否支持桌面皮肤功能
     */
    public static boolean isPinSupported() {
        boolean result = false;
        // Pinning a widget through AppWidgetManager needs API 26 (Android O), so older systems
        // return false before the model is checked.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            result = isPinSupportedVendor();
        }
        return result;
    }

    // ==================== 下载相关 ====================

    /**
     * 根据status决定是下载皮肤、应用皮肤还是提示升级
     *
     * @param skinDownloadInfo 皮肤下载信息
     */
    public static void handleSkinStatus(final SkinDownloadInfo skinDownloadInfo, final Activity activity) {
        // Rebuilt first so changeWidgetSkin below decides between reskinning and pinning from the
        // current stored state.
        refreshWidgetState();
        // A skin id of -1 means the default skin, which is applied straight away whatever the
        // status, since there is nothing to download.
        if (skinDownloadInfo.getLid() == -1) {
            changeWidgetSkin(skinDownloadInfo.geteWidgetSize(), skinDownloadInfo.getLid(), activity);
            return;
        }
        // Status 0 downloads then applies, 1 applies a skin already stored, 2 records the skin
        // title under "SP_SKIN_UPDATE" and launches the update flow; other values do nothing.
        switch (skinDownloadInfo.getStatus()) {
            case 0: {
                downloadAndApply(skinDownloadInfo, activity);
            }
            break;
            case 1: {
                changeWidgetSkin(skinDownloadInfo.geteWidgetSize(), skinDownloadInfo.getLid(), activity);
            }
            break;
            case 2: {
                PrefsUtil.putStringCommit(activity, "SP_SKIN_UPDATE", skinDownloadInfo.getTitle());
                UpdateManager.startUpdateWithOption(activity, StartActivity.class.getName(), activity.getResources().getString(R.string.skin_update_title), R.drawable.shape_toast_bg, true, true);
            }
            break;
            default:
                break;
        }
    }

    public static void refreshAfterVideoWatch() {
        // Acts only after loadVideoWatchState has enabled the flag; otherwise nothing happens.
        if (videoWatchEnabled) {
            NotificationUtils.notifyWeatherInfo();
        }
    }

    public static void downloadAndApply(final SkinDownloadInfo skinDownloadInfo, final Activity activity) {
        // Runs before the download starts, not after it finishes.
        refreshAfterVideoWatch();
        downloadSkin(skinDownloadInfo.getLid(), skinDownloadInfo.getFileUrl(), skinDownloadInfo.geteWidgetSize(), skinDownloadInfo.getImgUrl(),
                skinDownloadInfo.getSkinGroupName(), new DownloadListener2() {
                    @Override
                    public void onSuccess() {
                        // Marking status 1 means a later handleSkinStatus call with this same
                        // object applies directly instead of downloading again.
                        skinDownloadInfo.setStatus(1);
                        applyWidgetSkin(skinDownloadInfo.geteWidgetSize(), skinDownloadInfo.getLid(), activity);
                    }

                    @Override
                    public void onProgress(int p) {

                    }

                    @Override
                    public void onFailure() {

                    }
                });
    }

    /**
     * 异步下载皮肤
     */
    public static synchronized void downloadSkin(final int skinId, String downloadUrl, final EWidgetSize eWidgetSize,
                                                 final String imgUrl, final String skinGroupName, final DownloadListener2 listener) {
        // Each skin gets its own folder keyed by id, e.g. skinId 12 gives "<cache
        // dir>/ashionskin12/skin.zip", and its record points at "<cache
        // dir>/ashionskin12/SkinUnZiped/".
        final String saveDir = WeatherUtils.getNewsListCacheDir(MyApplication.getAppContext2()) + "/ashionskin" + skinId;

        // The synchronized lock is held only while this method runs; callbacks invoked after it
        // returns run without it.
        FileDownloader downLoader = new FileDownloader();
        downLoader.downloadFile(downloadUrl, saveDir + "/skin.zip", new FileDownloader.DownloadListener2() {
            @Override
            public void onComplete() {
                // 下载完成，解压并记录
                try {
                    // The record stored below points at saveDir + "/SkinUnZiped/", so loadSkinInfo
                    // can append "setting.json" directly to that path.
                    boolean unZiped = ZipHelper.extractZipFile(saveDir + "/skin.zip", saveDir, "/SkinUnZiped/");
                    if (unZiped) {
                        String skins = PrefsUtil.getString(MyApplication.getAppContext2(),
                                "SKINDOWNLOADJSON", "");
                        List<SkinSpInfo> lr;
                        // Reads the list directly here rather than through getSkinList; an empty
                        // stored string starts a new list.
                        if (TextUtils.isEmpty(skins)) {
                            lr = new ArrayList<>();
                        } else {
                            lr = new Gson().fromJson(skins, new TypeToken<List<SkinSpInfo>>() {
                            }.getType());
                        }
                        if (BaseApplication.isInitialized()) {
                            Log.i("skin", "onDownLoadSuccess:加入成功 此时list里面的值是" + lr.size());
                        }
                        // Duplicate check by id: when the skin is already recorded nothing is
                        // added, but onSuccess still fires so the caller goes on to apply it.
                        boolean isExist = false;
                        for (int i = 0; i < lr.size(); i++) {
                            int lid = lr.get(i).getSkinId();
                            if (lid == skinId) {
                                isExist = true;
                                break;
                            }
                        }
                        if (!isExist) {
                            // New records start not in use and go to the front, so the newest
                            // download comes first in getSkinList.
                            SkinSpInfo info = new SkinSpInfo(skinId, saveDir + "/SkinUnZiped/", false, eWidgetSize, imgUrl, skinGroupName);
                            lr.add(0, info);
                            PrefsUtil.putStringCommit(MyApplication.getAppContext2(), "SKINDOWNLOADJSON", JsonUtil.toJson(lr));
                        }
                        // Called only after the list is committed, so an applySkin triggered from
                        // onSuccess finds the id.
                        listener.onSuccess();
                    } else {
                        AnalyticsUtil.onEventWithKeyValue(MyApplication.getAppContext2(), "DesktopPlug-in_Skin_DownloadFailed", "ErrorType", "解压失败");
                        // onFailure is the failure signal. downloadSkinList treats it as
                        // "skip this one" and moves to the next item.
                        listener.onFailure();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onProgress(int p) {
                // Progress is passed straight through to the caller's listener.
                listener.onProgress(p);
            }

            @Override
            public void onFailure(Exception e) {
                // 错误
                try {
                    // The exception text is sent as the analytics error type, then the caller's
                    // onFailure runs; anything thrown in either is caught and printed.
                    AnalyticsUtil.onEventWithKeyValue(MyApplication.getAppContext2(), "DesktopPlug-in_Skin_DownloadFailed", "ErrorType", e.toString());
                    listener.onFailure();
                } catch (Exception ex) {
                    ex.printStackTrace();
                }
            }
        });
    }

    /**
     * 按顺序下载列表中的所有皮肤（queue 处理）
     */
    public static void downloadSkinList(final List<SkinDownloadInfo> list, final int currentIndexIn, final DownloadListener2 listener, final CompleteCallback callback) {
        // Each call first stores its index into the shared currentIndex and reads the item from
        // there.
        currentIndex = currentIndexIn;
        // Base case: a null list or an index at or past the end ends the run and calls callback
        // once; e.g. three items go 0, 1, 2, and the call with index 3 completes.
        if (list == null || list.size() <= currentIndex) {
            if (callback != null) {
                callback.onComplete();
            }
            return;
        }
        final SkinDownloadInfo skinInfo = list.get(currentIndex);
        downloadSkin(skinInfo.getLid(), skinInfo.getFileUrl(), skinInfo.geteWidgetSize(), skinInfo.getImgUrl(), skinInfo.getSkinGroupName(),
                new DownloadListener2() {
                    @Override
                    public void onSuccess() {
                        // Success and failure both advance by one and recurse from the callback,
                        // so one failed skin never stops the rest of the queue.
                        addCurrentIndex(1);
                        downloadSkinList(list, getCurrentIndex(), listener, callback);
                    }

                    @Override
                    public void onProgress(int p) {
                        // Only progress reaches listener; its onSuccess and onFailure are never
                        // called here, and completion is reported through callback instead.
                        if (listener != null) listener.onProgress(p);
                    }

                    @Override
                    public void onFailure() {
                        addCurrentIndex(1);
                        downloadSkinList(list, getCurrentIndex(), listener, callback);
                    }
                });
    }

    // ==================== 加载 ====================

    /**
     * 加载皮肤配置信息
     *
     * @param skinSpInfo 皮肤配置sp信息
     */
    public static SkinInfo loadSkinInfo(SkinSpInfo skinSpInfo) {
        // The path is built by appending to getFilePath, which relies on the stored folder path
        // ending in a slash, as downloadSkin writes it.
        final String settingStr = FileUtils.readFileFromSdCard(skinSpInfo.getFilePath() + "setting.json");
        // A missing or empty file shows a toast and returns null, so callers must handle a null
        // result.
        if (TextUtils.isEmpty(settingStr)) {
            ToastUtils.showText(MyApplication.getAppContext2(), "配置文件损坏，请重新下载");
            return null;
        }
        // fromJson may also return null; the folder assignment and icon load are then skipped and
        // null is returned.
        SkinInfo skinModel = JsonUtil.fromJson(settingStr, SkinInfo.class);
        if (skinModel != null) {
            skinModel.folderName = skinSpInfo.getFilePath();
        }
        if (skinModel != null && skinModel.userSkinWeatherIcon) {
            // Icon files are loaded only when the skin's settings ask for its own weather icons.
            WidgetSkins.loadIconFiles();
        }
        return skinModel;
    }

    // ==================== 工具 ====================

    public static EWidgetSize getWidgetSize(final String widgetType) {
        // Maps "KEY_41" to "KEY_52" onto sizes; any other value, including null, gives null
        // because the constant is the receiver of equals.
        EWidgetSize widgetSize = null;
        if ("KEY_41".equals(widgetType)) {
            widgetSize = EWidgetSize.ST_4x1;
        } else if ("KEY_42".equals(widgetType)) {
            widgetSize = EWidgetSize.ST_4x2;
        } else if ("KEY_51".equals(widgetType)) {
            widgetSize = EWidgetSize.ST_5x1;
        } else if ("KEY_52".equals(widgetType)) {
            widgetSize = EWidgetSize.ST_5x2;
        }
        return widgetSize;
    }

    /**
     * Marks the given skin in use and clears the mark on every other record of the same size,
     * leaving other sizes alone; e.g. A(4x1, used), B(4x1), C(4x2, used) with B and "KEY_41" ends
     * A off, B on, C on.
     */
    public static void setUsedSkin(SkinSpInfo skinSpInfo, String widgetType) {
        EWidgetSize eWidgetSize = getWidgetSize(widgetType);
        List<SkinSpInfo> skins = getSkinList();
        for (int i = 0; i < skins.size(); i++) {
            // The id match is checked first, so the chosen skin is set in use even if its stored
            // size differs from widgetType.
            if (skins.get(i).getSkinId() == skinSpInfo.getSkinId()) {
                skins.get(i).setInUsed(true);
            } else if (skins.get(i).geteWidgetSize().equals(eWidgetSize)) {
                skins.get(i).setInUsed(false);
            }
        }
        PrefsUtil.putStringCommit(MyApplication.getAppContext2(), "SKINDOWNLOADJSON", JsonUtil.toJson(skins));
    }

    /**
     * Clears in-use marks for one size only; an unknown widgetType maps to null and leaves every
     * record unchanged, though the list is still rewritten.
     */
    public static void clearUsedSkin(String widgetType) {
        EWidgetSize eWidgetSize = getWidgetSize(widgetType);
        List<SkinSpInfo> skins = getSkinList();
        for (int i = 0; i < skins.size(); i++) {
            if (skins.get(i).geteWidgetSize().equals(eWidgetSize)) {
                skins.get(i).setInUsed(false);
            }
        }
        PrefsUtil.putStringCommit(MyApplication.getAppContext2(), "SKINDOWNLOADJSON", JsonUtil.toJson(skins));
    }

    /**
     * Stores the per-size flag read back by isUsing41Skin to isUsing52Skin; unknown types write
     * nothing, and a null widgetType throws inside the try and is ignored.
     */
    public static void saveSkinUsed(String widgetType, boolean isUsed) {
        try {
            if (widgetType.equals("KEY_41")) {
                PrefsUtil.putBooleanCommit(MyApplication.getAppContext2(), "X41USESKIN", isUsed);
            } else if (widgetType.equals("KEY_42")) {
                PrefsUtil.putBooleanCommit(MyApplication.getAppContext2(), "X42USESKIN", isUsed);
            } else if (widgetType.equals("KEY_51")) {
                PrefsUtil.putBooleanCommit(MyApplication.getAppContext2(), "X51USESKIN", isUsed);
            } else if (widgetType.equals("KEY_52")) {
                PrefsUtil.putBooleanCommit(MyApplication.getAppContext2(), "X52USESKIN", isUsed);
            }
        } catch (Exception e) {
            // ignore
        }
    }

    /**
     * 根据小部件尺寸获取对应的类型键
     */
    public static String getWidgetKey(EWidgetSize size) {
        // Inverse of getWidgetSize; sizes without a key, such as ST_5X4, give null.
        String widgetType = null;
        if (size.equals(EWidgetSize.ST_4x1)) {
            widgetType = "KEY_41";
        } else if (size.equals(EWidgetSize.ST_4x2)) {
            widgetType = "KEY_42";
        } else if (size.equals(EWidgetSize.ST_5x1)) {
            widgetType = "KEY_51";
        } else if (size.equals(EWidgetSize.ST_5x2)) {
            widgetType = "KEY_52";
        }
        return widgetType;
    }

    // ==================== Widget state 管理 ====================

    public static void refreshWidgetState() {
        // Reset before rebuilding: every size starts at Integer.MIN_VALUE, meaning nothing
        // recorded, and no size counts as placed.
        widgetSizes.clear();
        widgetSkinIds.put(EWidgetSize.ST_4x1, Integer.MIN_VALUE);
        widgetSkinIds.put(EWidgetSize.ST_4x2, Integer.MIN_VALUE);
        widgetSkinIds.put(EWidgetSize.ST_5x1, Integer.MIN_VALUE);
        widgetSkinIds.put(EWidgetSize.ST_5x2, Integer.MIN_VALUE);
        List<SkinSpInfo> skinSpInfos = getUsedSkins();
        // Each in-use record claims its size; if two records of one size are in use, the later one
        // in list order sets the id.
        for (SkinSpInfo skinSpInfo : skinSpInfos) {
            widgetSizes.add(skinSpInfo.geteWidgetSize());
            widgetSkinIds.put(skinSpInfo.geteWidgetSize(), skinSpInfo.getSkinId());
        }
        // All four keys were filled above, so get never returns null and unboxing for == cannot
        // fail. A size flagged as placed without a skin record gets -1: e.g. skin 7 in use on 4x2
        // and "widget_4x1" true give sizes {4x1, 4x2}, ids 4x1 = -1, 4x2 = 7, while 5x1 and 5x2
        // stay MIN_VALUE.
        if (PrefsUtil.getBoolean(MyApplication.getAppContext2(), "widget_4x1", false) && widgetSkinIds.get(EWidgetSize.ST_4x1) == Integer.MIN_VALUE) {
            widgetSkinIds.put(EWidgetSize.ST_4x1, -1);
            widgetSizes.add(EWidgetSize.ST_4x1);
        }
        if (PrefsUtil.getBoolean(MyApplication.getAppContext2(), "widget_4x2", false) && widgetSkinIds.get(EWidgetSize.ST_4x2) == Integer.MIN_VALUE) {
            widgetSkinIds.put(EWidgetSize.ST_4x2, -1);
            widgetSizes.add(EWidgetSize.ST_4x2);
        }
        if (PrefsUtil.getBoolean(MyApplication.getAppContext2(), "widget_5x1", false) && widgetSkinIds.get(EWidgetSize.ST_5x1) == Integer.MIN_VALUE) {
            widgetSkinIds.put(EWidgetSize.ST_5x1, -1);
            widgetSizes.add(EWidgetSize.ST_5x1);
        }
        if (PrefsUtil.getBoolean(MyApplication.getAppContext2(), "widget_5x2", false) && widgetSkinIds.get(EWidgetSize.ST_5x2) == Integer.MIN_VALUE) {
            widgetSkinIds.put(EWidgetSize.ST_5x2, -1);
            widgetSizes.add(EWidgetSize.ST_5x2);
        }
    }

    // ==================== 皮肤应用 ====================

    public static void applyWidgetSkin(EWidgetSize eWidgetSize, int skinId, Activity activity) {
        // Plain delegate to changeWidgetSkin, used by the download path after success.
        changeWidgetSkin(eWidgetSize, skinId, activity);
    }

    /**
     * 已在桌面上的小部件直接换肤，否则请求固定新的小部件
     */
    public static void changeWidgetSkin(EWidgetSize eWidgetSize, int skinId, Activity activity) {
        // The change event is posted before the branch, so listeners hear it whether the skin is
        // applied or a pin is requested.
        LiveEventBus.get("SKIN_WIDGET_CHANGE").post("");
        // Depends on widgetSizes being current, which handleSkinStatus ensures through
        // refreshWidgetState.
        if (WidgetSkinManager.widgetSizes.contains(eWidgetSize)) {
            applySkin(eWidgetSize, skinId, activity);
        } else {
            requestPinWidget(eWidgetSize, skinId, activity);
        }
    }

    /**
     * 请求系统把对应尺寸的小部件固定到桌面，完成后广播应用皮肤
     */
    public static void requestPinWidget(EWidgetSize eWidgetSize, int skinId, Activity activity) {
        try {
            // getSystemService may return null; the support check below then skips the request.
            AppWidgetManager systemService = activity.getSystemService(AppWidgetManager.class);
            Class widgetType = getProviderClass(eWidgetSize);
            // Sizes without a provider class end the request with no feedback.
            if (widgetType == null) return;
            ComponentName myProvider = new ComponentName(activity, widgetType);
            if (systemService != null && systemService.isRequestPinAppWidgetSupported()) {
                // The extras tell SkinApplyBroadReceiver which skin and widget type to apply once
                // the launcher reports the widget was pinned.
                Intent pinIntent = new Intent(activity, SkinApplyBroadReceiver.class)
                        .putExtra("INTENT_SKIN_ID", skinId)
                        .putExtra("INTENT_WIDGET_TYPE", eWidgetSize.getWidgetType());
                PendingIntent pinnedWidgetCallbackIntent;
                // From Android 12 (API 31) a PendingIntent must declare mutability, so
                // FLAG_IMMUTABLE is added there; request code 0 with FLAG_UPDATE_CURRENT makes a
                // later request replace the extras of an earlier pending one.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
                    pinnedWidgetCallbackIntent = PendingIntent.getBroadcast(activity, 0,
                            pinIntent, PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
                } else {
                    pinnedWidgetCallbackIntent = PendingIntent.getBroadcast(activity, 0,
                            pinIntent, PendingIntent.FLAG_UPDATE_CURRENT);
                }
                // Posted before the pin request is made.
                reportHuaweiPin();
                // This only shows the system prompt; whether a widget is added is up to the user,
                // and any exception in this block is swallowed.
                systemService.requestPinAppWidget(myProvider, null, pinnedWidgetCallbackIntent);
            }
        } catch (Exception e) {
            // ignore
        }
    }

    /**
     * 判断如果是华为，发送一个上报
     */
    public static void reportHuaweiPin() {
        // Compares the cached model string against one fixed value and, on a match, posts a plain
        // string on the "INTENT_SKIN_ID" bus channel.
        if ("huawei".equals(DeviceInfoCache.getInstance().getModel())) {
            LiveEventBus.get("INTENT_SKIN_ID", String.class).post("INTENT_SKIN_ID");
        }
    }

    public static void applySkin(EWidgetSize eWidgetSize, int skinId, Activity activity) {
        // A skin id that is neither stored nor -1 makes the method return without writing anything
        // or showing the toast.
        List<SkinSpInfo> skins = getSkinList();
        boolean isSkinExist = false;
        for (int i = 0; i < skins.size(); i++) {
            if (skins.get(i).getSkinId() == skinId) {
                isSkinExist = true;
                break;
            }
        }
        boolean isUseDefaultSkin = skinId == -1;
        if (isSkinExist || isUseDefaultSkin) {
            if (isUseDefaultSkin) {
                // The default record is built only to get its widget type key; the per-size flag
                // is cleared and every record of that size is marked unused.
                SkinSpInfo skinSpInfo = SkinSpInfo.createDefaultSkin(eWidgetSize, "默认皮肤");
                saveSkinUsed(skinSpInfo.getWidgetType(), false);
                clearUsedSkin(skinSpInfo.getWidgetType());
            } else {
                // The first record with the id decides the widget type used for both the flag and
                // the in-use marks.
                for (SkinSpInfo skin : skins) {
                    if (skin.getSkinId() == skinId) {
                        saveSkinUsed(skin.getWidgetType(), true);
                        setUsedSkin(skin, skin.getWidgetType());
                        break;
                    }
                }
            }
            // The refresh and a centered success toast follow both the default and the stored-skin
            // paths.
            NotificationUtils.notifyWeatherInfo();
            ToastWrapper toast = ToastWrapper.makeText(activity, activity.getResources().getText(R.string.set_successs), 0);
            toast.setGravity(Gravity.CENTER);
            toast.show();
        }
    }

    /**
     * 获取原生部件的类
     */
    public static Class getProviderClass(EWidgetSize eWidgetSize) {
        // Unlike getWidgetKey, ST_5X4 is handled here and maps to the calendar provider; other
        // values give null.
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
            default:
                return null;
        }
    }

    // ==================== 视频观看状态 ====================

    public static void loadVideoWatchState() {
        long videoWatchTime = PrefsUtil.getLong(MyApplication.getAppContext2(), videoWatchTimeKey, 0L);
        // Enabled when no time is stored or when DateUtils.isMoreThanMonthBefor reports true for
        // it; a stored time it reports false for disables the flag.
        if (videoWatchTime != 0 && DateUtils.isMoreThanMonthBefor(videoWatchTime)) {
            videoWatchEnabled = true;
        } else if (videoWatchTime == 0) {
            videoWatchEnabled = true;
        } else {
            videoWatchEnabled = false;
        }
    }

    // ==================== 各尺寸皮肤使用状态 ====================

    public static boolean isUsing41Skin() {
        // Rereads the preference on each call while loadPending is true; otherwise returns the
        // value cached by an earlier call, as the three methods below also do.
        if (loadPending) {
            use41Skin = PrefsUtil.getBoolean(MyApplication.getAppContext2(), "X41USESKIN", false);
        }
        return use41Skin;
    }

    public static boolean isUsing42Skin() {
        if (loadPending) {
            use42Skin = PrefsUtil.getBoolean(MyApplication.getAppContext2(), "X42USESKIN", false);
        }
        return use42Skin;
    }

    public static boolean isUsing51Skin() {
        if (loadPending) {
            use51Skin = PrefsUtil.getBoolean(MyApplication.getAppContext2(), "X51USESKIN", false);
        }
        return use51Skin;
    }

    public static boolean isUsing52Skin() {
        if (loadPending) {
            use52Skin = PrefsUtil.getBoolean(MyApplication.getAppContext2(), "X52USESKIN", false);
        }
        return use52Skin;
    }
}
