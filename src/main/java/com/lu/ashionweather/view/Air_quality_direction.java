/*
 * Builds a panel of six icon-and-label items by inflating one layout into this RelativeLayout. It
 * then sizes the labels, icons and item heights from a base value chosen by the app-wide text size
 * setting and scaled through DeviceUtils with the stored screen ratio and height. Each constructor
 * runs initViews, which reads the default ratio and height, looks up every view, keeps each view's
 * existing LayoutParams object and calls updateTextSizes once. Later, setDisplayParams swaps in a
 * new ratio and height and re-runs the same sizing, which edits those kept LayoutParams objects in
 * place.
 */
package com.lu.ashionweather.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.lu.ashionweather.R;
import com.lu.textsize.TextSizeManager;

import com.lu.textsize.TextSizeUtils;
import app.util.DeviceUtils;

/**
 * The inflated layout must give each icon a RelativeLayout parent and each item container a
 * LinearLayout parent, because initViews casts their params to those types and any other parent
 * throws ClassCastException there.
 */
public class Air_quality_direction extends RelativeLayout {

    //资源
    public RelativeLayout itemLayout1,itemLayout2,itemLayout3,itemLayout4,itemLayout5,itemLayout6;
    public ImageView iconView1,iconView2,iconView3,iconView4,iconView5,iconView6;
    public TextView labelView1,labelView2,labelView3,labelView4,labelView5,labelView6;
    /**
     * These are the icons' own params objects, so resizing them changes the icons directly;
     * replacing them with new instances would disconnect the sizing from the views.
     */
    public LayoutParams iconLayoutParams1,iconLayoutParams2,iconLayoutParams3
            ,iconLayoutParams4,iconLayoutParams5,iconLayoutParams6;
    /**
     * Params of the six item containers; only their height follows the text size setting, and
     * their width is always reset to MATCH_PARENT.
     */
    public LinearLayout.LayoutParams itemLayoutParams1,itemLayoutParams2,itemLayoutParams3,
            itemLayoutParams4,itemLayoutParams5,itemLayoutParams6;

    //比例
    public float displayScale;
    //在此显示规则下所占的高度
    public int displayMode;

    /**
     * A null AttributeSet applies no XML attributes; sizing still comes from the device values
     * read in initViews.
     */
    public Air_quality_direction(Context context) {
        super(context, null);
        initViews(context);
    }


    public Air_quality_direction(Context context, AttributeSet attrs) {
        super(context, attrs, 0);
        initViews(context);
    }

    public Air_quality_direction(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initViews(context);
    }

    /**
     * Picks base sizes by the text size setting: SMALL and MIDDLE share 10 for text, 10 for icons
     * and 14 for item height, LARGE uses 12, 11 and 18, and MAX uses 14, 12 and 20. Each base is
     * converted with the current displayScale and displayMode. A setting that matches no case
     * leaves every size unchanged. It reads the view and params fields, so it must run after
     * initViews has filled them.
     */
    public final void updateTextSizes() {
        switch (TextSizeManager.textSizeType) {
            case SMALL:
            case MIDDLE:
                int mmm = DeviceUtils.getScaledDp(displayScale, displayMode, 10);
                TextSizeUtils.applyTextSize(mmm, labelView1,labelView2,labelView3,labelView4,labelView5,labelView6);
                // Width and height get the same scaled value, so the icons stay square at every
                // setting.
                setRelativeParamsSize(
                        DeviceUtils.getCachedScaledPx(displayScale, displayMode, 10f),
                        DeviceUtils.getCachedScaledPx(displayScale, displayMode, 10f),
                        iconLayoutParams1, iconLayoutParams2, iconLayoutParams3, iconLayoutParams4, iconLayoutParams5, iconLayoutParams6);
                setLinearParamsSize(LayoutParams.MATCH_PARENT, DeviceUtils.getCachedScaledPx(displayScale, displayMode, 14f),
                        itemLayoutParams1,itemLayoutParams2,itemLayoutParams3,itemLayoutParams4,itemLayoutParams5,itemLayoutParams6);
                break;
            case LARGE:
                TextSizeUtils.applyTextSize(DeviceUtils.getScaledDp(displayScale, displayMode, 12), labelView1,labelView2,labelView3,labelView4,labelView5,labelView6);
                setRelativeParamsSize(
                        DeviceUtils.getCachedScaledPx(displayScale, displayMode, 11f),
                        DeviceUtils.getCachedScaledPx(displayScale, displayMode, 11f),
                        iconLayoutParams1, iconLayoutParams2, iconLayoutParams3, iconLayoutParams4, iconLayoutParams5, iconLayoutParams6);
                setLinearParamsSize(LayoutParams.MATCH_PARENT, DeviceUtils.getCachedScaledPx(displayScale, displayMode, 18f),
                        itemLayoutParams1,itemLayoutParams2,itemLayoutParams3,itemLayoutParams4,itemLayoutParams5,itemLayoutParams6);
                break;
            case MAX:
                TextSizeUtils.applyTextSize(DeviceUtils.getScaledDp(displayScale, displayMode, 14), labelView1,labelView2,labelView3,labelView4,labelView5,labelView6);
                setRelativeParamsSize(
                        DeviceUtils.getCachedScaledPx(displayScale, displayMode, 12f),
                        DeviceUtils.getCachedScaledPx(displayScale, displayMode, 12f),
                        iconLayoutParams1, iconLayoutParams2, iconLayoutParams3, iconLayoutParams4, iconLayoutParams5, iconLayoutParams6);
                setLinearParamsSize(LayoutParams.MATCH_PARENT, DeviceUtils.getCachedScaledPx(displayScale, displayMode, 20f),
                        itemLayoutParams1,itemLayoutParams2,itemLayoutParams3,itemLayoutParams4,itemLayoutParams5,itemLayoutParams6);
                break;
        }
    }

    /**
     * Ratio and height are read before inflating because updateTextSizes, called at the end,
     * depends on them.
     */
    public final void initViews(Context context) {
        //获取默认显示的比例
        displayScale = DeviceUtils.getScreenRatio(getContext());
        //获取默认显示的高度
        displayMode = DeviceUtils.getScreenHeight(getContext());

        // With attachToRoot set to true the returned view is this layout itself, so findViewById
        // searches the inflated children; an id missing from the layout gives null and the
        // getLayoutParams call below then throws.
        View view = LayoutInflater.from(context).inflate(R.layout.item_daily_life_index_item6, this, true);
        //资源
        itemLayout1 = (RelativeLayout) view.findViewById(R.id.rl_item_daily_life_index_item1);
        itemLayout2 = (RelativeLayout) view.findViewById(R.id.rl_item_daily_life_index_item2);
        itemLayout3 = (RelativeLayout) view.findViewById(R.id.rl_item_daily_life_index_item3);
        itemLayout4 = (RelativeLayout) view.findViewById(R.id.rl_item_daily_life_index_item4);
        itemLayout5 = (RelativeLayout) view.findViewById(R.id.rl_item_daily_life_index_item5);
        itemLayout6 = (RelativeLayout) view.findViewById(R.id.rl_item_daily_life_index_item6);
        iconView1 = (ImageView) view.findViewById(R.id.con_item_daily_life_index_item1);
        iconView2 = (ImageView) view.findViewById(R.id.con_item_daily_life_index_item2);
        iconView3 = (ImageView) view.findViewById(R.id.con_item_daily_life_index_item3);
        iconView4 = (ImageView) view.findViewById(R.id.con_item_daily_life_index_item4);
        iconView5 = (ImageView) view.findViewById(R.id.con_item_daily_life_index_item5);
        iconView6 = (ImageView) view.findViewById(R.id.con_item_daily_life_index_item6);

        labelView1 = (TextView) view.findViewById(R.id.field_description_item1);
        labelView2 = (TextView) view.findViewById(R.id.field_description_item2);
        labelView3 = (TextView) view.findViewById(R.id.field_description_item3);
        labelView4 = (TextView) view.findViewById(R.id.field_description_item4);
        labelView5 = (TextView) view.findViewById(R.id.field_description_item5);
        labelView6 = (TextView) view.findViewById(R.id.field_description_item6);

        iconLayoutParams1 = (LayoutParams) iconView1.getLayoutParams();
        iconLayoutParams2 = (LayoutParams) iconView2.getLayoutParams();
        iconLayoutParams3 = (LayoutParams) iconView3.getLayoutParams();
        iconLayoutParams4 = (LayoutParams) iconView4.getLayoutParams();
        iconLayoutParams5 = (LayoutParams) iconView5.getLayoutParams();
        iconLayoutParams6 = (LayoutParams) iconView6.getLayoutParams();

        itemLayoutParams1 = (LinearLayout.LayoutParams) itemLayout1.getLayoutParams();
        itemLayoutParams2 = (LinearLayout.LayoutParams) itemLayout2.getLayoutParams();
        itemLayoutParams3 = (LinearLayout.LayoutParams) itemLayout3.getLayoutParams();
        itemLayoutParams4 = (LinearLayout.LayoutParams) itemLayout4.getLayoutParams();
        itemLayoutParams5 = (LinearLayout.LayoutParams) itemLayout5.getLayoutParams();
        itemLayoutParams6 = (LinearLayout.LayoutParams) itemLayout6.getLayoutParams();

        // Applies the initial sizes, so the panel is sized even if setDisplayParams is never
        // called.
        updateTextSizes();
    }

    /**
     * Gives every passed params object the same width and height; with no arguments nothing
     * changes, and a null entry throws.
     */
    public final void setLinearParamsSize(int width, int height, LinearLayout.LayoutParams... params) {
        for (int i = 0; i < params.length; i++) {
            params[i].width = width;
            params[i].height = height;
        }
    }

    public final void setRelativeParamsSize(int width, int height, RelativeLayout.LayoutParams... params) {
        for (int i = 0; i < params.length; i++) {
            params[i].width = width;
            params[i].height = height;
        }
    }

    //在此更新控件显示导致的改变
    public void setDisplayParams(float currentScale, int currentHeight) {
        // Both values are replaced before resizing, so a caller that wants to change only one must
        // pass the current value of the other.
        displayScale = currentScale;
        displayMode = currentHeight;
        updateTextSizes();
    }
}
