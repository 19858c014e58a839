/*
 * Decides whether to show a prompt asking the user to turn on notifications, acting as one link in
 * a DialogChain, and builds the dialog only when it will show. intercept asks isShow: on yes,
 * initDialog inflates and styles the views, wires the close and submit buttons, and the dialog is
 * shown; on no, the chain moves on at once. isShow checks the chain flag, the user's language, a
 * launch flag in the intent, whether notifications are already on, and a stored switch. It then
 * advances a stored counter that allows at most four showings.
 */
package com.lu.ashionweather.dialog;

import com.lu.utils.LanguageUtils;
import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.lu.ashionweather.MyApplication;
import com.lu.ashionweather.R;
import com.lu.ashionweather.utils.FastClickUtil;
import app.weather.ui.NotificationUtils;
import com.lu.autoupdate.utils.SharedPreferenceUtils;
import com.lu.readmode.ReadModeResource;
import com.lu.readmode.ReadModeUtils;
import com.lu.textsize.TextSizeManager;
import com.lu.textsize.TextSizeUtils;
import com.lu.utils.DeviceUtil;
import com.lu.utils.SharedPreferenceUtils_Pref;
import com.lu.view.dialogChain.BaseDialog;
import com.lu.view.dialogChain.DialogChain;

public class OpenNotificationDialog extends BaseDialog {
    private Activity activity;

    /**
     * Preference key for the counter that isShow reads and advances; it counts as 1 when missing.
     */
    private static final String SHOWOPENNOTIFICATIONDIALOGCOUNT = "SHOWOPENNOTIFICATIONDIALOGCOUNT";//展示通知授权弹窗的次数

    public LinearLayout ll_all;//根布局
    private View viewLayer;

    public TextView tv_title;//标题
    public ImageView iv_close;//关闭
    public TextView tv_content;//内容
    public TextView tv_submit;//提交

    /**
     * Only stores the activity. The views are not inflated until initDialog, which runs only once
     * intercept decides to show.
     */
    public OpenNotificationDialog(Activity context) {
        super(context, R.style.custom_share_dialog_style);
        this.activity = context;
    }

    /**
     * Width is fixed at 284 dp and height wraps the content. Styling and listeners are applied
     * once the views are bound, and the texts are filled last.
     */
    private void initDialog() {
        setContentView(View.inflate(activity, R.layout.layout_dialog_third,
                        null),
                new ViewGroup.LayoutParams(DeviceUtil.dip2px(activity, 284), ViewGroup.LayoutParams.WRAP_CONTENT));
        //根布局
        ll_all = (LinearLayout) findViewById(R.id.ll_all);
        viewLayer = findViewById(R.id.viewLayer);
        //标题
        tv_title = (TextView) findViewById(R.id.tv_title);
        //关闭
        iv_close = (ImageView) findViewById(R.id.iv_close);
        //内容
        tv_content = (TextView) findViewById(R.id.tv_content);
        //提交
        tv_submit = (TextView) findViewById(R.id.tv_submit);

        //更新纯色模式
        updateReadMode();
        //文字大小
        changeTextSize();
        initListener();

        tv_title.setText(activity.getResources().getString(R.string.notice_open_notify_title));
        tv_content.setText(activity.getResources().getString(R.string.notice_open_notify_setting));
        tv_submit.setText(activity.getResources().getString(R.string.to_open));
    }

    /**
     * 更新文字大小
     */
    public void changeTextSize() {
        // Call only after initDialog has bound the views. Sizes for title/content are 20/16 for
        // SMALL, 22/18 for both MIDDLE and LARGE, and 24/20 for MAX; any other type keeps the
        // layout sizes.
        switch (TextSizeManager.textSizeType) {
            case SMALL:
                //标题
                TextSizeUtils.setTextSize_20(tv_title);
                //内容
                TextSizeUtils.setTextSize_16(tv_content, tv_submit);
                break;
            case MIDDLE:
            case LARGE:
                //标题
                TextSizeUtils.setTextSize_22(tv_title);
                //内容
                TextSizeUtils.setTextSize_18(tv_content, tv_submit);
                break;
            case MAX:
                //标题
                TextSizeUtils.setTextSize_24(tv_title);
                //内容
                TextSizeUtils.setTextSize_20(tv_content, tv_submit);
                break;
            default:
                break;
        }
    }

    /**
     * 更新纯色模式
     */
    public void updateReadMode() {
        //背景
        ReadModeUtils.setBackgroundResource(ReadModeResource.DIALOG_BACKGROUND, ll_all);
        // Like changeTextSize, this needs the views bound in initDialog.
        viewLayer.setVisibility(View.VISIBLE);
        //背景遮罩
        ReadModeUtils.setBackgroundResource(ReadModeResource.READ_MODE_LAYER, viewLayer);
        //文字
        ReadModeUtils.setTextColor(ReadModeResource.READ_MODE_TEXT_COLOR, tv_title);
        // The content uses the READ_MODE_TEXT_COLOR_66 variant rather than the title's read mode
        // color.
        ReadModeUtils.setTextColor(ReadModeResource.READ_MODE_TEXT_COLOR_66, tv_content);
        //关闭
        ReadModeUtils.setImageResource(iv_close, ReadModeResource.DIALOG_CLOSE);
    }

    private void initListener() {
        iv_close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (FastClickUtil.isFastDoubleClick()) {
                    return;
                }
                dismiss();
            }
        });
        tv_submit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (FastClickUtil.isFastDoubleClick()) {
                    return;
                }
                // Requests the notification permission through NotificationUtils with an empty
                // callback, then closes right away without waiting for the result.
                NotificationUtils.requestPOST_NOTIFICATIONS(activity, 770, () -> {

                });
                dismiss();
            }
        });
    }

    @Override
    public void intercept(DialogChain chain) {
        // Runs before isShow, which reads getChain().
        super.intercept(chain);
        //是否展示
        if (isShow()) {
            // Views are created only on this path, so a skipped dialog costs no inflation.
            initDialog();
            show();
        } else {
            // When the dialog is not shown, the chain continues right away.
            chain.process();
        }
    }

    private boolean isShow() {
        try {
            //已经展示过弹窗不用展示
            if (getChain().isShowedDialog) {
                return false;
            }
            //非中文（含台湾）用户不展示
            if (!LanguageUtils.isChinaContainsTWUser()) {
                return false;
            }
            // Every later check, and the counter update, happens only when the activity was
            // started with isFromStartActivity set to true; otherwise the method falls through to
            // false.
            if (activity.getIntent() != null && activity.getIntent().getBooleanExtra("isFromStartActivity", false)) {
                //通知已经开启，就不会再展示
                if (NotificationUtils.isNotifyEnabled_API4_3(activity)) {
                    return false;
                }
                //判断是否展示授权弹窗
                String showOpenNotificationDialog = SharedPreferenceUtils_Pref.getString(MyApplication.getContext(), "SHOW_OPEN_NOTIFICATION_DIALOG", "off");
                if (!"on".equals(showOpenNotificationDialog)) {
                    return false;
                }

                //计数为2、5、8、11时展示，超过11不再展示
                int showCodeCount = SharedPreferenceUtils.getInt(MyApplication.getContextObject(), SHOWOPENNOTIFICATIONDIALOGCOUNT, 1);
                if (showCodeCount > 11) {
                    return false;
                }
                SharedPreferenceUtils.saveInt(MyApplication.getContextObject(), SHOWOPENNOTIFICATIONDIALOGCOUNT, showCodeCount + 1);
                showCodeCount -= 2;
                if (showCodeCount % 3 == 0) {
                    return true;
                } else {
                    return false;
                }
            }
        } catch (Exception e) {
            // Any exception during the checks means the dialog is skipped and the chain proceeds.
            return false;
        }
        return false;
    }
}
