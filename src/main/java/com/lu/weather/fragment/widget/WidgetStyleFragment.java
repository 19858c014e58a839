/*
 * Provides the second panel of the widget style editor, where the user picks a text colour from
 * seven oval buttons and a background transparency from a seek bar. Each pick is previewed at once
 * through the hosting WidgetEditStyleActivity; OK saves both values and returns to panel 0, while
 * cancel returns without saving. The chosen values live in static fields, so they outlive this
 * fragment instance and are re-applied whenever the panel is shown again.
 */
package com.lu.weather.fragment.widget;

import android.graphics.Color;
import android.os.Bundle;
import androidx.fragment.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.lu.ashionweather.R;
import com.lu.weather.activity.WidgetEditStyleActivity;
import com.lu.weather.view.OvalView;
import com.lu.ashionweather.view.XSeekBar;

public class WidgetStyleFragment extends Fragment {
    OvalView[] colorBtns;

    /**
     * Static and public, so it is shared by every instance; white is the default value that
     * onHiddenChanged tests against.
     */
    public static int ovalColor = Color.parseColor("#FFFFFF");
    /**
     * The default is black with alpha 0x80, about half of 0xFF, which onHiddenChanged pairs with
     * seek progress 50.
     */
    public static int bgTranslate = Color.parseColor("#80000000");
    WidgetEditStyleActivity mActivity;

    final int MAX_PROGRESS = 100;
    XSeekBar xSeekBar;
    /**
     * Index of the currently selected oval; it starts at 0, so the first click deselects the white
     * button.
     */
    int preIndex;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.layout_fragment_widget_style,container,false);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        mActivity = (WidgetEditStyleActivity) getActivity();

        // Order matters: index 0 must be the white button, because onHiddenChanged selects it for
        // the default colour.
        colorBtns = new OvalView[] {
                (OvalView) getView().findViewById(R.id.btn_white),
                (OvalView) getView().findViewById(R.id.btn_golden),
                (OvalView) getView().findViewById(R.id.btn_blue),
                (OvalView) getView().findViewById(R.id.btn_green),
                (OvalView) getView().findViewById(R.id.btn_purple),
                (OvalView) getView().findViewById(R.id.btn_red),
                (OvalView) getView().findViewById(R.id.btn_gray)
        };

        getView().findViewById(R.id.btn_cancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mActivity.showFragment(0);
            }
        });

        getView().findViewById(R.id.btn_ok).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mActivity.saveTxtColor(ovalColor);
                mActivity.saveBgColor(bgTranslate);
                mActivity.showFragment(0);
            }
        });

        for (int i = 0;i < colorBtns.length;i++) {
            final OvalView ovalView = colorBtns[i];
            final int index = i;
            ovalView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Clearing the previous selection first keeps a single oval selected; clicking
                    // the same oval again deselects and then reselects it.
                    OvalView preOvalView = colorBtns[preIndex];
                    preOvalView.setSelected(false);
                    preOvalView.invalidate();
                    ovalView.setSelected(true);
                    ovalColor = ovalView.getOvalColor();

                    mActivity.updateTxtColor(ovalColor);

                    preIndex = index;
                }
            });
        }

        xSeekBar = getView().findViewById(R.id.seekbar);

        xSeekBar.setOnScrollListener(new XSeekBar.ScrollListener() {
            @Override
            public void onScroll(float progress, float offSet) {
                // Scale the alpha channel of a black background by the seek offset
                int alpha = Integer.valueOf("FF",16);
                // For example, offSet 0.5 gives 255 * 0.5 = 127.5, truncated to 127, which
                // toHexString turns into 7f, so the colour becomes #7f000000.
                int offsetAlpha = (int) (alpha*offSet);
                String color = "#" + toHexString(offsetAlpha) +  "000000";
                bgTranslate = Color.parseColor(color);

                mActivity.updateBgColor(bgTranslate);
            }
        });
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        if (!hidden) {
            // Only the default value takes the first branch. Any other value is pushed to
            // the activity unchanged.
            if (ovalColor == Color.parseColor("#FFFFFF")) {
                colorBtns[0].setSelected(true);
            } else {
                mActivity.updateTxtColor(ovalColor);
            }

            if (bgTranslate == Color.parseColor("#80000000")) {
                xSeekBar.setProgress(50);
            } else {
                mActivity.updateBgColor(bgTranslate);
            }
        }
    }

    /**
     * Pads to two hex digits so the result fills the alpha byte of an #AARRGGBB string; 5 becomes
     * 05, while 127 stays 7f.
     */
    private String toHexString(int i) {
        String hex = Integer.toHexString(i);
        if (hex.length() == 1) {
            hex = "0" + hex;
        }
        return hex;
    }
}
