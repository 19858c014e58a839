/*
 * Rotates each page about a vertical edge so neighbouring pages fold in like cube faces; at
 * position 0.5 the page turns minus 45 degrees.
 */
package com.lu.ashionweather.view.viewpagerbanner.transformer;

import android.view.View;

/**
 * 3D关闭效果
 */
public class CubeInTransformer extends ABaseTransformer {

    @Override
    protected void onTransform(View page, float position) {
        page.setPivotX(position > 0 ? 0 : page.getWidth());
        page.setPivotY(0);
        page.setRotationY(-90f * position);
    }

    @Override
    public boolean isPagingEnabled() {
        return true;
    }

}
