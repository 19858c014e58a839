/*
 * Compound settings row: the constructor inflates setting_item into this layout, initViews looks
 * up the row, the two texts and the right icon, then applyAttributes fills them from XML
 * attributes. applyAttributes must run after initViews, as it writes to the looked-up views;
 * getters and colour setters expose those views afterwards.
 */
package com.lu.recommendapp.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.lu.recommendapp.R;

public class SettingItem extends RelativeLayout {

    public TextView tvLeft,tvRight;
    public RelativeLayout itemView;
    public ImageView ivRight;
    public View rootView;

    public SettingItem(Context context) {
        this(context, null);
    }

    public SettingItem(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SettingItem(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // Attached to this view, so rootView is this SettingItem itself.
        rootView = LayoutInflater.from(context).inflate(R.layout.setting_item, this, true);
        initViews();
        applyAttributes(context, attrs);
    }

    public final void applyAttributes(Context context, AttributeSet attrs) {

        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.SettingItem);
        String left_text = typedArray.getString(R.styleable.SettingItem_left_text);
        String right_text = typedArray.getString(R.styleable.SettingItem_right_text);
        // 0 when item_height is not set, which leaves the row's height as the layout defines it.
        int item_height = typedArray.getDimensionPixelSize(R.styleable.SettingItem_item_height, 0);

        typedArray.recycle();

        // A positive height also forces the row to match the parent's width.
        if (item_height > 0) {
            ViewGroup.LayoutParams layoutParams = itemView.getLayoutParams();
            layoutParams.width = LayoutParams.MATCH_PARENT;
            layoutParams.height = item_height;
            itemView.setLayoutParams(layoutParams);
        }

        // Missing text attributes give null, which TextView shows as empty text.
        tvLeft.setText(left_text);
        tvRight.setText(right_text);
    }

    public final void initViews() {
        // Ids come from setting_item; each lookup gives null if that id is absent from the layout.
        itemView = (RelativeLayout) findViewById(R.id.itemView);
        tvRight = (TextView) findViewById(R.id.tv_right);
        ivRight = (ImageView) findViewById(R.id.iv_right);
        tvLeft = (TextView) findViewById(R.id.tv_left);
    }

    public RelativeLayout getItemView() {
        return itemView;
    }

    public ImageView getIv_right() {
        return ivRight;
    }

    public TextView getTv_left() {
        return tvLeft;
    }

    public TextView getTv_right() {
        return tvRight;
    }


    public void setTvLeftColor(int color){
        tvLeft.setTextColor(color);
    }

    public void setTvRightColor(int color){
        tvRight.setTextColor(color);
    }
}
