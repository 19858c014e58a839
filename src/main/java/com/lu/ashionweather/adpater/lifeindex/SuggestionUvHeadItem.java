/*
 * Header item for the UV suggestion section. It inflates its layout and toggles the divider by
 * isShowLine. It passes the view to the presenter's initView once at creation, then calls
 * setUiData on every bind.
 */
package com.lu.ashionweather.adpater.lifeindex;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.lu.ashionweather.R;
import com.lu.ashionweather.activity.lifeindex.LiftIndexUvPresenter;
import com.lu.view.practicalRecyclerview.SectionItem;

public class SuggestionUvHeadItem implements SectionItem {

    private LiftIndexUvPresenter mUvPresenter;
    private boolean isShowLine;

    public SuggestionUvHeadItem(LiftIndexUvPresenter uvPresenter, boolean isShowLine) {
        this.mUvPresenter = uvPresenter;
        this.isShowLine = isShowLine;

    }

    @Override
    public View createView(ViewGroup parentView) {
        if (parentView == null) {
            return null;
        }
        View view = LayoutInflater.from(parentView.getContext()).inflate(R.layout.item_head_uv_suggest, parentView, false);
        View line = view.findViewById(R.id.viewLineNews);
        if (isShowLine) {
            line.setVisibility(View.VISIBLE);
        } else {
            line.setVisibility(View.GONE);
        }
        if (mUvPresenter != null) {
            // Without a presenter, the inflated view is returned with no data bound.
            mUvPresenter.initView(view);
        }
        return view;
    }

    @Override
    public void onBind() {
        if (mUvPresenter != null) {
            try {
                // Called on every bind. Any exception is ignored, leaving the earlier content in
                // place.
                mUvPresenter.setUiData();
            } catch (Exception e) {
            }
        }
    }
}
