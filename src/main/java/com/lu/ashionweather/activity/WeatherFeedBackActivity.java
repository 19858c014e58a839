/*
 * Feedback screen built on the shared FeedBackActivity. Its layout depends on
 * WeatherUtils.isNewUser(). New users get a two-tab pager, with the feedback fragment at index 0
 * and common questions at index 1, and the bottom submit bar hidden. Other users keep the bottom
 * submit bar. Tab taps move the pager, and page changes restyle the tabs through showTab, so the
 * two stay in step. A CORRECT_LOCATION event restarts MainActivity and closes this screen. Custom
 * transitions are applied on startActivity and finish.
 */
package com.lu.ashionweather.activity;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewStub;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import com.bumptech.glide.R;
import com.efs.sdk.launch.LaunchManager;
import com.lu.ashionweather.fragment.CommQuestionFragment;
import com.lu.ashionweather.fragment.FeedBackFragment;
import com.lu.ashionweather.fragment.abs.AbsBaseFragment;
import com.lu.ashionweather.utils.FastClickUtil;
import com.lu.recommendapp.activity.FeedBackActivity;
import com.lu.textsize.TextSizeManager;

import java.util.ArrayList;
import java.util.List;

import app.util.ViewUtils;
import app.util.DeviceUtils;
import app.weather.common.ThemeColors;
import app.weather.feedback.holder.FeedBackPagerAdapter;
import com.lu.ashionweather.utils.WeatherUtils;
import app.weather.ui.LocationCorrector;
import app.stat.AnalyticsUtil;
import app.readmode.theme.ReadModeTheme;
import app.readmode.theme.ThemeHelper;
import com.lu.textsize.TextSizeUtils;
import com.lu.recommendapp.utils.statusbar.StatusBarUtil;
import com.jeremyliao.liveeventbus.LiveEventBus;

@SuppressLint("NewApi")
public class WeatherFeedBackActivity extends FeedBackActivity implements View.OnClickListener {
    public LinearLayout headLayout;
    public View overlayView;

    //底部提交布局
    public LinearLayout mBottomLayout;
    public TextView mSubmitText;

    //其他布局
    public LinearLayout actionBar2;
    public ViewStub tabStub;
    /**
     * Non-null only after setupTabs; changeViewDisplay uses it to tell whether tab mode is active.
     */
    public View inflatedTabView;
    public RelativeLayout questionTab, feedbackTab;
    public View questionIndicator, feedbackIndicator;
    public TextView feedbackTabText, questionTabText;
    public ViewPager pager;
    public LinearLayout tabLayout;

    @Override
    public int getLayoutId() {
        return 2131493519;
    }

    @Override
    public void initView() {
        // The view lookups below run after the base class's initView.
        super.initView();

        headLayout = findViewById(R.id.ll_all);
        overlayView = findViewById(R.id.viewLayer);
        actionBar2 = findViewById(R.id.action_bar);

        //找到标题控件
        TextView tvTitleText = findViewById(R.id.tvTitle);

        mSubmitText = findViewById(R.id.btn_submit);
        mBottomLayout = findViewById(2131298181);
        // The two branches are exclusive: new users get the tab pager in place of the bottom
        // submit area.
        if(WeatherUtils.isNewUser()) {
            mBottomLayout.setVisibility(View.GONE);
            // INVISIBLE rather than GONE keeps the submit view's space in the layout while hiding
            // it.
            mSubmitText.setVisibility(View.INVISIBLE);
            setupTabs();
        }else{
            mBottomLayout.setVisibility(View.VISIBLE);
            mSubmitText.setVisibility(View.VISIBLE);
        }

        // backButton is a base-class field and may be null here.
        if (null != backButton) backButton.setImageResource(R.drawable.pic_btn_back);

        updateReadMode();
        changeViewDisplay();
    }

    /**
     * Called at most once, from initView, because the ViewStub can be inflated only once.
     */
    public final void setupTabs() {
        tabStub = findViewById(R.id.vs_feedback);
        inflatedTabView = tabStub.inflate();
        pager = inflatedTabView.findViewById(R.id.vp_feedback);
        tabLayout = inflatedTabView.findViewById(2131298253);
        feedbackTab = inflatedTabView.findViewById(R.id.rl_feed);
        feedbackTab.setOnClickListener(this);
        questionTab = inflatedTabView.findViewById(R.id.rl_question);
        questionTab.setOnClickListener(this);
        questionIndicator = inflatedTabView.findViewById(2131298021);
        feedbackIndicator = inflatedTabView.findViewById(2131298018);
        feedbackTabText = inflatedTabView.findViewById(2131299947);
        questionTabText = inflatedTabView.findViewById(2131300030);
        List<AbsBaseFragment> fragmentList = new ArrayList<>();
        // Adding order fixes the page indices: 0 is feedback and 1 is common questions. onClick
        // and onPageSelected both depend on this.
        fragmentList.add(new FeedBackFragment());
        fragmentList.add(new CommQuestionFragment());
        FeedBackPagerAdapter adapter = new FeedBackPagerAdapter(getSupportFragmentManager(), fragmentList);
        pager.setAdapter(adapter);
        pager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            @Override
            public void onPageSelected(int position) {
                showTab(position == 0);
            }

            @Override
            public void onPageScrollStateChanged(int state) {
            }
        });
        // Starts with the feedback tab highlighted, matching the pager's initial page 0.
        showTab(true);
    }

    /*选取Tab*/
    public final void showTab(boolean showFeedBack) {
        // The selected tab's text takes the read-mode title color, and the other tab takes the row
        // background color.
        if (showFeedBack) {
            ThemeHelper.applyTextTheme(ReadModeTheme.titleColor, feedbackTabText);
            ThemeHelper.applyTextTheme(ThemeColors.themeRowBg, questionTabText);
        } else {
            ThemeHelper.applyTextTheme(ThemeColors.themeRowBg, feedbackTabText);
            ThemeHelper.applyTextTheme(ReadModeTheme.titleColor, questionTabText);
        }
        feedbackIndicator.setVisibility(showFeedBack ? View.VISIBLE : View.GONE);
        questionIndicator.setVisibility(showFeedBack ? View.GONE : View.VISIBLE);

        // The common-questions event fires on every switch to that tab, whether by tap or by
        // swipe.
        if (!showFeedBack) {
            AnalyticsUtil.onEvent(getApplicationContext(), "Feedback_CommonProblem_click");
        }
    }

    @Override
    public void changeViewDisplay() {
        // Runs only in tab mode; without the inflated tab view, none of these fields are set.
        if (null != actionBar2 && null != inflatedTabView) {
            int margin = DeviceUtils.getCachedDimenWithSeed(winRatio, widthPx, 16);
            tabLayout.getLayoutParams().height = DeviceUtils.getCachedScaledPx(winRatio, heightPx, 40f);
            LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) feedbackTab.getLayoutParams();
            params.leftMargin = margin;
            feedbackTab.setLayoutParams(params);
            params = (LinearLayout.LayoutParams) questionTab.getLayoutParams();
            params.rightMargin = margin;
            questionTab.setLayoutParams(params);

            // SMALL and MIDDLE share 14, LARGE uses 16 and MAX uses 18, each scaled by winRatio
            // and heightPx.
            switch (TextSizeManager.textSizeType) {
                case SMALL:
                case MIDDLE:
                    TextSizeUtils.applyTextSize(DeviceUtils.getScaledDp(winRatio, heightPx, 14), feedbackTabText, questionTabText);
                    break;
                case LARGE:
                    TextSizeUtils.applyTextSize(DeviceUtils.getScaledDp(winRatio, heightPx, 16), feedbackTabText, questionTabText);
                    break;
                case MAX:
                    TextSizeUtils.applyTextSize(DeviceUtils.getScaledDp(winRatio, heightPx, 18), feedbackTabText, questionTabText);
                    break;
                default:
            }
        }
    }

    @Override
    public void finish() {
        super.finish();
        // The exit animation is set right after finish so it applies to this close.
        overridePendingTransition(2130771980, 2130771981);
    }

    @Override
    public void initListener() {
        super.initListener();

        // Observing with this activity as lifecycle owner ties the subscription to its lifecycle;
        // any event restarts MainActivity and then closes this screen.
        LiveEventBus.get("CORRECT_LOCATION", Boolean.class).observe(this, correct -> {
            LocationCorrector.restartMainActivity(this);
            finish();
        });

    }

    @Override
    public void startActivity(Intent intent) {
        super.startActivity(intent);
        // Every activity started from here gets the same enter and exit animation pair.
        overridePendingTransition(2130771984, 2130771985);
    }

    @Override
    public void updateReadMode() {
        StatusBarUtil.setColor(this, getResources().getColor(ReadModeTheme.subTitleColor));
        ThemeHelper.applyBackgroundTheme(ReadModeTheme.contentColor, actionBar2);
        // The tab indicators take the title color, so the visible one matches the highlighted tab
        // text.
        ThemeHelper.applyBackgroundTheme(ReadModeTheme.secondaryBgColor, headLayout, inflatedTabView);
        ThemeHelper.applyBackgroundTheme(ReadModeTheme.titleColor, feedbackIndicator, questionIndicator);
        ViewUtils.setVisibilityIfChanged(overlayView, View.VISIBLE);
        ThemeHelper.applyBackgroundTheme(ReadModeTheme.bgTransparent, overlayView);
        ThemeHelper.applyBackgroundTheme(ReadModeTheme.highlightTextColor, tabLayout);
    }

    @Override
    public void onClick(View v) {
        if (FastClickUtil.isFastDoubleClick()) return;
        // A tab tap only moves the pager; styling is left to onPageSelected, so taps and swipes
        // look the same.
        switch (v.getId()) {
            case R.id.rl_feed:
                pager.setCurrentItem(0);
                break;
            case R.id.rl_question:
                pager.setCurrentItem(1);
                break;
            default:
                break;
        }
    }

    @Override
    public void onCreate(Bundle bundle) {
        // Lifecycle trace points are recorded before super, except onResume, which records after
        // it.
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
}
