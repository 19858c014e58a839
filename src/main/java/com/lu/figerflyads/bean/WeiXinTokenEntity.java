package com.lu.figerflyads.bean;

/**
 * Answer of AdApiService.requestWXToken. Nothing reads its fields yet.
 */
public class WeiXinTokenEntity {
}
