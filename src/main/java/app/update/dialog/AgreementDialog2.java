/*
 * Builds an agreement prompt from layout_dialog_sixth with a title, a content text, a
 * basic-function link and an agree button, and hands both clicks to an AgreementListener set by
 * the caller. The constructor inflates the layout, looks up the views, themes the agree button and
 * binds the clicks. onScreenSizeChanged later resizes the window and calls applyLayout, which
 * scales every padding, height and text size from the inherited aspectRatio, screenHeight and
 * screenWidth. Neither click dismisses the dialog, so the listener decides what happens next.
 */
package app.update.dialog;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.lu.autoupdate.R;

import network.callback.ResponsiveDialog;
import com.lu.textsize.TextSizeUtils;
import app.readmode.theme.ReadModeTheme;
import app.readmode.theme.ThemeHelper;
import app.util.DeviceUtils;

public class AgreementDialog2 extends ResponsiveDialog {

    public LinearLayout container;
    public TextView titleText, basicFunctionText, agreeButton, contentText;

    /**
     * Read at click time, so it may be set or replaced after construction; while it is null, both
     * clicks do nothing.
     */
    public AgreementListener listener;

    public AgreementDialog2(Context context) {
        super(context, R.style.first_dialog_style);
        View sixthDialogView = View.inflate(context, R.layout.layout_dialog_sixth, null);
        setContentView(sixthDialogView, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        Window window = getWindow();
        if (window != null) {
            window.setWindowAnimations(R.style.NoAnimationDialog);//设置窗口弹出动画
        }
        this.container = findViewById(R.id.ll_all);
        this.titleText = findViewById(R.id.tv_title);
        this.basicFunctionText = findViewById(R.id.tv_basic_function);
        this.agreeButton = findViewById(R.id.tv_agree);
        this.contentText = findViewById(R.id.tv_content_dialog_sixth);

        ThemeHelper.applyBackground(ReadModeTheme.cornerBtnBg, agreeButton);

        bindClickListeners();
    }

    @Override
    public void onScreenSizeChanged() {
        super.onScreenSizeChanged();
        // The window is sized before applyLayout, which then recomputes all view sizes from the
        // current aspectRatio, screenHeight and screenWidth.
        applyWindowSize(284, 0);

        applyLayout();
    }

    public final void applyLayout() {
        // Does nothing while container is null. Each size below is a design value scaled by
        // DeviceUtils from aspectRatio and screenHeight, for example 16 for the basic-function
        // margins and 22 for the side padding.
        if (container != null) {
            int phoneDialogLeftMargin = DeviceUtils.getCachedScaledPx(aspectRatio, screenHeight, 16);
            int leftMargin = DeviceUtils.getCachedScaledPx(aspectRatio, screenHeight, 22);
            // On small ratios the side padding comes from screenWidth instead of the scaled 22.
            if (DeviceUtils.isSmallRatio(aspectRatio)) {
                // Example: screenWidth 1080 and aspectRatio 2.0 give about 51 px of side padding.
                leftMargin = (int) (screenWidth * (22 / 360f) * (2.7777777f - aspectRatio));
            }
            container.setPadding(leftMargin, 0, leftMargin, 0);

            titleText.getLayoutParams().height = DeviceUtils.getCachedScaledPx(aspectRatio, screenHeight, 80);
            TextSizeUtils.setTextSizePx(DeviceUtils.getScaledDp(aspectRatio, screenHeight, 20), titleText);

            // The same 18-based size is reused for the agreeButton text below, so the content text
            // and the button text stay equal.
            int px = DeviceUtils.getScaledDp(aspectRatio, screenHeight, 18);
            TextSizeUtils.setTextSizePx(px, contentText);

            LinearLayout.LayoutParams lp = (LinearLayout.LayoutParams) basicFunctionText.getLayoutParams();
            lp.topMargin = phoneDialogLeftMargin;
            lp.bottomMargin = phoneDialogLeftMargin;
            lp.height = DeviceUtils.getCachedScaledPx(aspectRatio, screenHeight, 24);
            basicFunctionText.setLayoutParams(lp);
            TextSizeUtils.setTextSizePx(DeviceUtils.getScaledDp(aspectRatio, screenHeight, 12), basicFunctionText);

            lp = (LinearLayout.LayoutParams) agreeButton.getLayoutParams();
            lp.height = DeviceUtils.getCachedScaledPx(aspectRatio, screenHeight, 44);
            lp.bottomMargin = DeviceUtils.getCachedScaledPx(aspectRatio, screenHeight, 20);
            agreeButton.setLayoutParams(lp);
            TextSizeUtils.setTextSizePx(px, agreeButton);

        }
    }

    public TextView getContentText() {
        // Returns the content view so a caller can fill in the agreement text, which the dialog
        // never sets itself.
        return contentText;
    }

    public final void bindClickListeners() {
        basicFunctionText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) listener.onBasicFunctionClick();
            }
        });
        agreeButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) listener.onAgreeClick();
            }
        });
    }

    public void setListener(AgreementListener listener) {
        this.listener = listener;
    }

    public interface AgreementListener {
        void onBasicFunctionClick();

        void onAgreeClick();
    }
}
