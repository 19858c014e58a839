package com.tbruyelle.rxpermissions;

/** Stand-in for RxPermissions, which no registry serves (its RxJava 1 form): one permission and how
 * Android answered. */
public class Permission {
    public final String name;
    public final boolean granted;
    public final boolean shouldShowRequestPermissionRationale;

    public Permission(String name, boolean granted, boolean shouldShowRequestPermissionRationale) {
        this.name = name;
        this.granted = granted;
        this.shouldShowRequestPermissionRationale = shouldShowRequestPermissionRationale;
    }
}
