/*
 * Gives subclasses a generic view lookup that returns null when the root view is null.
 */
package com.lu.ashionweather.view;

import android.view.View;

public abstract class BasePresenter {

    public <T> T findView(View view, int id) {
        if (view != null) {
            return (T) view.findViewById(id);
        } else {
            return null;
        }
    }
}
