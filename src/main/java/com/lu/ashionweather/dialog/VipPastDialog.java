/*
 * Decides, as one link in a DialogChain, whether to show a membership renewal prompt, then shows
 * it or passes control to the next link. The decision compares the stored membership end date with
 * today at day precision. In the 30 days before the end it prompts at most every two days, and
 * after the end at most every five days. The last prompt day for each case is kept in shared
 * preferences. setContent fills the dialog text and attaches a handler that opens login with a tag
 * naming the case.
 */
package com.lu.ashionweather.dialog;

import com.lu.utils.DateStyle;
import android.content.Context;
import android.text.TextUtils;

import com.lu.ashionweather.MyApplication;
import com.lu.ashionweather.R;
import com.lu.ashionweather.associator.login.LoginUtils;
import com.lu.ashionweather.bean.UserInfo;
import com.lu.ashionweather.utils.UserUtils;
import com.lu.autoupdate.utils.SharedPreferenceUtils;
import com.lu.autoupdate.utils.UmengUtils;
import com.lu.dialog.MemberDialog;
import com.lu.pay.PayUtils;
import com.lu.utils.DateUtils;
import com.lu.view.dialogChain.DialogChain;

import java.util.Calendar;
import java.util.Date;

public class VipPastDialog extends MemberDialog {
    /**
     * Preference key recording whether the ten-days-after-expiry analytics event was already sent;
     * it is reset while the membership is in the expiring window.
     */
    private static String IS_ADDUMCOUNT_VIP_END10 = "is_addumcount_vip_end10";
    public VipPastDialog(Context context) {
        super(context, R.style.custom_share_dialog_style);
    }
    @Override
    public void intercept(DialogChain chain) {
        super.intercept(chain);
        if(isShow()){
            show();
        }
        else {
            chain.process();
        }
    }
    private boolean isShow() {
        // Skips when the chain has already shown a dialog or an announcement is showing.
        if (getChain() != null && getChain().isShowedDialog){
            return false;
        }

        if (getChain() != null && getChain().isAnnouncementDialogShow){
            return false;
        }
        // Paid users get no prompt; their user info is refreshed instead.
        if(PayUtils.IsUserPayed()){
            UserUtils.getUserinfo();
            return false;
        }
        // No end date, or one DateUtils cannot parse, means no prompt.
        if (TextUtils.isEmpty(UserInfo.VIP_ENDTIMER)){
            return false;
        }
        Date d = DateUtils.StringToDate(UserInfo.VIP_ENDTIMER);
        if (d == null){
            return false;
        }
        Date dNow = Calendar.getInstance().getTime();// 当前时间
        // All three values are day-level, so time of day is ignored; end3 is thirty days before
        // the end date.
        long end3 = DateUtils.getLongDateYearMonthDay(DateUtils.addDay(d, -30));
        long nowTime = DateUtils.getLongDateYearMonthDay(dNow);
        long end = DateUtils.getLongDateYearMonthDay(d);
        // The expiring window runs from 30 days before the end up to the day before it. On the end
        // day itself neither this branch nor the expired branch applies, so isShow returns false.
        if(end3<=nowTime && end>nowTime){//将要过期,
            String key="notice_vip_maturity_per2_time";
            long saveNowTime = SharedPreferenceUtils.getLong(MyApplication.getContextObject(), key, 0);
            boolean show = false;
            // Shows when nothing is saved or the saved day is at least two days back. After a
            // prompt on day 10, day 11 fails (day 9 is before day 10) and day 12 passes.
            if(saveNowTime == 0 || DateUtils.getLongDateYearMonthDay(DateUtils.addDay(dNow, -2))>=saveNowTime){
                setContent(String.format(mContext.getResources().getString(R.string.notice_vip_renewals_descr),DateUtils.DateToString(d,DateStyle.YYYY_MM_DD_DOT)), "将要过期充值");
                SharedPreferenceUtils.saveLong(MyApplication.getContextObject(), key,nowTime );
                show = true;
            }
            // Resets the flag so the ten-day event can be sent again after this end date passes.
            SharedPreferenceUtils.saveBoolean(MyApplication.getContextObject(), IS_ADDUMCOUNT_VIP_END10, false);
            return show;
        }else{
            String key="notice_vip_maturity_per2_time";
            // Leaving the window clears the saved day, so the next expiring window prompts on its
            // first day.
            SharedPreferenceUtils.remove(MyApplication.getContextObject(), key);

        }
        if(end < nowTime){//已过期
            // Sends the analytics event only on the day exactly ten days after the end, and only
            // if it is not yet flagged.
            if(!SharedPreferenceUtils.getBoolean(MyApplication.getContextObject(), IS_ADDUMCOUNT_VIP_END10, false) && DateUtils.getLongDateYearMonthDay(DateUtils.addDay(dNow, -10)) == end){
                UmengUtils.onEvent(mContext, "10DaysWithoutRenewingUsers");
                SharedPreferenceUtils.saveBoolean(MyApplication.getContextObject(), IS_ADDUMCOUNT_VIP_END10, true);
            }
            String key="notice_vip_maturity_per5_time";
            long saveNowTime = SharedPreferenceUtils.getLong(MyApplication.getContextObject(), key, 0);
            // Same throttle with a five-day gap: after a prompt on day 20 it passes again on day
            // 25.
            if(saveNowTime == 0 || DateUtils.getLongDateYearMonthDay(DateUtils.addDay(dNow, -5))>=saveNowTime){
                setContent( mContext.getResources().getString(R.string.notice_vip_end_descr), "已过期充值");
                SharedPreferenceUtils.saveLong(MyApplication.getContextObject(), key,nowTime );
                return true;
            }
            return false;
        }else{
            String key="notice_vip_maturity_per5_time";
            // Before or on the end date the five-day record is cleared, so a later expiry prompts
            // at once.
            SharedPreferenceUtils.remove(MyApplication.getContextObject(), key);

        }
        return false;
    }

    private void setContent(String content, String utm_source) {
        // Title, renew label and cancel label come from resources, and the body comes from isShow.
        setData(mContext.getResources().getString(R.string.label_vip_tips),content,mContext.getResources().getString(R.string.label_vip_to_renewals), mContext.getResources().getString(R.string.cancel));
        // The handler passed here opens login with utm_source naming whether the prompt was for an
        // expiring or an expired membership.
        init(null,v1 -> {
            LoginUtils.toLogin(mContext, null, utm_source);
        });
    }


}
