/*
 * Runs a full-screen "shake to draw" dialog. On start it plays a frame animation, and after 1800
 * ms ShakeTask puts a blurred snapshot of the host activity behind it. ShakeTask then either opens
 * the detail page at once or reveals the buttons, depending on a stored shake count. The shake
 * button loads a reward video ad and dismisses the dialog; the activity's ON_RESUME event,
 * observed through the lifecycle, then opens the detail page if that video finished or failed.
 * showBlocked stops show() from restarting the sequence while ShakeTask is pending, and dismiss()
 * stops the animator and cancels that task.
 */
package com.lu.ashionweather.almanac.sign.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleObserver;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.OnLifecycleEvent;

import com.lu.ashionweather.MyApplication;
import com.lu.ashionweather.R;
import com.lu.ashionweather.almanac.sign.ParseSignActivity;
import com.lu.ashionweather.utils.FastClickUtil;
import com.lu.textsize.TextSizeManager;

import java.util.Random;

import app.util.FrameAnimator;
import app.weather.store.CityDatabase;
import app.stat.PrefsUtil;
import app.stat.AnalyticsUtil;
import app.helper.BitmapUtils;
import ads.banner.AdDisplayController;
import app.ads.callback.VideoAdListener;
import ads.control.AdPositionFactory;

public class ShakeSignDialog extends Dialog implements LifecycleObserver {

    public Activity activity;
    public ImageView topImage;
    public ImageView shakeButton;
    public ImageView signButton;
    public ImageView closeView;
    public ImageView bottomImage;
    public ImageView shakeImage;
    public FrameAnimator adManager;
    /**
     * Handler() binds to the looper of the thread that constructs the dialog, so ShakeTask runs on
     * that thread.
     */
    public Handler handler = new Handler();
    public ShakeTask shakeTask;
    public VideoAdClickListener clickListener;
    /**
     * True from onStart until ShakeTask ends or dismiss runs; show() checks it.
     */
    public boolean showBlocked;

    public ShakeSignDialog(Activity activity) {
        super(activity, R.style.dialogNoBg);
        this.activity = activity;
        clickListener = new VideoAdClickListener();
        shakeTask = new ShakeTask();
        // Only a lifecycle-aware activity delivers ON_RESUME here; with any other Activity a
        // watched video never leads to the detail page.
        if (activity instanceof LifecycleOwner) {
            ((LifecycleOwner) activity).getLifecycle().addObserver(this);
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Window window = getWindow();
        if (window != null) {
            window.getDecorView().setPadding(0, 0, 0, 0);
            WindowManager.LayoutParams layoutParams = window.getAttributes();
            layoutParams.width = WindowManager.LayoutParams.MATCH_PARENT;
            layoutParams.height = WindowManager.LayoutParams.MATCH_PARENT;
            window.setAttributes(layoutParams);
            window.setWindowAnimations(R.style.NoAnimationDialog);
        }
        View contentView = LayoutInflater.from(activity).inflate(2131493142, null);
        setContentView(contentView);
        shakeImage = contentView.findViewById(R.id.shake);
        closeView = contentView.findViewById(R.id.close);
        topImage = contentView.findViewById(R.id.image_shake_top);
        shakeButton = contentView.findViewById(R.id.shake_button);
        signButton = contentView.findViewById(R.id.sign_button);
        bottomImage = contentView.findViewById(R.id.image_shake_bottom);
        applyTextSize(topImage, signButton);
        closeView.setOnClickListener(view -> onCloseClicked(view));
        shakeButton.setOnClickListener(clickListener);
        // dismiss() and onStart() both use adManager, which is assigned only here; Dialog runs
        // onCreate on the first show, before onStart.
        adManager = FrameAnimator.getInstance();
    }

    private void onCloseClicked(View view) {
        dismiss();
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_RESUME)
    public void onResume() {
        // The flag is cleared as it is read, so each finished video opens the detail page at most
        // once, on the first resume after it.
        if (clickListener.consumeVideoWatched()) {
            openDetailPage();
        }
    }

    public class VideoAdClickListener implements View.OnClickListener {
        public boolean videoWatched;

        /**
         * Returns whether a video finished or failed since the last click and resets the flag to
         * false.
         */
        public boolean consumeVideoWatched() {
            boolean flag = videoWatched;
            videoWatched = false;
            return flag;
        }

        @Override
        public void onClick(View view) {
            if (FastClickUtil.isFastDoubleClick()) {
                return;
            }
            // Clears any result left from an earlier click before a new ad is requested.
            videoWatched = false;
            AdDisplayController.loadAd(activity,
                    AdPositionFactory.createDrawLotsRewardAd("爱尚天气"),
                    new VideoAdListener() {
                        @Override
                        public void onVideoComplete() {
                            videoWatched = true;
                        }

                        @Override
                        public void onVideoError() {
                            // An ad error is handled like a completed video, so the detail page
                            // opens on resume either way.
                            onVideoComplete();
                        }
                    });
            // The dialog closes at once; the ad callbacks only set the flag, and onResume acts on
            // it later.
            dismiss();
        }
    }

    @Override
    public void dismiss() {
        adManager.setStopped(true);
        // Removes ShakeTask if it has not run yet, so a dismissed dialog does not later open the
        // detail page or write the count.
        handler.removeCallbacks(shakeTask);
        showBlocked = false;
        super.dismiss();
    }

    //这个是抽取到的，直接跳转详情页
    public final void openDetailPage() {
        AnalyticsUtil.onEvent(activity, "DrawLots_UnsignedDetailsPage_Show");
        int count = CityDatabase.getInstance2(MyApplication.getAppContext()).getSignCount();
        int id = randomIndex(count);
        ParseSignActivity.start(activity, id);
        dismiss();
    }

    @Override
    public void show() {
        // Calls to show() are ignored from onStart until ShakeTask finishes or the dialog is
        // dismissed, so the shake sequence cannot restart midway.
        if (!showBlocked) {
            super.show();
        }
    }

    @Override
    public void onStart() {
        super.onStart();
        // Each start hides the buttons and shows the shake image again, so a re-shown dialog
        // replays the sequence from the beginning.
        setButtonsVisible(false);
        setShakeVisible(true);
        Window window = getWindow();
        if (window != null) {
            window.getDecorView().setBackgroundColor(Color.TRANSPARENT);
        }
        // Set before the task is scheduled; ShakeTask clears it when it finishes.
        showBlocked = true;
        adManager.play(2131233086, shakeImage, handler);
        // The 1800 ms delay lets the animation play before ShakeTask changes what is shown.
        handler.postDelayed(shakeTask, 1800);
    }

    public class ShakeTask implements Runnable {

        @Override
        public void run() {
            // Snapshots the activity's content view, not the dialog, so the blurred background
            // shows the page beneath.
            Bitmap bitmap = captureView(activity.findViewById(android.R.id.content));
            if (bitmap != null) {
                setDecorBackground(bitmap);
            }
            // A stored value of 0 (also the default) opens the detail page straight away, and any
            // other value reveals the buttons; both branches store 1, so once this has run, later
            // runs show the buttons.
            int time = PrefsUtil.getInt(getContext(), "SP_KEY_SHAKE_SIGN_SHAKE_NUM", 0);
            if (time != 0) {
                if (time == 1) {
                    setShakeVisible(false);
                    setButtonsVisible(true);
                }
                PrefsUtil.putInt(activity, "SP_KEY_SHAKE_SIGN_SHAKE_NUM", 1);
                setShakeVisible(false);
                setButtonsVisible(true);
            } else {
                openDetailPage();
                PrefsUtil.putInt(activity, "SP_KEY_SHAKE_SIGN_SHAKE_NUM", 1);
            }
            // Cleared after the view change so later show() calls work again.
            showBlocked = false;
        }
    }

    /**
     * nextInt() % count lies between -(count-1) and count-1, and Math.abs folds the negative half,
     * giving 0..count-1: count 50 and nextInt -123 give -23, then 23. A count of 0 throws
     * ArithmeticException.
     */
    public final int randomIndex(int count) {
        return Math.abs(new Random().nextInt() % count);
    }

    public final Bitmap captureView(View view) {
        // createBitmap throws IllegalArgumentException if the view's width or height is 0, so the
        // content view must already be laid out.
        Bitmap bitmap = Bitmap.createBitmap(view.getWidth(), view.getHeight(), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        view.draw(canvas);
        // The bitmap that was drawn and passed to blurBitmap is the one returned.
        BitmapUtils.blurBitmap(view.getContext(), bitmap);
        return bitmap;
    }

    public final void setShakeVisible(boolean visible) {
        shakeImage.setVisibility(visible ? View.VISIBLE : View.GONE);
    }

    public final void setButtonsVisible(boolean visible) {
        // Buttons use INVISIBLE while the shake image uses GONE, so hidden buttons keep their
        // layout space and showing them does not shift the layout.
        int visibility = visible ? View.VISIBLE : View.INVISIBLE;
        closeView.setVisibility(visibility);
        topImage.setVisibility(visibility);
        shakeButton.setVisibility(visibility);
        signButton.setVisibility(visibility);
        bottomImage.setVisibility(visibility);
    }

    public final void setDecorBackground(Bitmap bitmap) {
        Window window = getWindow();
        if (window != null) {
            // Replaces the transparent decor background set in onStart with the blurred snapshot.
            window.getDecorView().setBackground(new BitmapDrawable(getContext().getResources(), bitmap));
        }
    }

    public final void applyTextSize(ImageView topImage, ImageView signButton) {
        // 读取当前字号类型，图片暂不随字号调整
        TextSizeManager.textSizeType.ordinal();
    }

}
