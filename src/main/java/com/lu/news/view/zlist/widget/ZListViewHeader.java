/*
 * A LinearLayout that holds the inflated refresh layout at height 0 and shows it by resizing that
 * child: setVisiableHeight changes its layout params and getVisiableHeight reads its current
 * height. setState picks the hint text for states 0, 1 and 2, using the caller's desc when it is
 * non-empty and a default label otherwise.
 */
package com.lu.news.view.zlist.widget;

import android.annotation.SuppressLint;
import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.lu.news.R;

public class ZListViewHeader extends LinearLayout {

    public RelativeLayout content;// header的component,就是刷新布局的显示的内容
    public TextView hintView;// 头部的提示文字
    /**
     * Last value passed to setState; the state 1 text is set only when arriving from a different
     * state.
     */
    public int state;

    public ZListViewHeader(Context context) {
        super(context);
        init(context);
    }

    public ZListViewHeader(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public void hide() {
        content.setVisibility(View.INVISIBLE);
    }

    /**
     * 填充布局文件
     */
    @SuppressLint("InflateParams")
    public final void init(Context context) {
        state = 0;
        // 把布局文件添加到此布局，初始显示高度为0
        content = (RelativeLayout) LayoutInflater.from(context).inflate(
                R.layout.zlistview_header, null);
        // Height 0 keeps the header collapsed until a drag sets a height.
        LayoutParams lp = new LayoutParams(LayoutParams.FILL_PARENT, 0);
        addView(content, lp);


        hintView = (TextView) findViewById(R.id.zlistview_header_hint_textview);
    }

    /**
     * 下拉时显示要显示的view的内容
     *
     * @param desc  可以单独设置下拉面板显示的内容
     */
    public void setState(int state, String desc) {
        switch (state) {
            case 0:
                if (TextUtils.isEmpty(desc)) {
                    hintView.setText(R.string.pull_to_refresh_pull_label);
                } else {
                    hintView.setText(desc);
                }
                break;
            case 1:
                // Repeated ready calls during one drag leave the text as it is.
                if (this.state != 1) {
                    if (TextUtils.isEmpty(desc)) {
                        hintView.setText(R.string.pull_to_refresh_release_label);
                    } else {
                        hintView.setText(desc);
                    }
                }
                break;
            case 2:
                if (TextUtils.isEmpty(desc)) {
                    hintView.setText(R.string.pull_to_refresh_refreshing_label);
                } else {
                    hintView.setText(desc);
                }
                break;
            default:
        }

        // Any value is stored, including ones outside 0 to 2 that change no text.
        this.state = state;
    }

    public void show() {
        content.setVisibility(View.VISIBLE);
    }

    /**
     * 占整个布局的高度
     */
    public int getVisiableHeight() {
        // Reflects the last layout pass, so it lags behind setVisiableHeight until the view is
        // laid out again.
        return content.getHeight();
    }

    /**
     * 现实头部下拉内容显示的高度
     */
    public void setVisiableHeight(int height) {
        // Negative heights are clamped to 0, so over-dragging upward just collapses the header.
        if (height < 0)
            height = 0;
        LayoutParams lp = (LayoutParams) content.getLayoutParams();
        lp.height = height;
        content.setLayoutParams(lp);
    }

}
