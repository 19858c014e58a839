package com.bytedance.sdk.openadsdk;

import java.util.Map;

/** Stand-in for the CSJ (Pangle) ad SDK, which no registry serves: the app facts of a download ad. */
public interface ComplianceInfo {
    String getAppName();

    String getAppVersion();

    String getDeveloperName();

    String getPrivacyUrl();

    String getPermissionUrl();

    String getFunctionDescUrl();

    Map<String, String> getPermissionsMap();
}
