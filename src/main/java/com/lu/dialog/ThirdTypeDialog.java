/*
 * Shows a fixed-width dialog with a title, a close icon, a content text and a submit button. The
 * constructor inflates the layout, applies the current read-mode colours and text-size settings,
 * and wires both controls to call an optional callback and then dismiss. Callers pass callbacks
 * through init and texts through setData. Callbacks are read only at click time, so init may come
 * before or after show.
 */
package com.lu.dialog;

import android.app.Dialog;
import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.lu.autoupdate.R;
import com.lu.readmode.ReadModeResource;
import com.lu.readmode.ReadModeUtils;
import com.lu.textsize.TextSizeManager;
import com.lu.textsize.TextSizeUtils;
import com.lu.utils.DeviceUtil;

/**
 *  第三种类型的Dialog
 *
 */

public class ThirdTypeDialog extends Dialog {

    /**
     * These views are public, so callers may restyle them directly. A later call to updateReadMode
     * or changeTextSize overwrites colours and sizes set that way.
     */
    public LinearLayout ll_all;
    public TextView tv_title;
    public ImageView iv_close;
    public TextView tv_content;
    public TextView tv_submit;
    private View viewLayer;

    /**
     * Uses third_dialog_style; the two-argument constructor accepts another theme.
     */
    public ThirdTypeDialog(@NonNull Context context) {
        this(context, R.style.third_dialog_style);
    }

    public ThirdTypeDialog(@NonNull Context context, int style) {
        super(context, style);
        View view = View.inflate(context, R.layout.layout_dialog_third, null);
        ViewGroup.LayoutParams layoutParams = new ViewGroup.LayoutParams(DeviceUtil.dip2px(context, 284), ViewGroup.LayoutParams.WRAP_CONTENT);
        setContentView(view, layoutParams);

        ll_all = findViewById(R.id.ll_all);
        viewLayer = findViewById(R.id.viewLayer);
        tv_title = findViewById(R.id.tv_title);
        iv_close = findViewById(R.id.iv_close);
        tv_content = findViewById(R.id.tv_content);
        tv_submit = findViewById(R.id.tv_submit);

        // These run after every findViewById above, since they use the fields.
        updateReadMode();
        changeTextSize();
        initListener();
    }

    /**
     * 改变字体大小
     */
    public void changeTextSize(){
        // MIDDLE and LARGE share one size pair. The title is always four units above the content
        // and button, for example 20 and 16 for SMALL. Any other value keeps the sizes from the
        // layout.
        switch (TextSizeManager.textSizeType){
            case SMALL:
                TextSizeUtils.setTextSize_20(tv_title);
                TextSizeUtils.setTextSize_16(tv_content,tv_submit);
                break;
            case MIDDLE:
            case LARGE:
                TextSizeUtils.setTextSize_22(tv_title);
                TextSizeUtils.setTextSize_18(tv_content,tv_submit);
                break;
            case MAX:
                TextSizeUtils.setTextSize_24(tv_title);
                TextSizeUtils.setTextSize_20(tv_content,tv_submit);
                break;
        }
    }

    /**
     * 更换主题
     */
    public void updateReadMode(){
        //共同
        ReadModeUtils.setBackgroundResource(ReadModeResource.DIALOG_BACKGROUND, ll_all);
        // The overlay layer is forced visible before its read-mode background is applied.
        viewLayer.setVisibility(View.VISIBLE);
        ReadModeUtils.setBackgroundResource(ReadModeResource.READ_MODE_LAYER, viewLayer);

        ReadModeUtils.setTextColor(ReadModeResource.READ_MODE_TEXT_COLOR, tv_title);
        ReadModeUtils.setTextColor(ReadModeResource.READ_MODE_TEXT_COLOR_66, tv_content);

        //单独
        ReadModeUtils.setImageResource(iv_close, ReadModeResource.DIALOG_CLOSE);
        ReadModeUtils.setBackgroundResource(ReadModeResource.BUTTON_BACKGROUND_10_BLUE_SELECTOR, tv_submit);
    }

    /**
     * Both callbacks are null until init is called. A null callback is skipped and the dialog
     * still dismisses.
     */
    private OnClickCloseListener mCloseListener;
    private OnClickSubmitListener mSubmitListener;
    private void initListener() {
        iv_close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (mCloseListener != null) mCloseListener.onClick(view);
                dismiss();
            }
        });
        tv_submit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (mSubmitListener != null) mSubmitListener.onClick(view);
                dismiss();
            }
        });
    }

    /**
     * Replaces both callbacks at once; passing null for either keeps only the dismiss behaviour
     * for that control.
     */
    public void init(OnClickCloseListener closeListener,OnClickSubmitListener submitListener){
        this.mCloseListener = closeListener;
        this.mSubmitListener = submitListener;
    }

    /**
     * An empty or null text hides its view with GONE instead of leaving blank space. Nothing here
     * sets a view back to VISIBLE, so a later call with text updates a view that stays hidden.
     */
    public void setData(String title,String content,String submit){
        if(!TextUtils.isEmpty(title)){
            tv_title.setText(title);
        }else {
            tv_title.setVisibility(View.GONE);
        }
        if(!TextUtils.isEmpty(content)){
            tv_content.setText(content);
        }else {
            tv_content.setVisibility(View.GONE);
        }
        if(!TextUtils.isEmpty(submit)){
            tv_submit.setText(submit);
        }else {
            tv_submit.setVisibility(View.GONE);
        }
    }

    /**
     * 取消
     */
    public void cancelAlert() {
        // Dismisses only while showing, so calling it on a closed dialog does nothing.
        if (isShowing())
            dismiss();
    }

    @Override
    public void show() {
        // Any exception from Dialog.show is caught and discarded, so show then returns without
        // displaying the dialog.
        try {
            super.show();
        }catch (Exception e){

        }
    }

    public interface OnClickCloseListener {
        void onClick(View view);
    }

    public interface OnClickSubmitListener {
        void onClick(View view);
    }

}
