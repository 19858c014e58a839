/*
 * Style page of the widget editor: eight colour ovals choose the text colour, its alpha variant
 * and a matching set of icon resources, and a seek bar sets how dark a black background is. Each
 * change is previewed at once through the host activity, and the chosen values are written with
 * setStyleValues and setBackgroundStyle only when apply is pressed. Back returns to fragment 0
 * without writing them. loadStyle fills the fields from stored values for one widget provider, and
 * initSelection and onHiddenChanged then show those fields on the ovals, the seek bar and the
 * preview.
 */
package com.lu.ashionweather.fragment.widget;

import android.graphics.Color;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.SeekBar;

import androidx.fragment.app.Fragment;

import app.weather.ui.WidgetUpdater;
import com.lu.ashionweather.MyApplication;
import com.lu.ashionweather.R;
import com.lu.ashionweather.activity.WidgetEditStyleActivity;
import com.lu.ashionweather.utils.FastClickUtil;
import com.lu.ashionweather.view.OvalView;

public class WidgetStyleFragment extends Fragment {

    /**
     * These activity constants are the defaults until loadStyle overwrites them.
     */
    public int selectedColor = WidgetEditStyleActivity.colorWhite;
    public int alphaColor = WidgetEditStyleActivity.colorTransparentWhite;
    public int seekColor = WidgetEditStyleActivity.colorTransparentBlack;

    /**
     * The five resource ids travel together and are passed in this order to both setStyleValues
     * and applyPreviewStyle.
     */
    public int backSrcId = R.drawable.skin_0;
    public int arrowResId = R.drawable.white_arrow_204;
    public int refreshResId = R.drawable.dial_play_204;
    public int horinResId = R.drawable.widget_settings_white;
    public int locationResId = R.drawable.location_white;

    /**
     * Index into ovalViews of the highlighted oval; the oval tap handler reads it to clear the old
     * highlight.
     */
    public int selectedIndex;
    public WidgetEditStyleActivity activity;
    public OvalView[] ovalViews;
    public SeekBar seekBar;
    /**
     * Held as a float, but the seek bar takes it cast to int.
     */
    public float progress = 50;

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        this.activity = (WidgetEditStyleActivity) getActivity();

        // Array order ties index 0 to widget_colour1 and index 7 to widget_colour8; selectedIndex
        // relies on this order.
        this.ovalViews = new OvalView[8];
        ovalViews[0] = getView().findViewById(R.id.widget_colour1);
        ovalViews[1] = getView().findViewById(R.id.widget_colour2);
        ovalViews[2] = getView().findViewById(R.id.widget_colour3);
        ovalViews[3] = getView().findViewById(R.id.widget_colour4);
        ovalViews[4] = getView().findViewById(R.id.widget_colour5);
        ovalViews[5] = getView().findViewById(R.id.widget_colour6);
        ovalViews[6] = getView().findViewById(R.id.widget_colour7);
        ovalViews[7] = getView().findViewById(R.id.widget_colour8);

        getView().findViewById(R.id.widget_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (FastClickUtil.isFastDoubleClick()) {
                    return;
                }
                activity.showFragment(0);
            }
        });
        getView().findViewById(R.id.widget_apply).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (FastClickUtil.isFastDoubleClick()) {
                    return;
                }
                // Text and icon style is sent first, then the background colour and progress, and
                // only then does the page switch back.
                activity.setStyleValues(selectedColor, alphaColor, backSrcId, arrowResId, refreshResId, horinResId, locationResId);
                activity.setBackgroundStyle(seekColor, progress);
                activity.showFragment(0);
            }
        });
        for (int i = 0; i < ovalViews.length; i++) {
            // index and oval are final copies, so each listener keeps its own oval.
            final int index = i;
            final OvalView oval = ovalViews[i];
            oval.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (FastClickUtil.isFastDoubleClick()) {
                        return;
                    }
                    // The previous oval is cleared and redrawn before the new one is selected.
                    // selectedIndex changes last, so pre still refers to the old oval here.
                    OvalView pre = ovalViews[selectedIndex];
                    pre.setSelected(false);
                    pre.invalidate();
                    oval.setSelected(true);
                    selectedColor = oval.getOvalColor();
                    alphaColor = oval.getAlpahOvalColor();

                    backSrcId = oval.getBackSrcId();
                    arrowResId = oval.getArrowResultId();
                    refreshResId = oval.getRefreshResouceId();
                    horinResId = oval.getHorinResultId();
                    locationResId = oval.getLocationResultId();
                    activity.applyPreviewStyle(selectedColor, alphaColor, backSrcId, arrowResId, refreshResId, horinResId, locationResId);
                    selectedIndex = index;
                }
            });
        }
        seekBar = (SeekBar) getView().findViewById(R.id.yan_seekBar);
        seekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                WidgetStyleFragment.this.progress = progress;
                // Maps progress onto alpha 0 to 255 using integer arithmetic; progress 50 of max
                // 100 gives 255*50/100 = 127, then "7f" and "#7f000000", a half-transparent black.
                int value = Integer.valueOf("FF", 16) * progress / seekBar.getMax();
                String alphaHex = toHexPair(value);
                String colorStr = "#" + alphaHex + "000000";
                seekColor = Color.parseColor(colorStr);
                activity.setPreviewBackground(seekColor);
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {

            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {

            }
        });
        initSelection();
    }

    /**
     * 十进制转十六进制
     *
     * @param decimal 十进制数
     * @return 返回十六进制字符串
     */

    public static String toHexPair(int decimal) {
        // Integer.toHexString gives no leading zero, so 10 becomes "a" and is padded to "0a".
        // Values from 0 to 255 always give two digits, as the alpha string needs.
        String hexString = Integer.toHexString(decimal);
        if (hexString.length() == 1) {
            hexString = "0" + hexString;
        }
        return hexString;
    }

    /**
     * The seek bar listener is already attached, so a progress change here recomputes seekColor
     * and updates the preview. The first oval whose colour matches selectedColor is highlighted.
     * If none matches, oval 0 is highlighted and selectedIndex keeps its value.
     */
    public final void initSelection() {
        this.seekBar.setProgress((int) progress);
        for (int i = 0; i < ovalViews.length; i++) {
            if (ovalViews[i].getOvalColor() == selectedColor) {
                ovalViews[i].setSelected(true);
                selectedIndex = i;
                return;
            }
        }
        ovalViews[0].setSelected(true);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_edit_widget_style, container, false);
    }

    /**
     * Only fills fields; the views reflect them when initSelection or onHiddenChanged runs
     * afterward.
     */
    public void loadStyle(String widgetProvider) {
        this.progress = WidgetUpdater.getBgProgress(MyApplication.getAppContext2(), widgetProvider);
        this.seekColor = WidgetUpdater.getBgColor(MyApplication.getAppContext2(), widgetProvider);
        this.selectedColor = WidgetUpdater.getTxtColor(MyApplication.getAppContext2(), widgetProvider);
        this.alphaColor = WidgetUpdater.getTxtColorAlpha(MyApplication.getAppContext2(), widgetProvider);
        this.backSrcId = WidgetUpdater.getSkinRefreshIconRes(MyApplication.getAppContext2(), widgetProvider);
        this.arrowResId = WidgetUpdater.getSkinIconRes(MyApplication.getAppContext2(), widgetProvider);
        this.refreshResId = WidgetUpdater.getSettingsIconRes(MyApplication.getAppContext2(), widgetProvider);
        this.horinResId = WidgetUpdater.getPlayIconRes(MyApplication.getAppContext2(), widgetProvider);
        this.locationResId = WidgetUpdater.getLocationIconRes(MyApplication.getAppContext2(), widgetProvider);

    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // Only becoming visible again refreshes the page; hiding does nothing.
        if (hidden) {
            return;
        }
        // Integer.MAX_VALUE is handled as no colour chosen: oval 0 is highlighted and the preview
        // is left as it is.
        if (selectedColor == Integer.MAX_VALUE) {
            ovalViews[0].setSelected(true);
        } else {
            activity.applyPreviewStyle(selectedColor, alphaColor, backSrcId, arrowResId, refreshResId, horinResId, locationResId);
        }

        // With no background colour, progress is reset to 50, and the seek bar listener then
        // recomputes seekColor and previews it.
        if (seekColor == Integer.MAX_VALUE) {
            seekBar.setProgress(50);
        } else {
            activity.setPreviewBackground(seekColor);
        }

    }

}
