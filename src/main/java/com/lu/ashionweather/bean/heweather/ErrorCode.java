package com.lu.ashionweather.bean.heweather;

/**
 * 天气接口错误码
 */
public class ErrorCode {

}
