/*
 * Shows a legend of six typhoon levels, each an item with a color swatch and a label, laid out by
 * a Flow helper under a title. The constructor inflates the layout, then bindViews collects the
 * views into three arrays, reads the screen values and applies theme, text size and spacing. The
 * text sizes and spacing are all computed from scale, sizeMode and screenWidth, so initScaleValues
 * must run first. refreshLayout repeats only the screen-dependent steps.
 */
package com.lu.ashionweather.view.typhoon;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.helper.widget.Flow;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.lu.ashionweather.R;
import com.lu.textsize.TextSizeManager;

import app.readmode.theme.ReadModeTheme;
import app.readmode.theme.ThemeHelper;
import com.lu.textsize.TextSizeUtils;
import app.util.DeviceUtils;

public class TyphoonLevelLegendView extends ConstraintLayout {

    public ConstraintLayout container;
    public TextView titleText;
    /**
     * levelTexts, levelItems and levelIcons are parallel arrays: index i is the same level in all
     * three, in the order TD, TS, STS, TY, STY, SUPERTY of their ids.
     */
    public TextView[] levelTexts;
    public LinearLayout[] levelItems;
    public View[] levelIcons;
    public Flow levelFlow;
    public float scale;
    /**
     * Used only for the horizontal padding, through getCachedDimenWithSeed; every other size uses
     * sizeMode.
     */
    public int screenWidth;
    public int sizeMode;

    public TyphoonLevelLegendView(Context context) {
        this(context, null);
    }

    public TyphoonLevelLegendView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public TyphoonLevelLegendView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // The inflated views are attached under this view and must exist before bindViews looks
        // them up.
        LayoutInflater.from(context).inflate(R.layout.view_typhoon_level_legend, this);
        bindViews();
    }

    public final void bindViews() {
        container = findViewById(R.id.levelLegendContainer);
        titleText = findViewById(R.id.title);
        levelTexts = new TextView[]{
                findViewById(R.id.levelTD),
                findViewById(R.id.levelTS),
                findViewById(R.id.levelSTS),
                findViewById(R.id.levelTY),
                findViewById(R.id.levelSTY),
                findViewById(R.id.levelSUPERTY)
        };
        levelItems = new LinearLayout[]{
                findViewById(R.id.levelTDItem),
                findViewById(R.id.levelTSItem),
                findViewById(R.id.levelSTSItem),
                findViewById(R.id.levelTYItem),
                findViewById(R.id.levelSTYItem),
                findViewById(R.id.levelSUPERTYItem)
        };
        levelIcons = new View[]{
                findViewById(R.id.colorTDS),
                findViewById(R.id.colorTS),
                findViewById(R.id.colorSTS),
                findViewById(R.id.colorTY),
                findViewById(R.id.colorSTY),
                findViewById(R.id.colorSUPERTY)
        };
        levelFlow = findViewById(R.id.levelFlow);
        // Must precede the next three calls, since text size and spacing read the fields it sets.
        initScaleValues();
        applyTheme();
        applyTextSize();
        applySpacing();
    }

    public void initScaleValues() {
        scale = DeviceUtils.getScreenRatio(getContext());
        screenWidth = DeviceUtils.getScreenWidth(getContext());
        sizeMode = DeviceUtils.getScreenHeight(getContext());
    }

    /**
     * Re-reads the screen size and sizes the texts and gaps again.
     */
    public void refreshLayout() {
        initScaleValues();
        applyTextSize();
        applySpacing();
    }

    public void applyTheme() {
        ThemeHelper.applyTextColor(ReadModeTheme.titleBarTextColor, titleText);
        // The title uses the title-bar color and the six labels use the calendar text color.
        ThemeHelper.applyTextColor(ReadModeTheme.calendarTextColor, levelTexts);
    }

    /**
     * Each tier sets title size, label size and item height together: SMALL and MIDDLE give 12, 10
     * and 20, LARGE 14, 12 and 21, MAX 16, 14 and 22; any other type changes nothing.
     */
    public void applyTextSize() {
        switch (TextSizeManager.textSizeType) {
            case SMALL:
            case MIDDLE:
                TextSizeUtils.applyScaledTextSize(DeviceUtils.getScaledDp(scale, sizeMode, 12), titleText);
                TextSizeUtils.applyScaledTextSize(DeviceUtils.getScaledDp(scale, sizeMode, 10), levelTexts);
                setLevelItemHeight(20);
                break;
            case LARGE:
                TextSizeUtils.applyScaledTextSize(DeviceUtils.getScaledDp(scale, sizeMode, 14), titleText);
                TextSizeUtils.applyScaledTextSize(DeviceUtils.getScaledDp(scale, sizeMode, 12), levelTexts);
                setLevelItemHeight(21);
                break;
            case MAX:
                TextSizeUtils.applyScaledTextSize(DeviceUtils.getScaledDp(scale, sizeMode, 16), titleText);
                TextSizeUtils.applyScaledTextSize(DeviceUtils.getScaledDp(scale, sizeMode, 14), levelTexts);
                setLevelItemHeight(22);
                break;
            default:
                break;
        }
    }

    public void applySpacing() {
        // The left and right padding are seeded with screenWidth, the bottom with sizeMode, and
        // the top is 0.
        container.setPadding(
                DeviceUtils.getCachedDimenWithSeed(scale, screenWidth, 16),
                0,
                DeviceUtils.getCachedDimenWithSeed(scale, screenWidth, 16),
                DeviceUtils.getCachedScaledPx(scale, sizeMode, 4.0F));

        ConstraintLayout.LayoutParams itemsLayoutParams = (ConstraintLayout.LayoutParams) levelFlow.getLayoutParams();
        itemsLayoutParams.leftMargin = DeviceUtils.getCachedScaledPx(scale, sizeMode, 14.0F);

        levelFlow.setHorizontalGap(DeviceUtils.getCachedScaledPx(scale, sizeMode, 8.0F));
        // With no vertical gap, the spacing between wrapped rows comes only from the item heights
        // set in applyTextSize.
        levelFlow.setVerticalGap(0);

        int size = DeviceUtils.getCachedScaledPx(scale, sizeMode, 10.0F);
        int textMargin = DeviceUtils.getCachedScaledPx(scale, sizeMode, 2.0F);
        // The loop runs over levelIcons but also indexes levelTexts, so both arrays must keep the
        // same length and order.
        for (int i = 0; i < levelIcons.length; i++) {
            ViewGroup.LayoutParams sizeParams = levelIcons[i].getLayoutParams();
            sizeParams.width = size;
            sizeParams.height = size;

            ((LinearLayout.LayoutParams) levelTexts[i].getLayoutParams()).leftMargin = textMargin;
        }
        container.requestLayout();
    }

    /**
     * Gives all six items the same scaled height and requests a layout so the new height takes
     * effect.
     */
    private void setLevelItemHeight(int heightDp) {
        int height = DeviceUtils.getCachedScaledPx(scale, sizeMode, heightDp);
        for (LinearLayout item : levelItems) {
            item.getLayoutParams().height = height;
        }
        container.requestLayout();
    }

}
