/*
 * Offers two ways to remove ads: buying a membership or watching a rewarded video. initData stores
 * the "FROM" extra in fromSource, which tryHideAds later passes to the thank-you dialog. initView
 * builds a transparent header and calls updateReadMode to colour the cards for the current read
 * mode. Tapping buy or watch sets showThanks to false. Back presses go through tryHideAds first,
 * and only reach super.onBackPressed when that returns false.
 */
package com.lu.ashionweather.activity;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.lu.ashionweather.R;
import com.lu.ashionweather.utils.FastClickUtil;
import com.lu.base.BaseApplication;
import com.lu.readmode.ReadModeManager;

import com.jeremyliao.liveeventbus.LiveEventBus;
import app.stat.AnalyticsUtil;
import app.readmode.theme.ReadModeTheme;
import app.readmode.theme.ThemeHelper;
import com.lu.recommendapp.utils.statusbar.StatusBarUtil;
import app.util.PrefsUtils;
import ad.helper.AdHelper;
import weather.ui.AdFreeHelper;
import app.membership.MembershipManager;
import com.lu.ashionweather.utils.WeatherUtils;

public class SetNoAdActivity extends BaseActivity implements View.OnClickListener {

    public View adContainer;
    public View contentView;
    public View topCard;
    public View bottomCard;
    public TextView titleText;
    public TextView subtitleText;

    public boolean showThanks = true;
    public String fromSource;

    @Override
    public String getPageName() {
        return "免广告服务界面";
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public void initData() {
        // The intent can be null, in which case fromSource stays null and tryHideAds passes null
        // on to the dialog.
        Intent intent = getIntent();
        if (intent != null) {
            fromSource = intent.getStringExtra("FROM");
        }
        // The flag is set to true each time this screen's data is initialised.
        PrefsUtils.putBoolean(BaseApplication.getAppContext(), "INTO_SET_NOAD_ACTIVITY", true);
    }

    @Override
    public void initAd() {

    }

    @Override
    public void initView() {
        setContentView(R.layout.activity_set_no_ad);
        contentView = findViewById(R.id.content_layout);
        adContainer = findViewById(R.id.ad_container);
        View head_layout = findViewById(R.id.head_layout);
        // Alpha 00 makes both header layers fully transparent, so the content background shows
        // through behind the title and back button.
        head_layout.setBackgroundColor(Color.parseColor("#00000000"));
        View bottom_layout = head_layout.findViewById(R.id.bottom_head_layout);
        bottom_layout.setBackgroundColor(Color.parseColor("#00000000"));
        TextView titleView = head_layout.findViewById(R.id.tv_title);
        titleView.setText(getResources().getString(R.string.set_no_ad));
        titleView.setTextColor(Color.parseColor("#333333"));
        ImageButton back_button = head_layout.findViewById(R.id.ib_back);
        back_button.setImageResource(R.drawable.back_fill_icon_dark);

        titleText = findViewById(R.id.top_title);
        subtitleText = findViewById(R.id.top_subtitle);
        topCard = findViewById(R.id.top_ad_layout);
        bottomCard = findViewById(R.id.pay_layout);

        // When the window is not full screen, the header's top margin is set to the status bar
        // height so it sits below the bar; this assumes head_layout's parent is a RelativeLayout.
        if (!StatusBarUtil.isFullScreen(this)
                && Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) head_layout.getLayoutParams();
            params.topMargin = WeatherUtils.getStatusBarHeight(this);
            head_layout.setLayoutParams(params);
        }

        // This must come after every findViewById above, because updateReadMode uses adContainer,
        // topCard, bottomCard, titleText, subtitleText and contentView.
        updateReadMode();

        // The pay card has already been coloured by updateReadMode; here it is only hidden when
        // membership should not be offered.
        if (!MembershipManager.getInstance().shouldShowMember()) {
            bottomCard.setVisibility(View.GONE);
        }
    }

    @Override
    public void onBackPressed() {
        // When tryHideAds returns true, a dialog was shown and super is not called, so this press
        // does not close the screen here.
        boolean hasShownAd = tryHideAds();
        if (hasShownAd) {
            return;
        }
        // showThanks is still true only if neither the buy nor the reward button was tapped on
        // this instance.
        if (showThanks) {
            AnalyticsUtil.onEventWithKeyValue(getApplicationContext(),
                    "Ad_free_InterfaceButtons", "Click", "显示感谢信");
        }
        super.onBackPressed();
    }

    @Override
    public void initListener() {
        findViewById(R.id.ib_back).setOnClickListener(this);
        findViewById(R.id.pay_button).setOnClickListener(this);
        findViewById(R.id.reward_video_button).setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // Repeated taps flagged by FastClickUtil are dropped, so one tap cannot start two
        // purchases or two ads.
        if (FastClickUtil.isFastDoubleClick()) {
            return;
        }
        switch (v.getId()) {
            case R.id.ib_back:
                onBackPressed();
                break;
            case R.id.pay_button:
                buyMembership();
                break;
            case R.id.reward_video_button:
                watchRewardedAd();
                break;
        }
    }

    public final void buyMembership() {
        // Clearing the flag stops a later back press from logging the thank-you event.
        showThanks = false;
        AdFreeHelper.finishActivity(this);
        AnalyticsUtil.onEventWithKeyValue(getApplicationContext(),
                "Ad_free_InterfaceButtons", "Click", "购买会员");
    }

    public final void watchRewardedAd() {
        showThanks = false;
        AdFreeHelper.showRewardAd(this);
        AnalyticsUtil.onEventWithKeyValue(getApplicationContext(),
                "Ad_free_InterfaceButtons", "Click", "看激励视频");
    }

    @Override
    public void setStatusBarColor() {
        StatusBarUtil.setTransparentOfImage(this, false);
    }

    @Override
    public void updateReadMode() {
        // The ad container always gets the transparent background. The switch below then sets
        // card, text and page colours only for DAY, NIGHT and PRODUCT.
        ThemeHelper.setBackground(ReadModeTheme.bgTransparent, adContainer);
        switch (ReadModeManager.readMode) {
            case DAY:
                int cardBgColor = Color.parseColor("#ffffff");
                // The card backgrounds must be GradientDrawable or the cast throws. mutate() gives
                // this view its own drawable state, so setColor does not change other views that
                // share the same resource.
                GradientDrawable drawable = (GradientDrawable) topCard.getBackground();
                drawable.mutate();
                drawable.setColor(cardBgColor);
                drawable = (GradientDrawable) bottomCard.getBackground();
                drawable.mutate();
                drawable.setColor(cardBgColor);
                ThemeHelper.setTextColor(R.color.text_black_color, titleText, subtitleText);
                contentView.setBackgroundColor(Color.parseColor("#f4f5f6"));
                break;
            case NIGHT:
                cardBgColor = Color.parseColor("#4a4a4a");
                drawable = (GradientDrawable) topCard.getBackground();
                drawable.mutate();
                drawable.setColor(cardBgColor);
                drawable = (GradientDrawable) bottomCard.getBackground();
                drawable.mutate();
                drawable.setColor(cardBgColor);
                ThemeHelper.setTextColor(R.color.text_white_color, titleText, subtitleText);
                contentView.setBackgroundResource(R.color.main_bg_99);
                break;
            case PRODUCT:
                cardBgColor = Color.parseColor("#d3e4d3");
                drawable = (GradientDrawable) topCard.getBackground();
                drawable.mutate();
                drawable.setColor(cardBgColor);
                drawable = (GradientDrawable) bottomCard.getBackground();
                drawable.mutate();
                drawable.setColor(cardBgColor);
                ThemeHelper.setTextColor(R.color.text_green_color, titleText, subtitleText);
                contentView.setBackgroundResource(R.color.main_bg_13);
                break;
        }
    }

    /**
     * Returns true when AdHelper.isPartAdHidden() is false. In that case it shows the thank-you
     * dialog with fromSource and posts "WEATHERTOP_SIDETOP_AD_HIDE" on the "KEY_AD_STATUS"
     * channel. Example: if the ads are still shown, the first back press gives true and the screen
     * stays; if they are already hidden, it gives false and back proceeds.
     */
    public final boolean tryHideAds() {
        if (!AdHelper.isPartAdHidden()) {
            AdFreeHelper.showThankYouDialog(this, fromSource);
            LiveEventBus.get("KEY_AD_STATUS")
                    .post("WEATHERTOP_SIDETOP_AD_HIDE");
            return true;
        }
        return false;
    }
}
