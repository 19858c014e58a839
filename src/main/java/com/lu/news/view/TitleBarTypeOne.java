/*
 * Builds a title bar that always inflates one fixed layout into this LinearLayout, with no style
 * argument. The two-argument constructor stores the context, calls initView to inflate and find
 * the child views, and then calls bindClickListeners to route clicks on the left image and right
 * text to this bar's listener fields. The setters each change one child and skip any child that is
 * null. Clicks read the listeners at click time, so they can be set at any point after
 * construction.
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
 * 一个标题栏的封装，调用者只需要在xml中添加一个<TitleBarTypeOne/>即可。
 * 支持布尔变量操控的属性：控件visibility。
 * 支持数字变量操控的属性：所有 控件 和 控件字体 的颜色、字体大小；
 * 支持图片变量操控的属性：左按钮的图片
 * 支持指定文字的属性：控件text
 * 须指定文字方式请调用下面对应方法：
 * {@link #setCenterTv}        中间文字
 * {@link #setLeftTv}          左侧文字
 * {@link #setRightTv}         右侧文字
 */

public class TitleBarTypeOne extends LinearLayout {

    /**
     * Only the two-argument constructor sets this, before initView passes it to
     * LayoutInflater.from.
     */
    public Context context;

    //整个TitleBar
    public RelativeLayout rootLayout;
    //左侧layout
    public LinearLayout leftLayout;
    public ImageView leftImg;
    //下面的分隔线
    public View lineView;
    public TextView leftTv;
    //中间
    public TextView centerTv;
    //右侧
    public TextView rightTv;

    /**
     * Calls only the superclass constructor, so nothing is inflated, every child field stays null
     * and every setter does nothing.
     */
    public TitleBarTypeOne(Context context) {
        super(context);
    }

    //控件初始化
    public final void initView(){
        View view;  //整个View
            //样式 2
        view = LayoutInflater.from(context).inflate(R.layout.title_bar_type_one, this);
        // With this as the inflate root, the layout is attached under the bar and the returned
        // view is the bar itself. findViewById then searches that subtree and gives null for any
        // id the layout lacks.
        rootLayout = view.findViewById(R.id.rl_title_bar_type_one);
        leftLayout = view.findViewById(R.id.ll_titleLeft);
        leftImg = view.findViewById(R.id.iv_titleLeft);
        lineView = view.findViewById(R.id.viewLine);
        leftTv = view.findViewById(R.id.tv_titleLeft);
        centerTv = view.findViewById(R.id.tv_titleCenter);
        rightTv = view.findViewById(R.id.tv_titleRight);

    }

    /**
     * Must run after initView. Unlike the setters it calls leftImg and rightTv directly, so both
     * ids have to exist in the inflated layout or a NullPointerException is thrown.
     */
    public final void bindClickListeners() {
        leftImg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The listener is read on each click, not captured now. One set later is used, and
                // with none set the click is ignored.
                if (getOnClickLeftImgListener(TitleBarTypeOne.this) != null) {
                    getOnClickLeftImgListener(TitleBarTypeOne.this).onLeftImgClick();
                }
            }
        });

        rightTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Uses the same read on each click, here for the right text's listener.
                if (getOnClickRightTxtListener(TitleBarTypeOne.this) != null) {
                    getOnClickRightTxtListener(TitleBarTypeOne.this).onRightTxtClick();
                }
            }
        });
    }

    public TitleBarTypeOne(Context context, AttributeSet attr){
        super(context, attr);

        // Order matters: context before initView, which needs it to inflate, and initView before
        // binding, which needs the found views.
        this.context = context;
        initView();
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
            // The value is in scaled pixels, so 16 gives 16sp, following the user's font scale.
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
            // Colours the inner root layout, not this LinearLayout. The value is a packed ARGB int
            // such as 0xFF000000 for black, not a resource id.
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
            // resId must be a drawable resource, and it replaces the image the layout set.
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
                // GONE removes the line's space from the layout as well as hiding it.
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
     * Held per instance and read by the click handlers through the static getters below. Null
     * means clicks go unanswered.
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
     * Static accessor that takes the bar explicitly; the handlers pass TitleBarTypeOne.this. A
     * null argument throws NullPointerException.
     */
    public static OnClickLeftImgListener getOnClickLeftImgListener(TitleBarTypeOne titleBarType) {
        return titleBarType.leftImgListener;
    }

    public static OnClickRightTxtListener getOnClickRightTxtListener(TitleBarTypeOne titleBar) {
        return titleBar.rightTxtListener;
    }

}
