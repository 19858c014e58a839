package com.tbruyelle.rxpermissions;

/** Stand-in for RxPermissions, which no registry serves. */
public class Permission {
}
