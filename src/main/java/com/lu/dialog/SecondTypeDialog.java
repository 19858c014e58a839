/*
 * Shows up to three tappable text rows in a fixed-width dialog, with each row's text supplied by
 * setViewData and any empty text hiding its row. The constructor inflates the layout and binds the
 * views, then applies read-mode colours, the text size and the click handlers, so the dialog is
 * usable right after construction. Each row click forwards to its listener from init, if one is
 * set, and then dismisses. Listeners are read at click time, so init may be called at any point
 * before the user taps.
 */
package com.lu.dialog;

import android.app.Dialog;
import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.lu.autoupdate.R;
import com.lu.readmode.ReadModeResource;
import com.lu.readmode.ReadModeUtils;
import com.lu.textsize.TextSizeManager;
import com.lu.textsize.TextSizeUtils;
import com.lu.utils.DeviceUtil;

public class SecondTypeDialog extends Dialog {
    public TextView tv_first, tv_second, tv_third;
    private OnClickFirstListener mFirstListener;
    private OnClickSecondListener mSecondListener;
    private OnClickThirdListener mThirdListener;
    private LinearLayout ll_all;
    private View viewLayer;

    public SecondTypeDialog(Context context) {
        super(context, R.style.second_dialog_style);
        View view = View.inflate(context, R.layout.layout_dialog_second, null);
        this.setContentView(view,
                new ViewGroup.LayoutParams(DeviceUtil.dip2px(context, 284), ViewGroup.LayoutParams.WRAP_CONTENT));
        ll_all = view.findViewById(R.id.ll_all);
        viewLayer = view.findViewById(R.id.viewLayer);
        tv_first = view.findViewById(R.id.tv_first);
        tv_second = view.findViewById(R.id.tv_second);
        tv_third = view.findViewById(R.id.tv_third);
        updateReadMode();
        changeTextSize();
        initListener();
    }

    /**
     * SMALL, MIDDLE (which falls through to LARGE), LARGE and MAX all give the same size 16 to
     * every row, and only an unmatched type keeps the layout sizes.
     */
    public void changeTextSize() {
        switch (TextSizeManager.textSizeType) {
            case SMALL:
                TextSizeUtils.setTextSize_16(tv_first, tv_second, tv_third);
                break;
            case MIDDLE:

            case LARGE:
                TextSizeUtils.setTextSize_16(tv_first, tv_second, tv_third);
                break;
            case MAX:
                TextSizeUtils.setTextSize_16(tv_first, tv_second, tv_third);
                break;
            default:
                break;
        }
    }

    public void updateReadMode() {
        // 更新Dialog的阅读模式
        ReadModeUtils.setBackgroundResource(ReadModeResource.DIALOG_BACKGROUND, ll_all);
        // The overlay view is forced visible before its read-mode background is applied.
        viewLayer.setVisibility(View.VISIBLE);
        ReadModeUtils.setBackgroundResource(ReadModeResource.READ_MODE_LAYER, viewLayer);
        ReadModeUtils.setTextColor(ReadModeResource.READ_MODE_TEXT_COLOR, tv_first, tv_second, tv_third);
    }

    private void initListener() {
        tv_first.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mFirstListener != null) {
                    mFirstListener.onClick(v);
                }
                // Dismiss runs after the listener, so the listener still sees the dialog showing.
                dismiss();
            }
        });
        tv_second.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mSecondListener != null) {
                    mSecondListener.onClick(v);
                }
                dismiss();
            }
        });
        tv_third.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mThirdListener != null) {
                    mThirdListener.onClick(v);
                }
                dismiss();
            }
        });
    }

    /**
     * A null or empty string hides that row with GONE, so the remaining rows close up. For
     * example, ("A", "", "C") leaves two rows. A row hidden here is not made visible again by a
     * later call with text.
     */
    public void setViewData(String firstText, String secondText, String thirdText) {
        if (!TextUtils.isEmpty(firstText))
            tv_first.setText(firstText);
        else
            tv_first.setVisibility(View.GONE);
        if (!TextUtils.isEmpty(secondText))
            tv_second.setText(secondText);
        else
            tv_second.setVisibility(View.GONE);
        if (!TextUtils.isEmpty(thirdText))
            tv_third.setText(thirdText);
        else
            tv_third.setVisibility(View.GONE);
    }

    /**
     * Any argument may be null, and that row then only dismisses the dialog.
     */
    public void init(OnClickFirstListener listener, OnClickSecondListener onClickSecondListener,
                     OnClickThirdListener onClickThirdListener) {
        mFirstListener = listener;
        mSecondListener = onClickSecondListener;
        mThirdListener = onClickThirdListener;
    }

    /**
     * Dismisses only while the dialog is showing, so callers can call it without checking first.
     */
    public void cancelAlert() {
        if (isShowing())
            this.dismiss();
    }

    public interface OnClickFirstListener {
        void onClick(View v);
    }

    public interface OnClickSecondListener {
        void onClick(View v);
    }

    public interface OnClickThirdListener {
        void onClick(View v);
    }

}
