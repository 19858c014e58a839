/*
 * Shows an album's track list in a dialog pinned to the bottom of the screen. onCreateDialog sizes
 * and places the window, onCreateView builds a themed title that dismisses on tap and follows the
 * app text size setting, and onViewCreated puts a TracksListFragment for the SimpleAlbum passed in
 * the arguments into the content container. The arguments must carry that album under
 * KEY_SIMPLE_ALBUM before the dialog is shown.
 */
package com.lu.ashionweather.audio;

import com.lu.ashionweather.R;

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

import com.lu.ashionweather.xima.fragment.TracksListFragment;
import com.lu.ashionweather.xima.net.bean.SimpleAlbum;
import com.lu.textsize.TextSizeManager;

import app.readmode.theme.ReadModeTheme;
import app.readmode.theme.ThemeHelper;

public class BottomAlbumListFragment extends AppCompatDialogFragment {
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        // Full width, content height, bottom gravity and a top-rounded background anchor the
        // dialog to the lower screen edge; a touch outside cancels it.
        Dialog dialog = new Dialog(getActivity(), R.style.BottomDialog);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setCanceledOnTouchOutside(true);
        Window window = dialog.getWindow();
        WindowManager.LayoutParams params = window.getAttributes();
        params.gravity = Gravity.BOTTOM;
        params.width = WindowManager.LayoutParams.MATCH_PARENT;
        params.height = WindowManager.LayoutParams.WRAP_CONTENT;
        window.setAttributes(params);
        window.setBackgroundDrawableResource(R.drawable.shape_corner_top);
        return dialog;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.dialog_bottom_album, container, false);
        TextView title = view.findViewById(R.id.tv_title);
        title.setOnClickListener(this::dismissOnClick);
        ThemeHelper.applyBackgroundColor(ReadModeTheme.secondaryBgColor, title);
        ThemeHelper.applyTextColor(ReadModeTheme.titleColor, title);
        // View.setForeground exists only from API 23, so older devices get the read-mode overlay
        // as background instead.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            view.setForeground(new ColorDrawable(getResources().getColor(ReadModeTheme.bgTransparent)));
        } else {
            view.setBackground(new ColorDrawable(getResources().getColor(ReadModeTheme.bgTransparent)));
        }
        // Sizes are in sp; any other text size type keeps the size from the layout.
        switch (TextSizeManager.textSizeType) {
            case MIDDLE:
                title.setTextSize(16.0f);
                break;
            case LARGE:
                title.setTextSize(18.0f);
                break;
            case MAX:
                title.setTextSize(20.0f);
                break;
            default:
                break;
        }
        return view;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // getArguments() must not be null here, or reading the album throws NullPointerException.
        Bundle bundle = getArguments();
        SimpleAlbum simpleAlbum = (SimpleAlbum) bundle.getSerializable("KEY_SIMPLE_ALBUM");
        FragmentTransaction transaction = getChildFragmentManager().beginTransaction();
        // replace rather than add keeps a single track list in the container.
        transaction.replace(R.id.content, TracksListFragment.newInstance(simpleAlbum, true));
        transaction.commit();
    }

    private void dismissOnClick(View view) {
        dismiss();
    }
}
