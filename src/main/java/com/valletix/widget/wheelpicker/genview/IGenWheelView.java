/*
 * Single method that yields the view for the item at index from data.
 */
package com.valletix.widget.wheelpicker.genview;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

public interface IGenWheelView {
    View setup(Context context, int index, View convertView, ViewGroup parent, Object data);
}
