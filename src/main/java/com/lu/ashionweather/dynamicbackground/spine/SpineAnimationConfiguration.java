/*
 * Holds the image resource ids, file paths and animation name for one spine type name. The
 * constructor creates a WeatherScenesPresenter with this object as its callback and requests the
 * scenes for the label-based type. The onSuccess, onExist and onNotExist callbacks set rootPath
 * and call setResources. setResources first loads bundled resource ids, then switches to files
 * under rootPath if all three share and blurred images exist there. isSDK shows whether SD files
 * are in use. loadError is set by a failed download or by setLoadSdResourceError. The Builder
 * carries the weather type, type name and an optional listener, which is told only about onSuccess
 * and onFailed.
 */
package com.lu.ashionweather.dynamicbackground.spine;

import android.text.TextUtils;

import com.valletix.calendar.utils.LunarCalendarUtils;
import com.lu.ashionweather.newDynamicbackground.IWeatherScenesDownload;
import com.lu.ashionweather.newDynamicbackground.WeatherScenesPresenter;
import com.lu.ashionweather.utils.DynamicViewUtils;

import java.io.File;
import java.util.Calendar;

/**
 * @specification：包含 清晰图地址，模糊图地址，分享头图地址，分享背景图地址， 以及spine文件地址信息
 */
public class SpineAnimationConfiguration implements IWeatherScenesDownload {
    private String name;
    private String imgBluredPath;
    private String shareImgBluePath;
    private String shareImgClearPath;
    private String filePath;
    private String rootPath;
    private int imgBluredId;
    private int imgClearId;
    private int shareImgClearId;
    private int shareImgBlueId;
    private boolean isSDK;
    private boolean loadError;
    private Builder builder;
    private WeatherType mType;

    // 这个名字和天气类型不一样，可能带有场景标签后缀
    private String spineAnimationType;


    private SpineAnimationConfiguration(Builder builder) {
        this.builder = builder;
        mType = builder.mType;
        spineAnimationType = builder.spineAnimationType;
        WeatherScenesPresenter presenter = new WeatherScenesPresenter(this);
        // The listener is already on the builder before the request starts, so any callback can
        // reach it.
        presenter.requestAndDownloadWeatherScenesBean(SpineAnimationCache.getWeatherScenesType(mType), DynamicViewUtils.getShareClearBgName(mType));
    }

    private void setResources() {
        // 设置默认资源
        setDefaultResources();
        // 存在SD卡资源目录时加载SD卡内容的图片
        if (!TextUtils.isEmpty(rootPath)) {
            setSdResources();
        }
    }

    private void setDefaultResources() {
        // Resets to bundled resources first, so a later missing SD file still leaves usable ids.
        isSDK = false;
        imgClearId = DynamicViewUtils.getDefaultClearBgId(builder.mType);
        imgBluredId = DynamicViewUtils.getDefaultBluBgId(builder.mType);
        shareImgBlueId = DynamicViewUtils.getDefaultShareBluBgId(builder.mType);
    }

    private void setSdResources() {
        // rootPath is joined to the names with no separator added, so it must end with its own
        // separator.
        imgBluredPath = rootPath + DynamicViewUtils.getBluBgName(builder.mType);
        shareImgBluePath = rootPath + DynamicViewUtils.getShareBluBgName(builder.mType);
        shareImgClearPath = rootPath + DynamicViewUtils.getShareClearBgName(builder.mType);
        filePath = rootPath + DynamicViewUtils.getAnimationFileName(builder.mType);
        // All three images must exist; if one is missing, every SD path is cleared and only the
        // bundled ids are used.
        if (new File(imgBluredPath).exists() && new File(shareImgBluePath).exists() && new File(shareImgClearPath).exists()) {
            isSDK = true;
            name = getAnimationName();
        } else {
            clearSdResources();
        }
    }

    private String getAnimationName() {
        // The autumn-scenery night type and any tagged clear_n variant use the lunar day as the
        // animation name, for example "15"; plain clear_n uses the default name.
        if ("cloudy_n_autumn_scenery".equals(spineAnimationType)){
            return getNongliDay();
        } else if (!TextUtils.isEmpty(spineAnimationType) && spineAnimationType.contains("clear_n") && !spineAnimationType.equals("clear_n")){
            return getNongliDay();
        }else {
            return DynamicViewUtils.getAnimationName(builder.mType);
        }

    }

    private String getNongliDay(){
        try{
            Calendar calendar = Calendar.getInstance();
            int year = calendar.get(Calendar.YEAR);
            int month = calendar.get(Calendar.MONTH) + 1;
            int day = calendar.get(Calendar.DAY_OF_MONTH);
            int lunarDay = LunarCalendarUtils.solarToLunar(new LunarCalendarUtils.Solar(year, month, day)).lunarDay;
            // Only lunar days 1 to 30 are used; anything else, or an exception, gives "".
            if (lunarDay >= 1 && lunarDay <= 30) {
                return String.valueOf(lunarDay);
            }
        }catch (Exception e){}
        return "";
    }

    /**
     * filePath and the resource ids are left as they are; only the image paths and the SD flag are
     * reset.
     */
    private void clearSdResources() {
        imgBluredPath = "";
        shareImgBluePath = "";
        shareImgClearPath = "";
        isSDK = false;
    }


    public Builder getBuilder() {
        return builder;
    }

    public String getImgBluredPath() {
        return imgBluredPath;
    }

    public int getImgBluredId() {
        return imgBluredId;
    }

    public String getShareImgClearPath() {
        return shareImgClearPath;
    }

    public int getImgClearId() {
        return imgClearId;
    }

    public String getShareImgBluePath() {
        return shareImgBluePath;
    }

    public int getShareImgBlueId() {
        return shareImgBlueId;
    }

    public int getShareImgClearId() {
        return shareImgClearId;
    }

    public String getFilePath() {
        return filePath;
    }

    public String getName() {
        return name;
    }

    public boolean isSDK() {
        return isSDK;
    }


    public boolean isLoadError() {
        return loadError;
    }

    public void setName(String name) {
        this.name = name;
    }

    /**
     * Marks the error and drops the SD images, so callers fall back to the bundled ids.
     */
    public void setLoadSdResourceError() {
        loadError = true;
        // sd卡资源文件异常，不再使用sd卡资源
        clearSdResources();
    }

    public WeatherType getType(){
        return mType;
    }

    public String getSpineAnimationType(){
        return spineAnimationType;
    }

    public void setSpineAnimationType(String spineAnimationType){
        this.spineAnimationType = spineAnimationType;
    }

    public static class Builder {
        LoadSpineFileListener mLoadSpineFileListener;
        WeatherType mType;
        String spineAnimationType;


        public Builder(WeatherType type, String spineAnimationType) {
            this.mType = type;
            this.spineAnimationType = spineAnimationType;
        }

        public Builder setLoadSpineFileListener(LoadSpineFileListener listener) {
            this.mLoadSpineFileListener = listener;
            return this;
        }

        public SpineAnimationConfiguration builder() {
            return new SpineAnimationConfiguration(this);
        }
    }


    // 天气场景下载成功/失败的回调
    @Override
    public void onSuccess(String filePath) {
        // Applies only the first success: once rootPath is set, whether by here or by onExist,
        // later successes are ignored and the listener is not called again.
        if (TextUtils.isEmpty(rootPath)) {
            this.rootPath = filePath;
            setResources();
            if (builder.mLoadSpineFileListener != null) {
                builder.mLoadSpineFileListener.loadSuccess(builder.mType, builder.spineAnimationType);
            }
        }
    }

    @Override
    public void onFailed() {
        // Resources stay as they were; only the error flag and the listener report change.
        loadError = true;
        if (builder.mLoadSpineFileListener != null) {
            builder.mLoadSpineFileListener.loadError(builder.mType, builder.spineAnimationType);
        }
    }


    @Override
    public void onExist(String rootPath) {
        // Files already on disk are applied without telling the listener.
        this.rootPath = rootPath;
        setResources();
    }

    @Override
    public void onProgress(int progress) {

    }

    @Override
    public void onNotExist() {
        // An empty rootPath makes setResources use only the bundled ids.
        this.rootPath = "";
        setResources();
    }

    public interface LoadSpineFileListener {
        void loadSuccess(WeatherType weatherType, String spineAnimationType);
        void loadError(WeatherType weatherType, String spineAnimationType);
    }
}
