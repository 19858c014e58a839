/*
 * A single static, writable flag, false until some code sets it, shared by every reader in the
 * process.
 */
package com.lu.weather.utils;

/**
 * 是否退出
 * 
 */
public class ExitUtils {
	public static boolean isExit = false;
}
