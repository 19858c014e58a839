package com.lu.figerflyads.bean;

/**
 * Answer of AdApiService.getFlashLightHomeAd. Nothing reads its fields yet.
 */
public class AshionAd {
}
