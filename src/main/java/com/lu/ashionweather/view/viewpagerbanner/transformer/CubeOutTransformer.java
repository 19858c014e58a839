/*
 * Rotates pages about the edge nearest the centred page, at half height, by 90 degrees per page of
 * offset; position -0.5 gives -45 degrees.
 */
package com.lu.ashionweather.view.viewpagerbanner.transformer;

import android.view.View;

/**
 * 3D立方体翻转效果
 */
public class CubeOutTransformer extends ABaseTransformer {

    @Override
    protected void onTransform(View page, float position) {
        page.setPivotX(position < 0 ? page.getWidth() : 0);
        page.setPivotY(page.getHeight() * 0.5f);
        page.setRotationY(90f * position);
    }

    @Override
    public boolean isPagingEnabled() {
        return true;
    }

}
