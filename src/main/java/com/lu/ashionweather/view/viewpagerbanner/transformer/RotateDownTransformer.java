/*
 * Tilts pages about their bottom centre as they move sideways.
 */
package com.lu.ashionweather.view.viewpagerbanner.transformer;

import android.view.View;

public class RotateDownTransformer extends ABaseTransformer {

    private static final float ROT_MOD = -15f;

    @Override
    protected void onTransform(View view, float position) {
        final float width = view.getWidth();
        final float height = view.getHeight();
        // Works out to 18.75 degrees per page of offset, so position 1 gives 18.75 and position
        // -0.4 gives -7.5.
        final float rotation = ROT_MOD * position * -1.25f;
        view.setPivotX(width * 0.5f);
        view.setPivotY(height);
        view.setRotation(rotation);
    }

    @Override
    protected boolean isPagingEnabled() {
        return true;
    }

}
