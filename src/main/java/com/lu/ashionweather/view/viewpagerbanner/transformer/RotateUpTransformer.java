/*
 * Tilts pages about their top centre by minus 15 degrees per page of offset; position 1 gives -15
 * degrees.
 */
package com.lu.ashionweather.view.viewpagerbanner.transformer;

import android.view.View;

public class RotateUpTransformer extends ABaseTransformer {

    private static final float ROT_MOD = -15f;

    @Override
    protected void onTransform(View view, float position) {
        final float width = view.getWidth();
        final float rotation = ROT_MOD * position;
        view.setPivotX(width * 0.5f);
        view.setPivotY(0);
        // Sets horizontal shift to zero so only the rotation moves the page.
        view.setTranslationX(0);
        view.setRotation(rotation);
    }

    @Override
    protected boolean isPagingEnabled() {
        return true;
    }

}
