/*
 * Implements every Configure callback as an empty method, so a subclass overrides only the views
 * it sets up. It is abstract, so it must be subclassed even though it declares no abstract method.
 */
package com.lu.view.practicalRecyclerview;

import android.view.View;

import androidx.annotation.NonNull;

/**
 * Default implement for {@link Configure}
 */
public abstract class ConfigureAdapter implements Configure {

    @Override
    public void configureLoadingView(@NonNull View rootView) {

    }

    @Override
    public void configureEmptyView(@NonNull View rootView) {

    }

    @Override
    public void configureErrorView(@NonNull View rootView) {

    }

    @Override
    public void configureNoMoreView(@NonNull View rootView) {

    }

    @Override
    public void configureLoadMoreView(@NonNull View rootView) {

    }

    @Override
    public void configureLoadMoreFailedView(@NonNull View rootView) {

    }
}
