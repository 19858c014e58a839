/*
 * Builds a rating-prompt dialog that takes part in a DialogChain. When its turn comes, intercept
 * asks isShow whether it should appear, then either inflates and shows itself or hands control
 * straight on with chain.process(). The view is built lazily in initDialog, which binds the views,
 * applies read-mode colours and the current text size, and then wires the three buttons. The good
 * and bad buttons both record -2 through Give5StarUtils.setShowGive5DialogCount before dismissing,
 * while the later button only dismisses and leaves that count untouched.
 */
package com.lu.dialog;

import com.lu.utils.LanguageUtils;
import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.lu.autoupdate.R;
import com.lu.base.BaseApplication;
import com.lu.bean.NumberOfStartEntity;
import app.util.NetworkUtils;
import com.lu.feedback.util.Give5StarUtils;
import com.lu.readmode.ReadModeResource;
import com.lu.readmode.ReadModeUtils;
import com.lu.textsize.TextSizeManager;
import com.lu.textsize.TextSizeUtils;
import com.lu.utils.DeviceUtil;
import com.lu.utils.NumberOfStartManager;
import com.lu.utils.ViewUtils;
import com.lu.view.dialogChain.BaseDialog;
import com.lu.view.dialogChain.DialogChain;

public class ReviewDialog extends BaseDialog {

    /**
     * These public view fields stay null until initDialog runs, so updateReadMode and
     * changeTextSize must not be called before intercept has shown the dialog.
     */
    public TextView tv_content, tv_good, tv_bad, tv_later;
    public LinearLayout ll_all;
    private View viewLayer;
    private Give5StarUtils.OnClickBadListener onClickBadListener;
    /**
     * Kept as an Activity because LinkToAppstore is given this field rather than getContext().
     */
    private Activity context;

    public ReviewDialog(Activity context) {
        super(context, R.style.custom_share_dialog_style);
        this.context = context;
    }

    private void initDialog() {
        View view = View.inflate(getContext(), R.layout.layout_dialog_review, null);
        // Width is fixed at 284 dp converted to pixels for the device density, and height follows
        // the content.
        this.setContentView(view,
                new ViewGroup.LayoutParams(DeviceUtil.dip2px(getContext(), 284), ViewGroup.LayoutParams.WRAP_CONTENT));
        ll_all = view.findViewById(R.id.ll_all);
        viewLayer = view.findViewById(R.id.viewLayer);
        tv_content = view.findViewById(R.id.tv_content);
        tv_good = view.findViewById(R.id.tv_talk_good);
        tv_bad = view.findViewById(R.id.tv_talk_bad);
        tv_later = view.findViewById(R.id.tv_talk_later);
        updateReadMode();
        changeTextSize();
        initListener();
    }

    public void updateReadMode() {
        ReadModeUtils.setBackgroundResource(ReadModeResource.DIALOG_BACKGROUND, ll_all);
        ViewUtils.setVisibility(viewLayer, View.VISIBLE);
        ReadModeUtils.setBackgroundResource(ReadModeResource.READ_MODE_LAYER, viewLayer);
        ReadModeUtils.setTextColor(ReadModeResource.READ_MODE_TEXT_COLOR_66, tv_content);
        ReadModeUtils.setBackgroundResource(ReadModeResource.BUTTON_BACKGROUND_4_DEFAULT_SELECTOR, tv_later);
        ReadModeUtils.setBackgroundResource(ReadModeResource.BUTTON_BACKGROUND_10_BLUE_SELECTOR, tv_bad, tv_good);
    }

    public void changeTextSize() {
        // 更新字体大小
        switch (TextSizeManager.textSizeType) {
            case SMALL:
                TextSizeUtils.setTextSize_16(tv_content, tv_good, tv_bad, tv_later);
                break;
            // MIDDLE has no break and falls through, so it gets the same size 18 as LARGE.
            case MIDDLE:

            case LARGE:
                TextSizeUtils.setTextSize_18(tv_content, tv_good, tv_bad, tv_later);
                break;
            case MAX:
                TextSizeUtils.setTextSize_20(tv_content, tv_good, tv_bad, tv_later);
                break;
            // Any other type keeps the sizes set in the layout.
            default:
                break;
        }
    }

    public void setOnClickBadListener(Give5StarUtils.OnClickBadListener onClickBadListener) {
        this.onClickBadListener = onClickBadListener;
    }

    private void initListener() {
        tv_good.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Give5StarUtils.setShowGive5DialogCount(getContext(), -2);
                Give5StarUtils.LinkToAppstore(context);
                dismiss();
            }
        });
        tv_bad.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The listener is optional, and without one the button still records the count and
                // dismisses.
                if (onClickBadListener != null) {
                    onClickBadListener.onClick(v);
                }
                Give5StarUtils.setShowGive5DialogCount(getContext(), -2);
                dismiss();
            }
        });
        tv_later.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
    }

    @Override
    public void intercept(DialogChain chain) {
        // The super call runs first because isShow then reads getChain(), so it relies on the
        // state the base class holds by this point.
        super.intercept(chain);
        if (isShow()) {
            initDialog();
            show();
        } else {
            // When the dialog is skipped, the chain continues at once; on the shown path this
            // method does not call chain.process() itself.
            chain.process();
        }
    }

    private boolean isShow() {
        // If an earlier dialog in the chain has already set this flag, this one stays hidden, and
        // the language and network checks are not reached.
        boolean orInitDay = getChain().isShowedDialog;
        if (orInitDay) {
            return false;
        }
        boolean isChinaUser = LanguageUtils.isChinaContainsTWUser();
        if (!isChinaUser) {
            return false;
        }
        NumberOfStartEntity startEntity = NumberOfStartManager.getInstance().getStartEntity();
        // All three conditions must hold: a network connection, a start record, and
        // Give5StarUtils.isShow accepting its day number and day. The null check comes before the
        // getters, so a missing record yields false instead of an exception.
        boolean showGive5Dialog = NetworkUtils.isNetworkConnected(BaseApplication.getContext())
                && startEntity != null && Give5StarUtils.isShow(startEntity.getDayNumber(), startEntity.getDay());

        return showGive5Dialog;
    }
}
