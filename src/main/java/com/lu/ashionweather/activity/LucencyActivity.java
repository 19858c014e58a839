/*
 * Sits between a widget-skin request and the system image apps. The intent's type extra selects
 * one of two paths: a rewarded video ad, or a gallery pick followed by a crop to the requested
 * aspect ratio. initData reads the extras into fields that the later steps share. pickPicture
 * starts the picker, and onActivityResult passes the picked image to cropImage. When the crop
 * returns, the image's location is stored in preferences under pictureName and the widgets or the
 * notification are refreshed. Every result path ends with finish(), while the video path ends with
 * ActivityStack.finishAll().
 */
package com.lu.ashionweather.activity;

import android.content.ContentValues;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.provider.MediaStore;
import android.text.TextUtils;

import com.lu.ashionweather.MyApplication;
import com.lu.ashionweather.bean.UserInfo;
import com.lu.base.BaseApplication;

import io.reactivex.disposables.Disposable;

import java.io.File;
import java.util.HashSet;
import java.util.Iterator;
import java.util.Set;

import ads.banner.AdDisplayController;
import ads.control.AdPositionFactory;
import app.ads.callback.VideoAdListener;
import app.stat.AnalyticsUtil;
import app.stat.PrefsUtil;
import app.util.ActivityStack;
import app.util.DateUtils;
import app.config.AppState;
import app.weather.ui.BitmapTinter;
import app.weather.ui.NotificationUtils;
import com.lu.ashionweather.utils.WeatherUtils;
import app.weather.ui.WidgetUpdater;
import app.weather.ui.AppInitializer;
import app.widget.skin.WidgetSkinManager;

public class LucencyActivity extends BaseActivity {

    Disposable disposable;

    /**
     * Request codes that onActivityResult uses to tell the picker result (10) from the crop result
     * (2).
     */
    private int requestPickCode = 10;

    private int requestCropCode = 2;

    /**
     * Preference key for the cropped image's location and the base name of the PNG output file.
     */
    String pictureName;

    /**
     * Crop aspect ratio taken from the float extras mWidth and mHeight, truncated to int.
     */
    private int aspectX;
    private int aspectY;
    String folderName;
    String defaultPictureName;
    /**
     * Rebuilt at the start of every onActivityResult call; the crop step and the crop-result
     * branch both read it.
     */
    String outputPath;
    StringBuffer pathBuilder;
    /**
     * Crop target: a MediaStore insert Uri from Android Q on, a file Uri before that.
     */
    Uri outputUri;

    @Override
    public void initView() {

    }

    @Override
    public void initData() {
        Intent intent = getIntent();
        pictureName = intent.getStringExtra("picture");
        // Type 1 starts the rewarded video flow; any other value, including the default 0, goes
        // straight to the image picker.
        int type = intent.getIntExtra("type", 0);
        float width = intent.getFloatExtra("mWidth", 0);
        float height = intent.getFloatExtra("mHeight", 0);
        aspectX = (int) width;
        aspectY = (int) height;
        folderName = intent.getStringExtra("mFolderName");
        defaultPictureName = intent.getStringExtra("mDefaultPictureName");
        AppInitializer.refresh(MyApplication.getAppContext2());
        if (type == 1) {
            try {
                // Logs the skin-expired click event when the VIP status is not 2 or no end time is
                // set. It also logs when the end time, in seconds and multiplied to milliseconds,
                // passes isMoreThanMonthBefor. Parse failures are only logged.
                if(UserInfo.Vip_Status != 2 || TextUtils.isEmpty(UserInfo.VIP_ENDTIMER)){
                    AnalyticsUtil.onEvent(MyApplication.getAppContext2(),"DesktopPlug-in_SkinExpired_LookVideo_Click");
                }else {
                    if(app.weather.ui.DateUtils.isMoreThanMonthBefor(Long.parseLong(DateUtils.toUnixSeconds(UserInfo.VIP_ENDTIMER)) * 1000L)){
                        AnalyticsUtil.onEvent(MyApplication.getAppContext2(),"DesktopPlug-in_SkinExpired_LookVideo_Click");
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            // Completion and error of the ad both run the same finishing steps.
            AdDisplayController.loadAd(this, AdPositionFactory.createWidgetSkinRewardAd("爱尚天气"), new VideoAdListener() {
                @Override
                public void onVideoComplete() {
                    finishVideoFlow();
                }

                @Override
                public void onVideoError() {
                    finishVideoFlow();
                }
            });
        } else {
            pickPicture();
        }
    }

    @Override
    public void initAd() {

    }

    @Override
    public void initListener() {

    }

    /**
     * From Android Q on, when a folder and default picture name were given, copies that default
     * picture into the gallery once per pictureName. The savePicture string set in preferences
     * records the names already saved. Any exception is logged and the activity finishes instead
     * of waiting for a result.
     */
    private void pickPicture() {
        try {
            if(!TextUtils.isEmpty(folderName) && !TextUtils.isEmpty(defaultPictureName)){
                if (android.os.Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                    Set<String> set = new HashSet<>();
                    Set<String> saveKeys = PrefsUtil.getStringSet(BaseApplication.getAppContext(),"savePicture",set);
                    if(saveKeys != null && !saveKeys.contains(pictureName)){
                        // Plain concatenation, so folderName has to end with a separator already.
                        String path = folderName + defaultPictureName;
                        Bitmap bitmap = BitmapFactory.decodeFile(path);
                        BitmapTinter.saveToGallery(BaseApplication.getAppContext(),bitmap,pictureName);
                        // A new set is written instead of changing the one read from preferences;
                        // it holds pictureName plus every earlier name, so a saved set {a} with
                        // pictureName b becomes {a, b}.
                        Set<String> saveKeysAll = new HashSet<>();
                        saveKeysAll.add(pictureName);
                        Iterator<String> iterator = saveKeys.iterator();
                        if(iterator != null){
                            while(iterator.hasNext()){
                                saveKeysAll.add(iterator.next());
                            }
                        }
                        PrefsUtil.putStringSet(BaseApplication.getAppContext(),"savePicture",saveKeysAll);
                    }
                }
            }
            Intent intent = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
            intent.setDataAndType(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, "image/*");

            startActivityForResult(intent, requestPickCode);
        } catch (Exception e) {
            e.printStackTrace();
            if (!isFinishing()) {
                finish();
            }
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Builds the Pictures directory path plus pictureName and ".png" from Q on, or the
        // news-list cache dir followed by the same name before Q. For example, pictureName skin1
        // gives …/Pictures/skin1.png.
        pathBuilder = new StringBuffer();
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            File file = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES);
            String path = file.getPath() + File.separator;
            pathBuilder.append(path);
        } else {
            pathBuilder.append(WeatherUtils.getNewsListCacheDir(MyApplication.getAppContext2()));
        }
        pathBuilder.append(pictureName).append(".png");
        outputPath = pathBuilder.toString();
        // Picker success starts cropping and crop success stores the result; a cancel or any other
        // request code finishes at once.
        if (resultCode == RESULT_OK && requestCode == requestPickCode) {
            cropImage(data.getData());
        } else if (resultCode == RESULT_OK && requestCode == requestCropCode) {
            if (data == null) {
                return;
            }
            try {
                // Preference order from Q on is the Uri in the crop result, then the inserted
                // outputUri. Before Q the outputPath string is stored. With no outputUri at all,
                // the bitmap from the data extra is written to the cache dir and that path is
                // stored.
                if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q && data.getData() != null){
                    PrefsUtil.putStringCommit(MyApplication.getAppContext2(), pictureName, data.getData().toString());
                }else if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q && outputUri != null){
                    PrefsUtil.putStringCommit(MyApplication.getAppContext2(), pictureName, outputUri.toString());
                }else if(outputUri != null){
                    PrefsUtil.putStringCommit(MyApplication.getAppContext2(), pictureName, outputPath);
                }else {
                    Bitmap bitmap = data.getParcelableExtra("data");
                    String path = BitmapTinter.saveToFile(bitmap, WeatherUtils.getNewsListCacheDir(MyApplication.getAppContext2()), pictureName);
                    PrefsUtil.putStringCommit(MyApplication.getAppContext2(), pictureName, path);
                }
                // Refreshes every widget through the settings store when it exists, otherwise only
                // the weather notification.
                WidgetUpdater updater = AppState.settingsStore;
                if (updater != null) {
                    updater.updateAllWidgets();
                } else {
                    NotificationUtils.notifyWeatherInfo();
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            if (!isFinishing()) {
                finish();
            }
        } else {
            if (!isFinishing()) {
                finish();
            }
        }
    }

    /**
     * Clears the video-watch flag, stores the current time under the video watch key, refreshes
     * the notification and closes the activities on the stack.
     */
    private void finishVideoFlow() {
        // 视频播放完成，观看视频的开始时间
        WidgetSkinManager.videoWatchEnabled = false;
        PrefsUtil.putLongCommit(MyApplication.getAppContext2(), WidgetSkinManager.videoWatchTimeKey,System.currentTimeMillis());
        NotificationUtils.notifyWeatherInfo();
        ActivityStack.finishAll();
    }

    /**
     * 裁剪图片
     */
    private void cropImage(Uri data) {

        // Uses the camera app's crop action with output 2.5 times the aspect values; for example,
        // 4 by 3 gives 10 by 7, since 7.5 is truncated.
        Intent intent = new Intent("com.android.camera.action.CROP");
        intent.setDataAndType(data, "image/*");
        // crop为true是设置在开启的intent中设置显示的view可以剪裁
        intent.putExtra("crop", "true");
        // aspectX,aspectY 是宽高的比例
        intent.putExtra("aspectX", aspectX);
        intent.putExtra("aspectY", aspectY);
        // outputX,outputY 是剪裁图片的宽高
        intent.putExtra("outputX", (int) (2.5 * aspectX));
        intent.putExtra("outputY", (int) (2.5 * aspectY));
        intent.putExtra("outputFormat", "PNG");
        intent.putExtra("noFaceDetection", true); // no face detection
        // return-data为true时，会直接返回bitmap
        intent.putExtra("return-data", false);


        // From Q on the target is a new MediaStore entry; before Q it is a file Uri for
        // outputPath, whose path onActivityResult later stores.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            outputUri = insertImageUri(outputPath,pictureName+".png");
        }else {
            File file = new File(outputPath);
            outputUri = Uri.fromFile(file);
        }

        intent.putExtra("output", outputUri);
        // Same key as the earlier outputFormat extra, so this value replaces it; the enum name is
        // also PNG.
        intent.putExtra("outputFormat", Bitmap.CompressFormat.PNG.toString());
        startActivityForResult(intent, requestCropCode);
    }

    /**
     * Creates the parent directory when it is missing and inserts a MediaStore row for the PNG
     * with its absolute path and display name. The added and modified dates are the current time
     * in seconds. Returns the insert's Uri, which the crop-result branch checks for null.
     */
    private Uri insertImageUri(String path, String pictureName) {
        ContentValues contentValues = new ContentValues();
        File file = new File(path);
        if(!file.getParentFile().exists()){
            file.getParentFile().mkdirs();
        }
        contentValues.put(MediaStore.Images.Media.DATA, file.getAbsolutePath());
        contentValues.put(MediaStore.Images.Media.DISPLAY_NAME, pictureName);
        contentValues.put(MediaStore.Images.Media.MIME_TYPE, "image/png");
        contentValues.put(MediaStore.Images.Media.DATE_ADDED, System.currentTimeMillis() / 1000);
        contentValues.put(MediaStore.Images.Media.DATE_MODIFIED, System.currentTimeMillis() / 1000);
        return getContentResolver().insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, contentValues);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (disposable != null && !disposable.isDisposed()) {
            disposable.dispose();
        }
    }

    @Override
    public String getPageName() {
        return "桌面插件跳转相册透明界面";
    }
}
