/*
 * Shows a strip of day markers for a forty-day forecast, with a row of dates below it and a
 * description view that follows the selected day. When popups are suppressed, it builds 40
 * equal-weight markers and labels the dates in 13-day steps. Otherwise it builds 7 fixed-width
 * markers, inflates a bottom cover with a button, and labels days 0, 6 and 39. A touch maps its x
 * position to a column (container width / 40), recolours that marker, and passes that day's bean
 * and x offset to desView. setData needs updateImages to have built the markers first.
 */
package com.lu.ashionweather.view.fortyWeather;

import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.view.ViewStub;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.lu.ashionweather.R;
import com.lu.textsize.TextSizeManager;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;

import app.almanac.lunar.DateUtil;
import app.util.DeviceUtils;
import app.weather.ui.DateUtils;
import app.weather.ui.WeatherTrialPopups;

public class WeatherNavigationView extends FrameLayout {
    public WeatherDesView desView;
    public ArrayList<WeatherNavigationImageView> imageViews;
    public ArrayList<FortyWeatherBean> forecastList;
    public LinearLayout lineContainer;
    public LinearLayout tempContainer;
    public Button button;
    public ViewStub stubView;
    public View bottomIcon;
    public String bottomData;
    public int textSize;
    public float scale;
    public int screenWidth;
    public int screenHeight;
    /**
     * A value of -1 means no marker is selected. updateImages resets it to -1, and setData clears
     * it so that index 0 can be selected again.
     */
    public int selectedIndex = -1;

    public int downX;
    public int downY;
    public boolean touchMoved = false;
    /**
     * This field initialiser runs after the superclass constructor, so getContext() already
     * returns the context here.
     */
    public int touchSlop = ViewConfiguration.get(getContext()).getScaledTouchSlop();

    public WeatherNavigationView(Context context) {
        this(context, null);
    }

    public WeatherNavigationView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public final String formatDate(Date date) {
        return DateUtil.formatDatePattern(date, "MM.dd");
    }

    public final void init(Context context) {
        initScreenMetrics();
        LayoutInflater.from(context).inflate(R.layout.weather_view_forty_navi, this, true);
        desView = findViewById(R.id.view);
        imageViews = new ArrayList<>();
        lineContainer = findViewById(R.id.ll_weather_navi);
        stubView = findViewById(R.id.vs_bottom);
        // This runs last because updateImages uses desView, lineContainer and stubView, which are
        // looked up just above.
        updateImages();
    }

    public final void initScreenMetrics() {
        scale = DeviceUtils.getScreenRatio(getContext());
        screenWidth = DeviceUtils.getScreenWidth(getContext());
        screenHeight = DeviceUtils.getScreenHeight(getContext());
    }

    public void refresh() {
        initScreenMetrics();
        if (desView != null) {
            desView.initDimens();
        }
        updateBottom();
    }

    public final void selectAt(int position) {
        // The column width is always container width / 40, even in 7-marker mode. For example, a
        // width of 400 px gives 10 px columns, so position 0 gets offsetX 5.
        int placeHolderWidth = lineContainer.getRight() - lineContainer.getLeft();
        int columnWidth = placeHolderWidth / 40;
        float offsetX = columnWidth * (position + 0.5f);
        selectIndex(position, offsetX);
    }

    /**
     * 底部栏更新 月份，日期
     */
    public void setDateLabels(String first, String second, String third, String checkIn) {
        tempContainer = findViewById(R.id.ll_temp_container);
        // The date row height is scaled from 22 units for this screen.
        tempContainer.getLayoutParams().height = DeviceUtils.getCachedScaledPx(scale, screenHeight, 22f);
        tempContainer.removeAllViews();

        // Builds three equal-weight date columns, then a wrap-content check-in label at the end.
        for (int i = 0; i < 3; i++) {
            TextView tv = new TextView(getContext());
            tv.setLayoutParams(new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.MATCH_PARENT, 1));
            tv.setGravity(Gravity.CENTER_VERTICAL);
            switch (i) {
                case 0:
                    tv.setText(first);
                    if (TextUtils.isEmpty(third)) {// no third label: the first column gets a fixed width
                        int width = DeviceUtils.dpToPx(108);
                        // On small-ratio screens, the fixed width becomes six 16/360 screen-width
                        // steps plus 12 dp. On a 360 px wide screen, that is 96 px plus 12 dp.
                        if (DeviceUtils.isSmallRatio(scale)) {
                            // 0.044444446F is 16/360 of the screen width
                            width = (int) (screenWidth * 0.044444446F * 6.0F + DeviceUtils.dpToPx(12f));
                        }
                        tv.setLayoutParams(new LinearLayout.LayoutParams(width, ViewGroup.LayoutParams.MATCH_PARENT));
                    }
                    break;
                case 1:
                    tv.setText(second);
                    break;
                case 2:
                    if (TextUtils.isEmpty(third)) {
                        // INVISIBLE keeps the third column's weighted space, so the second label
                        // stays in the same place.
                        tv.setVisibility(INVISIBLE);
                    } else {
                        tv.setVisibility(VISIBLE);
                        tv.setText(third);
                    }
                    break;
            }
            // textSize comes from updateImages.
            tv.setTextSize(textSize);
            tv.setTextColor(Color.WHITE);
            tempContainer.addView(tv);
        }

        TextView checkInView = new TextView(getContext());
        checkInView.setLayoutParams(new LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.MATCH_PARENT));
        checkInView.setGravity(Gravity.CENTER_VERTICAL);
        checkInView.setText(checkIn);
        checkInView.setTextColor(Color.WHITE);
        checkInView.setTextSize(textSize);
        tempContainer.addView(checkInView);
    }

    /**
     * Rebuilds the day markers and the text size for the current mode.
     */
    public final void updateImages() {
        // Rebuilding discards the old markers, so the selection is reset along with them.
        desView.getLayoutParams().height = DeviceUtils.getCachedScaledPx(scale, screenHeight, 24f);
        imageViews.clear();
        selectedIndex = -1;
        lineContainer.removeAllViews();//Clear old views

        // With popups suppressed, there are 40 markers, each with weight 1 so they share the width
        // equally.
        if (WeatherTrialPopups.isPopupSuppressed()) {
            for (int i = 0; i < 40; i++) {
                WeatherNavigationImageView imgView = new WeatherNavigationImageView(getContext());
                LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(
                        0, DeviceUtils.getCachedScaledPx(scale, screenHeight, 28f), 1);
                imgView.setLayoutParams(layoutParams);
                imageViews.add(imgView);
                lineContainer.addView(imgView);
            }
        } else {
            // A ViewStub can be inflated only once, so later passes only show the view that was
            // already inflated.
            if (bottomIcon == null) {
                bottomIcon = stubView.inflate();
            } else {
                bottomIcon.setVisibility(VISIBLE);
            }
            bottomIcon.setBackgroundResource(R.drawable.ic_40rd_startup);

            button = findViewById(R.id.button);
            button.getLayoutParams().height = DeviceUtils.getCachedScaledPx(scale, screenHeight, 32f);

            int leftPadding = DeviceUtils.getCachedScaledPx(scale, screenHeight, 12f);
            if (DeviceUtils.isSmallRatio(scale)) {
                // On small-ratio screens, the gap is one 16/360 screen-width step minus 5 scaled
                // units.
                leftPadding = (int) (screenWidth * 0.044444446F) - DeviceUtils.getCachedScaledPx(scale, screenHeight, 5f);
            }

            for (int i = 0; i < 7; i++) {
                WeatherNavigationImageView imgView = new WeatherNavigationImageView(getContext());
                LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(DeviceUtils.getCachedScaledPx(scale, screenHeight, 6f),
                        DeviceUtils.getCachedScaledPx(scale, screenHeight, 28f));
                // This margin is the gap after each of the 7 fixed-width markers.
                layoutParams.rightMargin = leftPadding;
                imgView.setLayoutParams(layoutParams);
                imageViews.add(imgView);
                lineContainer.addView(imgView);
            }

            if (bottomIcon != null) {
                FrameLayout.LayoutParams params = (FrameLayout.LayoutParams) bottomIcon.getLayoutParams();

                if (DeviceUtils.isSmallRatio(scale)) {
                    // The cover's left margin is six 16/360 screen-width steps plus 42 dp on
                    // small-ratio screens, and a fixed 125 dp otherwise.
                    params.leftMargin = (int) (screenWidth * 0.044444446F * 6.0F + DeviceUtils.dpToPx(42f));
                } else {
                    params.leftMargin = DeviceUtils.dpToPx(125f);
                }
                bottomIcon.setLayoutParams(params);
            }
        }

        // The text size is chosen after the markers are rebuilt. SMALL uses the MIDDLE size.
        switch (TextSizeManager.textSizeType) {
            case SMALL:
            case MIDDLE:
                textSize = DeviceUtils.getScaledDp(scale, screenHeight, 12);
                break;
            case LARGE:
                textSize = DeviceUtils.getScaledDp(scale, screenHeight, 14);
                break;
            case MAX:
                textSize = DeviceUtils.getScaledDp(scale, screenHeight, 16);
                break;
        }
    }

    public Button getBtn() {
        return button;
    }

    public final void selectByX(float x) {
        // Example: a container width of 400 px and x of 137 give column width 10 and position 13.
        // That position is selected in 40-marker mode, but selectIndex rejects it in 7-marker
        // mode. An x of 0 uses the first column's centre as the offset.
        int columnWidth = (lineContainer.getRight() - lineContainer.getLeft()) / 40;
        float offsetX = x == 0 ? columnWidth / 2 : x;
        int position = (int) (x / columnWidth);

        selectIndex(position, offsetX);
    }

    public final void selectIndex(int index, float offsetX) {
        // Out-of-range positions from touches outside the markers are ignored.
        if (index < 0 || index >= imageViews.size()) {
            return;
        }

        // Re-selecting the current marker does nothing and does not refresh desView.
        if (index == selectedIndex) {
            return;
        }

        // The previous marker goes back to faint only if it still exists in the list.
        if (selectedIndex >= 0 && selectedIndex < imageViews.size()) {
            imageViews.get(selectedIndex).setLineColor(false);
        }

        imageViews.get(index).setLineColor(true);
        selectedIndex = index;

        // desView is updated only when the forecast covers this index. Otherwise only the marker
        // colour changes.
        if (forecastList != null && forecastList.size() > index) {
            desView.setData(forecastList.get(selectedIndex), offsetX);
        }
    }

    public void updateBottom() {
        // Shows or inflates the cover when popups are allowed. The updateImages call below sets
        // its background again, to the 40-day image.
        if (!WeatherTrialPopups.isPopupSuppressed()) {
            if (bottomIcon == null) {
                bottomIcon = stubView.inflate();
            } else {
                bottomIcon.setVisibility(VISIBLE);
            }
            bottomIcon.setBackgroundResource(R.drawable.ic_30rd_startup);
            button = findViewById(R.id.button);
            button.getLayoutParams().height = DeviceUtils.getCachedScaledPx(scale, screenHeight, 32f);
        } else {
            if (bottomIcon != null && bottomIcon.getVisibility() == VISIBLE) {
                bottomIcon.setVisibility(GONE);
            }
        }
        // setBottomData runs before updateImages, so the labels use the textSize left by the
        // previous rebuild.
        setBottomData(bottomData);
        updateImages();
        // The kept forecast is bound again to the rebuilt markers. If no list was ever set,
        // setData returns early.
        setData(forecastList);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        int action = event.getAction();
        switch (action) {
            case MotionEvent.ACTION_DOWN:
                downY = (int) event.getY();
                downX = (int) event.getX();
                touchMoved = false;
                break;
            case MotionEvent.ACTION_MOVE:
                if (!touchMoved) {
                    int deltaY = (int) (event.getY() - downY);
                    // A vertical move past the slop, before any horizontal drag, returns false and
                    // does not block interception, so a parent that scrolls vertically can take
                    // the gesture.
                    if (Math.abs(deltaY) > touchSlop) {
                        return false;
                    }

                    int deltaX = (int) (event.getX() - downX);
                    if (Math.abs(deltaX) > touchSlop) {
                        //Horizontal drag: keep the parent from intercepting the following events
                        ViewParent parent = getParent();
                        parent.requestDisallowInterceptTouchEvent(true);
                        touchMoved = true;
                    }
                }

                if (touchMoved) {
                    // Once dragging, each move selects the column under the finger.
                    selectByX(event.getX());
                }
                break;
            case MotionEvent.ACTION_UP:
                // A tap without a drag selects the column on release.
                if (!touchMoved) {
                    selectByX(event.getX());
                }
                break;
        }
        // Returning true keeps ACTION_DOWN consumed, so the later move and up events reach this
        // view.
        return true;
    }

    public void setBottomData(String d) {
        this.bottomData = d;
        String begin, checkIn;
        String middle = "", end = "";
        Calendar cal = Calendar.getInstance();
        cal.setTime(DateUtils.parseLocalTime(d));
        begin = formatDate(cal.getTime());

        // With popups suppressed, the labels are days 0, 13, 26 and 39. For example, 05.01 gives
        // 05.14, 05.27 and a check-in of 06.09.
        if (WeatherTrialPopups.isPopupSuppressed()) {
            cal.add(Calendar.DATE, 13);
            middle = formatDate(cal.getTime());
            cal.add(Calendar.DATE, 13);
            end = formatDate(cal.getTime());
            cal.add(Calendar.DATE, 13);
            checkIn = formatDate(cal.getTime());
        } else {
            // Otherwise the labels are days 0, 6 and 39 (05.01, 05.07, 06.09). The third label
            // stays empty, so the first column gets its fixed width and the third is hidden.
            cal.add(Calendar.DATE, 6);
            middle = formatDate(cal.getTime());
            cal.add(Calendar.DATE, 33);
            checkIn = formatDate(cal.getTime());
        }

        setDateLabels(begin, middle, end, checkIn);
    }

    public void setData(ArrayList<FortyWeatherBean> forecastList) {
        // A null or empty list leaves the previous forecast and icons in place.
        if (forecastList == null || forecastList.size() <= 0) {
            return;
        }

        this.forecastList = forecastList;

        // Only as many markers as there are forecast days get icons. In 7-marker mode, that is the
        // first 7 days.
        int minCount = Math.min(imageViews.size(), this.forecastList.size());
        for (int index = 0; index < minCount; index++) {
            // Weather types other than 0, 1 and 2 leave the marker's current icon unchanged.
            switch (this.forecastList.get(index).getWeatherType()) {
                case 0: //晴
                    imageViews.get(index).setImgRes(R.drawable.ldef);
                    break;
                case 1: //云
                    imageViews.get(index).setImgRes(R.drawable.ldef_cloudly);
                    break;
                case 2: // 雨
                    imageViews.get(index).setImgRes(R.drawable.ldef_rainy);
                    break;
            }
        }
        // Index 0 is selected again so desView shows the new forecast.
        if (selectedIndex == 0) {
            selectedIndex = -1;
        }
        selectAt(0);
    }
}
