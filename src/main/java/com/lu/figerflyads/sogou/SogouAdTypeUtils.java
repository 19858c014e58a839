package com.lu.figerflyads.sogou;

public class SogouAdTypeUtils {

    /**
     * 搜狗广告模板
     */
    public enum SogouAdType {
        THREE_IMG_TPL_ID,
        BIG_IMG_TPL_ID,
        BANNER_TPL_ID
    }

    /**
     * 搜狗广告图片尺寸
     */
    public enum SogouAdImageSize {
        ImageSize_480_360
    }

    /**
     * Returns {width, height}; a null size gets 480x360.
     */
    public static int[] getImageWH(SogouAdImageSize imageSize) {
        return new int[]{480, 360};
    }
}
