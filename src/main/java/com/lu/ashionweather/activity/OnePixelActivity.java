/*
 * Opens a 60 by 60 pixel window at the top-left corner that closes itself the second time it
 * resumes. onCreate sizes the window and stores a weak reference to the activity in
 * ScreenReceiverUtil.onePixel. onPause sets isFinish, and the next onResume calls finish().
 */
package com.lu.ashionweather.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.Gravity;
import android.view.Window;
import android.view.WindowManager;

import com.lu.ashionweather.utils.ScreenReceiverUtil;

import java.lang.ref.WeakReference;

public class OnePixelActivity extends Activity {
    /**
     * Stays false through the first onResume, so the activity remains open until it has been
     * paused once.
     */
    private boolean isFinish = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Window window = getWindow();
        window.setGravity(Gravity.LEFT | Gravity.TOP);
        WindowManager.LayoutParams params = window.getAttributes();
        params.x = 0;
        params.y = 0;
        params.height = 60;
        params.width = 60;
        window.setAttributes(params);
        ScreenReceiverUtil.onePixel = new WeakReference<OnePixelActivity>(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (isFinish) {
            finish();
        }
    }

    @Override
    protected void onPause() {
        isFinish =true;
        super.onPause();
    }

    public static void startActivity(Context context) {
        Intent intent = new Intent(context, OnePixelActivity.class);
        // NEW_TASK allows a Context that is not an Activity to start this activity.
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }
}
