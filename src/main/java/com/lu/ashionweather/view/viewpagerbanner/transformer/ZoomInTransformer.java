/*
 * Scales pages about their centre by one minus their distance from the centred page, so position
 * 0.5 gives half size; pages more than one page away get alpha zero.
 */
package com.lu.ashionweather.view.viewpagerbanner.transformer;

import android.view.View;

/**
 * 在内部渐入渐出缩放效果
 */
public class ZoomInTransformer extends ABaseTransformer {

    @Override
    protected void onTransform(View view, float position) {
        float scale = position < 0 ? position + 1f : Math.abs(1f - position);
        view.setScaleX(scale);
        view.setScaleY(scale);
        view.setPivotX(view.getWidth() * 0.5f);
        view.setPivotY(view.getHeight() * 0.5f);
        view.setAlpha(position < -1f || position > 1f ? 0f : 1f - (scale - 1f));
    }

}
