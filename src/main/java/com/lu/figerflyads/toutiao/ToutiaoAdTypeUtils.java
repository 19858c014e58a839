package com.lu.figerflyads.toutiao;

public class ToutiaoAdTypeUtils {

    /**
     * 头条广告图片尺寸
     */
    public enum ToutiaoAdImageSize {
        ImageSize_690_388,
        ImageSize_228_150
    }

    /**
     * Returns {width, height}; constants without a case get 228x150, and a null size throws.
     */
    public static int[] getImageSize(ToutiaoAdImageSize imageSize) {
        switch (imageSize) {
            case ImageSize_690_388:
                return new int[]{690, 388};
            case ImageSize_228_150:
                return new int[]{228, 150};
        }
        return new int[]{228, 150};
    }
}
