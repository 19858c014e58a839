/*
 * Shrinks side pages toward their outer edge, the scale being one minus the distance from centre;
 * position -0.25 gives 0.75.
 */
package com.lu.ashionweather.view.viewpagerbanner.transformer;

import android.view.View;

/**
 * 缩放进出效果
 */
public class ScaleInOutTransformer extends ABaseTransformer {

    @Override
    protected void onTransform(View view, float position) {
        view.setPivotX(position < 0 ? 0 : view.getWidth());
        view.setPivotY(view.getHeight() / 2.0f);
        float scale = position < 0 ? 1 + position : 1 - position;
        view.setScaleX(scale);
        view.setScaleY(scale);
    }
}
