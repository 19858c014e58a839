/*
 * Plays a looping guide video behind two buttons, then moves on to city setup or the main screen.
 * The video starts in onCreate with the cover image showing. The controller's state callback
 * removes the cover, and the player is released in onDestroy. Both buttons record an analytics
 * event and go through navigateNext, and the set-up button also stores a preference flag first.
 * The launching intent is reused for the next screen, so its extras carry over.
 */
package com.lu.ashionweather.activity.guide;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;

import com.lu.ashionweather.R;
import com.lu.ashionweather.activity.MainActivity;
import com.lu.ashionweather.city.AddCityActivity;
import com.lu.ashionweather.utils.FastClickUtil;
import com.lu.videoplay.newVideo.controller.NiceVideoPlayerBaseController;
import com.lu.videoplay.newVideo.videoPlayer.NiceVideoPlayer;

import app.stat.AnalyticsUtil;
import app.stat.PrefsUtil;
import com.lu.ashionweather.utils.WeatherUtils;

/**
 * <pre>
 *     desc : 引导动画页
 * </pre>
 */
public class GuideAnimateActivity extends Activity implements View.OnClickListener {

    public NiceVideoPlayer videoPlayer;
    /**
     * Holds the intent that started this activity; navigateNext only changes its target class, so
     * any extras it had reach the next screen.
     */
    public Intent intent;
    public Button setupButton;
    public Button homeButton;
    public ImageView coverImage;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_guid_animation);
        intent = getIntent();
        videoPlayer = findViewById(R.id.guid_video_player);
        setupButton = findViewById(R.id.set_up);
        homeButton = findViewById(R.id.home);
        coverImage = findViewById(R.id.image_cover);
        setupButton.setOnClickListener(this);
        homeButton.setOnClickListener(this);
        // Only onPlayStateChanged acts; every other controller callback is empty, so the player
        // shows no progress, volume or brightness UI.
        videoPlayer.setController(new NiceVideoPlayerBaseController(this) {

            @Override
            public void setImage(int resId) {

            }

            @Override
            public void setLenght(long duration) {

            }

            @Override
            public void setTitle(String title) {

            }

            @Override
            public void showChangePosition(long position, int duration) {

            }

            @Override
            public void reset() {

            }

            @Override
            public void updateProgress() {

            }

            @Override
            public void hideChangePosition() {

            }

            @Override
            public void hideChangeVolume() {

            }

            @Override
            public void onPlayModeChanged(int orientation) {

            }

            @Override
            public void hideChangeBrightness() {

            }

            @Override
            public void showChangeBrightness(int speed) {

            }

            @Override
            public void showChangeVolume(int percent) {

            }

            @Override
            public void onPlayStateChanged(int state) {
                // hide the cover once playback state reaches 3
                if (state == 3){
                    coverImage.setVisibility(View.GONE);
                    // Clearing the background as well as hiding the view drops its drawable;
                    // repeated state callbacks just repeat this.
                    coverImage.setBackground(null);
                }

            }
        });
        videoPlayer.setIsReSetScreenFoVideo(false);
        // Looping keeps the video running until the user taps a button.
        videoPlayer.setIsLooping(true);
        videoPlayer.start();
    }

    @Override
    public void onResume() {
        // The flag below is rewritten on every resume, not only the first.
        super.onResume();
        //标记我从引导页跳转过来
        PrefsUtil.putBooleanCommit(this, "HAS_BEEN_ENTER_GUIDE_ACTIVITY", true);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The null check covers a destroy before the player was bound.
        if (videoPlayer != null){
            videoPlayer.release();
        }
    }

    @Override
    public void onClick(View view) {
        if (FastClickUtil.isFastDoubleClick()) {
            return;
        }
        // Both buttons end in navigateNext and differ only in the analytics value and in the
        // FROM_GUIDE_BIG_FONT flag that set_up stores before leaving.
        switch (view.getId()){
            case R.id.home:
                AnalyticsUtil.onEventWithKeyValue(getApplicationContext(), "StartInterface_NewFunction", "Click", "进入首页");
                navigateNext();
                break;
            case R.id.set_up:
                //设置大字体
                PrefsUtil.putBooleanCommit(this, "FROM_GUIDE_BIG_FONT", true);
                AnalyticsUtil.onEventWithKeyValue(getApplicationContext(), "StartInterface_NewFunction", "Click", "我要设置");
                navigateNext();
                break;
        }
    }

    public final void navigateNext() {
        // An empty city list leads to AddCityActivity and anything else to MainActivity; the slide
        // transition is applied right after startActivity, and finish takes this screen off the
        // back stack.
        if (WeatherUtils.getCityList().size() == 0) {
            intent.setClass(this, AddCityActivity.class);
        } else {
            intent.setClass(this, MainActivity.class);
        }
        startActivity(intent);
        overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left);
        finish();
    }

}
