/*
 * Contract for building a text layout from text, paint, bounds, a line limit and an ellipsis mode,
 * and for returning it together with the text size it was built at.
 */
package com.lu.figerflyads.view.roll.strategy;

import android.text.TextPaint;
import android.text.TextUtils;

import com.lu.figerflyads.view.roll.VerticalRollingTextView;

public interface IStrategy {

    /**
     * Each implementation decides which inputs it uses. The single-line strategy ignores forward,
     * backup, negative, height and maxLine.
     */
    VerticalRollingTextView.LayoutWithTextSize getLayout(float forward,
                                                         float backup,
                                                         float negative,
                                                         int textSize,
                                                         int width,
                                                         int height,
                                                         TextPaint textPaint,
                                                         int maxLine,
                                                         CharSequence text,
                                                         TextUtils.TruncateAt ellipsize);

    void reset();
}
