/*
 * Dialog that shows update download progress and closes the host activity when the download
 * reaches 100%. In forced mode it cannot be cancelled and it clears UpdateManager state on
 * completion. The context must be an Activity, because updateProgress casts it to post work to the
 * UI thread and to finish the activity.
 */
package com.lu.autoupdate.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.Window;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.lu.autoupdate.R;
import com.lu.autoupdate.manager.UpdateManager;

public class ForceUpdateDialog extends Dialog {
    private Context context;
    private ProgressBar downloadProgress;
    private TextView downloadFilePercent;
    private boolean isForceUpdate;
    private void setForceUpdate(boolean what){
        isForceUpdate = what;
    }
    /**
     * Without a flag the dialog is treated as a forced update.
     */
    public ForceUpdateDialog(Context context) {
        super(context);
        this.context = context;
        isForceUpdate = true;
    }

    public ForceUpdateDialog(Context context, boolean isForceUpdate) {
        super(context);
        this.context = context;
        this.isForceUpdate = isForceUpdate;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.force_update_dialog);
        // updateProgress uses these views, so the dialog must be shown before progress arrives.
        downloadFilePercent = findViewById(R.id.downloadFilePercent);
        downloadProgress = findViewById(R.id.downloadProgress);
        // Only a forced update blocks cancelling; otherwise back can dismiss the dialog.
        if (isForceUpdate){
            setCancelable(false);
        }
    }

    /**
     * Progress is a percentage, so 45 sets the bar to 45 and the label to "45%". The update runs
     * on the activity's UI thread.
     */
    public void updateProgress(final int progress) {
        ((Activity) context).runOnUiThread(new Runnable() {
            @Override
            public void run() {
                downloadProgress.setProgress(progress);
                downloadFilePercent.setText(progress + "%");
                // Only exactly 100 finishes the activity.
                if (progress == 100) {
                    if (isForceUpdate) {
                        UpdateManager.clearVariable();
                    }
                    ((Activity) context).finish();
                }
            }
        });
    }
    @Override
    public void show() {
        // Any exception thrown while showing is swallowed, and the caller continues without a
        // visible dialog.
        try {
            super.show();
        }catch (Exception e){

        }
    }
}
