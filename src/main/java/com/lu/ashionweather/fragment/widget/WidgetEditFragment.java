/*
 * Front page of the widget-editing screen: it shows a title, subtitle, tip, edit label and two
 * buttons, and scales their text to the chosen text-size setting. Both buttons call handleEdit,
 * which opens the style page (fragment 1) when controlsVisible is true and otherwise shows a
 * lazily built authorization dialog. The edit label saves the widget settings through the host
 * activity. Tip text set through setTipData before the views exist is buffered in tipText and
 * tipColor and applied in onActivityCreated.
 */
package com.lu.ashionweather.fragment.widget;

import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.update.dialog.EditDialog;
import com.lu.textsize.TextSizeUtils;
import app.util.DeviceUtils;
import com.lu.ashionweather.R;
import com.lu.ashionweather.activity.WidgetEditStyleActivity;
import com.lu.ashionweather.utils.FastClickUtil;
import com.lu.recommendapp.base.BaseFragment;
import com.lu.textsize.TextSizeManager;

public class WidgetEditFragment extends BaseFragment {
    /**
     * Starts true in the constructor; it sets the buttons' visibility and chooses the path
     * handleEdit takes.
     */
    public boolean controlsVisible;
    public WidgetEditStyleActivity activity;
    public TextView titleView;
    public TextView subtitleView;
    /**
     * tipText and tipColor hold a tip that arrives before tipView exists; an empty or null tipText
     * is never applied.
     */
    public String tipText;
    public int tipColor;

    public WidgetEditFragment() {
        controlsVisible = true;
    }

    @Override
    public void onScreenSizeChanged() {
        updateTextSize();
    }

    /**
     * SMALL and MIDDLE share base sizes of 16 and 24, LARGE uses 18 and 26, and MAX uses 20 and
     * 28. The title, subtitle and tip get the smaller value, and the edit label is always 8
     * larger. Any other type leaves sizes unchanged, because the switch has no default. The views
     * must already be found, so this only runs from onActivityCreated onward.
     */
    public final void updateTextSize() {
        switch (TextSizeManager.textSizeType) {
            case SMALL:
            case MIDDLE:
                TextSizeUtils.applyScaledTextSize(DeviceUtils.getScaledDp(this.mScreenRatio, this.screenHeight, 16), this.titleView,
                        this.subtitleView,
                        this.tipView);
                TextSizeUtils.applyScaledTextSize(DeviceUtils.getScaledDp(this.mScreenRatio, this.screenHeight, 24), this.editView);
                break;
            case LARGE:
                TextSizeUtils.applyScaledTextSize(DeviceUtils.getScaledDp(this.mScreenRatio, this.screenHeight, 18), this.titleView,
                        this.subtitleView,
                        this.tipView);
                TextSizeUtils.applyScaledTextSize(DeviceUtils.getScaledDp(this.mScreenRatio, this.screenHeight, 26), this.editView);
                break;
            case MAX:
                TextSizeUtils.applyScaledTextSize(DeviceUtils.getScaledDp(this.mScreenRatio, this.screenHeight, 20), this.titleView,
                        this.subtitleView,
                        this.tipView);
                TextSizeUtils.applyScaledTextSize(DeviceUtils.getScaledDp(this.mScreenRatio, this.screenHeight, 28), this.editView);
                break;
        }

    }



    /**
     * INVISIBLE keeps the buttons' layout space. The buttons must already be found in
     * onActivityCreated before this is called.
     */
    public void setButtonsVisible(boolean visible) {
        controlsVisible = visible;
        if (controlsVisible) {
            topButton.setVisibility(View.VISIBLE);
            bottomButton.setVisibility(View.VISIBLE);
        } else {
            topButton.setVisibility(View.INVISIBLE);
            bottomButton.setVisibility(View.INVISIBLE);
        }
    }

    /**
     * Writes straight into tipView, so it needs the view; setTipData is the form that is safe to
     * call earlier.
     */
    public void setTipText(String txt, int textColor) {
        tipView.setText(txt);
        tipView.setTextColor(textColor);
    }

    public void setTipData(String txt, int textColor) {
        tipText = txt;
        tipColor = textColor;
    }

    public void checkPageKey(String pageKey) {
        if (!"KEY_41".equals(pageKey) && !"KEY_42".equals(pageKey) && !"KEY_51".equals(pageKey) && !"KEY_52".equals(pageKey)) {
            "KEY_45_CALENDAR".equals(pageKey);
        }
    }

    /**
     * Built once on the first locked tap and reused for later taps.
     */
    public EditDialog dialog;

    /**
     * When controls are visible this switches to fragment 1, the style page. Otherwise it shows
     * the dialog with the authorization texts.
     */
    public final void handleEdit() {
        if (controlsVisible) {
            activity.showFragment(1);
        } else {
            if (dialog == null) {
                dialog = new EditDialog(activity);
                dialog.setTexts(getResources().getString(R.string.nearly_can_access), getResources().getString(R.string.authorization_use), "", getResources().getString(R.string.guide_authorized_tip), "");
            }

            dialog.show();
        }
    }

    public LinearLayout topButton;
    public LinearLayout bottomButton;
    public TextView tipView;
    public TextView editView;

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // The host must be a WidgetEditStyleActivity, or this cast throws.
        this.activity = (WidgetEditStyleActivity) getActivity();
        this.titleView = getView().findViewById(R.id.widget_title);
        this.subtitleView = getView().findViewById(R.id.widget_subtitle);
        this.editView = getView().findViewById(R.id.widget_edit);
        // On API 30 and above, the edit label's text is replaced by another string resource given
        // by raw id.
        if (Build.VERSION.SDK_INT > 29) {
            editView.setText(2131820594);
        }

        this.topButton = getView().findViewById(R.id.widget_top_button);
        this.topButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Fast repeat taps are dropped, so one tap cannot open the page or dialog twice.
                if (FastClickUtil.isFastDoubleClick()) {
                    return;
                }
                handleEdit();
            }
        });
        this.bottomButton = getView().findViewById(R.id.widget_bottom_button);
        this.bottomButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (FastClickUtil.isFastDoubleClick()) {
                    return;
                }
                handleEdit();
            }
        });
        editView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (FastClickUtil.isFastDoubleClick()) {
                    return;
                }
                // Tapping the edit label saves settings instead of opening the style page.
                activity.saveWidgetSettings();
            }
        });
        // The buffered tip is applied only after tipView is found, which is the reason for the
        // tipText and tipColor fields.
        this.tipView = getView().findViewById(R.id.widget_tip);
        if (!TextUtils.isEmpty(tipText)) {
            setTipText(tipText, tipColor);
        }

        // Sizes are applied last, because updateTextSize needs every text view, including tipView,
        // to be found.
        onScreenSizeChanged();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // attachToRoot is false, because the fragment manager adds the view itself.
        return inflater.inflate(R.layout.fragment_edit_widget, container, false);
    }
}
