/*
 * Shows a feedback form with content and contact fields and restyles it from the static theme
 * value. onCreate inflates the layout and calls initViews. initViews binds the views, wires the
 * finish and submit buttons, then calls applyTheme. applyTheme matches the theme's stored int
 * against the WHITE, NIGHT, PRODUCT and red values and runs the matching apply method. BLUE and
 * BLACK match none of these, so the layout's default look stays. The static night helpers take
 * varargs and skip a null array or null entries.
 */
package com.lu.feedback.activity;

import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import com.lu.autoupdate.R;

import com.lu.recommendapp.utils.statusbar.StatusBarUtil;
import app.feedback.submit.FeedbackSubmitter;
import app.readmode.theme.ReadModeTheme;
import app.readmode.theme.ThemeHelper;

public class FeedBackActivity extends FragmentActivity {
    /**
     * Static, so it is shared by every instance and must be set before the activity is created to
     * take effect. The default BLACK is left unstyled by applyTheme.
     */
    public static COLOR theme = COLOR.BLACK;

    public EditText contactInput;

    public EditText contentInput;

    public ImageView backButton;

    public TextView titleView;

    public TextView submitView;

    public FeedbackSubmitter presenter;

    public LinearLayout actionBar;

    /**
     * The first four constants hold a color or drawable resource. NIGHT and PRODUCT hold the plain
     * markers 100 and 300, which applyTheme only compares and never loads as resources.
     */
    public static enum COLOR {
        RED(R.color.color_e84c3d),
        BLUE(R.drawable.drawable_actionbar_blue),
        BLACK(R.drawable.drawable_actionbar_black),
        WHITE(R.color.color_ffffff),
        NIGHT(100), PRODUCT(300);

        private int drawableRes;

        COLOR(int res) {
            this.drawableRes = res;
        }

        public int getDrawableRes() {
            return drawableRes;
        }

    }


    public static void setViewsNightBackground(View... views) {
        if (views != null) {
            for (View v : views) {
                if (v != null) {
                    v.setBackgroundResource(R.color.color_4a4a4a);
                }
            }
        }
    }

    public static void setEditTextsNightBackground(EditText... views) {
        if (views != null) {
            for (View v : views) {
                if (v != null) {
                    v.setBackgroundResource(R.drawable.drawable_edit_feedback_bg_night);
                }
            }
        }
    }

    public static void setTextViewsNightColor(TextView... views) {
        if (views != null) {
            for (TextView v : views) {
                if (v != null) {
                    v.setTextColor(v.getContext().getResources().getColor(R.color.color_e0e0e0));
                }
            }
        }
    }

    public static void setTextViewsNightHintColor(TextView... views) {
        if (views != null) {
            for (TextView v : views) {
                if (v != null) {
                    v.setHintTextColor(v.getContext().getResources().getColor(R.color.color_e0e0e0));
                }
            }
        }
    }

    public static void setBackgroundTitleNight(View actionbar) {
        if (actionbar != null) {
            actionbar.setBackgroundResource(R.color.color_404040);
        }
    }

    public void initViews() {
        contentInput = (EditText) findViewById(R.id.edit_content);
        contactInput = (EditText) findViewById(R.id.edit_contact);
        actionBar = (LinearLayout) findViewById(R.id.action_bar);
        titleView = (TextView) findViewById(R.id.tvTitle);
        submitView = (TextView) findViewById(R.id.btn_submit);
        backButton = (ImageView) findViewById(R.id.ivBack);

        presenter = new FeedbackSubmitter(FeedBackActivity.this);
        // Closes the activity without submitting anything.
        findViewById(R.id.btn_finish).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        findViewById(R.id.btn_submit).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Both inputs are trimmed before being passed on and may be empty strings.
                String content = contentInput.getText().toString().trim();
                String contact = contactInput.getText().toString().trim();

                presenter.submit(content, contact);
            }
        });

        // Runs last because every apply method uses the fields bound above. Calling it earlier
        // would hit null views.
        applyTheme();
    }


    /**
     * Reached only for RED, so getDrawableRes() here is a color resource that is valid both for
     * getColor and for setBackgroundResource.
     */
    public final void applyRedTheme() {
        StatusBarUtil.setColor(FeedBackActivity.this, getResources().getColor(theme.getDrawableRes()));
        actionBar.setBackgroundResource(theme.getDrawableRes());
        View lineView = findViewById(R.id.lineView);
        lineView.setBackgroundColor(Color.parseColor("#dddddd"));

    }

    /**
     * Besides recoloring, makes the viewLayer overlay visible.
     */
    public final void applyNightTheme() {
        setBackgroundTitleNight(actionBar);
        setViewsNightBackground(findViewById(R.id.llyContent));
        setTextViewsNightColor(titleView, submitView, contactInput, contentInput, ((TextView) findViewById(R.id.tvDescTip)));
        setEditTextsNightBackground(contactInput, contentInput);
        setTextViewsNightHintColor(contactInput, contentInput);
        View view = findViewById(R.id.lineView);
        view.setBackgroundColor(Color.parseColor("#8a8a8a"));
        findViewById(R.id.viewLayer).setVisibility(View.VISIBLE);
    }


    /**
     * Uses fixed color values instead of resources and swaps in the other back icon.
     */
    public final void applyProductTheme() {
        actionBar.setBackgroundColor(Color.parseColor("#d3e4d3"));
        findViewById(R.id.llyContent).setBackgroundColor(Color.parseColor("#d3e4d3"));
        titleView.setTextColor(Color.parseColor("#323a24"));
        backButton.setImageResource(R.drawable.pic_btn_back_news);
        submitView.setTextColor(Color.parseColor("#323a24"));
        contactInput.setTextColor(Color.parseColor("#323a24"));
        contentInput.setTextColor(Color.parseColor("#323a24"));
        ((TextView) findViewById(R.id.tvDescTip)).setTextColor(Color.parseColor("#323a24"));

        contactInput.setHintTextColor(Color.parseColor("#323a24"));
        contentInput.setHintTextColor(Color.parseColor("#323a24"));

        contactInput.setBackgroundColor(Color.parseColor("#c1d0a6"));
        contentInput.setBackgroundColor(Color.parseColor("#c1d0a6"));
        View view = findViewById(R.id.lineView);
        view.setBackgroundColor(Color.parseColor("#c1d0a6"));
    }


    /**
     * Reached only for WHITE, so the action bar gets the white color resource. The status bar
     * color and the title and submit text colors come from ReadModeTheme.
     */
    public final void applyWhiteTheme() {
        actionBar.setBackgroundResource(theme.getDrawableRes());
        StatusBarUtil.setColor(FeedBackActivity.this, getResources().getColor(ReadModeTheme.subTitleColor), 0xFF);
        backButton.setImageResource(R.drawable.pic_btn_back_news);
        ThemeHelper.applyTextColor(ReadModeTheme.titleColor, titleView, submitView);
        View view = findViewById(R.id.lineView);
        view.setBackgroundColor(Color.parseColor("#dddddd"));
    }

    public void applyTheme() {
        // Compares stored ints rather than enum constants, so two constants with the same int
        // would take the same branch.
        if (theme.getDrawableRes() == COLOR.WHITE.getDrawableRes()) {
            applyWhiteTheme();
        } else if (theme.getDrawableRes() == COLOR.NIGHT.getDrawableRes()) {
            applyNightTheme();
        }else if (theme.getDrawableRes() == COLOR.PRODUCT.getDrawableRes()) {
            applyProductTheme();
        } else if (theme.getDrawableRes() == R.color.color_e84c3d) {
            applyRedTheme();
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be set before initViews, because initViews looks up views in it.
        setContentView(R.layout.layout_me_activity_feedback);
        initViews();
    }
}
