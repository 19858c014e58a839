package com.lu.news.toutiao.bean;

/**
 * The address of one TouTiao video, as OnGetVideoAdressListener hands it on.
 */
public class TouTiaoVideoBean {
}
