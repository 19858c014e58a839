/*
 * Shows the sleep-timer options as a full-width dialog pinned to the bottom of the screen, with a
 * TimerFragment as its child. The dialog owns a TimerViewModel, and the child reaches the same
 * instance through its parent fragment. Any event the child posts to the view model's trigger
 * closes this dialog, so picking an option dismisses the sheet. Tapping the title or touching
 * outside also closes it.
 */
package com.lu.ashionweather.audio.timer;

import android.app.Dialog;
import android.graphics.drawable.ColorDrawable;
import android.os.Build;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatDialogFragment;
import androidx.fragment.app.FragmentTransaction;
import androidx.lifecycle.ViewModelProviders;

import com.lu.ashionweather.R;
import com.lu.textsize.TextSizeManager;

import app.timer.viewmodel.TimerViewModel;
import app.readmode.theme.ReadModeTheme;
import app.readmode.theme.ThemeHelper;

public class BottomTimerListFragment extends AppCompatDialogFragment {

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        Dialog dialog = new Dialog(getActivity(), R.style.VoiceSourceStyle);
        dialog.requestWindowFeature(1);
        dialog.setCanceledOnTouchOutside(true);
        Window window = dialog.getWindow();
        // The attributes are edited on a copy and written back with setAttributes. Bottom gravity,
        // MATCH_PARENT width and WRAP_CONTENT height make the window span the screen width and
        // grow only as tall as its content.
        WindowManager.LayoutParams layoutParams = window.getAttributes();
        layoutParams.gravity = Gravity.BOTTOM;
        layoutParams.width = ViewGroup.LayoutParams.MATCH_PARENT;
        layoutParams.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        window.setAttributes(layoutParams);
        window.setBackgroundDrawableResource(R.drawable.shape_bottom_replace_dialog_bg);
        return dialog;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The model is scoped to this fragment so that TimerFragment, calling
        // ViewModelProviders.of(getParentFragment()), receives this same instance. The posted
        // Boolean is ignored, so every emission dismisses.
        TimerViewModel timerViewModel = ViewModelProviders.of(this).get(TimerViewModel.class);
        timerViewModel.getTrigger().observe(this, this::onEventChanged);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View mContentView = inflater.inflate(R.layout.fragment_timer_list_bottom, container, false);
        TextView titleTv = mContentView.findViewById(R.id.tv_timer_title);
        View baseLineView = mContentView.findViewById(R.id.view_baseline);
        titleTv.setOnClickListener(this::onCancelClick);

        // setBackgroundTintList exists from Lollipop, so older devices keep the layout's untinted
        // background.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            mContentView.setBackgroundTintList(getResources().getColorStateList(ReadModeTheme.bgColor));
        }
        ThemeHelper.setBackgroundColor(ReadModeTheme.secondaryBgColor, baseLineView);
        ThemeHelper.setTextColor(ReadModeTheme.titleColor, titleTv);

        // View.setForeground is available on every view only from Marshmallow. Earlier versions
        // instead replace the background with the overlay colour.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            mContentView.setForeground(new ColorDrawable(getResources().getColor(ReadModeTheme.bgTransparent)));
        } else {
            mContentView.setBackground(new ColorDrawable(getResources().getColor(ReadModeTheme.bgTransparent)));
        }
        // Only the title is resized: MIDDLE, LARGE and MAX give 16, 18 and 20 sp, and any other
        // size type keeps the layout value.
        switch (TextSizeManager.textSizeType) {
            case MIDDLE:
                titleTv.setTextSize(16);
                break;
            case LARGE:
                titleTv.setTextSize(18);
                break;
            case MAX:
                titleTv.setTextSize(20);
                break;
            default:
                break;
        }
        return mContentView;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The child is added only once the view exists, because the transaction targets
        // fl_container inside the inflated layout. Using replace keeps a single TimerFragment in
        // that container.
        FragmentTransaction transaction = getChildFragmentManager().beginTransaction();
        transaction.replace(R.id.fl_container, new TimerFragment());
        transaction.commit();
    }

    private void onEventChanged(Boolean changed) {
        dismiss();
    }

    private void onCancelClick(View view) {
        dismiss();
    }
}
