/*
 * Hosts two tab pages, collections at index 0 and history at index 1, in a ViewPagerSlide linked
 * to a TabLayout, and manages one edit mode shared by them. The edit button and the back key
 * toggle editMode. setEditMode passes the mode to the fragment at currentTab and turns off swiping
 * while editing. Switching pages first drops edit mode on the page being left. Title, status bar
 * and tab colours come from intent extras read in initData and are reapplied with the read-mode
 * theme on every resume.
 */
package com.lu.news.activity;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.widget.ImageButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import app.readmode.ReadModeColors;
import app.news.collect.TitledFragmentAdapter;
import com.lu.news.view.tab.MyTabLayout;
import app.readmode.theme.ReadModeTheme;
import app.readmode.theme.ThemeHelper;
import com.lu.recommendapp.utils.statusbar.StatusBarUtil;

import com.google.android.material.tabs.TabLayout;
import com.lu.news.BaseActivity;
import com.lu.news.R;
import com.lu.news.fragment.CollectionFragment;
import com.lu.news.fragment.HistoryFragment;
import com.lu.news.view.ViewPagerSlide;

import java.util.ArrayList;
import java.util.List;

public class CollectionAndHistoryActivity extends BaseActivity implements View.OnClickListener {

    private boolean showStatusBar;
    /**
     * A colour value used for the title text and the edit button.
     */
    private int titleColor;
    /**
     * A colour resource id, not a colour value; it is used with setBackgroundResource and
     * getColor.
     */
    private int titleBgColor;
    private int backBtnResId = R.drawable.pic_btn_back;
    /**
     * A value of 0 gives the status bar the titleBgColor resource. A value of 1 uses a fixed red
     * and hides the back button and title. Any other value is treated as a colour resource id.
     */
    private int statusBarColor;
    private RelativeLayout titleLayout;
    private TextView titleView;
    private ImageButton backButton;
    private TextView editButton;
    private ViewPagerSlide viewPager;
    private TabLayout tabLayout;
    private List<Fragment> fragments;
    private List<String> titles;
    private CollectionFragment collectionFragment;
    private HistoryFragment historyFragment;
    private View topLineView;
    private View bottomLineView;

    public boolean editMode = false;
    /**
     * Index of the selected page, used to pick which fragment to notify. It must match the order
     * in which initView adds the fragments.
     */
    private int currentTab = 0;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Android requires window features to be requested before content is added, so this call
        // comes ahead of super.onCreate.
        this.requestWindowFeature(Window.FEATURE_NO_TITLE);
        super.onCreate(savedInstanceState);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            // handleBackPress returns false when it has used the press to leave edit mode, and
            // then the key is consumed; otherwise the key goes to the default handling.
            boolean handled = handleBackPress();
            if (!handled) {
                return true;
            }
        }
        return super.onKeyDown(keyCode, event);
    }

    private boolean handleBackPress() {
        if (editMode) {
            // editMode is true on this path, so the toggle always sets it to false.
            editMode = !editMode;
            setEditMode(editMode);
            return false;
        }
        return true;
    }

    @Override
    public void onResume() {
        super.onResume();
        updateReadMode();
    }

    public void updateEditButton() {
        boolean enableEdit;
        switch (currentTab) {
            case 0:
                // Tab 0 reads the field on the collectionFragment instance, and tab 1 reads
                // HistoryFragment's static field. Any other index leaves the button enabled.
                enableEdit = collectionFragment.hasItems;
                break;
            case 1:
                enableEdit = HistoryFragment.hasItems;
                break;
            default:
                enableEdit = true;
                break;
        }
        setEditButtonEnabled(enableEdit);
    }

    public void setEditButtonEnabled(boolean enable) {
        editButton.setEnabled(enable);
        if (enable) {
            editButton.setAlpha(1f);
        } else {
            // A disabled button is dimmed to 30% opacity.
            editButton.setAlpha(0.3f);
        }
    }

    @Override
    public void updateReadMode() {
        // The title views are looked up again here, but backButton, editButton and tabLayout are
        // set in initView, so this method must not run before initView.
        titleLayout = findViewById(R.id.rlTopTitle);
        titleLayout.setBackgroundResource(titleBgColor);
        titleView = findViewById(R.id.tvTitle);
        titleView.setTextColor(titleColor);

        // statusBarColor 1, which initData sets for a "calendar" caller, paints the title bar a
        // fixed red and hides the back button and title.
        if (statusBarColor == 1) {
            titleLayout.setBackgroundColor(Color.parseColor("#e84c3d"));
            backButton.setVisibility(View.GONE);
            titleView.setVisibility(View.GONE);
        } else {
            titleLayout.setBackgroundResource(titleBgColor);
            backButton.setVisibility(View.VISIBLE);
            backButton.setImageResource(backBtnResId);
            titleView.setVisibility(View.VISIBLE);
        }

        editButton.setTextColor(titleColor);
        if (showStatusBar) {
            if (statusBarColor == 0) {
                // For example, with the default extras (statusBarColor 0, titleBgColor
                // R.color.color_333333), the status bar takes that resource's colour. Any value
                // other than 0 or 1 is resolved as a resource at alpha 255.
                StatusBarUtil.setColor(this, getResources().getColor(titleBgColor));
            } else if (statusBarColor == 1) {
                StatusBarUtil.setColor(this, Color.parseColor("#e84c3d"));
            } else {
                StatusBarUtil.setColor(this, getResources().getColor(statusBarColor), 255);
            }
        }

        // The mode layer is always made visible and given the theme's transparent background.
        View viewModeLayer = findView(R.id.viewModeLayer);
        viewModeLayer.setVisibility(View.VISIBLE);
        ThemeHelper.applyBackground(ReadModeTheme.bgTransparent, viewModeLayer);
        ThemeHelper.applyBackground(ReadModeTheme.bgColor, titleLayout, tabLayout);
        ThemeHelper.applyTextColor(ReadModeTheme.titleColor, titleView, editButton);
        // Selected tabs use the picker colour and unselected tabs use the title colour.
        tabLayout.setTabTextColors(getResources().getColor(ReadModeTheme.pickerSelectedColor), getResources().getColor(ReadModeTheme.titleColor));
        ThemeHelper.applyBackground(ReadModeColors.dividerColor, topLineView, bottomLineView);

        // This runs only when showStatusBar is false, so it never replaces a color set above. The
        // alpha is (int)(255 * 0.2f) = 51.
        if (!showStatusBar) {
            StatusBarUtil.setColor(this, Color.parseColor("#333333"), (int) (255 * 0.2f));
        }
        ThemeHelper.applyIcon(backButton, ReadModeTheme.backIcon);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_collection_and_history;
    }

    @Override
    public void initData() {
        Intent intent = getIntent();
        if (intent != null) {
            // Defaults: white title text, color_333333 title background, status bar mode 0, status
            // bar shown, and the back icon set on the field.
            titleColor = intent.getIntExtra("titleColor", getResources().getColor(android.R.color.white));
            titleBgColor = intent.getIntExtra("titleBgColor", R.color.color_333333);
            statusBarColor = intent.getIntExtra("statusBarColor", 0);
            showStatusBar = intent.getBooleanExtra("isShowStatusbar", true);
            backBtnResId = intent.getIntExtra("backBtnResId", backBtnResId);
            int underlineColor = intent.getIntExtra("underlineColor", 0);
            boolean isOpenNightMode = intent.getBooleanExtra("is_open_night_mode", false);

            // A "from" extra equal to "calendar" forces statusBarColor to 1 and overrides any
            // statusBarColor extra.
            if (intent.hasExtra("from") && intent.getStringExtra("from").equals("calendar")){
                statusBarColor = 1;
            } else {
                statusBarColor = intent.getIntExtra("statusBarColor", 0);
            }
        }
    }

    @Override
    public String getPageName() {
        return "CollectionAndHistoryActivity";
    }

    @Override
    public void initView() {
        backButton = findViewById(R.id.imageButton_back);
        editButton = findViewById(R.id.imageButton_edit);
        topLineView = findViewById(R.id.viewLineTop);
        bottomLineView = findViewById(R.id.lineView);
        viewPager = findViewById(R.id.viewPager_Collection_History);
        // Swiping starts enabled; setEditMode turns it off while editing.
        viewPager.setSlide(true);
        tabLayout = findViewById(R.id.tabLayout_Collection_History);

        collectionFragment = new CollectionFragment();
        historyFragment = new HistoryFragment();
        fragments = new ArrayList<>();
        titles = new ArrayList<>();
        fragments.add(collectionFragment);
        fragments.add(historyFragment);
        // Titles are added in the same order as the fragments, so tab 0 is collections and tab 1
        // is history, matching the currentTab cases.
        titles.add(getResources().getString(R.string.label_collect_history_collect));
        titles.add(getResources().getString(R.string.label_collect_history_history));
        MyTabLayout.setIndicatorHalf(tabLayout);
        pagerAdapter = new TitledFragmentAdapter(getSupportFragmentManager(), this, fragments, titles);
        viewPager.setAdapter(pagerAdapter);
        tabLayout.setupWithViewPager(viewPager);
    }

    TitledFragmentAdapter pagerAdapter;

    @Override
    public void initListener() {
        backButton.setOnClickListener(this);
        editButton.setOnClickListener(this);
        viewPager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            @Override
            public void onPageSelected(int position) {
                // Selecting the page that is already current changes nothing.
                if (position != currentTab) {
                    // 切换tab后重置到非编辑状态
                    editMode = false;
                    // 切换开启滑动
                    setEditMode(editMode);
                    // currentTab is updated only after setEditMode(false), so edit mode is cleared
                    // on the fragment being left. Updating it first would leave that page in edit
                    // mode and send false to the new page instead.
                    currentTab = position;
                    // 重新检测更新编辑按钮状态
                    updateEditButton();
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {
            }
        });
    }

    @Override
    public void initAd() {

    }

    @Override
    public void onClick(View v) {
        int viewId = v.getId();
        if (viewId == R.id.imageButton_back) {
            finish();
        } else if (viewId == R.id.imageButton_edit) {
            // The toggle affects only the fragment on the current page.
            editMode = !editMode;
            setEditMode(editMode);
        }
    }

    public void setEditMode(boolean editMode) {
        // 编辑状态关闭滑动
        viewPager.setSlide(!editMode);

        if (editMode) {
            editButton.setText(getString(R.string.cancel));
        } else {
            editButton.setText(getString(R.string.edit));
        }

        // Only tabs 0 and 1 have fragments to notify; for any other index, only the button text
        // and swiping change.
        switch (currentTab) {
            case 0:
                collectionFragment.setEditMode(editMode);
                break;
            case 1:
                historyFragment.setEditMode(editMode);
                break;
        }
    }

}
