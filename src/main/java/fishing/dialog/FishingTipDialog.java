/*
 * Shows a membership prompt whose text sizes follow the global text size type. Its message and
 * negative button change when AppState.multiDayAnchor is set. showTipIfEnabled shows the dialog
 * only when the membership manager allows it. showDialog builds the MessageDialog once, keeps it
 * in a field, and on every call refreshes the message and negative button before showing it. The
 * negative button opens login with pageName as its source.
 */
package fishing.dialog;

import androidx.fragment.app.FragmentActivity;

import com.lu.ashionweather.R;
import com.lu.textsize.TextSizeManager;

import app.config.AppState;
import app.dialog.MessageDialog;
import app.login.dialog.LoginLauncher;
import app.membership.MembershipManager;

/**
 * 用于展示会员推广提示弹窗，并根据应用状态提供不同提示文案。
 */
public class FishingTipDialog {

    public final FragmentActivity activity; // 当前上下文，用于弹窗构造与跳转
    public int themeRes;                    // 弹窗主题资源 ID
    public MessageDialog dialog;           // 弹窗实例，用于展示信息弹窗
    /**
     * Defaults to a fixed name string. The listener reads this field when the button is tapped, so
     * a later setPageName takes effect.
     */
    public String pageName = "\u9493\u9c7c\u9875\u9762";    // 页面名称，传给登录入口以区分来源

    public FishingTipDialog(FragmentActivity activity,int themeRes) {
        this.activity = activity;
        this.themeRes = themeRes;
    }

    /**
     * 设置来源页面名称，用于登录统计。
     */
    public void setPageName(String pageName) {
        this.pageName = pageName;
    }

    /**
     * 会员功能开启时显示会员引导提示弹窗。
     */
    public void showTipIfEnabled() {
        if (!MembershipManager.getInstance().shouldShowMember()) return;
        showDialog();
    }

    /**
     * 构建并展示弹窗，根据字体大小和应用状态设置内容。
     */
    public final void showDialog() {
        // These defaults apply to LARGE and to every type except MAX. MAX raises each size by 2:
        // 18 to 20, 22 to 24, 14 to 16 and 18 to 20.
        int messageTextSize = 18;
        int positiveTextSize = 22;
        int titleTextSize = 14;
        int negativeTextSize = 18;

        switch (TextSizeManager.textSizeType) {
            // 极大字体配置
            case MAX:
                titleTextSize = 16;
                positiveTextSize = 24;
                messageTextSize = 20;
                negativeTextSize = 20;
                break;
            case LARGE:
            default:
                break;
        }

        String message = activity.getString(R.string.vip_fishing_description);
        String negativeText = activity.getString(R.string.cancel);
        // 特定应用状态下替换文案
        if (AppState.multiDayAnchor) {
            message = activity.getString(R.string.member_sidebar_description_multiday_anchor);
            negativeText = activity.getString(R.string.member_sidebar_dialog_join_multiday_anchor);
        }
        // 首次使用时构建弹窗
        if (dialog == null) {
            // The positive button, title and listener are set only here, so they keep the sizes
            // from the first show. The message and negative button are reset below on every call.
            dialog = new MessageDialog(activity, themeRes);
            dialog.setPositiveButton(activity.getString(R.string.know), positiveTextSize);
            dialog.setTitle(activity.getString(R.string.positive_string), titleTextSize);
            dialog.setListener(new MessageDialog.ActionListener() {
                @Override
                public void onPositive() {
                    dialog.dismiss();
                }

                @Override
                public void onNegative() {
                    // Login is launched before the dialog is dismissed.
                    LoginLauncher.launchLogin(activity, activity, pageName);
                    dialog.dismiss();
                }
            });
        }


        dialog.setMessage(message, messageTextSize);
        dialog.setNegativeButton(negativeText, negativeTextSize);
        dialog.show(); // 展示弹窗
    }
}
