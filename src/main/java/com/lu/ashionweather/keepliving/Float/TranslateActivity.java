/*
 * Minimal activity started from any Context through startActivity; it shows a fixed layout, lets
 * touches pass through and leaves the BaseActivity ad, listener and data hooks empty, while its
 * lifecycle callbacks only print to standard output.
 */
package com.lu.ashionweather.keepliving.Float;

import android.content.Context;
import android.content.Intent;
import android.view.MotionEvent;
import android.view.View;

import com.lu.ashionweather.R;
import com.lu.ashionweather.activity.BaseActivity;

/**
 * 一个像素的Activity
 */
public class TranslateActivity extends BaseActivity {
    @Override
    public void initView() {
        setFinishOnTouchOutside(false);//设置后点击外面才不自己关闭
        setContentView(R.layout.layout_activity_keepliving_translate);
        System.out.println("TranslateActivity --> oncreate");
        // Returning false leaves each touch unconsumed, so normal dispatch to the window
        // continues.
        getWindow().getDecorView().setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                return false;
            }
        });
    }

    /**
     * 开启一像素的Activity
     */
    public static void startActivity(Context context) {
        Intent intent = new Intent(context, TranslateActivity.class);
        // NEW_TASK is required when the caller passes a non-Activity Context, such as a Service or
        // receiver.
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        // Setting the package keeps this explicit intent resolved within this app.
        intent.setPackage(context.getPackageName());
        context.startActivity(intent);
    }

    @Override
    protected void onStart() {
        super.onStart();
        System.out.println("TranslateActivity --> onStart");
    }

    @Override
    public void onResume() {
        super.onResume();
        System.out.println("TranslateActivity --> onResume");
    }

    @Override
    protected void onRestart() {
        super.onRestart();
        System.out.println("TranslateActivity --> onRestart");
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        System.out.println("TranslateActivity --> onDestroy");
    }

    /**
     * Left empty: this page loads no ads, listeners or data.
     */
    @Override
    public void initAd() {

    }

    @Override
    public String getPageName() {
        return "一个像素的界面";
    }

    @Override
    public void initListener() {

    }

    @Override
    public void initData() {

    }
}
