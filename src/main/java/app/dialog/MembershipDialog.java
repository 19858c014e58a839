/*
 * Prompts users who are not members to join, as one step in a task chain of dialogs. The prompt is
 * due on the 5th app open and every 10th after that. execute calls checkOpenCount, which advances
 * a counter saved in preferences and, when the prompt is due, fills the texts and button listener.
 * The dialog is shown only for a Chinese locale while the chain is not showing another dialog;
 * otherwise the chain moves on.
 */
package app.dialog;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;

import com.lu.ashionweather.MyApplication;
import com.lu.ashionweather.R;
import com.lu.ashionweather.bean.UserInfo;
import com.lu.base.BaseApplication;

import app.alert.chain.TaskChain;
import app.membership.MembershipManager;
import app.stat.AnalyticsUtil;
import app.stat.PrefsUtil;
import app.update.dialog.MemberDialog;
import app.util.LocaleUtils;
import com.lu.ashionweather.utils.BackgroundUtils;

public class MembershipDialog extends MemberDialog {

    public MembershipDialog(Context context) {
        super(context, R.style.NightMode_Theme_Dialog_Alert);
    }

    private void onMemberClick(View view) {
        BackgroundUtils.toOpenMember(context,"主界面会员专属弹框提醒点击");
    }

    @Override
    public void execute(TaskChain chain) {
        super.execute(chain);
        // checkOpenCount runs first, so the counter advances even when chain.showing then prevents
        // the prompt from appearing.
        if (LocaleUtils.isChinese() && checkOpenCount() && !chain.showing) {
            show();
        } else {
            chain.runNext();
        }
    }

    public final boolean checkOpenCount() {
        if(!MembershipManager.getInstance().shouldShowMember()){
            return false;
        }
        boolean isValid = false;
        // Users with a phone number and a nonzero Vip_Status have their counter removed, so the
        // count starts again from 0 if their status later lapses.
        if (!TextUtils.isEmpty(UserInfo.User_Phone) && UserInfo.Vip_Status != 0) {
            PrefsUtil.remove(BaseApplication.getAppContext(), "APP_OPEN_COUNT_FOR_ASSOCIATOR_DIALOG");
        } else {
            // The stored count defaults to 0, so the first open counts as 1.
            long openCount = PrefsUtil.getLong(BaseApplication.getAppContext(), "APP_OPEN_COUNT_FOR_ASSOCIATOR_DIALOG", 0L) + 1L;
            // openCount 5, 15, 25 and so on give a remainder of 0 and make the prompt due; 1 to 4
            // give negative remainders and never match.
            if ((openCount - 5L) % 10L == 0L) {
                AnalyticsUtil.onEvent(MyApplication.getAppContext2(), "MembershipPopup");
                isValid = true;
                showMemberPrompt();
            }
            // Committed on every call, whether or not the prompt is due.
            PrefsUtil.putLongCommit(BaseApplication.getAppContext(), "APP_OPEN_COUNT_FOR_ASSOCIATOR_DIALOG", openCount);
        }
        return isValid;
    }

    public final void showMemberPrompt() {
        updateTexts(context.getResources().getString(R.string.background_trial), context.getResources().getString(R.string.membership_dialog_title),
                context.getResources().getString(R.string.upgrade), context.getResources().getString(R.string.i_konw));
        setListeners(null, this::onMemberClick);
    }


}
