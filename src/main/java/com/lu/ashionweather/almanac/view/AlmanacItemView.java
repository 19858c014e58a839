/*
 * Builds one almanac block: a title, an optional description, and a list of content sections. For
 * each bean in almanacContentBeanArrayList it creates an AlmanacItemContentView and stacks its
 * view in order. setData rebuilds the sections on each call and resizes the title and description
 * to the global text-size setting.
 */
package com.lu.ashionweather.almanac.view;

import android.app.Activity;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.valletix.calendar.bean.AlmanacModernChineseBean;
import com.lu.ashionweather.R;
import com.lu.readmode.ReadModeResource;
import com.lu.readmode.ReadModeUtils;
import com.lu.textsize.TextSizeManager;
import com.lu.textsize.TextSizeUtils;

public class AlmanacItemView {

    private Activity mActivity;
    private TextView tvTitle;
    private TextView tvDesc;
    private LinearLayout linearLayout;
    private View parentView;

    /**
     * The layout is inflated without a parent, so the caller attaches getAlmanacItemParentView
     * itself.
     */
    public AlmanacItemView(Activity mActivity) {
        this.mActivity = mActivity;
        parentView = LayoutInflater.from(mActivity).inflate(
                R.layout.view_almanac_item, null);
        tvTitle = (TextView) parentView.findViewById(R.id.tv_title);
        tvDesc = (TextView) parentView.findViewById(R.id.tv_desc);
        linearLayout = (LinearLayout) parentView.findViewById(R.id.ll_content);
    }

    public void setData(AlmanacModernChineseBean bean) {
        // A null bean changes nothing, so the previous content stays on screen.
        if (bean != null) {
            tvTitle.setText(bean.title);
            // An empty or null description hides the view completely. The read-mode color is
            // applied only when there is text.
            if (TextUtils.isEmpty(bean.decs)) {
                tvDesc.setVisibility(View.GONE);
            } else {
                tvDesc.setVisibility(View.VISIBLE);
                tvDesc.setText(bean.decs);
                ReadModeUtils.setTextColor(
                        ReadModeResource.READ_MODE_TEXT_COLOR,
                        tvDesc);
            }
            // Runs on every setData call, so a text-size change made since the last call takes
            // effect when the block is rebuilt.
            changeTextSize();
            // Clearing first means each call replaces the earlier sections instead of adding to
            // them.
            linearLayout.removeAllViews();
            for (int i = 0; i < bean.almanacContentBeanArrayList.size(); i++) {
                // A new content view is created for each section and never reused, so each one
                // starts with its own tag view.
                AlmanacItemContentView itemContentView = new AlmanacItemContentView(mActivity);
                itemContentView.setData(bean.almanacContentBeanArrayList.get(i));
                linearLayout.addView(itemContentView.getAlmanacItemContentParentView());
            }

        }
    }

    public View getAlmanacItemParentView() {
        return parentView;
    }

    /**
     * Title and description share one size: 16 for SMALL or MIDDLE, 18 for LARGE and 20 for MAX.
     */
    public void changeTextSize() {
        switch (TextSizeManager.textSizeType) {
            case SMALL:
            case MIDDLE:
                TextSizeUtils.setTextSize_16(tvTitle, tvDesc);
                break;
            case LARGE:
                TextSizeUtils.setTextSize_18(tvTitle, tvDesc);
                break;
            case MAX:
                TextSizeUtils.setTextSize_20(tvTitle, tvDesc);
                break;
        }
    }

}
