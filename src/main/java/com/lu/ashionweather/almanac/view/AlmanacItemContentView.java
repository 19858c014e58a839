/*
 * Builds the view for one almanac content section: an optional round tag for type 1 or type 2
 * entries, followed by a title and body text for each index of the bean's parallel title and
 * content lists. Each setData call clears the container and rebuilds it. Title colors and sizes
 * depend on the entry type, and text sizes follow the global text-size setting through
 * changeTextSize.
 */
package com.lu.ashionweather.almanac.view;

import android.app.Activity;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.valletix.calendar.bean.AlmanacContentBean;
import com.lu.ashionweather.R;
import com.lu.readmode.ReadModeResource;
import com.lu.readmode.ReadModeUtils;
import com.lu.recommendapp.view.DistributedTextView;
import com.lu.textsize.TextSizeManager;
import com.lu.textsize.TextSizeUtils;
import com.lu.utils.DeviceUtil;

public class AlmanacItemContentView {

    private Activity mActivity;
    private LinearLayout linearLayout;
    private View parentView;
    private TextView tvTag;
    private RelativeLayout.LayoutParams layoutParams;

    /**
     * Inflated without a parent, so the caller must attach the result from
     * getAlmanacItemContentParentView to its own container.
     */
    public AlmanacItemContentView(Activity mActivity) {
        this.mActivity = mActivity;
        parentView = LayoutInflater.from(mActivity).inflate(
                R.layout.view_almanac_item_content, null);
        linearLayout = (LinearLayout) parentView.findViewById(R.id.ll_content);
    }

    public void setData(AlmanacContentBean bean) {
        // Clearing first keeps repeated setData calls from stacking views. It also detaches tvTag,
        // so it can be added again below.
        linearLayout.removeAllViews();
        // An empty title list leaves the container empty. titleList must be non-null.
        if (bean.titleList.size() > 0) {
            if (bean.type == 1 || bean.type == 2) {
                // The tag is built only once, so its label and background come from the type seen
                // on the first call that reaches here. Later calls reuse that view.
                if (tvTag == null) {
                    tvTag = new TextView(mActivity);
                    tvTag.setGravity(Gravity.CENTER);
                    tvTag.setWidth(DeviceUtil.dip2px(20));
                    tvTag.setHeight(DeviceUtil.dip2px(20));
                    tvTag.setTextSize(12);
                    tvTag.setTextColor(mActivity.getResources().getColor(R.color.color_ffffff));
                    tvTag.setText(bean.type == 1 ? "宜" : "忌");
                    tvTag.setBackgroundResource(bean.type == 1 ? R.drawable.almanac_yi : R.drawable.almanac_ji);
                    layoutParams = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                }
                linearLayout.addView(tvTag, layoutParams);
            }
            // dp values are converted to pixels once, for use by every title and body view in the
            // loop.
            int marginTop = DeviceUtil.dip2px(mActivity, 8);
            int lineSpacingExtra = DeviceUtil.dip2px(mActivity, 4);
            for (int i = 0; i < bean.titleList.size(); i++) {
                TextView tvTitle = new TextView(mActivity);
                // Default size: types 0, 1 and 2 override it through changeTextSize, and any other
                // type keeps 16.
                tvTitle.setTextSize(16);
                // Type 0 has no tag and uses the smaller size class 1. Types 1 and 2 use class 2
                // and differ only in title color.
                if (bean.type == 0) {
                    ReadModeUtils.setTextColor(R.color.color_e84c3d, tvTitle);
                    changeTextSize(tvTitle, 1);
                } else if (bean.type == 1) {
                    ReadModeUtils.setTextColor(R.color.color_35aeff, tvTitle);
                    changeTextSize(tvTitle, 2);
                } else if (bean.type == 2) {
                    ReadModeUtils.setTextColor(R.color.color_e84c3d, tvTitle);
                    changeTextSize(tvTitle, 2);
                }

                tvTitle.setText(bean.titleList.get(i));
                LinearLayout.LayoutParams layoutParams1 = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                layoutParams1.topMargin = marginTop;
                linearLayout.addView(tvTitle, layoutParams1);

                DistributedTextView tvContent = new DistributedTextView(mActivity);
                changeTextSize(tvContent, 2);
                ReadModeUtils.setTextColor(ReadModeResource.READ_MODE_TEXT_COLOR, tvContent);
                tvContent.setLineSpacing(lineSpacingExtra, 1f);
                // contentList must have at least as many entries as titleList. An empty or null
                // entry is shown as "无".
                tvContent.setText(TextUtils.isEmpty(bean.contentList.get(i)) ? "无" : bean.contentList.get(i));
                linearLayout.addView(tvContent);
            }
        }
    }

    public View getAlmanacItemContentParentView() {
        return parentView;
    }


    /**
     * typeface is a size class, not a font. Class 1 gets 15, 17 or 19, and class 2 gets 16, 18 or
     * 20, for SMALL/MIDDLE, LARGE and MAX. For example, LARGE with class 2 uses setTextSize_18.
     * Any other class value leaves the size unchanged.
     */
    public void changeTextSize(TextView tv, int typeface) {
        switch (TextSizeManager.textSizeType) {
            case MIDDLE:
            case SMALL:
                if (typeface == 1) {
                    TextSizeUtils.setTextSize_15(tv);
                } else if (typeface == 2) {
                    TextSizeUtils.setTextSize_16(tv);
                }
                break;
            case LARGE:
                if (typeface == 1) {
                    TextSizeUtils.setTextSize_17(tv);
                } else if (typeface == 2) {
                    TextSizeUtils.setTextSize_18(tv);
                }
                break;
            case MAX:
                if (typeface == 1) {
                    TextSizeUtils.setTextSize_19(tv);
                } else if (typeface == 2) {
                    TextSizeUtils.setTextSize_20(tv);
                }
                break;
        }
    }

}
