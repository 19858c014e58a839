/*
 * Shows a full-screen, transparent, non-cancelable waiting dialog while a reward video ad loads,
 * kept as one static instance. showLoading builds and shows a new instance only when none is
 * showing, and dismissInstance closes it and forgets it. A tap on the back view sets rewardClosed
 * before dismissing, and consumeClosedFlag reports that tap once and then clears it.
 */
package ad.tablescreen;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.View;
import android.view.Window;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.lu.figerflyads.R;

/**
 * 激励视频广告加载中显示的等待弹出框
 */
public class RewardAdLoadingDialog extends Dialog implements View.OnClickListener {

    public View btnBack;

    //用户点击返回主动关闭了加载弹框
    public static boolean rewardClosed = false;

    public static RewardAdLoadingDialog _instance;

    /**
     * _instance is cleared even if dismiss throws, so the next showLoading always builds a fresh
     * dialog.
     */
    public static void dismissInstance() {
        try {
            if (_instance != null && _instance.isShowing()) {
                _instance.dismiss();
            }
        } catch (Exception e) {
        }
        _instance = null;

    }
    /**
     * Read-once: returns true a single time after a back tap, then false until the next tap.
     */
    public static boolean consumeClosedFlag() {
        if (rewardClosed ) {
            rewardClosed = false;
            return true;
        }

        return false;
    }

    public RewardAdLoadingDialog(Context context) {
        super(context);
    }

    public static void showLoading(Activity activity) {
        if (_instance == null || !_instance.isShowing()) {
            _instance = new RewardAdLoadingDialog(activity);
            _instance.show();
        }

    }

    @Override
    public void onClick(View v) {
        if (v == btnBack) {
            rewardClosed = true;
            dismissInstance();
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);

        setContentView(R.layout.layout_rewardvideo_ad_loading);
        // Not cancelable, so the system back key does not close it; only the back view does.
        setCancelable(false);
        getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        getWindow().setLayout(ConstraintLayout.LayoutParams.MATCH_PARENT,
                ConstraintLayout.LayoutParams.MATCH_PARENT);

        btnBack = findViewById(R.id.iv_back);
        btnBack.setOnClickListener(this);
    }
}
