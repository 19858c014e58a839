/*
 * Supplies dynamic weather-background folders to a BackgroundCallback. For each weather type it
 * keeps a record of version, folder and previous folder, stored as a JSON string in a preferences
 * map under AppConstants.weatherBackKey. Bundled scenes come from two asset zips unpacked into the
 * cache directory: unzipFirstAssets extracts the first, registers its entries through
 * loadSceneJson and registerBgEntry, and then moves on to unzipSecondAssets whether or not it
 * succeeded. loadWeatherScene serves a saved folder, parks the callback while the first extraction
 * runs, or asks the server for a newer package and passes it to downloadSceneZip. savedSceneMap is
 * shared by these paths; it is reloaded from preferences before use and written back after
 * changes.
 */
package weather.background.scenes;

import android.content.Context;
import android.text.TextUtils;

import com.lu.ashionweather.MyApplication;
import com.lu.ashionweather.net.FingerFlyApiServiceHelper;
import com.lu.ashionweather.newDynamicbackground.bean.WeatherBgJson;
import com.lu.ashionweather.newDynamicbackground.bean.WeatherScenesBean;
import com.lu.ashionweather.newDynamicbackground.bean.WeatherScenesSaveBean;
import com.lu.base.BaseApplication;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.ResponseBody;

import app.recommend.download.FileDownloader;
import com.lu.ashionweather.utils.FileUtils;
import app.recommend.download.ZipHelper;
import app.stat.JsonUtil;
import app.stat.PrefsUtil;
import app.util.CrashHandler;
import app.util.Logger;
import app.util.MapUtils;
import app.weather.common.AppConstants;
import app.weather.ui.BitmapTinter;
import app.weather.ui.DateUtils;
import com.lu.ashionweather.utils.WeatherUtils;
import network.callback.CallbackAdapters;

public class WeatherBackgroundManager {
    /**
     * Asset zip folder names, plus the version numbers stored after a successful extraction.
     * Raising a version forces the matching zip to be unpacked again.
     */
    public static String assetsDirName = "ashionWeatherBackgroundAssets";
    public static String assetsDirNameBackup = "ashionWeatherBackgroundAssets1";
    public static int assetsVersion = 28;
    public static int assetsVersionBackup = 28;
    public static  boolean assetsReady = false;

    public static String seasonName = "盛夏时节";
    /**
     * Appended to each bundled scene name by getSceneNames; an empty value leaves the names bare.
     */
    public static String seasonKey = "summer";
    /**
     * Semicolon-separated base names of the bundled scenes.
     */
    public static String sceneNamesRaw = "clear_d;clear_n;cloudy_d;cloudy_n;rain_d;rain_n;snow_d;snow_n;overcast;thunder_shower;fog;smog;dust;sandstorm;sandblowing";
    public static String sceneNamesDefault = "clear_d;clear_n;cloudy_d;cloudy_n;rain_d;rain_n;snow_d;snow_n;overcast;thunder_shower;fog;smog;dust;sandstorm;sandblowing";

    /**
     * Maps a weather type to a JSON-serialized WeatherScenesSaveBean. Changes stay in memory until
     * PrefsUtil.putMap writes them back.
     */
    public Map savedSceneMap;
    public ArrayList<String> sceneNameList;
    public BackgroundCallback callback;
    /**
     * Single slot for a load that arrived while the first extraction was running; a later load of
     * that kind replaces it. pendingSceneType names the scene it waits for and is set together
     * with it.
     */
    public BackgroundCallback pendingCallback;
    /**
     * Cache directory used as the extraction root, resolved on first use by either unzip method.
     */
    public String unzipDir = "";
    public String pendingSceneType;

    /**
     * Called once a scene's current folder is confirmed usable. It deletes the folder recorded as
     * old and clears that entry, persisting the change only when savedSceneMap is loaded. Nothing
     * happens when no old folder is recorded.
     */
    public final void updateSaveRecord(String weatherType, WeatherScenesSaveBean savedScene) {
        String oldDir = savedScene.getOldSaveDir();
        if (!TextUtils.isEmpty(oldDir)) {
            FileUtils.deleteFile(oldDir);
            savedScene.setOldSaveDir("");
            if (savedSceneMap != null) {
                savedSceneMap.put(weatherType, JsonUtil.toJson(savedScene));
                PrefsUtil.putMap(BaseApplication.getAppContext(), AppConstants.weatherBackKey, savedSceneMap);
            }
        }
    }

    public WeatherBackgroundManager(BackgroundCallback callback) {
        this.callback = callback;
    }

    /**
     * Compares canonical paths, so ".." segments are resolved before the check. Requiring a
     * separator after base rejects base itself and sibling folders whose names only start with the
     * same text. An IOException counts as outside.
     */
    private static boolean isInsideDir(String baseDir, String path) {
        try {
            String base = new File(baseDir).getCanonicalPath();
            String target = new File(path).getCanonicalPath();
            return target.startsWith(base + File.separator);
        } catch (IOException e) {
            return false;
        }
    }

    /**
     * Folder names come from the server-supplied type and version; for example, type rain_d_summer
     * with version 3 gives <cache>/ashionWeatherBackground/rain_d_summer3. Both the new and the
     * old folder must stay under the background root, or onFailure is reported before any download
     * starts.
     */
    public final void downloadSceneZip(final WeatherScenesBean result, boolean hasOldVersion, int oldVersion) {
        StringBuffer oldDirPath = new StringBuffer();
        if (hasOldVersion) {
            //旧版本 要删除资源
            oldDirPath.append(WeatherUtils.getNewsListCacheDir(MyApplication.getAppContext2())).append("ashionWeatherBackground/").append(result.getType()).append(oldVersion);
        }
        //解压地址
        final StringBuffer saveDirPath = new StringBuffer();
        // The zip is saved into this versioned folder and extracted inside it.
        saveDirPath.append(WeatherUtils.getNewsListCacheDir(MyApplication.getAppContext2())).append("ashionWeatherBackground/").append(result.getType()).append(result.getVersion());
        String backgroundBaseDir = WeatherUtils.getNewsListCacheDir(MyApplication.getAppContext2()) + "ashionWeatherBackground/";
        if (!isInsideDir(backgroundBaseDir, saveDirPath.toString())
                || (hasOldVersion && !isInsideDir(backgroundBaseDir, oldDirPath.toString()))) {
            callback.onFailure();
            return;
        }
        if (BaseApplication.isInitialized()) {
            Logger.info(result.getType() + " 动态背景 开始下载");
        }
        new FileDownloader().downloadFile(result.getPath(), saveDirPath.toString() + "/weatherBackground.zip", new FileDownloader.DownloadListener2() {

            @Override
            public void onComplete() {
                try {
                    if (BaseApplication.isInitialized()) {
                        Logger.info(result.getType() + " 动态背景 下载成功");
                    }
                    //压缩包地址
                    String zipPath = saveDirPath.toString() + "/weatherBackground.zip";

                    // Extracts into the weatherBackgroundUnZiped subfolder of the versioned
                    // folder, and that subfolder path is what callers receive.
                    boolean isSuccessful = ZipHelper.extractZipFile(zipPath, saveDirPath.toString(), "/weatherBackgroundUnZiped/");
                    if (isSuccessful) {
                        if (BaseApplication.isInitialized()) {
                            Logger.info(result.getType() + " 动态背景 下载成功后解压成功");
                        }
                        //解压路径
                        String path = saveDirPath.toString() + "/weatherBackgroundUnZiped/";
                        // The callback is told before the record is saved. The record keeps the
                        // previous version's folder as its old folder so updateSaveRecord can
                        // delete it later. When there was no previous version, the old folder is
                        // an empty string.
                        callback.onSuccess(path);
                        if (savedSceneMap != null) {
                            WeatherScenesSaveBean savedBean = new WeatherScenesSaveBean(result.getVersion(), path, oldDirPath.toString());
                            savedSceneMap.put(result.getType(), JsonUtil.toJson(savedBean));
                            PrefsUtil.putMap(BaseApplication.getAppContext(), AppConstants.weatherBackKey, savedSceneMap);

                        }
                        // Stamps today so isSavedToday blocks further server requests for this
                        // type for the rest of the day.
                        recordSaveTime(result.getType());
                    } else {
                        if (BaseApplication.isInitialized()) {
                            Logger.info(result.getType() + " 动态背景 下载成功后解压失败");
                        }
                        callback.onFailure();
                    }
                } catch (Exception e) {
                    // Any exception while extracting or saving is logged and reported as a
                    // failure.
                    if (BaseApplication.isInitialized()) {
                        Logger.info(result.getType() + " 动态背景 下载解压出现异常 " + CrashHandler.getStackTraceText(e));
                    }
                    callback.onFailure();
                }
            }

            @Override
            public void onFailure(Exception e) {
                if (BaseApplication.isInitialized()) {
                    Logger.info(result.getType() + " 动态背景 下载失败了 " + CrashHandler.getStackTraceText(e));
                }
                callback.onFailure();
            }

            @Override
            public void onProgress(int progress) {
                // Download progress is forwarded unchanged.
                callback.onProgress(progress);
            }
        });
    }

    /**
     * Builds the list once and caches it, so later changes to sceneNamesRaw or seasonKey are not
     * picked up. For example, clear_d with seasonKey summer becomes clear_d_summer.
     */
    public final ArrayList<String> getSceneNames() {
        if (sceneNameList == null) {
            String[] splitData = sceneNamesRaw.split(";");
            sceneNameList = new ArrayList<>(splitData.length + 1);
            if (!TextUtils.isEmpty(seasonKey)) {
                for (String sceneName : splitData) {
                    //文件名 + 季节
                    sceneNameList.add(sceneName + "_" + seasonKey);
                }
            } else {
                for (String sceneName : splitData) {
                    sceneNameList.add(sceneName);
                }
            }
        }
        return sceneNameList;
    }

    /**
     * Checks one animation file inside the saved folder, and anything under 1720 bytes is fetched
     * again. The replacement is requested by weatherType plus the key without a .webp extension;
     * for example, rain_d_summer with bg.webp asks for rain_d_summer_bg. The new file is
     * downloaded over the same fileName.
     */
    public final void ensureSceneFile(final String weatherType, final String weatherAnimationKey, final WeatherScenesSaveBean savedScene) {
        final String fileName = savedScene.getSavePath() + weatherAnimationKey;
        long length = BitmapTinter.getFileSize(fileName);
        // A file this small is requested again
        if (length < 1720) {
            callback.onStart();
            HashMap<String, String> map = MapUtils.createHashMap(1);
            StringBuilder value = new StringBuilder();
            //有可能是webp的文件，做一下特殊的处理
            value.append(weatherType).append("_");
            // Strips only the five characters of ".webp"; other extensions stay in the requested
            // name.
            if (weatherAnimationKey.endsWith(".webp")) {
                value.append(weatherAnimationKey.substring(0, weatherAnimationKey.length() - 5));
            } else {
                value.append(weatherAnimationKey);
            }
            map.put("weatherType", value.toString());
            FingerFlyApiServiceHelper.get().replaceWeatherScenes(map, new CallbackAdapters.ResultListener<ResponseBody>() {
                @Override
                public void success(ResponseBody responseBody) {
                    if (responseBody != null) {
                        try {
                            // The whole body text is used as the download URL. An empty body, a
                            // null body or a read error ends in onFailure.
                            String urlPath = responseBody.string();
                            if (!TextUtils.isEmpty(urlPath)) {
                                new FileDownloader().downloadFile(urlPath, fileName, new FileDownloader.DownloadListener2() {

                                    @Override
                                    public void onComplete() {
                                        // Success reports the folder rather than the file, and
                                        // only afterwards clears the old folder.
                                        callback.onSuccess(savedScene.getSavePath());
                                        updateSaveRecord(weatherType, savedScene);
                                    }

                                    @Override
                                    public void onFailure(Exception e) {
                                        callback.onFailure();
                                    }

                                    @Override
                                    public void onProgress(int progress) {
                                    }
                                });
                            } else {
                                fail("");
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                            fail("");
                        }
                    } else {
                        fail("");
                    }
                }

                @Override
                public void fail(String errorMessage) {
                    callback.onFailure();
                }

            });
        } else {
            // A file of sufficient size is reported through onError with the saved folder. The
            // same old-folder cleanup as after a fresh download follows.
            callback.onError(savedScene.getSavePath());
            updateSaveRecord(weatherType, savedScene);
        }
    }

    /**
     * Takes one of three paths. A recorded type goes to ensureSceneFile. An unrecorded bundled
     * scene requested during the first extraction waits in pendingCallback. Anything else asks the
     * server at most once per day.
     */
    public void loadWeatherScene(final String weatherType, final String weatherAnimationKey) {
        // Reloaded from preferences on every call so records written by extraction or downloads
        // are seen.
        savedSceneMap = PrefsUtil.getMap(BaseApplication.getAppContext(), AppConstants.weatherBackKey);
        if (savedSceneMap.containsKey(weatherType)) {
            WeatherScenesSaveBean savedScene = JsonUtil.fromJson((String) savedSceneMap.get(weatherType), WeatherScenesSaveBean.class);
            ensureSceneFile(weatherType, weatherAnimationKey, savedScene);
        } else {
            callback.onStart();
            Boolean isUnzipping = PrefsUtil.getBoolean(BaseApplication.getAppContext(), AppConstants.isUnzippingKey, false);
            ArrayList<String> sceneNames = getSceneNames();
            // isUnzippingKey is set only while unzipFirstAssets runs. registerBgEntry later calls
            // onSuccess on the parked callback when this label gets registered.
            if (isUnzipping && sceneNames.contains(weatherType)) {
                recordSaveTime(weatherType);
                pendingCallback = callback;
                pendingSceneType = weatherType;
            } else {
                // If a save time from today exists, the method returns after onStart with no
                // further callback.
                if (isSavedToday(weatherType)) {
                    return;
                }
                if (BaseApplication.isInitialized()) {
                    Logger.info("请求动态背景：" + weatherType);
                }
                HashMap<String, String> map = MapUtils.createHashMap(2);
                map.put("weatherType", weatherType);
                // A fixed tag sent with every scene query.
                map.put("appTag", "weather_v3");
                FingerFlyApiServiceHelper.get().getWeatherScenes(map, new CallbackAdapters.ResultListener<WeatherScenesBean>() {
                    @Override
                    public void success(WeatherScenesBean result) {
                        // Reloaded again because the map may have changed while the request was in
                        // flight.
                        savedSceneMap = PrefsUtil.getMap(BaseApplication.getAppContext(), AppConstants.weatherBackKey);

                        if (savedSceneMap.containsKey(result.getType())) {
                            //数据包含
                            WeatherScenesSaveBean savedScene = JsonUtil.fromJson((String) savedSceneMap.get(result.getType()), WeatherScenesSaveBean.class);
                            // Only a strictly higher server version triggers a download; an equal
                            // or lower one reuses the saved folder.
                            if (result.getVersion() > savedScene.getVersion()) {
                                //有新版本 下载
                                downloadSceneZip(result, true, savedScene.getVersion());
                            } else {
                                //没有新版本 返回地址
                                callback.onSuccess(savedScene.getSavePath());
                                recordSaveTime(result.getType());
                            }
                        } else {
                            //没有记录 直接下载
                            downloadSceneZip(result, false, 0);
                        }
                    }

                    @Override
                    public void fail(String errorMessage) {
                        BackgroundCallback backgroundCallback = callback;
                        if (backgroundCallback != null) {
                            backgroundCallback.onFailure();
                        }
                    }
                });
            }
        }
    }

    /**
     * Stored per type under weatherType + "_savetime", the same key isSavedToday reads.
     */
    public final void recordSaveTime(String weatherType) {
        long currentTime = System.currentTimeMillis();
        String key = weatherType + "_savetime";
        PrefsUtil.putLongApply(BaseApplication.getAppContext(), key, currentTime);
    }

    /**
     * Registers one bundled scene in savedSceneMap without persisting it. The folder is localPath
     * + label + version + "/", for example .../clear_d_summer28/. A record with an older version,
     * or the same version at another folder, is replaced and keeps its previous folder as the old
     * folder for later deletion. If the saved version is newer, this unpacked copy is deleted
     * instead. An identical record is left alone.
     */
    public final void registerBgEntry(String localPath, WeatherBgJson.WeatherBgBean bean, boolean hasPendingCallback) {
        StringBuffer sceneLocalPath = new StringBuffer();
        sceneLocalPath.append(localPath).append(bean.getWeatherLabel()).append(bean.getVersion()).append("/");
        if (savedSceneMap.containsKey(bean.getWeatherLabel())) {
            WeatherScenesSaveBean sceneInfo = JsonUtil.fromJson((String) savedSceneMap.get(bean.getWeatherLabel()), WeatherScenesSaveBean.class);
            if (sceneInfo.getVersion() < bean.getVersion() || (sceneInfo.getVersion() == bean.getVersion() && !sceneLocalPath.toString().equals(sceneInfo.getSavePath()))) {
                // Version updated or path changed
                savedSceneMap.put(bean.getWeatherLabel(), JsonUtil.toJson(new WeatherScenesSaveBean(bean.getVersion(), sceneLocalPath.toString(), sceneInfo.getSavePath())));
                // The parked callback fires only when hasPendingCallback is true and the label
                // matches the waiting scene.
                if (pendingCallback != null && hasPendingCallback && pendingSceneType.equals(bean.getWeatherLabel())) {
                    pendingCallback.onSuccess(sceneLocalPath.toString());
                }
            } else if (sceneInfo.getVersion() > bean.getVersion()) {
                // Saved version is newer, delete this copy
                FileUtils.deleteFile(sceneLocalPath.toString());
            }
        } else {
            // A first-time entry has no old folder, so updateSaveRecord deletes nothing for it.
            savedSceneMap.put(bean.getWeatherLabel(), JsonUtil.toJson(new WeatherScenesSaveBean(bean.getVersion(), sceneLocalPath.toString(), "")));
            if (pendingCallback != null && hasPendingCallback && pendingSceneType.equals(bean.getWeatherLabel())) {
                pendingCallback.onSuccess(sceneLocalPath.toString());
            }
        }
    }

    /**
     * A missing key reads as 0, the epoch, which is never today, so an unrecorded type is not
     * treated as saved today.
     */
    public final boolean isSavedToday(String weatherType) {
        Context context = BaseApplication.getAppContext();
        String key = weatherType + "_savetime";
        long lastSaveTime = PrefsUtil.getLong(context, key, 0L);
        return DateUtils.isToday(new Date(lastSaveTime));
    }

    /**
     * Unpacks the second asset zip when its stored version differs from assetsVersionBackup or the
     * record map holds fewer than 30 entries. It passes both folder names to the extractor and
     * then registers from the assetsDirName folder without waking a parked callback. On failure no
     * version is stored, so the next call tries again.
     */
    public void unzipSecondAssets() {
        try {
            int previousUnzipVersion = PrefsUtil.getInt(BaseApplication.getAppContext(), AppConstants.unzipWeatherBgSecondKey, -1);
            boolean needUnzip = previousUnzipVersion != assetsVersionBackup;
            if (!needUnzip) {
                Map assetsMap = PrefsUtil.getMap(BaseApplication.getAppContext(), AppConstants.weatherBackKey);
                needUnzip = assetsMap == null || assetsMap.size() < 30;
            }

            if (needUnzip) {
                // Get Assets file, unzip needed
                if (TextUtils.isEmpty(unzipDir)) {
                    unzipDir = WeatherUtils.getNewsListCacheDir(MyApplication.getAppContext2());
                }

                Context appContext = BaseApplication.getAppContext();
                String zipAssetName = assetsDirNameBackup + ".zip";
                Logger.info("解压动态背景 第二套开始解压");

                ZipHelper.extractAssetZip(
                        appContext,
                        zipAssetName,
                        assetsDirNameBackup,
                        assetsDirName,
                        unzipDir,
                        new ZipHelper.ZipCallback() {
                            @Override
                            public void onSuccess() {
                                // Update version code
                                PrefsUtil.putInt(BaseApplication.getAppContext(), AppConstants.unzipWeatherBgSecondKey, assetsVersionBackup);
                                Logger.info("解压动态背景 第二套解压成功");

                                // Register the unzipped scenes
                                loadSceneJson(false);

                                Logger.info("解压动态背景 第二套解压完成");
                            }

                            @Override
                            public void onFailure() {
                                Logger.info("解压动态背景 第二套解压失败");
                            }
                        });
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Starts the asset pipeline. It decides whether the first zip must be unpacked and marks the
     * extraction as running. It calls unzipSecondAssets after success, after failure, or straight
     * away when no unzip is needed.
     */
    public void unzipFirstAssets() {
        try {
            // A version change or an empty map forces an unzip. A missing assetsDirName folder
            // in unzipDir also triggers one further down.
            boolean needUnzip = PrefsUtil.getInt(BaseApplication.getAppContext(), AppConstants.unzipWeatherBgKey, -1) != assetsVersion;
            if (!needUnzip) {
                Map savedMap = PrefsUtil.getMap(BaseApplication.getAppContext(), AppConstants.weatherBackKey);
                needUnzip = savedMap == null || savedMap.size() == 0;
            }
            if (TextUtils.isEmpty(unzipDir)) {
                unzipDir = WeatherUtils.getNewsListCacheDir(MyApplication.getAppContext2());
            }

            if (needUnzip || !new File(unzipDir + "/" + assetsDirName).exists()) {
                // Set before extraction starts so loadWeatherScene parks requests for bundled
                // scenes instead of querying the server. Both callbacks clear it.
                PrefsUtil.putBooleanApply(BaseApplication.getAppContext(), AppConstants.isUnzippingKey, true);
                Logger.info("解压动态背景 开始");
                ZipHelper.extractAssetZip(
                        BaseApplication.getAppContext(),
                        assetsDirName + ".zip",
                        null,
                        null,
                        unzipDir,
                        new ZipHelper.ZipCallback() {
                            @Override
                            public void onSuccess() {
                                Logger.info("解压动态背景 成功");
                                // Recording the version stops the next call from unpacking again,
                                // as long as the map is non-empty and the folder exists.
                                PrefsUtil.putInt(BaseApplication.getAppContext(), AppConstants.unzipWeatherBgKey, assetsVersion);
                                PrefsUtil.putBooleanApply(BaseApplication.getAppContext(), AppConstants.isUnzippingKey, false);
                                // Passing true lets registerBgEntry deliver the parked callback,
                                // and it also stamps every bundled scene as saved today.
                                loadSceneJson(true);
                                Logger.info("解压动态背景 完成");
                                unzipSecondAssets();
                            }

                            @Override
                            public void onFailure() {
                                Logger.info("解压动态背景 失败");
                                PrefsUtil.putBooleanApply(BaseApplication.getAppContext(), AppConstants.isUnzippingKey, false);
                                // A parked load gets onFailure because this extraction will not
                                // register its scene.
                                if (pendingCallback != null) {
                                    pendingCallback.onFailure();
                                }
                                unzipSecondAssets();
                            }
                        });
            } else {
                unzipSecondAssets();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Reads weather_bg.json from the first asset folder, registers each entry, and then writes the
     * map back once. If the JSON yields no object or no list, it returns early without saving or
     * stamping anything.
     */
    public final void loadSceneJson(boolean hasPendingCallback) {
        String localPath = unzipDir + assetsDirName + "/";
        savedSceneMap = PrefsUtil.getMap(BaseApplication.getAppContext(), AppConstants.weatherBackKey);
        WeatherBgJson weatherBgJson = JsonUtil.fromJson(FileUtils.readFileFromSdCard(localPath + "weather_bg.json"), WeatherBgJson.class);
        if (weatherBgJson == null || weatherBgJson.getWeatherBg() == null) {
            return;
        }

        List<WeatherBgJson.WeatherBgBean> sceneList = weatherBgJson.getWeatherBg();
        for (int i = 0; i < sceneList.size(); i++) {
            registerBgEntry(localPath, sceneList.get(i), hasPendingCallback);
        }

        PrefsUtil.putMap(BaseApplication.getAppContext(), AppConstants.weatherBackKey, savedSceneMap);
        // Stamping every bundled scene name keeps loadWeatherScene from querying the server for
        // them for the rest of the day.
        if (hasPendingCallback) {
            ArrayList<String> sceneNames = getSceneNames();
            for (String name : sceneNames) {
                recordSaveTime(name);
            }
        }
    }
}
