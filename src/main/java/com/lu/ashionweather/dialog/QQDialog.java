/*
 * Shows a fixed prompt offering to open QQ, wrapped around a plain Dialog that this class owns
 * rather than extends. The constructor builds everything at once: it inflates the layout, sets the
 * fixed texts, applies read-mode colors and the current text-size tier, sizes the window and wires
 * both buttons. After that, callers only use show and dismiss, which both check the dialog's
 * showing state, so repeated calls do nothing extra.
 */
package com.lu.ashionweather.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.lu.ashionweather.R;
import com.lu.ashionweather.utils.FastClickUtil;
import com.lu.ashionweather.utils.Utils;
import com.lu.readmode.ReadModeResource;
import com.lu.readmode.ReadModeUtils;
import com.lu.textsize.TextSizeManager;
import com.lu.textsize.TextSizeUtils;

public class QQDialog {

    private Activity context;

    private Dialog dialog;
    private View viewDialog;
    private LinearLayout ll_all;
    private TextView tvTitle,tvContent,tvOk,tvCancel;
    private View line1,line2;
    private View readModeLayer;


    /**
     * An Activity is required, not just any Context. Read mode and text size are read once here,
     * so later changes to either setting do not reach an instance that already exists.
     */
    public QQDialog(Activity context){
        this.context = context;

        initView();

    }

    private void initView() {
        dialog = new Dialog(this.context, R.style.DialogStyle);
        // Touching outside the window does not close it; the two buttons close it through dismiss.
        dialog.setCanceledOnTouchOutside(false);
        viewDialog = LayoutInflater.from(this.context).inflate(R.layout.dialog_qq, null);
        ll_all = (LinearLayout) viewDialog.findViewById(R.id.ll_all);
        tvTitle = (TextView) viewDialog.findViewById(R.id.tv_title);
        tvContent = (TextView) viewDialog.findViewById(R.id.tv_content);
        tvOk = (TextView) viewDialog.findViewById(R.id.tvOk);
        tvCancel = (TextView) viewDialog.findViewById(R.id.tvCancel);
        line1 = viewDialog.findViewById(R.id.viewLine1);
        line2 = viewDialog.findViewById(R.id.viewLine2);
        readModeLayer = viewDialog.findViewById(R.id.viewLayer);

        tvTitle.setText("提示");
        tvContent.setText("打开QQ立即加入？");
        tvOk.setText("打开QQ");
        tvCancel.setText("取消");


        // Colors and sizes go onto the inflated views before setContentView attaches them to the
        // window.
        updateReadMode();
        changeTextSize();

        Window dialogWindow = dialog.getWindow();
        // 设置Dialog内容居中显示
        dialogWindow.setWindowAnimations(R.style.DialogStyle);
        dialogWindow.setGravity(Gravity.CENTER);
        // Clearing the decor view padding lets the MATCH_PARENT width below reach the screen edges
        // instead of being inset by the theme's window padding.
        dialogWindow.getDecorView().setPadding(0, 0, 0, 0);
        // 获取Window的LayoutParams
        WindowManager.LayoutParams attributesParams = dialogWindow.getAttributes();
        // Full screen width, with height fitted to the content.
        attributesParams.width = WindowManager.LayoutParams.MATCH_PARENT;
        attributesParams.height = WindowManager.LayoutParams.WRAP_CONTENT;
        dialogWindow.setAttributes(attributesParams);
        dialog.setContentView(viewDialog);
        initListener();
    }

    private void changeTextSize() {
        // There are three size tiers. SMALL gives the title 20 and the other texts 16, MIDDLE and
        // LARGE share 22 and 18, and MAX uses 24 and 20. Any other value keeps the sizes from the
        // layout.
        switch (TextSizeManager.textSizeType) {
            case SMALL:
                TextSizeUtils.setTextSize_20(tvTitle);
                TextSizeUtils.setTextSize_16(tvContent, tvOk, tvCancel);
                break;
            case MIDDLE:
            case LARGE:
                TextSizeUtils.setTextSize_22(tvTitle);
                TextSizeUtils.setTextSize_18(tvContent, tvOk, tvCancel);
                break;
            case MAX:
                TextSizeUtils.setTextSize_24(tvTitle);
                TextSizeUtils.setTextSize_20(tvContent, tvOk, tvCancel);
                break;
        }
    }

    private void initListener() {
        tvCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A click that FastClickUtil reports as a rapid repeat is ignored, so a double tap
                // on OK cannot start QQ twice.
                if (FastClickUtil.isFastDoubleClick()) {
                    return;
                }
                dismiss();
            }
        });
        tvOk.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (FastClickUtil.isFastDoubleClick()) {
                    return;
                }

                Utils.startQQ(context);
                // The dialog closes after the launch call returns, whatever that call did.
                dismiss();
            }
        });
    }

    private void updateReadMode() {
        // The overlay layer is forced visible so it can carry the read-mode tint. The OK label
        // gets the blue variant so it stands apart from the title, the content and cancel.
        readModeLayer.setVisibility(View.VISIBLE);
        ReadModeUtils.setBackgroundResource(ReadModeResource.READ_MODE_LAYER, readModeLayer);
        ReadModeUtils.setBackgroundResource(ReadModeResource.DIALOG_BACKGROUND, ll_all);
        ReadModeUtils.setBackgroundResource(ReadModeResource.READ_MODE_LINE, line1,line2);
        ReadModeUtils.setTextColor(ReadModeResource.READ_MODE_TEXT_COLOR, tvTitle, tvContent, tvCancel);
        ReadModeUtils.setTextColor(ReadModeResource.READ_MODE_TEXT_COLOR_BLUE, tvOk);
    }

    public void show(){
        try {
            // Any exception thrown while showing is caught and dropped, so the caller gets no
            // signal when nothing appears.
            if(null != dialog && !dialog.isShowing()){
                dialog.show();
            }
        }catch (Exception e){

        }

    }

    /**
     * Does nothing when the dialog is not showing, so the button handlers and outside callers can
     * both call it.
     */
    public void dismiss(){
        if(null != dialog && dialog.isShowing()){
            dialog.dismiss();
        }
    }
}
