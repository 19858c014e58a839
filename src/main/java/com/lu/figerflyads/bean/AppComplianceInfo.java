/*
 * Holds an app's compliance details (name, version, developer, three URLs and a permissions map)
 * as mutable fields with plain getters and setters; nothing checks or copies values as they go in
 * or out.
 */
package com.lu.figerflyads.bean;

import java.util.Map;

public class AppComplianceInfo {
    /**
     * appName, appVersion and developerName start with fixed non-empty values, and their getters
     * return these until the matching setter runs.
     */
    private String appName = "示例应用";
    private String appVersion = "8.8.0";
    private String developerName = "示例开发者";
    /**
     * The three URL fields start as empty strings, not null.
     */
    private String privacyUrl = "";
    private String permissionUrl = "";
    private String functionDescUrl = "";
    /**
     * permissionsMap starts null, and getPermissionsMap returns whatever map was set, null
     * included, so callers must check it.
     */
    private Map<String, String> permissionsMap;

    public String getAppName() {
        return appName;
    }

    public String getAppVersion() {
        return appVersion;
    }

    public String getDeveloperName() {
        return developerName;
    }

    public String getFunctionDescUrl() {
        return functionDescUrl;
    }

    public String getPermissionUrl() {
        return permissionUrl;
    }

    public Map<String, String> getPermissionsMap() {
        return permissionsMap;
    }

    public String getPrivacyUrl() {
        return privacyUrl;
    }

    public void setAppName(String appName) {
        this.appName = appName;
    }

    public void setAppVersion(String appVersion) {
        this.appVersion = appVersion;
    }

    public void setDeveloperName(String developerName) {
        this.developerName = developerName;
    }

    public void setFunctionDescUrl(String functionDescUrl) {
        this.functionDescUrl = functionDescUrl;
    }

    public void setPermissionUrl(String permissionUrl) {
        this.permissionUrl = permissionUrl;
    }

    public void setPermissionsMap(Map<String, String> permissionsMap) {
        this.permissionsMap = permissionsMap;
    }

    public void setPrivacyUrl(String privacyUrl) {
        this.privacyUrl = privacyUrl;
    }
}
