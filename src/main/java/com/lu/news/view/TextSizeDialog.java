/*
 * Builds a dialog pinned to the bottom of the screen at full width around a ModifyTextSizeView,
 * and passes each text-size model change on to a listener that callers set. All inflation, window
 * setup and colouring happen in the constructor, so show() only has to display the dialog. The
 * colours follow ReadModeManager.readMode, and updateDayAndNight is public so callers can recolour
 * the dialog after the mode changes.
 */
package com.lu.news.view;

import android.app.Activity;
import android.app.Dialog;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import com.lu.news.R;
import com.lu.readmode.ReadModeManager;
import com.lu.readmode.ReadModeUtils;

public class TextSizeDialog {
    private Activity context;

    private ModifyTextSizeView.OnTextSizeChangeListener onTextSizeChangListener;
    private View viewDialog;
    private ModifyTextSizeView modifyTextSizeView;
    private Dialog dialog;
    private View textSizeLayout;
    private TextView cancel,tv_set_text_title;

    public TextSizeDialog(Activity context){
        this.context=context;

        initView();
    }

    private void initView() {
        // R.style.DialogStyle is used both as the dialog theme here and as the window animation
        // style further down.
        dialog=new Dialog(context, R.style.DialogStyle);
        // Outside taps do not close the dialog, so it closes only through the button wired in
        // initListener or a call to dismiss().
        dialog.setCanceledOnTouchOutside(false);
        // The view is inflated with a null root, so the root's layout params are dropped; the
        // window attributes set below decide the width and height instead.
        viewDialog=LayoutInflater.from(context).inflate(R.layout.dialog_textsize_layout,null);
        cancel=(TextView)viewDialog.findViewById(R.id.tv_cancel);
        // The view with id tv_cancel shows the R.string.ok text, and tapping it only dismisses the
        // dialog.
        cancel.setText(R.string.ok);
        textSizeLayout=viewDialog.findViewById(R.id.il_textsize);
        modifyTextSizeView=(ModifyTextSizeView)viewDialog.findViewById(R.id.modify_text_size);
        // The initial model is set before initListener attaches the forwarding listener, so any
        // notification it triggers cannot reach onTextSizeChangListener.
        modifyTextSizeView.setCurrentModel("middle");
        tv_set_text_title=(TextView)viewDialog.findViewById(R.id.tv_set_text_title);

        Window dialogWindow = dialog.getWindow();
        dialogWindow.setWindowAnimations(R.style.DialogStyle);
        dialogWindow.setGravity(Gravity.BOTTOM);
        // Clears the decor view's default padding so that the MATCH_PARENT width set below reaches
        // the screen edges.
        dialogWindow.getDecorView().setPadding(0, 0, 0, 0);
        WindowManager.LayoutParams lp = dialogWindow.getAttributes();
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
        dialogWindow.setAttributes(lp);
        dialog.setContentView(viewDialog);

        // This must run after all the view lookups above, because updateDayAndNight reads
        // viewDialog, textSizeLayout, tv_set_text_title and cancel.
        updateDayAndNight();
        initListener();
    }

    private void initListener(){
        cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        modifyTextSizeView.setOnTextSizeChangListener(new ModifyTextSizeView.OnTextSizeChangeListener() {
            @Override
            public void onTextSizeChanged(String model) {
                // The listener is read each time an event arrives, so it can be set or replaced at
                // any time, and events are dropped while it is null.
                if(onTextSizeChangListener!=null){
                    onTextSizeChangListener.onTextSizeChanged(model);
                }
            }
        });
    }

    public void setOnTextSizeChangListener(ModifyTextSizeView.OnTextSizeChangeListener onTextSizeChangListener) {
        this.onTextSizeChangListener = onTextSizeChangListener;
    }

    public void show(){
        // Any Exception from dialog.show() is caught and ignored, so show() never passes one on to
        // the caller.
        try{
            if(dialog!=null && !dialog.isShowing()){
                dialog.show();
            }
        }catch(Exception e){

        }
    }

    public void dismiss(){
        if(dialog!=null && dialog.isShowing()){
            dialog.dismiss();
        }
    }

    public void updateDayAndNight(){
        // These views are looked up again on every call; they get the panel background for each
        // mode.
        View[] views = {viewDialog.findViewById(R.id.llyAll),textSizeLayout,viewDialog.findViewById(R.id.llyFontSet)};
        // Every mode other than NIGHT takes the day colours in the default branch.
        switch (ReadModeManager.readMode){
            case NIGHT:
                ReadModeUtils.setBackgroundResource(R.color.color_4a4a4a,views);
                ReadModeUtils.setTextColor(R.color.color_e0e0e0,tv_set_text_title,cancel);
                ReadModeUtils.setTextColor(R.color.color_707070,cancel);
                cancel.setBackgroundResource(R.color.color_303030);
                // viewLayerSetFont is visible only at night and is set to GONE in the default
                // branch.
                viewDialog.findViewById(R.id.viewLayerSetFont).setVisibility(View.VISIBLE);
                break;
            default:
                ReadModeUtils.setBackgroundResource(R.color.color_f4f5f6,views);
                ReadModeUtils.setBackgroundResource(R.color.color_ffffff,cancel);
                ReadModeUtils.setTextColor(R.color.color_333333,cancel);
                ReadModeUtils.setTextColor(R.color.color_666666,tv_set_text_title);
                viewDialog.findViewById(R.id.viewLayerSetFont).setVisibility(View.GONE);
                break;
        }
    }
}
