/*
 * Shows a short toast centred on screen, using the custom `R.layout.toast` view with the given
 * message. The text size is applied in dp. Any exception during inflation or display is caught and
 * ignored, so a failure shows nothing and does not propagate.
 */
package app.ui.common;

import android.content.Context;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import com.lu.ashionweather.R;

public class ToastHelper {
    /**
     * This context is used to create the `Toast` and to inflate its layout.
     */
    public Context context;

    public ToastHelper(Context context) {
        this.context = context;
    }

    public void showToast(String message, float textSize){
        try {
            Toast toast = new Toast(context);
            LayoutInflater inflater= LayoutInflater.from(context);

            View toastLayout =  inflater.inflate(R.layout.toast, null);
            //获取自定义布局控件
            TextView textView = (TextView) toastLayout.findViewById(R.id.textView);
            //根据需求设置布局和其中控件的相关属性
            textView.setText(message);
            // Using `COMPLEX_UNIT_DIP` means `textSize` is read as dp rather than sp, so it does
            // not follow the system font scale.
            textView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, textSize);

            // The custom view replaces the toast's default text view.
            toast.setView(toastLayout);
            //设置Toast显示的时长
            toast.setDuration(Toast.LENGTH_SHORT);
            //设置Toast在屏幕中的位置
            toast.setGravity(Gravity.CENTER, 0, 0);
            //显示Toast
            toast.show();
        }catch (Exception e){
        }


    }
}
