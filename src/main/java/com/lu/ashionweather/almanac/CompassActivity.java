/*
 * Shows a compass dial that turns with the device and marks the directions of five auspicious gods
 * for a date passed in the intent. initData fetches the day's data from AlmanacRepository on a
 * pool thread and hands the &-split result to handler, which loads it into the CompassView and
 * selects the first god. Accelerometer and magnetometer readings, registered in onResume and
 * dropped in onPause, flow through onSensorChanged, updateOrientation and updateCompass. These
 * ease the stored azimuth, pitch and roll toward each new reading before turning the dial and
 * shifting its pointer. The five god buttons share indices 0 to 4 across godViews, onClick,
 * selectGod and the descriptions array.
 */
package com.lu.ashionweather.almanac;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.KeyEvent;
import android.view.View;
import android.view.animation.AccelerateInterpolator;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.efs.sdk.launch.LaunchManager;
import com.lu.ashionweather.R;
import com.lu.ashionweather.activity.BaseActivity;
import com.lu.ashionweather.almanac.view.CompassGodView;
import com.lu.ashionweather.almanac.view.CompassView;
import com.lu.ashionweather.utils.FastClickUtil;
import com.lu.readmode.ReadModeManager;
import com.lu.textsize.TextSizeManager;

import app.almanac.AlmanacRepository;
import app.weather.common.ThemeColors;
import app.weather.ui.ShareHelper;
import com.lu.recommendapp.utils.statusbar.StatusBarUtil;
import com.lu.textsize.TextSizeUtils;
import app.readmode.theme.ReadModeTheme;
import app.readmode.theme.ThemeHelper;
import app.stat.ThreadPoolHelper;
import app.util.DeviceUtils;
import app.util.ViewUtils;

/**
 * 吉神罗盘页
 *
 */
@SuppressLint("NewApi")
public class CompassActivity extends BaseActivity implements View.OnClickListener,
        SensorEventListener {

    // 结果布局
    public LinearLayout topLayout;

    /**
     * Title bar container; changeViewDisplay does nothing until initView assigns it.
     */
    public RelativeLayout rootLayout;

    // 标题图标以及按钮
    public ImageButton infoButton;
    public TextView titleText;

    // 底部布局
    public View bottomView;

    // 分隔线
    public View dividerView;

    // 下方的布局
    public LinearLayout bottomLayout;
    /**
     * Both sensors are looked up once in initView; onResume registers this activity for them and
     * onPause unregisters it.
     */
    public SensorManager sensorManager;
    public Sensor accelerometer;
    public Sensor magnetometer;

    // 罗盘控件
    public CompassView compassView;

    /**
     * Set to this in initView; handler ignores messages while it is null or finishing, and
     * createCompassView uses it as the context.
     */
    public Activity activity;
    // 罗盘容器
    public RelativeLayout compassContainer;

    // 文本
    public TextView directionText;
    public TextView descriptionText;

    // 吉神
    public CompassGodView[] godViews = new CompassGodView[5];
    /**
     * Filled from R.array.god_description and indexed by the same 0–4 god index, so the array
     * needs at least five entries.
     */
    public String[] descriptions;

    @Override
    public int getLayoutId() {
        return R.layout.compass;
    }

    @Override
    public void initAd() {

    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        LaunchManager.onTracePage(this,"page_onCreate",true);
        super.onCreate(savedInstanceState);
    }

    @Override
    public void onStart() {
        LaunchManager.onTracePage(this,"page_onStart",true);
        super.onStart();
    }

    @Override
    public void onRestart() {
        LaunchManager.onTracePage(this,"page_onReStart",true);
        super.onRestart();
    }

    @Override
    public void onStop() {
        LaunchManager.onTracePage(this,"page_onStop",true);
        super.onStop();
    }

    /**
     * 用于传递获取吉神方位的结果
     */
    public Handler handler = new Handler() {
        @Override
        public void handleMessage(android.os.Message msg) {
            // A message that arrives before initView or after finish has begun is dropped, so no
            // views are touched on a page that is closing.
            if (activity == null || activity.isFinishing()) {
                return;
            }
            // 101 is the code that initData's worker sets for the parsed result.
            if (msg.what == 101) {
                String[] result = (String[]) msg.obj;
                getCompassView(CompassActivity.this).setData(result);

                try {
                    Thread.sleep(100);
                } catch (Exception ex) {
                }
                // 默认选中财神
                showGodAt(CompassActivity.this, 0);
            }
        }
    };

    /**
     * 显示所选择的神位
     */
    public static void showGodAt(CompassActivity cActivity, int index) {
        // Static bridge used by handler; it is the same as calling selectGod.
        cActivity.selectGod(index);
    }

    /**
     * 获取罗盘控件
     */
    public static CompassView getCompassView(CompassActivity cActivity) {
        return cActivity.compassView;
    }

    @Override
    public void initData() {
        Intent intent = getIntent();
        // Missing extras default to 0 and are passed to the repository unchanged.
        final int year = intent.getIntExtra("year", 0);
        final int month = intent.getIntExtra("month", 0);
        final int date = intent.getIntExtra("date", 0);

        // 开启异步
        ThreadPoolHelper.getExecutor().execute(new Runnable() {

            @Override
            public void run() {
                // 获取吉神方位数据
                String godResult = AlmanacRepository.getInstance().getDayFortune(year, month,
                        date);
                // 吉神方位查询结果
                String[] result = parseResult(godResult);
                // handler was created with the activity on the main thread, so sending the result
                // through it moves the view updates back onto that thread.
                Message msg = handler.obtainMessage();
                msg.what = 101;
                msg.obj = result;
                handler.sendMessage(msg);
            }
        });
    }

    /**
     * 解析吉神方位结果
     */
    public static String[] parseResult(String godResult) {
        // 分割
        return splitByAmpersand(godResult);
    }

    /**
     * 分割字符串
     */
    public static String[] splitByAmpersand(String content) {
        // String.split takes a regex and drops trailing empty strings, so "a&b&&" yields [a, b]; a
        // null content throws NullPointerException.
        return content.split("&");
    }

    @Override
    public void initListener() {
        findViewById(R.id.btn_back).setOnClickListener(this);
        infoButton.setOnClickListener(this);
        // godViews must already be filled by initView, or these calls fail on a null element.
        godViews[0].setOnClickListener(this);
        godViews[1].setOnClickListener(this);
        godViews[2].setOnClickListener(this);
        godViews[3].setOnClickListener(this);
        godViews[4].setOnClickListener(this);
    }

    @Override
    public void initView() {
        activity = this;
        isStatusBarSet = true;
        topLayout = (LinearLayout) findViewById(R.id.result_container);
        rootLayout = (RelativeLayout) findViewById(R.id.title_container);

        titleText = (TextView) findViewById(R.id.title);
        titleText.setText(R.string.jishen_luopan);
        infoButton = (ImageButton) findViewById(R.id.app_info);
        infoButton.setVisibility(View.VISIBLE);

        bottomView = findViewById(R.id.bottom);
        dividerView = findViewById(R.id.cut_off_rule);
        bottomLayout = (LinearLayout) findViewById(R.id.bottom_layout);

        // 获取SensorManager
        sensorManager = (SensorManager) getSystemService(Context.SENSOR_SERVICE);
        // getDefaultSensor returns null on a device that lacks that sensor type.
        accelerometer = sensorManager.getDefaultSensor(Sensor.TYPE_ACCELEROMETER);
        magnetometer = sensorManager.getDefaultSensor(Sensor.TYPE_MAGNETIC_FIELD);

        compassContainer = (RelativeLayout) findViewById(R.id.compass_container);

        // 罗盘的动画
        interpolator = new AccelerateInterpolator();
        // 吉神
        godViews[0] = (CompassGodView) findViewById(R.id.cai_god);
        // The index order here, cai 0, xi 1, fu 2, yang 3, yin 4, must match onClick, selectGod
        // and descriptions.
        godViews[1] = (CompassGodView) findViewById(R.id.xi_god);
        godViews[2] = (CompassGodView) findViewById(R.id.fu_god);
        godViews[3] = (CompassGodView) findViewById(R.id.yang_god);
        godViews[4] = (CompassGodView) findViewById(R.id.yin_god);

        // 文本
        directionText = (TextView) findViewById(R.id.tv_direction);
        descriptionText = (TextView) findViewById(R.id.tv_description);

        descriptions = getResources().getStringArray(R.array.god_description);
        // 设置阅读模式和文本大小
        updateReadMode();
        // rootLayout is set by now, so this call sizes the god views and creates compassView.
        changeViewDisplay();
    }

    @Override
    public void onClick(View v) {
        // 防止快速重复点击
        if (FastClickUtil.isFastDoubleClick()) {
            return;
        }

        switch (v.getId()) {
            case R.id.app_info:
                ShareHelper.shareWeatherWithBackground(this, ShareHelper.buildShareText(),
                        "", getResources().getColor(ReadModeTheme.shareTextColor), getResources()
                        .getColor(ReadModeTheme.shareBgColor));
                break;

            case R.id.btn_back:
                finish();
                break;

            case R.id.cai_god:
                selectGod(0);
                break;

            case R.id.xi_god:
                selectGod(1);
                break;

            case R.id.fu_god:
                selectGod(2);
                break;

            case R.id.yang_god:
                selectGod(3);
                break;

            case R.id.yin_god:
                selectGod(4);
                break;

            default:
                break;
        }
    }

    /**
     * 选中所点击的神位
     */
    public final void selectGod(int index) {
        // 摆放文本
        StringBuilder fortuneBuilder = new StringBuilder();
        // Default key, overwritten by every accepted branch; an index outside 0–4 returns before
        // any view changes.
        String selected = "阴贵";
        if (index == 0) {
            // 财神
            fortuneBuilder.append(getString(R.string.compass_caishen))
                    .append("方位:")
                    .append(compassView.getDirectionName("财神"));
            selected = "财神";
        } else if (index == 1) {
            // 喜神
            fortuneBuilder.append(getString(R.string.compass_xishen))
                    .append("方位:")
                    .append(compassView.getDirectionName("喜神"));
            selected = "喜神";
        } else if (index == 2) {
            // 福神
            fortuneBuilder.append(getString(R.string.compass_fushen))
                    .append("方位:")
                    .append(compassView.getDirectionName("福神"));
            selected = "福神";
        } else if (index == 3) {
            // 阳贵神
            fortuneBuilder.append(getString(R.string.compass_yanggui))
                    .append("方位:")
                    .append(compassView.getDirectionName("阳贵"));
            selected = "阳贵";
        } else if (index == 4) {
            // 阴贵神
            fortuneBuilder.append(getString(R.string.compass_yingui))
                    .append("方位:")
                    .append(compassView.getDirectionName("阴贵"));
            selected = "阴贵";
        } else {
            return;
        }

        // The text reads as the god's name string, then 方位:, then the direction CompassView
        // returns for that god's key.
        directionText.setText(fortuneBuilder.toString());
        descriptionText.setText(descriptions[index]);
        // selected holds the same key that was passed to getDirectionName above.
        compassView.selectItem(selected);

        // Highlighting runs last, after the texts and the dial selection have been updated.
        highlightGod(index);
    }

    /**
     * 创建罗盘
     */
    public final void createCompassView() {
        // 屏幕的高宽大小
        int[] screenSize = new int[2];
        // These checks put the shorter screen side in screenSize[0] and the longer in
        // screenSize[1], whichever way the screen is oriented.
        int smallValue = widthPx;
        int longValue = heightPx;
        if (smallValue > longValue) {
            screenSize[0] = heightPx;
            screenSize[1] = widthPx;
        } else {
            screenSize[0] = widthPx;
            screenSize[1] = heightPx;
        }

        // 罗盘的高度
        int compassSize = DeviceUtils.getCachedScaledPx(winRatio, heightPx, 300);
        // The space for the dial is the long side minus the status bar and compassSize; e.g.
        // 1080×2340 with a 72 px status bar and a compassSize of 600 gives 1668, so dialSize is
        // 1080, the width.
        int widthSize = screenSize[0];
        int heightSize = screenSize[1] - DeviceUtils.getStatusBarHeight(activity)
                - compassSize;

        // 取最小值作为罗盘控件的长宽
        int dialSize = widthSize < heightSize ? widthSize : heightSize;
        // Clearing first makes each changeViewDisplay call replace the old dial instead of adding
        // another.
        compassContainer.removeAllViews();
        compassView = new CompassView(activity, dialSize, dialSize);

        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(
                dialSize, dialSize);
        params.addRule(RelativeLayout.CENTER_IN_PARENT);
        compassContainer.addView(compassView, params);
    }

    /**
     * Start value only; changeViewDisplay replaces it with a size scaled to the screen.
     */
    public int godViewSize = DeviceUtils.dpToPx(50);

    /**
     * 高亮所选择的神位
     */
    public final void highlightGod(int which) {
        int godViewCount = godViews.length;
        int ringColor = getResources().getColor(R.color.drawable_A);
        int selectedColor = getResources().getColor(
                R.color.drawable_A);
        int selectedFontColor = getResources().getColor(
                R.color.compass_selected_text);
        int contentColor = getResources().getColor(
                R.color.drawable_A);
        int bgColor = getResources().getColor(ReadModeTheme.bgColor);
        // Every god is repainted on each call: the chosen index gets a drawable_A fill with
        // compass_selected_text text, the rest get the theme background fill with drawable_A text,
        // and all use drawable_A for the ring; an index outside 0–4 leaves none selected.
        for (int i = 0; i < godViewCount; i++) {
            if (which == i) {
                godViews[i].setRingColor(ringColor);
                godViews[i].setCircleContentColor(selectedColor);
                godViews[i].setTextColor(selectedFontColor);
            } else {
                godViews[i].setRingColor(ringColor);
                godViews[i].setCircleContentColor(bgColor);
                godViews[i].setTextColor(contentColor);
            }

            // The size follows the global text-size setting; SMALL and MIDDLE share the smallest
            // size, and a type not listed here leaves the size unchanged.
            switch (TextSizeManager.textSizeType) {
                case SMALL:
                case MIDDLE:
                    godViews[i].setTextSize(DeviceUtils.dpToPx(smallTextSize));
                    break;
                case LARGE:
                    godViews[i].setTextSize(DeviceUtils.dpToPx(largeTextSize));
                    break;
                case MAX:
                    godViews[i].setTextSize(DeviceUtils.dpToPx(maxTextSize));
                    break;
            }
            // postInvalidate asks each view to redraw with the new colours and size.
            godViews[i].postInvalidate();
        }
    }

    /**
     * Start values in dp; changeViewDisplay replaces all three with values scaled to the screen.
     */
    public int smallTextSize = 16;
    public int largeTextSize = 18;
    public int maxTextSize = 20;

    /**
     * 设置文本的字体大小
     */
    public void applyTextSize() {
        // Same mapping as in highlightGod, applied to the direction and description texts.
        switch (TextSizeManager.textSizeType) {
            case SMALL:
            case MIDDLE:
                TextSizeUtils.applyTextSizes(smallTextSize, directionText,
                        descriptionText);
                break;
            case LARGE:
                TextSizeUtils.applyTextSizes(largeTextSize, directionText,
                        descriptionText);
                break;
            case MAX:
                TextSizeUtils.applyTextSizes(maxTextSize, directionText,
                        descriptionText);
                break;
        }
    }

    @Override
    public void changeViewDisplay() {
        // Before initView sets rootLayout this does nothing, so no view is touched while the view
        // fields are still null.
        if (rootLayout != null) {
            // 神位控件的大小
            godViewSize = DeviceUtils.getCachedScaledPx(winRatio, heightPx, 50);
            // One horizontal margin serves both the description text and the bottom layout
            // padding.
            int leftMargin = DeviceUtils.getCachedDimenWithSeed(winRatio, widthPx, 16);

            smallTextSize = DeviceUtils.getScaledDp(winRatio, heightPx, 16);
            largeTextSize = DeviceUtils.getScaledDp(winRatio, heightPx, 18);
            maxTextSize = DeviceUtils.getScaledDp(winRatio, heightPx, 20);

            // 摆放文本
            LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) directionText
                    .getLayoutParams();
            params.topMargin = DeviceUtils.getCachedScaledPx(winRatio, heightPx, 16);
            params.bottomMargin = DeviceUtils.getCachedScaledPx(winRatio, heightPx, 4);
            directionText.setLayoutParams(params);

            params = (LinearLayout.LayoutParams) descriptionText
                    .getLayoutParams();
            params.topMargin = DeviceUtils.getCachedScaledPx(winRatio, heightPx, 24);
            params.bottomMargin = DeviceUtils.getCachedScaledPx(winRatio, heightPx, 28);

            params.leftMargin = leftMargin;
            params.rightMargin = leftMargin;
            descriptionText.setLayoutParams(params);

            params = (LinearLayout.LayoutParams) bottomLayout.getLayoutParams();
            params.bottomMargin = DeviceUtils.getCachedScaledPx(winRatio, heightPx, 60);
            bottomLayout.setPadding(leftMargin, 0, leftMargin, 0);

            // 摆放神位
            for (int i = 0; i < godViews.length; i++) {
                // Each god view is made square at godViewSize.
                RelativeLayout.LayoutParams godParams = (RelativeLayout.LayoutParams) godViews[i]
                        .getLayoutParams();
                godParams.height = godParams.width = godViewSize;
                godViews[i].setLayoutParams(godParams);
            }

            // 文本字体大小调节
            applyTextSize();

            // 创建罗盘
            createCompassView();
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back is consumed and simply finishes, with no result passed anywhere.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            finish();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public String getPageName() {
        return "吉神罗盘页";
    }

    /**
     * 加速度传感器的值
     */
    public float[] accelValues = new float[3];

    /**
     * 地磁场传感器的值
     */
    public float[] magnetValues = new float[3];

    /**
     * 记录当前的方位值
     */
    public float azimuth = 0.0f;

    /**
     * 记录当前的俯仰角
     */
    public float pitch;

    /**
     * 记录当前的横滚角
     */
    public float roll;

    /**
     * 加速插值器
     */
    public AccelerateInterpolator interpolator;

    @Override
    public void onAccuracyChanged(Sensor sensor, int accuracy) {
    }

    @Override
    public void onSensorChanged(SensorEvent event) {
        // Each event updates only its own sensor's array; the other keeps its last reading, which
        // is zeros until that sensor first reports. Orientation is recomputed on every event from
        // either sensor.
        if (event.sensor.getType() == Sensor.TYPE_MAGNETIC_FIELD) {
            magnetValues = event.values;
        }

        if (event.sensor.getType() == Sensor.TYPE_ACCELEROMETER) {
            accelValues = event.values;
        }

        updateOrientation();
    }

    /**
     * 更新数值
     */
    public final void updateOrientation() {
        // getRotationMatrix combines the gravity and geomagnetic vectors into a 3×3 matrix, and
        // getOrientation gives azimuth, pitch and roll in radians; azimuth comes out in [-180,
        // 180] once converted to degrees below.
        float[] orientationValues = new float[3];
        float[] rotationMatrix = new float[9];
        SensorManager.getRotationMatrix(rotationMatrix, null, accelValues,
                magnetValues);
        SensorManager.getOrientation(rotationMatrix, orientationValues);

        // 方位角
        orientationValues[0] = (float) Math.toDegrees(orientationValues[0]);

        // 俯仰角
        orientationValues[1] = (float) Math.toDegrees(orientationValues[1]);

        // 滚动角
        orientationValues[2] = (float) Math.toDegrees(orientationValues[2]);

        // 进行角度的过滤, 避免出现角度的紊乱现象
        updateCompass(orientationValues[0], orientationValues[1],
                -orientationValues[2]);
    }

    /**
     * Eases the stored azimuth, pitch and roll toward the new reading instead of jumping, and
     * skips changes below small thresholds to damp jitter; only azimuth turns the dial, while the
     * pointer offset gets the raw pitch and roll.
     */
    public final void updateCompass(float nextDirection, float nextPitch,
                               float nextRoll) {
        // 步进角度
        float stepDirection = -Math.round(nextDirection);

        // 纠正方向
        boolean updated = false;
        // The heading is negated first, so the dial turns against the device's rotation; no work
        // is done when it already matches azimuth.
        if (azimuth != stepDirection) {
            // The wrap correction picks the shorter way round: with azimuth 357.3 and
            // stepDirection -40, the gap -397.3 is below -180, so stepDirection becomes 320 and
            // diff becomes -37.3.
            if (stepDirection - azimuth > 180) {
                stepDirection -= 360;
            } else if (stepDirection - azimuth < -180) {
                stepDirection += 360;
            }

            // 步进
            float diff = (stepDirection - azimuth);
            // Gaps of 2.3 degrees or less leave the dial alone; gaps from there up to 100 are
            // eased, and larger ones jump straight to the new value.
            if (Math.abs(diff) > 2.3F) {
                if (Math.abs(diff) < 100) {
                    // 按累加的方式
                    float signum = Math.signum(diff);
                    float abs = Math.abs(signum);
                    // Math.abs(Math.signum(diff)) is at most 1, so factor is 0.3, and the default
                    // AccelerateInterpolator squares its input, giving 0.09.
                    float factor = abs > 1.0f ? 0.4F : 0.3F;
                    float deltaFactor = interpolator.getInterpolation(factor);
                    // azimuth moves 9% of the gap per event; e.g. 0 heading toward -30 becomes
                    // -2.7, which normalizeAngle turns into 357.3.
                    azimuth = azimuth + (stepDirection - azimuth) * deltaFactor;
                    azimuth = normalizeAngle(azimuth);
                } else {
                    // 直接设置角度
                    azimuth = 360 - nextDirection;
                }

                // The value is rounded to whole degrees for setDialRotation.
                int rotateDegrees = Math.round(azimuth);
                compassView.setDialRotation(rotateDegrees);
            }
        }

        // 纠正俯仰角
        if (pitch != nextPitch) {
            // The same shorter-way wrap is applied to pitch before the gap is measured.
            float targetPitch = nextPitch;
            if (nextPitch - pitch > 180) {
                targetPitch = nextPitch - 360;
            } else if (nextPitch - pitch < -180) {
                targetPitch = nextPitch + 360;
            }

            float diffPitch = (targetPitch - pitch);
            // Pitch gaps up to 1.4 degrees are ignored; larger ones ease by the same 0.09 step.
            if (Math.abs(diffPitch) > 1.4F) {
                float signum = Math.signum(diffPitch);
                float abs = Math.abs(signum);
                float factor = abs > 1.0f ? 0.4f : 0.3f;
                float deltaFactor = interpolator.getInterpolation(factor);
                pitch = pitch + (targetPitch - pitch) * deltaFactor;
                pitch = normalizeAngle(pitch);

                // 纠正横滚角
                if (roll != nextRoll) {
                    float targetRoll;
                    if (nextRoll - roll > 180) {
                        targetRoll = nextRoll - 360;
                    } else if (nextRoll - roll >= -180) {
                        targetRoll = nextRoll + 360;
                    } else {
                        targetRoll = nextRoll;
                    }

                    float diffRoll = (targetRoll - roll);
                    if (Math.abs(diffRoll) > 1.0F) {
                        signum = Math.signum(diffRoll);
                        abs = Math.abs(signum);
                        factor = abs > 1.0f ? 0.3f : 0.4f;
                        deltaFactor = interpolator.getInterpolation(factor);
                        roll = roll + (targetRoll - roll) * deltaFactor;
                        roll = normalizeAngle(roll);
                    }
                }

                // The pointer offset uses the raw reading, with pitch rounded and roll unrounded,
                // not the eased values.
                compassView.setPointerOffset(Math.round(nextPitch), nextRoll);
            }
        }

        // 纠正横滚角
        if (roll != nextRoll) {
            float targetRoll;
            if (nextRoll - roll > 180) {
                targetRoll = nextRoll - 360;
            } else if (nextRoll - roll >= -180) {
                // Within half a turn the target is the reading itself; beyond that, 360 is added
                // or removed to bring it toward the stored roll.
                targetRoll = nextRoll;
            } else {
                targetRoll = nextRoll + 360;
            }

            float diffRoll = (targetRoll - roll);
            if (Math.abs(diffRoll) > 1.0F) {
                float signum = Math.signum(diffRoll);
                float abs = Math.abs(signum);
                // The signum check never passes, so factor is 0.4 here and roll eases by 0.16 of
                // the gap.
                float factor = abs > 1.0f ? 0.3f : 0.4f;
                float deltaFactor = interpolator.getInterpolation(factor);
                roll = roll + (targetRoll - roll) * deltaFactor;
                roll = normalizeAngle(roll);
                // Only this block sets updated, so a roll change above 1 degree moves the pointer
                // even while pitch is steady.
                updated = true;
            }
        }

        if (updated) {
            // 更新罗盘的偏移量
            int rotateDegrees = Math.round(nextPitch);
            compassView.setPointerOffset(rotateDegrees, nextRoll);
        }
    }

    /**
     * Two turns are added before the remainder so that Java's sign-keeping % stays non-negative;
     * any input from -720 upward lands in [0, 360), e.g. -2.7 gives 357.3.
     */
    public final float normalizeAngle(float value) {
        return (value + 720) % 360;
    }

    @Override
    public void onPause() {
        super.onPause();
        // Unregisters this listener from both sensors, so no readings arrive while the page is
        // paused.
        sensorManager.unregisterListener(this);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Both registrations use SENSOR_DELAY_GAME and feed the same onSensorChanged; they stay
        // active only between onResume and onPause.
        sensorManager.registerListener(this, accelerometer,
                SensorManager.SENSOR_DELAY_GAME);
        sensorManager.registerListener(this, magnetometer,
                SensorManager.SENSOR_DELAY_GAME);
        LaunchManager.onTracePage(this,"page_onResume",false);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // compassView stays null only if createCompassView never ran.
        if (null != compassView) {
            compassView.recycleBitmaps();
        }
    }

    @Override
    public void updateReadMode() {
        // Exceptions while theming are caught and dropped, so later steps are skipped without
        // failing the page.
        try {

            StatusBarUtil.setColor(this, getResources().getColor(ReadModeTheme.subTitleColor));
            ThemeHelper.applyBackground(ReadModeTheme.contentColor, rootLayout);
            ViewUtils.setVisibilityIfChanged(bottomView, View.VISIBLE);
            ThemeHelper.applyBackground(ReadModeTheme.bgTransparent, bottomView);

            ThemeHelper.applyBackground(ThemeColors.themeCard, topLayout);
            ThemeHelper.applyBackground(ReadModeTheme.lineColor, dividerView);

            ThemeHelper.applyBackground(ThemeColors.themeDrawableA, descriptionText);
            ThemeHelper.applyTextColor(ReadModeTheme.titleColor, descriptionText);

            // In night mode the divider is hidden after its colour has been applied.
            if (ReadModeManager.ReadModeType.NIGHT == ReadModeManager.readMode) {
                ViewUtils.setVisibilityIfChanged(dividerView, View.GONE);
            }
        } catch (Exception ex) {
        }
    }
}
