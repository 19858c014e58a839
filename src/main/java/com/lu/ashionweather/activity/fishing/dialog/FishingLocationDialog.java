/*
 * Shows a two-button prompt on the fishing screen asking the user to turn on location, with every
 * text taken from string resources. The TDialog is built on the first show() and kept, so later
 * calls only show it again. Button taps go to an optional outside listener first and then close
 * the dialog.
 */
package com.lu.ashionweather.activity.fishing.dialog;

import android.app.Activity;

import com.lu.ashionweather.R;
import com.lu.ashionweather.dialog.TDialog;
import com.lu.textsize.TextSizeManager;

public class FishingLocationDialog {
    private final Activity activity;
    private TDialog dialog;
    /**
     * Read when a button is tapped, not when the dialog is built, so it can be set or replaced
     * after show() and still take effect. When it is null, taps only dismiss.
     */
    private TDialog.ClickListener clickListener;

    public FishingLocationDialog(Activity activity) {
        this.activity = activity;
    }

    public void setClickListener(TDialog.ClickListener clickListener) {
        this.clickListener = clickListener;
    }

    public void show() {

        int title_size;
        int text_size;
        int top_size;
        int bottom_size;

        // Sizes are worked out on every call, but only the first call's values reach the dialog,
        // because it is built once below. For example, switching to MAX after the first show keeps
        // the 22/18/18/14 sizes.
        switch (TextSizeManager.textSizeType) {
            case MAX: {
                title_size = 24;
                text_size = 20;
                top_size = 20;
                bottom_size = 16;
                break;
            }
            case LARGE:
            case MIDDLE:
            case SMALL:
            default: {
                title_size = 22;
                text_size = 18;
                top_size = 18;
                bottom_size = 14;
                break;
            }
        }

        if(dialog == null){
            dialog = new TDialog(activity, R.style.custom_share_dialog_style)
                    .withTitle(activity.getString(R.string.open_location_str),title_size)
                    .withContent(activity.getString(R.string.open_location_fishing_str),text_size)
                    .withTopBtn(activity.getString(R.string.permission_location_btn),top_size)
                    .withBottom(activity.getString(R.string.cancel),bottom_size)
                    .withClickListener(new TDialog.ClickListener() {
                        @Override
                        public void topBtnClick() {
                            if(clickListener!=null){
                                clickListener.topBtnClick();
                            }
                            dialog.dismiss();
                        }

                        @Override
                        public void bottomBtnClick() {
                            if(clickListener!=null){
                                clickListener.bottomBtnClick();
                            }
                            dialog.dismiss();
                        }
                    });
        }
        dialog.show();
    }
}
