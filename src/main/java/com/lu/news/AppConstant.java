package com.lu.news;

/**
 * The news module's name for com.lu.ashionweather.AppConstant: the same nested classes, so the same
 * state.
 */
public class AppConstant extends com.lu.ashionweather.AppConstant {
}
