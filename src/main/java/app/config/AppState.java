package app.config;

import android.graphics.Bitmap;
import android.view.View;

import com.lu.autoupdate.ApplicationType;
import com.lu.autoupdate.entity.AppInfoEntity;
import com.lu.bean.BottomTableAdEntity;
import com.lu.bean.BottomTableEntity;
import com.lu.downloadapp.entity.RecommendAppEntity;

import java.util.HashMap;
import java.util.List;

import app.share.LoadingDialog;

public class AppState {
    public static boolean isFirstLaunch;
    public static boolean isNightMode;
    public static boolean isNetworkReady;
    public static boolean isLocationEnabled;
    public static boolean isPermissionGranted;
    public static boolean isAdShown;
    public static boolean isUpdateChecked;
    public static boolean isDebugMode;

    public static int splashIndex;
    public static int retryCount;
    public static int maxRetry;

    public static ApplicationType appType;
    public static AppInfoEntity appInfo;

    public static View topBanner;
    public static View bottomBanner;
    public static View leftBanner;
    public static View rightBanner;
    public static Bitmap splashBitmap;

    public static List<RecommendAppEntity> recommendApps;
    public static List<BottomTableEntity> bottomTables;
    public static List<BottomTableAdEntity> bottomTableAdsA;
    public static List<BottomTableAdEntity> bottomTableAdsB;
    public static List<BottomTableAdEntity> bottomTableAdsC;

    public static HashMap<String, Integer> tagCounts;
    public static String lastTag = "";

    public static LoadingDialog loadingDialog;
}
