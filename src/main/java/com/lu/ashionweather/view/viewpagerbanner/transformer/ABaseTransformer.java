package com.lu.ashionweather.view.viewpagerbanner.transformer;

import android.view.View;

import androidx.viewpager.widget.ViewPager;

/**
 * Base of the banner's page transformers: each page is reset before the subclass turns it. A
 * transformer without paging holds its pages in place against the swipe; pages wholly off screen
 * are hidden.
 */
public abstract class ABaseTransformer implements ViewPager.PageTransformer {

    /**
     * @param position the page's place from the centred page: 0 centred, -1 one page left, 1 one
     *                 page right
     */
    protected abstract void onTransform(View page, float position);

    @Override
    public void transformPage(View page, float position) {
        onPreTransform(page, position);
        onTransform(page, position);
    }

    protected boolean isPagingEnabled() {
        return false;
    }

    protected void onPreTransform(View page, float position) {
        page.setRotationX(0);
        page.setRotationY(0);
        page.setRotation(0);
        page.setScaleX(1);
        page.setScaleY(1);
        page.setPivotX(0);
        page.setPivotY(0);
        page.setTranslationY(0);
        page.setTranslationX(isPagingEnabled() ? 0f : -page.getWidth() * position);
        page.setAlpha(position <= -1f || position >= 1f ? 0f : 1f);
    }
}
