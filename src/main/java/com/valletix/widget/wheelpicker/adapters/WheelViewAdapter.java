/*
 * Supplies item views by index, a filler view through getEmptyItem and an item count, and
 * registers DataSetObserver instances so callers can react when the data changes.
 */
package com.valletix.widget.wheelpicker.adapters;

import android.database.DataSetObserver;
import android.view.View;
import android.view.ViewGroup;

/**
 * 适配器基础接口.
 */
public interface WheelViewAdapter {
    View getItem(int index, View convertView, ViewGroup parent);
    int getItemsCount();
    View getEmptyItem(View convertView, ViewGroup parent);
    void registerDataSetObserver(DataSetObserver observer);
    void unregisterDataSetObserver(DataSetObserver observer);
}
