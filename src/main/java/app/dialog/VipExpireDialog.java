/*
 * Acts as one step of a TaskChain: it decides whether to show a membership-expiry notice, then
 * either shows it or hands control to the next step. The decision compares the stored VIP end day
 * with today and with last-notice days kept in preferences, and writes those records back. On a
 * positive result it fills the dialog's texts and click handler through showNoticeDialog.
 */
package app.dialog;

import com.lu.utils.DateStyle;
import android.content.Context;
import android.text.TextUtils;
import android.view.View;

import com.lu.ashionweather.MyApplication;
import com.lu.ashionweather.R;
import com.lu.ashionweather.bean.UserInfo;

import java.util.Calendar;
import java.util.Date;

import app.alert.chain.TaskChain;
import app.login.dialog.LoginLauncher;
import app.pay.PayController;
import app.stat.AnalyticsUtil;
import app.stat.PrefsUtil;
import app.update.dialog.MemberDialog;
import app.util.DateUtils;
import app.weather.ui.UserSession;

/**
 * VIP过期、到期通知弹窗
 */
public class VipExpireDialog extends MemberDialog {

    /**
     * Preference flag set once the 10-days-after-expiry analytics event has been sent. It is
     * cleared on each check inside the pre-expiry window, so a later lapse can send the event
     * again.
     */
    public static String vipEndNoticeKey = "is_addumcount_vip_end10";

    public VipExpireDialog(Context context) {
        super(context, R.style.ACAlertDialog);
    }

    /**
     * Opens the member page or login, passing the calling branch's source tag; the clicked view is
     * unused.
     */
    private void onNoticeClick(String method, View v) {
        LoginLauncher.openMemberOrLogin(context, null, method);
    }

    /**
     * Shows the dialog when shouldShowNotice returns true; otherwise the chain moves on at once.
     */
    @Override
    public void execute(TaskChain chain) {
        super.execute(chain);

        if (shouldShowNotice()) {
            show();
        } else {
            chain.runNext();
        }

    }


    /**
     * 是否显示弹框
     */
    public boolean shouldShowNotice() {
        // No notice while the chain is already showing something or has finished.
        if (getChain() != null && getChain().showing) {
            return false;
        }
        if (getChain() != null && getChain().finished) {
            return false;
        }

        // While a payment is in progress, user info is refreshed and the notice is skipped.
        if (PayController.isUserPaying()) {
            UserSession.refreshUserInfo();
            return false;
        }

        // A missing or unparseable end date means no notice.
        if (TextUtils.isEmpty(UserInfo.VIP_ENDTIMER))
            return false;

        Date endDate = DateUtils.parseDate(UserInfo.VIP_ENDTIMER);
        if (endDate == null) {
            return false;
        }
        Date now = Calendar.getInstance().getTime();

        // 到期前三十天内每两天通知一次，过期后每五天通知一次
        long thirtyDaysBefore = DateUtils.truncateToDayMillis(DateUtils.addDays(endDate, -30));
        // All comparisons use day-truncated millis. The end day itself falls in neither window
        // below, so on that day both records are cleared and nothing is shown.
        long today = DateUtils.truncateToDayMillis(now);
        long endDay = DateUtils.truncateToDayMillis(endDate);

        // The pre-expiry window runs from 30 days before the end day up to the day before it.
        // Outside it, the per-2 record is removed, so the next window notifies on its first check.
        if (thirtyDaysBefore <= today && endDay > today) {
            // 即将到期两天通知一次
            long notice = PrefsUtil.getLong(MyApplication.getAppContext2(), "notice_vip_maturity_per2_time",0);
            // Example: end day 100, today 80. A last notice on day 78 passes (80 − 2 = 78 ≥ 78);
            // one on day 79 does not. Either way this branch returns, so the expired checks are
            // not reached.
            if (notice == 0 || DateUtils.truncateToDayMillis(DateUtils.addDays(now, -2))>=notice) {
                showNoticeDialog(String.format(context.getResources().getString(R.string.vip_maturity_per2),
                        DateUtils.formatDate(endDate, DateStyle.YYYY_MM_DD_DOT)),"将要过期充值");
                PrefsUtil.putLongCommit(MyApplication.getAppContext2(), "notice_vip_maturity_per2_time", today);
                PrefsUtil.putBooleanCommit(MyApplication.getAppContext2(), vipEndNoticeKey,false);
                return true;
            }else{
                PrefsUtil.putBooleanCommit(MyApplication.getAppContext2(), vipEndNoticeKey,false);
                return false;
            }


        } else {
            // 重置
            PrefsUtil.remove(MyApplication.getAppContext2(), "notice_vip_maturity_per2_time");
        }

        if (endDay < today) {
            //到期10天用户
            if(!PrefsUtil.getBoolean(MyApplication.getAppContext2(), vipEndNoticeKey,false)){
                Date tenDate = DateUtils.addDays(now, -10);
                // The event fires only on the exact day ten days after the end day, and only while
                // the flag is unset.
                if(DateUtils.truncateToDayMillis(tenDate) == endDay)
                {
                    AnalyticsUtil.onEvent(context, "10DaysWithoutRenewingUsers");
                    PrefsUtil.putBooleanCommit(MyApplication.getAppContext2(), vipEndNoticeKey,true);
                }
            }

            // 到期后每隔5天通知一次
            long notice = PrefsUtil.getLong(MyApplication.getAppContext2(),"notice_vip_maturity_per5_time",0);
            // The same day rule with a five-day gap. Example: end day 100 and last notice on day
            // 110. Day 114 gives 109 < 110, so no notice; day 115 gives 110 ≥ 110, so a notice.
            if (notice == 0 || DateUtils.truncateToDayMillis(DateUtils.addDays(now, -5)) >= notice) {
                showNoticeDialog(context.getResources().getString(R.string.vip_maturity_per5),"已过期充值");

                PrefsUtil.putLongCommit(MyApplication.getAppContext2(), "notice_vip_maturity_per5_time", today);
                return true;
            }

        } else {
            // 重置
            PrefsUtil.remove(MyApplication.getAppContext2(),"notice_vip_maturity_per5_time");
        }

        // Reached when not expired and outside the window, on the end day itself, or when expired
        // but still inside the five-day gap.
        return false;
    }

    /**
     * updateTexts and setListeners are inherited. The first listener slot gets null, and the
     * second carries fromid to onNoticeClick.
     */
    public void showNoticeDialog(String tip,String fromid) {
        updateTexts(
                context.getResources().getString(R.string.string_vip_maturity),
                tip,
                context.getResources().getString(R.string.string_member_update2),
                context.getResources().getString(R.string.string_ok)
        );
        setListeners(null, v -> {onNoticeClick(fromid,v);}
        );
    }

}
