/*
 * Shows a generic prompt with up to three stacked text buttons, and each button dismisses the
 * dialog after calling its own optional listener. The constructor inflates layout_dialog_second,
 * applies theme colors and binds the clicks. setButtonTexts sets the labels and hides any button
 * given an empty label. setListeners may be called at any time, because listeners are read at
 * click time. On a screen size change the window is resized and each button's height and side
 * margins are rescaled.
 */
package app.update.dialog;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.lu.autoupdate.R;

import network.callback.ResponsiveDialog;
import app.readmode.theme.ReadModeTheme;
import app.readmode.theme.ThemeHelper;
import app.util.DeviceUtils;
import app.util.ViewUtils;

/**
 * 通用的三按钮提示弹窗
 */
public class ThreeButtonDialog extends ResponsiveDialog {

    public LinearLayout container;
    public TextView firstButton, secondButton, thirdButton;
    public View overlayView;

    /**
     * Three separate interfaces with the same method, so each slot takes its own type; any of them
     * may be null.
     */
    public FirstClickListener firstListener;
    public SecondClickListener secondListener;
    public ThirdClickListener thirdListener;

    public ThreeButtonDialog(Context context) {
        super(context, R.style.second_dialog_style);

        View allView = View.inflate(context, R.layout.layout_dialog_second, null);
        setContentView(allView, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));

        this.container = findViewById(R.id.ll_all);

        this.overlayView = findViewById(R.id.viewLayer);

        this.firstButton = findViewById(R.id.tv_first);
        this.secondButton = findViewById(R.id.tv_second);
        this.thirdButton = findViewById(R.id.tv_third);

        applyThemes();
        bindClickListeners();
    }

    @Override
    public void onScreenSizeChanged() {
        super.onScreenSizeChanged();
        // The window is resized before the button layouts are recomputed.
        applyWindowSize(284, 0);
        adjustButtonLayouts();
    }

    /**
     * 适配按钮参数
     */
    public final void adjustButtonLayouts() {
        // Does nothing while container is null; otherwise every button gets the same height and
        // margins.
        if (container != null) {
            adjustButtonHeight(firstButton);
            adjustButtonHeight(secondButton);
            adjustButtonHeight(thirdButton);
        }
    }

    public void setListeners(FirstClickListener firstListener, SecondClickListener secondListener, ThirdClickListener thirdListener) {
        this.firstListener = firstListener;
        this.secondListener = secondListener;
        this.thirdListener = thirdListener;
    }


    public final void bindClickListeners() {
        firstButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The listener runs before dismiss, so it still sees the dialog open; the dialog
                // closes even when no listener is set.
                if (firstListener != null) {
                    firstListener.onClick(v);
                }
                dismiss();
            }
        });

        secondButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (secondListener != null) {
                    secondListener.onClick(v);
                }
                dismiss();
            }
        });

        thirdButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (thirdListener != null) {
                    thirdListener.onClick(v);
                }
                dismiss();
            }
        });
    }

    public void setButtonTexts(String first, String second, String third) {
        // TextUtils.isEmpty treats null as empty, so passing null hides the button.
        if (!TextUtils.isEmpty(first))
            firstButton.setText(first);
        else
            firstButton.setVisibility(View.GONE);

        if (!TextUtils.isEmpty(second))
            secondButton.setText(second);
        else
            secondButton.setVisibility(View.GONE);

        if (!TextUtils.isEmpty(third))
            thirdButton.setText(third);
        else
            thirdButton.setVisibility(View.GONE);
    }

    public final void adjustButtonHeight(TextView button) {
        // Unlike the other dialogs, there is no small-ratio branch here: the side margin is always
        // the scaled 22 and the height the scaled 55, both from aspectRatio and screenHeight.
        int leftMargin = DeviceUtils.getCachedScaledPx(aspectRatio, screenHeight, 22);

        LinearLayout.LayoutParams buttonLp = (LinearLayout.LayoutParams) button.getLayoutParams();
        buttonLp.height = DeviceUtils.getCachedScaledPx(aspectRatio, screenHeight, 55);
        buttonLp.rightMargin = leftMargin;
        buttonLp.leftMargin = leftMargin;
        button.setLayoutParams(buttonLp);
    }

    public void applyThemes() {
        ThemeHelper.applyBackground(ReadModeTheme.dialogBg, container);
        // The overlay is made visible and given the transparent theme background, and all three
        // buttons share one text color.
        ViewUtils.setVisibilityIfChanged(overlayView, View.VISIBLE);
        ThemeHelper.applyBackground(ReadModeTheme.bgTransparent, overlayView);
        ThemeHelper.applyTextColor(ReadModeTheme.dialogTextColor, firstButton, secondButton, thirdButton);
    }

    public interface FirstClickListener {
        void onClick(View v);
    }

    public interface SecondClickListener {
        void onClick(View v);
    }

    public interface ThirdClickListener {
        void onClick(View v);
    }
}
