/*
 * Presents a two-button dialog whose body text is reached through getTvContent, with read-mode
 * styling applied only to the agree button. Window animations are replaced with a no-animation
 * style when a window exists. Neither button dismisses the dialog: each one only reports
 * leftButtonClick or rightButtonClick to the listener, which has to close the dialog itself.
 */
package com.lu.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.TextView;

import com.lu.autoupdate.R;
import com.lu.readmode.ReadModeResource;
import com.lu.readmode.ReadModeUtils;
import com.lu.utils.DeviceUtil;

/**
 * 共有两个按钮
 */

public class SixthTypeDialog extends Dialog {

    private TextView tvContent;
    private TextView tvBasicFunction;
    private TextView tvAgree;
    private onSixthTypeDialogClickListener onSixthTypeDialogClickListener;

    public SixthTypeDialog(Context context) {
        super(context, R.style.first_dialog_style);

        View view = View.inflate(context, R.layout.layout_dialog_sixth, null);
        this.setContentView(view,
                new ViewGroup.LayoutParams(DeviceUtil.dip2px(context, 284),
                        ViewGroup.LayoutParams.WRAP_CONTENT));
        // getWindow can return null, so the animation style is set only when a window exists.
        Window window = getWindow();
        if (null != window) {
            window.setWindowAnimations(R.style.NoAnimationDialog);
        }
        // Views are looked up on the dialog itself, which works because setContentView has already
        // run.
        tvBasicFunction = findViewById(R.id.tv_basic_function);
        tvAgree = findViewById(R.id.tv_agree);
        tvContent = findViewById(R.id.tv_content_dialog_sixth);

        ReadModeUtils.setBackgroundResource(ReadModeResource.BUTTON_BACKGROUND_10_BLUE_SELECTOR, tvAgree);
        initListener();

    }

    private void initListener() {
        tvBasicFunction.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // With no listener set, a click does nothing and the dialog stays open.
                if (onSixthTypeDialogClickListener != null) {
                    onSixthTypeDialogClickListener.leftButtonClick();
                }
            }
        });

        tvAgree.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onSixthTypeDialogClickListener != null) {
                    onSixthTypeDialogClickListener.rightButtonClick();
                }
            }
        });
    }

    public void setOnSixthTypeDialogClickListener(SixthTypeDialog.onSixthTypeDialogClickListener
                                                          onSixthTypeDialogClickListener) {
        this.onSixthTypeDialogClickListener = onSixthTypeDialogClickListener;
    }


    /**
     * Callers set the body text through this view, since the class offers no text setter.
     */
    public TextView getTvContent() {
        return tvContent;
    }

    public interface onSixthTypeDialogClickListener {
        void leftButtonClick();

        void rightButtonClick();
    }

}
