/*
 * Shows a centred short toast with white text at a size the caller picks. Only one toast is kept
 * on screen, because the previous one is cancelled before the next is shown.
 */
package com.lu.ashionweather.view;

import android.content.Context;
import android.graphics.Color;
import android.util.TypedValue;
import android.view.Gravity;
import android.widget.TextView;
import android.widget.Toast;

import com.lu.ashionweather.R;

public class CustomToast {
    private Toast toast;
    private Context context;

    public CustomToast(Context context) {

        this.context = context;
    }

    /**
     * 显示黑色背景样式的toast
     *
     * @param msg      提示语
     * @param textSize 字体大小
     */

    public void showBlackBgToast(String msg, float textSize) {
        // Any failure while styling is swallowed and no toast is shown. One such failure is a
        // toast view that lacks the standard message TextView.
        try {
            // Cancelling the last toast first means rapid calls replace the message instead of
            // queuing several toasts.
            if (null != toast) {
                toast.cancel();
            }
            toast = Toast.makeText(context, msg, Toast.LENGTH_SHORT);
            toast.getView().setPadding(30, 24, 30, 24);
            toast.getView().setBackgroundResource(R.drawable.bg_corner_8dp_b3010002);
            toast.setGravity(Gravity.CENTER, 0, 0);
            ((TextView) toast.getView().findViewById(android.R.id.message)).setTextColor(Color.WHITE);
            ((TextView) toast.getView().findViewById(android.R.id.message)).setTextSize(TypedValue.COMPLEX_UNIT_DIP, textSize);
            toast.show();
        } catch (Exception e) {

        }
    }

}
