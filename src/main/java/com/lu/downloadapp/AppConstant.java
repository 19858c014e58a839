/*
 * Groups constants for recommended-app downloads, ad placement labels and database settings into
 * nested holders. RecommendAppSetting builds its cache directories by appending subfolders to the
 * shared download path. It also keeps a mutable static list of recommended apps. AdPlace holds
 * string labels, one of which can be reassigned.
 */
package com.lu.downloadapp;

import com.lu.downloadapp.entity.RecommendAppEntity;

import java.util.List;

public interface AppConstant {
    public static class RecommendAppSetting {


        public static final String APP_FILE_TEMP = ".temp";

        public final static String APP_FILE_TYPE = ".apk";

        /**
         * The cache paths below are concatenated from this at class initialization, so IMAGE_PATH
         * becomes "appVendor/app/downloads/image/".
         */
        public static final String APP_DOWNLOAD_PATH = "appVendor/app/downloads/";

        /**
         * Null until populated elsewhere.
         */
        public static List<RecommendAppEntity> recommendAppList = null;

        /**
         * MeinvShowDownLoadUtils.NetConnect fetches this address and parses the response as XML.
         */
        public static final String MeinvShow_APP_PATH = "http://www.app-host.example/backgrounds/meinvxiu_cn.xml";

        public static final String BROWSER_CACHE_PATH = APP_DOWNLOAD_PATH + "browser/";
        public static final String IMAGE_CACHE_PATH = APP_DOWNLOAD_PATH + "imageCache/";
        public static final String IMAGE_PATH = APP_DOWNLOAD_PATH + "image/";
        public static final String WEAHTHER_CACHE_PATH = APP_DOWNLOAD_PATH + "newsList/";

        public static final String RECOMMEND_APP_LOGO_NAME = "browser_logo";

    }

    public static class AdPlace {

        public static final String AD_INSTALL_SUCCESS_START = "Start_InstallSuccess";

        public static final String AD_INSTALL_SUCCESS_EXIT = "Exit_InstallSuccess";

        public static final String AD_INSTALL_SUCCESS_BANNER = "BannerAdInstallSuccess";

        public static String AD_INSTALL_SUCCESS_PLACE = "AdInstallSuccess";

        public static final String AD_INSTALL_SUCCESS_TABAD = "TabAdInstallSuccess";

        public static final String AD_INSTALL_SUCCESS_ADWALL = "AdWallInstallSuccess";

    }

    /**
     * Because Constant is declared inside an interface, it is implicitly public and static, and
     * its fields are implicitly public static final.
     */
    interface Constant {
        public static final Character SignSlash = '/';
        public static final int DATABASE_VERSION = 7;
        public static final String DATABASEVERSION = "databaseVersion";
        public static final String SignQuestion = "?";
    }

}
