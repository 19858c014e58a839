/*
 * Wraps an ExitAdDialog and turns its two callbacks into ChoiceListener calls. A fallback always
 * becomes onCancel, and an exit becomes onConfirm only when the last show call allowed cancelling.
 */
package app.ui.location;

import android.app.Activity;

import ad.tablescreen.ExitAdDialog;

/**
 * 包装 ExitAdDialog，把它的回调转给 ChoiceListener
 */
public class ConfirmDialogHelper {

    /**
     * Set by each show call and read when the dialog reports exit; true until show is first
     * called.
     */
    public boolean cancelable = true;
    public Activity activity;
    public ChoiceListener listener;
    public ExitAdDialog dialog;

    public ConfirmDialogHelper(Activity activity, boolean showAD) {
        this.activity = activity;
        dialog = new ExitAdDialog(this.activity, showAD);
        dialog.setExitListener(new ExitAdDialog.ExitCallback() {
            @Override
            public void onFallback() {
                if (listener != null) {
                    listener.onCancel();
                }
            }

            @Override
            public void onExit() {
                if (listener != null) {
                    // 不可取消时确认也按取消处理
                    if (cancelable) {
                        listener.onConfirm();
                    } else {
                        listener.onCancel();
                    }
                }
            }
        });
    }

    public void dismiss() {
        if (dialog != null) {
            dialog.dismiss();
        }
    }

    public boolean isShowing() {
        if (dialog != null) {
            return dialog.isShowing();
        }
        return false;
    }


    public void setListener(ChoiceListener listener) {
        this.listener = listener;
    }


    /**
     * The same flag also turns the dialog's ad on or off, so a non-cancelable show has no ad.
     */
    public void show(boolean cancelable) {
        this.cancelable = cancelable;
        dialog.setAdEnabled(cancelable);
        dialog.show();
    }


    public interface ChoiceListener {
        void onCancel();

        void onConfirm();
    }

}
