/*
 * Shows weather alarms one at a time as an icon and a text, sliding the next one up from below
 * while the current one rises out of view. Two icon/text pairs alternate: switchAlarm fills the
 * hidden pair with the next alarm, and the end of enterAnimation calls tryAdvance, which switches
 * again, so once setDataList starts it the rotation drives itself. index and skipped, shared by
 * switchAlarm and getNextAlarmsInfo, pick the next alarm and pair, and hourly notices are passed
 * over. The views and animations are built once by start, which setDataList also calls.
 */
package com.lu.ashionweather.view;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.animation.Animation;
import android.view.animation.DecelerateInterpolator;
import android.view.animation.TranslateAnimation;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.lu.ashionweather.R;
import com.lu.ashionweather.bean.heweather.AlarmsInfo;
import com.lu.ashionweather.utils.BaseArrayList;
import com.lu.textsize.TextSizeManager;

import com.lu.textsize.TextSizeUtils;
import app.weather.ui.AlarmHelper;

public class CustomAlarmsView extends LinearLayout {

    public CustomAlarmsView(Context context){
        this(context,null);
    }

    public CustomAlarmsView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @SuppressLint("NewApi")
    public CustomAlarmsView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        // Only this constructor builds the children here; the other two leave it to setDataList.
        start();
    }


    public BaseArrayList<AlarmsInfo> alarms;
    /**
     * index, plus the hourly notices skipped so far, selects the alarm (modulo the list size). Its
     * parity decides which view pair receives the next alarm.
     */
    public int index = 0;
    private int skipped = 0;

    public ImageView currentIcon;
    public TextView currentText;
    public ImageView nextIcon;
    public TextView nextText;

    /**
     * Each animation object is shared by both pairs and by both views of a pair.
     */
    public Animation exitAnimation;
    public Animation enterAnimation;

    public static boolean isListEmpty(BaseArrayList list) {
        return list == null || list.size() == 0;
    }

    /**
     * Time of the last switch; tryAdvance ignores calls within 1000 ms of it.
     */
    public long lastSwitchTime;


    /**
     * Set by start so the views and animations are created only once, although setDataList calls
     * start each time.
     */
    public boolean started;
    public final void start(){
        if(!started) {
            started = true;
            initViews();
            setupAnimations();
        }
    }

    public void setupAnimations() {
        // Y values are multiples of the view's own height: outgoing views rise three heights,
        // incoming ones start three heights below and settle at 0.
        exitAnimation = createSlideAnimation(0, -3);
        enterAnimation = createSlideAnimation(3, 0);

        enterAnimation.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
            }

            @Override
            public void onAnimationEnd(Animation animation) {
                // enterAnimation runs on two views, so this end callback can arrive more than once
                // per switch; tryAdvance lets only one through.
                tryAdvance();
            }

            @Override
            public void onAnimationRepeat(Animation animation) {
            }
        });
    }

    public final void initViews() {
        setOrientation(HORIZONTAL);

        currentText = createTextView();
        currentIcon = createIconView();
        addView(currentIcon);
        addView(currentText);

        nextText = createTextView();
        nextIcon = createIconView();
        addView(nextIcon);
        addView(nextText);

        // Only the current pair shows at first; the next pair stays hidden until switchAlarm uses
        // it.
        nextText.setVisibility(GONE);
        nextIcon.setVisibility(GONE);

    }

    public final Animation createSlideAnimation(float fromY, float toY) {
        TranslateAnimation slide = new TranslateAnimation(
                Animation.RELATIVE_TO_SELF, 0,
                Animation.RELATIVE_TO_SELF, 0,
                Animation.RELATIVE_TO_SELF, fromY,
                Animation.RELATIVE_TO_SELF, toY
        );
        slide.setDuration(1000);
        // Each slide waits 3000 ms and then moves for 1000 ms, so an alarm rests about 3 seconds
        // and one full switch takes about 4 seconds.
        slide.setStartOffset(3000);
        slide.setInterpolator(new DecelerateInterpolator());
        return slide;
    }

    public final ImageView createIconView() {
        ImageView imageView = new ImageView(getContext());
        LinearLayout.LayoutParams iconParams = new LinearLayout.LayoutParams(
                LayoutParams.WRAP_CONTENT,
                LayoutParams.WRAP_CONTENT
        );
        iconParams.gravity = Gravity.CENTER_VERTICAL;
        iconParams.setMargins(0, 0, 0, 0);
        imageView.setScaleType(ImageView.ScaleType.FIT_XY);
        imageView.setLayoutParams(iconParams);
        return imageView;
    }

    public final TextView createTextView() {
        TextView textView = new TextView(getContext());
        LayoutParams params = new LayoutParams(
                LayoutParams.MATCH_PARENT,
                LayoutParams.WRAP_CONTENT
        );
        params.gravity = Gravity.CENTER;
        textView.setTextColor(Color.parseColor("#ffffff"));
        textView.setPadding(10, 0, 0, 0);
        textView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 12);
        textView.setLayoutParams(params);
        textView.setMaxLines(2);
        return textView;
    }

    private AlarmsInfo getNextAlarmsInfo(){
        // A null or empty list yields null.
        if(isListEmpty(alarms)){
            return null;
        }
        AlarmsInfo alarmsInfo = alarms.get((index + skipped)%alarms.size());
        // The hourly notice is skipped by moving the skip count on by one. That change persists for
        // later calls.
        if("未来1小时通知".equals(alarmsInfo.getType())){
            alarmsInfo = alarms.get((index + ++skipped)%alarms.size());
        }
        return alarmsInfo;
    }
    public final void updateAlarmViews(TextView textView, ImageView imageView) {
        try {
            // Text, icon and alt text each call getNextAlarmsInfo; because a skip persists in
            // skipped, the later calls start from where the first one settled. With [A, hourly, B]
            // at index 1, the first call sets skipped to 1 and returns B, and later calls compute
            // (1 + 1) % 3 = 2, also B.
            textView.setText(AlarmHelper.describeAlarm(getContext(), getNextAlarmsInfo()));
            imageView.setBackgroundResource(AlarmHelper.getLevelIconRes(getNextAlarmsInfo()));// 设置背景
            int maxWidth = getContext().getResources().getDimensionPixelSize(R.dimen.weather_artime_maxwidth);
            // Small and middle sizes keep the base max width, large and max use wider dimens, and
            // any other value leaves the base width.
            switch (TextSizeManager.textSizeType) {
                case SMALL:
                case MIDDLE:
                    TextSizeUtils.applyTextSizeSmall(textView);
                    maxWidth = getContext().getResources().getDimensionPixelSize(R.dimen.weather_artime_maxwidth);
                    break;
                case LARGE:
                    TextSizeUtils.applyTextSizeLarge(textView);
                    maxWidth = getContext().getResources().getDimensionPixelSize(R.dimen.weather_large_artime_maxwidth);
                    break;
                case MAX:
                    TextSizeUtils.applyTextSizeMax(textView);
                    maxWidth = getContext().getResources().getDimensionPixelSize(R.dimen.weather_xlarge_artime_maxwidth);
                    break;
            }
            textView.setMaxWidth(maxWidth);
            // With a null alarm from an empty list this call throws; the catch prints it and
            // leaves the earlier updates in place.
            AlarmHelper.setAlarmIconAlt(imageView, getNextAlarmsInfo().getType());
        } catch(Exception e){
            e.printStackTrace();
        }
    }

    public final void switchAlarm() {
        if (isListEmpty(alarms)) return;
        // index is advanced first, so the pair coming in shows the alarm after the one on screen.
        // On an odd index, the next pair takes the new alarm and slides in while the current pair
        // slides out. On an even index the roles swap.
        index++;
        if (index % 2 == 1) {
            updateAlarmViews(nextText, nextIcon);
            currentIcon.startAnimation(exitAnimation);
            currentText.startAnimation(exitAnimation);

            nextIcon.setVisibility(VISIBLE);
            nextText.setVisibility(VISIBLE);

            nextText.startAnimation(enterAnimation);
            nextIcon.startAnimation(enterAnimation);

            currentText.setVisibility(GONE);
            currentIcon.setVisibility(GONE);
            // Moving the hidden pair to the end of the child list keeps the visible pair first in
            // the row.
            bringChildToFront(currentIcon);
            bringChildToFront(currentText);
        } else {
            updateAlarmViews(currentText, currentIcon);

            nextIcon.startAnimation(exitAnimation);
            nextText.startAnimation(exitAnimation);

            currentIcon.setVisibility(VISIBLE);
            currentText.setVisibility(VISIBLE);

            currentIcon.startAnimation(enterAnimation);
            currentText.startAnimation(enterAnimation);

            nextText.setVisibility(GONE);
            nextIcon.setVisibility(GONE);
            bringChildToFront(nextIcon);
            bringChildToFront(nextText);
        }
    }

    public void tryAdvance() {
        // The second end callback of a shared enterAnimation falls inside this 1000 ms window and
        // is dropped, while a normal switch comes about 4 seconds after the previous one.
        if (System.currentTimeMillis() - lastSwitchTime < 1000) return;
        lastSwitchTime = System.currentTimeMillis();
        switchAlarm();
    }
    public void setDataList(BaseArrayList<AlarmsInfo> alarms) {
        start();
        // Both counters reset, so a new list starts from its first alarm, shown at once in the
        // current pair.
        index = 0;
        skipped = 0;
        this.alarms = alarms;
        if(!isListEmpty(alarms)) {
            updateAlarmViews(currentText, currentIcon);
            // With a single alarm nothing rotates.
            if(alarms.size() == 1)
            return;
            if(alarms.size() == 2) {
                // With the hourly notice first, the only real alarm is already shown through the
                // skip: (0 + 0) % 2 hits the notice, skipped becomes 1, and alarm 1 shows. The
                // rotation is not started.
                if("未来1小时通知".equals(alarms.get(0).getType())){
                    index = 1;
                    return;
                }
            }
        }

        // This starts the rotation chain; later switches come from enterAnimation ending. A null
        // or empty list also reaches this point, skipping the initial fill, and does not rotate.
        switchAlarm();
    }
}
