/*
 * Shows the multi-day forecast guide overlay once, guarded by a stored preference flag, and
 * removes it on demand. showGuide inflates the overlay from a ViewStub. layoutPillars sizes four
 * highlight views and their labels from columnIndex, density and topOffset, and attachListeners
 * lets a tap or scroll dismiss it. Dismissal sets dismissed and calls fadeOut, whose animation end
 * hides the view and clears guideView. The coordinate callback, checkVisibleOnScreen and
 * updateLayout test guideView first, so they do nothing before showing or after the fade;
 * checkVisibleOnScreen also dismisses the overlay once it reaches the screen top.
 */
package app.weather.ui;

import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewStub;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.lu.ashionweather.R;
import com.lu.ashionweather.utils.FastClickUtil;
import com.lu.ashionweather.view.weathercur.view.PillatItemView;
import com.lu.ashionweather.view.weathercur.view.WeatherPillarLayout;
import com.lu.base.BaseApplication;

import app.stat.PrefsUtil;
import com.lu.textsize.TextSizeUtils;
import app.util.DeviceUtils;
import app.util.ViewUtils;
import app.config.AppState;
import app.membership.MembershipManager;

/**
 * 多日预报引导视图管理器。
 * 负责创建、布局、显示和隐藏引导视图。
 */
public class PillarGuide {

    /**
     * Set only by showGuide and cleared when the fade-out ends; the other methods use it to tell
     * whether the overlay still exists.
     */
    public View guideView;
    public int columnIndex;
    /**
     * Holds the constructor's parentHeight argument and is passed as the density input to the
     * pillar and pixel helpers.
     */
    public float density;
    public int topOffset;
    /**
     * Becomes true on the first dismissal and is never reset, so checkVisibleOnScreen stops
     * checking afterwards; fadeOut runs only while it is true.
     */
    public boolean dismissed;
    /**
     * Reused buffer for getLocationOnScreen, holding x at index 0 and y at index 1.
     */
    public int[] location = new int[2];
    public GestureDetector gestureDetector;

    public PillarGuide(int columnIndex, float parentHeight, int anchorOffset) {
        this.columnIndex = columnIndex;
        this.density = parentHeight;
        this.topOffset = anchorOffset;
    }

    /**
     * 获取折线图列表的坐标监听。
     */
    public PillatItemView.GuideCallback createPillarListener() {
        // Each of the four highlight views takes its top margin and height from one pair of
        // arguments and its left margin and width from startX; the int casts truncate values to
        // whole pixels.
        return new PillatItemView.GuideCallback() {
            @Override
            public void onGuideReady(float highLine, float highlineTop, float lowerLine, float lowlineTop, float highDiffLine, float highDifflineTop,
                          float lowDiffLine, float lowDifflineTop, float startX) {
                if (null != guideView) {
                    View temperature = guideView.findViewById(R.id.iv_day_bg);
                    RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) temperature.getLayoutParams();
                    params.topMargin = (int) highLine;
                    params.height = (int) (highlineTop);
                    params.leftMargin = (int) startX;
                    params.width = (int) startX;
                    temperature.setLayoutParams(params);

                    View temperature1 = guideView.findViewById(R.id.iv_night_bg);
                    RelativeLayout.LayoutParams params1 = (RelativeLayout.LayoutParams) temperature1.getLayoutParams();
                    params1.topMargin = (int) lowerLine;
                    params1.height = (int) (lowlineTop);
                    params1.leftMargin = (int) startX;
                    params1.width = (int) startX;
                    temperature1.setLayoutParams(params1);

                    View temperature2 = guideView.findViewById(R.id.iv_wind_bg);
                    RelativeLayout.LayoutParams params2 = (RelativeLayout.LayoutParams) temperature2.getLayoutParams();
                    params2.topMargin = (int) highDiffLine;
                    params2.height = (int) (highDifflineTop);
                    params2.leftMargin = (int) startX;
                    params2.width = (int) startX;
                    temperature2.setLayoutParams(params2);

                    View temperature3 = guideView.findViewById(R.id.iv_aqi_bg);
                    RelativeLayout.LayoutParams params3 = (RelativeLayout.LayoutParams) temperature3.getLayoutParams();
                    params3.topMargin = (int) lowDiffLine;
                    params3.height = (int) (lowDifflineTop);
                    params3.leftMargin = (int) startX;
                    params3.width = (int) startX;
                    temperature3.setLayoutParams(params3);
                }
            }
        };
    }

    /**
     * 检查引导视图是否越过屏幕顶部，越过则消失。
     */
    public void checkVisibleOnScreen() {
        try {
            if (null != guideView && !dismissed) {
                guideView.getLocationOnScreen(location);
                int locationTopY = location[1];
                // A y of 0 or less means the overlay's top edge has reached or passed the screen
                // top, for example after the list scrolls.
                if (locationTopY <= 0) {
                    dismissed = true;
                    fadeOut();
                }
            }

        } catch (Exception e) {
        }
    }

    public final void layoutPillars() {
        // Any failure, including a null guideView or a missing view, is caught and silently stops
        // the remaining steps.
        try {
            // All four highlights share the same left margin and width, the width being the item
            // width plus 7 scaled units. The first three sit 96 scaled units down and the fourth
            // sits 120 down.
            int startMargin = WeatherPillarLayout.computeItemWidth(columnIndex, density);
            int textSize = WeatherPillarLayout.computeTextLength(density, topOffset);
            int tableSize = startMargin + DeviceUtils.getCachedScaledPx(density, topOffset, 7);

            int pillarTop = DeviceUtils.getCachedScaledPx(density, topOffset, 96);
            int pillarDiffTop1 = DeviceUtils.getCachedScaledPx(density, topOffset, 120);

            View pillarView1 = guideView.findViewById(R.id.iv_day_bg);
            View pillarView2 = guideView.findViewById(R.id.iv_night_bg);
            View pillarView3 = guideView.findViewById(R.id.iv_wind_bg);
            View pillarView4 = guideView.findViewById(R.id.iv_aqi_bg);
            TextView light1 = guideView.findViewById(2131299773);
            TextView light2 = guideView.findViewById(2131299956);
            TextView light3 = guideView.findViewById(R.id.tv_wind);
            TextView light4 = guideView.findViewById(2131299646);

            RelativeLayout.LayoutParams params1 = (RelativeLayout.LayoutParams) pillarView1.getLayoutParams();
            params1.width = tableSize;
            params1.setMargins(startMargin, pillarTop, 0, 0);
            RelativeLayout.LayoutParams params2 = (RelativeLayout.LayoutParams) pillarView2.getLayoutParams();
            params2.width = tableSize;
            params2.setMargins(startMargin, pillarTop, 0, 0);
            RelativeLayout.LayoutParams params3 = (RelativeLayout.LayoutParams) pillarView3.getLayoutParams();
            params3.width = tableSize;
            params3.setMargins(startMargin, pillarTop, 0, 0);
            RelativeLayout.LayoutParams params4 = (RelativeLayout.LayoutParams) pillarView4.getLayoutParams();
            params4.width = tableSize;
            params4.setMargins(startMargin, pillarDiffTop1, 0, 0);
            // One requestLayout is enough because the parameter objects were changed in place.
            guideView.requestLayout();

            // A non-positive computed size leaves the labels' text size as inflated.
            if (textSize > 0) {
                TextSizeUtils.applyTextSize(textSize, light1, light2, light3, light4);
            }

            // When membership should not be shown, the close icon replaces the other button.
            if (!MembershipManager.getInstance().shouldShowMember()) {
                guideView.findViewById(R.id.iv_close).setVisibility(View.VISIBLE);
                guideView.findViewById(R.id.iv_know).setVisibility(View.GONE);
            }
        } catch (Exception e) {
        }
    }

    public final void attachListeners() {
        guideView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (FastClickUtil.isFastDoubleClick()) {
                    return;
                }
                dismissed = true;
                fadeOut();
            }
        });
        // The listener reads gestureDetector only when a touch arrives, so creating the detector
        // just below works as long as no touch is delivered before this method returns.
        guideView.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                return gestureDetector.onTouchEvent(event);
            }
        });
        gestureDetector = new GestureDetector(BaseApplication.getAppContext(), new GestureDetector.OnGestureListener() {
            @Override
            public boolean onDown(MotionEvent e) {
                return false;
            }

            @Override
            public void onShowPress(MotionEvent e) {

            }

            @Override
            public boolean onSingleTapUp(MotionEvent e) {
                return false;
            }

            @Override
            public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
                dismissed = true;
                fadeOut();
                return true;
            }

            @Override
            public void onLongPress(MotionEvent e) {

            }

            @Override
            public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
                return false;
            }
        });
    }

    public final void fadeOut() {
        if (null != guideView && dismissed) {
            AlphaAnimation alphaAnimation = new AlphaAnimation(1.0f, 0.0f);
            // The 500 ms fade from opaque to transparent runs first. The view is hidden and
            // released only when the fade ends, so guideView stays non-null during the animation.
            alphaAnimation.setDuration(500);
            alphaAnimation.setAnimationListener(new Animation.AnimationListener() {
                @Override
                public void onAnimationStart(Animation animation) {

                }

                @Override
                public void onAnimationEnd(Animation animation) {
                    if (null != guideView) {
                        ViewUtils.setVisibilityIfChanged(guideView, View.GONE);
                        guideView = null;
                    }
                }

                @Override
                public void onAnimationRepeat(Animation animation) {

                }
            });
            guideView.startAnimation(alphaAnimation);
        }
    }

    /**
     * 更新布局参数，引导视图可见时刷新坐标。
     */
    public void updateLayout(int columnIndex, float parentHeight, int anchorOffset) {
        this.columnIndex = columnIndex;
        this.density = parentHeight;
        this.topOffset = anchorOffset;
        // While the overlay is hidden or gone, the new values are only stored and take effect at
        // the next layoutPillars.
        if (guideView != null && guideView.getVisibility() == View.VISIBLE) {
            layoutPillars();
        }
    }

    /**
     * 展示引导视图。
     */
    public void showGuide(View parentView, int currentIndex) {
        // The guide appears only on the page whose index matches the current city, and only while
        // the stored flag is still true. The flag is committed as false before inflating, so the
        // guide is not shown again even if later steps fail.
        if (AppState.currentCityIndex == currentIndex && PrefsUtil.getBoolean(BaseApplication.getAppContext(), "IS_SHOW_MULTDAY_WEATHER_GUID", true)) {
            PrefsUtil.putBooleanCommit(BaseApplication.getAppContext(), "IS_SHOW_MULTDAY_WEATHER_GUID", false);
            ViewStub vsViewStub = parentView.findViewById(R.id.vs_multipledays_guide);
            // The inflated view is also published through AppState.multiDayGuideView.
            AppState.multiDayGuideView = guideView = vsViewStub.inflate();
            layoutPillars();
            attachListeners();
        }
    }
}
