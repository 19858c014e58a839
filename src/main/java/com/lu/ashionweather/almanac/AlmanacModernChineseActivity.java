/*
 * Shows one day of the almanac in modern Chinese. A horizontal picker of section names sits in a
 * banner, and a vertical scroll view shows one AlmanacHeaderView per section. initView starts a
 * background load whose result returns as handler message 1004; that message builds the picker and
 * the item views. Message 1003 then measures each item's offset, retrying every 50 ms until layout
 * has placed the items. Scrolling maps the scroll position to a section index and selects it in
 * the picker (1000), and picker taps scroll the list to that section. Touch movement shows the top
 * view (1001), which slides away again (1002) a few seconds after the finger lifts.
 */
package com.lu.ashionweather.almanac;

import android.annotation.SuppressLint;
import android.annotation.TargetApi;
import android.app.Activity;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.efs.sdk.launch.LaunchManager;
import com.valletix.calendar.bean.AlmanacModernChineseBean;
import com.lu.ashionweather.R;
import com.lu.ashionweather.activity.BaseActivity;
import com.lu.ashionweather.almanac.view.ETScrollView;
import com.lu.ashionweather.utils.FastClickUtil;
import com.lu.readmode.ReadModeManager;

import java.util.ArrayList;
import java.util.Calendar;

import app.almanac.AlmanacRepository;
import app.util.DeviceUtils;
import app.util.ViewUtils;
import app.weather.common.ThemeColors;
import app.calendar.view.AlmanacHeaderView;
import app.calendar.view.DayPickerView;
import app.weather.ui.ShareHelper;
import app.stat.ThreadPoolHelper;
import com.lu.recommendapp.utils.statusbar.StatusBarUtil;
import app.readmode.theme.ReadModeTheme;
import app.readmode.theme.ThemeHelper;

@SuppressLint("NewApi")
public class AlmanacModernChineseActivity extends BaseActivity implements View.OnClickListener {

    /**
     * Looked up lazily in setupHeaderView and refilled with a new picker on every rebuild.
     */
    public LinearLayout mBannerContainer;

    public TextView mTitleTv;
    public ImageButton mShareIb;
    public LinearLayout mHeadContainer;

    public Activity mContext;
    /**
     * Replaced by the background load; both item views and item offsets are built from its size
     * and order.
     */
    public ArrayList<AlmanacModernChineseBean> beans = new ArrayList<>();
    public RelativeLayout rl_main;

    /**
     * -1 means the intent gave no value, and loadAlmanacData then falls back to today's date.
     */
    public int year;
    public int month;
    public int day;

    public View mBottomView;
    public ETScrollView mContainerScrollView;
    /**
     * The top scroll view that the show and hide animations slide in and out.
     */
    public ETScrollView et;
    public LinearLayout itemsView;
    /**
     * Scroll Y at which item i sits just below the header area. It is null until the first
     * complete measurement, and updateSelectedIndex expects it to be ascending.
     */
    public int[] itemOffsets;
    public DayPickerView dayPickerView;
    public View pageContentView;
    // 打开页面时要跳转到的列表条目索引
    public int jumpPosition;

    public TranslateAnimation showAnim;
    public TranslateAnimation hideAnim;
    /**
     * These dp defaults are overwritten with scaled values in changeViewDisplay.
     */
    public int paddingStart = DeviceUtils.dpToPx(3);
    public int paddingEnd = DeviceUtils.dpToPx(3);

    public int paddingTop = DeviceUtils.dpToPx(10);
    public int topMargin = DeviceUtils.dpToPx(30);

    /**
     * Section names fed to the picker, in the same order as the item views.
     */
    public ArrayList<String> list = new ArrayList<>();

    public int listPadding = DeviceUtils.dpToPx(15);
    /**
     * Horizontal travel of the show and hide animations, in pixels.
     */
    public int slideDistance = DeviceUtils.dpToPx(30);

    /**
     * The index last sent to the picker, kept so the same selection is not resent on every scroll
     * step.
     */
    public int currentIndex = 0;
    /**
     * True from the start of showTop until the start of hideTop.
     */
    public boolean isShowTop = false;

    public DayPickerView.OnItemClickListener dateSelectListener = new DayPickerView.OnItemClickListener() {
        @Override
        public void onItemClick(int index) {
            // Picker taps act only while the top view is shown. Each tap restarts the 2500 ms hide
            // timer, so the view stays while the user keeps picking.
            if (isShowTop) {
                handler.removeMessages(1002);
                handler.sendEmptyMessageDelayed(1002,2500);
                scrollToItem(index);
            }
        }
    };

    /**
     * Message codes: 1000 selects a picker index, 1001 shows the top view, 1002 hides it, 1003
     * measures item offsets, and 1004 delivers loaded beans.
     */
    public Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what){
                case 1000:
                    // msg.obj is the boxed index posted by updateSelectedIndex.
                    dayPickerView.selectItem((Integer)msg.obj);
                    break;
                case 1001:
                    // show top
                    handler.removeMessages(1002);
                    showTop();
                    break;
                case 1002:
                    // 隐藏top
                    hideTop();
                    break;
                case 1003:
                    computeItemOffsets();
                    break;
                case 1004:
                    // Ignores a load result that arrives after the page has begun finishing.
                    if (mContext != null && !mContext.isFinishing()) {
                        if (msg.obj != null){
                            beans = (ArrayList<AlmanacModernChineseBean>) msg.obj;
                            setupHeaderView();
                        }
                    }
                    break;
            }
        }
    };

    public void hideTop() {
        // The flag is cleared before the animation starts, so picker taps are ignored while the
        // view slides out.
        if (isShowTop) {
            isShowTop = false;
            if (hideAnim == null) {
                // Built once and reused. It moves the view right by slideDistance, fillAfter holds
                // the moved position, and the view becomes GONE when the animation ends.
                hideAnim = new TranslateAnimation(0, slideDistance, 0, 0);
                hideAnim.setDuration(500);
                hideAnim.setFillAfter(true);
                hideAnim.setAnimationListener(new Animation.AnimationListener() {
                    @TargetApi(Build.VERSION_CODES.HONEYCOMB)
                    @Override
                    public void onAnimationEnd(Animation animation) {
                        et.setVisibility(View.GONE);
                    }
                    @Override
                    public void onAnimationRepeat(Animation animation) {
                    }
                    @Override
                    public void onAnimationStart(Animation animation) {
                    }
                });
            }
            et.startAnimation(hideAnim);
        }
    }

    public void showTop() {
        if (!isShowTop) {
            // The flag is set before the animation, so repeated 1001 messages while the finger
            // moves do nothing.
            isShowTop = true;
            if (hideAnim == null) {
                // Slides from slideDistance back to 0, and the view is made visible as the
                // animation starts.
                showAnim = new TranslateAnimation(slideDistance,0,0,0);
                showAnim.setDuration(500);
                showAnim.setFillAfter(true);
                showAnim.setAnimationListener(new Animation.AnimationListener() {
                    @Override
                    public void onAnimationStart(Animation animation) {
                        et.setVisibility(View.VISIBLE);
                    }
                    @TargetApi(Build.VERSION_CODES.HONEYCOMB)
                    @Override
                    public void onAnimationEnd(Animation animation) {

                    }

                    @Override
                    public void onAnimationRepeat(Animation animation) {

                    }
                });
            }
            et.startAnimation(showAnim);
        }
    }

    public View.OnTouchListener touch = new View.OnTouchListener() {
        @Override
        public boolean onTouch(View view, MotionEvent event) {
            switch (event.getAction()) {
                case MotionEvent.ACTION_DOWN:
                    break;
                case MotionEvent.ACTION_MOVE:
                    // Every move event posts 1001; showTop ignores the repeats.
                    handler.sendEmptyMessage(1001);
                    break;
                case MotionEvent.ACTION_UP:
                    // 当手指离开屏幕时
                    handler.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            handler.sendEmptyMessageDelayed(1002,2300);
                        }
                    },200);
                    break;
            }
            return false;
        }
    };

    /**
     * Finds the first offset greater than the scroll position l and selects the item before it.
     * For offsets [0, 400, 900] and l=500, 400 is not greater but 900 is, so hover=1. When no
     * offset is greater, the last index is chosen. The loop starts at 1, so offsets[0] is never
     * compared.
     */
    public void updateSelectedIndex(int l){
        if (itemOffsets == null) {
            return;
        }
        int hover = -1;
        for (int i = 1; i < itemOffsets.length; i++) {
            int offset = itemOffsets[i];
            if (offset > l) {
                hover = i - 1;
                break;
            }
        }
        if (hover == -1){
            if (itemOffsets.length > 0){
                hover = itemOffsets.length - 1;
            } else {
                hover = 0;
            }
        }
        // Posts to the picker only when the index actually changes.
        if (hover != currentIndex) {
            currentIndex = hover;
            handler.obtainMessage(1000,hover).sendToTarget();
        }
    }

    public void scrollToItem(int i){
        // Indexes outside the measured offsets are ignored.
        if (i >= 0 && i < itemOffsets.length) {
            mContainerScrollView.smoothScrollTo(0,itemOffsets[i]);
        }
    }

    // 记录每个条目相对顶部的滚动偏移
    public final void computeItemOffsets(){
        // destHeight is 60 dp plus the status bar height, the screen space above the list that
        // offsets are measured against.
        int count = beans.size();
        int destHeight = DeviceUtils.dipToPxWithDensity(mContext, 60)
                + DeviceUtils.getStatusBarHeight(mContext);
        itemOffsets = new int[count];
        int[] location = new int[2];
        for (int i = 0; i < count; i++) {
            View view = itemsView.getChildAt(i);
            view.getLocationOnScreen(location);
            // A Y of 0 means the item has not been placed on screen yet. The whole measurement is
            // retried after 50 ms, and the next pass starts from a new array.
            if (location[1] == 0) {
                handler.sendEmptyMessageDelayed(1003,50);
                return;
            }
            // Example: an item at screen Y 1200 with destHeight 250 gets offset 950.
            itemOffsets[i] = location[1] - destHeight;
        }
        int screenHeight = DeviceUtils.getWindowHeight(this);
        //计算最后一个View的偏移位置，和Container的差距，如果大于0，就要加Padding，要不然最后的View会切不到顶部。
        int lastHeight = itemsView.getChildAt(count - 1).getHeight();
        // dest is the visible height below the header. Example: screen 2000, destHeight 250 and a
        // last item of 600 give a spacer of 1150, so the last item can still be scrolled up to the
        // header.
        int dest = screenHeight - destHeight;
        if (lastHeight < dest) {
            int marginHeight = dest - lastHeight;
            TextView view = new TextView(mContext);
            view.setHeight(marginHeight);
            itemsView.addView(view);
        }
        // Index 0 is already at the top and the default -1 means no jump. The scroll runs 50 ms
        // later, after the spacer just added has had a chance to be laid out, because scrollTo is
        // limited by the content height.
        if (jumpPosition > 0 && jumpPosition < itemOffsets.length) {
            handler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    mContainerScrollView.scrollTo(0,itemOffsets[jumpPosition]);
                }
            },50);
        }
    }

    /**
     * Rebuilds the picker from scratch and then the item views. Called when data arrives (1004)
     * and from changeViewDisplay once items exist.
     */
    public final void setupHeaderView() {
        if (mBannerContainer == null) {
            mBannerContainer = (LinearLayout) findViewById(R.id.banner_container);
        }
        mBannerContainer.removeAllViews();
        dayPickerView = new DayPickerView(mContext);

        dayPickerView.setListener(dateSelectListener);
        dayPickerView.setItems(list, winRatio, heightPx);
        mBannerContainer.addView(dayPickerView.getView());
        mBannerContainer.setPadding(paddingStart, paddingTop, paddingEnd,
                paddingTop);
        setupItemViews();
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_modern_chinese_calendar_page;
    }

    @Override
    public String getPageName() {
        return "黄历现代文页面";
    }

    @Override
    public void initAd() {

    }

    @Override
    public void initData() {
        // -1 marks a missing extra; loadAlmanacData replaces it.
        year = getIntent().getIntExtra("year", -1);
        month = getIntent().getIntExtra("month", -1);
        day = getIntent().getIntExtra("date", -1);
        // Index of the section to open at, used by computeItemOffsets.
        jumpPosition = getIntent().getIntExtra("jumpToItem", -1);
    }

    @Override
    public void initListener() {
        mShareIb.setOnClickListener(this);
        findViewById(R.id.iv_back).setOnClickListener(this);
    }

    /**
     * Appends to list on each call, so it is only called once, from initView.
     */
    public final void loadAlmanacData() {
        if (year == -1 || month == -1 || day == -1) {
            Calendar today = Calendar.getInstance();
            year = today.get(Calendar.YEAR);
            // Calendar.MONTH is zero-based, so +1 gives months 1 to 12.
            month = today.get(Calendar.MONTH) + 1;
            day = today.get(Calendar.DAY_OF_MONTH);
        }

        list.add("干支");
        list.add("黄帝");
        list.add("宜忌");
        list.add("冲煞");
        list.add("值神");
        list.add("五行");
        list.add("吉神");
        list.add("凶神");
        list.add("胎神");
        list.add("彭祖");
        list.add("建除");
        list.add("星宿");

        // The repository call runs off the main thread, and its result is handed back through
        // message 1004.
        ThreadPoolHelper.getExecutor().execute(new Runnable() {
            @Override
            public void run() {
                beans = AlmanacRepository.getInstance()
                        .getModernAlmanacSections(year, month, day);
                Message msg = handler.obtainMessage();
                msg.what = 1004;
                msg.obj = beans;
                handler.sendMessage(msg);
            }
        });
    }

    @Override
    public void initView() {
        isStatusBarSet = true;
        // rl_main must be found before changeViewDisplay, which returns early while it is null.
        mHeadContainer = (LinearLayout) findViewById(R.id.header_container);
        rl_main = (RelativeLayout) findViewById(R.id.rl_main);
        mTitleTv = (TextView) findViewById(R.id.tv_title_common);
        mTitleTv.setText(R.string.modern_chinese_top_title);
        mShareIb = (ImageButton) findViewById(R.id.ib_share_common);
        mShareIb.setVisibility(View.VISIBLE);

        // Set before loadAlmanacData because the 1004 handler and the item views use mContext.
        mContext = this;

        mBottomView = findViewById(R.id.bottomView);
        pageContentView = findViewById(R.id.main_container);

        mContainerScrollView = (ETScrollView) findView(com.bumptech.glide.R.id.scrollView);
        mContainerScrollView.setOnTouchListener(touch);
        mContainerScrollView.setScrollViewListener(new ETScrollView.ScrollViewListener() {
            @Override
            public void onScrolled(int l, int t, int oldL, int oldT) {
                // The vertical position t drives which section is selected in the picker.
                updateSelectedIndex(t);
            }
        });
    
        et = (ETScrollView) findView(R.id.scrollView_top);
        et.setOnTouchListener(touch);

        loadAlmanacData();

        updateReadMode();

        // The 1004 result cannot be handled until initView returns, so itemsView is still null
        // here and only the scaled paddings are computed.
        changeViewDisplay();
    }

    /**
     * Adds one view per bean, then asks for offsets after 50 ms to give layout time.
     */
    public final void setupItemViews(){
        if (itemsView == null) {
            itemsView = (LinearLayout) findView(R.id.scroll_views);
        }
        itemsView.removeAllViews();
        AlmanacHeaderView item = null;
        int count = beans.size();
        for (int i = 0; i < count; i++) {
            item = new AlmanacHeaderView(mContext);
            item.bind(beans.get(i), winRatio, heightPx);
            itemsView.addView(item.getView());
        }
        itemsView.setPadding(listPadding,0,listPadding,0);
        handler.sendEmptyMessageDelayed(1003,50);
    }

    @Override
    public void changeViewDisplay() {
        if (rl_main == null) {
            return;
        }
        // Replaces the dp defaults with values scaled for the current window ratio and size.
        paddingStart = DeviceUtils.getCachedScaledPx(winRatio, heightPx, 3);
        paddingTop = DeviceUtils.getCachedScaledPx(winRatio, heightPx, 10);
        topMargin = DeviceUtils.getCachedScaledPx(winRatio, heightPx, 30);
        listPadding = DeviceUtils.getCachedDimenWithSeed(winRatio, widthPx, 15);

        if (DeviceUtils.isSmallRatio(winRatio)) {
            // Example: widthPx 1080 and winRatio 2.0 give 1080 × 0.0111 × 0.7778 ≈ 9 px.
            // slideDistance then becomes topMargin - paddingStart + paddingEnd.
            paddingEnd = (int) (widthPx * 0.011111111F * (2.7777777F - winRatio));
            slideDistance = topMargin - paddingStart + paddingEnd;
        } else {
            paddingEnd = paddingStart;
            slideDistance = topMargin;
        }

        // itemsView exists only after data has been shown; at that point the paddings are
        // reapplied and the picker and items are rebuilt.
        if (itemsView != null) {
            mBannerContainer.setPadding(paddingStart, paddingTop, paddingEnd,
                    paddingTop);
            itemsView.setPadding(listPadding,0,listPadding,0);
            setupHeaderView();
        }
    }

    @Override
    public void onClick(View v) {
        // Taps that come too soon after the previous one are dropped.
        if (FastClickUtil.isFastDoubleClick()) {
            return;
        }
        switch (v.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.ib_share_common:
                // Shares the built text using the current read-mode text and background colours.
                ShareHelper.shareWeatherWithBackground(this, ShareHelper.buildShareText(), "",
                        getResources().getColor(ReadModeTheme.shareTextColor),
                        getResources().getColor(ReadModeTheme.shareBgColor));
                break;
        }

    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        switch (keyCode) {
            case KeyEvent.KEYCODE_BACK:
                this.finish();
                return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void updateReadMode() {
        // Any exception thrown while theming is caught and ignored, so the page still opens.
        try {
            StatusBarUtil.setColor(this,getResources().getColor(ReadModeTheme.subTitleColor));
            ThemeHelper.applyTheme(ReadModeTheme.contentColor, rl_main);
            pageContentView.setVisibility(View.VISIBLE);
            ThemeHelper.applyTheme(ReadModeTheme.bgTransparent, pageContentView);
            ThemeHelper.applyTheme(ThemeColors.themeCard, mHeadContainer, mContainerScrollView);
            ThemeHelper.applyTheme(ReadModeTheme.lineColor,mBottomView);
            // The bottom divider is hidden in night mode.
            if (ReadModeManager.ReadModeType.NIGHT == ReadModeManager.readMode){
                ViewUtils.setVisibilityIfChanged(mBottomView,View.GONE);
            }
        }catch (Exception e){}
    }

    @Override
    public void onCreate(Bundle bundle) {
        LaunchManager.onTracePage(this, "page_onCreate", true);
        super.onCreate(bundle);
    }

    @Override
    public void onRestart() {
        LaunchManager.onTracePage(this, "page_onReStart", true);
        super.onRestart();
    }

    @Override
    public void onResume() {
        super.onResume();
        LaunchManager.onTracePage(this, "page_onResume", false);
    }

    @Override
    public void onStart() {
        LaunchManager.onTracePage(this, "page_onStart", true);
        super.onStart();
    }

    @Override
    public void onStop() {
        LaunchManager.onTracePage(this, "page_onStop", true);
        super.onStop();
    }

    @Override
    public void onDestroy() {
        // Removes pending messages and runnables, so no 1003 retry or delayed hide runs after the
        // views are gone.
        handler.removeCallbacksAndMessages(null);
        super.onDestroy();
    }

}
