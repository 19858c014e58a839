/*
 * Footer view for a ListView that inflates its own layout and exposes the content area, progress
 * bar, hint text and divider line. setState switches what the footer shows among three states.
 * showFootContent, hideFootContent and the bottom-margin methods edit the content area's layout
 * params directly. Both constructors run initView, so the child fields are set before any other
 * method can be called.
 */
package com.lu.news.view.zlist.widget;

import android.annotation.SuppressLint;
import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.lu.news.R;

/**
 * ListView的自定义底部。有三种状态：0，正常；1，准备就绪；2，正在加载
 */
public class ZListViewFooter extends LinearLayout {

    /**
     * Set by initView, and the height and margin methods all edit this view's layout params.
     */
    public View footContentView;
    public View progressBar;
    public TextView footHintView;
    public View viewLine;

    public ZListViewFooter(Context context) {
        super(context);
        initView(context);
    }

    public ZListViewFooter(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    /**
     * 隐藏底部内容部分
     */
    public void hideFootContent() {
        // The cast requires the content view's parent in the inflated layout to be a LinearLayout,
        // and a height of 0 collapses it without changing its visibility.
        LinearLayout.LayoutParams lp = (LinearLayout.LayoutParams) footContentView.getLayoutParams();
        lp.height = 0;
        footContentView.setLayoutParams(lp);
    }

    @SuppressLint("InflateParams")
    public final void initView(Context context) {
        // Inflated with no parent, so right after it is added the root's layout params are
        // replaced with full width and wrapped height.
        RelativeLayout moreView = (RelativeLayout) LayoutInflater.from(context).inflate(R.layout.zlistview_footer, null);
        addView(moreView);
        moreView.setLayoutParams(new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));

        footContentView = moreView.findViewById(R.id.zlistview_footer_content);
        progressBar = moreView.findViewById(R.id.zlistview_footer_progressbar);
        footHintView = (TextView) moreView.findViewById(R.id.zlistview_footer_hint_textview);
        // Searched from this footer rather than from moreView, which reaches the same inflated
        // children, and the result is null if the layout has no viewLine id.
        viewLine = findViewById(R.id.viewLine);
    }

    /**
     * 显示底部内容部分
     */
    public void showFootContent() {
        // Restores the wrapped height that hideFootContent set to 0, so the two calls can be
        // toggled freely.
        LayoutParams lp = (LayoutParams) footContentView.getLayoutParams();
        lp.height = LayoutParams.WRAP_CONTENT;
        footContentView.setLayoutParams(lp);
    }

    /**
     * 获取底部内容的下边距
     */
    public int getBottomMargin() {
        LayoutParams lp = (LayoutParams) footContentView.getLayoutParams();
        // Reads the same margin that setBottomMargin writes, returning 0 if none has been set in
        // the layout.
        return lp.bottomMargin;
    }

    /**
     * 获取底部内容控件
     */
    public View getFootContentView() {
        return footContentView;
    }

    /**
     * 获取描述信息显示部分
     */
    public TextView getFootHintView() {
        return footHintView;
    }

    public View getViewLine() {
        return viewLine;
    }

    public void setBottomMargin(int height) {
        // Only zero or positive values are applied; a negative value leaves the current margin.
        if (height >= 0) {
            LayoutParams lp = (LayoutParams) footContentView.getLayoutParams();
            lp.bottomMargin = height;
            footContentView.setLayoutParams(lp);
        }
    }

    /**
     * 设置状态并显示相应的提示内容
     */
    public void setState(int state) {
        // Both parts are hidden first, so each state shows at most one of them, and a state other
        // than 0, 1 or 2 leaves both hidden.
        progressBar.setVisibility(View.INVISIBLE);
        footHintView.setVisibility(View.INVISIBLE);
        switch (state) {
            // 准备就绪状态
            case 1: {
                footHintView.setVisibility(View.VISIBLE);
                footHintView.setText(R.string.zlistview_footer_hint_ready);
                break;
            }
            // 加载中状态
            case 2: {
                progressBar.setVisibility(View.VISIBLE);
                break;
            }
            // 正常状态
            case 0: {
                footHintView.setVisibility(View.VISIBLE);
                footHintView.setText(R.string.zlistview_footer_hint_normal);
                break;
            }
        }
    }

}
