package com.lu.figerflyads.utils;

import com.lu.figerflyads.bean.MediaInfo;

import ads.control.MediaInfoText;

/**
 * The texts of a Beiye media entry, "" for none (MediaInfoText's): the ad word is its desc.
 */
public class MediaInfoAdUtils {

    public static String getScreenAdTitle(MediaInfo mediaInfo) {
        return MediaInfoText.titleOrEmpty(mediaInfo);
    }

    public static String getScreenAdWord(MediaInfo mediaInfo) {
        return MediaInfoText.descOrEmpty(mediaInfo);
    }

    public static String getLinkUrl(MediaInfo mediaInfo) {
        return MediaInfoText.linkOrEmpty(mediaInfo);
    }
}
