package com.lu.news.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.KeyEvent;

import androidx.appcompat.widget.AppCompatEditText;

/**
 * EditText that tells its OnResizeListener when the keyboard is closed with the back key, so the
 * input dialog above the keyboard can close with it.
 */
public class MyEditText extends AppCompatEditText {

    public interface OnResizeListener {
        void onResize();
    }

    private OnResizeListener onResizeListener;

    public MyEditText(Context context) {
        super(context);
    }

    public MyEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setOnResizeListener(OnResizeListener onResizeListener) {
        this.onResizeListener = onResizeListener;
    }

    @Override
    public boolean onKeyPreIme(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_UP && onResizeListener != null) {
            onResizeListener.onResize();
        }
        return super.onKeyPreIme(keyCode, event);
    }
}
