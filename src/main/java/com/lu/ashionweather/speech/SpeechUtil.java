/*
 * Static helpers for speech: they map a speaker name to a numeric voice for one engine, decide
 * whether two named speakers use the other engine, and show an error dialog from any thread.
 */
package com.lu.ashionweather.speech;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.view.View;

import com.lu.ashionweather.MyApplication;
import com.lu.ashionweather.R;
import com.lu.ashionweather.utils.DateUtils;
import com.lu.ashionweather.utils.FastClickUtil;
import com.lu.dialog.ThirdTypeDialog;
import com.lu.utils.DeviceUtil;
import com.lu.utils.LogUtil;

public class SpeechUtil {
    /**
     * A hyphen-joined list of names that is tested with String.contains, so any substring of it,
     * such as "xiao", passes the first check in speechByBaiDu.
     */
    protected static String speakerBaiDuUse = "xiaoqi-xiaofeng-xiaoqian-duxiaoyao-duyaya-vinn";

    /**
     * 获取百度音色
     *
     * @param speaker
     * @return <0 代表非百度音色，否则为音色
     */
    public static int speechByBaiDu(String speaker) {
        LogUtil.e("SynthesizerManager", "-speaker->" + speaker);
        // Only four names get a code: "duxiaoyao" gives 3, "duyaya" gives 4, "vinn" gives 10000
        // and "xiaoqian" gives 10001. "xiaoqi", "xiaofeng", bare substrings and empty or null
        // names all fall through to -1.
        if (!TextUtils.isEmpty(speaker) && speakerBaiDuUse.contains(speaker)) {
            if ("duxiaoyao".equals(speaker)) {
                return 3;
            } else if ("vinn".equals(speaker)) {
                return 10000;
            } else if ("duyaya".equals(speaker)) {
                return 4;
            } else if ("xiaoqian".equals(speaker)) {
                return 10001;
            } else {
                return -1;
            }
        } else {
            return -1;
        }
    }

    public static boolean speechByXuFei(String speaker) {
        // Any other speaker returns false before the channel and time checks run.
        if (!"xiaoqi".equals(speaker) && !"xiaofeng".equals(speaker)) {
            return false;
        }
        //华为渠道 早晨5点半到8点
        return (DeviceUtil.isChannel(MyApplication.getContextObject(), "huawei") && DateUtils.isMorning5HalfTo8());
    }


    public static void showErrorDialog(Context context) {
        LogUtil.e("SynthesizerManager", "-showErrorDialog->");
        // Posting to the main looper lets code on a worker thread call this method, while the
        // dialog is built and shown on the UI thread.
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                try {
                    LogUtil.e("SynthesizerManager", "-showErrorDialog->");
                    final ThirdTypeDialog thirdTypeDialog = new ThirdTypeDialog(context);
                    thirdTypeDialog.setData(context.getString(R.string.label_tips),
                            context.getString(R.string.speech_error_tips),
                            context.getString(R.string.yes));
                    // The close icon is hidden, which leaves the submit button's listener to
                    // dismiss the dialog.
                    thirdTypeDialog.iv_close.setVisibility(View.GONE);
                    thirdTypeDialog.init(null, new ThirdTypeDialog.OnClickSubmitListener() {
                        @Override
                        public void onClick(View view) {
                            // A rapid second tap is ignored, so dismiss is not invoked twice.
                            if (FastClickUtil.isFastDoubleClick()) {
                                return;
                            }
                            thirdTypeDialog.dismiss();
                        }
                    });
                    thirdTypeDialog.show();
                } catch (Exception e) {
                }
            }
        });
    }

}
