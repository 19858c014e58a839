/*
 * Builds one almanac section: an optional badge, followed by a title and a DistributedTextView
 * content for each entry, all added to the inflated container. bind first recomputes every spacing
 * and text size from the scale and screen mode, then clears the container and rebuilds it from the
 * bean's parallel titleList and contentList. applyTextStyle chooses one of those stored sizes from
 * the global text-size setting and a level, so it depends on bind's recomputation having run.
 */
package app.calendar.view;

import com.lu.ashionweather.R;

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
import com.lu.recommendapp.view.DistributedTextView;
import com.lu.textsize.TextSizeManager;

import app.readmode.theme.ReadModeTheme;
import app.readmode.theme.ThemeHelper;
import com.lu.textsize.TextSizeUtils;
import app.util.DeviceUtils;

/**
 * type:
 * 1:宜
 * 2:忌
 */

public class AlmanacItemView {

    public Activity activity;
    public View rootView;

    public LinearLayout contentLayout;

    /**
     * These dp-based defaults are overwritten at the start of every bind.
     */
    public int smallSpacing = DeviceUtils.dpToPx(4);
    public int titleMargin = DeviceUtils.dpToPx(8);
    public int badgeSize = DeviceUtils.dpToPx(20);

    /**
     * Unscaled defaults; bind replaces each one with its getScaledDp result.
     */
    public int badgeTextSize = 12;
    public int smallTextSize = 15;
    public int mediumTextSize = 16;
    public int largeTextSize = 17;
    public int xLargeTextSize = 18;
    public int xxLargeTextSize = 19;
    public int maxTextSize = 20;

    /**
     * Created on the first bind whose type is 1 or 2, then reused, so its text, background and
     * size keep the values from that first bind.
     */
    public TextView badge;
    public RelativeLayout.LayoutParams badgeParams;

    public AlmanacItemView(Activity activity) {
        this.activity = activity;
        rootView = LayoutInflater.from(activity).inflate(R.layout.item_almanac, null);
        contentLayout = rootView.findViewById(R.id.item_container);
    }

    public View getView() {
        return rootView;
    }

    public void bind(AlmanacContentBean data, float scale, int screenMode) {
        smallSpacing = DeviceUtils.getCachedScaledPx(scale, screenMode, 4);
        titleMargin = DeviceUtils.getCachedScaledPx(scale, screenMode, 8);
        badgeSize = DeviceUtils.getCachedScaledPx(scale, screenMode, 20);

        badgeTextSize = DeviceUtils.getScaledDp(scale, screenMode, 12);
        smallTextSize = DeviceUtils.getScaledDp(scale, screenMode, 15);
        mediumTextSize = DeviceUtils.getScaledDp(scale, screenMode, 16);
        largeTextSize = DeviceUtils.getScaledDp(scale, screenMode, 17);
        xLargeTextSize = DeviceUtils.getScaledDp(scale, screenMode, 18);
        xxLargeTextSize = DeviceUtils.getScaledDp(scale, screenMode, 19);
        maxTextSize = DeviceUtils.getScaledDp(scale, screenMode, 20);

        // removeAllViews also detaches the cached badge, which lets it be added again below
        // without an existing-parent error.
        contentLayout.removeAllViews();
        // An empty titleList leaves the container empty, with no badge shown.
        if (data.titleList.size() > 0) {
            int type = data.type;
            if (type == 1 || type == 2) {
                if (badge == null) {
                    badge = new TextView(activity);
                    badge.setGravity(Gravity.CENTER);
                    badge.setWidth(badgeSize);
                    badge.setHeight(badgeSize);
                    badge.setTextSize(badgeTextSize);
                    badge.setTextColor(activity.getResources().getColor(R.color.white));
                    badge.setText(data.type == 1 ? "宜" : "忌");
                    badge.setBackgroundResource(data.type == 1 ? R.drawable.shape_red_badget : R.drawable.shape_green_badget);
                    badgeParams = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                }
                contentLayout.addView(badge, badgeParams);
            }

            int itemMarginTop = titleMargin;
            int contentPadding = smallSpacing;
            for (int i = 0; i < data.titleList.size(); i++) {
                TextView title = new TextView(activity);
                // applyTextStyle below overrides this size for types 0 to 2; any other type keeps
                // mediumTextSize and the default colour.
                title.setTextSize(mediumTextSize);
                int itemType = data.type;
                // Type 0 titles use level 1, the smaller size; types 1 and 2 use level 2 and
                // differ only in colour resource.
                if (itemType == 0) {
                    ThemeHelper.setTextColor(R.color.color_333333, title);
                    applyTextStyle(title, 1);
                } else if (itemType == 1) {
                    ThemeHelper.setTextColor(R.color.color_E93625, title);
                    applyTextStyle(title, 2);
                } else if (itemType == 2) {
                    ThemeHelper.setTextColor(R.color.color_333333, title);
                    applyTextStyle(title, 2);
                }
                title.setText(data.titleList.get(i));
                LinearLayout.LayoutParams titleParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                titleParams.topMargin = itemMarginTop;
                contentLayout.addView(title, titleParams);

                DistributedTextView content = new DistributedTextView(activity);
                applyTextStyle(content, 2);
                ThemeHelper.setTextColor(ReadModeTheme.titleColor, content);
                // Adds contentPadding pixels between lines while keeping a line-height multiplier
                // of 1.0.
                content.setLineSpacing(contentPadding, 1.0f);
                // contentList is indexed in step with titleList, so it needs at least as many
                // entries; empty or null content is shown as "无".
                content.setText(TextUtils.isEmpty(data.contentList.get(i)) ? "无" : (String) data.contentList.get(i));
                contentLayout.addView(content);
            }
        }
    }

    /**
     * Level 1 maps to 15, 17 or 19 and level 2 to 16, 18 or 20 for SMALL/MIDDLE, LARGE and MAX,
     * all in their scaled form. Example: under LARGE, a type 0 title gets largeTextSize (scaled
     * 17) and its content gets xLargeTextSize (scaled 18). Any other level leaves the size
     * unchanged.
     */
    public void applyTextStyle(TextView view, int level) {
        switch (TextSizeManager.textSizeType) {
            case SMALL:
            case MIDDLE: {
                if (level == 1) {
                    TextSizeUtils.setTextSize(smallTextSize, view);
                } else if (level == 2) {
                    TextSizeUtils.setTextSize(mediumTextSize, view);
                }
                break;
            }
            case LARGE: {
                if (level == 1) {
                    TextSizeUtils.setTextSize(largeTextSize, view);
                } else if (level == 2) {
                    TextSizeUtils.setTextSize(xLargeTextSize, view);
                }
                break;
            }
            case MAX: {
                if (level == 1) {
                    TextSizeUtils.setTextSize(xxLargeTextSize, view);
                } else if (level == 2) {
                    TextSizeUtils.setTextSize(maxTextSize, view);
                }
                break;
            }
        }
    }
}
