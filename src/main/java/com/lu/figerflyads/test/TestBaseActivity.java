/*
 * Supplies the shared frame for the test screens. It inflates the subclass layout, colors the
 * status bar, sets the title text and makes the back button finish the activity. Subclasses
 * provide the layout and title and must call super.onCreate before looking up their own views.
 */
package com.lu.figerflyads.test;

import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import com.lu.recommendapp.utils.statusbar.StatusBarUtil;

import com.lu.figerflyads.R;

/**
 * Implements OnClickListener so that subclasses can reuse this as the handler for their own
 * buttons, provided they call super.onClick.
 */
public abstract class TestBaseActivity extends FragmentActivity implements View.OnClickListener {
    public abstract int getLayoutId();
    public abstract String getTitleText();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The subclass layout must contain the tvNewsTitle and backBtn views. If either is
        // missing, findViewById returns null and the calls below throw NullPointerException.
        setContentView(getLayoutId());
        StatusBarUtil.setColor(this, Color.parseColor("#333333"));
        TextView tvTitle = findViewById(R.id.tvNewsTitle);
        ViewGroup.LayoutParams layoutParams = tvTitle.getLayoutParams();
        // Changes the existing params object in place so that the title takes the width of its
        // text.
        layoutParams.width = ViewGroup.LayoutParams.WRAP_CONTENT;
        tvTitle.setText(getTitleText());

        findViewById(R.id.backBtn).setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // Other ids fall through so that subclasses can handle them after calling this method.
        if (R.id.backBtn == v.getId()){
            finish();
        }
    }
}
