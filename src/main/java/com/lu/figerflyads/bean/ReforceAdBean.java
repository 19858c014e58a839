/*
 * Groups an ad object with its media info, id and lowest-ecpm flag.
 */
package com.lu.figerflyads.bean;

public class ReforceAdBean {
    public MediaInfo mediaInfo;
    public Object objectAd;
    public String adId;
    public boolean isLowestEcpm;
}
