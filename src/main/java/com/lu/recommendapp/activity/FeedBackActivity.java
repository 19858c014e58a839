/*
 * Builds a feedback screen whose two text fields are read, trimmed and handed to FeedbackSubmitter
 * when submit is tapped. Colors are chosen once, during initView, by applyTheme, which compares
 * the value stored in the static currentTheme against each theme and calls the matching apply
 * method; those methods assume the view fields have already been looked up. The static helpers
 * skip a null array or a null element, so callers can pass views that findViewById did not find.
 * Because currentTheme is static and read only during initView, it must be set before the activity
 * is created.
 */
package com.lu.recommendapp.activity;

import android.content.res.Resources;
import android.graphics.Color;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.lu.autoupdate.R;
import com.lu.recommendapp.activity.base.BaseActivity;

import app.feedback.submit.FeedbackSubmitter;
import com.lu.recommendapp.utils.statusbar.StatusBarUtil;
import app.readmode.theme.ReadModeTheme;
import app.readmode.theme.ThemeHelper;

public class FeedBackActivity extends BaseActivity {

    /**
     * Shared by every instance of the screen; changing it after initView has run leaves the
     * current screen's colors as they are until it is recreated.
     */
    public static COLOR currentTheme = COLOR.BLACK;
    public EditText contentEdit;
    public TextView titleView;
    public TextView submitView;
    public EditText contactEdit;
    public LinearLayout actionBar;
    public ImageView backButton;
    /**
     * Created in initView, so the submit listener, which initListener registers afterwards, never
     * sees it null.
     */
    public FeedbackSubmitter feedbackPresenter;

    public static void setNightBackground(View... views) {
        if (views != null) {
            for (View view : views) {
                if (view != null) {
                    view.setBackgroundResource(R.color.color_4a4a4a);
                }
            }
        }
    }

    /**
     * Elements are iterated as plain View because only the background is changed.
     */
    public static void setEditNightBackground(EditText... views) {
        if (views != null) {
            for (View view : views) {
                if (view != null) {
                    view.setBackgroundResource(R.drawable.drawable_edit_feedback_bg_night);
                }
            }
        }
    }

    public static void setNightTextColor(TextView... views) {
        if (views != null) {
            for (TextView view : views) {
                if (view != null) {
                    Resources res = view.getContext().getResources();
                    view.setTextColor(res.getColor(R.color.color_e0e0e0));
                }
            }
        }
    }

    public static void setNightHintColor(TextView... views) {
        if (views != null) {
            for (TextView view : views) {
                if (view != null) {
                    Resources res = view.getContext().getResources();
                    view.setHintTextColor(res.getColor(R.color.color_e0e0e0));
                }
            }
        }
    }

    public static void setBackgroundTitleNight(View view) {
        if (view != null) {
            view.setBackgroundResource(R.color.color_404040);
        }
    }

    public final void applyRedTheme() {
        // The color behind currentTheme's value goes to the status bar and is also used as the
        // action bar background, so the two match.
        StatusBarUtil.setColor(this, getResources().getColor(currentTheme.getDrawableRes()));
        actionBar.setBackgroundResource(currentTheme.getDrawableRes());
        View lineView = findViewById(R.id.lineView);
        lineView.setBackgroundColor(Color.parseColor("#dddddd"));
    }

    public final void applyNightTheme() {
        setBackgroundTitleNight(actionBar);//头部
        setNightBackground(
                findViewById(R.id.llyContent)
        );
        setNightTextColor(
                titleView,
                submitView,
                contactEdit,
                contentEdit,
                (TextView) findViewById(R.id.tvDescTip)
        );
        setEditNightBackground(contactEdit, contentEdit);
        setNightHintColor(contactEdit, contentEdit);
        View lineView = findViewById(R.id.lineView);
        lineView.setBackgroundColor(Color.parseColor("#8a8a8a"));
        // Shows an overlay view that no other theme touches, so the layout's own setting for it
        // applies otherwise.
        View viewLayer = findViewById(R.id.viewLayer);
        viewLayer.setVisibility(View.VISIBLE);
    }

    public final void applyProductTheme() {
        actionBar.setBackgroundColor(Color.parseColor("#d3e4d3"));
        findViewById(R.id.llyContent).setBackgroundColor(Color.parseColor("#d3e4d3"));
        titleView.setTextColor(Color.parseColor("#323a24"));
        backButton.setImageResource(R.drawable.pic_btn_back_news);
        submitView.setTextColor(Color.parseColor("#323a24"));
        contactEdit.setTextColor(Color.parseColor("#323a24"));
        contentEdit.setTextColor(Color.parseColor("#323a24"));
        ((TextView) findViewById(R.id.tvDescTip)).setTextColor(Color.parseColor("#323a24"));
        contactEdit.setHintTextColor(Color.parseColor("#323a24"));
        contentEdit.setHintTextColor(Color.parseColor("#323a24"));
        contactEdit.setBackgroundColor(Color.parseColor("#c1d0a6"));
        contentEdit.setBackgroundColor(Color.parseColor("#c1d0a6"));
        View lineView = findViewById(R.id.lineView);
        lineView.setBackgroundColor(Color.parseColor("#c1d0a6"));
    }

    public final void applyWhiteTheme() {
        actionBar.setBackgroundResource(currentTheme.getDrawableRes());
        // Unlike the red theme, the status bar color here comes from ReadModeTheme.subTitleColor
        // rather than currentTheme, while the action bar still uses currentTheme's value.
        StatusBarUtil.setColor(this, getResources().getColor(ReadModeTheme.subTitleColor),
                255);
        backButton.setImageResource(R.drawable.pic_btn_back_news);
        ThemeHelper.setTextColors(ReadModeTheme.titleColor, titleView, submitView);
        View lineView = findViewById(R.id.lineView);
        lineView.setBackgroundColor(Color.parseColor("#dddddd"));
    }

    /**
     * Compares raw int values: RED is matched through its color resource id rather than the
     * constant, and BLUE and BLACK (the default) match no branch, so the layout keeps its own
     * colors. Example: NIGHT holds 100, which equals COLOR.NIGHT's value, so applyNightTheme runs.
     */
    public void applyTheme() {
        if (currentTheme.getDrawableRes() == COLOR.WHITE.getDrawableRes()) {
            applyWhiteTheme();
        } else if (currentTheme.getDrawableRes() == COLOR.NIGHT.getDrawableRes()) {
            applyNightTheme();
        } else if (currentTheme.getDrawableRes() == COLOR.PRODUCT.getDrawableRes()) {
            applyProductTheme();
        } else if (currentTheme.getDrawableRes() == R.color.color_e84c3d) {
            applyRedTheme();
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.layout_me_activity_feedback;
    }

    @Override
    public void initListener() {
        // finish is the BaseFragmentActivity version, which also hides the keyboard and plays the
        // exit animation.
        findViewById(R.id.btn_finish).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
        findViewById(R.id.btn_submit).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Both texts are trimmed, so input made only of whitespace reaches submit as an
                // empty string; nothing is checked here.
                String contentText = contentEdit.getText().toString().trim();
                String contactText = contactEdit.getText().toString().trim();
                feedbackPresenter.submit(contentText, contactText);
            }
        });
    }

    @Override
    public void initData() {

    }

    @Override
    public void initView() {
        // Lookups must come before applyTheme because every apply method dereferences these
        // fields. BaseActivity calls initView only after BaseFragmentActivity.onCreate has set the
        // layout.
        contentEdit = (EditText) findViewById(R.id.edit_content);
        contactEdit = (EditText) findViewById(R.id.edit_contact);
        actionBar = (LinearLayout) findViewById(R.id.action_bar);
        titleView = (TextView) findViewById(R.id.tvTitle);
        submitView = (TextView) findViewById(R.id.btn_submit);
        backButton = (ImageView) findViewById(R.id.ivBack);
        feedbackPresenter = new FeedbackSubmitter(this);
        applyTheme();
    }

    @Override
    public String getPageName() {
        // Passed as the page name to the analytics page start and end calls in
        // BaseFragmentActivity's onResume and onPause.
        return "意见反馈界面";
    }

    @Override
    public void initAd() {
        //No Action
    }

    /**
     * Each constant stores one int that applyTheme compares. RED, BLUE, BLACK and WHITE hold
     * resource ids, while NIGHT and PRODUCT hold plain numbers that this class only compares and
     * never uses to load a resource.
     */
    public enum COLOR {
        RED(R.color.color_e84c3d),
        BLUE(R.drawable.drawable_actionbar_blue),
        BLACK(R.drawable.drawable_actionbar_black),
        WHITE(R.color.color_ffffff),
        NIGHT(100),
        PRODUCT(300);

        private int drawableRes;

        private COLOR(int res) {
            drawableRes = res;
        }

        public int getDrawableRes() {
            return drawableRes;
        }
    }
}
