package com.lu;

/**
 * The modules' name for com.lu.ashionweather.AppConstant: the same nested classes, so the same
 * state.
 */
public class AppConstant extends com.lu.ashionweather.AppConstant {
}
