/*
 * Tracks the resources for one weather scene. It creates a WeatherBackgroundManager with itself as
 * the callback, sends the download request through it, and turns the folder it gets back into file
 * paths built from WeatherBackgrounds names. reload always recomputes the size fields first and
 * resolves paths only when a folder is known. ready becomes true only when the atlas, binary and
 * png files all exist. The Builder holds the weather type, scene tag and listener. Callbacks read
 * the listener from the builder when they fire, so a listener bound later still gets the result.
 */
package app.dynamicbackground.loader;

import android.text.TextUtils;

import com.lu.ashionweather.dynamicbackground.spine.WeatherType;

import java.io.File;
import java.util.Calendar;

import app.almanac.lunar.LunarCalendar;
import weather.background.scenes.BackgroundCallback;
import weather.background.scenes.WeatherBackgroundManager;
import app.weather.ui.WeatherBackgrounds;

/**
 * 背景加载器
 */
public class BackgroundLoader implements BackgroundCallback {
/**
 * Each path is sceneFolder followed by a WeatherBackgrounds file name and is set in resolvePaths;
 * clearPaths empties all of them except sceneDataPath.
 */
public String atlasPath;
public String atlasPathAlt;
public String binaryPath;
public String sceneDataPath;
public String pngPath;
public String pngPathAlt;
/**
 * 资源存在的上层目录
 */
public String sceneFolder;
/**
 * Set only by loadSizes from WeatherBackgrounds lookups. The normal or large variant follows the false
 * or true argument.
 */
public int widthNormal, heightNormal;
public int widthLarge, heightLarge;
/**
 * Filled from WeatherBackgrounds.getIconResId in loadSizes.
 */
public int frames;
public Builder builder;
/**
 * Copied from the builder; for loaders created by BackgroundManager it is the map key, and
 * getSuffix and the renderer's actor keys use it.
 */
public String sceneTag;
public WeatherType weatherType;
/**
 * Reset to false by loadSizes and clearPaths; set to true only in resolvePaths, once the three
 * required files are found.
 */
public boolean ready;
/**
 * The name getSuffix chose; SpineBackgroundActor.loadAnimation uses it as the base animation and
 * skin name.
 */
public String currentSceneFile;
/**
 * Set true by onFailure and resetToLoading and false by onSuccess; BackgroundManager resubmits a
 * loader that is still loading when a new listener is bound to it.
 */
public boolean loading;
public WeatherBackgroundManager requestHelper;

public BackgroundLoader(Builder builder) {
        this.builder = builder;
        this.weatherType = builder.weatherType;
        sceneTag = builder.sceneTag;
        // The manager gets this object as its callback, so request results come back through
        // onStart, onSuccess, onFailure and onError.
        requestHelper = new WeatherBackgroundManager(this);
        }

public final void reload() {
        // 动画尺寸管理
        loadSizes();
        // With no folder the paths keep their old values, but ready is already false because
        // loadSizes ran first.
        if (!TextUtils.isEmpty(sceneFolder)) {
        resolvePaths();
        }
        }

public final void resolvePaths() {
        atlasPath = sceneFolder + WeatherBackgrounds.getBlurBgFileName(builder.weatherType, false);
        atlasPathAlt = sceneFolder + WeatherBackgrounds.getBlurBgFileName(builder.weatherType, true);
        binaryPath = sceneFolder + WeatherBackgrounds.getShareBgFileName(builder.weatherType);
        pngPath = sceneFolder + WeatherBackgrounds.getClearShareFileName(builder.weatherType, false);
        pngPathAlt = sceneFolder + WeatherBackgrounds.getClearShareFileName(builder.weatherType, true);
        sceneDataPath = sceneFolder + WeatherBackgrounds.getBgName(builder.weatherType);

        // Only these three files are required; the alternate atlas and png are optional.
        if (new File(atlasPath).exists() && new File(binaryPath).exists() && new File(pngPath).exists()) {
        // 资源已经就绪
        ready = true;
        currentSceneFile = getSuffix();
        // A missing alternate png blanks both alternate paths, even if the alternate atlas exists,
        // so callers fall back to the normal variant.
        if (!new File(pngPathAlt).exists()) {
        // 不存在，就置空，按照默认的来
        pngPathAlt = "";
        atlasPathAlt = "";
        }
        } else {
        // 资源仍然还没有就绪
        clearPaths();
        }
        }

        @Override
public void onProgress(int progress) {}

@Override
public void onStart() {
        // 开始加载，重置根目录及相关文件资源地址
        sceneFolder = "";
        // The folder is now empty, so reload only refreshes sizes and leaves ready false until
        // onSuccess supplies a folder.
        reload();
        }

@Override
public void onSuccess(String folder) {
        // 还没有解析文件目录，这里的目录就是当前需要解析的目录
        if (TextUtils.isEmpty(sceneFolder)) {
        loading = false;
        sceneFolder = folder;
        reload();
        if (builder.listener != null) {
        builder.listener.onSucceeded(builder.weatherType, builder.sceneTag);
        }
        }
        }

public final void clearPaths() {
        ready = false;
        atlasPath = "";
        binaryPath = "";
        pngPath = "";
        atlasPathAlt = "";
        pngPathAlt = "";
        }

@Override
public void onFailure() {
        // Marks the loader for resubmission by BackgroundManager.getOrCreateLoader.
        loading = true;
        if (builder.listener != null) {
        builder.listener.onFailed(builder.weatherType, builder.sceneTag);
        }
        }

@Override
public void onError(String sceneFile) {
        // Uses the argument as the folder and reloads, but unlike onSuccess it does not change
        // loading or notify the listener.
        this.sceneFolder = sceneFile;
        reload();
        }

        public void resetToLoading() {
        loading = true;
        clearPaths();
        }

/**
 * Example: tag "cloudy_n_autumn_scenery" or a tag such as "clear_n_x" returns today's lunar day
 * number; the exact tag "clear_n", an empty tag or any other tag falls through to getBgImageName.
 */
public final String getSuffix() {
        if ("cloudy_n_autumn_scenery".equals(sceneTag)) {
        // 阴场景夜晚
        return getLunarDay();
        } else if (!TextUtils.isEmpty(sceneTag) && sceneTag.contains("clear_n") && !sceneTag.equals("clear_n")) {
        return getLunarDay();
        }
        return WeatherBackgrounds.getBgImageName(builder.weatherType);
        }

        public Builder getBuilder() {
        return builder;
        }

        public String getSceneDataPath() {
        return sceneDataPath;
        }

        public int getWidthNormal() {
        return widthNormal;
        }

public String getAtlasPath() {
        return atlasPath;
        }

public int getHeightNormal() {
        return heightNormal;
        }

        public String getCurrentSceneFile() {
        return currentSceneFile;
        }

/**
 * Uses today's date from the device calendar. Calendar.MONTH counts from zero, hence the +1.
 * Element 2 of the lunar info is used as the day and kept only when it is between 1 and 30; any
 * other value or an exception gives "".
 */
public final String getLunarDay() {
        String lunarDay = "";
        try {
        Calendar calendar = Calendar.getInstance();
        int year = calendar.get(Calendar.YEAR);
        int month = calendar.get(Calendar.MONTH) + 1;
        int day = calendar.get(Calendar.DAY_OF_MONTH);
        LunarCalendar lunarCalendar = new LunarCalendar();
        long[] result = lunarCalendar.getLunarInfo(year, month, day);
        if (result[2] >= 1 && result[2] <= 30) {
        lunarDay = String.valueOf(result[2]);
        } else {
        lunarDay = "";
        }
        } catch (Exception e) {
        lunarDay = "";
        }
        return lunarDay;
        }

public int getFrames() {
        return frames;
        }

public String getBinaryPath() {
        return binaryPath;
        }

public String getPngPath() {
        return pngPath;
        }

public String getSceneTag() {
        return sceneTag;
        }

public WeatherType getWeatherType() {
        return weatherType;
        }

public int getWidthLarge() {
        return widthLarge;
        }

public String getAtlasPathAlt() {
        return atlasPathAlt;
        }

public int getHeightLarge() {
        return heightLarge;
        }

public String getPngPathAlt() {
        return pngPathAlt;
        }

        public boolean isLoading() {
        return loading;
        }

        public boolean isReady() {
        return ready;
        }

        public void submitRequest() {
        // Requests the scene under the label from getLabelWithScenes, together with the
        // normal-variant clear share file name.
        requestHelper.loadWeatherScene(BackgroundManager.getLabelWithScenes(weatherType), WeatherBackgrounds.getClearShareFileName(weatherType, false));
        }

/**
 * Clears ready before refilling sizes, so the loader stays not ready until resolvePaths confirms
 * the files again.
 */
public final void loadSizes() {
        ready = false;
        heightNormal = WeatherBackgrounds.getBlurWeatherBackground(builder.weatherType, false);
        heightLarge = WeatherBackgrounds.getBlurWeatherBackground(builder.weatherType, true);
        widthNormal = WeatherBackgrounds.getWeatherBackground(builder.weatherType, false);
        widthLarge = WeatherBackgrounds.getWeatherBackground(builder.weatherType, true);
        frames = WeatherBackgrounds.getIconResId(builder.weatherType);
        }

public interface LoadListener {

void onSucceeded(WeatherType weatherType, String sceneTag);

void onFailed(WeatherType weatherType, String sceneTag);
        }

public static class Builder {

public WeatherType weatherType;
public LoadListener listener;
public String sceneTag;

public Builder(WeatherType weatherType, String sceneTag) {
        this.weatherType = weatherType;
        this.sceneTag = sceneTag;
        }

public BackgroundLoader build() {
        return new BackgroundLoader(this);
        }

public Builder setListener(LoadListener key) {
        listener = key;
        return this;
        }
        }
        }
