/*
 * Lets the user pick a notification color from six preset colors or a default, and hands the
 * choice to a listener when the confirm button is pressed. The constructor finds all views, then
 * setSelect marks the row that matches the stored color, and the dialog is restyled for read mode
 * and text size. Row clicks only update selectColor and the selected state of the seven rows, and
 * nothing is reported until confirm. Confirm calls onItem with the chosen color int, or null for
 * the default, and dismisses. Each selection path leaves exactly one row selected.
 */
package com.lu.ashionweather.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.lu.ashionweather.R;
import com.lu.ashionweather.WeatherReadModeResource;
import com.lu.ashionweather.utils.FastClickUtil;
import com.lu.ashionweather.utils.Utils;
import com.lu.readmode.ReadModeResource;
import com.lu.readmode.ReadModeUtils;
import com.lu.textsize.TextSizeManager;
import com.lu.textsize.TextSizeUtils;
import com.lu.utils.DeviceUtil;

/**
 * Serves as the click listener for all seven color rows and the confirm button; onClick dispatches
 * on the view id.
 */
public class NotificationColorDialog extends Dialog implements View.OnClickListener {

    //根布局
    private LinearLayout ll_all;
    /**
     * Overlay view inside the dialog; updateReadMode makes it visible and gives it the read mode
     * layer background.
     */
    private View viewLayer;

    /**
     * Title text; changeTextSize gives it the largest size of the three steps.
     */
    private TextView tv_title;

    //默认颜色
    private LinearLayout ll_defaultColor;
    /**
     * This label and the title are the only texts that updateReadMode recolors.
     */
    private TextView tv_defaultColor;
    private ImageView iv_defaultColor;

    //金色
    private LinearLayout ll_goldenColor;
    private TextView tv_goldenColor;
    private ImageView iv_goldenColor;

    //蓝色
    private LinearLayout ll_blueColor;
    private TextView tv_blueColor;
    private ImageView iv_blueColor;

    //绿色
    private LinearLayout ll_greenColor;
    private TextView tv_greenColor;
    private ImageView iv_greenColor;

    //紫色
    private LinearLayout ll_purpleColor;
    private TextView tv_purpleColor;
    private ImageView iv_purpleColor;

    //红色
    private LinearLayout ll_redColor;
    private TextView tv_redColor;
    private ImageView iv_redColor;

    //灰色
    private LinearLayout ll_grayColor;
    private TextView tv_grayColor;
    private ImageView iv_grayColor;


    //确定
    private TextView tv_sure;

    //监听
    private NotifiColorListener onNotifiColorListener;

    /**
     * Kept to resolve color resources in setSelect and onClick, and to convert dp to pixels in the
     * constructor.
     */
    private Context mContext;

    //选择的颜色
    private Integer selectColor;

    public NotificationColorDialog(Context context) {
        super(context, R.style.dialog_style_notifi);
        this.mContext = context;
        // The content is forced to 284 x 468 dp, converted to pixels for the current screen,
        // instead of using the layout's own size.
        setContentView(View.inflate(context, R.layout.layout_dialog_notification,
                        null),
                new ViewGroup.LayoutParams(DeviceUtil.dip2px(mContext, 284), DeviceUtil.dip2px(mContext, 468)));
        //根布局
        ll_all = (LinearLayout) findViewById(R.id.ll_all);
        viewLayer = findViewById(R.id.viewLayer);

        //标题
        tv_title = (TextView) findViewById(R.id.tv_title);

        //默认颜色
        ll_defaultColor = (LinearLayout) findViewById(R.id.ll_defaultColor);
        // The row container is the registered click target, and onClick matches on the row id; the
        // label and image are found only for styling.
        ll_defaultColor.setOnClickListener(this);
        tv_defaultColor = (TextView) findViewById(R.id.tv_defaultColor);
        iv_defaultColor = (ImageView) findViewById(R.id.iv_defaultColor);

        //金色
        ll_goldenColor = (LinearLayout) findViewById(R.id.ll_goldenColor);
        // Every color row below repeats this pattern: the row is registered for clicks, and its
        // label and image are kept for styling.
        ll_goldenColor.setOnClickListener(this);
        tv_goldenColor = (TextView) findViewById(R.id.tv_goldenColor);
        iv_goldenColor = (ImageView) findViewById(R.id.iv_goldenColor);

        //蓝色
        ll_blueColor = (LinearLayout) findViewById(R.id.ll_blueColor);
        ll_blueColor.setOnClickListener(this);
        tv_blueColor = (TextView) findViewById(R.id.tv_blueColor);
        iv_blueColor = (ImageView) findViewById(R.id.iv_blueColor);

        //绿色
        ll_greenColor = (LinearLayout) findViewById(R.id.ll_greenColor);
        ll_greenColor.setOnClickListener(this);
        tv_greenColor = (TextView) findViewById(R.id.tv_greenColor);
        iv_greenColor = (ImageView) findViewById(R.id.iv_greenColor);

        //紫色
        ll_purpleColor = (LinearLayout) findViewById(R.id.ll_purpleColor);
        ll_purpleColor.setOnClickListener(this);
        tv_purpleColor = (TextView) findViewById(R.id.tv_purpleColor);
        iv_purpleColor = (ImageView) findViewById(R.id.iv_purpleColor);

        //红色
        ll_redColor = (LinearLayout) findViewById(R.id.ll_redColor);
        ll_redColor.setOnClickListener(this);
        tv_redColor = (TextView) findViewById(R.id.tv_redColor);
        iv_redColor = (ImageView) findViewById(R.id.iv_redColor);

        //灰色
        ll_grayColor = (LinearLayout) findViewById(R.id.ll_grayColor);
        ll_grayColor.setOnClickListener(this);
        tv_grayColor = (TextView) findViewById(R.id.tv_grayColor);
        iv_grayColor = (ImageView) findViewById(R.id.iv_grayColor);

        //确定
        tv_sure = (TextView) findViewById(R.id.tv_sure);
        // The confirm button shares the same listener; its case reports the selection.
        tv_sure.setOnClickListener(this);

        // Must run after every row has been found, because it sets the selected state on all
        // seven. It also seeds selectColor, so confirming without tapping a row reports the stored
        // color.
        setSelect();

        // Styling comes last so it applies to the views already bound above.
        updateReadMode();
        changeTextSize();
    }

    /**
     * 更新文字大小
     */
    private void changeTextSize() {
        // The seven row labels are sized together; the title and the confirm button get their own
        // sizes.
        TextView[] textViews=new TextView[]{tv_defaultColor,tv_goldenColor,
                tv_blueColor,tv_greenColor,tv_purpleColor,tv_redColor,tv_grayColor};
        // Each text size type maps to a row/title/button triple: SMALL gives 14/20/16, MIDDLE and
        // LARGE both give 16/22/18, and MAX gives 18/24/20. Any other value keeps the sizes from
        // the layout.
        switch (TextSizeManager.textSizeType) {
            case SMALL:
                TextSizeUtils.setTextSize_14(textViews);
                TextSizeUtils.setTextSize_20(tv_title);
                TextSizeUtils.setTextSize_16(tv_sure);
                break;
            case MIDDLE:
            case LARGE:
                TextSizeUtils.setTextSize_16(textViews);
                TextSizeUtils.setTextSize_22(tv_title);
                TextSizeUtils.setTextSize_18(tv_sure);
                break;
            case MAX:
                TextSizeUtils.setTextSize_18(textViews);
                TextSizeUtils.setTextSize_24(tv_title);
                TextSizeUtils.setTextSize_20(tv_sure);
                break;
            default:
                break;
        }
    }

    /**
     * 更新纯色模式
     */
    private void updateReadMode() {
        //背景
        ReadModeUtils.setBackgroundResource(ReadModeResource.DIALOG_BACKGROUND,ll_all);

        // The overlay is made visible before it receives the read mode layer background.
        viewLayer.setVisibility(View.VISIBLE);
        //背景遮罩
        ReadModeUtils.setBackgroundResource(ReadModeResource.READ_MODE_LAYER, viewLayer);
        //文字内容
        TextView [] textViews=new TextView[]{tv_title,tv_defaultColor};
        // Only the title and the default row label take the read mode text color; the six colored
        // labels keep their layout colors.
        ReadModeUtils.setTextColor(ReadModeResource.READ_MODE_TEXT_COLOR,textViews);
        //图片
        ImageView[] imageViews =new ImageView[]{iv_defaultColor, iv_goldenColor, iv_blueColor, iv_greenColor, iv_purpleColor, iv_redColor, iv_grayColor};
        // All seven check images get the same read mode select image.
        ReadModeUtils.setImageResource(WeatherReadModeResource.SELECT_IMAGEVIEW,imageViews);
    }

    //设置选中的UI
    public void setSelect() {
        // Reads the stored notification color with -1 as the fallback. The result is compared
        // against each color resource in turn: golden, blue, green, purple, red, then gray.
        Integer noifiColor = Utils.getNotifColor(mContext, -1);

        // Comparing with == against the int from getColor unboxes noifiColor, so the match is by
        // value, not by Integer identity.
        if (noifiColor == mContext.getResources().getColor(R.color.notification_golden_color)) {
            // selectColor takes the resource value, which equals the stored value that just
            // matched.
            selectColor = mContext.getResources().getColor(R.color.notification_golden_color);
            ll_defaultColor.setSelected(false);
            ll_goldenColor.setSelected(true);
            ll_blueColor.setSelected(false);
            ll_greenColor.setSelected(false);
            ll_purpleColor.setSelected(false);
            ll_redColor.setSelected(false);
            ll_grayColor.setSelected(false);
        } else if (noifiColor == mContext.getResources().getColor(R.color.notification_blue_color)) {
            selectColor = mContext.getResources().getColor(R.color.notification_blue_color);
            ll_defaultColor.setSelected(false);
            ll_goldenColor.setSelected(false);
            ll_blueColor.setSelected(true);
            ll_greenColor.setSelected(false);
            ll_purpleColor.setSelected(false);
            ll_redColor.setSelected(false);
            ll_grayColor.setSelected(false);
        } else if (noifiColor == mContext.getResources().getColor(R.color.notification_green_color)) {
            selectColor = mContext.getResources().getColor(R.color.notification_green_color);
            ll_defaultColor.setSelected(false);
            ll_goldenColor.setSelected(false);
            ll_blueColor.setSelected(false);
            ll_greenColor.setSelected(true);
            ll_purpleColor.setSelected(false);
            ll_redColor.setSelected(false);
            ll_grayColor.setSelected(false);
        } else if (noifiColor == mContext.getResources().getColor(R.color.notification_purple_color)) {
            selectColor = mContext.getResources().getColor(R.color.notification_purple_color);
            ll_defaultColor.setSelected(false);
            ll_goldenColor.setSelected(false);
            ll_blueColor.setSelected(false);
            ll_greenColor.setSelected(false);
            ll_purpleColor.setSelected(true);
            ll_redColor.setSelected(false);
            ll_grayColor.setSelected(false);
        } else if (noifiColor == mContext.getResources().getColor(R.color.notification_red_color)) {
            selectColor = mContext.getResources().getColor(R.color.notification_red_color);
            ll_defaultColor.setSelected(false);
            ll_goldenColor.setSelected(false);
            ll_blueColor.setSelected(false);
            ll_greenColor.setSelected(false);
            ll_purpleColor.setSelected(false);
            ll_redColor.setSelected(true);
            ll_grayColor.setSelected(false);
        } else if (noifiColor == mContext.getResources().getColor(R.color.notification_gray_color)) {
            selectColor = mContext.getResources().getColor(R.color.notification_gray_color);
            ll_defaultColor.setSelected(false);
            ll_goldenColor.setSelected(false);
            ll_blueColor.setSelected(false);
            ll_greenColor.setSelected(false);
            ll_purpleColor.setSelected(false);
            ll_redColor.setSelected(false);
            ll_grayColor.setSelected(true);
        } else {
            // Any stored value that matches none of the six resources lands here. It selects the
            // default row and sets selectColor to null.
            selectColor = null;
            ll_defaultColor.setSelected(true);
            ll_goldenColor.setSelected(false);
            ll_blueColor.setSelected(false);
            ll_greenColor.setSelected(false);
            ll_purpleColor.setSelected(false);
            ll_redColor.setSelected(false);
            ll_grayColor.setSelected(false);
        }
    }

    /**
     * Must be set before the user confirms, because the confirm case calls the listener without a
     * null check.
     */
    public void setOnNotifiColorListener(NotifiColorListener onNotifiColorListener) {
        this.onNotifiColorListener = onNotifiColorListener;
    }

    @Override
    public void onClick(View v) {
        // Clicks that FastClickUtil reports as a rapid repeat are dropped, for the rows and the
        // confirm button alike.
        if (FastClickUtil.isFastDoubleClick()) {
            return;
        }
        switch (v.getId()) {
            // Each color case resolves its resource into selectColor and marks only its own row
            // selected. The choice stays inside the dialog until confirm.
            case R.id.ll_blueColor:   //蓝色

                selectColor = mContext.getResources().getColor(R.color.notification_blue_color);
                ll_defaultColor.setSelected(false);
                ll_goldenColor.setSelected(false);
                ll_blueColor.setSelected(true);
                ll_greenColor.setSelected(false);
                ll_purpleColor.setSelected(false);
                ll_redColor.setSelected(false);
                ll_grayColor.setSelected(false);
                break;
            case R.id.ll_defaultColor://默认
                // null stands for the default color, both here and in the value onItem receives.
                selectColor = null;
                ll_defaultColor.setSelected(true);
                ll_goldenColor.setSelected(false);
                ll_blueColor.setSelected(false);
                ll_greenColor.setSelected(false);
                ll_purpleColor.setSelected(false);
                ll_redColor.setSelected(false);
                ll_grayColor.setSelected(false);

                break;
            case R.id.ll_goldenColor:  //金色

                selectColor = mContext.getResources().getColor(R.color.notification_golden_color);
                ll_defaultColor.setSelected(false);
                ll_goldenColor.setSelected(true);
                ll_blueColor.setSelected(false);
                ll_greenColor.setSelected(false);
                ll_purpleColor.setSelected(false);
                ll_redColor.setSelected(false);
                ll_grayColor.setSelected(false);

                break;
            case R.id.ll_grayColor:  //灰色

                selectColor = mContext.getResources().getColor(R.color.notification_gray_color);
                ll_defaultColor.setSelected(false);
                ll_goldenColor.setSelected(false);
                ll_blueColor.setSelected(false);
                ll_greenColor.setSelected(false);
                ll_purpleColor.setSelected(false);
                ll_redColor.setSelected(false);
                ll_grayColor.setSelected(true);

                break;
            case R.id.ll_greenColor:  //绿色

                selectColor = mContext.getResources().getColor(R.color.notification_green_color);
                ll_defaultColor.setSelected(false);
                ll_goldenColor.setSelected(false);
                ll_blueColor.setSelected(false);
                ll_greenColor.setSelected(true);
                ll_purpleColor.setSelected(false);
                ll_redColor.setSelected(false);
                ll_grayColor.setSelected(false);

                break;
            case R.id.ll_purpleColor:  //紫色

                selectColor = mContext.getResources().getColor(R.color.notification_purple_color);
                ll_defaultColor.setSelected(false);
                ll_goldenColor.setSelected(false);
                ll_blueColor.setSelected(false);
                ll_greenColor.setSelected(false);
                ll_purpleColor.setSelected(true);
                ll_redColor.setSelected(false);
                ll_grayColor.setSelected(false);

                break;
            case R.id.ll_redColor:  //红色

                selectColor = mContext.getResources().getColor(R.color.notification_red_color);
                ll_defaultColor.setSelected(false);
                ll_goldenColor.setSelected(false);
                ll_blueColor.setSelected(false);
                ll_greenColor.setSelected(false);
                ll_purpleColor.setSelected(false);
                ll_redColor.setSelected(true);
                ll_grayColor.setSelected(false);

                break;
            case R.id.tv_sure://确认
                // Reports selectColor, which may be null for the default, and then closes the
                // dialog; the stored color is not written here.
                onNotifiColorListener.onItem(selectColor);
                this.dismiss();
                break;
        }
    }

    @Override
    public void show() {
        // Any exception from super.show is caught and discarded, so a failed show leaves the
        // dialog unshown instead of crashing the caller.
        try {
            super.show();
        } catch (Exception e) {

        }
    }

    public interface NotifiColorListener {
        /**
         * selectedColor is a resolved color int from one of the six resources, or null when the
         * default row was confirmed.
         */
        void onItem(Integer selectedColor);
    }
}
