/*
 * Shows a full-screen loading dialog whose label size follows TextSizeManager. showLoading and
 * dismissLoading act only when the showing state needs to change. The back key and the optional
 * iv_back button both post true on the KEYCODE_BACK LiveEventBus channel, so listeners elsewhere
 * can react.
 */
package com.lu.ashionweather.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.jeremyliao.liveeventbus.LiveEventBus;
import com.lu.ashionweather.AppConstant;
import com.lu.ashionweather.R;
import com.lu.textsize.TextSizeManager;
import com.lu.textsize.TextSizeUtils;

public class CustomLoadingDialog extends Dialog {
    /**
     * Read only in show, so it must be set before showing for iv_back to appear.
     */
    private boolean isCanBack;
    private View iv_back;
    private boolean interceptKeyBack;

    public CustomLoadingDialog(Context context) {
        super(context, R.style.custom_loading_dialog_style);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ViewGroup viewGroup = (ViewGroup) View.inflate(getContext(), R.layout.layout_custom_loading, null);
        setContentView(viewGroup, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
    }

    private void changeTextSize() {
        // SMALL and MIDDLE use 14, LARGE 16 and MAX 18. The label is looked up again on each call.
        switch (TextSizeManager.textSizeType) {
            case SMALL:
            case MIDDLE:
                TextView tv_loading = findViewById(R.id.tv_loading);
                TextSizeUtils.setTextSize_14(tv_loading);
                break;
            case LARGE:
                tv_loading = findViewById(R.id.tv_loading);
                TextSizeUtils.setTextSize_16(tv_loading);
                break;
            case MAX:
                tv_loading = findViewById(R.id.tv_loading);
                TextSizeUtils.setTextSize_18(tv_loading);
                break;
        }
    }

    public void showLoading() {
        // Size is applied on every call, even when the dialog is already showing.
        changeTextSize();
        if (!isShowing()) {
            setCanceledOnTouchOutside(false);
            show();
        }
    }

    public void dismissLoading() {
        if (isShowing()) {
            dismiss();
        }
    }

    public void setCanBack(boolean isCan) {
        this.isCanBack = isCan;
    }

    public void setInterceptKeyBack(boolean interceptKeyBack) {
        this.interceptKeyBack = interceptKeyBack;
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back is never passed to the base class. The event is posted, and the return value is
        // simply interceptKeyBack.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            LiveEventBus.get(AppConstant.Constant.KEYCODE_BACK).post(true);
            return this.interceptKeyBack;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void show() {
        super.show();
        // iv_back is found once and cached. Its click dismisses first and then posts the same back
        // event.
        if (isCanBack) {
            if (null == iv_back) {
                iv_back = findViewById(R.id.iv_back);
            }
            iv_back.setOnClickListener(v -> {
                dismiss();
                LiveEventBus.get(AppConstant.Constant.KEYCODE_BACK).post(true);
            });
            iv_back.setVisibility(View.VISIBLE);
        }
    }
}
