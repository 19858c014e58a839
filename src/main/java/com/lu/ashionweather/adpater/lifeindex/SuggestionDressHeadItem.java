/*
 * Header item for the dress suggestion section. It inflates the header layout, shows or hides its
 * divider according to isShowLine, and hands the root view to the presenter on creation. The
 * presenter fills in its data on each bind.
 */
package com.lu.ashionweather.adpater.lifeindex;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.lu.ashionweather.R;
import com.lu.ashionweather.activity.lifeindex.LiftIndexDressPresenter;
import com.lu.view.practicalRecyclerview.SectionItem;

public class SuggestionDressHeadItem implements SectionItem {
    private LiftIndexDressPresenter mDressPresenter;
    private boolean isShowLine;

    public SuggestionDressHeadItem(LiftIndexDressPresenter dressPresenter, boolean isShowLine) {
        this.mDressPresenter = dressPresenter;
        this.isShowLine = isShowLine;
    }

    @Override
    public View createView(ViewGroup parentView) {
        if (parentView == null) {
            return null;
        }
        View rootView = LayoutInflater.from(parentView.getContext()).inflate(R.layout.item_head_dress_suggest, parentView, false);
        View line = rootView.findViewById(R.id.viewLineNews);
        if (isShowLine) {
            line.setVisibility(View.VISIBLE);
        } else {
            line.setVisibility(View.GONE);
        }
        if (mDressPresenter != null) {
            // The presenter receives the whole inflated root view. With a null presenter, the
            // layout is shown without content.
            mDressPresenter.initView(rootView);
        }
        return rootView;
    }

    @Override
    public void onBind() {
        if (mDressPresenter != null) {
            try {
                // Called on every bind to refresh the content. Exceptions are ignored, so a failed
                // refresh leaves whatever the views showed before.
                mDressPresenter.setUiData();
            } catch (Exception e) {
            }
        }
    }
}
