/*
 * Leaves pages left of centre in place and shifts pages on the right back over the centred page.
 */
package com.lu.ashionweather.view.viewpagerbanner.transformer;

import android.view.View;

/**
 * 叠加效果
 */
public class StackTransformer extends ABaseTransformer {

    @Override
    protected void onTransform(View view, float position) {
        view.setTranslationX(position < 0 ? 0f : -view.getWidth() * position);
    }
}
