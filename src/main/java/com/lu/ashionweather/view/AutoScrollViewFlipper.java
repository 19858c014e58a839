/*
 * Shows weather alarms as one text view child per alarm. With two or more alarms it flips between
 * them, fades the background from one level's color to the next and scrolls any text that is too
 * wide. showAlarms rebuilds everything: it copies the list into alarms, removes old children,
 * chooses textSize and viewWidth from the text size setting and adds one view per alarm tagged
 * with its index. It then installs the in-animation listener and, for two or more alarms, the
 * color animator. Tags and child order must agree, because the listener finds the outgoing child
 * by the index that comes before the incoming view's tag. A single alarm uses the TextView's own
 * marquee instead of flipping.
 */
package com.lu.ashionweather.view;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ArgbEvaluator;
import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.StateListDrawable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.animation.Animation;
import android.widget.ViewFlipper;

import androidx.core.content.ContextCompat;

import com.lu.ashionweather.MyApplication;
import com.lu.ashionweather.R;
import com.lu.ashionweather.bean.heweather.AlarmsInfo;
import com.lu.ashionweather.utils.BaseArrayList;
import com.lu.textsize.TextSizeManager;

import app.util.DeviceUtils;
import app.weather.ui.AlarmHelper;

public class AutoScrollViewFlipper extends ViewFlipper {

    // 预警信息
    public BaseArrayList<AlarmsInfo> alarms = new BaseArrayList<>();

    /**
     * marqueeAnimator scrolls the incoming text left once it has entered, and scrollAnimator puts
     * the outgoing text back at its start; both are replaced on every use.
     */
    public ObjectAnimator marqueeAnimator, scrollAnimator;
    public ValueAnimator colorAnimator;
    /**
     * Set by the last showAlarms call and reused to measure text widths when working out scroll
     * distances.
     */
    public int textSize;
    /**
     * Width in px that the overflow checks compare text against, in place of the flipper's
     * measured width.
     */
    public int viewWidth;

    public AutoScrollViewFlipper(Context context) {
        this(context, null);
    }

    public AutoScrollViewFlipper(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
    /**
     * Chooses the background by comparing the level with localized level strings; a null alarm and
     * an unmatched level each get their own fixed color. getLevelColor keeps the same mapping, and
     * the fade's end handler calls this method to put the real background back.
     */
    private void setMyBackGround(AlarmsInfo info) {
        if (info == null) {
            setBackgroundColor(Color.parseColor("#fa9d00"));
            return;
        }

        String level = info.getLevel();
        if (TextUtils.equals(level, MyApplication.getAppContext2().getString(R.string.alarm_level_blue))) {
            setBackground(ContextCompat.getDrawable(MyApplication.getAppContext2(), R.drawable.bg_layout_blue));
        } else
        if (TextUtils.equals(level, MyApplication.getAppContext2().getString(R.string.alarm_level_yellow))) {
            setBackground(ContextCompat.getDrawable(MyApplication.getAppContext2(), R.drawable.bg_layout_yellow));
        } else
        if (TextUtils.equals(level, MyApplication.getAppContext2().getString(R.string.alarm_level_orange))) {
            setBackground(ContextCompat.getDrawable(MyApplication.getAppContext2(), R.drawable.bg_layout_orange));
        } else
        if (TextUtils.equals(level, MyApplication.getAppContext2().getString(R.string.alarm_level_red))) {
            setBackground(ContextCompat.getDrawable(MyApplication.getAppContext2(), R.drawable.bg_layout_red));
        }else {//其他等级使用灰色背景
            setBackgroundColor(Color.parseColor("#bbbbbb"));
        }
    }

    /**
     * An in-animation must already be set, because getInAnimation() is used without a null check.
     * The listener keeps a reference to list and reads its size for the wrap-around, so changes
     * made to list later affect that index.
     */
    public void showAlarms(final BaseArrayList<AlarmsInfo> list, int defMode, float defScale) {

        alarms.clear();
        alarms.addAll(list.getArrayList());

        // Children and flipping from the previous call are cleared first, so the new tags and
        // child positions both start at 0.
        removeAllViews();
        removeAllViewsInLayout();
        clearDisappearingChildren();
        stopFlipping();

        // This default stays in effect if the setting matches no case below; viewWidth has no
        // default and keeps its previous value in that case.
        textSize = DeviceUtils.getScaledDp(defScale,defMode,14);
        switch (TextSizeManager.textSizeType){
            case SMALL:
            case MIDDLE:
                textSize = DeviceUtils.getScaledDp(defScale,defMode,14);
                viewWidth = DeviceUtils.getCachedScaledPx(defScale,defMode,160f);
                break;
            case LARGE:
                textSize = DeviceUtils.getScaledDp(defScale,defMode,16);
                viewWidth = DeviceUtils.getCachedScaledPx(defScale,defMode,188f);
                break;
            case MAX:
                textSize = DeviceUtils.getScaledDp(defScale,defMode,20);
                viewWidth = DeviceUtils.getCachedScaledPx(defScale,defMode,216f);
                break;
        }

        for (int i = 0; i < alarms.size(); i++) {
            final AlarmsInfo info = alarms.get(i);

            CustomMarqueeTextView textView = new CustomMarqueeTextView(getContext());

            textView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, textSize);
            textView.setTextColor(getContext().getResources().getColorStateList(R.color.alarm_txt_color));
            textView.setText(AlarmHelper.describeAlarm(getContext(), info));
            textView.setGravity(Gravity.CENTER_VERTICAL);
            textView.setSingleLine();
            // Each child is as wide as its own text, so a long alarm is wider than viewWidth and
            // can be shifted with translationX.
            LayoutParams layoutParams = new LayoutParams(DeviceUtils.getTextWidth(getContext(),textView.getText().toString(), textSize),LayoutParams.MATCH_PARENT);
            layoutParams.setLayoutDirection(4);

            // The tag is the alarm's index, which the listeners read back to find the matching
            // alarm and the previous child.
            textView.setTag(i);
            // With exactly one alarm the view is added with default params rather than text-width
            // params.
            if (AutoScrollViewFlipper.this.alarms.size() > 1)
            {
                addView(textView, layoutParams);
            }else {
                addView(textView);
            }

            // Only the first alarm sets the background, because the first child is the one shown
            // first.
            if(i == 0){
                setMyBackGround(info);
            }
        }

        getInAnimation().setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
                // getCurrentView is already the incoming child, so index is the alarm being shown
                // and lastIndex the one leaving; for example, with 3 alarms and index 0, lastIndex
                // wraps to 2.
                final int index = (int) getCurrentView().getTag();
                int lastIndex = index-1;//上一个,因为已经开始替换了
                if (lastIndex < 0){
                    //到头了从尾开始
                    lastIndex = list.size()-1;
                }

                // A fade starts only when none is running and the two slots hold different
                // objects; the start and end colors are set here each time, replacing the values
                // given when the animator was created.
                if (colorAnimator != null && !colorAnimator.isRunning() && !colorAnimator.isStarted()
                        && alarms.get(lastIndex)!=alarms.get(index)){
                    colorAnimator.setIntValues(getLevelColor(alarms.get(lastIndex)),getLevelColor(alarms.get(index)));
                    colorAnimator.start();
                }

                // This lookup relies on child positions matching the tags.
                final CustomMarqueeTextView textView = (CustomMarqueeTextView) getChildAt(lastIndex);

                int preTextWidth = DeviceUtils.getTextWidth(getContext(),textView.getText().toString(), textSize);
                //减去字符间隔
                int marginWidth = DeviceUtils.dipToPxWithDensity(getContext(),14.0F);
                //减去左右间隔
                int halfMarqueeWidth = viewWidth-marginWidth*2;
                //如果超出，从左向右逐渐显示出来
                if (preTextWidth > halfMarqueeWidth){
                    // After one second, moves the outgoing text from its fully scrolled offset
                    // back to 0 with a 1 ms duration, undoing the shift that startMarquee applied.
                    scrollAnimator = ObjectAnimator.ofFloat(textView,"translationX",-(preTextWidth-halfMarqueeWidth),0);
                    scrollAnimator.setDuration(1);
                    scrollAnimator.setStartDelay(1000);
                    scrollAnimator.start();
                }
            }

            @Override
            public void onAnimationEnd(Animation animation) {
                // The marquee starts only after the incoming view has finished entering.
                startMarquee();
            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }
        });

        // colorAnimator is created only here, so until the first call with two or more alarms it
        // is null and onAnimationStart skips the fade.
        if (alarms.size() > 1){
            startFlipping();

            colorAnimator = ValueAnimator.ofInt(Color.YELLOW, Color.BLUE);
            colorAnimator.setEvaluator(new ArgbEvaluator());
            colorAnimator.setDuration(1000);
            colorAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
                @Override
                public void onAnimationUpdate(final ValueAnimator animation) {
                    int color = (int) animation.getAnimatedValue();
                    Drawable drawable =  getBackground();
                    // Only a StateListDrawable background is tinted; a plain color background set
                    // with setBackgroundColor is left as it is during the fade.
                    if (drawable instanceof StateListDrawable) {
                        StateListDrawable gradientDrawable = (StateListDrawable) drawable;
                        if (gradientDrawable != null) {
                            gradientDrawable.setColorFilter(color, PorterDuff.Mode.SRC_OVER);
                        }
                    }
                }
            });
            colorAnimator.addListener(new AnimatorListenerAdapter() {
                @Override
                public void onAnimationEnd(Animator animation) {
                    super.onAnimationEnd(animation);
                    // When the fade ends, the level background of the alarm now shown replaces the
                    // tinted drawable.
                    final int index = (int) getCurrentView().getTag();
                    AutoScrollViewFlipper.this.setMyBackGround(alarms.get(index));
                }
            });
        } else if (alarms.size() == 1) {
            // With a single alarm the TextView's own marquee is used, and a repeat limit of -1
            // makes it repeat without end.
            CustomMarqueeTextView textView = (CustomMarqueeTextView) getCurrentView();
            textView.setEllipsize(TextUtils.TruncateAt.MARQUEE);
            textView.setMarqueeRepeatLimit(-1);
            textView.setScrollBarFadeDuration(3000);
        }
    }

    /**
     * Uses the same level mapping as setMyBackGround but returns color ints for the fade, so the
     * two methods must be changed together.
     */
    public final int getLevelColor(AlarmsInfo info) {
        if (info == null) {
            return Color.parseColor("#fa9d00");
        }

        String level = info.getLevel();
        if (TextUtils.equals(level, MyApplication.getAppContext2().getString(R.string.alarm_level_blue))) {
            return getResources().getColor(R.color.alarm_blue);
        } else
        if (TextUtils.equals(level, MyApplication.getAppContext2().getString(R.string.alarm_level_yellow))) {
            return getResources().getColor(R.color.alarm_yellow);
        } else
        if (TextUtils.equals(level, MyApplication.getAppContext2().getString(R.string.alarm_level_orange))) {
            return getResources().getColor(R.color.alarm_orange);
        } else
        if (TextUtils.equals(level, MyApplication.getAppContext2().getString(R.string.alarm_level_red))) {
            return getResources().getColor(R.color.alarm_red);
        }
        return Color.parseColor("#bbbbbb");
    }
    /**
     * Stops the scroll and marquee animators, if they exist, and detaches their listeners;
     * colorAnimator is not affected.
     */
    public void cancelAnimators() {
        if (scrollAnimator != null) {
            scrollAnimator.cancel();
            scrollAnimator.removeAllListeners();
            scrollAnimator.removeAllUpdateListeners();
        }
        if (marqueeAnimator != null) {
            marqueeAnimator.cancel();
            marqueeAnimator.removeAllListeners();
            marqueeAnimator.removeAllUpdateListeners();
        }
    }

    /**
     * Scrolls the current text left by the amount that does not fit. For example, if viewWidth is
     * 400 px and the 14 dp margin converts to 42 px, the usable width is 316. A 416 px text then
     * overflows by 100 and scrolls for 2000 ms, while a 516 px text overflows by 200, giving 4000
     * ms, which is capped at 3000.
     */
    public final void startMarquee() {
        CustomMarqueeTextView textView = (CustomMarqueeTextView) getCurrentView();
        //计算当前view的文本宽度
        int preTextWidth = DeviceUtils.getTextWidth(getContext(),textView.getText().toString(), textSize);
        //减去字符间隔
        int marginWidth = DeviceUtils.dipToPxWithDensity(getContext(),14.0F);
        //减去左右间隔
        int halfMarqueeWidth = viewWidth-marginWidth*2;
        //如果超出，从左向右逐渐显示出来
        if (preTextWidth > halfMarqueeWidth){
            marqueeAnimator = ObjectAnimator.ofFloat(textView,"translationX",0,-(preTextWidth-halfMarqueeWidth));
            //超出部分每像素 20 ms
            int duration = (preTextWidth-halfMarqueeWidth)*20;
            //最长3s显示完
            marqueeAnimator.setDuration(duration>3000?3000:duration);
            // This uses the same one-second delay as the snap-back in onAnimationStart.
            marqueeAnimator.setStartDelay(1000);
            marqueeAnimator.start();
        }
    }

    @Override
    public void startFlipping() {
        // Flipping is refused with fewer than two alarms, so no caller, including the base class,
        // can start cycling a single view or an empty flipper.
        if (alarms != null && alarms.size() > 1)
        {
            super.startFlipping();
        }
    }
}
