package com.tbruyelle.rxpermissions2;

/** Stand-in for RxPermissions, which no registry serves. */
public class Permission {
}
