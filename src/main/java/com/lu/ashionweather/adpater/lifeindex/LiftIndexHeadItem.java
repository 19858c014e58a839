/*
 * Builds a header row for a sectioned list. It inflates the life-index header layout, shows or
 * hides its divider line, and passes the view to the presenter's initView. onBind later asks the
 * same presenter to fill in the data.
 */
package com.lu.ashionweather.adpater.lifeindex;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.lu.ashionweather.R;
import com.lu.ashionweather.activity.lifeindex.LiftIndexDetailPresenter;
import com.lu.view.practicalRecyclerview.SectionItem;

public class LiftIndexHeadItem implements SectionItem {

    private LiftIndexDetailPresenter mLiftIndexPresent;
    /**
     * Set once at construction; it decides whether viewLineNews is VISIBLE or GONE.
     */
    private boolean isShowLine;

    public LiftIndexHeadItem(LiftIndexDetailPresenter presenter, boolean isShowLine) {
       this.mLiftIndexPresent = presenter;
       this.isShowLine = isShowLine;
    }

    @Override
    public View createView(ViewGroup parent) {

        // Without a parent there is no context to inflate from, so no view is returned.
        if (parent == null) {
            return null;
        }

        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        View inflate = inflater.inflate(R.layout.item_head_life_index_detail, parent, false);
        View viewLineNews = inflate.findViewById(R.id.viewLineNews);

        if (isShowLine) {
            viewLineNews.setVisibility(View.VISIBLE);
        } else {
            viewLineNews.setVisibility(View.GONE);

        }
        // The cast holds only while weatherTitle sits inside a LinearLayout. This header always
        // zeroes its top margin.
        LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) inflate.findViewById(R.id.weatherTitle).getLayoutParams();
        params.topMargin = 0;

        LiftIndexDetailPresenter liftIndexPresent = this.mLiftIndexPresent;
        if (liftIndexPresent != null) {
            liftIndexPresent.initView(inflate);
        }

        return inflate;
    }

    @Override
    public void onBind() {

        LiftIndexDetailPresenter liftIndexPresent = this.mLiftIndexPresent;
        if (liftIndexPresent != null) {
            // Any exception from setUiData is swallowed, so a bind failure leaves the row as it
            // is.
            try {
                liftIndexPresent.setUiData();
            } catch (Exception e) {
            }
        }

    }
}
