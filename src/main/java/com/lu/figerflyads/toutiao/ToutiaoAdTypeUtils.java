/*
 * Maps each of the four Toutiao ad image size constants to a {width, height} int pair, using a
 * plain switch with a fixed fallback pair.
 */
package com.lu.figerflyads.toutiao;

public class ToutiaoAdTypeUtils {

    /**
     * 头条广告图片尺寸
     */
    public enum ToutiaoAdImageSize {
        ImageSize_690_388,
        ImageSize_228_150,
        ImageSize_600_100,
        ImageSize_1242_1863
    }

    /**
     * Returns {width, height}; a null size throws.
     */
    public static int[] getImageSize(ToutiaoAdImageSize imageSize) {
        // Each constant's name carries its dimensions, so ImageSize_690_388 yields {690, 388} and
        // ImageSize_1242_1863 yields {1242, 1863}.
        switch (imageSize) {
            case ImageSize_690_388:
                return new int[]{690, 388};
            case ImageSize_228_150:
                return new int[]{228, 150};
            case ImageSize_600_100:
                return new int[]{600, 100};
            case ImageSize_1242_1863:
                return new int[]{1242, 1863};
        }
        return new int[]{228, 150};
    }
}
