/*
 * Builds the view for one position of an arbitrary collection, reusing a recycled view.
 */
package com.lu.ashionweather.view.wheelpicker.genview;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

public interface IGenWheelView {
    View setup(Context context, int order, View view, ViewGroup parent, Object collection);
}
