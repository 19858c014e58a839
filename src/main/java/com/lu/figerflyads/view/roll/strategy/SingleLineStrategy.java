/*
 * Lays text out on a single line at the given width, ellipsizing any overflow, and returns it with
 * the text size unchanged.
 */
package com.lu.figerflyads.view.roll.strategy;

import android.text.BoringLayout;
import android.text.Layout;
import android.text.TextPaint;
import android.text.TextUtils;

import com.lu.figerflyads.view.roll.StaticLayoutHelper;
import com.lu.figerflyads.view.roll.VerticalRollingTextView;

public class SingleLineStrategy implements IStrategy {

    @Override
    public VerticalRollingTextView.LayoutWithTextSize getLayout(float forward, float backup, float negative, int textSize, int width, int height, TextPaint textPaint, int maxLine, CharSequence text, TextUtils.TruncateAt ellipsize) {
        Layout layout;

        // isBoring returns null when the text cannot be drawn as simple single-line text, for
        // example when it holds a line break. Such text goes through StaticLayout, capped at one
        // line.
        BoringLayout.Metrics metrics = BoringLayout.isBoring(text, textPaint);

        if (metrics == null) {
            // Setting the ellipsized width equal to the layout width, with maxLines 1, makes text
            // wider than width get cut with the chosen ellipsis.
            layout = StaticLayoutHelper.createStaticLayout(
                    text,
                    textPaint,
                    width,
                    Layout.Alignment.ALIGN_NORMAL,
                    1.0f,
                    0.0f,
                    false
                    ,ellipsize,
                    width,
                    1);
        } else {
            // Reuses the metrics already measured by isBoring. When ellipsize is set, text wider
            // than width is shortened.
            layout = new BoringLayout(text, textPaint, width, Layout.Alignment.ALIGN_NORMAL, 1.0f, 0.0f, metrics, false,
                    ellipsize, width);
        }


        VerticalRollingTextView.LayoutWithTextSize layoutWithTextSize = new VerticalRollingTextView.LayoutWithTextSize();
        layoutWithTextSize.layout = layout;
        // The size is passed back as given, since this strategy never scales text.
        layoutWithTextSize.textSize = textSize;

        return layoutWithTextSize;
    }

    /**
     * Has no state to clear.
     */
    @Override
    public void reset() {

    }
}
