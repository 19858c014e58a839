/*
 * Rotates a list of alarm entries through a one-line strip, each entry shown as an icon plus white
 * text. Two icon-and-text pairs take turns. Each swap fills one pair with the next entry through
 * AlarmsUtils, slides one pair up out of view and the other up into place, and the end of the
 * incoming slide triggers the next swap. setDataList resets and starts the rotation. curTipIndex
 * picks both the list entry and the pair to refill, and lastTimeMillis throttles swaps.
 */
package com.lu.weather.view;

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
import android.widget.ImageView.ScaleType;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.lu.ashionweather.bean.heweather.AlarmsInfo;
import com.lu.weather.utils.AlarmsUtils;
import com.lu.ashionweather.utils.BaseArrayList;

public class CustomAlarmsView extends LinearLayout {

    private TextView tv_tip_out;
    private ImageView img_tip_out;
    private TextView tv_tip_in;
    private ImageView img_tip_in;
    /**
     * Both animations are shared by the two pairs: anim_out is started on whichever pair leaves
     * and anim_in on whichever enters. Only anim_in carries the listener that chains the swaps.
     */
    private Animation anim_out;
    private Animation anim_in;
    private BaseArrayList<AlarmsInfo> dataList;
    /**
     * Time of the last swap accepted by updateTipAndPlayAnimationWithCheck; it starts at 0, so the
     * first call always passes.
     */
    private long lastTimeMillis;
    /**
     * Counts swaps since the last setDataList. Its parity chooses the pair to refill, and its
     * value modulo the list size chooses the entry.
     */
    private int curTipIndex = 0;

    private boolean isOutIsIn = true;

    private static final int DEFAULT_TEXT_SIZE = 12;// dp
    /**
     * Start offset of each slide, so an entry stays still for 3 s before the 1 s move begins.
     */
    private static final int ANIM_DELAYED_MILLIONS = 3 * 1000;// 3s update
    private static final int ANIM_DURATION = 1000;//1s play

    public CustomAlarmsView(Context context) {
        super(context);
        initView();
        initAnimation();
    }

    public CustomAlarmsView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView();
        initAnimation();
    }

    @SuppressLint("NewApi")
	public CustomAlarmsView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initView();
        initAnimation();
    }

    /**
     * Children are added as out icon, out text, in icon, in text. The in pair starts gone, so only
     * the out pair takes space until the first swap.
     */
    private void initView() {
        setOrientation(LinearLayout.HORIZONTAL);
        
        tv_tip_out = newTextView();
        img_tip_out = newImageView();
        addView(img_tip_out);
        addView(tv_tip_out);

        tv_tip_in = newTextView();
        img_tip_in = newImageView();
        addView(img_tip_in);
        addView(tv_tip_in);

        tv_tip_in.setVisibility(GONE);
        img_tip_in.setVisibility(GONE);
    }

    private TextView newTextView() {
        TextView textView = new TextView(getContext());
        // The text fills the width left beside its icon, and the 10 px left padding keeps it off
        // the icon.
        LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
        lp.gravity = Gravity.CENTER;
        textView.setTextColor(Color.parseColor("#ffffff"));
        textView.setPadding(10, 0, 0, 0);
        textView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, DEFAULT_TEXT_SIZE);
        textView.setLayoutParams(lp);
        return textView;
    }

    private ImageView newImageView() {
        ImageView img = new ImageView(getContext());
        LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        lp.gravity = Gravity.CENTER_VERTICAL;
        lp.setMargins(0, 0, 0, 0);
        img.setScaleType(ScaleType.FIT_XY);
        img.setLayoutParams(lp);
        return img;
    }

    public void initAnimation() {
        // Offsets are multiples of the view's own height: the leaving pair moves from 0 to 3
        // heights up, and the entering pair from 3 heights down to 0.
        anim_out = newAnimation(0, -3f);
        anim_in = newAnimation(3f, 0);
        anim_in.setAnimationListener(new Animation.AnimationListener() {

            @Override
            public void onAnimationStart(Animation animation) {
            }

            @Override
            public void onAnimationRepeat(Animation animation) {
            }

            @Override
            public void onAnimationEnd(Animation animation) {
                // Each finished incoming slide asks for the next swap, so once started the
                // rotation repeats about every 4 s (3 s offset plus 1 s slide).
                updateTipAndPlayAnimationWithCheck();
            }
        });
    }

    private Animation newAnimation(float fromYValue, float toYValue) {
        Animation anim = new TranslateAnimation(Animation.RELATIVE_TO_SELF, 0,
                Animation.RELATIVE_TO_SELF, 0, Animation.RELATIVE_TO_SELF,
                fromYValue, Animation.RELATIVE_TO_SELF, toYValue);
        anim.setDuration(ANIM_DURATION);
        anim.setStartOffset(ANIM_DELAYED_MILLIONS);
        anim.setInterpolator(new DecelerateInterpolator());
        return anim;
    }

    public void updateTipAndPlayAnimationWithCheck() {
        // Drops any call made within 1000 ms of the previous accepted one, so a second end
        // callback arriving in that window does not cause a second swap.
        if (System.currentTimeMillis() - lastTimeMillis < ANIM_DURATION) {
            return;
        }
        lastTimeMillis = System.currentTimeMillis();
        updateTipAndPlayAnimation();
    }

    private void updateTipAndPlayAnimation() {
        // curTipIndex is incremented first; an odd index then refills the "in" pair and an even
        // index refills the "out" pair.
        curTipIndex++;
        // Odd swaps end with the out pair visible and brought to front; even swaps end the same
        // way for the in pair.
        if (curTipIndex % 2 == 1) {
            updateContent(tv_tip_in, img_tip_in);
            img_tip_out.startAnimation(anim_out);//play animation
            tv_tip_out.startAnimation(anim_out);//play animation
            img_tip_in.setVisibility(GONE);
            tv_tip_in.setVisibility(GONE);
            isOutIsIn = false;
            tv_tip_in.startAnimation(anim_in);//play animation
            img_tip_in.startAnimation(anim_in);//play animation
            tv_tip_out.setVisibility(VISIBLE);
            img_tip_out.setVisibility(VISIBLE);
            bringChildToFront(img_tip_out);
            bringChildToFront(tv_tip_out);
        } else {
            updateContent(tv_tip_out, img_tip_out);
            img_tip_in.startAnimation(anim_out);//play animation
            tv_tip_in.startAnimation(anim_out);//play animation
            img_tip_out.setVisibility(GONE);
            tv_tip_out.setVisibility(GONE);
            isOutIsIn = true;
            img_tip_out.startAnimation(anim_in);//play animation
            tv_tip_out.startAnimation(anim_in);//play animation
            tv_tip_in.setVisibility(VISIBLE);
            img_tip_in.setVisibility(VISIBLE);
            bringChildToFront(img_tip_in);
            bringChildToFront(tv_tip_in);
        }
    }

    /**
     * getNextAlarmsInfo is read three times at the same curTipIndex, so the text, background and
     * small icon all come from one entry.
     */
    private void updateContent(TextView textView, ImageView imageView) {
        textView.setText(AlarmsUtils.getAlarmsWordByWeather(getContext(), getNextAlarmsInfo()));
        imageView.setBackgroundResource(AlarmsUtils.getAlarmsBgByWeather(getNextAlarmsInfo()));
        AlarmsUtils.setSmallImage(imageView, getNextAlarmsInfo().getType());
    }

    private AlarmsInfo getNextAlarmsInfo() {
        // The index wraps by list size: with three alarms, indices 1, 2, 3, 4 read entries 1, 2,
        // 0, 1.
        return isListEmpty(dataList) ? null : dataList.get(curTipIndex % dataList.size());
    }

    public static boolean isListEmpty(BaseArrayList list) {
        if (null == list || list.size() == 0) {
            return true;
        }
        return false;
    }

    /**
     * Restarts the rotation at index 0. A null or empty list only resets the index, and a single alarm is
     * shown without starting the animation cycle.
     */
    public void setDataList(BaseArrayList<AlarmsInfo> dataList) {
        curTipIndex = 0;
        this.dataList = dataList;
        if (isListEmpty(dataList)) return;
        // Entry 0 goes into the out pair, which is the pair initView leaves visible.
        updateContent(tv_tip_out, img_tip_out);
        if(dataList.size() != 1) {
            // The index is 0 here; the first swap advances it to 1 and fills the other pair with
            // item 1.
            updateTipAndPlayAnimation();
        }
    }

}
