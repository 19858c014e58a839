/*
 * Wraps an inflated layout in a LinearLayout title bar with three steps in order: the
 * three-argument constructor stores the context, initView inflates the layout and looks up the
 * child views by id, and bindClickListeners hooks the left image and right text to this bar's
 * listener fields. Each setter changes one property of one child and does nothing when that child
 * is null. After the one-argument constructor, or with any type other than 2, every setter is
 * therefore silently ignored.
 */
package com.lu.news.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.lu.news.R;

/**
 * 一个标题栏的封装。
 * 支持布尔变量操控的属性：控件visibility。
 * 支持数字变量操控的属性：所有 控件 和 控件字体 的颜色、字体大小；
 * 支持图片变量操控的属性：左按钮的图片
 * 支持指定文字的属性：控件text
 * 须指定文字方式请调用下面对应方法：
 * {@link #setCenterTv}        中间文字
 * {@link #setLeftTv}          左侧文字
 * {@link #setRightTv}         右侧文字
 */

public class TitleBar extends LinearLayout {

    /**
     * Only the three-argument constructor assigns this, before initView hands it to
     * LayoutInflater.from, so initView cannot run before it is set.
     */
    public Context context;

    //整个TitleBar
    public RelativeLayout rootLayout;
    //左侧layout
    public LinearLayout leftLayout;
    /**
     * Like the other child fields, this stays null unless initView inflated the type 2 layout;
     * bindClickListeners and every setter check for that.
     */
    public ImageView leftImg;
    //下面的分隔线
    public View lineView;
    public TextView leftTv;
    //中间
    public TextView centerTv;
    //右侧
    public TextView rightTv;

    /**
     * Calls only the superclass constructor, so no layout is inflated, context and every child
     * field stay null, and no click handler is bound.
     */
    public TitleBar(Context context) {
        super(context);
    }

    //控件初始化，只有样式 2 会加载布局
    public final void initView(int type){
        View view;  //整个View
        // Only type 2 inflates anything. A type of 0 or 1 falls to default and leaves every child
        // field null, so bindClickListeners then binds nothing.
        switch (type) {
            case 2:
                //样式 2
                view = LayoutInflater.from(context).inflate(R.layout.title_bar_type_one, this);
                // Because inflate received this as root, the layout is attached as children of
                // this bar and the returned view is the bar itself. Each findViewById therefore
                // searches the new subtree, and an id missing from the layout gives null.
                rootLayout = view.findViewById(R.id.rl_title_bar_type_one);
                leftLayout = view.findViewById(R.id.ll_titleLeft);
                leftImg = view.findViewById(R.id.iv_titleLeft);
                lineView = view.findViewById(R.id.lineView);
                leftTv = view.findViewById(R.id.tv_titleLeft);
                centerTv = view.findViewById(R.id.tv_titleCenter);
                rightTv = view.findViewById(R.id.tv_titleRight);

                break;
            default:
                break;
        }
    }

    public final void bindClickListeners() {
        if (leftImg != null) {
            leftImg.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // The listener is fetched on every click rather than captured here. A listener
                    // set or replaced after construction is used on the next click, and with none
                    // set the click does nothing.
                    if (getOnClickLeftImgListener(TitleBar.this) != null) {
                        getOnClickLeftImgListener(TitleBar.this).onLeftImgClick();
                    }
                }
            });
        }

        if (rightTv != null) {
            rightTv.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Uses the same lookup on every click, here for the right text's listener.
                    if (getOnClickRightTxtListener(TitleBar.this) != null) {
                        getOnClickRightTxtListener(TitleBar.this).onRightTxtClick();
                    }
                }
            });
        }
    }

    public TitleBar(Context context, AttributeSet attr, int type){
        super(context, attr);

        // Binding must follow initView so that leftImg and rightTv are already assigned when their
        // null checks run.
        this.context = context;
        initView(type);
        bindClickListeners();
    }

    /**
     * 设置中间文字
     *
     * @param text 标题的文字
     */
    public void setCenterTv(String text) {
        if (centerTv != null) {
            centerTv.setText(text);
        }
    }

    /**
     * only set centerTv visibility to View.GONE or View.VISIBLE
     *
     * @param visible mean visible
     */
    public void setCenterTvVisible(boolean visible) {
        if (centerTv != null) {
            if (visible) {
                centerTv.setVisibility(View.VISIBLE);
            } else {
                centerTv.setVisibility(View.GONE);
            }
        }
    }

    /**
     * 设置中间文字的大小
     *
     * @param size 字体大小
     */
    public void setCenterTvSize(float size) {
        if (centerTv != null) {
            // TextView.setTextSize(float) reads the value in scaled pixels, so 18 means 18sp,
            // which grows with the user's font scale.
            centerTv.setTextSize(size);
        }
    }

    /**
     * 设置titleBar背景颜色
     *
     * @param color 背景色
     */
    public void setBackColor(int color) {
        if (rootLayout != null) {
            // Colours the inner root layout, not this LinearLayout. The value is a packed ARGB
            // int, such as 0xFFFFFFFF for opaque white, not a colour resource id.
            rootLayout.setBackgroundColor(color);
        }
    }

    /**
     * 设置中间文字的颜色
     *
     * @param color 中间文字颜色
     */
    public void setCenterTvColor(int color) {
        if (centerTv != null) {
            centerTv.setTextColor(color);
        }
    }

    /**
     * 设置左侧文字
     *
     * @param text 左侧文字
     */
    public void setLeftTv(String text) {
        if (leftTv != null) {
            leftTv.setText(text);
        }
    }

    /**
     * only set leftTv visibility to View.GONE or View.VISIBLE
     *
     * @param visible mean visible
     */
    public void setLeftTvVisible(boolean visible) {
        if (leftTv != null) {
            if (visible) {
                leftTv.setVisibility(View.VISIBLE);
            } else {
                leftTv.setVisibility(View.GONE);
            }
        }
    }

    /**
     * 设置左侧文字的颜色
     *
     * @param color 左侧文字颜色
     */
    public void setLeftTvColor(int color) {
        if (leftTv != null) {
            leftTv.setTextColor(color);
        }
    }

    /**
     * 设置左侧文字的大小
     *
     * @param size 左侧文字的大小
     */
    public void setLeftTvSize(float size) {
        if (leftTv != null) {
            leftTv.setTextSize(size);
        }
    }

    /**
     * 设置左侧layout的GONE与VISIBLE
     *
     * @param visible 左侧layout是否可见
     */
    public void setLeftLLVisible(boolean visible) {
        if (leftLayout != null) {
            if (visible) {
                leftLayout.setVisibility(View.VISIBLE);
            } else {
                leftLayout.setVisibility(View.GONE);
            }
        }
    }

    /**
     * 设置左侧imgBtn的图片
     *
     * @param resId 资源res的id
     */
    public void setLeftImg(int resId) {
        if (leftImg != null) {
            // resId must name a drawable resource, and it replaces the image the layout gave the
            // view.
            leftImg.setImageResource(resId);
        }
    }

    /**
     * 设置下面的线的VISIBLE与GONE
     *
     * @param visible 下面的线是否可见
     */
    public void setLineVisible(boolean visible) {
        if (lineView != null) {
            if (visible) {
                lineView.setVisibility(View.VISIBLE);
            } else {
                // GONE also gives up the view's space in the layout, unlike INVISIBLE.
                lineView.setVisibility(View.GONE);
            }
        }
    }

    /**
     * 设置右侧文字
     *
     * @param text 右侧文字
     */
    public void setRightTv(String text) {
        if (rightTv != null) {
            rightTv.setText(text);
        }
    }

    /**
     * 设置右侧文字的颜色
     *
     * @param color 右侧文字颜色
     */
    public void setRightTvColor(int color) {
        if (rightTv != null) {
            rightTv.setTextColor(color);
        }
    }

    /**
     * 设置右侧文字的大小
     *
     * @param size 右侧文字的大小
     */
    public void setRightTvSize(float size) {
        if (rightTv != null) {
            rightTv.setTextSize(size);
        }
    }

    /**
     * only set rightTv visibility to View.GONE or View.VISIBLE
     *
     * @param visible mean visible
     */
    public void setRightTvVisible(boolean visible) {
        if (rightTv != null) {
            if (visible) {
                rightTv.setVisibility(View.VISIBLE);
            } else {
                rightTv.setVisibility(View.GONE);
            }
        }
    }



    /********************************************************************************
     * 接口回调相关
     *********************************************************************************/

    public interface OnClickLeftImgListener {
        void onLeftImgClick();
    }

    public interface OnClickRightTxtListener {
        void onRightTxtClick();
    }

    /**
     * Each bar holds its own listener, and the click handlers read it through the static getters.
     * Null means the click is ignored.
     */
    public OnClickLeftImgListener leftImgListener;
    public OnClickRightTxtListener rightTxtListener;

    public void setOnClickLeftImgListener(OnClickLeftImgListener listener) {
        leftImgListener = listener;
    }

    public void setOnClickRightTxtListener(OnClickRightTxtListener listener) {
        rightTxtListener = listener;
    }

    /**
     * Static accessor that takes the bar explicitly, and the handlers pass TitleBar.this. A null
     * argument throws NullPointerException.
     */
    public static OnClickLeftImgListener getOnClickLeftImgListener(TitleBar titleBarType) {
        return titleBarType.leftImgListener;
    }

    public static OnClickRightTxtListener getOnClickRightTxtListener(TitleBar titleBar) {
        return titleBar.rightTxtListener;
    }

}
