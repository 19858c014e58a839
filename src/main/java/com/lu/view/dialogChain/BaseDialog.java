/*
 * Dialog usable as a DialogChain link. intercept only stores the chain and neither shows the
 * dialog nor calls process. A successful show sets the chain's isShowedDialog flag.
 */
package com.lu.view.dialogChain;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;

public class BaseDialog extends Dialog implements DialogInterceptor {

    private DialogChain mChain;

    public BaseDialog(Context context) {
        super(context);
    }

    public BaseDialog(Context context, int themeResId) {
        super(context, themeResId);
    }

    public BaseDialog(Context context, boolean cancelable, DialogInterface.OnCancelListener cancelListener) {
        super(context, cancelable, cancelListener);
    }

    @Override
    public void intercept(DialogChain chain) {
        mChain = chain;
    }

    public DialogChain getChain() {
        return mChain;
    }

    public void ShowAnnouncementDialog() {
        show();
        if(getChain()!=null) {
            // show has just set isShowedDialog to true. Resetting it records this as the
            // announcement dialog instead of an ordinary one.
            getChain().isShowedDialog = false;
            getChain().isAnnouncementDialogShow = true;
        }
    }

    @Override
    public void show() {
        try {
            // If super.show throws, the exception is dropped and the chain flag stays unchanged.
            super.show();
            if(getChain()!=null) {
                getChain().isShowedDialog = true;
            }
        }catch (Exception e){

        }

    }
}
