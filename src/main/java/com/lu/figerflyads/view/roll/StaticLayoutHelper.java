/*
 * Builds a StaticLayout and picks how to construct it by Android API level. From M on it uses
 * StaticLayout.Builder, and from JELLY_BEAN_MR2 it looks up a fuller constructor by reflection.
 * Older levels, and any failure of that reflection, fall back to the public constructor, which
 * takes neither a max line count nor a text direction.
 */
package com.lu.figerflyads.view.roll;

import android.os.Build;
import android.text.Layout;
import android.text.StaticLayout;
import android.text.TextDirectionHeuristic;
import android.text.TextDirectionHeuristics;
import android.text.TextPaint;
import android.text.TextUtils;

import java.lang.reflect.Constructor;

public class StaticLayoutHelper {

    public static StaticLayout createStaticLayout(CharSequence text, TextPaint textPaint, int width, Layout.Alignment alignment, float spacingmult, float spacingadd, boolean includepad, TextUtils.TruncateAt ellipsizeWhere, int ellipsizedWidth, int maxLines) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            // The whole text, from 0 to its length, is laid out.
            StaticLayout.Builder builder = StaticLayout.Builder.obtain(text, 0,
                    text.length(), textPaint, width);
            // setLineSpacing takes the added amount first and the multiplier second, hence
            // spacingadd before spacingmult.
            return builder.setAlignment(alignment)
                    .setLineSpacing(spacingadd, spacingmult)
                    .setIncludePad(includepad)
                    .setMaxLines(maxLines)
                    .setEllipsize(ellipsizeWhere)
                    .setEllipsizedWidth(ellipsizedWidth)
                    .setTextDirection(TextDirectionHeuristics.FIRSTSTRONG_LTR).build();
        } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR2) {
            try {
                Class cls = StaticLayout.class;
                // hidden constructor that also accepts a text direction and a max line count
                Constructor constructor = cls.getConstructor(CharSequence.class, int.class, int.class, TextPaint.class, int.class, Layout.Alignment.class, TextDirectionHeuristic.class, float.class, float.class, boolean.class, TextUtils.TruncateAt.class, int.class, int.class);

                // Arguments must follow the looked-up parameter order exactly: the text direction
                // goes between alignment and the spacing values, and maxLines comes last.
                return (StaticLayout) constructor.newInstance(text, 0,
                        text.length(), textPaint, width, alignment, TextDirectionHeuristics.FIRSTSTRONG_LTR, spacingmult, spacingadd, includepad, ellipsizeWhere, ellipsizedWidth, maxLines);
            } catch (Exception e) {
                // Lookup or invocation failures are printed, not rethrown, and a layout is still
                // returned without the line limit.
                e.printStackTrace();
                return new StaticLayout(text,
                        0, text.length(), textPaint, width, alignment, spacingmult, spacingadd, includepad, ellipsizeWhere, ellipsizedWidth);
            }
        } else {
            // Below JELLY_BEAN_MR2 neither maxLines nor the text direction can be applied.
            return new StaticLayout(text,
                    0, text.length(), textPaint, width, alignment, spacingmult, spacingadd, includepad, ellipsizeWhere, ellipsizedWidth);
        }
    }
}
