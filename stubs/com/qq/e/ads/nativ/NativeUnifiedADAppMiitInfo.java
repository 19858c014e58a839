package com.qq.e.ads.nativ;

/** Stand-in for the Tencent GDT ad SDK (com.qq.e), which no registry serves: the app facts of a download ad. */
public interface NativeUnifiedADAppMiitInfo {
    String getAppName();

    String getAuthorName();

    String getVersionName();

    String getPermissionsUrl();

    String getPrivacyAgreement();

    String getDescriptionUrl();
}
