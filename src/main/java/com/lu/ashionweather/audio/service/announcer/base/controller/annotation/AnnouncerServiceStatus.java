/*
 * Empty marker annotation with no elements; lacking @Retention, it is kept in class files only.
 */
package com.lu.ashionweather.audio.service.announcer.base.controller.annotation;

public @interface AnnouncerServiceStatus {
}
