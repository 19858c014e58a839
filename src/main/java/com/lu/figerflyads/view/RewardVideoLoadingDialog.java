/*
 * Full-screen transparent loading dialog shown while a reward video ad loads, kept in a single
 * static instance. showDialog creates and shows a new dialog only when none is showing, and
 * hideDialog dismisses and forgets it. The back button sets a static stop flag and hides the
 * dialog; isStopLoadingAd reads that flag and resets it, so each press is reported once.
 */
package com.lu.figerflyads.view;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import com.lu.figerflyads.R;

public class RewardVideoLoadingDialog extends Dialog implements View.OnClickListener {
    /**
     * Holds the most recently shown dialog, which keeps a reference to its activity until
     * hideDialog clears it.
     */
    private static RewardVideoLoadingDialog dialog;
    private View backView;
    private static boolean stopLoadingAd;

    public RewardVideoLoadingDialog(Context context) {
        super(context);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.layout_rewardvideo_ad_loading);
        // 返回键不会退出
        setCancelable(false);
        // 设置去除background_image
        getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        // The transparent window covers the whole screen.
        getWindow().setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.MATCH_PARENT);
        backView = findViewById(R.id.iv_back);
        backView.setOnClickListener(this);
    }

    public static void showDialog(Activity context){
        if (dialog==null || !dialog.isShowing()){
            // A dialog that exists but is not showing is replaced rather than shown again.
            dialog = new RewardVideoLoadingDialog(context);
            dialog.show();
        }
    }

    /**
     * 隐藏视屏播放dialog
     */
    public static void hideDialog(){
        // Errors from dismiss are swallowed, and the reference is cleared either way.
        try{
            if (dialog!=null && dialog.isShowing()){
                dialog.dismiss();
            }
        }catch (Exception e){

        }
        dialog = null;
    }

    @Override
    public void onClick(View v) {
        if (v==backView){
            stopLoadingAd = true;
            hideDialog();
        }
    }

    /**
     * 判断当前广告加载是否停止
     */
    public static boolean isStopLoadingAd(){
        // Read-and-clear: after a back press the first call returns true, and later calls return
        // false.
        if (stopLoadingAd){
            stopLoadingAd = false;
            return true;
        }else {
            return false;
        }
    }
}
