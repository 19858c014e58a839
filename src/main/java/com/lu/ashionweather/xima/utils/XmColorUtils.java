/*
 * Picks a muted background colour from a bitmap's palette without blocking the caller, then paints
 * it onto every non-null view passed in.
 */
package com.lu.ashionweather.xima.utils;

import android.graphics.Bitmap;
import android.graphics.Color;
import android.view.View;

import androidx.palette.graphics.Palette;

public class XmColorUtils {

    /**
     * A null or recycled bitmap does nothing. Otherwise the colour is computed in the background
     * and applied in the listener.
     */
    public static void setColor(Bitmap bitmap, View... view) {
        if (bitmap == null || bitmap.isRecycled()) {
            return;
        }

        Palette.Builder builder = new Palette.Builder(bitmap);
        builder.maximumColorCount(16);
        builder.generate(new Palette.PaletteAsyncListener() {
            @Override
            public void onGenerated(Palette palette) {
                Palette.Swatch swatch = palette.getDarkMutedSwatch();
                // When there is no dark muted swatch, this grey stays as the result.
                final int defaultColor = 0xFF4A4A4A;
                int color = defaultColor;
                if (swatch != null) {
                    color = swatch.getRgb();
                }
                float[] hsl = new float[3];
                // 未取到颜色时改用图片左上角像素的颜色
                if (color == defaultColor) {
                    try {
                        // If this pixel cannot be read, for example in a bitmap smaller than 3x3,
                        // the default grey is kept.
                        color = bitmap.getPixel(2, 2);
                    } catch (Exception ignored) {
                    }
                }
                // The array holds hue, saturation and value (HSV), not HSL.
                Color.colorToHSV(color, hsl);

                // 判断是否接近白色或黑色
                if ((hsl[1] < 0.1 && hsl[2] > 0.9) ||
                        (hsl[1] < 0.1 && hsl[2] < 0.1) ||
                        (hsl[1] > 0.9 && hsl[2] < 0.1)) {
                    // A colour near white, near black or very dark gets a fixed dark grey instead.
                    color = 0xFF2D2D2D;
                } else {
                    // Only the hue is kept. For example, a bright red becomes a dull red at 30%
                    // saturation and half brightness.
                    hsl[1] = 0.3f;
                    hsl[2] = 0.5f;
                    color = Color.HSVToColor(0XFF, hsl);
                }
                final int finalColor = color;
                if (view != null) {
                    for (int i = 0; i < view.length; i++) {
                        if (view[i] != null)
                            view[i].setBackgroundColor(finalColor);
                    }
                }
            }
        });
    }
}
