/*
 * Wraps a Dialog holding a guide layout that the user can leave only through its tvKnow button.
 * The constructor builds the dialog, turns off cancelling by back key and by outside touch, and
 * wires the button. The button dismisses the guide and then notifies the optional listener.
 */
package com.lu.recommendapp.view;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.view.View;
import android.widget.TextView;

import com.lu.recommendapp.R;

public final class DialogScreenGuide {
    private Context context;
    private Dialog dialog;
    private View viewDialog;
    private TextView tvKnow;
    private OnClcikKonwListener onClcikKonwListener;

    public DialogScreenGuide(Context context) {
        this.context = context;
        initView();
    }

    private void initView() {
        dialog = new Dialog(context, R.style.DialogStyle);
        viewDialog = View.inflate(context, R.layout.layout_screen_orien_guide, null);
        tvKnow = viewDialog.findViewById(R.id.tvKnow);
        dialog.setContentView(viewDialog);
        // With both switched off, back presses and outside touches do not close the guide.
        setCancelableDialog(false);
        setOnTouchOutsideDialog(false);
        registerEvent();
    }

    private void registerEvent() {
        tvKnow.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                cancelGuide();
                if (onClcikKonwListener != null) {
                    onClcikKonwListener.onClick();
                }
            }
        });

        // A cancel from code also goes through cancelGuide, but the listener is not notified in
        // that case.
        dialog.setOnCancelListener(new DialogInterface.OnCancelListener() {
            @Override
            public void onCancel(DialogInterface dialog) {
                cancelGuide();
            }
        });
    }

    private void setOnTouchOutsideDialog(boolean isCancel) {
        dialog.setCanceledOnTouchOutside(isCancel);
    }

    private void setCancelableDialog(boolean isCancel) {
        dialog.setCancelable(isCancel);
    }

    /**
     * Does nothing when the dialog is hidden or has already been destroyed.
     */
    public void cancelGuide() {
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }
    }

    public void showGuide() {
        try {
            // A guide that is already showing is dismissed and shown again; any exception from
            // show is ignored.
            if (dialog.isShowing()) {
                dialog.dismiss();
            }
            dialog.show();
        } catch (Exception e) {

        }
    }

    /**
     * Afterwards showGuide fails on the null dialog inside its try block and shows nothing, while
     * cancelGuide stays a no-op.
     */
    public void destroyDialog() {
        cancelGuide();
        if (dialog != null) {
            dialog = null;
        }
    }

    public void setOnClcikKnowListener(OnClcikKonwListener onClcikKonwListener) {
        this.onClcikKonwListener = onClcikKonwListener;
    }

    public interface OnClcikKonwListener {
        void onClick();
    }
}
