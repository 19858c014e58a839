package com.lu.autoupdate.utils;

/**
 * Declares no fields or methods.
 */
public class BaiduCountUtils {
}
