package com.huawei.hms.ads;

/** Stand-in for the Huawei Ads Kit, which no registry serves: the app facts of a download ad. */
public abstract class AppInfo {
    public abstract String getAppName();

    public abstract String getAppIconUrl();

    public abstract String getDeveloperName();

    public abstract String getVersionName();

    public abstract String getPermissionUrl();

    public abstract String getPrivacyLink();

    public abstract String getAppDetailUrl();

    public abstract void showPermissionPage(android.content.Context context);

    public abstract void showPrivacyPolicy(android.content.Context context);
}
