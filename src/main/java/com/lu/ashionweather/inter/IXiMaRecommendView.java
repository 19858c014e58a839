/*
 * View contract for a list of ItemType rows: initial result, failure, later data updates and a
 * loadOver signal.
 */
package com.lu.ashionweather.inter;

import com.lu.view.practicalRecyclerview.ItemType;

import java.util.List;

public interface IXiMaRecommendView {
    public void onSuccess(List<ItemType> items);

    public void onFailed();

    public void notifyDataSetChanged(List<ItemType> items);

    public void loadOver();
}
