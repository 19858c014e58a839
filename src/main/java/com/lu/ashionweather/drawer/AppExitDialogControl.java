/*
 * Wraps AppExitDialog and forwards its two exit callbacks to a single listener. When twice is not
 * considered, a second exit is reported as a first exit.
 */
package com.lu.ashionweather.drawer;

import android.app.Activity;

import com.lu.figerflyads.view.AppExitDialog;

public class AppExitDialogControl {
    public AppExitDialog appExitDialog;
    private Activity mActivity;
    private OnAppExitDialogListener onAppExitDialogListener;
    /**
     * Set only by showAppExitDialog. The constructor argument goes to the dialog but not to this
     * field, so this field stays true until the first show.
     */
    private boolean isConsiderTwice = true;

    public AppExitDialogControl(Activity activity, boolean isConsiderTwice) {
        this.mActivity = activity;
        appExitDialog = new AppExitDialog(mActivity, isConsiderTwice);
        appExitDialog.setOnExit(new AppExitDialog.OnExit() {
            @Override
            public void exitOnce() {
                // With no listener set, exit events are dropped.
                if (onAppExitDialogListener != null) {
                    onAppExitDialogListener.onExitOnceListener();
                }
            }

            @Override
            public void exitTwice() {
                if (onAppExitDialogListener != null) {
                    // With isConsiderTwice false, exitTwice is reported as onExitOnceListener, so
                    // the listener sees only single exits.
                    if (AppExitDialogControl.this.isConsiderTwice) {
                        onAppExitDialogListener.onExitTwiceListener();
                    } else {
                        onAppExitDialogListener.onExitOnceListener();
                    }
                }
            }
        });
    }

    /**
     * Updates both this field and the dialog before show, so callbacks from this showing use the
     * same value.
     */
    public void showAppExitDialog(boolean isConsiderTwice) {
        this.isConsiderTwice = isConsiderTwice;
        appExitDialog.setConsiderTwice(isConsiderTwice);
        appExitDialog.show();
    }

    public void setOnAppExitDialogListener(OnAppExitDialogListener onAppExitDialogListener) {
        this.onAppExitDialogListener = onAppExitDialogListener;
    }

    public void dismiss() {
        if (appExitDialog != null) {
            appExitDialog.dismiss();
        }
    }

    public interface OnAppExitDialogListener {
        void onExitOnceListener();

        void onExitTwiceListener();
    }


}
