/*
 * Lets the user pick boy or girl by tapping one of two rows inside a platform DialogFragment.
 * onCreateDialog inflates the layout, keeps the four checkboxes and the note text, and attaches
 * one shared click handler to both rows. onStart fixes the window size and background every time
 * the fragment starts. A tap checks the chosen row's pair of checkboxes, reports GENDER_BOY or
 * GENDER_GIRL to the listener given through setSelectGenderListener, and then closes the dialog.
 */
package com.lu.ashionweather.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.app.DialogFragment;
import android.os.Bundle;
import android.view.View;
import android.view.WindowManager;
import android.widget.CheckBox;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;

import com.lu.ashionweather.R;
import com.lu.ashionweather.utils.FastClickUtil;
import com.lu.readmode.ReadModeResource;
import com.lu.readmode.ReadModeUtils;
import com.lu.utils.DeviceUtil;

public class SelectGenderDialogFragment extends DialogFragment {

    /**
     * This listener is optional. If it is null, a tap still updates the checkboxes and closes the
     * dialog.
     */
    private OnSelectGenderListener selectGenderListener;
    public static final int GENDER_BOY = 1;
    public static final int GENDER_GIRL = 2;
    /**
     * Each gender has a text checkbox and an image checkbox, and the click handler keeps the two
     * in step.
     */
    private CheckBox genderBoyCheckbox ;
    private CheckBox genderGirlCheckbox ;
    private CheckBox genderBoyImgCheckbox ;
    private CheckBox genderGirlImgCheckbox ;
    private TextView note_tv;

    @NonNull
    @Override
    public Dialog onCreateDialog(@Nullable Bundle savedInstanceState) {
        Activity activity = getActivity();
        View dialogView = activity.getLayoutInflater().inflate(R.layout.dialog_select_gender, null);
        View genderBoyLayout = dialogView.findViewById(R.id.gender_boy_layout);
        View genderGirlLayout = dialogView.findViewById(R.id.gender_girl_layout);
        genderBoyCheckbox = (CheckBox) dialogView.findViewById(R.id.boy_checkbox);
        genderGirlCheckbox = (CheckBox) dialogView.findViewById(R.id.girl_checkbox);
        genderBoyImgCheckbox = (CheckBox) dialogView.findViewById(R.id.gender_boy_img_checkbox);
        genderGirlImgCheckbox = (CheckBox) dialogView.findViewById(R.id.gender_girl_img_checkbox);
        note_tv = (TextView) dialogView.findViewById(R.id.note_tv);

        View.OnClickListener listener = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (FastClickUtil.isFastDoubleClick()) {
                    return;
                }
                // Only the two rows use this handler, so any id other than the boy row means girl.
                // For example, tapping gender_girl_layout gives 2.
                int sex = v.getId() == R.id.gender_boy_layout ? GENDER_BOY : GENDER_GIRL;
                // All four boxes are cleared first, so after the tap only the chosen pair is
                // checked, even if the other pair was checked before.
                genderBoyCheckbox.setChecked(false);
                genderGirlCheckbox.setChecked(false);
                genderBoyImgCheckbox.setChecked(false);
                genderGirlImgCheckbox.setChecked(false);
                CheckBox genderCheckbox = sex == GENDER_BOY  ? genderBoyCheckbox : genderGirlCheckbox;
                CheckBox genderImgCheckbox = sex == GENDER_BOY  ? genderBoyImgCheckbox : genderGirlImgCheckbox;
                genderCheckbox.setChecked(true);
                genderImgCheckbox.setChecked(true);
                // The listener is called before dismiss, while the dialog is still attached.
                if (selectGenderListener != null) {
                    selectGenderListener.onSelect(sex);
                }

                dismiss();
            }
        };
        genderBoyLayout.setOnClickListener(listener);
        genderGirlLayout.setOnClickListener(listener);


        // Only the note text follows read mode here. The window background is set in onStart.
        ReadModeUtils.setTextColor(ReadModeResource.READ_MODE_TEXT_COLOR, note_tv);


        // The AlertDialog has the custom view and no buttons of its own, so the rows are the only
        // way to choose.
        Dialog dialog = new AlertDialog.Builder(activity, R.style.first_dialog_style)
                .setView(dialogView)
                .create();

        return dialog;
    }

    @Override
    public void onStart() {
        super.onStart();

        Dialog dialog = getDialog();
        // This runs on every start, once the window exists. It resets the window to 284 by 240 dp,
        // converted to pixels by DeviceUtil.dip2px.
        WindowManager.LayoutParams layoutParams = dialog.getWindow().getAttributes();
        layoutParams.width = DeviceUtil.dip2px(284.0F);
        layoutParams.height = DeviceUtil.dip2px(240.0F);
        dialog.getWindow().setAttributes(layoutParams);
        // The background uses the DIALOG_BACKGROUND resource id directly instead of going through
        // ReadModeUtils.
        dialog.getWindow().setBackgroundDrawableResource(ReadModeResource.DIALOG_BACKGROUND);
        // Outside taps do not close it.
        dialog.setCanceledOnTouchOutside(false);
    }

    public void setSelectGenderListener(OnSelectGenderListener selectGenderListener) {
        this.selectGenderListener = selectGenderListener;
    }

    public interface OnSelectGenderListener {

        /**
         * gender is GENDER_BOY (1) or GENDER_GIRL (2).
         */
        void onSelect(int gender);
    }
}
