/*
 * Plain holder of an app name, package name and int type value in public mutable fields.
 */
package com.lu.bean;

public class AppEntity {

    public String name;

    public String packageName;

    public int typeValue;

    public AppEntity(String name, String packageName, int typeValue) {
        this.name = name;
        this.packageName = packageName;
        this.typeValue = typeValue;
    }
}
