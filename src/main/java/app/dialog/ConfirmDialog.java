/*
 * Shows a two-button confirmation dialog that the back key cannot cancel. Each button closes the
 * dialog and then reports to an optional ConfirmListener. onCreate inflates the layout and binds
 * the views, and show() themes the window and text after the base show. onScreenSizeChanged
 * resizes the window and rescales the title and button metrics from the inherited aspectRatio and
 * screenHeight.
 */
package app.dialog;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.lu.ashionweather.R;
import com.lu.textsize.TextSizeManager;

import network.callback.ResponsiveDialog;
import app.readmode.theme.ReadModeTheme;
import app.readmode.theme.ThemeHelper;
import app.util.DeviceUtils;

public class ConfirmDialog extends ResponsiveDialog {
    public View background;
    public TextView cancelButton;
    public View contentView;
    public TextView confirmButton;
    public ConfirmListener listener;
    public TextView titleText;

    public interface ConfirmListener {
        void onCancel();

        void onConfirm();
    }

    public ConfirmDialog(Context context) {
        super(context, R.style.custom_share_dialog_style);
    }

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        // The back key no longer cancels the dialog, so the user closes it through the two
        // buttons.
        setCancelable(false);
        this.contentView = LayoutInflater.from(getContext()).inflate(2131493140, null);
        // Inflating with a null parent drops the layout's root params, so width and height are
        // given here: full width, content height.
        setContentView(this.contentView, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        // Must follow setContentView, since every lookup goes through contentView.
        bindViews();
    }

    public final void bindViews() {
        this.background = this.contentView.findViewById(R.id.cl_root);
        this.titleText = (TextView) this.contentView.findViewById(R.id.tv_content);
        this.cancelButton = (TextView) this.contentView.findViewById(R.id.tv_cancel);
        this.confirmButton = (TextView) this.contentView.findViewById(2131300057);
        this.cancelButton.setOnClickListener(view -> onCancelClick(view));
        this.confirmButton.setOnClickListener(view -> onConfirmClick(view));
    }

    private void onCancelClick(View view) {
        // Closes first, then reports; with no listener set the click only closes the dialog.
        dismiss();
        if (this.listener != null) {
            this.listener.onCancel();
        }
    }

    private void onConfirmClick(View view) {
        dismiss();
        if (this.listener != null) {
            this.listener.onConfirm();
        }
    }

    public void setListener(ConfirmListener confirmListener) {
        this.listener = confirmListener;
    }

    public final void applyTheme() {
        getWindow().setBackgroundDrawableResource(ReadModeTheme.dialogBg);
        ThemeHelper.applyBackground(ReadModeTheme.dialogBg, this.background);
        ThemeHelper.applyTextColor(ReadModeTheme.dialogHintColor, this.titleText);
        TextSizeManager.applyTextSizeSet5(this.titleText, this.confirmButton, this.cancelButton);
    }

    @Override
    public void show() {
        // super.show() runs onCreate on the first show, so the views that applyTheme touches exist
        // only after this call.
        super.show();
        applyTheme();
    }

    @Override
    public void onScreenSizeChanged() {
        // Relies on bindViews having run, since it reads the title and button params.
        applyWindowSize(284, 165);
        ViewGroup.MarginLayoutParams titleParams = (ConstraintLayout.LayoutParams) this.titleText.getLayoutParams();
        titleParams.topMargin = DeviceUtils.getCachedScaledPx(this.aspectRatio, this.screenHeight, 32.0f);
        ViewGroup.MarginLayoutParams cancelParams = (ConstraintLayout.LayoutParams) this.cancelButton.getLayoutParams();
        cancelParams.height = DeviceUtils.getCachedScaledPx(this.aspectRatio, this.screenHeight, 40.0f);
        cancelParams.width = DeviceUtils.getCachedScaledPx(this.aspectRatio, this.screenHeight, 112.0f);
        // The cancel button's top margin copies the title's, and the confirm button below copies
        // the cancel size, so both buttons keep the same width and height.
        cancelParams.topMargin = titleParams.topMargin;
        cancelParams.rightMargin = DeviceUtils.getCachedScaledPx(this.aspectRatio, this.screenHeight, 16.0f);
        ViewGroup.MarginLayoutParams confirmParams = (ConstraintLayout.LayoutParams) this.confirmButton.getLayoutParams();
        confirmParams.height = cancelParams.height;
        confirmParams.width = cancelParams.width;
    }
}
