/*
 * Adds a scrollable text body to the FirstTypeDialog layout in place of its plain and editable
 * content views, and shows only the left and right bottom buttons. The constructor inflates the
 * scroll stub, re-applies read-mode colors and text size so they reach the new view, and then caps
 * the outer container at a maximum height after the first layout pass. setTextString fills the
 * title, body and buttons afterwards.
 */
package com.lu.dialog;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewStub;
import android.view.ViewTreeObserver;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.lu.autoupdate.R;
import com.lu.readmode.ReadModeResource;
import com.lu.readmode.ReadModeUtils;
import com.lu.textsize.TextSizeManager;
import com.lu.textsize.TextSizeUtils;

public class NeedScrollViewDialog extends FirstTypeDialog {

    private ViewStub viewStub;
    private TextView tv_scroll;

    public NeedScrollViewDialog(Context mContext) {
        super(mContext);

        viewStub = (ViewStub) findViewById(R.id.vs_scrollView);
        // A ViewStub can be inflated only once, so this runs in the constructor alone.
        tv_scroll = (TextView) viewStub.inflate().findViewById(R.id.tv_scrollview_content);

        tv_content.setVisibility(View.GONE);
        et_content.setVisibility(View.GONE);

        tv_bottom_center.setVisibility(View.GONE);

        // Run after tv_scroll is assigned, so the overrides below style it together with the
        // inherited views.
        this.updateReadMode();
        this.changeTextSize();

        // Cap the dialog height once the layout has been measured
        ll_all.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                ViewTreeObserver obs = ll_all.getViewTreeObserver();
                // The listener removes itself on its first call, so the cap is measured and
                // applied only once.
                obs.removeGlobalOnLayoutListener(this);

                int height = ll_all.getHeight();
                int maxHeight = (int) getContext().getResources().getDimension(R.dimen.dialog_max_height_486dp);


                RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) ll_all.getLayoutParams();
                // If the measured height is 1200 px and the dimension resolves to 972 px, the
                // height becomes 972; a 400 px measure stays 400 but is now fixed instead of
                // wrapping. The cast needs the container's parent to be a RelativeLayout.
                params.height = height > maxHeight ? maxHeight : height;
                ll_all.setLayoutParams(params);
            }
        });
    }

    @Override
    public void updateReadMode() {
        super.updateReadMode();

        ReadModeUtils.setTextColor(ReadModeResource.READ_MODE_TEXT_COLOR_66, tv_scroll);
    }

    @Override
    public void changeTextSize() {
        super.changeTextSize();

        // Scroll text tracks the content sizes of the other dialog: 16, 18 or 20 sp.
        switch (TextSizeManager.textSizeType) {
            case SMALL:
                TextSizeUtils.setTextSize_16(tv_scroll);
                break;
            case MIDDLE:
            case LARGE:
                TextSizeUtils.setTextSize_18(tv_scroll);
                break;
            case MAX:
                TextSizeUtils.setTextSize_20(tv_scroll);
                break;
        }
    }

    /**
     * Title and body are set even when empty. An empty button label hides that button with GONE,
     * and it is never made visible again.
     */
    public void setTextString(String title, String content, String leftString, String rightString) {

        tv_title.setText(title);
        tv_scroll.setText(content);

        if (!TextUtils.isEmpty(leftString)) {
            tv_bottom_left.setText(leftString);
        } else {
            tv_bottom_left.setVisibility(View.GONE);
        }

        if (!TextUtils.isEmpty(rightString)) {
            tv_bottom_right.setText(rightString);
        } else {
            tv_bottom_right.setVisibility(View.GONE);
        }
    }
}
