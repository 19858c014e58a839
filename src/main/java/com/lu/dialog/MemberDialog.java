/*
 * Shows a fixed-width prompt with a title, a message, a submit button and a cancel button, and
 * builds its views lazily on the first setData call. That call inflates the layout, applies
 * read-mode colors and the current text size, and wires both buttons. Each button runs its
 * optional callback and then dismisses the dialog. Every dismissal, whether from a button,
 * cancelAlert or elsewhere, calls process() on the chain inherited from BaseDialog when one is
 * set, so the dialog can act as one step in a sequence.
 */
package com.lu.dialog;

import android.content.Context;
import android.content.DialogInterface;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.lu.autoupdate.R;
import com.lu.readmode.ReadModeResource;
import com.lu.readmode.ReadModeUtils;
import com.lu.textsize.TextSizeManager;
import com.lu.textsize.TextSizeUtils;
import com.lu.utils.DeviceUtil;
import com.lu.view.dialogChain.BaseDialog;

public class MemberDialog extends BaseDialog {

    public LinearLayout ll_all;
    public TextView tv_title, tv_cancel, tv_submit;
    public TextView tv_content;
    public View viewLayer;
    /**
     * Looked up in initView but given no styling or listener in this class.
     */
    protected ImageView ivCloes;
    protected ImageView ivContent;
    protected Context mContext;
    private OnClickSubmitListener mSubmitListener;
    private OnClickCancelListener mCancelListener;
    /**
     * The three span parts below keep the last arguments passed to setContentSpannedString;
     * nothing else here reads them.
     */
    private String firstString;
    private String keyString;
    private String secondString;
    public MemberDialog(Context context) {
        this(context, R.style.member_dialog_style);
    }

    public MemberDialog(Context context, int resId) {
        super(context, resId);
        this.mContext = context;
        // The dismiss listener is the single place the chain advances, so any way of closing the
        // dialog moves it on.
        this.setOnDismissListener(new OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
                if(getChain() != null) {
                    getChain().process();
                }
            }
        });
    }

    protected void initView(){

        // Width is fixed at 284 dp, converted to pixels, and height wraps the content; the layout
        // supplies every id looked up below.
        setContentView((ViewGroup)View.inflate(mContext, R.layout.layout_dialog_member, null),
                new ViewGroup.LayoutParams(DeviceUtil.dip2px(mContext, 284), ViewGroup.LayoutParams.WRAP_CONTENT));

        ll_all = (LinearLayout) findViewById(R.id.ll_all);
        viewLayer = findViewById(R.id.viewLayer);
        tv_title = (TextView) findViewById(R.id.tv_title);
        tv_content = (TextView) findViewById(R.id.tv_content);
        ivContent = (ImageView) findViewById(R.id.iv_content);
        tv_submit = (TextView) findViewById(R.id.tv_submit);
        tv_cancel = (TextView) findViewById(R.id.tv_cancel);
        ivCloes = (ImageView) findViewById(R.id.iv_close);

        // Styling must follow the lookups, because both methods dereference the view fields and
        // would throw on null.
        updateReadMode();
        changeTextSize();
        initListener();
    }

    /**
     * Each size type moves all three levels by 2 sp, e.g. SMALL gives 20/16/12 and MAX gives
     * 24/20/16; MIDDLE and LARGE share one set, and any other value leaves sizes untouched. The
     * method needs initView to have run first.
     */
    public void changeTextSize(){
        switch (TextSizeManager.textSizeType) {
            case SMALL:
                TextSizeUtils.setTextSize_20(tv_title);
                TextSizeUtils.setTextSize_16(tv_content, tv_submit);
                TextSizeUtils.setTextSize_12(tv_cancel);
                break;

            case MIDDLE:
            case LARGE:
                TextSizeUtils.setTextSize_22(tv_title);
                TextSizeUtils.setTextSize_18(tv_content, tv_submit);
                TextSizeUtils.setTextSize_14(tv_cancel);
                break;

            case MAX:
                TextSizeUtils.setTextSize_24(tv_title);
                TextSizeUtils.setTextSize_20(tv_content, tv_submit);
                TextSizeUtils.setTextSize_16(tv_cancel);
                break;
        }
    }

    public void updateReadMode() {
        ReadModeUtils.setBackgroundResource(ReadModeResource.DIALOG_BACKGROUND, ll_all);
        // The overlay layer is forced visible before it gets its read-mode background.
        viewLayer.setVisibility(View.VISIBLE);
        ReadModeUtils.setBackgroundResource(ReadModeResource.READ_MODE_LAYER, viewLayer);
        ReadModeUtils.setTextColor(ReadModeResource.READ_MODE_TEXT_COLOR, tv_title);
        ReadModeUtils.setTextColor(ReadModeResource.READ_MODE_TEXT_COLOR_66, tv_content);
        ReadModeUtils.setTextColor(ReadModeResource.READ_MODE_TEXT_COLOR_AA, tv_cancel);
        ReadModeUtils.setBackgroundResource(ReadModeResource.BUTTON_BACKGROUND_10_BLUE_SELECTOR, tv_submit);
    }



    private void initListener(){
        tv_cancel.setOnClickListener(
                new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (mCancelListener != null) {
                            mCancelListener.onClick(v);
                        }
                        // Dismiss runs after the callback, so the callback sees the dialog still
                        // open and the chain advances afterwards.
                        dismiss();
                    }
                }
        );
        tv_submit.setOnClickListener(
                new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (mSubmitListener != null) {
                            mSubmitListener.onClick(v);
                        }
                        dismiss();
                    }
                }
        );
    }

    /**
     * @param cancelListener 取消监听
     * @param submitListener 确定监听
     */
    public void init(OnClickCancelListener cancelListener, OnClickSubmitListener submitListener) {
        this.mCancelListener = cancelListener;
        this.mSubmitListener = submitListener;
    }

    /**
     * The first call builds the views, so it must come before show, changeTextSize, updateReadMode
     * or setContentSpannedString. An empty title, button name or member hides its view with GONE,
     * and nothing here sets it visible again, so a later call with text leaves it hidden. Empty
     * content keeps whatever text the layout already holds.
     */
    public void setData(String title, String content, String btnName, String member) {

        if (ll_all == null) {
            initView();
        }

        if (!TextUtils.isEmpty(title)) {
            tv_title.setText(title);
        } else {
            tv_title.setVisibility(View.GONE);
        }

        if (!TextUtils.isEmpty(content)) {
            tv_content.setText(content);
        }

        if (!TextUtils.isEmpty(btnName)) {
            tv_submit.setText(btnName);
        } else {
            tv_submit.setVisibility(View.GONE);
        }

        if (!TextUtils.isEmpty(member)) {
            tv_cancel.setText(member);
        } else {
            tv_cancel.setVisibility(View.GONE);
        }
    }

    /**
     * Writes into tv_content, so setData must have built the views first. The three parts and a
     * color key go to ReadModeUtils, which fills the content view.
     */
    public void setContentSpannedString(String firstString, String keyString, String secondString) {
        this.firstString = firstString;
        this.keyString = keyString;
        this.secondString = secondString;

        ReadModeUtils.setContentSpanned(tv_content, firstString, keyString, secondString, ReadModeResource.MEMBER_TEXT_COLOR_STRING);
    }



    /**
     * Dismisses only while showing, so a hidden dialog does not trigger the chain through this
     * call.
     */
    public void cancelAlert() {
        if (isShowing()) {
            dismiss();
        }
    }

    public interface OnClickSubmitListener {
        void onClick(View v);
    }

    public interface OnClickCancelListener {
        void onClick(View v);
    }

}
