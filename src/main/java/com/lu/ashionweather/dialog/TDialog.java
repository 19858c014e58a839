/*
 * A Dialog subclass with a title, a content line and two stacked text buttons, set up through
 * chained with... calls before it is shown. The setters mostly just store strings, text sizes and
 * the listener in fields. onCreate, which the platform runs when the dialog is first created,
 * inflates the layout, copies those fields into the views, wires the buttons and applies read-mode
 * colors. The only changes made after creation that reach the screen are the texts written by
 * withContent(String, int) and withTopBtn(String, int), which also update a view that already
 * exists.
 */
package com.lu.ashionweather.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.lu.ashionweather.MyApplication;
import com.lu.ashionweather.R;
import com.lu.readmode.ReadModeResource;
import com.lu.readmode.ReadModeUtils;
import com.lu.utils.DeviceUtil;

public class TDialog extends Dialog {

    /**
     * Each text defaults to empty, so any part that is never set shows as blank.
     */
    private String titleStr = "";
    private String contentStr = "";
    private String topStr = "";
    private String bottomStr = "";

    /**
     * A size of zero keeps the size from the layout. Non-zero values are passed to
     * TextView.setTextSize(float), which takes sp.
     */
    private int titleTextSize;
    private int contentTextSize;
    private int topTextSize;
    private int bottomTextSize;

    private LinearLayout llAll;
    private View viewLayer;
    private TextView titleView;
    private TextView contentView;
    private TextView topButton;
    private TextView bottomButton;
    private ClickListener clickListener;

    public TDialog(Context context, int themeResId) {
        super(context, themeResId);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ViewGroup contentGroupView = (ViewGroup) View.inflate(getContext(), R.layout.dialog_top_bottom, null);
        // The width is fixed at 284 dp, converted with the application context, and the height
        // wraps the content.
        setContentView(contentGroupView, new ViewGroup.LayoutParams(DeviceUtil.dip2px(MyApplication.getContext(),
                284.0F), ViewGroup.LayoutParams.WRAP_CONTENT));

        llAll = (LinearLayout) findViewById(R.id.ll_all);
        viewLayer = findViewById(R.id.viewLayer);
        titleView = (TextView) findViewById(R.id.titleTv);
        contentView = (TextView) findViewById(R.id.contentTv);
        topButton = (TextView) findViewById(R.id.topTv);
        bottomButton = (TextView) findViewById(R.id.bottomTv);

        titleView.setText(titleStr);
        contentView.setText(contentStr);
        topButton.setText(topStr);
        bottomButton.setText(bottomStr);


        // Each stored size is applied only when it is non-zero, so the sizes from the layout stay
        // as the default.
        if (titleTextSize != 0) {
            titleView.setTextSize(titleTextSize);
        }
        if (contentTextSize != 0) {
            contentView.setTextSize(contentTextSize);
        }
        if (topTextSize != 0) {
            topButton.setTextSize(topTextSize);
        }
        if (bottomTextSize != 0) {
            bottomButton.setTextSize(bottomTextSize);
        }

        // The buttons never dismiss the dialog themselves; the listener decides what happens. With
        // no listener, taps do nothing.
        topButton.setOnClickListener(v -> {
            if (clickListener != null) {
                clickListener.topBtnClick();
            }
        });
        bottomButton.setOnClickListener(v -> {
            if (clickListener != null) {
                clickListener.bottomBtnClick();
            }
        });

        updateReadMode();
    }


    /**
     * Public so callers can reapply colors after read mode changes. The views are assigned in
     * onCreate, so call it only after the dialog has been created. The top button gets no color
     * here and keeps the color from the layout.
     */
    public void updateReadMode() {
        ReadModeUtils.setBackgroundResource(ReadModeResource.DIALOG_BACKGROUND, llAll);
        viewLayer.setVisibility(View.VISIBLE);
        ReadModeUtils.setBackgroundResource(ReadModeResource.READ_MODE_LAYER, viewLayer);
        ReadModeUtils.setTextColor(ReadModeResource.READ_MODE_TEXT_COLOR, titleView);
        ReadModeUtils.setTextColor(ReadModeResource.READ_MODE_TEXT_COLOR_66, contentView);

        ReadModeUtils.setTextColor(ReadModeResource.READ_MODE_TEXT_COLOR_AA, bottomButton);

    }

    /**
     * Returns this for chaining, for example new TDialog(ctx,
     * theme).withTitle(t).withClickListener(l) followed by show().
     */
    public TDialog withTitle(String title) {
        this.titleStr = title;
        return this;
    }

    public TDialog withTitle(String title, int textSize) {
        this.titleStr = title;
        this.titleTextSize = textSize;
        return this;
    }


    public TDialog withContent(String content) {
        this.contentStr = content;
        return this;
    }

    /**
     * Besides storing the values, this writes the text into contentView once it exists. The new
     * size is still applied only in onCreate.
     */
    public TDialog withContent(String content, int textSize) {
        this.contentStr = content;

        this.contentTextSize = textSize;
        if (contentView != null) {
            contentView.setText(content);
        }
        return this;
    }


    public TDialog withTopBtn(String topBtn) {
        this.topStr = topBtn;
        return this;
    }

    /**
     * Like withContent(String, int), this updates the existing button's text but not its size.
     */
    public TDialog withTopBtn(String topBtn, int textSize) {
        this.topStr = topBtn;

        this.topTextSize = textSize;
        if (topButton != null) {
            topButton.setText(topBtn);
        }
        return this;
    }


    public TDialog withBottom(String bottomBtn) {
        this.bottomStr = bottomBtn;

        return this;
    }

    /**
     * Stores the values only. A dialog that already exists keeps its old bottom text.
     */
    public TDialog withBottom(String bottomBtn, int textSize) {
        this.bottomStr = bottomBtn;

        this.bottomTextSize = textSize;
        return this;
    }


    /**
     * topBtnClick and bottomBtnClick are called from the matching button clicks in onCreate.
     */
    public interface ClickListener {
        void topBtnClick();

        void bottomBtnClick();
    }


    public TDialog withClickListener(ClickListener listener) {
        this.clickListener = listener;
        return this;
    }

}
