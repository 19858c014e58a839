/*
 * Builds a fixed-width dialog with a watch-video button, a close button and an optional close
 * icon, styled once for read mode and text size during construction. Callers supply texts and
 * callbacks through setViewAndListener before showing. The flag isExecutionDroupOut lets the
 * dismiss listener tell a button-driven dismissal from any other kind. Each button clears the flag
 * before it calls dismiss; the listener then skips that one dismissal and sets the flag back, and
 * show() also resets it. Only dismissals that no button started reach
 * onCloseThis.closeThis(false), and only while isResponseOnDismissListener is true.
 */
package com.lu.dialog;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.lu.autoupdate.R;
import com.lu.readmode.ReadModeResource;
import com.lu.readmode.ReadModeUtils;
import com.lu.textsize.TextSizeManager;
import com.lu.textsize.TextSizeUtils;
import com.lu.utils.DeviceUtil;
import com.lu.utils.ViewUtils;

/**
 * 强制观看视频的弹窗
 * 主要是播放视频前，需要监听isResponseOnDismissListener看是否是播放视频后返回，还是直接点击关闭弹窗
 */
public class FifthTypeDialog extends Dialog {
    /**
     * True means the next dismissal did not come from a button. The three click handlers set it
     * false, and the dismiss listener or show() restores it to true.
     */
    private boolean isExecutionDroupOut = true;
    /**
     * 点关闭是否激发，点观看视频不激发
     */
    private boolean isResponseOnDismissListener = true;
    private final RelativeLayout rlv_out;
    private final View viewLayer;
    private final TextView tvTitle;
    private final TextView tvTitleEnd;
    private final TextView tvContent;
    private final TextView tvWatch;
    private final TextView tvClose;
    /**
     * 点击按钮后弹窗是否自动消失
     */
    private boolean autoVanish;

    /**
     * Callbacks stay null until set, and each use checks for null, so a click with no callback
     * still dismisses while autoVanish is true.
     */
    private onWatchVideo onWatchVideo;
    private onCloseThis onCloseThis;
    private ImageView ivClose;
    private onIvClose onIvClose;

    public interface onWatchVideo {
        //观看视频
        void watchVideo();
    }

    public interface onCloseThis {
        /**
         * @param isClose isClose==false是弹窗消失后回调,==true是点击关闭
         */
        void closeThis(boolean isClose);
    }

    public interface onIvClose {
        void onIvClose();
    }

    public FifthTypeDialog(Context context) {
        this(context, R.style.fifth_dialog_style);
    }

    public FifthTypeDialog(Context context, int theme) {
        super(context, theme);
        ViewGroup parent = (ViewGroup) View.inflate(context, R.layout.layout_dialog_fifth, null);
        // Width is fixed at 284 dp converted to pixels for this context; height follows the
        // content.
        setContentView(parent, new ViewGroup.LayoutParams(DeviceUtil.dip2px(context, 284), ViewGroup.LayoutParams.WRAP_CONTENT));
        rlv_out = findViewById(R.id.rlv_out_dialogFifth);
        viewLayer = findViewById(R.id.viewLayer_dialogFifth);
        tvTitle = findViewById(R.id.tv_title_dialogFifth);
        tvTitleEnd = findViewById(R.id.tv_titleEnd_dialogFifth);
        tvContent = findViewById(R.id.tv_content_dialogFifth);

        tvWatch = findViewById(R.id.tv_watch_dialogFifth);
        tvClose = findViewById(R.id.tv_closeAd_dialogFifth);
        ivClose = findViewById(R.id.iv_close);

        //初始化点击观看视频和关闭弹窗是自动消失，若是点击后不想自动消失，调用FifthTypeDialog#setAutoVanish
        autoVanish = true;
        // Styling runs only here, so a later change of read mode or text size does not restyle a
        // dialog already built.
        updateReadMode();
        changeTextSize();
        initListener();
    }

    /**
     * Each view gets a ReadModeResource key rather than a fixed color, and ReadModeUtils picks the
     * actual resource; viewLayer is forced visible before it gets the layer background.
     */
    private void updateReadMode() {
        ReadModeUtils.setBackgroundResource(ReadModeResource.DIALOG_BACKGROUND, rlv_out);
        ViewUtils.setVisibility(viewLayer, View.VISIBLE);
        ReadModeUtils.setBackgroundResource(ReadModeResource.READ_MODE_LAYER, viewLayer);
        ReadModeUtils.setTextColor(ReadModeResource.READ_MODE_TEXT_COLOR, tvTitle);
        ReadModeUtils.setTextColor(ReadModeResource.READ_MODE_TEXT_COLOR_66, tvContent);
        ReadModeUtils.setTextColor(ReadModeResource.READ_MODE_TEXT_COLOR_99, tvTitleEnd);
        ReadModeUtils.setBackgroundResource(ReadModeResource.BUTTON_BACKGROUND_4_DEFAULT_SELECTOR, tvClose);
        ReadModeUtils.setBackgroundResource(ReadModeResource.BUTTON_BACKGROUND_10_BLUE_SELECTOR, tvWatch);
    }

    private void changeTextSize() {
        // LARGE and MIDDLE share one branch. SMALL gives the title 20, the body and buttons 16 and
        // the title tail 10, and each step up adds 2 to all three, so MAX gives 24, 20 and 14.
        switch (TextSizeManager.textSizeType) {
            case SMALL:
                TextSizeUtils.setTextSize_20(tvTitle);
                TextSizeUtils.setTextSize_16(tvContent, tvWatch, tvClose);
                TextSizeUtils.setTextSize_10(tvTitleEnd);
                break;
            case LARGE:
            case MIDDLE:
                TextSizeUtils.setTextSize_22(tvTitle);
                TextSizeUtils.setTextSize_18(tvContent, tvWatch, tvClose);
                TextSizeUtils.setTextSize_12(tvTitleEnd);
                break;
            case MAX:
                TextSizeUtils.setTextSize_24(tvTitle);
                TextSizeUtils.setTextSize_20(tvContent, tvWatch, tvClose);
                TextSizeUtils.setTextSize_14(tvTitleEnd);
                break;
        }
    }

    private void initListener() {
        tvWatch.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The flag is cleared before the callback and dismiss, so the dismiss listener
                // treats this closing as already reported and does not also send closeThis(false).
                isExecutionDroupOut = false;
                if (onWatchVideo != null) {
                    onWatchVideo.watchVideo();
                }
                // With autoVanish false the dialog stays open and the flag stays false, so the
                // next dismissal of any kind is skipped once by the listener.
                if (autoVanish) {
                    dismiss();
                }

            }
        });
        tvClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                isExecutionDroupOut = false;
                if (onCloseThis != null) {
                    // True marks an explicit close click; with autoVanish on, one such closing
                    // yields closeThis(true) from here and no closeThis(false) from the dismiss
                    // listener.
                    onCloseThis.closeThis(true);
                }
                if (autoVanish) {
                    dismiss();
                }
            }
        });
        // Runs on every dismissal, including the back key, an outside touch and dismiss or cancel
        // calls from code.
        setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
                // The flag is still true here only when no button started this dismissal, so it
                // reports a passive close; otherwise the else branch resets the flag.
                if (isExecutionDroupOut) { //执行了dismiss
                    if (isResponseOnDismissListener) {
                        if (onCloseThis != null) {
                            onCloseThis.closeThis(false);
                        }
                    }
                } else {
                    // Restores the default so the next dismissal that bypasses the buttons is
                    // reported again.
                    isExecutionDroupOut = true;
                }
            }
        });

        // The icon becomes visible only through setIvCloseShow and reports through onIvClose, not
        // onCloseThis.
        ivClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                isExecutionDroupOut = false;
                if (onIvClose != null) {
                    onIvClose.onIvClose();
                }
                if (autoVanish) {
                    dismiss();
                }
            }
        });
    }

    @Override
    public void show() {
        // Sets the flag before showing so each showing starts with passive dismissals reported.
        isExecutionDroupOut = true;
        super.show();
    }

    /**
     * Stores both callbacks and sets all five texts; callbacks given here replace earlier ones,
     * and a null callback leaves its button with dismissal only.
     */
    public void setViewAndListener(String title,
                                   String titleEnd,
                                   String content,
                                   String watchStr,
                                   String cancelStr,
                                   onWatchVideo watchListener,
                                   onCloseThis cancelListener) {
        onWatchVideo = watchListener;
        onCloseThis = cancelListener;
        tvTitle.setText(title);
        tvTitleEnd.setText(titleEnd);
        tvContent.setText(content);
        tvWatch.setText(watchStr);
        tvClose.setText(cancelStr);
    }

    /**
     * 设置点击按钮后弹窗是否自动消失
     *
     * @param autoVanish (默认为true，自动消失)
     */
    public void setAutoVanish(boolean autoVanish) {
        this.autoVanish = autoVanish;
    }

    /**
     * 隐藏标题和标题尾部文字
     */
    public void hideTitle() {
        if (tvTitle != null) {
            tvTitle.setVisibility(View.GONE);
        }
        if (tvTitleEnd != null) {
            tvTitleEnd.setVisibility(View.GONE);
        }
    }

    /**
     * False stops the dismiss listener from sending closeThis(false); the button-driven callbacks
     * are unaffected.
     */
    public void setIsResponseOnDismissListener(boolean isResponseOnDismissListener) {
        this.isResponseOnDismissListener = isResponseOnDismissListener;
    }

    /**
     * resId must name a drawable, and it replaces the read-mode selector applied at construction.
     */
    public void setTvCloseBackground(int resId) {
        if (tvClose != null) {
            tvClose.setBackground(ContextCompat.getDrawable(getContext(), resId));
        }
    }

    /**
     * 显示关闭图标，并将窗口背景设为透明
     */
    public void setIvCloseShow(onIvClose onIvClose) {
        // Both the icon view and a callback are required; if either is null the method returns
        // without changing anything.
        if (ivClose == null || onIvClose == null) return;
        this.onIvClose = onIvClose;
        ivClose.setVisibility(View.VISIBLE);
        getWindow().setBackgroundDrawableResource(R.color.color_ffffff_00);
    }

    /**
     * 有时候是没有关闭按钮的
     */
    public void hidetvCloesView() {
        if (tvClose != null) {
            // The cast requires tvWatch to sit directly in a RelativeLayout; the 32 dp margin is
            // written into its existing params object.
            tvClose.setVisibility(View.GONE);
            ((RelativeLayout.LayoutParams) tvWatch.getLayoutParams()).bottomMargin = DeviceUtil.dip2px(32);
        }
    }
}
