/*
 * Shows an update prompt whose title and text come from setTitle and setUpdateContent. They are
 * copied into the layout only in onCreate, so they must be set before the dialog is first shown.
 * The update button only reports onUpdate and leaves the dialog open. The close button dismisses
 * first and then reports onCancel. The listener is optional, and a null one is skipped.
 */
package com.lu.autoupdate.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.TextView;

import com.lu.autoupdate.R;

/**
 * Asks whether to update now: the update button calls onUpdate, the close button calls onCancel
 * and dismisses.
 */
public class AppUpdateDialog extends Dialog {
    private CharSequence title;
    private CharSequence updateContent;
    private UpdateListener updateListener;

    public interface UpdateListener {
        void onUpdate();

        void onCancel();
    }

    public AppUpdateDialog(Context context) {
        super(context, R.style.dialog_style_appUpdate);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // This has to run before setContentView, because Android refuses window features once
        // content has been added.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.dialog_app_update);
        ((TextView) findViewById(R.id.tv_title)).setText(title);
        ((TextView) findViewById(R.id.dialog_update_txt)).setText(updateContent);
        findViewById(R.id.btn_update).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (updateListener != null) {
                    updateListener.onUpdate();
                }
            }
        });
        findViewById(R.id.btn_close).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
                if (updateListener != null) {
                    updateListener.onCancel();
                }
            }
        });
    }

    /**
     * Only stores the text for onCreate. Super is not called, so the window's own title stays
     * unset, and a change made after creation does not reach tv_title.
     */
    @Override
    public void setTitle(CharSequence title) {
        this.title = title;
    }

    public void setUpdateContent(CharSequence updateContent) {
        this.updateContent = updateContent;
    }

    public void setOnUpdateListener(UpdateListener updateListener) {
        this.updateListener = updateListener;
    }
}
