/*
 * Shows a two-option chooser as a DialogFragment. Picking an option checks that option's pair of
 * check boxes, reports 1 or 2 to the OptionListener and closes the dialog. updateScreenSize reads
 * the display in onStart and on configuration changes and stores screenWidth, screenHeight and
 * aspectRatio. When the width or height has changed, it resizes the window, which in turn rescales
 * the title, option margins, check box heights and text sizes from those stored values.
 */
package app.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.app.DialogFragment;
import android.content.res.Configuration;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.WindowManager;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.lu.ashionweather.R;
import com.lu.ashionweather.utils.FastClickUtil;
import com.lu.textsize.TextSizeManager;

import com.lu.textsize.TextSizeUtils;
import app.readmode.theme.ReadModeTheme;
import app.readmode.theme.ThemeHelper;
import app.util.DeviceUtils;

public class ModeSelectDialog extends DialogFragment {
    public LinearLayout firstOption;
    public CheckBox firstCheck;
    public TextView firstLabel;
    public LinearLayout secondOption;
    public CheckBox secondCheck;
    public TextView secondLabel;
    public CheckBox thirdCheck;
    public CheckBox fourthCheck;
    public TextView titleText;
    public OptionListener listener;
    /**
     * These start at 0, so the first updateScreenSize with a real display sees a change and sizes
     * the window.
     */
    public int screenWidth;
    public int screenHeight;
    public float aspectRatio;

    public interface OptionListener {
        void onOptionSelected(int option);
    }

    @Override
    public void onStart() {
        super.onStart();
        // onStart comes after onCreateDialog, so getDialog() inside the resize chain has a dialog
        // to size.
        updateScreenSize();
    }

    public final void updateScreenSize() {
        DisplayMetrics metrics = new DisplayMetrics();
        // Without an activity there is no display to measure, so the stored sizes stay unchanged.
        if (getActivity() == null) return;

        getActivity().getWindowManager().getDefaultDisplay().getMetrics(metrics);
        int width = metrics.widthPixels;
        int height = metrics.heightPixels;
        if (screenWidth != width || screenHeight != height) {
            screenWidth = width;
            screenHeight = height;
            // Height over width, e.g. 2340 x 1080 gives about 2.1667; the 1.0f makes the division
            // floating-point.
            aspectRatio = (height * 1.0f) / width;
            // Skipped when the size is unchanged, so repeated onStart calls don't redo the layout
            // work.
            applyWindowSize();
        }
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        Activity activity = getActivity();
        View view = activity.getLayoutInflater().inflate(2131493141, null);
        firstOption = (LinearLayout) view.findViewById(2131297296);
        firstLabel = (TextView) view.findViewById(2131299831);
        firstCheck = (CheckBox) view.findViewById(R.id.boy_checkbox);
        thirdCheck = (CheckBox) view.findViewById(2131297295);
        secondOption = (LinearLayout) view.findViewById(2131297298);
        secondLabel = (TextView) view.findViewById(2131299832);
        secondCheck = (CheckBox) view.findViewById(2131297300);
        fourthCheck = (CheckBox) view.findViewById(2131297297);
        titleText = (TextView) view.findViewById(R.id.note_tv);
        View.OnClickListener optionClickListener = new View.OnClickListener() {
            @Override
            public void onClick(View clickedView) {
                // A tap that FastClickUtil reports as too quick is dropped, so a double tap
                // doesn't report twice.
                if (FastClickUtil.isFastDoubleClick()) {
                    return;
                }
                // The first row's id gives 1; any other id, here the second row, gives 2.
                int selectedOption = clickedView.getId() == 2131297296 ? 1 : 2;
                // All four boxes are cleared first so that only one option's pair stays checked:
                // first and third for option 1, second and fourth for option 2.
                firstCheck.setChecked(false);
                secondCheck.setChecked(false);
                thirdCheck.setChecked(false);
                fourthCheck.setChecked(false);
                CheckBox selectedCheck = selectedOption == 1 ? firstCheck : secondCheck;
                CheckBox selectedIndicator = selectedOption == 1 ? thirdCheck : fourthCheck;
                selectedCheck.setChecked(true);
                selectedIndicator.setChecked(true);
                if (listener != null) {
                    listener.onOptionSelected(selectedOption);
                }
                dismiss();
            }
        };
        firstOption.setOnClickListener(optionClickListener);
        secondOption.setOnClickListener(optionClickListener);
        ThemeHelper.applyTextColor(ReadModeTheme.titleColor, titleText);
        // The returned AlertDialog wraps the inflated view; its window size is set later by
        // applyWindowSize, not here.
        AlertDialog.Builder builder = new AlertDialog.Builder(activity, R.style.first_dialog_style);
        builder.setView(view);
        return builder.create();
    }

    public final void applyDimensions() {
        // titleText is bound in onCreateDialog; before that there is nothing to size.
        if (titleText == null) return;

        // Scaled design values as used below: 16 is each row's top margin, 24 the label height, 25
        // the row bottom margin, 40 the height of the first and second boxes, 64 the height of the
        // third and fourth, and 30 the title side margin.
        int checkBoxHeight = DeviceUtils.getCachedScaledPx(aspectRatio, screenHeight, 16.0f);
        int checkBoxHeight2 = DeviceUtils.getCachedScaledPx(aspectRatio, screenHeight, 24.0f);
        int margin = DeviceUtils.getCachedScaledPx(aspectRatio, screenHeight, 25.0f);
        int titleHeight1 = DeviceUtils.getCachedScaledPx(aspectRatio, screenHeight, 40.0f);
        int titleHeight2 = DeviceUtils.getCachedScaledPx(aspectRatio, screenHeight, 64.0f);
        int titleWidth = DeviceUtils.getCachedScaledPx(aspectRatio, screenHeight, 30.0f);
        // Small ratios swap the title side margin for a width-based one, e.g. 1080 px wide at
        // about 1.6667 gives (int)(66 * 1.1111111) = 73.
        if (DeviceUtils.isSmallRatio(aspectRatio)) {
            titleWidth = (int) (screenWidth * 0.06111111f * (2.7777777f - aspectRatio));
        }

        ConstraintLayout.LayoutParams titleLayoutParams = (ConstraintLayout.LayoutParams) titleText.getLayoutParams();
        titleLayoutParams.leftMargin = titleWidth;
        titleLayoutParams.rightMargin = titleWidth;
        titleLayoutParams.topMargin = DeviceUtils.getCachedScaledPx(aspectRatio, screenHeight, 28.0f);
        titleText.setLayoutParams(titleLayoutParams);
        // This 16 is a base size; applyTextSizes at the end overrides it for SMALL, MIDDLE, LARGE
        // and MAX.
        TextSizeUtils.applyTextSize(DeviceUtils.getScaledDp(aspectRatio, screenHeight, 16), titleText);

        LinearLayout.LayoutParams option1LayoutParams = (LinearLayout.LayoutParams) firstOption.getLayoutParams();
        option1LayoutParams.topMargin = checkBoxHeight;
        option1LayoutParams.bottomMargin = margin;
        firstOption.setLayoutParams(option1LayoutParams);
        firstLabel.getLayoutParams().height = checkBoxHeight2;

        thirdCheck.getLayoutParams().height = titleHeight2;
        firstCheck.getLayoutParams().height = titleHeight1;

        LinearLayout.LayoutParams option2LayoutParams = (LinearLayout.LayoutParams) secondOption.getLayoutParams();
        option2LayoutParams.topMargin = checkBoxHeight;
        option2LayoutParams.bottomMargin = margin;
        secondOption.setLayoutParams(option2LayoutParams);
        secondLabel.getLayoutParams().height = checkBoxHeight2;

        fourthCheck.getLayoutParams().height = titleHeight2;
        secondCheck.getLayoutParams().height = titleHeight1;

        applyTextSizes();
    }

    public final void applyTextSizes() {
        // Labels are always 2 below the title: 16/14 for SMALL and MIDDLE, 18/16 for LARGE, 20/18
        // for MAX. Any other type keeps the sizes already set.
        switch (TextSizeManager.textSizeType) {
            case SMALL:
            case MIDDLE:
                TextSizeUtils.applyTextSize(DeviceUtils.getScaledDp(aspectRatio, screenHeight, 16), titleText);
                TextSizeUtils.applyTextSize(DeviceUtils.getScaledDp(aspectRatio, screenHeight, 14), firstLabel, secondLabel);
                return;
            case LARGE:
                TextSizeUtils.applyTextSize(DeviceUtils.getScaledDp(aspectRatio, screenHeight, 18), titleText);
                TextSizeUtils.applyTextSize(DeviceUtils.getScaledDp(aspectRatio, screenHeight, 16), firstLabel, secondLabel);
                return;
            case MAX:
                TextSizeUtils.applyTextSize(DeviceUtils.getScaledDp(aspectRatio, screenHeight, 20), titleText);
                TextSizeUtils.applyTextSize(DeviceUtils.getScaledDp(aspectRatio, screenHeight, 18), firstLabel, secondLabel);
                return;
            default:
                return;
        }
    }

    public void setListener(OptionListener optionListener) {
        this.listener = optionListener;
    }

    @Override
    public void onConfigurationChanged(Configuration configuration) {
        super.onConfigurationChanged(configuration);
        // A rotation or resize re-reads the metrics; an unchanged size does nothing.
        updateScreenSize();
    }

    public final void applyWindowSize() {
        Dialog dialog = getDialog();
        WindowManager.LayoutParams params = dialog.getWindow().getAttributes();
        int sizeFactor = DeviceUtils.getCachedScaledPx(aspectRatio, screenHeight, 284.0f);
        if (DeviceUtils.isSmallRatio(aspectRatio)) {
            // Small ratios take a width-based inset from both sides. For example, at 1080 px and
            // about 1.6667 the inset is (int)(120 * 1.1111111) = 133, so the window is 1080 - 266
            // = 814 px. The cast happens before doubling.
            sizeFactor = screenWidth - (int) (screenWidth * 0.11111111f * (2.7777777f - aspectRatio)) * 2;
        }
        params.width = sizeFactor;
        params.height = DeviceUtils.getCachedScaledPx(aspectRatio, screenHeight, 240.0f);
        dialog.getWindow().setAttributes(params);
        dialog.getWindow().setBackgroundDrawableResource(ReadModeTheme.dialogBg);
        // Outside taps don't close the dialog; a choice does.
        dialog.setCanceledOnTouchOutside(false);
        applyDimensions();
    }
}
